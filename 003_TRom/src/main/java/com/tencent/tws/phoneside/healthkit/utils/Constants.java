/*
 * Shared values; WATCHTAG is appended to the ChartUtils and NetUtil log tags.
 */
package com.tencent.tws.phoneside.healthkit.utils;

public class Constants {

    public static boolean run_test_env = true;

	public static final float STEP_KM_RATIO = 0.7f;
	public static String WATCHTAG = "#WATCH#";

}
