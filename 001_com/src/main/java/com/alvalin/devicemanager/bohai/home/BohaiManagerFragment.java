package com.alvalin.devicemanager.bohai.home;

import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.alvalin.devicemanager.lanjing.home.LanjingHomeFragment;

import java.util.ArrayList;

/**
 * Management page of the Bohai watch: the band home page (connection banner, clock header and
 * entry list), driven by BohaiManagerPresenter.
 */
public class BohaiManagerFragment extends LanjingHomeFragment {

    public BohaiManagerFragment(ArrayList<PluginDisplayInfo> pluginDisplayInfoArrayList) {
        super(pluginDisplayInfoArrayList);
    }
}
