/*
 * Runs the home screen of the device-manager app: a bottom tab bar (Hotseat) whose tabs are either
 * built-in fragments chosen by device model or fragments loaded from installed plug-ins, shown one
 * at a time in a container through a FragmentPagerAdapter. At creation it reads per-model position
 * lists from assets, filters installed plug-ins against them, caches their icons in the shared
 * plug-in icon store, fills the Hotseat and then opens the tab remembered in the application
 * object. Plug-in install and uninstall broadcasts later add or remove tabs and entries while the
 * screen is live. Each focused cell reconfigures the action bar, and account, WeChat-token,
 * force-upgrade and unpair dialogs are driven by AccountManager callbacks, notification intents
 * and the unpair presenter, with every registration torn down again in onDestroy.
 */
package com.alvalin.devicemanager.common.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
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
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webview.util.Navigation;
import android.webview.util.WebActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.TwsLottieDialog;

import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.devicemanager.band.activity.ActivityHomeFragment;
import com.alvalin.devicemanager.band.activity.MyBandFragment;
import com.alvalin.devicemanager.bohai.home.BohaiManagerFragment;
import com.alvalin.devicemanager.bohai.home.BohaiManagerPresenter;
import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.fragments.ErrorFragment;
import com.alvalin.devicemanager.common.guide.GuideManager;
import com.alvalin.devicemanager.common.settings.UnpairContract;
import com.alvalin.devicemanager.common.settings.UnpairPresenterFactory;
import com.alvalin.devicemanager.common.view.Hotseat;
import com.alvalin.devicemanager.common.view.HotseatCellInfoHolder.HotseatCellClassId;
import com.alvalin.devicemanager.common.view.HotseatCellInfoHolder.HotseatCellInfo;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.alvalin.devicemanager.lanjing.home.BaseHomeFragment;
import com.alvalin.devicemanager.lanjing.home.LanjingHomeFragment;
import com.alvalin.devicemanager.lanjing.home.LanjingHomePresenter;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.FragmentPagerAdapter;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.account.wechat.WeChatMsgRecvLogic;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.sharelib.util.HomeUIProxy;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;
import com.calvirio.plugin.content.DisplayConfig;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.LoadedPlugin;
import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.core.PluginLoader;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Acts both as the unpair view driven by the unpair presenter and as the HomeUIProxy that onCreate
 * hands to HostProxy, so code holding that proxy can focus or highlight a tab by class id.
 */
