/*
 * A FrameLayout that shows exactly one of four child views (content, error, empty or loading) and
 * hides the rest. The error, empty and loading views come from layout attributes read in init, or
 * from setViewForState. The content view is whichever other child is added first, caught by the
 * addView overrides. The current state can be preset by an attribute. syncViews applies it when
 * the view is attached, and setViewState applies later changes.
 */
package com.tencent.tws.devicemanager.music.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tws.devicemanager.sports.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import qrom.component.log.QRomLog;

/**
 * @Description 多UI状态的View容器
 */

public class MultiUIStatesView extends FrameLayout {

	private static final String TAG = "MultiUIStatesView";
	/**
	 * Each of the four state views may stay null when no attribute or setViewForState call
	 * supplies one.
	 */
	private View mLoadingView;

	private View mEmptyView;

	private View mErrorView;

	private View mContentView;

	/**
	 * 容器的UI状态
	 */
	private int mCurrentViewState = VIEW_STATE_CONTENT;

	/**
	 * These values match the integers accepted by the viewState attribute, which init maps one to
	 * one.
	 */
	public static final int VIEW_STATE_CONTENT = 0;

	public static final int VIEW_STATE_ERROR = 1;

	public static final int VIEW_STATE_EMPTY = 2;

	public static final int VIEW_STATE_LOADING = 3;

	private LayoutInflater mInflater;

	/**
	 * 视图的UI状态
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ViewState {
	}

	/**
	 * This constructor skips init, so no state views or initial state are read from attributes
	 * here.
	 */
	public MultiUIStatesView(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
	}

	public MultiUIStatesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public MultiUIStatesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Linear search that returns the position of attr in attrArray, or -1 when it is absent. The
	 * position is the index that the TypedArray built from that array uses.
	 */
	private int indexof(int attr, int[] attrArray) {
		int result = -1;
		for (int i = 0; i < attrArray.length; i++) {
			QRomLog.d(TAG, "attr:" + attr + "attrArray[i]:" + attrArray[i]);
			if (attr == attrArray[i]) {
				return result = i;
			}
		}
		return result;
	}

	private void init(AttributeSet attrs) {
		// The order of this array fixes the TypedArray indices: loading 0, empty 1, viewState 4.
		int[] customAttrArray = {R.attr.statesView_loadingView,
				R.attr.statesView_emptyView,
				R.attr.statesView_errorView,
				R.attr.statesView_noNetView,
				R.attr.statesView_viewState
		};
		mInflater = LayoutInflater.from(getContext());
		TypedArray attributes = getContext().obtainStyledAttributes(attrs, customAttrArray, 0, 0);
		TypedArray self = getContext().obtainStyledAttributes(attrs, R.styleable.MultiUIStatesView);
		// Index 0x02 of the MultiUIStatesView styleable is read from the second TypedArray, and
		// what it holds is inflated as mErrorView.
		int resId = self.getResourceId(0x02, -1);
		QRomLog.d(TAG, "indexof:" + indexof(R.attr.statesView_errorView, customAttrArray));
		QRomLog.d(TAG, "errorViewResId:" + resId);
		if (resId > -1) {
			// The field is assigned before addView, so the addView override's isContentView check
			// excludes it and it does not become the content view.
			mErrorView = mInflater.inflate(resId, this, false);
			addView(mErrorView, mErrorView.getLayoutParams());
		}
		resId = attributes.getResourceId(indexof(R.attr.statesView_emptyView, customAttrArray), -1);
		if (resId > -1) {
			mEmptyView = mInflater.inflate(resId, this, false);
			addView(mEmptyView, mEmptyView.getLayoutParams());
		}
		resId = attributes.getResourceId(indexof(R.attr.statesView_loadingView, customAttrArray), -1);
		if (resId > -1) {
			mLoadingView = mInflater.inflate(resId, this, false);
			addView(mLoadingView, mLoadingView.getLayoutParams());
		}
		// Values other than 0 to 3 match no case and leave the default content state.
		resId = attributes.getInt(indexof(R.attr.statesView_viewState, customAttrArray), 0);
		switch (resId) {
			case 0:
				mCurrentViewState = VIEW_STATE_CONTENT;
				break;
			case 1:
				mCurrentViewState = VIEW_STATE_ERROR;
				break;
			case 2:
				mCurrentViewState = VIEW_STATE_EMPTY;
				break;
			case 3:
				mCurrentViewState = VIEW_STATE_LOADING;
				break;
		}
		attributes.recycle();
	}

	/**
	 * Every add path records the child as content when isContentView accepts it. XML children
	 * added by the inflater after the constructor are therefore caught whichever overload it
	 * calls.
	 */
	@Override
	public void addView(View child) {
		if (isContentView(child)) {
			mContentView = child;
		}
		super.addView(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (isContentView(child)) {
			mContentView = child;
		}
		super.addView(child, index, params);
	}

	@Override
	public void addView(View child, int index) {
		if (isContentView(child)) {
			mContentView = child;
		}
		super.addView(child, index);
	}

	@Override
	public void addView(View child, int width, int height) {
		if (isContentView(child)) {
			mContentView = child;
		}
		super.addView(child, width, height);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (isContentView(child)) {
			mContentView = child;
		}
		super.addView(child, params);
	}

	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
		if (isContentView(child)) {
			mContentView = child;
		}
		return super.addViewInLayout(child, index, params);
	}

