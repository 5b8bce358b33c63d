/*
 * Draws a bar chart of per-day sport durations, with 7 columns in WEEK mode or 30 in MONTH mode,
 * as a custom View. setChartData stores the list, computes the chart maximum and can start a
 * one-second animator; onSizeChanged fixes the vertical geometry, and each onDraw first recomputes
 * the horizontal layout in calcProperty. With no data, onDraw draws only guide lines, the target
 * label and dates. Otherwise it draws the dashed target line, the columns (index 0 rightmost,
 * under a value bubble) and the date labels, which run left to right and end with today. Animation
 * frames read mAnimScale, written by the animator's listeners.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawSportData;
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

/**
 * 运动时长柱状图
 */
public class SportDataChartView extends View {

	private static final String TAG = "PedometerChartView" + Constants.WATCHTAG;
	/**
	 * Duration a column must reach to count as complete; also the text on the target line and one
	 * input to the chart maximum in setChartData.
	 */
	private static final int TARGET_VALUE = 30;

	/**
	 * calcProperty and drawDate have branches only for WEEK and MONTH, so YEAR keeps the column
	 * count and width from the last computed layout (zero if none).
	 */
	public enum CHART_TYPE {
		WEEK, MONTH, YEAR
	}

	/**
	 * While true, drawColumn routes every column through drawAnimColumn; the animator's end and
	 * cancel callbacks set it back to false.
	 */
	private boolean mPlayAnim = false;
	// 计步目标
	private int mStepTarget = 30;
	// 图表类型
	private CHART_TYPE mChartType = CHART_TYPE.WEEK;
	// 画柱状图
	private Paint columnPaint;
	/**
	 * Used only for animated frames, whose alpha is rewritten per column; finished columns go
	 * through columnPaint in drawResultColumn.
	 */
	private Paint mColumnAnimPaint;
	// 画线
	private Paint mLinePaint;
	// 画实线
	private Paint mSolidLine;
	// 画数字
	private Paint mTextPaint;
	// 画今日文字
	private Paint mTextTodayPaint;
	// 画今日运动数字
	private Paint mTextTodaySportPaint;
	// 文本高度
	private float textHeight;

	/**
	 * Index 0 is drawn as the rightmost column and carries the bubble; entries beyond mColumnNum
	 * are not drawn, and columns without an entry are drawn as zero.
	 */
	private ArrayList<DrawSportData> mDrawDatas;
	// x轴文字大小
	private int mTextSize;
	// 没有数据目标值的颜色
	private int mNotStepColor;
	// 有数据，但未达成目标值的颜色
	private int mNotCompleteColor;
	// 有数据，且达成目标值的颜色
	private int mCompleteColor;
	// 文字颜色
	private int mTextColor;
	// 浅色文字颜色
	private int mTextColorLight;
	// 柱状图底部y坐标
	private float mColumnViewBottom;
	// 柱状图的最大值的y纵坐标
	private float mStepMaxY;
	// 柱状图顶部y坐标
	private float mColumnViewTop;

	/**
	 * Pixel height for a value equal to mStepMax; set in onSizeChanged as mColumnViewBottom minus
	 * mColumnViewTop.
	 */
	private float mColumnMaxHeight;
	/**
	 * Lower bound for every column height and for the target line's distance above the bottom
	 * line, so zero-valued days still show a stub.
	 */
	private float mColumnMinHeight;
	// 日期文字高度（x轴）
	private int mDateViewHeight;
	// 最大值
	private int mStepMax;
	// 没数据的水平线路径X轴的Padding
	private int mNoRecordLinePadding;
	// 动画播放系数
	private float mAnimScale;
	/**
	 * Last fraction seen by the update listener, so invalidate is skipped when a frame repeats the
	 * same fraction.
	 */
	private float mTmpAnimScale;
	// 动画
	private ValueAnimator mAnimator;
	// 柱子数量
	private int mColumnNum;
	// 柱子宽度
	private int mColumnWidth;
	// 柱子间距
	private int mColumnPadding;
	// 目标值横线左右间距
	private int mTargetLinePadding;
	// 目标值横线右边间距
	private int mTargetLinePaddingRight;
	// 目标值文字右边间距
	private int mTargetTextPaddingRight;
	// 日期文字的y坐标
	private float mDateViewTop;

