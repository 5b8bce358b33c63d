/*
 * Draws the guide layer of a week or month chart: a dashed horizontal baseline near the bottom of
 * the chart area and a row of date labels under the columns, with the last column labelled as
 * today. setChartData10 or setChartData11 store the data list and chart type and derive the column
 * width, spacing and first-column offset. onSizeChanged derives the top and bottom y bounds and
 * the bar gradient from the view height, and onDraw uses both. If no chart type has been set,
 * onDraw still draws the baseline but no labels, because neither type branch matches a null type.
 * An optional one-second ValueAnimator records the animation fraction and redraws the view while
 * it runs.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * 静心图的绘制， 预留了年图的类型
 * 
 * 
 */
public class StaticChartGuideView extends View {
	private LinearGradient gradient;
	private int textColor, secondaryTextColor;
	private Path barPath, guidePath, linePath;
	private Paint backgroundPaint, barPaint, textPaint, fillPaint, linePaint, dashPaint, strokePaint;
	private static final String TAG = "StaticChartView" + LogConfig.TAG_SUFFIX;
	private ArrayList<DrawStaticHeartData2> dataList;
	private float textHeight;
	private float tempX = 0, tempY = 0;
	private float startY = 0, endY = 0;
	private int selectedIndex = 0, columnWidth, selectedValue = 0, columnPadding, firstColumnX, dateViewHeight;
	private Paint todayPaint;
	private STATIC_HEART_TYPE chartType;
	private float density;
	private int targetTextSize, targetLineMarginLeft, chartPadding, noRecordLinePadding;
	private float bottomY, topY, dateViewMarginTop;
	private Typeface typeface;

	/**
	 * Chooses the column metrics and label layout; only WEEK and MONTH have branches, so YEAR gets
	 * neither column metrics nor labels.
	 */
	public enum STATIC_HEART_TYPE {
		WEEK, MONTH, YEAR;
	}

	public StaticChartGuideView(Context context) {
		super(context);
		initPaints(context);
	}

	public StaticChartGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public StaticChartGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * Applies the standard MeasureSpec rules: UNSPECIFIED keeps the default, AT_MOST caps it at
	 * the spec size, and EXACTLY uses the spec size. For example, AT_MOST 300 with a default of 0
	 * yields 0.
	 */
	private int measureSize(int measureSpec, int defaultSize) {
		int size = MeasureSpec.getSize(measureSpec);
		int mode = MeasureSpec.getMode(measureSpec);
		switch (mode) {
		case MeasureSpec.UNSPECIFIED:
			break;
		case MeasureSpec.AT_MOST:
			defaultSize = Math.min(size, defaultSize);
			break;
		default:
			defaultSize = size;
			break;
		}
		return defaultSize;
	}

	private float animationFraction;

