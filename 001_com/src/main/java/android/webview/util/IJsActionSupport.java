/*
 * Callbacks that a host supplies so web pages can report submit progress and drive navigation.
 */
package android.webview.util;

public interface IJsActionSupport {
	void onSubmitFinish();
	void showSubmiting();
	void topGoBack();
	void goBackHome();
	void closeWindow() ;
}
