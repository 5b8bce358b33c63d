/*
 * Hosts the device manager's home screen: a bottom tab bar (Hotseat) whose tabs are backed by
 * fragments, the first a fixed home tab and the rest supplied by installed plugins. At creation it
 * reads per-model position lists, filters the plugin descriptors against them, loads their icons
 * into the shared icon cache and fills the tab bar, then shows the tab that was focused when the
 * activity was last destroyed. A FragmentPagerAdapter builds each tab's fragment lazily, and the
 * tab callback switches it in and redraws the action bar from the tapped cell. Two receivers react
 * to plugins and plain apps being installed or removed, while account callbacks and notification
 * intents raise login and token dialogs on the main thread.
 */
package com.alvalin.devicemanager.hype.home;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webview.util.Navigation;
import android.webview.util.WebActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.fragments.ErrorFragment;
import com.alvalin.devicemanager.common.fragments.MyWatchFragment;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.guide.GuideManager;
import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.alvalin.devicemanager.common.ota.DmUpgradeService;
import com.alvalin.devicemanager.common.ota.PluginUpgradeProcessor;
import com.alvalin.devicemanager.common.ota.upgrade.OTAUpgradeService;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.view.Hotseat;
import com.alvalin.devicemanager.common.view.HotseatCellInfoHolder;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.FragmentPagerAdapter;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.account.wechat.WeChatMsgRecvLogic;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.business.device.DeviceStateManager;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.sharelib.util.HomeUIProxy;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.PermissionUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.calvirio.plugin.content.DisplayConfig;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class GoerHomeActivity extends TwsFragmentActivity implements HomeUIProxy {
    private final String TAG = "GoerHomeActivity";
    /**
     * Cleared in onResume and set again in onPause, so other code can read whether this screen is
     * in the foreground; it starts as true.
     */
    public static boolean isbackground = true;
    private int mFocusTextColor;
    private int mNormalTextColor;
    private Handler mMainHandler;

    private FragmentPagerAdapter mFragmentPagerAdapter;
    private Hotseat mHotseat;
    private FrameLayout mFragmentContainer;

    private ActionBar mActionBar;
    /**
     * Action type and target class name of the right action bar button, replaced by each tab's
     * onActionBarUpdate; only type 2 makes a click start anything.
     */
    private int mBar_rBtnActionType = 2;
    private String mBar_rBtnActionContent = null;
    /**
     * Same pair for the left action bar button, read by handleActionBarLeftButtonClick.
     */
    private int mBar_lBtnActionType = 2;
    private String mBar_lBtnActionContent = null;

    public static final String REDPOINT_DM_UPDATE_HOME_ACTIVITY = "NOTIFY_REDPOINT_DM_HOME_ACTIVITY";

    private WeChatMsgRecvLogic.AdvanceRemindGetNewRTokenListener mAdvanceRemindGetNewRefreshTokenListener;

    /**
     * Kept so handleFromNotificationOrNot can skip a dialog already on screen and
     * showNeedReloginDialog can dismiss the others before showing its own.
     */
    private AlertDialog advanceRemindAlertDialog;
    private AlertDialog rTokenExpireAlertOfMsgDialog;
    private AlertDialog needReloginAlertDialog;

    /**
     * Handler on a background HandlerThread created in initWorkHandler and quit in onDestroy;
     * onResume posts its preference reads to it.
     */
    private Handler mWorkHandler;
    /**
     * Set only when getFragmentByTagIndex builds the home tab; while it is null, newly installed
     * plugin items are queued in mHomeFragementDisplayInfos instead.
     */
    private MyWatchFragment mMyWatchFragment = null;

    private AccountManager.IAccountObserver iAccountListener;
    private AlertDialog mWechatInstallDialog;
    private AlertDialog mWechatAuthDialog;

    private Hotseat.HotseatClickCallback mHotseatClickCallback;

    /**
     * Plugin tab entries found at startup, at most one per plugin, consumed by initHotseat.
     */
    private ArrayList<PluginDisplayInfo> mHotseatDisplayInfos = new ArrayList<PluginDisplayInfo>();
    /**
     * Items for the home tab's list; this same list object is handed to MyWatchFragment when that
     * fragment is built.
     */
    private ArrayList<PluginDisplayInfo> mHomeFragementDisplayInfos = new ArrayList<PluginDisplayInfo>();

    /**
     * These two values also appear as the raw 1 and 2 in getPosByPackageName and as
     * DisplayConfig.pos values.
     */
    private final int POS_HOTSEAT = 1;
    private final int POS_MYWATCH = 2;
    private final String POS_HOTSEAT_CONFIG_NAME = "plugin_hotseat_pos.ini";
    private final String POS_MYWATCH_CONFIG_NAME = "plugin_mywatch_pos.ini";
    /**
     * Package name to zero-based order, filled by initPluginPosFromConfig; a plugin absent from
     * both maps is shown neither on the tab bar nor in the home list.
     */
    private HashMap<String, Integer> mPluginHotsetPos = new HashMap<String, Integer>();
    private HashMap<String, Integer> mPluginMywatchPos = new HashMap<String, Integer>();
    private final int POS_WEIGHT = 5;

    private final int DEPEND_ON_APPLICATION = 1;
    private final int DEPEND_ON_PLUGIN = 2;
    /**
     * Maps an app package a plugin depends on to that plugin's id, one plugin per package since a
     * later plugin overwrites the entry. Filled by establishedDependOn and read by
     * mAppUpdateReceiver.
     */
    private HashMap<String, String> mDependOnMap = new HashMap<String, String>();

    /**
     * Receives plugin-framework change broadcasts carrying "type", "id" and "code"; a broadcast
     * without an id is dropped, and only code 0 is acted on.
     */
    private final BroadcastReceiver mPluginChangedMonitor = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            int type = intent.getIntExtra("type", 0);
            String pluginId = intent.getStringExtra("id");
            int code = intent.getIntExtra("code", -1);
            if (TextUtils.isEmpty(pluginId)) {
                QRomLog.e(TAG, "Receive Invalid information package name");
                return;
            }

            switch (type)
            {
            // Type 1: a plugin was installed, so installPlugin adds it to the tab bar or home list
            // as its display configs say.
            case 1:
            {
                if (code == 0){ // 成功
                    QRomLog.d(TAG, "插件：" + pluginId + "安装成功了~");
                    installPlugin(pluginId);
                }
                break;
            }
            // Type 2: a plugin was removed; each target that has not been built yet is skipped
            // with a log.
            case 2:
            {
                if (code == 0) { // 成功
                    QRomLog.d(TAG, "插件：" + pluginId + "被卸载了哈~");
                    if (null == mHotseat) {
                        QRomLog.d(TAG, "貌似mHotseat还没初始化哦");
                    } else {
                        removePlugin(pluginId);
                    }

                    if (null == mMyWatchFragment) {
                        QRomLog.d(TAG, "貌似MyWatchFragment还没构建出来");
                    } else {
                        mMyWatchFragment.removeItem(pluginId);
                    }

                }
                break;
            }
            default:
                break;
            }

        }
    };

    /**
     * Watches ordinary app installs and removals. The package name is the scheme-specific part of
     * the "package:" data URI, and only packages recorded in mDependOnMap matter: installing one
     * enables the dependent plugin's tab and item, removing it disables them.
     */
    private final BroadcastReceiver mAppUpdateReceiver  = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                Uri data = intent.getData();
                String packageName = data.getSchemeSpecificPart();
                if (mDependOnMap.containsKey(packageName)) {
                    String pluginId = mDependOnMap.get(packageName);
                    establishedDependOnForPlugin(pluginId);
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                Uri data = intent.getData();
                String packageName = data.getSchemeSpecificPart();
                if (mDependOnMap.containsKey(packageName)) {
                    String pluginId = mDependOnMap.get(packageName);
                    unEstablishedDependOnForPlugin(pluginId);
                }
            }
        }
    };

    public void initPluginPosFromConfig(int type) {
        String posConfigName;
        HashMap<String, Integer> pluginPos;

        switch (type) {
            case POS_HOTSEAT:
                posConfigName = POS_HOTSEAT_CONFIG_NAME;
                pluginPos = mPluginHotsetPos;
                break;
            case POS_MYWATCH:
                posConfigName = POS_MYWATCH_CONFIG_NAME;
                pluginPos = mPluginMywatchPos;
                break;
            default:
                return;
        }
        boolean isInitFromConfig = false;
        int pos = 0;
        // Cleared first so a second call rebuilds the map rather than merging into it.
        pluginPos.clear();
        // The model picks the asset folder; an empty model falls back to a fixed default folder
        // name.
        String model = DeviceModelHelper.getInstance().getDeviceModel(this);
        // 非我预期的情况，直接走默认模型
        if (TextUtils.isEmpty(model)) {
            model = "ALVALIN_HYPE_1";
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            inputStreamReader = new InputStreamReader(getResources().getAssets().
                    open("devices/" + model + "/" + posConfigName));
            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line))
                    continue;
                pluginPos.put(line, pos);
                pos++;
            }
            // Reached only when the whole file was read without an exception.
            isInitFromConfig = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entries read before an exception are discarded by the clear in each fallback branch, so
        // the map never mixes file and resource entries.
        if (!isInitFromConfig) {
            switch (type) {
                case POS_HOTSEAT:
                    mPluginHotsetPos.clear();
                    pos = 0;
                    String[] defaultHotseatPos = getResources().getStringArray(R.array.default_hotset_pos);
                    for (String line : defaultHotseatPos) {
                        line = line.trim();
                        if (TextUtils.isEmpty(line))
                            continue;
                        mPluginHotsetPos.put(line, pos);
                        pos = pos + 1;
                    }
                    break;
                case POS_MYWATCH:
                    mPluginMywatchPos.clear();
                    pos = 0;
                    String[] defaultMywatchPos = getResources().getStringArray(R.array.default_mywatch_pos);
                    for (String line : defaultMywatchPos) {
                        line = line.trim();
                        if (TextUtils.isEmpty(line))
                            continue;
                        pluginPos.put(line, pos);
                        pos++;
                    }
            }
        }
    }

    /**
     * Returns the zero-based position of the package in the map for the display type (1 hotseat, 2
     * home list), or -1 when the type is neither or the package is not listed.
     */
    private int getPosByPackageName(int pluginDisplayType, String packageName) {
        int pos = -1;
        switch (pluginDisplayType) {
            case 1:
                if (mPluginHotsetPos.containsKey(packageName)) {
                    pos = mPluginHotsetPos.get(packageName);
                }
                break;
            case 2:
                if (mPluginMywatchPos.containsKey(packageName)) {
                    pos = mPluginMywatchPos.get(packageName);
                }
                break;
            default:
                break;
        }
        return pos;
    }

    /**
     * True when the package is listed in either position map; used to filter plugins before any
     * display info is built for them.
     */
    private boolean isNeedShowPluginAtHotseatOrMyWatch(String packageName) {
        boolean isNeed = false;
        if (mPluginHotsetPos.containsKey(packageName) || mPluginMywatchPos.containsKey(packageName)) {
            isNeed = true;
        }
        QRomLog.d(TAG, "isNeedShowPluginAtHotseatOrMyWatch isNeedShow = " + isNeed + ", packageName = " + packageName);
        return isNeed;
    }

    /**
     * Creation order matters: the position maps must be loaded before initPluginsDisplayInfo
     * filters plugins, the display infos before initHotseat adds cells, the adapter before the
     * first switchFragment, and the work handler before onResume posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
        // Both receivers are registered here and unregistered in onDestroy.
        registerReceiver(mPluginChangedMonitor, new IntentFilter("com.calvirio.plugin.core.action_plugin_changed"));

        IntentFilter appchange = new IntentFilter();
        appchange.addAction(Intent.ACTION_PACKAGE_ADDED);
        appchange.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        appchange.addDataScheme("package");
        registerReceiver(mAppUpdateReceiver, appchange);
        mNormalTextColor = getResources().getColor(R.color.home_bottom_tab_text_default_color);
        mFocusTextColor = getResources().getColor(R.color.home_bottom_tab_text_pressed_color);
        mMainHandler = new Handler();

        setContentView(R.layout.activity_goer_home);
        initView();
        initPluginPosFromConfig(POS_HOTSEAT);
        initPluginPosFromConfig(POS_MYWATCH);
        initPluginsDisplayInfo();
        initHotseat();

        // Registers this activity as the HomeUIProxy so other code can call switchToFragment and
        // setHighlightCellItem on it.
        HostProxy.setHomeUIProxy(this);

        // getItemId is not overridden, so each fragment's id is its tab index and its tag follows
        // makeFragmentName(container id, index); the count follows the tab bar's cell count.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int index) {
                return getFragmentByTagIndex(index);
            }
            @Override
            public int getCount() {
                return mHotseat.getCount();
            }
        };
        initDlgs();
        initInstallWeChatDlgs();
        initActionBar();
        initWorkHandler();
        checkPermisson();
        registerAdvanceRemindGetNewRTokenListener();
        addAccountObserver();
        // The class id saved to the application object in onDestroy picks the starting tab; it is
        // mapped to a tab index and then through getTabIndex before switching.
        int initx = mHotseat.getTabIndexByClassId(
                ((TheApplication)GlobalObj.g_appContext).getFouceTabClassId());
        switchFragment(mHotseat.getTabIndex(initx));

        // Started on every creation of this activity.
        Intent i = new Intent(this, OTAUpgradeService.class);
        startService(i);
    }

    /**
     * initHomeBottomTabObserver needs mHotseat already looked up, so it runs after the lookup.
     */
    private void initView() {
        mHotseat = (Hotseat) findViewById(R.id.home_bottom_tab);
        mFragmentContainer = (FrameLayout) findViewById(R.id.home_fragment_container);
        initHomeBottomTabObserver();
    }

    // 底线tab的回调点击
    private void initHomeBottomTabObserver() {
        // Tab taps switch fragments, taps with an extra also pass that extra to the fragment, and
        // onActionBarUpdate rebuilds the title and both action bar buttons from the tapped cell's
        // description.
        mHotseatClickCallback = new Hotseat.HotseatClickCallback() {

            @Override
            public void onItemClick(int index) {
                QRomLog.d(TAG, "onItemClick:" + index);
                switchFragment(index);
            }

            @Override
            public void onItemClickWithExtra(int index, int extra) {
                QRomLog.d(TAG, "onItemClick:" + index);
                switchFragment(index, extra);
            }

            @Override
            public void onActionBarUpdate(HotseatCellInfoHolder.HotseatCellInfo hotseat) {
                Drawable drawable = null;
                if (hotseat.titleType == 1) {//图标模式
                    mActionBar.setDisplayOptions(16);
                    // The custom view is reused when it is already an ImageView, and inflated and
                    // installed only otherwise.
                    View actionBarView = mActionBar.getCustomView();
                    ImageView imageView = null;
                    if (actionBarView != null && actionBarView instanceof ImageView) {
                        imageView = (ImageView) actionBarView;
                    } else {
                        imageView = (ImageView) getLayoutInflater().inflate(R.layout.action_bar_home, null);
                        mActionBar.setCustomView(imageView);
                    }
                    QRomLog.d(TAG, "image=" + imageView + " ab_title=" + hotseat.title);
                    // Title icon lookup order: the plugin icon cache keyed by the title, then a
                    // drawable resource whose name equals the title, then a default chosen by
                    // device model.
                    drawable = PluginManagerHelper.getPluginIcon(hotseat.title);
                    if (null == drawable) {
                        int id = getResources().getIdentifier(hotseat.title, "drawable", getPackageName());
                        if (id > 0) {
                            drawable = getResources().getDrawable(id);
                        }else{
                            String model = DeviceModelHelper.getInstance().getDeviceModel(GoerHomeActivity.this);
                            if ("PACE_HENGSHAN".equals(model)) {
                                drawable = getResources().getDrawable(R.drawable.ic_home_title_hengshan_black);
                            }else{
                                drawable = getResources().getDrawable(R.drawable.ic_home_title_hype_black);
                            }
                        }
                    }
                    imageView.setImageDrawable(drawable);
                } else {//文字模式
                    mActionBar.setDisplayOptions(8);
                    mActionBar.setTitle(hotseat.title);
                }

                QRomLog.d(TAG, "updateActionBar:" + hotseat.toString());
                // Button type 2 shows the left button, builds its icon and stores its action; for
                // any other type the button is hidden only when the cell has no left action
                // content, otherwise it keeps whatever state it had.
                if (hotseat.leftButtonType == 2) {
                    mActionBar.getActionBarHome().setVisibility(View.VISIBLE);
                    mActionBar.getActionBarHome().setClickable(true);
                    String iconName = hotseat.leftIconName + "_" + hotseat.leftPressedIconName;
                    dillActionBarIcon(hotseat, mActionBar.getActionBarHome(), false);

                    mBar_lBtnActionContent = hotseat.leftActionContent;
                    mBar_lBtnActionType = hotseat.leftActionType;

                    // With action type 6 the click listener is not set again here; the stored type
                    // 6 also makes handleActionBarLeftButtonClick start nothing.
                    if (hotseat.leftActionType != 6){
                        mActionBar.getActionBarHome().setOnClickListener(mLeftButtonClick);
                    }
                } else if (TextUtils.isEmpty(hotseat.leftActionContent)){
                    mActionBar.getActionBarHome().setVisibility(View.INVISIBLE);
                    mActionBar.getActionBarHome().setClickable(false);
                }

                // Same rules for the right button, except that it is cleared to a transparent
                // image rather than hidden.
                if (hotseat.rightButtonType == 2) {//右侧也有
                    mActionBar.getRightButtonView().setVisibility(View.VISIBLE);
                    mActionBar.getRightButtonView().setClickable(true);
                    dillActionBarIcon(hotseat, mActionBar.getRightButtonView(), true);
                    mBar_rBtnActionContent = hotseat.actionContent;
                    mBar_rBtnActionType = hotseat.actionType;

                    if (hotseat.actionType != 6){
                        mActionBar.getRightButtonView().setOnClickListener(mRightButtonClick);
                    }

                } else if (TextUtils.isEmpty(hotseat.actionContent)){
                    mActionBar.getRightButtonView().setImageResource(R.color.transparent);
                    mActionBar.getRightButtonView().setClickable(false);
                }
            }
        };
        mHotseat.setClickCallback(mHotseatClickCallback);
    }

    /**
     * Picks the left or right icon pair of the cell and sets a drawable on the button from the
     * shared plugin icon cache. A built pair is cached under "<icon>_<pressed>", for example
     * "a_b", so later tabs reuse it. If the plain icon is missing or its name empty, the plugin
     * framework's launcher icon is used; if both names match, the plain icon is set alone;
     * otherwise a pressed/normal StateListDrawable is built and cached.
     */
    private void dillActionBarIcon(HotseatCellInfoHolder.HotseatCellInfo hotseat, ImageView view, boolean isRight) {
        Drawable drawable;
        String iconName;
        String activeName;

        if (isRight) {
            iconName = hotseat.rightIconName;
        } else {
            iconName = hotseat.leftIconName;
        }

        if (isRight) {
            activeName = hotseat.rightPressedIconName;
        } else {
            activeName = hotseat.leftPressedIconName;
        }
        String key = iconName + "_" + activeName;
        drawable = PluginManagerHelper.getPluginIcon(key);
        if (null != drawable) {
            view.setImageDrawable(drawable);
        } else {
            // 获取一般状态的图片
            drawable = PluginManagerHelper.getPluginIcon(iconName);
            if (!TextUtils.isEmpty(iconName) && null != drawable) {
                // 未定义选择状态
                if (iconName.equals(activeName)) {
                    view.setImageDrawable(drawable);
                } else {
                    // 获取选择状态的图片
                    Drawable activeDrawable = PluginManagerHelper
                            .getPluginIcon(activeName);
                    if (null == PluginManagerHelper.getPluginIcon(iconName)) {
                        // 未定义默认图标
                        view.setImageDrawable(drawable);
                    } else {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // The pressed state goes first because a StateListDrawable uses the first
                        // matching entry, and the empty state set matches every state.
                        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, activeDrawable);
                        stateListDrawable.addState(new int[] {}, drawable);
                        PluginManagerHelper.addPluginIcon(key, stateListDrawable);
                        view.setImageDrawable(stateListDrawable);
                    }
                }
            } else {
                // 插件默认图标
                view.setImageResource(com.calvirio.plugin.core.R.drawable.ic_launcher);
            }
        }
    }

    // 静态解析下需要显示的插件（主界面底部显示和MyWatch
    private void initPluginsDisplayInfo() {
        // Walks every plugin descriptor and keeps those with a package name, not on the eliminate
        // list, listed in a position map and with at least one display config. Each config becomes
        // a PluginDisplayInfo with its position, dependency state and icons, then goes to the
        // hotseat list or the home list; configs at position 4 are built here but added to
        // neither.
        mHotseatDisplayInfos.clear();
        mHomeFragementDisplayInfos.clear();
        boolean dependOnEstablished;
        for (PluginDescriptor descriptor : PluginManagerHelper.getPlugins()) {
            if (TextUtils.isEmpty(descriptor.getPackageName())) {
                Log.e(TAG, "My god !!! how can have such a situatio~!");
                continue;
            }
            // 黑名单中的插件不再循环
            if (PluginApplication.getInstance().getEliminatePlugins().contains(descriptor.getPackageName())) {
                QRomLog.w(TAG, "当前插件" + descriptor.getPackageName() + "已经被列入黑名单了");
                continue;
            }
            if (!isNeedShowPluginAtHotseatOrMyWatch(descriptor.getPackageName())) {
                continue;
            }

            // Runs before the display-config check, so a plugin without configs still records its
            // dependency in mDependOnMap.
            dependOnEstablished = establishedDependOns(descriptor.getPackageName(), descriptor.getDependOns());
            ArrayList<DisplayConfig> displayConfigs = descriptor.getDisplayConfigs();
            if (null == displayConfigs || displayConfigs.size() <= 0) {
                Log.e(TAG, "插件：" + descriptor.getPackageName() + "没有配置plugin-display协议~");
                continue;
            }
            // Icons sit in a "plugins" folder beside the installed file: an install path of
            // /d/p/x.apk gives /d/p/plugins.
            String pluginsDir = new File(descriptor.getInstalledPath()).getParent() + File.separator + "plugins";
            boolean hasHotseat = false;
            for (DisplayConfig config : displayConfigs) {
                int pos = getPosByPackageName(config.pos, descriptor.getPackageName());
                QRomLog.d(TAG, "initPluginsDisplayInfo：pos = "  + pos);
                PluginDisplayInfo info = new PluginDisplayInfo(this, config, descriptor.getPackageName(), pos);
                info.dependsEstablished = dependOnEstablished;
                // Icons are cached before the info is added, so the tab bar can find them by name
                // when the cell is built.
                loadPluginIcon(info, descriptor, config.pos == POS_HOTSEAT, pluginsDir);
                switch (config.pos) {
                 case POS_HOTSEAT:
                     if (!hasHotseat) {
                         mHotseatDisplayInfos.add(info);
                         hasHotseat = true;
                     } else {
                         QRomLog.e(TAG, "哦~——~哦，插件：" + descriptor.getPackageName() + " 竟然有两个在Hotseat的Pos位，需要框架做一点点的扩展兼容哈。");
                         // Only the first hotseat config of a plugin is kept; later ones are
                         // logged and skipped.
                         continue;
                     }
                     break;
                 case POS_MYWATCH:
                     mHomeFragementDisplayInfos.add(info);
                     break;
                 case 4:

                     break;
                }
            }
        }
    }


    /**
     * True when the package manager knows the package; a NameNotFoundException is logged and
     * yields false.
     */
    private boolean dependOnInstalledApp(String packageName) {
        boolean ret;
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        ret = packageInfo != null;
        return ret;
    }

    /**
     * Decodes "<pluginsDir>/<name>.png" for each icon name the info carries and stores it in the
     * shared icon cache under that name, skipping names already cached; a missing or unreadable
     * file leaves the name uncached. The cache is keyed by name alone, so two plugins using one
     * name share whichever was loaded first. Extra and badge icons are loaded only for hotseat
     * configs, and an empty base icon name skips everything.
     */
    private void loadPluginIcon(PluginDisplayInfo info, PluginDescriptor descriptor, boolean isHotseat, String pluginsDir) {
        if (TextUtils.isEmpty(info.iconName)) {
            QRomLog.e(TAG, "loadPluginIcon:" + info.iconName + " failed for Illegal resources name~");
            return;
        }
        Bitmap bitmap = null;
        if (null == PluginManagerHelper.getPluginIcon(info.iconName)) {
            bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.iconName + ".png");
            if (null != bitmap) {
                PluginManagerHelper.addPluginIcon(info.iconName, new BitmapDrawable(getResources(), bitmap));
            }
        }

        // The focus icon is skipped when it has the same name as the base icon, since that name
        // was just handled.
        if (null == PluginManagerHelper.getPluginIcon(info.focusIconName) && !info.iconName.equals(info.focusIconName)) {
            bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.focusIconName + ".png");
            if (null != bitmap) {
                PluginManagerHelper.addPluginIcon(info.focusIconName, new BitmapDrawable(getResources(), bitmap));
            }
        }

        if (isHotseat) {
            // The first extra icon loads for extra type 1, while the second and third load for
            // type 2, each with its focus icon.
            if (info.firstExtraType == 1 && !TextUtils.isEmpty(info.firstExtraIconName) && null == PluginManagerHelper.getPluginIcon(info.firstExtraIconName)) {
                bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.firstExtraIconName + ".png");
                if (null != bitmap) {
                    PluginManagerHelper.addPluginIcon(info.firstExtraIconName, new BitmapDrawable(getResources(), bitmap));
                }
            }
            if (info.secondExtraType == 2 && !TextUtils.isEmpty(info.secondExtraIconName) && null == PluginManagerHelper.getPluginIcon(info.secondExtraIconName)) {
                bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.secondExtraIconName + ".png");
                if (null != bitmap) {
                    PluginManagerHelper.addPluginIcon(info.secondExtraIconName, new BitmapDrawable(getResources(), bitmap));
                }
                if (null == PluginManagerHelper.getPluginIcon(info.secondExtraFocusIconName) && !info.secondExtraIconName.equals(info.secondExtraFocusIconName)) {
                    bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.secondExtraFocusIconName + ".png");
                    if (null != bitmap) {
                        PluginManagerHelper.addPluginIcon(info.secondExtraFocusIconName, new BitmapDrawable(getResources(), bitmap));
                    }
                }
            }
            if (info.thirdExtraType == 2 && !TextUtils.isEmpty(info.thirdExtraIconName) && null == PluginManagerHelper.getPluginIcon(info.thirdExtraIconName)) {
                bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.thirdExtraIconName + ".png");
                if (null != bitmap) {
                    PluginManagerHelper.addPluginIcon(info.thirdExtraIconName, new BitmapDrawable(getResources(), bitmap));
                }
                if (null == PluginManagerHelper.getPluginIcon(info.thirdExtraFocusIconName) && !info.thirdExtraIconName.equals(info.thirdExtraFocusIconName)) {
                    bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.thirdExtraFocusIconName + ".png");
                    if (null != bitmap) {
                        PluginManagerHelper.addPluginIcon(info.thirdExtraFocusIconName, new BitmapDrawable(getResources(), bitmap));
                    }
                }
            }

            if (!TextUtils.isEmpty(info.badgeIconName) && null == PluginManagerHelper.getPluginIcon(info.badgeIconName)) {
                bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.badgeIconName + ".png");
                if (null != bitmap) {
                    PluginManagerHelper.addPluginIcon(info.badgeIconName, new BitmapDrawable(getResources(), bitmap));
                }
            }
            if (!TextUtils.isEmpty(info.badgeFocusIconName) && null == PluginManagerHelper.getPluginIcon(info.badgeFocusIconName)) {
                bitmap = BitmapFactory.decodeFile(pluginsDir + File.separator + info.badgeFocusIconName + ".png");
                if (null != bitmap) {
                    PluginManagerHelper.addPluginIcon(info.badgeFocusIconName, new BitmapDrawable(getResources(), bitmap));
                }
            }
        }
    }

    /**
     * Only the first dependency string is used; a null or empty list, or an empty first entry,
     * counts as established.
     */
    private boolean establishedDependOns(String pluginId, ArrayList<String> dependsOns) {
        boolean established = true;
        if (null == dependsOns || dependsOns.size() <= 0) {
            return established;
        }

        // 目前暂时遵循：只会有一个依赖
        String simpleDependsOn = dependsOns.get(0);
        if (TextUtils.isEmpty(simpleDependsOn)) {
            return established;
        }

        established = establishedDependOn(pluginId, simpleDependsOn);
        return established;
    }

    /**
     * A dependency reads "name" (an app package) or "type/name", for example "1/com.example.app"
     * gives type 1 and that package. A non-numeric type prefix makes Integer.parseInt throw
     * NumberFormatException out of this method. Only type 1 is checked: the package is recorded in
     * mDependOnMap against this plugin and the result is whether it is installed; any other type
     * returns true.
     */
    private boolean establishedDependOn(String pluginId, String singleDependsOn) {
        boolean established = true;
        // 依赖解析
        String[] splitDependsOn = singleDependsOn.split("/");
        int dependsOnType = DEPEND_ON_APPLICATION;
        String dependsOnName = null;
        QRomLog.d(TAG, "establishedDependOn:" + singleDependsOn);
        if (splitDependsOn.length == 1) {
            dependsOnType = DEPEND_ON_APPLICATION;
            dependsOnName = splitDependsOn[0];
        } else if (splitDependsOn.length == 2){
            dependsOnType = Integer.parseInt(splitDependsOn[0]);
            dependsOnName = splitDependsOn[1];
        } else {

            Toast.makeText(this,
                    "", 0).show();
        }
        // 根据依赖解析现有的约束
        switch (dependsOnType) {
            case DEPEND_ON_APPLICATION:
                // A second plugin depending on the same package replaces the first in the map, so
                // later install and remove broadcasts for that package reach only the newer
                // plugin; the toast reports the clash.
                if (mDependOnMap.containsKey(dependsOnName)) {
                    String errMsg = "插件：" + pluginId + "所依赖的：" + dependsOnName + "条件，还有插件：" + mDependOnMap.get(dependsOnName) + "也依赖这个条件";
                    Toast.makeText(this, errMsg, 1).show();
                    QRomLog.d(TAG, errMsg);
                }
                mDependOnMap.put(dependsOnName, pluginId);
                QRomLog.d(TAG, "mDependOnMap put:" + dependsOnName + " " + pluginId);
                established = dependOnInstalledApp(dependsOnName);
                break;
        }
        return established;
    }

    /**
     * The home tab is always the first cell, with a title icon chosen by device model; plugin
     * cells follow in mHotseatDisplayInfos order, only those with display type 1, added without an
     * immediate refresh.
     */
    private void initHotseat() {
        if (null == mHotseat) {
            mHotseat = (Hotseat) findViewById(R.id.home_bottom_tab);
        }
        if (null == mHotseat) {
            QRomLog.e(TAG, "initBottomTabView() mHotseat is null");
            return;
        }
        String model = DeviceModelHelper.getInstance().getDeviceModel(this);
        if ("PACE_HENGSHAN".equals(model)) {
            mHotseat.addCell("home_fragment", null, 0x01, getResources().getString(R.string.home_my_watch),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_default),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_pressed),
                    mNormalTextColor,
                    mFocusTextColor,
                    0,
                    "ic_home_title_hengshan_black",
                    1);
        }else{
            mHotseat.addCell("home_fragment", null, 0x01, getResources().getString(R.string.home_my_watch),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_default),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_pressed),
                    mNormalTextColor,
                    mFocusTextColor,
                    0,
                    "ic_home_title_hype_black",
                    1);
        }

        for (PluginDisplayInfo info: mHotseatDisplayInfos) {
            if (info.displayType != 1) {
                continue;
            }
            mHotseat.addPluginCell(info, mNormalTextColor, mFocusTextColor, false/*是否立刻刷新底线*/);
        }
    }

    /**
     * Both buttons start not clickable and the left one hidden; a tab's onActionBarUpdate turns
     * them on when its cell defines them.
     */
    private void initActionBar() {
        mActionBar = getTwsActionBar();
        mActionBar.getActionBarHome().setOnClickListener(mLeftButtonClick);
        mActionBar.getRightButtonView().setOnClickListener(mRightButtonClick);
        // 隐藏左侧的图标
        mActionBar.getActionBarHome().setVisibility(View.GONE);
        mActionBar.getActionBarHome().setClickable(false);
        mActionBar.getRightButtonView().setClickable(false);
    }

    private View.OnClickListener mLeftButtonClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            handleActionBarLeftButtonClick();
        }
    };
    private View.OnClickListener mRightButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleActionBarRightButtonClick();
        }
    };

    /**
     * Acts only when the button is visible and a target class is set; type 2 starts that class in
     * this package, any other type does nothing.
     */
    private void handleActionBarLeftButtonClick() {
        if (mActionBar.getActionBarHome().getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(mBar_lBtnActionContent)) {
            Intent next_intent = new Intent();
            next_intent.setClassName(this, mBar_lBtnActionContent);
            switch (mBar_lBtnActionType) {
            case 2:
                startActivity(next_intent);
                break;
            default :
                break;
            }
        } else {
            QRomLog.e(TAG, "handleActionBarLeftButtonClick Error by mBar_lBtnActionContent:" + mBar_lBtnActionContent
                    + " HomeButton_visibily:" + mActionBar.getActionBarHome().getVisibility());
        }
    }

    /**
     * Same rules as the left button, using the right button's stored type and class.
     */
    private void handleActionBarRightButtonClick() {
        if (mActionBar.getRightButtonView().getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(mBar_rBtnActionContent)) {
            Intent next_intent = new Intent();
            next_intent.setClassName(this, mBar_rBtnActionContent);
            switch (mBar_rBtnActionType) {
            case 2:
                startActivity(next_intent);
                break;
            default :
                break;
            }
        } else {
            QRomLog.e(TAG, "handleActionBarRightButtonClick Error by mBar_rBtnActionContent:" + mBar_rBtnActionContent
                    + " RightButton_visibily:" + mActionBar.getRightButtonView().getVisibility());
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public static final int REQUEST_SWITCH_FRAGMENT_CODE = 100 ;
    /**
     * Registers this activity with the upgrade managers and marks it as foreground; the preference
     * reads run on the work thread. A pending upgrade of type 0 resumes its download; otherwise
     * the upgrade service is started only when a check is due.
     */
    @Override
    protected void onResume() {
        DMUpgradeWupManager.getInstance().setActivity(this);
        OtaManager.getInstance().setUpgradeWaiting(true);
        GuideManager.getInstance().showSportsGuideIfEnabled();
        GoerHomeActivity.isbackground = false;
        super.onResume();
        if (DeviceStateManager.getInstance().isWatchConnected()) {
        }
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                boolean isNeedUpgrade = SharedPreferencesUtils.getBoolean(
                        GoerHomeActivity.this, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                        "NEED_UPGRADE");
                int upgradeType = SharedPreferencesUtils.getInt(GoerHomeActivity.this,
                        SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME,
                        "PREF_UPGRADE_TYPE", -1);
                QRomLog.d("GoerHomeActivity.onResume", "isNeedUpgrade:" + isNeedUpgrade + "|upgradeType:" + upgradeType);
                if (isNeedUpgrade && (upgradeType == 0)) {
                    DMUpgradeWupManager.getInstance().resumeDownload();
                }else{
                    if (DMUpgradeWupManager.getInstance().isCheckDue()) {
                        Intent i = new Intent(GoerHomeActivity.this, DmUpgradeService.class);
                        startService(i);
                    }
                }
            }
        });
        // hasChecked lives on the activity instance, so the plugin upgrade check runs on the first
        // resume after each creation.
        if(!hasChecked){
            checkUpgradePlugin();
            hasChecked = true;
        }
    }

    /**
     * Collects the plugin keys from DeviceChoosePresenter and hands them to
     * PluginUpgradeProcessor.checkUpdate, returning its result; onResume does not read the result.
     */
    private boolean checkUpgradePlugin()
    {
        QRomLog.i(TAG, "CALL checkUpgradePlugin");
        HashMap<String, String> pluginMap = DeviceChoosePresenter.getPlugins(GlobalObj.g_appContext);
        ArrayList<String> pluginList = new ArrayList<String>(pluginMap.size());
        Iterator<String> pluginIter = pluginMap.keySet().iterator();
        while (pluginIter.hasNext()) {
            pluginList.add(pluginIter.next());
        }

        boolean checkRlt = PluginUpgradeProcessor.getInstance().checkUpdate(pluginList);
        QRomLog.i(TAG,"call needForceUpdatePlugin checkupdatesize:"+PluginManagerHelper.getPlugins().size()+" checkRlt="+checkRlt);
        return checkRlt;
    }


    /** A plug-in's tab starts the plug-in's screens by component, which are the host's. */
    @Override
    public void startActivityFromFragment(android.app.Fragment fragment, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromFragment(fragment, PluginLoader.toHostComponent(this, intent), requestCode, options);
    }

    private boolean hasChecked = false;
    /**
     * Undoes what onResume registered, so the upgrade managers stop referring to this activity
     * while it is paused.
     */
    @Override
    protected void onPause() {
        DMUpgradeWupManager.getInstance().setActivity(null);
        OtaManager.getInstance().setUpgradeWaiting(false);
        GoerHomeActivity.isbackground = true;
        super.onPause();
    }

    /**
     * Drops the saved fragment state under the fragment manager's key, so a recreated activity
     * builds its tab fragments again through getFragmentByTagIndex instead of restoring earlier
     * instances.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.remove("android:support:fragments");
        }
    }

    /**
     * setIntent keeps getIntent current before the notification extras are handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        QRomLog.d(TAG, "onNewIntent");
        handleFromNotificationOrNot(intent);
    }

    /**
     * Forwards the result to the fragment of the focused tab, found by the same tag the adapter
     * gives it; a missing fragment only produces a toast. Request code 256 is then passed to the
     * account manager as a login result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // getItemId equals the index, so the focused tab index is enough to rebuild the fragment's
        // tag.
        int focusTagIndex = mHotseat.getFouceTagIndex();
        final String tag = makeFragmentName(mFragmentContainer.getId(), focusTagIndex);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            Toast.makeText(getApplicationContext(), "tagIndex is no match Fragment~!", 0).show();
        }
        switch (requestCode) {
            //qq回调
            case 256:
                AccountManager.getInstance().handleQQLoginResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a connection-protection note whose positive button opens a web page with the current
     * device model as a query parameter; the resident tip flag is reset as soon as the dialog is
     * shown.
     */
    public void showConnectProtectDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.connect_protect_excption_note_tite);
        builder.setMessage(R.string.connect_protect_excption_note_msg);
        builder.setPositiveButton(R.string.connect_protect_view_method, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String model = DeviceStateManager.getInstance().getDeviceModel();
                String url = "http://store.example/resident-tip?model=" + model;
                String title = GoerHomeActivity.this
                        .getString(R.string.connection_protection);
                Navigation.startWebActivity(GoerHomeActivity.this, url,
                        title, WebActivity.class);
            }
        });
        builder.show();
        DeviceStateManager.getInstance().setResidentTipShown(false);
    }

    /**
     * Notification intents set key_from_notification and a notify_type: 1 advance token reminder,
     * 2 relogin, 4 token expired, 5 auth dialog, or the install dialog when the app is missing.
     * Types 1, 2 and 4 are not shown again while already on screen; other types do nothing. Each
     * dialog's confirm button clears the notification with the same number.
     */
    public void handleFromNotificationOrNot(Intent intent) {
        boolean isFromNotification = intent.getBooleanExtra("key_from_notification", false);
        if (!isFromNotification) {
            QRomLog.i(TAG, "not from notification");
            return;
        }
        int notifyType = intent.getIntExtra("notify_type", 0);
        QRomLog.i(TAG, "isFromNotification, removeNotification, dialog type is : " + notifyType);
        if (notifyType == 1) {
            if (advanceRemindAlertDialog == null || !advanceRemindAlertDialog.isShowing()) {
                showAdvaceRemindGetNewRefreshTokenDialog();
            }
        } else if (notifyType == 2) {
            if (needReloginAlertDialog == null || !needReloginAlertDialog.isShowing()) {
                showNeedReloginDialog();
            }
        } else if (notifyType == 4) {
            if (rTokenExpireAlertOfMsgDialog == null || !rTokenExpireAlertOfMsgDialog.isShowing()) {
                showWXRTokenExpireOfMsgDialog();
            }
        } else if (notifyType == 5) {
            if (NotificationUtils.isWeChatInstalled()) {
                showWechatAuthDialog();
            } else {
                showWechatInstallDialog();
            }
        }
    }

    /**
     * Only logs the result of each permission check; nothing is requested.
     */
    private void checkPermisson(){
        QRomLog.v(TAG, "READ_CALL_LOG ==========  " + PermissionUtils.checkPermission(this, Manifest.permission.READ_CALL_LOG));
        QRomLog.v(TAG, "WRITE_CALL_LOG ==========  " + PermissionUtils.checkPermission(this, Manifest.permission.WRITE_CALL_LOG));
        QRomLog.v(TAG, "READ_SMS ==========  " + PermissionUtils.checkPermission(this, Manifest.permission.READ_SMS));
    }

    /**
     * Handles a plugin installed while the activity runs, with the same filters as
     * initPluginsDisplayInfo except that the position-map filter applies only to hotseat and home
     * configs. Hotseat cells with display type 1 are added with an immediate refresh; home items
     * go to the live fragment or to its pending list. Position 4 configs start a service (display
     * type 3) or launch the plugin (display type 4).
     */
    private void installPlugin(final String pluginId) {
        PluginDescriptor descriptor = PluginManagerHelper.getPluginDescriptorByPluginId(pluginId);
        if (null == descriptor || TextUtils.isEmpty(descriptor.getPackageName())) {
            QRomLog.e(TAG, "My god !!! how can have such a situatio~!");
            Toast.makeText(getApplicationContext(), "怎会存在没packageName的插件咧？？？", 0).show();
            return;
        }

        // 黑名单中的插件不再循环
        if (PluginApplication.getInstance().getEliminatePlugins().contains(descriptor.getPackageName())) {
            QRomLog.w(TAG, "当前插件" + descriptor.getPackageName() + "已经被列入黑名单了");
            return;
        }

        // Called before the config check, so the dependency is recorded in mDependOnMap even if
        // the plugin then has nothing to show.
        boolean dependOnEstablished = establishedDependOns(descriptor.getPackageName(), descriptor.getDependOns());

        ArrayList<DisplayConfig> displayConfigs = descriptor.getDisplayConfigs();
        if (null == displayConfigs || displayConfigs.size() <= 0) {
            Toast.makeText(getApplicationContext(), "插件：" + descriptor.getApplicationName() + "没配置显示协议", 0).show();
            return;
        }

        String pluginsDir = new File(descriptor.getInstalledPath()).getParent() + File.separator + "plugins";
        for (DisplayConfig config: displayConfigs) {
            if ((POS_HOTSEAT == config.pos || POS_MYWATCH == config.pos)
                    && !isNeedShowPluginAtHotseatOrMyWatch(descriptor.getPackageName())) {
                continue;
            }
            int pos = getPosByPackageName(config.pos, descriptor.getPackageName());

            PluginDisplayInfo info = new PluginDisplayInfo(this, config, descriptor.getPackageName(), pos);
            info.dependsEstablished = dependOnEstablished;
            loadPluginIcon(info, descriptor, config.pos == POS_HOTSEAT, pluginsDir);
            // 根据插件的协议展现

            switch (config.pos) {
                case POS_HOTSEAT:
                    if (info.displayType == 1) {
                        mHotseat.addPluginCell(info, mNormalTextColor, mFocusTextColor, true);
                    }
                    break;
                case POS_MYWATCH:
                    // Before the home tab is built, the item goes into the list MyWatchFragment
                    // will receive; afterwards the fragment must be given it directly.
                    if (null == mMyWatchFragment) {
                        mHomeFragementDisplayInfos.add(info);
                    } else {
                        mMyWatchFragment.addItem(info);
                    }
                    break;
                case 4:
                    switch (info.displayType) {
                        case 3:
                            Intent intent = new Intent();
                            intent.setClassName(GoerHomeActivity.this, info.targetClassName);
                            startService(intent);
                            break;
                        case 4:
                            // A null result from startPlugin is taken as a failed launch and only
                            // reported with a toast.
                            if (PluginLauncher.instance().startPlugin(info.targetClassName) == null) {
                                Toast.makeText(this, "startPlugin:" + info.targetClassName + "失败!!!", 1).show();
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Removes the fragment of the plugin's tab, found by the adapter's tag for its index, in one
     * transaction; commitAllowingStateLoss lets this run even after onSaveInstanceState, since the
     * broadcast can arrive while the activity is in the background.
     */
    private void removePlugin(String packageName) {
        QRomLog.d(TAG, "removePlugin:" + packageName);
        int tagIndex = mHotseat.getTabIndexByPluginId(packageName);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction _FT = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(makeFragmentName(mFragmentContainer.getId(), mFragmentPagerAdapter.getItemId(tagIndex)));
        if (null != fragment) {
            QRomLog.d(TAG, "removePlugin removeTagIndex=" + tagIndex);
            _FT.remove(fragment);
        }
        _FT.commitAllowingStateLoss();
    }

    /**
     * Enables the plugin's tab cell and, if the home tab exists, its home item once the app it
     * depends on is installed.
     */
    private void establishedDependOnForPlugin(String pluginId) {
        mHotseat.enableCell(pluginId);
        if (null != mMyWatchFragment) {
            mMyWatchFragment.enableItem(pluginId);
        }
    }

    /**
     * Disables the same cell and item when that app is removed.
     */
    private void unEstablishedDependOnForPlugin(String pluginId) {
        mHotseat.disableCell(pluginId);
        if (null != mMyWatchFragment) {
            mMyWatchFragment.disableItem(pluginId);
        }
    }

    /**
     * Builds the tag FragmentPagerAdapter gives its fragments: container id 7 and id 2 give
     * "android:switcher:7:2". Lets other methods find a tab's fragment in the fragment manager.
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * A negative index is refused with a log. instantiateItem returns the fragment already tagged
     * for the index or builds one through getItem; setPrimaryItem marks it current and
     * finishUpdate commits the pending transaction so it is shown.
     */
    private void switchFragment(int index) {
        if (index < 0) {
            QRomLog.e(TAG, "我的乖乖，怎么会有位置是：" + index + " 的内容可以切换咧，得check一下是否Hotseat没有内容？");
            return;
        }
        QRomLog.d(TAG, "switchFragment:" + index);
        Fragment fragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mFragmentContainer, index);
        fragment.onFocus(this);
        mFragmentPagerAdapter.setPrimaryItem(mFragmentContainer, index, fragment);
        mFragmentPagerAdapter.finishUpdate(mFragmentContainer);
    }

    /**
     * Same as switchFragment(int) but also passes the extra to the fragment before it is made
     * current.
     */
    private void switchFragment(int index, int extra) {
        if (index < 0) {
            QRomLog.e(TAG, "我的乖乖，怎么会有位置是：" + index + " 的内容可以切换咧，得check一下是否Hotseat没有内容？");
            return;
        }
        QRomLog.d(TAG, "switchFragment:" + index);
        Fragment fragment = (Fragment) mFragmentPagerAdapter.instantiateItem(mFragmentContainer, index);
        fragment.onFocus(this);
        fragment.acceptExtras(extra);
        mFragmentPagerAdapter.setPrimaryItem(mFragmentContainer, index, fragment);
        mFragmentPagerAdapter.finishUpdate(mFragmentContainer);
    }

    /**
     * Builds the fragment for a tab from the cell's class id: "home_fragment" gives a new
     * MyWatchFragment that becomes mMyWatchFragment. Other ids are plugin fragments: without a
     * plugin id, or when the plugin id has no descriptor, the class is loaded by id through
     * PluginLoader; otherwise the plugin is started and the class name mapped from the id is
     * loaded with its class loader. Any failure, including an empty class id, yields an
     * ErrorFragment carrying the message.
     */
    private Fragment getFragmentByTagIndex(int index) {
        Fragment fragment = null;
        String classId = null;
        String errMsg = null;
        HotseatCellInfoHolder.HotseatCellClassId _classId = mHotseat.getClassIdAt(index);
        if (null != _classId) {
            classId = _classId.getClassId();
        }

        QRomLog.d(TAG, "getFragmentByTagIndex:" + index + " classId is " + classId + " will create it(Fragment)");
        if (TextUtils.isEmpty(classId)) {
            errMsg = "invalid classId：" + classId + "，请先check Hotseat TagIndex:" + index + " 这个无效的标识符来源~~~~";
            Toast.makeText(this, "getFragmentByTagIndex:" + index + " return null classId", 1).show();
        } else if (classId.equals("home_fragment")) {
            mMyWatchFragment = new MyWatchFragment(mHomeFragementDisplayInfos);
            fragment = mMyWatchFragment;
        } else {
            QRomLog.d(TAG, "getFragmentByPos to get Plugin fragement:" + classId);
            Class pluginFragementClass = null;
            if (TextUtils.isEmpty(_classId.getPluginId())) {
                pluginFragementClass = PluginLoader.loadPluginFragmentClassById(_classId.getClassId());
            } else {
                PluginDescriptor descriptor = PluginManagerHelper.getPluginDescriptorByPluginId(_classId.getPluginId());
                if (null != descriptor) {
                    // startPlugin(descriptor) supplies the plugin's class loader, which is needed
                    // to resolve the fragment class.
                    ClassLoader classLoader = PluginLauncher.instance().startPlugin(descriptor).pluginClassLoader;
                    String className = descriptor.getPluginClassNameById(classId);
                    if (className != null) {
                        try {
                            pluginFragementClass = classLoader.loadClass(className);
                        } catch (ClassNotFoundException e) {
                            QRomLog.e(TAG, "loadPluginFragmentClassById:" + classId + " ClassNotFound:" + className + "Exception", e);
                            QRomLog.w(TAG, "没有找到：" + className + " 是不是被混淆了~");
                            pluginFragementClass = null;
                        }
                    }
                } else {
                    pluginFragementClass = PluginLoader.loadPluginFragmentClassById(_classId.getClassId());
                }
            }
            if (pluginFragementClass != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; its two checked
                    // exceptions are logged and leave fragment null.
                    fragment = (Fragment) pluginFragementClass.newInstance();
                } catch (InstantiationException e) {
                    QRomLog.e(TAG, "InstantiationException", e);
                } catch (IllegalAccessException e) {
                    QRomLog.e(TAG, "IllegalAccessException", e);
                }
            }
            // Set even when a fragment was built, but read only when fragment is still null.
            errMsg = "Not found classId：" + classId + "，请先check提供这个Fragment的插件是否有安装哈(⊙o⊙)~";
        }

        if (fragment == null) {
            ErrorFragment errFragment = new ErrorFragment();
            errFragment.setErrorInfo(errMsg);
            fragment = errFragment;
        }

        return fragment;
    }

    /**
     * The thread is named after TAG and lives until onDestroy quits its looper.
     */
    private void initWorkHandler() {
        HandlerThread workThread = new HandlerThread(TAG);
        workThread.start();
        mWorkHandler = new Handler(workThread.getLooper());
    }

    /**
     * Only relogin, token expiry, login failure and account updates act; the other callbacks are
     * empty. The observer is removed in onDestroy.
     */
    private void addAccountObserver() {
        iAccountListener = new AccountManager.IAccountObserver() {
            @Override
            public void onAccountUpdate(String nickName) {
                // An account update closes a relogin dialog that is still showing.
                if (needReloginAlertDialog != null && needReloginAlertDialog.isShowing()) {
                    needReloginAlertDialog.dismiss();
                }
            }

            @Override
            public void onFirstLoginSuccess(int accountTypeLoginSuccess) {

            }

            @Override
            public void onNeedRelogin(int accountTypeToRelogin) {
                showNeedReloginDialog();
            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onWXRTokenExpireOfMsg() {
                showWXRTokenExpireOfMsgDialog();
            }

            @Override
            public void onQQRefreshToken() {

            }

            @Override
            public void onWXGetAccessTokenResult(long reqId, boolean isSuc) {

            }

            @Override
            public void onWXGetUserInfoSuc(WeChatUserInfo userInfo) {

            }

            @Override
            public void onWXCanGetATokenWithNewAccount(String newWXAccountOpenId) {

            }

            @Override
            public void onQQLoginFail(String errMsg) {
                handleQQLoginFail(errMsg);
            }

            @Override
            public void onWXRevMsgNotSupport() {
            }

            @Override
            public void onWXAccountChanged() {

            }
        };

        AccountManager.getInstance().addAccountObserver(iAccountListener);
    }

    /**
     * Posted to the main handler so the toast is made on the main thread, whatever thread calls
     * the observer.
     */
    private void handleQQLoginFail(final String errMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "QQ login fail, err msg is : " + errMsg);
                Toast.makeText(GoerHomeActivity.this, com.tencent.tws.sharelib.R.string.qq_quick_login_fail, 1).show();
            }
        });

    }

    /**
     * Runs on the main thread and closes every other account dialog first, so the non-cancelable
     * relogin dialog is the only one shown. Confirming clears notification 2 and logs out.
     */
    public void showNeedReloginDialog(){
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (rTokenExpireAlertOfMsgDialog != null && rTokenExpireAlertOfMsgDialog.isShowing()) {
                    rTokenExpireAlertOfMsgDialog.dismiss();
                }

                if (advanceRemindAlertDialog != null && advanceRemindAlertDialog.isShowing()) {
                    advanceRemindAlertDialog.dismiss();
                }

                if (needReloginAlertDialog != null && needReloginAlertDialog.isShowing()) {
                    needReloginAlertDialog.dismiss();
                }
                dismissWechatAuthDialog();
                dismissWechatInstallDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(GoerHomeActivity.this);
                needReloginAlertDialog = builder.setTitle(com.tencent.tws.sharelib.R.string.relogin_tips).setCancelable(false)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AccountManager.getInstance().removeNotify(2);
                                handleLogout();
                            }
                        })
                        .create();
                needReloginAlertDialog.show();
            }
        });
    }

    /**
     * Clears device data, opens the login screen in a new task that replaces the current one's
     * activities (NEW_TASK with CLEAR_TASK) and finishes this activity.
     */
    private void handleLogout() {
        QRomLog.e(TAG, "handleLogout......... ");
        DeviceDataCleaner.getInstance().clean(GoerHomeActivity.this);

        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        GoerHomeActivity.this.finish();
    }
    /**
     * Builds a new dialog on each call, unlike the install and auth dialogs built once in
     * onCreate; confirm clears notification 4 and requests a new refresh token, cancel only closes
     * it.
     */
    protected void showWXRTokenExpireOfMsgDialog() {
        rTokenExpireAlertOfMsgDialog = new AlertDialog.Builder(this)
                .setMessage(com.tencent.tws.sharelib.R.string.normal_remind_rtoken_expire_of_msg_tips)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.getInstance().removeNotify(4);
                        AccountManager.getInstance().getNewRefreshTokenForMsg();
                    }
                })
                .setNegativeButton(com.tencent.tws.sharelib.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        rTokenExpireAlertOfMsgDialog.show();
    }

    /**
     * The module holds this as its single listener; onDestroy sets it back to null.
     */
    private void registerAdvanceRemindGetNewRTokenListener(){
        mAdvanceRemindGetNewRefreshTokenListener = new WeChatMsgRecvLogic.AdvanceRemindGetNewRTokenListener() {
            @Override
            public void onAdvanceRemindGetNewRefreshTokenListener() {
                showAdvaceRemindGetNewRefreshTokenDialog();
            }
        };
        WeChatApiModule.getInstance().setAdvaceRemindGetNewRefreshTokenListener(mAdvanceRemindGetNewRefreshTokenListener);
    }

    /**
     * Posted to the main handler; confirm clears notification 1 and requests a new refresh token,
     * cancel only closes the dialog.
     */
    private void showAdvaceRemindGetNewRefreshTokenDialog(){
        mMainHandler.post(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(GoerHomeActivity.this);
                advanceRemindAlertDialog = builder
                        .setMessage(R.string.advance_remind_rtoken_expire_of_msg_tips)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AccountManager.getInstance().removeNotify(1);
                                AccountManager.getInstance().getNewRefreshTokenForMsg();
                            }
                        })
                        .setNegativeButton(com.tencent.tws.sharelib.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                advanceRemindAlertDialog.show();
            }
        });
    }

    /**
     * Back goes to the launcher instead of finishing this activity, so it stays alive behind the
     * home screen; the extra names the screen the user left.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        home.putExtra("back_to_launcher", "GoerHomeActivity");
        startActivity(home);
    }

    /**
     * Saves the focused tab's class id to the application, which onCreate reads to pick the
     * starting tab, then releases the callbacks, listeners, receivers and work thread set up in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QRomLog.d(TAG, "=========onDestroy=========");
        dismissWechatAuthDialog();
        dismissWechatInstallDialog();

        if (null != GlobalObj.g_appContext) {
            ((TheApplication) GlobalObj.g_appContext).setFouceTabClassId(mHotseat.getFouceTabClassId());
        }
        mHotseat.removeClickCallback(mHotseatClickCallback);
 
        if (mActionBar.getActionBarView() != null) {
            mActionBar.getActionBarView().setOnClickListener(null);
        }
        DeviceStateManager.getInstance().setActive(false);

        if (mWorkHandler != null) {
            // Quitting the looper ends the HandlerThread, and clearing the field stops later code
            // from posting to it.
            mWorkHandler.getLooper().quit();
            mWorkHandler = null;
        }
        WeChatApiModule.getInstance().setAdvaceRemindGetNewRefreshTokenListener(null);
        AccountManager.getInstance().removeAccountObserver(iAccountListener);

        unregisterReceiver(mPluginChangedMonitor);
        unregisterReceiver(mAppUpdateReceiver);
    }

    /**
     * HomeUIProxy entry point that switches to the tab with the given class id; a null tab bar is
     * logged and ignored.
     */
    @Override
    public void switchToFragment(String classID, int extra)
    {
        if (null == mHotseat) {
            QRomLog.e(TAG, "switchToFragment:" + classID + " Failed for mHotseat is null");
            return ;
        }
        mHotseat.switchToCell(classID, extra);

    }

    /**
     * HomeUIProxy entry point that highlights or clears the plugin's cell; a null tab bar is
     * logged and ignored.
     */
    @Override
    public void setHighlightCellItem(String pluginId, boolean highlight){
        if (null == mHotseat) {
            QRomLog.e(TAG, "setHighlightCellItem:" + pluginId + " Failed for mHotseat is null");
            return ;
        }
        mHotseat.setCellHighlight(pluginId, highlight);

    }

    /**
     * Built once in onCreate and reused. Both buttons hand the choice to the auth state listener
     * held by AccountManager and then clear it, so one prompt notifies a given listener once; with
     * no listener the install button still calls TMAssistantUtil.
     */
    private void initInstallWeChatDlgs() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.login_download_mm);
        builder.setPositiveButton(R.string.wechat_install,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm", 100, false, false,
                                GoerHomeActivity.this);
                        AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                        TwsLog.d(TAG, "listener.onWXInstallConfirm listener=" + listener);
                        if (listener != null) {
                            listener.onWXInstallConfirm();
                            AccountManager.getInstance().setWXAuthStateListener(null);
                        }
                    }
                });
        builder.setNegativeButton(R.string.wechat_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                        TwsLog.d(TAG, "listener.onWXInstallCancel listener=" + listener);
                        if (listener != null) {
                            listener.onWXInstallCancel();
                            AccountManager.getInstance().setWXAuthStateListener(null);
                        }
                    }
                });
        mWechatInstallDialog = builder.create();
    }

    /**
     * Auth dialog built once in onCreate. Confirm always requests a new refresh token; with a
     * listener set it also cancels the auth notification and notifies the listener before clearing
     * it. Cancel only notifies and clears the listener.
     */
    private void initDlgs() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wechat_auth_dlg_title);
        builder.setMessage(R.string.wechat_auth_dlg_msg);
        builder.setPositiveButton(R.string.wechat_auth_dlg_positive_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.getInstance().getNewRefreshTokenForMsg();
                        AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                        TwsLog.d(TAG, "listener.onWXAuthConfirm listener=" + listener);
                        if (listener != null) {
                            NotificationManager notificationManager = (NotificationManager) GlobalObj.g_appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(AccountManager.NOTIFICATION_ID_WECHAT_AUTH);
                            listener.onWXAuthConfirm();
                            AccountManager.getInstance().setWXAuthStateListener(null);
                        }
                    }
                });
        builder.setNegativeButton(R.string.wechat_auth_dlg_negative_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                        TwsLog.d(TAG, "listener.onWXAuthCancel listener=" + listener);
                        if (listener != null) {
                            listener.onWXAuthCancel();
                            AccountManager.getInstance().setWXAuthStateListener(null);
                        }
                    }
                });
        mWechatAuthDialog = builder.create();
    }

    /**
     * Shown only when the activity is not finishing and the dialog is not already showing, since a
     * dialog cannot be attached to a finishing activity's window.
     */
    private void showWechatInstallDialog() {
        if (!isFinishing() && null != mWechatInstallDialog && !mWechatInstallDialog.isShowing()) {
            mWechatInstallDialog.show();
        }
    }

    private void dismissWechatInstallDialog() {
        if (null != mWechatInstallDialog && mWechatInstallDialog.isShowing()) {
            mWechatInstallDialog.dismiss();
        }
    }

    /**
     * Same guard as showWechatInstallDialog, applied to the auth dialog.
     */
    private void showWechatAuthDialog() {
        if (!isFinishing() && null != mWechatAuthDialog && !mWechatAuthDialog.isShowing()) {
            mWechatAuthDialog.show();
        }
    }

    private void dismissWechatAuthDialog() {
        if (null != mWechatAuthDialog && mWechatAuthDialog.isShowing()) {
            mWechatAuthDialog.dismiss();
        }
    }
}
