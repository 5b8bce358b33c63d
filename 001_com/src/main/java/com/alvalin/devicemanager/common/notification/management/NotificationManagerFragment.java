/*
 * Shows the notification settings list: two top-level switches, a fixed group of WeChat, QQ,
 * message and dialer entries, and one switch row per other app, all rebuilt from the app list that
 * the presenter delivers through loadNotifications. Clicks go out to the presenter held in the
 * presenter field. Group clicks open a detail screen or a dialog, and switch clicks save the new
 * state. The presenter calls back into this fragment to set captions, icons, the WeChat red point
 * and dialogs. The presenter must be bound before any of these calls. onDestroy hands control back
 * to it so it can stop its work thread.
 */
package com.alvalin.devicemanager.common.notification.management;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvalin.devicemanager.common.notification.BasePreferenceFragment;
import com.alvalin.devicemanager.common.notification.WechatAuthStatus;
import com.alvalin.devicemanager.common.notification.management.NotificationContract.NotificationContractPresenter;
import com.alvalin.devicemanager.common.notification.management.NotificationContract.NotificationContractView;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerUtils.RedPointStatus;
import com.tencent.tws.phoneside.notifications.preference.BigIconPreferenceGroup;
import com.tencent.tws.phoneside.notifications.preference.BigIconSwitchPreference;
import com.alvalin.devicemanager.common.notification.preference.PreferenceCategorySub;
import com.tencent.tws.phoneside.notifications.preference.RedDotPreferenceGroup;
import com.alvalin.devicemanager.common.notification.preference.SubTitleListPreference;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.preference.Preference;
import com.tencent.tws.assistant.preference.PreferenceCategory;
import com.tencent.tws.assistant.preference.PreferenceScreen;
import com.tencent.tws.assistant.preference.SwitchPreference;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.management.util.SwitchStatusHelper;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Implements NotificationContractPresenter, so the presenter object calls the view-side methods
 * below. The object this fragment calls out to is the NotificationContractView held in presenter.
 */
public class NotificationManagerFragment extends BasePreferenceFragment implements NotificationContractPresenter {
    public static final String PREFS_BACK_STACK_TAG = ":notification_manager_fragment:prefs";
    private static final String LOG_TAG = "NotificationManagerFragment";

    private static final String ITEM_LIST_KEY = "notification_item_list";
    private static final String ITEM_LIST_SUBTITLE_KEY = "notification_item_list_subtitle";

    private static final String WECHAT_GROUP_PREF_KEY = "WECHAT_GROUP_KEY";
    private static final String QQ_GROUP_PREF_KEY = "QQ_GROUP_KEY";
    private static final String MESSAGE_GROUP_PREF_KEY = "MESSAGE_GROUP_KEY";

    /**
     * Assigned by bindPresenter, or rebuilt in onCreate on restore. It stays null until then,
     * which is why onDestroy checks it.
     */
    private NotificationContractView presenter;
    private Context context;

    private SwitchPreference notificationSwitch;
    private SwitchPreference notificationSwitchWhenUsingPhone;

    private PreferenceCategory itemListCategory;
    private PreferenceCategorySub subtitleNullCategory;
    private SubTitleListPreference itemListSubtitle;

    /**
     * The three groups are created again on each loadNotifications, and only when the list holds
     * the matching package; until then they are null, so the caption setters check them first.
     */
    private RedDotPreferenceGroup wechatGroup;
    private BigIconPreferenceGroup qqGroup;
    private BigIconPreferenceGroup messageGroup;

    private SwitchPreference dialerSwitch;

    private List<AppNotificationInfo> itemList;
    /**
     * The sort order for the next per-app row. It starts at 10 so these rows sort after the fixed
     * entries, which use orders 0 to 3. It is never reset between reloads.
     */
    private int nextItemOrder = 10;

