/*
 * Builds the home screen for a paired watch: a header with the watch name and connection state,
 * and a list made of two fixed entries plus plugin-supplied entries that may be grouped.
 * onCreateView inflates the layout and fills the list model in contentList. It hands the model's
 * display items to a ContentListAdapter view, then registers the receivers and observers that
 * drive the connection display; onDestroyView removes them again. Each resume asks
 * ConnectionStrategy to connect if needed, maps the returned code to the connected, connecting or
 * disconnected display, and recomputes the red-dot flags on the fixed entries. Outside callers
 * change plugin entries through addItem, removeItem, disableItem and enableItem, and each of these
 * pushes new display items to the adapter only when something changed.
 */
package com.alvalin.devicemanager.common.fragments;

import android.app.TwsActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.SettingsActivity;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.WatchManageActivity;
import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.fragments.adapter.ContentGroupItem;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.fragments.adapter.ContentList;
import com.alvalin.devicemanager.common.notification.WechatAuthStatus;
import com.alvalin.devicemanager.common.notification.management.NotificationManager2;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerActivity;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerUtils;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.CustomServiceBiz;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.business.AppUpdateChecker;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.PermissionUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Also acts as the click listener for the watch-info header, the Bluetooth-enable link and the
 * retry link, all wired up in initViews.
 */
public class MyWatchFragment extends Fragment implements View.OnClickListener {
    
    private static final String LOG_TAG = "rick_Print_dm:MyWatchFragmentRevision";

    /**
     * Display states used only by updateConnectState; they are not the codes returned by
     * connectRemoteDeviceIfDisconnect, where for example 2 is logged as connected while
     * STATE_CONNECTED is 1.
     */
    private static final int STATE_CONNECTED = 1, STATE_CONNECTING = 2, STATE_DISCONNECTED = 3;
    /**
     * Set only by the connecting branch of updateConnectState and read later by the posted
     * runnables, so it can still point at the last animation after the image has been replaced.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Adapter view added to itemLayout in initViews; it is null until then, so addItem and the
     * other list mutators need onCreateView to have run.
     */
    private ContentListAdapter contentView;

    /**
     * Cache of the decoded device image; once set, loadDeviceImage returns without touching disk
     * or server.
     */
    private Bitmap mDeviceBitmap = null;
    /**
     * Plugin infos given to the list constructor, turned into list entries once, in initViews.
     */
    private ArrayList<PluginDisplayInfo> cellItems = new ArrayList<PluginDisplayInfo>();
    /**
     * Model of every entry, top-level and grouped; the mutators walk getAllItems, and
     * getDisplayItems is what the adapter shows.
     */
    private ContentList contentList = new ContentList();
    private LinearLayout itemLayout;

    private TextView connectText;

    private ImageView connectStateImgMain;
    private ImageView disconnectStateImg;
    private TextView disconnectText;
    private TextView connectingText;

    /**
     * The two fixed entries whose red-dot flags onResume recomputes and compares.
     */
    private ContentItem notificationItem;
    private ContentItem settingsItem;

    private ImageView watchImg;
    private ImageView headimgImg;
    private TextView watchNameText;
    private ImageView redPointImg;
    private RelativeLayout watchInfoLayout;

    private static final int MSG_DEVICE_IMAGE = 1;
    private static final int MSG_HEADIMG = 2;
    /**
     * Created in initHandler, which onCreateView runs before initData because updateConnectState
     * posts to it.
     */
    private Handler handler;

    private static final int REQUEST_CODE = 99;

    private CustomServiceBiz.CustomServiceListener customServiceListener;
    private AccountManager.IHeadimgObserver headimgObserver;
    private AccountMismatchReceiver accountMismatchReceiver;

    /**
     * Banners over the header, toggled only through the show and hide methods below.
     */
    private View bluetoothOffView;
    private View connectFailView;

    private ConnectionStrategy.ILastConnectedDevBondStateChangedListener mBondStateListener;

    /**
     * Kept so the bond-state listener can close it when the watch starts bonding or is bonded
     * again.
     */
    private AlertDialog unpairDialog;

    /**
     * Copies the given infos; the no-arg constructor leaves cellItems empty, so only the settings
     * and notification entries appear until addItem is called.
     */
    public MyWatchFragment(ArrayList<PluginDisplayInfo> list) {
        cellItems.addAll(list);
    }

    public MyWatchFragment() {
    }

