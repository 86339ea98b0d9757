package com.neusoft.si.fp.chongqing.sjcj.util.status;

public interface OnKeyboardListener {
    /**
     * 软键盘显示/隐藏的回调
     * @param isShowing
     * @param keyboardHeight
     */
    void onKeyboardChange(boolean isShowing, int keyboardHeight);
}
