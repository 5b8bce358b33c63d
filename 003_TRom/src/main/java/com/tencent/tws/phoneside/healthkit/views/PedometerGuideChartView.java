/*
 * Renders a step-count chart view. setChartData stores the day entries and sets the column layout:
 * 7 columns for a week, 30 for a month. onDraw then paints a faint horizontal baseline above the
 * date row, followed by the row of date labels, with the rightmost slot labelled as today.
 * onSizeChanged derives the vertical geometry from the view height, the text metrics captured in
 * init and the date-row height; the column and target-line helpers share that geometry, and
 * mStepMax is the value that maps to full column height. When playback is requested, a lazily
 * built ValueAnimator writes its animated fraction into mAnimScale and invalidates, so columns can
 * fade and grow in stages over one second.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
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

public class PedometerGuideChartView extends View {
    private static final String TAG = "PedometerNotDataChartView" + Constants.WATCHTAG;

    private Paint mColumnPaint;
    private Paint mColumnAnimPaint;
    private Paint dashedLinePaint;
    private Paint mTextPaint;
    private Paint mTextTodayPaint;

    private Paint mSolidLine;

    private int mNotStepColor;
    private int notCompleteColor;
    private int mCompleteColor;
    private int mColumnPadding;
    private int mTargetLinePaddingRight;
    private int mTargetTextPaddingRight;
    private int titleColor;

    private int mTextSize;
    /**
     * Height of the text bounds measured in init before the Roboto typeface is applied; it offsets
     * the top of the column area and shifts the target label vertically.
     */
    private float mTextHeight;

    private int mNoRecordLinePadding;
    private int mDateViewHeight;

    private int mColumnWidth;
    private int mFirstColumnPaddingRight;
    private int mColumnNum;
    private float mColumnViewTop;
    /**
     * Bottom of the column area, equal to the view height minus the date-row height; columns grow
     * upward from here.
     */
    private float mColumnViewBottom;
    /**
     * Pixel height a column reaches when its step value equals mStepMax.
     */
    private float mColumnMaxHeight;
    /**
     * Floor for every column height and the lowest level allowed for the target line, so a
     * zero-step day still shows a stub.
     */
    private float mColumnMinHeight;
    /**
     * Y of the mStepMax level; onSizeChanged sets it equal to mColumnViewTop.
     */
    private float mStepMaxY;
    /**
     * Baseline Y of the date labels, read from a margin dimension rather than derived from the
     * view height.
     */
    private float dataTop;
    private Path mLinePath;
    private ArrayList<DrawPedometerData> mDrawDatas;
    private int mStepTarget;
    /**
     * Denominator for column heights and the target line, obtained from ChartUtils using the data
     * maximum and the current target.
     */
    private int mStepMax;

    /**
     * Animated fraction of the running animation, written by the update listener; end and cancel
     * pin it to 1.
     */
    private float mAnimScale;
    private ValueAnimator mAnimator;
    /**
     * Chooses staged animated columns or final columns in drawColumn; cleared when the animation
     * ends or is cancelled.
     */
    private boolean mPlayAnim = false;

    private CHART_TYPE mChartType = CHART_TYPE.WEEK;

    public enum CHART_TYPE {
        WEEK, MONTH, YEAR
    }

    private boolean mShowToday;
    /**
     * Last fraction seen, so an update that repeats the same fraction skips invalidate.
     */
    private float mTmpAnimScale;

    private Typeface robotoRegular ;

    public PedometerGuideChartView(Context context) {
        super(context);
        init(context);
    }

    public PedometerGuideChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PedometerGuideChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View's suggested minimum comes from the minimum-size attributes and the background; with
        // neither set it is 0, so a wrap_content dimension measures as 0 pixels.
        int minWidth = this.getSuggestedMinimumWidth();

        int minHeight = this.getSuggestedMinimumHeight();
        int measuredWidth = this.resolveMeasured(widthMeasureSpec, minWidth);
        int measuredHeight = this.resolveMeasured(heightMeasureSpec, minHeight);

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Resolves one dimension. UNSPECIFIED returns the desired size, AT_MOST returns the smaller of
     * desired and the limit, and EXACTLY or any other mode returns the spec size. Example: AT_MOST
     * 400 with desired 120 gives 120, while EXACTLY 400 gives 400 regardless of desired.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch(MeasureSpec.getMode(measureSpec)){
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
        super.onSizeChanged(w, h, oldw, oldh);
        // mTextSize/2 is integer division done before adding the float text height. With text size
        // 24 and text height 18, the column top lands at 30.
        mColumnViewTop = mTextSize/2 + mTextHeight;
        mColumnViewBottom = getColumnViewHeight();
        mStepMaxY = mColumnViewTop;
        // Depends on getHeight, so the chart helpers rely on onSizeChanged having run at least
        // once before they use these values.
        mColumnMaxHeight = mColumnViewBottom - mColumnViewTop;
    }

    private void init(Context context){

        // The typeface is taken from the shared TypefaceUtil cache and loaded from assets only on
        // a miss, registered under the same key so later lookups find it.
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if(robotoRegular == null){
            robotoRegular =  TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular", "fonts/Roboto-Regular.ttf");
        }
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        // mColumnWidth is still 0 here; calcProperty resets the stroke width once the chart type
        // is known. drawLine uses the stroke width as the column thickness.
        mColumnPaint.setStrokeWidth(mColumnWidth);

        mColumnAnimPaint = new Paint();
        mColumnAnimPaint.setAntiAlias(true);
        mColumnAnimPaint.setStyle(Paint.Style.FILL);
        mColumnAnimPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        mColumnAnimPaint.setStrokeWidth(mColumnWidth);

        dashedLinePaint = new Paint();
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
        dashedLinePaint.setStrokeWidth(0.5f);
        // Dash and gap both use this dimension, so the target line alternates equal on and off
        // segments, starting with a dash at phase 0.
        float arg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[]{arg, arg},0);
        dashedLinePaint.setPathEffect(effects);

        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.healthkit_title_color));
        mSolidLine.setStrokeWidth(0.5f);
        // Alpha 51 of 255 draws the baseline at about 20% opacity in the title color.
        mSolidLine.setAlpha(51);

        mNotStepColor = getResources().getColor(R.color.pedometer_not_step);
        notCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        mCompleteColor = getResources().getColor(R.color.pedometer_complete);

        titleColor = getResources().getColor(R.color.healthkit_title_color);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(titleColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        // Applied after setColor, so the title color is kept at alpha 51; a later setColor in
        // drawColumn replaces both color and alpha.
        mTextPaint.setAlpha(51);
        mTextPaint.setTextSize(mTextSize);
        String text = "";
        Rect bounds =  new Rect();
        // Measured before the typeface is set, so mTextHeight reflects the default typeface at
        // mTextSize.
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        mTextPaint.setTypeface(robotoRegular);


        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        // The today paint keeps the default typeface and the color's own alpha, unlike mTextPaint.
        mTextTodayPaint.setTextSize(mTextSize);

        mTextHeight = bounds.height();

        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
        mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding) ;
        mTargetLinePaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_line_padding_right);
        mTargetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);
        dataTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);

        mLinePath = new Path();
    }

    private void initAnimation(){
        // Built once per view and reused across setChartData calls, so each listener is attached a
        // single time.
        if(mAnimator == null){
            mAnimator = new ValueAnimator();
            // Only the animated fraction is read later, so the 0 to 0.8 value range does not bound
            // mAnimScale; the fraction runs from 0 to 1 over 1000 ms.
            mAnimator = ValueAnimator.ofFloat(0f, 0.8f);
            mAnimator.setDuration(1000);
            mAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPlayAnim = false;
                    // With the scale pinned to 1 and mPlayAnim cleared, the next draw uses
                    // drawResultColumn for every column.
                    mAnimScale = 1;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAnimScale = animation.getAnimatedFraction();
                    // Redraws only when the fraction moved, avoiding an invalidate for a repeated
                    // frame value.
                    if(mAnimScale != mTmpAnimScale){
                        invalidate();
                    }
                    mTmpAnimScale = mAnimScale;
                }
            });
        }
    }

    /**
     * Forwards with todayChart set to false and passes the chart type and the int argument through
     * unchanged.
     */
    public void setChartData( ArrayList<DrawPedometerData> drawDatas, CHART_TYPE type, boolean playAnim,int tpye) {
        setChartData(drawDatas, type, playAnim, false,tpye);
    }
    private int tpyeData = 1;
    /**
     * mShowToday is set to true here whatever todayChart holds. calcProperty runs first so the
     * column count and widths match the new chart type before the next draw.
     */
    public void setChartData( ArrayList<DrawPedometerData> drawDatas, CHART_TYPE type, boolean playAnim, boolean todayChart,int tpye) {
        TwsLog.d(TAG, "PedometerChart setChartData");
        mShowToday = true;
        mDrawDatas = drawDatas;
        mChartType = type;
        calcProperty();
        tpyeData = tpye;
        mStepTarget = ChartUtils.getNewestTarget();
        // Makes mStepMax the reference for full height, so the target line and the columns share
        // one scale.
        mStepMax = ChartUtils.maxValue(ChartUtils.getMaxValue(mDrawDatas), mStepTarget);
        mPlayAnim = playAnim;
        // The animator is created only when playback is requested; otherwise the next draw shows
        // final columns directly.
        if(mPlayAnim){
            initAnimation();
            if(mAnimator.isRunning()){
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }

    /**
     * Reads the column count, width, spacing and right padding from dimension resources for WEEK
     * and MONTH. YEAR matches neither branch, so the previous values stay in place.
     */
    private void calcProperty() {
        if(mChartType == CHART_TYPE.WEEK){
            mColumnNum = 7;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_padding);
            mFirstColumnPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_fisrt_column_padding_right);
            if(mColumnPaint != null){
                mColumnPaint.setStrokeWidth(mColumnWidth);
            }
            if(mColumnAnimPaint != null){
                mColumnAnimPaint.setStrokeWidth(mColumnWidth);
            }
        }else if(mChartType == CHART_TYPE.MONTH){
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_padding);
            mFirstColumnPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_fisrt_column_padding_right);
            if(mColumnPaint != null){
                mColumnPaint.setStrokeWidth(mColumnWidth);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The baseline is inset by mNoRecordLinePadding on both sides and sits at the top of the
        // date row. Example: a 300-pixel view with a 40-pixel date row puts it at y 260.
        float startX = mNoRecordLinePadding;
        float stopX = getWidth() - mNoRecordLinePadding;
        float startY = getColumnViewHeight();

        // mLinePath is shared with drawLineAndText, so it is reset before each path is built.
        mLinePath.reset();
        mLinePath.moveTo(startX, startY);
        mLinePath.lineTo(stopX, startY);
        canvas.drawPath(mLinePath, mSolidLine);

        drawDate(canvas);
        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }

    /**
     * Recomputed from the current height on every call rather than cached.
     */
    private int getColumnViewHeight(){
        return getHeight()  - mDateViewHeight ;
    }

    private void drawLineAndText(Canvas canvas) {
        float startX = getWidth() - mTargetLinePaddingRight;
        float startY;
        // Maps the target into the column area. Example: max 10000, target 8000, max height 200
        // and top 30 give 30 + 200 * 2000 / 10000 = 70. A target at or above the max sits on the
        // top line.
        if(mStepTarget < mStepMax){
            startY =  mStepMaxY + mColumnMaxHeight * (mStepMax - mStepTarget) /mStepMax;
        }else{
            startY = mStepMaxY;
        }
        // Keeps the line at least mColumnMinHeight above the bottom, level with the shortest
        // possible column.
        if(startY > mColumnViewBottom - mColumnMinHeight ){
            startY =  mColumnViewBottom - mColumnMinHeight;
        }

        // Left edge of the leftmost column. Example: width 1000, seven 20-pixel columns, spacing
        // 30 and right padding 40 give 1000 - 140 - 180 - 40 = 640.
        float stopX = getWidth() - mColumnNum*mColumnWidth - (mColumnNum - 1) * mColumnPadding - mFirstColumnPaddingRight;
        float stopY = startY;

        /**
         * 线条
         */
        mLinePath.reset();
        mLinePath.moveTo(startX, startY);
        mLinePath.lineTo(stopX, stopY);
        canvas.drawPath(mLinePath, dashedLinePaint);

        /**
         * 文本
         */
        String value = Integer.toString(mStepTarget /1000) + "k";
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // x is the index of the leftmost column, 6 of 7 or 29 of 30. The right-aligned label then
        // ends 15 pixels left of that column's left edge.
        int x = 6;
        if(mChartType == CHART_TYPE.WEEK){
            x = 6;
        }else if(mChartType == CHART_TYPE.MONTH){
            x = 29;
        }
        float dTextX = getWidth() - mFirstColumnPaddingRight - (mColumnPadding + mColumnWidth )* x - mColumnWidth - 15;
        // Placed below the target line by half the text height plus 10 pixels.
        canvas.drawText(value,  dTextX , startY + mTextHeight/2 + 10 , mTextPaint);

        /*
         * 基线
         */
        startY = mColumnViewBottom;
        stopX = getWidth() - mColumnNum*mColumnWidth - (mColumnNum - 1) * mColumnPadding - mFirstColumnPaddingRight;
        stopY = startY;

        mLinePath.reset();
        mLinePath.moveTo(startX, startY);
        mLinePath.lineTo(stopX, stopY);
        canvas.drawPath(mLinePath, mSolidLine);

    }

    private void drawColumn(Canvas canvas) {
        // With no data nothing is drawn. Otherwise every one of the mColumnNum slots is drawn, and
        // slots past the data size count as zero-step days.
        if(mDrawDatas == null || mDrawDatas.size() == 0){
            return;
        }
        int stepValue = 0;
        float columnStartY = mColumnViewBottom;
        float columnHeight;
        float columnStopY;
        float columnX ;
        int columnColor ;
        boolean reachTarget;

        // Index 0 is the rightmost column, drawn at the newest position; higher indices move left.
        for(int i = 0; i < mColumnNum; i++){
            stepValue = 0;
            reachTarget = false;
            if(i < mDrawDatas.size()){
                DrawPedometerData data = mDrawDatas.get(i);
                stepValue = data.getStepValue();
                if(stepValue >= data.getTarget()){
                    reachTarget = true;
                }
            }
            // The zero test comes first, so a zero-step day gets the not-step color even when its
            // target is 0 and reachTarget is true.
            if(stepValue <= 0){
                stepValue = 0;
                columnColor = mNotStepColor;
            }else if(reachTarget){
                columnColor = mCompleteColor;
            }else{
                columnColor = notCompleteColor;
            }

            // Example: max height 200, 3000 steps and max 10000 give 60 pixels; anything below
            // mColumnMinHeight is raised to it.
            columnHeight = mColumnMaxHeight * stepValue / mStepMax;
            //如果Column的高度小于最小值，统一使用最小高度
            if(columnHeight < mColumnMinHeight){
                columnHeight = mColumnMinHeight;
            }
            columnStopY = mColumnViewBottom - columnHeight;
            // Column centre counted from the right edge. Example: width 1000, right padding 40,
            // spacing 30 and width 20 give 950 for i 0 and 900 for i 1.
            columnX = getWidth() - mFirstColumnPaddingRight - (mColumnPadding + mColumnWidth )* i - mColumnWidth/2;
            TwsLog.d(TAG, "stepValue:" + stepValue + " columnHeight:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:" + columnStartY + " columnX:"+columnX);

            if(mPlayAnim){
                drawAnimColumn(canvas, i, columnX, columnStartY, columnX, columnHeight, columnColor, reachTarget);
            }else{
                drawResultColumn(canvas, columnX, columnX, columnStartY, columnStopY, columnColor);
            }

            /** 最新一天往上画步数 */
            if(mShowToday && i == 0){
                String mStepString = getResources().getString(R.string.history_step_title);
                String value = Integer.toString(stepValue)+mStepString;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
                canvas.drawText(value,  columnX , columnStopY - mTextHeight/2 - 5 , mTextPaint);
                mTextPaint.setColor(getResources().getColor(R.color.healthkit_percentage_20));
            }
        }
    }

    /**
     * A column is a line whose stroke width equals the column width, running from the bottom
     * startY up to stopY.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int color){
        mColumnPaint.setColor(color);
        canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
    }

    /**
     * Stages one column by mAnimScale: fade in, grow to full height, then for target-reaching
     * columns a second fade, and finally the result column. Index 0 and 1 start 0.1 later and
     * finish 0.2 later than the rest.
     */
    private void drawAnimColumn(Canvas canvas, int index, float startX, float startY, float stopX, float height, int color, boolean reachTarget){
        float maxHeight = height;
        mColumnAnimPaint.setColor(color);
        // setColor has just taken the alpha from the color, so every fade scales from the color's
        // own alpha and does not compound across frames.
        int finalAlpha = mColumnAnimPaint.getAlpha();

        if(index >= 2){
            if(mAnimScale <= 0.2){
                // Alpha ramps over scale 0 to 0.2; at 0.1 the column is at half its alpha.
                mColumnAnimPaint.setAlpha((int)(mAnimScale * 5 * finalAlpha));
            }else{
                mColumnAnimPaint.setAlpha(finalAlpha);
            }

            if(mAnimScale <= 0.4){
                // Height grows by a factor of 2.5, reaching full height at 0.4. Example: max
                // height 80 at scale 0.2 ends 40 pixels above the bottom.
                float tmpHeight =  mColumnViewBottom - mAnimScale * maxHeight * 10 /4 ;
                canvas.drawLine(startX, startY, stopX, tmpHeight, mColumnAnimPaint);
            }else if(mAnimScale >= 0.4 && mAnimScale <= 0.6){
                float high =  mColumnViewBottom - maxHeight;
                if(reachTarget){
                    // Target-reaching columns restart at half alpha at 0.4 and reach full alpha at
                    // 0.6; at exactly 0.4 the earlier branch wins.
                    mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.2) * 10 / 4 * finalAlpha));
                }else{
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }
                canvas.drawLine(startX, startY, stopX, high, mColumnAnimPaint);
            }else{
                float high =  mColumnViewBottom - maxHeight;
                // Past 0.6 the column is drawn with mColumnPaint at full height.
                drawResultColumn(canvas, startX, stopX, startY, high, color);
            }
        }else{
            // Below 0.1 none of the height branches match, so the two newest columns are not drawn
            // yet.
            if(mAnimScale >= 0.1 && mAnimScale <= 0.3){
                mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.1) * 10 /2   * finalAlpha));
            }else{
                mColumnAnimPaint.setAlpha(finalAlpha);
            }

            if(mAnimScale >= 0.1 && mAnimScale <= 0.6){
                // Height grows by a factor of 2 over scale 0.1 to 0.6; at 0.35 the column is at
                // half height.
                float tmpHeight =  mColumnViewBottom - (mAnimScale - 0.1f) * maxHeight * 10 / 5 ;
                canvas.drawLine(startX, startY, stopX, tmpHeight, mColumnAnimPaint);
            }else if(mAnimScale >= 0.6 && mAnimScale <= 0.8){
                float high =  mColumnViewBottom - maxHeight;
                if(reachTarget){
                    // Restarts at half alpha at 0.6 and reaches full alpha at 0.8.
                    mColumnAnimPaint.setAlpha((int)((mAnimScale - 0.4) * 10 / 4 * finalAlpha));
                }else{
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }
                canvas.drawLine(startX, startY, stopX, high, mColumnAnimPaint);
            }else if(mAnimScale >= 0.8){
                float high =  mColumnViewBottom - maxHeight;
                drawResultColumn(canvas, startX, stopX, startY, high, color);
            }
        }
    }

    /**
     * 绘制日期
     * @param canvas
     */
    private void drawDate(Canvas canvas) {
        float y = dataTop ;
        String firstDateStr = "";
        String curDateStr = "";
        long previousDate;
        float x ;
        // Every label is counted back from this TimeUtils value for the current date.
        long Sixth = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(),true);//当前时间的日期
        long firstTime,secondTime,thirdTime,forthTime;
        SimpleDateFormat formatDay = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM", Locale.getDefault());
        String dateFormat = this.getResources().getString(R.string.chart_dateFormat);
        // The resource pattern is used for the first label and wherever the month changes; other
        // labels show only the day.
        SimpleDateFormat format =	new SimpleDateFormat(dateFormat, Locale.getDefault());

        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Week labels run left to right, slot i centred at right padding plus i spacings. Until
        // setChartData has run, the widths and paddings are 0, so every label lands at x 0.
        if(mChartType == CHART_TYPE.WEEK){
            for(int i = 0; i < 7; i++){
                if(i == 0){
                    // The leftmost slot is counted 7 days back from Sixth and always uses the full
                    // pattern.
                    firstTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 7);
                    firstDateStr = format.format(new Date(firstTime));
                    x =  mFirstColumnPaddingRight + mColumnWidth/2 ;
                    canvas.drawText(firstDateStr,  x, y,mTextPaint);
                }else{
                    previousDate = TimeUtils.getInstance().getnDaysAgo(Sixth, 7 -i+1);
                    long time = TimeUtils.getInstance().getnDaysAgo(Sixth, 7- i);
                    // Compares with the previous slot's day: day-only within the same month, the
                    // full pattern on a month change.
                    if(TimeUtils.getInstance().isSameMonth(previousDate,time)){
                        curDateStr = formatDay.format(new Date(time));
                    }else{
                        curDateStr = format.format(new Date(time));
                    }
                    x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* i + mColumnWidth/2;
                    // The last slot is replaced by the today string in the today paint, shifted 20
                    // pixels left.
                    if(i == 6) // 最后一列显示“今天”
                    {
                        curDateStr = getResources().getString(R.string.pedometer_today);
                        canvas.drawText(curDateStr,  x - 20, y,mTextTodayPaint);
                    }else{
                        canvas.drawText(curDateStr,  x, y,mTextPaint);
                    }
                }
            }
        }else if(mChartType == CHART_TYPE.MONTH){
            firstTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 30);
            firstDateStr = format.format(new Date(firstTime));
            x =  mFirstColumnPaddingRight + mColumnWidth/2 ;
            canvas.drawText(firstDateStr,  x, y,mTextPaint);

            secondTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 24);
            // Each month label is compared with the previous label's day, not the previous
            // calendar day, to decide between day-only and the full pattern.
            if(TimeUtils.getInstance().isSameMonth(firstTime,secondTime)){
                curDateStr = formatDay.format(new Date(secondTime));
            }else{
                curDateStr = format.format(new Date(secondTime));
            }
            x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* 6 + mColumnWidth/2;
            canvas.drawText(curDateStr,  x, y,mTextPaint);


            thirdTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 18);
            if(TimeUtils.getInstance().isSameMonth(secondTime,thirdTime)){
                curDateStr = formatDay.format(new Date(thirdTime));
            }else{
                curDateStr = format.format(new Date(thirdTime));
            }
            x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* 12 + mColumnWidth/2;
            canvas.drawText(curDateStr,  x, y,mTextPaint);


            forthTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 12);
            if(TimeUtils.getInstance().isSameMonth(thirdTime,forthTime)){
                curDateStr = formatDay.format(new Date(forthTime));
            }else{
                curDateStr = format.format(new Date(forthTime));
            }
            x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* 18 + mColumnWidth/2;
            canvas.drawText(curDateStr,  x, y,mTextPaint);


            long fifthTime = TimeUtils.getInstance().getnDaysAgo(Sixth, 6);
            if(TimeUtils.getInstance().isSameMonth(forthTime,fifthTime)){
                curDateStr = formatDay.format(new Date(fifthTime));
            }else{
                curDateStr = format.format(new Date(fifthTime));
            }
            x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* 24 + mColumnWidth/2;
            canvas.drawText(curDateStr,  x, y,mTextPaint);

            curDateStr = getResources().getString(R.string.pedometer_today);
            x = mFirstColumnPaddingRight + (mColumnPadding + mColumnWidth )* 29 + mColumnWidth/2;
            // The today string is shifted 10 pixels left and drawn with the today paint.
            canvas.drawText(curDateStr,  x - 10, y,mTextTodayPaint);

        }
    }
}
