/*
 * Abstract base for a page that supplies a view and reacts to show, hide, resume, destroy and
 * result events. Every hook here does nothing and createView returns null, so a subclass overrides
 * only what it needs.
 */
package com.tencent.tws.page;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class PageController {
	public static interface Listener {
		void onFinish();
	}

	public static final int TYPE_DEFAULT = 1;

	public View createView(Context context) {
		return null;
	}

	public void onShow() {

	}

	public void onHide() {

	}

	public void onResume() {
		
	}

	public void onDestroy() {
		
	}

	public void onResult(int requestCode, ArrayList<String> result) {

	}

	public void addListener(Listener l) {

	}

	public void removeListener(Listener l) {

	}
	
	public void clearListeners(Listener l){
		
	}

	
}
