/*
 * Contract for a page indicator that listens to page changes of a TwsAchieveViewPager, binds to
 * one pager, selects items and refreshes when the pager's data changes.
 */
package com.tencent.tws.locationtrack.views;

import com.tencent.tws.devicemanager.sports.view.TwsAchieveViewPager;

public interface PageIndicator extends TwsAchieveViewPager.OnPageChangeListener{
    public void setViewPager(TwsAchieveViewPager view);
    public void setViewPager(TwsAchieveViewPager view, int initialPosition);
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(TwsAchieveViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();
}
