// Stands in for the phone ROM's BtStatusBannerFragment: the ROM's Fragment that React screens build on.
package com.tencent.tws.assistant.widget;

import com.tencent.tws.assistant.support.v4.app.Fragment;

public class BtStatusBannerFragment extends Fragment {
}
