/*
 * Draws a static distance medal. setData picks the background drawable by whether the medal's
 * threshold is zero, and for a non-zero threshold caps it at 999 and splits its two-decimal text
 * into an integer part and a fraction part. onDraw paints the background at the view's origin and
 * then the black number and "KM" at positions taken from break_dist_* dimension resources, chosen
 * by how many integer digits there are. A zero threshold changes only the background and leaves
 * any text from an earlier call in place.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.sports.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import tws.component.log.TwsLog;

public class DistanceBreakView extends View {

    private final String TAG = "DistanceBreakView";

    private Paint mPaint;


    private String mIntStr;//奖章公里数整数部分
    private String mDecimalStr;//奖章公里数小数部分
    private float mIntTextSize;
    private float mDecimalTextSize;
    private float mUnitTextSize;
    private float mInt1X;
    private float mInt2X;
    private float mInt1Y;
    private float mDecimal1X;
    private float mDecimal1Y;
    private float mDecimal2X;
    private float mUnit1X;
    private float mUnit1Y;

    /**
     * Decoded afresh on each setData call and drawn unscaled at (0,0).
     */
    private Bitmap mMedalBg;

    public DistanceBreakView(Context context) {
        super(context);
        init(context);
    }

    public DistanceBreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DistanceBreakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The paint is created without anti-aliasing; onDraw turns it on before drawing the text.
     */
    private void init(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        mPaint = new Paint();
        mPaint.setTypeface(typeface);
        mIntTextSize = context.getResources().getDimension(R.dimen.break_dist_int_textSize);
        mInt1X = context.getResources().getDimension(R.dimen.break_dist_int_1_x);
        mInt2X = context.getResources().getDimension(R.dimen.break_dist_int_2_x);
        mInt1Y = context.getResources().getDimension(R.dimen.break_dist_int_1_y);
        mDecimalTextSize = context.getResources().getDimension(R.dimen.break_dist_decimal_textSize);
        mDecimal1X = context.getResources().getDimension(R.dimen.break_dist_decimal_1_x);
        mDecimal1Y = context.getResources().getDimension(R.dimen.break_dist_decimal_1_y);
        mDecimal2X = context.getResources().getDimension(R.dimen.break_dist_decimal_2_x);
        mUnitTextSize = context.getResources().getDimension(R.dimen.break_dist_unit_textSize);
        mUnit1X = context.getResources().getDimension(R.dimen.break_dist_unit_1_x);
        mUnit1Y = context.getResources().getDimension(R.dimen.break_dist_unit_1_y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMedalBg != null) {
            canvas.drawBitmap(mMedalBg, 0, 0, mPaint);
        }

        if (mMedalBg != null) {
            canvas.drawBitmap(mMedalBg, 0, 0, mPaint);
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        if (mIntStr != null && mDecimalStr != null) {
            mPaint.setTextSize(mIntTextSize);
            int medalIntTextCount = mIntStr.length();
            // The one-digit and two-digit layouts draw both parts 15 px left of their resource
            // positions. Three digits draw only the integer, at mInt2X with no shift, so 999 shows
            // as "999 KM".
            if (medalIntTextCount == 1) {
                canvas.drawText(mIntStr, mInt1X - 15, mInt1Y, mPaint);
                //draw decimal
                mPaint.setTextSize(mDecimalTextSize);
                canvas.drawText(mDecimalStr, mDecimal1X - 15, mDecimal1Y, mPaint);

            } else if (medalIntTextCount == 2) {
                canvas.drawText(mIntStr, mInt2X - 15, mInt1Y, mPaint);
                //draw decimal
                mPaint.setTextSize(mDecimalTextSize);
                canvas.drawText(mDecimalStr, mDecimal2X - 15, mDecimal1Y, mPaint);

            } else if (medalIntTextCount == 3) {
                canvas.drawText(mIntStr, mInt2X, mInt1Y, mPaint);
            }
            //draw unit
            mPaint.setTextSize(mUnitTextSize);
            canvas.drawText("KM", mUnit1X, mUnit1Y, mPaint);
        }
    }

    /**
     * The medal must not be null. A threshold of 0 uses medal_4_9_no and draws no new text; any
     * other value, for example 1500, is capped to 999, turned into text and shown on medal_4_9.
     */
    public void setData(Medal medal) {
        float medalThreshold = medal.getThreshold();
        if (medalThreshold == 0) {
            mMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medal_4_9_no);
        } else {
            if (medalThreshold > 999) {
                medalThreshold = 999;
            }
            parseMedalText(medalThreshold);
            mMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medal_4_9);
        }
        invalidate();
    }

    /**
     * Does no capping of its own and depends on setData for that; 7.25 becomes "7" and ".25".
     * Locale.US keeps the separator a dot, so indexOf finds it.
     */
    private void parseMedalText(float threshold) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        String thresholdStr = decimalFormat.format(threshold);
        int dotIndex = thresholdStr.indexOf(".");
        mIntStr = thresholdStr.substring(0, dotIndex);
        mDecimalStr = thresholdStr.substring(dotIndex, thresholdStr.length());
        TwsLog.d(TAG, "整数：" + mIntStr + ",小数：" + mDecimalStr);
    }
}
