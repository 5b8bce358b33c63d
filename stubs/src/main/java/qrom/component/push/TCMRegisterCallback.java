// Stands in for the push component's register callback.
package qrom.component.push;

public interface TCMRegisterCallback {

	void onSuccess(String tokenId);

	void onFailed(int code);
}
