/*
 * Shows a fixed-layout dialog of record details (name, organization, collect time, car number, pid
 * and type), filled by one setter per field, plus a single acknowledgement button.
 */
package com.vallavia.maplib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class MyReturnDialog extends Dialog {
    private TextView name;
    private TextView collectTime;
    private TextView carno;
    private TextView pid;
    private TextView type;
    private TextView organization;
    private Button btnknow;

    /**
     * Views are inflated and looked up in the constructor, so every setter can be called before
     * show().
     */
    public MyReturnDialog(Context context) {
        super(context, R.style.mybackdialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.myreturndialog_layout, null);
        name = view.findViewById(R.id.name);
        collectTime = view.findViewById(R.id.collectTime);
        carno = view.findViewById(R.id.carno);
        pid = view.findViewById(R.id.pid);
        type = view.findViewById(R.id.type);
        organization = view.findViewById(R.id.organization);
        btnknow = view.findViewById(R.id.btnknow);
        setContentView(view);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setorganization(String text) {
        organization.setText(text);
    }

    public void setcollectTime(String text) {
        collectTime.setText(text);
    }

    public void setcarno(String text) {
        carno.setText(text);
    }


    public void setpid(String text) {
        pid.setText(text);
    }

    public void settype(String s) {
        type.setText(s);
    }

    /**
     * The button does only what this listener does; nothing in this class dismisses the dialog, so
     * the listener must do that if it is wanted.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        btnknow.setOnClickListener(listener);
    }
}
