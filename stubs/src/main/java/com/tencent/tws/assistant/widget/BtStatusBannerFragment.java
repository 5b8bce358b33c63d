// Stands in for the phone ROM's BtStatusBannerFragment: the ROM's Fragment that React screens build on. Its view is
// the content container its subclasses put their views in (a plain frame; the ROM's Bluetooth status banner is not drawn).
package com.tencent.tws.assistant.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tws.assistant.support.v4.app.Fragment;

public class BtStatusBannerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}
}
