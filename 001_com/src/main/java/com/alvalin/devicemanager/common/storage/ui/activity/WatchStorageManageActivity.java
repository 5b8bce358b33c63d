/*
 * Shows a watch's storage screen: used space against capacity with a progress bar, per-category
 * sizes and a clear-cache row. It is driven by a StoragePresenterImpl that calls back through the
 * StorageContract.View2 methods. onCreate builds the action bar, presenter, views and dialogs,
 * then attaches the view; onDestroy detaches, releases and dismisses dialogs. populateUI and
 * showDlg map integer codes from the presenter onto loading states, value updates and notices. A
 * broadcast receiver, live only between onResume and onPause, raises a non-cancelable dialog that
 * offers to open the OTA screen or close this one.
 */
package com.alvalin.devicemanager.common.storage.ui.activity;

import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.storage.StorageContract;
import com.alvalin.devicemanager.common.storage.model.DetailsStorageValues;
import com.alvalin.devicemanager.common.storage.model.StorageUsageInfo;
import com.alvalin.devicemanager.common.storage.presenter.StoragePresenterImpl;
import com.alvalin.devicemanager.common.storage.ui.view.StorageClearCachePreference;
import com.alvalin.devicemanager.common.storage.ui.view.StorageItemPreference;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.TypefaceManager;

import qrom.component.log.QRomLog;

