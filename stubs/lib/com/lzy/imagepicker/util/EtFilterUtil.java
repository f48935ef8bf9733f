/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker.util.EtFilterUtil): an input filter
 * that keeps emoji and other picture symbols out of a text field.
 */
package com.lzy.imagepicker.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

public class EtFilterUtil {

	/** Adds the filter to the field's own filters, such as a length limit. */
	public static void setEtFilter(EditText et) {
		InputFilter[] old = et.getFilters();
		InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder kept = new StringBuilder();
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (!Character.isHighSurrogate(c) && !Character.isLowSurrogate(c)
							&& Character.getType(c) != Character.OTHER_SYMBOL) {
						kept.append(c);
					}
				}
				// null keeps the typed text as it is.
				return kept.length() == end - start ? null : kept;
			}
		};
		et.setFilters(filters);
	}
}
