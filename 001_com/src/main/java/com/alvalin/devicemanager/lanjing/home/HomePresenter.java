/*
 * Keeps the home screen's connection banner and plugin cell list in step with Bluetooth and device
 * state. Bluetooth broadcasts and SmartBle listener callbacks are mapped to one of four statuses
 * and posted to a message handler. The handler's callback stores the status and calls
 * updateConnectStatus, which redraws the view only when the status differs from the last one
 * drawn. onCreateView and onDestroyView must alternate: the first registers the receiver and
 * listener and creates the handler and worker thread, and the second releases them. Plugin cells
 * are built from PluginDisplayInfo records into mEmptyAdapter, optionally under groups, and pushed
 * to the view.
 */
package com.alvalin.devicemanager.lanjing.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.SmartBle;
import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.devicemanager.band.notify.BandStateNotifier;
import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.fragments.adapter.ContentGroupItem;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.fragments.adapter.ContentList;
import com.alvalin.devicemanager.common.home.BaseHomePresenter;
import com.alvalin.devicemanager.common.home.DeviceListContract;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Drives the home screen's connection state and the plugin cell list. Connection events arrive
 * from Bluetooth broadcasts and SmartBle callbacks, and all of them are funnelled through
 * changeConnectStatus into mMsgHandler, so view updates happen on the thread that called onCreateView.
 */
public class HomePresenter extends BaseHomePresenter implements ContentItem.Listener, DeviceListContract.DeviceListPresenter {


    private static final String TAG = "HomePresenter";
    /**
     * Status codes held in mConnectStatus and mLastStatus. MSG_ENABLE_BT and MSG_CONNECT_STATE are
     * Message.what codes, a separate space, so sharing the value 3 with STATE_CONNECTING causes no
     * clash.
     */
    private static final int STATE_CONNECTED = 1;
    private static final int STATE_DISCONNECTED = 2;
    private static final int STATE_CONNECTING = 3;
    private static final int STATE_BT_OFF = 4;
    private static final int MSG_ENABLE_BT = 3;
    private static final int MSG_CONNECT_STATE = 4;
    /**
     * Receiving this action re-reads the notification-dot and upgrade flags through
     * refreshUpgradeState.
     */
    private static final String ACTION_UPGRADE_STATE_CHANGE = "ACTION_UPGRADE_STATE_CHANGE";

    protected final Context mContext;
    protected final DeviceListContract.DeviceListView mView;
    protected ArrayList<PluginDisplayInfo> mDevices = new ArrayList<>();
    /**
     * True only between onResume and onPause. The connection listener posts statuses only while it
     * is true, but the Bluetooth receiver posts regardless.
     */
    protected boolean mHasResume = false;
    private static final int STATE_UNKNOWN = -1;

    protected ContentItem mContentAdapter;
    protected ContentItem mCellAdapter;
    private BluetoothStateReceiver mReceiver;
    private IBaseListener mConnectionListener;
    private Handler mMsgHandler;
    private Handler mWorkHandler;
    private HandlerThread mHandlerThread;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mResumed;
    /**
     * The last status drawn by updateConnectStatus, used to skip repeats. mConnectStatus is
     * instead the latest status handled or read by refreshConnectState.
     */
    private int mLastStatus = STATE_UNKNOWN;
    private int mConnectStatus = STATE_UNKNOWN;
    /**
     * Attempts made through retryConnect since the last connected callback seen while resumed.
     */
    private int mConnectTimes = 0;
    private boolean mLostHandled = false;

    ArrayList<ContentItem> mCellAdapters = new ArrayList<ContentItem>();

    /**
     * Root list of cells and groups; every add, removal and redraw below works on it.
     */
    protected ContentList mEmptyAdapter = new ContentList();

