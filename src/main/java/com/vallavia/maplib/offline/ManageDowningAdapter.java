/*
 * Adapter for offline downloads that are in progress, waiting or paused. Each row shows name,
 * formatted size and percent, and takes its label, text colour and icon from the item's state
 * code. A tap on the state area goes to the OnDownListener and a long press on the row goes to the
 * OnSelectListener. Data arrives only through setDatas, which replaces the list reference and
 * redraws every row.
 */
package com.vallavia.maplib.offline;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.utils.FileUtil;

import java.util.List;

public class ManageDowningAdapter extends RecyclerView.Adapter<ManageDowningAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView size;
        private TextView state;
        private TextView progressNumber;
        private ProgressBar progressBar;
        private ImageView stateImage;
        private View state_layout;
        private View content;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            state = (TextView) view.findViewById(R.id.state);
            progressNumber = (TextView) view.findViewById(R.id.progressNumber);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            stateImage = (ImageView) view.findViewById(R.id.stateImage);
            state_layout = view.findViewById(R.id.state_layout);
            content = view.findViewById(R.id.content);
        }
    }

    private Context mContext;
    private List<OfflinDownItem> list;
    private OfflineDownExpandAdapter.OnDownListener listener;
    private OnSelectListener longListener;


    /**
     * Listeners are optional and set separately. list stays null until setDatas is called, so
     * setDatas must run before the RecyclerView asks for the item count.
     */
    public ManageDowningAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setLongListener(OnSelectListener longListener){
        this.longListener = longListener;
    }
    public void setListener(OfflineDownExpandAdapter.OnDownListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.down_progress_item,parent,false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous handlers below can capture it; each handler is tied to
        // the item bound at this position.
        final OfflinDownItem info = list.get(position);
        holder.name.setText(info.getName());
        holder.size.setText(FileUtil.getFormatSize(info.getSize()));
        // The progress value is used twice: as the percent label, for example 42 becomes "42%",
        // and as the bar position.
        holder.progressNumber.setText(info.getPrNumber()+"%");
        holder.progressBar.setProgress(info.getPrNumber());
        int state = info.getState();
        // 下载状态：1 下载中，2 等待，3 暂停，4 完成
        switch (state) {
            case 2:
                holder.state.setText("等待下载");
                setDownLayoutColor(holder, ContextCompat.getColor(mContext,R.color.main_colors));
                holder.stateImage.setImageResource(R.mipmap.offline_down_wait);
                break;
            // The icon shows pause while downloading and start while paused.
            case 1:
                holder.state.setText("正在下载");
                setDownLayoutColor(holder, ContextCompat.getColor(mContext,R.color.main_colors));
                holder.stateImage.setImageResource(R.mipmap.offline_down_pause);
                break;
            case 3:
                holder.state.setText("已暂停");
                setDownLayoutColor(holder, ContextCompat.getColor(mContext,R.color.red));
                holder.stateImage.setImageResource(R.mipmap.offline_down_start_red);
                break;
            // A finished item clears the percent text and the icon set earlier.
            case 4:
                holder.state.setText("已下载");
                holder.progressNumber.setText("");
                setDownLayoutColor(holder, ContextCompat.getColor(mContext,R.color.grey_text_color));
                holder.stateImage.setImageDrawable(null);
                break;
            // Any code outside 1 to 4 is drawn exactly like the paused state.
            default:
                holder.state.setText("已暂停");
                setDownLayoutColor(holder, ContextCompat.getColor(mContext,R.color.red));
                holder.stateImage.setImageResource(R.mipmap.offline_down_start_red);
        }
        holder.state_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onDown(info);
                }
            }
        });

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longListener!=null){
                    longListener.onSelect(info);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * The second argument is a colour value already resolved by ContextCompat.getColor, not a
     * resource id, and is applied to both the state label and the percent text.
     */
    private void setDownLayoutColor(MyViewHolder holder, int stateColorId) {
             holder.state.setTextColor(stateColorId);
             holder.progressNumber.setTextColor(stateColorId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setDatas(List<OfflinDownItem> list){
        this.list = list;
        // Every row is rebound with no diffing, and the caller's list is held by reference.
        notifyDataSetChanged();
    }
    public interface OnSelectListener{
        void onSelect(OfflinDownItem offlinDownItem);
    }
}
