/*
 * Presents a free-training track's details: base info and the heart five chart are always loaded,
 * then either server detail or the real-time heart chart. The constructor registers with the
 * free-training controller's detail and BLE-pull callbacks. destroy clears both and drops the view
 * and model references, so the presenter must not be used afterwards.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.sports.BleFreeTrainController;
import com.tencent.tws.devicemanager.js.JsDataConverter;
import com.tencent.tws.devicemanager.sports.model.FreeTrainDetailModel;
import com.tencent.tws.devicemanager.sports.model.FreeTrainDetailModelImpl;
import com.tencent.tws.devicemanager.sports.model.SportDetailDataExistFlag;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.view.FreeTrainDetailView;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;

public class FreeTrainDetailPresenterImpl extends BaseSportDetailPresenter<FreeTrainningTrack> implements FreeTrainDetailPresenter {

    private FreeTrainDetailView mView;
    private FreeTrainDetailModel mModel;

    public FreeTrainDetailPresenterImpl(FreeTrainDetailView view) {
        this.mView = view;
        mModel = new FreeTrainDetailModelImpl();
        BleFreeTrainController.Instance.setDetailCallBack(this);
        BleFreeTrainController.Instance.setBlePullCallback(this);

    }

    @Override
    protected SportDetailView getView() {
        return mView;
    }

    @Override
    protected SportDetailModel<FreeTrainningTrack> getModel() {
        return mModel;
    }

    @Override
    protected void onDisplay() {
        // Header data and the heart five chart are requested before the local-or-server decision,
        // so they are loaded even while detail is fetched.
        showSportBaseInfo();
        loadHeartFiveChart();
        if (mTrack.getEndTime() <= 0 && !isLocalHaveDetailData()) { // 本地没有，需要从服务器请求
            loadTrackDetailFromServer();
        } else {
            loadRealTimeHeartChart();
        }
    }

    @Override
    protected boolean isLocalHaveDetailData() {
        // Real-time heart rate is the only detail flag checked for free training.
        return SportDetailDataExistFlag.hasRealTimeHeart(getDetailDataExistFlag());
    }

    // 加载头部数据
    private void showSportBaseInfo() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Sent with 8 as the second argument and a fixed pull state of 0, since no network
                // or GPS check is made here.
                mView.callBackRunningData(JsDataConverter.convertFreeTrainBaseInfo(mTrack), 8, 0);
            }
        });
    }

    @Override
    protected void onMore() {
        mView.showDeleteDialog();
    }

    @Override
    protected void onShare() {
        String shareImgPath = mView.takeScreenShot();
        mView.startShare(shareImgPath);
    }

    @Override
    public void destroy() {
        super.destroy();
        BleFreeTrainController.Instance.setBlePullCallback(null);
        BleFreeTrainController.Instance.setDetailCallBack(null);
        // After this, getView and getModel return null, so destroy has to be the last call.
        mView = null;
        mModel = null;
    }
}
