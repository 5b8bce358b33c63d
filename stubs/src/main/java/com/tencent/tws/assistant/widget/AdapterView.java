// Stands in for the phone ROM's AdapterView type: what its list views are to their item-click listeners.
package com.tencent.tws.assistant.widget;

import android.view.View;
import android.widget.Adapter;

public interface AdapterView<T extends Adapter> {

	T getAdapter();

	Object getItemAtPosition(int position);

	interface OnItemClickListener {
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
}
