/*
 * Draws a five-column bar chart of how much time was spent in each heart-rate section, with a
 * title under each column and a percentage label above it. The caller passes the times and a
 * highlighted section index through setHRSectionTimeList, which also works out the total and the
 * largest time and then calls invalidate. onSizeChanged caches the view size, and onDraw lays out
 * the columns from that size and the cached totals. The column whose index equals the train type
 * gets its title and percentage drawn in the light colors.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.Constants;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * 类的详细说明: 表示当前体质心率区间的柱状图
 *
 */
public class HeartRateSectionView extends View {

    private final String TAG = "HeartRateSectionView" + Constants.WATCHTAG;
    private int mPaddingStartEndWidth;      // 柱形图起始坐标与边框的距离
    /**
     * Cached by onSizeChanged; drawRectAndText builds every coordinate from these two values.
     */
    private int mWidth, mHeight;
    /**
     * Can end up larger than the largest input time, because setHRSectionTimeList adds the
     * rounding shortfall to it.
     */
    private int mMaxHRSectionTime;          // 所有区间中最长的时间
    private int mTotalHRSectionTime;        // 所有区间的总时间
    private int mPerColor;
    private int mPerColorLight;
    private int mTitleColor;
    private int mTitleColorLight;
    private int mLineColor;
    private int mColumnColor;
    private int mColumnColorDark;
    private int mPercentTextSize;
    private int mTitleTextSize;
    private int mErrorTipsTextSize;         // 错误提示字体
    private int mLineWidth;                 // 线
    private int mColumnWidth;               // 柱形图柱子的宽度
    private int mMinColumnHeight;           // 最小的高度，如果数据都为0，那么只显示5个最小高度的柱子
    private int mPercentTextHeight;         // 显示百分比的文字高度
    private int mTitleTextHeight;           // 标题的文字高度
    private Paint mTitleTextPaint;
    private Paint mPercentTextPaint;
    private Paint mColumnPaint;
    private Paint mLinePaint;
    private boolean mIsDataError = false;
    /**
     * Compared with each column index 0 to 4 to choose which title and percentage are highlighted.
     */
    private int mTrainType;                 // 体质类型

    // 显示到特定view的数值
    private ArrayList<String> mHRSectionTitles = new ArrayList<String>();   // 心率区间标题集合
    /**
     * One entry per section, in the same order as mHRSectionTitles; after a non-empty update this
     * is the caller's own list object.
     */
    private ArrayList<Integer> mHRSectionTimeList = new ArrayList<Integer>();   // 当天所有心率区间的累积时间集合

    public HeartRateSectionView(Context context) {
        super(context);
        init(context);
    }

