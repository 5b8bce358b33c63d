// Stands in for the phone ROM's TwsButton: the platform's android.widget.Button with a progress fill.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TwsButton extends android.widget.Button {

	public TwsButton(Context context) {
		super(context);
	}

	public TwsButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TwsButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int mProgress = -1;
	private final android.graphics.Paint mProgressPaint = new android.graphics.Paint();

	/** Fills the button from the left up to progress percent behind its text; below 0 shows none. */
	public void setProgress(int progress) {
		mProgress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		if (mProgress >= 0) {
			mProgressPaint.setColor(0x5533b5e5);
			canvas.drawRect(0, 0, getWidth() * Math.min(mProgress, 100) / 100f, getHeight(), mProgressPaint);
		}
		super.onDraw(canvas);
	}
}
