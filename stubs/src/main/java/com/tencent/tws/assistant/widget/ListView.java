// Stands in for the phone ROM's ListView: the platform's, passing itself to the ROM-typed listeners.
package com.tencent.tws.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ListView extends android.widget.ListView implements AbsListView {

	/** the ROM's listener type under the simple name, over the platform's inherited one */
	public interface OnScrollListener extends AbsListView.OnScrollListener {
	}

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(final AbsListView.OnScrollListener l) {
		super.setOnScrollListener(l == null ? null : new android.widget.AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
				l.onScrollStateChanged(ListView.this, scrollState);
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
				l.onScroll(ListView.this, first, visible, total);
			}
		});
	}

	public void setOnItemClickListener(final AdapterView.OnItemClickListener l) {
		super.setOnItemClickListener(l == null ? null : new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				l.onItemClick(ListView.this, view, position, id);
			}
		});
	}
}
