/*
 * Switch preference that builds its view once, squares the icon to the
 * notification_list_icon_width size, and keeps that view for all later requests. It also carries
 * an int category that callers set and read.
 */
package com.tencent.tws.phoneside.notifications.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.tws.assistant.preference.SwitchPreference;
import com.tencent.tws.gdevicemanager.R;

/** 带大图标的SwitchPreference */
public class BigIconSwitchPreference extends SwitchPreference {
	/**
	 * Stored for callers only; nothing here uses it to change the view.
	 */
	private int mCategory;
	
	private View mView = null;
	
	public BigIconSwitchPreference(Context context) {
		super(context);
	}
	
	public BigIconSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BigIconSwitchPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int getCategory() {
		return mCategory;
	}
	
	public void setCategory(int category) {
		mCategory = category;
	}

	@Override
	protected View onCreateView(ViewGroup parentViewGroup) {
		// The first call inflates and resizes. Every later call returns the same View, whatever
		// parent is passed.
		if(mView == null) {
			mView = super.onCreateView(parentViewGroup);
			
			final View imageView = mView.findViewById(android.R.id.icon);
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if(params instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)params;
				lp.width = lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.notification_list_icon_width);
			}
		}

		return mView;
	}
}
