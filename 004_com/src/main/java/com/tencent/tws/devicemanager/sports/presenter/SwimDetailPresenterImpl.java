/*
 * Presents a swim track: base info is posted to the view, then swim-stroke detail is either loaded
 * from the model on an AsyncTask or requested from the server. The constructor registers the swim
 * controller's detail callback, and destroy clears it. The nested task reaches the presenter only
 * through getPresenter, so a null presenter stops both the query and the view update.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import android.os.AsyncTask;

import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.tencent.tws.devicemanager.js.JsDataConverter;
import com.tencent.tws.devicemanager.sports.model.SportDetailDataExistFlag;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.model.SwimDetailModel;
import com.tencent.tws.devicemanager.sports.model.SwimDetailModelImpl;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;
import com.tencent.tws.devicemanager.sports.view.SwimDetailView;

import java.util.List;

public class SwimDetailPresenterImpl extends BaseSportDetailPresenter<LocalSwimTrack> implements SwimDetailPresenter {

    private SwimDetailView mView;
    private SwimDetailModel mModel;
    /**
     * Holds the latest stroke task so it can be passed to cancelTask before a new one starts.
     */
    private AsyncTask swimStrokeDetailTask;

    public SwimDetailPresenterImpl(SwimDetailView view) {
        mView = view;
        mModel = new SwimDetailModelImpl();
        BleSwimController.Instance.setDetailCallBack(this);
    }

    @Override
    protected SportDetailView getView() {
        return mView;
    }

    @Override
    protected SportDetailModel<LocalSwimTrack> getModel() {
        return mModel;
    }

    @Override
    protected void onDisplay() {
        loadBaseInfo();
        // Server fetch happens only when the end time is not positive and no swim-stroke flag is
        // set.
        if (mTrack.getEndTime() <= 0 && !isLocalHaveDetailData()) {
            loadTrackDetailFromServer();
        } else {
            loadSwimStrokeDetail();
        }
    }

    @Override
    protected boolean isLocalHaveDetailData() {
        // 判断是否有游姿数据
        return SportDetailDataExistFlag.hasSwimStroke(getDetailDataExistFlag());
    }

    @Override
    protected void onMore() {
        mView.showDeleteDialog();
    }

    @Override
    protected void onShare() {
        // Sharing passes null instead of a screenshot path.
        mView.startShare(null);
    }

    @Override
    public void destroy() {
        super.destroy();
        BleSwimController.Instance.setDetailCallBack(null);
    }


    private void loadBaseInfo() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // 7 is the swim presenter's second argument, with the pull state fixed at 0.
                mView.callBackRunningData(JsDataConverter.convertSwimBaseInfo(mTrack), 7, 0);
            }
        });
    }

    // ########################################## 加载游姿
    private void loadSwimStrokeDetail() {
        // Calling this twice hands the first task to cancelTask, so the field always refers to the
        // newest task.
        cancelTask(swimStrokeDetailTask);
        swimStrokeDetailTask = new SwimStrokeDetailTask(this).execute();
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer presenter and reaches it
     * only through the presenter given to BaseTask.
     */
    private static class SwimStrokeDetailTask extends BaseTask<LocalSwimTrack, Void, Void, List<LocalSwimWayPoint>> {

        SwimStrokeDetailTask(BaseSportDetailPresenter<LocalSwimTrack> presenter) {
            super(presenter);
        }

        @Override
        protected List<LocalSwimWayPoint> doInBackground(Void... params) {
            BaseSportDetailPresenter<LocalSwimTrack> presenter = getPresenter();
            if (presenter == null) return null;
            SwimDetailModel model = (SwimDetailModel) presenter.getModel();
            return model.getSwimStrokeDetail(presenter.getView().getTrackId());
        }

        @Override
        protected void onPostExecute(List<LocalSwimWayPoint> data) {
            super.onPostExecute(data);
            BaseSportDetailPresenter<LocalSwimTrack> presenter = getPresenter();
            if (presenter != null) {
                presenter.getView().callBackSetSwimmingInfo(JsDataConverter.convertSwimStrokeDetail(data));
            }
        }
    }

}