    /**
     * Shared by both top-level switches, the dialer switch and every per-app row. The key it
     * passes on is either a top-level switch key or an app package name, because createPreference
     * and the dialer branch use the package as the key.
     */
    private SwitchPreference.OnPreferenceSwitchClickListener switchClickListener = new SwitchPreference.OnPreferenceSwitchClickListener(){

        @Override
        public boolean onPreferenceSwitchClick(Preference preference) {
            if (!(preference instanceof SwitchPreference)) {
                return false;
            }

            SwitchPreference sp = (SwitchPreference) preference;
            String key = sp.getKey();
            boolean isChecked = sp.isChecked();
            QRomLog.i(LOG_TAG, "onPreferenceSwitchClick preference = " + preference
                    + ", key= " + key
                    + ", isChecked = " + isChecked);

            // The item list is shown or hidden at once, before the new state is saved, so the
            // screen follows the master switch with no wait for a reload.
            if ("notification_switch".equals(key)){
                applyItemListVisibility(isChecked);
            }

            // Returning true marks the click as handled once the state has been passed on for
            // saving.
            presenter.updateSwitchStatus(key, isChecked);
            return true;
        }
    };

    @Override
    public void setPresenter(NotificationContractView presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On restore no outside code binds a presenter, so one is built here. Its constructor
        // calls setPresenter on this fragment, which binds it and calls start.
        if(savedInstanceState != null){
            // Recreate the presenter when the fragment is restored
            presenter = new NotificationPresenter(NotificationManagerFragment.this);
        }

        context = this.getActivity();
        // The preferences must be inflated before initPreferences looks them up by key.
        addPreferencesFromResource(R.xml.notification_setting_preferences);
        initPreferences();
        itemList = new ArrayList<AppNotificationInfo>();
    }

    private void initPreferences() {
        notificationSwitch = (SwitchPreference)findPreference("notification_switch");
        notificationSwitch.setOnPreferenceSwitchClickListener(switchClickListener);

        notificationSwitchWhenUsingPhone = (SwitchPreference)findPreference("notification_switch_when_using_phone");
        notificationSwitchWhenUsingPhone.setOnPreferenceSwitchClickListener(switchClickListener);

        itemListCategory = (PreferenceCategory) findPreference(ITEM_LIST_KEY);
        itemListSubtitle = (SubTitleListPreference) findPreference(ITEM_LIST_SUBTITLE_KEY);
        subtitleNullCategory = (PreferenceCategorySub) findPreference("notification_item_list_subtitle_null");

        // The first visibility comes from the checked state in the XML. applySystemSwitch later
        // calls setChecked, which does not change visibility; only this call and the click
        // listener do.
        applyItemListVisibility(notificationSwitch.isChecked());
    }

    /**
     * The two layouts swap: when on, the second switch and the item list are shown and both
     * subtitle entries are removed; when off, it is the other way round.
     */
    private void applyItemListVisibility(final boolean isVisible) {
        if (isVisible) {
            getPreferenceScreen().addPreference(notificationSwitchWhenUsingPhone);
            getPreferenceScreen().addPreference(itemListCategory);
            getPreferenceScreen().removePreference(itemListSubtitle);
            getPreferenceScreen().removePreference(subtitleNullCategory);
        } else {
            getPreferenceScreen().removePreference(notificationSwitchWhenUsingPhone);
            getPreferenceScreen().removePreference(itemListCategory);
            getPreferenceScreen().addPreference(itemListSubtitle);
            getPreferenceScreen().addPreference(subtitleNullCategory);
        }
    }

    @Override
    public boolean onPreferenceTreeClick(android.preference.PreferenceScreen preferenceScreen, android.preference.Preference preference) {
        boolean handled = true;
        String key = preference.getKey();
        QRomLog.v(LOG_TAG, "onPreferenceTreeClick key = " + key + ", preference = " + preference);

        // The three group entries have fixed keys rather than package names, so their clicks are
        // routed to the presenter here. Every other key, including the switches, goes to the
        // superclass.
        if (WECHAT_GROUP_PREF_KEY.equals(key)) {
            presenter.openWechatSetting();
        } else if (QQ_GROUP_PREF_KEY.equals(key)) {
            presenter.openQqSetting();
        } else if (MESSAGE_GROUP_PREF_KEY.equals(key)) {
            presenter.openMessageSetting();
        } else {
            handled = super.onPreferenceTreeClick(preferenceScreen, preference);
        }

        return handled;
    }

