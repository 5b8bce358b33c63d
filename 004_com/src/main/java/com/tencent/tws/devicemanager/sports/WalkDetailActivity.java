/*
 * Opens the walking detail screen on the shared sport detail base, reusing the running HTML page
 * with sport type 1 and the same picture ratio as running. It implements the walk view contract so
 * its presenter can report back. Its share action forwards the captured image and the loaded
 * track.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvalin.tws.ble.walking.WalkTrack;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.WalkDetailPresenter;
import com.tencent.tws.devicemanager.sports.presenter.WalkDetailPresenterImpl;
import com.tencent.tws.devicemanager.sports.view.WalkDetailView;

public class WalkDetailActivity extends BaseSportDetailActivity<WalkTrack> implements WalkDetailView {
    public static Intent getLaunchIntent(Context context, int trackid) {
        Intent intent = new Intent(context, WalkDetailActivity.class);
        intent.putExtra("trackid", trackid);
        return intent;
    }

    private WalkDetailPresenter presenter;

    @Override
    protected void preInit() {
        // Runs the base setup first, then builds the presenter with this activity as its view.
        super.preInit();
        presenter = new WalkDetailPresenterImpl(this);
    }

    @Override
    protected SportDetailPresenter<WalkTrack> getPresenter() {
        return presenter;
    }

    @Override
    protected PageParam getPageParam() {
        PageParam pageParam = new PageParam();
        pageParam.webUrl = "file:///android_asset/sport/html/h_running.html";
        pageParam.sportType = 1;
        pageParam.picScale = 1.2772727F;
        return pageParam;
    }

    @Override
    public void startShare(String bmp) {
        // Does nothing unless the image string is non-empty and the presenter already holds a
        // track; the share screen is given key 1.
        if (!TextUtils.isEmpty(bmp) && presenter.getTrack() != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 1);
            intent.putExtra("share_bitmap", bmp);
            intent.putExtra("trackid", getTrackId());
            intent.putExtra("transfer_obj", presenter.getTrack());
            startActivity(intent);
        }
    }
}
