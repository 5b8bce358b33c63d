package com.tencent.tws.devicemanager.sports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home card's pages: one page per view handed in (steps and health score, running, fit).
 */
public class SportFragmentTypeAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<View> mViews = new ArrayList<View>();

    public SportFragmentTypeAdapter(Context context) {
        mContext = context;
    }

    public void addNewViews(List<View> views) {
        mViews.clear();
        mViews.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mViews.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
