// Stands in for the component SDK's OutWrapper: the out-parameter of a blocking WUP call.
package qrom.component.wup.apiv2;

public class OutWrapper<T> {

	private T mOut;

	public OutWrapper() {
	}

	public void setOut(T out) {
		mOut = out;
	}

	public T getOut() {
		return mOut;
	}
}
