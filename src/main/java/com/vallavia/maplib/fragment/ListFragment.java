/*
 * Fragment that lists marker entries in a RecyclerView through MarkAdapter and switches to an
 * empty-state view when there are none. Views are looked up in onCreateView and the adapter is
 * built in onActivityCreated. refresh redraws after the caller has changed the list it passed in,
 * since the fragment keeps that same list reference.
 */
package com.vallavia.maplib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallavia.maplib.R;
import com.vallavia.maplib.adpter.MarkAdapter;
import com.vallavia.maplib.engine.model.MakersData;

import java.util.List;

public class ListFragment extends Fragment {
    private List<MakersData.MarkerOne> markList;
    private RecyclerView recyclerView;
    private MarkAdapter adapter;
    private MarkAdapter.ISelectListener listener;
    private View not_mark_data;

    /**
     * An instance made this way has no list or listener, so it shows the empty view.
     */
    public ListFragment() {
        super();
    }

    public ListFragment(List<MakersData.MarkerOne> markList, MarkAdapter.ISelectListener listener) {
        super();
        this.markList = markList;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        not_mark_data = view.findViewById(R.id.not_mark_data);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (markList == null || markList.size() == 0) {
            not_mark_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            not_mark_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new MarkAdapter(markList);
        if (listener != null) {
            adapter.setListener(listener);
        }
        recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        // Before onActivityCreated has run the adapter is null and this does nothing, so early
        // calls are dropped, not queued.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The same check as in onActivityCreated, so a list that became empty or non-empty
            // after the first display switches views.
            if (markList != null && markList.size() > 0) {
                not_mark_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                not_mark_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


}
