// Stands in for the phone ROM's AbsListView type: what its list views are to their scroll listeners.
package com.tencent.tws.assistant.widget;

import android.widget.ListAdapter;

public interface AbsListView extends AdapterView<ListAdapter> {

	interface OnScrollListener {
		int SCROLL_STATE_IDLE = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
		int SCROLL_STATE_TOUCH_SCROLL = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
		int SCROLL_STATE_FLING = android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING;

		void onScrollStateChanged(AbsListView view, int scrollState);

		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}
}
