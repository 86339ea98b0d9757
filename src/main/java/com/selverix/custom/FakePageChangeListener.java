/*
 * Declares scroll-direction codes (right -1, left 1, none 0), press and offset state, and the
 * IScrollDirListener callback that takes a direction int.
 */
package com.selverix.custom;

public class FakePageChangeListener {

    private static final String TAG = "OnFakePageChangeListener";
    public static final int SCROLL_DIR_RIGHT = -1;
    public static final int SCROLL_DIR_LEFT  = 1;
    public static final int SCROLL_DIR_NULL  = 0;
    private IScrollDirListener mIScrollDirListener = null;
    private boolean            mIsPress            = false;
    /**
     * Both offsets start at -1; mSelectDir starts at 0, the value of SCROLL_DIR_NULL.
     */
    private float              mPressOffset        = -1;
    private float              mScrollOffset       = -1;
    private int                mSelectDir          = 0;

    public interface IScrollDirListener {
        void onFakeViewPagerDir(int dir);
    }
}
