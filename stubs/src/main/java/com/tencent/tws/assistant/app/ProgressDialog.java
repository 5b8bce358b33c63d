// Stands in for the phone ROM's progress dialog: a spinning or horizontal ProgressBar beside its message.
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialog extends AlertDialog {

	public static final int STYLE_SPINNER = 0;
	public static final int STYLE_HORIZONTAL = 1;

	private int mProgressStyle = STYLE_SPINNER;
	private CharSequence mMessage;
	private TextView mMessageView;

	public ProgressDialog(Context context) {
		super(context);
	}

	public void setProgressStyle(int style) {
		mProgressStyle = style;
	}

	@Override
	public void setMessage(CharSequence message) {
		mMessage = message;
		if (mMessageView != null) {
			mMessageView.setText(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(mProgressStyle == STYLE_HORIZONTAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		ProgressBar bar = mProgressStyle == STYLE_HORIZONTAL
				? new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal)
				: new ProgressBar(getContext());
		bar.setIndeterminate(true);
		layout.addView(bar);
		mMessageView = new TextView(getContext());
		mMessageView.setText(mMessage);
		layout.addView(mMessageView);
		int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		setView(layout, pad, pad, pad, pad);
		super.onCreate(savedInstanceState);
	}
}
