/*
 * Preference group whose row comes from its own red-dot layout instead of the parent's, with the
 * same square icon sizing, plus a red point image. Its visibility can be set before or after the
 * view exists. The requested visibility is kept in a field and applied when the view is created
 * and on every later set call, with INVISIBLE shown as GONE.
 */
package com.tencent.tws.phoneside.notifications.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tws.gdevicemanager.R;

public class RedDotPreferenceGroup extends BigIconPreferenceGroup {
	private ImageView mRedPointView;
	/**
	 * Pending visibility. It starts as GONE, so the dot stays hidden until a caller asks for it.
	 */
	private int mVisibility = View.GONE;
	
	public RedDotPreferenceGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RedDotPreferenceGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, android.R.attr.preferenceScreenStyle);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating here bypasses BigIconPreferenceGroup's onCreateView, so the icon resizing
		// below repeats that work.
		View view = inflater.inflate(R.layout.notification_red_dot_preference_holo, parent, false); 
		
		
		final View imageView = view.findViewById(android.R.id.icon);
		final ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if(params instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)params;
			lp.width = lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.notification_list_icon_width);
		}
		
		mRedPointView = (ImageView) view.findViewById(R.id.red_point);
		mRedPointView.setVisibility(mVisibility);
		
		//INVISIBLE 时按 GONE 处理
		if(mVisibility == View.INVISIBLE) { 
			mRedPointView.setVisibility(View.GONE);
		}
		
		return view;
	}
	
	public void setRedPointVisibility(int visibility) {
		mVisibility = visibility;
		
		if(mRedPointView != null) {
			mRedPointView.setVisibility(visibility);
			
			//INVISIBLE 时按 GONE 处理
			if(mVisibility == View.INVISIBLE) { 
				mRedPointView.setVisibility(View.GONE);
			}
		}
	}
	
	public ImageView getRedPointView() {
		return mRedPointView;
	}
	
	/**
	 * Reports false before onCreateView runs, and also after INVISIBLE was requested, since the
	 * dot is then GONE.
	 */
	public boolean isRedPointVisible() {
		if(mRedPointView != null) {
			return mRedPointView.getVisibility() == View.VISIBLE;
		}
		
		return false;
	}
}
