package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the newly earned medals.
 */
public class TwsAchieveViewPager extends ViewPager {

    public TwsAchieveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
