/*
 * Shows the pedometer page: how many recent days met the step target, an encouragement line, and a
 * week chart of steps. refreshUI runs on a three-thread pool and queries HealthDBManager for the
 * logged-in account's day records. It counts finished days, stores chart data in mDrawDatas and
 * posts MSG_UPDATE_WEEK_CHART to the handler, whose showWeekChart sets texts, digit images and the
 * chart. Refreshes come from onResume and from the pedometer and step-target listeners registered
 * in onCreate and removed in onDestroy. pluginContext and pluginInflater, built in onCreate, must
 * exist before onCreateView or any resource lookup. onResume also asks the connected watch for new
 * data, reports health history and offers QQ re-login when the token has expired.
 */
package com.tencent.tws.phoneside.healthkit.fragment;

import com.calvirio.plugin.core.PluginLoader;
import TRom.RomAccountInfo;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.activity.HealthQQSportActivity;
import com.tencent.tws.phoneside.healthkit.activity.HealthWechatGuideActivity;
import com.tencent.tws.phoneside.healthkit.activity.HistoryHeartRateActivity;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawPedometerData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDeviceInfoHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSendReceiversManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.QQHealthLoginManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.StepGoalHandler;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.views.PedometerChartView;
import com.tencent.tws.proto.HealthUpdateDataCmd;
import com.tencent.tws.sharelib.util.HostProxy;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * Acts as the click listener for the three buttons bound in onCreateView; onClick routes by view
 * id.
 */
public class PedometerFragment extends Fragment implements View.OnClickListener {
    /* ########### 日志 Tag ############ */
    private static final String TAG = "PedometerFragment" + LogConfig.TAG_SUFFIX;

    /**
     * Preference key read with default false; the first onResume that finds it false sets it to
     * true and opens the WeChat guide, so the guide appears once across fragment instances.
     */
    public static String HEALTHKIT_FIRST_SHOW = "healthkit_first_show";

    /**
     * Preference key passed to the chart as its first-start flag; read with default true, cleared
     * after every chart draw and set back to true in onDestroy, so only the first draw of each
     * fragment instance gets true.
     */
    private static final String PEDOMETER_FIRST_START = "pedometer_first_start";

    /* ########### 微信与 QQ 相关 ############ */
    private static final String WEIXIN_MOBILE_APP_ID = "YOUR_WECHAT_APP_ID"; // appID
    /**
     * Package name handed to TMAssistantUtil by showMMInstallDialog.
     */
    public static final String MM_PKG = "com.tencent.mm"; // mm包名
    /**
     * Package name handed to TMAssistantUtil by showQQInstallDialog.
     */
    public static final String QQ_PKG = "com.tencent.mobileqq"; // qq包名
    private IWXAPI mWXApi; // 微信接口的操作API
    /**
     * Filled by jumpToWeixin from HealthSpStore; null means no device type is stored yet and a QR
     * code request is sent instead of a jump.
     */
    private String mDeviceType;
    /**
     * Created on the first successful watch request and reused for every later one.
     */
    private HealthUpdateDataCmd mUpdateHealthData;
    /**
     * Kept so showQQReloginDialog can dismiss a dialog still on screen before building a new one;
     * this field never holds two showing dialogs at once.
     */
    private AlertDialog mQQReloginAlertDialog; // QQ重登录对话框

    /* ############ 绑定控件 ############# */
    private PedometerChartView mPedometerChartView; // 近一周计步图表

    private LinearLayout mPedometerItemLayout; // fragment 布局

    // 数字 0-9 的 Drawable ids
    private static final int[] IMAGE_NUM = { R.drawable.number_0, R.drawable.number_1, R.drawable.number_2,
            R.drawable.number_3, R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7,
            R.drawable.number_8, R.drawable.number_9 };

    // 控件 完成天数---坚持运动 的文字
    private TextView tvFinishDayText;
    // 鼓励文字
    private TextView tvEncouragement;
    // 无计步记录的图标
    private ImageView ivFinishDayNoRecord;
    // 完成天数的百位
    private ImageView ivFinishDay1;
    // 完成天数的十位
    private ImageView ivFinishDay2;
    // 完成天数的个位
    private ImageView ivFinishDay3;

    private TextView tvWeiXinRank; // 微信排行榜按钮
    private TextView tvQqSport; // QQ运动按钮
    private TextView tvHistoryStep; // 历史步数按钮

    private StepGoalHandler.StepTargetListener mStepTargetListener; // 计步目标监听
    private HealthDataHandler2.PedometerListener mPedometerListener; // 实时计步生成周数据回调

