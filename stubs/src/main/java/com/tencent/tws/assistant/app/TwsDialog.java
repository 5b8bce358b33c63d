// Stands in for the phone ROM's base dialog: a Dialog whose title colour and size can be set before it shows.
package com.tencent.tws.assistant.app;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class TwsDialog extends Dialog {

	private Integer mTitleTextColor;
	private Integer mTitleTextSize;

	public TwsDialog(Context context) {
		super(context);
	}

	public TwsDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setTitleTextColor(int color) {
		mTitleTextColor = color;
		applyTitleStyle();
	}

	/** Size in sp. */
	public void setTitleTextSize(int size) {
		mTitleTextSize = size;
		applyTitleStyle();
	}

	/** The view showing the title; the window's own title here. */
	protected TextView getTitleTextView() {
		return (TextView) findViewById(android.R.id.title);
	}

	@Override
	protected void onStart() {
		super.onStart();
		applyTitleStyle();
	}

	private void applyTitleStyle() {
		TextView title = getTitleTextView();
		if (title == null) {
			return;
		}
		if (mTitleTextColor != null) {
			title.setTextColor(mTitleTextColor);
		}
		if (mTitleTextSize != null) {
			title.setTextSize(mTitleTextSize);
		}
	}
}
