/*
 * History list of sport records. The activity registers with the shared SportController for
 * message callbacks, requests track data on every resume, and updates its load-more list from the
 * callback codes. New items are appended and empty state is shown, while some codes trigger
 * another pull or the next page load. Clicking a non-title row chooses a detail screen by track
 * type. A Handler on the main thread tells the list that a load has finished.
 */
package com.tencent.tws.devicemanager.sports;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.assistant.widget.AdapterView;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.adapter.HistoryTrackAdapter;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.devicemanager.sports.view.LoadMoreListView;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * 历史记录
 */

public class HistoryTrackActivity extends TwsActivity implements IMessageCallback, AdapterView.OnItemClickListener,
        LoadMoreListView.onTaishanListener{
    private final String TAG = "HistoryTrackActivity";

    private LoadMoreListView mListView;
    private HistoryTrackAdapter mAdapter;
    private SportController mController;
    private TextView mTextView;
    private ImageView mImageView;
    /**
     * This is set right before each query so the arrival of the track data can log how long the
     * pull took.
     */
    private long startPullTrackTime;
    private TextView mActionTextView;

    private final int MESSAGE_TEXT_COMPLETE = 1;

    /**
     * The handler is built on the creating thread, so loadMoreComplete runs there even when a
     * callback signals completion. Returning false leaves the message to default handling too.
     */
    private Handler mHandler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MESSAGE_TEXT_COMPLETE:
                    mListView.loadMoreComplete();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_hype);
        initActionBar();
        mController = SportController.getInstance();
        // The callback registration pairs with the unregister in onDestroy. Without it, the
        // singleton would keep calling this finished activity.
        mController.registerMessageCallback(this);
        initViews();
    }

    private void initActionBar() {
        // The title view is fetched once so its text size can be set in pixels from the dimension
        // resource.
        mActionTextView = getTwsActionBar().getTitleView(false);
        getTwsActionBar().setTitle(getResources().getString(R.string.track_history));
        mActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.history_font_size));
    }

    private void initViews() {
        mListView = (LoadMoreListView) findViewById(R.id.running_record_listview);
        mListView.setonTaishanListener(this);
        mAdapter = new HistoryTrackAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(this);
        mTextView = (TextView) findViewById(R.id.history_tv_empty);
        mImageView = (ImageView)findViewById(R.id.history_iv_empty);
    }

    /**
     * The stored user id wins. The controller's current user is used only when the stored one is
     * null or empty. Nothing is queried when the controller is missing.
     */
    private void startPullTrack() {
        if (mController != null) {
            String userID = SharePreferenceUtils.getTrackUserId(getApplicationContext());
            if(TextUtils.isEmpty(userID)){
                userID = mController.getCurrentUserID();
            }
            TwsLog.d(TAG, "userID:" + userID);
            startPullTrackTime = System.currentTimeMillis();
            mController.queryTrackData(userID, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks are pulled again on every resume, so returning from a detail screen refreshes the
        // list. Medal image downloads are paused while this screen is shown.
        startPullTrack();
        MedalPuller.getInstance().pauseDownloadMedalImage();
    }

    @Override
    public void onHandlerCallback(int what, Object obj, int error) {
        switch (what) {
            // track data loaded
            case 4:
                // The payload is cast without a check, so code 4 must always carry a list of
                // TrackSingleItem. The items are appended, not replacing the current ones.
                ArrayList<TrackSingleItem> mList = (ArrayList<TrackSingleItem>) obj;
                TwsLog.d(TAG, "MESSAGE_TRACK_DATA:" + mList.size());
                long duration = System.currentTimeMillis() - startPullTrackTime;
                TwsLog.d(TAG, "pullTrack Done:" + duration);
                mAdapter.addNewData(mList);
                mAdapter.notifyDataSetChanged();
                mImageView.setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
                // Finishing the load-more state goes through the handler rather than a direct
                // call.
                mHandler.sendEmptyMessage(MESSAGE_TEXT_COMPLETE);
                break;
            // no sport data
            case 9:
                // The adapter is cleared so old rows do not stay beside the empty-state image and
                // text.
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mTextView.setVisibility(View.VISIBLE);
                mImageView.setVisibility(View.VISIBLE);
                break;
            // Code 92 repeats the full pull, user id lookup included.
            case 92:
                startPullTrack();
                break;
            // Codes 83 and 84 both load the next page of data, the same as scrolling to the end.
            case 83:
                mController.loadData();
                break;
            case 84:
                mController.loadData();
                break;
            // Code 94 only ends the load-more indicator, without new data.
            case 94:
                mHandler.sendEmptyMessage(MESSAGE_TEXT_COMPLETE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mController != null) {
            mController.unregisterMessageCallback(this);
        }
    }

    /**
     * The list calls this when it is scrolled to the end, and the result comes back later through
     * onHandlerCallback.
     */
    @Override
    public void onLoadingMore() {
        QRomLog.d(TAG, "onLoadingMore");
        mController.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        TrackSingleItem data = mAdapter.getItem(position);
        // Title rows and null items do nothing when clicked.
        if (data != null && !data.isTitle()) {
            final int trackID = data.getTrackid();
            final String time = data.getCurrentTime();
            final String strDistance = data.getFirstData();
            final int indoor = data.getIsIndoor();
            TwsLog.d(TAG, "get indoor:" + indoor + ",strDistance:" + strDistance);
            // The statistic is posted to the handler so it runs after this click handler returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_7");
                }
            });
            int country = data.getIsInChia();
            TwsLog.d(TAG, "country:" + country);
            final int type = data.getType();
            final int typeName = data.getActionType();
            // Types 3 and 5 only show a toast. Type 4 opens the waypoint screen with gms set to 0
            // and distance, medal count and indoor flag. Any other type opens FitDataActivity with
            // the type name and time.
            if (type == 3) {
                Toast.makeText(getApplicationContext(), "not support timing", Toast.LENGTH_SHORT).show();
            } else if (type == 4) {
                Intent waypointIntent = new Intent(this, WayPointActivity.class);
                waypointIntent.putExtra("key_type", data.getType());
                waypointIntent.putExtra("gms", 0);
                waypointIntent.putExtra("trackid", trackID);
                waypointIntent.putExtra("distance", strDistance);
                waypointIntent.putExtra("medalCount", data.getMedalCount());
                waypointIntent.putExtra("indoor", indoor);
                startActivity(waypointIntent);
            } else if (type == 5) {
                Toast.makeText(getApplicationContext(), "to develop TRACK_REDUCE_RUN", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, FitDataActivity.class);
                intent.putExtra("key_type", data.getType());
                intent.putExtra("trackid", trackID);
                intent.putExtra("type_name", typeName);
                intent.putExtra("share_sport_time", time);
                startActivity(intent);
            }
        }
    }
}
