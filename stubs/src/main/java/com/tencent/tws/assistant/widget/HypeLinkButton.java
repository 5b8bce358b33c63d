// Stands in for the phone ROM's HypeLinkButton: a platform Button.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HypeLinkButton extends android.widget.Button {

	public HypeLinkButton(Context context) {
		super(context);
	}

	public HypeLinkButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HypeLinkButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
