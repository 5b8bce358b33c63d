package com.tencent.tws.wifi.pipe;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The phone connects the Wi-Fi pipe to the watch's address (a connect refused at first is retried) and, closing it,
 * tells the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPipeMasterHelperTest {

	@Test(timeout = 20000)
	public void pipeConnectsOnceTheWatchListensAndClosesTellingIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = context;
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.serverAddress = 0x0100007F; // 127.0.0.1
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();

		WifiPipeMasterHelper.getInstance().connectPipe(port);
		// the first attempt finds nobody listening; the watch listens before the next one
		Thread.sleep(500);
		try (ServerSocket watch = new ServerSocket(port)) {
			watch.setSoTimeout(8000);
			Socket pipe = watch.accept();
			// the handshake: type 1 (private command), length 1 (little-endian), request 5, answer 6
			DataInputStream in = new DataInputStream(pipe.getInputStream());
			byte[] packet = new byte[6];
			in.readFully(packet);
			assertArrayEquals(new byte[] {1, 1, 0, 0, 0, 5}, packet);
			pipe.getOutputStream().write(new byte[] {1, 1, 0, 0, 0, 6});
			while (WifiPipeMasterHelper.getInstance().getPipeState() != 2) {
				Thread.sleep(10);
			}
			WifiPipeMasterHelper.getInstance().closeConnection();
			in.readFully(packet);
			// the active close command
			assertArrayEquals(new byte[] {1, 1, 0, 0, 0, 4}, packet);
			pipe.close();
		}
	}
}
