/*
 * Draws a line chart of a list of values as a smooth curve over a dashed grid, with a touch-driven
 * vertical cursor that splits the filled area under the curve into two bitmap-textured parts.
 * setData hands values to the handler, and setChartData pads them with two end points and finds
 * their range. onDraw then lays out the plot bounds, maps the values to heights once, builds the
 * cubic path, and composites the fill, the line and the cursor in separate layers. Touches map to
 * the nearest point index, which is reported through IEventCallback. An optional two-stage
 * animation first reveals the curve from left to right, then raises it from the baseline, and only
 * then shows the cursor.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tencent.tws.devicemanager.sports.R;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * 三次样条曲线,带cursor动效的图表.
 *
 */

public class CubicLineAniSlideView extends View{
    private final String TAG = "CubicLineAniSlideView";
    /**
     * Scaled copies of the line gradient and the two fill textures, built on first use at plot
     * width by mViewBottom height and reused while not recycled.
     */
    private Bitmap mDataLineBmp;
    private Bitmap mDataLeftBgBmp;
    private Bitmap mDataRightBgBmp;
    private Handler mMainHandler;

    // Line Chart draw
    private DrawFilter mDrawFilter;
    /**
     * Number of dashed grid lines drawn above the baseline in drawXAxis; the top one lands on
     * mViewTop.
     */
    private final int MAX_ZONE_COLUMN = 5;
    private int mWidth;
    private int mHeight;
    private int mTextSize;
    private int mTextHeight;
    private int mErrorTipsTextSize;
    private int mMarkLineWidth;
    private int mDataLineWidth;
    private int mMarginLeftRight;
    private int mTextColor;
    private int mMarkLineColor;
    private int mCursorLineColor;
    /**
     * Pixel width of the sample label measured in initDrawData; drawYAxis uses it to place the
     * right-hand label.
     */
    private int mIndexTextWidth;

    private Paint mTextPaint;
    private Paint mMarkLinePaint;
    private Paint mDataLinePaint;
    private Paint mCursorLinePaint;
    /**
     * Scratch path shared by the axis, grid and cursor drawing; each user resets it after drawing.
     */
    private Path mXYAxisPath = new Path();
    /**
     * The curve built by calculateCubicPath, used both as the fill shape and as the stroked line.
     */
    private Path mCubicPath = new Path();

    private IEventCallback mEventCallback;

    private Rect mOriginStreamerRect;
    /**
     * Plot bounds, recomputed on every onDraw by drawXAxis from the view size and text height;
     * touch handling reads them too.
     */
    private float mViewTop;
    private float mViewBottom;
    private float mViewMiddle;
    private float mViewLeft;
    private float mViewRight;

    /**
     * Animation fractions from 0 to 1: mPhaseX sets how many points the curve reaches, and mPhaseY
     * scales every height from the baseline.
     */
    private float mPhaseX = 1.0f;
    private float mPhaseY = 1.0f;
    private boolean isAnimationXYEnded = false;
    /**
     * Horizontal distance between adjacent points, set in calculateCubicPath.
     */
    private float mXSection;
    /**
     * Range of the values, found in setChartData; the maximum is multiplied by 1.2 before the
     * values are mapped to heights.
     */
    private float mMaxInSpeedTime;
    private float mMinInSpeedTime;
    private boolean mIsDataError = false;

    // Data
    private int mShowCursorIndex;
    private ArrayList<Float> mYList = new ArrayList<>();
    private ArrayList<Float> mXList = new ArrayList<>();
    private float[] mAnimationYValue = {0f, 85f, 41f, 23f, 80f, 57f, 81f, 54f, 115f, 27f, 60f, 0f};
    private double[] mAnimationYValue2 = {0,26,22,22,37,50210,92,37,23,19,20,22,24,34,30,28,23,24841,14906,177,62467,1140,1774,2648,54197,157,825,0};
    private float[] mAnimationYValue3 = {0f, 0f, 0f, 0f, 0f, 0f, 10f, 0f, 0f, 0f, 0f, 0f};
    private boolean isDataSetted = false;
    /**
     * Number printed with two decimals under the right edge of the plot; set from the xData
     * argument of setData.
     */
    private float mMaxXValue = 4.16f;

    public CubicLineAniSlideView(Context context) {
        super(context);
        init(context);
    }

