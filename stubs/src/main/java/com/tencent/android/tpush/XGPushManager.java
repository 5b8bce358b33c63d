// Stands in for XG push's XGPushManager (com.tencent.android.tpush): no push service here, so an activity is never started by a push tap.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    /** The tap that started this activity, or null when a push did not start it. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
