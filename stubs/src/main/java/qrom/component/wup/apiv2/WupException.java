// Stands in for the component SDK's WupException: a failed WUP call with its error code and message.
package qrom.component.wup.apiv2;

public class WupException extends Exception {

	private final int mErrorCode;
	private final String mErrorMsg;

	public WupException(int errorCode, String errorMsg) {
		super(errorCode + ": " + errorMsg);
		mErrorCode = errorCode;
		mErrorMsg = errorMsg;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}
}