public class CommonHomeActivity extends TwsFragmentActivity implements
        UnpairContract.UnpairView, HomeUIProxy {

    /**
     * Shared static flag, false between onResume and onPause and true otherwise, starting true
     * before any instance has resumed.
     */
    public static boolean isbackground = true;
    public static final int REQUEST_SWITCH_FRAGMENT_CODE = 100;
    private final String TAG = "CommonHomeActivity";
    private Hotseat mHotseat;
    private ActionBar mActionBar;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private FrameLayout mFragmentContainer;
    /**
     * Action type and target class name of the right and left action bar buttons, copied from the
     * focused Hotseat cell by updateActionBar; type 2 is the only type the click handlers act on,
     * by starting the named class.
     */
    private int mBar_rBtnActionType = 2;
    private String mBar_rBtnActionContent = null;
    private int mBar_lBtnActionType = 2;
    private String mBar_lBtnActionContent = null;

    private int mNormalTextColor;
    private int mFocusTextColor;

    /**
     * Plug-in display entries gathered at startup for the Hotseat, holding at most one entry per
     * plug-in; initHotseat turns those with displayType 1 into tabs.
     */
    private ArrayList<PluginDisplayInfo> mHotseatDisplayInfos = new ArrayList<PluginDisplayInfo>();
    private Fragment mTodayFragment = null;//有可能触发生成两个TodayFragment对象试图加入了该Fragment,但是只会执行一次创建~
    /**
     * Entries for the management page; the same list object is handed to the manager fragment's
     * constructor, so items appended here before that fragment exists are seen when it is built.
     */
    private ArrayList<PluginDisplayInfo> mHomeFragementDisplayInfos = new ArrayList<PluginDisplayInfo>();
    private ActivityHomeFragment mActFragment = null;//有可能触发生成两个ActivityHomeFragment对象试图加入了该Fragment,但是只会执行一次创建~

    /**
     * Stays null until the management tab is first created, and also stays null for the NorvaRia
     * model, so the install and uninstall paths check it before use.
     */
    private DeviceListContract.DeviceListPresenter mPresenter;
    private Handler mMainHandler;

    private Handler mWorkHandler;
    private WeChatMsgRecvLogic.AdvanceRemindGetNewRTokenListener mAdvanceRemindGetNewRefreshTokenListener;
    private AccountManager.IAccountObserver iAccountListener;
    private AlertDialog advanceRemindAlertDialog;
    private AlertDialog needReloginAlertDialog;
    private AlertDialog mNoPairedWatchDialog;
    private AlertDialog rTokenExpireAlertOfMsgDialog;
    private AlertDialog mWechatAuthDialog;
    private AlertDialog mWechatInstallDialog;
    private AlertDialog mForcedUpgradeDialog;

    private Hotseat.HotseatClickCallback mHotseatClickCallback;

    private HomeContract.HomePresenter mForceUpgradePresenter;
    private HomeContract.HomeView mUpgradeView;

    /**
     * Asset file names looked up under devices/<model>/ by initPluginPosFromConfig; each non-empty
     * line is one plug-in package name.
     */
    private final String POS_HOTSEAT_CONFIG_NAME = "plugin_hotseat_pos.ini";
    private final String POS_MYWATCH_CONFIG_NAME = "plugin_mywatch_pos.ini";
    /**
     * Package name to zero-based order for the Hotseat and for the management page; a package
     * missing from both maps is never shown by the startup or install paths.
     */
    private HashMap<String, Integer> mPluginHotsetPos = new HashMap<String, Integer>();
    private HashMap<String, Integer> mPluginMywatchPos = new HashMap<String, Integer>();
    private UnpairContract.UnpairPresenter mUnPairDevicePresenter;
    private TwsLottieDialog lottieDialog;

    /**
     * Receives plug-in change broadcasts: extra "type" 1 is handled as an install and 2 as an
     * uninstall, and both act only when extra "code" is 0; the default of -1 for a missing code
     * makes such broadcasts do nothing.
     */
    private final BroadcastReceiver mPluginChangedMonitor = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0); // install/uninstall
            String packageName = intent.getStringExtra("id");
            int code = intent.getIntExtra("code", -1);
            // A broadcast without a package id cannot be matched to a tab or entry, so it is
            // dropped before the type is read.
            if (TextUtils.isEmpty(packageName)) {
                QRomLog.e(TAG, "Receive Invalid information package name");
                return;
            }
            switch (type) {
                case 1: {
                    if (code == 0) {
                        QRomLog.d(TAG, "插件：" + packageName + "安装成功了~");
                        installPlugin(packageName);
                    }
                    break;
                }
                case 2: {
                    if (code == 0) {
                        QRomLog.d(TAG, "插件：" + packageName + "被卸载了哈~");
                        // The broadcast receiver is registered early in onCreate, so these null
                        // checks cover broadcasts that arrive before the Hotseat or the management
                        // presenter exist.
                        if (mHotseat == null) {
                            QRomLog.d(TAG, "貌似mHotseat还没初始化哦");
                        } else {
                            removePlugin(packageName);
                        }
                        if (mPresenter == null) {
                            QRomLog.d(TAG, "貌似MyWatchFragment还没构建出来");
                        } else {
                            // Passes the removed package to the management presenter so its own
                            // page can react to the uninstall as well.
                            mPresenter.setSubtitle(packageName);
                        }
                    }
                    break;
                }

            }
        }
    };
    /**
     * On each connection the bond state is checked again through the unpair presenter, which can
     * lead to the no-paired-watch dialog.
     */
    private IBaseListener mConnectStateListener = new SimpleAConnectionListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            mUnPairDevicePresenter.checkBondState();
        }
    };

    private IBaseListener mOpenLegalNoticeListener = new SimpleANotificationListener() {

        @Override
        public void onRequestOpenLegalNotice() {
            QRomLog.d(TAG, "[onRequestOpenLegalNotice] .......... ");
            // The agreement page is opened only while isAppBackground reports the app visible and
            // the screen unlocked; a request that arrives while in the background is ignored, not
            // queued.
            if (!isAppBackground()) {
                QRomLog.d(TAG, "[onRequestOpenLegalNotice] start webView ");
                String language = TimeUtils.getLanguageType();

                // The language string is appended directly after the asset URL, so the exact file
                // loaded depends on what TimeUtils.getLanguageType returns.
                String path = "file:///android_asset/common/agreement.html"
                        + language;
                Navigation.startWebActivity(CommonHomeActivity.this, path, WebActivity.class);
            }
        }
    };

    /**
     * Closes this screen when the "action_unpair_device" broadcast arrives; onCreate registers it
     * and onDestroy unregisters it.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_unpair_device".equals(intent.getAction())) {
                QRomLog.d(TAG, "mReceiver, ACTION_UNPAIR_DEVICE!");
                finish();
            }
        }
    };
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

    public CommonHomeActivity() {
        super();
    }

    /**
     * The setup order matters: views come first, the position maps must be loaded before plug-ins
     * are filtered, display infos must exist before the Hotseat is filled, the adapter reads the
     * Hotseat cell count, and the action bar must exist before switchFragment colours it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QRomLog.d(TAG, "onCreate =======");
        requestWindowFeature(9);
        super.onCreate(savedInstanceState);

        // Registered before any tabs exist, which is why the receiver null-checks mHotseat and
        // mPresenter.
        registerReceiver(mPluginChangedMonitor, new IntentFilter("com.calvirio.plugin.core.action_plugin_changed"));
        mNormalTextColor = getResources().getColor(R.color.home_bottom_tab_text_default_color);
        mFocusTextColor = getResources().getColor(R.color.home_bottom_tab_text_pressed_color);
        mMainHandler = new Handler();
        setContentView(R.layout.activity_band_home);
        initView();
        // Flag 1 loads the Hotseat order and flag 2 the management-page order;
        // initPluginsDisplayInfo filters plug-ins against both maps, so both must be read first.
        initPluginPosFromConfig(1);
        initPluginPosFromConfig(2);
        initPluginsDisplayInfo();
        initHotseat();
        HostProxy.setHomeUIProxy(this);
        // The adapter is used only for its fragment bookkeeping: switchFragment drives
        // instantiateItem, setPrimaryItem and finishUpdate by hand on the container, and getItem
        // creates a tab's fragment only when no fragment with that tab's tag exists yet.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = getFragmentByTagIndex(position);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count is the live Hotseat cell count, so tabs added or removed by
                // plug-in broadcasts change it without rebuilding the adapter.
                return mHotseat.getCellCount();
            }
        };
        initDlgs();
        initInstallWeChatDlgs();
        initActionBar();
        initWorkHandler();
        registerAdvanceRemindGetNewRTokenListener();
        addAccountObserver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_unpair_device");
        registerReceiver(mReceiver, intentFilter);

        // Reopens the tab whose class id onDestroy stored in the application object;
        // selectTagIndex turns it into a position, and a negative result is rejected inside
        // switchFragment.
        int tagIndex = mHotseat.getTagIndex(((TheApplication) GlobalObj.g_appContext).getFouceTabClassId());
        switchFragment(mHotseat.selectTagIndex(tagIndex));
        // The launching intent may carry a notification type, which is handled here as well as in
        // onNewIntent.
        handleFromNotificationOrNot(this.getIntent());

        SmartBle.getInstance().registerListener(mOpenLegalNoticeListener);
        SmartBle.getInstance().registerListener(mConnectStateListener);

        // The upgrade presenter is attached here and started on every onResume; onDestroy detaches
        // it and closes the view's dialogs.
        mUpgradeView = UpgradeDialogView.create(this);
        mForceUpgradePresenter = new ForceUpgradePresenter();
        mForceUpgradePresenter.attachView(mUpgradeView);

        // The unpair presenter is created last, after the connection listener above is registered,
        // and runs an immediate bond-state check.
        mUnPairDevicePresenter = UnpairPresenterFactory.createUnpairPresenter(this, this);
        mUnPairDevicePresenter.checkBondState();
    }

    /**
     * Returns true when there is no application context, or when this app's process is found with
     * an importance other than foreground or visible, or the keyguard is in restricted input mode.
     * If no running process matches the package name, the result stays false.
     */
    public boolean isAppBackground() {
        boolean isAppOnBackground = false;
        if (GlobalObj.g_appContext != null) {

            ActivityManager activityManager = (ActivityManager)
                    GlobalObj.g_appContext.getSystemService(Context.ACTIVITY_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager)
                    GlobalObj.g_appContext.getSystemService(Context.KEYGUARD_SERVICE);

            // 判断APP是否在后台或退到桌面
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                QRomLog.d(TAG, "[isAppBackground] appProcess.processName = " + appProcess.processName + ", packageName = " + GlobalObj.g_appContext.getPackageName());
                // Processes are matched by process name against the package name, so only the
                // app's main process, which carries that name, is considered.
                if (TextUtils.equals(appProcess.processName, GlobalObj.g_appContext.getPackageName())) {
                    boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                    QRomLog.d(TAG, "[isAppBackground] isBackground = " + isBackground + ", isLockedState = " + isLockedState);
                    if (isBackground || isLockedState)
                        isAppOnBackground = true;
                    break;
                }
            }
        } else {
            isAppOnBackground = true;
        }
        return isAppOnBackground;
    }


    /**
     * Looks up the tab bar and the fragment container and registers the tab callbacks before
     * anything is added to the Hotseat.
     */
    private void initView() {
        mHotseat = (Hotseat) findViewById(R.id.home_bottom_tab);
        mFragmentContainer = (FrameLayout) findViewById(R.id.home_fragment_container);
        initHomeBottomTabObserver();

    }

    private void initHomeBottomTabObserver() {
        // The Hotseat calls back here for tab clicks, with or without an extra int, and asks for
        // the action bar to be set up for the cell that gains focus.
        mHotseatClickCallback = new Hotseat.HotseatClickCallback() {

            @Override
            public void onItemClick(int pos) {
                QRomLog.d(TAG, "onItemClick:" + pos);
                switchFragment(pos);
            }

            @Override
            public void updateActionBar(HotseatCellInfo hotseatCellInfo) {
                // Title type 1 shows an image as the title: an existing ImageView custom view is
                // reused, otherwise one is inflated and installed; any other type shows the text
                // title.
                if (hotseatCellInfo.titleType == 1) {
                    mActionBar.setDisplayOptions(16);
                    ImageView image = null;
                    View customView = mActionBar.getCustomView();
                    if (customView != null && customView instanceof ImageView) {
                        image = (ImageView) customView;
                    } else {
                        image = (ImageView) getLayoutInflater().inflate(
                                R.layout.action_bar_home,
                                null);
                        mActionBar.setCustomView(image);
                    }
                    QRomLog.d(TAG, "image=" + image + " ab_title=" + hotseatCellInfo.title);
                    // The icon is looked up in order: the plug-in icon cache keyed by the title,
                    // then a drawable resource of this package whose name equals the title, then
                    // the model default from onGetActionBarImg.
                    Drawable icon = PluginManagerHelper.getPluginIcon(hotseatCellInfo.title);
                    if (icon == null) {
                        int resId = getResources().getIdentifier(hotseatCellInfo.title, "drawable",
                                getPackageName());
                        if (resId > 0) {
                            icon = getResources().getDrawable(resId);
                        } else {
                            icon = onGetActionBarImg();
                        }
                    }
                    image.setImageDrawable(icon);
                } else {
                    mActionBar.setDisplayOptions(8);
                    mActionBar.setTitle(hotseatCellInfo.title);
                }

                QRomLog.d(TAG, "updateActionBar:" + hotseatCellInfo.toString());
                // Left button type 2 shows a clickable icon and records its action; any other type
                // hides the button only when the cell has no left action content, and otherwise
                // leaves its previous state.
                if (hotseatCellInfo.leftButtonType == 2) {
                    mActionBar.getActionBarHome().setVisibility(View.VISIBLE);
                    mActionBar.getActionBarHome().setClickable(true);
                    String cacheKey = hotseatCellInfo.leftIcon + "_" + hotseatCellInfo.leftPressedIcon;
                    dillActionBarIcon(hotseatCellInfo, mActionBar.getActionBarHome(), false);
                    mBar_lBtnActionContent = hotseatCellInfo.leftActionContent;
                    mBar_lBtnActionType = hotseatCellInfo.leftActionType;
                    // Action type 6 gets no listener from this branch, but a listener set earlier,
                    // here or in initActionBar, stays attached.
                    if (hotseatCellInfo.leftActionType != 6) {
                        mActionBar.getActionBarHome().setOnClickListener(mLeftButtonClick);
                    }
                } else {
                    if (TextUtils.isEmpty(hotseatCellInfo.leftActionContent)) {
                        mActionBar.getActionBarHome().setVisibility(View.INVISIBLE);
                        mActionBar.getActionBarHome().setClickable(false);
                    }
                }

                // Mirrors the left-button logic, except that a right button without content is
                // blanked with a transparent image rather than made invisible.
                if (hotseatCellInfo.rightButtonType == 2) {
                    mActionBar.getRightButtonView().setVisibility(View.VISIBLE);
                    mActionBar.getRightButtonView().setClickable(true);
                    dillActionBarIcon(hotseatCellInfo, mActionBar.getRightButtonView(), true);
                    mBar_rBtnActionContent = hotseatCellInfo.rightActionContent;
                    mBar_rBtnActionType = hotseatCellInfo.rightActionType;
                    if (hotseatCellInfo.rightActionType != 6) {
                        mActionBar.getRightButtonView().setOnClickListener(mRightButtonClick);
                    }
                } else {
                    if (TextUtils.isEmpty(hotseatCellInfo.rightActionContent)) {
                        mActionBar.getRightButtonView().setImageResource(R.color.transparent);
                        mActionBar.getRightButtonView().setClickable(false);
                    }
                }
            }


            @Override
            public void onItemClick(int pos, int extraData) {
                QRomLog.d(TAG, "onItemClick:" + pos);
                switchFragment(pos, extraData);
            }
        };
        mHotseat.addHotseatClickCallback(mHotseatClickCallback);

    }

    /**
     * Default title image for the device model: Bohai and Lanjing get their own drawables and
     * every other model gets home_band_title. Subclasses may override it.
     */
    protected Drawable onGetActionBarImg() {
        String modelName = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        int imageResId = R.drawable.home_band_title;
        if (DeviceModelHelper.isBohai(modelName)) {
            imageResId = R.drawable.name_p1;
        } else if (DeviceModelHelper.isLanjing(modelName)) {
            imageResId = R.drawable.name_band_lanjing;
        }
        return getResources().getDrawable(imageResId);
    }

    /**
     * Sets a normal/pressed icon pair on an action bar button, choosing the right or left fields
     * by the boolean. The pair is cached under "normal_pressed", e.g. leftIcon "back" with
     * leftPressedIcon "back_p" gives key "back_back_p".
     */
    private void dillActionBarIcon(HotseatCellInfo hotseatCellInfo, ImageView bar_rBtnh_rBtn, boolean bar_rBtn) {
        String cls1 = bar_rBtn ? hotseatCellInfo.rightIcon : hotseatCellInfo.leftIcon;
        String cls2 = bar_rBtn ? hotseatCellInfo.rightPressedIcon : hotseatCellInfo.leftPressedIcon;
        String cacheKey = cls1 + "_" + cls2;
        Drawable drawable = PluginManagerHelper.getPluginIcon(cacheKey);
        if (drawable != null) {
            bar_rBtnh_rBtn.setImageDrawable(drawable);
        } else {
            String packageName1 = cls1;
            drawable = PluginManagerHelper.getPluginIcon(packageName1);
            if (!TextUtils.isEmpty(packageName1) && drawable != null) {
                // When the normal and pressed names are the same, the single cached drawable is
                // used with no state list.
                if (packageName1.equals(cls2)) {
                    bar_rBtnh_rBtn.setImageDrawable(drawable);
                } else {
                    if (PluginManagerHelper.getPluginIcon(packageName1) == null) {
                        bar_rBtnh_rBtn.setImageDrawable(drawable);
                    } else {
                        // The pressed state must be added before the empty default state, because
                        // a StateListDrawable picks the first state set that matches and an empty
                        // set matches every state.
                        StateListDrawable statediver = new StateListDrawable();
                        statediver.addState(new int[]{android.R.attr.state_pressed},
                                PluginManagerHelper.getPluginIcon(cls2));
                        statediver.addState(new int[]{}, drawable);
                        PluginManagerHelper.addPluginIcon(cacheKey, statediver);
                        bar_rBtnh_rBtn.setImageDrawable(statediver);
                    }
                }
            } else {
                // With no cached normal icon, the plug-in core's launcher icon is shown so the
                // button is never left without an image.
                bar_rBtnh_rBtn.setImageResource(com.calvirio.plugin.core.R.drawable.ic_launcher);
            }
        }
    }

    /**
     * Rebuilds both startup lists from the installed plug-ins. A plug-in is skipped when its
     * package name is empty, it is on the eliminate list, it is absent from both position maps, a
     * dependency fails, or it has no display configs.
     */
    private void initPluginsDisplayInfo() {
        mHotseatDisplayInfos.clear();
        mHomeFragementDisplayInfos.clear();
        String packageName = null;
        for (PluginDescriptor pd : PluginManagerHelper.getPlugins()) {
            packageName = pd.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                TwsLog.e(TAG, "My god !!! how can have such a situatio~!");
                continue;
            }
            if (PluginApplication.getInstance().getEliminatePlugins().contains(pd.getPackageName())) {
                QRomLog.w(TAG, "当前插件" + pd.getPackageName() + "已经被列入黑名单了");
                continue;
            }
            // This only checks membership in either map, so a plug-in listed for the Hotseat alone
            // still passes this check for a position-2 config.
            if (!isNeedShowPluginAtHotseatOrMyWatch(packageName)) {
                continue;
            }
            ArrayList<String> dependOns = pd.getDependOns();
            if (!establishedDependOns(dependOns)) {
                TwsLog.w(TAG, "存在依赖条件，并且条件不成立!");
                continue;
            }
            ArrayList<DisplayConfig> displayConfigs = pd.getDisplayConfigs();
            if (displayConfigs == null || displayConfigs.size() <= 0) {
                TwsLog.e(TAG, "插件：" + pd.getPackageName() + "没有配置plugin-display协议~");
                continue;
            }
            boolean isValid = false;
            // Icons are read from a "plugins" folder beside the installed file, e.g. an installed
            // path of /a/b/p.apk gives the folder /a/b/plugins.
            File pluginDir = new File(pd.getInstalledPath());
            String folder = pluginDir.getParent() + File.separator + "plugins";
            for (DisplayConfig displayConfig : displayConfigs) {
                // The order comes from the map for the config's position; a position other than 1
                // or 2 gets -1.
                int pos = getPosByPackageName(displayConfig.pos, packageName);
                QRomLog.d(TAG, "initPluginsDisplayInfo：pos = " + pos);
                PluginDisplayInfo displayInfo = new PluginDisplayInfo(
                        this,
                        displayConfig,
                        pd.getPackageName(),
                        pos
                );
                // Icons are loaded for every config, including position 4, which adds no entry at
                // startup.
                loadPluginIcon(displayInfo, pd, displayConfig.pos == 1, folder);
                switch (displayConfig.pos) {
                    case 1:
                        // Only the first position-1 config of a plug-in becomes a Hotseat entry;
                        // later ones are logged and dropped.
                        if (!isValid) {

                            mHotseatDisplayInfos.add(displayInfo);
                            isValid = true;
                        } else {
                            QRomLog.e(TAG, "哦~——~哦，插件：" + pd.getPackageName() + " 竟然有两个在Hotseat的Pos位，需要框架做一点点的扩展兼容哈。");
                        }
                        break;
                    case 2:
                        mHomeFragementDisplayInfos.add(displayInfo);
                        break;
                    case 4:
                        break;
                }
            }

        }

    }

    /**
     * Every entry must hold for the result to be true; a null or empty list counts as no
     * conditions and also gives true.
     */
    private boolean establishedDependOns(ArrayList<String> dependOns) {
        if (dependOns != null && dependOns.size() > 0) {
            for (String dependon : dependOns) {
                if (establishedDependOn(dependon)) {
                    continue;
                } else {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Checks one dependOn entry of the form "[category/]packageName", e.g. "2/com.tencent.weather".
     *
     * @param _dependOn
     * @return true if the dependency holds
     */
    private boolean establishedDependOn(String _dependOn) {
        // Empty entries hold. A single segment defaults to category 1, and a two-segment entry
        // whose first segment is not numeric makes Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(_dependOn)) {
            return true;
        }
        String[] arr = _dependOn.split("/");
        QRomLog.d(TAG, "establishedDependOn:" + _dependOn);
        int category = 1;
        String packageName = null;
        if (arr.length == 1) {
            category = 1;
            packageName = arr[0];
        } else if (arr.length == 2) {
            category = Integer.parseInt(arr[0]);
            packageName = arr[1];
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        // Only category 1, an installed-app check, is evaluated; any other category, e.g.
        // "2/com.example.app", holds without a check.
        switch (category) {
            case 1:
                if (dependOnInstalledApp(packageName)) {
                    return true;
                } else {
                    return false;
                }

        }
        return true;
    }

    /**
     * Returns true only when the PackageManager knows the package; NameNotFoundException is caught
     * and yields false.
     */
    private boolean dependOnInstalledApp(String packageName) {
        boolean res = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return true;
        }
        return res;
    }

    /**
     * Decodes the <name>.png files from the folder into the shared plug-in icon cache, keyed by
     * icon name, skipping any name that is already cached. An empty normal icon name stops all
     * loading for this entry.
     */
    private void loadPluginIcon(PluginDisplayInfo displayInfo, PluginDescriptor pd,
                                boolean isHotseat, String folder) {
        if (TextUtils.isEmpty(displayInfo.normalIcon)) {
            QRomLog.e(TAG, "loadPluginIcon:" + displayInfo.normalIcon + " failed for Illegal resources name~");
            return;
        }
        if (PluginManagerHelper.getPluginIcon(displayInfo.normalIcon) == null) {
            Bitmap iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.normalIcon + ".png");
            if (iconBmp != null) {
                PluginManagerHelper.addPluginIcon(displayInfo.normalIcon, new BitmapDrawable(getResources(), iconBmp));
            }
        }
        // The focus icon is loaded only when its name differs from the normal one, since a shared
        // name is already cached under that key.
        if (PluginManagerHelper.getPluginIcon(displayInfo.focusIcon) == null && !displayInfo.normalIcon.equals(displayInfo.focusIcon)) {
            Bitmap iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.focusIcon + ".png");
            if (iconBmp != null) {
                PluginManagerHelper.addPluginIcon(displayInfo.focusIcon, new BitmapDrawable(getResources(), iconBmp));
            }
        }
        // Action bar button icons matter only for Hotseat tabs, since updateActionBar runs only
        // for Hotseat cells.
        if (!isHotseat) {
            return;
        }
        // The pressed icon is tried only inside this block, so it is loaded only when the normal
        // right icon was not cached yet.
        if (displayInfo.rightButtonType == 2
                && !TextUtils.isEmpty(displayInfo.rightIcon)
                && PluginManagerHelper.getPluginIcon(displayInfo.rightIcon) == null
                ) {
            Bitmap iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.rightIcon + ".png");
            if (iconBmp != null) {
                PluginManagerHelper.addPluginIcon(displayInfo.rightIcon, new BitmapDrawable(getResources(), iconBmp));
            }
            if (PluginManagerHelper.getPluginIcon(displayInfo.rightPressedIcon) == null && !displayInfo.rightIcon.equals(displayInfo.rightPressedIcon)) {
                iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.rightPressedIcon + ".png");
                if (iconBmp != null) {
                    PluginManagerHelper.addPluginIcon(displayInfo.rightPressedIcon, new BitmapDrawable(getResources(), iconBmp));
                }
            }

        }
        if (displayInfo.leftButtonType == 2
                && !TextUtils.isEmpty(displayInfo.leftIcon)
                && PluginManagerHelper.getPluginIcon(displayInfo.leftIcon) == null
                ) {
            Bitmap iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.leftIcon + ".png");
            if (iconBmp != null) {
                PluginManagerHelper.addPluginIcon(displayInfo.leftIcon, new BitmapDrawable(getResources(), iconBmp));
            }
            if (PluginManagerHelper.getPluginIcon(displayInfo.leftPressedIcon) == null && !displayInfo.leftIcon.equals(displayInfo.leftPressedIcon)) {
                iconBmp = BitmapFactory.decodeFile(folder + File.separator + displayInfo.leftPressedIcon + ".png");
                if (iconBmp != null) {
                    PluginManagerHelper.addPluginIcon(displayInfo.leftPressedIcon, new BitmapDrawable(getResources(), iconBmp));
                }
            }
        }

    }

    /**
     * Adds plug-in tabs first, only for entries with displayType 1, and then the model's built-in
     * tabs through onInitHotseat.
     */
    private void initHotseat() {
        if (mHotseat == null) {
            mHotseat = (Hotseat) findViewById(R.id.home_bottom_tab);
        }
        if (mHotseat == null) {
            QRomLog.e(TAG, "initBottomTabView() mHotseat is null");
            return;
        }

        for (PluginDisplayInfo display : mHotseatDisplayInfos) {
            if (display.displayType == 1) {
                mHotseat.addPluginCell(display, mNormalTextColor, mFocusTextColor, false);
            }
        }

        onInitHotseat();

    }

    /**
     * Bohai and Lanjing get the activity tab plus the management tab, while other models get only
     * the management tab. Strings such as "name_p1" and "name_band_lanjing" match drawable names
     * used by onGetActionBarImg.
     */
    protected void onInitHotseat() {
        String modelName = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isBohai(modelName)) {
            initActHotseat();

            // The class id "management_fragment" is what getFragmentByTagIndex maps to the model's
            // management fragment.
            mHotseat.addCell("management_fragment", null,
                    1,
                    getResources().getString(R.string.main_management),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_default),
                    getResources().getDrawable(R.drawable.home_bottom_tab_my_watch_pressed),
                    mNormalTextColor,
                    mFocusTextColor,
                    20000,
                    "name_p1",
                    1
            );
        } else if (DeviceModelHelper.isLanjing(modelName)) {
            initActHotseat();

            mHotseat.addCell("management_fragment", null,
                    1,
                    getResources().getString(R.string.main_management),
                    getResources().getDrawable(R.drawable.ic_myband_normal),
                    getResources().getDrawable(R.drawable.ic_myband_hlight),
                    mNormalTextColor,
                    mFocusTextColor,
                    20000,
                    "name_band_lanjing",
                    1
            );
        } else {
            mHotseat.addCell("management_fragment", null,
                    1,
                    getResources().getString(R.string.main_management),
                    getResources().getDrawable(R.drawable.ic_myband_normal),
                    getResources().getDrawable(R.drawable.ic_myband_hlight),
                    mNormalTextColor,
                    mFocusTextColor,
                    20000,
                    "name_hype_black",
                    1
            );
        }
    }

    /**
     * Adds the tab whose class id "band_act_fragment" getFragmentByTagIndex maps to
     * ActivityHomeFragment.
     */
    private void initActHotseat() {
        mHotseat.addCell("band_act_fragment", null,
                1,
                getResources().getString(R.string.main_management),
                getResources().getDrawable(R.drawable.ic_activity_normal),
                getResources().getDrawable(R.drawable.ic_activity_hlight),
                mNormalTextColor,
                mFocusTextColor,
                10000,
                "name_hype_black",
                1
        );
    }



    /**
     * Both buttons start with their click handlers attached, and the home button starts hidden and
     * unclickable until a focused cell enables it.
     */
    private void initActionBar() {
        mActionBar = getTwsActionBar();
        mActionBar.getActionBarHome().setOnClickListener(mLeftButtonClick);
        mActionBar.getRightButtonView().setOnClickListener(mRightButtonClick);
        mActionBar.getActionBarHome().setVisibility(View.GONE);
        mActionBar.getActionBarHome().setClickable(false);
        mActionBar.getRightButtonView().setClickable(false);
    }

    /**
     * Clicks are ignored unless the home button is visible and an action class name is stored; the
     * intent targets that class inside this app's package, and only action type 2 starts it.
     */
    private void handleActionBarLeftButtonClick() {
        if (mActionBar.getActionBarHome().getVisibility() != View.VISIBLE || TextUtils.isEmpty(mBar_lBtnActionContent)) {
            QRomLog.e(TAG, "handleActionBarLeftButtonClick Error by mBar_lBtnActionContent:" + mBar_lBtnActionContent + " HomeButton_visibily:" + mActionBar.getActionBarHome().getVisibility());
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, mBar_lBtnActionContent);
        switch (mBar_lBtnActionType) {
            case 2:
                startActivity(intent);
                break;
        }
    }

    /**
     * Same rule as the left button: visible button, non-empty class name, and type 2 are all
     * needed before the activity starts.
     */
    private void handleActionBarRightButtonClick() {
        if (mActionBar.getRightButtonView().getVisibility() != View.VISIBLE ||TextUtils.isEmpty(mBar_rBtnActionContent)) {
            QRomLog.e(TAG, "handleActionBarRightButtonClick Error by mBar_rBtnActionContent:" + mBar_rBtnActionContent + " RightButton_visibily:" + mActionBar.getRightButtonView().getVisibility());
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, mBar_rBtnActionContent);
        switch (mBar_rBtnActionType) {
        case 2:
            startActivity(intent);
            break;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onStart() {
        QRomLog.d(TAG, "===onStart===");
        super.onStart();
        handleBandNotification(this);

    }

    /**
     * The upgrade presenter is started on every resume, not just the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isbackground = false;
        mForceUpgradePresenter.start();
        GuideManager.getInstance().showSportsGuideIfEnabled();
    }

    /** A plug-in's tab starts the plug-in's screens by component, which are the host's. */
    @Override
    public void startActivityFromFragment(android.app.Fragment fragment, Intent intent, int requestCode, Bundle options) {
        super.startActivityFromFragment(fragment, PluginLoader.toHostComponent(this, intent), requestCode, options);
    }

    /**
     * The static flag is raised before super.onPause so it already reads true while the pause is
     * in progress.
     */
    @Override
    protected void onPause() {
        isbackground =true;
        super.onPause();

        XGPushManager.onActivityStoped(this);
    }

    /**
     * Removing the support fragment state keeps saved fragments from being restored on recreation,
     * so each tab's fragment is built again through the adapter.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }

    /**
     * setIntent is needed because handleBandNotification reads getIntent(), which would otherwise
     * still return the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        QRomLog.d(TAG, "onNewIntent");
        handleFromNotificationOrNot(intent);
        handleBandNotification(this);
    }

    /**
     * Forwards the result to the focused tab's fragment, found by the adapter's tag for that
     * position, and independently passes request 256 to the QQ login handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        int tagIndex = mHotseat.getFouceTagIndex();
        String tag = makeFragmentName(mFragmentContainer.getId(), tagIndex);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, responseCode, data);
        } else {
            Toast.makeText(getApplicationContext(), "tagIndex is no match Fragment~!", Toast.LENGTH_SHORT).show();
        }
        switch (requestCode) {
            case 256:
                AccountManager.getInstance().handleQQLoginResult(data);
                break;
        }
    }


    /**
     * Switches to the tab named by the notification extra, then overwrites the extra with "" so
     * later onStart calls on the same intent do not switch again.
     */
    private void handleBandNotification(Activity activity)
    {
        if (activity != null) {
            Intent intent = getIntent();
            if (intent != null) {
                String targetId = intent.getStringExtra("notification_target_fragment_id");
                if (TextUtils.isEmpty(targetId) == false) {

                    switchToFragment(targetId, 0);
                    intent.putExtra("notification_target_fragment_id", "");
                }
            }
        }
    }

    /**
     * Notification types map to dialogs: 1 the early token-renewal reminder, 2 relogin, 4 the
     * expired message token, and 5 WeChat authorisation or, when WeChat is missing, its install
     * prompt. The isShowing checks keep types 1, 2 and 4 from stacking a second copy.
     */
    public void handleFromNotificationOrNot(Intent intent) {
        if (!intent.getBooleanExtra("key_from_notification", false)) {
            QRomLog.i(TAG, "not from notification");
            return;
        }
        int type = intent.getIntExtra("notify_type", 0);
        QRomLog.i(TAG, "isFromNotification, removeNotification, dialog type is : " + type);
        if (type == 1) {
            if (advanceRemindAlertDialog == null || !advanceRemindAlertDialog.isShowing()) {
                showAdvaceRemindGetNewRefreshTokenDialog();
            }
        } else if (type == 2) {
            if (needReloginAlertDialog == null || !needReloginAlertDialog.isShowing()) {
                showNeedReloginDialog();
            }
        } else if (type == 4) {
            if (rTokenExpireAlertOfMsgDialog == null || !rTokenExpireAlertOfMsgDialog.isShowing()) {
                showWXRTokenExpireOfMsgDialog();
            }
        } else if (type == 5) {
            if (NotificationUtils.isWeChatInstalled()) {
                showWechatAuthDialog();
            } else {
                showWechatInstallDialog();
            }
        }
    }

    /**
     * Adds a freshly installed plug-in while the screen runs, applying the same eliminate-list,
     * dependency and display-config checks as startup and returning early on the first failure.
     */
    private void installPlugin(String packageName) {
        PluginDescriptor pd = PluginManagerHelper.getPluginDescriptorByPluginId(packageName);
        String pdpn = pd==null?"":pd.getPackageName();
        if (pd == null || TextUtils.isEmpty(pdpn)) {
            QRomLog.e(TAG, "My god !!! how can have such a situatio~!");
            Toast.makeText(getApplicationContext(), "怎会存在没packageName的插件咧？？？", Toast.LENGTH_SHORT).show();
            return;
        }
        if (PluginApplication.getInstance().getEliminatePlugins().contains(pd.getPackageName())) {
            QRomLog.w(TAG, "当前插件" + pd.getPackageName() + "已经被列入黑名单了");
            return;
        }
        ArrayList<String> dependOns = pd.getDependOns();
        if (!establishedDependOns(dependOns)) {
            TwsLog.w(TAG, "存在依赖条件，并且条件不成立!");
            return;
        }
        ArrayList<DisplayConfig> displayConfigs = pd.getDisplayConfigs();
        if (displayConfigs == null || displayConfigs.size() <= 0) {
            Toast.makeText(getApplicationContext(), "插件：" + pd.getApplicationName() + "没配置显示协议", Toast.LENGTH_SHORT).show();
            return;
        }
        File pluginDir = new File(pd.getInstalledPath());
        String folder = pluginDir.getParent() + File.separator + "plugins";
        // Only positions 1 and 2 require the package to be listed in a position map; position-4
        // configs run whatever they are listed in.
        for (DisplayConfig displayConfig : displayConfigs) {
            if (displayConfig.pos == 1
                    || displayConfig.pos == 2) {
                if (!isNeedShowPluginAtHotseatOrMyWatch(pd.getPackageName())) {
                    continue;
                }
            }
            int pos = getPosByPackageName(displayConfig.pos, pd.getPackageName());
            PluginDisplayInfo displayInfo = new PluginDisplayInfo(
                    this,
                    displayConfig,
                    pd.getPackageName(),
                    pos
            );
            loadPluginIcon(displayInfo, pd, displayConfig.pos == 1, folder);
            switch (displayConfig.pos) {
                // A new Hotseat tab is added immediately when displayType is 1, with the last
                // argument true where the startup path passes false.
                case 1:
                    if (displayInfo.displayType == 1) {
                        mHotseat.addPluginCell(displayInfo, mNormalTextColor, mFocusTextColor, true);
                    }

                    break;
                // With a live presenter the item is added directly; otherwise it is appended to
                // the shared list, which the management fragment receives when it is created.
                case 2:
                    if (mPresenter != null) {
                        mPresenter.addItem(displayInfo);
                    } else {
                        mHomeFragementDisplayInfos.add(displayInfo);
                    }
                    break;
                // Position 4 is not shown: displayType 3 starts a service by the configured class
                // name, and displayType 4 launches the plug-in, with a toast when startPlugin
                // returns null.
                case 4:
                    switch (displayInfo.displayType) {
                        case 3:
                            Intent intent = new Intent();
                            intent.setClassName(this, displayInfo.className);
                            startService(intent);
                            break;
                        case 4:
                            if (PluginLauncher.instance().startPlugin(displayInfo.className) == null) {
                                Toast.makeText(this, "startPlugin:" + displayInfo.className + "失败!!!", Toast.LENGTH_LONG).show();
                            }
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Removes the plug-in's Hotseat cell and then the fragment cached under that position's
     * adapter tag.
     */
    private void removePlugin(String packageName) {
        QRomLog.d(TAG, "removePlugin:" + packageName);
        int removeTagIndex = mHotseat.removeCell(packageName);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The adapter's default item id is the position, so this rebuilds the same tag
        // FragmentPagerAdapter gave the fragment.
        final String tag = makeFragmentName(mFragmentContainer.getId(), mFragmentPagerAdapter.getItemId(removeTagIndex));
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            QRomLog.d(TAG, "removePlugin removeTagIndex=" + removeTagIndex);
            ft.remove(fragment);
            // Allowing state loss lets the removal commit even when the broadcast arrives after
            // the activity has saved its state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Matches FragmentPagerAdapter's own tag format "android:switcher:<viewId>:<itemId>", e.g.
     * container id 42 and position 1 give "android:switcher:42:1".
     */
    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Negative positions are rejected. instantiateItem reuses the fragment tagged for this
     * position or creates it through getItem, onFocus is called, and finishUpdate commits the
     * adapter's pending transaction, without which the fragment would not be attached or shown.
     */
    private void switchFragment(int tagIndex) {
        if (tagIndex < 0) {
            QRomLog.e(TAG, "我的乖乖，怎么会有位置是：" + tagIndex + " 的内容可以切换咧，得check一下是否Hotseat没有内容？");
            return;
        }
        QRomLog.d(TAG, "switchFragment:" + tagIndex);
        Fragment fragment = (Fragment)mFragmentPagerAdapter.instantiateItem(mFragmentContainer, tagIndex);

        updateActionBarBG(fragment);

        fragment.onFocus(this);
        mFragmentPagerAdapter.setPrimaryItem(mFragmentContainer, tagIndex, fragment);
        mFragmentPagerAdapter.finishUpdate(mFragmentContainer);
    }

      /**
       * Same flow as switchFragment(int), but the extra int from the tab click reaches the
       * fragment through acceptExtras before it becomes the primary item.
       */
      private void switchFragment(int tagIndex, int extroData) {
          if (tagIndex < 0) {
              QRomLog.e(TAG, "我的乖乖，怎么会有位置是：" + tagIndex + " 的内容可以切换咧，得check一下是否Hotseat没有内容？");
              return;
          }
          QRomLog.d(TAG, "switchFragment:" + tagIndex);
          Fragment fragment = (Fragment)mFragmentPagerAdapter.instantiateItem(mFragmentContainer, tagIndex);

          updateActionBarBG(fragment);

          fragment.onFocus(this);
          fragment.acceptExtras(extroData);
          mFragmentPagerAdapter.setPrimaryItem(mFragmentContainer, tagIndex, fragment);
          mFragmentPagerAdapter.finishUpdate(mFragmentContainer);
      }

    /**
     * Fragments derived from BaseHomeFragment get a transparent action bar; every other fragment
     * gets the standard bar background.
     */
    private void updateActionBarBG(Fragment fragment) {
        if ( fragment instanceof BaseHomeFragment ) {
            mActionBar.setActionBarBGColor2(getResources().getColor(R.color.transparent));
        } else {
            mActionBar.setActionBarBGColor2(getResources().getColor(R.color.tws_bar_background));
        }
    }

    /**
     * Builds the fragment for a tab from its cell class id. Any failure, including an empty id, a
     * missing plug-in class or an instantiation error, yields an ErrorFragment carrying a message.
     */
    private Fragment getFragmentByTagIndex(int tagIndex) {
        Fragment fragment = null;
        HotseatCellClassId classId = mHotseat.getCellClassId(tagIndex);
        String cls = null;
        if ( classId != null ) {
            cls = classId.getClassId();
        }
        QRomLog.d(TAG, "getFragmentByTagIndex:" + tagIndex + " classId is " + cls + " will create it(Fragment)");
        String errorInfo = "";
        if (TextUtils.isEmpty(cls)) {
            errorInfo = "invalid classId：" + cls + "，请先check Hotseat TagIndex:" + tagIndex + " 这个无效的标识符来源~~~~";
            Toast.makeText(this, "getFragmentByTagIndex:" + tagIndex + " return null classId", Toast.LENGTH_LONG).show();
        } else if ( cls.equals("management_fragment")) {
            fragment = onCreateManagerFragment();
            mTodayFragment = fragment;
        } else if ( cls.equals("band_act_fragment")) {
            fragment = new ActivityHomeFragment();
            mActFragment = (ActivityHomeFragment) fragment;
        } else {
            QRomLog.d(TAG, "getFragmentByPos to get Plugin fragement:" + cls);
            Class<?> fragmentClass = null;
            // With a plug-in id whose descriptor is found, the plug-in is started and the class is
            // loaded through its own class loader; otherwise PluginLoader resolves the class id
            // directly.
            if ( !TextUtils.isEmpty(classId.getPluginId()) ) {
                PluginDescriptor pd = PluginManagerHelper.getPluginDescriptorByPluginId(classId.getPluginId());
                if ( pd != null ) {
                    LoadedPlugin plugin = PluginLauncher.instance().startPlugin(pd);
                    ClassLoader loader = plugin == null ? null : plugin.pluginClassLoader;
                    String targetClassName = pd.getPluginClassNameById(cls);
                    if ( loader != null && targetClassName != null ) {
                        try {
                            fragmentClass = loader.loadClass(targetClassName);
                        } catch (ClassNotFoundException e) {
                            QRomLog.e(TAG, "loadPluginFragmentClassById:" + cls + " ClassNotFound:" + targetClassName + "Exception", e);
                            QRomLog.w(TAG, "没有找到：" + targetClassName + " 是不是被混淆了~");
                        }
                    }
                } else {
                    fragmentClass = PluginLoader.loadPluginFragmentClassById(classId.getClassId());
                }
            } else {
                fragmentClass = PluginLoader.loadPluginFragmentClassById(classId.getClassId());
            }
            
            // newInstance needs an accessible no-argument constructor; InstantiationException and
            // IllegalAccessException leave the fragment null, which falls through to
            // ErrorFragment.
            if ( fragmentClass != null ) {
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (InstantiationException e) {
                    QRomLog.e(TAG, "InstantiationException", e);
                } catch (IllegalAccessException e) {
                    QRomLog.e(TAG, "IllegalAccessException", e);
                }
            }

            errorInfo = "Not found classId：" + cls + "，请先check提供这个Fragment的插件是否有安装哈(⊙o⊙)~";
        }
        if ( fragment == null ) {
            fragment = new ErrorFragment();
            ((ErrorFragment)fragment).setErrorInfo(errorInfo);
        }
        return fragment;
    }

    /**
     * Each branch shares mHomeFragementDisplayInfos with the new fragment. Bohai and the default
     * Lanjing page also get a presenter stored in mPresenter, while the NorvaRia page does not, so
     * mPresenter stays null for that model.
     */
    @NonNull
    private Fragment onCreateManagerFragment() {
        BaseHomeFragment fragment;
        String modelName = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isBohai(modelName)) {
            fragment = new BohaiManagerFragment(mHomeFragementDisplayInfos);
            mPresenter = new BohaiManagerPresenter(this, fragment);
        } else if (DeviceModelHelper.isNorvaRia(modelName)) {
            // the band's own page, with no presenter
            return new MyBandFragment(mHomeFragementDisplayInfos);
        } else {
            fragment = new LanjingHomeFragment(mHomeFragementDisplayInfos);
            mPresenter = new LanjingHomePresenter(this, fragment);
        }
        return fragment;
    }


    /**
     * Starts a background thread with its own looper; onDestroy quits that looper.
     */
    private void initWorkHandler() {
        HandlerThread mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Only relogin, token and QQ-failure callbacks act; the rest are empty. The observer is
     * removed in onDestroy.
     */
    private void addAccountObserver() {
        iAccountListener = new AccountManager.IAccountObserver() {

            @Override
            public void onFirstLoginSuccess(int loginType) {
            }

            @Override
            public void onAccountUpdate(String uin) {
                if (needReloginAlertDialog != null && needReloginAlertDialog.isShowing()) {
                    needReloginAlertDialog.dismiss();
                }
            }

            @Override
            public void onNeedRelogin(int loginType) {
                QRomLog.d(TAG, "onNeedRelogin  loginType = " + loginType);
                showNeedReloginDialog();
            }

            @Override
            public void onWXRevMsgNotSupport() {

            }

            @Override
            public void onWXAccountChanged() {
            }

            @Override
            public void onWXGetUserInfoSuc(WeChatUserInfo userInfoMsg) {

            }

            @Override
            public void onWXGetAccessTokenResult(long errCode, boolean bSuc) {
                // A failed token result shows the relogin dialog only when the current login
                // account type is 1.
                int loginType = AccountManager.getInstance().getLoginAccountType();
                QRomLog.d(TAG, "onWXGetAccessTokenResult  bSuc = " + bSuc + ", loginType = " + loginType);
                if (bSuc == false && loginType == 1) {
                    showNeedReloginDialog();
                }
            }

            @Override
            public void onWXCanGetATokenWithNewAccount(String strOldAccount) {

            }

            @Override
            public void onQQLoginFail(String errMsg) {
                handleQQLoginFail(errMsg);
            }

            @Override
            public void onQQRefreshToken() {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onWXRTokenExpireOfMsg() {
                QRomLog.d(TAG, "onWXRTokenExpireOfMsg  ");
                showWXRTokenExpireOfMsgDialog();
            }
        };
        AccountManager.getInstance().addAccountObserver(iAccountListener);
    }

    /**
     * Posting to the main handler, which onCreate builds on the main thread, makes the toast run
     * on the UI thread whatever thread reports the failure.
     */
    private void handleQQLoginFail(final String errMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.e(TAG, "QQ login fail, err msg is : " + errMsg);
                Toast.makeText(CommonHomeActivity.this,
                        com.tencent.tws.sharelib.R.string.qq_quick_login_fail, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posted to the main thread. Every other account dialog, including an earlier relogin dialog,
     * is dismissed first so only this non-cancellable one remains.
     */
    public void showNeedReloginDialog() {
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
                AlertDialog.Builder builder = new AlertDialog.Builder(CommonHomeActivity.this);
                needReloginAlertDialog = builder
                        .setTitle(com.tencent.tws.sharelib.R.string.relogin_tips)
                        .setCancelable(false)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears notification 2, the type that opens this dialog from a
                                // notification, before logging out.
                                AccountManager.getInstance().removeNotify(2);
                                handleLogout();
                            }
                        }).create();
                needReloginAlertDialog.show();
            }
        });
    }

    /**
     * Wipes device data, then starts the login screen in a cleared task and finishes this
     * activity, so back cannot return here.
     */
    private void handleLogout() {
        QRomLog.e(TAG, "handleLogout......... ");
        DeviceDataCleaner.getInstance().clearData(this);
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the user to renew the expired WeChat refresh token used for message notifications.
     */
    protected void showWXRTokenExpireOfMsgDialog() {
        // Unlike the other token dialogs this one is not posted to the main handler, so it must be
        // called on the UI thread; confirming clears notification 4 and asks for a new refresh
        // token.
        rTokenExpireAlertOfMsgDialog = new AlertDialog.Builder(this)
                .setMessage(com.tencent.tws.sharelib.R.string.normal_remind_rtoken_expire_of_msg_tips)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AccountManager.getInstance().removeNotify(4);
                        AccountManager.getInstance().getNewRefreshTokenForMsg();
                    }
                }).setNegativeButton(com.tencent.tws.sharelib.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //nothing
                    }
                }).create();
        rTokenExpireAlertOfMsgDialog.show();
    }

    /**
     * The listener is unset again in onDestroy so the WeChat module does not keep calling into a
     * destroyed activity.
     */
    private void registerAdvanceRemindGetNewRTokenListener() {
        mAdvanceRemindGetNewRefreshTokenListener = new WeChatMsgRecvLogic.AdvanceRemindGetNewRTokenListener() {
            @Override
            public void onAdvanceRemindGetNewRefreshTokenListener() {
                showAdvaceRemindGetNewRefreshTokenDialog();
            }
        };
        WeChatApiModule.getInstance().setAdvaceRemindGetNewRefreshTokenListener(mAdvanceRemindGetNewRefreshTokenListener);
    }

    /**
     * Posted to the main thread; confirming clears notification 1 and requests a new refresh
     * token, while cancel only closes the dialog.
     */
    private void showAdvaceRemindGetNewRefreshTokenDialog() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(CommonHomeActivity.this);
                advanceRemindAlertDialog = builder
                        .setMessage(R.string.advance_remind_rtoken_expire_of_msg_tips)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AccountManager.getInstance().removeNotify(1);
                                AccountManager.getInstance().getNewRefreshTokenForMsg();
                            }
                        }).setNegativeButton(com.tencent.tws.sharelib.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //do nothing
                            }
                        }).create();
                advanceRemindAlertDialog.show();
            }
        });
    }

    /**
     * Builds the WeChat install prompt once; it is shown later by notification type 5 when WeChat
     * is missing.
     */
    private void initInstallWeChatDlgs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.login_download_mm);
        builder.setPositiveButton(R.string.wechat_install, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app-store download for the WeChat package through TMAssistantUtil.
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm", 100, false, false,
                        CommonHomeActivity.this);
                AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                TwsLog.d(TAG, "listener.onWXInstallConfirm listener=" + listener);
                if (listener != null) {
                    listener.onWXInstallConfirm();
                    // The auth-state listener is told once and then cleared, so a later click
                    // cannot notify it again.
                    AccountManager.getInstance().setWXAuthStateListener(null);
                }
            }
        });
        builder.setNegativeButton(R.string.wechat_cancel, new DialogInterface.OnClickListener() {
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
     * Builds the WeChat authorisation prompt once. Each button records in the "sp_wechatpay"
     * preferences whether the user cancelled, then notifies and clears the auth-state listener.
     */
    private void initDlgs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wechat_auth_dlg_title);
        builder.setMessage(R.string.wechat_auth_dlg_msg);
        builder.setPositiveButton(R.string.wechat_auth_dlg_positive_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtils.putBoolean(getApplicationContext(), "sp_wechatpay", "key_click_cancel", false).commit();
                AccountManager.getInstance().getNewRefreshTokenForMsg();
                AccountManager.IWXAuthStateListener listener = AccountManager.getInstance().getWXAuthStateListener();
                TwsLog.d(TAG, "listener.onWXAuthConfirm listener=" + listener);
                if (listener != null) {
                    NotificationManager manager = (NotificationManager) GlobalObj.g_appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The auth notification is cancelled only when a listener is waiting.
                    manager.cancel(AccountManager.NOTIFICATION_ID_WECHAT_AUTH);
                    listener.onWXAuthConfirm();
                    AccountManager.getInstance().setWXAuthStateListener(null);
                }
            }
        });
        builder.setNegativeButton(R.string.wechat_auth_dlg_negative_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtils.putBoolean(getApplicationContext(), "sp_wechatpay", "key_click_cancel", true).commit();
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
     * Shown only while the activity is not finishing and the dialog is not already visible, so
     * repeated requests do not stack.
     */
    private void showWechatInstallDialog() {
        if (!isFinishing()) {
            if (mWechatInstallDialog != null && !mWechatInstallDialog.isShowing()) {
                mWechatInstallDialog.show();
            }
        }
    }
    private void dismissWechatInstallDialog() {
        if (mWechatInstallDialog != null && mWechatInstallDialog.isShowing()) {
            mWechatInstallDialog.dismiss();
        }
    }
    private void showWechatAuthDialog() {
        if (!isFinishing()) {
            if (mWechatAuthDialog != null && !mWechatAuthDialog.isShowing()) {
                mWechatAuthDialog.show();
            }
        }
    }

    private void dismissWechatAuthDialog() {
        if (mWechatAuthDialog != null && mWechatAuthDialog.isShowing()) {
            mWechatAuthDialog.dismiss();
        }
    }

    /**
     * True when the package appears in either position map, without regard to which position is
     * asked for.
     */
    private boolean isNeedShowPluginAtHotseatOrMyWatch(String packageName) {
        boolean isNeedShow = false;
        if (mPluginHotsetPos.containsKey(packageName) || mPluginMywatchPos.containsKey(packageName)) {
            isNeedShow = true;
        }
        QRomLog.d(TAG, "isNeedShowPluginAtHotseatOrMyWatch isNeedShow = " + isNeedShow + ", packageName = " + packageName);
        return isNeedShow;
    }


    /**
     *
     * @param pos
     * @param packageName
     * @return 未配置返回-1
     */
    private int getPosByPackageName(int pos, String packageName) {
        // Positions other than 1 and 2 always give -1, e.g. a position-4 config of a package
        // listed in both maps still gets -1.
        int result = -1;
        switch (pos) {
            case 1:
                if (mPluginHotsetPos.containsKey(packageName)) {
                    return mPluginHotsetPos.get(packageName);
                }
                break;
            case 2:
                if (mPluginMywatchPos.containsKey(packageName)) {
                    return mPluginMywatchPos.get((packageName));
                }
                break;
        }
        return result;
    }

    /**
     * Back sends the user to the launcher instead of finishing, so this activity and its tabs stay
     * alive.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        home.putExtra("back_to_launcher", "BandHomeActivity");
        startActivity(home);
    }

    /**
     * Besides unregistering everything set up in onCreate, this stores the focused tab's class id
     * in the application object, which the next onCreate reads to reopen the same tab.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        QRomLog.d(TAG, "=========onDestroy=========");
        dismissWechatAuthDialog();
        dismissWechatInstallDialog();
        mForceUpgradePresenter.detachView(mUpgradeView);
        mUpgradeView.dismissAllDialogs();
        if ( GlobalObj.g_appContext != null ) {
            ((TheApplication) GlobalObj.g_appContext).setFouceTabClassId(mHotseat.getFouceTabClassId());
        }
        mHotseat.removeHotseatClickCallback(mHotseatClickCallback);
        if ( mActionBar.getActionBarView() != null ) {
            mActionBar.getActionBarView().setOnClickListener(null);
        }
        // Quitting the looper ends the background thread started in initWorkHandler.
        if (mWorkHandler != null) {
            mWorkHandler.getLooper().quit();
            mWorkHandler = null;
        }
        WeChatApiModule.getInstance().setAdvaceRemindGetNewRefreshTokenListener(null);
        AccountManager.getInstance().removeAccountObserver(iAccountListener);

        unregisterReceiver(mPluginChangedMonitor);
        unregisterReceiver(mReceiver);

        SmartBle.getInstance().unregisterListener(mOpenLegalNoticeListener);
        SmartBle.getInstance().unregisterListener(mConnectStateListener);
    }

    public void initPluginPosFromConfig(int flag) {
        String configFileName = "";
        HashMap<String, Integer> configMap = null;
        switch (flag) {
            case 1:
                configFileName = POS_HOTSEAT_CONFIG_NAME;
                configMap = mPluginHotsetPos;
                break;
            case 2:
                configFileName = POS_MYWATCH_CONFIG_NAME;
                configMap = mPluginMywatchPos;
                break;
            default:
                return;
        }
        configMap.clear();
        boolean isLoadSuccess = false;
        Integer pos = 0;
        String modelName = DeviceModelHelper.getInstance().getDeviceModel(this);
        if (TextUtils.isEmpty(modelName)) {
            modelName = "NORVARIA";
        }

        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getResources().getAssets().open("devices/" + modelName + "/" + configFileName));
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            // Each trimmed non-empty line gets the next index, so lines "a", "", "b" give a=0 and
            // b=1.
            while ((line = bufReader.readLine()) != null) {
                line = line.trim();
                if (!TextUtils.isEmpty(line)) {
                    configMap.put(line, pos);
                    pos++;
                }
            }
            isLoadSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while opening or reading, even partway through, discards what was read and
        // loads the built-in default array instead; a file that reads fine but is empty leaves the
        // map empty.
        if (!isLoadSuccess) {
            switch (flag) {
                case 1: {
                    mPluginHotsetPos.clear();
                    String[] hotsetPackageNameArr = getResources().getStringArray(R.array.default_hotset_pos);
                    pos = 0;
                    for (String pkg : hotsetPackageNameArr) {
                        pkg = pkg.trim();
                        if (TextUtils.isEmpty(pkg)) {
                            continue;
                        }
                        mPluginHotsetPos.put(pkg, pos);
                        pos++;
                    }
                    break;
                }
                case 2: {
                    mPluginMywatchPos.clear();
                    String[] myWatchPackageNameArr = getResources().getStringArray(R.array.default_mywatch_pos);
                    pos = 0;
                    for (String pkg : myWatchPackageNameArr) {
                        pkg = pkg.trim();
                        if (TextUtils.isEmpty(pkg)) {
                            continue;
                        }
                        mPluginMywatchPos.put(pkg, pos);
                        pos++;
                    }
                    break;
                }
            }
        }

    }

    /**
     * HomeUIProxy entry point that focuses a tab by class id; it does nothing when the Hotseat is
     * not set up.
     */
    @Override
    public void switchToFragment(String classId, int setFouce) {
        if ( mHotseat == null ) {
            QRomLog.e(TAG, "switchToFragment:" + classId + " Failed for mHotseat is null");
            return;
        }
        mHotseat.switchToCell(classId, setFouce);
    }

    /**
     * HomeUIProxy entry point that turns a tab's highlight on or off by class id; it does nothing
     * when the Hotseat is not set up.
     */
    @Override
    public void setHighlightCellItem(String classId, boolean bHiglight ) {
        if ( mHotseat == null ) {
            QRomLog.e(TAG, "setHighlightCellItem:" + classId + " Failed for mHotseat is null");
            return;
        }
        mHotseat.setHighlightCellItem(classId, bHiglight);
    }

    /**
     * Reads the bond state over BLE and shows the no-paired-watch dialog when the result is false;
     * failures are only logged.
     */
    private void readBondState() {
        SmartBle.getInstance().getProtocal().readBondState()
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleBondState((Boolean) o);
                    }

                    public void handleBondState(Boolean isBind) {
                        QRomLog.d(TAG, "readBondState:isBind = " + isBind);
                        if (!isBind) {
                            showNoPairedWatchDialog();
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        QRomLog.d(TAG, "readBondState:error = " + error);
                    }
                });
    }

    @Override
    public void showNoPairedWatchDialog() {
        // Created once and reused, so repeated calls show the same non-cancellable dialog, whose
        // button reports the finished unpair to the presenter.
        if (mNoPairedWatchDialog == null) {
            mNoPairedWatchDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.this_watch_is_unpair_with_phone_please_repair)
                    .setCancelable(false)
                    .setPositiveButton(R.string.unbond_pair, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mUnPairDevicePresenter.onUnpairFinished();
                        }
                    })
                    .create();
        }
        mNoPairedWatchDialog.show();
    }

    @Override
    public void showLoginExpired() {
        showNeedReloginDialog();
    }

    @Override
    public void closeProgressDialog() {
        if(lottieDialog != null) lottieDialog.dismiss();
    }

    /**
     * Each call replaces the reference with a new dialog, and closeProgressDialog dismisses only
     * the latest one.
     */
    @Override
    public void showProgressDialog() {
        lottieDialog = TwsLottieDialog.show(this, getString(R.string.logout_account_watting_dialog_title), false, null);
    }

    /**
     * Skipped once the activity is destroyed; confirming brings back the no-paired-watch dialog so
     * the user can try the unpair again.
     */
    @Override
    public void showNetErrorDialog() {
        if (!this.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.my_watch_dialog_no_net_title);
            builder.setMessage(R.string.my_watch_dialog_no_net_msg);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QRomLog.d(TAG, "when happen Net Error, we try to unpair device again");
                    showNoPairedWatchDialog();
                }
            });
            QRomLog.d(TAG, "showNetErrorDialog onClick positive");
            builder.show();
        }
    }

    @Override
    public void gotoReadyPairActivity() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("showanimation", true);
        // finish runs only after startActivity returns; if the ready-pair screen is not found, the
        // exception is caught and this activity stays open.
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
