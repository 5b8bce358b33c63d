// Stands in for the phone ROM's ConditionSwitch: the ROM's Switch, switching on click like the platform one.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConditionSwitch extends Switch {

	public ConditionSwitch(Context context) {
		super(context);
	}

	public ConditionSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
