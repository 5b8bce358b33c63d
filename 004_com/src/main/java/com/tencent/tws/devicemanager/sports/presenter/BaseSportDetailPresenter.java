/*
 * Drives a sport-track detail screen: it loads a track and its chart data on AsyncTask worker
 * threads and hands the converted strings to the view's chart callbacks on the main thread. Each
 * kind of load has its own task field, and starting a load first cancels the previous task of that
 * kind. Tasks reach the presenter only through a weak reference and re-check presenter and view
 * before delivering. Device callbacks for heart, steps, speed and GPS are filtered by the page's
 * track id and posted to mHandler to reload the matching chart. destroy cancels every task, drops
 * pending posts and clears the handler.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;

import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sports.BleSportController;
import com.tencent.running.utils.AppSpUtils;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.JSONUtils;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.js.JsDataConverter;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.model.SportDetailModel;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tws.component.log.TwsLog;

/**
 * T fixes the concrete track type that the model, the tasks and the getTrack/setTrack pair share.
 */
public abstract class BaseSportDetailPresenter<T extends SportTrack> implements SportDetailPresenter<T>, IDetailCallBack, IRemotePullData {

    private static final String TAG = "BaseSportDetailPresenter";

    /**
     * Filled by LoadKmSpeedTask from its worker thread and read by loadKmSpeedList; until that
     * task has run it is null and loadKmSpeedList only logs.
     */
    private LocalKmSpeed mLocalKmSpeed;
    /**
     * Bit flags read from the model by LoadTrackTask (logged in binary); stays 0 until the first
     * loadData finishes its background step.
     */
    private int mDetailDataExistFlag = 0;
    /**
     * Posts run on the looper of the thread that built the presenter; destroy sets it to null.
     */
    protected Handler mHandler;
    /**
     * Null until LoadTrackTask delivers, and set back to null if a load returns no track, so
     * share, more and deleteTrackData check it.
     */
    protected T mTrack;
    /**
     * One slot per kind of task, so a new request of a kind cancels the one still running;
     * cancelled tasks never reach onPostExecute.
     */
    private AsyncTask loadTrackTask,
            deleteTask, gpsTask, loadTrackDetailFromServerTask, realTimeSpeedTask,
            realTimeKmPerHourTask, realTimeStepTask, realHeartTask, kmSpeedTask;

    @MainThread
    public BaseSportDetailPresenter() {
        TwsLog.d(TAG, "constructor BaseSportDetailPresenter");
        // new Handler() binds to the current thread's Looper, so construction must happen on a
        // looper thread (the main thread here).
        mHandler = new Handler();
    }

    @MainThread
    protected abstract void onDisplay();

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    protected abstract SportDetailModel<T> getModel();

    protected abstract SportDetailView getView();

    /**
     * Default answer is true; subclasses may override it.
     */
    protected boolean isLocalHaveDetailData() {
        return true;
    }

    @Override
    public void loadData() {
        TwsLog.d(TAG, "loadData trackId:" + getView().getTrackId());
        // Cancelling first means only the newest load can call setTrack and onDisplay, because
        // AsyncTask skips onPostExecute for a cancelled task.
        cancelTask(loadTrackTask);
        loadTrackTask = new LoadTrackTask<>(this).execute();
    }

    @Override
    @CallSuper
    public void webReadyDisplay(int id) {
        TwsLog.d(TAG, "webReadyDisplay " + id + " track:" + mTrack);
        // Id 1 is the detail page becoming ready; if the track is not loaded yet, LoadTrackTask
        // calls onDisplay itself when it ends, so whichever of the two finishes last triggers the
        // display.
        switch (id) {
            case 1:
                if (isDetailPage(getView().getCurrentWebId()) && mTrack != null) {
                    onDisplay();
                }
                break;
            case 4:
                // Id 4 uses the km speed data cached by an earlier LoadKmSpeedTask.
                loadKmSpeedList();
                break;
            default:
                break;
        }
    }

    // Web page ids 1, 2 and 3 are the detail pages
    private boolean isDetailPage(int id) {
        return id == 1 || id == 2 || id == 3;
    }

    @Override
    public final T getTrack() {
        return mTrack;
    }

