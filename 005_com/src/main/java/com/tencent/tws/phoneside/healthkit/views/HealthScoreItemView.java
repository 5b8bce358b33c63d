/*
 * Draws a horizontal score scale: a row of gradient line segments with labels beneath, plus an
 * optional cursor image and text placed at a percentage of the view's width. setData stores the
 * labels, cursor value and cursor text and schedules a redraw; onDraw then draws only once labels
 * are set. The label count picks the layout: six labels give five segments, five give four, three
 * give two, and any other count draws nothing. The cursor image's height sets the line's y
 * position, and the image itself is swapped on each draw that shows the cursor, according to where
 * the cursor value falls.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

public class HealthScoreItemView extends View {
	private static final String TAG = "HealthScoreItemView"
			+ LogConfig.TAG_SUFFIX;

	/**
	 * Static, so every instance shares it; each draw resets it to the cursor image height plus 10,
	 * and createGradient also uses it as the gradient's end y.
	 */
	private static int lineY = 69;

	private float lastTouchX;
	private float correctX;
	private float meanPerX;
	private float totalOffsetX;
	private int startIndex;
	private int endIndex;
	private float offsetScale;
	private int strokeWidth;
	private int minColumnHeight;
	private boolean isBackFromRightViewPager;
	private Paint textPaint;
	private Paint strokePaint;
	private Paint fillPaint;
	private Path path;
	private Bitmap cursorBitmap;

	/**
	 * Set by setData; its length selects the layout in drawScoreChart, and each entry is measured
	 * or drawn as text.
	 */
	String[] labels = null;
	/**
	 * Read as a percentage of the view width; negative values hide the cursor, and 8 and 85 are
	 * the points where the cursor image and its placement switch.
	 */
	int cursorValue = 0;
	/**
	 * Drawn in white over the cursor image; it is measured whenever cursorValue is 0 or more, so
	 * it must not be null then.
	 */
	String cursorText = "";

	private Context viewContext;
	int[] gradientColors5 = new int[] { Color.rgb(255, 155, 33),
			Color.rgb(255, 207, 22), Color.rgb(157, 225, 25),
			Color.rgb(0, 187, 0), Color.rgb(0, 165, 161) };
	int[] gradientColors4 = new int[] { Color.rgb(255, 207, 22),
			Color.rgb(140, 217, 42), Color.rgb(0, 187, 0),
			Color.rgb(0, 165, 161) };
	int[] gradientColors2 = new int[] { Color.rgb(157, 225, 25),
			Color.rgb(0, 187, 0) };
	
	

	public HealthScoreItemView(Context context) {
		super(context);
		init(context);
	}

	public HealthScoreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HealthScoreItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * UNSPECIFIED uses the default, AT_MOST caps the default at the spec size, and EXACTLY or any
	 * other mode takes the spec size; for example AT_MOST 300 with a default of 0 gives 0.
	 */
	private int measureSize(int measureSpec, int defaultSize) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = defaultSize;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(specSize, defaultSize);
			break;
		default:
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	/**
	 * 创建渐变
	 */
	private LinearGradient createGradient(int x0, int x1, int colorId1,
			int colorId2) {
		// The gradient runs from (x0, 0) to (x1, lineY), so it also shifts along y, and CLAMP
		// holds the end colours beyond those points; lineY must already be set for this draw.
		LinearGradient lg = new LinearGradient(x0, 0, x1, lineY, viewContext
				.getResources().getColor(colorId1), viewContext.getResources()
				.getColor(colorId2), Shader.TileMode.CLAMP);// 渐变色
		return lg;
	}

	private void initPaints() {
		if (null == fillPaint) {
			fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(getResources().getColor(
					R.color.pedometer_complete));
			fillPaint.setStrokeWidth(strokeWidth);
		}
		if (null == strokePaint) {
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			// Lines are 8 px thick, centred on lineY; drawScoreChart replaces the shader for each
			// segment before drawing it.
			strokePaint.setStrokeWidth(8);
		}

		if (null == textPaint) {
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Translucent black: alpha 0x4c out of 0xff over RGB 0.
			textPaint.setColor(0x4c000000);
			textPaint.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.pedometer_today_step_target));
		}

		if (null == path) {
			path = new Path();
		}

	}

	private void init(Context context) {
		viewContext = context;
		initPaints();
		minColumnHeight = getResources().getDimensionPixelSize(
				R.dimen.chart_min_column_height);
		// Decoded here so the first draw already has an image whose size sets lineY; each draw
		// that shows the cursor then replaces it with the left, right or centre variant.
		cursorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.health_score_cursor);
	}

	private void drawScoreChart(Canvas canvas) {
		Rect rect = new Rect();
		// Sizes are read before the cursor image may be swapped below, so
		// they come from the bitmap held before this draw.
		int bmpH = cursorBitmap.getHeight();
		int bmpW = cursorBitmap.getWidth();
		// The scale line sits 10 px below the cursor image's height, and label baselines go a
		// further 42 px below the line.
		lineY = bmpH + 10;
		// 绘制分值区间
		if (labels.length == 6) {
			int width = getWidth();
			// Five segments share the width less 8 px of gaps; width 508 gives w1 = 100 and
			// segments 0–100, 102–202, 204–304, 306–406 and 408–508, the later ones shifted by +2,
			// +4 and +6 in the calls below so each gap is 2 px.
			int w1 = (width - 8) / 5;
			int w2 = w1 + 2;
			int w3 = w1 * 2 + 2;
			int w4 = w1 * 3 + 2;
			int w5 = w1 * 4 + 2;
			int w6 = w1 * 5 + 2;

			LinearGradient line1LG = createGradient(0, w1,
					R.color.health_score_line5_1, R.color.health_score_line5_2);
			strokePaint.setShader(line1LG);// 绘制渐进的
			canvas.drawLine(0, lineY, w1, lineY, strokePaint);
			// The first label starts at the left edge; the middle labels are centred on each
			// segment's start and the last is right-aligned to the width.
			canvas.drawText(labels[0], 0, lineY + 8 + 34, textPaint);

			LinearGradient line2LG = createGradient(w2, w3,
					R.color.health_score_line5_2, R.color.health_score_line5_3);
			strokePaint.setShader(line2LG);// 绘制渐进的
			canvas.drawLine(w2, lineY, w3, lineY, strokePaint);

			textPaint.getTextBounds(labels[1], 0, labels[1].length(), rect);// 取宽度为水平居中
			int textWidth = rect.width();
			canvas.drawText(labels[1], w2 - (textWidth / 2), lineY + 8 + 34,
					textPaint);

			LinearGradient line3LG = createGradient(w3 + 2, w4 + 2,
					R.color.health_score_line5_3, R.color.health_score_line5_4);
			strokePaint.setShader(line3LG);// 绘制渐进的
			canvas.drawLine(w3 + 2, lineY, w4 + 2, lineY, strokePaint);

			textPaint.getTextBounds(labels[2], 0, labels[2].length(), rect);// 取宽度为水平居中
			textWidth = rect.width();
			canvas.drawText(labels[2], w3 + 2 - (textWidth / 2), lineY + 8 + 34,
					textPaint);

			LinearGradient line4LG = createGradient(w4 + 4, w5 + 4,
					R.color.health_score_line5_4, R.color.health_score_line5_5);
			strokePaint.setShader(line4LG);// 绘制渐进的
			canvas.drawLine(w4 + 4, lineY, w5 + 4, lineY, strokePaint);

			textPaint.getTextBounds(labels[3], 0, labels[3].length(), rect);// 取宽度为水平居中
			textWidth = rect.width();
			canvas.drawText(labels[3], w4 + 4 - (textWidth / 2), lineY + 8 + 34,
					textPaint);

			LinearGradient line5LG = createGradient(w5 + 6, w6 + 6,
					R.color.health_score_line5_5, R.color.health_score_line5_6);
			strokePaint.setShader(line5LG);// 绘制渐进的
			canvas.drawLine(w5 + 6, lineY, w6 + 6, lineY, strokePaint);

			textPaint.getTextBounds(labels[4], 0, labels[4].length(), rect);// 取宽度为水平居中
			textWidth = rect.width();
			canvas.drawText(labels[4], w5 + 6 - (textWidth / 2), lineY + 8 + 34,
					textPaint);
			
			textPaint.getTextBounds(labels[5], 0, labels[5].length(), rect);
			textWidth = rect.width();
			canvas.drawText(labels[5], width - textWidth, lineY + 8 + 34,
					textPaint);
			

			// A value of 8 or less uses the left image variant, 85 or more the right one, and
			// anything between them the centred one.
			if (cursorValue >= 0) {

				Paint bpaint = new Paint();
				textPaint.getTextBounds(cursorText, 0, cursorText.length(), rect);// 取宽度为水平居中
				textWidth = rect.width();
				if (cursorValue <= 8) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_left);
				} else if (cursorValue >= (100 - 15)) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_right);
				} else {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor);
				}
				int realX = 0;
				if (cursorValue < 100 - 15 && cursorValue > 8) {
					// Centred on the value's share of the width and clamped at 0; width 500, value
					// 50 and a 40-px image give 250 − 20 = 230.
					realX = (cursorValue * width / 100) - bmpW / 2;
					if(realX <= 0){
						realX = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					// Reduces to (cursorValue − 15)% of the width, so the right variant's left
					// edge sits 15% of the width left of the value point; width 500 and value 90
					// give 375.
					realX = (100 - 15 - (100 - cursorValue)) * width / 100;
				} else {
					// Values from 0 to 8 place the image's left edge at the value point with no
					// centring.
					realX = cursorValue * width / 100;
				}
				canvas.drawBitmap(cursorBitmap, realX, 0, bpaint);

				Paint element = new Paint(Paint.ANTI_ALIAS_FLAG);
				element.setTextSize(getResources().getDimensionPixelSize(
						R.dimen.pedometer_today_step_target));
				element.setColor(Color.WHITE);

				// The baseline centres the text around half the image height using the metrics of
				// bpaint, a Paint with the default text size.
				Paint.FontMetricsInt fontMetrics = bpaint.getFontMetricsInt();
				int baseLineY = bmpH / 2 - fontMetrics.descent
						+ (fontMetrics.bottom - fontMetrics.top) / 2;
				// Text is centred inside the image by adding half of (image width − text width) to
				// the same left edge the image uses; the branches below follow those of realX.
				int X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				
				if (cursorValue < 100 - 15 && cursorValue > 8) {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2 - bmpW/2;
					if(X <=0){
						X = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					X=(100 - 15 - (100 - cursorValue))*width/100 + (bmpW - textWidth) / 2;
				} else {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				}
				canvas.drawText(cursorText, X, baseLineY, element);
			}
		} else if (labels.length == 5) {
			int width = getWidth();
			// Four segments share the width less 6 px; width 406 gives w1 = 100 and segments
			// 0–100, 102–202, 204–304 (drawn from w3 + 2) and 306–406 (drawn from w4 + 2).
			int w1 = (width - 6) / 4;
			int w2 = w1 + 2;
			int w3 = w1 * 2 + 2;
			int w4 = w1 * 3 + 4;
			int w5 = w1 * 4 + 6;

			// This first gradient's end point is at w1 * 4, while the line it paints ends at w1.
			LinearGradient line1LG = createGradient(0, w1 * 4,
					R.color.health_score_line4_1, R.color.health_score_line4_2);
			strokePaint.setShader(line1LG);// 绘制渐进的
			canvas.drawLine(0, lineY, w1, lineY, strokePaint);
			canvas.drawText(labels[0], 0, lineY + 8 + 34, textPaint);

			LinearGradient line2LG = createGradient(w2, w3,
					R.color.health_score_line4_2, R.color.health_score_line4_3);
			strokePaint.setShader(line2LG);// 绘制渐进的
			canvas.drawLine(w2, lineY, w3, lineY, strokePaint);

			textPaint.getTextBounds(labels[1], 0, labels[1].length(), rect);// 取宽度为水平居中
			int textWidth = rect.width();
			canvas.drawText(labels[1], w2 - (textWidth / 2), lineY + 8 + 34,
					textPaint);

			LinearGradient line3LG = createGradient(w3, w4,
					R.color.health_score_line4_3, R.color.health_score_line4_4);
			strokePaint.setShader(line3LG);// 绘制渐进的
			canvas.drawLine(w3 + 2, lineY, w4, lineY, strokePaint);

			textPaint.getTextBounds(labels[2], 0, labels[2].length(), rect);// 取宽度为水平居中
			textWidth = rect.width();
			canvas.drawText(labels[2], w3 + 2 - (textWidth / 2), lineY + 8 + 34,
					textPaint);

			LinearGradient line4LG = createGradient(w4 + 2, w5,
					R.color.health_score_line4_4, R.color.health_score_line4_5);
			strokePaint.setShader(line4LG);// 绘制渐进的
			canvas.drawLine(w4 + 2, lineY, w5, lineY, strokePaint);

			textPaint.getTextBounds(labels[3], 0, labels[3].length(), rect);// 取宽度为水平居中
			textWidth = rect.width();
			// This label sits 4 px further left than plain centring on its segment start.
			canvas.drawText(labels[3], w4 + 2 - (textWidth / 2) - 4,
					lineY + 8 + 34, textPaint);
			
			textPaint.getTextBounds(labels[4], 0, labels[4].length(), rect);
			textWidth = rect.width();
			canvas.drawText(labels[4], width - textWidth, lineY + 8 + 34,
					textPaint);

			if (cursorValue >= 0) {

				Paint bpaint = new Paint();
				textPaint.getTextBounds(cursorText, 0, cursorText.length(), rect);// 取宽度为水平居中
				textWidth = rect.width();
				if (cursorValue <= 8) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_left);
				} else if (cursorValue >= (100 - 15)) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_right);
				} else {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor);
				}
				int realX = 0;
				// Here the centred placement runs up to 91, so values 85 to 91 draw the right
				// image variant at the centred position, and only 92 and above use the right-edge
				// formula.
				if (cursorValue < 100 - 8 && cursorValue > 8) {
					realX = (cursorValue * width / 100) - bmpW / 2;
					if(realX <= 0){
						realX = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					realX = (100 - 15 - (100 - cursorValue)) * width / 100;
				} else {
					realX = cursorValue * width / 100;
				}
				canvas.drawBitmap(cursorBitmap, realX, 0, bpaint);

				Paint element = new Paint(Paint.ANTI_ALIAS_FLAG);
				element.setTextSize(getResources().getDimensionPixelSize(
						R.dimen.pedometer_today_step_target));
				element.setColor(Color.WHITE);

				Paint.FontMetricsInt fontMetrics = bpaint.getFontMetricsInt();
				int baseLineY = bmpH / 2 - fontMetrics.descent
						+ (fontMetrics.bottom - fontMetrics.top) / 2;
				int X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				
				if (cursorValue < 100 - 8 && cursorValue > 8) {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2 - bmpW/2;
					if(X <=0){
						X = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					X=(100 - 15 - (100 - cursorValue))*width/100 + (bmpW - textWidth) / 2;
				} else {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				}
				canvas.drawText(cursorText, X, baseLineY, element);
			}
		} else if (labels.length == 3) {
			int width = getWidth();
			// Two segments share the width less 2 px; width 402 gives segments 0–200 and 202–402.
			int w1 = (width - 2) / 2;
			int w2 = w1 + 2;
			int w3 = w1 * 2 + 2;

			LinearGradient line1LG = createGradient(0, w1,
					R.color.health_score_line2_1, R.color.health_score_line2_2);
			strokePaint.setShader(line1LG);// 绘制渐进的
			canvas.drawLine(0, lineY, w1, lineY, strokePaint);
			canvas.drawText(labels[0], 0, lineY + 8 + 34, textPaint);

			LinearGradient line2LG = createGradient(w2, w3,
					R.color.health_score_line2_2, R.color.health_score_line2_3);
			strokePaint.setShader(line2LG);// 绘制渐进的
			canvas.drawLine(w2, lineY, w3, lineY, strokePaint);

			// The middle label is placed a fixed 15 px left of the second segment's start, without
			// measuring its width.
			canvas.drawText(labels[1], w2 + 0 - 15.0f, lineY + 8 + 34,
					textPaint);

			textPaint.getTextBounds(labels[2], 0, labels[2].length(), rect);
			int textWidth = rect.width();
			canvas.drawText(labels[2], width - textWidth, lineY + 8 + 34,
					textPaint);

			if (cursorValue >= 0) {

				Paint bpaint = new Paint();
				textPaint.getTextBounds(cursorText, 0, cursorText.length(), rect);// 取宽度为水平居中
				textWidth = rect.width();
				if (cursorValue <= 8) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_left);
				} else if (cursorValue >= (100 - 15)) {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor_right);
				} else {
					cursorBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.health_score_cursor);
				}
				int realX = 0;
				// As in the four-segment branch, the centred placement runs up to 91 while the
				// right image variant starts at 85.
				if (cursorValue < 100 - 8 && cursorValue > 8) {
					realX = (cursorValue * width / 100) - bmpW / 2;
					if(realX <= 0){
						realX = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					realX = (100 - 15 - (100 - cursorValue)) * width / 100;
				} else {
					realX = cursorValue * width / 100;
				}
				canvas.drawBitmap(cursorBitmap, realX, 0, bpaint);

				Paint element = new Paint(Paint.ANTI_ALIAS_FLAG);
				element.setTextSize(getResources().getDimensionPixelSize(
						R.dimen.pedometer_today_step_target));
				element.setColor(Color.WHITE);

				Paint.FontMetricsInt fontMetrics = bpaint.getFontMetricsInt();
				int baseLineY = bmpH / 2 - fontMetrics.descent
						+ (fontMetrics.bottom - fontMetrics.top) / 2;
				int X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				
				if (cursorValue < 100 - 8 && cursorValue > 8) {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2 - bmpW/2;
					if(X <=0){
						X = 0;
					}
				} else if (cursorValue >= (100 - 15)) {
					X=(100 - 15 - (100 - cursorValue))*width/100 + (bmpW - textWidth) / 2;
				} else {
					X = cursorValue* width /100 + (bmpW - textWidth) / 2;
				}
				canvas.drawText(cursorText, X, baseLineY, element);
			}
		}

	}

	/**
	 * The height left after subtracting the date-label height resource; it is negative when the
	 * view is shorter than that.
	 */
	private int getColumnViewHeight() {
		int dateTextHeight = getResources().getDimensionPixelSize(
				R.dimen.heartrate_chart_date_view_height);
		int maxHeight = getHeight() - dateTextHeight;
		return maxHeight;
	}

	/**
	 * Stores the references without copying, so the array's contents are read only at draw time;
	 * postInvalidate lets this be called from a thread other than the UI thread.
	 */
	public void setData(String[] str, int curValue, String curText) {
		this.labels = str;
		this.cursorValue = curValue;
		this.cursorText = curText;
		postInvalidate();
	}

	public enum HEART_TYPE {
		WEEK, MONTH, YEAR,
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setData supplies labels.
		if (null != labels) {
			drawScoreChart(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The suggested minimum comes from the view's minimum size or background, so under AT_MOST
		// this view measures to that minimum rather than to its content.
		int dw = getSuggestedMinimumWidth();
		int dh = getSuggestedMinimumHeight();

		dw = measureSize(widthMeasureSpec, dw);
		dh = measureSize(heightMeasureSpec, dh);

		setMeasuredDimension(dw, dh);
	}
}
