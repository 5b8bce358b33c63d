package com.tencent.tws;

/**
 * Resource ids the ROM widgets (QToast) take from the host's resources.
 */
public class ResIds {

	public static class Drawables {
		public static final int toastBackground = R.drawable.toast_background;
	}
}