	@Override
	protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
		if (isContentView(child)) {
			mContentView = child;
		}
		return super.addViewInLayout(child, index, params, preventRequestLayout);
	}

	/**
	 * A child counts as content only when no content view is set yet, or it is the current one,
	 * and it is none of the three state views. Example: once a list is recorded, a second plain
	 * child returns false and stays untracked.
	 */
	private boolean isContentView(View view) {
		return (mContentView == null || view == mContentView)
				&& view != mErrorView && view != mEmptyView && view != mLoadingView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Attachment fails when no content view has been added, because syncViews needs one for
		// the default state.
		if (mContentView == null) {
			throw new IllegalArgumentException("MarketMultiStatesView must configure a contentView via xml (recommended) ");
		}
		syncViews();
	}

	/**
	 * When the chosen state has no view (null), the branch changes nothing and the old
	 * visibilities remain.
	 */
	private void syncViews() {
		switch (mCurrentViewState) {
			case VIEW_STATE_ERROR:
				if (mErrorView != null) {
					mErrorView.setVisibility(VISIBLE);
					if (mEmptyView != null) {
						mEmptyView.setVisibility(GONE);
					}
					if (mLoadingView != null) {
						mLoadingView.setVisibility(GONE);
					}
					if (mContentView != null) {
						mContentView.setVisibility(GONE);
					}
				}
				break;
			case VIEW_STATE_EMPTY:
				if (mEmptyView != null) {
					mEmptyView.setVisibility(VISIBLE);
					if (mErrorView != null) {
						mErrorView.setVisibility(GONE);
					}
					if (mLoadingView != null) {
						mLoadingView.setVisibility(GONE);
					}
					if (mContentView != null) {
						mContentView.setVisibility(GONE);
					}
				}
				break;
			case VIEW_STATE_LOADING:
				if (mLoadingView != null) {
					mLoadingView.setVisibility(VISIBLE);
					if (mErrorView != null) {
						mErrorView.setVisibility(GONE);
					}
					if (mEmptyView != null) {
						mEmptyView.setVisibility(GONE);
					}
					if (mContentView != null) {
						mContentView.setVisibility(GONE);
					}
				}
				break;
			default:
				if (mContentView != null) {
					mContentView.setVisibility(VISIBLE);
					if (mErrorView != null) {
						mErrorView.setVisibility(GONE);
					}
					if (mEmptyView != null) {
						mEmptyView.setVisibility(GONE);
					}
					if (mLoadingView != null) {
						mLoadingView.setVisibility(GONE);
					}
				}
				break;
		}
	}

	/**
	 * Unknown state values fall through to the content view. The result is null when that state
	 * has no view.
	 */
	@Nullable
	public View getView(@ViewState int viewState) {
		View view;
		switch (viewState) {
			case VIEW_STATE_ERROR:
				view = mErrorView;
				break;
			case VIEW_STATE_EMPTY:
				view = mEmptyView;
				break;
			case VIEW_STATE_LOADING:
				view = mLoadingView;
				break;
			case VIEW_STATE_CONTENT:
			default:
				view = mContentView;
				break;
		}
		return view;
	}

	public void setViewForState(@LayoutRes int layoutRes, final int viewState) {
		setViewForState(layoutRes, viewState, false);
	}

	public void setViewForState(View view, @ViewState int viewState) {
		setViewForState(view, viewState, false);
	}

	/**
	 * Inflated with this as parent but not attached, so the root keeps this layout's LayoutParams
	 * for the addView that follows.
	 */
	public void setViewForState(@LayoutRes int layoutRes, @ViewState int viewState, boolean swithToState) {
		View view = mInflater.inflate(layoutRes, this, false);
		setViewForState(view, viewState, swithToState);
	}

	/**
	 * The old view for the state is removed before the new one is stored and added. A viewState
	 * outside the four constants adds nothing, but switching still runs and then shows content
	 * through syncViews' default branch.
	 */
	public void setViewForState(View view, @ViewState final int viewState, boolean swithToState) {
		switch (viewState) {
			case VIEW_STATE_ERROR:
				if (mErrorView != null) {
					removeView(mErrorView);
				}
				mErrorView = view;
				addView(mErrorView);
				break;
			case VIEW_STATE_EMPTY:
				if (mEmptyView != null) {
					removeView(mEmptyView);
				}
				mEmptyView = view;
				addView(mEmptyView);
				break;
			case VIEW_STATE_LOADING:
				if (mLoadingView != null) {
					removeView(mLoadingView);
				}
				mLoadingView = view;
				addView(mLoadingView);
				break;
			case VIEW_STATE_CONTENT:
				if (mContentView != null) {
					removeView(mContentView);
				}
				mContentView = view;
				addView(mContentView);
				break;
		}
		if (swithToState) {
			setViewState(viewState);
		}
	}

	/**
	 * Nothing happens when the state is unchanged. Before attachment the visibilities set here are
	 * applied again in onAttachedToWindow.
	 */
	public void setViewState(@ViewState int state) {
		if (state != mCurrentViewState) {
			mCurrentViewState = state;
			syncViews();
		}
	}


}
