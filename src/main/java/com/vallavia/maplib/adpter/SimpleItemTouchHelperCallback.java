/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. The helper calls this
 * object during drags and swipes, and each event is forwarded to the matching adapter method.
 * Every row can be dragged vertically and swiped horizontally.
 */
package com.vallavia.maplib.adpter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 上下拖动换位、左右滑动删除，交给适配器处理
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        adapter.onItemMove(src, target);
        // Returning true tells ItemTouchHelper the move was accepted, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDissmiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state also arrives here when a gesture ends, so only the start of a drag or
        // swipe reaches onItemSelect; the end is reported through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onItemClear(viewHolder);
    }

    /**
     * The adapter implements these to receive move, swipe, select and clear events.
     */
    public interface ItemTouchHelperAdapter {
        void onItemMove(RecyclerView.ViewHolder src, RecyclerView.ViewHolder target);

        void onItemDissmiss(RecyclerView.ViewHolder src);

        void onItemSelect(RecyclerView.ViewHolder src);

        void onItemClear(RecyclerView.ViewHolder src);
    }
}
