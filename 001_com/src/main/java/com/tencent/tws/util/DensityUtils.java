package com.tencent.tws.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getUnitDip(Context context, int dp) {
		return dip2px(context, dp);
	}
}