    /**
     * Order matters: initViews creates the views and list model that the later steps touch.
     * initHandler must run before initData, because refreshConnectState posts animation work to
     * the handler, and the custom-service listener also sends messages to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.d(LOG_TAG, "=========onCreateView=========");
        View view = inflater.inflate(R.layout.fragment_mywatch_revision, container, false);

        initViews(view);
        initHandler();
        initData();
        registerStateReceiver();
        registerHeadimgObserver();
        registerCustomServiceListener();
        registerAccountReceiver();

        registerBondStateListener();

        return view;
    }

    /**
     * Runs on every return to the screen, so the connection attempt, red-dot flags and
     * notification permission state are refreshed each time rather than only at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        QRomLog.d(LOG_TAG, "=========onResume=========");

        connectWatch();

        boolean isNotificationNotify = isNotificationNotify();
        boolean isSettingsNotify = isSettingsNotify();

        QRomLog.d(LOG_TAG, "isNotificationNotify=" + isNotificationNotify + ";isSettingsNotify=" + isSettingsNotify);

        // Refreshes the list only when either flag differs from what the entries hold, so a resume
        // with unchanged flags does no redraw.
        if (notificationItem.isNotify() != isNotificationNotify || settingsItem.isNotify() != isSettingsNotify) {
            notificationItem.setNotify(isNotificationNotify);
            settingsItem.setNotify(isSettingsNotify);
            QRomLog.d(LOG_TAG, "updateView");
            contentView.refresh();
        }

        boolean isWechatAuthorized = WechatAuthStatus.isWechatAuthorized();

        boolean hasSysNotificationPermission = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        
        // Pushed to NotificationManager2 on each resume, so it follows any change to the listener
        // permission made while the screen was away.
        NotificationManager2.getInstance().setSystemNotificationPermissionEnable(hasSysNotificationPermission);        

        // Without WechatAuthStatus authorization, the switch for this package is requested off on
        // every resume.
        if (!isWechatAuthorized)
            NotificationDataSourceProvider.getInstance().requestSwitchChange("com.tencent.mm", false);

        updateRedPoint();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * True only when WechatAuthStatus is not authorized and the manager red point is visible; both
     * must hold.
     */
    private boolean isNotificationNotify() {
        return !WechatAuthStatus.isWechatAuthorized() && NotificationManagerUtils.RedPointStatus.isManagerRedPointVisible();
    }

