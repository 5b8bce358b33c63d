package com.tencent.tws.phoneside.notification.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvalin.devicemanager.common.notification.MyNotificationListenerService;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerFragment;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerUtils.RedPointStatus;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The phoneside notification manager: the permission guide without listener access, the app list once granted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerActivityTest {

    @Test(timeout = 60000)
    public void showsGuideThenListOnceListenerAccessIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        WatchConnection.signIn();
        Intent open = new Intent(app, NotificationManagerActivity.class);
        ActivityController<NotificationManagerActivity> controller = Robolectric.buildActivity(NotificationManagerActivity.class, open).setup();
        NotificationManagerActivity activity = controller.get();

        Button guide = (Button) activity.findViewById(R.id.open_auth_setting_button);
        assertEquals(app.getString(R.string.notification_unauth_button), guide.getText().toString());
        // visiting the screen counts the home entry's red point as seen
        assertFalse(RedPointStatus.isManagerRedPointVisible());

        // back from the system settings with access granted: the guide gives way to the list
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MyNotificationListenerService.class.getName());
        controller.pause().stop().restart().start().resume();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        ArrayList<String> shown = texts(activity.findViewById(R.id.notification_main_content), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.notification_switch_title)));
    }

    @Test(timeout = 60000)
    public void listComesBackAfterListenerAccessIsTurnedOffAndOnAgain() {
        Application app = RuntimeEnvironment.getApplication();
        WatchConnection.signIn();
        String listener = app.getPackageName() + "/" + MyNotificationListenerService.class.getName();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
        Intent open = new Intent(app, NotificationManagerActivity.class);
        ActivityController<NotificationManagerActivity> controller = Robolectric.buildActivity(NotificationManagerActivity.class, open).setup();
        NotificationManagerActivity activity = controller.get();
        Shadows.shadowOf(activity.getMainLooper()).idle();

        // access turned off in the system settings: the guide
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        controller.pause().stop().restart().start().resume();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.open_auth_setting_button).isShown());

        // and on again: the list once more
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
        controller.pause().stop().restart().start().resume();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        ArrayList<String> shown = texts(activity.findViewById(R.id.notification_main_content), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.notification_switch_title)));
    }

    @Test(timeout = 60000)
    public void closedListIsNoLongerUpdated() {
        Application app = RuntimeEnvironment.getApplication();
        WatchConnection.signIn();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MyNotificationListenerService.class.getName());
        Intent open = new Intent(app, NotificationManagerActivity.class);
        ActivityController<NotificationManagerActivity> controller = Robolectric.buildActivity(NotificationManagerActivity.class, open).setup();
        Shadows.shadowOf(controller.get().getMainLooper()).idle();
        NotificationManagerFragment list = (NotificationManagerFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("NotificationManagerActivity");
        controller.pause().stop().destroy();

        // an app the collector stores after the screen is closed
        NotificationDataSourceProvider.getDataSource().setAppNotificationEnabled("com.example.chat", true);
        NotificationDataSourceProvider.getDataSource().refresh();
        Shadows.shadowOf(app.getMainLooper()).idle();
        assertNull(list.findPreference("com.example.chat"));
    }

    private static ArrayList<String> texts(View view, ArrayList<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
