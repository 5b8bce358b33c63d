/*
 * Shows a sleep duration as hours and minutes, or a placeholder when there is none. init inflates
 * the layout into this view and looks up the child views. setEmpty and setSleepValue each switch
 * between the placeholder and the value group, so whichever was called last decides what is
 * visible.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceManager;

public class SleepTextView extends LinearLayout {
    private TextView mEmpty;
    private LinearLayout mSleepValue;
    private TextView mHour;
    private TextView mHourUnit;
    private TextView mMinute;
    private TextView mMinuteUnit;

    public SleepTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SleepTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SleepTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sleep_textview_layout, this, true);
        mEmpty = (TextView)findViewById(R.id.empty);
        mSleepValue = (LinearLayout)findViewById(R.id.sleep_value);
        mHour = (TextView)findViewById(R.id.hour);
        mHourUnit =(TextView)findViewById(R.id.hour_unit);
        // Hour and minute digits use a semi-bold typeface from TypefaceManager; the unit labels
        // keep the layout's font.
        mHour.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        mMinute = (TextView)findViewById(R.id.minute);
        mMinuteUnit = (TextView)findViewById(R.id.minute_unit);
        mMinute.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
    }

    public void setEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
        mSleepValue.setVisibility(View.GONE);
    }

    /**
     * Takes total minutes. For example, 135 shows 2 and 15, while 45 hides the hour digits and
     * unit and shows only 45. Minutes are always shown, so 120 shows 2 and 0.
     */
    public void setSleepValue(int sleepValue) {
        mEmpty.setVisibility(View.GONE);
        mSleepValue.setVisibility(View.VISIBLE);
        int hour = sleepValue / 60;
        int minute = sleepValue % 60;
        if(hour <= 0) {
            mHour.setVisibility(View.GONE);
            mHourUnit.setVisibility(View.GONE);
            mMinute.setText(String.valueOf(minute));
        }else {
            mHour.setVisibility(View.VISIBLE);
            mHourUnit.setVisibility(View.VISIBLE);
            mHour.setText(String.valueOf(hour));
            mMinute.setText(String.valueOf(minute));
        }
    }

}
