/*
 * Draws a horizontal score scale: a row of 3, 5 or 6 text labels along a baseline, and above them
 * a cursor bitmap with a white caption placed at a percentage of the view width. Callers hand over
 * the labels, the percent and the caption through setDataArrary, which schedules a redraw; onDraw
 * paints only after labels have been given. The cursor bitmap is decoded in init, swapped for a
 * left, centred or right-pointing variant during each draw, and released by destory. The class
 * also holds helpers for heart-rate baselines, gradients and dp conversion, and measures itself
 * from its suggested minimum size.
 */
package com.tencent.tws.phoneside.healthkit.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.Constants;

import java.util.ArrayList;

public class HealthScoreItemView extends View {
	private static final String TAG = "HealthScoreItemView" + Constants.WATCHTAG;

	private static final int LINE_WIDTH = 8;
	private static final int LINE_CAP = 2;
	private static final int TEXT_Y_POS = 34;
	/**
	 * Reassigned on every draw to the cursor bitmap height plus 10. Because it is static, the
	 * value is shared by every instance of this view.
	 */
	private static int LINE_Y_POS = 69;
	private static final int BASE_HIGH = 165;
	private static final int BASE_LOW = 45;


	private Paint columnPaint;
	private Paint linePaint;
	private Paint textPaint;
    private Path linePath;
	private int columnWidth;
	private int columnFirstPaddingLeft;
	private int columnPadding;
	private Context mContext;

    //valuerator
    private ValueAnimator valueAnimator;
    private float scaleAnim;
	private float tmpScaleAnim;

    /**
     * These values are filled only by calcBaseline, from mDrawDatas and resource sizes.
     */
    private float mHBaseHigh = 0;
	private float mHBaseLow = 0;
	private float mHMax = 0;
	private float mHMin = 0;
	private int mMaxHeart = 0;
	private int mMinHeart = 0;
	private float mTextHeight = 0;
	private int mMinColumnHeight = 0;
	public enum HEART_TYPE {
		WEEK, MONTH, YEAR
	};

	private HEART_TYPE mChartType;


	ArrayList<DrawHeartData> mDrawDatas;
	ArrayList<DayHealth> listDayHealth;
	private Bitmap mCursorBg;
	private boolean isAllAnim = false;
	String[] mDatalist = null;
	int mPosPercent = 0;
	String mCursortext = "";
	int[] five_color_list = {-25823, -12522, -6430439, -16729344, -16734815};
	int[] four_color_list = {-12522, -7546582, -16729344, -16734815};
	int[] two_color_list = {-6430439, -16729344};


	/**
	 * Every constructor routes through init, so the paints and the cursor bitmap exist before the
	 * first draw.
	 */
	public HealthScoreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HealthScoreItemView(Context context) {
		super(context);
		init(context);
	}

