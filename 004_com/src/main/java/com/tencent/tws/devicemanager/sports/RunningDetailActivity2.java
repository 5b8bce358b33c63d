/*
 * Opens the running detail screen on the shared sport detail base, supplying a running presenter,
 * the page parameters and a share action. The sport type comes from the launch intent, so starting
 * the screen without getLaunchIntent leaves the type at 0.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.tencent.tws.devicemanager.sports.presenter.RunningDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;

import tws.component.log.TwsLog;

public class RunningDetailActivity2 extends BaseSportDetailActivity<LocalRunningTrack> {
    private final String TAG = "RunningDetailActivity2";

    /**
     * Stores the track id and the type under the keys this screen reads back, with the type read
     * in preInit.
     */
    public static Intent getLaunchIntent(Context context, int trackid, int type) {
        Intent intent = new Intent(context, RunningDetailActivity2.class);
        intent.putExtra("trackid", trackid);
        intent.putExtra("key_type", type);
        return intent;
    }

    private RunningDetailPresenter mPresenter;
    private int mRunningType;

    @Override
    protected void preInit() {
        mRunningType = getIntent().getIntExtra("key_type", 0);
        mPresenter = new RunningDetailPresenter(this);
    }

    @Override
    protected SportDetailPresenter<LocalRunningTrack> getPresenter() {
        return mPresenter;
    }

    @Override
    protected PageParam getPageParam() {
        PageParam pageParam = new PageParam();
        pageParam.webUrl = "file:///android_asset/sport/html/h_running.html";
        pageParam.sportType = mRunningType;
        pageParam.picScale = 1.2772727F;
        return pageParam;
    }

    @Override
    public void startShare(String bmp) {
        TwsLog.d(TAG, "gotoShareActivity");
        // Sharing needs both a non-empty image string and a loaded track; otherwise the call does
        // nothing. The share screen receives share key 2 and opens without a transition animation.
        if (!TextUtils.isEmpty(bmp) && mPresenter.getTrack() != null) {
            TwsLog.d(TAG, "bmp is not null");
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 2);
            intent.putExtra("share_bitmap", bmp);
            intent.putExtra("trackid", getTrackId());
            intent.putExtra("transfer_obj", mPresenter.getTrack());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }
}
