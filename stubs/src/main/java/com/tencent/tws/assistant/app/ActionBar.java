// Stands in for the phone ROM's action bar of a TwsActivity: works on the ActionBarView above the content.
package com.tencent.tws.assistant.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.assistant.internal.widget.ActionBarView;

public class ActionBar {

	public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
	public static final int DISPLAY_SHOW_TITLE = android.app.ActionBar.DISPLAY_SHOW_TITLE;
	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	private final Activity mActivity;
	private final ActionBarView mView;
	private int mDisplayOptions = DISPLAY_SHOW_HOME | DISPLAY_SHOW_TITLE;
	private int mNavigationMode;
	private boolean mTabHasTitle;
	private Drawable mSplitBackground;
	private Drawable mStackedBackground;

	public ActionBar(Activity activity, ActionBarView view) {
		mActivity = activity;
		mView = view;
	}

	public ActionBarView getActionBarView() {
		return mView;
	}

	public void setTitle(CharSequence title) {
		mView.setTitle(title);
	}

	public void setTitle(int resId) {
		mView.setTitle(mActivity.getText(resId));
	}

	public void setSubtitle(CharSequence subtitle) {
		mView.setSubtitle(subtitle);
	}

	public TextView getTitleView(boolean actionMode) {
		return mView.getTitleView();
	}

	public ImageView getActionBarHome() {
		return mView.getActionBarHome();
	}

	public View getCloseView(boolean actionMode) {
		return mView.getCloseView();
	}

	public View getMultiChoiceView() {
		return mView.getMultiChoiceView();
	}

	public View getMultiChoiceView(boolean actionMode) {
		return mView.getMultiChoiceView();
	}

	public ImageView getRightButtonView() {
		return mView.getRightButtonView();
	}

	public void setCustomView(View view) {
		mView.setCustomView(view);
	}

	public void setCustomView(int resId) {
		mView.setCustomView(LayoutInflater.from(mActivity).inflate(resId, mView, false));
	}

	public View getCustomView() {
		return mView.getCustomView();
	}

	public void setDisplayOptions(int options) {
		mDisplayOptions = options;
		mView.setShowParts((options & DISPLAY_SHOW_HOME) != 0, (options & DISPLAY_SHOW_TITLE) != 0,
				(options & DISPLAY_SHOW_CUSTOM) != 0);
	}

	public void setDisplayShowHomeEnabled(boolean show) {
		setDisplayOptions(show ? mDisplayOptions | DISPLAY_SHOW_HOME : mDisplayOptions & ~DISPLAY_SHOW_HOME);
	}

	public void setNavigationMode(int mode) {
		mNavigationMode = mode;
	}

	public void twsSetActionBarTabHasTitle(boolean hasTitle) {
		mTabHasTitle = hasTitle;
	}

	/** A listener that takes the back button's click instead of finishing; null gives back the default. */
	public void twsSetActionModeBackOnClickListener(View.OnClickListener l) {
		mView.setBackOnClickListener(l);
	}

	public void twsSetBackOnclickEnabled(boolean enabled) {
		mView.setBackEnabled(enabled);
	}

	public void hide() {
		mView.setVisibility(View.GONE);
	}

	public void show() {
		mView.setVisibility(View.VISIBLE);
	}

	public int getHeight() {
		return mView.getHeight();
	}

	public void setBackgroundDrawable(Drawable d) {
		mView.setBackground(d);
	}

	public void setSplitBackgroundDrawable(Drawable d) {
		mSplitBackground = d;
	}

	public void setStackedBackgroundDrawable(Drawable d) {
		mStackedBackground = d;
	}

	public void setActionBarBGColor2(int color) {
		mView.setBackgroundColor(color);
	}
}
