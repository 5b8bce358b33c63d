// Stands in for the push component's unregister callback.
package qrom.component.push;

public interface TCMUnRegisterCallback {

	void onSuccess();

	void onFailed(int code);
}
