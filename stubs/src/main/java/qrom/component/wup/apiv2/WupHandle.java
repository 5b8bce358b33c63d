// Stands in for the component SDK's WupHandle: the handle of a started async WUP call.
package qrom.component.wup.apiv2;

public class WupHandle {

	private final AsyncWupMethod mMethod;

	public WupHandle(AsyncWupMethod method) {
		mMethod = method;
	}

	public long getRequestId() {
		return mMethod.getRequestId();
	}

	/** After cancel no result reaches the method's callback. */
	public void cancel() {
		mMethod.cancel();
	}
}
