/*
 * Shows the per-app notification list by hosting AppNotificationAdapter and routing its switch
 * changes to a BohaiNotificationPresenter. onCreate builds the views and the presenter in
 * initView, then calls start. The presenter fills the list through updateListData or
 * updateAddListData. onResume resumes the presenter and hides or shows the app rows according to
 * NotificationSettingManager.isSedentaryNotifyEnabled(). onCheckChange matches the changed item's
 * package name against three fixed packages and the all-apps key, and everything else falls
 * through to a generic presenter call.
 */
package com.alvalin.devicemanager.lanjing.notification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.bohai.notification.model.AppNotificationItem;
import com.alvalin.devicemanager.bohai.notification.ui.BohaiNotificationPresenter;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.gdevicemanager.R;

import java.util.ArrayList;
import java.util.List;

public class AppNotificationManagerActivity extends TwsFragmentActivity implements View.OnClickListener,
        AppNotificationAdapter.CheckChangeListener, NotificationView {

    private BohaiNotificationPresenter mPresenter;

    private boolean mIsEnabledListenerPackage;

    private List<AppNotificationItem> mDataList = new ArrayList<AppNotificationItem>();

    private RecyclerView mRecyclerView;

    private AppNotificationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before start(), because initView is where mPresenter is created.
        initView();
        mPresenter.start();
    }

    private void initView() {
        setContentView(R.layout.activity_app_notification_manager);
        getTwsActionBar().setTitle(R.string.app_notification);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter copies the still-empty mDataList. Later data reaches it only through
        // setData, clearData or appendData.
        mAdapter = new AppNotificationAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new NormalItemDecoration());
        mAdapter.setCheckChangeListener(this);

        mPresenter = new BohaiNotificationPresenter(getApplicationContext(), this);
    }

    @Override
    public void onClick(View v) {

    }

    private void updateSwitchUI() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
        updateSwitchUI();
        showView();
    }

    /**
     * Reads the stored setting, not the header switch itself, so the row visibility matches what
     * NotificationSettingManager reports.
     */
    private void showView() {
        if (!NotificationSettingManager.getInstance().isSedentaryNotifyEnabled()) {
            mAdapter.hideItems();
        } else {
            mAdapter.showItems();
        }
    }

    /**
     * The presenter is created directly in initView and kept in mPresenter, so the callback has
     * nothing to store.
     */
    @Override
    public void setPresenter(NotificationManagerPresenter presenter) {
        // do nothing
    }

    @Override
    public void startNotificationListenerSettings() {
        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    @Override
    public void updateListData(List<AppNotificationItem> items) {
        mAdapter.setData(items);
    }

    @Override
    public void updateAddListData(List<AppNotificationItem> items, boolean loadAll) {
        // A full load clears first so rows already shown are replaced, not duplicated. Otherwise
        // the new items are appended as another page.
        if (loadAll) {
            mAdapter.clearData();
        }
        mAdapter.appendData(items);
    }

    @Override
    public void onCheckChange(AppNotificationItem item, boolean checked) {
        if (TextUtils.equals(item.getPackageName(), AppNotificationAdapter.WECHAT_PACKAGE)) {
            item.setEnabled(checked);
            mPresenter.setPhoneNotificationEnabled(checked);
        } else if (TextUtils.equals(item.getPackageName(), AppNotificationAdapter.QQ_PACKAGE)) {
            item.setEnabled(checked);
            mPresenter.setNotificationAllowed(checked);
        } else if (TextUtils.equals(item.getPackageName(), AppNotificationAdapter.SMS_PACKAGE)) {
            item.setEnabled(checked);
            mPresenter.setItemNotificationEnabled(checked);
        } else if (TextUtils.equals(item.getPackageName(), AppNotificationAdapter.ALL_APP_KEY)) {
            item.setEnabled(checked);
            mPresenter.handleAllAppPreferenceClick(checked);
            // Re-reads the setting right after the presenter call, so the app rows collapse or
            // return without waiting for the next onResume.
            showView();
        }
        else {
            mPresenter.onOtherAppChecked(item, checked);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs when the activity is destroyed, so the presenter stops referring back to this view.
        mPresenter.detach();
    }

}
