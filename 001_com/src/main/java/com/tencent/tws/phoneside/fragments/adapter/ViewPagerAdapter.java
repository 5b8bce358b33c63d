/*
 * Pages a fixed list of prebuilt views in a ViewPager, one view per position, and uses each view
 * itself as the page key.
 */
package com.tencent.tws.phoneside.fragments.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	
	/**
	 * The caller's list is stored as given, not copied, so getCount reflects its current size.
	 */
	private List<View> views;
	
	public ViewPagerAdapter (List<View> views) {
		this.views = views;
	}
	@Override
	public int getCount() {
		 return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		// This works because instantiateItem returns the view itself as the key.
		return view==object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try {
			// A view can have only one parent, so any current parent is emptied before adding the
			// view to the pager. This also removes that parent's other children.
			ViewGroup vp = (ViewGroup) views.get(position).getParent();
			if (null != vp) {
				vp.removeAllViews();
			}

			((ViewPager) container).addView(views.get(position), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The view is returned as the key even if adding it failed and the exception was
		// swallowed.
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		try {
			((ViewPager)container).removeView(views.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
