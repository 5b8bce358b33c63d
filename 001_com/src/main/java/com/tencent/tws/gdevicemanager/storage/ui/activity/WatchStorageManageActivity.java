package com.tencent.tws.gdevicemanager.storage.ui.activity;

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

import com.alvalin.devicemanager.common.storage.ui.view.StorageClearCachePreference;
import com.alvalin.devicemanager.common.storage.ui.view.StorageItemPreference;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.storage.StorageContract;
import com.tencent.tws.gdevicemanager.storage.manager.StorageMsgReceiver;
import com.tencent.tws.gdevicemanager.storage.model.StorageDetailInfo;
import com.tencent.tws.gdevicemanager.storage.model.StorageTotalInfo;
import com.tencent.tws.gdevicemanager.storage.presenter.StorageManagePresenterImpl;
import com.tencent.tws.gdevicemanager.storage.util.StorageFormatUtils;

import qrom.component.log.QRomLog;

/**
 * Shows a watch's storage: used and total size with a progress bar, sizes per category, and a row
 * that asks for the watch cache to be cleared. It creates a StorageManagePresenterImpl and
 * attaches itself as the view once all views and dialogs exist. From then on it reacts to the
 * presenter's calls, such as onStateChanged, showStatusDialog and onCacheCleared. Separately,
 * while resumed, it listens for the unsupported-feature broadcast from StorageMsgReceiver and
 * shows a dialog when it arrives. onDestroy detaches and destroys the presenter and closes the
 * measuring and clearing dialogs.
 */
