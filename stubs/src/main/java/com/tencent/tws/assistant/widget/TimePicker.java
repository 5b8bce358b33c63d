// Stands in for the phone ROM's TimePicker: the platform's, with a listener that receives this picker type.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {

	public interface OnTimeChangedListener {
		void onTimeChanged(TimePicker view, int hourOfDay, int minute);
	}

	public TimePicker(Context context) {
		super(context);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTimeChangedListener(final OnTimeChangedListener l) {
		super.setOnTimeChangedListener(l == null ? null : new android.widget.TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
				l.onTimeChanged(TimePicker.this, hourOfDay, minute);
			}
		});
	}
}
