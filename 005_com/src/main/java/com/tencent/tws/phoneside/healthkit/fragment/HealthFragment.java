/*
 * Hosts a two-tab screen: the first tab holds a PedometerFragment and the second a
 * HeartRateFragment, with titles read from a plugin package context built in onCreate.
 * onCreateView inflates the tab host, adds both tabs, reopens the last selected tab and starts an
 * update check and a health report. Switching tabs records the new index, calls the selected
 * child's onResume so it reloads its data, and counts a usage statistic. Activity results are
 * forwarded to every child fragment.
 */
package com.tencent.tws.phoneside.healthkit.fragment;

import com.calvirio.plugin.core.PluginLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TwsTabHost;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.view.ViewPager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileSend2WatchManager;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import java.util.List;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

public class HealthFragment extends Fragment {
    private static final String TAG = "HealthFragment" + LogConfig.TAG_SUFFIX;
    /**
     * These tab ids are passed to newTabSpec and matched again in TabChangeListener to tell the
     * two tabs apart.
     */
    private static String TAB_FIRST = "pedometer";
    private static String TAB_SECOND = "heartrate";
    private static int TAB_FIRST_INDEX = 0;
    private static int TAB_SECOND_INDEX = 1;

    /**
     * Lasts as long as this fragment instance, so a tab host rebuilt in onCreateView reopens on
     * the tab last chosen.
     */
    private int mCurrentTabIndex = TAB_FIRST_INDEX;
    private TwsTabHost mTabHost;
    private Context pluginContext;
    private TabChangeListener mTabChangeListener = new TabChangeListener();//页签切换起监听
    private PedometerFragment pedometerFragment;
    private HeartRateFragment heartRateFragment;
    
    

    private class TabChangeListener implements TwsTabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            if(tabId==TAB_FIRST){
                mCurrentTabIndex = TAB_FIRST_INDEX;
                pedometerFragment.onResume();
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_53");
            }else if(tabId==TAB_SECOND){
                mCurrentTabIndex = TAB_SECOND_INDEX;
                heartRateFragment.onResume();
                boolean first=HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, HeartRateFragment.STATIC_HEART_FIRST_START, true);
                if(first){
                    heartRateFragment.firstShowHeartWeek();
                }
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_43");
            }
        }

    }

    private void initCheckUpdate() {
        // Touches both LTO manager singletons before the file check, so both managers are obtained
        // at this point; this whole method runs on every onCreateView.
        LTOFileDownloadManager.getInstance();
        LTOFileSend2WatchManager.getInstance();

        LTOFileDownloadManager.getInstance().checkLtoFile();
        HealthHistoryManager.getInstance().reportHealth(true);
    }

    private void prepareTabViewAndActionBar() {
        if (mTabHost != null) {
            // Wraps the child fragment manager so the tab pages live as children of this fragment.
            // pluginContext from onCreate must already be set, because the tab titles are read
            // through it.
            FragmentManager fm = new FragmentManager(getChildFragmentManager());
            TwsLog.d(TAG, "fm:" + fm);
            mTabHost.setup(null, fm, mCurrentTabIndex);
            String mTabFirstText = pluginContext.getResources().getString(R.string.title_pedometer);
            // New child fragments are created on every call; the fields keep the latest ones for
            // the tab listener to resume.
            pedometerFragment=new PedometerFragment();
            mTabHost.addTab(mTabHost.newTabSpec(TAB_FIRST).setIndicator(mTabFirstText).setContent(pedometerFragment));
            String mTabSec = pluginContext.getResources().getString(R.string.title_heart_rate);
            heartRateFragment=new HeartRateFragment();
            mTabHost.addTab(mTabHost.newTabSpec(TAB_SECOND).setIndicator(mTabSec).setContent(heartRateFragment));
            mTabHost.setOnTabChangedListener(mTabChangeListener);
        }
    }
    
    /**
     * 将返回结果分发给所有子Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = new FragmentManager(getChildFragmentManager());
        List<Fragment> allFragment = fragmentManager.getFragments();
        // Nothing to forward when the child manager reports null or no fragments.
        if ((allFragment == null) || (allFragment.size() <= 0)) {
            return;
        }
        //开始分发
        for (Fragment fragment : allFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // On NameNotFoundException the stack trace is printed and pluginContext stays null;
            // the tab title lookups in onCreateView read through it.
            pluginContext = PluginLoader.createPackageContext(getActivity(), "com.tencent.tws.phoneside.healthkit");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TwsLog.d(TAG, "onCreateView");
        mTabHost = TwsTabHost.inflateFromHost();
        prepareTabViewAndActionBar();
        // Applied after both tabs exist so the saved index has a tab to select.
        mTabHost.setCurrentTab(mCurrentTabIndex);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mTabHost.setOnPageChangeListener(listener);
        initCheckUpdate();
        return mTabHost;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null until onCreateView has returned. A hidden menu sets the whole view to
        // GONE rather than INVISIBLE, so it takes no layout space.
        if(getView() != null){
            getView().setVisibility(menuVisible?View.VISIBLE:View.GONE);
        }
    }
    
    
}
