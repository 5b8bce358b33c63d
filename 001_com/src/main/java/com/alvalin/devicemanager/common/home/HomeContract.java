/*
 * Declares the view/presenter pair for upgrade prompts: HomeView launches the optional upgrade
 * prompt and shows or dismisses the forced dialog, and HomePresenter adds attach/detach plus
 * start, stop and release. Both ForceUpgradePresenter and UpgradeDialogView implement it.
 */
package com.alvalin.devicemanager.common.home;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.tencent.tws.devicemanager.ota.config.RomInfo;

/**
 * Contract between the home screen's upgrade view and its presenter.
 */

public class HomeContract {
    public interface HomeView{

        void showUpgradeActivity(RomInfo romInfo);

        void showForceUpgradeDialog();

        void dismissForceUpgradeDialog();

        void dismissAllDialogs();

        void dismissUpgradeDialog();


    }
    public interface HomePresenter extends BasePresenter{

        void attachView(HomeView homeView);

        void detachView(HomeView homeView);

        void start();

        void stop();

        void release();
    }
}
