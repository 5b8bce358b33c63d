/*
 * Shows the band's home screen: a header with the connection state and the clock, and a list of
 * cells that open other activities. onCreateView builds the views, a main-thread handler and a
 * worker thread, and registers two broadcast receivers and the BandStateNotifier listener.
 * onDestroyView unregisters the receivers and the notifier and quits the worker thread. Connection
 * broadcasts and onResume feed changeConnectStatus, which stores the state in connectStatus and
 * redraws the header only when it changes. Retry taps go through tryToConnect, and
 * onConnectionLost uses the retry count and lostDialogShown to choose between a Bluetooth-reset
 * dialog and a tip activity.
 */
package com.alvalin.devicemanager.band.activity;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.devicemanager.band.activity.QQSportJumpActivity;
import com.alvalin.devicemanager.band.activity.TryConnectTipActivity;
import com.alvalin.devicemanager.band.activity.WxSportJumpActivity;
import com.alvalin.devicemanager.band.notify.BandStateNotifier;
import com.alvalin.devicemanager.band.notification.ui.NotificationManagerActivity;
import com.alvalin.devicemanager.common.SettingsManagerActivity;
import com.alvalin.devicemanager.common.alarm.AlarmActivity;
import com.alvalin.devicemanager.common.fragments.ContentListAdapter;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.TypefaceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

@SuppressLint("NewApi")
public class MyBandFragment extends Fragment  implements com.tencent.tws.devicemanager.sport.WXAndQQSportsContract.View,OnClickListener, ContentItem.OnCellClickListener{
    private static final String TAG =   "MyBandFragmentRevision" ;
    /**
     * Header states passed to changeConnectStatus; updateConnectStatus draws each one through its
     * switch.
     */
    private static final int STATUS_CONNECTED   =   1;
    private static final int STATUS_DISCONNECTED    =   2;
    private static final int STATUS_CONNECTING  =   3;
    private static final int STATUS_BLUETOOTH_OFF   =   4;
    /**
     * Shares the value 2 with STATUS_DISCONNECTED, so the not-connected case in onResume draws the
     * same disconnected layout with the try-again link.
     */
    private static final int STATUS_CONNECT_FAILED = 2;

    private static final int STATE_IDLE   =   1;
    private static final int STATE_LOADING  =   2;
    private static final int STATE_READY  =   3;
    /**
     * Starting value of connectStatus, so the first real status always differs from it and gets
     * drawn; the receiver also sends it for unmatched actions, which runs only the common reset
     * steps in updateConnectStatus.
     */
    private static final int STATUS_UNKNOWN =   -1;

    private LinearLayout itemLayout;
    private RelativeLayout bluetoothConnectLayout;
    private RelativeLayout watchInfoLayout;
    private ImageView watchImage;
    private ImageView redPointImage;
    private TextView timeText;
    private TextView connectingText;
    private TextView bluetoothStateText;
    private TextView tryAgainText;
    private DeviceConnectionReceiver connectionReceiver;
    private DeviceTimeChangeReceiver timeChangeReceiver;
    private ExecutorService executorService = Executors.newFixedThreadPool(3);
    private ArrayList<PluginDisplayInfo> cellItems=new ArrayList<PluginDisplayInfo>();

    private TwsLottieProgressDialog progressDialog;
    // Add Cells
    ArrayList<ContentItem> cellAdapters = new ArrayList<ContentItem>();
    /**
     * List view built from cellAdapters; refreshSettingStates calls refresh on it after changing a
     * cell's notify flag.
     */
    private ContentListAdapter      cellListView;

    private Resources               resources;
    /**
     * True between onResume and onPause (and cleared in onDestroyView); both receivers ignore
     * broadcasts while it is false, and onResume re-reads the real state instead.
     */
    private boolean isResumed=false;
    /**
     * Last status drawn; changeConnectStatus compares against it so repeated broadcasts with the
     * same status do not redraw the header.
     */
    private int connectStatus=STATUS_UNKNOWN;
    /**
     * Counts taps on try-again since the last successful connection; reset to 0 on the connected
     * broadcast and read by onConnectionLost.
     */
    private int connectRetryCount=0;
    /**
     * Set once the reset dialog or tip activity has been shown, so later losses do not open them
     * again until the next retry clears it.
     */
    private boolean lostDialogShown = false;