    public HomePresenter(Context context, DeviceListContract.DeviceListView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Builds a cell for a record of viewType 2 and adds it to mEmptyAdapter, either at the top
     * level or under the group named by groupId. Returns true when the caller should redraw: for
     * any new ungrouped cell, and for a grouped cell only when it is selected. Other view types
     * and invalid or duplicate records return false and change nothing.
     */
    protected boolean addCellItem(PluginDisplayInfo info) {
        boolean bonly = false;

        if (info.viewType == 2) {

            if (isCellItemValid(info) == false) {
                QRomLog.e(TAG, "info is illegal(already exists), This will be ignored!");
                return false;
            }

            ContentItem comp = new ContentItem();
            comp.setPluginId(info.pluginId);
            // A StateListDrawable uses the first state set that matches, and the empty set added
            // below matches every state. The pressed icon must therefore be added first or it
            // would never appear. An icon with an empty name, or one that fails to load, is simply
            // left out.
            StateListDrawable drawable = new StateListDrawable();
            QRomLog.w(TAG, info.pluginId + " focusResName=" + info.focusResName);
            if (!TextUtils.isEmpty(info.focusResName)) {
                Drawable d = PluginManagerHelper.getPluginIcon(info.focusResName);
                if (d != null) {
                    drawable.addState(new int[]{android.R.attr.state_pressed}, d);
                }
            }
            QRomLog.w(TAG, info.pluginId + " normalResName=" + info.normalResName);
            if (!TextUtils.isEmpty(info.normalResName)) {
                Drawable d = PluginManagerHelper.getPluginIcon(info.normalResName);
                if (d != null) {
                    drawable.addState(new int[]{}, d);
                }
            }
            comp.setIcon(drawable);
            comp.setClassName(info.className, info.viewType);
            // Falls back to the application's resources if the presenter was built with a null
            // context.
            Resources resources = mContext == null ? TheApplication.getInstance().getResources() : mContext.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            String language = locale.getLanguage();
            // Chooses the label by locale: zh_HK uses textZhHk, zh_TW uses textZhTw, any other
            // Chinese locale such as zh_CN uses textZhCn, and every other language uses
            // textDefault. The chosen field must be non-null, since toString is called on it.
            if ("zh".equals(language)) {
                if ("HK".equals(locale.getCountry())) {
                    comp.setText(info.textZhHk.toString());
                } else if ("TW".equals(locale.getCountry())) {
                    comp.setText(info.textZhTw.toString());
                } else {
                    comp.setText(info.textZhCn.toString());
                }
            } else {
                comp.setText(info.textDefault.toString());
            }
            comp.setDescription(info.description);
            comp.setSelectable(info.selectable);
            comp.setLocation(info.location);

            if (TextUtils.isEmpty(info.groupId)) {
                QRomLog.d(TAG, "CellItemInfo");
                mEmptyAdapter.addItem(comp);
            } else {
                // Cells sharing a groupId go under one group. The group is created, labelled and
                // given icons only for the first cell of that id, using the same locale and
                // pressed-first rules.
                ContentGroupItem groupComp = mEmptyAdapter.findGroup(info.groupId);
                if (groupComp == null) {
                    groupComp = new ContentGroupItem();
                    groupComp.setGroupId(info.groupId);
                    groupComp.setGroupIcon(info.groupIcon);
                    // A new group opens expanded when its first cell is selected. An existing
                    // collapsed group is opened when a selected cell joins it.
                    groupComp.setExpanded(comp.isSelected());
                    if ("zh".equals(language)) {
                        if ("HK".equals(locale.getCountry())) {
                            groupComp.setText(info.groupTextZhHk.toString());
                        } else if ("TW".equals(locale.getCountry())) {
                            groupComp.setText(info.groupTextZhTw.toString());
                        } else {
                            groupComp.setText(info.groupTextZhCn.toString());
                        }
                    } else {
                        groupComp.setText(info.groupTextDefault.toString());
                    }
                    StateListDrawable groupDrawable = new StateListDrawable();
                    if (!TextUtils.isEmpty(info.groupFocusResName)) {
                        Drawable group_d = PluginManagerHelper.getPluginIcon(info.groupFocusResName);
                        if (group_d != null) {
                            groupDrawable.addState(new int[]{android.R.attr.state_pressed}, group_d);
                        }
                    }
                    QRomLog.w(TAG, info.pluginId + " normalResName=" + info.normalResName);
                    if (!TextUtils.isEmpty(info.groupNormalResName)) {
                        Drawable group_d = PluginManagerHelper.getPluginIcon(info.groupNormalResName);
                        if (group_d != null) {
                            groupDrawable.addState(new int[]{}, group_d);
                        }
                    }
                    groupComp.setIcon(groupDrawable);
                } else {
                    if (comp.isSelected() && !groupComp.isExpanded()) {
                        groupComp.setExpanded(true);
                    }
                }
                groupComp.addChild(comp);
                // The group is passed to addItem after each child is attached, whether it was just
                // created or found.
                mEmptyAdapter.addItem(groupComp);
                if (!comp.isSelected()) {
                    return false;
                }
            }
            bonly = true;
        }
        return bonly;
    }

    /**
     * Rejects a null record and one without a pluginId or className. It also rejects a record
     * whose pluginId and className pair already appears, either as a top-level cell or as a child
     * of any group. Example: a second record matching a grouped child on both fields returns false
     * from the inner loop.
     */
    public boolean isCellItemValid(PluginDisplayInfo info) {
        boolean valid = true;
        if (info == null || TextUtils.isEmpty(info.pluginId) || TextUtils.isEmpty(info.className)) {
            return false;
        }
        List<ContentItem> infos = mEmptyAdapter.getAllItems();
        for (ContentItem item : infos) {
            if (item instanceof ContentGroupItem) {
                ContentGroupItem groupComp = (ContentGroupItem) item;
                List<ContentItem> list = groupComp.getChildren();
                if (list.size() > 0) {
                    for (ContentItem cell : list) {
                        if (info.pluginId.equals(cell.getPluginId()) && info.className.equals(cell.getClassName())) {
                            return false;
                        }
                    }
                }
                continue;
            }
            if (info.pluginId.equals(item.getPluginId()) && info.className.equals(item.getClassName())) {
                valid = false;
                break;
            }
        }

        return valid;
    }

    /**
     * Debug aid that logs each entry of getItems with its index, text and location.
     */
    public  void printContentItemsInfo()
    {
        QRomLog.d(TAG,"============== begin printContentItemsInfo ==============");
        List<ContentItem> list = mEmptyAdapter.getItems();
        for (int i=0;i<list.size();i++)
        {
            ContentItem contentItem= list.get(i);
            QRomLog.d(TAG,"mContentItems[" + i + "] text is " + contentItem.getText() + " Location is " + contentItem.getLocation());
        }
        QRomLog.d(TAG,"============== end printContentItemsInfo ==============");
    }

    @Override
    public void onCreate() {
        // onCreate must run before any status is handled. Until then mBluetoothAdapter is null,
        // and a null adapter makes isBluetoothEnabled report off and updateConnectStatus skip
        // drawing.
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    @Override
    public void onCreateView() {
        mHasResume = false;
        registerAll();
        createMsgHandler();
        createWorkThread();
    }

    @Override
    public void onDestroyView() {
        mHasResume = false;
        unregisterAll();
        stopMsgHandler();
        stopWorkThread();
    }

    private void stopWorkThread() {
        if (mHandlerThread != null) {
            // Quitting ends the worker looper, and clearing both fields lets createWorkThread
            // start a fresh thread on the next onCreateView.
            mHandlerThread.quit();
            mHandlerThread = null;
            mWorkHandler = null;
        }
    }

    private void stopMsgHandler() {
        // Dropping the handler makes changeConnectStatus a no-op until the next createMsgHandler.
        mMsgHandler = null;
    }

    private void unregisterAll() {
        SmartBle.getInstance().unregisterListener(mConnectionListener);
        // Must be balanced with registerAll. Unregistering a receiver that is not registered makes
        // unregisterReceiver throw IllegalArgumentException, so onDestroyView must not run twice
        // without an onCreateView between.
        mContext.unregisterReceiver(mReceiver);
        onDestroyExtra();
    }

    protected void onDestroyExtra() {
    }

    private void registerAll() {
        // The receiver and listener are created once and reused, so unregisterAll releases the
        // same instances that were registered.
        if (mReceiver == null) {
            mReceiver = new BluetoothStateReceiver();
        }

        if (mConnectionListener == null) {
            mConnectionListener = new ConnectionListener();
        }

        // Both actions share one receiver, which tells them apart by intent action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(ACTION_UPGRADE_STATE_CHANGE);
        mContext.registerReceiver(mReceiver, intentFilter);
        SmartBle.getInstance().registerListener(mConnectionListener);
        onRegisterExtra();
    }

    protected void onRegisterExtra() {
    }

    private void createMsgHandler() {
        // new Handler(Callback) binds to the calling thread's Looper and throws if that thread has
        // none.
        mMsgHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ENABLE_BT:
                        // Reached 500 ms after resetBluetooth; Bluetooth is re-enabled only if it
                        // is still off by then.
                        if (!isBluetoothEnabled() && mBluetoothAdapter != null) {
                            mBluetoothAdapter.enable();
                        }
                        break;

                    case MSG_CONNECT_STATE:
                        // msg.obj carries the status that changeConnectStatus boxed as an Integer.
                        int stauts = (Integer) msg.obj;
                        QRomLog.i(TAG, "=========MSG_CONNECT_STATE:changeConnectStatus=========stauts : " + stauts, new RuntimeException());
                        // A posted status reaches mConnectStatus only here, once its message is
                        // handled. Until then isConnected and the logs in changeConnectStatus
                        // still see the previous value.
                        mConnectStatus = stauts;
                        updateConnectStatus(stauts);
                        break;

                    default:
                        break;
                }

                // Returning false lets the Handler's own handleMessage run as well; on this plain
                // Handler that does nothing.
                return false;
            }
        });
    }

    private void createWorkThread() {
        // Keeps a repeated onCreateView from starting a second thread while one is still alive.
        if (mHandlerThread != null) {
            return;
        }

        mHandlerThread = new HandlerThread("HomePresenter");
        mHandlerThread.start();

        if (mHandlerThread.getLooper() != null) {
            mWorkHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    /**
     * Title of the settings entry.
     */
    protected String getSettingsTitle() {
        return mContext.getString(R.string.settings);
    }

    protected boolean isResumeFlag() {
        return mHasResume;
    }

    @Override
    public void onResume() {
        // Listener events were ignored while paused. The status is therefore re-read from
        // Bluetooth and SmartBle and posted so the view catches up.
        mHasResume = true;
        refreshConnectState();
        QRomLog.e(TAG, "onResume:mConnectStatus = " + mConnectStatus);
        changeConnectStatus(mConnectStatus);
        refreshUpgradeState();
    }

    @Override
    public void onPause() {
        mHasResume = false;
    }

    @Override
    public void changeConnectStatus(int stauts) {
        QRomLog.e(TAG, "=========changeConnectStatus=======stauts==" + stauts);
        QRomLog.e(TAG, "=========changeConnectStatus=======mConnectStatus==" + mConnectStatus);
        Message msg = Message.obtain();
        msg.what = MSG_CONNECT_STATE;
        msg.obj = stauts;
        if (mMsgHandler != null) {
            mMsgHandler.sendMessage(msg);
        }


    }

    private void refreshUpgradeState() {
        // Mirrors two flags into the selectable state of mContentAdapter (notification dot) and
        // mCellAdapter (upgrade available), and redraws only when either differs. Example: the dot
        // stays off, an upgrade becomes available, and both items were unselectable. Only the cell
        // item differs, so both are set and the list is redrawn once.
        boolean showNotificationDot = NotificationUtils.shouldShowNotificationDot();
        boolean upgrading = isUpgrading();
        if (mContentAdapter.isSelectable() != showNotificationDot || mCellAdapter.isSelectable() != upgrading) {
            mContentAdapter.setSelectable(showNotificationDot);
            mCellAdapter.setSelectable(upgrading);
            mView.showItems(mEmptyAdapter.getDisplayItems());
        }
    }

    protected boolean isUpgrading() {
        // A pending ROM update wins; otherwise the red-point flag from DMUpgradeWupManager
        // decides.
        if (RomUpgradeManager.getInstance().hasUpdate()) {
            return true;
        } else {
            return DMUpgradeWupManager.getInstance().shouldShowRedPoint();
        }
    }

    @Override
    public void retryConnect() {
        // Counts this attempt before showing the connecting state; a connected callback seen while
        // resumed resets the count.
        tryToConnect();
        changeConnectStatus(STATE_CONNECTING);
    }

    @Override
    public void resetBluetooth() {
        // Bluetooth is switched off at once and turned back on by MSG_ENABLE_BT 500 ms later. With
        // no handler, as after onDestroyView, it stays off.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.disable();
        }
        if (mMsgHandler != null) {
            mMsgHandler.sendEmptyMessageDelayed(MSG_ENABLE_BT, 500L);
        }
    }

    @Override
    public void setItems(ArrayList<PluginDisplayInfo> infos) {
        // Appends without clearing or checking for duplicates, so repeated calls accumulate
        // records in mDevices.
        mDevices.addAll(infos);
    }

    @Override
    public void setSubtitle(String text)//隐藏cell
    {

        // Removes every cell whose plugin id equals text. Top-level matches leave mEmptyAdapter,
        // and grouped matches leave their group. A group left with no children is removed, and a
        // group left with no visible children is collapsed. One redraw follows if anything
        // changed; null or empty text does nothing.
        if (!TextUtils.isEmpty(text)) {
            List<ContentItem> infos = mEmptyAdapter.getAllItems();

            boolean bshowItems = false;


            for (ContentItem info : infos) {
                if (info instanceof ContentGroupItem) {
                    ContentGroupItem groupComp = (ContentGroupItem) info;
                    List<ContentItem> groupCompItems = groupComp.getChildren();
                    boolean bNeedShowGroup = false;
                    for (ContentItem childinfo : groupCompItems) {
                        if (text.equals(childinfo.getPluginId())) {
                            groupComp.removeChild(childinfo);
                            bNeedShowGroup = true;
                        }
                    }

                    if (bNeedShowGroup) {
                        if (groupComp.getChildren().size() == 0) {
                            mEmptyAdapter.removeItem(groupComp);
                            bshowItems = true;
                        } else {
                            if (groupComp.getVisibleChildren().size() == 0) {
                                groupComp.setExpanded(false);
                            }
                            bshowItems = true;
                        }
                    }

                } else {
                    String name = info.getPluginId();
                    if (text.equals(name)) {
                        mEmptyAdapter.removeItem(info);
                        bshowItems = true;
                    }
                }
            }
            if (bshowItems) {
                mView.showItems(mEmptyAdapter.getItems());
            }

        }
    }

    @Override
    public void addItem(PluginDisplayInfo info) {
        // Redraws only when addCellItem reports a cell that should show now. Unselected grouped
        // cells and rejected records cause no redraw.
        if(addCellItem(info) )
        {
            mView.showItems(mEmptyAdapter.getItems());
        }
    }

    @Override
    public void onRefresh() {
        QRomLog.d(TAG, "onFocus:mHasResume" + mHasResume);
        // Same catch-up as onResume, but without the upgrade refresh and without touching
        // mHasResume.
        refreshConnectState();
        changeConnectStatus(mConnectStatus);
    }

    private void tryToConnect() {
        // The only path that counts attempts. The connect started by refreshConnectState leaves
        // mConnectTimes and mLostHandled unchanged.
        PaceDeviceManager.getInstance().connect();
        QRomLog.d(TAG, "tryToConnect : " + mConnectTimes);
        mConnectTimes++;
        mLostHandled = false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void enableBluetooth() {
        // Unlike resetBluetooth, this turns Bluetooth on at once and only when it is currently
        // off.
        boolean isEnabled = isBluetoothEnabled();
        if (!isEnabled) {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.enable();
            }
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onCellClick(String sCellName) {
        // The name is compared with the localized sync_wechat_title string, so the match follows
        // the current language. Only that cell notifies BandStateNotifier; other non-empty names
        // are ignored.
        if (TextUtils.isEmpty(sCellName)) {
            TwsLog.d(TAG, "[onCellClick] cellName is empty");
        } else if (sCellName.equals(mContext.getString(R.string.sync_wechat_title))) {
            TwsLog.d(TAG, "[onCellClick] wx cell was clicked");
            BandStateNotifier.getInstance().notifyWechatClicked();
        }
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d(TAG, "onReceive:action = " + intent.getAction());
            // A missing EXTRA_STATE yields Integer.MIN_VALUE. Like STATE_OFF and
            // STATE_TURNING_OFF, it falls through to STATE_BT_OFF; only STATE_TURNING_ON and
            // STATE_ON become STATE_CONNECTING.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -2147483648);
                QRomLog.d(TAG, "onReceive:state = " + state);
                int stauts = STATE_BT_OFF;
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                    case BluetoothAdapter.STATE_ON:
                        stauts = STATE_CONNECTING;
                        break;
                    default:
                        break;
                }
                changeConnectStatus(stauts);
            } else if (ACTION_UPGRADE_STATE_CHANGE.equals(intent.getAction())) {
                refreshUpgradeState();
            }

        }
    }

    protected void onDeviceConnected() {

    }

    private class ConnectionListener extends SimpleAConnectionListener {
        ConnectionListener() {
        }

        @Override
        public void onConnecting() {
            if (mHasResume) {
                TwsLog.d(TAG, "DeviceConnectionReceiver onReceive isResume:" + mHasResume);
                changeConnectStatus(STATE_CONNECTING);
            }
        }

        @Override
        public void onConnected() {

            QRomLog.d(TAG, "needRepairNotificationServiceNew " + NotificationUtils.isNotificationListenerNotRunning());

            // The onDeviceConnected hook runs even when paused. The attempt counter resets only while
            // resumed.
            onDeviceConnected();
            if (mHasResume) {
                mConnectTimes = 0;
                changeConnectStatus(STATE_CONNECTED);
            }


        }

        @Override
        public void onDisconnected() {
            if (mHasResume) {
                // A disconnect while the adapter is off is shown as Bluetooth off rather than
                // disconnected. onHardToConnect and onConnectFailure use the same mapping.
                int stauts = STATE_DISCONNECTED;
                if (!isBluetoothEnabled()) {
                    stauts = STATE_BT_OFF;
                }
                changeConnectStatus(stauts);
            }
        }

        @Override
        public void onHardToConnect() {
            if (mHasResume) {
                int stauts = STATE_DISCONNECTED;
                if (!isBluetoothEnabled()) {
                    stauts = STATE_BT_OFF;
                }
                changeConnectStatus(stauts);

            }
        }

        @Override
        public void onConnectFailure(BleException exception) {
            if (mHasResume) {
                int stauts = STATE_DISCONNECTED;
                if (!isBluetoothEnabled()) {
                    stauts = STATE_BT_OFF;
                }
                changeConnectStatus(stauts);
            }
        }

        @Override
        public void onMtuChanged(int mtu, int status) {
        }
    }

    /**
     * A null adapter, as on a device without Bluetooth or before onCreate, counts as disabled.
     */
    private boolean isBluetoothEnabled() {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    private void onLost(int reson) {
        QRomLog.d(TAG, "onLost reson = " + reson + " , times = " + mConnectTimes);

        switch (reson) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:

                if (!mLostHandled) {
                    if (mConnectTimes == 1) {
                        mView.showResetBTDialog();
                        mLostHandled = true;
                    } else if (mConnectTimes >= 2) {
                        mView.showTryConnectTips();
                        mLostHandled = true;
                    }
                }
                break;
        }
    }

    public void updateConnectStatus(int stauts) {
        QRomLog.e(TAG, "updateConnectStatus:" + stauts + ", mLastStatus = " + mLastStatus);

        // Repeats are skipped: STATE_CONNECTING posted twice draws once. mLastStatus is updated
        // before the adapter check, so a status skipped for a null adapter still counts as the
        // last one drawn.
        if (mLastStatus == stauts) {
            QRomLog.w(TAG, "updateConnectStatus:state is not changed, so return.");
        } else {
            mLastStatus = stauts;

            if (mBluetoothAdapter == null) {
                QRomLog.e(TAG, "updateConnectStatus bluetoothAdapter == null, so return.");
            } else {
                // showError is called before every state-specific view call, e.g. STATE_CONNECTING
                // leads to showError() followed by updateConnecting().
                mView.showError();
                switch (stauts) {
                    case STATE_CONNECTED:
                        mView.updateConnected();
                        break;

                    case STATE_DISCONNECTED:
                        mView.updateDisconnected();
                        break;

                    case STATE_CONNECTING:
                        mView.updateConnecting();
                        break;

                    case STATE_BT_OFF:
                        mView.updateBtDisable();
                        break;

                    // A status outside the four still clears the view through showError, with no
                    // state view after it.
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Reflects the last handled or refreshed status, not a live SmartBle query.
     */
    public boolean isConnected() {
        return mConnectStatus == STATE_CONNECTED;
    }

    /**
     * 刷新链接状态
     */
    private void refreshConnectState() {
        // Bluetooth being off wins over the SmartBle state. Otherwise SmartBle state 1 maps to
        // connecting, 2 to connected, and any other value to disconnected.
        if (!isBluetoothEnabled()) {
            mConnectStatus = STATE_BT_OFF;
        } else {
            int state = SmartBle.getInstance().getConnectState();
            QRomLog.d(TAG, "refreshConnectState:connectState = " + state);
            switch (state) {
                case 1:
                    mConnectStatus = STATE_CONNECTING;
                    break;

                case 2:
                    mConnectStatus = STATE_CONNECTED;
                    break;

                default:
                    mConnectStatus = STATE_DISCONNECTED;
                    // Reading a disconnected state also starts a connection through
                    // PaceDeviceManager, so each onResume and onRefresh while disconnected begins
                    // an attempt.
                    PaceDeviceManager.getInstance().connect();
                    break;
            }
        }
    }
}
