/*
 * Abstract chart view that lays out and paints the frame of a heart-rate graph: dashed reference
 * lines at 150 and 70 with their labels, a solid bottom axis, and x-axis labels for a day, week or
 * month view. init reads paints and spacing from resources once per construction; each onDraw then
 * rereads the view size, recomputes the content band in calcArgs, places the reference lines in
 * calcBaseline from that band, and draws. The lines and labels are drawn before the data check, so
 * an empty chart still shows its frame.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.utils.DataUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public abstract class BaseChart extends View {
    /**
     * YEAR has no case in calcArgs or drawXAxis, so under it the slot count keeps its last value
     * and no x labels are drawn.
     */
    public enum PERIOD_TYPE {
        DAY, WEEK, MONTH, YEAR
    }
    private static final String TAG = BaseChart.class.getSimpleName();
    
    // 默认高频提醒基准线
    private static final int BASE_HIGH = 150;
    // 默认低频提醒基准线
    private static final int BASE_LOW = 70;
    // 高频位置
    private int mBaseHighY = 0;
    // 低频位置
    private int mBaseLowY = 0;
    // 绘制区域总高度
    private int mChartHeight = 0;
    // 绘制区域总宽度
    private int mChartWidth = 0;
    // 内容绘制区域top
    private int mChartContentTop;
    // 内容绘制区域bot
    private int mChartContentBottom;
    // 内容绘制区域高度
    private int mChartContentHeight;
    // 内容绘制区域水平间距
    private int mChartHorPadding;
    // view top间距
    private int mChartPaddingTop = 0;
    // view bot间距
    private int mChartPaddingBottom = 0;
    // X轴Num距离坐标轴的距离
    private int mChartXNumMarginAxis = 0;
    // 数字距离点的距离
    private int mChartValMarginDot = 0;
    // 基准线左侧文字间距
    private int mChartBaseTextPadding = 0;
    // 现在绘制的是日/周/月
    private PERIOD_TYPE mDrawType = PERIOD_TYPE.DAY;
    /**
     * Number of horizontal slots; calcArgs sets 24, 7 or 30 by period, and the width is split into
     * mDataNum - 1 gaps, so it must stay above 1.
     */
    private int mDataNum = 7;
    
    /**
     * Pixel gap between adjacent slots; e.g. width 1000, side padding 20 and WEEK give (1000 - 40)
     * / 6 = 160.
     */
    private float mDataSpace;

    /** 基准线画笔 **/
    private Paint mAxisBaseLinePaint;

    /** 坐标轴 */
    private int mAxisLineWidth;

    private Paint mAxisTextPaint;
    private Paint.FontMetrics mFontMetrics;
    /**
     * Added to a y so text drawn at that baseline is centered on it; with font top -20 and bottom
     * 5 it is 25 / 2 - 5 = 7.5, cast to 7.
     */
    private int offsetCenterByBaseLine;
    /** 坐标轴集合 */
    private Path mAxisLinePath;
    /** 实线画笔 **/
    private Paint mSolidLinePaint;
    
    
    private int mTextSize;
    private int mTextColor;

    private ArrayList<DrawStaticHeartData> mDrawDataList;

    public BaseChart(Context context) {
        super(context);
        init(context);
    }

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestWidth = getSuggestedMinimumWidth();
        int suggestHeight = getSuggestedMinimumHeight();
        // Both sizes fall back to the suggested minimum, so with wrap_content and no minimum size
        // the view measures as 0.
        int w = resolveMeasured(widthMeasureSpec, suggestWidth);
        int h = resolveMeasured(heightMeasureSpec, suggestHeight);
        this.setMeasuredDimension(w, h);
    }

    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED takes the desired size, AT_MOST caps it at the spec (spec 500, desired 300
        // gives 300), and EXACTLY or any other mode takes the spec size.
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Nothing is cached here; chart geometry is recomputed from getWidth and getHeight on
        // every onDraw.
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    private void init(Context context) {
        mAxisBaseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisBaseLinePaint.setStyle(Paint.Style.STROKE);
        mAxisBaseLinePaint.setColor(getResources().getColor(R.color.pedometer_target_line));
        mAxisBaseLinePaint.setStrokeWidth(1);
        // Dash and gap share this one dimension, giving an even on-off pattern for the reference
        // lines.
        float axis = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[] { axis, axis }, 0);
        mAxisBaseLinePaint.setPathEffect(effects);
        
        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_10));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);
        
        mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextColor = getResources().getColor(R.color.pedometer_target_text_info);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);
        mAxisTextPaint.setColor(mTextColor);
        mFontMetrics = mAxisTextPaint.getFontMetrics();
        offsetCenterByBaseLine = (int) ((mFontMetrics.bottom - mFontMetrics.top) / 2 - (mFontMetrics.bottom));
        mAxisLinePath = new Path();
        
        mChartHorPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        mChartPaddingTop = getResources().getDimensionPixelSize(R.dimen.common_chart_top_padding);
        mChartPaddingBottom = getResources().getDimensionPixelSize(R.dimen.common_chart_botom_padding);
        mChartXNumMarginAxis = getResources().getDimensionPixelSize(R.dimen.common_chart_x_num_margin_axis);
        mChartValMarginDot = getResources().getDimensionPixelSize(R.dimen.common_chart_num_margin_dot);
        mChartBaseTextPadding = getResources().getDimensionPixelSize(R.dimen.common_chart_base_text_padding);
    }

    public void setChartData(ArrayList<DrawStaticHeartData> data, PERIOD_TYPE type, boolean anim) {
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // calcArgs must run first: calcBaseline reads the content top, bottom and height it sets,
        // and the draw methods read the width, height and slot spacing.
        calcArgs();
        calcBaseline();
        
        drawBaseLine(canvas);
        drawXAxis(canvas);
        
        if (mDrawDataList == null || mDrawDataList.isEmpty()) {
            return;
        }
        
        drawHRData(canvas);
    }
    
    private void calcArgs() {
        mChartWidth = this.getWidth();
        mChartHeight = this.getHeight();
        // The content band leaves room above for padding, a value label and its gap to the dot,
        // and below for padding, the x labels and their gap; e.g. height 400, paddings 20, text
        // 30, margins 10 give top 60, bottom 340 and height 280.
        mChartContentTop = mChartPaddingTop + mTextSize + mChartValMarginDot;
        mChartContentBottom = mChartHeight - mChartPaddingBottom - mTextSize - mChartXNumMarginAxis;
        mChartContentHeight = mChartContentBottom - mChartContentTop; // 底部数字的高度和边距也要算进去
        switch (mDrawType) {
        case DAY:
            mDataNum = 24;
            break;
        case WEEK:
            mDataNum = 7;
            break;
        case MONTH:
            mDataNum = 30;
            break;
        default:
            break;
        }
        mDataSpace = (mChartWidth - mChartHorPadding * 2) / (mDataNum - 1);
    }
    
    /**
     * Maps heart rate linearly onto the content band with 0 at its bottom and 150 at its top; with
     * the numbers above, the 70 line sits at 340 - 70/150 × 280 ≈ 209.
     */
    private void calcBaseline() {
        // 高频上限，目前定为150
        mBaseHighY = mChartContentTop;
        // 低频上限，目前定为70
        mBaseLowY = (int) (mChartContentBottom - (double) BASE_LOW / BASE_HIGH * mChartContentHeight);
    }
    
    private void drawHRData(Canvas canvas) {

    }
    
    private void drawBaseLine(Canvas canvas) {
        // 绘制基准线
        mAxisTextPaint.setTextAlign(Paint.Align.LEFT);
        mAxisTextPaint.setColor(mTextColor);
        //低频基准线文字，高频基准线
        canvas.drawText(String.valueOf(BASE_LOW), mChartBaseTextPadding, mBaseLowY + offsetCenterByBaseLine, mAxisTextPaint);
        // One Path object is reused for every line, so it is reset before each segment; otherwise
        // earlier lines would be stroked again with the next paint.
        mAxisLinePath.reset();
        mAxisLinePath.moveTo(mChartHorPadding, mBaseHighY);
        mAxisLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseHighY);
        canvas.drawPath(mAxisLinePath, mAxisBaseLinePaint);
        //高频基准线文字，低频基准线
        canvas.drawText(String.valueOf(BASE_HIGH), mChartBaseTextPadding, mBaseHighY + offsetCenterByBaseLine, mAxisTextPaint);
        mAxisLinePath.reset();
        mAxisLinePath.moveTo(mChartHorPadding, mBaseLowY);
        mAxisLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseLowY);
        canvas.drawPath(mAxisLinePath, mAxisBaseLinePaint);
        //X轴底边
        mAxisLinePath.reset();
        mAxisLinePath.moveTo(mChartHorPadding, mChartContentBottom);
        mAxisLinePath.lineTo(this.getWidth() - mChartHorPadding, mChartContentBottom);
        // The bottom axis uses the solid paint rather than the dashed one, spanning the same
        // padded width at the content bottom.
        canvas.drawPath(mAxisLinePath, mSolidLinePaint);
        
    }

    private void drawXAxis(Canvas canvas) {
        TwsLog.d(TAG, "[drawXAxis] mDrawType="+mDrawType);
        // The baseline of every x label sits at the bottom padding, below the content band
        // reserved in calcArgs.
        float startY = mChartHeight - mChartPaddingBottom;
        // 当前时间（去时分秒）
        long nowTime = TimeUtils.getInstance().getDayStartTime(System.currentTimeMillis());
        // 绘制周统计/月统计的时候会用到此类
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        // Each loop keeps the previous label's time in lastTime so a label can drop to the bare
        // day of month while the month is unchanged.
        long nowtime = 0;
        long lastTime = 0;
        mAxisTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is set here; with center alignment each label is centered on its slot x.
        mAxisTextPaint.setTextSize( (getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size)));

        if (mDrawType == PERIOD_TYPE.WEEK) {
        	
            // 周统计一周的起始间隔(7天)
            for (int i = 0; i < 7; i++) {
            	// Offsets passed to getnDaysAgo run from 7 down to 1 as i goes from 0 to 6, one
            	// label per slot.
            	nowtime = TimeUtils.getInstance().getnDaysAgo(nowTime, 7 - (i));
                String date;
                // The first label shows the full DataUtils date, the last shows the heart_today
                // string in the darker common_black_50 color, and the rest show "dd" when in the
                // same month as the previous label, else the full date.
                if (i == 0) {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    date = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == (7 - 1)) {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    date = getResources().getString(R.string.heart_today);
                } else {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        date = dateFormat.format(new Date(nowtime));
                    } else {
                        date = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                float startX = mChartHorPadding + i * mDataSpace;
                canvas.drawText(date, startX, startY, mAxisTextPaint);
                lastTime = nowtime;
            }
        } else if (mDrawType == PERIOD_TYPE.MONTH) {
            // 30天绘制6条数据
            for (int i = 0; i < 6; i++) {
                // Offsets are 31 - 6i, i.e. 31, 25, 19, 13, 7 and 1, for six labels.
                nowtime = TimeUtils.getInstance().getnDaysAgo(
                		nowTime, 31 - (i * 30 / 5));
                String date;
                if (i == 0) {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    date = DataUtils.transformChartXAxisDate(new Date(nowtime));
                } else if (i == (6 - 1)) {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_50));
                    date = getResources().getString(R.string.heart_today);
                } else {
                    mAxisTextPaint.setColor(getResources().getColor(R.color.common_black_20));
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        date = dateFormat.format(new Date(nowtime));
                    } else {
                        date = DataUtils.transformChartXAxisDate(new Date(nowtime));
                    }
                }
                // Labels step six slots apart, matching the six-day spacing of the offsets.
                float startX =  mChartHorPadding + i * 6 * mDataSpace;
                canvas.drawText(date, startX, startY, mAxisTextPaint);
                lastTime = nowtime;
            }
        } else if (mDrawType == PERIOD_TYPE.DAY) {
            for (int i = 0; i < 24; i++) {
                float startX =  mChartHorPadding + i * mDataSpace;
                // Only hours 0, 4, 8, 12, 16, 20 and 23 get a label, at their slot x, giving seven
                // labels across the 24 slots.
                if ((i % 4 == 0) || i == 23) {
                    mAxisTextPaint.setTextAlign(Paint.Align.CENTER);
                    mAxisTextPaint.setColor(mTextColor);
                    canvas.drawText(String.valueOf(i), startX, startY, mAxisTextPaint);
                }
            }
        }
    }
    
}
