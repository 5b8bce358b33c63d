package com.alvalin.devicemanager.band.notify;

import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;

/**
 * The WeChat sports state of the band's home page: the registered page gets the binding states
 * and dialogs of one WXAndQQSportsPresenterImpl, and a tap on the WeChat cell checks the binding
 * and opens WeChat sports.
 */
public class BandStateNotifier {

    private static final BandStateNotifier INSTANCE = new BandStateNotifier();

    private final WXAndQQSportsContract.Presenter presenter = new WXAndQQSportsPresenterImpl();

    public static BandStateNotifier getInstance() {
        return INSTANCE;
    }

    public void register(WXAndQQSportsContract.View view) {
        presenter.attachUI(view);
    }

    public void unregister(WXAndQQSportsContract.View view) {
        presenter.detachUI(view);
    }

    public void notifyWechatClicked() {
        presenter.checkAndOpenWechatSports();
    }
}
