// Stands in for the component SDK's QRomComponentWupManager: sends prepared UniPackets and reports the raw reply or the error to the subclass.
package qrom.component.wup;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.WupTransport;

public abstract class QRomComponentWupManager {

	private static final AtomicInteger sNextReqId = new AtomicInteger(1);

	/** The reply bytes (an encoded UniPacket) of request reqId; serviceName is the request's servant. */
	public abstract void onReceiveAllData(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData,
			QRomWupRspExtraData rspExtraData, String serviceName, byte[] data);

	public abstract void onReceiveError(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData,
			QRomWupRspExtraData rspExtraData, String serviceName, int errorCode, String errorMsg);

	public abstract void onGuidChanged(byte[] vGuid);

	public int requestWupNoRetry(int fromModelType, int operType, UniPacket packet) {
		return requestWupNoRetry(fromModelType, operType, packet, WupOption.DEFAULT_TIMEOUT_MS);
	}

	/** Sends packet once on a worker thread; returns the request id the callbacks carry, or -1 for no packet. */
	public int requestWupNoRetry(final int fromModelType, final int operType, final UniPacket packet, final long timeoutMs) {
		if (packet == null) {
			return -1;
		}
		final int reqId = sNextReqId.getAndIncrement();
		packet.setRequestId(reqId);
		final byte[] body = packet.encode();
		WupTransport.execute(new Runnable() {
			@Override
			public void run() {
				QRomWupReqExtraData reqExtra = new QRomWupReqExtraData();
				QRomWupRspExtraData rspExtra = new QRomWupRspExtraData();
				byte[] data;
				try {
					data = WupTransport.post(body, (int) timeoutMs);
				} catch (WupException e) {
					onReceiveError(fromModelType, reqId, operType, reqExtra, rspExtra, packet.getServantName(),
							e.getErrorCode(), e.getErrorMsg());
					return;
				}
				onReceiveAllData(fromModelType, reqId, operType, reqExtra, rspExtra, packet.getServantName(), data);
			}
		});
		return reqId;
	}
}
