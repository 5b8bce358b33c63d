// Stands in for the phone ROM's alert controller: builds an alert's views in code (title, message, custom view,
// positive/negative buttons, or a column of bottom buttons) into a dialog's or activity's window.
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AlertController {

	private final Context mContext;
	private final DialogInterface mDialog;
	private final Window mWindow;
	private final boolean mBottom;
	private CharSequence mTitle;
	private CharSequence mMessage;
	private View mView;
	private int[] mViewSpacing;
	private CharSequence mPositiveText, mNegativeText;
	private DialogInterface.OnClickListener mPositiveListener, mNegativeListener;
	private int mNegativeColor;
	private CharSequence[] mBottomItems;
	private int[] mBottomColors;
	private DialogInterface.OnClickListener mBottomListener;
	private TextView mTitleView;
	private TextView mMessageView;
	private ScrollView mScrollView;
	private LinearLayout mBottomButtons;

	public AlertController(Context context, DialogInterface di, Window window) {
		this(context, di, window, false);
	}

	/** bottom: the alert sits at the bottom of the screen, full width. */
	public AlertController(Context context, DialogInterface di, Window window, boolean bottom) {
		mContext = context;
		mDialog = di;
		mWindow = window;
		mBottom = bottom;
		mBottomButtons = new LinearLayout(context);
		mBottomButtons.setOrientation(LinearLayout.VERTICAL);
	}

	public void setTitle(CharSequence title) {
		mTitle = title;
		if (mTitleView != null) {
			mTitleView.setText(title);
			mTitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		}
	}

	public void setMessage(CharSequence message) {
		mMessage = message;
		if (mMessageView != null) {
			mMessageView.setText(message);
			mMessageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
		}
	}

	public void setView(View view) {
		mView = view;
		mViewSpacing = null;
	}

	public void setView(View view, int left, int top, int right, int bottom) {
		mView = view;
		mViewSpacing = new int[] { left, top, right, bottom };
	}

	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, int textColor) {
		if (whichButton == DialogInterface.BUTTON_POSITIVE) {
			mPositiveText = text;
			mPositiveListener = listener;
		} else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
			mNegativeText = text;
			mNegativeListener = listener;
			mNegativeColor = textColor;
		}
	}

	public void setBottomButtonItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
		mBottomItems = items;
		mBottomListener = listener;
	}

	public void setBottomButtonColorItems(int[] colors) {
		mBottomColors = colors;
	}

	public TextView getTitleView() {
		return mTitleView;
	}

	/** The column of bottom buttons; each child holds a TextView with the host's id "text1". */
	public LinearLayout getBottomButtons() {
		return mBottomButtons;
	}

	public void installContent() {
		LinearLayout root = new LinearLayout(mContext);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = dp(16);
		mTitleView = new TextView(mContext);
		mTitleView.setTextColor(Color.BLACK);
		mTitleView.setTextSize(18);
		mTitleView.setPadding(pad, pad, pad, 0);
		root.addView(mTitleView);
		setTitle(mTitle);
		mScrollView = new ScrollView(mContext);
		mMessageView = new TextView(mContext);
		mMessageView.setTextColor(Color.DKGRAY);
		mMessageView.setPadding(pad, pad, pad, pad);
		mScrollView.addView(mMessageView);
		root.addView(mScrollView);
		setMessage(mMessage);
		if (mView != null) {
			FrameLayout custom = new FrameLayout(mContext);
			if (mViewSpacing != null) {
				custom.setPadding(mViewSpacing[0], mViewSpacing[1], mViewSpacing[2], mViewSpacing[3]);
			}
			if (mView.getParent() != null) {
				((ViewGroup) mView.getParent()).removeView(mView);
			}
			custom.addView(mView);
			root.addView(custom);
		}
		if (mPositiveText != null || mNegativeText != null) {
			LinearLayout bar = new LinearLayout(mContext);
			bar.setGravity(Gravity.END);
			if (mNegativeText != null) {
				bar.addView(button(mNegativeText, mNegativeColor, mNegativeListener, DialogInterface.BUTTON_NEGATIVE));
			}
			if (mPositiveText != null) {
				bar.addView(button(mPositiveText, 0, mPositiveListener, DialogInterface.BUTTON_POSITIVE));
			}
			root.addView(bar);
		}
		mBottomButtons.removeAllViews();
		if (mBottomItems != null) {
			int textId = mContext.getResources().getIdentifier("text1", "id", mContext.getPackageName());
			for (int i = 0; i < mBottomItems.length; i++) {
				int color = mBottomColors != null && i < mBottomColors.length ? mBottomColors[i] : 0;
				FrameLayout item = new FrameLayout(mContext);
				Button b = button(mBottomItems[i], color, mBottomListener, i);
				b.setId(textId);
				item.addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				mBottomButtons.addView(item);
			}
		}
		root.addView(mBottomButtons);
		mWindow.setContentView(root);
		if (mBottom) {
			mWindow.setGravity(Gravity.BOTTOM);
			mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	/** A button that tells the listener which button it is, then closes the alert. A colour of 0 keeps the default. */
	private Button button(CharSequence text, int color, final DialogInterface.OnClickListener listener, final int which) {
		Button b = new Button(mContext);
		b.setText(text);
		if (color != 0) {
			b.setTextColor(color);
		}
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(mDialog, which);
				}
				mDialog.dismiss();
			}
		});
		return b;
	}

	private int dp(int v) {
		return (int) (v * mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.executeKeyEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mScrollView != null && mScrollView.executeKeyEvent(event);
	}

	/** What an AlertActivity sets before setupAlert. */
	public static class AlertParams {
		public final Context mContext;
		public CharSequence mTitle;
		public CharSequence mMessage;
		public CharSequence mPositiveButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public CharSequence mNegativeButtonText;
		public DialogInterface.OnClickListener mNegativeButtonListener;
		public int mNegativeButtonColor;
		public View mView;
		public CharSequence[] mBottomItems;
		public int[] mBottomItemColors;
		public DialogInterface.OnClickListener mBottomItemsListener;
		/** Whether a touch outside the alert cancels it. */
		public boolean mCanceOutWindow;

		public AlertParams(Context context) {
			mContext = context;
		}

		public void apply(AlertController dialog) {
			if (mTitle != null) dialog.setTitle(mTitle);
			if (mMessage != null) dialog.setMessage(mMessage);
			if (mView != null) dialog.setView(mView);
			if (mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener, 0);
			if (mNegativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener, mNegativeButtonColor);
			if (mBottomItems != null) dialog.setBottomButtonItems(mBottomItems, mBottomItemsListener);
			if (mBottomItemColors != null) dialog.setBottomButtonColorItems(mBottomItemColors);
			if (mCanceOutWindow) dialog.mWindow.setCloseOnTouchOutside(true);
		}
	}
}
