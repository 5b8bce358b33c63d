// Stands in for the phone ROM's PopupWindow: the platform's android.widget.PopupWindow.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PopupWindow extends android.widget.PopupWindow {

	public PopupWindow(Context context) {
		super(context);
	}

	public PopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PopupWindow(android.view.View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}
}
