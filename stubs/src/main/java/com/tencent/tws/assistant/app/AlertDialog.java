// Stands in for the phone ROM's alert dialog and its Builder: title, message, custom view, buttons and a
// column of bottom buttons, built by AlertController; "bottom" dialogs sit at the screen's bottom.
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends TwsDialog implements DialogInterface {

	/** Text colours a button can take. */
	public enum ButtonColor {
		BTN_RED(Color.RED);

		final int color;

		ButtonColor(int color) {
			this.color = color;
		}
	}

	private AlertController mAlert;

	public AlertDialog(Context context) {
		this(context, false);
	}

	public AlertDialog(Context context, boolean bottom) {
		super(context);
		mAlert = new AlertController(getContext(), this, getWindow(), bottom);
	}

	public AlertDialog(Context context, int theme) {
		super(context, theme);
		mAlert = new AlertController(getContext(), this, getWindow());
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		mAlert.setTitle(title);
	}

	public void setMessage(CharSequence message) {
		mAlert.setMessage(message);
	}

	public void setView(View view) {
		mAlert.setView(view);
	}

	public void setView(View view, int left, int top, int right, int bottom) {
		mAlert.setView(view, left, top, right, bottom);
	}

	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
		mAlert.setButton(whichButton, text, listener, 0);
	}

	public LinearLayout getBottomButtons() {
		return mAlert.getBottomButtons();
	}

	@Override
	protected TextView getTitleTextView() {
		return mAlert.getTitleView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAlert.installContent();
	}

	public static class Builder {
		private final Context mContext;
		private final boolean mBottom;
		private final AlertController.AlertParams P;
		private boolean mCancelable = true;
		private DialogInterface.OnKeyListener mOnKeyListener;
		private DialogInterface.OnCancelListener mOnCancelListener;

		public Builder(Context context) {
			this(context, false);
		}

		public Builder(Context context, boolean bottom) {
			mContext = context;
			mBottom = bottom;
			P = new AlertController.AlertParams(context);
		}

		public Builder setTitle(int titleId) { P.mTitle = mContext.getText(titleId); return this; }
		public Builder setTitle(CharSequence title) { P.mTitle = title; return this; }
		public Builder setMessage(int messageId) { P.mMessage = mContext.getText(messageId); return this; }
		public Builder setMessage(CharSequence message) { P.mMessage = message; return this; }
		public Builder setView(View view) { P.mView = view; return this; }
		public Builder setCancelable(boolean cancelable) { mCancelable = cancelable; return this; }
		public Builder setOnKeyListener(DialogInterface.OnKeyListener l) { mOnKeyListener = l; return this; }
		public Builder setOnCancelListener(DialogInterface.OnCancelListener l) { mOnCancelListener = l; return this; }

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(mContext.getText(textId), listener);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			P.mPositiveButtonText = text;
			P.mPositiveButtonListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(mContext.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			P.mNegativeButtonText = text;
			P.mNegativeButtonListener = listener;
			return this;
		}

		public Builder setNegativeButton(ButtonColor color, int textId, DialogInterface.OnClickListener listener) {
			P.mNegativeButtonColor = color.color;
			return setNegativeButton(textId, listener);
		}

		/** A column of buttons; the listener gets the index of the one clicked. */
		public Builder setBottomButtonItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			P.mBottomItems = items;
			P.mBottomItemsListener = listener;
			return this;
		}

		/** One text colour per bottom button, in the same order. */
		public Builder setBottomButtonColorItems(int[] colors) {
			P.mBottomItemColors = colors;
			return this;
		}

		public AlertDialog create() {
			return create(mBottom);
		}

		public AlertDialog create(boolean bottom) {
			AlertDialog dialog = new AlertDialog(mContext, bottom);
			P.apply(dialog.mAlert);
			dialog.setCancelable(mCancelable);
			if (mCancelable) {
				dialog.setCanceledOnTouchOutside(true);
			}
			dialog.setOnKeyListener(mOnKeyListener);
			dialog.setOnCancelListener(mOnCancelListener);
			return dialog;
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}

		public AlertDialog show(boolean bottom) {
			AlertDialog dialog = create(bottom);
			dialog.show();
			return dialog;
		}
	}
}
