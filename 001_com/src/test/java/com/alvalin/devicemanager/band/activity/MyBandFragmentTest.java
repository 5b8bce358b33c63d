package com.alvalin.devicemanager.band.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The NorvaRia band's home, opened by its action as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class MyBandFragmentTest {

    @Test(timeout = 60000)
    public void bandHomeShowsConnectionStateAndOpensEntries() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        HostProxy.setApplication(app);
        WatchConnection.signIn();
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_NORVARIA);
        // of the band platform's start (its BLE core needs a native library) only what the page reads
        RomUpgradeManager.getInstance().init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ((TheApplication) app).setFouceTabClassId("management_fragment");

        Intent home = new Intent("com.tencent.tws.gdevicemanager.action.band.HOME");
        ActivityInfo info = app.getPackageManager().resolveActivity(home, 0).activityInfo;
        assertEquals(CommonHomeActivity.class.getName(), info.targetActivity);
        CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();

        // the band is not connected: the page says so and offers to try again
        TextView state = (TextView) activity.findViewById(R.id.bluetooth_state);
        assertTrue(state.isShown());
        assertEquals(activity.getString(R.string.connecting_failed_title), state.getText().toString());

        // connected: the retry row goes and the band's time shows
        app.sendBroadcast(new Intent("Action.Tws.device_connected"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.bluetooth_conenct_layout).getVisibility());
        TextView time = (TextView) activity.findViewById(R.id.my_watch_revision_connecting_or_sync_text);
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d+:\\d\\d"));

        clickText(activity.findViewById(R.id.my_watch_revision_item_layout), activity.getString(R.string.sync_qq_title));
        assertEquals(QQSportJumpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 60000)
    public void qqSportEntryOffersToInstallQqWhenMissing() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        HostProxy.setApplication(app);
        QQSportJumpActivity activity = Robolectric.setupActivity(QQSportJumpActivity.class);
        // the binding is checked on the presenter's worker thread, then answered on the main thread
        while (ShadowDialog.getLatestDialog() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Clicks the row (the clickable parent) holding the text. */
    private static boolean clickText(View view, String text) {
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
