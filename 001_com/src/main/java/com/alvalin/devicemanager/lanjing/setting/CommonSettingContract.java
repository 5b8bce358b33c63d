package com.alvalin.devicemanager.lanjing.setting;

import android.graphics.Bitmap;

import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.storage.BaseView;

/**
 * Pairs the settings view, View2, with its presenter. Presenter adds nothing beyond HomeLifecycle.
 */
public interface CommonSettingContract {
    interface View2 extends BaseView<Presenter> {
        void finishActivity();
        void setItemState(String key, boolean checked);
        void showTitle(String nickName);
        void showNameAndState(String bindTimeStr, boolean reboot);

        void showShareImage(Bitmap url, String shareTitle, String shareSubTitle);

        void setSwitchChecked(boolean checked);
    }

    interface Presenter extends HomeLifecycle {
    }
}