    /**
     * A pending OTA update notification gives true outright; otherwise the OTA preferences decide.
     * Example: no notify, IS_UPGRADE_NOTIFY_CANCEL false, NEED_UPGRADE true and
     * REDPOINT_DM_UPDATE_ABOUT_ACTIVITY missing gives true; setting the cancel flag to true gives
     * false.
     */
    private boolean isSettingsNotify() {

        boolean isSettingsNotify = true;

        if (!OtaManager.getInstance().hasUpdateNotify()) {
            SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(
                    GlobalObj.g_appContext, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME);
            boolean isUpgradeNotifyCancel = sp.getBoolean("IS_UPGRADE_NOTIFY_CANCEL", false);
            boolean needUpgrade = sp.getBoolean("NEED_UPGRADE", false);
            // Unlike the other two keys, a missing value here defaults to true, so only an
            // explicit false suppresses the dot.
            boolean redpointDmUpdateAbout = sp.getBoolean("REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true);
            isSettingsNotify = !isUpgradeNotifyCancel && needUpgrade && redpointDmUpdateAbout;
        }
        return isSettingsNotify;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the dot keeps its space in the header either way.
     */
    private void updateRedPoint() {
        if (OtaManager.getInstance().hasRedPointHome()) {
            redPointImg.setVisibility(View.VISIBLE);
        } else {
            redPointImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the first header state from current data. A disabled Bluetooth adapter shows the off
     * banner and hides the connect-fail one, matching what the receiver does on STATE_OFF.
     */
    private void initData() {
        refreshHeadImg();
        loadDeviceImage();
        refreshConnectState();

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            showBluetoothOffView();
            hideConnectFailView();
        }

        watchNameText.setText(getWatchModel());
    }

    /**
     * Tells only connected from disconnected; the connecting display is reached only through
     * connectWatch.
     */
    private void refreshConnectState() {
        int state = ConnectionStrategy.getInstance().isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        updateConnectState(state);
    }

    /**
     * Registered on the host activity, so onDestroyView unregisters it from getActivity() too;
     * stateReceiver handles each of these actions.
     */
    private void registerStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.Tws.device_connected");
        intentFilter.addAction("Action.Tws.device_active_disconnected");
        intentFilter.addAction("Action.Tws.device_passive_disconnected");
        intentFilter.addAction("Action.Tws.device_connect_fail");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("action_unpair_device");
        intentFilter.addAction("action_watch_is_connected_with_another_phone");
        getActivity().registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * Each branch sets every indicator view, so the result does not depend on the previous state.
     * The disconnected branch leaves connectFailView as it is, which lets the receiver's fail
     * branch show it afterwards; the other two branches hide it.
     */
    private void updateConnectState(int state) {
        // animation start/stop is posted to the handler so the UI update is not blocked
        switch (state) {
            case STATE_CONNECTED:
                connectText.setText(R.string.conntected);
                
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (mAnimationDrawable != null) {
                            mAnimationDrawable.stop();
                        }
                    }
                });
               
                connectingText.setVisibility(View.GONE);
                
                connectStateImgMain.setVisibility(View.GONE);
                
                disconnectStateImg.setVisibility(View.GONE);
                disconnectText.setVisibility(View.GONE);
                
                hideConnectFailView();
                break;
            case STATE_DISCONNECTED:
                connectText.setText(R.string.disconnect);
                
                connectStateImgMain.setVisibility(View.VISIBLE);
                
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (mAnimationDrawable != null) {
                            mAnimationDrawable.stop();
                        }
                    }
                });
                
                connectingText.setVisibility(View.GONE);
                
                // Replacing the image drops the connecting animation from the view; the runnable
                // posted above still stops mAnimationDrawable.
                connectStateImgMain.setImageDrawable(getResources().getDrawable(R.drawable.screen_disconnected_new));
                
                disconnectStateImg.setVisibility(View.VISIBLE);
                disconnectText.setVisibility(View.VISIBLE);
                break;
            case STATE_CONNECTING:
                connectText.setText(R.string.connecting);
                
                connectStateImgMain.setVisibility(View.VISIBLE);
                // The disconnected screen stays as the background while the animation frames are
                // drawn on top as the image.
                connectStateImgMain.setBackground(getResources().getDrawable(R.drawable.screen_disconnected_new));
                connectStateImgMain.setImageResource(R.drawable.watch_connecting_animation);
                // The cast needs watch_connecting_animation to inflate to an AnimationDrawable;
                // setImageResource has just made it the view's current drawable.
                mAnimationDrawable = (AnimationDrawable) connectStateImgMain.getDrawable();
                
                handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (mAnimationDrawable != null)
                            mAnimationDrawable.start();
                    }
                });
               
                disconnectStateImg.setVisibility(View.GONE);
                disconnectText.setVisibility(View.GONE);
                
                connectingText.setVisibility(View.VISIBLE);
                
                hideConnectFailView();
                break;
        }
    }

    public void showConnectFailView() {
        connectFailView.setVisibility(View.VISIBLE);
    }

    public void hideConnectFailView() {
        connectFailView.setVisibility(View.GONE);
    }

    /**
     * Lets the unpair dialog close when ConnectionStrategy reports bonding or bonded for the last
     * device; onDestroyView removes the listener.
     */
    private void registerBondStateListener() {

        mBondStateListener = new ConnectionStrategy.ILastConnectedDevBondStateChangedListener() {

            @Override
            public void onLastConnectedDevBonding() {
                QRomLog.d(LOG_TAG, "onLastConnectedDevBonding");
                dismissUnpairDialog();
            }

            @Override
            public void onLastConnectedDevBondedNone() {
                QRomLog.d(LOG_TAG, "onLastConnectedDevBondedNone");

            }

            @Override
            public void onLastConnectedDevBonded() {
                QRomLog.d(LOG_TAG, "onLastConnectedDevBonded");
                dismissUnpairDialog();
            }
        };

        ConnectionStrategy.getInstance().addBondStateChangedObserver(mBondStateListener);
    }

    /**
     * The null check keeps teardown from failing if registration never ran.
     */
    private void unregisterBondStateListener() {

        if (mBondStateListener != null)
            ConnectionStrategy.getInstance().removeBondStateChangedObserver(mBondStateListener);
    }

    /**
     * Asks ConnectionStrategy to connect when not connected and maps the returned code, as the log
     * lines name them: 4 unbonded, 8 Bluetooth disabled, 7 account expired, 2 connected, 3
     * disconnecting, 1 connecting. Any other code leaves the screen unchanged. Called from
     * onResume and from both header links.
     */
    private void connectWatch() {
        int state = ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();

        if (state == 4) {
            // watch is no longer bonded with the phone
            showUnpairDialog();

        } else if (state == 8) {
            QRomLog.d(LOG_TAG, "connectMyWatch, bt disabled");

            hideConnectFailView();
            showBluetoothOffView();

        } else if (state == 7) {
            // The next line casts the host to GoerHomeActivity, so this branch needs that activity
            // as host.
            QRomLog.d(LOG_TAG, "connectMyWatch, account is expire, do not to connect");
            ((GoerHomeActivity) getActivity()).showNeedReloginDialog();
        } else if (state == 2) {
            QRomLog.d(LOG_TAG, "connectMyWatch, connected, do not need to connect");
            this.updateConnectState(STATE_CONNECTED);
        } else if (state == 3) {
            QRomLog.d(LOG_TAG, "connectMyWatch, state disconnecting");
            this.updateConnectState(STATE_DISCONNECTED);
        } else if (state == 1) {
            QRomLog.d(LOG_TAG, "connectMyWatch, state connecting");
            this.updateConnectState(STATE_CONNECTING);
        }
    }

    /**
     * Only a confirm button is set; confirming clears stored device data and then restarts at the
     * login screen.
     */
    private void showUnpairDialog() {

        unpairDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.this_watch_is_unpair_with_phone_please_repair)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                                DeviceDataCleaner.getInstance().clean(getActivity());
                                startLoginActivity();

                            }
                        }).create();

        unpairDialog.show();
    }

    /**
     * NEW_TASK with CLEAR_TASK drops the current task, so the login screen starts on its own; if
     * nothing handles the action, the error is only printed and the user stays here.
     */
    private void startLoginActivity() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void dismissUnpairDialog() {
        if (unpairDialog != null && unpairDialog.isShowing()) {
            unpairDialog.dismiss();
        }
    }

    public void showBluetoothOffView() {
        bluetoothOffView.setVisibility(View.VISIBLE);
    }

    public void hideBluetoothOffView() {
        bluetoothOffView.setVisibility(View.GONE);
    }

    /**
     * Listens for a single action; onReceive checks it again before showing the dialog.
     */
    private void registerAccountReceiver() {
        accountMismatchReceiver = new AccountMismatchReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.tws.PhoneAccNotEqualToWatchAcc");
        getActivity().registerReceiver(accountMismatchReceiver, intentFilter);
    }

    /**
     * Forwards the device-image URL to the handler's thread as MSG_DEVICE_IMAGE, with the URL as
     * the message object.
     */
    private void registerCustomServiceListener() {
        customServiceListener = new CustomServiceBiz.CustomServiceListener() {

            @Override
            public void onDeviceImgUrlGet(String url) {
                Message msg = Message.obtain(handler, MSG_DEVICE_IMAGE, url);
                handler.sendMessage(msg);
            }

        };
        CustomServiceBiz.getInstance().setCustomServiceListener(customServiceListener);
    }

    /**
     * Confirming only clears the device data; unlike the unpair dialog, it does not start the
     * login screen.
     */
    private void showAccountDifferDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.account_differ_tips)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                DeviceDataCleaner.getInstance().clean(getActivity());
                            }
                        }).create().show();
    }

    /**
     * Works in three steps: reuse the cached bitmap; otherwise pull from the server if the local
     * file is missing or cannot be decoded. Otherwise keep the decoded bitmap and, when the
     * network is up and AppUpdateChecker reports an update, also pull from the server.
     */
    private void loadDeviceImage() {
        if (mDeviceBitmap != null) {
            QRomLog.d(LOG_TAG, "mDeviceBitmap != null, show it!");
            return;
        }

        if (!FileUtils.isFileExist(CustomServiceBiz.getInstance().getDeviceImg())) {
            // from server
            QRomLog.d(LOG_TAG, "device img is not exist, asyncPullDeviceInfoFromServer()");
            CustomServiceBiz.getInstance().asyncPullDeviceInfoFromServer();
        } else {
            // from local
            mDeviceBitmap = BitmapFactory
                    .decodeFile(CustomServiceBiz.getInstance().getDeviceImg());
            
            if (mDeviceBitmap == null) {
                QRomLog.d(LOG_TAG, "deviceBitmap is null, asyncPullDeviceInfoFromServer()");
                CustomServiceBiz.getInstance().asyncPullDeviceInfoFromServer();
            }
            else
            {
                // Both conditions must hold; with no network the local image is kept and no server
                // request is made.
                boolean isAppUpdated = NetworkUitls.isNetConnected(GlobalObj.g_appContext) && AppUpdateChecker.isAppUpdated();
                if (isAppUpdated) {
                    QRomLog.d(LOG_TAG, "isAppUpdated, asyncPullDeviceInfoFromServer()");
                    CustomServiceBiz.getInstance().asyncPullDeviceInfoFromServer();
                }
            }
            
        }
    }

    private void refreshHeadImg() {
    }

    /**
     * Each head-image event becomes MSG_HEADIMG on the handler, so refreshHeadImg runs on the
     * handler's thread; the other two callbacks do nothing. Removed in onDestroyView.
     */
    private void registerHeadimgObserver() {
        headimgObserver = new AccountManager.IHeadimgObserver() {

            @Override
            public void onHeadimgGet(String imgPathName) {
                QRomLog.d(LOG_TAG, "onHeadimgGet, to show headimg");
                handler.sendEmptyMessage(MSG_HEADIMG);
            }

            @Override
            public void onDeviceConnceted() {
            }

            @Override
            public void onNeedRepushToWatch(String imgPathName) {
            }
        };
        AccountManager.getInstance().addHeadimgObserver(headimgObserver);
    }

    /**
     * No Looper is passed, so the handler binds to the thread running onCreateView. Returning
     * false marks the message as not consumed, so Handler.handleMessage runs as well, which does
     * nothing in a plain Handler.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DEVICE_IMAGE:
                        String path = (String) msg.obj;
                        break;
                    case MSG_HEADIMG:
                        refreshHeadImg();
                        break;
                }

                return false;
            }
        });

    }

    /**
     * Adds one plugin entry and updates the adapter only when addContentItem returns true; needs
     * onCreateView to have run, since contentView is created there.
     */
    public void addItem(PluginDisplayInfo info) {
        if (addContentItem(info)) {
            contentView.setData(this.contentList.getDisplayItems());
        }
    }

    /**
     * Builds a ContentItem from a plugin info and places it at top level when groupId is empty, or
     * else under the group with that id, creating the group on first use. Returns true for every
     * added top-level item, true for grouped items only when they are enabled, and false for a
     * wrong view type or a duplicate.
     */
    private boolean addContentItem(PluginDisplayInfo info) {
        // only list-type entries are shown here
        if (info.viewType != 2) {
            return false;
        }

        if (!isNewItem(info)) {
            QRomLog.e(LOG_TAG, "info is illegal(already exists), This will be ignored!");
            return false;
        }

        ContentItem contentItem = new ContentItem();
        contentItem.setPluginId(info.pluginId);

        // The pressed state goes first because StateListDrawable uses the first matching state
        // set; the empty set added after it matches any state and acts as the default icon.
        StateListDrawable drawable = new StateListDrawable();
        QRomLog.w(LOG_TAG, info.pluginId +" focusResName="+info.focusResName);
        if (!TextUtils.isEmpty(info.focusResName)) {
            Drawable resId = PluginManagerHelper.getPluginIcon(info.focusResName);
            if (resId != null) {
                drawable.addState(new int[] { android.R.attr.state_pressed }, resId);
            }
        }
        
        QRomLog.w(LOG_TAG, info.pluginId +" normalResName="+info.normalResName);
        if (!TextUtils.isEmpty(info.normalResName)) {
            Drawable resId = PluginManagerHelper.getPluginIcon(info.normalResName);
            if (resId != null) {
                drawable.addState(new int[] {}, resId);
            }
        }
        contentItem.setIcon(drawable);
        contentItem.setClassName(info.className, info.viewType);
        // Falls back to the application resources when the fragment is detached, so the locale can
        // still be read.
        Resources res = getActivity() == null ? TheApplication.getInstance().getResources() : getActivity().getResources();
        Locale locale = res.getConfiguration().locale;
        // Chinese text is chosen by country: HK and TW get their own strings and any other country
        // gets the ZhCn one; every other language gets textDefault. The chosen field is converted
        // with toString, so a null one would throw.
        if ("zh".equals(locale.getLanguage())) {
            if ("HK".equals(locale.getCountry())) {
                contentItem.setText(info.textZhHk.toString());
            } else if ("TW".equals(locale.getCountry())) {
                contentItem.setText(info.textZhTw.toString());
            } else {
                contentItem.setText(info.textZhCn.toString());
            }
        } else {
            contentItem.setText(info.textDefault.toString());
        }

        contentItem.setDescription(info.description);
        contentItem.setLocation(info.location);
        contentItem.setEnabled(info.enabled);
        
        // Ungrouped items return true here whatever their enabled flag.
        if (TextUtils.isEmpty(info.groupId)) {
            QRomLog.d(LOG_TAG, "CellItemInfo");
            contentList.add(contentItem);
            return true;
        }

        // A new group takes its enabled flag from its first child; an existing disabled group
        // becomes enabled when an enabled child joins, and this method never disables a group.
        ContentGroupItem mGroupItem = contentList.findGroup(info.groupId);
        if (mGroupItem == null) {
            mGroupItem = new ContentGroupItem();
            mGroupItem.setGroupId(info.groupId);
            mGroupItem.setLocation(info.groupLocation);
            mGroupItem.setEnabled(contentItem.isEnabled());
            // 团组名称
            if ("zh".equals(locale.getLanguage())) {
                if ("HK".equals(locale.getCountry())) {
                    mGroupItem.setText(info.groupTextZhHk.toString());
                } else if ("TW".equals(locale.getCountry())) {
                    mGroupItem.setText(info.groupTextZhTw.toString());
                } else {
                    mGroupItem.setText(info.groupTextZhCn.toString());
                }
            } else {
                mGroupItem.setText(info.groupTextDefault.toString());
            }

            // 团组图标
            
            drawable = new StateListDrawable();
            // The group icon follows the same pressed-then-default order as the item icon.
            if (!TextUtils.isEmpty(info.groupFocusResName)) {
                Drawable resId = PluginManagerHelper.getPluginIcon(info.groupFocusResName);
                if (resId != null) {
                    drawable.addState(new int[] { android.R.attr.state_pressed }, resId);
                }
            }
            
            QRomLog.w(LOG_TAG, info.pluginId +" normalResName="+info.normalResName);
            if (!TextUtils.isEmpty(info.groupNormalResName)) {
                Drawable resId = PluginManagerHelper.getPluginIcon(info.groupNormalResName);
                if (resId != null) {
                    drawable.addState(new int[] {}, resId);
                }
            }
            
            mGroupItem.setIcon(drawable);
        } else {
            if (contentItem.isEnabled() && ! mGroupItem.isEnabled()) {
                mGroupItem.setEnabled(true);
            }
        }
        mGroupItem.addChild(contentItem);

        contentList.add(mGroupItem);

        // Example: a disabled item joining group g returns false, so addItem skips the adapter
        // update even though the item is now in the model.
        return contentItem.isEnabled();
    }

    /**
     * An item counts as existing when both pluginId and className match an entry already present,
     * either at top level or as a child of a top-level group. Null info or empty ids return false,
     * which addContentItem treats like a duplicate. Example: pluginId p with className A is
     * rejected if a group already holds a child p/A, but p/B is accepted.
     */
    public boolean isNewItem(PluginDisplayInfo info) {
        if (null == info || TextUtils.isEmpty(info.pluginId) || TextUtils.isEmpty(info.className)) {
            return false;
        }

        for (ContentItem contentItem : contentList.getAllItems()) {
            if (contentItem instanceof ContentGroupItem) {
                List<ContentItem> items = ((ContentGroupItem) contentItem).getChildren();
                if (items.size() > 0) {
                    for (ContentItem item : items) {
                        if (info.pluginId.equals(item.getPluginId()) && info.className.equals(item.getClassName())) {
                            return false;
                        }
                    }
                }
            } else {
                if (info.pluginId.equals(contentItem.getPluginId()) && info.className.equals(contentItem.getClassName())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Logs the display items in the order getDisplayItems returns them, with index, text and
     * location.
     */
    public void printContentItemsInfo() {
        QRomLog.d(LOG_TAG, "============== begin printContentItemsInfo ==============");
        final List<ContentItem> infos = contentList.getDisplayItems();
        ContentItem info;
        for (int i = 0; i < infos.size(); i++) {
            info = infos.get(i);
            QRomLog.d(LOG_TAG, "mContentItems[" + i + "] text is " + info.getText() + " Location is "
                    + info.getLocation());
        }
        QRomLog.d(LOG_TAG, "============== end printContentItemsInfo ==============");
    }

    /**
     * Wires the clicks, fills the list model with the two fixed entries and then the constructor's
     * plugin infos, and creates the adapter view from the result.
     */
    private void initViews(View view) {
        itemLayout = (LinearLayout) view.findViewById(R.id.my_watch_revision_item_layout);
        watchInfoLayout = (RelativeLayout) view
                .findViewById(R.id.my_watch_revision_watch_info_layout);
        watchInfoLayout.setOnClickListener(this);
        // When the action bar overlays the content, the header is pushed down by the bar height,
        // plus the status bar height when the host is a TwsActivity.
        if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            int offset = (int) getResources().getDimension(R.dimen.tws_action_bar_height);
            if (getActivity() instanceof TwsActivity) {
                offset += TwsActivity.getStatusBarHeight();
            }
            watchInfoLayout.setPadding(0, offset, 0, 0);
        }
        
        watchImg = (ImageView) view.findViewById(R.id.my_watch_revision_watch_img);
        
        // Only this model string swaps the watch picture; any other model keeps the layout's
        // default image.
        String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if ("PACE_HENGSHAN".equals(model))
           watchImg.setImageResource(R.drawable.mywatch_homepage_hengshan_black);
        
        connectText = (TextView) view.findViewById(R.id.my_watch_revision_connect_text);
        watchNameText = (TextView) view.findViewById(R.id.my_watch_revision_watch_name);
        redPointImg = (ImageView) view.findViewById(R.id.my_watch_revision_redpoint_img);

        connectStateImgMain = (ImageView) view.findViewById(R.id.my_watch_connect_state);
        disconnectStateImg = (ImageView) view
                .findViewById(R.id.my_watch_connect_state_disconnect);
        disconnectText = (TextView) view.findViewById(R.id.my_watch_connect_state_disconnect_text);
        connectingText = (TextView) view.findViewById(R.id.my_watch_connect_state_connecting_text);

        bluetoothOffView = view.findViewById(R.id.bluetoothOffView);
        view.findViewById(R.id.turnBluetoothTextView).setOnClickListener(this);

        connectFailView = view.findViewById(R.id.connectFailView);
        view.findViewById(R.id.retryTextView).setOnClickListener(this);

        Resources res = view.getContext().getResources();
        // 设置
        settingsItem = new ContentItem();
        settingsItem.setIcon(res.getDrawable(R.drawable.home_item_settings_selector));
        settingsItem.setText(res.getString(R.string.settings));
        settingsItem.setClassName(SettingsActivity.class.getName(), 2);
        // The first red-dot flags come from the same checks that onResume repeats.
        settingsItem.setNotify(isSettingsNotify());
        settingsItem.setLocation(5);
        contentList.add(settingsItem);

        notificationItem = new ContentItem();
        notificationItem.setIcon(res.getDrawable(R.drawable.home_item_notification_selector));
        notificationItem.setText(res.getString(R.string.notify_mgr));
        notificationItem.setClassName(NotificationManagerActivity.class.getName(), 2);
        notificationItem.setNotify(isNotificationNotify());
        notificationItem.setLocation(2);
        contentList.add(notificationItem);

        // Plugin infos are added after the fixed entries; addContentItem drops duplicates and
        // wrong view types.
        if (cellItems != null) {
            PluginDisplayInfo info;
            for (int i = 0; i < cellItems.size(); i++) {
                info = cellItems.get(i);
                addContentItem(info);
            }
            printContentItemsInfo();
        }

        // The adapter gets the display list as it stands now; later changes reach it only through
        // setData or refresh.
        contentView = new ContentListAdapter(getActivity(), contentList.getDisplayItems());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        itemLayout.addView(contentView, lp);

    }

    /**
     * Handles the three views that initViews gave this listener; any other id falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_watch_revision_watch_info_layout:
                // Clears the home red point in OtaManager and hides the dot at once, so
                // updateRedPoint keeps it hidden on the next resume.
                OtaManager.getInstance().clearRedPointHome();
                redPointImg.setVisibility(View.INVISIBLE);
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_65");
                startActivity(new Intent(getActivity(), WatchManageActivity.class));
                break;

            case R.id.turnBluetoothTextView:
                // enable only starts switching Bluetooth on, so the immediate connectWatch may
                // still see it disabled; the STATE_ON broadcast later hides the off banner.
                BluetoothAdapter.getDefaultAdapter().enable();

                connectWatch();
                break;

            // Retry repeats the connection attempt; connectFailView is hidden once the state turns
            // connected or connecting.
            case R.id.retryTextView:
                connectWatch();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the model of the last connected watch. An empty value becomes an empty string, one
     * model string is replaced by a display name, and any other value is shown unchanged.
     */
    private String getWatchModel() {
        String strTosModel = WatchDeviceInfoHelper.getInstance()
                .getLastConnectedWatchDeviceInfo().m_strTosModel;
        
        if (TextUtils.isEmpty(strTosModel)) {
            QRomLog.e(LOG_TAG, "strTosModel is empty");
            strTosModel = "";
        } else {
            if (strTosModel.equals("ZTE W1010")) {
                strTosModel = "AXON WATCH";
            }
        }
        
        return strTosModel;
    }

    /**
     * Registered by registerAccountReceiver for its single action and unregistered in
     * onDestroyView.
     */
    private class AccountMismatchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Action.tws.PhoneAccNotEqualToWatchAcc")) {
                showAccountDifferDialog();
            }
        }

    }

    /**
     * Removes the bond listener, the head-image observer and both receivers, all registered in
     * onCreateView; the receivers are unregistered from getActivity(), the same activity they were
     * registered on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QRomLog.d(LOG_TAG, "=========onDestroyView=========");

        unregisterBondStateListener();
        
        if (headimgObserver != null) {
            AccountManager.getInstance().removeHeadimgObserver(headimgObserver);
        }
        getActivity().unregisterReceiver(stateReceiver);
        getActivity().unregisterReceiver(accountMismatchReceiver);
    }

    /**
     * Compares the argument with each entry's getPluginId. Matching children leave their group, an
     * emptied group is removed, and a group left with no enabled children is disabled. Example:
     * group g with p enabled and q disabled, removing p leaves g holding q and disabled.
     */
    public void removeItem(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        boolean needUpdate = false;
        for (ContentItem item : contentList.getAllItems()) {
            if (item instanceof ContentGroupItem) {
                ContentGroupItem gItem = (ContentGroupItem) item;
                boolean remove = false;
                for (ContentItem cellItem : gItem.getChildren()) {
                    if (className.equals(cellItem.getPluginId())) {
                        gItem.removeChild(cellItem);
                        remove = true;
                    }
                }

                if (remove) {
                    if (gItem.getChildren().size() == 0) {
                        contentList.remove(gItem);
                        needUpdate = true;
                    } else {
                        if (gItem.getEnabledChildren().size() == 0) {
                            gItem.setEnabled(false);
                        }
                        needUpdate = true;
                    }
                }

            } else {
                if (className.equals(item.getPluginId())) {
                    contentList.remove(item);
                    needUpdate = true;
                }
            }
        }

        if (needUpdate) {
            contentView.setData(contentList.getDisplayItems());
        }
    }

    /**
     * Disables entries whose pluginId equals the argument. Only the enabled children of each group
     * are searched, and a group whose last enabled child is disabled becomes disabled too;
     * top-level items are disabled without checking their current flag.
     */
    public void disableItem(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        
        QRomLog.d(LOG_TAG, "unEstablishedDependOnForPlugin:"+className);
        
        boolean needUpdate = false;
        for (ContentItem item : contentList.getAllItems()) {
            if (item instanceof ContentGroupItem) {
                ContentGroupItem gItem = (ContentGroupItem) item;
                List<ContentItem> cellItems = gItem.getEnabledChildren();
                if (cellItems.size() > 0) {
                    boolean isChange = false;
                    for (ContentItem cellItem : cellItems) {
                        if (className.equals(cellItem.getPluginId())) {
                            cellItem.setEnabled(false);
                            isChange = true;

                            needUpdate = true;
                        }
                    }
                    if (isChange && gItem.getEnabledChildren().size() == 0) {
                        gItem.setEnabled(false);
                    }
                }
            } else {
                if (className.equals(item.getPluginId())) {
                    item.setEnabled(false);
                    needUpdate = true;
                }
            }
        }
        if (needUpdate) {
            contentView.setData(contentList.getDisplayItems());
        }
    }

    /**
     * Works the opposite way to disableItem: only disabled children are switched on, and any such
     * change enables the group. A matching top-level item always counts as a change, even when
     * already enabled, so the adapter is updated.
     */
    public void enableItem(String className) {
        if (TextUtils.isEmpty(className)) {
            return;
        }

        boolean needUpdate = false;
        for (ContentItem item : contentList.getAllItems()) {
            if (item instanceof ContentGroupItem) {
                ContentGroupItem gItem = (ContentGroupItem) item;
                List<ContentItem> cellItems = gItem.getChildren();
                boolean isChange = false;
                for (ContentItem cellItem : cellItems) {
                    if (className.equals(cellItem.getPluginId()) && !cellItem.isEnabled()) {
                        cellItem.setEnabled(true);
                        isChange = true;

                        needUpdate = true;
                    }
                }
                if (isChange) {
                    gItem.setEnabled(true);
                }
            } else {
                if (className.equals(item.getPluginId())) {
                    item.setEnabled(true);
                    needUpdate = true;
                }
            }
        }
        if (needUpdate) {
            contentView.setData(contentList.getDisplayItems());
        }
    }

    /**
     * Created as a field initializer, so it exists before registerStateReceiver uses it. Bluetooth
     * STATE_ON only hides the off banner and does not reconnect; STATE_OFF also resets the display
     * to disconnected. Intermediate Bluetooth states are ignored.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                if (state == BluetoothAdapter.STATE_ON) {
                    QRomLog.d(LOG_TAG, "mReceiver, bt on!");
                    hideBluetoothOffView();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    QRomLog.d(LOG_TAG, "mReceiver, bt off!");
                    hideConnectFailView();

                    showBluetoothOffView();
                    updateConnectState(STATE_DISCONNECTED);
                }
            } else if ("Action.Tws.device_active_disconnected".equals(action)) {
                QRomLog.d(LOG_TAG, "mReceiver, DEVICE_ACTIVE_DISCONNECTED!");
                updateConnectState(STATE_DISCONNECTED);
            } else if ("Action.Tws.device_passive_disconnected".equals(action)) {
                QRomLog.d(LOG_TAG, "mReceiver, DEVICE_PASSIVE_DISCONNECTED!");
                updateConnectState(STATE_DISCONNECTED);
            } else if ("Action.Tws.device_connect_fail".equals(action)) {
                // Order matters: the disconnected case of updateConnectState leaves the fail view
                // alone, so showing it afterwards keeps it visible.
                QRomLog.d(LOG_TAG, "mReceiver, DEVICE_CONNECT_FAIL!");
                updateConnectState(STATE_DISCONNECTED);
                showConnectFailView();
            } else if ("Action.Tws.device_connected".equals(action)) {
                QRomLog.d(LOG_TAG, "mReceiver, DEVICE_CONNECTED!");
                updateConnectState(STATE_CONNECTED);
            } else if ("action_unpair_device".equals(action)) {
                QRomLog.d(LOG_TAG, "mReceiver, ACTION_UNPAIR_DEVICE!");
                // Unpairing closes the host activity instead of updating this screen.
                getActivity().finish();

            } else if (action.equalsIgnoreCase("action_watch_is_connected_with_another_phone")) {
                // This is the only action compared ignoring case, and it only shows a toast.
                QRomLog.d(LOG_TAG, "action = DevMgr.ACTION_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE");

                Toast.makeText(getActivity(), R.string.watch_is_connected_with_another_phone, 0).show();
            }
        }
    };

}
