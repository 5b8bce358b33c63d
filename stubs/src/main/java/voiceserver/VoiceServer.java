// Stands in for the speech service (recognition/translation WebSocket and TTS), which cannot be had: a server on 127.0.0.1 answering from what it is sent.
package voiceserver;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * One port for both jobs (the program's voice.address is host:port):
 * - WebSocket at "/" (subprotocol translate_v1): each binary message is an AudioDetectReq (0 type, 1 guid,
 *   2 data = VoiceRecognizeReq: 0 sessionId, 1 sessionUuid, 2 segmentId, 4 audio, 5 position, 6 sourceLang,
 *   7 targetLang, 9 isTranslate) and is answered with an AudioDetectRsp (0 type 0, 1 data = VoiceRecognizeRsp).
 *   The "recognised" text is derived from the audio: "heard N bytes CRC" (N the segment's length, CRC its
 *   CRC-32 in hex). Segments before the end (position 0, 1) answer status 0 with that text; the end (2, 3)
 *   answers 6 (recognised), or 5 (translated) when translation is asked, with the target text
 *   "[targetLang] " + text. Empty audio answers status 1 (no match).
 * - GET /tts?...&text=T&language=L: answers 200 with the "audio" "TTS L: T" (UTF-8), as audio/mpeg.
 * Anything else answers 404.
 */
public class VoiceServer {

	/** Port to listen on (0 or unset: any free port). */
	public static final String PROP_PORT = "voice.server.port";

	private final int mPort;
	private ServerSocket mServer;
	private Thread mAccept;

	public VoiceServer(int port) {
		mPort = port;
	}

	public int start() throws IOException {
		mServer = new ServerSocket(mPort, 50, InetAddress.getByName("127.0.0.1"));
		mAccept = new Thread("VoiceServer") {
			@Override
			public void run() {
				while (true) {
					final Socket s;
					try {
						s = mServer.accept();
					} catch (IOException e) {
						return; // stopped
					}
					Thread t = new Thread("VoiceServer-conn") {
						@Override
						public void run() {
							try {
								serve(s);
							} catch (IOException e) {
								// connection ended
							} finally {
								try {
									s.close();
								} catch (IOException e) {
								}
							}
						}
					};
					t.setDaemon(true);
					t.start();
				}
			}
		};
		mAccept.setDaemon(true);
		mAccept.start();
		return mServer.getLocalPort();
	}

	public void stop() throws IOException {
		mServer.close();
	}

	/** The address to give the program as voice.address. */
	public String getAddress() {
		return "127.0.0.1:" + mServer.getLocalPort();
	}

	private void serve(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		String requestLine = readLine(in);
		Map<String, String> headers = new HashMap<String, String>();
		for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
			}
		}
		String[] parts = requestLine.split(" ");
		String target = parts.length > 1 ? parts[1] : "/";
		if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && headers.containsKey("sec-websocket-key")) {
			webSocket(in, out, headers);
		} else if (target.startsWith("/tts?")) {
			Map<String, String> query = new HashMap<String, String>();
			for (String pair : target.substring(5).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			byte[] audio = ("TTS " + query.get("language") + ": " + query.get("text")).getBytes(StandardCharsets.UTF_8);
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + audio.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.write(audio);
			out.flush();
		} else {
			out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
					.getBytes(StandardCharsets.US_ASCII));
			out.flush();
		}
	}

	private void webSocket(DataInputStream in, OutputStream out, Map<String, String> headers) throws IOException {
		String accept;
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			accept = Base64.getEncoder().encodeToString(sha1.digest((headers.get("sec-websocket-key")
					+ "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
		} catch (Exception e) {
			throw new IOException(e);
		}
		String protocol = headers.get("sec-websocket-protocol");
		out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
				+ "Sec-WebSocket-Accept: " + accept + "\r\n"
				+ (protocol == null ? "" : "Sec-WebSocket-Protocol: " + protocol + "\r\n") + "\r\n")
				.getBytes(StandardCharsets.US_ASCII));
		out.flush();
		ByteArrayOutputStream message = new ByteArrayOutputStream();
		while (true) {
			int b0 = in.readUnsignedByte();
			int b1 = in.readUnsignedByte();
			long length = b1 & 0x7f;
			if (length == 126) {
				length = in.readUnsignedShort();
			} else if (length == 127) {
				length = in.readLong();
			}
			byte[] mask = new byte[4];
			if ((b1 & 0x80) != 0) {
				in.readFully(mask);
			}
			byte[] payload = new byte[(int) length];
			in.readFully(payload);
			for (int i = 0; i < payload.length; i++) {
				payload[i] ^= mask[i % 4];
			}
			int opcode = b0 & 0x0f;
			if (opcode == 8) { // close
				writeFrame(out, 8, new byte[0]);
				return;
			} else if (opcode == 9) { // ping
				writeFrame(out, 10, payload);
			} else if (opcode == 0 || opcode == 2) { // binary, or its continuation
				message.write(payload);
				if ((b0 & 0x80) != 0) {
					writeFrame(out, 2, answer(message.toByteArray()));
					message.reset();
				}
			}
		}
	}

	/** The AudioDetectRsp for one AudioDetectReq. */
	static byte[] answer(byte[] request) {
		JceInputStream detect = new JceInputStream(request);
		byte[] data = detect.read(new byte[0], 2, true);
		JceInputStream req = new JceInputStream(data);
		int sessionId = req.read(0, 0, true);
		String sessionUuid = req.readString(1, true);
		int segmentId = req.read(0, 2, true);
		byte[] audio = req.read(new byte[0], 4, true);
		int position = req.read(0, 5, true);
		int sourceLang = req.read(0, 6, true);
		int targetLang = req.read(0, 7, false);
		boolean translate = req.read(false, 9, false);

		CRC32 crc = new CRC32();
		crc.update(audio);
		String text = "heard " + audio.length + " bytes " + Long.toHexString(crc.getValue());
		String targetText = "";
		int status;
		if (audio.length == 0) {
			status = 1;
			text = "";
		} else if (position < 2) {
			status = 0;
		} else if (translate) {
			status = 5;
			targetText = "[" + targetLang + "] " + text;
		} else {
			status = 6;
		}
		JceOutputStream rsp = new JceOutputStream();
		rsp.setServerEncoding("UTF-8");
		rsp.write(0, 0);
		rsp.write(sessionId, 1);
		rsp.write(sessionUuid, 2);
		rsp.write(segmentId, 3);
		rsp.write(text, 4);
		rsp.write(targetText, 5);
		rsp.write(status, 6);
		rsp.write(sourceLang, 7);
		rsp.write(targetLang, 8);
		JceOutputStream out = new JceOutputStream();
		out.setServerEncoding("UTF-8");
		out.write(0, 0);
		out.write(rsp.toByteArray(), 1);
		return out.toByteArray();
	}

	private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0x80 | opcode);
		if (payload.length < 126) {
			frame.write(payload.length);
		} else if (payload.length < 65536) {
			frame.write(126);
			frame.write(payload.length >> 8);
			frame.write(payload.length);
		} else {
			frame.write(127);
			for (int i = 7; i >= 0; i--) {
				frame.write(i >= 4 ? 0 : payload.length >>> (8 * i));
			}
		}
		frame.write(payload);
		synchronized (out) {
			out.write(frame.toByteArray());
			out.flush();
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new IOException("closed");
			}
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}

	/** Starts the server beside the program: java -cp ... voiceserver.VoiceServer [port]; prints the address. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PROP_PORT, 0);
		VoiceServer server = new VoiceServer(port);
		server.start();
		System.out.println("-Dvoice.address=" + server.getAddress());
		server.mAccept.join();
	}
}
