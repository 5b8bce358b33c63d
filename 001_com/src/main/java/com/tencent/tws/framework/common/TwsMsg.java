package com.tencent.tws.framework.common;

import com.qq.taf.jce.JceInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * One received frame as MsgSender builds it: an 8-byte big-endian message id, a 4-byte big-endian
 * command, then the content (a Jce struct encoded in UTF8, or raw bytes).
 */
public class TwsMsg {
	private static final int HEADER_LENGTH = 12;

	private byte[] m_pMsg;
	private long m_nMsgId;
	private int m_nCmd;

	public TwsMsg(byte[] pMsg) {
		m_pMsg = pMsg;
	}

	/** Reads id and command from the header; a frame shorter than the header throws. */
	public void parse() throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(m_pMsg));
		m_nMsgId = dis.readLong();
		m_nCmd = dis.readInt();
	}

	public int cmd() {
		return m_nCmd;
	}

	public long msgId() {
		return m_nMsgId;
	}

	/** the whole frame, header included */
	public byte[] msgByte() {
		return m_pMsg;
	}

	public int startPosOfContent() {
		return HEADER_LENGTH;
	}

	/** a copy of the content after the header */
	public byte[] getDataByte() {
		return Arrays.copyOfRange(m_pMsg, HEADER_LENGTH, m_pMsg.length);
	}

	public JceInputStream getInputStream() {
		return new JceInputStream(m_pMsg, HEADER_LENGTH);
	}

	public JceInputStream getInputStreamUTF8() {
		JceInputStream oIn = getInputStream();
		oIn.setServerEncoding("UTF8");
		return oIn;
	}
}
