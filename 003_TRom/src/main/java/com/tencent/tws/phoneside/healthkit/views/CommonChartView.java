/*
 * Draws a bar chart of daily health values (step counts, or sleep and sedentary minutes) for a
 * 7-day or 30-day range. It adds dashed gridlines labelled in thousands ("k") or hours ("h"), a
 * highlighted target line, date labels, a value bubble over the selected column and an optional
 * grow-in animation. Callers pass data through one of the three set...ChartData methods, which
 * convert it to CommonDrawData, fix the target and scale maximum, pick colors and invalidate.
 * onDraw then sizes the columns and draws gridlines (setting the scale that drawColumn and
 * onTouchEvent read), columns, dates and the bubble. Columns count from the right, so index 0 is
 * rightmost.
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
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.CommonDrawData;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class CommonChartView extends View {

    private static final String TAG = "CommonChartView" + Constants.WATCHTAG;
    /**
     * Paint for finished columns; each column is drawn as a line whose stroke width is the column
     * width, so its color is reset before every draw.
     */
    private Paint mColumnPaint;
    /**
     * Separate paint for animated columns, whose alpha drawAnimColumn changes every frame without
     * touching mColumnPaint.
     */
    private Paint mColumnAnimPaint;
    private Paint mLinePaint;
    private Paint mSolidLine;
    private Paint mTextPaint;
    private Paint mTextTodaystepPaint = null;
    private Paint mTextTodayPaint = null ;

    /**
     * Bar colors: not-complete below target, complete once the target is reached, not-step for
     * empty days; initColorValue chooses the first two by health type.
     */
    private int mNotCompleteColor;
    private int mCompleteColor;
    private int mNotStepColor;
    private int mTextColor;
    private int mTextSize;
    // 虚线
    private Path mLinePath;
    private float mColumnMaxHeight;
    /**
     * Height of the bounds of "10000" at the chart text size; drawDate places the date row two of
     * these below the axis.
     */
    private float mTextHeight;
    private int mNoRecordLinePadding;
    private int mTargetTextPaddingRight;

    /**
     * Height reserved under the axis for the date row; the axis sits this far above the view
     * bottom.
     */
    private int mDateViewHeight;
    // 时间距离顶层view的距离
    private float mDateViewTop;
    /**
     * Top of the column area: half the text size plus the cursor bitmap height.
     */
    private float mColumnViewTop;
    /**
     * Y of the horizontal axis; every column, gridline and bubble is measured upward from here.
     */
    private float mColumnViewBottom;

    private Typeface robotoRegular;

    /**
     * Column count, width and gap, recomputed by initProperty on each draw from the chart type and
     * the current view width.
     */
    private int mColumnNum;
    private int mColumnWidth;
    private int mColumnPadding;
    private float mColumnMinHeight;// 最小柱形高度

    private float mColumnMaxValue;// 柱形的最大值

    /**
     * True while a grow-in animation should be drawn; the animator's end or cancel listener clears
     * it.
     */
    private boolean mPlayAnim = false;
    /**
     * Holds the animator's fraction from 0 to 1, not its animated value, and is set to 1 once the
     * animation ends or is cancelled.
     */
    private float mAnimScale;// 动画进度
    private float mTmpAnimScale;// 临时存储
    /**
     * Created lazily by initAnimation and reused for every later data set.
     */
    private ValueAnimator mAnimator;

    private CHART_TYPE mChartType = CHART_TYPE.WEEK;

    private int mHealthTarget;// 计步目标
    private int mHealthMax;// 柱形理论最大值：根据实际运动步数和计步目标的比较，取大值

    // 健康指标文字颜色
    private int mTargetTextColor;
    // 健康指标文字间虚线左边距
    private int mTargetLinePadding;

    private boolean mShowToday;

    /**
     * Bubble image drawn above the selected column; its width and height set the bubble layout and
     * the column area's top margin.
     */
    private Bitmap mCursorBg;

    int imgheight;

    int imgwidth;

    /**
     * When true, the next drawColumn pass selects column 0 (the rightmost) for the bubble and then
     * clears the flag; the setters and refreshView set it again.
     */
    private boolean isFirstClick = true;
    /**
     * Selected column's total value, center X and top Y for the bubble; written by drawColumn and
     * onTouchEvent, read by onDraw. A zero total hides the bubble.
     */
    private int totalValueTemp = 0;
    private float columnXTemp = 0;
    private float columnStopYTemp = 0;
    /**
     * False when the last setter got a null or empty list; then only dates and possibly gridlines
     * are drawn, and touches are not taken.
     */
    private boolean hasData = false;
    /**
     * Passed in by the setters; with no data, gridlines are drawn only when it equals 1.
     */
    private int tpyeData = 1;//默认有内容的状态
    
    /**
     * Preferences key under which the step target is read in setPedometerChartData.
     */
    public static final String KEY_STEP_TARGET_TIPS = "key_step_target";
    
    /**
     * Range shown: WEEK gives 7 columns, MONTH 30; YEAR has no branch in initProperty or drawDate,
     * so the column settings stay as they were.
     */
    public enum CHART_TYPE {
        WEEK, MONTH, YEAR;
    }

    /**
     * One entry per day, read from index 0 for the rightmost column; indexes past its size draw as
     * empty days.
     */
    private ArrayList<CommonDrawData> mCommonDrawDatas;

    /**
     * Every constructor runs init, so paints, sizes and the cursor bitmap are ready before the
     * first measure.
     */
    public CommonChartView(Context context) {
        super(context);
        init(context);
    }

    public CommonChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sizes the view only from the suggested minimum and the parent's spec; there is no
     * content-based size, so under wrap_content it gets the suggested minimum capped by the
     * parent's limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = getSuggestedMinimumWidth();
        int minH = getSuggestedMinimumHeight();

        minW = resolveMeasured(widthMeasureSpec, minW);
        minH = resolveMeasured(heightMeasureSpec, minH);

        setMeasuredDimension(minW, minH);
    }

    /**
     * Maps a measure spec to a size: UNSPECIFIED gives desired, AT_MOST the smaller of spec size
     * and desired, EXACTLY and any other mode the spec size. Example: AT_MOST 600 with desired 200
     * gives 200.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result = 0;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED: {
                result = desired;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(specSize, desired);
                break;
            }
            case MeasureSpec.EXACTLY:
            default: {
                result = specSize;
            }
        }
        return result;
    }

    /**
     * Recomputes the column area's vertical bounds from the new height; these must be set before
     * onDraw or onTouchEvent places anything.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mColumnViewTop = mTextSize / 2 + imgheight;
        mColumnViewBottom = getColumnViewHeight();
        mColumnMaxHeight = mColumnViewBottom - mColumnViewTop;

    }

    /**
     * Builds all paints and loads dimensions once. mColumnWidth is still 0 here, so column stroke
     * widths are set again in initProperty; mHealthType is still null, so initColorValue yields
     * pedometer colors.
     */
    private void init(Context context) {
        // Reuses the Roboto face cached under this key, registering it from the fonts asset on
        // first use.
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null) {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }
        mNotStepColor = getResources().getColor(R.color.pedometer_not_step);

        initColorValue();
        mTextColor = getResources().getColor(R.color.healthkit_percentage_50);
        mTargetTextColor = getResources().getColor(R.color.healthkit_title_color);

        // 柱子
        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(mNotCompleteColor);
        mColumnPaint.setStrokeWidth(mColumnWidth);
        
        // 动画中的柱子
        mColumnAnimPaint = new Paint();
        mColumnAnimPaint.setAntiAlias(true);
        mColumnAnimPaint.setStyle(Paint.Style.FILL);
        mColumnAnimPaint.setColor(mNotCompleteColor);
        mColumnAnimPaint.setStrokeWidth(mColumnWidth);

        // 虚线
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);
        float lineWidth = getResources().getDimensionPixelSize(R.dimen.dot_size);
        float dashArg = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        // Equal dash and gap lengths give the gridlines their dotted look.
        PathEffect pathEffect = new DashPathEffect(new float[] { dashArg, dashArg }, 0);
        mLinePaint.setPathEffect(pathEffect);

        // 横线
        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.common_black_30));
        int lineWidth2 = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLine.setStrokeWidth(lineWidth2);

        // 文字
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        // Measures a sample number only to get the text height used for the date row.
        String text = "10000";
        Rect targetBounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), targetBounds);
        mTextPaint.setTypeface(robotoRegular);
        
        //柱子上面显示的数值的字
        mTextTodaystepPaint = new Paint();
        mTextTodaystepPaint.setAntiAlias(true);
        mTextTodaystepPaint.setColor(Color.WHITE);
        mTextTodaystepPaint.setTextSize(mTextSize);
        String texttoday = "10000";
        Rect targetBoundstoday = new Rect();
        mTextTodaystepPaint.getTextBounds(texttoday, 0, texttoday.length(), targetBoundstoday);
        mTextTodaystepPaint.setTypeface(robotoRegular);
        
        // 时间
        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);
        mTextTodayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);

        mTextHeight = targetBounds.height();
        mDateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);
        mColumnMinHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        mNoRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);
        mTargetTextPaddingRight = getResources().getDimensionPixelSize(
                R.dimen.pedometer_chart_target_text_padding_right);

        mDateViewTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);

        mLinePath = new Path();
        mTargetLinePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);
        // The bitmap is decoded once here and released only by destory.
        mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        imgheight = mCursorBg.getHeight();
        imgwidth = mCursorBg.getWidth();

    }

    /**
     * Starts from pedometer colors and overrides them for sleep (light sleep for the lower state,
     * deep sleep for the upper) and for sedentary, where both states share one color.
     */
    private void initColorValue() {
        mNotCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        mCompleteColor = getResources().getColor(R.color.pedometer_complete);
        
        if (mHealthType == HEALTH_TYPE.SLEEP) {
            mNotCompleteColor = getResources().getColor(R.color.light_sleep_column_color);
            mCompleteColor = getResources().getColor(R.color.deep_sleep_column_color);
        } else if (mHealthType == HEALTH_TYPE.SEDENTARY) {
            mNotCompleteColor = getResources().getColor(R.color.sedentary_column_color);
            mCompleteColor = getResources().getColor(R.color.sedentary_column_color);
        }
        
    }
    
    /**
     * Recycles the cursor bitmap and drops the reference; drawTodayDataText draws that bitmap, so
     * the view must not draw a bubble after this call.
     */
    public void destory(){
        if(!mCursorBg.isRecycled()) mCursorBg.recycle();
        mCursorBg = null;
        System.gc();
    }
    
    /**
     * Builds the animator once; later calls reuse it. The update listener reads
     * getAnimatedFraction, so mAnimScale runs from 0 to 1 over the 1000 ms regardless of the 0 to
     * 0.8 range given to ofFloat.
     */
    private void initAnimation() {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator = ValueAnimator.ofFloat(0, 0.8f);
            mAnimator.setDuration(1000);

            mAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                // Finishing or cancelling leaves columns at full height with mPlayAnim false, so
                // the next onDraw takes the static path.
                @Override
                public void onAnimationEnd(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1.0f;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mPlayAnim = false;
                    mAnimScale = 1.0f;
                }
            });
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Redraws only when the fraction moved, skipping frames with the same
                    // progress.
                    mAnimScale = animator.getAnimatedFraction();
                    if (mAnimScale != mTmpAnimScale) {
                        invalidate();
                    }
                    mTmpAnimScale = mAnimScale;
                }
            });
        }
    }

    /**
     * Null until a setter runs, so colors fall back to pedometer ones and every type check fails
     * until then.
     */
    private HEALTH_TYPE mHealthType;
    
    /**
     * Selects colors, the reach-target rule, gridline units (steps in thousands, minutes shown as
     * hours) and the bubble text.
     */
    public enum HEALTH_TYPE {
        PEDOMETER,
        SLEEP,
        SEDENTARY;
    }
    
    /**
     * Loads step data: flags emptiness, converts to CommonDrawData, reads the step target and sets
     * the scale maximum, then optionally starts the animation and invalidates. isFirstClick is
     * reset so the bubble returns to column 0.
     */
    public void setPedometerChartData(ArrayList<DrawPedometerData> pedometerDatas, CHART_TYPE chartType,
            boolean isWithAnim, int tpye, HEALTH_TYPE healthType) {
        TwsLog.d(TAG, "setPedometerChartData");
        mShowToday = true;
        isFirstClick = true;
        if (pedometerDatas == null || pedometerDatas.size() == 0) {
            hasData = false;
        } else {
            hasData = true;
        }
        mCommonDrawDatas = ChartUtils.tranformPedometer2Common(pedometerDatas);
        mChartType = chartType;
        tpyeData = tpye;
        mHealthType = healthType;
        initColorValue();
        // The preferences file holding the step target is chosen by device model; 10000 is used
        // when no target is stored.
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        String mostStrSpName = "";
        if (DeviceModelHelper.isLanjing(deviceModel)) {
            mostStrSpName = "sp_health_settings_lanjing";
        } else if (DeviceModelHelper.isBohai(deviceModel)) {
            mostStrSpName = "sp_health_settings_bohai";
        }
        mHealthTarget = SharedPreferencesUtils.getInt(GlobalObj.g_appContext,
                mostStrSpName, KEY_STEP_TARGET_TIPS, 10000);
        TwsLog.d(TAG, "setPedometerChartData  step mHealthTarget==" + mHealthTarget);
        // The scale maximum combines the largest step value with the target through
        // ChartUtils.maxValue; drawLineAndText scales with the larger of this and the target.
        mHealthMax = ChartUtils.maxValue(ChartUtils.getMaxValue(pedometerDatas), mHealthTarget);
        mPlayAnim = isWithAnim;
        // An animator still running from an earlier data set is reversed before start() is called
        // again on it.
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }
    
    /**
     * Same flow as the pedometer setter for sleep data, with a fixed target in minutes and the
     * longest sleep duration as data maximum.
     */
    public void setSleepChartData(ArrayList<DaySleep> sleepDatas, CHART_TYPE chartType, boolean isWithAnim, int tpye,
            HEALTH_TYPE healthType) {
        TwsLog.d(TAG, "setSleepChartData");
        mShowToday = true;
        isFirstClick = true;
        if (sleepDatas == null || sleepDatas.size() == 0) {
            hasData = false;
        } else {
            hasData = true;
        }
        mCommonDrawDatas = ChartUtils.tranformSleep2Common(sleepDatas);
        mChartType = chartType;
        tpyeData = tpye;
        mHealthType = healthType;
        initColorValue();
        // Sleep ignores any stored target and always uses the fixed value.
        mHealthTarget = SLEEP_HEALTH_TARGET;
        mHealthMax = ChartUtils.maxValue(ChartUtils.getMaxSleepDuration(sleepDatas), mHealthTarget);
        mPlayAnim = isWithAnim;
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }
    
    /**
     * Sleep target in minutes; drawLineAndText labels it 480 / 60 = "8h".
     */
    private static final int SLEEP_HEALTH_TARGET = 480;
    
    /**
     * Sedentary version of the setter; the target is a fixed minute count and the maximum comes
     * from the longest sedentary duration.
     */
    public void setSedentaryChartData(ArrayList<DaySedentary> sedentaryDatas, CHART_TYPE chartType,
            boolean isWithAnim, int tpye, HEALTH_TYPE healthType) {
        TwsLog.d(TAG, "setSedentaryChartData");
        mShowToday = true;
        isFirstClick = true;
        if (sedentaryDatas == null || sedentaryDatas.size() == 0) {
            hasData = false;
        } else {
            hasData = true;
        }
        mCommonDrawDatas = ChartUtils.tranformSedentary2Common(sedentaryDatas);
        mChartType = chartType;
        tpyeData = tpye;
        mHealthType = healthType;
        initColorValue();
        mHealthTarget = SEDENTARY_HEALTH_TARGET;
        mHealthMax = ChartUtils.maxValue(ChartUtils.getMaxSedentaryDuration(sedentaryDatas), mHealthTarget);
        mPlayAnim = isWithAnim;
        if (mPlayAnim) {
            initAnimation();
            if (mAnimator.isRunning()) {
                mAnimator.reverse();
            }
            mAnimator.start();
        }
        invalidate();
    }
    
    /**
     * Sedentary target in minutes, labelled 180 / 60 = "3h"; no separate target line is drawn for
     * this type.
     */
    private static final int SEDENTARY_HEALTH_TARGET = 180;
    
    /**
     * Column geometry depends on the width, which is only known after layout, so this runs at the
     * start of every onDraw. The gap spreads the remaining width over mColumnNum - 1 spaces with
     * integer division. Example: width 1080, line padding 60, column width 40 and 7 columns give
     * (1080 - 120 - 280) / 6 = 113, leaving 2 pixels unused.
     */
    private void initProperty() {
        if (mChartType == CHART_TYPE.WEEK) {
            mColumnNum = 7;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
            // Stroke width doubles as column width because columns are drawn as lines.
            if(mColumnPaint != null) mColumnPaint.setStrokeWidth(mColumnWidth); 
            if(mColumnAnimPaint != null) mColumnAnimPaint.setStrokeWidth(mColumnWidth); 
        } else if (mChartType == CHART_TYPE.MONTH) {
            mColumnNum = 30;
            mColumnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            mColumnPadding = (getWidth() - mTargetLinePadding * 2 - mColumnWidth * mColumnNum) / (mColumnNum - 1);
            if(mColumnPaint != null) mColumnPaint.setStrokeWidth(mColumnWidth); 
            if(mColumnAnimPaint != null) mColumnAnimPaint.setStrokeWidth(mColumnWidth); 

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawLineAndText sets mColumnMaxValue, which drawColumn reads, and
        // drawColumn fills the bubble fields read below.
        initProperty();
        TwsLog.d(TAG, "onDraw hasData = " + hasData);

        // With no data, dates are always drawn and the gridlines only when tpyeData is 1.
        if (!hasData) {
            drawDate(canvas);
            if (tpyeData == 1) {
                drawLineAndText(canvas);
            } 
        } else {
            drawLineAndText(canvas);
            drawColumn(canvas);
            drawDate(canvas);

            // A zero total for the selected column means no bubble.
            if (totalValueTemp != 0) {
                TwsLog.d(TAG, " onDraw totalValueTemp ==" + totalValueTemp + "  columnXTemp ==" + columnXTemp
                        + "  columnStopYTemp == " + columnStopYTemp + "  mAnimScale ==" + mAnimScale);
                // While an animation plays, the pedometer bubble waits for it to reach 0.8, when
                // the two rightmost columns have settled. Sleep and sedentary bubbles are drawn at
                // once.
                if ((!mPlayAnim || mAnimScale >= 0.8) && mHealthType == HEALTH_TYPE.PEDOMETER) {
                    drawTodayDataText(canvas, totalValueTemp, columnXTemp, columnStopYTemp);
                } else if (mHealthType == HEALTH_TYPE.SEDENTARY || mHealthType == HEALTH_TYPE.SLEEP) {
                    drawTodayDataText(canvas, totalValueTemp, columnXTemp, columnStopYTemp);
                }
            }
        }

    }

    /**
     * Axis Y: view height minus the date strip.
     */
    private int getColumnViewHeight() {
        return getHeight() - mDateViewHeight;
    }

    /**
     * Draws labelled dashed gridlines from the line info, highlights the one equal to the target,
     * draws a separate target line when none matches (except for sedentary), then the solid axis.
     * Sets mColumnMaxValue as a side effect.
     */
    private void drawLineAndText(Canvas canvas) {
        //根据最新数据计算表格的分割线和最大高度
        TwsLog.d(TAG, "mHealthType = " + mHealthType);
        // xyz holds the scale top, the step between lines, a remainder and the line count;
        // pedometer values are kept unless the type is sleep or sedentary.
        int[] xyz = getPedometerLineInfo();
        if (mHealthType == HEALTH_TYPE.SEDENTARY) {
            xyz = getSedentaryLineInfo();
        } else if (mHealthType == HEALTH_TYPE.SLEEP) {
            xyz = getSleepLineInfo();
        }
        //这里默认最高高度的时候用最大值max(运动步数，目标步数)
        float stepYvalue = getResources().getDimension(R.dimen.line_max_height)
                / Math.max(mHealthTarget, mHealthMax) * xyz[1];
        TwsLog.d(TAG, "mHealthTarget = " + mHealthTarget + ", mHealthMax = " + mHealthMax + ", x=" + xyz[0] + ", y="
                + xyz[1] + ", z=" + xyz[2] + ",m =" + xyz[3] + ", stepYvalue = " + stepYvalue);
      //最高高度
        mColumnMaxValue = Math.max(mHealthTarget, mHealthMax);
        float targetLine_StartX = mTargetLinePadding;
        float targetLine_StopX = getWidth() - mTargetLinePadding;
        float targetLine_Y = mColumnViewBottom;
        boolean needDrawTargetLine = true;
        // Target in label units, integer-divided so it can be compared with each label value;
        // 10000 steps gives 10, 480 minutes gives 8.
        int targetYValue = mHealthTarget / 1000;
        //如果是运动就需要除以1000 如果是睡眠或者静坐就需要除以60
        if (mHealthType == HEALTH_TYPE.SLEEP || mHealthType == HEALTH_TYPE.SEDENTARY) {
            targetYValue = mHealthTarget / 60;
        }
        
        // Vertical nudge that places each label against its line.
        long textOffset = getResources().getDimensionPixelSize(R.dimen.line_text_offset);
        
        // Lines are numbered from 1 up to the count, line i sitting i steps above the axis.
        for (int i = 1; i <= xyz[3]; i++) {
            // Example: step 2000 and i = 3 give the label "6k"; a sleep step of 120 with i = 4
            // gives 480 / 60 = "8h".
            int yValue = xyz[1] * i / 1000;
            String intervalString = Integer.toString(yValue) + "k";
            if (mHealthType == HEALTH_TYPE.SLEEP || mHealthType == HEALTH_TYPE.SEDENTARY) {
                yValue = xyz[1] * i / 60;
                intervalString = Integer.toString(yValue) + "h";
            }
            TwsLog.d(TAG, "i = " + i + ", intervalValue = " + intervalString + ", targetYValue = " + targetYValue);
            // Set on each pass because drawDate switches the same paint to center alignment.
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // Matching uses truncated units, so a target that is not a whole number of k or h
            // never matches and gets its own line below.
            if (yValue == targetYValue) {
                mTextPaint.setColor(mTargetTextColor);
              //静坐的话使用普通文字颜色
                if(mHealthType == HEALTH_TYPE.SEDENTARY){
                  mTextPaint.setColor(mTextColor);
                }
            } else {
                mTextPaint.setColor(mTextColor);
            }

            // Labels are right-aligned 10 pixels left of the line start, in the side padding.
            canvas.drawText(intervalString, targetLine_StartX - 10, mColumnViewBottom - i * stepYvalue + textOffset,
                    mTextPaint);

            // One Path object is reset and reused for every line.
            mLinePath.reset();
            mLinePath.moveTo(targetLine_StartX, mColumnViewBottom - i * stepYvalue);
            mLinePath.lineTo(targetLine_StopX, mColumnViewBottom - i * stepYvalue);

            // A matching line takes the title color and tells the code below that the target is
            // already shown.
            if (yValue == targetYValue) {
                needDrawTargetLine = false;
                mLinePaint.setStrokeWidth(0.5f);// 计步目标线宽度
                mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
            } else {
                mLinePaint.setStrokeWidth(0.5f);// 其他刻度线宽度
                mLinePaint.setColor(getResources().getColor(R.color.healthkit_percentage_80));
            }

            canvas.drawPath(mLinePath, mLinePaint);
        }

        TwsLog.d(TAG, "needDrawTargetLine = " + needDrawTargetLine);

        // 如果刻度线中没有目标值，单独画目标线
        if (needDrawTargetLine && mHealthType != HEALTH_TYPE.SEDENTARY  ) {

            Float tartgetLine_Y = getResources().getDimension(R.dimen.line_max_height)
                    / Math.max(mHealthTarget, mHealthMax) * mHealthTarget;

            // 目标线
            mLinePath.reset();
            mLinePath.moveTo(targetLine_StartX, targetLine_Y - tartgetLine_Y);
            mLinePath.lineTo(targetLine_StopX, targetLine_Y - tartgetLine_Y);

            mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
            mLinePaint.setStrokeWidth(1);// 计步目标线宽度
            canvas.drawPath(mLinePath, mLinePaint);

            // Sleep and sedentary targets are labelled in whole hours instead of thousands.
            String targetString = Integer.toString(mHealthTarget / 1000) + "k";
            
            if (mHealthType == HEALTH_TYPE.SLEEP || mHealthType == HEALTH_TYPE.SEDENTARY) {
                targetString = Integer.toString(mHealthTarget / 60) + "h";
            } 

            mTextPaint.setColor(mTargetTextColor);
            canvas.drawText(targetString, targetLine_StartX - 10,
                    targetLine_Y - tartgetLine_Y + textOffset, mTextPaint);
        }

        // 画横坐标
        mLinePath.reset();
        mLinePath.moveTo(targetLine_StartX, targetLine_Y);
        mLinePath.lineTo(targetLine_StopX, targetLine_Y);

        canvas.drawPath(mLinePath, mSolidLine);

    }
    /**
     * Draws mColumnNum columns from right to left. Each height is mainValue scaled by
     * line_max_height / mColumnMaxValue with a floor of mColumnMinHeight, so empty days still show
     * a stub. For sleep, subValue is stacked on top in the not-complete color. Column 0 is
     * recorded for the bubble when isFirstClick is set.
     */
    private void drawColumn(Canvas canvas) {
        TwsLog.d(TAG, "drawColumn hasData = " + hasData);
        if (hasData) {
            float bottomY = mColumnViewBottom;
            
            for (int i = 0; i < mColumnNum; i++) {
                int mainValue = 0;
                int subValue = 0;
                boolean isReachTarget = false;
                int totalValue = 0;
                int target = 0;
                int tvalue = 0 ;
                // Days past the end of the list stay at zero and draw as empty stubs.
                if (i < mCommonDrawDatas.size()) {
                    CommonDrawData column = mCommonDrawDatas.get(i);
                    mainValue = column.getMainValue();
                    subValue = column.getSubValue();
                    totalValue = mainValue + subValue;
                    // Steps compare against the view's target; sleep and sedentary use each day's
                    // own target.
                    if(mHealthType == HEALTH_TYPE.PEDOMETER){
                        isReachTarget = totalValue >= mHealthTarget;
                    TwsLog.d(TAG, "drawColumn_mHealthTarget = " + mHealthTarget);
                    }else{
                        isReachTarget = totalValue >= column.getTarget();
                    }
                    target = column.getTarget();
                    tvalue = totalValue;
                }
                TwsLog.d(TAG, "drawColumn_isReachTarget = " + isReachTarget); 
                int columnColor = 0;
                // Zero or negative totals use the not-step color and count as zero for the bubble.
                if (totalValue <= 0) {
                    columnColor = mNotStepColor;
                    totalValue = 0;
                } else {
                    columnColor = isReachTarget ? mCompleteColor : mNotCompleteColor;
                }

                // Only mainValue sets this height; for sleep the subValue segment is added above
                // it. Example: line_max_height 300, max value 10000 and main 5000 give 150.
                float columnHeight = getResources().getDimension(R.dimen.line_max_height) * mainValue
                        / mColumnMaxValue;
   
                TwsLog.d(TAG, "drawColumn_mColumnMaxValue = " + mColumnMaxValue + ", mainValue = " + mainValue + ", columnHeight = "
                        + columnHeight + ", columnColor = " + columnColor+ ", target = " + target +    ", tvalue = " + tvalue);

                if (columnHeight < mColumnMinHeight) {
                    columnHeight = mColumnMinHeight;
                }
               
                float columnStartY = mColumnViewBottom;
                float columnStopY = mColumnViewBottom - columnHeight;
                // X of the column center, counted from the right edge: index 0 sits half a column
                // in from the right padding, and each later index one column plus gap further
                // left.
                float columnX = getWidth() - mTargetLinePadding - (mColumnPadding + mColumnWidth) * i - mColumnWidth / 2;
               
                TwsLog.d(TAG, "drawColumn_i = " + i + ", mainValue:" + mainValue + ", subValue:" + subValue
                        + " columnHeight:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:"
                        + columnStartY + " columnX:" + columnX);
    
                // Columns go through drawAnimColumn until the animator's listener clears
                // mPlayAnim.
                boolean isPlayAnim = mPlayAnim;
                if (isPlayAnim) {
                    drawAnimColumn(canvas, i, columnX, columnStartY, columnX, columnHeight, columnColor, isReachTarget);
                } else {
                    drawResultColumn(canvas, columnX, columnX, columnStartY, columnStopY, columnColor);
                }

                // Sleep columns stack a second segment starting where the first ends; its height
                // comes from subValue alone and is not floored.
                if (mHealthType == HEALTH_TYPE.SLEEP) {
                    columnHeight = getResources().getDimension(R.dimen.line_max_height) * subValue / mColumnMaxValue;
                    TwsLog.d(TAG, "drawColumn, subValue = " + subValue + ", columnHeight = " + columnHeight);

                    columnStartY = columnStopY;
                    columnStopY = columnStopY - columnHeight;
                    
                    TwsLog.d(TAG, "drawColumn, columnHeight:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:"
                            + columnStartY + " columnX:" + columnX + ", mPlayAnim = " + mPlayAnim);
                    
                    columnColor = mNotCompleteColor;
                    if (isPlayAnim) {
                        drawAnimColumn(canvas, i, columnX, columnStartY, columnX, columnHeight, columnColor, isReachTarget);
                    } else {
                        drawResultColumn(canvas, columnX, columnX, columnStartY, columnStopY, columnColor);
                    }
                }   
                
                // columnStopY is the top of the whole column here, including any sleep segment, so
                // the bubble sits above it.
                if (i == 0 && isFirstClick) {
                    totalValueTemp = totalValue;
                    columnXTemp = columnX;
                    columnStopYTemp = columnStopY;
                    isFirstClick = false;
                }
            }
        }
    }

    //根据运动/睡眠/静坐画出柱形图上方的今日
    private void drawTodayDataText(Canvas canvas, int totalValueTemp, float columnXTemp, float columnStopYTemp) {
        
        // Builds the bubble text from the stored total: a count followed by the step title string
        // for steps, or hours and minutes with their unit strings for sleep and sedentary.
        // Example: 445 minutes gives 7 hours and 25 minutes.
        Rect targetBounds = new Rect();
        String value;
        Paint paint = new Paint();
        String mTipsString = getResources().getString(R.string.history_step_title);
        String valueString = mTipsString;
        String totalValueString = Integer.toString(totalValueTemp) + valueString;
        if (mHealthType == HEALTH_TYPE.SLEEP || mHealthType == HEALTH_TYPE.SEDENTARY) {
            int hours;
            int minute;
            mTipsString = getResources().getString(R.string.sedentary_hours_title);
            String secString = getResources().getString(R.string.healtch_score_unit);
            
            hours = (int) Math.floor(totalValueTemp / 60);
            minute = totalValueTemp % 60;
            totalValueString = Integer.toString(hours) + mTipsString + Integer.toString(minute) + secString;
        }
        value = totalValueString;
        // Text width is measured with the paint that draws it, so the centering below uses the
        // real width.
        mTextTodaystepPaint.getTextBounds(value, 0, value.length(), targetBounds);
        int textheight;
        int textwidth;

        textwidth = targetBounds.width();
        TwsLog.d(TAG, " drawTodayDataText_textWidth ==" + textwidth);
        //bitmap本身有箭头了 所以加多一个bitmap在箭头上面光标的位置
        canvas.drawBitmap(mCursorBg, columnXTemp - imgwidth / 2, columnStopYTemp - imgheight, paint);

        // The baseline offset comes from the metrics of the local default paint: half the bitmap
        // height, minus descent, plus half the font's full height.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        textheight = imgheight / 2 - fm.descent + (fm.bottom - fm.top) / 2;
        TwsLog.d(TAG, "  drawTodayDataText_textHeight " + textheight);

        TwsLog.d(TAG, "drawTodayStepText_value = " + value + ", columnX = " + columnXTemp + ", columnStopY = "
                + columnStopYTemp + ", imgwidth = " + imgwidth + ", imgheight = " + imgheight + ", textheight = "
                + textheight + ", textwidth = " + textwidth);
        // Centers the text in the bitmap: its left edge is the bitmap's left plus half the spare
        // width.
        canvas.drawText(value, columnXTemp - imgwidth / 2 + (imgwidth - textwidth) / 2, columnStopYTemp - imgheight
                + textheight, mTextTodaystepPaint);
    }
    
    /**
     * Draws a finished column as a thick line on the shared paint after setting its color.
     */
    private void drawResultColumn(Canvas canvas, float startX, float stopX, float startY, float stopY, int columnColor) {
        // 画柱子
        mColumnPaint.setColor(columnColor);
        canvas.drawLine(startX, startY, stopX, stopY, mColumnPaint);
    }

    /**
     * Draws one frame of a column's grow-in from mAnimScale in [0, 1]. Columns from index 2 fade
     * in over 0 to 0.2, grow over 0 to 0.4 and settle after 0.6; the two rightmost wait until 0.1,
     * grow until 0.6 and settle after 0.8. Heights are measured from mColumnViewBottom, not from
     * startY.
     */
    private void drawAnimColumn(Canvas canvas, int i, float startX, float startY, float stopX, float columnHeight, int columnColor, boolean isReachTarget) {
        // 画柱子
        mColumnAnimPaint.setColor(columnColor);
        // setColor replaces the whole color including alpha, so finalAlpha is the color's own
        // alpha and fades never accumulate across frames.
        int finalAlpha = mColumnAnimPaint.getAlpha();
        
        //前两根柱子和其余柱子的动画进度分段不同
        if (i >= 2) {
            if (mAnimScale <= 0.2) {
                mColumnAnimPaint.setAlpha((int) (mAnimScale * 5 * finalAlpha));
            } else {
                mColumnAnimPaint.setAlpha(finalAlpha);
            }
            if (mAnimScale <= 0.4) {
                // 阶段1，上升
                float hAnim = (mColumnViewBottom - mAnimScale * columnHeight * 10 / 4);
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.4 && mAnimScale <= 0.6) {

                float hAnim = mColumnViewBottom - columnHeight;
                
                if (isReachTarget) {
                    // 达成目标的阶段2，色块变色
                    mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.2) * 10 / 4 * finalAlpha));
                } else {
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }

                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);

            } else {
                float hAnim = mColumnViewBottom - columnHeight;
                drawResultColumn(canvas, startX, stopX, startY, hAnim, columnColor);
            }
        } else {
            // Below 0.1 none of the height branches match, so these two columns are not drawn yet.
            if (mAnimScale >= 0.1 && mAnimScale <= 0.3) {
                mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.1) * 10 / 2 * finalAlpha));
            } else {
                mColumnAnimPaint.setAlpha(finalAlpha);
            }

            if (mAnimScale >= 0.1 && mAnimScale <= 0.6) {
                // 阶段1
                float hAnim = (mColumnViewBottom - (mAnimScale - 0.1f) * columnHeight * 10 / 5);
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);
            } else if (mAnimScale >= 0.6 && mAnimScale <= 0.8) {
                // 阶段2
                float hAnim = (mColumnViewBottom - columnHeight);
                if (isReachTarget) {
                    // Ramps from 0.5 at 0.6 to 1.0 at 0.8, the point where onDraw starts showing
                    // the step bubble.
                    mColumnAnimPaint.setAlpha((int) ((mAnimScale - 0.4) * 10 / 4 * finalAlpha));
                } else {
                    mColumnAnimPaint.setAlpha(finalAlpha);
                }
                canvas.drawLine(startX, startY, stopX, hAnim, mColumnAnimPaint);

            } else if (mAnimScale >= 0.8) {
                // 阶段3
                float hAnim = (mColumnViewBottom - columnHeight);
                drawResultColumn(canvas, startX, stopX, startY, hAnim, columnColor);
            }

        }

    }

    /**
     * Draws the date row two text heights below the axis. Alignment and color of mTextPaint are
     * reset because drawLineAndText leaves them right-aligned and possibly in the target color.
     * The first label uses the chart_dateFormat pattern, later ones only the day of month, and the
     * rightmost shows the today string in its own paint.
     */
    private void drawDate(Canvas canvas) {
        float textY = mColumnViewBottom + mTextHeight * 2;
        long todayMillseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM", Locale.getDefault());
        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTextColor);
        
        // X of the first label, using the week column width in both ranges.
        float textX1 = mTargetLinePadding + getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
       
        if (mChartType == CHART_TYPE.WEEK) {
            long firstTime;
            String content;
            float xLeft = 0;
            // Labels run left to right; label i asks TimeUtils for 7 - i days ago, and the last
            // slot shows the today string shifted 20 pixels left.
            for (int i = 0; i < 7; i++) {
                if(i == 0){
                    firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 7);
                    content = sdf2.format(new Date(firstTime));
                    xLeft = textX1;
                    canvas.drawText(content, xLeft, textY, mTextPaint);
                }else{
                long firstTime1ago = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 7 - i + 1);
                firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 7 - i);
                if (TimeUtils.getInstance().isSameMonth(firstTime1ago, firstTime1ago)) {
                    content = sdf.format(new Date(firstTime));
                } else {
                    content = sdf.format(new Date(firstTime));
                }
                // Same center formula as the columns, but counted from the left edge.
                xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * i + mColumnWidth / 2;
                if (i == 6) {
                    content = getResources().getString(R.string.pedometer_today);
                    canvas.drawText(content, xLeft - 20, textY, mTextTodayPaint);
                } else {
                    canvas.drawText(content, xLeft, textY, mTextPaint);
                }
                }
            }
        } else if (mChartType == CHART_TYPE.MONTH) {
            // Month view labels only every sixth column from the left: columns 0, 6, 12, 18 and 24
            // for 30, 24, 18, 12 and 6 days ago, plus today at column 29 shifted 10 pixels left.
            long firstTime;
            long previousTime;
            String content;
            float xLeft = 0;
            firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 30);
            content = sdf2.format(new Date(firstTime));
            xLeft = textX1;
            canvas.drawText(content, xLeft, textY, mTextPaint);
            previousTime = firstTime;
            firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 24);
            if (TimeUtils.getInstance().isSameMonth(previousTime, firstTime)) {
                content = sdf.format(new Date(firstTime));
            } else {
                content = sdf.format(new Date(firstTime));
            }
            xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth / 2;
            canvas.drawText(content, xLeft, textY, mTextPaint);
            previousTime = firstTime;
            firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 18);
            if (TimeUtils.getInstance().isSameMonth(previousTime, firstTime)) {
                content = sdf.format(new Date(firstTime));
            } else {
                content = sdf.format(new Date(firstTime));
            }
            xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth / 2;
            canvas.drawText(content, xLeft, textY, mTextPaint);
            previousTime = firstTime;
            firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 12);
            if (TimeUtils.getInstance().isSameMonth(previousTime, firstTime)) {
                content = sdf.format(new Date(firstTime));
            } else {
                content = sdf.format(new Date(firstTime));
            }
            xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth / 2;
            canvas.drawText(content, xLeft, textY, mTextPaint);
            previousTime = firstTime;
            firstTime = TimeUtils.getInstance().getnDaysAgo(todayMillseconds, 6);
            if (TimeUtils.getInstance().isSameMonth(previousTime, firstTime)) {
                content = sdf.format(new Date(firstTime));
            } else {
                content = sdf.format(new Date(firstTime));
            }
            xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth / 2;
            canvas.drawText(content, xLeft, textY, mTextPaint);
            content = getResources().getString(R.string.pedometer_today);
            xLeft = mTargetLinePadding + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth / 2;
            canvas.drawText(content, xLeft - 10, textY, mTextTodayPaint);
        }
    }
    
    
    /**
     * Picks gridlines for steps by trying 5, 4, 3 and then 2 lines on multiples of 1000, taking
     * the first count where the leftover above the top line is no more than one step. Returns {top
     * value, step, leftover, count}. Example: max 12345 fails at 5 (2345 over a 2000 step) and
     * fits at 4 with top 12000, step 3000, leftover 345.
     */
    private int[] getPedometerLineInfo(){
        boolean needLoot = false;
        int  z = 0;
        int  y = 0;
        int[] xyz = {0, 0, z, 2};
        for (int i = 5; i >= 2; i--) {  
            z = Math.max(mHealthTarget, mHealthMax) % (i * 1000);
            y = Math.max(mHealthTarget, mHealthMax) / (i * 1000);
            TwsLog.d(TAG, "getPedometerLineInfo mHealthTarget = " + mHealthTarget + ", mHealthMax = " + mHealthMax + ", i = " + i + ", tempExtra = " + z + ", tempValue = " + y);
            xyz[0] = Math.max(mHealthTarget, mHealthMax) - z;
            // y > 0 rejects counts whose unit, i × 1000, exceeds the maximum.
            if (y > 0 && z <= xyz[0] / i) {
                xyz[1] = xyz[0] / i;
                xyz[2] = z;
                xyz[3] = i;
                needLoot = true;
                break;
            } 
        }
        // Used when no count fits, for instance when the maximum is under 2000: two lines with a
        // step of 1000.
        if (!needLoot) {
            xyz[0] = mHealthMax;
            xyz[1] = 1000;
            xyz[2] = 0;
            xyz[3] = 2;
        }
        TwsLog.d(TAG, "getPedometerLineInfo found = " + needLoot + ", x = " + xyz[0] + ", y = " + xyz[1] + ", z = " + xyz[2] + ", m = " + xyz[3]);
        return xyz;
    }
    
    private int[] getSedentaryLineInfo(){
        boolean needLoot = false;
        int  z = 0;
        int  y = 0;
        int m = 0;
        int[] xyz = {0, 0, z, 2};
        for (int i = 5; i >= 2; i--) {  
            m = Math.max(mHealthTarget, mHealthMax) % 60;
            z = (Math.max(mHealthTarget, mHealthMax) - m) / 60 % i;
            y = Math.max(mHealthTarget, mHealthMax) / i;
            TwsLog.d(TAG, "getSedentaryLineInfo mHealthTarget = " + mHealthTarget + ", mHealthMax = " + mHealthMax + ", i = " + i + ", tempExtra = " + z + ", tempValue = " + y);
            xyz[0] = Math.max(mHealthTarget, mHealthMax) - z * 60 - m;
            if (y > 0 && z * 60 + m <= xyz[0] / i) {
                xyz[1] = xyz[0] / i;
                xyz[2] = z;
                xyz[3] = i;
                needLoot = true;
                break;
            } 
        }
        if (!needLoot) {
            xyz[0] = mHealthMax;
            xyz[1] = 1;
            xyz[2] = 0;
            xyz[3] = 2;
        }
        TwsLog.d(TAG, "getSedentaryLineInfo found = " + needLoot + ", x = " + xyz[0] + ", y = " + xyz[1] + ", z = " + xyz[2] + ", m = " + xyz[3]);
        return xyz;
    
    }
    
    private int[] getSleepLineInfo(){
        boolean needLoot = false;
        int  z = 0;
        int  y = 0;
        int m = 0;
        int[] xyz = {0, 0, z, 2};
        for (int i = 5; i >= 2; i--) {  
            m = Math.max(mHealthTarget, mHealthMax) % 60;
            z = (Math.max(mHealthTarget, mHealthMax) - m) / 60 % i;
            y = Math.max(mHealthTarget, mHealthMax) / i;
            TwsLog.d(TAG, "getSleepLineInfo mHealthTarget = " + mHealthTarget + ", mHealthMax = " + mHealthMax + ", i = " + i + ", tempExtra = " + z + ", tempValue = " + y);
            xyz[0] = Math.max(mHealthTarget, mHealthMax) - z * 60 - m;
            if (y > 0 && z * 60 + m <= xyz[0] / i) {
                xyz[1] = xyz[0] / i;
                xyz[2] = z;
                xyz[3] = i;
                needLoot = true;
                break;
            } 
        }
        if (!needLoot) {
            xyz[0] = mHealthMax;
            xyz[1] = 1;
            xyz[2] = 0;
            xyz[3] = 2;
        }
        TwsLog.d(TAG, "getSleepLineInfo found = " + needLoot + ", x = " + xyz[0] + ", y = " + xyz[1] + ", z = " + xyz[2] + ", m = " + xyz[3]);
        return xyz;
    }
    
    //点击柱子时选中该柱子的数据
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is handled; every other action, and a down with data, returns true so
        // the gesture keeps coming here. A down with no data returns false and passes the touch
        // on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!hasData) {
                    return false;
                }
                float x = event.getX();
                float y = event.getY();
                TwsLog.d(TAG, " onTouchEvent  x ==" + x + "   y====" + y);
                float bottomY = mColumnViewBottom;
                int i = 0;
                int columnColor = 0;
                // Rebuilds each column's rectangle with drawColumn's geometry: full column width,
                // from the axis up to the floored main top plus any sleep segment.
                for (i = 0; i < mColumnNum; i++) {
                    int mainValue = 0;
                    int subValue = 0;
                    int totalValue = 0;
                    if (i < mCommonDrawDatas.size()) {
                        CommonDrawData column = mCommonDrawDatas.get(i);
                        mainValue = column.getMainValue();
                        subValue = column.getSubValue();
                        totalValue = mainValue + subValue;
                    }
                    
                    // mColumnMaxValue的值在进入onDraw的时候已经被初始化过了哦
                    float columnHeight = getResources().getDimension(R.dimen.line_max_height) * mainValue
                            / mColumnMaxValue;
                    TwsLog.d(TAG, "drawColumn_mColumnMaxValue_onTouchEvent = " + mColumnMaxValue + ", mainValue = " + mainValue + ", columnHeight = "
                            + columnHeight + ", columnColor = " + columnColor);

                    if (columnHeight < mColumnMinHeight) {
                        columnHeight = mColumnMinHeight;
                    }

                    float columnStartY = mColumnViewBottom;
                    float columnStopY = mColumnViewBottom - columnHeight;
                    float columnX = getWidth() - mTargetLinePadding - (mColumnPadding + mColumnWidth) * i
                            - mColumnWidth / 2;
                    
                    float columnXend = columnX + mColumnWidth / 2;
                    float columnXstart = columnX - mColumnWidth / 2;
                    TwsLog.d(TAG, "drawColumn_i_onTouchEvent = " + i + ", mainValue:" + mainValue + ", subValue:" + subValue
                            + " columnHeight:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:"
                            + columnStartY + " columnX:" + columnX);

                    if (mHealthType == HEALTH_TYPE.SLEEP) {
                        columnHeight = getResources().getDimension(R.dimen.line_max_height) * subValue / mColumnMaxValue;
                        TwsLog.d(TAG, "drawColumn, subValue_onTouchEvent = " + subValue + ", columnHeight = " + columnHeight);
                        
                        columnStopY = columnStopY - columnHeight;
                        
                        TwsLog.d(TAG, "drawColumn, columnHeight_onTouchEvent:" + columnHeight + " columnStopY:" + columnStopY + " columnStartY:"
                                + columnStartY + " columnX:" + columnX + ", mPlayAnim = " + mPlayAnim);
                    } 

                    // Only nonempty days can be selected; the text built below uses the previous
                    // selection and only feeds the log.
                    if (totalValue != 0) {
                        String value;
                        String mTipsString = getResources().getString(R.string.history_step_title);
                        String valueString = mTipsString;
                        String totalValueString = Integer.toString(totalValueTemp) + valueString;
                        if (mHealthType == HEALTH_TYPE.SLEEP || mHealthType == HEALTH_TYPE.SEDENTARY) {
                            int hours;
                            int minute;
                            mTipsString = getResources().getString(R.string.sedentary_hours_title);
                            String secString = getResources().getString(R.string.healtch_score_unit);
                            
                            hours = (int) Math.floor(totalValueTemp / 60);
                            minute = totalValueTemp % 60;
                            totalValueString = Integer.toString(hours) + mTipsString + Integer.toString(minute) + secString;
                        }
                        value = totalValueString;
                        
                        TwsLog.d(TAG, " onTouchEvent_x==" + x + "  columnXstart == " + columnXstart + "  columnXend == " + columnXend + " y == " + y + " columnStartY ==" + columnStartY + "  columnStopY == " + columnStopY + " value ==" + value );
                        // A hit moves the bubble to this column and redraws; the loop carries on
                        // through the remaining columns.
                        if (x <= columnXend && x >= columnXstart && y <= columnStartY && y >= columnStopY) {
                            totalValueTemp = totalValue;
                            columnXTemp = columnX;
                            columnStopYTemp = columnStopY;
                            invalidate();
                        }
                    }
                }
        }
        return true;
    }
    
    /**
     * Switches range without new data: 0 means WEEK, any other value MONTH. mColumnNum is set here
     * as well as by initProperty on the next draw, and isFirstClick sends the bubble back to
     * column 0.
     */
    public void refreshView(int chartType) {
        isFirstClick = true;
        if (chartType == 0) {
            mChartType = CHART_TYPE.WEEK;
            mColumnNum = 7;
        } else {
            mChartType = CHART_TYPE.MONTH;
            mColumnNum = 30;
        }
        invalidate();
    }

}
