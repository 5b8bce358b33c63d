/*
 * Draws a distance medal's kilometre figure as text. setThreshold caps the value at 999, formats
 * it with two decimals and splits it at the dot into an integer string and a fraction string, then
 * requests a redraw. onDraw paints both parts in black, in a bold condensed font, at positions
 * read from dimension resources and chosen by the number of integer digits, followed by a "KM"
 * label. No text is drawn until setThreshold has been called at least once.
 */
package com.tencent.tws.devicemanager.medal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import qrom.component.log.QRomLog;

public class DistanceBreakDynamicView extends View {
    private final String TAG = "DistanceBreakDynamicView";

    private Paint mPaint;
    private Bitmap mCurrBmp;
    private int mCurrColor;
    private float mX, mY;
    private int mIndex = -1;
    private int mAlpha = 0;
    private int mTextAlpha = 0;
    private int mFileListSize;
    private ArrayList<Bitmap> mBmpGroup;
    private int mLoadSize;

    private Handler mHandler;
    private MedalManager.OnShowFinshListener mOnShowFinshListener;

    /**
     * Set together with mDecimalStr by parseMedalText; drawMedalText draws nothing while either
     * one is null.
     */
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


    public DistanceBreakDynamicView(Context context) {
        super(context);
        init(context);
    }

    public DistanceBreakDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DistanceBreakDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Loads the font from the app assets and reads every text size and coordinate from
     * break_detail_dist_* dimension resources, which getDimension returns in pixels for the
     * current screen density.
     */
    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAlpha = 0;
        mIndex = 0;
        mX = 0;
        mY = 0;
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        mPaint.setTypeface(typeface);
        Resources resources = context.getResources();
        mIntTextSize = resources.getDimension(R.dimen.break_detail_dist_int_textSize);
        mInt1X = resources.getDimension(R.dimen.break_detail_dist_int_1_x);
        mInt2X = resources.getDimension(R.dimen.break_detail_dist_int_2_x);
        mInt1Y = resources.getDimension(R.dimen.break_detail_dist_int_1_y);
        mDecimalTextSize = resources.getDimension(R.dimen.break_detail_dist_decimal_textSize);
        mDecimal1X = resources.getDimension(R.dimen.break_detail_dist_decimal_1_x);
        mDecimal1Y = resources.getDimension(R.dimen.break_detail_dist_decimal_1_y);
        mDecimal2X = resources.getDimension(R.dimen.break_detail_dist_decimal_2_x);
        mUnitTextSize = resources.getDimension(R.dimen.break_detail_dist_unit_textSize);
        mUnit1X = resources.getDimension(R.dimen.break_detail_dist_unit_1_x);
        mUnit1Y = resources.getDimension(R.dimen.break_detail_dist_unit_1_y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMedalText(canvas);
    }

    public void setOnShowFinshListener(MedalManager.OnShowFinshListener onShowFinshListener) {
        mOnShowFinshListener = onShowFinshListener;
    }

    public void setColor(String color) {
        mCurrColor = Color.parseColor(color);
    }

    public void setDetailBmp(Bitmap bitmap) {
        mCurrBmp = bitmap;
    }

    public void setSplashBgGroup(ArrayList<Bitmap> bmpGroup, int loadSize, int size) {
        mBmpGroup = bmpGroup;
        mLoadSize = loadSize;
        mFileListSize = size;
    }

    public void setThreshold(float threshold) {
        parseMedalText(threshold);
    }

    /**
     * Example: 5.5 gives "5.50", split into "5" and ".50"; 12.3 gives "12" and ".30"; 1500 is
     * capped to 999 and gives "999" and ".00".
     */
    private void parseMedalText(float threshold) {
        if (threshold > 999) {
            threshold = 999f;
        }
        // Locale.US forces a dot as the decimal separator, which the indexOf below relies on. The
        // pattern always yields two fraction digits and at least one integer digit, so 0.5 becomes
        // "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
        String thresholdStr = decimalFormat.format(threshold);
        int dotIndex = thresholdStr.indexOf(".");
        mIntStr = thresholdStr.substring(0, dotIndex);
        // The fraction string keeps the dot, so the dot is drawn together with the decimal digits.
        mDecimalStr = thresholdStr.substring(dotIndex, thresholdStr.length());
        QRomLog.d(TAG, "整数：" + mIntStr + ",小数：" + mDecimalStr);
        // Schedules onDraw so the new text appears.
        invalidate();
    }

    private void drawMedalText(Canvas canvas) {
        // Clears any colour filter on the shared paint so that the text is drawn in plain black.
        mPaint.setColorFilter(null);
        mPaint.setColor(Color.BLACK);
        if (mIntStr != null && mDecimalStr != null) {
            mPaint.setTextSize(mIntTextSize);
            int medalIntTextCount = mIntStr.length();
            // One digit uses the *_1_x positions and two digits use the *_2_x positions. Three
            // digits, which is only reached at the 100–999 range, draw the integer 30 px right of
            // mInt2X and leave out the fraction.
            if (medalIntTextCount == 1) {
                canvas.drawText(mIntStr, mInt1X, mInt1Y, mPaint);
                //draw decimal
                mPaint.setTextSize(mDecimalTextSize);
                canvas.drawText(mDecimalStr, mDecimal1X, mDecimal1Y, mPaint);

            } else if (medalIntTextCount == 2) {
                canvas.drawText(mIntStr, mInt2X, mInt1Y, mPaint);
                //draw decimal
                mPaint.setTextSize(mDecimalTextSize);
                canvas.drawText(mDecimalStr, mDecimal2X, mDecimal1Y, mPaint);

            } else if (medalIntTextCount == 3) {
                canvas.drawText(mIntStr, mInt2X + 30, mInt1Y, mPaint);
            }
            //draw unit
            mPaint.setTextSize(mUnitTextSize);
            // The unit label is drawn at one fixed position whatever the digit count.
            canvas.drawText("KM", mUnit1X, mUnit1Y, mPaint);
        }
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
}
