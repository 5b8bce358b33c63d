package com.alvalin.devicemanager.common.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.devicemanager.lanjing.PlatformIniter;
import com.alvalin.devicemanager.lanjing.notification.ui.LanjingNotificationManagerActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.sharelib.util.HostProxy;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Lanjing band's home, started by its action with the band's page as the focused tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class CommonHomeActivityTest {

    private static final String ACTION_HOME = "com.tencent.tws.gdevicemanager.action.common.HOME";

    private CommonHomeActivity startHome(boolean paired) {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        HostProxy.setApplication(app);
        WatchConnection.signIn();
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_LANJING);
        LanjingDeviceInfoManager.getInstance().setHasPair(paired);
        // the Lanjing platform starts (SmartBle, band managers) before any home
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        new PlatformIniter().init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ((TheApplication) app).setFouceTabClassId("management_fragment");

        Intent home = new Intent(ACTION_HOME);
        assertEquals(CommonHomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        return Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();
    }

    @Test(timeout = 60000)
    public void homeShowsTheBandPageAndOpensItsEntries() {
        CommonHomeActivity activity = startHome(true);
        assertNull(ShadowDialog.getLatestDialog());
        // the focused tab's action bar shows its title image
        assertTrue(activity.getTwsActionBar().getCustomView() instanceof ImageView);

        View page = activity.findViewById(R.id.home_fragment_container);
        ArrayList<String> texts = texts(page, new ArrayList<String>());
        for (int entry : new int[] {R.string.band_home_notification, R.string.healthkit_settings_title,
                R.string.alarmTitle, R.string.settings}) {
            assertTrue(texts.toString(), texts.contains(activity.getString(entry)));
        }

        clickText(page, activity.getString(R.string.band_home_notification));
        assertEquals(LanjingNotificationManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 60000)
    public void bandNotPairedAsRecordedAsksToPairAgain() {
        startHome(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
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

    /** Clicks the row (the clickable parent) holding the text. */
    public static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            return row.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
