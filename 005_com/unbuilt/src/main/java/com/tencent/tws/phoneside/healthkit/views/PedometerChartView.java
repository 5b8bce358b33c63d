/*
 * Draws a bar chart of daily step counts as a custom View: a dashed goal line labelled in
 * thousands, a faint base axis, one thick vertical line per day and date labels underneath.
 * Callers pass a list and a chart type to setChartData3 (or setChartData2). That call stores them,
 * derives the goal and the vertical scale, optionally starts a one-second animation, and then
 * requests a redraw. onSizeChanged fixes the vertical band between a top margin and the date
 * strip, and each onDraw recomputes column width and gap from the current width. While animating,
 * the update listener stores the fraction and invalidates, and drawAnimatedColumn turns that
 * fraction into staged growth and fading of each column.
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
import com.tencent.tws.phoneside.healthkit.entity.StepRecord;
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

public class PedometerChartView extends View{
    private final static String TAG = "PedometerChartView" + LogConfig.TAG_SUFFIX;

    public enum CHART_TYPE {
        WEEK,MONTH,YEAR,
    };
    
    /**
     * Selects column count, widths and label layout. Only WEEK and MONTH change anything in
     * updateColumnSize and drawDateLabels, so YEAR leaves the previous sizes in place.
     */
    private CHART_TYPE chartType = CHART_TYPE.WEEK;   
    
    private Typeface typeface;

    /**
     * When set, drawColumns finishes by drawing the cursor bubble with the value of column 0.
     */
    private boolean showTodayStep;
    // animation 
    private boolean animate = false;

    private ValueAnimator animator;

    /**
     * Progress of the current animation from 0 to 1, read by drawAnimatedColumn. The end and
     * cancel listeners pin it to 1.
     */
    private float animationFraction;
    /**
     * Fraction seen on the previous update, so frames whose fraction did not change skip
     * invalidate.
     */
    private float lastAnimationFraction;
    /**
     * Only consulted when the list is empty: a value of 1 still draws the goal line and axis over
     * the bare date labels.
     */
    private int mode = 1; // default value
    
    private int linePadding;
    /**
     * Index 0 is drawn at the right edge; entries past columnCount are never drawn.
     */
    private ArrayList<StepRecord> dataList;  

    // column paint
    private Paint columnPaint, animatedColumnPaint;
    private Paint todayPaint;
    private Paint targetLinePaint, baseLinePaint;
    private Paint labelPaint;
    private Paint stepTextPaint;
    private Path path;

    private int columnCount;
    private int columnWidth, columnGap;
    /**
     * Top of the vertical scale: the larger of the highest step count and the goal, so neither the
     * columns nor the goal line rise above topY.
     */
    private int maxStep;
    private int targetStep;
    
    /**
     * Height of the strip below the chart reserved for date labels; bottomY is the view height
     * minus this.
     */
    private int dateViewHeight;

    private int notStepColor, notCompleteColor, completeColor;
    private int labelColor;  
    private Bitmap cursorBitmap;
    int cursorHeight;
    int cursorWidth;
    
    /**
     * topY leaves room above the tallest column for half a line of text plus the cursor bitmap.
     * bottomY is the common base of every column, and chartHeight is the span between the two.
     */
    private float topY, bottomY, chartHeight;
    private float topLineY;
    private float dateViewMarginTop;
    
    private int textSize;             
    private float textHeight;
    /**
     * Floor for column height, so days with zero or very few steps still show a stub.
     */
    private float minColumnHeight;

    public PedometerChartView(Context context) {
        super(context);
        initPaints(context);
    }

    public PedometerChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PedometerChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onMeasure(int widthMsrSpec, int heightMsrSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        int suggestedMinimumHeight = getSuggestedMinimumHeight();

        int width = measureDimension(suggestedMinimumWidth, widthMsrSpec);
        int height = measureDimension(suggestedMinimumHeight, heightMsrSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the given size, AT_MOST caps the desired size by it, and anything else uses
     * the desired size, which here is the suggested minimum.
     */
    private int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, desiredSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = desiredSize;
                break;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // textSize / 2 is integer division; with textSize 30 and a 40 px cursor, topY is 55.
        topY = textSize / 2 + cursorHeight;
        // getHeight() already holds the new height when this callback runs.
        bottomY = getColumnViewHeight();

        topLineY  = topY;

        chartHeight = bottomY - topY;
    }

    private void initAnimator(){
        // Created lazily and kept, so later calls to setChartData3 reuse the same animator and
        // listeners.
        if (animator == null){
            animator = new ValueAnimator();
            animator = ValueAnimator.ofFloat(0.0f,0.8f);
            animator.setDuration(1000);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing animate makes the next drawColumns pass draw plain, fully coloured
                    // columns.
                    animate = false;
                    animationFraction = 1.0f;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animate = false;
                    animationFraction = 1.0f;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {                    
                    // The animated fraction is read rather than the animated value, so it covers
                    // the whole one-second run whatever the 0 to 0.8 value range.
                    animationFraction = animation.getAnimatedFraction();

                    if (animationFraction != lastAnimationFraction){
                        invalidate();
                    }

                    lastAnimationFraction = animationFraction;
                }
            });
        }
    }
    
    private void initPaints(Context context) {
  
        // Reuses a cached typeface when present; otherwise loads it from the app's font asset and
        // caches it under the same key.
        typeface = TypefaceCache.getTypeface("key_Roboto-Regular");
        if (null == typeface) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Roboto-Regular",
                    "fonts/Roboto-Regular.ttf");
        }
        
        columnPaint = new Paint();
        columnPaint.setAntiAlias(true);
        columnPaint.setStyle(Paint.Style.FILL);
        columnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        // columnWidth is still 0 here. updateColumnSize sets the real stroke width on each draw,
        // and that stroke width is what turns each drawn line into a bar.
        columnPaint.setStrokeWidth(columnWidth);
        
        animatedColumnPaint = new Paint();
        animatedColumnPaint.setAntiAlias(true);
        animatedColumnPaint.setStyle(Paint.Style.FILL);
        animatedColumnPaint.setColor(getResources().getColor(R.color.pedometer_not_complete));
        animatedColumnPaint.setStrokeWidth(columnWidth);

        targetLinePaint = new Paint();
        targetLinePaint.setAntiAlias(true);
        targetLinePaint.setStyle(Paint.Style.STROKE);
        targetLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        targetLinePaint.setStrokeWidth(0.5f);
        // Equal dash and gap lengths taken from one dimension.
        float dashLength = getResources().getDimensionPixelSize(R.dimen.pedometer_dash_path_arg);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, dashLength}, 0);
        targetLinePaint.setPathEffect(dashPathEffect);

        baseLinePaint = new Paint();
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setStyle(Paint.Style.STROKE);
        baseLinePaint.setColor(getResources().getColor(R.color.healthkit_title_clolr));
        baseLinePaint.setStrokeWidth(0.5f);
        // setAlpha comes after setColor, so the axis keeps the goal line's colour at about 20
        // percent opacity.
        baseLinePaint.setAlpha(0x33);

        notStepColor = getResources().getColor(R.color.pedometer_not_step);
        notCompleteColor = getResources().getColor(R.color.pedometer_not_complete);
        completeColor = getResources().getColor(R.color.pedometer_complete);
        
        labelColor = getResources().getColor(R.color.healthkit_percentage_20);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        textSize = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_size);
        labelPaint.setTextSize(textSize);

        // A five-digit sample is measured to get the text height that centres the goal label on
        // its line. The measurement happens before the typeface is applied.
        Rect bounds = new Rect();
        String maxValue = "10000";
        labelPaint.getTextBounds(maxValue, 0, maxValue.length(), bounds);
        labelPaint.setTypeface(typeface);

        stepTextPaint = new Paint();
        stepTextPaint.setAntiAlias(true);
        stepTextPaint.setColor(Color.WHITE);
        stepTextPaint.setTextSize(textSize);
		
        Rect stepTextBounds = new Rect();
        String stepValue = "10000";
        stepTextPaint.getTextBounds(stepValue, 0, stepValue.length(), stepTextBounds);
        stepTextPaint.setTypeface(typeface);

        todayPaint = new Paint();
        todayPaint.setAntiAlias(true);
        todayPaint.setColor(getResources().getColor(R.color.healthkit_percentage_50));
        todayPaint.setTextSize(textSize);
        
        textHeight = bounds.height();
        dateViewHeight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_height);

        minColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);

        noRecordLinePadding = getResources().getDimensionPixelSize(R.dimen.heart_rate_no_record_line_padding);

        targetTextPaddingRight = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_target_text_padding_right);
        dateViewMarginTop = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_date_view_margin_top);

        path = new Path();

        linePadding = getResources().getDimensionPixelSize(R.dimen.chart_target_line_padding);
        
        // Decoded once. Its height also sets the top margin in onSizeChanged, and its size frames
        // the today bubble.
        cursorBitmap = BitmapFactory.decodeResource(getResources(), com.tencent.tws.phoneside.healthkit.R.drawable.health_score_cursor);
        cursorHeight = cursorBitmap.getHeight();
        cursorWidth = cursorBitmap.getWidth();
        
    }

    

    private int getColumnViewHeight(){
        return getHeight() - dateViewHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1. calculate size
        updateColumnSize();

        // 2. draw target line, columns and date labels
        if (dataList == null || dataList.size() == 0){
            // With no data the columns are skipped, and the goal line and axis appear only when
            // mode is 1.
            drawDateLabels(canvas);
            if (mode == 1) {
                drawTargetLine(canvas);
            }
        }else {
        	// Order matters: columns paint over the goal line, and the labels are drawn last below
        	// the chart.
        	drawTargetLine(canvas);
            drawColumns(canvas);
            drawDateLabels(canvas);

        }
        TwsLog.d(TAG, "PedometerChart onDraw finish");
    }
    
    /**
     * Recomputed on every draw because both the width and chartType may have changed. WEEK
     * example: width 1080, linePadding 60 and column width 40 give (1080 - 120 - 280) / 6 = 113 px
     * by integer division, 6 being the gaps between 7 columns. MONTH uses 29 gaps for 30 columns.
     */
    private void updateColumnSize(){
        if (chartType == CHART_TYPE.WEEK){
            columnCount = 7;    
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_week_column_width);
            columnGap = (getWidth() - linePadding * 2 - columnWidth * columnCount)/6;
            if (columnPaint != null){
                columnPaint.setStrokeWidth(columnWidth);
            }
            if (animatedColumnPaint != null){
            	animatedColumnPaint.setStrokeWidth(columnWidth);
            }
        } else if (chartType == CHART_TYPE.MONTH){
            columnCount = 30;
            columnWidth = getResources().getDimensionPixelSize(R.dimen.pedometer_chart_month_column_width);
            columnGap = (getWidth() - linePadding * 2 - columnWidth * columnCount)/29;
            if (columnPaint != null){
                columnPaint.setStrokeWidth(columnWidth);
            }
        }
    }

    private int targetTextPaddingRight;
    private int noRecordLinePadding;
    /**
     * Draws the dashed goal line across the padded width, its value label to the left of it, and
     * the solid axis at bottomY.
     */
    private void drawTargetLine(Canvas canvas){
        float rightX = getWidth()-linePadding;
        float targetLineY;
        if (targetStep < maxStep) {
            // The goal sits at its share of maxStep below the top. Example: topLineY 30,
            // chartHeight 200, maxStep 12000 and targetStep 8000 give 30 + 200 * 4000 / 12000 ≈
            // 96.7. When the goal equals maxStep the line sits at the top.
            targetLineY = topLineY + chartHeight * (maxStep - targetStep) / maxStep;
        } else {
            targetLineY = topLineY;
        }
        
        // 如果发现竖线太短无法点亮
        if (targetLineY > (bottomY - minColumnHeight))
        	targetLineY = bottomY - minColumnHeight;

        float leftX = linePadding;
        path.reset();
        path.moveTo(rightX, targetLineY);
        path.lineTo(leftX, targetLineY);
        canvas.drawPath(path, targetLinePaint);
        
        // draw target number text
        String targetText = Integer.toString(targetStep/1000) + "k";
        // targetStep / 1000 is integer division, so 8500 is labelled 8k. With right alignment the
        // label ends 10 px left of the line's left end.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        if (chartType == CHART_TYPE.WEEK) {
        } else if (chartType == CHART_TYPE.MONTH) {      		      		
        }

        // Adding half the measured text height lowers the baseline so the label sits roughly
        // centred on the line.
        canvas.drawText(targetText, leftX - 10, targetLineY + textHeight/2, labelPaint);             

        // draw axis
        path.reset();
        // The axis reuses the same path along bottomY, where every column starts.
        path.moveTo(rightX, bottomY);
        path.lineTo(leftX, bottomY);
        canvas.drawPath(path, baseLinePaint);
    }

    /**
     * Shares columnPaint, so each call recolours it. Both ends have the same x, and with the
     * stroke width equal to columnWidth the line becomes a bar from start up to stop.
     */
    private void drawColoredLine(Canvas canvas, float left, float right, float start, float stop, int color){
        columnPaint.setColor(color);
        canvas.drawLine(left, start, right, stop, columnPaint);
    }
    
    // draw text in line chart
    private void drawTodayStepText2(Canvas canvas, int todayValue, float columnX, float columnStopY){
        Rect bound;
	Paint textPaint;  
     
        bound = new Rect();
        textPaint = new Paint();  

	/******** draw text *********/         
        String todayTitle = getResources().getString(R.string.history_step_title);
	    
        // Value and the localised title are joined with no separator. The width is measured with
        // stepTextPaint and used to centre the text inside the bitmap.
        String text_value = Integer.toString(todayValue)+todayTitle;
	
        stepTextPaint.getTextBounds(text_value, 0, text_value.length(), bound);
        int textWidth = bound.width();              
        // Centres the bitmap on the column's x with its bottom edge on the column top.
        canvas.drawBitmap(cursorBitmap,columnX-cursorWidth/2,columnStopY-cursorHeight,textPaint);
              
        // 计算缩小后图片的高度
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The vertical position uses the metrics of the plain textPaint, which has the default
        // text size rather than stepTextPaint's. The baseline is half the bitmap height minus
        // descent, then half the font's full height is added, and the result is offset from the
        // bitmap's top edge.
        int imageCaculateHeight = (int)(cursorHeight / 2);
        int baseline = imageCaculateHeight - fm.descent;
        int textHeight = baseline + (fm.bottom - fm.top) / 2;
        TwsLog.d(TAG, "drawTodayStepText_value = "+text_value+", columnX = "+ columnX+", columnStopY = "+columnStopY+", imgwidth = "+cursorWidth+", imgheight = "+cursorHeight+", textheight = "+textHeight+", textwidth = "+textWidth);
        canvas.drawText(text_value, columnX-cursorWidth/2 + (cursorWidth-textWidth)/2, textHeight+(columnStopY-cursorHeight), stepTextPaint);   
    
    }

    /**
     * Draws one column at the stage given by animationFraction; columns 0 and 1 follow a timeline
     * delayed by 0.1 compared with the rest.
     */
    private void drawAnimatedColumn(Canvas canvas, int columnIndex, float left, float start, float right, float columnHeight, int color, boolean complete) {
        float stopY = bottomY - columnHeight;
        animatedColumnPaint.setColor(color);
        // Read after setColor, so oldAlpha is the alpha of the colour passed in. setColor also
        // clears the alpha left by the previous column.
        int oldAlpha = animatedColumnPaint.getAlpha();
        
        // For index 2 and up: alpha is 5 × fraction × oldAlpha up to 0.2. Height is fraction × 2.5
        // × columnHeight up to 0.4, reaching full height at 0.4. The column holds full height
        // until 0.6, then the plain draw takes over. At 0.2, a 100 px column is 50 px tall.
        if (columnIndex >= 2) {
        	if (animationFraction <= 0.2) {
        		animatedColumnPaint.setAlpha((int)(5 * animationFraction * oldAlpha));
        	} else {
        		animatedColumnPaint.setAlpha(oldAlpha);
        	}
        	if (animationFraction <= 0.4) {
        		float tempStop = bottomY - animationFraction * columnHeight * 10/4;
        		canvas.drawLine(left, start, right, tempStop, animatedColumnPaint);           		
        	} else if (animationFraction >= 0.4 && animationFraction <= 0.6) {  
        		// Goal-reaching columns fade again from half to full alpha over 0.4 to 0.6; at 0.5
        		// the alpha is (0.5 - 0.2) × 2.5 = 0.75 of oldAlpha.
        		if (complete) {
        			animatedColumnPaint.setAlpha((int)((animationFraction - 0.2) * 10/4 * oldAlpha));
        		} else {
        			animatedColumnPaint.setAlpha(oldAlpha);
        		}
        		canvas.drawLine(left, start, right, stopY, animatedColumnPaint);       			
        	} else {
        		// From here the final colour is drawn through columnPaint, as in the non-animated
        		// path.
        		drawColoredLine(canvas, left, right, start, stopY, color);       			
        	}
        } else {
        	// Columns 0 and 1 draw nothing below 0.1. Alpha ramps over 0.1 to 0.3, and height
        	// reaches full at 0.6, since (0.6 - 0.1) × 2 = 1. Complete columns fade from half to
        	// full over 0.6 to 0.8, and from 0.8 the plain draw takes over.
        	if (animationFraction >= 0.1 && animationFraction <= 0.3) {
        		animatedColumnPaint.setAlpha((int)((animationFraction - 0.1) * 10/2 * oldAlpha));
        	} else {
        		animatedColumnPaint.setAlpha(oldAlpha);
        	}
        	if (animationFraction >= 0.1 && animationFraction <= 0.6) {
        		float tempStop = bottomY - (animationFraction - 0.1f) * columnHeight * 10/5;
        		canvas.drawLine(left, start, right, tempStop, animatedColumnPaint);       			
        	} else if (animationFraction >= 0.6 && animationFraction <= 0.8) {   
        		if (complete) {
        			animatedColumnPaint.setAlpha((int)((animationFraction - 0.4) * 10/4 * oldAlpha));
        		} else {
        			animatedColumnPaint.setAlpha(oldAlpha);
        		}
        		canvas.drawLine(left, start, right, stopY, animatedColumnPaint);      				
        	} else if (animationFraction >= 0.8) {   
        		drawColoredLine(canvas, left, right, start, stopY, color);
        	}
        }
    }

    //padding - columnWidth  ... -   | padding + columnWidth*columnCount
    private void drawColumns(Canvas canvas){
    	if (dataList == null || dataList.size() == 0){
    		return;
    	}

    	float lastColumnStopY = 0.0f;
        float lastColumnX = 0.0f;
        int todayValue = 0;
        
        // Every column starts at the common base line.
        float startY = bottomY;
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++){
            int pedometerValue = 0;
            boolean reachGoal = false;
            // Columns beyond the list are drawn as zero-step stubs. reachGoal compares against
            // each record's own goal, not targetStep.
            if (columnIndex < dataList.size()) {
                StepRecord record = dataList.get(columnIndex);
                pedometerValue = record.getStepCount();
                reachGoal = pedometerValue>=record.getGoal();

            }
            float columnHeight;
            int color;
                        
            // Zero or negative counts get the no-step colour and are treated as zero, so they end
            // up at the minimum height.
            if (pedometerValue <= 0) {
                 color = notStepColor;
                 pedometerValue = 0;
             }else{
                 if(reachGoal) {   // complete
                     color = completeColor;
                 } else {       // not complete
                     color = notCompleteColor;
                 }
             }

            // Example: chartHeight 200, maxStep 12000 and 3000 steps give 50 px; anything under
            // minColumnHeight is raised to it.
            columnHeight = chartHeight * pedometerValue / maxStep;
            columnHeight = columnHeight <  minColumnHeight ? minColumnHeight : columnHeight;

            float columnStopY = bottomY - columnHeight;
//确保7天的列状图绘制顺序是一致的。且最后一天绘制在右侧。
             
             float startX = getWidth()-linePadding-(columnGap+columnWidth)*columnIndex-columnWidth/2;
             TwsLog.d(TAG, "drawColumn_i = "+columnIndex+", stepValue:" + pedometerValue +" columnHeight:" + columnHeight +" columnStopY:"+ columnStopY +" columnStartY:" +startY+ " columnX:"+startX);
             // x is measured from the right edge: index 0 sits half a column inside the right
             // padding, and each later index moves one column plus gap further left. startX equals
             // stopX, so the line is vertical.
             float stopX = startX;

            if (animate){
                drawAnimatedColumn(canvas, columnIndex, startX,startY,stopX,columnHeight, color, reachGoal);
            }else {
                drawColoredLine(canvas, startX, stopX,startY,columnStopY,color);
            }
            
            if (columnIndex == 0){   // information from last column (today)
                todayValue = pedometerValue;

                 lastColumnStopY = columnStopY;
                 lastColumnX = stopX;
            }
        }

        if (showTodayStep){   //draw today step text
            drawTodayStepText2(canvas, todayValue, lastColumnX, lastColumnStopY);
        }
    }

    /**
     * Writes the labels along the date strip at dateViewMarginTop, as offsets in days from today's
     * day boundary formatted with the locale.
     */
    private void drawDateLabels(Canvas canvas){       
        long cur_time = System.currentTimeMillis();
        float marginRight ;
        float textY = dateViewMarginTop;        
        marginRight = linePadding;
        
        // The day boundary of now is the base for every offset below.
        long recent = TimeUtils2.getInstance().getDayBoundary(cur_time);
        SimpleDateFormat day_sdf  = new SimpleDateFormat("d", Locale.getDefault());
        SimpleDateFormat month_sdf = new SimpleDateFormat("MM", Locale.getDefault());
        String format = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat full_sdf = new SimpleDateFormat(format,Locale.getDefault());
        
        // drawTargetLine leaves labelPaint right-aligned, so it is reset to centre on each draw.
        labelPaint.setTextAlign(Paint.Align.CENTER);   
        
        if (chartType == CHART_TYPE.WEEK){
    
             // Labels run left to right, and label i lines up with column 6 - i up to the integer
             // rounding of the gap. Label 0 shows offset 7 in full format. Labels 1 to 5 show
             // offset 7 - i: just the day number when it is in the same month as offset 8 - i,
             // else full format. Label 6 shows the localised today text.
             for (int i = 0; i < 7; i ++){
                 if (i == 0){
           		 	long day6 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 7);
           		 	String text = full_sdf.format(new Date(day6));             
                    float startX = linePadding+columnWidth/2;
           		 	canvas.drawText(text, startX , textY, labelPaint);
                 }
                  else {
                       long day = TimeUtils2.getInstance().getDateWithDayOffset(recent, 7 - i+1);
                       long prvday = TimeUtils2.getInstance().getDateWithDayOffset(recent, 7 - i);
                       String text;
                       if (TimeUtils2.getInstance().isSameMonth(day, prvday)){
                           text = day_sdf.format(new Date(prvday));
                       }else{
                           text = full_sdf.format(new Date(prvday));
                       }                  
                       float startX = linePadding + columnWidth/2+(columnWidth + columnGap) *i;
                       // todayPaint is never given an alignment, so it keeps the default left
                       // alignment, and the fixed offset moves where the text starts.
                       if (i==6)
                    	   canvas.drawText(getResources().getString(R.string.pedometer_today), startX-20 , textY, todayPaint);
                       else
                    	   canvas.drawText(text, startX , textY, labelPaint);
                      
                  }
             }

        }else if (chartType == CHART_TYPE.MONTH){
            // Labels sit on columns 0, 6, 12, 18 and 24 with offsets 30, 24, 18, 12 and 6. Each
            // shows just the day number when it is in the same month as the previous label, and
            // the today text sits at column 29.
            long day30 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 30);
            canvas.drawText(full_sdf.format(new Date(day30)), marginRight + columnWidth/2 , textY, labelPaint);


            long day24 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 24);
            String month5 ;
            if (TimeUtils2.getInstance().isSameMonth(day30, day24)){
                month5 = day_sdf.format(new Date(day24));
            }else{
                month5 = full_sdf.format(new Date(day24));         
            }
            canvas.drawText(month5,marginRight + (columnGap + columnWidth) * 6 + columnWidth/2,textY,labelPaint);
            
            long day18 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 18);
            String month12 ;
            if (TimeUtils2.getInstance().isSameMonth(day24, day18)){
                month12 = day_sdf.format(new Date(day18));
            }else{
                month12 = full_sdf.format(new Date(day18));        
            }
            canvas.drawText(month12,marginRight + (columnGap + columnWidth) * 12 + columnWidth/2,textY,labelPaint);
            
            long day12 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 12);
            String month18;
            if (TimeUtils2.getInstance().isSameMonth(day18, day12)){
                month18 = day_sdf.format(new Date(day12));
            }else{
                month18 = full_sdf.format(new Date(day12));
            }
            canvas.drawText(month18,marginRight + (columnGap + columnWidth) * 18 + columnWidth/2,textY,labelPaint);
            
            long day6 = TimeUtils2.getInstance().getDateWithDayOffset(recent, 6);
            String month24 ;
            if (TimeUtils2.getInstance().isSameMonth(day12, day6)){
                month24 = day_sdf.format(new Date(day6));
            }else{
                month24 = full_sdf.format(new Date(day6));      
            }
            canvas.drawText(month24,marginRight + (columnGap + columnWidth) * 24 + columnWidth/2,textY,labelPaint);
            canvas.drawText(getResources().getString(R.string.pedometer_today),marginRight + (columnGap + columnWidth) * 29 + columnWidth/2-10,textY,todayPaint);

        }
        
    }

    /**
     * Same as setChartData3 with the today bubble turned off.
     */
    public void setChartData2(ArrayList<StepRecord> dataList, CHART_TYPE type,boolean animate, int mode) {
        setChartData3(dataList, type, animate, false, mode);
    }

    public void setChartData3(ArrayList<StepRecord> dataList, CHART_TYPE type,
                              boolean animate, boolean showTodayStep, int mode) {
        TwsLog.d(TAG,"PedometerChart setChartData");
        this.showTodayStep = showTodayStep;
        
        this.dataList = dataList;
        this.chartType = type;
        this.mode = mode;
        // The goal comes from ChartUtils2, not from the records.
        targetStep = ChartUtils2.getGoalValue();
        maxStep = ChartUtils2.getLarger(ChartUtils2.getMaxPedometer(dataList), targetStep);

        this.animate = animate;
        // Without animation the next draw shows final columns. With it, a running animator is
        // first reversed and start is then called on it.
        if (this.animate){
            initAnimator();
            if (animator.isRunning()){
                animator.reverse();                
            }
            animator.start();
        }
        // Always requests a redraw, so new data shows even when nothing animates.
        invalidate();
    }

    
}
