/*
 * Wraps a loading dialog that spins a progress image while shown, and can switch to a success or
 * failure icon with a message before closing itself. Delayed closing goes through a Handler: the
 * result methods post CLOSE_DILOG after 2000 ms, and MyHandler cancels the dialog when it arrives.
 * showDialog clears any such pending message first, so a close scheduled by an earlier result
 * cannot shut a newly shown dialog.
 */
package com.vallavia.maplib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.maplib.R;

import java.lang.ref.WeakReference;

public class MyDialog extends Dialog {

    private ImageView mIvProgress, mImageview_failure, mImageview_success;
    private TextView tvInfo = null;
    private Context context = null;

    private static final int CLOSE_DILOG = 0xf8;

    private Handler mHandler;

    public MyDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        initDialog(context);
    }

    private void initDialog(Context context) {
        mHandler = new MyHandler(this);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.mydialog_view);
        mIvProgress = (ImageView) this.findViewById(R.id.img);
        mImageview_failure = (ImageView) findViewById(R.id.imageview_failure);
        mImageview_success = (ImageView) findViewById(R.id.imageview_success);
        tvInfo = (TextView) this.findViewById(R.id.tipTextView);
        tvInfo.setText("正在加载...");
    }

    /**
     * Leaves the text as it was last set, so after a result message this overload shows that
     * message again unless setProgressText or the String overload replaces it.
     */
    public void showDialog() {
        reSetImg();
        Animation mProgressAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_load_animation);
        mIvProgress.startAnimation(mProgressAnim);
        show();
    }

    public void showDialog(String msg) {
        reSetImg();
        tvInfo.setText(msg);
        Animation mProgressAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_load_animation);
        mIvProgress.startAnimation(mProgressAnim);
        show();
    }

    public void cancelDialog() {
        mIvProgress.clearAnimation();
        cancel();
    }

    /**
     * For 2000 ms the failure icon and msg stay visible; then the dialog cancels itself, unless
     * showDialog runs first and removes the pending message.
     */
    public void cancelFaileDialog(String msg) {
        tvInfo.setText(msg);
        mIvProgress.clearAnimation();
        mIvProgress.setVisibility(View.GONE);
        mImageview_failure.setVisibility(View.VISIBLE);
        mImageview_success.setVisibility(View.GONE);
        mHandler.sendEmptyMessageDelayed(CLOSE_DILOG, 2000);
    }

    public void cancelSucessDialog(String msg) {
        tvInfo.setText(msg);
        mIvProgress.clearAnimation();
        mIvProgress.setVisibility(View.GONE);
        mImageview_failure.setVisibility(View.GONE);
        mImageview_success.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(CLOSE_DILOG, 2000);
    }

    public void setProgressText(String text) {
        tvInfo.setText(text);
    }

    /**
     * Restores the loading layout: the progress image is visible and both result icons are hidden.
     */
    private void reSetImg() {
        mHandler.removeMessages(CLOSE_DILOG);
        mIvProgress.setVisibility(View.VISIBLE);
        mImageview_failure.setVisibility(View.GONE);
        mImageview_success.setVisibility(View.GONE);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Created in initDialog with the no-argument Handler constructor, so messages are handled on
     * the Looper of the thread that built the dialog.
     */
    private class MyHandler extends Handler {

        private WeakReference<MyDialog> activityWeakReference;

        public MyHandler(MyDialog activity) {
            this.activityWeakReference = new WeakReference<MyDialog>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyDialog activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case CLOSE_DILOG:
                    // Handler has no cancel method, so this calls the enclosing dialog's cancel.
                    cancel();
                    break;
            }
        }
    }

}
