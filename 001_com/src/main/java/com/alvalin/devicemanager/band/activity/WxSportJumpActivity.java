package com.alvalin.devicemanager.band.activity;

/**
 * The WeChat form of QQSportJumpActivity: checks the WeChat sports binding (authorising first when
 * needed) and lets the presenter open the sports guide, then closes.
 */
public class WxSportJumpActivity extends QQSportJumpActivity {

    @Override
    protected void checkAndOpen() {
        mPresenter.checkAndOpenWechatSports();
    }
}
