package com.alvalin.devicemanager.bohai.password.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvalin.SmartBle;
import com.alvalin.SmartBleGattTest;
import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.lanjing.wighget.PayPsdInputView;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;

import devicestandin.LanjingBand;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import TRom.RomAccountInfo;
import wupserver.WupServer;

/**
 * The band's lock password set on the input screen, as the password guide starts it (EXTRA_TYPE 10):
 * entered twice, stored with the back end (pacenewaccountsvr) and written to the band stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputActivityTest {
    private WupServer server;

    @After
    public void tearDown() {
        SmartBle.getInstance().close();
        if (server != null) {
            server.stop();
        }
        System.clearProperty("wup.address");
    }

    @Test(timeout = 30000)
    public void passwordEnteredTwiceReachesServerAndBand() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
            @Override
            public RomAccountInfo getLoginAccountIdInfo() {
                return new RomAccountInfo("10001", "token", 0, 0, 0, "");
            }

            @Override
            public int getLoginAccountType() {
                return ACCOUNT_QQ;
            }
        });
        server = new WupServer(0, null, null);
        server.start();
        System.setProperty("wup.address", server.getAddress());
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        LanjingBand band = SmartBleGattTest.connect(context, "00:11:22:33:AA:BB");

        Intent intent = new Intent(context, PasswordManager.getInputActivity()).putExtra("EXTRA_TYPE", 10);
        PasswordInputActivity screen = Robolectric.buildActivity(PasswordInputActivity.class, intent).setup().get();
        PayPsdInputView input = (PayPsdInputView) screen.findViewById(R.id.scv_edittext);
        input.setText("2580");
        ShadowLooper.idleMainLooper();
        input.setText("2580");
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertTrue(screen.isFinishing());
        assertEquals("2580", PasswordManager.getInstance().getPassword());
        java.util.Map<?, ?> stored = ReflectionHelpers.callInstanceMethod(server, "table",
                ReflectionHelpers.ClassParameter.from(String.class, "devicepwd"));
        assertTrue(stored.containsValue("2580"));
        // write_password is command 24 with [password, index]
        assertEquals("{24:[\"2580\",0]}", band.received.get(band.received.size() - 1).toString());
    }

    /** Closing the password: five wrong entries lock the input until the lock time passes. */
    @Test
    public void fiveWrongPasswordsLockTheCloseScreen() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
            @Override
            public int getLoginAccountType() {
                return ACCOUNT_QQ;
            }
        });
        DeviceModelHelper.getInstance().setDeviceModle(context, DeviceModelHelper.DEVICE_MODEL_LANJING);
        PasswordManager.getInstance().cachePassword("2580");

        Intent intent = new Intent(context, PasswordManager.getInputActivity()).putExtra("EXTRA_TYPE", 11);
        PasswordInputActivity screen = Robolectric.buildActivity(PasswordInputActivity.class, intent).setup().get();
        PayPsdInputView input = (PayPsdInputView) screen.findViewById(R.id.scv_edittext);
        for (int i = 0; i < 5; i++) {
            input.setText("1111");
            ShadowLooper.idleMainLooper();
        }

        assertEquals(false, PasswordManager.getInstance().needsUnlock());
        assertEquals(context.getString(R.string.password_locked_out),
                ((android.widget.TextView) screen.findViewById(R.id.gesture_text_2)).getText().toString());
        assertEquals(false, screen.isFinishing());
    }
}
