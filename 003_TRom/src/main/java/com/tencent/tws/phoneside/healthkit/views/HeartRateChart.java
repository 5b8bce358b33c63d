/*
 * Draws a heart-rate chart as a custom View. Each onDraw pass recomputes the layout from the
 * current size, draws the 110 and 220 reference lines and the x-axis labels, then plots the list
 * passed to setChartData. A reading becomes a point whose x moves leftward from the right edge by
 * list index and whose y scales the value against 220 within the content band. Positive readings
 * are grouped into sections separated by runs of non-positive readings. The day view fills each
 * section and marks the maximum and minimum; week and month views draw dotted lines and a bubble
 * over index 0. The helpers share Paint and Path fields that each step resets or reconfigures, so
 * they rely on onDraw's fixed call order.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.utils.DataUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tws.component.log.TwsLog;

public class HeartRateChart extends View {
    private final static String TAG = HeartRateChart.class.getSimpleName();

    /**
     * Screen y of the 220 and 110 reference lines, set by calcBaseline on every draw. Since 110 is
     * half of 220, the low line falls in the middle of the content band.
     */
    private int mBaseHighY = 0;
    private int mBaseLowY = 0;
    /**
     * BASE_HIGH is the value mapped to the top of the content band, and buildCurHRDrawItem clamps
     * larger readings to that top. BASE_LOW appears only as a labelled reference line.
     */
    private static final int BASE_HIGH = 220;
    private static final int BASE_LOW = 110;
    /**
     * Number of consecutive non-positive readings that ends a section. In the day view, gaps of up
     * to three missing slots are bridged by a straight line. In history views, one missing entry
     * is enough to split the line.
     */
    private static final int THRESHOLD_TODAY = 4;
    private static final int THRESHOLD_HISTORY = 1;
    /**
     * Sets how many slots span the width and which drawing style onDraw uses. YEAR gets no slot
     * count in calcArgs and no x-axis labels, so it keeps whatever mDataNum already held.
     */
    public enum STATIC_HEART_TYPE {
        DAY,
        WEEK,
        MONTH,
        YEAR,
    }

    private Paint mBGPaint;
    private Paint mLinePaint;
    private Paint mSolidLinePaint;
    private Paint mTextPaint;
    private Paint mDotPaint;
    private Paint mShutterPaint;
    private Paint mHeartPaint;
    private Path mBGPath;
    private Path mLinePath;
    private Path mHeartPath;
    private LinearGradient mLinearGradient;
    private int mChartHorPadding;
    private int mTextColor;
    private int mMaxOrMinTextColor;
    private int mTextSize;
    private float mDotRadius;
    private Paint.FontMetrics mFontMetrics;
    private int offsetCenterByBaseLine;
    private BubbleText mBubbleText;
    private String mBubbleTextFormat;
    private ArrayList<DrawStaticHeartData> mDrawDataList;
    private int mAxisLineWidth;
    private int mChartHeight = 0;
    private int mChartWidth = 0;
    private int mChartPaddingTop = 0;
    private int mChartPaddingBottom = 0;
    private int mChartXNumMarginAxis = 0;
    private int mChartValMarginDot = 0;
    private int mChartBaseTextPadding = 0;
    private int mTextDotMargin;
    private String mTodayXAxisUnit;
    private STATIC_HEART_TYPE mDrawType = STATIC_HEART_TYPE.DAY;


    /**
     * Vertical band for the plotted points, recomputed by calcArgs. The top leaves room for a text
     * line above the highest point, and the bottom leaves room for an x-axis label below the axis.
     */
    private int mChartContentTop;
    private int mChartContentBottom;
    private int mChartContentHeight;

    /**
     * Number of slots across the chart and the pixel distance between neighbours. The day x-axis
     * places hour i at slot 4i, so the 96 day slots come four per hour.
     */
    private int mDataNum = 96;
    private float mDataSpace;

    public HeartRateChart(Context context) {
        super(context);
        init(context);
    }

    public HeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartRateChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The view has no content-based size of its own: the desired size is only the suggested
     * minimum (minimum size or background). Under wrap_content with neither set, it therefore
     * measures to 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minw = getSuggestedMinimumWidth();
        int minh = getSuggestedMinimumHeight();
        int w = resolveMeasured(widthMeasureSpec, minw);
        int h = resolveMeasured(heightMeasureSpec, minh);
        setMeasuredDimension(w, h);
    }

    /**
     * UNSPECIFIED returns the desired size, AT_MOST caps it by the spec, and EXACTLY or any other
     * mode takes the spec. For example, AT_MOST 500 with desired 120 gives 120, while EXACTLY 500
     * gives 500.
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
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }

        return result;
    }


    /**
     * Nothing is cached on resize, because calcArgs reads getWidth and getHeight again on every
     * draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * Builds every Paint and Path and reads resource colours and dimensions once. Values that
     * depend on the view's size wait for calcArgs at draw time.
     */
    private void init(Context context) {

        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setColor(getResources().getColor(R.color.pedometer_complete));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.common_black_80));
        mLinePaint.setStrokeWidth(0.5f);
        // Dash and gap use the same resource length, so the reference lines alternate equal drawn
        // and blank segments.
        float arg = getResources().getDimensionPixelSize(R.dimen.heart_rate_dash_path_arg);
        PathEffect effects = new DashPathEffect(new float[]{arg, arg}, 0);
        mLinePaint.setPathEffect(effects);

        mAxisLineWidth = getResources().getDimensionPixelSize(R.dimen.axis_line_width);
        mSolidLinePaint = new Paint();
        mSolidLinePaint.setAntiAlias(true);
        mSolidLinePaint.setStyle(Paint.Style.STROKE);
        mSolidLinePaint.setColor(getResources().getColor(R.color.common_black_30));
        mSolidLinePaint.setStrokeWidth(mAxisLineWidth);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.common_black_50));
        mTextSize = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_target_text_size);
        mTextPaint.setTextSize(mTextSize);
        mFontMetrics = mTextPaint.getFontMetrics();
        // Baseline shift that centres a line of text on a given y. With top −20 and bottom 5 it
        // yields 25/2 − 5 = 7.5, truncated to 7. It is computed once from the text size set just
        // above.
        offsetCenterByBaseLine = (int) ((mFontMetrics.bottom - mFontMetrics.top) / 2 - mFontMetrics.bottom);

        mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.heartstatic_line_width));
        mHeartPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.static_heart_1));

        mShutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShutterPaint.setStyle(Paint.Style.FILL);
        mShutterPaint.setColor(getResources().getColor(R.color.static_bg));

        mBGPath = new Path();
        mLinePath = new Path();
        mHeartPath = new Path();

        mTextColor = getResources().getColor(R.color.common_black_50);
        mMaxOrMinTextColor = getResources().getColor(R.color.common_black_100);

        mChartHorPadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_chart_view_padding);
        mDotRadius = getResources().getDimensionPixelSize(R.dimen.heartstatic_dot_radius);
        mBubbleText = new BubbleText();
        mBubbleTextFormat = getResources().getString(R.string.bubble_hr);
        mChartPaddingTop = getResources().getDimensionPixelSize(
                R.dimen.common_chart_top_padding);
        mChartPaddingBottom = getResources().getDimensionPixelSize(
                R.dimen.common_chart_botom_padding);
        mChartXNumMarginAxis = getResources().getDimensionPixelSize(
                R.dimen.common_chart_x_num_margin_axis);
        mChartValMarginDot = getResources().getDimensionPixelSize(
                R.dimen.common_chart_num_margin_dot);
        mChartBaseTextPadding = getResources().getDimensionPixelSize(
                R.dimen.common_chart_base_text_padding);
        mTextDotMargin = getResources().getDimensionPixelSize(R.dimen.heartstatic_chart_text_dot_margin_botton);
        mTodayXAxisUnit = getResources().getString(R.string.today_x_axis_unit);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then requests a redraw. Index 0 is
     * plotted at the right edge, and the history views treat it as today.
     */
    public void setChartData(ArrayList<DrawStaticHeartData> datas,
                             STATIC_HEART_TYPE type, boolean isWithAnim) {
        TwsLog.d(TAG, "[setChartData]");
        mDrawType = type;
        mDrawDataList = datas;
        invalidate();
    }

    /**
     * Order matters here: calcArgs and calcBaseline fill the geometry fields that every later draw
     * step reads. With a null or empty list, only the grid and the axis labels appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calcArgs();
        calcBaseline();
        drawBaseLine(canvas);
        drawXAxis(canvas);
        if ((mDrawDataList != null) && (!mDrawDataList.isEmpty())) {
            drawHRData(canvas);
        }
    }

    private void calcArgs() {
        mChartWidth = getWidth();
        mChartHeight = getHeight();
        mChartContentTop = mChartPaddingTop + mTextSize + mChartValMarginDot;
        mChartContentBottom = mChartHeight - mChartPaddingBottom - mTextSize - mChartXNumMarginAxis;
        mChartContentHeight = mChartContentBottom - mChartContentTop;

        // The gradient spans exactly the content band, so a filled section shades from the first
        // colour at the 220 line to the second colour at the axis. It is rebuilt on every draw
        // because the band depends on the current height.
        mLinearGradient = new LinearGradient(0, mChartContentTop, 0, mChartContentBottom, getResources().getColor(R.color.static_heart_1), getResources().getColor(R.color.static_heart_2), Shader.TileMode.CLAMP);
        mBGPaint.setShader(mLinearGradient);

        switch (mDrawType) {
            case DAY:
                mDataNum = 96;
                break;
            case WEEK:
                mDataNum = 7;
                break;
            case MONTH:
                mDataNum = 30;
                break;
            case YEAR:
                break;
            default:
                break;
        }
        // Slots sit at both padded edges, so the padded width is divided into mDataNum − 1 gaps.
        // For example, width 1000 and padding 50 give 900/95 ≈ 9.47 px for DAY and 900/6 = 150 px
        // for WEEK.
        mDataSpace = (mChartWidth - 2.0f * mChartHorPadding) / (mDataNum - 1);
    }

    /**
     * The high line sits at the content top, where a reading of 220 is drawn. The low line sits
     * halfway down, where a reading of 110 lands.
     */
    private void calcBaseline() {
        mBaseHighY = mChartContentTop;
        mBaseLowY = (int) (mChartContentBottom - 0.5 * mChartContentHeight);
    }

    /**
     * One plotted reading: its screen position from buildCurHRDrawItem plus the raw value, which
     * is kept for labels and for the positive-value checks.
     */
    private static class HRDrawItem {
        private float x;
        private float y;
        private int value;

        public HRDrawItem(float x, float y, int value) {
            setX(x);
            setY(y);
            setValue(value);
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }


        @Override
        public String toString() {
            return "HRDrawItem{" +
                    "x=" + x +
                    ", y=" + y +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * A run of readings drawn as one connected line; calcHRDrawSections adds only positive
     * readings to it.
     */
    private static class HRDrawSection {
        private List<HRDrawItem> mHRDrawItems;

        public HRDrawSection() {
            mHRDrawItems = new ArrayList<HRDrawItem>();
        }

        public void clear() {
            mHRDrawItems.clear();
        }

        /**
         * Returns the live backing list, so callers see and share later additions.
         */
        public List<HRDrawItem> getData() {
            return mHRDrawItems;
        }

        public void add(HRDrawItem hrDrawItem) {
            mHRDrawItems.add(hrDrawItem);
        }

        public int size() {
            return mHRDrawItems.size();
        }

        @Override
        public String toString() {
            return "HRDrawSection{" +
                    "mHRDrawItems=" + mHRDrawItems +
                    '}';
        }
    }

    /**
     * Walks the first drawSize readings and groups positive ones into sections. A new section
     * starts when at least redudantNum non-positive readings have been seen since the previous
     * positive one. Returns null for a null or empty input, and an empty list if no reading is
     * positive.
     */
    public List<HRDrawSection> calcHRDrawSections(List<DrawStaticHeartData> srcDatas, int expectNum, int redudantNum) {
        if (srcDatas == null || srcDatas.size() == 0) {
            return null;
        }

        // Readings beyond the slot count are not plotted, because their x would fall left of the
        // padded area.
        final int drawSize = Math.min(expectNum, srcDatas.size());
        TwsLog.d(TAG, "[calcHRDrawSections] size=" + srcDatas.size() + "mDataSpace=" + mDataSpace + "expectNum=" + expectNum);

        List<HRDrawSection> hrDrawSections = new ArrayList<>();
        HRDrawSection curHRDrawSection = null;
        // Starting the counter at the threshold makes the first positive reading open a section.
        int zeroHRNum = redudantNum;
        for (int i = 0; i < drawSize; i++) {
            HRDrawItem curHRDrawItem = buildCurHRDrawItem(srcDatas, i);
            int curHR = curHRDrawItem.getValue();
            if (curHR > 0) {
                // With threshold 4, the values 80,0,0,0,90 keep 90 in the same section because
                // only three zeros were counted. The values 80,0,0,0,0,90 start a new section at
                // 90.
                if (zeroHRNum >= redudantNum) {
                    if (curHRDrawSection != null && curHRDrawSection.size() > 0) {
                        hrDrawSections.add(curHRDrawSection);
                    }
                    curHRDrawSection = new HRDrawSection();
                }
                // Always non-null at this point, because the first positive reading takes the
                // branch above and creates a section.
                curHRDrawSection.add(curHRDrawItem);
                zeroHRNum = 0;
            } else {
                zeroHRNum++;
            }
        }
        // The loop saves a section only when the next one starts, so the last open section is
        // added here.
        if (curHRDrawSection != null && curHRDrawSection.size() > 0) {
            hrDrawSections.add(curHRDrawSection);
        }
        return hrDrawSections;


    }

    /**
     * x = width − padding − i·space, and y = bottom − (hr/220)·height. For example, with bottom
     * 400 and height 300, a reading of 110 lands at y 250 (the low line) and a reading of 0 lands
     * on the axis at 400.
     */
    private HRDrawItem buildCurHRDrawItem(List<DrawStaticHeartData> srcDatas, int i) {
        int curHR = srcDatas.get(i).getStaticHeart();
        float pointX = mChartWidth - mChartHorPadding - (i * mDataSpace);
        float pointY = mChartContentBottom - ((1.0f * curHR) / BASE_HIGH) * mChartContentHeight;
        // Only the top edge is clamped: 250 against 220 is drawn at the top line, while negative
        // values would fall below the axis.
        if (pointY < mChartContentTop) {
            pointY = mChartContentTop;
        }
        return new HRDrawItem(pointX, pointY, curHR);
    }

    private void drawHRData(Canvas canvas) {
        if ((mDrawDataList == null) || (mDrawDataList.size() == 0)) {
            return;
        }
        // DAY uses the filled style with max and min labels; every other type uses dotted lines
        // with a bubble.
        if (mDrawType == STATIC_HEART_TYPE.DAY) {
            drawTodayData(canvas);
        } else {
            drawHistoryData(canvas);
        }
    }

    /**
     * Sections are drawn first so that the max and min dots and labels appear on top of the filled
     * areas.
     */
    private void drawTodayData(Canvas canvas) {
        List<HRDrawSection> hrDrawSections = calcHRDrawSections(mDrawDataList, mDataNum, THRESHOLD_TODAY);
        if (hrDrawSections != null) {
            for (HRDrawSection hrDrawSection : hrDrawSections) {
                drawSectionWithTodayStyle(canvas, hrDrawSection);
            }
        }
        // The max and min searches scan the whole list, not just the first mDataNum entries, so an
        // extreme value beyond the slot count can be marked left of the padded area.
        HRDrawItem maxHRDrawItem = calcMaxHRDrawItem(mDrawDataList);
        drawMaxMinHR(canvas, maxHRDrawItem, true);
        HRDrawItem minHRDrawItem = calcMinHRDrawItem(mDrawDataList);
        drawMaxMinHR(canvas, minHRDrawItem, false);
    }

    /**
     * Starts from a sentinel of Integer.MIN_VALUE, which stays in place when no reading is
     * positive. The strict comparison keeps the first occurrence on ties, which is the lowest
     * index and so the rightmost point.
     */
    private HRDrawItem calcMaxHRDrawItem(List<DrawStaticHeartData> srcDatas) {
        HRDrawItem maxHRDrawItem = new HRDrawItem(0, 0, Integer.MIN_VALUE);
        if (srcDatas == null) {
            return maxHRDrawItem;
        }
        HRDrawItem curItem = null;
        for (int i = 0; i < srcDatas.size(); i++) {
            curItem = buildCurHRDrawItem(srcDatas, i);
            if (curItem.getValue() > 0) {
                if (curItem.getValue() > maxHRDrawItem.getValue()) {
                    maxHRDrawItem = curItem;
                }
            }
        }
        return maxHRDrawItem;
    }

    /**
     * Mirror of calcMaxHRDrawItem with an Integer.MAX_VALUE sentinel. On ties it also keeps the
     * lowest index.
     */
    private HRDrawItem calcMinHRDrawItem(List<DrawStaticHeartData> srcDatas) {
        HRDrawItem minHRDrawItem = new HRDrawItem(0, 0, Integer.MAX_VALUE);
        if (srcDatas == null) {
            return minHRDrawItem;
        }
        HRDrawItem curItem = null;
        for (int i = 0; i < srcDatas.size(); i++) {
            curItem = buildCurHRDrawItem(srcDatas, i);
            if (curItem.getValue() > 0) {
                if (curItem.getValue() < minHRDrawItem.getValue()) {
                    minHRDrawItem = curItem;
                }
            }
        }
        return minHRDrawItem;
    }

    /**
     * Draws the section's outline, then fills the area between it and the axis. Both shared paths
     * are reset first, so that nothing from the previous section carries over.
     */
    private void drawSectionWithTodayStyle(Canvas canvas, HRDrawSection hrDrawSection) {
        mHeartPath.reset();
        mBGPath.reset();
        if (hrDrawSection == null) {
            return;
        }
        List<HRDrawItem> hrDrawItems = hrDrawSection.getData();
        if (hrDrawItems == null || hrDrawItems.size() <= 0) {
            return;
        }

        HRDrawItem firstItem = null;
        for (int i = 0; i < hrDrawItems.size(); i++) {

            if (i == 0) {
                firstItem = hrDrawItems.get(i);
                mHeartPath.moveTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
                mBGPath.moveTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
            } else {
                mHeartPath.lineTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
                mBGPath.lineTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
            }
        }
        canvas.drawPath(mHeartPath, mHeartPaint);
        // A single reading has no area to fill, so it is marked with a dot; the fill path holds
        // only its starting point.
        if (hrDrawItems.size() == 1) {
            drawHRDot(canvas, firstItem.getX(), firstItem.getY());
        } else {
            HRDrawItem lastItem = hrDrawItems.get(hrDrawItems.size() - 1);

            // Closes the outline into a polygon: down to the axis under the last point, back along
            // the axis, then up to the first point.
            mBGPath.lineTo(lastItem.getX(), mChartContentBottom);
            mBGPath.lineTo(firstItem.getX(), mChartContentBottom);
            mBGPath.lineTo(firstItem.getX(), firstItem.getY());


        }
        canvas.drawPath(mBGPath, mBGPaint);

    }

    /**
     * Draws a dot and value label at the given item. Text alignment and colour are set on the
     * shared text paint each time, because other steps change them.
     */
    private void drawMaxMinHR(Canvas canvas, HRDrawItem hrDrawItem, boolean isMax) {
        mTextPaint.setTextAlign(Align.CENTER);
        mTextPaint.setColor(mMaxOrMinTextColor);
        float pointX = hrDrawItem.getX();
        float pointY = hrDrawItem.getY();
        int hr = hrDrawItem.getValue();
        // Skips both sentinels: MIN_VALUE fails hr > 0, and MAX_VALUE is excluded explicitly.
        // Together these cover the case where no reading is positive.
        if (hr > 0 && hr != Integer.MAX_VALUE) {
            canvas.drawCircle(pointX, pointY, mDotRadius, mDotPaint);
            if (isMax) {
                // The baseline is raised by the font's bottom extent plus the margin, so the
                // label's lowest pixel sits mTextDotMargin above the dot's centre.
                canvas.drawText(String.valueOf(hr),
                        pointX, pointY - mFontMetrics.bottom - mTextDotMargin, mTextPaint);
            } else {
                // The font's top is negative, so subtracting it pushes the baseline down. The
                // label's top then sits mTextDotMargin below the dot's centre.
                canvas.drawText(String.valueOf(hr),
                        pointX, pointY - mFontMetrics.top + mTextDotMargin, mTextPaint);
            }
        }
    }

    /**
     * Index 0 is read directly, because drawHRData only runs with a non-empty list. Its point is
     * built before the sections so the bubble can be drawn last, on top.
     */
    private void drawHistoryData(Canvas canvas) {
        HRDrawItem todayHRDrawItem = buildCurHRDrawItem(mDrawDataList, 0);
        List<HRDrawSection> hrDrawSections = calcHRDrawSections(mDrawDataList, mDataNum, THRESHOLD_HISTORY);
        if (hrDrawSections != null) {
            for (HRDrawSection hrDrawSection : hrDrawSections) {
                drawSectionWithLine(canvas, hrDrawSection);
            }
        }
        drawBubbleIndicator(canvas, todayHRDrawItem);
    }

    /**
     * Each point gets a dot while the path is built, so isolated single-reading sections still
     * show as dots.
     */
    private void drawSectionWithLine(Canvas canvas, HRDrawSection hrDrawSection) {
        mHeartPath.reset();
        if (hrDrawSection == null) {
            return;
        }
        List<HRDrawItem> hrDrawItems = hrDrawSection.getData();
        for (int i = 0; i < hrDrawItems.size(); i++) {

            if (i == 0) {
                mHeartPath.moveTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
            } else {
                mHeartPath.lineTo(hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
            }
            drawHRDot(canvas, hrDrawItems.get(i).getX(), hrDrawItems.get(i).getY());
        }
        // This colour stays on the shared heart paint after the call returns. Any later draw that
        // uses mHeartPaint, including the day style, gets it until the paint is changed again.
        mHeartPaint.setColor(getResources().getColor(R.color.static_line));
        canvas.drawPath(mHeartPath, mHeartPaint);
    }

    private void drawHRDot(Canvas canvas, float pointX, float pointY) {
        canvas.drawCircle(pointX, pointY, mDotRadius, mDotPaint);
    }

    /**
     * Shows a bubble for index 0 only when that reading is positive. The anchor is the top edge of
     * its dot, one radius above the point.
     */
    private void drawBubbleIndicator(Canvas canvas, HRDrawItem todayHRDrawItem) {
        if (todayHRDrawItem == null || todayHRDrawItem.getValue() <= 0) {
            return;
        }
        mTextPaint.setTextAlign(Align.LEFT);
        mBubbleText.drawTextBubble(canvas, String.format(mBubbleTextFormat, todayHRDrawItem.getValue()), todayHRDrawItem.getX(), todayHRDrawItem.getY() - mDotRadius);
    }

    /**
     * Draws the 110 and 220 labels at the left, centred on their lines with
     * offsetCenterByBaseLine. Dashed lines span the padded width at both levels, and a solid axis
     * runs at the content bottom.
     */
    private void drawBaseLine(Canvas canvas) {
        mTextPaint.setTextAlign(Align.LEFT);
        mTextPaint.setColor(mTextColor);
        canvas.drawText(String.valueOf(BASE_LOW), mChartBaseTextPadding, (float) (mBaseLowY + offsetCenterByBaseLine), mTextPaint);

        mLinePath.reset();
        mLinePath.moveTo(mChartHorPadding, mBaseHighY);
        mLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseHighY);
        canvas.drawPath(mLinePath, mLinePaint);
        canvas.drawText(String.valueOf(BASE_HIGH), mChartBaseTextPadding, (float) (mBaseHighY + offsetCenterByBaseLine), mTextPaint);
        mLinePath.reset();
        mLinePath.moveTo(mChartHorPadding, mBaseLowY);
        mLinePath.lineTo(mChartWidth - mChartHorPadding, mBaseLowY);
        canvas.drawPath(mLinePath, mLinePaint);
        mLinePath.reset();
        mLinePath.moveTo(mChartHorPadding, mChartContentBottom);
        mLinePath.lineTo(getWidth() - mChartHorPadding, mChartContentBottom);
        canvas.drawPath(mLinePath, mSolidLinePaint);
    }

    /**
     * Labels sit on a shared baseline, mChartPaddingBottom above the view's bottom, and are
     * centred on their slot x. This step runs after drawBaseLine, so it can rely on mDataSpace
     * already being set by calcArgs.
     */
    private void drawXAxis(Canvas canvas) {
        TwsLog.d(TAG, "[drawXAxis] mDrawType=" + mDrawType);
        float textY = mChartHeight - mChartPaddingBottom;
        long now = TimeUtils.getInstance().getDayStartTime(
                System.currentTimeMillis());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
        mTextPaint.setTextAlign(Align.CENTER);
        // This size stays on the shared text paint. Labels drawn in later frames, including the
        // reference labels and the max and min values, use it too. mFontMetrics still reflects the
        // size set in init.
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.heartrate_chart_target_text_size));
        // Seven labels run left to right, from six days ago up to today. The first label is always
        // a full date and the last one reads as today.
        if (mDrawType == STATIC_HEART_TYPE.WEEK) {
            long nowtime = 0;
            long lastTime = 0;
            for (int i = 0; i < 7; i++) {
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 6 - i);
                String dateStr;
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    dateStr = DataUtils.transformChartXAxisDate(new Date(
                            nowtime));
                } else if (i == 6) {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    dateStr = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    // A middle label shows only the day of the month when it falls in the same
                    // month as the label before it; otherwise it shows a full date. lastTime stays
                    // 0 on the first pass, but that pass never reads it.
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        dateStr = dayFormat.format(new Date(nowtime));
                    } else {
                        dateStr = DataUtils.transformChartXAxisDate(new Date(
                                nowtime));
                    }
                }

                // Label i sits on slot i. With 7 slots the last label lands on the right edge.
                float textX = mChartHorPadding + (i * mDataSpace);
                canvas.drawText(dateStr, textX, textY, mTextPaint);
                lastTime = nowtime;
            }
        } else if (mDrawType == STATIC_HEART_TYPE.MONTH) {
            long nowtime = 0;
            long lastTime = 0;
            for (int i = 0; i < 6; i++) {
                // Label i sits on point 6i, the day 29 - 6i days before the start of today.
                nowtime = TimeUtils.getInstance().getnDaysAgo(now, 29 - 6 * i);
                String dateStr;
                if (i == 0) {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    dateStr = DataUtils.transformChartXAxisDate(new Date(
                            nowtime));
                } else if (i == 5) {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    dateStr = getResources().getString(R.string.heart_today);
                } else {
                    mTextPaint.setColor(getResources().getColor(
                            R.color.common_black_50));
                    if (TimeUtils.getInstance().isSameMonth(lastTime, nowtime)) {
                        dateStr = dayFormat.format(new Date(nowtime));
                    } else {
                        dateStr = DataUtils.transformChartXAxisDate(new Date(
                                nowtime));
                    }
                }
                float textX;
                // 6 × 5 = 30 would be one slot past the last index, 29. The today label is
                // therefore pulled back to slot 29, which is the right padded edge.
                if (i == 5) {
                    textX = mChartHorPadding + ((i * 6 - 1) * mDataSpace);
                } else {
                    textX = mChartHorPadding + (i * 6 * mDataSpace);
                }
                canvas.drawText(dateStr, textX, textY, mTextPaint);
                lastTime = nowtime;
            }
        } else if (mDrawType == STATIC_HEART_TYPE.DAY) {
            // Only multiples of four pass the check, giving labels 0, 4, …, 24 spaced 16 slots
            // apart. The 0 label carries the unit suffix.
            for (int i = 0; i <= 24; ++i) {
                float textX = mChartHorPadding + (i * 4 * mDataSpace);
                String tmpStr;
                if (i % 4 == 0) {
                    mTextPaint.setTextAlign(Align.CENTER);
                    mTextPaint.setColor(mTextColor);
                    if (i == 0) {
                        tmpStr = i + mTodayXAxisUnit;
                        canvas.drawText(tmpStr, textX, textY, mTextPaint);
                    } else {
                        tmpStr = String.valueOf(i);
                        canvas.drawText(tmpStr, textX, textY, mTextPaint);
                    }
                }
            }
        }
    }

    /**
     * Logs each section's toString output at debug level. Passing null logs nothing.
     */
    private void printHRDrawSections(List<HRDrawSection> hrDrawSections) {
        if (hrDrawSections != null) {
            for (HRDrawSection hrDrawSection : hrDrawSections) {
                TwsLog.d(TAG, "[printHRDrawSections] " + hrDrawSection);
            }
        }
    }
}
