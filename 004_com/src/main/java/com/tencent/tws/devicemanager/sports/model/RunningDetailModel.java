/*
 * Running-track model that reads tracks from BleSportController but reports no local heart or step
 * data, refuses deletion and always returns an empty data mask. Speed, GPS and per-km pace reads
 * still come from the base class.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.sports.BleSportController;
import com.tencent.tws.util.NetworkUitls;

import tws.component.log.TwsLog;

public class RunningDetailModel extends BaseSportDetailModel<LocalRunningTrack> implements SportDetailModel<LocalRunningTrack> {
    private final String TAG = "RunningDetailModel";

    @Override
    public LocalRealHeart getLocalRealTimeHeart(final int mTrackId) {
        return null;
    }

    @Override
    public LocalSteps getLocalRealTimeStep(final int mTrackId) {
        return null;
    }

    @Override
    public LocalRunningTrack getTrack(final int mTrackId) {
        return BleSportController.Instance.getTrackFromTrackID(mTrackId);
    }

    @Override
    public boolean deleteTrack(final int mTrackId, LocalRunningTrack track) {
        //不支持删除
        return false;
    }

    @Override
    public void getTrackDetailFromServer(LocalRunningTrack track) {
        if (track != null) {
            // The server pull is skipped without notice when the network is down; nothing here
            // retries it.
            boolean isConnected = NetworkUitls.isNetworkConnected();
            TwsLog.d(TAG, "net Connected:" + isConnected);
            if (isConnected) {
                TwsLog.d(TAG, "start to pull data to server.");
                BleSportController.Instance.getRunListDetail(track.getTrackid());
            }
        }
    }

    @Override
    public int getDetailDataExistFlag(int tId) {
        // No flag bits are set, even where the isLocalHas* checks would find data.
        return 0;
    }
}
