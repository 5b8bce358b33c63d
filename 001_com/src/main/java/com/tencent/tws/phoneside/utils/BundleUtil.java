/*
 * Reads a stored Parcelable array as Bundle[]. When the runtime array type differs, it copies the
 * array into a typed Bundle[] and writes the copy back, so later reads need no copy; a missing key
 * gives null.
 */
package com.tencent.tws.phoneside.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

public class BundleUtil {
	@SuppressLint("NewApi")
	public static Bundle[] getBundleArrayFromBundle(Bundle bundle, String string) {
		Parcelable[] pl = bundle.getParcelableArray(string);
		Bundle[] rt;
		if (!(pl instanceof Bundle[])) {
			if (pl != null) {
				// Arrays.copyOf throws ArrayStoreException if any element is not a Bundle.
				rt = Arrays.copyOf(pl, pl.length, Bundle[].class);
				bundle.putParcelableArray(string, rt);
			}
			else {
				rt = null;
			}
		} else {
			rt = (Bundle[]) pl;
		}
		return rt;
	}
}