	/**
	 * Shared by every line draw and reset before each one.
	 */
	private Path path;

	/**
	 * Bubble drawn above column 0; its height is also reserved above the tallest column in
	 * onSizeChanged.
	 */
	private Bitmap mCursorBg;
	private boolean mShowToday;
	int imgwidth, imgheight;
	private Typeface robotoRegular;

	/**
	 * Every constructor calls init, so paints, dimensions and the bitmap size exist before the
	 * first onSizeChanged or onDraw.
	 */
	public SportDataChartView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SportDataChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SportDataChartView(Context context) {
		super(context);
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int minw = getSuggestedMinimumWidth();
		final int minh = getSuggestedMinimumHeight();
		// Without an exact size from the parent, the view asks only for its suggested minimum
		// (minWidth/minHeight or background size).
		int w = resolveMeasured(widthMeasureSpec, minw);
		int h = resolveMeasured(heightMeasureSpec, minh);
		setMeasuredDimension(w, h);
	}

	/**
	 * EXACTLY (the default branch) takes the spec size, AT_MOST caps the desired size at it, e.g.
	 * min(500, 300) = 300, and UNSPECIFIED returns desired unchanged.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int result = 0;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
			case MeasureSpec.UNSPECIFIED:
				result = desired;
				break;
			case MeasureSpec.AT_MOST:
				result = Math.min(specSize, desired);
				break;
			default:
				result = specSize;
		}
		return result;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Leaves half a text height plus the bubble height free above the columns, so a
		// full-height column 0 still has room for its bubble; e.g. text 36 and bubble 50 give a
		// top of 18 + 50 = 68.
		mColumnViewTop = mTextSize / 2 + imgheight;
		// With height 600 and a date strip of 60, the bottom is 540 and, with the top above,
		// mColumnMaxHeight is 472.
		mColumnViewBottom = getColumnViewHeight();

		mStepMaxY = mColumnViewTop;
		mColumnMaxHeight = mColumnViewBottom - mColumnViewTop;

	}

	private void init(Context context) {

		// Reuses a cached Roboto typeface and loads it from assets into the cache only on the
		// first miss.
		robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
		if (robotoRegular == null) {
			robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular",
				"fonts/Roboto-Regular.ttf");
		}

		columnPaint = new Paint();
		columnPaint.setAntiAlias(true);
		columnPaint.setStyle(Paint.Style.FILL);
		columnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
		// mColumnWidth is still 0 here; calcProperty sets the real stroke width before each draw,
		// since columns are drawn as lines as wide as a column.
		columnPaint.setStrokeWidth(mColumnWidth);

		mColumnAnimPaint = new Paint();
		mColumnAnimPaint.setAntiAlias(true);
		mColumnAnimPaint.setStyle(Paint.Style.FILL);
		mColumnAnimPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
		mColumnAnimPaint.setStrokeWidth(mColumnWidth);

		mLinePaint = new Paint();
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
		mLinePaint.setStrokeWidth(0.5f);
		// Dash and gap have the same length, from one dimension.
		float arg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
		PathEffect effects = new DashPathEffect(new float[] { arg, arg }, 0);
		mLinePaint.setPathEffect(effects);

		mNotStepColor = getResources().getColor(R.color.sport_not_step);
		mNotCompleteColor = getResources().getColor(R.color.sport_not_complete);
		mCompleteColor = getResources().getColor(R.color.sport_complete);

		mTextColor = getResources().getColor(R.color.healthkit_title_color);
		mTextColorLight = getResources().getColor(R.color.healthkit_title_color);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
		mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
		mTextPaint.setTextSize(mTextSize);

		mSolidLine = new Paint();
		mSolidLine.setAntiAlias(true);
		mSolidLine.setStyle(Paint.Style.STROKE);
		mSolidLine.setColor(getResources().getColor(R.color.healthkit_percentage_20));
		mSolidLine.setStrokeWidth(0.5f);

		// The sample text is measured before the Roboto typeface is set, so textHeight comes from
		// the default typeface; it later centres the target label on its line.
		String text = "10000";
		Rect bounds = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), bounds);
		mTextPaint.setTypeface(robotoRegular);

		mTextTodaySportPaint = new Paint();
		mTextTodaySportPaint.setAntiAlias(true);
		mTextTodaySportPaint.setColor(0xFFFFFFFF);
		// Same dimension as above, so both today paints share the axis text size.
		mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
		mTextTodaySportPaint.setTextSize(mTextSize);

		String textData = "10000";
		Rect boundsData = new Rect();
		mTextTodaySportPaint.getTextBounds(textData, 0, text.length(), boundsData);
		mTextTodaySportPaint.setTypeface(robotoRegular);
		mTextTodayPaint = new Paint();
		mTextTodayPaint.setAntiAlias(true);
		mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
		mTextTodayPaint.setTextSize(mTextSize);

		textHeight = bounds.height();
		mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
		mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
		mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
		mTargetLinePaddingRight = getResources().getDimensionPixelSize(
			R.dimen.pedometer_chart_target_line_padding_right);
		mTargetTextPaddingRight = getResources().getDimensionPixelSize(
			R.dimen.pedometer_chart_target_text_padding_right);
		mDateViewTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);
		mTargetLinePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);
		path = new Path();
		// 背景图片
		mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
		// Cached bitmap size feeds the top reserve in onSizeChanged and the bubble placement in
		// drawColumn.
		imgheight = mCursorBg.getHeight();
		imgwidth = mCursorBg.getWidth();
	}

	/**
	 * Leaves mCursorBg null, and drawColumn draws it for column 0, so the view must not draw data
	 * afterwards; a second call would dereference null.
	 */
	public void destory() {
		if (!mCursorBg.isRecycled()) {
			mCursorBg.recycle();
		}
		mCursorBg = null;
		System.gc();
	}

