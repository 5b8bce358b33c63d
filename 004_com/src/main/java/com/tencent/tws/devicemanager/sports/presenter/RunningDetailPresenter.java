/*
 * Presents a running track's details with a running model, sending header JSON straight to the
 * view rather than through a posted runnable. Only the sport controller's detail callback is
 * registered, and destroy clears it. onDisplay always sends the header, then fetches from the
 * server when the end time is not positive, or loads the heart five, speed, heart and step charts
 * otherwise.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.sports.BleSportController;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.JSONUtils;
import com.tencent.tws.devicemanager.sports.model.RunningDetailModel;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;

import org.json.JSONObject;

import tws.component.log.TwsLog;

public class RunningDetailPresenter extends BaseSportDetailPresenter<LocalRunningTrack> {
    private final String TAG = "RunningDetailPresenter";

    private SportDetailView mView;
    private RunningDetailModel mModel;

    public RunningDetailPresenter(SportDetailView view) {
        mView = view;
        mModel = new RunningDetailModel();
        BleSportController.Instance.setDetailCallBack(this);
    }

    @Override
    protected SportDetailView getView() {
        return mView;
    }

    @Override
    protected SportDetailModel<LocalRunningTrack> getModel() {
        return mModel;
    }

    protected void onDisplay(){

        loadTrackInfo();
        // Only the end time is tested here; unlike the other presenters, local detail flags are
        // not consulted.
        if (mTrack.getEndTime() <= 0) {
            loadTrackDetailFromServer();
        } else {
            loadHeartFiveChart();
            loadRealTimeSpeedChart();
            loadRealTimeHeartChart();
            loadRealTimeStepChart();
        }
    }

    @Override
    protected void onMore() {

    }

    @Override
    protected void onShare() {

    }

    // 加载头部数据
    private void loadTrackInfo() {
        try {
            // Any exception from building or sending the JSON is caught and logged, so the chart
            // loading in onDisplay still runs; a null JSON object sends nothing.
            JSONObject jsonObject = JSONUtils.getRunningJsonData(mTrack);
            if (jsonObject != null) {
                String object = jsonObject.toString();
                // Sent with the indoor running define as the second argument and a fixed pull
                // state of 1.
                mView.callBackRunningData(object, CommonDefine.RUNNING_INDOOR, 1);
            }
        } catch (Exception e) {
            TwsLog.e(TAG, "loadPaceData :" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void share() {
        // share and more are overridden directly in this class, while the onShare and onMore hooks
        // stay empty.
        String shareImgPath = mView.takeScreenShot();
        mView.startShare(shareImgPath);
    }

    @Override
    public void more() {
        mView.showDeleteDialog();
    }

    @Override
    public void destroy() {
        super.destroy();
        BleSportController.Instance.setDetailCallBack(null);
    }
}
