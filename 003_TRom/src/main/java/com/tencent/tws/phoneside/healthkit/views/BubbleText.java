/*
 * Draws a text label inside a filled rounded rectangle, with a small downward-pointing triangle
 * under it whose tip sits a fixed margin above a given anchor point. The constructor reads
 * colours, text size, paddings and pointer sizes once from application resources, then builds the
 * two paints from those values. drawTextBubble works out the text baseline from the anchor first.
 * It draws the rectangle, then the triangle, then the text, so the text lands on top of the filled
 * shapes.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceManager;

public class BubbleText {
    private Paint mTextPaint;
    private int mTextSize;
    private int mTextColor;
    
    private Paint mBubblePaint;       
    private int mBubbleRadius;
    private int mBubbleColor;
    private int mVerPadding;
    private int mHorPadding;
    private int mBubbleIndicatorWidth;
    private int mBubbleIndicatorHeight;
    private int mBubbleMarginBottom;

    public BubbleText() {        
        initVars();
        initPaint();
    }
    
    /**
     * Resources come from the static HealthKitApplication.g_Context, so that context must be set
     * before any BubbleText is constructed.
     */
    private void initVars() {
        Resources resources = HealthKitApplication.g_Context.getResources();        
        mTextColor = resources.getColor(R.color.common_white_100);
        mTextSize = resources.getDimensionPixelSize(R.dimen.bubble_text_size);
        mBubbleRadius = resources.getDimensionPixelSize(R.dimen.bubble_text_bg_radius);
        mBubbleColor = resources.getColor(R.color.common_black_70);
        mVerPadding = resources.getDimensionPixelSize(R.dimen.bubble_text_ver_padding);
        mHorPadding = resources.getDimensionPixelSize(R.dimen.bubble_text_hor_padding);
        mBubbleMarginBottom = resources.getDimensionPixelSize(R.dimen.bubble_text_margin_bottom);
        mBubbleIndicatorWidth = resources.getDimensionPixelSize(R.dimen.bubble_text_indicator_widht);
        mBubbleIndicatorHeight = resources.getDimensionPixelSize(R.dimen.bubble_text_indicator_height);
    }
    
    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true); 
        // With CENTER alignment, the x passed to drawText is the horizontal middle of the text,
        // which lets the bubble and the text share the same x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        
        mBubblePaint = new Paint();
        mBubblePaint.setAntiAlias(true);
        mBubblePaint.setColor(mTextColor);    
        mBubblePaint.setColor(mBubbleColor);        
        mBubblePaint.setStyle(Paint.Style.FILL);
    }
    
    public void drawTextBubble(Canvas canvas, String text, float x, float y){        
        // A null canvas or an empty string draws nothing at all, not even the bubble.
        if (canvas == null || TextUtils.isEmpty(text)) {
            return;
        }
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        
        // get text metric
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        
        // draw float text bg round rect
        int width = rect.width();
        // The baseline is the anchor y moved up by the margin, the pointer height, the vertical
        // padding and the font's descent, plus 1. For example, with y=200, margin 10, pointer 8,
        // padding 6 and bottom 4, the baseline is 173. The rectangle bottom is then 173+4+6=183,
        // while the pointer top is 200-10-8=182, so the two shapes overlap by one pixel.
        int text_height = (int)(y - mBubbleMarginBottom - mVerPadding- fontMetrics.bottom - mBubbleIndicatorHeight + 1);
        // The width comes from the measured text bounds plus horizontal padding on each side. The
        // height comes from the font's top and bottom metrics around the baseline, so every string
        // gets the same bubble height whatever its glyphs.
        RectF roundRect = new RectF(x - width/2 - mHorPadding, text_height + fontMetrics.top - mVerPadding, x + width/2 + mHorPadding, text_height + fontMetrics.bottom + mVerPadding);         
        canvas.drawRoundRect(roundRect, mBubbleRadius, mBubbleRadius, mBubblePaint);

        // draw float text bg indicator
        int indicator_y = (int)(y - mBubbleMarginBottom);
        int indicator_top = indicator_y - mBubbleIndicatorHeight;
        Path path = new Path();
        // The apex sits at the anchor x, a margin above y, and the base spans the pointer width at
        // the pointer top.
        path.moveTo(x, indicator_y);
        path.lineTo(x + mBubbleIndicatorWidth/2, indicator_top);
        path.lineTo(x - mBubbleIndicatorWidth/2, indicator_top);
        path.close();
        canvas.drawPath(path, mBubblePaint);

        // draw float text
        canvas.drawText(text, x, text_height, mTextPaint);
    }
}
