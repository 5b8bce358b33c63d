/*
 * Pairs the settings view operations, such as finishing, showing the title, name, share image and
 * red-point state, and setting a switch, with a presenter that adds nothing beyond HomeLifecycle.
 */
package com.alvalin.devicemanager.lanjing.setting;

import android.graphics.Bitmap;

import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.storage.BaseView;

public interface CommonSettingContract {
    interface View2 extends BaseView<Presenter> {
        void finishActivity();
        void setItemState(String text, boolean showRedPoint);
        void showTitle(String nickName);
        void showNameAndState(String nameTex, boolean showRedPoint);

        void showShareImage(Bitmap bitmap, String nickname, String accountType);

        void setSwitchChecked(boolean checked);
    }

    interface Presenter extends HomeLifecycle {
    }
}
