package com.tencent.tws.phoneside.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification screens' repair button starts "dm.intent.action.NOTIFICATION_REPAIR_GUIDE": the
 * guide answers it, and its link opens the system's notification access settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRepairGuideActivityTest {

    @Test
    public void repairActionOpensTheGuideWhoseLinkOpensListenerSettings() {
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
        DeviceModelHelper.getInstance().setDeviceModle(GlobalObj.g_appContext, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        Intent repair = new Intent("dm.intent.action.NOTIFICATION_REPAIR_GUIDE");
        ResolveInfo target = GlobalObj.g_appContext.getPackageManager().resolveActivity(repair, 0);
        assertEquals(NotificationRepairGuideActivity.class.getName(), target.activityInfo.name);

        NotificationRepairGuideActivity guide = Robolectric.buildActivity(NotificationRepairGuideActivity.class,
                repair.setClassName(GlobalObj.g_appContext, target.activityInfo.name)).setup().get();
        assertEquals(guide.getString(R.string.notification_repair_guide_title),
                ((TextView) guide.findViewById(R.id.guide_title)).getText().toString());

        TextView step = (TextView) guide.findViewById(R.id.guide_step1);
        ClickableSpan[] links = ((Spanned) step.getText()).getSpans(0, step.length(), ClickableSpan.class);
        links[0].onClick(step);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(guide).getNextStartedActivity().getAction());
        guide.findViewById(R.id.close).performClick();
        assertTrue(guide.isFinishing());
    }
}