    /**
     * Assigned on a pool thread in refreshUI just before the update message is sent, and read on
     * the handler thread in showWeekChart; may be built from a null list when there is no record.
     */
    private ArrayList<DrawPedometerData> mDrawDatas; // 近一周计步数据

    /**
     * Bundle key for the finished-day count: -1 for no step record, otherwise the number of days
     * that met their target.
     */
    private static final String UPDATE_FINISH_DAYS = "finish_days";

    /* ############ 工具类变量 ############ */
    private Activity mActivity;
    /**
     * Resources, strings, drawables and the layout are all resolved through this context; it stays
     * null if the package lookup in onCreate fails.
     */
    private Context pluginContext; // 插件Context对象
    private LayoutInflater pluginInflater; // 插件布局加载器

    /**
     * Runs refreshUI queries and app-store launches off the main thread; up to three tasks can run
     * at once, so overlapping refreshes are possible.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);

    private final static int MSG_UPDATE_WEEK_CHART = 1;
    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment; callbacks that return false let the Handler's own handleMessage also run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops the message while the activity is missing or finishing, so no view is touched
            // during teardown.
            if (mActivity == null || mActivity.isFinishing()) {
                return false;
            }
            switch (msg.what) {
            case MSG_UPDATE_WEEK_CHART:
                showWeekChart(msg);
                break;

            default:
                break;
            }
            return false;
        }
    });

    /**
     * 显示近一周计步图表
     */
    private void showWeekChart(Message msg) {
        // Value written by refreshUI under UPDATE_FINISH_DAYS; a missing key would read as 0.
        int finishDays = msg.getData().getInt(UPDATE_FINISH_DAYS);

        String completeDayText = "";
        String encouragement = "";

        // Bands: -1 gives the no-record text with no encouragement, 0 the first encouragement, 1-2
        // the second, 3-4 the third, 5 or more the fourth; for example 4 fails <1 and <3 and lands
        // in the <5 branch.
        if (finishDays < 0) {
            completeDayText = pluginContext.getResources()
                    .getString(R.string.pedometer_complete_days_encouragement_norecord);
            encouragement = "";
        } else if (finishDays < 1) {
            completeDayText = pluginContext.getResources().getString(R.string.pedometer_complete_days_text);
            encouragement = pluginContext.getResources().getString(R.string.pedometer_complete_days_encouragement_1);
        } else if (finishDays < 3) {
            completeDayText = pluginContext.getResources().getString(R.string.pedometer_complete_days_text);
            encouragement = pluginContext.getResources().getString(R.string.pedometer_complete_days_encouragement_2);
        } else if (finishDays < 5) {
            completeDayText = pluginContext.getResources().getString(R.string.pedometer_complete_days_text);
            encouragement = pluginContext.getResources().getString(R.string.pedometer_complete_days_encouragement_3);
        } else {
            completeDayText = pluginContext.getResources().getString(R.string.pedometer_complete_days_text);
            encouragement = pluginContext.getResources().getString(R.string.pedometer_complete_days_encouragement_4);
        }

        tvFinishDayText.setText(completeDayText);
        tvEncouragement.setText(encouragement);

        // Digit images are set after the texts, using the same count, so -1 shows the no-record
        // icon.
        setupFinishDays(finishDays);

        // The flag is read before and cleared after setChartData, so only the first draw since the
        // last reset passes true.
        boolean isFirstStart = HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, PEDOMETER_FIRST_START, true);
        mPedometerChartView.setChartData(mDrawDatas, PedometerChartView.CHART_TYPE.WEEK, isFirstStart, 1);
        HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, PEDOMETER_FIRST_START, false);
    }

    /**
     * 显示完成天数，包括从未完成怎显示无记录的图标
     *
     * @param finishDays 完成天数
     */
    private void setupFinishDays(int finishDays) {
        // Only the no-record icon is visible; all three digit slots are hidden.
        if (finishDays < 0) { // 无计步记录
            ivFinishDayNoRecord.setVisibility(View.VISIBLE);
            ivFinishDay1.setVisibility(View.GONE);
            ivFinishDay2.setVisibility(View.GONE);
            ivFinishDay3.setVisibility(View.GONE);
        } else { // 有计步记录
            // Digits are placed right-aligned by string length: 7 becomes "7" and shows
            // IMAGE_NUM[7] in ivFinishDay3 only; 12 shows 1 in ivFinishDay2 and 2 in ivFinishDay3;
            // 105 fills all three; four or more digits match no branch and leave visibility
            // unchanged.
            String finishDaysStr = String.valueOf(finishDays);
            if (finishDaysStr.length() == 1) {
                TwsLog.d(TAG, "finishDays.length() == 1");
                ivFinishDayNoRecord.setVisibility(View.GONE);
                ivFinishDay1.setVisibility(View.GONE);
                ivFinishDay2.setVisibility(View.GONE);
                ivFinishDay3.setVisibility(View.VISIBLE);
                ivFinishDay3.setImageDrawable(
                        pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(finishDaysStr)]));

                // Only logged; the parse round trip yields the same single digit.
                int day3 = Integer.parseInt(String.valueOf(Integer.parseInt(finishDaysStr)));
                TwsLog.d(TAG, String.format("finish days day1=%d", day3));
            } else if (finishDaysStr.length() == 2) {
                TwsLog.d(TAG, "finishDays.length() == 2 finishDays=" + finishDaysStr);
                char[] nums = finishDaysStr.toCharArray();
                int day2 = Integer.parseInt(String.valueOf(nums[0]));
                int day3 = Integer.parseInt(String.valueOf(nums[1]));
                ivFinishDayNoRecord.setVisibility(View.GONE);
                ivFinishDay1.setVisibility(View.GONE);
                ivFinishDay2.setVisibility(View.VISIBLE);
                ivFinishDay3.setVisibility(View.VISIBLE);
                ivFinishDay2
                        .setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(nums[0]))]));
                ivFinishDay3
                        .setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(nums[1]))]));

                TwsLog.d(TAG, String.format("finish days day1=%d , day2=%d ", day2, day3));
            } else if (finishDaysStr.length() == 3) {
                TwsLog.d(TAG, "finishDays.length() == 3");
                char[] nums = finishDaysStr.toCharArray();
                int day1 = Integer.parseInt(String.valueOf(nums[0]));
                int day2 = Integer.parseInt(String.valueOf(nums[1]));
                int day3 = Integer.parseInt(String.valueOf(nums[2]));
                ivFinishDayNoRecord.setVisibility(View.GONE);
                ivFinishDay1.setVisibility(View.VISIBLE);
                ivFinishDay2.setVisibility(View.VISIBLE);
                ivFinishDay3.setVisibility(View.VISIBLE);
                ivFinishDay1
                        .setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(nums[0]))]));
                ivFinishDay2
                        .setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(nums[1]))]));
                ivFinishDay3
                        .setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(nums[2]))]));

                TwsLog.d(TAG, String.format("finish days day1=%d , day2=%d , day3=%d", day1, day2, day3));
            }
        }
    }

    /**
     * 刷新UI：计算完成天数和近一周计步图表数据
     */
    private void refreshUI() {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Overwritten with 0 before counting; -1 is restored when there are no usable
                // records.
                int finishDays = -1; // 完成天数
                String account = null;
                // account stays null when no login account is available, and that null is passed
                // straight to the query.
                RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                if (romAccountInfo != null) {
                    account = romAccountInfo.getSAccount();
                }
                // endTime is the day boundary of now and startTime is computed from it, giving the
                // window the loop below treats as the latest seven days.
                long endTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
                long startTime = TimeUtils2.getInstance().getSixDaysAgo(endTime);

                TwsLog.d(TAG, "refreshUI : startTime= " + startTime + " , endTime= " + endTime);
                TwsLog.d(TAG, String.format("health_history : startTime=%s , endTime=%s",
                        TimeUtils2.getInstance().formatTime(startTime), TimeUtils2.getInstance().formatTime(endTime)));
                // May return null or an empty list; both are treated as "no record" below.
                ArrayList<DayHealth2> listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(account,
                        startTime, endTime);
                if (listDayHealth != null && listDayHealth.size() != 0) {
                    TwsLog.d(TAG, "health_history listDayHealth=" + listDayHealth.toString());
                } else {
                    TwsLog.d(TAG, "listDayHealth == null");
                }

                finishDays = 0;
                boolean noPedometerRecord = true;
                // A day counts only when it has steps; it is finished when its total reaches its
                // target, with a target of 0 or less replaced by 10000, so 8000 steps with target
                // 0 is a recorded but unfinished day and 12000 steps with target 0 is finished.
                if (listDayHealth != null && listDayHealth.size() != 0) {
                    for (int i = 0; i < listDayHealth.size(); i++) { // 遍历最近七天的记步数据
                        if (listDayHealth.get(i).getTotalStep() > 0) {
                            // 未设置目标步数时默认为 10000
                            int target = listDayHealth.get(i).getStepTarget();
                            if (target <= 0)
                                target = 10000;
                            if (listDayHealth.get(i).getTotalStep() >= target) {
                                finishDays += 1;
                            }
                            noPedometerRecord = false;
                        }
                    }

                    // Every day had zero steps, so the result is -1 and the list is dropped,
                    // making chart data the same as for an empty query.
                    if (noPedometerRecord) { // 无记步数目信息
                        finishDays = -1;
                        listDayHealth = null;
                    }
                } else {
                    finishDays = -1;
                }

                // 获取近一周计步图表数据
                mDrawDatas = ChartUtils2.getPedometerDrawData(listDayHealth);

                // 更新UI数据
                Message uiMsg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putInt(UPDATE_FINISH_DAYS, finishDays);
                uiMsg.what = MSG_UPDATE_WEEK_CHART;
                uiMsg.setData(bundle);
                // A still-queued older update is removed so only the newest pending update is
                // handled.
                handler.removeMessages(MSG_UPDATE_WEEK_CHART);
                handler.sendMessage(uiMsg);
            }
        });
    }

    /**
     * fragment onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check stops a second registration if onCreate runs again on this instance;
        // onDestroy removes the listener and nulls the field.
        if (mPedometerListener == null) {
            mPedometerListener = new HealthDataHandler2.PedometerListener() {

                @Override
                public void onUpdatePedometer() {
                    refreshUI();
                }
            };
            HealthDataHandler2.getInstance().addPedometerListener(mPedometerListener);
        }

        // Step-target changes, like pedometer updates, trigger a full refreshUI.
        if (mStepTargetListener == null) {
            mStepTargetListener = new StepGoalHandler.StepTargetListener() {

                @Override
                public void onUpdateStepTarget() {
                    refreshUI();
                }
            };
        }
        // Added on each onCreate; onDestroy removes it and nulls the field.
        StepGoalHandler.getInstance().addListener(mStepTargetListener);

        // 通过 appId 得到 mWXAPI 这个对象
        mWXApi = WXAPIFactory.createWXAPI(HealthKitApplication.appContext, WEIXIN_MOBILE_APP_ID);

        // Makes the first onResume of this instance run the guide check.
        mIsFirstStart = true;

        // 插件初始化
        try {
            // On NameNotFoundException only the stack trace is printed and both plugin fields stay
            // null, while onCreateView and every string or drawable lookup depend on them.
            pluginContext = PluginLoader.createPackageContext(getActivity(), "com.tencent.tws.phoneside.healthkit");
            pluginInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Registered for the fragment's lifetime and removed in onDestroy.
        QQHealthLoginManager.getInstance().addLoginListener(mQQInfoUpdateListener);
    }

    // fragment 是否第一次显示
    private boolean mIsFirstStart = true;

    /**
     * fragment onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the plugin inflater so R.layout and R.id resolve against plugin resources;
        // attachToRoot is false as the fragment framework adds the view.
        View view = pluginInflater.inflate(R.layout.fragment_pedometer, container, false);

        // 下移布局空间，当有 actionbar 和 状态栏的时候
        mPedometerItemLayout = (LinearLayout) view.findViewById(R.id.pedometer_item_layout);
        // With an overlaying action bar the content is pushed down by the bar dimension plus,
        // inside a TwsActivity, the status bar height; for example 48 px plus 24 px gives 72 px of
        // top padding.
        if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            int actionBarHeight = (int) pluginContext.getResources().getDimension(R.dimen.tws_healthlkit_bar_height);
            if (getActivity() instanceof TwsActivity) {
                actionBarHeight += TwsActivity.getStatusBarHeight();
            }
            mPedometerItemLayout.setPadding(0, actionBarHeight, 0, 0);
        }

        // 绑定控件
        ivFinishDayNoRecord = (ImageView) view.findViewById(R.id.finish_day_norecord);
        ivFinishDay1 = (ImageView) view.findViewById(R.id.finish_day_num1);
        ivFinishDay2 = (ImageView) view.findViewById(R.id.finish_day_num2);
        ivFinishDay3 = (ImageView) view.findViewById(R.id.finish_day_num3);

        tvWeiXinRank = (TextView) view.findViewById(R.id.weixin_rank);
        // All three buttons route to onClick, which acts on qq_sport and weixin_rank ids; other
        // ids fall to the default case.
        tvWeiXinRank.setOnClickListener(this);
        tvQqSport = (TextView) view.findViewById(R.id.qq_sport);
        tvQqSport.setOnClickListener(this);
        tvHistoryStep = (TextView) view.findViewById(R.id.history_step);
        tvHistoryStep.setOnClickListener(this);

        tvFinishDayText = (TextView) view.findViewById(R.id.complete_days);
        tvEncouragement = (TextView) view.findViewById(R.id.complete_days_encouragement);

        mPedometerChartView = (PedometerChartView) view.findViewById(R.id.pedometer_chart);

        return view;
    }

    /**
     * fragment onAttach
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Held for the handler's finishing check and for building intents in onClick and
        // onActivityResult.
        mActivity = activity;
        TwsLog.d(TAG, "onAttach");
    }

    /**
     * qq重新登录管理
     */
    private QQHealthLoginManager.QQAccountListener mQQInfoUpdateListener = new QQHealthLoginManager.QQAccountListener() {

        @Override
        public void onQQAcountUpdate() {
        }

        @Override
        public void onQQAcountRelogin() {
            showQQReloginDialog();
        }
    };

    /**
     * fragment onResum
     */
    @Override
    public void onResume() {
        super.onResume();
        TwsLog.d(TAG, "onResume");

        // Cleared at once so the guide check runs only on the first resume of this instance; the
        // preference then keeps it from repeating in later instances.
        if (mIsFirstStart) {
            mIsFirstStart = false;

            boolean isFirstShow = HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, HEALTHKIT_FIRST_SHOW,
                    false);
            if (!isFirstShow) {
                // 保存第一次显示健康页面
                HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, HEALTHKIT_FIRST_SHOW, true);

                // 跳转到微信扫二微码引导页面
                startActivity(new Intent(getActivity(), HealthWechatGuideActivity.class));
            }
        }

        // Every resume recomputes from the database, picking up records written while the page was
        // hidden.
        refreshUI(); // 刷新UI
        TwsLog.d(TAG, "onResume health_history : sendUpdateHealthData2Watch");
        // The returned id is not used; without a connected watch the request is skipped and -1 is
        // returned.
        sendUpdateHealthData2Watch();// 请求手表更新健康数据

        // 将未发送出去的心率数据提交到服务器
        TwsLog.d("STEPONRESUME",
                "commitAllNotSendHeartRateData time = " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
        // Runs on every resume, after the watch request is sent.
        HealthHistoryManager.getInstance().reportHealth(true, true, true);

        // While the token stays expired the dialog reappears on each resume.
        if (QQHealthLoginManager.getInstance().isTokenExpired()) {
            showQQReloginDialog();
        }
    }

    /**
     * fragment onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TwsLog.d(TAG, "onDestroy");

        // Restores the first-start flag so the next instance's first chart draw receives true.
        HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, PEDOMETER_FIRST_START, true);
        if (mPedometerListener != null) {
            HealthDataHandler2.getInstance().removePedometerListener(mPedometerListener);
            mPedometerListener = null;
        }

        if (mStepTargetListener != null) {
            StepGoalHandler.getInstance().removeListener(mStepTargetListener);
            mStepTargetListener = null;
        }

        // Removes every queued message and callback, so updates already posted are not delivered
        // after destroy.
        handler.removeCallbacksAndMessages(null);

        QQHealthLoginManager.getInstance().removeLoginListener(mQQInfoUpdateListener);

        TwsLog.d(TAG, "onDestroy");
    }

    @Override
    public void onClick(View v) {
        // qq_sport opens the QQ sport page directly; handleQQLogin is the path that checks login
        // first.
        switch (v.getId()) {
        // 跳转到 qq 运动主页
        case R.id.qq_sport:
            Intent qqIntent = new Intent(mActivity, HealthQQSportActivity.class);
            startActivity(qqIntent);
            break;

        // 打开历史心率界面
        case R.id.weixin_rank:
            Intent intent = new Intent(mActivity, HistoryHeartRateActivity.class);
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    /**
     * 跳转到微信
     */
    private void jumpToWeixin() {
        TwsLog.d(TAG, "jumpToWeixin");
        // With no stored device type, a QR code request is sent only when the network is connected
        // and no jump happens; otherwise the request is filled from the two stored preference
        // values and sent through mWXApi.
        mDeviceType = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
        if (mDeviceType == null) {
            if (HealthSendReceiversManager.getInstance(HealthKitApplication.appContext).isNetworkConnected()) {
                HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendGetDeviceQCodeReq();
            }
        } else {
            TwsLog.d(TAG, "mDeviceType :" + mDeviceType);
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = HealthSpStore.getString(HealthKitApplication.appContext,
                    "health_sp_sdevicetype"); // 完全公众号设备原始ID
            req.profileType = 1; // 公众号设备类型
            req.extMsg = HealthSpStore.getString(HealthKitApplication.appContext,
                    "health_sp_qrcode"); // 绑定流程票据
            mWXApi.sendReq(req);
            TwsLog.d(TAG, "toUserName :" + req.toUserName + " extMsg:" + req.extMsg);
        }
    }

    /**
     * 跳转到QQ运动页面
     */
    private void handleQQLogin() {
        // A missing login or an expired token starts QQ login, whose outcome returns through
        // onActivityResult; otherwise the sport page opens right away.
        if (!QQHealthLoginManager.getInstance().isLogin() || QQHealthLoginManager.getInstance().isTokenExpired()) {
            QQHealthLoginManager.getInstance().login(getActivity());

        } else {
            Intent qqIntent = new Intent(HealthKitApplication.appContext, HealthQQSportActivity.class);
            startActivity(qqIntent);
        }
    }

    /**
     * 请求手表更新健康数据
     */
    private long sendUpdateHealthData2Watch() {

        TwsLog.d(TAG, String.format("sendUpdateHealthData2Watch ##########"));
        // Returns -1 when no device is connected; otherwise returns the message id from MsgSender
        // for the reused command object.
        Device oConnectedDev = DevMgr.getInstance().connectedDev();
        if (oConnectedDev == null) {
            TwsLog.d(TAG, String.format("sendUpdateHealthData2Watch  oConnectedDev == null ##########"));
            return -1;
        }
        if (mUpdateHealthData == null) {
            mUpdateHealthData = new HealthUpdateDataCmd();
        }

        long msgId = MsgSender.getInstance().sendCmd(oConnectedDev, 7501,
                mUpdateHealthData, null);
        TwsLog.d(TAG, String.format("updateHealthData msgId=%s", msgId));
        return msgId;
    }

    /**
     * 显示QQ重新登录对话框
     */
    private void showQQReloginDialog() {
        // A dialog still on screen is dismissed first, so the field ends up pointing at the single
        // new dialog.
        if (mQQReloginAlertDialog != null && mQQReloginAlertDialog.isShowing()) {
            mQQReloginAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(pluginContext.getResources().getString(R.string.qqsport_reLogin_alert));
        builder.setNegativeButton(pluginContext.getResources().getString(R.string.qqsport_reLogin_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(pluginContext.getResources().getString(R.string.qqsport_reLogin_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming re-login runs handleQQLogin, which starts login because the token is
                // expired or the user is logged out.
                handleQQLogin();
                dialog.dismiss();
            }
        });
        mQQReloginAlertDialog = builder.create();
        mQQReloginAlertDialog.show();
    }

    /**
     * 显示下载QQ对话框
     */
    private void showQQInstallDialog() {
        // The install call runs on the pool thread, and getActivity is evaluated there when the
        // task runs, not when the button is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(pluginContext.getResources().getString(R.string.login_download_qq));
        builder.setNegativeButton(pluginContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(pluginContext.getResources().getString(R.string.login_install), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        TMAssistantUtil.openTMAssistantBySDK(QQ_PKG, 100, false, false,
                                getActivity());
                    }
                });
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示下载微信对话框
     */
    private void showMMInstallDialog() {
        // Same flow as the QQ install dialog, with the WeChat package and message.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(pluginContext.getResources().getString(R.string.login_download_mm));
        builder.setNegativeButton(pluginContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(pluginContext.getResources().getString(R.string.login_install), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                threadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 100, false, false,
                                getActivity());
                    }
                });
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * QQ重新登录返回验证
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TwsLog.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // The result goes to QQHealthLoginManager first so the login state checked next is already
        // updated; requestCode 100 is excluded from opening the sport page and toast.
        QQHealthLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if (QQHealthLoginManager.getInstance().isLogin() && !QQHealthLoginManager.getInstance().isTokenExpired()
                && requestCode != 100) {
            Intent qqIntent = new Intent(mActivity, HealthQQSportActivity.class);
            startActivity(qqIntent);
            Toast.makeText(HostProxy.getApplication(), pluginContext.getResources().getString(R.string.qqsport_bind_succ),
                    0).show();
        }
    }
}