	private void initAnimation() {
		// Built once and reused by later setChartData calls.
		if (mAnimator == null) {
			mAnimator = new ValueAnimator();
			// The listener reads getAnimatedFraction, which runs from 0 to 1 over the 1000 ms
			// whatever the value range, and every threshold in drawAnimColumn is on that fraction.
			mAnimator = ValueAnimator.ofFloat(0, 0.8f);
			mAnimator.setDuration(1000);
			mAnimator.addListener(new AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Resetting the scale to 1 means a later draw with mPlayAnim true would show
					// finished columns.
					mPlayAnim = false;
					mAnimScale = 1.0f;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					mPlayAnim = false;
					mAnimScale = 1.0f;
				}
			});

			mAnimator.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mAnimScale = animation.getAnimatedFraction();
					if (mAnimScale != mTmpAnimScale) {
						invalidate();
					}
					mTmpAnimScale = mAnimScale;
				}
			});

		}
	}

	/**
	 * Leaves isShowToday false.
	 */
	public void setChartData(ArrayList<DrawSportData> drawDatas, CHART_TYPE chartType, boolean isWithAnim) {
		setChartData(drawDatas, chartType, isWithAnim, false);
	}

	public void setChartData(ArrayList<DrawSportData> drawDatas, CHART_TYPE chartType, boolean isWithAnim,
		boolean isShowToday) {
		TwsLog.d(TAG, "PedometerChart setChartData");
		// Set to true whatever isShowToday holds, so column 0 always gets the bubble.
		mShowToday = true;
		mDrawDatas = drawDatas;
		mChartType = chartType;
		mStepTarget = TARGET_VALUE;
		// The maximum is derived from the data's largest duration and the target, and scales
		// column heights and the target line.
		mStepMax = ChartUtils.maxValue(ChartUtils.getMaxSportValue(mDrawDatas), mStepTarget);
		mPlayAnim = isWithAnim;
		if (mPlayAnim) {
			initAnimation();
			// A running animation is reversed and then restarted from the beginning.
			if (mAnimator.isRunning()) {
				mAnimator.reverse();
			}
			mAnimator.start();
		}
		invalidate();
	}

	/**
	 * Spreads the columns evenly between the two side paddings; e.g. width 1080, padding 40,
	 * column width 40 in WEEK mode gives (1080 − 80 − 280) / 6 = 120 px between columns, with
	 * integer division dropping any remainder.
	 */
	private void calcProperty() {
		if (mChartType == CHART_TYPE.WEEK) {
			mColumnNum = 7;
			mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
			mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
			if (columnPaint != null) {
				columnPaint.setStrokeWidth(mColumnWidth);
			}
			if (mColumnAnimPaint != null) {
				mColumnAnimPaint.setStrokeWidth(mColumnWidth);
			}
		} else if (mChartType == CHART_TYPE.MONTH) {
			mColumnNum = 30;
			mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
			mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
			if (columnPaint != null) {
				columnPaint.setStrokeWidth(mColumnWidth);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Layout depends on the current width and chart type, so it is recomputed on every frame.
		calcProperty();
		if (null == mDrawDatas || mDrawDatas.size() == 0) {
			// Empty state: a dashed line at the top and a solid line at the bottom, each inset
			// half a text height, the target label left of them, and the dates.
			float startX = mNoRecordLinePadding;
			float stopX = getWidth() - mNoRecordLinePadding;
			float startY = mTextSize / 2;
			float stopY = getColumnViewHeight() - mTextSize / 2;

			path.reset();
			path.moveTo(startX, startY);
			path.lineTo(stopX, startY);
			canvas.drawPath(path, mLinePaint);

			path.reset();
			path.moveTo(startX, stopY);
			path.lineTo(stopX, stopY);
			canvas.drawPath(path, mSolidLine);

			String text = String.valueOf(TARGET_VALUE);
			mTextPaint.setTextAlign(Align.RIGHT);
			// Right-aligned so the label ends 5 px left of the lines.
			canvas.drawText(text, startX - 5, 10 + startY, mTextPaint);
			drawDate(canvas);
		} else {

			drawLineAndText(canvas);

			drawColumn(canvas);

			drawDate(canvas);
		}
		TwsLog.d(TAG, "PedometerChart onDraw finish");
	}

	// 柱状图中每个柱子底部y坐标
	private int getColumnViewHeight() {
		// Y of every column's base: the view height minus the date strip.
		return getHeight() - mDateViewHeight;
	}

	/**
	 * Description : 绘制目标虚线、底部实线和目标值文字
	 * 
	 * @param canvas
	 * @return void
	 */
	private void drawLineAndText(Canvas canvas) {
		// 画目标虚线 start
		float startXLine = getWidth() - mTargetLinePadding;
		float startYLine;
		// Places the target proportionally between top and bottom; e.g. max 60, target 30, top 68,
		// max height 472 gives 68 + 472 × 30 / 60 = 304. If the target is not below the max it
		// sits at the top.
		if (mStepTarget < mStepMax) {
			startYLine = mStepMaxY + mColumnMaxHeight * (mStepMax - mStepTarget) / mStepMax;
		} else {
			startYLine = mStepMaxY;
		}
		// Keeps the line at least one minimum column height above the bottom line.
		if (startYLine > mColumnViewBottom - mColumnMinHeight) {
			startYLine = mColumnViewBottom - mColumnMinHeight;
		}
		float stopXLine = mTargetLinePadding;

		path.reset();
		path.moveTo(startXLine, startYLine);
		path.lineTo(stopXLine, startYLine);
		canvas.drawPath(path, mLinePaint);

		String text = String.valueOf(TARGET_VALUE);
		mTextPaint.setTextAlign(Align.RIGHT);
		float dTextX;
		// All three branches give the same x, so the label ends 10 px left of the line's left end.
		if (mChartType == CHART_TYPE.WEEK) {
			dTextX = stopXLine;
		} else if (mChartType == CHART_TYPE.MONTH) {
			dTextX = stopXLine;
		} else {
			dTextX = stopXLine;
		}
		// Adding half the text height to the baseline centres the digits vertically on the line.
		canvas.drawText(text, dTextX - 10, textHeight / 2 + startYLine, mTextPaint);
		// 画目标虚线 end

		// 画底部实线
		float startXSolid;
		float stopXSolid;
		// The bottom line spans the same x range as the target line in every mode.
		if (mChartType == CHART_TYPE.WEEK) {
			startXSolid = startXLine;
			stopXSolid = stopXLine;
		} else if (mChartType == CHART_TYPE.MONTH) {
			startXSolid = startXLine;
			stopXSolid = stopXLine;
		} else {
			startXSolid = startXLine;
			stopXSolid = stopXLine;
		}

		path.reset();
		path.moveTo(startXSolid, mColumnViewBottom);
		path.lineTo(stopXSolid, mColumnViewBottom);
		canvas.drawPath(path, mSolidLine);
	}

	/**
	 * Description : 绘制柱状图
	 * 
	 * @param canvas
	 * @return void
	 */
	private void drawColumn(Canvas canvas) {

		int stepValue;
		boolean isCompleteTarget;

		int color;
		float columnHeight;

		float startX;
		float stopX;
		float startY = mColumnViewBottom;
		float stopY;

		// Loops over layout slots, not data, so a short list is padded with zero columns.
		for (int i = 0; i < mColumnNum; i++) {
			DrawSportData pedometerData;
			if (i < mDrawDatas.size()) {
				pedometerData = mDrawDatas.get(i);
				stepValue = pedometerData.getSportDuration();

				// Completion uses the raw duration against the fixed target, not mStepTarget.
				if (stepValue >= TARGET_VALUE) {
					isCompleteTarget = true;
				} else {
					isCompleteTarget = false;
				}
			} else {
				stepValue = 0;
				isCompleteTarget = false;
			}

			// Negative durations are clamped to zero and coloured like days with no data.
			if (stepValue <= 0) {
				stepValue = 0;
				color = mNotStepColor;
			} else if (isCompleteTarget) {
				color = mCompleteColor;
			} else {
				color = mNotCompleteColor;
			}

			// Float division; e.g. value 45, max 60, max height 472 gives 354 px.
			columnHeight = (float)mColumnMaxHeight * stepValue / (float)mStepMax;

			// Zero and very small values are raised to the minimum stub height.
			if (columnHeight < mColumnMinHeight) {
				columnHeight = mColumnMinHeight;
			}

			stopY = mColumnViewBottom - columnHeight;

			// Counts from the right edge; with width 1080, padding 40, column width 40 and gap
			// 120, column 0 centres at 1020 and column 1 at 860.
			startX = (getWidth() - mTargetLinePadding) - (mColumnPadding + mColumnWidth) * i - mColumnWidth / 2;
			stopX = startX;
			TwsLog.d(TAG, "stepValue:" + stepValue + " columnHeight:" + columnHeight + " columnStopY:" + stopY
				+ " columnStartY:" + startY + " columnX:" + startX);
			// 绘制柱形图
			if (mPlayAnim) {
				drawAnimColumn(canvas, i, startX, startY, stopX, columnHeight, color, isCompleteTarget);
			} else {
				drawResultColumn(canvas, startX, stopX, startY, stopY, color);
			}

			// stopY is the column's final top, so during animation the bubble already sits at the
			// final height while the column grows.
			if (mShowToday && (i == 0)) {
				Rect bounds = new Rect();

				String text;
				// A default Paint used both to draw the bitmap and for the font metrics of the
				// vertical text offset.
				Paint tempPaint = new Paint();
				text = Integer.toString(stepValue)
					+ HealthKitApplication.g_Context.getResources().getString(R.string.sport_chart_target_unit_text);
				mTextTodaySportPaint.getTextBounds(text, 0, text.length(), bounds);

				int textwidth = bounds.width();
				// Bubble centred on the column, with its bottom edge at the column top.
				canvas.drawBitmap(mCursorBg, startX - imgwidth / 2, stopY - imgheight, tempPaint);
				FontMetricsInt fm = tempPaint.getFontMetricsInt();
				int textheight = imgheight / 2 - fm.descent + (fm.bottom - fm.top) / 2;
				// Text is centred horizontally in the bubble using the measured width of value
				// plus unit.
				canvas.drawText(text, startX - imgwidth / 2 + (imgwidth - textwidth) / 2, stopY - imgheight
					+ textheight, mTextTodaySportPaint);
			}
		}
	}

	private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int color) {
		columnPaint.setColor(color);

		// A line as wide as the column (stroke width) from base to top forms the bar.
		canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
	}

	private void drawAnimColumn(Canvas canvas, int index, float startX, float startY, float stopX, float columnHeight,
		int color, boolean isComplete) {

		// setColor comes first because it also resets alpha from the color, so each column starts
		// from its own full alpha after earlier frames changed it.
		mColumnAnimPaint.setColor(color);
		int finalAlpha = mColumnAnimPaint.getAlpha();
		float tmpStepValue;
		float stopY;
		// Index 0 and 1 are the two rightmost columns; they start later and grow more slowly than
		// the rest.
		if (index >= 2) {
			// Fades in over the first 20% of the fraction, e.g. 0.1 gives half alpha.
			if (mAnimScale <= 0.2) {
				mColumnAnimPaint.setAlpha((int)(mAnimScale * 5 * finalAlpha));
			} else {
				mColumnAnimPaint.setAlpha(finalAlpha);
			}
			if (mAnimScale <= 0.4) {
				// Grows to full height by fraction 0.4; e.g. 0.2 with a 100 px column gives 50 px.
				tmpStepValue = mAnimScale * columnHeight * 10 / 4;
				stopY = mColumnViewBottom - tmpStepValue;
				canvas.drawLine(startX, startY, stopX, stopY, mColumnAnimPaint);
			} else if (mAnimScale >= 0.4 && mAnimScale <= 0.6) {
				stopY = mColumnViewBottom - columnHeight;
				if (isComplete) {
					// Completed columns fade from half alpha at 0.4 to full at 0.6.
					mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.2) * 10 / 4 * finalAlpha));
				} else {
					mColumnAnimPaint.setAlpha(finalAlpha);
				}
				canvas.drawLine(startX, startY, stopX, stopY, mColumnAnimPaint);
			} else {
				// From fraction 0.6 the finished column is drawn with columnPaint.
				stopY = mColumnViewBottom - columnHeight;
				drawResultColumn(canvas, startX, stopX, startY, stopY, color);
			}
		} else {
			// Before fraction 0.1 nothing is drawn; alpha ramps from 0.1 to 0.3.
			if (mAnimScale >= 0.1 && mAnimScale <= 0.3) {
				mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.1) * 10 / 2 * finalAlpha));
			} else {
				mColumnAnimPaint.setAlpha(finalAlpha);
			}
			if (mAnimScale >= 0.1 && mAnimScale <= 0.6) {
				// Grows from 0.1 to full height at 0.6; e.g. 0.35 gives half height.
				tmpStepValue = (mAnimScale - 0.1f) * columnHeight * 10 / 5;
				stopY = mColumnViewBottom - tmpStepValue;
				canvas.drawLine(startX, startY, stopX, stopY, mColumnAnimPaint);
			} else if (mAnimScale >= 0.6 && mAnimScale <= 0.8) {
				stopY = mColumnViewBottom - columnHeight;
				if (isComplete) {
					// Completed columns fade from half alpha at 0.6 to full at 0.8.
					mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.4) * 10 / 4 * finalAlpha));
				} else {
					mColumnAnimPaint.setAlpha(finalAlpha);
				}
				canvas.drawLine(startX, startY, stopX, stopY, mColumnAnimPaint);
			} else if (mAnimScale >= 0.8) {
				stopY = mColumnViewBottom - columnHeight;
				drawResultColumn(canvas, startX, stopX, startY, stopY, color);
			}
		}
	}

	/**
	 * Description : 绘制x轴显示具体日期信息
	 * 
	 * @param canvas
	 * @return void
	 */
	private void drawDate(Canvas canvas) {
		String text;
		float dateX;
		float dateY = mDateViewTop;

		// Day boundary from TimeUtils; every label date is counted back from it.
		long todayMillis = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
		// Pattern "d" gives the day of month without a leading zero, used when a label shares its
		// month with the previous label.
		SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());
		SimpleDateFormat sdf_month = new SimpleDateFormat("MM", Locale.getDefault());
		String format = getResources().getString(R.string.chart_dateFormat);
		SimpleDateFormat formatDate = new SimpleDateFormat(format, Locale.getDefault());
		mTextPaint.setTextAlign(Align.CENTER);
		if (mChartType == CHART_TYPE.WEEK) {
			long weekDate;
			long lastDate;
			for (int i = 0; i < 7; i++) {
				if (i == 0) {
					// The leftmost label always uses the full chart date format.
					weekDate = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7);
					text = formatDate.format(new Date(weekDate));
					dateX = mTargetLinePadding + mColumnWidth / 2;
					canvas.drawText(text, dateX, dateY, mTextPaint);
				} else {
					// Compares each day with the one before, so a month change shows the month
					// again.
					weekDate = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i + 1);
					lastDate = weekDate;
					weekDate = TimeUtils.getInstance().getnDaysAgo(todayMillis, 7 - i);

					// 与前一天同月只显示日，否则显示月和日
					if (TimeUtils.getInstance().isSameMonth(lastDate, weekDate)) {
						text = sdf.format(new Date(weekDate));
					} else {
						text = formatDate.format(new Date(weekDate));
					}
					// Mirrors drawColumn's right-to-left x, so label i sits under column 6 − i.
					dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;
					// The last slot shows the today string in the today paint, nudged 20 px left.
					if (i == 6) {

						text = getResources().getString(R.string.pedometer_today);
						canvas.drawText(text, dateX - 20, dateY, mTextTodayPaint);
					} else {
						canvas.drawText(text, dateX, dateY, mTextPaint);
					}
				}

			}
		} else if (mChartType == CHART_TYPE.MONTH) {

			long monthDate1;
			long monthDate6;
			long monthDate12;
			long monthDate18;
			long monthDate24;
			long monthDate30;

			// Six labels at column slots 0, 6, 12, 18, 24 and 29 counted from the left, for 30,
			// 24, 18, 12 and 6 days back and today; each drops the month when it matches the
			// previous label's month.
			monthDate30 = TimeUtils.getInstance().getnDaysAgo(todayMillis, 30);
			monthDate1 = monthDate30;
			text = formatDate.format(new Date(monthDate1));
			dateX = mTargetLinePadding + mColumnWidth / 2;
			canvas.drawText(text, dateX, dateY, mTextPaint);

			monthDate24 = TimeUtils.getInstance().getnDaysAgo(todayMillis, 24);
			if (TimeUtils.getInstance().isSameMonth(monthDate1, monthDate24)) {
				text = sdf.format(new Date(monthDate24));
			} else {
				text = formatDate.format(new Date(monthDate24));
			}
			dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2;
			canvas.drawText(text, dateX, dateY, mTextPaint);

			monthDate18 = TimeUtils.getInstance().getnDaysAgo(todayMillis, 18);
			if (TimeUtils.getInstance().isSameMonth(monthDate24, monthDate18)) {
				text = sdf.format(new Date(monthDate18));
			} else {
				text = formatDate.format(new Date(monthDate18));
			}
			dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth / 2;
			canvas.drawText(text, dateX, dateY, mTextPaint);

			monthDate12 = TimeUtils.getInstance().getnDaysAgo(todayMillis, 12);
			if (TimeUtils.getInstance().isSameMonth(monthDate18, monthDate12)) {
				text = sdf.format(new Date(monthDate12));
			} else {
				text = formatDate.format(new Date(monthDate12));
			}
			dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth / 2;
			canvas.drawText(text, dateX, dateY, mTextPaint);

			monthDate6 = TimeUtils.getInstance().getnDaysAgo(todayMillis, 6);
			if (TimeUtils.getInstance().isSameMonth(monthDate12, monthDate6)) {
				text = sdf.format(new Date(monthDate6));
			} else {
				text = formatDate.format(new Date(monthDate6));
			}

			dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth / 2;
			canvas.drawText(text, dateX, dateY, mTextPaint);

			// Today is shifted 10 px left here, not 20 as in WEEK mode.
			text = getResources().getString(R.string.pedometer_today);
			dateX = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth / 2;
			canvas.drawText(text, dateX - 10, dateY, mTextTodayPaint);

		}

	}

}
