/*
 * Draws a filled circular spinner whose size and color come from layout attributes, and animates
 * it with a SpinnerViewAnimator. Each animator update calls postInvalidate. onDraw then reads the
 * animator's angle and alpha to paint a pie wedge over a full disc. startAngleAnimate shows the
 * view and starts the animator only when it is idle. The end callback hides the view with GONE
 * once a stop finishes.
 */
package com.tencent.tws.devicemanager.music.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

public class SpinnerView extends View {

    private static final String TAG = "SpinnerView";

    private int mRadius;

    private int mDiameter;

    private int mColor;

    private Paint mRenderPaint;

    private final RectF mArcRect = new RectF();

    private SpinnerViewAnimator mAnimator;

    /**
     * -90 degrees starts the wedge at the top of the circle, because Canvas angles start at three
     * o'clock and run clockwise.
     */
    private float startAngle = -90;

    public SpinnerView(Context context) {
        super(context);
        init(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The radius defaults to 48dp converted to pixels. On a density 3.0 screen that is 144px,
     * giving a 288px diameter.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinnerView);
        try {
            mRadius = ta.getDimensionPixelSize(0,
                    (int) (getResources().getDisplayMetrics().density * 48));
            mColor = ta.getColor(1, 0x7f03a9f4);
        } finally {
            ta.recycle();
        }
        mAnimator = new SpinnerViewAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        }, SpinnerView.this);
        mAnimator.setAnimateEndCallback(new SpinnerViewAnimator.Callback() {
            @Override
            public void onAnimationEnd() {
                setVisibility(GONE);
            }
        });
        // Computed after the attributes are read, so onMeasure and the arc bounds follow the final
        // radius.
        mDiameter = mRadius * 2;
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs from the parent are ignored: the view is always a square of one
        // diameter.
        setMeasuredDimension(mDiameter, mDiameter);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // The paint and arc bounds are built on the first draw only, so later changes to mColor or
        // mDiameter would not reach them.
        if (mRenderPaint == null) {
            mRenderPaint = new Paint();
            mRenderPaint.setAntiAlias(true);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mColor);
            mArcRect.set(0, 0, mDiameter, mDiameter);
        }
        // The animator's angle is scaled to degrees. For example, 0.25 sweeps a 90 degree wedge
        // from the top.
        float angleA = mAnimator.getAngleA() * 360;
        // The alpha is half the animator's alpha: an animator alpha of 1 gives a paint alpha of
        // 127.
        mRenderPaint.setAlpha((int) (.5 * mAnimator.getAlpha() * 255));
        c.drawArc(mArcRect, startAngle, angleA, true, mRenderPaint);
        // The full disc is drawn with the same translucent paint, so the wedge area, painted
        // twice, looks darker than the rest.
        c.drawArc(mArcRect, startAngle, 360, true, mRenderPaint);
    }

    public void startAngleAnimate() {
        boolean okStart = !mAnimator.IsAnimatorPlaying();
        TwsLog.i(TAG, "startAngleAnimate okStart = " + okStart);
        if (okStart) {
            mAnimator.startAngleAnimate();
            setVisibility(VISIBLE);
        }
    }

    public void stopAngleAnimate() {
        stopAngleAnimate(null);
    }

    public void stopAngleAnimate(SpinnerViewAnimator.Callback callback) {
        if (mAnimator.IsAnimatorPlaying()) {
            mAnimator.stopAngleAnimate(callback);
        }
    }



}
