// Stands in for the component SDK's WupOption: request type, timeout, environment and packet version of a WUP call.
package qrom.component.wup.apiv2;

import qrom.component.wup.base.RunEnvType;

public class WupOption {

	public enum WupType {
		WUP_NORMAL_REQUEST
	}

	/** Used when the caller sets no timeout. */
	public static final long DEFAULT_TIMEOUT_MS = 15 * 1000;

	private final WupType mWupType;
	private long mTimeoutMs = DEFAULT_TIMEOUT_MS;
	private RunEnvType mRequestEnvType = RunEnvType.IDC;

	public WupOption(WupType wupType) {
		mWupType = wupType;
	}

	public WupType getWupType() {
		return mWupType;
	}

	public long getTimeoutMs() {
		return mTimeoutMs;
	}

	public void setTimeoutMs(long timeoutMs) {
		mTimeoutMs = timeoutMs;
	}

	public RunEnvType getRequestEnvType() {
		return mRequestEnvType;
	}

	public void setRequestEnvType(RunEnvType envType) {
		mRequestEnvType = envType;
	}

	/** Packets go as UniPacket version 2 (typed values). */
	public boolean isUseUniPacketV3() {
		return false;
	}
}
