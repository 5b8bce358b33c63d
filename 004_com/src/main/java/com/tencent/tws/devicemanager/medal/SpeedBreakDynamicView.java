/*
 * Draws a pace value in the form minutes' seconds" followed by "/KM", built from a float given to
 * setThreshold. setThreshold formats the float with two decimals, keeps the integer part as
 * minutes, converts the two decimals from hundredths of a minute into seconds, and then
 * invalidates the view. onDraw then places the text at resource-defined positions, choosing the x
 * positions by how many digits the minute part has. The font, text sizes and coordinates are
 * loaded once in init, which all three constructors call.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import qrom.component.log.QRomLog;

public class SpeedBreakDynamicView extends View {

    private final String TAG = "SpeedBreakDynamicView";

    private MedalManager.OnShowFinshListener mOnShowFinshListener;
    private Paint mPaint;

    private String mIntStr;//勋章分钟
    private String mDecimalStr;//勋章秒
    /**
     * Positions come from dimension resources; the "1" and "2" x values are used for one-digit and
     * two-digit minutes, while each row shares a single y value.
     */
    private float mIntTextSize;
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

    public SpeedBreakDynamicView(Context context) {
        super(context);
        init(context);
    }

    public SpeedBreakDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedBreakDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads the condensed bold font from assets and every size and position the drawing needs, so
     * onDraw does no resource lookups.
     */
    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        mPaint.setTypeface(typeface);

        Resources res = context.getResources();

        mIntTextSize = res.getDimension(R.dimen.break_detail_speed_int_textSize);
        mInt1X = res.getDimension(R.dimen.break_detail_speed_int_1_x);
        mInt2X = res.getDimension(R.dimen.break_detail_speed_int_2_x);
        mInt1Y = res.getDimension(R.dimen.break_detail_speed_int_1_y);

        mDecimalTextSize = res.getDimension(R.dimen.break_detail_speed_decimal_textSize);
        mDecimal1X = res.getDimension(R.dimen.break_detail_speed_decimal_1_x);
        mDecimal2X = res.getDimension(R.dimen.break_detail_speed_decimal_2_x);
        mDecimal1Y = res.getDimension(R.dimen.break_detail_speed_decimal_1_y);

        mUnitTextSize = res.getDimension(R.dimen.break_detail_speed_unit_textSize);
        mUnit1X = res.getDimension(R.dimen.break_detail_speed_unit_1_x);
        mUnit1Y = res.getDimension(R.dimen.break_detail_speed_unit_1_y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMedalText(canvas);
    }

    /**
     * The colour filter and colour are reset on every draw because the same Paint is reused for
     * all three pieces of text.
     */
    private void drawMedalText(Canvas canvas) {
        mPaint.setColorFilter(null);
        mPaint.setColor(Color.BLACK);

        // Until setThreshold has been called nothing is drawn, not even the unit.
        if (mIntStr == null || mDecimalStr == null) {
            return;
        }

        mPaint.setTextSize(mIntTextSize);
        int count = mIntStr.length();
        // With one minute digit the "1" x positions are used, and with two digits the "2"
        // positions; for three or more digits only "/KM" is drawn.
        if (count == 1) {
            canvas.drawText(mIntStr + "'", mInt1X, mInt1Y, mPaint);

            mPaint.setTextSize(mDecimalTextSize);
            canvas.drawText(mDecimalStr + "\"", mDecimal1X, mDecimal1Y, mPaint);
        } else if (count == 2) {
            canvas.drawText(mIntStr + "'", mInt2X, mInt1Y, mPaint);

            mPaint.setTextSize(mDecimalTextSize);
            canvas.drawText(mDecimalStr + "\"", mDecimal2X, mDecimal1Y, mPaint);
        }

        // The unit is drawn at a fixed position whatever the minute width.
        mPaint.setTextSize(mUnitTextSize);
        canvas.drawText("/KM", mUnit1X, mUnit1Y, mPaint);
    }

    public void setOnShowFinshListener(MedalManager.OnShowFinshListener onShowFinshListener) {
        mOnShowFinshListener = onShowFinshListener;
    }

    /**
     * Each call replaces the displayed value and schedules a redraw.
     */
    public void setThreshold(float threshold) {
        parseMedalText(threshold);
    }

    /**
     * The float is read as minutes with the fraction in hundredths of a minute; for example, 5.5
     * is formatted as "5.50", giving minutes "5" and seconds 50*60/100 = 30, so "30" is shown.
     */
    private void parseMedalText(float thresholdTS) {
        // 格式化（固定使用 "." 作小数点）
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The US symbols guarantee a "." separator, which the indexOf below depends on.
        String str = df.format(thresholdTS);

        // 分割字符串
        int index = str.indexOf(".");
        mIntStr = str.substring(0, index);//分钟
        mDecimalStr = str.substring(index+1,str.length());//秒

        // The conversion uses integer arithmetic before it reaches the float, so fractions of a
        // second are truncated: 0.07 gives 7*60/100 = 420/100 = 4 seconds.
        int miao = Integer.parseInt(mDecimalStr);
        // 换算
        float seconds = miao * 60 / 100;
        mDecimalStr = String.valueOf(Math.round(seconds));

        // Pads to two digits, so 4 seconds is shown as "04".
        if(mDecimalStr.length() == 1){
            mDecimalStr = "0" + mDecimalStr;
        }

        QRomLog.d(TAG, "整数：" + mIntStr + ",小数：" + mDecimalStr);
        // Triggers onDraw so the new text is drawn on the next frame.
        invalidate();
    }

}
