// Stands in for the phone ROM's TwsEditText: the platform's EditText.
package android.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TwsEditText extends EditText {

	public TwsEditText(Context context) {
		super(context);
	}

	public TwsEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TwsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
