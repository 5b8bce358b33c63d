// Stands in for the phone ROM's ToggleButton: the platform's android.widget.ToggleButton.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleButton extends android.widget.ToggleButton {

	public ToggleButton(Context context) {
		super(context);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean mFixedText;

	/** When fixed, the text stays what it is when the button is checked or unchecked. */
	public void setFixedText(boolean fixed) {
		mFixedText = fixed;
	}

	@Override
	public void setChecked(boolean checked) {
		CharSequence text = getText();
		super.setChecked(checked);
		if (mFixedText) {
			setText(text);
		}
	}
}