    @Override
    public void hideWechatRedPoint() {
        // The gone state is saved before the dot is hidden, so updateRedPointVisibility keeps it
        // hidden when the group is built again.
        if (wechatGroup.isRedPointVisible()){
            RedPointStatus.markWechatRedPointGone();
            wechatGroup.setRedPointVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void updateAppSetting(String key, String packageName) {
        QRomLog.v(LOG_TAG, "updateIcon phonePackageName = " + key + ", watchPackageName = " + packageName);

        // key is a phone package name. WeChat and QQ rows carry group keys rather than package
        // names, so those two packages are matched to their group keys; any other row must have
        // the package name as its key. The loop stops at the first match. For example, key
        // com.tencent.mobileqq skips the WeChat row and updates the row keyed QQ_GROUP_KEY.
        final int count = itemListCategory.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            android.preference.Preference preference = itemListCategory.getPreference(i);
            if (WECHAT_GROUP_PREF_KEY.equals(preference.getKey()) && key.equals("com.tencent.mm") ) {
                NotificationUtils.setPreferenceIconByPackage(context, preference, packageName, true);
                QRomLog.d(LOG_TAG, "updateIcon watchPackageName = " + packageName);
                break;
            } else if (QQ_GROUP_PREF_KEY.equals(preference.getKey()) && key.equals("com.tencent.mobileqq")) {
                NotificationUtils.setPreferenceIconByPackage(context, preference, packageName, true);
                QRomLog.d(LOG_TAG, "updateIcon watchPackageName = " + packageName);
                break;
            } else if (key.equals(preference.getKey())) {
                NotificationUtils.setPreferenceIconByPackage(context, preference, packageName, true);
                QRomLog.d(LOG_TAG, "updateIcon watchPackageName = " + packageName);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        ((TwsFragmentActivity) this.getActivity()).getTwsActionBar().setTitle(R.string.notification_manager_title);
        // Captions are refreshed on every return to this screen, for example after a WeChat login
        // or a QQ install started from a dialog.
        presenter.refreshCaptions();
        super.onResume();
    }

    /**
     * Once WeChat is authorized the dot is always gone. Before that, the saved red-point status
     * decides whether it shows.
     */
    private void updateRedPointVisibility(){
        if (WechatAuthStatus.isWechatAuthorized()) {
            wechatGroup.setRedPointVisibility(View.GONE);
        } else {
            if (RedPointStatus.isWechatRedPointVisible()) {
                wechatGroup.setRedPointVisibility(View.VISIBLE);
            } else {
                wechatGroup.setRedPointVisibility(View.GONE);
            }
        }
    }

    /**
     * The field is assigned before start because start loads the list, and loadNotifications calls
     * back into presenter.
     */
    public void bindPresenter(final NotificationContractView presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void setAllNotificationEnabled(final boolean enabled) {}

    @Override
    public void loadNotifications(final List<AppNotificationInfo> notifications) {
        // Every row is cleared first so that a reload does not leave duplicates.
        this.itemListCategory.removeAll();

        final int count = notifications.size();
        List<String> allWatchAppPackageName = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            AppNotificationInfo notificationInfo = notifications.get(i);
            QRomLog.v(LOG_TAG, "updateNotificationItemToUi app[" + i + "] = " + notificationInfo.toString());
            // Entries that only set a top-level switch, or the system permission entry, get no
            // row.
            if(applySystemSwitch(notificationInfo)) {
                continue;
            }

            if(SwitchStatusHelper.needsIcon(notificationInfo)){
                String watchPkgName = notificationInfo.packageName;
                if (!TextUtils.isEmpty(notificationInfo.mappingWatchAppPackageName)){
                    watchPkgName = notificationInfo.mappingWatchAppPackageName;
                }
                if (!NotificationUtils.isWatchAppIconFileExist(watchPkgName)) {
                    allWatchAppPackageName.add(watchPkgName);
                }
            }

            // The four fixed packages become the group or dialer entries; every other package gets
            // a plain switch row.
            if (createFixedPreference(notificationInfo)) {
                continue;
            }

            SwitchPreference Preference = createPreference(notificationInfo);
            itemListCategory.addPreference(Preference);
        }
    }

    /**
     * Returns true for the permission entry and the two top-level switch keys, so the caller skips
     * them. A switchStatus of 1 means checked if intToBoolean follows the usual non-zero rule. Any
     * other key returns false.
     */
    private boolean applySystemSwitch(AppNotificationInfo appInfo){
        boolean isSystemItem = true;
        final String key = appInfo.packageName;
        boolean checked = NotificationUtils.intToBoolean(appInfo.switchStatus);

        if ("system_notification_permission".equals(key)) {
            return true;
        }

        if ("notification_switch".equals(key)) {
            notificationSwitch.setChecked(checked);
            QRomLog.d(LOG_TAG, "isSystemSwitch key = " + key + ", checked = " + checked);
        } else if("notification_switch_when_using_phone".equals(key)) {
            notificationSwitchWhenUsingPhone.setChecked(checked);
            QRomLog.d(LOG_TAG, "isSystemSwitch key = " + key + ", checked = " + checked);
        } else {
            isSystemItem = false;
        }

        return isSystemItem;
    }

    /**
     * Builds the entry for WeChat (order 0), QQ (1), message (2) or dialer (3), and returns false
     * for any other package. For each group it also asks the presenter to set a caption, which
     * arrives later through the UI handler on the group object just assigned.
     */
    private boolean createFixedPreference(AppNotificationInfo appInfo){
        boolean created = false;
        String key = null;
        android.preference.Preference preference = null;

        final String packageName = appInfo.packageName;
        boolean checked = NotificationUtils.intToBoolean(appInfo.switchStatus);
        QRomLog.d(LOG_TAG, "createFixedPreference key = " + packageName + ", allow = " + checked);

        if ("com.tencent.mm".equals(packageName)) {
            wechatGroup = new RedDotPreferenceGroup(context, null);
            updateRedPointVisibility();
            preference = wechatGroup;
            preference.setOrder(0);
            // The WeChat caption counts as allowed only when the switch is on and WeChat is also
            // authorized.
            presenter.updateWechatStatus(checked && WechatAuthStatus.isWechatAuthorized());
            key = WECHAT_GROUP_PREF_KEY;
        }

        if ("com.tencent.mobileqq".equals(packageName)) {
            qqGroup = new BigIconPreferenceGroup(context, null);
            preference = qqGroup;
            presenter.updateQqStatus(checked);
            preference.setOrder(1);
            key = QQ_GROUP_PREF_KEY;
        }

        if ("com.tencent.mms".equals(packageName)) {
            messageGroup = new BigIconPreferenceGroup(context, null);
            preference = messageGroup;
            presenter.updateMessageStatus(checked);
            preference.setOrder(2);
            key = MESSAGE_GROUP_PREF_KEY;
        }

        // The dialer is a switch, not a group, and keeps its package name as its key. Its clicks
        // go to updateSwitchStatus with that key instead of opening a detail screen.
        if ("com.tencent.dialer".equals(packageName)) {
            dialerSwitch = new BigIconSwitchPreference(context);
            dialerSwitch.setOnPreferenceSwitchClickListener(switchClickListener);
            dialerSwitch.setChecked(checked);
            preference = dialerSwitch;
            preference.setOrder(3);
            key = packageName;
        }

        // Title, key and icon are set only after a branch has matched, so each fixed entry is
        // added once.
        if (null != preference) {
            preference.setTitle(appInfo.label);
            preference.setKey(key);
            NotificationUtils.setPreferenceIcon(context, preference, appInfo);
            itemListCategory.addPreference(preference);
            created = true;
        }

        return created;
    }

    /**
     * The checked state comes from isGranted rather than from switchStatus, which the fixed
     * entries use.
     */
    private SwitchPreference createPreference(AppNotificationInfo notificationInfo){
        SwitchPreference Preference = new BigIconSwitchPreference(context);
        Preference.setTitle(notificationInfo.label);
        Preference.setKey(notificationInfo.packageName);
        Preference.setChecked(notificationInfo.isGranted());
        // The post-increment gives each row the next number. For example, five rows on the first
        // load get orders 10 to 14, and the next load starts at 15, which still sorts after the
        // fixed entries.
        Preference.setOrder(nextItemOrder++);
        NotificationUtils.setPreferenceIcon(context, Preference, notificationInfo);
        Preference.setOnPreferenceSwitchClickListener(switchClickListener);

        QRomLog.d(LOG_TAG, "createPreference " + notificationInfo.label
                + ", packageName = " + notificationInfo.packageName
                + ", mMappingWatchAppPackageName = " + notificationInfo.mappingWatchAppPackageName);
        return Preference;
    }

    /**
     * The detail fragment replaces the content container and goes on the back stack under
     * PREFS_BACK_STACK_TAG, so Back returns to this list.
     */
    @Override
    public void openDetail(final String clzName, final Bundle args) {
        Fragment fragment = Fragment.instantiate(getActivity(), clzName, args);

        FragmentTransaction ft = new FragmentManager(getFragmentManager()).beginTransaction();
        // The four animations are for enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        ft.replace(R.id.notification_main_content, fragment);
        ft.addToBackStack(PREFS_BACK_STACK_TAG);
        ft.commit();
    }

    @Override
    public void setWechatCaption(final int resId) {
        // The caption may arrive before the matching group exists, or for a package missing from
        // the list, so a null group is ignored.
        if (null != wechatGroup) {
            wechatGroup.setCaption(resId);
        }
    }

    @Override
    public void setQqCaption(final int resId) {
        if (null != qqGroup) {
            qqGroup.setCaption(resId);
        }
    }

    @Override
    public void setMessageCaption(final int resId) {
        if (null != messageGroup) {
            messageGroup.setCaption(resId);
        }
    }

    @Override
    public void showQqInstallDialog() {
        showQqDialog(R.string.notify_download_qq, R.string.notify_install);
    }

    /**
     * Update dialog for QQ. Same layout as showQqInstallDialog.
     */
    @Override
    public void showQqUpdateDialog() {
        showQqDialog(R.string.notify_download_qq_version, R.string.notify_update);
    }

    private void showQqDialog(final int msg, final int positiveBtn){
        // showDialog takes the message first and the title second, so the QQ string passed here
        // fills the title slot and the dialog has no message.
        showDialog(-1, msg, R.string.Cancel, positiveBtn, "com.tencent.mobileqq");
    }

    @Override
    public void showWechatInstallDialog() {
        // Same order: the install text becomes the title with no message, and the positive button
        // opens the app store for com.tencent.mm.
        showDialog(-1,
                R.string.notify_download_mm, R.string.Cancel, R.string.notify_install,
                "com.tencent.mm");
    }

    @Override
    public void showWechatUpdateDialog() {
        // This is the reverse case: the version text is the message, with no title, and the
        // buttons are got it and download.
        showDialog(R.string.notify_download_mm_version, -1,
                R.string.notify_mgr_got_it,R.string.notify_mgr_download,
                "com.tencent.mm");
    }

    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    // -1 for title or message leaves it unset
    private void showDialog(final int msg, final int title,
                            final int cancelBtn, final int positiveBtn,
                            final String clz){
        // clz is a package name. The positive button hands it to openAppStore.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // A value of -1 skips the setter, so the builder keeps its default with no title or
        // message.
        if (title != -1) {
            builder.setTitle(title);
        }

        if (msg != -1) {
            builder.setMessage(msg);
        }
        builder.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // The store page opens on the presenter's work thread, and the dialog closes
                // straight away.
                presenter.openAppStore(clz);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // quitWorkThread removes the presenter's listeners and stops its work thread.
        if (null != presenter) {
            presenter.quitWorkThread();
        }
        super.onDestroy();
    }
}
