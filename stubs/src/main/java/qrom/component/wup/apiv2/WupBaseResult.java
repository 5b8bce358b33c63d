// Stands in for the component SDK's WupBaseResult: request id, error code (0 = success) and message of an async call.
package qrom.component.wup.apiv2;

public class WupBaseResult {

	private long mRequestId;
	private int mErrorCode;
	private String mErrorMsg;

	public WupBaseResult() {
	}

	public WupBaseResult(int errorCode, String errorMsg) {
		mErrorCode = errorCode;
		mErrorMsg = errorMsg;
	}

	public long getRequestId() {
		return mRequestId;
	}

	public void setRequestId(long requestId) {
		mRequestId = requestId;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}
}