	public HealthScoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		initPaint();
		mMinColumnHeight = getResources().getDimensionPixelSize(R.dimen.chart_min_column_height);
        // This bitmap must be set before drawing, because the draw reads its size before choosing
        // a new one.
        mCursorBg = BitmapFactory.decodeResource(getResources(),R.drawable.health_score_cursor);

	}

    /**
     * The bitmap is recycled and then cleared. Drawing reads mCursorBg's size, so this should only
     * be called once the view will not draw labels again.
     */
    public void destory() {
		if (!mCursorBg.isRecycled()) {
			mCursorBg.recycle();
		}
        mCursorBg = null;
        System.gc();
    }

    /**
     * Each paint is created only if still null, so repeated calls keep the existing paints.
     * columnWidth is still 0 here, so the column stroke width is 0.
     */
    private void initPaint() {
		if (columnPaint == null) {
			columnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			columnPaint.setStyle(Paint.Style.FILL);
			columnPaint.setColor(getResources().getColor(R.color.pedometer_complete));
			columnPaint.setStrokeWidth(columnWidth);
		}
		if (linePaint == null) {
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(LINE_WIDTH);
		}
		if (textPaint == null) {
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(0x4c000000);
			textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pedometer_today_step_target));				
		}
        if (linePath == null) {
            linePath = new Path();
        }

	}

    /**
     * The label array is kept by reference rather than copied. postInvalidate lets this be called
     * off the UI thread. A negative percent hides the cursor.
     */
    public void setDataArrary(String[] datalist,int pos_percent,String cursor_text) {
		mDatalist = datalist;
		mPosPercent = pos_percent;
		mCursortext = cursor_text;
		postInvalidate();
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a label array has been set.
		if (mDatalist != null) {
			DrawScoreLineAndText(canvas);

		}

	}

	private void DrawScoreLineAndText(Canvas canvas) {
		Rect rect = new Rect();
		// The sizes come from the bitmap held before this draw, either the one from init or the
		// variant chosen on the previous draw, not the one picked below.
		int imgheight = mCursorBg.getHeight();
		int imgwidth = mCursorBg.getWidth();
		// Labels go below the cursor. With a 40px bitmap, LINE_Y_POS is 50 and the label baseline
		// is 50+8+34=92.
		LINE_Y_POS = imgheight + 10;
		int width = 0;
		int width2;
        // Six labels are spread over five gaps of (width-8)/5, and label i is centred at i*gap +
        // i*LINE_CAP. For a 508px view the gap is 100, so the third label is centred at 204. The
        // first label starts at x=0 and the last ends at the right edge. Any other array length
        // draws nothing.
        if (mDatalist.length == 6) {
			width = getWidth();
			width = (width - LINE_WIDTH) / 5;
			String str = mDatalist[0];

			//第一个
			canvas.drawText(str, 0, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第二个
			textPaint.getTextBounds(mDatalist[1], 0, mDatalist[1].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			// textPaint uses the default left alignment, so subtracting half the measured text
			// width centres the label on its tick.
			canvas.drawText(mDatalist[1], width + LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第三个
			textPaint.getTextBounds(mDatalist[2], 0, mDatalist[2].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[2], 2 * width + 2 * LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第四个
			textPaint.getTextBounds(mDatalist[3], 0, mDatalist[3].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[3], 3 * width + 3 * LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第五个
            textPaint.getTextBounds(mDatalist[4], 0, mDatalist[4].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[4], 4 * width + 4 * LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第六个
			String str1 = mDatalist[5];
			textPaint.getTextBounds(str1, 0, str1.length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			// The last label is right-aligned to the view edge instead of being centred on its
			// tick.
			canvas.drawText(mDatalist[5], getWidth() - width2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);

			//pos percent
			if (mPosPercent >= 0) {
				Paint mpaint = new Paint();
				textPaint.getTextBounds(mCursortext, 0, mCursortext.length(), rect);// 计算显示文字的实际宽度
				int txtwidth = rect.width();
				// Up to 8 uses the left-pointing bitmap, 85 or more the right-pointing one and the
				// middle range the centred one.
				if (mPosPercent <= 8) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_left);

				} else if (mPosPercent >= 85) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_right);

				} else {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
				}


				// The cursor x has three ranges. Up to 8 the bitmap starts at percent*width/100,
				// so on a 500px view 5 gives 25. From 9 to 84 it is centred on that point and
				// clamped at 0, so 50 gives 250 minus half the bitmap width. From 85 up it starts
				// at (percent-15)*width/100, so 90 gives 375.
				int draw_img_x = mPosPercent*getWidth()/100;
				if (mPosPercent < 85 && mPosPercent > 8) {
					draw_img_x = mPosPercent*getWidth()/100 - imgwidth/2;
					draw_img_x = (draw_img_x > 0)?draw_img_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_x = (85 - portext)*getWidth()/100;
				}


                // The cursor is drawn at the top of the view, y=0, above the labels.
                canvas.drawBitmap(mCursorBg, draw_img_x, 0, mpaint);

				Paint txtPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				txtPaint1.setTextSize(getResources().getDimensionPixelSize(R.dimen.pedometer_today_step_target));
				txtPaint1.setColor(0xffffffff);

				// The metrics come from mpaint, a new Paint with the default text size, not from
				// txtPaint1, so the caption's vertical position does not follow the caption's own
				// text size.
				Paint.FontMetricsInt fm = mpaint.getFontMetricsInt();
				int target_text_y = imgheight/2 + (-fm.descent + (fm.bottom - fm.top)/2);



				// The caption follows the same three ranges as the bitmap, shifted by (bitmap
				// width - text width)/2 so that it sits centred inside the bitmap. In the middle
				// range this reduces to percent*width/100 minus half the text width, clamped at 0.
				int draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2;
				if (mPosPercent < 85 && mPosPercent > 8) {
					draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2 - imgwidth/2;
					draw_img_text_x = (draw_img_text_x > 0)?draw_img_text_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_text_x = (85 - portext)*getWidth()/100+(imgwidth - txtwidth)/2;

				}
				canvas.drawText(mCursortext, draw_img_text_x, target_text_y, txtPaint1);



			}

        } else if (mDatalist.length == 5) {
			width = getWidth();
			// Five labels use four gaps of (width-6)/4. The fourth label is shifted a further 4px
			// left.
			width = (width - 6) / 4;
			String str = mDatalist[0];

			//第一个
			canvas.drawText(str, 0, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第二个
			textPaint.getTextBounds(mDatalist[1], 0, mDatalist[1].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[1], width + LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第三个
			textPaint.getTextBounds(mDatalist[2], 0, mDatalist[2].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[2], 2 * width + 2 * LINE_CAP - width2 / 2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第四个
			textPaint.getTextBounds(mDatalist[3], 0, mDatalist[3].length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[3], 3 * width + 3 * LINE_CAP - width2 / 2 - 4, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);

			//第五个
			String str1 = mDatalist[4];
			textPaint.getTextBounds(str1, 0, str1.length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[4], getWidth() - width2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);

			//pos percent
			if (mPosPercent >= 0) {
				Paint mpaint = new Paint();
				textPaint.getTextBounds(mCursortext, 0, mCursortext.length(), rect);// 计算显示文字的实际宽度
				int txtwidth = rect.width();
				if (mPosPercent <= 8) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_left);

				} else if (mPosPercent >= 85) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_right);

				} else {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
				}

				int draw_img_x = mPosPercent*getWidth()/100;
				// Here the centred placement covers 9 to 91, so the >=85 branch only applies from
				// 92 up, while the bitmap choice above still switches at 85.
				if (mPosPercent < 92 && mPosPercent > 8) {
					draw_img_x = mPosPercent*getWidth()/100 - imgwidth/2;
					draw_img_x = (draw_img_x > 0)?draw_img_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_x = (85 - portext)*getWidth()/100;
				}


				canvas.drawBitmap(mCursorBg, draw_img_x, 0, mpaint);

				Paint txtPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				txtPaint1.setTextSize(getResources().getDimensionPixelSize(R.dimen.pedometer_today_step_target));
				txtPaint1.setColor(0xffffffff);

				Paint.FontMetricsInt fm = mpaint.getFontMetricsInt();
				int target_text_y = imgheight/2 + (-fm.descent + (fm.bottom - fm.top)/2);



				int draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2;
				if (mPosPercent < 92 && mPosPercent > 8) {
					draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2 - imgwidth/2;
					draw_img_text_x = (draw_img_text_x > 0)?draw_img_text_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_text_x = (85 - portext)*getWidth()/100+(imgwidth - txtwidth)/2;

				}
				canvas.drawText(mCursortext, draw_img_text_x, target_text_y, txtPaint1);



			}

        } else if(mDatalist.length == 3) {

			width = getWidth();
            // Three labels: the gap is (width-8+6)/2. The middle label is offset a fixed 15px left
            // rather than by its measured width.
            width = (width - LINE_WIDTH + 6) / 2;
            String str = mDatalist[0];

            //第一个
            canvas.drawText(str, 0, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
            //第二个
            canvas.drawText(mDatalist[1], width + LINE_CAP - 15, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);
			//第三个
			String str1 = mDatalist[2];
			textPaint.getTextBounds(str1, 0, str1.length(), rect);// 计算显示文字的实际宽度
			width2 = rect.width();
			canvas.drawText(mDatalist[2], getWidth() - width2, LINE_Y_POS + LINE_WIDTH + TEXT_Y_POS, textPaint);


			//pos percent
			if (mPosPercent >= 0) {
				Paint mpaint = new Paint();
				textPaint.getTextBounds(mCursortext, 0, mCursortext.length(), rect);// 计算显示文字的实际宽度
				int txtwidth = rect.width();
				if (mPosPercent <= 8) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_left);

				} else if (mPosPercent >= 85) {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor_right);

				} else {
					mCursorBg = BitmapFactory.decodeResource(getResources(), R.drawable.health_score_cursor);
				}

				int draw_img_x = mPosPercent*getWidth()/100;
				// As with five labels, the centred range runs to 91 and the right-side formula
				// starts at 92.
				if (mPosPercent < 92 && mPosPercent > 8) {
					draw_img_x = mPosPercent*getWidth()/100 - imgwidth/2;
					draw_img_x = (draw_img_x > 0)?draw_img_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_x = (85 - portext)*getWidth()/100;
				}


				canvas.drawBitmap(mCursorBg, draw_img_x, 0, mpaint);

				Paint txtPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
				txtPaint1.setTextSize(getResources().getDimensionPixelSize(R.dimen.pedometer_today_step_target));
				txtPaint1.setColor(0xffffffff);

				Paint.FontMetricsInt fm = mpaint.getFontMetricsInt();
				int target_text_y = imgheight/2 + (-fm.descent + (fm.bottom - fm.top)/2);


				int draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2;
				if (mPosPercent < 92 && mPosPercent > 8) {
					draw_img_text_x = mPosPercent*getWidth()/100 + (imgwidth - txtwidth)/2 - imgwidth/2;
					draw_img_text_x = (draw_img_text_x > 0)?draw_img_text_x:0;

				} else if (mPosPercent >= 85) {
					int portext = (100 - mPosPercent);
					draw_img_text_x = (85 - portext)*getWidth()/100+(imgwidth - txtwidth)/2;

				}
				canvas.drawText(mCursortext, draw_img_text_x, target_text_y, txtPaint1);



			}

        }

	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel: at density 2.0, 10.3dp gives
	 * 20.6+0.5, which truncates to 21.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * start and end are colour resource IDs resolved here. The gradient runs from (left, 0) to
	 * (right, LINE_Y_POS), and CLAMP repeats the end colours beyond that span.
	 */
	private LinearGradient getLinearGradient(int left, int right, int start, int end) {
		return new LinearGradient(left, 0, right, LINE_Y_POS, mContext.getResources().getColor(start), mContext.getResources().getColor(end),
				Shader.TileMode.CLAMP);
	}

	/**
	 * 列View高度
	 */
	private int getColumnViewHeight() {
		// The columns take the view height minus the date row at the bottom.
		int dateViewHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_date_view_height);
		return getHeight() - dateViewHeight;
	}

	// leave room for the target text when the heart range goes beyond the base lines
	private void calcBaseline() {
		// Worked case with text height 30 and column height 300: a max heart rate of 170 (above
		// 165) sets mHBaseHigh to 255, otherwise 285, while mHMax is always 285. A min in 1..44
		// sets mHBaseLow to 45, otherwise 15. A min of 0 gets the smaller margin.
		mTextHeight = getResources().getDimensionPixelSize(R.dimen.heartrate_chart_target_text_size);
		mMaxHeart = ChartUtils.getMaxHeart(mDrawDatas);
		mMinHeart = ChartUtils.getMinHeart(mDrawDatas);
		if (mMaxHeart > BASE_HIGH) {
			mHBaseHigh = getColumnViewHeight() - mTextHeight * 3 / 2;
		} else {
			mHBaseHigh = getColumnViewHeight() - mTextHeight / 2;
		}
		mHMax = getColumnViewHeight() - mTextHeight / 2;
		if (mMinHeart > 0 && mMinHeart < BASE_LOW) {
			mHBaseLow = mTextHeight * 3 / 2;
		} else {
			mHBaseLow = mTextHeight / 2;
		}
		mHMin = mTextHeight / 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The desired size is the suggested minimum, taken from the background and minimum-size
		// attributes. wrap_content therefore yields only that minimum, which can be 0.
		int minimumWidth = getSuggestedMinimumWidth();
		int minimumHeight = getSuggestedMinimumHeight();

		int measureWidth = resolveMeasured(widthMeasureSpec, minimumWidth);
		int measuredHeight = resolveMeasured(heightMeasureSpec, minimumHeight);

		setMeasuredDimension(measureWidth, measuredHeight);
	}

	/**
	 * UNSPECIFIED returns the desired size, AT_MOST the smaller of the limit and the desired size
	 * (limit 400 and desired 0 give 0), and EXACTLY or any other mode the spec size.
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
}
