/*
 * Feeds a ListView with PoiInfo names, one text row per entry, and reports taps through
 * IPoiSelectListener. New lists arrive through updateData, which hands them to a Handler so the
 * swap and notifyDataSetChanged run together on that Handler's looper. A null or empty list gives
 * zero rows.
 */
package com.vallavia.maplib.adpter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.engine.model.PoiInfo;

import java.util.List;

public class PoiHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> data;
    /**
     * Reassigned on every getView, so it only ever points at the text view of the most recently
     * built row.
     */
    private TextView busName;


    /**
     * The list reference is swapped on the handler's looper, right before notifyDataSetChanged
     * runs.
     */
    public void updateData(List<PoiInfo> poiInfos) {
        Message message = new Message();
        message.obj = poiInfos;
        handler.sendMessage(message);
    }

    /**
     * Built with the no-argument Handler constructor while the adapter is constructed, so it uses
     * the looper of the constructing thread; that thread must have a looper, normally the main
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PoiHistoryAdapter.this.data = (List<PoiInfo>) msg.obj;
            notifyDataSetChanged();

        }
    };
    public PoiHistoryAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return (data == null || data.size() == 0) ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // An existing view is reused as it is; a new one is inflated with no parent, so the
            // layout root's own layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_search_bus_result_list, null);
        }
        busName = (TextView) view.findViewById(R.id.poi_name);
        if (data != null && data.size()>0) {
            final PoiInfo temp = data.get(i);
            String name = temp.getName();
            busName.setText(name);
            // The listener is replaced on each call, so a reused view reports the entry now at
            // position i.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (poiSelectListener != null) {
                        poiSelectListener.onPoiSelect(temp);
                    }
                }
            });
        }
        return view;
    }

    public interface IPoiSelectListener {
        void onPoiSelect(PoiInfo poiInfo);
    }

    private IPoiSelectListener poiSelectListener;
    public void setPoiSelectListener(IPoiSelectListener listener) {
        poiSelectListener = listener;
    }
}
