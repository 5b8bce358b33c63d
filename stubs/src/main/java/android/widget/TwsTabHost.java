// Stands in for the phone ROM's TwsTabHost: a row of tab labels over a pager whose pages are fragments.
package android.widget;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.FragmentPagerAdapter;
import com.tencent.tws.assistant.support.v4.view.ViewPager;

import java.util.ArrayList;

public class TwsTabHost extends LinearLayout {

	public interface OnTabChangeListener {
		void onTabChanged(String tabId);
	}

	/** One tab: its tag, its label and the fragment it pages to. */
	public class TabSpec {
		private final String mTag;
		private CharSequence mLabel;
		private Fragment mContent;

		TabSpec(String tag) {
			mTag = tag;
		}

		public TabSpec setIndicator(CharSequence label) {
			mLabel = label;
			return this;
		}

		public TabSpec setContent(Fragment fragment) {
			mContent = fragment;
			return this;
		}

		public String getTag() {
			return mTag;
		}
	}

	private final LinearLayout mTabWidget;
	private final ViewPager mPager;
	private final ArrayList<TabSpec> mTabs = new ArrayList<TabSpec>();
	private int mCurrentTab;
	private OnTabChangeListener mOnTabChangeListener;
	private ViewPager.OnPageChangeListener mOnPageChangeListener;

	public TwsTabHost(Context context) {
		super(context);
		setOrientation(VERTICAL);
		mTabWidget = new LinearLayout(context);
		addView(mTabWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mPager = new ViewPager(context);
		mPager.setId(View.generateViewId());
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				setCurrentTab(position);
				if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
			}
		});
	}

	/** A tab host in the host application's context. */
	public static TwsTabHost inflateFromHost() {
		return new TwsTabHost(ActivityThread.currentApplication());
	}

	/** Pages are fragments of fm; the first shown page is currentTab. */
	public void setup(Context context, final FragmentManager fm, int currentTab) {
		mCurrentTab = currentTab;
		mPager.setAdapter(new FragmentPagerAdapter(fm) {
			@Override
			public Fragment getItem(int position) {
				return mTabs.get(position).mContent;
			}

			@Override
			public int getCount() {
				return mTabs.size();
			}
		});
	}

	public TabSpec newTabSpec(String tag) {
		return new TabSpec(tag);
	}

	public void addTab(TabSpec spec) {
		final int index = mTabs.size();
		mTabs.add(spec);
		TextView label = new TextView(getContext());
		label.setText(spec.mLabel);
		label.setGravity(Gravity.CENTER);
		label.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
		label.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setCurrentTab(index);
			}
		});
		mTabWidget.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		if (mPager.getAdapter() != null) {
			mPager.getAdapter().notifyDataSetChanged();
		}
		if (index == mCurrentTab) {
			mPager.setCurrentItem(index, false);
		}
		updateLabels();
	}

	public void setCurrentTab(int index) {
		if (index < 0 || index >= mTabs.size()) {
			mCurrentTab = index;
			return;
		}
		boolean changed = index != mCurrentTab;
		mCurrentTab = index;
		if (mPager.getCurrentItem() != index) {
			mPager.setCurrentItem(index);
		}
		updateLabels();
		if (changed && mOnTabChangeListener != null) {
			mOnTabChangeListener.onTabChanged(mTabs.get(index).mTag);
		}
	}

	private void updateLabels() {
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			((TextView) mTabWidget.getChildAt(i)).setTextColor(i == mCurrentTab ? Color.WHITE : Color.GRAY);
		}
	}

	public void setOnTabChangedListener(OnTabChangeListener l) {
		mOnTabChangeListener = l;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		mOnPageChangeListener = l;
	}
}
