/*
 * Custom Android view that plots sedentary hours per day as dots joined by a line, over a week of
 * 7 columns or a month of 30 columns. It also draws dashed guide lines, axis labels and date
 * labels under the columns. Paints, dimensions and the cursor bitmap are loaded once in init, and
 * onSizeChanged fixes the vertical chart band. setChartData stores the data, picks the column
 * geometry for the chart type and requests a redraw. onDraw then draws either the empty-state line
 * and dates or, with data, copies the band into the baselines and draws labels, the data line,
 * guide lines and dates, reusing paths and paints across frames.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawSedentaryData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SedentaryView extends View {
    /**
     * Selects the column layout: WEEK lays out 7 columns and MONTH 30, both in the index math of
     * drawSHRPath and in the labels placed by drawDate.
     */
    public enum CHART_TYPE {
        WEEK, MONTH
    }

    private Paint mBGPaint;
    private Paint mLinePaint;
    private Paint mSolidLine;
    private Path mLinePath;
    private Paint mSedentaryPaint;

    /**
     * Column width and gap in pixels, set by calcDrawPadding for the current chart type. They stay
     * 0 until setChartData runs, so a draw before that puts every date label at the same x.
     */
    private int mColumnWidth;
    private int mColumnNum;
    private int mColumnPadding;
    private float mColumnMaxHeight;
    private Paint mColumnPaint;
    private int mTextSize;
    private Paint mTextPaint;
    private Paint mTextTodayPaint;
    private Paint mTexttodayNumPaint;
    private int mTextColor;
    private int mTextColorLight;
    private int mLineStart;
    /**
     * Read only when the list is empty: the default 1 makes the empty chart also show axis labels
     * and dashed guide lines.
     */
    private int tpyeData = 1;

    private float mTextHeight;

    private int mDateViewHeight = 0;
    private float mDateViewTop = 0;
    private int mViewPadding;
    private float mDotRadius = 0;

    private float mChartViewTop = 0;
    private float mChartViewBottom = 0;

    private Path mSedentaryPath;

    private Path mBGPath;

    private ArrayList<DrawSedentaryData> mSedentaryList;
    private int mFirstColumnPaddingLeft;

    /**
     * Y of the top guide line, where a value of mLongestTime is drawn, and of the band bottom.
     * calcBaseline copies them from mSHMaxY and mSHMinY, and the zero line sits halfway between
     * them.
     */
    private float mBaseHighY = 0;
    private float mBaseLowY = 0;
    private float mSHMaxY = 0;
    private float mSHMinY = 0;
    private int mNoRecordLinePadding;
    /**
     * Hour value mapped to mBaseHighY and printed as the top axis label. Point heights are divided
     * by it; it starts at 1 until setChartData replaces it.
     */
    private int mLongestTime = 1;
    private LinearGradient mLinearGradient;

    /**
     * Bubble bitmap drawn above the newest point. Its height also reserves space at the top of the
     * band in onSizeChanged, and destory releases it.
     */
    private Bitmap mCursorBg;
    int imgheight;
    int imgwidth;

    private Paint mDotPaint;
    private CHART_TYPE mChartType = CHART_TYPE.WEEK;

    private Typeface robotoRegular;
    public SedentaryView(Context context) {
        super(context);
        init(context);
    }

    public SedentaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds every paint and reads every dimension once. The Roboto typeface is looked up in the
     * TypefaceUtil cache by key and added from the assets if absent, then applied to mTextPaint
     * and mTexttodayNumPaint.
     */
    private void init(Context context) {
        robotoRegular = TypefaceUtil.get("key_Roboto-Regular");
        if (robotoRegular == null) {
            robotoRegular = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }

        mColumnPaint = new Paint();
        mColumnPaint.setAntiAlias(true);
        mColumnPaint.setStyle(Paint.Style.FILL);
        mColumnPaint.setColor(getResources().getColor(R.color.sedentary_not_complete));
        mColumnPaint.setStrokeWidth(mColumnWidth);

        mNoRecordLinePadding = getResources().getDimensionPixelSize(
                R.dimen.sedentary_no_record_line_padding);

        // Overwritten further down by health_chart_text_size, which is the value that layout and
        // drawing later see.
        mTextSize = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_target_text_size);

        mDateViewHeight = getResources().getDimensionPixelSize(
                R.dimen.sedentary_chart_date_view_height);

        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setColor(getResources().getColor(R.color.pedometer_complete));
        mViewPadding = getResources().getDimensionPixelSize(
                R.dimen.sedentary_chart_view_padding);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getResources().getColor(R.color.healthkit_title_color));
        mLinePaint.setStrokeWidth(0.5f);

        float dashInterval = getResources().getDimensionPixelSize(R.dimen.sedentary_dash_path_arg);
        // Equal on and off lengths give gaps as long as the dashes. Alpha 0x33 is 51 of 255, about
        // 20% opacity, and it holds because it is set after the color.
        PathEffect effects = new DashPathEffect(new float[] {
                dashInterval, dashInterval
        }, 0);
        mLinePaint.setPathEffect(effects);
        mLinePaint.setAlpha(0x33);

        mSolidLine = new Paint();
        mSolidLine.setAntiAlias(true);
        mSolidLine.setStyle(Paint.Style.STROKE);
        mSolidLine.setColor(getResources().getColor(R.color.healthkit_title_color));
        mSolidLine.setStrokeWidth(0.5f);
        mSolidLine.setAlpha(0x33);

        mTextColor = getResources().getColor(R.color.healthkit_title_color);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.health_chart_text_size);
        mTextPaint.setAlpha(0x33);
        mTextPaint.setTextSize(mTextSize);

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.sedentary_dot));

        String text = "1";
        Rect bounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);

        mTextPaint.setTypeface(robotoRegular); // 选择字体

        mTextHeight = bounds.height();

        mTextTodayPaint = new Paint();
        mTextTodayPaint.setAntiAlias(true);

        mTextTodayPaint.setColor(getResources().getColor(
                R.color.healthkit_percentage_50));
        mTextTodayPaint.setTextSize(mTextSize);

        mTexttodayNumPaint = new Paint();
        mTexttodayNumPaint.setAntiAlias(true);

        // Opaque white, for the value text painted on top of the cursor bitmap.
        mTexttodayNumPaint.setColor(0xffffffff);
        mTexttodayNumPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.health_chart_today_num_size));

        String textData = "10000";
        Rect dataBounds = new Rect();
        mTexttodayNumPaint.getTextBounds(textData, 0, textData.length(), dataBounds);


        mTexttodayNumPaint.setTypeface(robotoRegular); // 选择字体

        mLinePath = new Path();
        mSedentaryPath = new Path();
        mBGPath = new Path();

        mDotRadius = getResources().getDimensionPixelSize(R.dimen.sedentary_dot_radius);
        mLineStart = getResources().getDimensionPixelSize(
                R.dimen.sedentary_chart_target_line_margin_left);
        mDateViewTop = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_date_view_margin_top);

        mSedentaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSedentaryPaint.setStyle(Paint.Style.STROKE);
        mSedentaryPaint.setStrokeWidth(getResources().getDimensionPixelSize(
                R.dimen.sedentary_line_width));
        
        // setColor on the next line replaces this alpha with the color resource's own alpha. That
        // is why drawSHRPath sets 76 (about 30% of 255) again right before drawing the path.
        mSedentaryPaint.setAlpha(76); //0.3 的透明度
        mSedentaryPaint.setColor(getResources().getColor(R.color.sedentary_line));
        mTextColorLight = getResources().getColor(R.color.sedentary_target_text_info_light);

        // Width and height are cached because onSizeChanged and drawSHRPath position the bubble
        // and its text from them.
        mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
        imgheight = mCursorBg.getHeight();
        imgwidth = mCursorBg.getWidth();

    }
    
    /**
     * Recycles the cursor bitmap and drops the reference. Call it once, when the view will no
     * longer draw data: a second call dereferences null in isRecycled, and drawSHRPath draws
     * mCursorBg.
     */
    public void destory() {
        if (!mCursorBg.isRecycled()) {
            mCursorBg.recycle();
        }
        mCursorBg = null;
        System.gc();
    }
    
    /**
     * The measured dimensions come from super.onMeasure, that is, the default View handling of the
     * specs and suggested minimums.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredW = getSuggestedMinimumWidth();
        int desiredH = getSuggestedMinimumHeight();

        resolveMeasured(widthMeasureSpec, desiredW);
        resolveMeasured(heightMeasureSpec, desiredH);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The band top leaves room for the bubble plus half a text line above the highest point;
        // text size 30 and bubble height 60 give 75. The bottom is the view height minus the date
        // row, so a 400 px view with an 80 px date row gives 320.
        mChartViewTop = mTextSize/2+imgheight;
        mChartViewBottom = getChartViewHeight();
        mSHMaxY = mChartViewTop;
        mSHMinY = mChartViewBottom;
        mColumnMaxHeight = mChartViewBottom - mChartViewTop;
        // The gradient spans exactly the band and is clamped outside it. It is rebuilt on every
        // size change because its endpoints are absolute pixel coordinates.
        mLinearGradient = new LinearGradient(0, mChartViewTop, 0, mChartViewBottom,
                getResources().getColor(R.color.static_heart_1), getResources().getColor(R.color.static_heart_2), Shader.TileMode.CLAMP);
        mBGPaint.setShader(mLinearGradient);
    }

    /**
     * Stores the list by reference, along with the top hour value and the empty-state flag. The
     * chart type is assigned before calcDrawPadding because that method picks column dimensions
     * from it, and invalidate schedules onDraw.
     */
    public void setChartData(CHART_TYPE chartType, ArrayList<DrawSedentaryData> datas, int longestHour,int tpye) {
        tpyeData = tpye;
        mLongestTime = longestHour;
        mChartType = chartType;
        mSedentaryList = datas;
        calcDrawPadding();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty or missing list: a solid line is drawn mTextSize/2 above the date row, inset by
        // mNoRecordLinePadding on each side, then the dates. Axis labels and guide lines follow
        // only when tpyeData is 1.
        if (mSedentaryList == null || mSedentaryList.size() == 0) {
            float noRecordLineStart = mNoRecordLinePadding;
            float noRecordLineStop = getWidth() - mNoRecordLinePadding;
            float noRecordLineY = getChartViewHeight() - mTextSize / 2;
            mLinePath.moveTo(noRecordLineStart, noRecordLineY);
            mLinePath.lineTo(noRecordLineStop, noRecordLineY);
            canvas.drawPath(mLinePath, mSolidLine);
            mTextPaint.setTextAlign(Paint.Align.CENTER);

            drawDate(canvas);
            if (tpyeData == 1) {
                calcBaseline();
                drawSVCPathNoData(canvas);
                drawLineAndText(canvas);
            }
        } else {
            // calcBaseline runs first because the label, path and guide-line methods all read
            // mBaseHighY and mBaseLowY.
            calcBaseline();
            drawSVCPath(canvas);
            drawSHRPath(canvas);
            drawLineAndText(canvas);
            drawDate(canvas);
        }
    }

    /**
     * Labels use the same x formula as the points in drawSHRPath, first offset +
     * column*(gap+width) + width/2, so each label centers under its column. With offset 30, gap 10
     * and width 20, column 3 lands at 30 + 90 + 10 = 130. A label shows only the day number when
     * its date is in the same month as the date it is compared with, and the full chart_dateFormat
     * pattern otherwise. The last column shows the localized today string in mTextTodayPaint,
     * nudged left by a fixed pixel amount.
     */
    private void drawDate(Canvas canvas) {
        long nowTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
        SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat dateDayFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        long firstTime = 0;
        if (mChartType == CHART_TYPE.WEEK) {

            // Week: column 0 gets the full date for offset 7 from nowTime. Columns 1 to 5 use
            // offset 7 - i, compared against offset 8 - i for the month check, and column 6
            // discards its computed date for the today string.
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    firstTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 7);
                    String dateStr = dateDayFormat.format(new Date(firstTime));
                    float dateTextColX = mFirstColumnPaddingLeft + mColumnWidth / 2;
                    float dateTextColY = mDateViewTop;

                    canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);
                } else {

                    long firstDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 7 - i + 1);
                    long secondDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 7 - i);
                    String dateStr = "";
                    if (TimeUtils.getInstance().isSameMonth(firstDateTime, secondDateTime)) {
                        dateStr = dayFormat.format(new Date(secondDateTime));
                    } else {
                        dateStr = dateDayFormat.format(new Date(secondDateTime));
                    }

                    float dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth)
                            * i + mColumnWidth / 2;

                    if (i == 6) {
                        float dateTextColY = mDateViewTop;
                        dateStr = getResources().getString(R.string.pedometer_today);
                        canvas.drawText(dateStr, dateTextColX - 20, dateTextColY, mTextTodayPaint);
                    } else {
                        float dateTextColY = mDateViewTop;
                        canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

                    }
                }
            }
        } else if (mChartType == CHART_TYPE.MONTH) {

            // Month: only columns 0, 6, 12, 18, 24 and 29 get labels, using offsets 30, 24, 18, 12
            // and 6. Each is compared with the previous label's date for the month check.
            firstTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 30);
            String dateStr = dateDayFormat.format(new Date(firstTime));
            float dateTextColX = mFirstColumnPaddingLeft + mColumnWidth / 2;
            float dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

            long secondDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 24);
            if (TimeUtils.getInstance().isSameMonth(firstTime, secondDateTime)) {
                dateStr = dayFormat.format(new Date(secondDateTime));
            } else {
                dateStr = dateDayFormat.format(new Date(secondDateTime));
            }
            dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 6 + mColumnWidth
                    / 2;

            dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

            long thridDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 18);
            if (TimeUtils.getInstance().isSameMonth(secondDateTime, thridDateTime)) {
                dateStr = dayFormat.format(new Date(thridDateTime));
            } else {
                dateStr = dateDayFormat.format(new Date(thridDateTime));
            }
            dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 12 + mColumnWidth
                    / 2;
            dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

            long forthDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 12);
            if (TimeUtils.getInstance().isSameMonth(thridDateTime, forthDateTime)) {
                dateStr = dayFormat.format(new Date(forthDateTime));
            } else {
                dateStr = dateDayFormat.format(new Date(forthDateTime));
            }
            dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 18 + mColumnWidth
                    / 2;
            dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

            long fisrDateTime = TimeUtils.getInstance().getnDaysAgo(nowTime, 6);
            if (TimeUtils.getInstance().isSameMonth(forthDateTime, fisrDateTime)) {
                dateStr = dayFormat.format(new Date(fisrDateTime));
            } else {
                dateStr = dateDayFormat.format(new Date(fisrDateTime));
            }
            dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 24 + mColumnWidth
                    / 2;
            dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX, dateTextColY, mTextPaint);

            dateStr = getResources().getString(R.string.pedometer_today);
            dateTextColX = mFirstColumnPaddingLeft + (mColumnPadding + mColumnWidth) * 29 + mColumnWidth
                    / 2;
            dateTextColY = mDateViewTop;
            canvas.drawText(dateStr, dateTextColX - 15, dateTextColY, mTextTodayPaint);

        }
    }

    /**
     * Draws two dashed guide lines, from mViewPadding + mLineStart to mViewPadding short of the
     * right edge: one at mBaseHighY (the mLongestTime level) and one halfway down the band (the
     * zero level). The path is reset before each so earlier segments are not drawn again. Left
     * alignment set here stays on mTextPaint until drawDate sets center.
     */
    private void drawLineAndText(Canvas canvas) {
        float lineStart = mViewPadding + mLineStart;
        float textWidth = mViewPadding;
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        mLinePath.reset();
        mLinePath.moveTo(lineStart, mBaseHighY);
        mLinePath.lineTo(getWidth() - mViewPadding, mBaseHighY);
        canvas.drawPath(mLinePath, mLinePaint);

        mLinePath.reset();
        mLinePath.moveTo(lineStart, mBaseLowY - (mBaseLowY - mBaseHighY) / 2);
        mLinePath.lineTo(getWidth() - mViewPadding, mBaseLowY - (mBaseLowY - mBaseHighY) / 2);
        canvas.drawPath(mLinePath, mLinePaint);


    }
    /**
     * Same axis labels as drawSVCPath but without the list check: "0" beside the zero line and
     * mLongestTime beside the top line. Both sit 50 px left of the guide-line start and are pushed
     * down by the text-dot margin.
     */
    private void drawSVCPathNoData(Canvas canvas) {

        float lineStart = mViewPadding + mLineStart;
        int mTextDotMargin = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);

        mSedentaryPath.reset();

        float baseY = mBaseLowY - (mBaseLowY - mBaseHighY) / 2;
        float textY = baseY;
        canvas.drawText("0", lineStart - 50, textY + mTextDotMargin, mTextPaint);

        baseY = mBaseHighY;
        textY = baseY;
        canvas.drawText(String.valueOf(mLongestTime), lineStart - 50, textY + mTextDotMargin,
                mTextPaint);

    }
    /**
     * The two labels are drawn with whatever alignment mTextPaint last received: center from
     * drawDate or the empty branch, or left from drawLineAndText.
     */
    private void drawSVCPath(Canvas canvas) {
        if (mSedentaryList == null || mSedentaryList.size() == 0) {
            return;
        }
        float lineStart = mViewPadding + mLineStart;
        int mTextDotMargin = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);

        mSedentaryPath.reset();

        float baseY = mBaseLowY - (mBaseLowY - mBaseHighY) / 2;
        float textY = baseY;
        canvas.drawText("0", lineStart - 50, textY + mTextDotMargin, mTextPaint);

        baseY = mBaseHighY;
        textY = baseY;
        canvas.drawText(String.valueOf(mLongestTime), lineStart - 50, textY + mTextDotMargin,
                mTextPaint);

    }

    /**
     * Plots one dot per entry, joins the dots with mSedentaryPath, and puts the value bubble over
     * entry 0. Entry i goes into column num - 1 - i, so entry 0 is rightmost. With num 7, offset
     * 30, gap 10 and width 20, entry 0 lands at x = 30 + 180 + 10 = 220 and entry 6 at 40. Entries
     * past num would get negative columns and fall left of the first column.
     */
    private void drawSHRPath(Canvas canvas) {
        if (mSedentaryList == null || mSedentaryList.size() == 0) {
            return;
        }
        float baseY = mBaseLowY - (mBaseLowY - mBaseHighY) / 2;
        boolean first = true;
        // Any type other than MONTH, including null, gives 7 columns.
        int num = CHART_TYPE.WEEK == mChartType ? 7 : ((CHART_TYPE.MONTH == mChartType) ? 30 : 7);
        mSedentaryPath.reset();
        for (int i = 0; i < mSedentaryList.size(); i++) {
            int curSedentary = mSedentaryList.get(i).getSedentaryHours();
            // A value of zero or less restarts the path with moveTo at that point, so no segment
            // is drawn into it; the next point still connects from it.
            if (curSedentary <= 0) {
                first = true;
            }

            // Values scale linearly between the zero line and mBaseHighY. With a band of 40 to 240
            // the zero line is at 140, and with mLongestTime 8 a value of 4 gives 140 - 4*100/8 =
            // 90. The product is a float, so nothing is truncated, and values above mLongestTime
            // rise above the top guide line.
            float dataY = baseY - (curSedentary * (baseY - mBaseHighY)) / mLongestTime;
            float startX = mFirstColumnPaddingLeft + (num - 1 - i)
                    * (mColumnPadding + mColumnWidth) + mColumnWidth / 2;

            if (first) {
                first = false;
                mSedentaryPath.moveTo(startX, dataY);

            } else {
                mBGPath.lineTo(startX, dataY);
                mSedentaryPath.lineTo(startX, dataY);
            }
            canvas.drawCircle(startX, dataY, mDotRadius, mDotPaint);

            // The bubble for entry 0 is centered on startX with its bottom 5 px above the dot. Its
            // text, the value plus the localized hours suffix, is measured with mTexttodayNumPaint
            // and centered horizontally inside the bitmap width.
            if (i == 0) {
                Rect rect = new Rect();
                Paint mPerferPaint = new Paint();
                String mSedentaryHours = getResources().getString(
                        R.string.sedentary_hours_title);
                int mTextDotMargin = getResources().getDimensionPixelSize(R.dimen.sedentary_chart_text_dot_margin);
                String mstep = Integer.toString(curSedentary);
                mstep = mstep+mSedentaryHours;

                mTexttodayNumPaint.getTextBounds(mstep, 0, mstep.length(), rect);
                int textwidth = rect.width();
                canvas.drawBitmap(mCursorBg, startX - imgwidth/2, dataY - imgheight - 5, mPerferPaint);

                // The offset (bottom - top)/2 - descent, added to half the bubble height, puts the
                // text baseline near the bubble's vertical middle. The metrics are read from
                // mPerferPaint.
                Paint.FontMetricsInt fm = mPerferPaint.getFontMetricsInt();
                int maxTextHeight = (fm.bottom - fm.top) / 2 - fm.descent;
                int textHeight = (imgheight/2 + maxTextHeight);
                canvas.drawText(mstep, startX-imgwidth/2+(imgwidth - textwidth) / 2, dataY - imgheight - 5 + textHeight, mTexttodayNumPaint);
            }
        }

        mSedentaryPaint.setAlpha(76);
        canvas.drawPath(mSedentaryPath, mSedentaryPaint);
    }



    /**
     * Copies the band limits set in onSizeChanged into the baselines; before the first size change
     * both are 0.
     */
    private void calcBaseline() {

        mBaseHighY = mSHMaxY;
        mBaseLowY = mSHMinY;
    }

    /**
     * Height above the date row, used for the band bottom and for the empty-state line.
     */
    private int getChartViewHeight() {
        return getHeight() - mDateViewHeight;
    }

    /**
     * UNSPECIFIED returns desired, and AT_MOST the smaller of spec size and desired (spec 300 with
     * desired 200 gives 200). EXACTLY and any other mode return the spec size.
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
     * WEEK and MONTH each read their own width, gap and first-column offset, and the offset adds
     * mViewPadding. Any other type, including null, keeps the previous values.
     */
    private void calcDrawPadding() {
        if (mChartType == CHART_TYPE.WEEK) {
            mColumnWidth = getResources().getDimensionPixelSize(
                    R.dimen.sedentary_chart_week_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(
                    R.dimen.sedentary_chart_week_column_padding);

            mFirstColumnPaddingLeft = mViewPadding
                    + getResources().getDimensionPixelSize(
                            R.dimen.sedentary_chart_week_fisrt_column_padding_left);
        } else if (mChartType == CHART_TYPE.MONTH) {
            mColumnWidth = getResources().getDimensionPixelSize(
                    R.dimen.sedentary_chart_month_column_width);
            mColumnPadding = getResources().getDimensionPixelSize(
                    R.dimen.sedentary_chart_month_column_padding);
            mFirstColumnPaddingLeft = mViewPadding
                    + getResources().getDimensionPixelSize(
                            R.dimen.sedentary_chart_month_fisrt_column_padding_left);
        }
    }

}
