/*
 * Linear layout that turns system-window insets into padding, except the top inset when the status
 * bar is translucent; in that case its children start under the status bar.
 */
package android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.tws.sharelib.R;

/**
 * @hide
 *
 */
public class TwsActionBarLinearLayout extends LinearLayout {
    public TwsActionBarLinearLayout(Context context) {
        super(context);
    }

    public TwsActionBarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Needs both an API level above 18 and the config_statusbar_state flag.
        if (isTranslucentStatusbar()) {
            // The passed Rect itself is changed before the superclass applies it.
            insets.top = 0;
        }
        super.fitSystemWindows(insets);
        // Insets are always reported as consumed.
        return true;
    }

    private boolean isTranslucentStatusbar(){
        if (Build.VERSION.SDK_INT > 18 && getResources().getBoolean(R.bool.config_statusbar_state)) {
            return true;
        }else{
            return false;
        }
    }
}