    @Override
    public final void setTrack(T track) {
        this.mTrack = track;
    }

    public void setLocalKmSpeed(LocalKmSpeed localKmSpeed) {
        mLocalKmSpeed = localKmSpeed;
    }

    public final int getDetailDataExistFlag() {
        return mDetailDataExistFlag;
    }

    public final void setDetailDataExistFlag(int detailDataExistFlag) {
        mDetailDataExistFlag = detailDataExistFlag;
    }

    @Override
    public void deleteTrackData() {
        TwsLog.d(TAG, "deleteTrackData");
        // DeleteTrackTask passes the current track to the model, so no delete is started without
        // one.
        if (mTrack != null) {
            cancelTask(deleteTask);
            deleteTask = new DeleteTrackTask<>(this).execute();
        } else {
            TwsLog.d(TAG, "current Track is null");
        }
    }

    @Override
    public void onfreshDetail(int trackId, int sportType, int status) {
        TwsLog.d(TAG, "onfreshDetail data. trackId:" + trackId + " ,  current page trackId:" + getView().getTrackId());
        // Reloads only for the track this page shows and only for status 0; sportType is not used.
        if (trackId == getView().getTrackId()) {
            if (status == 0) {
                loadData();
            }
        }
    }

    @Override
    public void destroy() {
        TwsLog.d(TAG, "destroy");
        // Cancelling every task before clearing the handler stops their onPostExecute from
        // reaching the view after the screen is gone.
        cancelTask(loadTrackTask);
        cancelTask(loadTrackDetailFromServerTask);
        cancelTask(deleteTask);
        cancelTask(realTimeSpeedTask);
        cancelTask(realTimeKmPerHourTask);
        cancelTask(realTimeStepTask);
        cancelTask(realHeartTask);
        cancelTask(gpsTask);
        cancelTask(kmSpeedTask);
        // Passing null removes all pending runnables and messages, so posted chart reloads never
        // run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void webMapReady() {
        TwsLog.d(TAG, "webMapReady");
        loadGpsChart();
    }

    @Override
    public void loadGpsChart() {
        TwsLog.d(TAG, "loadGpsChart map ready status:" + getView().isMapReady());
        // GPS is only drawn on a ready map; webMapReady calls this again once the map is ready, so
        // the map and the request can come in either order.
        if (getView().isMapReady()) {
            cancelTask(gpsTask);
            gpsTask = new LoadGpsTask<>(this).execute();
        }
    }

    @Override
    public void loadTrackDetailFromServer() {
        TwsLog.d(TAG, "loadTrackDetailFromServer");
        cancelTask(loadTrackDetailFromServerTask);
        loadTrackDetailFromServerTask = new LoadTrackDetailFromServer<>(this).execute();
    }

    @Override
    @MainThread
    public void loadRealTimeSpeedChart() {
        cancelTask(realTimeSpeedTask);
        realTimeSpeedTask = new LoadRealTimeSpeedTask<>(this).execute();
    }

    @Override
    @MainThread
    public void loadKmSpeedChart() {
        cancelTask(kmSpeedTask);
        // Needs a loaded mTrack; the distance is read here on the main thread and reaches the task
        // as params[0], truncated to a long.
        kmSpeedTask = new LoadKmSpeedTask<>(this).execute((long) mTrack.getDistance());
    }

    @Override
    @MainThread
    public void loadRealTimeKmPerHourChart() {
        cancelTask(realTimeKmPerHourTask);
        realTimeKmPerHourTask = new LoadRealTimeKmPerHourTask<>(this).execute();
    }

    @Override
    public void loadSpeedPerKmChart() {

    }

    @Override
    @MainThread
    public void loadRealTimeHeartChart() {
        TwsLog.d(TAG, "loadRealTimeHeartChart");
        cancelTask(realHeartTask);
        realHeartTask = new LoadRealTimeHeartTask<>(this).execute();
    }

    @Override
    @MainThread
    public void loadRealTimeStepChart() {
        TwsLog.d(TAG, "loadRealTimeStepChart");
        cancelTask(realTimeStepTask);
        realTimeStepTask = new LoadRealTimeStepTask<>(this).execute();
    }