    private BluetoothAdapter bluetoothAdapter;
    private ImageView loadingStateImage;
    private ImageView syncFailStateImage;
    private String pendingText;
    private Animation connectAnimation;

    private LottieAnimationView connectingView;

    private ContentItem settingsItem;
    private ContentItem notificationItem;

    public MyBandFragment(){
    }

    /**
     * Copies the given display infos into cellItems; a null list throws from addAll.
     */
    public MyBandFragment(ArrayList<PluginDisplayInfo> infos){
        cellItems.addAll(infos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.e(TAG, "=========onCreateView=========");
        View view   =   inflater.inflate(R.layout.fragment_myband_revision, container, false);
        resources = getResources();
        // Resetting these here means a recreated view starts unresumed and with an unknown status,
        // so onResume always redraws the header.
        isResumed=false;
        connectStatus=STATUS_UNKNOWN;

        initViews(view);
        initHandler();
        initWorkThread();
        initExtras();

        getActivity().setTitle(R.string.main_management);
        
        // The adapter is fetched before the receivers are registered, because the connection
        // receiver and onResume call isEnabled on it.
        bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        
        // Receivers are nulled in onDestroyView, so a new view gets a fresh instance that is
        // registered once and unregistered once.
        if(connectionReceiver==null){
            connectionReceiver=new DeviceConnectionReceiver();
        }
        IntentFilter connectionIntentFilter=new IntentFilter();
        connectionIntentFilter.addAction("Action.Tws.device_connected");
        connectionIntentFilter.addAction("Action.Tws.device_active_disconnected");
        connectionIntentFilter.addAction("Action.Tws.device_passive_disconnected");
        connectionIntentFilter.addAction("Action.Tws.device_connect_fail");
        // Adapter on/off changes come through the same receiver as the device broadcasts, so all
        // of them end in changeConnectStatus.
        connectionIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(connectionReceiver,connectionIntentFilter);

        if(timeChangeReceiver==null){
            timeChangeReceiver=new DeviceTimeChangeReceiver();
        }
        IntentFilter changeIntentFilter=new IntentFilter();
        changeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        changeIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(timeChangeReceiver,changeIntentFilter);
        // Registers this fragment with the notifier singleton; onDestroyView unregisters it to
        // keep the pair balanced.
        BandStateNotifier.getInstance().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed   =   true;
        QRomLog.e(TAG, "=========onResume=========");
        getActivity().setTitle(R.string.main_management);
        // Broadcasts are ignored while paused, so the status is rebuilt here: Bluetooth off first,
        // then the device manager's connected flag, otherwise connected.
        int status = STATUS_CONNECTED;
        if(!bluetoothAdapter.isEnabled()){
            status = STATUS_BLUETOOTH_OFF;
        } else if(!BDeviceManager.getInstance().ismConnectStatus()){
            status = STATUS_CONNECT_FAILED;
        }
        // Refreshes the clock before the status change, then again inside updateConnectStatus if
        // the status becomes connected.
        refreshTimeText();
        changeConnectStatus(status);
        refreshSettingStates();
    }

    /**
     * The notification cell gets its red point when the notification service is stopped, and the
     * settings cell when an upgrade is pending. The list is refreshed only if either flag changed,
     * so a resume with no change does not redraw the list.
     */
    private void refreshSettingStates() {
        boolean notifyServiceStoped = NotificationUtils.isNotificationServerStopped();
        boolean showUpgradePoint = needsUpgradeRedPoint();

        if(notificationItem.isNotify() != notifyServiceStoped ||
                settingsItem.isNotify() != showUpgradePoint) {
            notificationItem.setNotify(notifyServiceStoped);
            settingsItem.setNotify(showUpgradePoint);
            this.cellListView.refresh();
        }
    }

    /**
     * True if either the ROM upgrade manager or the device-manager upgrade manager asks for a red
     * dot.
     */
    private boolean needsUpgradeRedPoint() {
        return RomUpgradeManager.getInstance().shouldShowRedDot() ||
                DMUpgradeWupManager.getInstance().shouldShowRedPoint();
    }

    private void initExtras(){
    }

    private Handler bluetoothHandler = null;
    /**
     * The handler is built with no Looper, so it runs on the thread that calls initHandler, here
     * the UI thread from onCreateView. Message 3 turns Bluetooth on only if it is off. The reset
     * dialog sends it 500 ms after disabling the adapter, and the open-Bluetooth link sends it at
     * once.
     */
    private void initHandler() {
        bluetoothHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                case 3:
                    if (bluetoothAdapter != null
                            && !bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.enable();
                    }
                    break;

                default:
                    break;
                }
                // Returning false lets Handler.handleMessage also run after the callback.
                return false;
            }
        });
    }
    private Handler workHandler;
    private HandlerThread   handlerThread;
    /**
     * Starts one background looper thread named after TAG and binds workHandler to it. The null
     * check keeps a second call from starting another thread, and onDestroyView quits the thread
     * and clears both fields.
     */
    private void initWorkThread(){
        if (handlerThread   ==  null){
            handlerThread   =   new HandlerThread(TAG) ;
            handlerThread.start();
            if (handlerThread.getLooper() != null){
                workHandler =   new Handler(handlerThread.getLooper());
            }
        }
    }

    private void initViews(View view) {
        itemLayout = (LinearLayout) view.findViewById(R.id.my_watch_revision_item_layout);
        watchInfoLayout = (RelativeLayout)view.findViewById(R.id.my_watch_revision_watch_info_layout);
        connectingView = (LottieAnimationView) view.findViewById(R.id.my_watch_revision_connecting_view);
        // With the action bar drawn over the content, the info block is pushed down by the action
        // bar height, plus the status bar height on a TwsActivity, so the header is not hidden
        // under it.
        if(getActivity().getWindow().hasFeature(android.view.Window.FEATURE_ACTION_BAR_OVERLAY)){
            int topPadding = (int) getResources().getDimension(R.dimen.tws_action_bar_height);
            if(getActivity() instanceof TwsActivity){
                topPadding+= TwsActivity.getStatusBarHeight();
            }

            watchInfoLayout.setPadding(0, topPadding, 0, 0);
        }
        watchImage = (ImageView) view.findViewById(R.id.my_watch_revision_watch_img);
        redPointImage = (ImageView) view.findViewById(R.id.my_watch_revision_redpoint_img);
        loadingStateImage = (ImageView) view.findViewById(R.id.my_watch_loading_state);
        syncFailStateImage = (ImageView) view.findViewById(R.id.my_watch_disconnect_syncfail_state);
        // The linear interpolator keeps the loading animation at constant speed instead of the
        // default ease in and out.
        connectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_bt_connect);
        LinearInterpolator lir = new LinearInterpolator();
        connectAnimation.setInterpolator(lir);
        // 顺次增加 notification manager
        // alarm manager,  healthkit manager
        // sport manager, settings manager

        Context context = view.getContext();
        Resources res =context.getResources();
		ContentItem alarmItem = null;
		ContentItem healthkitItem = null;
		ContentItem wxItem = null;
		ContentItem qqItem = null;

		// The same two variables are reassigned before each cell is built, so each block must set
		// both before creating its ContentItem.
		int iconid = -1, titleid = -1;

        // ========================================================================
		// alarm clock	
		iconid = R.drawable.home_item_alarms_selector;
		titleid = R.string.alarmTitle;

		alarmItem = new ContentItem();
		alarmItem.setIcon(res.getDrawable(iconid));
		alarmItem.setText(res.getString(titleid));
		alarmItem.setClassName(AlarmActivity.class.getName(), 2);
		
        // ========================================================================
		// notification manager
		iconid = R.drawable.home_item_notification_selector;
		titleid = R.string.band_home_notification;

		// Kept as a field so refreshSettingStates can toggle its red point on each resume.
		notificationItem = new ContentItem();
		notificationItem.setIcon(res.getDrawable(iconid));
		notificationItem.setText(res.getString(titleid));
		notificationItem.setClassName(NotificationManagerActivity.class.getName(), 2);
		
        // ========================================================================
		// healthkit
		iconid = R.drawable.home_item_healthkit_selector;
		titleid = R.string.healthkit_settings_title;

		healthkitItem = new ContentItem();
		healthkitItem.setIcon(res.getDrawable(iconid));
		healthkitItem.setText(res.getString(titleid));
		healthkitItem.setClassName(HealthkitSettingsActivity.class.getName(), 2);
		
		// ========================================================================
		// WeChat health
		iconid = R.drawable.home_item_wx_selector;
		titleid = R.string.sync_wechat_title;
		
		wxItem = new ContentItem();
		wxItem.setIcon(res.getDrawable(iconid));
		wxItem.setText(res.getString(titleid));
		wxItem.setClassName(WxSportJumpActivity.class.getName(), 6);
		// Only the wx cell reports clicks back to this fragment; onCellClick recognises it by its
		// title text.
		wxItem.setOnCellClickListener(this);
		
		
		// ========================================================================
		// QQ sports
		iconid = R.drawable.home_item_qq_selector;
		titleid = R.string.sync_qq_title;
		
		qqItem = new ContentItem();
		qqItem.setIcon(res.getDrawable(iconid));
		qqItem.setText(res.getString(titleid));
		qqItem.setClassName(QQSportJumpActivity.class.getName(), 2);

		// ========================================================================
		// settings manager
		iconid = R.drawable.home_item_settings_selector;
		titleid = R.string.settings;

		// Kept as a field and given its initial red point here; later changes come from
		// refreshSettingStates.
		settingsItem = new ContentItem();
		settingsItem.setIcon(res.getDrawable(iconid));
		settingsItem.setText(res.getString(titleid));
		settingsItem.setNotify(needsUpgradeRedPoint());
		settingsItem.setClassName(SettingsManagerActivity.class.getName(), 2);
		
		// Clearing first keeps the list from doubling if initViews runs again on a reused fragment
		// instance; the order added is the order shown.
		cellAdapters.clear();
		cellAdapters.add(notificationItem);
        cellAdapters.add(alarmItem);
        cellAdapters.add(healthkitItem);
        cellAdapters.add(wxItem);
        cellAdapters.add(qqItem);
		cellAdapters.add(settingsItem);
		
		// ========================================================================
        cellListView = new ContentListAdapter(getActivity(),
                cellAdapters);

        RelativeLayout.LayoutParams contentLayoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		itemLayout.addView(cellListView, contentLayoutParam);
        
        connectingText = (TextView)view.findViewById(R.id.my_watch_revision_connecting_or_sync_text);
        connectingText.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
        timeText = (TextView)view.findViewById(R.id.my_watch_revision_time_text);
        bluetoothConnectLayout = (RelativeLayout) view.findViewById(R.id.bluetooth_conenct_layout);
        bluetoothStateText = (TextView)view.findViewById(R.id.bluetooth_state);
        tryAgainText = (TextView)view.findViewById(R.id.try_again);
        // Underlines the try-again link; its text and click action are set per status in
        // updateConnectStatus.
        tryAgainText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void openNotificationManager() {
		startActivity(new Intent(getActivity(), NotificationManagerActivity.class));		
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QRomLog.d(TAG, "=========onDestroyView=========");
        isResumed   =   false;
        // Each unregister matches a register in onCreateView; the fields are nulled so the next
        // onCreateView creates new receivers.
        getActivity().unregisterReceiver(connectionReceiver);
        connectionReceiver  =   null;
        getActivity().unregisterReceiver(timeChangeReceiver);
        timeChangeReceiver  =   null;
        // Quitting the looper ends the worker thread; clearing the fields lets initWorkThread
        // start a new one for the next view.
        handlerThread.quit();
        handlerThread  =   null;
        workHandler =   null;
        BandStateNotifier.getInstance().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed   =   false;
        QRomLog.e(TAG, "=========onPause=========");
    }

    @Override
    public void onStart() {
        super.onStart();
        QRomLog.e(TAG, "=========onStart=========");
    }

    @Override
    public void onStop() {
        super.onStop();
        QRomLog.e(TAG, "=========onStop=========");
    }

    @Override
    public void onClick(View v) {
    }

    private BluetoothManager bluetoothManager;
    /**
     * Redraws the header for one status. It first resets the shared parts: the text is visible,
     * the Lottie animation is stopped and hidden, and the sync-fail image is hidden. The case then
     * shows its own views. It returns early with no adapter, leaving the header unchanged.
     */
    private void updateConnectStatus(int status) {
        QRomLog.e(TAG, "updateConnectStatus:" + status);
        if(bluetoothAdapter == null){
            QRomLog.e(TAG, "updateConnectStatus bluetoothAdapter == null");
            return;
        }
        connectingText.setVisibility(View.VISIBLE);
        connectingView.cancelAnimation();
        connectingView.setVisibility(View.GONE);
        syncFailStateImage.setVisibility(View.GONE);
        switch (status) {
        case STATUS_CONNECTED:
            bluetoothConnectLayout.setVisibility(View.GONE);
            connectingView.setVisibility(View.GONE);
            refreshTimeText();
            connectingText.setVisibility(View.VISIBLE);
            loadingStateImage.setBackgroundResource(R.drawable.band_bt_hlight);
            break;
        case STATUS_DISCONNECTED:
            bluetoothConnectLayout.setVisibility(View.VISIBLE);
            bluetoothStateText.setText(R.string.connecting_failed_title);
            tryAgainText.setText(R.string.connecting_try_again_title);
            // The listener is replaced on each disconnect, so the link always retries the
            // connection and moves the header to connecting.
            tryAgainText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryToConnect();
                    bluetoothConnectLayout.setVisibility(View.GONE);
                    // Set through changeConnectStatus rather than drawn directly, so connectStatus
                    // stays in step with what is shown.
                    changeConnectStatus(STATUS_CONNECTING);
                }
            });
            connectingText.setText("");
            connectingText.setBackgroundResource(R.drawable.ic_disconnect);
            connectingText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            loadingStateImage.setBackgroundResource(R.drawable.band_bt_dis);
            break;
        // The text is set and then hidden, leaving the looping band_connecting.json animation as
        // the only visible indicator in this state.
        case STATUS_CONNECTING:
            bluetoothConnectLayout.setVisibility(View.GONE);
            connectingText.setText(R.string.connecting_title);
            connectingText.setBackground(null);
            connectingText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            connectingText.setVisibility(View.GONE);
            connectingView.setVisibility(View.VISIBLE);
            connectingView.setAnimation("band_connecting.json");
            connectingView.loop(true);
            connectingView.playAnimation();
            break;
        case STATUS_BLUETOOTH_OFF:
            bluetoothConnectLayout.setVisibility(View.VISIBLE);
            bluetoothStateText.setText(R.string.bluetooth_not_open_title);
            tryAgainText.setText(R.string.open_bluetooth_title);
            connectingText.setText(R.string.connecting_title);
            connectingText.setBackground(null);
            connectingText.setVisibility(View.GONE);
            syncFailStateImage.setVisibility(View.VISIBLE);
            syncFailStateImage.setImageResource(R.drawable.ic_disconnect_new);
            timeText.setVisibility(View.GONE);
            loadingStateImage.setBackgroundResource(R.drawable.band_bt_dis);
            // In this state the same link turns Bluetooth on through message 3 instead of retrying
            // the device connection.
            tryAgainText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bluetoothHandler.sendEmptyMessage(3);
                    bluetoothConnectLayout.setVisibility(View.GONE);
                }
            });
            break;
        default:
            break;
        }
    }

    /**
     * Resets the device manager's connect count and starts a connection. It then bumps
     * connectRetryCount and clears lostDialogShown so the next loss can show the matching prompt:
     * first tap gives 1 (reset dialog), second gives 2 (tip activity).
     */
    private void tryToConnect(){
        BDeviceManager.getInstance().initConnectNum();
        BDeviceManager.getInstance().connect();
        QRomLog.d(TAG,"tryToConnect : " + connectRetryCount);
        connectRetryCount++;
        lostDialogShown = false;
    }
    /**
     * Draws only on an actual change. The info log carries a new RuntimeException so its stack
     * trace records which path asked for the change.
     */
    private void changeConnectStatus(int status){
        QRomLog.e(TAG, "=========changeConnectStatus=======stauts==" + status);
        QRomLog.e(TAG, "=========changeConnectStatus=======mConnectStatus==" + connectStatus);
        if(connectStatus != status ){
            QRomLog.i(TAG, "=========changeConnectStatus=========stauts : " + status, new RuntimeException());
            connectStatus   =   status;
            updateConnectStatus(status);
        }
    }

    @Override
    public void updateQQSportsState(int state) {
        TwsLog.d(TAG, "[updateQQSportsState] state=" + state);
    }

    @Override
    public void updateWXSportsState(int state) {
        TwsLog.d(TAG, "[updateWXSportsState] state=" + state);
        // State 1 shows the authorisation progress dialog; any other value dismisses it.
        if (state == 1) {
			showWxAuthProgress();
		} else {
			dismissWxAuthProgress();
		}
    }

    /**
     * The dialog is created once and reused, and show is skipped if it is already visible, so
     * repeated state-1 updates stack no dialogs.
     */
    private void showWxAuthProgress() {
		if(progressDialog == null){
		    progressDialog   =   new TwsLottieProgressDialog(getActivity());
		    progressDialog.setMessage(getString(R.string.wx_authing));
		}
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissWxAuthProgress() {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showWXUninstalledDlg() {
    	// The negative button has no listener and only closes the dialog; the positive one opens
    	// the app store assistant for that package.
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.login_download_mm));
        builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm",100,false,false, getActivity());
			}
		});
        builder.create().show();
    }
    
    @Override
    public void showQQUninstalledDlg() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.login_download_qq));
        builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq",100,false,false, getActivity());
			}
		});
        builder.create().show();
    }
    
 
    private class DeviceConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            TwsLog.d(TAG,"DeviceConnectionReceiver onReceive isResume:" + isResumed);
            if(isResumed){
                String action=intent.getAction();
                // A missing reason extra defaults to 12, which is outside the 13 to 22 range
                // onConnectionLost acts on.
                int reson = intent.getIntExtra("LOST_RESON",12);
                // Defaults to Bluetooth off, so a disconnect or connect-fail action while the
                // adapter is disabled draws the Bluetooth-off layout.
                int status=STATUS_BLUETOOTH_OFF;
                TwsLog.d(TAG , "DeviceConnectionReceiver onReceive, action:" + action + " , reson:" + reson);
                if("Action.Tws.device_connected".equals(action)){
                    status=STATUS_CONNECTED;
                    // A successful connection resets the retry count, so the next loss starts
                    // again at the reset-dialog step.
                    connectRetryCount = 0;
                }else if("Action.Tws.device_active_disconnected".equals(action)){
                    if(bluetoothAdapter.isEnabled()){
                        status = STATUS_DISCONNECTED;
                        onConnectionLost(reson);
                    }
                }else if("Action.Tws.device_passive_disconnected".equals(action)){
                    if(bluetoothAdapter.isEnabled()){
                        status = STATUS_DISCONNECTED;
                        onConnectionLost(reson);
                    }
                }else if("Action.Tws.device_connect_fail".equals(action)){
                    if(bluetoothAdapter.isEnabled()){
                        status = STATUS_DISCONNECTED;
                        onConnectionLost(reson);
                    }
                }else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                    // When the adapter comes back on, a connection is started right away and the
                    // header shows connecting; when it goes off, the default status shows
                    // Bluetooth off.
                    if(bluetoothAdapter.isEnabled()){
                        BDeviceManager.getInstance().initConnectNum();
                        BDeviceManager.getInstance().connect();
                        status = STATUS_CONNECTING;
                    }
                }else{
                    status = STATUS_UNKNOWN;
                }
                changeConnectStatus(status);
            }
        }
    }

    /**
     * Writes the current time into connectingText, but only when connected, so it never overwrites
     * the connecting or disconnected text. The hour is not padded and the minute is: 9 h 5 min
     * gives "9:05", 14 h 30 min gives "14:30".
     */
    private void refreshTimeText(){
        if(connectStatus==STATUS_CONNECTED){
            Calendar calendar   =   Calendar.getInstance();
            int hour    =   calendar.get(Calendar.HOUR_OF_DAY);
            int minute  =   calendar.get(Calendar.MINUTE);
            if(minute< 10){
                connectingText.setText(hour + ":0" + minute);
            }else{
                connectingText.setText(hour + ":" + minute);
            }
            connectingText.setBackground(null);
        }
    }

    private class DeviceTimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ticks while paused are skipped; onResume calls refreshTimeText itself, so the clock
            // is correct when the screen returns.
            if(isResumed){
                String action=intent.getAction();
                TwsLog.d(TAG , "DeviceTimeChangeReceiver onReceive, action:" + action);
                if(Intent.ACTION_DATE_CHANGED.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIME_TICK.equals(action)){
                    refreshTimeText();
                }
            }
        }
    }

    @Override
    public void onCellClick(String cellName) {
        // Only the wx title is matched, by comparing the cell text to the string resource, so
        // renaming that string changes whether the click reaches the notifier.
        if(TextUtils.isEmpty(cellName)) {
            TwsLog.d(TAG, "[onCellClick] cellName is empty");
        }
        else if(cellName.equals(this.getString(R.string.sync_wechat_title))) {
            TwsLog.d(TAG, "[onCellClick] wx cell was clicked");
            BandStateNotifier.getInstance().notifyWechatClicked();
        }
    }


    /**
     * Acts only for reason codes 13 through 22 and only if no prompt has been shown since the last
     * retry. With one retry it offers the Bluetooth reset; with two or more it opens the tip
     * activity. With zero retries nothing is shown.
     */
    private void onConnectionLost(int reson){
        QRomLog.d(TAG,"onLost reson = " + reson + " , times = " + connectRetryCount);
        if( (reson == 14) || (reson == 13) ||
            (reson == 15) || (reson == 16) ||
            (reson == 17) || (reson == 18) ||
            (reson == 19) || (reson == 20) ||
            (reson == 21) || (reson == 22)){
            if(!lostDialogShown){
                if(connectRetryCount == 1){
                    showResetBluetoothDialog();
                }else if(connectRetryCount >= 2){
                    openTryConnectTip();
                }
            }
        }
    }

    private void showResetBluetoothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.my_watch_dialog_bluetooth_disconnect_msg);
        builder.setPositiveButton(R.string.my_watch_dialog_btn_reset_bt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG,"showResetBTDialog onClick positive");
                // Turns the adapter off, then message 3 turns it back on after 500 ms through
                // bluetoothHandler.
                bluetoothAdapter.disable();
                bluetoothHandler.sendEmptyMessageDelayed(3, 500);
            }
        });
        builder.setNegativeButton(R.string.cancel_text,null);
        builder.show();
        // Set as soon as the dialog is shown, whichever button is then pressed, so further losses
        // stay silent until tryToConnect clears it.
        lostDialogShown = true;
    }
    private void openTryConnectTip() {
        startActivity(new Intent(getActivity(),TryConnectTipActivity.class));
        // Marks the prompt as shown, so repeated losses do not open the tip activity again before
        // the next retry.
        lostDialogShown = true;
    }
}
