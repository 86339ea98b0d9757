/*
 * Shows a caller-themed dialog with one message in the common_dialog_black layout; touches outside
 * it do not close it.
 */
package com.vallavia.maplib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.vallavia.maplib.R;

/**灰色Dialog
 * 含提示文本
 */
public class OperationTransparentDialog extends Dialog {
    private String text;
    public OperationTransparentDialog(Context context, int theme, String text) {
        super(context, theme);
        this.text = text;
    }

    /**
     * The text given to the constructor is set here, when the dialog is first created; no method
     * updates it afterwards.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_black);
        setCanceledOnTouchOutside(false);
        TextView m = (TextView) findViewById(R.id.text);
        m.setText(text);
    }

}
