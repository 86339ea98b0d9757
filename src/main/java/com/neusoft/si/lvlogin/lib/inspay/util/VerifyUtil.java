/*
 * Throttles the SMS-code button. The single shared instance keeps one countdown per TextView,
 * which disables the view and counts down once a second before restoring its text and enabled
 * state. getVerify starts a countdown and fires the request; removeVerify, or the countdown
 * reaching zero, ends it and drops the map entry, so the next tap can send again.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获取短信验证码按钮：发出请求后按钮停用并倒计时，结束后恢复
 */
public class VerifyUtil {

    private static final int SECONDS = 60;
    private static final VerifyUtil INSTANCE = new VerifyUtil();

    /**
     * Key presence marks a view as counting; entries leave only through removeVerify.
     */
    private final Map<TextView, CountDown> countDowns = new HashMap<>();

    private VerifyUtil() {
    }

    public static VerifyUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 倒计时中的按钮不再发请求
     */
    public void getVerify(TextView view, VerifyInterface verifyInterface) {
        if (countDowns.containsKey(view)) {
            return;
        }
        CountDown countDown = new CountDown(view);
        countDowns.put(view, countDown);
        // The first tick runs synchronously, so the button shows "60s" before the request is sent.
        countDown.run();
        verifyInterface.sendRequest();
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public void removeVerify(TextView view) {
        CountDown countDown = countDowns.remove(view);
        if (countDown != null) {
            countDown.stop();
        }
    }

    public interface VerifyInterface {
        void sendRequest();
    }

    private class CountDown implements Runnable {
        private final TextView view;
        private final CharSequence text;
        private int left = SECONDS;

        CountDown(TextView view) {
            this.view = view;
            // Saved so stop can put back the original label.
            this.text = view.getText();
            view.setEnabled(false);
        }

        @Override
        public void run() {
            if (left > 0) {
                // Post-decrement shows 60 down to 1 over 60 ticks; the tick after "1s" finds left
                // at 0 and ends the countdown.
                view.setText(left-- + "s");
                view.postDelayed(this, 1000);
            } else {
                removeVerify(view);
            }
        }

        void stop() {
            view.removeCallbacks(this);
            view.setText(text);
            view.setEnabled(true);
        }
    }
}
