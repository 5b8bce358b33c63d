package com.alvalin.devicemanager.lanjing.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CompoundButton;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbSettingsActivity;
import com.alvalin.devicemanager.lanjing.notification.LanjingNotificationListener;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.LanjingBand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Lanjing band's notification screen, opened as the home's entry opens it, with the band
 * stand-in behind SmartBle: its master switch decides whether a phone notification reaches the band.
 */
@RunWith(RobolectricTestRunner.class)
public class LanjingNotificationManagerActivityTest {

    private LanjingBand band;

    @Before
    public void connectBand() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");
    }

    private LanjingNotificationManagerActivity openNotificationScreen(boolean allApps) {
        // the app list's "all apps" switch
        NotificationSettingManager.getInstance().setSedentaryNotifyEnabled(allApps);
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(LanjingNotificationManagerActivity.class,
                new Intent().setClassName(context, LanjingNotificationManagerActivity.class.getName())).setup().get();
    }

    @After
    public void close() {
        SmartBle.getInstance().close();
        ShadowLooper.idleMainLooper();
    }

    private void postWechatMessage() {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Alice").setContentText("lunch?").build();
        LanjingNotificationListener.getInstance().onNotificationPosted(new StatusBarNotification("com.tencent.mm",
                "com.tencent.mm", 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void masterSwitchDecidesWhetherNotificationsReachTheBand() {
        LanjingNotificationManagerActivity activity = openNotificationScreen(true);
        CompoundButton all = (CompoundButton) activity.findViewById(R.id.allow_all_notification_switch);
        ((CompoundButton) activity.findViewById(R.id.use_phone_notification_switch)).setChecked(false);

        all.setChecked(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_notifi_tips).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phone_notification_layout).getVisibility());
        int sent = band.received.size();
        postWechatMessage();
        assertEquals(sent, band.received.size());

        all.setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_notification_layout).getVisibility());
        postWechatMessage();
        assertTrue(band.received.size() > sent);
        String written = band.received.get(band.received.size() - 1).toString();
        assertTrue(written, written.contains("Alice") && written.contains("lunch?"));
    }

    @Test
    public void noDisturbSwitchWritesThePeriodToTheBand() {
        LanjingNotificationManagerActivity activity = openNotificationScreen(true);
        activity.findViewById(R.id.no_disturb_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoDisturbSettingsActivity.class.getName(), next.getComponent().getClassName());
        NoDisturbSettingsActivity noDisturb = Robolectric.buildActivity(NoDisturbSettingsActivity.class, next).setup().get();

        ((CompoundButton) noDisturb.findViewById(R.id.no_disturb_switch)).setChecked(true);
        ShadowLooper.idleMainLooper();

        // write_no_disturb [start hour, start minute, end hour, on]: the default period 22:00-7:00
        String written = band.received.get(band.received.size() - 1).toString();
        assertTrue(written, written.endsWith(":[22,0,7,1]}"));
    }

    @Test
    public void appListShowsTheRecordedAppsOnceAllAppsIsOnAndStoresAnAppSwitch() throws Exception {
        AppNotificationInfo chat = AppNotificationInfo.createDefault("com.example.chat", "");
        chat.label = "Chat";
        chat.switchStatus = AppNotificationInfo.STATUS_GRANTED;
        AppNotifyRegistry.saveApp(chat);
        LanjingNotificationManagerActivity activity = openNotificationScreen(false);
        activity.findViewById(R.id.app_notification_layout).performClick();
        final AppNotificationManagerActivity apps = Robolectric.buildActivity(AppNotificationManagerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final ViewGroup list = (ViewGroup) apps.findViewById(R.id.recyclerView);
        assertEquals(null, find(list, "Chat"));

        ((CompoundButton) apps.findViewById(R.id.allow_all_app_notification_switch)).setChecked(true);
        assertEquals(true, NotificationSettingManager.getInstance().isSedentaryNotifyEnabled());
        TextView row = WatchConnection.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            return find(list, "Chat");
        });
        ((CompoundButton) ((ViewGroup) row.getParent()).findViewById(R.id.conditionSwitch)).setChecked(false);
        assertEquals(false, AppNotifyRegistry.isNotifyEnabled("com.example.chat"));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
