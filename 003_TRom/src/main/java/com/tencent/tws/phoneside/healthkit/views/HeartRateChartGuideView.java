/*
 * Draws a heart-rate chart guide: onDraw lays out reference heights with calcBaseline, strokes a
 * solid line at the low reference height, then writes date labels under the chart for a week or
 * month span. setChartData supplies the DrawHeartData list and chart type that calcBaseline and
 * drawDate read, picks column geometry for that type, and can start a one-second animator whose
 * fraction, kept in scaleAnim, drives drawAnimColumn's staggered fade-in. Heights are pixels
 * measured up from the bottom of the column area (the view height minus a date strip) and become y
 * coordinates by subtracting them from that area's height. Helper methods map heart rates onto
 * those heights piecewise around the 45 and 165 reference values and centre each column in a fixed
 * slot per chart type.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class HeartRateChartGuideView extends View {

	private static final String TAG = "HeartRateChartView" + Constants.WATCHTAG;

	/**
	 * Its stroke width is set to the column width, so a vertical drawLine with this paint renders
	 * a whole bar.
	 */
	private Paint columnPaint;
	private Paint linePaint;
	private Paint mSolidLine;
	/**
	 * One reusable path; every reference line resets it before moveTo and lineTo, so successive
	 * draws never accumulate segments.
	 */
	private Path linePath;
	private Paint mTextPaint;
	private Paint mTextTodayPaint;

	// heart rate values of the reference lines
	private final static int BASE_HIGH = 165;
	/**
	 * The 120 bpm span between the two reference values is the divisor of the linear middle band
	 * when heart rates are mapped to heights.
	 */
	private final static int BASE_LOW = 45;

	/**
	 * Heights in pixels above the bottom of the column area, filled by calcBaseline; a y
	 * coordinate is getColumnViewHeight() minus one of these.
	 */
	private float mHBaseHigh = 0.0f;
	private float mHBaseLow = 0.0f;
	private float mHMax = 0.0f;
	private float mHMin = 0.0f;
	/**
	 * Data extremes from ChartUtils; they stretch the bands above 165 and below 45 so the extreme
	 * value lands exactly on mHMax or mHMin.
	 */
	private int mMaxHeart = 0;
	private int mMinHeart = 0;
	private float mTextHeight = 0.0f;
    /**
     * Floor on a drawn column's length in pixels, so a day whose minimum equals its maximum still
     * shows a visible bar.
     */
    private int mMinColumnHeight = 0;

	private ValueAnimator valueAnimator;
	/**
	 * Animator fraction from 0 to 1 read by drawAnimColumn; tmpScaleAnim keeps the previous
	 * fraction so unchanged frames skip a redraw, and isAllAnim selects the animated drawing path
	 * until the animation ends or is cancelled.
	 */
	private float scaleAnim;
	private boolean isAllAnim = false;
	private float tmpScaleAnim;

	public enum HEART_TYPE {
		WEEK, MONTH, YEAR,
	}

	private HEART_TYPE mChartType;

	private int mTypeData = 1;

	private Typeface robotoRegular;

	/**
	 * Set per chart type by calcDrawPadding; slot k is centred at columnFirstPaddingLeft +
	 * k*(columnPadding+columnWidth) + columnWidth/2, using integer halving.
	 */
	private int columnWidth;
	private int columnPadding;
	private int columnFirstPaddingLeft;

	ArrayList<DayHealth> listDayHealth;

	ArrayList<DrawHeartData> mDrawDatas;

	public HeartRateChartGuideView(Context context) {
		super(context);
		init(context);
	}

	public HeartRateChartGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HeartRateChartGuideView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * All three constructors come through here, so paints exist before setChartData touches
	 * columnPaint.
	 */
	private void init(Context context) {
		initPaint();
		mMinColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
	}

	private void initPaint() {

		// The typeface is cached under a key; the first view to need it loads the font asset
		// through the application context and registers it.
		robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
		if (robotoRegular == null) {
			robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context,
					"key_Roboto-Regular",
					"fonts/Roboto-Regular.ttf");
		}

		if (columnPaint == null) {
			columnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			columnPaint.setStyle(Paint.Style.FILL);
			columnPaint.setColor(getResources().getColor(
					R.color.pedometer_complete));
			// columnWidth is still 0 at this point; calcDrawPadding sets the real stroke width
			// once a chart type is known.
			columnPaint.setStrokeWidth(columnWidth);
		}

		if (linePaint == null) {
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setColor(getResources().getColor(
					R.color.healthkit_title_color));
			linePaint.setStrokeWidth(0.5f);
			float dashArg = getResources().getDimensionPixelSize(
					R.dimen.heart_rate_dash_path_arg);
			// Equal dash and gap lengths taken from one dimension give an evenly dashed guide
			// line.
			PathEffect effects = new DashPathEffect(new float[] { dashArg,
					dashArg }, 0);
			linePaint.setPathEffect(effects);
			// setAlpha must follow setColor, because setColor replaces the alpha channel too; 0x33
			// is about 20 percent opacity.
			linePaint.setAlpha(0x33);
		}

		mSolidLine = new Paint();
		mSolidLine.setAntiAlias(true);
		mSolidLine.setStyle(Paint.Style.STROKE);
		mSolidLine.setColor(getResources().getColor(R.color.healthkit_title_color));
		mSolidLine.setStrokeWidth(0.5f);
		mSolidLine.setAlpha(0x33);

		if (mTextPaint == null) {
			mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mTextPaint.setColor(getResources().getColor(
					R.color.healthkit_percentage_50));
			mTextPaint
					.setTextSize(getResources()
							.getDimensionPixelSize(
									R.dimen.heartrate_chart_target_text_size));
			mTextPaint.setTypeface(robotoRegular);
		}
		
		if (mTextTodayPaint == null) {
			mTextTodayPaint = new Paint();
			mTextTodayPaint.setAntiAlias(true);
			mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
			mTextTodayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size));
		}

		if (linePath == null) {
			linePath = new Path();
		}
	}

	public void setChartData(ArrayList<DrawHeartData> mDatas, HEART_TYPE chartType, boolean isAnim, int typeData) {
		this.mDrawDatas = mDatas;
		this.mChartType = chartType;
		// calcDrawPadding reads mChartType, so it has to run after that field is assigned.
		calcDrawPadding();
		mTypeData = typeData;
		isAllAnim = isAnim;
		if (isAnim) {
			initAnimation();
			// A running animation is reversed and then started again, so new data replays the fade
			// instead of continuing from the old fraction.
			if (valueAnimator.isRunning()) {
				valueAnimator.reverse();
			}
			valueAnimator.start();
		}
		
		// postInvalidate schedules the redraw and may be called from a thread other than the UI
		// thread.
		postInvalidate();
	}

	private void calcDrawPadding() {
		// Only WEEK and MONTH have dimensions here; for YEAR the column width, padding and stroke
		// width keep whatever values they held before.
		if (mChartType == HEART_TYPE.WEEK) {
			columnWidth = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_week_column_width);
			columnPadding = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_week_column_padding);
			columnFirstPaddingLeft = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_week_fisrt_column_padding_left);
			columnPaint.setStrokeWidth(columnWidth);
		} else if (mChartType == HEART_TYPE.MONTH) {
			columnWidth = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_month_column_width);
			columnPadding = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_month_column_padding);
			columnFirstPaddingLeft = getResources().getDimensionPixelSize(
					R.dimen.heartrate_chart_month_fisrt_column_padding_left);
			columnPaint.setStrokeWidth(columnWidth);
		}
	}

	private void initAnimation() {
		// The animator and its listeners are built once and reused on every later animated
		// setChartData call.
		if (this.valueAnimator == null) {
			valueAnimator = new ValueAnimator();
			valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
			valueAnimator.setDuration(1000L);
			valueAnimator.addListener(new Animator.AnimatorListener() {

				public void onAnimationEnd(Animator animation) {
					// Pinning scaleAnim to 1 leaves columns fully opaque, and clearing isAllAnim
					// sends drawColumn back to plain drawing.
					scaleAnim = 1.0F;
					isAllAnim = false;
				}

				public void onAnimationRepeat(Animator animation) {
				}

				public void onAnimationStart(Animator animation) {
				}

				public void onAnimationCancel(Animator animation) {
					scaleAnim = 1.0F;
					isAllAnim = false;
				}
			});
			valueAnimator
					.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						public void onAnimationUpdate(
								ValueAnimator animation) {
							scaleAnim = animation.getAnimatedFraction();
							// Frames whose fraction has not moved are not redrawn.
							if (scaleAnim != tmpScaleAnim) {
								postInvalidate();
							}
							tmpScaleAnim = scaleAnim;
						}
					});
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// calcBaseline must run first because the line below is placed from mHBaseLow.
		calcBaseline();
		//just draw line
	    float lineLeftX = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_line_margin_left);
	    //draw BASE_LOW
	    linePath.reset();
	    // With no minimum under 45 the line sits half a text height above the column-area bottom;
	    // with one it sits 1.5 text heights up, leaving room for the minimum label beneath.
	    linePath.moveTo(lineLeftX, getColumnViewHeight() - mHBaseLow);
	    linePath.lineTo(getWidth(), getColumnViewHeight() - mHBaseLow);
	    canvas.drawPath(linePath, mSolidLine);
	    
        drawDate(canvas);
	}

	/**
	 * Columns are confined above a date strip of fixed height at the bottom of the view, where
	 * drawDate writes its labels.
	 */
	private int getColumnViewHeight() {
		int dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
		return getHeight() - dateViewHeight;
	}
	/**
	 * Worked example with a 200 px column area and 20 px text: a maximum of 180 gives mHBaseHigh
	 * 170 and mHMax 190, otherwise mHBaseHigh is 190; a minimum of 40 gives mHBaseLow 30,
	 * otherwise 10, with mHMin 10.
	 */
	private void calcBaseline() {
		// get text height
		float textHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);
		mTextHeight = textHeight;
		mMaxHeart = ChartUtils.getMaxHeart(mDrawDatas);
		mMinHeart = ChartUtils.getMinHeart(mDrawDatas);
		if (mMaxHeart > BASE_HIGH) {
			mHBaseHigh = getColumnViewHeight() - 3*textHeight/2;
		} else {
			mHBaseHigh = getColumnViewHeight() - textHeight/2;
		}
		mHMax = getColumnViewHeight() - textHeight/2;

		if (mMinHeart > 0 && mMinHeart < BASE_LOW) {
			mHBaseLow = 3*textHeight/2;
		} else {
			mHBaseLow = textHeight/2;
		}
		mHMin = textHeight/2;

	}

    /**
     * Writes value labels at the left edge and strokes guides from lineLeftX to the right edge:
     * dashed at 165 and 105, solid at 45, plus the extreme values when they fall outside the
     * reference band.
     */
    private void drawLineAndText(Canvas canvas) {
        
        float lineLeftX = getResources().getDimensionPixelSize(
                R.dimen.heartrate_chart_target_line_margin_left);
        // mTextPaint is shared with drawDate, which centres text, so alignment and size are reset
        // before every use.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.heartrate_chart_target_text_size));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // y = base + baselineHeight
        float baselineHeight = (fm.bottom - fm.top) / 2 - fm.bottom;

        // draw MaxHeart
        if (mMaxHeart > BASE_HIGH) {
			canvas.drawText(Integer.toString(mMaxHeart), 0,
					getColumnViewHeight() - mHMax + baselineHeight, mTextPaint);
		}
        // draw BASE_HIGH
        canvas.drawText(Integer.toString(BASE_HIGH), 0, getColumnViewHeight()
                - mHBaseHigh + baselineHeight, mTextPaint);
        // draw BASE_HIGH' line
        linePath.reset();
        linePath.moveTo(lineLeftX, getColumnViewHeight() - mHBaseHigh);
        linePath.lineTo(getWidth(), getColumnViewHeight() - mHBaseHigh);
        canvas.drawPath(linePath, linePaint);

        // draw MinHeart
        if (mMinHeart > 0 && mMinHeart < BASE_LOW) {
	        canvas.drawText(Integer.toString(mMinHeart), 0, getColumnViewHeight() - mHMin + baselineHeight, mTextPaint);
        }
        // draw BASE_LOW
        canvas.drawText(Integer.toString(BASE_LOW), 0, getColumnViewHeight() - mHBaseLow + baselineHeight, mTextPaint);
        //draw BASE_LOW
        linePath.reset();
        linePath.moveTo(lineLeftX, getColumnViewHeight() - mHBaseLow);
        linePath.lineTo(getWidth(), getColumnViewHeight() - mHBaseLow);
        canvas.drawPath(linePath, mSolidLine);
        // draw 105 text
        float h105 = 60f / 120f * (mHBaseHigh - mHBaseLow) + mHBaseLow;
        canvas.drawText(Integer.toString(105), 0,
                getColumnViewHeight() - h105 + baselineHeight, mTextPaint);
        // draw 105's line
        linePath.reset();
        linePath.moveTo(lineLeftX, getColumnViewHeight() - h105);
        linePath.lineTo(getWidth(), getColumnViewHeight() - h105);
        canvas.drawPath(linePath, linePaint);

    }

	/**
	 * Maps each entry's minimum and maximum to heights and draws one vertical bar between them,
	 * animated while isAllAnim is set.
	 */
	private void drawColumn(Canvas canvas) {
		// check data is valid
		if (mDrawDatas == null || mDrawDatas.size() == 0) {
			return;
		}

		// get expect columns
		int expectColumns = 7;
		if (mChartType == HEART_TYPE.WEEK) {
			expectColumns = 7;
		} else if (mChartType == HEART_TYPE.MONTH) {
			expectColumns = 30;
		} else if (mChartType == HEART_TYPE.YEAR) {
			expectColumns = 12;
		}

		for (int i = mDrawDatas.size() - 1; i >= 0; i--) {
			DrawHeartData mData = mDrawDatas.get(i);

			// get data value
			int curMin = mData.getHeartMin();
			int curMax = mData.getHeartMax();
			
			// skip invalid data
			if (curMin <= 0 || curMax < curMin) {
				TwsLog.d(TAG, String.format("curMin=%d , curMax=%d", curMin, curMax));
				continue;
			}

			// calc column height
			float hCurMax = 0;
			if(curMax > BASE_HIGH) {
			    // Above 165 the band from mHBaseHigh to mHMax is scaled by mMaxHeart: with 170,
			    // 190, a maximum of 185 and a value of 175, the height is 170 + 20*10/20 = 180.
			    hCurMax = mHBaseHigh + (mHMax - mHBaseHigh) * (curMax - BASE_HIGH) / (mMaxHeart - BASE_HIGH);
			} else if (curMax < BASE_LOW){
                // Below 45 the band from mHBaseLow down to mHMin is scaled by mMinHeart: with 30,
                // 10, a minimum of 35 and a value of 40, the height is 30 - 20*5/10 = 20.
                hCurMax = mHBaseLow - (mHBaseLow - mHMin) * (BASE_LOW - curMax)
                        / (BASE_LOW - mMinHeart);
			} else {
				// Middle band is linear: with mHBaseHigh 190 and mHBaseLow 10, a value of 105
				// gives 180*60/120 + 10 = 100.
				hCurMax = (mHBaseHigh - mHBaseLow) * (curMax - BASE_LOW) / 120f
						+ mHBaseLow;
			}
			
			float hCurMin = 0;
			if(curMin > BASE_HIGH) {
			    hCurMin = mHBaseHigh + (mHMax - mHBaseHigh) * (curMin - BASE_HIGH) / (mMaxHeart - BASE_HIGH);
			} else if (curMin < BASE_LOW){
                hCurMin = mHBaseLow - (mHBaseLow - mHMin) * (BASE_LOW - curMin)
                        / (BASE_LOW - mMinHeart);
			} else {
			    hCurMin = (mHBaseHigh - mHBaseLow) * (curMin - BASE_LOW) / 120f
						+ mHBaseLow;
			}
			

			TwsLog.d(TAG, String.format("hCurMax=%f , hCurMin=%f", hCurMax, hCurMin));
			TwsLog.d(TAG, String.format("getHeight()=%d , mTextHeight=%f , curMin=%d ,curMax=%d, minHeart=%d , maxHeart=%d", getColumnViewHeight(), mTextHeight, curMin, curMax, mMinHeart, mMaxHeart));
            // calc draw position
			float startX = columnFirstPaddingLeft
					+ (expectColumns - 1- i) * (columnPadding + columnWidth)
					+ columnWidth / 2;
			float startY = getColumnViewHeight() - hCurMin;
			float stopX = startX;
			float stopY = getColumnViewHeight() - hCurMax;
			// A bar shorter than the floor is extended upward, keeping its bottom at the minimum
			// value.
			if(startY - stopY < mMinColumnHeight){
			    stopY = startY - mMinColumnHeight;
			}
			
			// draw
			if (isAllAnim) {
				drawAnimColumn(canvas, i, startX, startY, stopX, stopY);
			} else {
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			}
		}
	}

	/**
	 * Staggered fade by index: index 2 and up reach full alpha at fraction 0.5 (0.25 gives 127);
	 * index 1 is hidden until 0.2, where alpha is 72, and is opaque from 0.7; index 0 is hidden
	 * until 0.4, where alpha is 113, and is opaque from 0.9.
	 */
	private void drawAnimColumn(Canvas canvas, int n, float startX,
			float startY, float stopX, float stopY) {
		// fade columns in, staggered by index
		if (n >= 2) {
			if (scaleAnim <= .5) {
				columnPaint.setAlpha((int) (scaleAnim * 2.0F * 255.0F));
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			} else {
				columnPaint.setAlpha(255);
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			}
		}
		if (n == 1) {
			if (scaleAnim >= .2 && scaleAnim <= .7) {
				columnPaint.setAlpha((int) (10.0f / 7 * scaleAnim * 255.0F));
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			} else if (scaleAnim >= .7) {
				columnPaint.setAlpha(255);
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			}
		}
		if (n == 0) {
			if (scaleAnim >= .4 && scaleAnim <= .9) {
				columnPaint.setAlpha((int) (10.0f / 9 * scaleAnim * 255.0F));
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			} else if (scaleAnim >= .9) {
				columnPaint.setAlpha(255);
				canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
			}
		}
	}
	
	/**
	 * Labels sit at a fixed y inside the bottom strip; a label shows only the day of month when it
	 * falls in the same month as the label before it, and the full chart date format otherwise.
	 */
	private void drawDate(Canvas canvas) {
		//draw date
		float y = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_duide_margin_top);
		long todayMillis = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
		
		SimpleDateFormat sSdf = new SimpleDateFormat("d", Locale.getDefault());
		String dateFormat = getResources().getString(R.string.chart_dateFormat);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
		
		mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
        
        // The first label's x comes from a column-width dimension added to the left padding, not
        // from the slot formula used by the later labels.
        float x = columnFirstPaddingLeft + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
        //week
        if (mChartType == HEART_TYPE.WEEK) {
        	for (int i = 0; i < 7; i++) {
        		String curDateStr;
        		// The first slot always uses the full date format, since there is no earlier label
        		// to compare against.
        		if (i == 0) {
        			long nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7);
    				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
        		} else {
        			// Slot i uses the getnDaysAgo offset 7 - i and compares it against offset 8 -
        			// i, the date of the slot to its left.
        			long previousTime = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i + 1);
        			long nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i);
        			if (TimeUtils.getInstance().isSameMonth(previousTime, nDaysAgo)) {
        				curDateStr = sSdf.format(new Date(nDaysAgo));
        			} else {
        				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
        			}
        			x = columnFirstPaddingLeft
        					+ (columnPadding + columnWidth) * i
        					+ columnWidth / 2;
        			// The last slot replaces its date with the today string, drawn with
        			// mTextTodayPaint, whose alignment is left at the Paint default, so the text
        			// starts at x rather than being centred on it.
        			if (i == 6) {
        				curDateStr = getResources().getString(R.string.pedometer_today);
        				canvas.drawText(curDateStr, x, y, mTextTodayPaint);
        				continue;
        			}
        		}
    			canvas.drawText(curDateStr, x, y, mTextPaint);
        	}
        }

        //month
        else if (mChartType == HEART_TYPE.MONTH) {
			// Month labels go to slots 0, 6, 12, 18 and 24 with offsets 30, 24, 18, 12 and 6, and
			// the today label goes to slot 29.
			long nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 30);
			String curDateStr = simpleDateFormat.format(new Date(nDaysAgo));

			canvas.drawText(curDateStr, x, y, mTextPaint);
        	
			// Each later label is compared with the previous label's time to decide between
			// day-only and full formatting.
			long previousTime = nDaysAgo;
			nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 24);
			if (TimeUtils.getInstance().isSameMonth(previousTime, nDaysAgo)) {
				curDateStr = sSdf.format(new Date(nDaysAgo));
			} else {
				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
			}
			x = columnFirstPaddingLeft
					+ (columnPadding + columnWidth) * 6
					+ columnWidth / 2;
			canvas.drawText(curDateStr, x, y, mTextPaint);
			
			
			previousTime = nDaysAgo;
			nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 18);
			if (TimeUtils.getInstance().isSameMonth(previousTime, nDaysAgo)) {
				curDateStr = sSdf.format(new Date(nDaysAgo));
			} else {
				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
			}
			x = columnFirstPaddingLeft
					+ (columnPadding + columnWidth) * 12
					+ columnWidth / 2;
			canvas.drawText(curDateStr, x, y, mTextPaint);
			
			
			previousTime = nDaysAgo;
			nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 12);
			if (TimeUtils.getInstance().isSameMonth(previousTime, nDaysAgo)) {
				curDateStr = sSdf.format(new Date(nDaysAgo));
			} else {
				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
			}
			x = columnFirstPaddingLeft
					+ (columnPadding + columnWidth) * 18
					+ columnWidth / 2;
			canvas.drawText(curDateStr, x, y, mTextPaint);
			
			
			previousTime = nDaysAgo;
			nDaysAgo = TimeUtils.getInstance().getnDaysAgo(todayMillis, 6);
			if (TimeUtils.getInstance().isSameMonth(previousTime, nDaysAgo)) {
				curDateStr = sSdf.format(new Date(nDaysAgo));
			} else {
				curDateStr = simpleDateFormat.format(new Date(nDaysAgo));
			}
			x = columnFirstPaddingLeft
					+ (columnPadding + columnWidth) * 24
					+ columnWidth / 2;
			canvas.drawText(curDateStr, x, y, mTextPaint);
			
			String curDateStr1;
			curDateStr1 = getResources().getString(R.string.pedometer_today);
			x = columnFirstPaddingLeft
					+ (columnPadding + columnWidth) * 29
					+ columnWidth / 2;
			canvas.drawText(curDateStr1, x, y, mTextTodayPaint);

        }
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int minimumWidth = getSuggestedMinimumWidth();
		int minimumHeight = getSuggestedMinimumHeight();

		int finalW = resolveMeasured(widthMeasureSpec, minimumWidth);
		int finalH = resolveMeasured(heightMeasureSpec, minimumHeight);

		setMeasuredDimension(finalW, finalH);
	}

	/**
	 * UNSPECIFIED takes the desired size, AT_MOST the smaller of the limit and the desired size,
	 * and EXACTLY or any other mode the given size.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int result = 0;
		int size = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.UNSPECIFIED:
			result = desired;
			break;
		case MeasureSpec.AT_MOST:
			// The desired size is the suggested minimum, so under AT_MOST a limit of 500 with a
			// minimum of 0 measures 0.
			result = Math.min(size, desired);
			break;
		case MeasureSpec.EXACTLY:
		default:
			result = size;
		}
		return result;
	}
}
