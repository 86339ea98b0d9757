/*
 * Detects the soft keyboard opening and closing by watching global layouts of an activity's root
 * view. The constructor registers the helper as a global layout listener. Each layout compares the
 * root view's height with the visible display frame. A gap over 100 px means open and a gap under
 * 100 px means closed. Listeners are notified only on a change of state, and the height is
 * recorded on each open. Listeners are kept in add order and deduplicated by equals.
 */
package com.selverix.custom;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
 
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View activityRootView;
    /**
     * This is 0 until the first open. It is kept after the keyboard closes.
     */
    private int lastSoftKeyboardHeightInPx;
    /**
     * Notifications fire only when this flips, so repeated layouts with the keyboard up do not
     * notify again.
     */
    private boolean isSoftKeyboardOpened;
 
    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }
 
    /**
     * Pass true if the keyboard is already showing. If true is passed while it is hidden, the
     * first layout reports a close.
     */
    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        this.activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
 
    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // With a root height of 1920 and a frame from 72 to 1100, 1028 px are visible and
        // heightDiff is 892. Any area outside the frame, such as the 72 px at the top, counts
        // toward the gap.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }
 
    /**
     * This changes the state without notifying anyone. The next layout is compared against the new
     * value.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
 
    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }
 
    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }
 
    /**
     * A listener equal to one already present is not added a second time.
     */
    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        boolean exist = false;
        for (SoftKeyboardStateListener l : listeners) {
            if (l.equals(listener)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            listeners.add(listener);
        }
    }
    
    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        boolean exist = false;
        for (SoftKeyboardStateListener l : listeners) {
            if (l.equals(listener)) {
                exist = true;
                break;
            }
        }
        if (exist) {
            // Because add skips duplicates, the list holds at most one non-null entry equal to the
            // listener. That entry is removed.
            listeners.remove(listener);
        }
    }
 
    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;
        // Null entries are skipped. The others are called in the order they were added.
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }
 
    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
 
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }
}
