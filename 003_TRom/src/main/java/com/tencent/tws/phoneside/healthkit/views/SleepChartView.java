/*
 * Draws a weekly (7 columns) or monthly (30 columns) sleep bar chart onto a canvas. setChartData
 * stores the day list and chart type and invalidates the view. onDraw then runs calcParams to fix
 * the column count and spacing, and draws the half-height dashed line and solid baseline, the
 * x-axis date labels, and the stacked deep and light bars for the newest days in the list. All
 * drawing shares one text paint and one reusable path, so each step sets the paint state it needs
 * before drawing. Bar heights scale against a fixed 16-hour full height, and a bubble with the
 * total hours and minutes sits on the last bar.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.DataUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * 
 * 当月  本周
 * 
 *
 */
public class SleepChartView extends View{
	
	private static final String TAG = "SleepChartView";
	
	/**
	 * Selects the column count in calcParams (7 or 30) and the label scheme in drawXAxis.
	 */
	public enum SLEEP_CHART_TYPE{
		WEEK,MONTH
	}
	
	private int mDeepColor;
	private int mLightColor;
	private int mTextColor;
	
	private Paint mColumnPaint;
	private Paint mLinePaint;
	private Paint mSolidLinePaint;
	private Paint mTextPaint;
	
	/**
	 * 16小时的毫秒数
	 */
	private static final long TOTAL_SLEEP_DURATION = 16*60*60*1000;
	
	private SLEEP_CHART_TYPE mChartType = SLEEP_CHART_TYPE.WEEK;
	
	/**
	 * Set only in calcParams, so it is 0 until the first draw.
	 */
	private int mColumnNum;
	
	private int mColumnWidth;
	private float mColumnMaxHeight;
	private int mColumnMarginTop;//柱状图顶部距离view顶部的距离（单位px）
	
	private int mMarginHeight;//margin的高度（单位px）

	private int mChartPaddingLeft;
	private int mChartUnitPaddingLeft;//单位给个margin
	
	/** (View.width - chart_padding_left * 2) / (mColumnNum - 1) */
	private float mColumnPadding;
	
	private Path mLinePath;
	private int mAxisLineWidth;

	private float mTextWidth;
	private float mTextHeight;
	
	private ArrayList<DaySleep> mDaySleepList;
	
	/** 睡眠时气泡显示文字（hour & min）的合适，记录格式串 */
	private String mSleepBubbleTextFormat;
	
	/**
	 * Draws the hours-and-minutes label on top of the newest column in drawColumn.
	 */
	BubbleText mBubbleText;
	
	public SleepChartView(Context context) {
		super(context);
		init(context);
	}
	
