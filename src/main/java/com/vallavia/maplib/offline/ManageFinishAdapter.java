/*
 * Adapter for completed offline downloads: each row shows the item's name, an optional info line
 * and its formatted size, and a long press hands the item to the OnSelectListener. Rows come only
 * from setDatas, which must be called before the list is shown, since getItemCount reads the list
 * directly.
 */
package com.vallavia.maplib.offline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.utils.FileUtil;
import com.vallavia.maplib.utils.ValueUtil;

import java.util.List;

public class ManageFinishAdapter extends RecyclerView.Adapter<ManageFinishAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView info;
        private TextView size;
        private View content;
        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            info = (TextView) view.findViewById(R.id.info);
            size = (TextView) view.findViewById(R.id.size);
            content = view.findViewById(R.id.content);
        }
    }

    private Context mContext;
    public ManageFinishAdapter(Context context){
        this.mContext = context;
    }

    private List<OfflinDownItem> list;
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.down_finish_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final OfflinDownItem info = list.get(position);
        holder.name.setText(info.getName());
        // Both branches set visibility, so a recycled row that hid the info line shows it again
        // for an item that has one, and the reverse.
        if(ValueUtil.isStringValid(info.getInfo())){
            holder.info.setText(info.getInfo());
            holder.info.setVisibility(View.VISIBLE);
        }else{
            holder.info.setVisibility(View.GONE);
        }
        holder.size.setText(FileUtil.getFormatSize(info.getSize()));
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.onSelect(info);
                }
                // False leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {

        return list.size();
    }
    public void setDatas(List<OfflinDownItem> list){
        this.list = list;
        // Replacing the reference and notifying redraws every row; later changes to the same list
        // also need a notify call to show up.
        notifyDataSetChanged();
    }
    public interface OnSelectListener{
        void onSelect(OfflinDownItem offlinDownItem);
    }
}