	/**
	 * Creates the animator once and reuses it on later calls; it must run after
	 * updateColumnMetrics, because the marker x positions below read the column metrics.
	 */
	private void prepareAnimation() {
		if (null == this.animator) {
			this.animator = new ValueAnimator();
			this.animator = ValueAnimator.ofFloat(0f, 1f);
			this.animator.setDuration(1000);
			this.animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					animating = false;
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					animating = false;
				}
			});
			this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					// getAnimatedFraction runs from 0 to 1 over the 1000 ms duration, and a redraw
					// is posted only when the fraction has changed since the last update.
					animationFraction = valueAnimator.getAnimatedFraction();
					if (animationFraction != lastFraction) {
						postInvalidate();
						lastFraction = animationFraction;
					}
				}
			});

		}

		// A marker coordinate is computed only while it is still zero, so once set it keeps its
		// first value even if the chart type or size changes later. Values computed before layout,
		// such as topY of 0, stay zero and are retried on the next call.
		if (markerStartX == 0) {
			// Left edge of column 4 minus 3 scaled units; with firstColumnX 20, padding 10 and
			// width 30, this is 20 + 40*4 + 15 = 195, minus the scaled 3.
			markerStartX = (firstColumnX + (columnPadding + columnWidth) * 4 + columnWidth / 2 - ChartUtils2
					.scaleToDraw(density, 3));
		}
		if (markerStartY == 0) {
			markerStartY = topY;
		}

		if (markerEndX == 0) {
			// Right-hand mark at the centre of column 6 plus 3 scaled units, mirroring the start
			// marker two columns further right.
			markerEndX = (firstColumnX + (columnPadding + columnWidth) * 6 + columnWidth / 2 + ChartUtils2
					.scaleToDraw(density, 3));
		}
		if (markerEndY == 0) {
			markerEndY = bottomY;
		}
	}

	private float lastFraction;
	private float markerStartX = 0f, markerStartY = 0f;
	private float markerEndX = 0f, markerEndY = 0f;
	private boolean animateLayout = false;

	private void initPaints(Context context) {
		// The font is looked up in the shared cache first and loaded from the app's assets only on
		// a miss, so every instance reuses one Typeface.
		typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
		if (typeface == null) {
			typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular",
					"fonts/Roboto-Regular.ttf");
		}
		// Screen density is kept for ChartUtils2.scaleToDraw, which scales the marker offsets.
		density = getResources().getDisplayMetrics().density;

		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setColor(getResources().getColor(R.color.pedometer_complete));

		dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
		dashPaint.setStrokeWidth(0.5f);
		float dareaPathArg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
		// Equal on and off lengths give a dash pattern whose gaps are as long as its dashes.
		DashPathEffect effect = new DashPathEffect(new float[] { dareaPathArg, dareaPathArg }, 0);
		dashPaint.setPathEffect(effect);
		// setColor also replaces the alpha, so the alpha is applied after the colour to keep the
		// line at about 20% opacity.
		dashPaint.setAlpha(51);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
		strokePaint.setStrokeWidth(0.5f);
		strokePaint.setAlpha(51);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
		targetTextSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
		textPaint.setTextSize(targetTextSize);
		// Set after setColor for the same reason as on the dash paint, so label text stays faint.
		textPaint.setAlpha(51);
		textPaint.setTypeface(typeface);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
		linePaint.setAlpha(76);
		linePaint.setColor(getResources().getColor(R.color.healthkit_line));

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(getResources().getColor(R.color.static_heart_1));

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(getResources().getColor(R.color.static_bg));

		barPath = new Path();
		guidePath = new Path();
		linePath = new Path();

		textColor = getResources().getColor(R.color.healthkit_title_clolr);
		secondaryTextColor = getResources().getColor(R.color.healthkit_title_clolr);

		// Measures the sample string "90" to get the text height at the target text size.
		Rect r = new Rect();
		textPaint.getTextBounds("90", 0, "90".length(), r);
		textHeight = r.height();
		todayPaint = new Paint();
		todayPaint.setAntiAlias(true);
		todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
		todayPaint.setTextSize(targetTextSize);

		targetLineMarginLeft = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_line_margin_left);
		chartPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
		noRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
		dateViewMarginTop = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_margin_top);
		dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
		dotRadius = getResources().getDimensionPixelSize(R.dimen.heartstatic_dot_radius);
	}

	/**
	 * Labels sit at a fixed y from a dimension resource, not relative to bottomY. Each label shows
	 * day-only format when it falls in the same month as the date it is compared with, and
	 * month-day format otherwise, so month changes stay readable.
	 */
	private void drawDateLabels(Canvas canvas) {
		float textY = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_duide_margin_top);
		long now = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
		SimpleDateFormat DateFormat_Day = new SimpleDateFormat("d", Locale.getDefault());
		String week_date_format = getResources().getString(R.string.chart_dateFormat);
		SimpleDateFormat DateFormat_md = new SimpleDateFormat(week_date_format, Locale.getDefault());
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Seven columns are labelled with the date offsets 7, 6, 5, 4, 3 and 2 passed to
		// getDateWithDayOffset. Column 6 shows the today string in todayPaint instead of a date.
		if (chartType == STATIC_HEART_TYPE.WEEK) {
			for (int i = 0; i < 7; i++) {

				// The first label has no earlier label to compare with, so it always uses the
				// month-day format.
				if (i == 0) {
					long date6 = TimeUtils2.getInstance().getDateWithDayOffset(now, 7);
					String strDate6 = DateFormat_md.format(new Date(date6));
					canvas.drawText(strDate6, firstColumnX + columnWidth / 2, textY, textPaint);
				} else {
					// date2 is the date for the previous column; for i = 2 it uses offset 7 - 2 +
					// 1 = 6 and date3 uses offset 5.
					long date2 = TimeUtils2.getInstance().getDateWithDayOffset(now, 7 - i + 1);
					long date3 = TimeUtils2.getInstance().getDateWithDayOffset(now, 7 - i);
					String strDate3;
					if (TimeUtils2.getInstance().isSameMonth(date2, date3))
						strDate3 = DateFormat_Day.format(new Date(date3));
					else
						strDate3 = DateFormat_md.format(new Date(date3));
					// Centre of column i. With firstColumnX 20, padding 10 and width 30, column 2
					// lands at 20 + 40*2 + 15 = 115; columnWidth / 2 is integer division.
					float labelX = firstColumnX + (columnPadding + columnWidth) * i + columnWidth / 2;
					// the last column is labelled "today"
					if (i == 6) {
						canvas.drawText(getResources().getString(R.string.pedometer_today), labelX, textY,
								todayPaint);
					} else {
						canvas.drawText(strDate3, labelX, textY, textPaint);
					}
				}
			}
		} else if (chartType == STATIC_HEART_TYPE.MONTH) {
			// The month chart labels only every sixth column (0, 6, 12, 18, 24) with offsets 30,
			// 24, 18, 12 and 6. Each label is compared with the one before it to choose between
			// day-only and month-day format.
			long date2 = TimeUtils2.getInstance().getDateWithDayOffset(now, 30);
			String strDate2 = DateFormat_md.format(new Date(date2));
			canvas.drawText(strDate2, firstColumnX + columnWidth / 2, textY, textPaint);

			long date8 = TimeUtils2.getInstance().getDateWithDayOffset(now, 24);
			String strDate8 = "";
			if (TimeUtils2.getInstance().isSameMonth(date2, date8))
				strDate8 = DateFormat_Day.format(new Date(date8));
			else
				strDate8 = DateFormat_md.format(new Date(date8));
			canvas.drawText(strDate8, firstColumnX + (columnPadding + columnWidth) * 6 + columnWidth / 2,
					textY, textPaint);

			long date10 = TimeUtils2.getInstance().getDateWithDayOffset(now, 18);
			String strDate10 = "";
			if (TimeUtils2.getInstance().isSameMonth(date8, date10))
				strDate10 = DateFormat_Day.format(new Date(date10));
			else
				strDate10 = DateFormat_md.format(new Date(date10));
			canvas.drawText(strDate10, firstColumnX + (columnPadding + columnWidth) * 12 + columnWidth
					/ 2, textY, textPaint);

			long date12 = TimeUtils2.getInstance().getDateWithDayOffset(now, 12);
			String strDate12 = "";
			if (TimeUtils2.getInstance().isSameMonth(date10, date12))
				strDate12 = DateFormat_Day.format(new Date(date12));
			else
				strDate12 = DateFormat_md.format(new Date(date12));
			canvas.drawText(strDate12, firstColumnX + (columnPadding + columnWidth) * 18 + columnWidth
					/ 2, textY, textPaint);

			long date14 = TimeUtils2.getInstance().getDateWithDayOffset(now, 6);
			String strDate14 = "";
			if (TimeUtils2.getInstance().isSameMonth(date12, date14))
				strDate14 = DateFormat_Day.format(new Date(date14));
			else
				strDate14 = DateFormat_md.format(new Date(date14));
			canvas.drawText(strDate14, firstColumnX + (columnPadding + columnWidth) * 24 + columnWidth
					/ 2, textY, textPaint);

			// Column 29 is the thirtieth and last month column, labelled as today.
			canvas.drawText(getResources().getString(R.string.pedometer_today), firstColumnX
					+ (columnPadding + columnWidth) * 29 + columnWidth / 2, textY, todayPaint);
		}
	}

	/**
	 * Leaves all three metrics unchanged for YEAR or a null type, so they keep their previous
	 * values or stay at zero.
	 */
	private void updateColumnMetrics() {
		if (chartType == STATIC_HEART_TYPE.WEEK) {
			columnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_width);
			columnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_column_padding);
			firstColumnX = chartPadding
					+ getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_week_fisrt_column_padding_left);
		} else if (chartType == STATIC_HEART_TYPE.MONTH) {
			columnWidth = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_width);
			columnPadding = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_column_padding);
			firstColumnX = chartPadding
					+ getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_month_fisrt_column_padding_left);
		}
	}

	/**
	 * The height left for the chart after reserving the date label strip at the bottom.
	 */
	private int getChartViewHeight() {
		return getHeight() - dateViewHeight;
	}

	private boolean animating = false;
	private int rangeOffset = 1;

	/**
	 * Same as setChartData11 with layout animation turned on.
	 */
	public void setChartData10(ArrayList<DrawStaticHeartData2> dataParm, STATIC_HEART_TYPE yearMode, boolean animate,
			int rangeOffset) {
		setChartData11(dataParm, yearMode, animate, true, rangeOffset);
	}

	/**
	 * This must be called before the first meaningful draw, since it sets the chart type and the
	 * column metrics that onDraw depends on.
	 */
	public void setChartData11(ArrayList<DrawStaticHeartData2> dataParm, STATIC_HEART_TYPE yearMode, boolean animate,
			boolean animateLayout, int rangeOffset) {
		TwsLog.d(TAG, "StaticHeartChart setChartData");
		this.animateLayout = animateLayout;
		chartType = yearMode;
		dataList = dataParm;
		this.rangeOffset = rangeOffset;
		updateColumnMetrics();
		this.animating = animate;
		// With animate false, no animator is created and the view is only invalidated.
		if (this.animating) {
			prepareAnimation();
			// A run that is still in progress is reversed before start is called again.
			if (this.animator.isRunning()) {
				this.animator.reverse();
			}
			animator.start();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 横向
		float xMin = noRecordLinePadding;
		// The baseline spans the full width minus noRecordLinePadding on each side, at bottomY as
		// set by onSizeChanged.
		float xMax = getWidth() - noRecordLinePadding;
		guidePath.moveTo(xMin, bottomY);
		guidePath.lineTo(xMax, bottomY);
		canvas.drawPath(guidePath, dashPaint);
		// The shared path is cleared after drawing so segments do not pile up across frames.
		guidePath.reset();
		drawDateLabels(canvas);
		TwsLog.d(TAG, "StaticHeartChart onDraw finish");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The suggested minimums come from the background and minimum size, so without those and
		// under an AT_MOST spec the view measures to zero.
		int measuredWidth = getSuggestedMinimumWidth();
		int measuredHeight = getSuggestedMinimumHeight();
		measuredWidth = measureSize(widthMeasureSpec, measuredWidth);
		measuredHeight = measureSize(heightMeasureSpec, measuredHeight);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	private ValueAnimator animator;
	private float dotRadius;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// topY and bottomY leave half a text size of margin. With targetTextSize 25 (halved to
		// 12), height 200 and dateViewHeight 40, topY is 12 and bottomY is 160 - 12 = 148.
		topY = targetTextSize / 2;
		bottomY = getChartViewHeight() - targetTextSize / 2;
		startY = topY;
		endY = bottomY;
		// A vertical gradient from static_heart_1 at topY to static_heart_2 at bottomY. CLAMP
		// extends the end colours beyond that range, and it is rebuilt on each size change because
		// it depends on the new bounds.
		gradient = new LinearGradient(0, topY, 0, bottomY, getResources().getColor(R.color.static_heart_1),
				getResources().getColor(R.color.static_heart_2), Shader.TileMode.CLAMP);
		barPaint.setShader(gradient);
	}
}
