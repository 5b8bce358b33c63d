/*
 * Declares the view and presenter for the WX and QQ sports screen. The presenter loads each app's
 * sports status and opens that app, and the view shows the states and the not-installed dialogs.
 */
package com.tencent.tws.devicemanager.sport;

public interface WXAndQQSportsContract {
    interface View {
        void updateWXSportsState(int action);

        void updateQQSportsState(int action);

        void showWXUninstalledDlg();

        void showQQUninstalledDlg();
    }

    interface Presenter {
        void attachUI(View view);

        void detachUI(View view);

        void loadWXSportsStatus();

        void loadQQSportsStatus();

        void checkAndOpenWechatSports();

        void checkAndOpenQQSports();

        void openWechatSports();

        void openQQSports();
    }
}
