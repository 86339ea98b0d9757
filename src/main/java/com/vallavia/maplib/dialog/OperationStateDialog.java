/*
 * Shows a caller-themed dialog holding one message; touches outside it do not close it.
 */
package com.vallavia.maplib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.vallavia.maplib.R;

/**透明Dialog
 * 含提示文本
 */
public class OperationStateDialog extends Dialog{
    private String text;
    public OperationStateDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
    }
    /**
     * Runs on first show; the constructor's text is applied then, and no setter changes it later.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        TextView m = (TextView) findViewById(R.id.text);
        m.setText(text);
    }
}
