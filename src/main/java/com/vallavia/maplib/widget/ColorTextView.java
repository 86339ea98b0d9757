/*
 * Highlights every occurrence of given key strings in a text by wrapping each occurrence in a
 * span: a foreground color, a text style or a relative size. The three public methods run the same
 * two phases. First each non-empty key is searched across the whole string, and its match offsets
 * are collected with the key length appended as the list's last entry. Then one span per offset is
 * applied to a SpannableStringBuilder, which becomes the view's text.
 */
package com.vallavia.maplib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ColorTextView extends AppCompatTextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Matches do not overlap because the search resumes right after each hit, so "aa" in "aaa"
     * matches only at 0. Each key is searched separately, so spans of different keys may overlap.
     * If every key is null or empty the method returns before setText, leaving the old text shown.
     */
    public void setSpecifiedTextsColor(String string, String[] keys, int color) {
        List<List<Integer>> lists = null;
        for (String key : keys) {
            if (key != null && !key.equals("")) {
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                List<Integer> list = new ArrayList<>();
                // Offset of rest within string; adding it turns each indexOf hit in rest into a
                // position in the whole string.
                int dstart = 0;
                int startIndex = 0;
                int keyLength = key.length();
                String rest = string;
                // For string "abab" and key "ab", the first hit at 0 gives dstart 2 and rest "ab".
                // That hit at 0 becomes 2, with dstart 4 and an empty rest, and then -1 ends the
                // loop, leaving the list [0, 2, 2].
                do {
                    startIndex = rest.indexOf(key);
                    if (startIndex != -1) {
                        startIndex += dstart;
                        list.add(startIndex);
                        dstart = startIndex + keyLength;
                        rest = string.substring(dstart);
                    }
                } while (startIndex != -1);
                // Stores the key length last so the span phase can read it back without the key
                // itself.
                list.add(keyLength);
                lists.add(list);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        if (lists == null) {
            return;
        }

        for (List<Integer> list : lists) {
            // The last entry is the key length, and every earlier entry is a start offset spanned
            // to start plus length.
            int length = list.get(list.size() - 1);
            for (int i = 0; i < list.size() - 1; i++) {
                int dtart = list.get(i);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match outside the
                // span.
                builder.setSpan(colorSpan, dtart, dtart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(builder);
    }

    /**
     * Uses the same search as setSpecifiedTextsColor; style goes to StyleSpan, for example a
     * Typeface style constant such as bold.
     */
    public void setSpecifiedTextsStyleSpan(String string, String[] keys, int style) {
        List<List<Integer>> lists = null;
        for (String key : keys) {
            if (key != null && !key.equals("")) {
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                List<Integer> list = new ArrayList<>();
                int dstart = 0;
                int startIndex = 0;
                int keyLength = key.length();
                String rest = string;
                do {
                    startIndex = rest.indexOf(key);
                    if (startIndex != -1) {
                        startIndex += dstart;
                        list.add(startIndex);
                        dstart = startIndex + keyLength;
                        rest = string.substring(dstart);
                    }
                } while (startIndex != -1);
                list.add(keyLength);
                lists.add(list);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        if (lists == null) {
            return;
        }

        for (List<Integer> list : lists) {
            int length = list.get(list.size() - 1);
            for (int i = 0; i < list.size() - 1; i++) {
                int dtart = list.get(i);
                // A new span is needed for each match, because setting one span object again only
                // moves it to the latest range.
                StyleSpan span = new StyleSpan(style);
                builder.setSpan(span, dtart, dtart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(builder);
    }


    /**
     * Uses the same search again; each match is drawn at relativeSize times the view's text size,
     * so 0.5 halves it.
     */
    public void setSpecifiedTextsSize(String string, String[] keys, float relativeSize) {
        List<List<Integer>> lists = null;
        for (String key : keys) {
            if (key != null && !key.equals("")) {
                if (lists == null) {
                    lists = new ArrayList<>();
                }
                List<Integer> list = new ArrayList<>();
                int dstart = 0;
                int startIndex = 0;
                int keyLength = key.length();
                String rest = string;
                do {
                    startIndex = rest.indexOf(key);
                    if (startIndex != -1) {
                        startIndex += dstart;
                        list.add(startIndex);
                        dstart = startIndex + keyLength;
                        rest = string.substring(dstart);
                    }
                } while (startIndex != -1);
                list.add(keyLength);
                lists.add(list);
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(string);

        if (lists == null) {
            return;
        }

        for (List<Integer> list : lists) {
            int length = list.get(list.size() - 1);
            for (int i = 0; i < list.size() - 1; i++) {
                int dtart = list.get(i);
                RelativeSizeSpan span = new RelativeSizeSpan(relativeSize);
                builder.setSpan(span, dtart, dtart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        this.setText(builder);
    }
}
