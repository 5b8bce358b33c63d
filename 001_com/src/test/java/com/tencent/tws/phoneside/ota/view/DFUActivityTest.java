package com.tencent.tws.phoneside.ota.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

@RunWith(RobolectricTestRunner.class)
public class DFUActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private WupServer server;

    @After
    public void stopServer() {
        System.clearProperty(WupTransport.PROP_ADDRESS);
        server.stop();
    }

    /** Opening the screen asks romUpgrade for the band ROM and shows the newer one found. */
    @Test
    public void opensWithTheNewerBandRom() throws Exception {
        Files.write(dir.newFile("rom.zip").toPath(), new byte[] {1, 2, 3});
        File entries = dir.newFile("entries.properties");
        Files.write(entries.toPath(), ("com.alvalin.devicemanager.bandrom.file=rom.zip\n"
                + "com.alvalin.devicemanager.bandrom.version=10170102\n"
                + "com.alvalin.devicemanager.bandrom.build=2\n"
                + "com.alvalin.devicemanager.bandrom.text=fixes\n").getBytes("UTF-8"));
        server = new WupServer(0, null, entries);
        server.start();
        System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();

        DFUActivity screen = Robolectric.buildActivity(DFUActivity.class).setup().get();
        TextView version = screen.findViewById(R.id.romVersionTextView);
        long end = SystemClock.uptimeMillis() + 10000;
        while (version.getText().length() == 0 && SystemClock.uptimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("V10170102.2", version.getText().toString());
        assertEquals("fixes", ((TextView) screen.findViewById(R.id.noteTextView)).getText().toString());
    }
}
