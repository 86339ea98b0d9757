/*
 * Shows offline map download records in a RecyclerView, one row per OfflineRecord, drawing name,
 * size, progress and start/pause buttons from the first OfflineRecordInfo of each record.
 * onBindViewHolder fills a row and wires its buttons to ISelectListener, passing the info's data
 * id. updateItem lets a caller refresh only the progress and button state of a holder that is
 * already bound. Both paths share getDownloadProgress and setDownloadStatus, so a row looks the
 * same whether it was fully rebound or only updated. The listener is read when a click happens, so
 * it can be set after rows are bound.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.lantario.download.offlinednload.OfflineRecord;
import com.lantario.download.offlinednload.OfflineRecordInfo;

import java.text.DecimalFormat;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> {
    /**
     * Records shown in order, where position i binds datas[i]; getItemCount reads its length, so
     * it must not be null.
     */
    private OfflineRecord[] datas;
    private Context mContext;
    /**
     * Receives row actions; while it is null, every click and long press is ignored.
     */
    private ISelectListener listener;

    public DownloadAdapter(Context context, OfflineRecord[] datas) {
        mContext = context;
        this.datas = datas;
    }

    // 创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but passes false, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    // 绑定View，这里是根据返回的这个position的数据来填充view
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        OfflineRecord offlineRecord = datas[position];
        // Only the first info of each record drives the row; a record whose info array is empty
        // throws here.
        final OfflineRecordInfo info = offlineRecord.getOfflineRecordInfos()[0];
        holder.itemName.setText(offlineRecord.getName());
        holder.dataSize.setText(downSizeFormat(info.getFileSize()));
        getDownloadProgress(holder.downloadingProgressBar, holder.downProgress, info.getFileSize(), info.getDownSize());
        setDownloadStatus(holder, info);
        // Each listener captures this bind's info, so a recycled holder reports the data id of the
        // record it now shows, not an earlier one.
        holder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStart(info.getDataId());
                }
            }
        });
        holder.pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPause(info.getDataId());
                }
            }
        });
        // A long press is reported only when status is not 0; returning false leaves the event
        // unconsumed for other handlers.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (info.getStatus() != 0 && listener != null) {
                    listener.onLong(info.getDataId());
                }
                return false;
            }
        });
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUpdate(info.getDataId());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /*地图title*/
        public TextView itemName;
        /*地图大小*/
        public TextView dataSize;
        /*下载进度百分比*/
        public TextView downProgress;
        /*进度条*/
        public ProgressBar downloadingProgressBar;
        /*开始*/
        public ImageView start;
        /*暂停*/
        public ImageView pause;
        /*更新*/
        public ImageView update;

        /**
         * Row container; its long press is what reports onLong.
         */
        private View content;

        public MyViewHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(R.id.tv_item_name);
            dataSize = (TextView) view.findViewById(R.id.tv_data_size);
            downProgress = (TextView) view.findViewById(R.id.tv_down_progress);
            downloadingProgressBar = (ProgressBar) view.findViewById(R.id.pb_manage_downloading_progress_bar);
            start = (ImageView) view.findViewById(R.id.ib_start);
            pause = (ImageView) view.findViewById(R.id.ib_pause);
            update = (ImageView) view.findViewById(R.id.ib_update);
            content = view.findViewById(R.id.conment);
        }
    }

    /**
     * Refreshes the progress text, the bar and the start/pause icons on a holder the caller
     * already has, without a rebind, so name and size keep what the last bind wrote. The caller
     * must pass the holder that shows this info; nothing here checks the pairing.
     */
    public void updateItem(OfflineRecordInfo info, MyViewHolder holder) {
        System.out.println("====size:" + info.getFileSize() + "," + info.getDownSize());
        getDownloadProgress(holder.downloadingProgressBar, holder.downProgress, info.getFileSize(), info.getDownSize());
        setDownloadStatus(holder, info);
    }

    /**
     * Maps the status code to start/pause visibility: 1 shows pause only, 4 hides both, and 0, 2
     * and 3 show start only. Any other value leaves both icons as the previous bind set them, and
     * the update icon is not touched here.
     */
    private void setDownloadStatus(MyViewHolder holder, OfflineRecordInfo info) {
        int status = info.getStatus();
        if (status == 0) {//继续下载
            holder.start.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.GONE);
        } else if (status == 1) {//下载中
            holder.start.setVisibility(View.GONE);
            holder.pause.setVisibility(View.VISIBLE);
        } else if (status == 2) {//重新下载
            holder.start.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.GONE);
        } else if (status == 3) {//更新
            holder.start.setVisibility(View.VISIBLE);
            holder.pause.setVisibility(View.GONE);
        } else if (status == 4) {//完成
            holder.start.setVisibility(View.GONE);
            holder.pause.setVisibility(View.GONE);
        }
    }

    // 下载大小转化
    private String downSizeFormat(long downSize) {
        // Divides bytes by 1024 to get KB and switches to MB from 1000 KB rather than 1024, so
        // 1,024,000 bytes already uses the M form. K and M are literal suffixes in the patterns.
        // Example: 512,000 bytes is 500 KB, shown as 500K; 2,097,152 bytes is 2048 KB, so it
        // becomes 2M.
        double number = (double) downSize;
        double siz = number / 1024;

        if (siz >= 1000) {
            double mSize = siz / 1024;
            DecimalFormat df = new DecimalFormat("###,###.##M");
            return df.format(mSize);
        } else {
            DecimalFormat df = new DecimalFormat("###K");
            return df.format(siz);
        }
    }

    /**
     * 设置下载进度
     *
     * @param downloadingProgressBar 下载的进度条
     * @param downProgress           下载百分比
     * @param fileSize               文件总长度
     * @param downSize               已下载长度
     */
    private void getDownloadProgress(ProgressBar downloadingProgressBar, final TextView downProgress, long fileSize, long downSize) {
        // A zero total would make the double division yield NaN or Infinity, so the row shows 0%
        // and an empty bar instead.
        if (fileSize == 0) {
            downloadingProgressBar.setProgress(0);
            downProgress.setText("0%");
        } else {
            double cur = (double) downSize;
            double total = (double) fileSize;
            // The text is rounded by DecimalFormat while the bar value is truncated by the int
            // cast, so they can differ by one: 2 of 3 bytes is 66.67, shown as 67% with the bar at
            // 66.
            double baifenbi = (cur / total) * 100;
            downProgress.setText(new DecimalFormat("##").format(baifenbi) + "%");
            downloadingProgressBar.setProgress(((int) baifenbi));
        }
    }

    /**
     * Every callback receives the info's data id, whatever the parameter is called.
     */
    public interface ISelectListener {
        void onStart(String name);

        void onPause(String name);

        void onLong(String name);

        //更新
        void onUpdate(String name);
    }

    public void setListener(ISelectListener listener) {
        this.listener = listener;
    }
}
