package com.alvalin.devicemanager.band.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.alvalin.devicemanager.band.notification.NotificationSettingManager;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.HypeWatch;

import norvaria.BandNotificationSwitchArg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The band's notification settings, opened as MyBandFragment opens them: a switch turned off is saved and reaches the band (10056). */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerActivityTest {

    @After
    public void release() throws Exception {
        WatchConnection.release();
    }

    @Test(timeout = 60000)
    public void callSwitchOffIsSavedAndSentToTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchConnection.signIn();
        HypeWatch watch = WatchConnection.connect(new HypeWatch());

        Intent open = new Intent(app, NotificationManagerActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(open, 0));
        NotificationManagerActivity activity = Robolectric.buildActivity(NotificationManagerActivity.class, open).setup().get();

        ((CompoundButton) activity.findViewById(R.id.phone_notification_switch)).performClick();
        assertFalse(NotificationSettingManager.getInstance().isCallNotifyEnabled());

        // the debounced send carries the switches' combined state: calls off, missed calls on
        BandNotificationSwitchArg sent;
        int frames = 0;
        do {
            HypeWatch.Frame frame = WatchConnection.take(watch, 10056);
            assertNotNull(frame);
            sent = new BandNotificationSwitchArg();
            sent.readFrom(frame.body());
        } while (sent.phoneMeassage != 0 && ++frames < 3);
        assertEquals(0, sent.phoneMeassage);
        assertEquals(1, sent.shortMessage);
    }
}
