/*
 * Presents a walking track with the walk model: header data, map name status and the heart five,
 * km speed, heart, step, speed and GPS charts. The constructor registers detail and BLE-pull
 * callbacks on the walk controller; destroy clears both and nulls the view and model. The header,
 * posted through the handler, carries a pull state worked out from connectivity, local GPS and the
 * track's GPS flag, and is sent only for device types 0 and 1.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.sports.GpsDataController;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.devicemanager.js.JsDataConverter;
import com.tencent.tws.devicemanager.sports.model.SportDetailDataExistFlag;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.model.WalkDetailModel;
import com.tencent.tws.devicemanager.sports.model.WalkDetailModelImpl;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;
import com.tencent.tws.devicemanager.sports.view.WalkDetailView;

public class WalkDetailPresenterImpl extends BaseSportDetailPresenter<WalkTrack> implements WalkDetailPresenter {
    private final String TAG = "WalkDetailPresenterImpl";
    private WalkDetailView mView;
    private WalkDetailModel mModel;

    public WalkDetailPresenterImpl(WalkDetailView view) {
        mView = view;
        mModel = new WalkDetailModelImpl();
        BleWalkController.Instance.setDetailCallBack(this);
        BleWalkController.Instance.setBlePullCallback(this);
    }

    @Override
    protected SportDetailView getView() {
        return mView;
    }

    @Override
    protected SportDetailModel<WalkTrack> getModel() {
        return mModel;
    }

    @Override
    protected void onDisplay() {
        // Local loading happens when the end time is positive or any of the heart, step, speed or
        // GPS flags is set; otherwise detail is requested from the server.
        if (mTrack.getEndTime() <= 0 && !isLocalHaveDetailData()) {
            loadTrackDetailFromServer();
        } else {
            loadTrackInfo();
            loadMapNameHideStatus();
            loadHeartFiveChart();
            loadKmSpeedChart();
            loadRealTimeHeartChart();
            loadRealTimeStepChart();
            loadRealTimeSpeedChart();
            loadGpsChart();
        }
    }

    /**
     * Four flags count here, real-time step being the one cycling does not check.
     */
    @Override
    protected boolean isLocalHaveDetailData() {
        // 判断是否有心率或步速或步频或地图数据
        return SportDetailDataExistFlag.hasRealTimeHeart(getDetailDataExistFlag())
                || SportDetailDataExistFlag.hasRealTimeStep(getDetailDataExistFlag())
                || SportDetailDataExistFlag.hasRealTimeSpeed(getDetailDataExistFlag())
                || SportDetailDataExistFlag.hasGps(getDetailDataExistFlag());
    }

    @Override
    protected void onMore() {
        // The dialog with the GPS option is chosen only when local GPS data exists.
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

    // 加载头部数据
    private void loadTrackInfo() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The value is true when connected, and pull states 1 and 3 require it.
                boolean networkUnable = NetworkUitls.isNetConnected(mView.getContext());
                boolean isHaveGps = SportDetailDataExistFlag.hasGps(getDetailDataExistFlag());
                boolean isPullComplete = mTrack.getGpsFlag() != 0;
                int pullDataState = 0;
                if (networkUnable) {
                    // Example: connected, no GPS, end time 0 but step data present and GPS flag 0
                    // give state 3 and a GPS send request for the track.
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
                // Device type 0 receives the computed state; type 1 always gets 4, although a GPS
                // send may already have been requested above; any other type sends no header.
                if (mTrack.getdeviceType() == 0) {
                    mView.callBackRunningData(JsDataConverter.convertRunBaseInfo(mTrack), 9, pullDataState);
                } else if (mTrack.getdeviceType() == 1) {
                    mView.callBackRunningData(JsDataConverter.convertRunBaseInfo(mTrack), 9, 4);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        BleWalkController.Instance.setBlePullCallback(null);
        BleWalkController.Instance.setDetailCallBack(null);
        // After this, getView and getModel return null, so no presenter call should follow
        // destroy.
        mView = null;
        mModel = null;
    }
}
