/*
 * A list row for one run record. Each constructor inflates the row layout into this RelativeLayout
 * and keeps five of its TextViews. Duration, type and distance get the Akrobat semibold typeface
 * from the shared TypefaceManager, and the start time and unit keep the typeface from the layout.
 * The public setters only pass strings to those cached views.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceManager;

/**
 * 类的详细说明 : 运动记录列表项
 */
public class RunRecordPreference extends RelativeLayout {

    private TextView mDurationTV;
    private TextView mType;
    private TextView mStartTimeTV;
    private TextView mDistanceTV;
    private TextView mUnit;

    public RunRecordPreference(Context context) {
        super(context);
        init(context, null);
    }

    public RunRecordPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RunRecordPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // can find its children.
        LayoutInflater.from(context).inflate(R.layout.preference_run_record, this, true);

        mDurationTV = (TextView)findViewById(R.id.sport_duration);
        // The typeface is set in code, so it applies no matter what the layout XML says.
        mDurationTV.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        mType = (TextView)findViewById(R.id.sport_type);
        mType.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        mDistanceTV = (TextView)findViewById(R.id.distance);
        mDistanceTV.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        mStartTimeTV = (TextView)findViewById(R.id.startTime);
        mUnit = (TextView)findViewById(R.id.tv_type_unit);
    }

    /**
     * Like the other setters, this works only after init has run, which every constructor does
     * before returning.
     */
    public void setStartTime(String time) {
        mStartTimeTV.setText(time);
    }

    public void setDistance(String distance) {
        mDistanceTV.setText(distance);
    }

    public void setType(String type) {
        mType.setText(type);
    }

    public void setDuration(String duration) {
        mDurationTV.setText(duration);
    }

    public void setUnit(String unit) {
        mUnit.setText(unit);
    }
}
