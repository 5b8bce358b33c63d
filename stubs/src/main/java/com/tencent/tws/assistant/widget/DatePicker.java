// Stands in for the phone ROM's DatePicker: the platform's, with a listener that receives this picker type.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {

	public interface OnDateChangedListener {
		void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
	}

	public DatePicker(Context context) {
		super(context);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DatePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener l) {
		super.init(year, monthOfYear, dayOfMonth, l == null ? null : new android.widget.DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
				l.onDateChanged(DatePicker.this, y, m, d);
			}
		});
	}
}
