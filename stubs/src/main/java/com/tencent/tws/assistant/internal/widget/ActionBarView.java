// Stands in for the phone ROM's action bar view: back button, close button, title and subtitle, custom view,
// menu items, a multi-choice toggle and a right image button, in one row.
package com.tencent.tws.assistant.internal.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.internal.view.menu.MenuBuilder;
import com.tencent.tws.assistant.widget.ToggleButton;

public class ActionBarView extends LinearLayout {

	private final ImageView mHome;
	private final Button mClose;
	private final LinearLayout mTitleLayout;
	private final TextView mTitle;
	private final TextView mSubtitle;
	private final FrameLayout mCustom;
	private final LinearLayout mMenuLayout;
	private final ToggleButton mMultiChoice;
	private final ImageView mRightButton;
	private View.OnClickListener mBackListener;
	private boolean mBackEnabled = true;

	public ActionBarView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setMinimumHeight(dp(48));
		mHome = new ImageView(context);
		mHome.setImageResource(android.R.drawable.ic_media_previous);
		mHome.setContentDescription("back");
		mHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBackListener != null) {
					mBackListener.onClick(v);
				} else if (mBackEnabled && getContext() instanceof Activity) {
					((Activity) getContext()).onBackPressed();
				}
			}
		});
		addView(mHome, new LayoutParams(dp(48), dp(48)));
		mClose = new Button(context);
		mClose.setVisibility(GONE);
		addView(mClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mTitleLayout = new LinearLayout(context);
		mTitleLayout.setOrientation(VERTICAL);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.BLACK);
		mTitle.setTextSize(18);
		mSubtitle = new TextView(context);
		mSubtitle.setTextColor(Color.DKGRAY);
		mSubtitle.setVisibility(GONE);
		mTitleLayout.addView(mTitle);
		mTitleLayout.addView(mSubtitle);
		addView(mTitleLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		mCustom = new FrameLayout(context);
		mCustom.setVisibility(GONE);
		addView(mCustom, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		mMenuLayout = new LinearLayout(context);
		addView(mMenuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		mMultiChoice = new ToggleButton(context);
		mMultiChoice.setVisibility(GONE);
		addView(mMultiChoice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mRightButton = new ImageView(context);
		mRightButton.setVisibility(GONE);
		addView(mRightButton, new LayoutParams(dp(48), dp(48)));
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	public void setSubtitle(CharSequence subtitle) {
		mSubtitle.setText(subtitle);
		mSubtitle.setVisibility(subtitle == null ? GONE : VISIBLE);
	}

	public TextView getTitleView() {
		return mTitle;
	}

	public ImageView getActionBarHome() {
		return mHome;
	}

	/** The close button, shown in place of the back button. */
	public View getCloseView() {
		mHome.setVisibility(GONE);
		mClose.setVisibility(VISIBLE);
		return mClose;
	}

	public View getMultiChoiceView() {
		mMultiChoice.setVisibility(VISIBLE);
		return mMultiChoice;
	}

	public ImageView getRightButtonView() {
		return mRightButton;
	}

	public int getContentHeight() {
		return getHeight() > 0 ? getHeight() : getMinimumHeight();
	}

	public void setCustomView(View view) {
		mCustom.removeAllViews();
		if (view != null) {
			mCustom.addView(view);
		}
	}

	public View getCustomView() {
		return mCustom.getChildCount() > 0 ? mCustom.getChildAt(0) : null;
	}

	public void setShowParts(boolean home, boolean title, boolean custom) {
		mHome.setVisibility(home ? VISIBLE : GONE);
		mTitleLayout.setVisibility(title ? VISIBLE : GONE);
		mCustom.setVisibility(custom ? VISIBLE : GONE);
	}

	public void setBackOnClickListener(View.OnClickListener l) {
		mBackListener = l;
	}

	public void setBackEnabled(boolean enabled) {
		mBackEnabled = enabled;
	}

	/** Shows the menu's visible items as buttons; a click goes to the activity's onOptionsItemSelected. */
	public void setMenu(final MenuBuilder menu) {
		mMenuLayout.removeAllViews();
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);
			if (!item.isVisible()) {
				continue;
			}
			final Button b = new Button(getContext());
			b.setText(item.getTitle());
			if (item.getIcon() != null) {
				b.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			}
			b.setEnabled(item.isEnabled());
			b.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					menu.performItemAction(item);
				}
			});
			mMenuLayout.addView(b);
		}
	}
}
