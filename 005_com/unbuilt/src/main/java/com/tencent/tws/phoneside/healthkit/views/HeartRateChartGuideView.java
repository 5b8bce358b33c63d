/*
 * Draws the guide layer of a heart-rate chart: one horizontal target line above a date footer, and
 * date labels placed under week or month columns. setData stores the records and chart type, loads
 * the column sizes for that type and may start a one-second 0-to-1 animator that redraws on each
 * new fraction. Each onDraw first recomputes the vertical positions from the records' min and max
 * heart rate, then draws the line and the labels. Column positions used by the labels only become
 * valid after setData has chosen WEEK or MONTH.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HeartRateChartGuideView extends View {

    private static final String LOG_TAG = "HeartRateChartView" + LogConfig.TAG_SUFFIX;
    private Path linePath;
    /**
     * Records handed over by setData; only their min and max heart rate, via ChartUtils2, affect
     * this view's drawing.
     */
    ArrayList<DrawHeartData2> records;
    /**
     * Chart range set by setData; while null, and for YEAR, no date labels are drawn.
     */
    private HEART_TYPE type;
    private float targetTextY = 0;//目标文字Y值
    private float targetLineY = 0;//目标线Y值
    private float columnBottomY = 0;//柱子底部Y的值
    private float halfTextSize = 0;//半个字高
    private int maxValue = 0;
    private int minValue = 0;

    private float textSize = 0;
    private Paint fillPaint;//填充类型画笔
    private Paint todayPaint;
    private Paint dashPaint;//虚线
    private Paint linePaint;//线
    private Paint labelPaint;//画标签
    private int columnWidth;
    private int columnPadding;
    private int firstColumnPaddingLeft;
    private ValueAnimator animator;
    /**
     * Latest animator fraction, forced to 1 when the animation ends or is cancelled.
     */
    private float animatedFraction;
    /**
     * Fraction seen on the previous update, so a repeated value does not trigger another redraw.
     */
    private float lastFraction;
    private Typeface typeface;
    /**
     * Read from resources at construction.
     */
    private int minColumnHeight = 0;

    private boolean isAnimating = false;

    /**
     * Stored by setData.
     */
    private int highlightIndex = 1;

    public HeartRateChartGuideView(Context context) {
        super(context);
        initView(context);
    }

    public HeartRateChartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeartRateChartGuideView(Context context, AttributeSet attrs,
	    int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	initView(context);
    }

    /**
     * Picks a size for one dimension: AT_MOST takes the smaller of the limit and defsize (limit
     * 500, defsize 0 gives 0), UNSPECIFIED takes defsize, EXACTLY takes the given size.
     */
    private int resolveMeasureSize(int measureSpec, int defsize) {
	int specSize = MeasureSpec.getSize(measureSpec);
	int specMode = MeasureSpec.getMode(measureSpec);
	int result = specSize;

	switch (specMode) {
	case MeasureSpec.AT_MOST:
	    result = Math.min(specSize, defsize);
	    break;
	case MeasureSpec.UNSPECIFIED:
	    result = defsize;
	    break;
	default:
	    result = specSize;
	    break;
	}
	return result;
    }

    /**
     * Builds the paints once; linePaint alone is recreated on every call. fillPaint's stroke width
     * is columnWidth, still 0 during construction, so updateColumnMetrics sets it again once a
     * chart type is known.
     */
    private void initPaints() {
	typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
	// Cache miss: load the font from assets under the same key.
	if (null == typeface) {
	    typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext,
		    "key_Roboto-Regular",
		    "fonts/Roboto-Regular.ttf");
	}
	if (null == fillPaint) {
	    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    fillPaint.setStyle(Paint.Style.FILL);
	    fillPaint.setColor(getResources().getColor(R.color.pedometer_complete));
	    fillPaint.setStrokeWidth(columnWidth);
	}
	if (null == dashPaint) {
	    dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    dashPaint.setStyle(Paint.Style.STROKE);
	    dashPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
	    dashPaint.setStrokeWidth(0.5f);
	    float r = (float) getResources().getDimensionPixelSize(
		    R.dimen.heart_rate_dash_path_arg);
	    // Dash and gap both r pixels long.
	    DashPathEffect effect = new DashPathEffect(new float[] { r, r }, 0);
	    dashPaint.setPathEffect(effect);
	    // Alpha 51 of 255 draws the guide at about 20% opacity; linePaint and labelPaint use the
	    // same value.
	    dashPaint.setAlpha(51);
	}
	linePaint = new Paint();
	linePaint.setAntiAlias(true);
	linePaint.setStyle(Paint.Style.STROKE);
	linePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
	linePaint.setStrokeWidth(0.5f);
	linePaint.setAlpha(51);

	if (null == labelPaint) {
	    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    labelPaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
	    labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
	    labelPaint.setAlpha(51);
	    labelPaint.setTypeface(typeface);
	}
	if (null == todayPaint) {
	    todayPaint = new Paint();
	    todayPaint.setAntiAlias(true);
	    todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
	    todayPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size));
	}



	if (null == linePath) {
	    linePath = new Path();
	}
    }

    private void initView(Context context) {
	initPaints();
	minColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
    }

    /**
     * 画日期标签
     * 
     * @param canvas
     */
    private void drawDateLabels(final Canvas canvas) {

	// Baseline shared by every label in the footer.
	float y = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_duide_margin_top);

	long now = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());

	// Short form holding only the day of the month, used when a label stays in the same month as
	// the date it is compared with.
	SimpleDateFormat sdfForMonth = new SimpleDateFormat("d", Locale.getDefault());

	String dateFormate = getResources().getString(R.string.chart_dateFormat);

	SimpleDateFormat sdf = new SimpleDateFormat(dateFormate, Locale.getDefault());

	// Text is centred on each column's midpoint, so x below is column start plus half a column
	// width.
	labelPaint.setTextAlign(Paint.Align.CENTER);
	labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));

	// Seven columns: column i shows the date at day offset 7 - i from today's boundary, and column
	// 6 shows the "today" string in todayPaint.
	if (type == HEART_TYPE.WEEK) {
	    for (int i = 0; i < 7; ++i) {
		// The first label has nothing before it to compare with, so it always uses the full date
		// format.
		if (i == 0) {
		    long time = TimeUtils2.getInstance().getDateWithDayOffset(now, 7);
		    final String day = sdf.format(new Date(time));
		    float x = firstColumnPaddingLeft + columnWidth / 2;
		    canvas.drawText(day, x, y, labelPaint);
		} else {
		    long time = TimeUtils2.getInstance().getDateWithDayOffset(now, -i + 7 + 1);
		    long time1 = TimeUtils2.getInstance().getDateWithDayOffset(now, -i + 7);
		    // Compares this column's date with the one at the next larger offset; only a month
		    // change brings the full format back.
		    boolean flag = TimeUtils2.getInstance().isSameMonth(time, time1);
		    final String day = flag ? sdfForMonth.format(new Date(time1)) : sdf.format(new Date(
			    time1));
		    // Integer pixel arithmetic: left padding 10, width 20, gap 8 and i = 3 give 10 + 28 *
		    // 3 + 10 = 104.
		    float x = firstColumnPaddingLeft + (columnPadding + columnWidth) * i + columnWidth / 2;
		    if (i == 6) {
			canvas.drawText(getResources().getString(R.string.pedometer_today), x, y,
				todayPaint);
		    } else {
			canvas.drawText(day, x, y, labelPaint);
		    }
		}
	    }

	} else if (type == HEART_TYPE.MONTH) {

	    long time = TimeUtils2.getInstance().getDateWithDayOffset(now, 30);
	    final String day = sdf.format(new Date(time));
	    float x = firstColumnPaddingLeft + columnWidth / 2;
	    canvas.drawText(day, x, y, labelPaint);

	    long time6 = TimeUtils2.getInstance().getDateWithDayOffset(now, 24);
	    boolean flag6 = TimeUtils2.getInstance().isSameMonth(time, time6);
	    final String day6 = flag6 ? sdfForMonth.format(new Date(time6)) : sdf.format(new Date(
		    time6));
	    x = firstColumnPaddingLeft + (columnPadding + columnWidth) * 6 + columnWidth / 2;
	    canvas.drawText(day6, x, y, labelPaint);

	    long time12 = TimeUtils2.getInstance().getDateWithDayOffset(now, 18);
	    boolean flag12 = TimeUtils2.getInstance().isSameMonth(time6, time12);
	    final String day12 = flag12 ? sdfForMonth.format(new Date(time12)) : sdf.format(new Date(
		    time12));
	    x = firstColumnPaddingLeft + (columnPadding + columnWidth) * 12 + columnWidth / 2;
	    canvas.drawText(day12, x, y, labelPaint);

	    long time18 = TimeUtils2.getInstance().getDateWithDayOffset(now, 12);
	    boolean flag18 = TimeUtils2.getInstance().isSameMonth(time12, time18);
	    final String day18 = flag18 ? sdfForMonth.format(new Date(time18)) : sdf.format(new Date(
		    time18));
	    x = firstColumnPaddingLeft + (columnPadding + columnWidth) * 18 + columnWidth / 2;
	    canvas.drawText(day18, x, y, labelPaint);

	    long time24 = TimeUtils2.getInstance().getDateWithDayOffset(now, 6);
	    boolean flag24 = TimeUtils2.getInstance().isSameMonth(time18, time24);
	    final String day24 = flag24 ? sdfForMonth.format(new Date(time24)) : sdf.format(new Date(
		    time24));
	    x = firstColumnPaddingLeft + (columnPadding + columnWidth) * 24 + columnWidth / 2;
	    canvas.drawText(day24, x, y, labelPaint);

	    x = firstColumnPaddingLeft + (columnPadding + columnWidth) * 29 + columnWidth / 2;
	     canvas.drawText(getResources().getString(R.string.pedometer_today), x, y, todayPaint);
	}

    }

    /**
     * Loads width, gap and left padding for the current type and widens fillPaint to match; YEAR
     * and null leave the previous values in place.
     */
    private void updateColumnMetrics() {

	if (type == HEART_TYPE.WEEK) {
	    columnWidth = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_week_column_width);
	    columnPadding = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_week_column_padding);
	    firstColumnPaddingLeft = getResources().getDimensionPixelSize(
		    R.dimen.heartrate_chart_week_fisrt_column_padding_left);
	    fillPaint.setStrokeWidth(columnWidth);
	} else if (type == HEART_TYPE.MONTH) {
	    columnWidth = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_month_column_width);
	    columnPadding = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_month_column_padding);
	    firstColumnPaddingLeft = getResources().getDimensionPixelSize(
		    R.dimen.heartrate_chart_month_fisrt_column_padding_left);
	    fillPaint.setStrokeWidth(columnWidth);
	}

    }

    /**
     * Creates the animator only once, so later setData calls reuse it and its listeners.
     */
    private void initAnimator() {
	if (null == animator) {
	    animator = new ValueAnimator();
	    animator = ValueAnimator.ofFloat(0, 1);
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
		    animatedFraction = 1;
		    isAnimating = false;
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		    animatedFraction = 1;
		    isAnimating = false;
		}

	    });
	    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {

		    animatedFraction = animation.getAnimatedFraction();
		    if (animatedFraction != lastFraction) {
			// postInvalidate schedules a redraw without requiring the UI thread.
			postInvalidate();
		    }
		    lastFraction = animatedFraction;

		}
	    });
	}
    }

    /**
     * Recomputes vertical positions from the records and current view height; onDraw calls it each
     * frame so resizing or new data takes effect. With a text size of 24, a max above 165 lifts
     * targetTextY to 36 above the footer instead of 12, and a min between 1 and 44 raises the
     * target line to 36 instead of 12.
     */
    private void updateLayoutValues() {

	textSize = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);

	maxValue = ChartUtils2.getMaxHeart(records);
	minValue = ChartUtils2.getMinHeart(records);

	if (maxValue > 165) {
	    targetTextY = getColumnViewHeight() - 3f * textSize / 2;
	} else {
	    targetTextY = getColumnViewHeight() - textSize / 2;
	}

	columnBottomY = getColumnViewHeight() - textSize / 2;

	if (minValue > 0 && minValue < 45) {
	    targetLineY = 3f * textSize / 2;
	} else {
	    targetLineY = textSize / 2;
	}

	halfTextSize = textSize / 2f;
    }

    /**
     * Height left for columns once the date footer is taken off the bottom.
     */
    private int getColumnViewHeight() {
	int footerHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);

	return getHeight() - footerHeight;
    }

    /**
     * type must be stored before updateColumnMetrics, which reads it; the redraw request comes
     * last so it sees the new data and metrics.
     */
    public void setData(ArrayList<DrawHeartData2> records, HEART_TYPE type, boolean isAnimating, int highlightIndex) {

	this.records = records;
	this.type = type;

	updateColumnMetrics();

	this.highlightIndex = highlightIndex;
	this.isAnimating = isAnimating;
	if (isAnimating) {
	    initAnimator();
	    // A running animator is reversed before start() is called again.
	    if (animator.isRunning()) {
		animator.reverse();
	    }
	    animator.start();
	}
	postInvalidate();

    }

    /**
     * 画目标线
     * 
     * @param canvas
     */
    private void drawTargetLine(Canvas canvas) {

	float lineMarginLeft = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_line_margin_left);
	linePath.reset();
	linePath.moveTo(lineMarginLeft, getColumnViewHeight() - targetLineY);
	linePath.lineTo(getWidth(), getColumnViewHeight() - targetLineY);
	canvas.drawPath(linePath, linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
	super.onDraw(canvas);

	// Must run before drawTargetLine, which reads targetLineY.
	updateLayoutValues();
	drawTargetLine(canvas);
	drawDateLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// 获取宽- Get width
	int simpleWidth = getSuggestedMinimumWidth();
	// 获取高- Get height
	int simpleHeight = getSuggestedMinimumHeight();

	// The suggested minimum stands in as the default size in both directions.
	int w = resolveMeasureSize(widthMeasureSpec, simpleWidth);
	int h = resolveMeasureSize(heightMeasureSpec, simpleHeight);
	setMeasuredDimension(w, h);
    }

    /**
     * YEAR has no column metrics or labels in this view.
     */
    public enum HEART_TYPE {
	WEEK, MONTH, YEAR
    }

}
