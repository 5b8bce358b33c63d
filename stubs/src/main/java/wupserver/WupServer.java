// Stands in for the WUP back end, which cannot be had: an HTTP server on 127.0.0.1 serving the servants the program calls from its own store.
package wupserver;

import com.qq.jce.wup.UniPacket;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * Decodes each POSTed UniPacket, calls the handler served for its servant and function and answers
 * a UniPacket with the handler's return code under "" and its out-arguments. An unknown servant or
 * function is answered HTTP 404, which the client reports as error -4. GET /download/NAME serves an
 * uploaded file or a file named by the entries.
 */
public class WupServer {

	/** Port to listen on (0 or unset: any free port). */
	public static final String PROP_PORT = "wup.server.port";
	/** File the store is kept in between runs (unset: memory only). */
	public static final String PROP_STORE = "wup.server.store";
	/** Properties file with the entries (firmware and app upgrades, LTO file, weather, NBA, ...) answers are made from. */
	public static final String PROP_ENTRIES = "wup.server.entries";

	/** One servant function: reads the request packet, puts its out-arguments, returns the return code. */
	interface Handler {
		int handle(UniPacket req, UniPacket rsp) throws Exception;
	}

	private final HashMap<String, Handler> mHandlers = new HashMap<String, Handler>();
	private HashMap<String, LinkedHashMap<String, Object>> mStore = new HashMap<String, LinkedHashMap<String, Object>>();
	private final File mStoreFile;
	final Properties mEntries = new Properties();
	final File mEntryDir;
	private final int mPort;
	private HttpServer mHttp;
	private long mLastId;

	public WupServer(int port, File storeFile, File entriesFile) throws IOException {
		mPort = port;
		mStoreFile = storeFile;
		mEntryDir = entriesFile == null ? null : entriesFile.getAbsoluteFile().getParentFile();
		if (entriesFile != null) {
			InputStream in = new FileInputStream(entriesFile);
			try {
				mEntries.load(in);
			} finally {
				in.close();
			}
		}
		if (storeFile != null && storeFile.isFile()) {
			load();
		}
		SportServants.serve(this);
		DeviceServants.serve(this);
		ProfileServants.serve(this);
		HealthServants.serve(this);
		HealthServants.serveHealthKit(this);
		RecordServants.serve(this);
		AccountServants.serve(this);
		InfoServants.serve(this);
		HiRunServants.serve(this);
	}

	/** Serves a function under each of the servant names given (comma separated). */
	void serve(String servants, String func, Handler h) {
		for (String s : servants.split(",")) {
			mHandlers.put(s + "/" + func, h);
		}
	}

	/** The named argument; a version 3 packet names no types, so its argument is read as the class given. */
	static Object arg(UniPacket req, String name, String className) {
		return req.getVersion() == 3 ? req.getByClass(name, Structs.make(className)) : req.get(name);
	}

	/** A named table of the store, created empty on first use. */
	LinkedHashMap<String, Object> table(String name) {
		LinkedHashMap<String, Object> t = mStore.get(name);
		if (t == null) {
			t = new LinkedHashMap<String, Object>();
			mStore.put(name, t);
		}
		return t;
	}

	/** A new id, larger than any given before (milliseconds when the clock allows). */
	long nextId() {
		mLastId = Math.max(mLastId + 1, System.currentTimeMillis());
		return mLastId;
	}

	String downloadUrl(String name) {
		return getAddress() + "download/" + name;
	}

	public int start() throws IOException {
		mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), mPort), 0);
		mHttp.createContext("/", this::exchange);
		mHttp.start();
		return mHttp.getAddress().getPort();
	}

	public void stop() {
		mHttp.stop(0);
	}

	/** The address to give the program as wup.address. */
	public String getAddress() {
		return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
	}

	private void exchange(HttpExchange ex) throws IOException {
		try {
			byte[] body = readAll(ex.getRequestBody());
			String path = ex.getRequestURI().getPath();
			byte[] out = "GET".equals(ex.getRequestMethod()) && path.startsWith("/download/")
					? download(path.substring("/download/".length())) : call(body);
			if (out == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				ex.sendResponseHeaders(200, out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		} catch (Exception e) {
			System.err.println("WupServer: " + e);
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private synchronized byte[] call(byte[] body) throws Exception {
		UniPacket req = new UniPacket();
		req.decode(body);
		Handler h = mHandlers.get(req.getServantName() + "/" + req.getFuncName());
		if (h == null) {
			System.err.println("WupServer: not served " + req.getServantName() + "." + req.getFuncName());
			return null;
		}
		UniPacket rsp = new UniPacket();
		if (req.getVersion() == 3) {
			rsp.useVersion3();
		}
		rsp.setRequestId(req.getRequestId());
		rsp.setServantName(req.getServantName());
		rsp.setFuncName(req.getFuncName());
		rsp.put("", h.handle(req, rsp));
		save();
		return rsp.encode();
	}

	private synchronized byte[] download(String name) throws IOException {
		Object uploaded = table("files").get(name);
		if (uploaded instanceof byte[]) {
			return (byte[]) uploaded;
		}
		File f = mEntryDir == null ? null : new File(mEntryDir, name);
		return f != null && f.isFile() && mEntries.containsValue(name) ? Files.readAllBytes(f.toPath()) : null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	@SuppressWarnings("unchecked")
	private void load() throws IOException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(mStoreFile));
		try {
			mStore = (HashMap<String, LinkedHashMap<String, Object>>) in.readObject();
			mLastId = (Long) in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException("store " + mStoreFile + " holds an unknown class", e);
		} finally {
			in.close();
		}
	}

	private void save() throws IOException {
		if (mStoreFile == null) {
			return;
		}
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mStoreFile));
		try {
			out.writeObject(mStore);
			out.writeObject(mLastId);
		} finally {
			out.close();
		}
	}

	/** Starts the server beside the program: java -cp ... wupserver.WupServer [port]; prints the address. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PROP_PORT, 0);
		String store = System.getProperty(PROP_STORE);
		String entries = System.getProperty(PROP_ENTRIES);
		WupServer server = new WupServer(port, store == null ? null : new File(store),
				entries == null ? null : new File(entries));
		server.start();
		System.out.println("-D" + "wup.address=" + server.getAddress());
	}
}
