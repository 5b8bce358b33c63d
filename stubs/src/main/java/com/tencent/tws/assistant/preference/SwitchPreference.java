// Stands in for the phone ROM's SwitchPreference: a Preference with a persisted on/off state shown by a Switch,
// whose switch clicks go to an OnPreferenceSwitchClickListener.
package com.tencent.tws.assistant.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.tws.assistant.widget.Switch;

public class SwitchPreference extends Preference {

	public interface OnPreferenceSwitchClickListener {
		boolean onPreferenceSwitchClick(Preference preference);
	}

	private boolean mChecked;
	private OnPreferenceSwitchClickListener mSwitchClickListener;

	public SwitchPreference(Context context) {
		super(context);
	}

	public SwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnPreferenceSwitchClickListener(OnPreferenceSwitchClickListener l) {
		mSwitchClickListener = l;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public void setChecked(boolean checked) {
		if (mChecked != checked) {
			mChecked = checked;
			persistBoolean(checked);
			notifyChanged();
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getBoolean(index, false);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		setChecked(restoreValue ? getPersistedBoolean(mChecked) : (Boolean) defaultValue);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (frame != null) {
			frame.setVisibility(View.VISIBLE);
			frame.addView(new Switch(getContext()));
		}
		return view;
	}

	/** Shows the state on the switch; a click on it sets the state and tells the listener. */
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (frame == null || frame.getChildCount() == 0) {
			return;
		}
		Switch sw = (Switch) frame.getChildAt(0);
		sw.setOnCheckedChangeListener(null);
		sw.setChecked(mChecked);
		sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!callChangeListener(isChecked)) {
					buttonView.setChecked(!isChecked);
					return;
				}
				setChecked(isChecked);
				if (mSwitchClickListener != null) {
					mSwitchClickListener.onPreferenceSwitchClick(SwitchPreference.this);
				}
			}
		});
	}
}
