/*
 * Builds SpannableStringBuilder text in which chosen characters of a name are coloured 0xFFEE6F5E.
 * One constructor takes an SdbPoiRec whose keyPos gives the positions, used by getStringBuilder.
 * The other takes a key and a name, used by getName, which works out the positions itself.
 */
package com.selverix.common;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.selverix.domain.SdbPoiRec;

public class StringLight {
	private String key;
	private String name;
	private SdbPoiRec poiRec;
	
	public StringLight(SdbPoiRec poiRec) {
		this.poiRec = poiRec;
	}
	
	public SpannableStringBuilder getStringBuilder(){
	
		SpannableStringBuilder name_style = new SpannableStringBuilder(
				poiRec == null ? "" : poiRec.name); 
		if (poiRec==null || poiRec.keyPos==null)
			return name_style;
		if (poiRec.name.length() <= 0 )
			return name_style;
		// Each keyPos entry colours the single character span [pos, pos+1). Positions are used as
		// given, so each must lie inside name.
		int name_length = poiRec.keyPos.length;
		int[] ints = new int[name_length];
		int int_i = 0;
		for (int i = 0; i < name_length; i++) {
			ints[int_i] = poiRec.keyPos[i];
			int_i = int_i + 1;
		}
		for (int i = 0; i < int_i; i++) {
			name_style.setSpan(new ForegroundColorSpan(0xFFEE6F5E), ints[i],
					ints[i] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return name_style;
	
	}
	
	
	public StringLight(String key, String name) {
		this.key = key;
		this.name = name;
	}
	
	public SpannableStringBuilder getName() {
		SpannableStringBuilder name_style = new SpannableStringBuilder(
				name);
		if (key == null || key.length() <= 0)
			return name_style;
		int name_length = key.length();
		int[] ints = new int[name_length];
		int int_i = 0;
		// 当前index
		int index = 0;
		// Matches key characters in order as a subsequence of name, each search resuming just
		// after the previous hit. A key character with no later match is skipped. Example: key
		// "bd" with name "abcd" colours indices 1 and 3, while key "db" colours only 3.
		for (int i = 0; i < name_length; i++) {
			String keyChar = key.substring(i, i + 1);
			for (int j = index; j < name.length(); j++) {
				String nameChar = name.substring(j, j + 1);
				if (keyChar.equals(nameChar)) {
					ints[int_i] = j;
					int_i = int_i + 1;
					index = j + 1;
					break;
				}
			}
		}
		for (int i = 0; i < int_i; i++) {
			name_style.setSpan(new ForegroundColorSpan(0xFFEE6F5E), ints[i],
					ints[i] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return name_style;
	}
}