    public CubicLineAniSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CubicLineAniSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Renders through a software layer, so the saveLayer and SRC_IN compositing in onDraw run on a
     * software canvas. The Handler takes the looper of the thread that builds the view, and
     * setData later runs its work there.
     */
    private void init(Context c) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMainHandler = new Handler();
        initDrawData();
    }

    /**
     * Listener for touches: onEventDownUp gets true on press and false on release, and
     * onEventMarkChanged gets the new cursor index each time the cursor moves to another point.
     */
    public interface IEventCallback {
        void onEventDownUp(boolean isDown);
        void onEventMarkChanged(int curMarkIndex);
    }

    public void setEventCallback(IEventCallback callback) {
        mEventCallback = callback;
    }


    //LineChart start.
    private float getPhaseY(){
        return mPhaseY;
    }
    private void setPhaseY(float p){
        mPhaseY = p;
    }

    private float getPhaseX() {
        return mPhaseX;
    }

    private void setPhaseX(float p) {
        mPhaseX = p;
    }

    private boolean getAnimationXYEndedFlag() {
        return isAnimationXYEnded;
    }

    /**
     * Reads sizes and colors from resources and prepares the paints. The measured size of a sample
     * label sets mTextHeight, which drives the vertical margins in drawXAxis, and mIndexTextWidth,
     * which places the right-hand label.
     */
    private void initDrawData() {
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        mTextSize = getResources().getDimensionPixelSize(R.dimen.detail_in_textsize);
        mErrorTipsTextSize = getResources().getDimensionPixelSize(R.dimen.detail_error_tips_textsize);
        mMarkLineWidth = getResources().getDimensionPixelSize(R.dimen.detail_markline_width);
        mDataLineWidth = getResources().getDimensionPixelSize(R.dimen.main_out_dataline_width);
        mMarginLeftRight = getResources().getDimensionPixelSize(R.dimen.detail_in_margin_leftright);
        mTextColor = getResources().getColor(R.color.in_index_color);
        mMarkLineColor = getResources().getColor(R.color.in_markline_color);
        mCursorLineColor = getResources().getColor(R.color.in_cursorline_color);

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        Rect bounds = new Rect();
        String mIndexTextStr = "4.16" + getResources().getString(R.string.kilometre);
        mTextPaint.getTextBounds(mIndexTextStr, 0, mIndexTextStr.length(), bounds);
        mIndexTextWidth = bounds.width();
        mTextHeight = bounds.height();

        mMarkLinePaint = new Paint();
        mMarkLinePaint.setStrokeWidth(mMarkLineWidth);
        mMarkLinePaint.setStyle(Paint.Style.STROKE);

        mDataLinePaint = new Paint();
        mDataLinePaint.setStrokeWidth(mDataLineWidth);

        mCursorLinePaint = new Paint();
        mCursorLinePaint.setStrokeWidth(mDataLineWidth);
        mCursorLinePaint.setStyle(Paint.Style.STROKE);
        mCursorLinePaint.setColor(mCursorLineColor);
    }


    /**
     * Keeps the size for the layout done in drawXAxis and for the layer bounds in onDraw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
    }

    /**
     * Always returns true, so the view keeps receiving the rest of the gesture after the press;
     * ACTION_DOWN reports the press and then moves the cursor to the touched point.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mEventCallback != null) mEventCallback.onEventDownUp(true);
                // fall through: a press also moves the cursor
            case MotionEvent.ACTION_MOVE:
                checkCursorIndex(x);
                break;
            case MotionEvent.ACTION_UP:
                if (mEventCallback != null) mEventCallback.onEventDownUp(false);
                break;
        }
        return true;
    }

    /**
     * Maps a touch x to the nearest point: left of the plot gives 0, right of it gives the last
     * index, and otherwise the offset is divided by the point spacing and rounded. For example,
     * with spacing 50 and a touch 130 px inside, b = 2 and the rest is 30, which is over 25, so
     * the index is 3. The callback and the redraw happen only when the index changes.
     */
    private void checkCursorIndex(float x) {
        int ss = -1;
        float s = x - mViewLeft;
        if(s < 0) {
            ss = 0;
        }else if(x > mViewRight) {
            ss = mXList != null ? mXList.size() - 1 : 0;
        }else {
            int b = (int) (s / mXSection);
            float f = s - b * mXSection;
            if (f > mXSection / 2f)
                ss = b + 1;
            else
                ss = b;
        }

        if(mShowCursorIndex != ss) {
            mShowCursorIndex = ss;
            if (mEventCallback != null) {
                mEventCallback.onEventMarkChanged(mShowCursorIndex);
            }
            invalidate();
        }
    }

    /**
     * Draws in a fixed order. The grid comes first, since drawXAxis also computes the plot bounds
     * that everything else uses. The labels follow, and they stop drawing with an error tip when
     * the data is empty. The curve comes last: its layers are clipped to the plot area and
     * composed one after another, first the textured fill, then the gradient line over it, then
     * the cursor.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);
        drawXAxis(canvas);
        if (!isDataSetted ) {
            TwsLog.d(TAG, "Run_log- onDraw no data setted.");
            return;
        }
        if( !drawYAxis(canvas) )
            return;
        calculateCubicPath();
        int saveLineCountClip = canvas.save();
        RectF rectClip = new RectF(mViewLeft, 0, mViewRight, mViewBottom);
        canvas.clipRect(rectClip);
        // Each saveLayer gives its part a separate offscreen layer, so the SRC_IN bitmaps tint
        // only the pixels of that part's own path and not what is already drawn below.
        int saveLineCountBg = canvas.saveLayer( 0, 0, mWidth, mHeight, mDataLinePaint, Canvas.ALL_SAVE_FLAG);
        drawLRLineBackground(canvas);
        canvas.restoreToCount(saveLineCountBg);
        int saveLineCountData = canvas.saveLayer( 0, 0, mWidth, mHeight, mDataLinePaint, Canvas.ALL_SAVE_FLAG);
        drawLineCubic(canvas);
        canvas.restoreToCount(saveLineCountData);
        int saveLineCountCursor = canvas.saveLayer( 0, 0, mWidth, mHeight, mCursorLinePaint, Canvas.ALL_SAVE_FLAG);
        drawCursor(canvas);
        canvas.restoreToCount(saveLineCountCursor);
        canvas.restoreToCount(saveLineCountClip);
    }

    /**
     * Draws a vertical line at the cursor point, from the baseline to the top of the view, but
     * only once the animation has finished or was skipped.
     */
    private void drawCursor(Canvas c) {
        if(!getAnimationXYEndedFlag())
            return;
        int size = mXList.size();
        if(mShowCursorIndex < 0 || mShowCursorIndex >= size)
            return;
        float x =  mXList.get(mShowCursorIndex);
        mXYAxisPath.reset();
        mXYAxisPath.moveTo(x, mViewBottom);
        mXYAxisPath.lineTo(x, 0);
        c.drawPath(mXYAxisPath, mCursorLinePaint);
        mXYAxisPath.reset();
    }

    /**
     * Sets the plot bounds from the current size, leaving two text heights above the top and one
     * and a half below the baseline for the labels. It then draws a solid baseline and five dashed
     * lines spaced evenly up to mViewTop; for example, with mViewTop 40 and mViewBottom 240 each
     * step is 40, giving lines at 200, 160, 120, 80 and 40.
     */
    private void drawXAxis(Canvas c) {
        //X Axis.
        mViewTop = mTextHeight * 2;
        mViewBottom = mHeight - mTextHeight * 1.5f;
        mViewLeft = mMarginLeftRight;
        mViewRight = mWidth - mMarginLeftRight;
        mViewMiddle = mViewTop + ((mViewBottom - mViewTop) / 2);

        mMarkLinePaint.setColor(mMarkLineColor);
        mXYAxisPath.reset();
        mXYAxisPath.moveTo(mViewLeft, mViewBottom);
        mXYAxisPath.lineTo(mViewRight, mViewBottom);
        c.drawPath(mXYAxisPath, mMarkLinePaint);
        mXYAxisPath.reset();
        // The dash effect stays on the shared mark paint; drawYAxis clears it again before drawing
        // the solid edge lines.
        mMarkLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5, 5, 5}, 1));
        float vYZone = (mViewBottom - mViewTop) / ((float) MAX_ZONE_COLUMN);
        for (int i = 1; i < MAX_ZONE_COLUMN + 1; i++) {
            float yPosition = mViewBottom - (i * vYZone);
            mXYAxisPath.moveTo(mViewLeft , yPosition);
            mXYAxisPath.lineTo(mViewRight , yPosition);
        }
        c.drawPath(mXYAxisPath, mMarkLinePaint);
        mXYAxisPath.reset();
    }

    /**
     * When setChartData found no data, draws only a centered error tip and returns false, which
     * makes onDraw skip the curve. Otherwise it draws solid vertical lines at both plot edges,
     * from the baseline to the top of the view, and the labels under them: zero on the left and
     * mMaxXValue on the right.
     */
    private boolean drawYAxis(Canvas c) {
        boolean isDrew = true;
        String strText = "";
        Rect boundsText = new Rect();
        if(mIsDataError) {
            // The error tip uses its own text size; the normal path below switches back to
            // mTextSize.
            mTextPaint.setTextSize(mErrorTipsTextSize);
            strText = getResources().getString(R.string.data_error_tips);
            mTextPaint.getTextBounds(strText, 0, strText.length(), boundsText);
            float errX = (mWidth-boundsText.width())/2;
            float errY = mViewMiddle - boundsText.height()/2;
            c.drawText(strText, errX, errY, mTextPaint);
            isDrew = false;
            return isDrew;
        }

        //draw Y axis marker.
        float startY = 0;
        float endY = mViewBottom;
        Path mLeftTextPath = new Path();
        mMarkLinePaint.setPathEffect(null);
        mTextPaint.setTextSize(mTextSize);
        float x = mViewLeft - mMarkLineWidth / 2;
        mXYAxisPath.reset();
        mXYAxisPath.moveTo(x, endY);
        mXYAxisPath.lineTo(x, startY);
        c.drawPath(mXYAxisPath, mMarkLinePaint);
        mXYAxisPath.reset();

        strText = "0" + getResources().getString(R.string.kilometre);
        mTextPaint.getTextBounds(strText, 0, strText.length(), boundsText);
        float sy = mViewBottom + mTextHeight * 1.4f;
        float sx = mViewLeft - boundsText.width() / 4;
        c.drawText(strText, sx, sy, mTextPaint);

        x = mViewRight - mMarkLineWidth / 2;
        mXYAxisPath.moveTo(x, endY);
        mXYAxisPath.lineTo(x, startY);
        c.drawPath(mXYAxisPath, mMarkLinePaint);
        mXYAxisPath.reset();
        sy = mViewBottom + mTextHeight * 1.4f;
        strText = String.format("%.2f", mMaxXValue) + getResources().getString(R.string.kilometre);
        // The right label is placed by the width of the sample label measured at start, not of the
        // text being drawn, so it begins 0.8 of that width left of the edge.
        sx =  mViewRight - mIndexTextWidth*0.8f;
        c.drawText(strText, sx, sy, mTextPaint);
        return isDrew;
    }

    /**
     * Converts a height above the baseline into a screen y. Heights are scaled by phaseY, so
     * phaseY 0 puts every point on the baseline. Half the line width is taken off so the stroke
     * stays above the baseline. Negative heights, which control points can reach near the ends,
     * are clamped to the baseline.
     */
    private float transValueToPix(float val, float phaseY) {
        if(val < 0)
            val = 0;
        return (mViewBottom - val * phaseY) - mDataLineWidth / 2;
    }

    /**
     * Builds mCubicPath from the mapped heights. Points are spread evenly across the plot, and
     * phaseX sets how many are joined through range = ceil(n * phaseX). Each segment runs from
     * point j - 1 to j, with control points pushed out by 0.2 times the difference between the
     * neighbors on either side, which gives a smooth curve through every point.
     */
    private void calculateCubicPath() {
        float vYZoneMax = mViewBottom - mViewTop;
        // transformDataToPix overwrites the list in place, so it runs only once per data set;
        // setChartData clears the flag.
        if( !isTransData ) {
            if (!transformDataToPix(mYList, vYZoneMax)) return;
            isTransData = true;
        }

        // setChartData always adds two points, so the list has at least three entries here and the
        // divisor is at least 2.
        mXSection =  (mViewRight - mViewLeft)/(mYList.size()-1);
        mXList.clear();
        for (int k = 0; k < mYList.size(); k++) {
            float x = mViewLeft + (k * mXSection);
            mXList.add(k, x);
        }

        float phaseX = getPhaseX();
        float phaseY = getPhaseY();
        float intensity = 0.2f;
        int minx = 0;
        int maxx = mYList.size();
        // For example, with n = 10 and phaseX 0.45, range = ceil(4.5) = 5, so the loop joins
        // points up to 4; the final segment to the last point is added only when range reaches n.
        int range = (int) Math.ceil((maxx - minx) * phaseX + minx);

        mCubicPath.reset();
        if( range - minx >= 2) {
            int toex = range;
            int minxm1 = minx;
            int minxm2 = minx;
            int minxP1 = minx + 1;
            float cpx = mYList.get(0) * phaseY;
            // calculate the line for once
            mCubicPath.moveTo(mXList.get(minx), transValueToPix(mYList.get(minx), phaseY));
            // For the first point both neighbors are index 0, so this first segment starts and
            // ends at point 0 and only opens the path there.
            float prevDx = (mXList.get(minx) - mXList.get(minxm1)) * intensity; // cx-1
            float prevDy = (mYList.get(minx) - mYList.get(minxm1)) * intensity;
            float curDx = (mXList.get(minxP1) - mXList.get(minx)) * intensity; // cx
            float curDy = (mYList.get(minxP1) - mYList.get(minx)) * intensity;
            float c2x = mXList.get(minxm1) + prevDx;
            float c2y = transValueToPix(mYList.get(minxm1) + prevDy, phaseY);
            float c3x = mXList.get(minx) - curDx;
            float c3y = transValueToPix(mYList.get(minx) - curDy, phaseY);
            float c4x = mXList.get(minx);
            float c4y = transValueToPix(mYList.get(minx), phaseY);
            mCubicPath.cubicTo(c2x, c2y, c3x, c3y, c4x, c4y);
            // connecting the remainder lines
            int count = Math.min(toex, mYList.size() - 1);
            for (int j = minx + 1; j < count; j++) {
                minxm2 = (j == 1) ? 0 : j - 2;
                minxm1 = j - 1;
                minx = j;
                minxP1 = j + 1;
                prevDx = (mXList.get(minx) - mXList.get(minxm2)) * intensity; // cx-1
                prevDy = (mYList.get(minx) - mYList.get(minxm2)) * intensity;
                curDx = (mXList.get(minxP1) - mXList.get(minxm1)) * intensity; // cx
                curDy = (mYList.get(minxP1) - mYList.get(minxm1)) * intensity;
                c2x = mXList.get(minxm1) + prevDx;
                c2y = transValueToPix(mYList.get(minxm1) + prevDy, phaseY);
                c3x = mXList.get(minx) - curDx;
                c3y = transValueToPix(mYList.get(minx) - curDy, phaseY);
                c4x = mXList.get(minx);
                c4y = transValueToPix(mYList.get(minx), phaseY);
                mCubicPath.cubicTo(c2x, c2y, c3x, c3y, c4x, c4y);
            }

            // Joins the last point once the whole range is shown; since no point follows it, the
            // end tangent uses the last point in place of its next neighbor.
            if (range > mYList.size() - 1) {
                minxm2 = (mYList.size() >= 3) ? mYList.size() - 3 : mYList.size() - 2;
                minxm1 = mYList.size() - 2;
                minxP1 = mYList.size() - 1;
                prevDx = (mXList.get(minxP1) - mXList.get(minxm2)) * intensity; // cx-1
                prevDy = (mYList.get(minxP1) - mYList.get(minxm2)) * intensity;
                curDx = (mXList.get(minxP1) - mXList.get(minxm1)) * intensity; // cx
                curDy = (mYList.get(minxP1) - mYList.get(minxm1)) * intensity;
                c2x = mXList.get(minxm1) + prevDx;
                c2y = transValueToPix( mYList.get(minxm1) + prevDy, phaseY);
                c3x = mXList.get(minxP1) - curDx;
                c3y = transValueToPix(mYList.get(minxP1) - curDy, phaseY);
                c4x = mXList.get(minxP1);
                c4y = transValueToPix(mYList.get(minxP1), phaseY);
                mCubicPath.cubicTo(c2x, c2y, c3x, c3y, c4x, c4y);
            }
        }
    }

    /**
     * Fills the area under the curve, then paints the two textures with SRC_IN so they show only
     * inside that fill. The left texture covers the plot up to the cursor x and the right one from
     * it onward. At the first index only the right texture is drawn, and at the last only the
     * left, each at full plot width. Between those ends each texture is scaled whole into its
     * part. With an out-of-range cursor only the plain fill is left.
     */
    private void drawLRLineBackground(Canvas c) {
        if (!mCubicPath.isEmpty()) {
            mDataLinePaint.setStyle(Paint.Style.FILL);
            c.drawPath(mCubicPath, mDataLinePaint);

            if (mDataLeftBgBmp == null || mDataLeftBgBmp.isRecycled()) {
                Bitmap bmpOrigin = ((BitmapDrawable) (getResources().getDrawable(R.drawable.detailactivities_bg2))).getBitmap();
                mDataLeftBgBmp = Bitmap.createScaledBitmap(bmpOrigin, (int) (mViewRight - mViewLeft), (int) mViewBottom, true);
            }

            if (mDataRightBgBmp == null || mDataRightBgBmp.isRecycled()) {
                Bitmap bmpOrigin = ((BitmapDrawable) (getResources().getDrawable(R.drawable.detailactivities_bg1))).getBitmap();
                mDataRightBgBmp = Bitmap.createScaledBitmap(bmpOrigin, (int) (mViewRight - mViewLeft), (int) mViewBottom, true);
            }

            int length = mXList.size();
            if(mShowCursorIndex < 0 || mShowCursorIndex >= length) {
                return;
            }
            float x = mXList.get(mShowCursorIndex); //from left to Index.
            RectF leftRectDst = new RectF(mViewLeft, 0, x, mViewBottom);
            RectF rightRectDst = new RectF(x, 0, mViewRight, mViewBottom);

            PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            mDataLinePaint.setXfermode(mXfermode);
            if(mShowCursorIndex == 0) {
                c.drawBitmap(mDataRightBgBmp, mViewLeft, 0, mDataLinePaint);
            }else if(mShowCursorIndex == mXList.size() - 1) {
                c.drawBitmap(mDataLeftBgBmp, mViewLeft, 0, mDataLinePaint);
            }else {
                c.drawBitmap(mDataLeftBgBmp, null, leftRectDst, mDataLinePaint);
                c.drawBitmap(mDataRightBgBmp, null, rightRectDst, mDataLinePaint);
            }
            mDataLinePaint.setXfermode(null);
        }
    }

    /**
     * Strokes the curve, then draws the gradient bitmap with SRC_IN so the gradient colors only
     * the stroked pixels.
     */
    private void drawLineCubic(Canvas c) {
        if(!mCubicPath.isEmpty()) {
            mDataLinePaint.setStyle(Paint.Style.STROKE);
            c.drawPath(mCubicPath, mDataLinePaint);

            PorterDuffXfermode mXfermode= new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            mDataLinePaint.setXfermode(mXfermode);
            if(mDataLineBmp == null || mDataLineBmp.isRecycled() ) {
                Bitmap bmpOrigin = ((BitmapDrawable) (getResources().getDrawable(R.drawable.detailactivities_linegradient))).getBitmap();
                mDataLineBmp = Bitmap.createScaledBitmap(bmpOrigin, (int) (mViewRight - mViewLeft), (int) mViewBottom, true);
            }
            c.drawBitmap(mDataLineBmp, mViewLeft, 0, mDataLinePaint);
            mDataLinePaint.setXfermode(null);
        }
    }

    private void drawStreamer(Canvas c) {
    }

    /**
     * Set once transformDataToPix has turned mYList into heights; cleared in setChartData when new
     * data arrives.
     */
    private boolean isTransData = false;
    /**
     * Maps each value v to a height above the baseline as (1 - (v - min) / (max - min)) * vYSpace,
     * so the minimum reaches mViewTop and larger values sit lower. For example, values 5 and 10
     * give min 5 and max 12 after the 1.2 factor. Then 5 maps to the full height, 10 to 2/7 of it,
     * and the added end points at 12 to 0. Returns false on an empty list.
     */
    private boolean transformDataToPix(ArrayList<Float> list, float vYSpace) {
        if (list == null  || list.size() == 0) return false;
        float difValue = mMaxInSpeedTime - mMinInSpeedTime;
        for (int i = 0; i < list.size(); i++) {
            float yValue = list.get(i);
            float vDValue = yValue - mMinInSpeedTime;
            float vYDValue = 1 - vDValue / difValue;
            list.set(i, vYDValue * vYSpace);
        }
        return true;
    }

    /**
     * Posts the work to the handler, so the chart changes on the handler's thread after the
     * current message; the list is used by reference when the post runs.
     */
    public void setData(final ArrayList<Float> yDatas, final float xData, final boolean ifAnimation) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "Run_log- run() setData, called setChartData." );
                setChartData(yDatas,xData,ifAnimation);
            }
        });
    }

    /**
     * Stores the data and resets the cursor, then finds the value range and multiplies its maximum
     * by 1.2. The new maximum is added as the first and last point, and transformDataToPix maps it
     * to height 0, so the curve starts and ends on the baseline. A null or empty list only sets
     * the error flag, which makes drawYAxis show the tip.
     */
    private void setChartData(ArrayList<Float> yDatas, final float xData, boolean ifAnimation) {
        isDataSetted = true;
        mMaxXValue = xData;
        if (yDatas == null  || yDatas.size()==0) {
            TwsLog.d(TAG, "Run_log- setChartData data error!!");
            mIsDataError = true;
            invalidate();
        }else {
            mIsDataError = false;
            isTransData = false;
            mCubicPath.reset();
            if (mYList != yDatas) mYList.clear();
            // The caller's list is kept, not copied. The two end points added below, and the later
            // pixel transform, change the list the caller passed in. A different previous list is
            // cleared before it is replaced.
            mYList = yDatas;

            // The cursor starts on the added first point.
            mShowCursorIndex = 0;
            mMaxInSpeedTime = mYList.get(0);
            mMinInSpeedTime = mMaxInSpeedTime;
            for (int i = 0; i < mYList.size(); i++) {
                float yValue = mYList.get(i);
                if (yValue > mMaxInSpeedTime ) {
                    mMaxInSpeedTime = yValue;
                }
                if (yValue < mMinInSpeedTime ) {
                    mMinInSpeedTime = yValue;
                }
            }
            mMaxInSpeedTime = mMaxInSpeedTime * 1.2f;
            mYList.add(0, mMaxInSpeedTime); //Add Start point 0
            mYList.add(mMaxInSpeedTime); //Add End point zero.
            TwsLog.d(TAG, "Run_log- mYList.size=" +mYList.size());
            // With animation the cursor stays hidden until both stages end; without it the cursor
            // shows at once.
            if (ifAnimation)
                animationXY(725, 925);
            else
                isAnimationXYEnded = true;
        }
    }

    /**
     * Runs two stages in sequence, each with a DecelerateInterpolator of factor 2. The X animator
     * drives phaseX from 0 to 1 while phaseY is held at 0, so the curve grows from left to right
     * along the baseline. When it ends, it starts the Y animator, which raises the heights from 0
     * to 1. The end flag that lets the cursor draw is set only when the Y stage ends. Does nothing
     * below API 11.
     */
    public void animationXY(int durationMillisX,int durationMillisY){
        if(Build.VERSION.SDK_INT>=11){
            mShowCursorIndex = 0;
            isAnimationXYEnded = false;
            // Shared by both animators; it tells them apart by property name and redraws on every
            // frame.
            ValueAnimator.AnimatorUpdateListener mAniListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ("phaseY".equals(((ObjectAnimator) animation).getPropertyName()))
                        setPhaseY((Float) animation.getAnimatedValue());
                    else
                        setPhaseX((Float) animation.getAnimatedValue());
                    invalidate();
                }
            };

            TimeInterpolator timeInterpolator = new DecelerateInterpolator(2f);
            // The property names "phaseY" and "phaseX" are read back in the update listener, which
            // applies the values with setPhaseY and setPhaseX.
            final ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0.0f, 1.0f);
            animatorY.setDuration(durationMillisY);
            animatorY.addUpdateListener(mAniListener);
            animatorY.setInterpolator(timeInterpolator);
            animatorY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimationXYEnded = true;
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0.0f, 1.0f);
            animatorX.setDuration(durationMillisX);
            animatorX.addUpdateListener(mAniListener);
            animatorX.setInterpolator(timeInterpolator);
            animatorX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setPhaseY(0);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    setPhaseY(1);
                    animatorY.start();
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                }
                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorX.start();
        }
    }

    public void recycleData() {
    }

}
