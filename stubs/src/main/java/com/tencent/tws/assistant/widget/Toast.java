// Stands in for the phone ROM's toast: shows through android.widget.Toast.
package com.tencent.tws.assistant.widget;

import android.content.Context;

public class Toast {

	public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
	public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

	private final android.widget.Toast mToast;

	private Toast(android.widget.Toast toast) {
		mToast = toast;
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return new Toast(android.widget.Toast.makeText(context, text, duration));
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getResources().getText(resId), duration);
	}

	public void show() {
		mToast.show();
	}

	public void cancel() {
		mToast.cancel();
	}
}
