// Stands in for the component SDK's QRomWupDataBuilder: builds request UniPackets and reads replies and JCE bytes.
package qrom.component.wup;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

public class QRomWupDataBuilder {

	/** The key the servant's return code is stored under in a reply. */
	private static final String RESULT_KEY = "";

	public static UniPacket createReqUnipackage(String servantName, String funcName, String reqKey, Object req) {
		return createReqUnipackage(servantName, funcName, reqKey, req, null);
	}

	public static UniPacket createReqUnipackage(String servantName, String funcName, String reqKey, Object req, String charset) {
		UniPacket packet = new UniPacket();
		if (charset != null) {
			packet.setEncodeName(charset);
		}
		packet.setServantName(servantName);
		packet.setFuncName(funcName);
		packet.put(reqKey, req);
		return packet;
	}

	public static UniPacket createReqUnipackageV3(String servantName, String funcName, String reqKey, Object req) {
		UniPacket packet = new UniPacket();
		packet.useVersion3();
		packet.setServantName(servantName);
		packet.setFuncName(funcName);
		packet.put(reqKey, req);
		return packet;
	}

	public static byte[] parseWupUnipackage2Bytes(UniPacket packet) {
		return packet == null ? null : packet.encode();
	}

	/** The decoded packet, or null when the bytes are no packet. */
	public static UniPacket getuniPacket(byte[] data, String charset) {
		if (data == null) {
			return null;
		}
		UniPacket packet = new UniPacket();
		if (charset != null) {
			packet.setEncodeName(charset);
		}
		try {
			packet.decode(data);
		} catch (RuntimeException e) {
			return null;
		}
		return packet;
	}

	/** The reply's return code, or null when there is none. */
	public static Integer getuniPacketResultCode(byte[] data, String rspKey) {
		UniPacket packet = getuniPacket(data, null);
		return packet == null ? null : (Integer) packet.get(RESULT_KEY);
	}

	/** The reply's return code; -1 when the bytes are no packet or hold none. */
	public static int getuniPacketResult(byte[] data) {
		Integer ret = getuniPacketResultCode(data, null);
		return ret == null ? -1 : ret;
	}

	public static JceStruct parseWupResponseByFlg(byte[] data, String rspKey, String charset) {
		UniPacket packet = getuniPacket(data, charset);
		return packet == null ? null : (JceStruct) packet.get(rspKey);
	}

	/** The struct under rspKey when the reply's return code is 0 or more, else null. */
	public static JceStruct parseWupResponseWithResultMore0(byte[] data, String rspKey) {
		UniPacket packet = getuniPacket(data, null);
		if (packet == null) {
			return null;
		}
		Integer ret = packet.get(RESULT_KEY);
		return ret != null && ret >= 0 ? (JceStruct) packet.get(rspKey) : null;
	}

	/** The value under rspKey of a version 3 reply, read like proto. */
	public static Object parseWupResponseByFlgV3(byte[] data, String rspKey, Object proto) {
		UniPacket packet = getuniPacket(data, null);
		return packet == null ? null : packet.getByClass(rspKey, proto);
	}

	/** Reads struct's fields from its JCE bytes; returns struct, or null when the bytes do not decode. */
	public static JceStruct parseBytesToJceStruct(byte[] data, JceStruct struct, String charset) {
		if (data == null || struct == null) {
			return null;
		}
		try {
			JceInputStream in = new JceInputStream(data);
			if (charset != null) {
				in.setServerEncoding(charset);
			}
			struct.readFrom(in);
			return struct;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static JceStruct parseBytesToJceStruct(byte[] data, JceStruct struct) {
		return parseBytesToJceStruct(data, struct, null);
	}

	public static JceStruct parseBytesToJceStructInUTF_8(byte[] data, JceStruct struct) {
		return parseBytesToJceStruct(data, struct, "UTF-8");
	}

	/** A GUID string is 32 hex digits, not all zero. */
	public static boolean isGuidValidate(String guid) {
		return guid != null && guid.matches("[0-9a-fA-F]{32}") && !guid.matches("0{32}");
	}
}
