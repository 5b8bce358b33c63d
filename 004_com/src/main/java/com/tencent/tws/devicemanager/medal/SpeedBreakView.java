/*
 * Draws a pace-medal badge: a background bitmap, then a threshold pace written as minutes and
 * seconds per kilometre over it. setData chooses the background from the medal's threshold and,
 * for thresholds from 3 to 8, fills the minutes and seconds strings before asking for a redraw.
 * onDraw reads only that shared state, together with text sizes and coordinates loaded once from
 * dimension resources in init. The typeface comes from a bundled font asset and is set on the
 * single Paint that every drawing step reuses.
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

public class SpeedBreakView extends View{
    private final String TAG = "SpeedBreakView";

    /**
     * Minutes part of the pace: the digits before the decimal point of the formatted threshold.
     * Stays null until a threshold from 3 to 8 has been parsed.
     */
    private String mIntStr;
    /**
     * Seconds part of the pace. After parseMedalText pads it, it always has two digits.
     */
    private String mDecimalStr;
    private Paint mPaint;
    private Bitmap mMedalBg;
    private float mIntTextSize;
    /**
     * The ...1X coordinates are used when the minutes text has one digit and the ...2X ones when
     * it has two. Each Y coordinate serves both cases.
     */
    private float mInt1X;
    private float mInt2X;
    private float mInt1Y;

    private float mDecimalTextSize;
    private float mDecimal1X;
    private float mDecimal2X;
    private float mDecimal1Y;

    private float mUnitTextSize;
    private float mUnit1X;
    private float mUnit1Y;

    public SpeedBreakView(Context context) {
        super(context);
        init(context);
    }

    public SpeedBreakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedBreakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        mPaint = new Paint();
        mPaint.setTypeface(typeface);

        mIntTextSize = context.getResources().getDimension(R.dimen.break_speed_int_textSize);
        mInt1X = context.getResources().getDimension(R.dimen.break_speed_int_1_x);
        mInt2X = context.getResources().getDimension(R.dimen.break_speed_int_2_x);
        mInt1Y = context.getResources().getDimension(R.dimen.break_speed_int_1_y);

        mDecimalTextSize = context.getResources().getDimension(R.dimen.break_speed_decimal_textSize);
        mDecimal1X = context.getResources().getDimension(R.dimen.break_speed_decimal_1_x);
        mDecimal2X = context.getResources().getDimension(R.dimen.break_speed_decimal_2_x);
        mDecimal1Y = context.getResources().getDimension(R.dimen.break_speed_decimal_1_y);

        mUnitTextSize = context.getResources().getDimension(R.dimen.break_speed_unit_textSize);
        mUnit1X = context.getResources().getDimension(R.dimen.break_speed_unit_1_x);
        mUnit1Y = context.getResources().getDimension(R.dimen.break_speed_unit_1_y);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mMedalBg!=null){
            canvas.drawBitmap(mMedalBg, 0, 0, mPaint);
        }


        if (mMedalBg!=null) {
            canvas.drawBitmap(mMedalBg, 0, 0, mPaint);
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);

        // Without parsed text, only the background is drawn and the unit label is skipped as well.
        if (mIntStr == null || mDecimalStr == null){
            return;
        }

        mPaint.setTextSize(mIntTextSize);
        int len = mIntStr.length();

        // Minutes text of any other length draws no pace digits but still draws the unit label
        // below.
        if (len == 1) {
            canvas.drawText(mIntStr + "'", mInt1X, mInt1Y, mPaint);

            mPaint.setTextSize(mDecimalTextSize);
            canvas.drawText(mDecimalStr + "\"", mDecimal1X, mDecimal1Y, mPaint);
        } else if (len == 2) {
            canvas.drawText(mIntStr + "'", mInt2X, mInt1Y, mPaint);

            mPaint.setTextSize(mDecimalTextSize);
            canvas.drawText(mDecimalStr + "\"", mDecimal2X, mDecimal1Y, mPaint);
        }

        mPaint.setTextSize(mUnitTextSize);
        canvas.drawText("/KM", mUnit1X,mUnit1Y, mPaint);

    }

    public void setData(Medal medal) {
        float threshold = medal.getThreshold();
        // A threshold outside 3 to 8 gets the alternate background and is not parsed, so text set
        // by an earlier call stays in place.
        if (threshold < 3.0f || threshold > 8.0f) {
            mMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medal_4_10_no);
        } else {
            parseMedalText(threshold);
            mMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medal_4_10);
        }

        this.invalidate();
    }

    private void parseMedalText(float threshold) {
        // US symbols force '.' as the separator, which the indexOf below depends on. In some
        // locales the default separator is a comma.
        DecimalFormat format = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        String ret = format.format(threshold);

        int index = ret.indexOf(".");
        mIntStr = ret.substring(0, index);

        mDecimalStr = ret.substring(index + 1, ret.length());
        int decimalInt = Integer.parseInt(mDecimalStr);
        // Converts hundredths of a minute to seconds. For 5.5, "5.50" gives 50 * 60 / 100 = 30.
        // The division is done on ints before the float conversion, so fractions are dropped and
        // Math.round receives a whole number.
        float value = decimalInt * 60 / 100;
        mDecimalStr = String.valueOf(Math.round(value));

        // For 4.05, 300 / 100 = 3, which becomes "03" so the seconds always show two digits.
        if (mDecimalStr.length() == 1) {
            mDecimalStr = "0" + mDecimalStr;
        }

        TwsLog.d(TAG, "整数：" + mIntStr + ",小数：" + mDecimalStr);

    }


}
