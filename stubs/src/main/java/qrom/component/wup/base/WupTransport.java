// Stands in for the component SDK's WUP network layer: POSTs encoded UniPackets to the address in the system property wup.address.
package qrom.component.wup.base;

import com.qq.jce.wup.UniPacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import qrom.component.wup.apiv2.WupException;

public class WupTransport {

	/** The WUP server, e.g. http://127.0.0.1:8080; unset means no request can be sent. */
	public static final String PROP_ADDRESS = "wup.address";

	public static final int ERR_NO_ADDRESS = -1;
	public static final int ERR_NETWORK = -2;
	public static final int ERR_TIMEOUT = -3;
	public static final int ERR_HTTP_STATUS = -4;
	public static final int ERR_DECODE = -5;

	private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "wup-request");
			t.setDaemon(true);
			return t;
		}
	});

	public static void execute(Runnable r) {
		sExecutor.execute(r);
	}

	/** Posts the encoded packet and decodes the reply packet with the request's charset. */
	public static UniPacket send(UniPacket req, int timeoutMs) throws WupException {
		byte[] body = post(req.encode(), timeoutMs);
		UniPacket rsp = new UniPacket();
		rsp.setEncodeName(req.getEncodeName());
		try {
			rsp.decode(body);
		} catch (RuntimeException e) {
			throw new WupException(ERR_DECODE, "bad reply packet: " + e);
		}
		return rsp;
	}

	public static byte[] post(byte[] data, int timeoutMs) throws WupException {
		String address = System.getProperty(PROP_ADDRESS);
		if (address == null || address.length() == 0) {
			throw new WupException(ERR_NO_ADDRESS, PROP_ADDRESS + " is not set");
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(timeoutMs);
			conn.setReadTimeout(timeoutMs);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/multipart-formdata");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new WupException(ERR_HTTP_STATUS, "HTTP " + status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} catch (SocketTimeoutException e) {
			throw new WupException(ERR_TIMEOUT, "timeout after " + timeoutMs + " ms");
		} catch (IOException e) {
			throw new WupException(ERR_NETWORK, String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
