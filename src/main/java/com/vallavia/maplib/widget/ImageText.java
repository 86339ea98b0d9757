/*
 * Compound view that pairs an icon with a label, built from the custom_image_text layout and set
 * up from the ImageText styleable attributes. Its setters and getters pass straight through to the
 * two child views.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavia.maplib.R;

public class ImageText extends LinearLayout {
    private ImageView iconEvent;
    private TextView iconText;

    private byte type;

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_image_text, this, true);
        iconEvent = (ImageView) findViewById(R.id.icon_event);
        iconText = (TextView) findViewById(R.id.icon_text);

        // Reads the text, color and drawable attributes from XML; the text color defaults to
        // opaque white when unset, and the array is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageText);
        iconText.setText(typedArray.getText(R.styleable.ImageText_text));
        iconText.setTextColor(typedArray.getColor(R.styleable.ImageText_textColor, 0xFFFFFFFF));
        iconEvent.setImageDrawable(typedArray.getDrawable(R.styleable.ImageText_scr));
        typedArray.recycle();
    }

    public String getText() {
        // Returns the label trimmed of surrounding whitespace, so it can differ from what was set.
        String text = iconText.getText().toString().trim();
        return text;
    }

    public void setText(String text) {
        iconText.setText(text);
    }

    public void setTextColor(int textColor) {
        iconText.setTextColor(textColor);
    }

    public void setImgSrc(int mipmap) {
        iconEvent.setImageResource(mipmap);
    }

    public ImageView getIconEvent() {
        return iconEvent;
    }
}
