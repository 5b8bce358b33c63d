// Stands in for the phone ROM's support ViewPager: the platform's own pager (com.android.internal.widget),
// with a page-change listener type of its own name.
package com.tencent.tws.assistant.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

	public interface OnPageChangeListener extends com.android.internal.widget.ViewPager.OnPageChangeListener {
	}

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
