package com.tencent.tws.filetransfermanager.protoband.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvalin.blecore.common.UUIDStorage;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.framework.global.GlobalObj;

import devicestandin.LanjingBand;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Band firmware over Ambiq OTA as the Lanjing OTA screen sends it: MainTransferManagerV2 type 3,
 * LanjingBleTransferHelperImp and LanjingTransferService, to the band stand-in's OTA service.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTransferManagerV2Test {
    private static final String MAC = "00:11:22:33:AA:BB";

    private LanjingBand band;
    /** what the OTA screen's listener hears: "connected", "p<percent>", "error <code>", "success" */
    private final List<String> heard = new CopyOnWriteArrayList<String>();
    private final byte[] image = new byte[2000];
    private byte[] rom;

    @Before
    public void connectToBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = app;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.buildService(BluetoothLeService.class).create().get().onBind(null));

        // the ROM file: a 32-byte header whose bytes 8..11 give the image size (LE), then the image
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 13);
        }
        rom = new byte[32 + image.length];
        rom[8] = (byte) image.length;
        rom[9] = (byte) (image.length >> 8);
        System.arraycopy(image, 0, rom, 32, image.length);
        File file = new File(app.getFilesDir(), "rom.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(rom);
        out.close();

        final MainTransferManagerV2 manager = MainTransferManagerV2.getInstance();
        manager.checkRomVersion("1.0.180606");
        manager.switchType(MainTransferManagerV2.TYPE_LANJING_OTA_BLE);
        manager.setMacAddress(MAC);
        manager.setAutoTransfer(false);
        manager.setTransferFile(FileInfo.createOTAFileInfo(file.getAbsolutePath(), 2));
        manager.setConnectPipeListener(new TransferStateListener() {
            public void onConnected() { heard.add("connected"); }
            public void onDisconnected() { heard.add("disconnected"); }
            public void onError(int errorCode) { heard.add("error " + errorCode); }
            public void onSuccess(Object data) { heard.add("success"); }
            public void onUpgradeProgress(int progress, long curSize, long maxSize) { heard.add("p" + progress); }
        });
        manager.connectPipe();
        ShadowLooper.idleMainLooper();

        band = new LanjingBand(UUIDStorage.getSerice(), UUIDStorage.getWriteCharUUID(),
                UUIDStorage.getReadCharUUID(), UUIDStorage.getNotiCharUUID());
        band.offerTransfer(UUID.fromString(LanjingGattAttributes.ATT_UUID_AMOTA_SERVICE),
                UUID.fromString(LanjingGattAttributes.ATT_UUID_AMOTA_RX), UUID.fromString(LanjingGattAttributes.ATT_UUID_AMOTA_TX));
        band.plugInto(adapter.getRemoteDevice(MAC));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("connected"), heard);
    }

    @After
    public void closePipe() {
        MainTransferManagerV2.getInstance().close();
        MainTransferManagerV2.getInstance().unInit();
    }

    /** The OTA screen starts the transfer once connected; waits for the last word. */
    private void transfer() throws InterruptedException {
        MainTransferManagerV2.getInstance().startTransfer();
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            String last = heard.get(heard.size() - 1);
            if (last.equals("success") || last.startsWith("error")) {
                break;
            }
            Thread.sleep(1);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void romGoesToTheBandWithProgressThenVerifyAndReset() throws Exception {
        transfer();

        // header, 4 data packets of up to 512 bytes, verify, reset
        assertEquals(Arrays.asList(1, 2, 2, 2, 2, 3, 4), band.transferCommands);
        assertArrayEquals(image, band.transferred.toByteArray());
        assertEquals(Arrays.asList("connected", "p25", "p51", "p76", "p100", "success"), heard);
        assertEquals(false, MainTransferManagerV2.getInstance().isTransferring());
    }

    @Test
    public void headerRefusedByTheBandStopsTheTransferWithItsStatus() throws Exception {
        // AMOTA status 4: not enough buffer for the image
        band.headerStatus = 4;
        transfer();

        assertEquals(Arrays.asList(1), band.transferCommands);
        assertEquals(Arrays.asList("connected", "error 4"), heard);
    }

    @Test
    public void verifyRefusedByTheBandIsReportedAsAnErrorOnly() throws Exception {
        // AMOTA status 1: the image's CRC does not match
        band.verifyStatus = 1;
        transfer();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(1, 2, 2, 2, 2, 3), band.transferCommands);
        assertEquals(Arrays.asList("connected", "p25", "p51", "p76", "p100", "error 1"), heard);
    }

    /** A sender that reports each file done before sendFile returns: every queued file is still sent in turn. */
    @Test(timeout = 20000)
    public void filesReportedDoneAtOnceAreAllSent() throws Exception {
        final List<String> sent = new CopyOnWriteArrayList<String>();
        final TaskManager tasks = TaskManager.getInstance();
        tasks.setFileSender(new FileSender() {
            public boolean isConnected() { return true; }
            public void stopTransfer() { }
            public void sendFile(FileInfo fileInfo) {
                sent.add(fileInfo.getFilePath());
                tasks.onSuccess(null);
            }
        });
        tasks.setFile(FileInfo.createOTAFileInfo("a.bin", 2));
        tasks.addFile(FileInfo.createOTAFileInfo("b.bin", 2));
        tasks.startTransfer();
        while (sent.size() < 2) {
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("a.bin", "b.bin"), sent);
    }

    /** Switched to Wi-Fi, the pipe to the band's address reports itself connected while it is up. */
    @Test(timeout = 20000)
    public void wifiPipeReportsItsConnectState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (ServerSocket wifiBand = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            wifiBand.setSoTimeout(8000);
            MainTransferManagerV2 manager = MainTransferManagerV2.getInstance();
            manager.switchType(MainTransferManagerV2.TYPE_WIFI);
            heard.clear();
            manager.setIpAndPort("127.0.0.1", wifiBand.getLocalPort());
            manager.connectPipe();
            try (Socket pipe = wifiBand.accept()) {
                while (!heard.contains("connected")) {
                    Thread.sleep(10);
                }
                assertEquals(TransferUtil.CONNECT_STATE_CONNECTED, manager.getConnectState());
            }
            // the band closes the pipe
            while (!heard.contains("disconnected")) {
                Thread.sleep(10);
            }
            assertEquals(TransferUtil.CONNECT_STATE_DISCONNECTED, manager.getConnectState());
            Thread.sleep(200);
        }
    }
}
