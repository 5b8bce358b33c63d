/*
 * Null-tolerant helpers for measuring views, setting text, visibility and fonts, and throttling
 * repeated clicks.
 */
package com.tencent.running.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

/**
 * 常用View操作工具类
 */
public class ViewUtils {

    private static final String TAG = "ViewUtils";

    public static int getViewMeasuredHeight(View view) {
        calculateViewMeasure(view);
        return view.getMeasuredHeight();
    }

    public static int getViewMeasuredWidth(View view) {
        calculateViewMeasure(view);
        return view.getMeasuredWidth();
    }

    /**
     * UNSPECIFIED specs let the view report its own wanted size without a parent limit. The call
     * replaces any earlier measured width and height.
     */
    private static void calculateViewMeasure(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }


    public static void setText(TextView view, String viewText){
        if (view != null) {
            // A null string becomes empty, so the view is cleared rather than keeping old text.
            viewText = viewText == null ? "" : viewText;
            view.setText(viewText);
        }
    }

    public static void setText(TextView view, @StringRes int strId){
        setText(view, UIUtils.getString(strId));
    }

    public static void setText(Context context, TextView view, @StringRes int strId){
        setText(view, UIUtils.getString(context, strId));
    }

    public static void setGone(View view, boolean isGone){
        if (view != null) {
            view.setVisibility(isGone ? View.GONE : View.VISIBLE);
        }
    }

    public static void setInVisible(View view, boolean inVisiable){
        if (view != null) {
            view.setVisibility(inVisiable ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static void setTypeface(TextView tv, Typeface typeface){
        if (tv != null) {
            tv.setTypeface(typeface);
        }
    }


    /**
     * 给view设置点击事件，并且针对该view设置点击时间间隔,防止用户短时间内多次立即点击该view
     */
    public static void setOnClickListener(View view, final View.OnClickListener listener, long throttleTime){
        if (view == null || listener == null) {
            return;
        }
        // 如果 <= 0 先直接设置点击事件
        if (throttleTime <= 0) {
            view.setOnClickListener(listener);
        }
        // The throttle interval and the last click time are stored as tags on the view itself.
        // Setting this helper again on the same view replaces the interval but keeps the last
        // time.
        view.setTag(R.id.tag_throttle_time, throttleTime);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was stored from a long and autoboxed to Long, so this cast unboxes it.
                long vThrottleTime = (long) v.getTag(R.id.tag_throttle_time);
                Object oLastTime = v.getTag(R.id.tag_last_time);
                long lastTime;
                if (oLastTime == null) {
                    // With no earlier click recorded, the last time counts as 0, so the first
                    // click always passes.
                    lastTime = 0;
                } else {
                    lastTime = (long) oLastTime;
                }

                long currentTime = System.currentTimeMillis();
                // A click passes only once the full interval has elapsed; for example, with 500
                // ms, a click 300 ms after the last accepted one is dropped, and one at 600 ms
                // passes. Only accepted clicks update the stored time.
                if (currentTime - lastTime >= vThrottleTime) {
                    v.setTag(R.id.tag_last_time, currentTime);
                    listener.onClick(v);

                } else {
                    TwsLog.d(TAG, "click too frequently");
                }
            }
        });
    }


}
