/*
 * Shows a dialog with a grid whose cells come from data_list through PortaAdapter. Tapping a cell
 * opens CustomWebviewAct with a URL built from a fixed base plus the item's "url" value, along
 * with the item's "text" and "name". onCreate sets the content view first, then runs initView,
 * initData and initEvent in that order, because the adapter and click listener both need the grid
 * found by initView.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortalDialog extends Dialog {
    /**
     * This same list object is handed to the adapter, so the grid and the click handler read the
     * same entries.
     */
    private List<Map<String, Object>> data_list = new ArrayList<>();
    private PortaAdapter adapter;
    GridView protal_four_dialog;
    private Activity activity;

    /**
     * 用来处理动态菜单跳转
     * @param context
     */
    public PortalDialog(Activity context, int themeResId) {
        super(context, themeResId);
        // The Activity is kept as the context for building the adapter.
        activity=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portal_dialog);
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        protal_four_dialog = (GridView) findViewById(R.id.protal_four_dialog);
    }


    private void initData() {
        adapter = new PortaAdapter(activity, data_list);
        protal_four_dialog.setAdapter(adapter);
    }


    public void initEvent() {
        protal_four_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each clicked map needs "url", "text" and "name" entries. "text" and "name" must
                // be non-null, because toString() is called on them.
                CustomWebviewAct.startActivityWithActionBar(getContext(),
                        "http://portal.example:32301/ywgz/cpad/html/" + data_list.get(position).get("url"),
                        data_list.get(position).get("text").toString(),
                        data_list.get(position).get("name").toString());
            }
        });
    }
}
