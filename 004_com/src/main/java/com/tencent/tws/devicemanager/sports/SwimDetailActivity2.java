/*
 * Opens the swim detail screen on the shared sport detail base, with a swim presenter, a fixed
 * sport type of 5 and a 675 by 900 picture ratio (0.75). It also implements the swim view contract
 * so the presenter can call back into it.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;
import android.content.Intent;

import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.SwimDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.SwimDetailPresenterImpl;
import com.tencent.tws.devicemanager.sports.view.SwimDetailView;

public class SwimDetailActivity2 extends BaseSportDetailActivity<LocalSwimTrack> implements SwimDetailView {
    public static Intent getLaunchIntent(Context context, int trackid) {
        Intent intent = new Intent(context, SwimDetailActivity2.class);
        intent.putExtra("trackid", trackid);
        return intent;
    }

    private SwimDetailPresenter mPresenter;

    @Override
    protected void preInit() {
        // Runs the base setup first, then creates the presenter with this activity as its view.
        super.preInit();
        mPresenter = new SwimDetailPresenterImpl(this);
    }

    @Override
    protected SportDetailPresenter<LocalSwimTrack> getPresenter() {
        return mPresenter;
    }

    @Override
    protected PageParam getPageParam() {
        PageParam pageParam = new PageParam();
        pageParam.webUrl = "file:///android_asset/sport/html/h_swim.html";
        pageParam.sportType = 5;
        pageParam.picScale = (float) 675 / (float) 900;
        return pageParam;
    }

    @Override
    public void startShare(String bmp) {
        // Unlike the running and walking screens, the image string is neither checked nor
        // forwarded here. Only a loaded track is required, and the share screen gets key 5.
        if (mPresenter.getTrack() != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 5);
            intent.putExtra("trackid", getTrackId());
            intent.putExtra("transfer_obj", mPresenter.getTrack());
            startActivity(intent);
        }
    }
}
