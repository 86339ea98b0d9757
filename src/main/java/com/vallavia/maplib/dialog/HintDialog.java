/*
 * Shows a confirm/cancel dialog fragment whose message, button labels, enabled states and button
 * visibility are set through setters before it is shown. onCreateView reads those fields once, so
 * setters called after the view exists have no effect on it. Each button click records in
 * isConfitrm which button was pressed and then dismisses the fragment. onStop then turns that
 * record into one callback on the registered listener.
 */
package com.vallavia.maplib.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavia.maplib.R;
import com.vallavia.maplib.utils.ValueUtil;

/**
 * 灰色加载dialog
 * 1 setText为必须 与2选一比例使用
 * 2 setButtonText为非必须
 * 3 heavyloadBtnstatus为非必须，但置灰无点击事件
 * 4 setiHintDialogListener为必须
 */
public class HintDialog extends DialogFragment {

    private String titleStr, contentStr;
    private String confirmText, cancelText;
    private IHintDialogListener listener;
    /**
     * Stays false unless the confirm button was the last one clicked, so any dismissal that does
     * not go through that button reports onCancel.
     */
    private boolean isConfitrm = false;//按钮状态true确认，false取消
    private boolean confirmStatus = true, cancelStatus = true;//按钮置灰状态

    /*可控制按钮显示 隐藏状态*/
    private boolean isShowConfitrm = true;
    private boolean isShowCancel = true;

    /**
     * Hiding either button also hides the divider line between them, so with one hidden the
     * remaining button stands alone.
     */
    public void setShowConfitrmAndShowCancel(boolean isShowConfitrm, boolean isShowCancel) {
        this.isShowConfitrm = isShowConfitrm;
        this.isShowCancel = isShowCancel;
    }

    public interface IHintDialogListener {
        void onConfitrm();

        void onCancel();
    }

    public void setText(String leftStr, String rightStr) {
        this.titleStr = leftStr;
        this.contentStr = rightStr;
    }

    public void setButtonText(String confitrmButtonText, String cancleButtonText) {
        this.confirmText = confitrmButtonText;//确认文本
        this.cancelText = cancleButtonText;//取消文本
    }

    /**
     * Both arguments are boxed Booleans assigned to primitive fields, so passing null throws
     * NullPointerException on unboxing; false disables that button and grays its text in
     * onCreateView.
     */
    public void heavyloadBtnstatus(Boolean confitrmButStatus, Boolean cancleButStatus) {
        this.confirmStatus = confitrmButStatus;//确认button置灰状态
        this.cancelStatus = cancleButStatus;//取消button置灰状态
    }

    public void setiHintDialogListener(IHintDialogListener mListener) {
        this.listener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_confirm_dialog, container, false);
        TextView contentTextView = (TextView) rootView.findViewById(R.id.content);
        contentTextView.setText(contentStr);
        TextView sureBtn = (TextView) rootView.findViewById(R.id.sureBtn);
        TextView cancelBtn = (TextView) rootView.findViewById(R.id.cancelBtn);
        View vAllLine = rootView.findViewById(R.id.sureBtnAndCancelBtnLine);
        if (!isShowConfitrm) {
            sureBtn.setVisibility(View.GONE);
            vAllLine.setVisibility(View.GONE);
        }
        if (!isShowCancel) {
            cancelBtn.setVisibility(View.GONE);
            vAllLine.setVisibility(View.GONE);
        }

        if (ValueUtil.isStringValid(confirmText))//可以不填内容，没有就使用默认的XML（确定、取消）
            sureBtn.setText(confirmText);
        if (ValueUtil.isStringValid(cancelText))
            cancelBtn.setText(cancelText);
        // A disabled button never runs its click listener, so a grayed button can neither confirm
        // nor cancel the dialog.
        sureBtn.setEnabled(confirmStatus);
        if (!sureBtn.isEnabled())
            sureBtn.setTextColor(Color.GRAY);
        cancelBtn.setEnabled(cancelStatus);
        if (!cancelBtn.isEnabled())
            cancelBtn.setTextColor(Color.GRAY);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConfitrm = true;
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConfitrm = false;
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第二个参数决定主题 ，0默认  1 无标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }


    /**
     * isRemoving is checked in both branches, so an onStop where the fragment stays attached fires
     * no callback; with no listener set, dismissal is silent.
     */
    @Override
    public void onStop() {
        // Reports only when the dialog is being dismissed, not when the host goes to the background.
        if (isRemoving() && isConfitrm) {
            if (this.listener != null)
                this.listener.onConfitrm();
        } else if (isRemoving()) {
            if (this.listener != null)
                this.listener.onCancel();
        }
        super.onStop();
    }
}