	public SleepChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SleepChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		
		int minimumWidth = getSuggestedMinimumWidth();
		int minimumHeight = getSuggestedMinimumHeight();
		int computeWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
		int computeHeight = resolveMeasured(heightMeasureSpec, minimumHeight);
		setMeasuredDimension(computeWidth, computeHeight);
	}
	
	/**
	 * Picks a size from the parent's spec: UNSPECIFIED takes the suggested minimum, AT_MOST takes
	 * the smaller of the limit and that minimum, and EXACTLY (or any other mode) takes the spec
	 * size. The desired size is only the suggested minimum (background or minWidth/minHeight), so
	 * a wrap_content chart with neither set measures 0; e.g. AT_MOST 800 with a minimum of 0 gives
	 * 0.
	 */
	private int resolveMeasured(int measureSpec, int desired) {
		int resultSize = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			resultSize = desired;
			break;
		case MeasureSpec.AT_MOST:
			resultSize = Math.min(specSize, desired);
			break;
		case MeasureSpec.EXACTLY:
		default:
			resultSize = specSize;
		}
		return resultSize;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Reads colours and pixel sizes from resources once and builds the paints. The column paint's
	 * stroke width equals the column width because bars are drawn as thick vertical lines.
	 */
	private void init(Context context){
		
	    
		mDeepColor = getResources().getColor(R.color.deep_sleep_column_color);
		mLightColor = getResources().getColor(R.color.light_sleep_column_color);
		
		mTextColor = getResources().getColor(R.color.pedometer_target_text_info);
		
		mColumnWidth = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_week_month_column_width);
		mColumnMaxHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_week_month_column_max_height);
		mColumnMarginTop = getResources().getDimensionPixelSize(R.dimen.sleep_view_sleep_week_month_column_marginTop);
		mMarginHeight = getResources().getDimensionPixelSize(R.dimen.sleep_view_week_month_margin_height);
		mChartPaddingLeft = getResources().getDimensionPixelSize(R.dimen.chart_padding_left);
		mChartUnitPaddingLeft = getResources().getDimensionPixelSize(R.dimen.chart_unit_padding_left);
		
		mColumnPaint = new Paint();
		mColumnPaint.setAntiAlias(true);
		mColumnPaint.setStyle(Paint.Style.FILL);
		mColumnPaint.setColor(mDeepColor);
		mColumnPaint.setStrokeWidth(mColumnWidth);
		
		mLinePaint = new Paint();
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setColor(getResources().getColor(R.color.pedometer_target_line));
		mLinePaint.setStrokeWidth(1);
		// Dash and gap both use the same resource length, giving an even pattern for the midline.
		float dashPathArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
		PathEffect pathEffect = new DashPathEffect(new float[] { dashPathArg, dashPathArg }, 0);
		mLinePaint.setPathEffect(pathEffect);

		mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
		mSolidLinePaint = new Paint();
		mSolidLinePaint.setAntiAlias(true);
		mSolidLinePaint.setStyle(Paint.Style.STROKE);
		mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_10));
		mSolidLinePaint.setStrokeWidth(mAxisLineWidth);
		
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
		mTextPaint.setColor(mTextColor);
		
		// Measures a sample label to get the text height that drawXAxis uses to place labels below
		// the baseline.
		String str = "12.08";
		Rect rect = new Rect();
		mTextPaint.getTextBounds(str, 0, str.length(), rect);
		mTextHeight = rect.height();
		mTextWidth = rect.width();
		
		mLinePath = new Path();
		
		mBubbleText = new BubbleText();
		mSleepBubbleTextFormat = getResources().getString(R.string.sleep_hour_mins_format_text);
		
	}
	
	/**
	 * 设置视图的表格数据
	 * @param daySleepList ： 某一时间段内，显示的数据
	 * @param chartType ： 要显示的数据是一周的还是一个月的
	 */
	public void setChartData(ArrayList<DaySleep> daySleepList, SLEEP_CHART_TYPE chartType){
		TwsLog.d(TAG, "SleepChartView setChartData");
		// The list is kept by reference, not copied; invalidate schedules onDraw, which reads it.
		this.mDaySleepList = daySleepList;
		this.mChartType = chartType;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// calcParams must run first, because drawXAxis and drawColumn both read the mColumnNum and
		// mColumnPadding it sets from the current view width.
		calcParams();
		drawBaseLine(canvas);
		drawXAxis(canvas);
		
		// With no data, only the base lines and axis labels are drawn.
		if(mDaySleepList != null && !mDaySleepList.isEmpty()) {
			drawColumn(canvas);
		}
		
		TwsLog.d(TAG, "SleepChartView onDraw finish");
		
	}
	
	/**
	 * 计算一些显示参数
	 * 1.柱子数   2.柱子之间的间距
	 * 
	 */
	private void calcParams(){
		if(mChartType == SLEEP_CHART_TYPE.WEEK){
			this.mColumnNum = 7;
		}else if(mChartType == SLEEP_CHART_TYPE.MONTH){
			this.mColumnNum = 30;
		}
		// Both operands are int, so the spacing is truncated before it becomes a float. For
		// example, width 1080 with padding 40 over 7 columns gives (1080-80)/6 = 166, so the last
		// column sits at 40+6*166 = 1036 rather than at 1040.
		mColumnPadding = (getWidth() - mChartPaddingLeft * 2) / (mColumnNum - 1);
		TwsLog.d(TAG, "[calcParams] getWidth()=" + getWidth() + "mTextWidth=" + mTextWidth + "mColumnNum=" + mColumnNum);
	}
	
	/**
	 * 画基准线：左侧单位"8"、中间的虚线、底部的实线
	 */
	private void drawBaseLine(Canvas canvas) {
		// draw left unit
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
		mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
		// Offset from the vertical centre of the font box to the baseline, so the "8" label is
		// vertically centred on the dashed line.
		float centerDy = ((mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top) / 2 - mTextPaint.getFontMetrics().bottom);
		// The dashed line at half of mColumnMaxHeight stands for 8 hours, half of the 16-hour full
		// bar height, hence this label.
		canvas.drawText(String.valueOf(8), mChartUnitPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2 + centerDy, mTextPaint);
		// draw the dash_line
		mLinePath.reset();
		// Dashed midline across the chart area between the left and right padding.
		mLinePath.moveTo(mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2);
		mLinePath.lineTo(getWidth() - mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight / 2);

		canvas.drawPath(mLinePath, mLinePaint);

		mLinePath.reset();
		// Solid baseline at the bottom of the bar area; bars grow upward from here.
		mLinePath.moveTo(mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight);
		mLinePath.lineTo(getWidth() - mChartPaddingLeft, mColumnMarginTop + mColumnMaxHeight);

		canvas.drawPath(mLinePath, mSolidLinePaint);
	}


	/** 柱子满高度对应的睡眠时长（毫秒），57600000 = 16h */
	private static final float TOP_BOUND = 57600000;
	/**
	 * 画表格--画 轻睡 与 深睡的
	 */
	private void drawColumn(Canvas canvas){
		// Takes the last mColumnNum entries of the list, oldest first, so column i maps to index
		// size - mColumnNum + i. The list must hold at least mColumnNum entries; e.g. 10 entries
		// in week mode uses indices 3 to 9.
		for(int i = 0; i < mColumnNum; i++){
			DaySleep daySleep = mDaySleepList.get(mDaySleepList.size() - mColumnNum + i);
			float sleepValue = daySleep.getSleepDuraion();
			float wakeValue = daySleep.getWakeDuration();
			float deepValue = daySleep.getDeepSleepDuraion();
			float lightValue = daySleep.getLightSleepDuraion();
			// Days with no recorded sleep or wake time leave an empty slot.
			if(sleepValue + wakeValue == 0){
				TwsLog.d(TAG, "[drawColumn] sleepValue + wakeValue == 0");
				continue;
			}
			// Heights scale linearly against 16 hours. For example, 4 h of deep sleep (14,400,000
			// ms) with a 200 px max height gives 14,400,000 / 57,600,000 * 200 = 50 px. Wake time
			// is not drawn.
			float deepHeight = deepValue / TOP_BOUND * mColumnMaxHeight;
			float lightHeight = lightValue / TOP_BOUND * mColumnMaxHeight;
			
			TwsLog.d(TAG, "SleepChartView drawColumn sleepValue = " + sleepValue + ", wakeValue = " + wakeValue + ", deepValue = " 
							+ deepValue + ", lightValue = " + lightValue + ", deepHeight = " + deepHeight + ", lightHeight = " + lightHeight);
			{
				float x = mChartPaddingLeft + mColumnPadding * i;
				// The deep segment runs from the baseline up by deepHeight.
				float y_start = mColumnMarginTop + mColumnMaxHeight - deepHeight;
				float y_end = mColumnMarginTop + mColumnMaxHeight;
				drawResultColumn(canvas, x, x, y_start, y_end, mDeepColor);
			}
			{
				float x = mChartPaddingLeft + mColumnPadding * i;
				// The light segment is stacked directly on top of the deep one.
				float y_start = mColumnMarginTop + mColumnMaxHeight - deepHeight - lightHeight;
				float y_end = mColumnMarginTop + mColumnMaxHeight - deepHeight;
				drawResultColumn(canvas, x, x, y_start, y_end, mLightColor);
				// Only the newest column gets the bubble, anchored at the top of its light
				// segment.
				if(i == (mColumnNum - 1)) {
					// Converts total sleep milliseconds to whole minutes, then splits them; e.g.
					// 27,000,000 ms gives 450 min, shown as 7 h 30 min.
					int duration = (int)(sleepValue/60000f);
					int hour = duration/60;
					int minute = duration%60;
				    mBubbleText.drawTextBubble(canvas, String.format(mSleepBubbleTextFormat,hour,minute), x, y_start);
				}
			}
		}
	}
	
	/**
	 * A line drawn with the column paint, whose stroke width is the column width, forms a bar of
	 * that width. Start and stop X are equal, so the bar is vertical.
	 */
	private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int color){
		mColumnPaint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
	}
	
	/**
	 * 画表格的x轴
	 */
	private void drawXAxis(Canvas canvas){
		TwsLog.d(TAG, "[drawXAxis] mChartType=" + mChartType);
		float x = 0;
		// The label baseline sits below the bar baseline by the margin plus the measured label
		// height.
		float y = mColumnMarginTop + mColumnMaxHeight + mMarginHeight + mTextHeight;
		long todayStartTime = TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
		
		// drawBaseLine leaves the shared text paint left-aligned and grey, so alignment and size
		// are reset here and the colour is set per label.
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size));
		{
			// Start of the previous label's day, used to detect a month change between consecutive
			// labels.
			long lastTime = 0;
			String text = null;
			// Week mode labels every column; column j is 6 - j days before today.
			if(mChartType == SLEEP_CHART_TYPE.WEEK){
				long timeForWeek = 0;
				for(int j = 0; j < 7; j++){
					timeForWeek = TimeUtils.getInstance().getnDaysAgo(todayStartTime, 6 - j);
					// The first label always uses the full date format, and the last shows the
					// "today" string in a darker colour. Middle labels show only the day of month
					// unless the month changed since the previous label.
					if(j == 0) {
						mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
						text = DataUtils.transformChartXAxisDate(new Date(timeForWeek));
					}else if(j == 6){
						mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
						text = getResources().getString(R.string.heart_today);
					}else {
						mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
						if(TimeUtils.getInstance().isSameMonth(lastTime, timeForWeek)) {
							text = dateFormat.format(new Date(timeForWeek));
						}else {
							text = DataUtils.transformChartXAxisDate(new Date(timeForWeek));
						}
					}
					lastTime = timeForWeek;
					x = (mChartPaddingLeft + mColumnPadding * j);
					TwsLog.d(TAG, "[drawXAxis] [" + x + "," + y + "] x=" + text + "mColumnPadding=" + mColumnPadding);
					canvas.drawText(text, x, y, mTextPaint);
				}
			}else if(mChartType == SLEEP_CHART_TYPE.MONTH){
				long timeForMonth = 0;
				// Month mode labels only every sixth column: columns 0, 6, 12, 18 and 24, then
				// "today" on the last column.
				for(int j = 0; j < 6; j++){
					// Six labels are placed every six days, from 29 days ago down to 5 days ago.
					timeForMonth = TimeUtils.getInstance().getnDaysAgo(todayStartTime, 29 - j * 6);
					if(j == 0) {
						mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
						text = DataUtils.transformChartXAxisDate(new Date(timeForMonth));
					}else if(j == 5){
						mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
						text = getResources().getString(R.string.heart_today);
					}else {
						mTextPaint.setColor(getResources().getColor(R.color.common_black_20));
						if(TimeUtils.getInstance().isSameMonth(lastTime, timeForMonth)) {
							text = dateFormat.format(new Date(timeForMonth));
						}else {
							text = DataUtils.transformChartXAxisDate(new Date(timeForMonth));
						}
					}
					lastTime = timeForMonth;
					TwsLog.d(TAG, "[drawXAxis] [" + x + "," + y + "] x=" + text);
					// The last label moves to column 29 (j*6 - 1), the final column of the 30,
					// because column 30 does not exist.
					if(j == 5){
						x = mChartPaddingLeft + (j * 6 - 1) * mColumnPadding;
					}else{
						x = mChartPaddingLeft + (j * 6) * mColumnPadding;
					}
					canvas.drawText(text, x, y, mTextPaint);
				}
			}
		}
		
	}

	
}
