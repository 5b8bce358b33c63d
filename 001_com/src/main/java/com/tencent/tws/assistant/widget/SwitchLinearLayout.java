/*
 * Wraps a single Switch in a vertical LinearLayout. Both constructors build it unchecked and add
 * it with equal margins on all four sides, taken from one dimension resource. The public methods
 * pass on a check-change listener, flip the checked state, or hand out the switch itself.
 */
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tencent.tws.sharelib.R;

public class SwitchLinearLayout extends LinearLayout {

	private static final String TAG = "SwitchLinearLayout";
	private Switch mSwitch;

	public SwitchLinearLayout(Context context) {
		super(context);
		initViews(context);
	}

	public SwitchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);

		mSwitch = new Switch(context);
		mSwitch.setChecked(false);

		LayoutParams btnParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// getDimension returns a float in pixels, and the cast truncates it, so 7.5 becomes 7.
		btnParam.leftMargin = (int) context.getResources().getDimension(
				R.dimen.tws_switch_button_maggin);
		btnParam.rightMargin = (int) context.getResources().getDimension(
				R.dimen.tws_switch_button_maggin);
		btnParam.bottomMargin = (int) context.getResources().getDimension(
				R.dimen.tws_switch_button_maggin);
		btnParam.topMargin = (int) context.getResources().getDimension(
				R.dimen.tws_switch_button_maggin);

		addView(mSwitch, btnParam);

	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		// If the switch is missing, the listener is dropped without any error.
		if (mSwitch != null) {
			mSwitch.setOnCheckedChangeListener(listener);
		}
	}

	public void changeSwitchStatus() {
		if (mSwitch != null) {
			// Flips the state: a checked switch becomes unchecked, and an unchecked one becomes
			// checked.
			if (mSwitch.isChecked()) {
				mSwitch.setChecked(false);
			} else
				mSwitch.setChecked(true);

		}
	}

	/**
	 * Returns the internal switch itself, so callers can change it directly.
	 */
	public Switch getSwitchButton() {
		return mSwitch;
	}
}
