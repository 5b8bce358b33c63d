/*
 * Shows one cycling track's detail screen, feeding a view with data from a cycling model and the
 * track held by the base presenter. The constructor registers this presenter as both the detail
 * callback and the GPS-pull callback of the ride controller singleton, and destroy sets both back
 * to null. onDisplay either requests detail from the server or, when the track has ended or local
 * detail exists, posts the header data and loads the map name status and each chart in turn.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.GpsDataController;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.devicemanager.js.JsDataConverter;
import com.tencent.tws.devicemanager.sports.model.CyclingDetailModel;
import com.tencent.tws.devicemanager.sports.model.CyclingDetailModelImpl;
import com.tencent.tws.devicemanager.sports.model.SportDetailDataExistFlag;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.view.CyclingDetailView;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;

public class CyclingDetailPresenterImpl extends BaseSportDetailPresenter<LocalRideTrack> implements CyclingDetailPresenter {

    private CyclingDetailView mView;
    private CyclingDetailModel mModel;

    public CyclingDetailPresenterImpl(CyclingDetailView view) {
        this.mView = view;
        mModel = new CyclingDetailModelImpl();
        BleRideController.Instance.setDetailCallBack(this);
        BleRideController.Instance.setGpsPullCallback(this);
    }

    @Override
    protected SportDetailView getView() {
        return mView;
    }

    @Override
    protected SportDetailModel<LocalRideTrack> getModel() {
        return mModel;
    }


    @Override
    protected void onDisplay() {
        // Server fetch happens only when the end time is not positive and none of the GPS,
        // real-time heart or real-time speed flags is set; for example, end time 0 with only heart
        // data still takes the local branch.
        if (mTrack.getEndTime() <= 0 && !isLocalHaveDetailData()) {
            loadTrackDetailFromServer();
        } else {
            loadTrackInfo();
            loadMapNameHideStatus();
            loadHeartFiveChart();
            loadRealTimeKmPerHourChart();
            loadRealTimeHeartChart();
            loadGpsChart();
        }
    }

    /**
     * Any one of the three flags is enough, so a track with only real-time speed data counts as
     * having local detail.
     */
    @Override
    protected boolean isLocalHaveDetailData() {
        // 判断是否有地图数据或者心率或者km/h
        return SportDetailDataExistFlag.hasGps(getDetailDataExistFlag())
                || SportDetailDataExistFlag.hasRealTimeHeart(getDetailDataExistFlag())
                || SportDetailDataExistFlag.hasRealTimeSpeed(getDetailDataExistFlag());
    }

    @Override
    protected void onMore() {
        // The dialog with the extra GPS option is chosen only when GPS data exists locally.
        if (SportDetailDataExistFlag.hasGps(getDetailDataExistFlag())) {
            mView.showDeleteAndGpsDialog();
        } else {
            mView.showDeleteDialog();
        }
    }

    @Override
    protected void onShare() {
        String shareImgPath = mView.takeScreenShot();
        mView.startShare(shareImgPath);
    }

    @Override
    public void destroy() {
        super.destroy();
        BleRideController.Instance.setDetailCallBack(null);
        BleRideController.Instance.setGpsPullCallback(null);
    }

    // 加载头部数据
    private void loadTrackInfo() {
        // The header work is posted to the base presenter's handler, so the view call runs on that
        // handler's thread rather than inline.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The value is true when the network is connected, and only then can the pull
                // state become 1 or 3.
                boolean networkUnable = NetworkUitls.isNetConnected(mView.getContext());
                boolean isHaveGps = SportDetailDataExistFlag.hasGps(getDetailDataExistFlag());
                // A nonzero GPS flag on the track is taken as the pull being complete.
                boolean isPullComplete = mTrack.getGpsFlag() != 0;
                int pullDataState = 0;
                if (networkUnable) {
                    // Trace: connected, no local GPS, end time above 0 and GPS flag 0 give state 3
                    // and ask GpsDataController to send the track; the same with flag 1 gives
                    // state 1; connected with GPS present stays 0; not connected gives 2.
                    if (!isHaveGps && (mTrack.getEndTime() > 0 || isLocalHaveDetailData())) {
                        if (isPullComplete) {
                            pullDataState = 1;
                        } else {
                            pullDataState = 3;
                            GpsDataController.Instance.sendGpsData(mTrack);
                        }
                    }
                } else {
                    pullDataState = 2;
                }
                // 3 is this presenter's fixed second argument, and the computed pull state travels
                // as the third.
                mView.callBackRunningData(JsDataConverter.convertCyclingBaseInfo(mTrack), 3, pullDataState);
            }
        });
    }
}