    public HeartRateSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartRateSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Drawing goes through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null );
        initDrawData();
    }

    /**
     * initDrawData 初始化常量
     */
    private void initDrawData() {
        mTitleTextSize = getResources().getDimensionPixelSize(R.dimen.hr_train_title_textsize);
        mPercentTextSize = getResources().getDimensionPixelSize(R.dimen.hr_train_per_textsize);
        mErrorTipsTextSize = getResources().getDimensionPixelSize(R.dimen.hr_train_error_tips_textsize);
        mLineWidth = getResources().getDimensionPixelSize(R.dimen.hr_train_line_width);
        mColumnWidth = getResources().getDimensionPixelSize(R.dimen.hr_train_column_width);
        mMinColumnHeight = getResources().getDimensionPixelSize(R.dimen.hr_train_min_column_height);
        mPaddingStartEndWidth = getResources().getDimensionPixelSize(R.dimen.hr_train_padding_width);

        mTitleColor = getResources().getColor(R.color.hr_train_title_color);
        mTitleColorLight = getResources().getColor(R.color.hr_train_title_color_light);
        mPerColor = getResources().getColor(R.color.hr_train_per_color);
        mPerColorLight = getResources().getColor(R.color.hr_train_per_color_light);
        mColumnColor = getResources().getColor(R.color.hr_train_column_color);
        mColumnColorDark = getResources().getColor(R.color.hr_train_column_color_dark);
        mLineColor = getResources().getColor(R.color.hr_train_line_color);

        // 画百分比文字paint
        mPercentTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Centered alignment lets the drawing code pass the middle of a column as the x
        // coordinate.
        mPercentTextPaint.setTextAlign(Paint.Align.CENTER);
        mPercentTextPaint.setTextSize(mPercentTextSize);
        mPercentTextPaint.setColor(mPerColor);
        mPercentTextPaint.setTypeface(Typeface.DEFAULT);
        Rect bounds = new Rect();
        String text = "%";
        mPercentTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // The measured glyph height sets how much vertical space is kept above the bars for the
        // percentage labels.
        mPercentTextHeight = bounds.height();

        // 画标题文字paint
        mTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitleTextPaint.setTextAlign(Paint.Align.CENTER);
        mTitleTextPaint.setTextSize(mTitleTextSize);
        mTitleTextPaint.setColor(mTitleColor);
        mTitleTextPaint.setTypeface(Typeface.DEFAULT);
        text = "测试";
        mTitleTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // The height of a sample string sets the vertical space kept below the baseline for the
        // titles.
        mTitleTextHeight = bounds.height();

        // 画线paint
        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(mLineWidth);// 线宽
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Makes the baseline dashed, with 5 px drawn and 5 px skipped, starting 1 px into the
        // pattern.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        mLinePaint.setPathEffect(effects);

        // 画柱子paint
        mColumnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColumnPaint.setColor(mColumnColor);
        mColumnPaint.setStyle(Paint.Style.FILL);

        // The order added here fixes the left-to-right column order, so index i here matches index
        // i in the time list and in mTrainType.
        mHRSectionTitles.add(getResources().getString(R.string.heartrate_section_warmup));
        mHRSectionTitles.add(getResources().getString(R.string.heartrate_section_defat));
        mHRSectionTitles.add(getResources().getString(R.string.heartrate_section_lung));
        mHRSectionTitles.add(getResources().getString(R.string.heartrate_section_muscle));
        mHRSectionTitles.add(getResources().getString(R.string.heartrate_section_max));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reading the size here avoids calling getWidth and getHeight on every draw.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画柱形图和文字
        drawRectAndText(canvas);
    }

    private void drawRectAndText(Canvas canvas) {
        // Two percentage text heights of headroom keep the label above a full-height bar inside
        // the view.
        float canvasTop = 2 * mPercentTextHeight;
        // Two title heights are kept below the baseline for the section titles.
        float canvasBottom = (float) mHeight - 2 * mTitleTextHeight;
        float baseLine_X = (float) mPaddingStartEndWidth;
        float canvasDrawHeight = canvasBottom - canvasTop;
        float canvasDrawWidth = (float) mWidth - 2 * mPaddingStartEndWidth;
        float canvasHorizontalCenter = canvasTop + (canvasDrawHeight / 2);

        // 画底线
        Path path = new Path();
        path.moveTo(baseLine_X, canvasBottom);
        path.lineTo(mWidth - mPaddingStartEndWidth, canvasBottom);
        canvas.drawPath(path, mLinePaint);
        path.reset();

        // 画柱形图
        float canvasDrawSections = canvasBottom - canvasTop;    // 区间高度
        float sumColumnWidth = mColumnWidth * mHRSectionTitles.size();
        int totalSection = mHRSectionTitles.size() - 1;
        // This is the gap between neighboring columns, with the outer columns touching the
        // padding. For example, width 500, padding 20 and column width 40 give a drawing width of
        // 460, columns totalling 200, and a gap of (460 - 200) / 4 = 65.
        float commonParts = (canvasDrawWidth - sumColumnWidth) / totalSection;
        float hrTextX, hrTextY;
        for (int i = 0; i < mHRSectionTitles.size(); i++) {
            // This is the column center. With the example numbers, column i starts at 20 + i *
            // 105, so its center is 40 + i * 105.
            hrTextX = i * (mColumnWidth + commonParts) + baseLine_X + mColumnWidth / 2;
            // The baseline sits one and a half title heights below the chart bottom, inside the
            // space kept by canvasBottom.
            hrTextY = canvasBottom + mTitleTextHeight + mTitleTextHeight / 2;
            // The paint is shared, so its color has to be set again on every pass, not only for
            // the highlighted index.
            if (mTrainType == i) {
                mTitleTextPaint.setColor(mTitleColorLight);
            } else {
                mTitleTextPaint.setColor(mTitleColor);
            }
            canvas.drawText(mHRSectionTitles.get(i), hrTextX, hrTextY, mTitleTextPaint);
        }
        // This loop runs over the time list, not the titles. The empty-data path in
        // setHRSectionTimeList fills five zeros, so five columns still appear.
        for (int i = 0; i < mHRSectionTimeList.size(); i++) {
            int sectionTime = mHRSectionTimeList.get(i);
            RectF rectColumn = new RectF();
            rectColumn.left = i * (mColumnWidth + commonParts) + baseLine_X;
            rectColumn.right = i * (mColumnWidth + commonParts) + baseLine_X + mColumnWidth;
            rectColumn.bottom = canvasBottom;
            String strPercent;
            // This check also guards the division below against a zero maximum.
            if (mMaxHRSectionTime != 0 && sectionTime != 0) {
                float per = (float) sectionTime / mMaxHRSectionTime;
                // Heights are scaled against the largest section, not the total, so the longest
                // section always fills the full drawing height. For example, times 30 and 60 give
                // a column at half height and one at full height.
                float columnHeight = per * canvasDrawSections;
                // This keeps very short bars visible.
                if (columnHeight < mMinColumnHeight) {
                    columnHeight = mMinColumnHeight;
                }
                rectColumn.top = canvasBottom - columnHeight;
                mColumnPaint.setColor(mColumnColor);
                // Labels use the share of the total, cut down by integer division, so they can
                // differ from the bar heights, which are relative to the maximum.
                int percent = sectionTime * 100 / mTotalHRSectionTime;
                strPercent = String.valueOf(percent) + "%";
            } else {
                // Empty sections get a minimum-height stub in the dark column color, labelled 0%.
                rectColumn.top = canvasBottom - mMinColumnHeight;
                mColumnPaint.setColor(mColumnColorDark);
                strPercent = "0%";
            }
            canvas.drawRect(rectColumn, mColumnPaint);

            hrTextX = i * (mColumnWidth + commonParts) + baseLine_X + mColumnWidth / 2;
            // The label baseline sits half a text height above the top of the column, so it
            // follows the height of the bar.
            hrTextY = rectColumn.top - mPercentTextHeight / 2;
            if (mTrainType == i) {
                mPercentTextPaint.setColor(mPerColorLight);
            } else {
                mPercentTextPaint.setColor(mPerColor);
            }
            canvas.drawText(strPercent, hrTextX, hrTextY, mPercentTextPaint);
        }
    }

    /**
     * setHRSectionTimeList 设置当天所有心率区间时间
     *
     * @param timeList
     */
    public void setHRSectionTimeList(int trainType, ArrayList<Integer> timeList) {
        // The highlight index is stored before the empty check, so it applies even when there is
        // no data.
        mTrainType = trainType;
        // Null or empty input becomes five zero entries, which draws five dark minimum-height
        // columns.
        if (timeList == null || timeList.size() == 0) {
            mHRSectionTimeList = new ArrayList<Integer>();
            mHRSectionTimeList.add(0);
            mHRSectionTimeList.add(0);
            mHRSectionTimeList.add(0);
            mHRSectionTimeList.add(0);
            mHRSectionTimeList.add(0);
            mMaxHRSectionTime = 0;
            mTotalHRSectionTime = 0;
            invalidate();
            return;
        }

        TwsLog.d(TAG, "Test.log -- setHRSectionTimeList data=" + timeList.toString());
        // The list is kept by reference, so the later set call writes the adjusted maximum into
        // the caller's list.
        mHRSectionTimeList = timeList;
        mMaxHRSectionTime = 0;
        mTotalHRSectionTime = 0;
        int maxIndex = 0;
        // A strict greater-than comparison makes maxIndex the first of several equal maxima.
        for (int i = 0; i < mHRSectionTimeList.size(); i++) {
            int value = mHRSectionTimeList.get(i);
            mTotalHRSectionTime += value;
            if (value > mMaxHRSectionTime) {
                mMaxHRSectionTime = value;
                maxIndex = i;
            }
        }

        // With no positive total there is nothing to divide by, so the rounding step is skipped.
        if (mTotalHRSectionTime <= 0) {
            invalidate();
            return;
        }
        int totalPercent = 0;
        for (int i = 0; i < mHRSectionTimeList.size(); i++) {
            int value = mHRSectionTimeList.get(i);
            // This sums the same truncated percentages that drawRectAndText will show, to measure
            // how far short of 100 they fall.
            totalPercent += value * 100 / mTotalHRSectionTime;
        }

        // 百分比之和不足100时，把差额补到最长的区间上
        if (totalPercent < 100) {
            // For example, times 100, 100, 100, 0 and 0 (total 300) give labels 33+33+33 = 99. The
            // first column then becomes 100 + 300 * 1 / 100 = 103, and its label becomes 103 * 100
            // / 300 = 34, so the labels add up to 100. With a small total, the added amount can
            // round down to 0.
            mMaxHRSectionTime += mTotalHRSectionTime * (100 - totalPercent) / 100;
            mHRSectionTimeList.set(maxIndex, mMaxHRSectionTime);
        }
        invalidate();
    }
}
