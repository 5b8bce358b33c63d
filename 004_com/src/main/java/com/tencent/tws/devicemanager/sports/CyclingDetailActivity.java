/*
 * Screen showing one cycling track, built on the shared sport detail base with a cycling
 * presenter. It also starts sharing of a rendered image.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.tencent.tws.devicemanager.sports.presenter.CyclingDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.CyclingDetailPresenterImpl;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;
import com.tencent.tws.devicemanager.sports.view.CyclingDetailView;

public class CyclingDetailActivity extends BaseSportDetailActivity<LocalRideTrack> implements CyclingDetailView{
    private CyclingDetailPresenter mCyclingDetailPresenter;

    /**
     * The caller passes the track id as the "trackid" extra, which the base activity reads back
     * through getTrackId.
     */
    public static Intent getLaunchIntent(Context context, int trackId) {
        Intent intent = new Intent(context, CyclingDetailActivity.class);
        intent.putExtra("trackid", trackId);
        return intent;
    }

    @Override
    protected void preInit() {
        super.preInit();
        // The presenter is created in preInit so it exists before the base class asks for it
        // through getPresenter.
        mCyclingDetailPresenter = new CyclingDetailPresenterImpl(this);
    }

    @Override
    public void startShare(String path) {
        // Sharing is skipped when no image path was produced or the presenter has not loaded a
        // track yet.
        if(!TextUtils.isEmpty(path) && mCyclingDetailPresenter.getTrack() != null){
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The share key 4 matches the sportType 4 set in getPageParam for cycling.
            intent.putExtra("share_key", 4);
            intent.putExtra("share_bitmap", path);
            intent.putExtra("trackid", getTrackId());

            intent.putExtra("transfer_obj", mCyclingDetailPresenter.getTrack());
            startActivity(intent);
        }
    }

    @Override
    protected SportDetailPresenter<LocalRideTrack> getPresenter() {
        return mCyclingDetailPresenter;
    }

    @Override
    protected PageParam getPageParam() {
        PageParam param = new PageParam();
        param.webUrl = "file:///android_asset/sport/html/h_running.html";
        param.sportType = 4;
        // The running HTML page is reused, with sport type 4 selecting cycling and a picture scale
        // of about 1.277.
        param.picScale = 1.2772727f;
        return param;
    }
}