    @Override
    public void loadKmSpeedList() {
        // Both inputs must be present: mLocalKmSpeed from LoadKmSpeedTask and mTrack from
        // LoadTrackTask; the conversion runs on the caller's thread and only the view callback is
        // posted.
        if (mLocalKmSpeed != null && mTrack != null) {
            final String data = JsDataConverter.convertKmSpeedList(mLocalKmSpeed, mTrack.getDistance());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getView().callBackOtherData(data);
                }
            });
        } else {
            TwsLog.d(TAG, "mLocalKmSpeed or mTrack is null");
        }
    }

    @Override
    public void loadHeartFiveChart() {
        // Needs a loaded mTrack; the runnable reads mTrack again when it runs, not when it is
        // posted.
        TwsLog.d(TAG, "loadHeartFiveChart " + mTrack.getHeartFiveSection());
        if (getView() != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getView().callBackHeartBarChart(JsDataConverter.convertHeartRateFiveSection(mTrack.getHeartFiveSection()));
                }
            });
        } else {
            TwsLog.d(TAG, "view or handler is null. maybe destroy");
        }
    }

    @Override
    public void loadMapNameHideStatus() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The view takes the map-name hide setting as 1 for hidden and 0 otherwise.
                int i = AppSpUtils.getMapHideValue() ? 1 : 0;
                TwsLog.d(TAG, "loadMapNameHideStatus " + i);
                getView().callBackChangeMapType(i);
            }
        });
    }

    /**
     * Null and already cancelled tasks are skipped; cancel(true) may interrupt a running worker,
     * and a finished task simply ignores the call.
     */
    protected void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    @Override
    public void share() {
        TwsLog.d(TAG, "share");
        if (mTrack == null) {
            TwsLog.d(TAG, "share failed,current Track is null");
        } else {
            // Subclass hooks run only with a loaded track, so onShare and onMore may assume mTrack
            // is non-null.
            onShare();
        }
    }

    @MainThread
    protected abstract void onShare();

    @Override
    public void more() {
        TwsLog.d(TAG, "more");
        if (mTrack == null) {
            TwsLog.d(TAG, "show more menu , current Track is null");
        } else {
            onMore();
        }
    }

    @MainThread
    protected abstract void onMore();

    /**
     * Same condition that gates onDisplay: a detail page (ids 1 to 3) is showing and the track is
     * loaded.
     */
    private boolean canLoadDetail() {
        return isDetailPage(getView().getCurrentWebId()) && getTrack() != null;
    }

    @Override
    public void onGpsCallback(int trackId) {
        TwsLog.d(TAG, "onGpsCallback trackId:" + trackId + " ,  current page trackId:" + getView().getTrackId());
        if (trackId == getView().getTrackId()) {
            // Posting moves the full reload onto the handler's thread, where loadData starts a new
            // LoadTrackTask.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    }

    @Override
    public void onRealHeartCallback(LocalRealHeart heart) {
        TwsLog.d(TAG, "onRealHeartCallback trackId:" + (heart != null ? heart.getTrackid() : -1) + " ,  current page trackId:" + getView().getTrackId());
        // A live sample is acted on only when details can show and the sample is non-null and
        // belongs to this page's track; the posted reload re-reads the data from the model rather
        // than using this sample.
        if (canLoadDetail() && heart != null && heart.getTrackid() == getView().getTrackId()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadRealTimeHeartChart();
                }
            });
        }
    }

    @Override
    public void onStepRateCallback(LocalSteps steps) {
        TwsLog.d(TAG, "onStepRateCallback trackId:" + (steps != null ? steps.getTrackid() : -1) + " ,  current page trackId:" + getView().getTrackId());
        // Same filter as the heart callback; the reload draws the step chart.
        if (canLoadDetail() && steps != null && steps.getTrackid() == getView().getTrackId()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadRealTimeStepChart();
                }
            });
        }
    }

    @Override
    public void onInSpeedCallback(LocalRealInspeed inspeed) {
        TwsLog.d(TAG, "onInSpeedCallback trackId:" + (inspeed != null ? inspeed.getTrackid() : -1) + " ,  current page trackId:" + getView().getTrackId());
        // Same filter; the reload goes through LoadRealTimeSpeedTask, not
        // LoadRealTimeKmPerHourTask.
        if (canLoadDetail() && inspeed != null && inspeed.getTrackid() == getView().getTrackId()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadRealTimeSpeedChart();
                }
            });
        }
    }

    /**
     * Reads the stored real-time heart data of the page's track, converts it on the worker thread
     * and feeds the heart line chart.
     */
    private static class LoadRealTimeHeartTask<T extends SportTrack> extends BaseTask<T, Void, Void, String> {

        LoadRealTimeHeartTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getModel() != null) {
                final LocalRealHeart realHeart = presenter.getModel().getLocalRealTimeHeart(presenter.getView().getTrackId());
                data = JsDataConverter.convertRealTimeHeart(realHeart);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackHeartLineChart(data);
            }
        }

    }

    /**
     * Reads the stored GPS waypoints of the page's track and sends the converted points to the map
     * through callBackSetRunningPoint.
     */
    private static class LoadGpsTask<T extends SportTrack> extends BaseTask<T, Void, Void, String> {

        LoadGpsTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getView() != null) {
                List<LocalWayPoint> gpsList = presenter.getModel().getLocalGps(presenter.getView().getTrackId());
                data = JsDataConverter.convertGps(gpsList);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackSetRunningPoint(data);
            }
        }
    }

    /**
     * Real-time step data is delivered to the pace line chart callback.
     */
    private static class LoadRealTimeStepTask<T extends SportTrack> extends BaseTask<T, Void, Void, String> {

        LoadRealTimeStepTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getModel() != null) {
                LocalSteps localSteps = presenter.getModel().getLocalRealTimeStep(presenter.getView().getTrackId());
                data = JsDataConverter.convertRealTimeSteps(localSteps);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackPaceLineChart(data);
            }
        }
    }

    /**
     * Reads the current live speed from BleSportController and converts it as km per hour;
     * LoadRealTimeSpeedTask feeds the same chart callback from its own slot, so neither cancels
     * the other and the view gets whichever result is posted last.
     */
    private static class LoadRealTimeKmPerHourTask<T extends SportTrack> extends BaseTask<T, Void, Void, String> {

        LoadRealTimeKmPerHourTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getModel() != null) {
                LocalRealInspeed dataInspeed = BleSportController.Instance.getCurrentRealInspeed(presenter.getView().getTrackId());
                data = JsDataConverter.convertkmPerHour(dataInspeed);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackKilometreLineChart(s);
            }
        }
    }

    /**
     * The only task with an input: params[0] is the track distance passed by loadKmSpeedChart.
     */
    private static class LoadKmSpeedTask<T extends SportTrack> extends BaseTask<T, Long, Void, String> {

        LoadKmSpeedTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Long... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getModel() != null) {
                final LocalKmSpeed localKmSpeed = presenter.getModel().getLocalKmSpeed(presenter.getView().getTrackId());
                // Caches the model's km speed in the presenter so a later webReadyDisplay(4) can
                // build the km speed list without another model read.
                getPresenter().setLocalKmSpeed(localKmSpeed);
                data = JsDataConverter.convertKmSpeed(localKmSpeed, params[0]);
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackKilometreBarChart(s);
            }
        }
    }

    /**
     * Sends the raw live speed samples to the line chart; a null reading or a null sample array
     * leaves data null, and that null is still passed to the view.
     */
    private static class LoadRealTimeSpeedTask<T extends SportTrack> extends BaseTask<T, Void, Void, String> {

        LoadRealTimeSpeedTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected String doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            String data = null;
            if (presenter != null && presenter.getModel() != null) {
                LocalRealInspeed dataInspeed = BleSportController.Instance.getCurrentRealInspeed(presenter.getView().getTrackId());
                if (dataInspeed != null && dataInspeed.getDataArray() != null) {
                    TwsLog.d(TAG, "read real time speed success. size " + dataInspeed.getDataArray().length);
                    int[] ds = dataInspeed.getDataArray();
                    // The int samples are boxed into a list because JSONUtils.getRealSpeedStr
                    // takes an ArrayList of Integer.
                    ArrayList<Integer> dataArrayList = new ArrayList<>();
                    for (int d : ds) {
                        dataArrayList.add(d);
                    }
                    data = JSONUtils.getRealSpeedStr(dataArrayList);
                } else {
                    TwsLog.d(TAG, "read real time speed is empty");
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                presenter.getView().callBackKilometreLineChart(s);
            }
        }
    }

    /**
     * Asks the model to fetch the current track's details from the server; there is no
     * onPostExecute, so this task hands nothing to the view.
     */
    private static class LoadTrackDetailFromServer<T extends SportTrack> extends BaseTask<T, Void, Void, Void> {


        LoadTrackDetailFromServer(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected Void doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getModel() != null) {
                TwsLog.d(TAG, "LoadTrackDetailFromServer");
                presenter.getModel().getTrackDetailFromServer(presenter.getTrack());
            }
            return null;
        }
    }

    private static class DeleteTrackTask<T extends SportTrack> extends BaseTask<T, Void, Void, Boolean> {

        DeleteTrackTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            // Yields null when the presenter or model is gone; onPostExecute unboxes the result
            // only after it finds the presenter and view still present.
            return presenter != null && presenter.getModel() != null ? presenter.getModel().deleteTrack(presenter.getView().getTrackId(), presenter.getTrack()) : null;
        }

        @Override
        protected void onPostExecute(Boolean isDelete) {
            super.onPostExecute(isDelete);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                // On success a toast is shown and the screen is finished; on failure only the
                // toast is shown and the screen stays open.
                if (isDelete) {
                    Toast.makeText(GlobelDef.getInstance().getContext(), R.string.delete_record_success, 0).show();
                    presenter.getView().finishActivity();
                } else {
                    Toast.makeText(GlobelDef.getInstance().getContext(), R.string.delete_record_failed, 0).show();
                }
            }


        }
    }

    private static class LoadTrackTask<T extends SportTrack> extends BaseTask<T, Void, Void, T> {


        LoadTrackTask(BaseSportDetailPresenter<T> presenter) {
            super(presenter);
        }

        @Override
        protected T doInBackground(Void... params) {
            BaseSportDetailPresenter<T> presenter = getPresenter();
            SportTrack track = null;
            if (presenter != null && presenter.getModel() != null) {
                // The exist flag is stored before the track is read; both lookups use the track id
                // held by the view.
                int detailDataExistFlag = presenter.getModel().getDetailDataExistFlag(presenter.getView().getTrackId());
                TwsLog.d(TAG, "getDetailDataExistFlag :" + Integer.toBinaryString(detailDataExistFlag));
                presenter.setDetailDataExistFlag(detailDataExistFlag);
                track = presenter.getModel().getTrack(presenter.getView().getTrackId());
            }
            // Unchecked cast: the model returns a SportTrack and the task assumes it is the
            // presenter's T.
            return (T) track;
        }

        @Override
        protected void onPostExecute(T track) {
            super.onPostExecute(track);
            BaseSportDetailPresenter<T> presenter = getPresenter();
            if (presenter != null && presenter.getView() != null) {
                TwsLog.d(TAG, "load track success." + track + " isWebDetailReady:" + presenter.isDetailPage(presenter.getView().getCurrentWebId()));
                // Stored even when null, so a failed load clears the previous track and blocks
                // onDisplay, share, more and delete.
                presenter.setTrack(track);
                // Display needs both a detail page and a track; if the page is not ready yet,
                // webReadyDisplay(1) displays later.
                if (presenter.isDetailPage(presenter.getView().getCurrentWebId()) && presenter.getTrack() != null) {
                    presenter.onDisplay();
                }
            }

        }
    }

    /**
     * Holding the presenter weakly lets a running task outlive the screen without keeping the
     * presenter and its view alive; once collected, getPresenter returns null and each task skips
     * its work or delivery.
     */
    protected static abstract class BaseTask<T extends SportTrack, Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
        private final WeakReference<BaseSportDetailPresenter<T>> weakPresenter;

        BaseTask(BaseSportDetailPresenter<T> presenter) {
            weakPresenter = new WeakReference<>(presenter);
        }

        BaseSportDetailPresenter<T> getPresenter() {
            return weakPresenter.get();
        }
    }
}
