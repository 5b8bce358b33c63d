package com.alvalin.devicemanager.bohai.GPS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.Environment;

import com.alvalin.SmartBle;
import com.alvalin.blecore.common.UUIDStorage;
import com.alvalin.blecore.model.BluetoothLeDevice;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.filetransfermanager.protoband.main.BluetoothLeService;
import com.tencent.tws.filetransfermanager.protoband.main.LanjingGattAttributes;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import devicestandin.LanjingBand;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import wupserver.WupServer;

/**
 * The AGPS file is downloaded (from the address the setting gives) and pushed to the connected Lanjing band: MainTransferManagerV2 with the
 * AGPS BLE helper, over BluetoothLeService's own GATT link, to the band stand-in's transfer service; a later check
 * downloads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class GPSFileManagerTest {
    private static final String MAC = "00:11:22:33:AA:BB";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private WupServer server;

    @After
    public void stopServer() {
        System.clearProperty(GPSFileManager.PROP_DOWNLOAD_URL);
        server.stop();
    }

    @Test(timeout = 90000)
    public void downloadedFileIsPushedToTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_LANJING);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        PaceDeviceManager.getInstance().setPairMac(MAC);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));

        // the band link the app keeps (SmartBle): the push only starts while it is up
        SmartBle.getInstance().init(app);
        SmartBle.setType(SmartBle.DeviceType.DEVICE_TYPE_LANJING);
        SmartBle.getInstance().setBluetoothLeDevice(new BluetoothLeDevice(device));
        SmartBle.getInstance().connect();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID()).plugInto(device);
        ShadowLooper.idleMainLooper();

        // the phone's storage, where the download goes
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the AGPS file, 30000 bytes, served beside the WUP server stand-in's entries; the setting points the download there
        byte[] agps = new byte[30000];
        for (int i = 0; i < agps.length; i++) {
            agps[i] = (byte) (i * 7);
        }
        Files.write(dir.newFile("agps.ubx").toPath(), agps);
        File entries = dir.newFile("entries.properties");
        Files.write(entries.toPath(), "agps.file=agps.ubx\n".getBytes("UTF-8"));
        server = new WupServer(0, null, entries);
        server.start();
        System.setProperty(GPSFileManager.PROP_DOWNLOAD_URL, server.getAddress() + "download/agps.ubx");

        final List<Integer> progress = new CopyOnWriteArrayList<Integer>();
        final boolean[] done = new boolean[1];
        final List<Integer> downloads = new CopyOnWriteArrayList<Integer>();
        GPSFileManager gps = GPSFileManager.getInstance();
        gps.init();
        gps.setCallback(new GPSFileManager.GPSFileCallback() {
            public void onDownloadProgress(int p) { }
            public void onDownloadDone() { downloads.add(1); }
            public void onPushProgress(int p) { progress.add(p); }
            public void onPushDone() { done[0] = true; }
            public void onError(String errorMsg, int code) { progress.add(-code); }
        });

        // the check downloads the file, then pushes it: the push opens a second GATT link, where the band's transfer side answers
        int links = shadowOf(device).getBluetoothGatts().size();
        gps.checkGpsFile(true, false);
        assertNotNull(WatchConnection.idleUntil(() -> shadowOf(device).getBluetoothGatts().size() > links ? device : null));
        LanjingBand band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
        band.offerTransfer(UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_SERVICE),
                UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_RX), UUID.fromString(LanjingGattAttributes.ATT_UUID_AGPS_TX));
        band.plugInto(device);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (long end = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(1);
        }

        assertEquals(true, done[0]);
        // header, 59 data packets of up to 512 bytes, finish, verify
        assertEquals(Integer.valueOf(1), band.transferCommands.get(0));
        assertEquals(62, band.transferCommands.size());
        assertEquals(Arrays.asList(3, 4), band.transferCommands.subList(60, 62));
        assertArrayEquals(agps, band.transferred.toByteArray());
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        // a later check downloads the same file again, and hears it done
        gps.checkGpsFile(true, false);
        assertNotNull(WatchConnection.idleUntil(() -> downloads.size() == 2 ? downloads : null));
    }
}
