/*
 * Screen showing one free-training track, built on the shared sport detail base with its own
 * presenter. It can start sharing of a rendered image once the track is loaded.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.tencent.tws.devicemanager.sports.presenter.FreeTrainDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.FreeTrainDetailPresenterImpl;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;
import com.tencent.tws.devicemanager.sports.view.FreeTrainDetailView;

public class FreeTrainDetailActivity extends BaseSportDetailActivity<FreeTrainningTrack> implements FreeTrainDetailView {
    private FreeTrainDetailPresenter mPresenter;

    /**
     * The track id travels as the "trackid" extra that the base activity reads through getTrackId.
     */
    public static Intent getLaunchIntent(Context context, int trackId) {
        Intent intent = new Intent(context, FreeTrainDetailActivity.class);
        intent.putExtra("trackid", trackId);
        return intent;
    }
    @Override
    protected void preInit() {
        super.preInit();
        // The presenter is built in preInit, after the base setup and before getPresenter is first
        // called.
        mPresenter = new FreeTrainDetailPresenterImpl(this);
    }

    @Override
    protected SportDetailPresenter<FreeTrainningTrack> getPresenter() {
        return mPresenter;
    }

    @Override
    protected PageParam getPageParam() {
        PageParam param = new PageParam();
        param.webUrl = "file:///android_asset/sport/html/h_running.html";
        // Sport type 6 on the shared running page selects free-training content. The scale is the
        // same as for cycling.
        param.sportType = 6;
        param.picScale = 1.2772727f;
        return param;
    }

    @Override
    public void startShare(String path) {
        // An empty path or a track that is not yet loaded leaves the share screen unopened. Share
        // key 6 matches sportType 6.
        if(!TextUtils.isEmpty(path) && mPresenter.getTrack() != null){
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 6);
            intent.putExtra("share_bitmap", path);
            intent.putExtra("trackid", getTrackId());

            intent.putExtra("transfer_obj", mPresenter.getTrack());
            startActivity(intent);
        }
    }
}
