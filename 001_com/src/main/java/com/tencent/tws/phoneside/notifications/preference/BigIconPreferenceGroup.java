/*
 * Preference group that builds its row through the parent class and then makes the icon view a
 * square sized by the notification_list_icon_width dimension, read in pixels on every view
 * creation. RedDotPreferenceGroup extends it.
 */
package com.tencent.tws.phoneside.notifications.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.tws.assistant.preference.PreferenceGroup;
import com.tencent.tws.gdevicemanager.R;

public class BigIconPreferenceGroup extends PreferenceGroup {

	public BigIconPreferenceGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BigIconPreferenceGroup(Context context, AttributeSet attrs,
			int defStyle) {
		// The defStyle argument is not passed on; preferenceScreenStyle is always used instead.
		super(context, attrs, android.R.attr.preferenceScreenStyle);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		
		final View imageView = view.findViewById(android.R.id.icon);
		final ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// With any other layout param type, the icon keeps its inflated size.
		if(params instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)params;
			lp.width = lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.notification_list_icon_width);
		}

		return view;
	}
}
