/*
 * Feeds a list widget with city entries, one row per entry, each showing the entry's getAar009
 * value in a single text view. Rows are recycled: the ViewHolder is stored as the row's tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.neusoft.si.lvlogin.lib.inspay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.si.lvlogin.lib.inspay.bean.ModuleCityResBean;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference rather than copied; getCount treats a null list as zero rows.
     */
    private List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> lists;
    public CityAdapter(Context context, List<ModuleCityResBean.BodyBean.DataBeanX.DataBean> lists) {
        this.context = context;
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }
    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false applies the layout's params but leaves
            // attaching the row to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.module_login_city_adapter, parent, false);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs for both new and recycled rows, so a reused view never keeps the previous row's
        // text.
        viewHolder.textView.setText(lists.get(position).getAar009());
        return convertView;
    }
    private class ViewHolder {
        private TextView textView;
    }
}
