/*
 * Draws a vertical bar chart of daily values: a dashed target line labelled with the target, a
 * solid baseline, one column per day and date labels underneath. Data arrives through
 * setChartData9 or setChartData8, which store the list, fix the target at 30, derive maxValue and
 * can start a ValueAnimator. That animator's fraction, read in drawAnimatedColumn, makes columns
 * grow and fade in. onSizeChanged fixes the vertical layout (chartTop, chartBottom,
 * columnMaxHeight), and onDraw recomputes column width and gap from the current width before
 * drawing the axis, the columns and the dates. With no data, onDraw draws a placeholder.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.IntHolder;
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

public class SportDataChartView extends View {

	private static final String TAG = "PedometerChartView"+LogConfig.TAG_SUFFIX;

	public enum CHART_TYPE {WEEK, MONTH, YEAR}

	/**
	 * Kept by reference from setChartData8, so later changes to the caller's list show on the next
	 * draw; index 0 is drawn as the rightmost column.
	 */
	private ArrayList<IntHolder> chartData;
	private CHART_TYPE chartType = CHART_TYPE.WEEK;
	private int columnWidth;
	private int columnGap;
	private int columnCount;
	private Paint columnPaint;
	private Paint animatedColumnPaint;
	private Paint baselinePaint;
	private Paint dashPaint;
	private Paint targetTextPaint;
	private Paint valueTextPaint;
	/**
	 * “今天”文字画笔
	 */
	private Paint todayPaint;

	private int noRecordLinePadding;
	private int targetLinePaddingRight;
	private int targetTextPaddingRight;
	private int dateViewHeight;
	/**
	 * Value that maps to a full-height column (columnMaxHeight); every column and the target line
	 * are scaled against it.
	 */
	private int maxValue;
	/**
	 * Reset to 30 by setChartData8; drawColumns separately uses the literal 30 to pick the
	 * complete colour.
	 */
	private int targetValue = 30;
	private int targetTextSize;
	private int emptyColor;
	private int notCompleteColor;
	private int completeColor;
	private int linePadding;
	/**
	 * Height of "10000" in the target text size, used to centre the target label vertically on the
	 * target line.
	 */
	private float textHeight;
	private float columnMaxHeight;
	private float minColumnHeight;
	private Path path;
	private boolean hasChartData;
	private Typeface typeface;
	private float topY;
	private float dateMarginTop;
	/**
	 * chartTop is the top of the column area.
	 */
	private float chartTop;
	private int titleColor;
	private int titleColorAlt;
	/**
	 * lastFraction 上一次动画进度
	 */
	private float lastFraction;
	/**
	 * chartBottom is the bottom of the column area.
	 */
	private float chartBottom;
	/**
	 * True only while a data-set animation is playing; onDraw then draws columns through
	 * drawAnimatedColumn instead of drawColumnLine.
	 */
	private boolean animating = false;
	/**
	 * Animator fraction from 0 to 1; both animation listeners force it to 1 at end or cancel so
	 * later draws show full columns.
	 */
	private float animationFraction;
	private ValueAnimator animator;
	/**
	 * Cursor bitmap drawn above the first column
	 */
    private Bitmap cursorBitmap;
    int cursorHeight;
    int cursorWidth;

	public SportDataChartView(Context context) {
		super(context);
		initView(context);
	}

	public SportDataChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SportDataChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Resolves one axis of onMeasure from the parent's spec; for example AT_MOST 500 with content
	 * 200 gives 200, and UNSPECIFIED gives 200 whatever the spec size.
	 */
	private int measureDimension(int measureSpec, int contentSize) {
		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);
		int result = specSize;
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			// Don't be larger than the size the parent allows.
			result = Math.min(specSize, contentSize);

			break;
		case MeasureSpec.UNSPECIFIED:
			// No constraint from the parent: use the content size.
			result = contentSize;
			break;
		case MeasureSpec.EXACTLY:
			// No choice. Do what we are told.
			result = specSize;
			break;
		}
		return result;
	}

	/**
	 * Builds the animator once and reuses it for every later data set. getAnimatedFraction()
	 * yields 0..1 over the 1000 ms whatever the ofFloat range, so the 0.8 end value does not limit
	 * animationFraction.
	 */
	private void initAnimator(){
		if (animator == null){
			animator =  new ValueAnimator();
			animator = ValueAnimator.ofFloat(0,0.8f);
			animator.setDuration(1000);
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}
				@Override
				public void onAnimationRepeat(Animator animation) {

				}
				@Override
				public void onAnimationEnd(Animator animation) {
					animating = false;
					animationFraction = 1;
				}
				@Override
				public void onAnimationCancel(Animator animation) {
					animating = false;
					animationFraction = 1;
				}
			});
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					animationFraction = animation.getAnimatedFraction();
					if (animationFraction != lastFraction) {
						invalidate();
					}
					lastFraction = animationFraction;
				}
			});
		}
	}

	/**
	 * Loads the Roboto typeface, creates every paint and reads all dimensions once per view. The
	 * cursor bitmap's size is needed by onSizeChanged to reserve room above the columns.
	 */
	private void initView(Context context) {
		typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
		if (typeface == null) {
			typeface = TypefaceCache.loadTypeface(
					HealthKitApplication.appContext, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
		}

		columnPaint = new Paint();
		columnPaint.setAntiAlias(true);
		columnPaint.setStyle(Paint.Style.FILL);
		columnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
		columnPaint.setStrokeWidth(columnWidth);

		animatedColumnPaint = new Paint();
		animatedColumnPaint.setAntiAlias(true);
		animatedColumnPaint.setStyle(Paint.Style.FILL);
		animatedColumnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
		animatedColumnPaint.setStrokeWidth(columnWidth);

		dashPaint = new Paint();
		dashPaint.setAntiAlias(true);
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
		dashPaint.setStrokeWidth(0.5f);
		int pathArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
		DashPathEffect pathEffect = new DashPathEffect(new float[]{pathArg, pathArg}, 0);
		dashPaint.setPathEffect(pathEffect);

		emptyColor = getResources().getColor(R.color.sport_not_step);
		notCompleteColor = getResources().getColor(R.color.sport_not_complete);
		completeColor = getResources().getColor(R.color.sport_complete);

		titleColor = getResources().getColor(R.color.healthkit_title_clolr);
		titleColorAlt = getResources().getColor(R.color.healthkit_title_clolr);

		targetTextPaint = new Paint();
		targetTextPaint.setAntiAlias(true);
		targetTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
		targetTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
		targetTextPaint.setTextSize(targetTextSize);
		baselinePaint = new Paint();
		baselinePaint.setAntiAlias(true);
		baselinePaint.setStyle(Paint.Style.STROKE);
		baselinePaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
		baselinePaint.setStrokeWidth(0.5f);
		Rect bound = new Rect();
		String text = "10000";
		targetTextPaint.getTextBounds(text, 0, text.length(), bound);
		targetTextPaint.setTypeface(typeface);

		valueTextPaint = new Paint();
		valueTextPaint.setAntiAlias(true);
		valueTextPaint.setColor(Color.WHITE);
		targetTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
		valueTextPaint.setTextSize(targetTextSize);
		Rect bound1 = new Rect();
		String text1 = "10000";
		valueTextPaint.getTextBounds(text1, 0, text1.length(), bound1);
		valueTextPaint.setTypeface(typeface);

		todayPaint = new Paint();
		todayPaint.setAntiAlias(true);
		todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
		todayPaint.setTextSize(targetTextSize);

		textHeight = bound.height();
		dateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);

		minColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);

		noRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);

		targetLinePaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);

		targetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);

		dateMarginTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);

		linePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);

		path = new Path();

		cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        cursorHeight = cursorBitmap.getHeight();
        cursorWidth = cursorBitmap.getWidth();
	}

	/**
	 * Draws the dashed target line with its value and the solid baseline at chartBottom.
	 */
	private void drawAxis(Canvas canvas) {
		float endX = getWidth() - linePadding;
		float y = topY;
		// The line sits where a column of targetValue would end. With columnMaxHeight 300,
		// maxValue 120 and target 30 it is 300*90/120 = 225 px below topY. If the target is not
		// below maxValue, it stays at topY.
		if (targetValue < maxValue) {
			float columnHeight = columnMaxHeight * (maxValue - targetValue) / maxValue;
			y = topY + columnHeight;
		}
		// Keeps the line at least a minimum column height above the baseline, so it never falls
		// under the stub drawn for empty days.
		if (y > chartBottom - minColumnHeight) {
			y = chartBottom - minColumnHeight;
		}
		float startX = linePadding;
		path.reset();
		path.moveTo(endX, y);
		path.lineTo(startX, y);
		canvas.drawPath(path, dashPaint);

		// draw target steps text
		String targetData = String.valueOf(targetValue);

		targetTextPaint.setTextAlign(Paint.Align.RIGHT);
		if(this.chartType == CHART_TYPE.WEEK) {
		}else if(this.chartType == CHART_TYPE.MONTH) {
		}
		// Right-aligned so the label ends 10 px left of the line's start, lifted by half the text
		// height to centre it on the line.
		canvas.drawText(targetData, startX - 10, y + textHeight / 2, targetTextPaint);
		
		path.reset();
		path.moveTo(endX, chartBottom);
		path.lineTo(startX, chartBottom);
		canvas.drawPath(path, baselinePaint);
	}

	private void drawColumnLine(Canvas canvas, float startX, float stopX, float startY, float stopY, int color) {
		columnPaint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, columnPaint);
	}

	/**
	 * Animates one column from the global animationFraction. Columns 0 and 1 start 0.1 later than
	 * the rest and finish at 0.8 instead of 0.6; before 0.1 they are not drawn at all.
	 */
	private void drawAnimatedColumn(Canvas canvas, int index, float startX, float startY, float stopX, float columnHeight, int color, boolean canShowMarker) {
		animatedColumnPaint.setColor(color);
		// Read after setColor, which also sets alpha from the colour, so the base alpha is the
		// colour's own and does not compound with the alpha left from the previous frame.
		int alpha = animatedColumnPaint.getAlpha();
		if (index >= 2) {
			// draw animation
			if (animationFraction <= 0.2) {
				animatedColumnPaint.setAlpha((int)(animationFraction * 5.0f * alpha));
			} else {
				animatedColumnPaint.setAlpha(alpha);
			}

			if (animationFraction <= 0.4) {
				// Grows linearly to full height at fraction 0.4. At 0.2 the top is chartBottom -
				// columnHeight/2.
				canvas.drawLine(startX, startY, stopX, chartBottom - (animationFraction * columnHeight * 10.0f / 4.0f ), animatedColumnPaint);
			} else if (animationFraction >= 0.4 && animationFraction <= 0.6) {
				float stopY = chartBottom - columnHeight;
				if (canShowMarker) {
					// Columns that reached the target re-fade in this phase, from (0.4-0.2)*2.5 =
					// 0.5 of the base alpha at 0.4 to full at 0.6.
					animatedColumnPaint.setAlpha((int) (((animationFraction - 0.2) * 10.0 / 4.0) * alpha));
				} else {
					animatedColumnPaint.setAlpha(alpha);
				}

				canvas.drawLine(startX, startY, stopX, stopY, animatedColumnPaint);
			} else {
				// After 0.6 the column is drawn plainly with columnPaint, as in the non-animated
				// path.
				drawColumnLine(canvas, startX, stopX, startY, chartBottom - columnHeight, color);
			}
		} else {
			// draw animation
			if (animationFraction >= 0.1 && animationFraction <= 0.3) {
				animatedColumnPaint.setAlpha((int)(((animationFraction - 0.1) * 10.0 / 2.0) * alpha));
			} else {
				animatedColumnPaint.setAlpha(alpha);
			}

			if (animationFraction >= 0.1 && animationFraction <= 0.6) {
				// Height is (fraction-0.1)*2 of full, reaching full at 0.6; at 0.35 it is half.
				canvas.drawLine(startX, startY, stopX, (chartBottom - (animationFraction - 0.1f) * columnHeight * 10.0f / 5.0f ), animatedColumnPaint);
			} else if (animationFraction >= 0.6 && animationFraction <= 0.8) {
				float stopY = chartBottom - columnHeight;
				if (canShowMarker) {
					// Alpha runs from (0.6-0.4)*2.5 = 0.5 of the base alpha at 0.6 to full at 0.8.
					animatedColumnPaint.setAlpha((int) (((animationFraction - 0.4) * 10.0 /4.0) * alpha));
				} else {
					animatedColumnPaint.setAlpha(alpha);
				}

				canvas.drawLine(startX, startY, stopX, stopY, animatedColumnPaint);
			} else if (animationFraction >= 0.8) {
				drawColumnLine(canvas, startX, stopX, startY, chartBottom - columnHeight, color);
			}
		}
	}

	/**
	 * Runs on every onDraw because it depends on getWidth(). The spare width after padding and
	 * columns is split into 6 gaps for a week or 29 for a month. For example width 1080, padding
	 * 40 and column width 30 give (1080-80-210)/6 = 131 by integer division.
	 */
	private void updateColumnWidth() {
		if (chartType == CHART_TYPE.WEEK) {
			columnCount = 7;
			columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
			columnGap = (getWidth() - linePadding * 2 - columnWidth * columnCount) / 6;
			if (columnPaint != null) {
				columnPaint.setStrokeWidth(columnWidth);
			}
			if (animatedColumnPaint != null) {
				animatedColumnPaint.setStrokeWidth(columnWidth);
			}
		} else if (chartType == CHART_TYPE.MONTH) {
			columnCount = 30;
			columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
			columnGap = (getWidth() - linePadding * 2 - columnWidth * columnCount) / 29;
			if (columnPaint != null) {
				columnPaint.setStrokeWidth(columnWidth);
			}
		}
	}

	/**
	 * Lays columns out from the right edge, one per slot in columnCount. Slots beyond the data are
	 * drawn as empty days.
	 */
	private void drawColumns(Canvas canvas) {
		int value = 0;
		int color = emptyColor;
		float startY = chartBottom;
		for (int i = 0; i < columnCount; i++) {
			boolean canShowMarker = false; // true when the value reaches the target
			if (i < chartData.size()) {
				value = chartData.get(i).getValue();
				// Values of 30 or more count as reaching the target and get completeColor.
				if (value >= 30){
					canShowMarker = true;
				}else{
					canShowMarker = false;
				}

			} else {
				canShowMarker = false;
				value = 0;
			}
			// Zero, negative and missing values all become 0 and use emptyColor.
			if (value <= 0) {
				color = emptyColor;
				value = 0;
			} else if (canShowMarker) {
				color = completeColor;
			} else {
				color = notCompleteColor;
			}
			// Scales against maxValue: with columnMaxHeight 300 and maxValue 120, a value of 45
			// gives 112.5 px. Anything shorter is raised to minColumnHeight so empty days still
			// show a stub.
			float columnHeight = (columnMaxHeight * value) / maxValue;
			if (columnHeight < minColumnHeight) {
				columnHeight = minColumnHeight;
			}
			float stopY = chartBottom - columnHeight;
			// Column i centre is i steps of gap plus width left of the right padding, so date slot
			// k from the left lines up with column columnCount-1-k.
			float startX = getWidth() - linePadding - (columnGap + columnWidth) * i - columnWidth / 2; //Starting point
			TwsLog.d(TAG, "stepValue:" + value + " columnHeight:" + columnHeight + " columnStopY:" + stopY + " columnStartY:" + startY + " columnX:" + startX);

			if (animating) {
				drawAnimatedColumn(canvas, i, startX, startY, startX, columnHeight, color, canShowMarker);
			} else {
				drawColumnLine(canvas, startX, startX, startY, stopY, color);
			}
			//The value marker above the first column
			if (hasChartData && i == 0) {
				Rect boundBitmap = new Rect();
				Paint paint = new Paint();

				String valueText = Integer.toString(value)+HealthKitApplication.appContext.getResources().getString(R.string.sport_chart_target_unit_text);

				valueTextPaint.getTextBounds(valueText, 0, valueText.length(), boundBitmap);

				int textWidth = boundBitmap.width();

				canvas.drawBitmap(cursorBitmap, startX-cursorWidth/2, (stopY - cursorHeight), paint);

				// center the value text inside the cursor bitmap
				Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
				// Vertical text position comes from a default Paint's font metrics plus half the
				// cursor height, measured from the bitmap's top.
				int baseline_offset =  cursorHeight/2 - fontMetricsInt.descent;
				int baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 + baseline_offset;
				float left = (startX-cursorWidth/2);
				canvas.drawText(valueText, (cursorWidth-textWidth)/2+left, (stopY-cursorHeight)+baseline, valueTextPaint);
			}
		}
	}

	/**
	 * Labels are placed from the left edge, using the columnGap and columnWidth set by
	 * updateColumnWidth. dateMarginTop is used directly as the text baseline y.
	 */
	private void drawDates(Canvas canvas) {
		float startY = dateMarginTop;
		long startDay =  TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
		SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d", Locale.getDefault());
		SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
		String format = getResources().getString(R.string.chart_dateFormat);
		SimpleDateFormat dateFormat = new SimpleDateFormat(format,Locale.getDefault());

		targetTextPaint.setTextAlign(Paint.Align.CENTER);

		if (chartType == CHART_TYPE.WEEK) {
			for (int i = 0 ; i < 7; i++) {
				// The first week label always uses the full date format; later ones show only the
				// day when they fall in the same month as the previous day.
				if (i == 0) {
					long date = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 7);
					canvas.drawText(dateFormat.format(new Date(date)), linePadding + columnWidth/2, startY,
							targetTextPaint);
				} else {
					long previousDate = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 7 - i + 1);
					long date = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 7 - i);
					String dateText;
					if (TimeUtils2.getInstance().isSameMonth(previousDate, date)) {
						dateText = dayMonthFormat.format(new Date(date));
					}
					else {
						dateText = dateFormat.format(new Date(date));
					}
					float x = linePadding + (columnGap + columnWidth) * i + columnWidth / 2;
					// The last slot shows the localized "today" text in todayPaint, shifted 20 px
					// left instead of showing a date.
					if(i == 6){
						canvas.drawText(getResources().getString(R.string.pedometer_today), x-20, startY, todayPaint);
					}else{
						canvas.drawText(dateText, x, startY, targetTextPaint);
					}
				}
			}
		} else if (chartType == CHART_TYPE.MONTH) {
			// The month chart labels only slots 0, 6, 12, 18 and 24 from the left, with day
			// offsets 30, 24, 18, 12 and 6. Each label uses the short day form only when it shares
			// a month with the previous label.
			long index = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 30);
			canvas.drawText(dateFormat.format(new Date(index)), linePadding + columnWidth/2, startY, targetTextPaint);
			long previousIndex = index;
			index = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 24);
			String dateText;
			if (TimeUtils2.getInstance().isSameMonth(previousIndex, index)) {
				dateText = dayMonthFormat.format(new Date(index));
			} else {
				dateText = dateFormat.format(new Date(index));
			}
			canvas.drawText(dateText, linePadding + (columnGap + columnWidth) * 6 + columnWidth / 2, startY, targetTextPaint);

			previousIndex = index;
			index = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 18);
			if (TimeUtils2.getInstance().isSameMonth(previousIndex, index)) {
				dateText = dayMonthFormat.format(new Date(index));
			} else {
				dateText = dateFormat.format(new Date(index));
			}
			canvas.drawText(dateText, linePadding + (columnGap + columnWidth) * 12 + columnWidth / 2, startY, targetTextPaint);
			previousIndex = index;
			index = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 12);
			if (TimeUtils2.getInstance().isSameMonth(previousIndex, index)) {
				dateText = dayMonthFormat.format(new Date(index));
			} else {
				dateText = dateFormat.format(new Date(index));
			}
			canvas.drawText(dateText, linePadding + (columnGap + columnWidth) * 18 + columnWidth / 2, startY, targetTextPaint);
			previousIndex = index;
			index = TimeUtils2.getInstance().getDateWithDayOffset(startDay, 6);
			if (TimeUtils2.getInstance().isSameMonth(previousIndex, index)) {
				dateText = dayMonthFormat.format(new Date(index));
			} else {
				dateText = dateFormat.format(new Date(index));
			}
			canvas.drawText(dateText, linePadding + (columnGap + columnWidth) * 24 + columnWidth / 2, startY, targetTextPaint);
			//Drawing Today in Chart
			canvas.drawText(getResources().getString(R.string.pedometer_today), linePadding + (columnGap + columnWidth) * 29 + columnWidth / 2-10, startY, todayPaint);
		}
	}

	/**
	 * Height left for columns after reserving the date strip at the bottom.
	 */
	private int getColumnViewHeight() {
		return (getHeight() - dateViewHeight);
	}

	/**
	 * Sets the chart data.
	 *
	 * @param data
	 * @param chartType
	 */
	public void setChartData9(ArrayList<IntHolder> data, CHART_TYPE chartType, boolean needAnimate) {
		setChartData8(data, chartType, needAnimate, false);
	}

	/**
	 * Stores the data and type, fixes the target at 30 and asks ChartUtils2 for the scale top from
	 * the data's maximum and the target. It then either starts the animator or just redraws.
	 */
	public void setChartData8(ArrayList<IntHolder> data, CHART_TYPE chartType, boolean needAnimate, boolean isMarkerValue) {
		TwsLog.d(TAG, "PedometerChart setChartData");
		hasChartData = true;
		this.chartData = data;
		this.chartType = chartType;
		this.targetValue = 30;
		this.maxValue = ChartUtils2.sportToPedometerDraw(ChartUtils2.getMaxPedometerDraw(this.chartData), this.targetValue);
		animating = needAnimate;
		if (animating) {
			initAnimator();
			// A still-running animation is reversed before start(), so the new data set plays its
			// animation from the animator.
			if (animator.isRunning()) {
				animator.reverse();
			}
			animator.start();
		}
		invalidate();
	}

	/**
	 * Column geometry is refreshed first because both branches, through drawDates, and the data
	 * path, through drawColumns, use columnGap and columnWidth.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		updateColumnWidth();
		if (chartData == null || chartData.size() == 0) {
			// draw no record line
			float startX = noRecordLinePadding;
			float stopX = getWidth() - noRecordLinePadding;
			// The placeholder's dashed line sits half a text height below the top, and its
			// baseline sits the same distance above the date strip.
			float startY = targetTextSize/2;
			float stopY = getColumnViewHeight() - targetTextSize/2;
			path.reset();
			path.moveTo(startX, startY);
			path.lineTo(stopX, startY);
			canvas.drawPath(path, dashPaint);
			
			path.reset();
			path.moveTo(startX, stopY);
			path.lineTo(stopX, stopY);
			canvas.drawPath(path, baselinePaint);

			String targetData = String.valueOf(targetValue);
			targetTextPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(targetData, startX-5, startY + 10, targetTextPaint);

			// draw dates
			drawDates(canvas);
		} else {
			drawAxis(canvas);
			drawColumns(canvas);
			drawDates(canvas);
		}
		TwsLog.d(TAG, "PedometerChart onDraw finish");
	}

	/**
	 * Uses the suggested minimum size as the content size, so under AT_MOST the view takes the
	 * smaller of that minimum and the parent's limit.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desireWidth = getSuggestedMinimumWidth();
		int desireHeight = getSuggestedMinimumHeight();
		setMeasuredDimension(measureDimension(widthMeasureSpec, desireWidth), measureDimension(heightMeasureSpec, desireHeight));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
        //Starting point
		chartTop = targetTextSize/2+cursorHeight;
		chartBottom = getColumnViewHeight();
		topY = chartTop;
		columnMaxHeight = chartBottom - chartTop;
	}
}