public class WatchStorageManageActivity extends TwsActivity implements View.OnClickListener,
        StorageContract.StorageManageView {
    private static final String logTag = WatchStorageManageActivity.class.getSimpleName();


    private StorageContract.StorageManagePresenter presenter;
    //used & total
    private TextView usedValueView;
    private TextView usedUnitView;
    private TextView totalView;
    private ProgressBar usedProgressBar;
    //清除手表端缓存
    private StorageClearCachePreference clearCachePreference;
    //详情
    private StorageItemPreference watchfacePreference;
    private StorageItemPreference appPreference;
    private StorageItemPreference musicPreference;
    private StorageItemPreference cachePreference;
    //dialogs
    private AlertDialog measuringDialog;
    private AlertDialog clearingDialog;
    //固件不支持清除缓存
    private AlertDialog unsupportedDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_storage_manager);
        initPresenter();
        initViewsAndDialogs();

        // Attaching comes last, so any callback the presenter makes into this view finds the
        // fields already set by findViews and createDialogs.
        presenter.attachView(this);
    }

    @Override
    public void setPresenter(StorageContract.StorageManagePresenter presenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        QRomLog.d(logTag, "[onResume]");
        //check feature
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StorageMsgReceiver.ACTION_CHECK_NOTSUPPORT_FEATURE);
        registerReceiver(featureReceiver, intentFilter);

    }

    @Override
    protected void onPause() {
        QRomLog.d(logTag, "[onPause]");
        //check feature
        unregisterReceiver(featureReceiver);
        super.onPause();

    }

    @Override
    protected void onStop() {
        QRomLog.d(logTag, "[onStop]");
        super.onStop();
    }

    @Override
    protected void onStart() {
        QRomLog.d(logTag, "[onStart]");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        QRomLog.d(logTag, "[onDestroy]");
        // The view is detached before the presenter is destroyed, and any dialogs still showing
        // are dismissed before the activity's window goes away.
        presenter.detachView(this);
        presenter.destroy();
        dismissDialogs();
        super.onDestroy();
    }

    private void initPresenter() {
        presenter = new StorageManagePresenterImpl();
    }

    private void setupActionBar() {
        ActionBar actionBar = getTwsActionBar();
        int color = getResources().getColor(R.color.my_action_bar_bg_color);
        actionBar.setTitle(getResources().getString(R.string.watch_manager_storage_title_text));
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }


    private void initViewsAndDialogs() {
        findViews();
        createDialogs();
    }

    private void findViews() {
        //used & total
        usedValueView = (TextView) this.findViewById(R.id.storage_used_value);
        usedUnitView = (TextView) this.findViewById(R.id.storage_used_unit);
        totalView = (TextView) this.findViewById(R.id.storage_total);
        usedProgressBar = (ProgressBar) this.findViewById(R.id.storage_used_progressbar);
        //清除手表端缓存
        clearCachePreference = (StorageClearCachePreference) this.findViewById(R.id.preference_storage_clear);
        clearCachePreference.setOnClickListener(this);
        //详情
        watchfacePreference = (StorageItemPreference) this.findViewById(R.id.preference_storage_watchface);
        appPreference = (StorageItemPreference) this.findViewById(R.id.preference_storage_app);
        musicPreference = (StorageItemPreference) this.findViewById(R.id.preference_storage_music);
        cachePreference = (StorageItemPreference) this.findViewById(R.id.preference_storage_cache);
    }


    private void createDialogs() {
        // One builder is reused for all three dialogs. The clearing dialog keeps the title change
        // and the positive button set for the measuring dialog. The later setPositiveButton,
        // setNegativeButton and setCancelable calls come after both of those create calls, so only
        // the unsupported dialog gets them.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.disconnected_measuring_dlg_title);
        builder.setPositiveButton(R.string.disconnected_dlg_positive_btn_text, null);
        measuringDialog = builder.create();

        builder.setTitle(R.string.disconnected_clearing_dlg_title);
        clearingDialog = builder.create();


        //固件不支持清除缓存
        builder.setTitle(R.string.watch_manager_storage_unsupport);
        builder.setPositiveButton(R.string.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
        builder.setNegativeButton(R.string.negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
        builder.setCancelable(false);

        unsupportedDialog = builder.create();
    }


    @Override
    public void onClick(View v) {
        // Only the clear-cache row has this activity as its click listener, set in findViews.
        switch (v.getId()) {
            case R.id.preference_storage_clear:
                requestClearCache();
                break;
            default:
                break;
        }
    }

    public void setLoading(boolean loading) {

    }

    @Override
    public void showTotalInfo(StorageTotalInfo totalInfo) {
        showUsedSize(totalInfo.getUsed());
        showTotalSize(totalInfo.getTotal());
        showUsedProgress(totalInfo);
    }

    /**
     * The formatted text is split so that its last two characters become the unit. For a text like
     * "1.5GB", the value view shows "1.5" and the unit view shows "GB". A text shorter than two
     * characters leaves both views unchanged.
     */
    private void showUsedSize(long size) {
        String usedValueText = StorageFormatUtils.format(size);
        int length = usedValueText.length();
        if (length >= 2) {
            String value = usedValueText.substring(0, length - 2);
            String unit = usedValueText.substring(length - 2, length);
            usedValueView.setText(value);
            usedUnitView.setText(unit);
        }
    }

    private void showTotalSize(long size) {
        String totalText = getString(R.string.preference_storage_total_title, StorageFormatUtils.format(size));
        totalView.setText(totalText);
    }

    private void showUsedProgress(final StorageTotalInfo totalInfo) {
        // The percentage of used over total is truncated by the int cast: 3 used of 8 gives 37.5
        // and a progress of 37. A total of 0 gives Infinity, which casts to Integer.MAX_VALUE, or
        // NaN when used is also 0, which casts to 0.
        double d = (double) totalInfo.getUsed() / totalInfo.getTotal() * 100.0;
        usedProgressBar.setProgress((int) d);
    }

    public void setItemsLoading(boolean loading) {
        // All four detail rows enter or leave their loading look together.
        watchfacePreference.setLoading(loading);
        appPreference.setLoading(loading);
        musicPreference.setLoading(loading);
        cachePreference.setLoading(loading);
    }

    @Override
    public void showDetailInfo(StorageDetailInfo detailInfo) {
        watchfacePreference.setText(StorageFormatUtils.format(detailInfo.getWatchface()));
        appPreference.setText(StorageFormatUtils.format(detailInfo.getApp()));
        musicPreference.setText(StorageFormatUtils.format(detailInfo.getMusic()));
        // The cache row shows the cache and temp sizes added together. A cache of 200 and a temp
        // of 50 are formatted as one size of 250.
        cachePreference.setText(StorageFormatUtils.format(detailInfo.getCacheSize() + detailInfo.getTempSize()));
    }

    @Override
    public void onCacheCleared(long clearedSize) {
        // The clearing indicator is turned off first, whatever the result is.
        setClearCacheLoading(false);

        String toastText;

        // A size of zero or below gets the no-cache message instead of a formatted size.
        if (clearedSize <= 0) {
            toastText = getString(R.string.no_cache_toast);
        } else {
            toastText = getString(R.string.clear_cache_toast, StorageFormatUtils.format(clearedSize));
        }

        Toast.makeText(this, toastText, 1).show();
    }




    private void requestClearCache() {
        presenter.clearCache();
    }

    @Override
    public void setClearCacheLoading(boolean loading) {
        clearCachePreference.setClearing(loading);
    }

    @Override
    public void setClearCacheEnabled(boolean enabled) {
        clearCachePreference.setEnabled(enabled);
    }

    @Override
    public void onStateChanged(int state, Object param) {
        // State 3 disables the clear row and marks the detail rows as loading, and state 6 enables
        // it again, so clearing stays off between the two. States 4 and 5 cast param directly, so
        // a param of another type throws ClassCastException. State 6 checks the type first and
        // shows nothing for null or other types. Unlisted states are ignored.
        switch (state) {
            case 1:
                // Turns the clearing indicator on directly, the same call that
                // setClearCacheLoading makes with true.
                clearCachePreference.setClearing(true);
                break;
            case 3:
                setLoading(true);
                setItemsLoading(true);
                setClearCacheEnabled(false);
                break;
            case 4:
                showTotalInfo((StorageTotalInfo) param);
                break;
            case 5:
                showDetailInfo((StorageDetailInfo) param);
                break;
            case 6:
                if (param instanceof StorageDetailInfo) {
                    showDetailInfo((StorageDetailInfo) param);
                } else if (param instanceof StorageTotalInfo) {
                    showTotalInfo((StorageTotalInfo) param);
                }
                setClearCacheEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showStatusDialog(int type) {
        // Types 0 and 1 open the measuring and clearing dialogs, type 2 shows the disconnected
        // toast, and any other value does nothing.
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

    /**
     * Receives the broadcast that StorageMsgReceiver sends when the device's feature list fails
     * its check, and reacts only to that action.
     */
    BroadcastReceiver featureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            String action = intent.getAction();
            if (action.equals(StorageMsgReceiver.ACTION_CHECK_NOTSUPPORT_FEATURE)) {
                showUnsupportedDialog();
            }
        }
    };

    private void showMeasuringDialog() {
        // No dialog is shown once the activity is finishing, and a dialog already on screen is not
        // shown again, so repeated requests open it only once.
        if (!isFinishing() && measuringDialog != null) {
            if (!measuringDialog.isShowing()) {
                measuringDialog.show();
            }
        }
    }

    private void showClearingDialog() {
        if (!isFinishing() && clearingDialog != null) {
            if (!clearingDialog.isShowing()) {
                clearingDialog.show();
            }
        }
    }

    final void showUnsupportedDialog() {
        // Uses the same guards as the other show methods: nothing opens while finishing or while
        // the dialog is already showing.
        if (!isFinishing() && unsupportedDialog != null) {
            if (!unsupportedDialog.isShowing()) {
                unsupportedDialog.show();
            }
        }
    }

    private void showDisconnectedToast() {
        Toast.makeText(this, getString(R.string.watch_disconnected_toast), 0).show();
    }

    @Override
    public void dismissDialogs() {
        // Each dialog is dismissed only if it exists and is currently showing.
        if (clearingDialog != null && clearingDialog.isShowing()) {
            clearingDialog.dismiss();
        }
        if (measuringDialog != null && measuringDialog.isShowing()) {
            measuringDialog.dismiss();
        }
    }


}
