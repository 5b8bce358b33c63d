/*
 * Builds standard Android toasts, then restyles the default view with a background drawable and
 * padding of 24 units horizontally and 16 vertically, each passed through DensityUtils.getUnitDip.
 * The two overloads differ only in taking literal text or a string resource id.
 */
package com.tencent.tws.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.tws.ResIds;
import com.tencent.tws.util.DensityUtils;

public class QToast {
	
	public static Toast makeText (Context context, String text, int duration){
		Toast toast = Toast.makeText(context, text, duration);
		// Relies on Toast.makeText having created a default view. The toast is returned without
		// being shown, so callers must call show().
		View toastView = toast.getView();
		toastView.setBackgroundResource(ResIds.Drawables.toastBackground);
		toastView.setPadding(DensityUtils.getUnitDip(context, 24), DensityUtils.getUnitDip(context, 16), DensityUtils.getUnitDip(context, 24), DensityUtils.getUnitDip(context, 16));
		toast.setView(toastView);
		return toast;
	}
	
	public static Toast makeText (Context context, int stringId, int duration){
		Toast toast = Toast.makeText(context, stringId, duration);
		View toastView = toast.getView();
		toastView.setBackgroundResource(ResIds.Drawables.toastBackground);
		toastView.setPadding(DensityUtils.getUnitDip(context, 24), DensityUtils.getUnitDip(context, 16), DensityUtils.getUnitDip(context, 24), DensityUtils.getUnitDip(context, 16));
		toast.setView(toastView);
		return toast;
	}

}
