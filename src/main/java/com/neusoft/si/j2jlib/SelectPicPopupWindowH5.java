/*
 * Builds a popup whose inflated layout holds a file button, a pick-photo button and a cancel
 * button, all sharing one caller listener that must tell them apart by view id. The file button is
 * hidden, and the window fills the parent's width, wraps its height, takes focus and sits on a
 * translucent background.
 */
package com.neusoft.si.j2jlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

/**拍照选择弹出窗口*/
public class SelectPicPopupWindowH5 extends PopupWindow {

	/**菜单视图*/
	private View mMenuView;
	
	/**照片选择按钮*/
	public Button btn_take_file, btn_pick_photo, btn_cancel;

	/**
	 * This constructor inflates nothing, so mMenuView and the three buttons stay null and the text
	 * setters below need an instance from the two-argument constructor.
	 */
	public SelectPicPopupWindowH5(Context context) { super(context); }

	public SelectPicPopupWindowH5(Context context, OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog_photo_h5, null);
		// The file button is hidden right after lookup but still gets the shared listener, so
		// making it visible later needs no extra wiring.
		btn_take_file = (Button) mMenuView.findViewById(R.id.btn_take_file);

		///start 隐藏拍照按钮
		btn_take_file.setVisibility(View.GONE);
		///end 隐藏拍照按钮
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 添加选择按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);

		btn_take_file.setOnClickListener(itemsOnClick);
		// 添加取消按钮监听
		btn_cancel.setOnClickListener(itemsOnClick);

		// The popup shows mMenuView over a black background with alpha 0x44 out of 0xFF, about 27%
		// opaque.
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow的View
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#44000000"));
		// 实例化一个ColorDrawable颜色为半透明
		this.setBackgroundDrawable(dw);
		// 设置SelectPicPopupWindow弹出窗体的背景
	}
	
	/**
	 * 设置Button1文字
	 * @param text
	 */
	public void setTextButton1(CharSequence text){
		// This relabels the hidden file button, so the text is only seen once that button is made
		// visible.
		btn_take_file.setText(text);
	}
	
	/**
	 * 设置Button2文字
	 * @param text
	 */
	public void setTextButton2(CharSequence text){
		// Only the pick-photo button's label changes here; the cancel button keeps the text its
		// layout gives it.
		btn_pick_photo.setText(text);
	}

}