public class WatchStorageManageActivity extends TwsActivity implements View.OnClickListener,
        StorageContract.View2 {
    private static final String TAG = WatchStorageManageActivity.class.getSimpleName();

    /**
     * Used size is split across two views so that showUsedSize can style the number and its unit
     * separately.
     */
    private TextView usedValueView;
    private TextView usedUnitView;
    private TextView totalView;
    private ProgressBar usageProgressBar;

    /**
     * Clicks on this row go to startClearCache, while the presenter callbacks set its clearing and
     * enabled states.
     */
    private StorageClearCachePreference clearCachePreference;
    private StorageItemPreference watchfacePreference;
    private StorageItemPreference appPreference;
    private StorageItemPreference musicPreference;
    private StorageItemPreference cachePreference;

    /**
     * All three dialogs are built once in initDialogs and reused for every later show.
     */
    private AlertDialog measuringDialog;
    private AlertDialog clearingDialog;
    private AlertDialog unsupportDialog;

    /**
     * Created in initPresenter, not through setPresenter, and released in onDestroy.
     */
    private StorageContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.activity_storage_manager);

        // The presenter must exist before attachView, and attachView runs only after initUi, so
        // any callback it triggers finds the views and dialogs already assigned.
        initPresenter();
        initUi();

        presenter.attachView(this);
    }

    /**
     * Reacts only to this exact action string, which is also the sole action in the filter built
     * in onResume.
     */
    BroadcastReceiver unsupportReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action.result.unsupport_feature".equals(intent.getAction())) {
                showUnsupportDialog();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        QRomLog.d(TAG, "[onResume]");

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.result.unsupport_feature");

        // Paired with unregisterReceiver in onPause, so the receiver is live only in the
        // foreground and each unregister has a matching register.
        registerReceiver(unsupportReceiver, filter);
    }

    @Override
    protected void onPause() {
        QRomLog.d(TAG, "[onPause]");

        unregisterReceiver(unsupportReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        QRomLog.d(TAG, "[onStop]");
        super.onStop();
    }

    @Override
    protected void onStart() {
        QRomLog.d(TAG, "[onStart]");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        QRomLog.d(TAG, "[onDestroy]");

        // Detach comes before release so the presenter stops delivering to this view before it
        // frees its resources.
        presenter.detachView(this);
        presenter.release();

        // Dialogs are dismissed before super.onDestroy so none stays attached to the window of a
        // destroyed activity.
        dismissDlgs();
        super.onDestroy();
    }

    @Override
    public void setPresenter(StorageContract.Presenter presenter) {
        // presenter 由 initPresenter() 创建
    }

    private void initPresenter() {
        presenter = new StoragePresenterImpl();
    }

    private void initActionBar() {
        ActionBar mActionBar = getTwsActionBar();
        int color = getResources().getColor(R.color.my_action_bar_bg_color);
        mActionBar.setTitle(getResources().getString(R.string.watch_manager_storage_title_text));
        mActionBar.setBackgroundDrawable(new ColorDrawable(color));
        mActionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }

    private void initUi() {
        initViews();
        initDialogs();
    }

    private void initViews() {
        // 存储空间占比
        usedValueView = (TextView) findViewById(R.id.storage_used_value);
        usedUnitView = (TextView) findViewById(R.id.storage_used_unit);
        totalView = (TextView) findViewById(R.id.storage_total);
        usageProgressBar = (ProgressBar) findViewById(R.id.storage_used_progressbar);
        // 清除缓存项
        clearCachePreference = (StorageClearCachePreference) findViewById(R.id.preference_storage_clear);
        clearCachePreference.setOnClickListener(this);
        // 详情项
        watchfacePreference = (StorageItemPreference) findViewById(R.id.preference_storage_watchface);
        appPreference = (StorageItemPreference) findViewById(R.id.preference_storage_app);
        musicPreference = (StorageItemPreference) findViewById(R.id.preference_storage_music);
        cachePreference = (StorageItemPreference) findViewById(R.id.preference_storage_cache);
    }

    private void initDialogs() {
        // One builder yields all three dialogs, and each create() captures the builder's state at
        // that moment: clearingDialog changes only the title, so it inherits the positive button
        // with a null listener, while the later buttons and setCancelable(false) apply only to
        // unsupportDialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(WatchStorageManageActivity.this);

        dialogBuilder.setTitle(R.string.disconnected_measuring_dlg_title);
        dialogBuilder.setPositiveButton(R.string.disconnected_dlg_positive_btn_text, null);
        measuringDialog = dialogBuilder.create();

        dialogBuilder.setTitle(R.string.disconnected_clearing_dlg_title);
        clearingDialog = dialogBuilder.create();

        dialogBuilder.setTitle(R.string.watch_manager_storage_unsupport);
        dialogBuilder.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the watch manager red point before opening the OTA screen, then finishes
                // this activity.
                OtaManager instance = OtaManager.getInstance();
                instance.clearRedPointWatchManager();
                instance.openOtaActivity();
                WatchStorageManageActivity.this.finish();
            }
        });
        dialogBuilder.setNegativeButton(R.string.negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WatchStorageManageActivity.this.finish();
            }
        });
        // Back or an outside tap cannot dismiss this dialog, so the user must pick a button, and
        // both buttons finish the activity.
        dialogBuilder.setCancelable(false);
        unsupportDialog = dialogBuilder.create();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preference_storage_clear:
                startClearCache();
                break;

            default:
                break;
        }
    }

    @Override
    public void setTotalPreferenceCategoryLoading(boolean isLoading) {
        //NO-OP
    }

    @Override
    public void setTotalPreferenceCategoryValues(StorageUsageInfo usageInfo) {
        // The texts and the progress bar all read the same StorageUsageInfo, so they show one
        // snapshot.
        showUsedSize(usageInfo.getUsedSize());
        showTotalSize(usageInfo.getTotalSize());
        showUsageProgress(usageInfo);
    }

    //9.61MB、1.37GB的显示样式，即数值突出，单位内敛；
    private void showUsedSize(long usedSize) {
        // The last two characters of the formatted string are taken as the unit and the rest, with
        // spaces removed, as the number: "9.61 MB" gives unit "MB" and value "9.61". A string
        // shorter than two characters leaves both views unchanged.
        String content = FileUtils.formatSize(usedSize);

        int length = content.length();
        if (length >= 2) {
            //单位
            String unit = content.substring(length - 2, length);

            //数值
            String value = content.substring(0, length - 2);
            String trimValue = value.replace(" ", "");

            usedValueView.setText(trimValue);
            usedValueView.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
            usedUnitView.setText(unit);
        }

    }

    private void showTotalSize(long totalSize) {
        String content = getString(R.string.preference_storage_total_title, FileUtils.formatSize(totalSize));
        totalView.setText(content);
    }

    private void showUsageProgress(StorageUsageInfo usageInfo) {
        // The division is done in double before scaling, and the cast then truncates: 512 of 2048
        // gives 25, and 2047 of 2048 gives 99.95, shown as 99.
        int percent = (int) (((double) usageInfo.getUsedSize() / usageInfo.getTotalSize()) * 100);
        usageProgressBar.setProgress(percent);
    }

    @Override
    public void setDetailsPreferenceCategoryLoading(boolean isLoading) {
        // All four detail rows share one loading state, and each row's setText also ends its own
        // loading.
        watchfacePreference.setLoading(isLoading);
        appPreference.setLoading(isLoading);
        musicPreference.setLoading(isLoading);
        cachePreference.setLoading(isLoading);
    }

    @Override
    public void setDetailsPreferenceCategoryValues(DetailsStorageValues values) {
        watchfacePreference.setText(FileUtils.formatSize(values.getWatchfaceSize()));
        appPreference.setText(FileUtils.formatSize(values.getAppSize()));
        musicPreference.setText(FileUtils.formatSize(values.getMusicSize()));
        // The cache row shows one summed value, so 3 MB of cache plus 1 MB of extra cache is
        // displayed as 4 MB.
        cachePreference.setText(FileUtils.formatSize(values.getCacheSize() + values.getExtraCacheSize()));
    }

    @Override
    public void onClearCacheCompleted(long size) {
        // Returns the clear-cache row to its normal title before the toast, whatever size was
        // freed.
        setClearCachePreferenceStatus(false);

        // A size of zero or less gets the no-cache message, and any positive size is formatted
        // into the cleared-amount message.
        String content = size <= 0 ? getString(R.string.no_cache_toast)
                : getString(R.string.clear_cache_toast, FileUtils.formatSize(size));
        Toast.makeText(this, content, 1).show();
    }

    private void startClearCache() {
        // Only forwards the request, because the presenter switches the row's clearing state
        // through populateUI or setClearCachePreferenceStatus.
        presenter.clearCache();
    }

    @Override
    public void setClearCachePreferenceStatus(boolean isClearing) {
        // The same call also controls clickability, so further clicks are ignored while clearing.
        clearCachePreference.setClearing(isClearing);
    }

    @Override
    public void setClearCachePreferenceEnabled(boolean isEnabled) {
        clearCachePreference.setEnabled(isEnabled);
    }

    @Override
    public void populateUI(int action, Object data) {
        // Codes not listed fall to the default and change nothing.
        switch (action) {
            case 3:
                // Puts both sections into loading and disables the clear-cache row until code 6
                // enables it again; the total section's loading call does nothing here.
                setTotalPreferenceCategoryLoading(true);
                setDetailsPreferenceCategoryLoading(true);
                setClearCachePreferenceEnabled(false);
                break;

            case 4:
                // Cases 4 and 5 cast without checking, so data must be of the matching type.
                setTotalPreferenceCategoryValues((StorageUsageInfo) data);
                break;

            case 5:
                setDetailsPreferenceCategoryValues((DetailsStorageValues) data);
                break;

            case 6:
                // Fills whichever section matches the data's type, and re-enables the clear-cache
                // row even when data is null or of neither type.
                if(data instanceof DetailsStorageValues){
                    setDetailsPreferenceCategoryValues((DetailsStorageValues) data);
                }else if(data instanceof StorageUsageInfo){
                    setTotalPreferenceCategoryValues((StorageUsageInfo) data);
                }
                setClearCachePreferenceEnabled(true);
                break;

            case 1:
                clearCachePreference.setClearing(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void showDlg(int type) {
        // Codes 0 and 1 show dialogs and code 2 only a toast, while other codes are ignored.
        switch (type) {
            case 0:
                showMeasuringDialog();
                break;

            case 1:
                showClearingDialog();
                break;

            case 2:
                showDisconnectedToast();
                break;

            default:
                break;
        }
    }

    private void showMeasuringDialog() {
        // The isFinishing check keeps the dialog from showing on a closing activity, and the
        // isShowing check stops a repeated request from showing it twice.
        if (!isFinishing() && measuringDialog != null && !measuringDialog.isShowing()) {
            measuringDialog.show();
        }
    }

    private void showClearingDialog() {
        if (!isFinishing() && clearingDialog != null && !clearingDialog.isShowing()) {
            clearingDialog.show();
        }
    }

    private void showUnsupportDialog() {
        if (!isFinishing() && unsupportDialog != null && !unsupportDialog.isShowing()) {
            unsupportDialog.show();
        }
    }

    private void showDisconnectedToast() {
        Toast.makeText(this, getString(R.string.watch_disconnected_toast), 0).show();
    }

    @Override
    public void dismissDlgs() {
        // Each dismiss is guarded by isShowing, so calling this when nothing is shown does
        // nothing.
        if (clearingDialog != null && clearingDialog.isShowing()) {
            clearingDialog.dismiss();
        }

        if (measuringDialog != null && measuringDialog.isShowing()) {
            measuringDialog.dismiss();
        }
    }
}
