package com.neusoft.si.lib.lvrip.base.view.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * Progress dialog: a spinner that stays until dismissed. Back closes it and, when one is set, calls
 * the OnKeyBackListener.
 */
public class CustomPD extends Dialog {

	public interface OnKeyBackListener {
		void onBackClick(DialogInterface dialog);
	}

	private OnKeyBackListener onKeyBack;

	public CustomPD(Context context) {
		super(context);
		init(context);
	}

	public CustomPD(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private void init(Context context) {
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}

	public void setOnKeyBack(OnKeyBackListener onKeyBack) {
		this.onKeyBack = onKeyBack;
	}

	@Override
	public void onBackPressed() {
		if (onKeyBack != null) {
			dismiss();
			onKeyBack.onBackClick(this);
		} else {
			super.onBackPressed();
		}
	}
}
