/*
 * Calls that SportJavaScriptInterface forwards from page script: ready id, share image, map ready.
 */
package com.tencent.tws.devicemanager.js;

public interface ISportJsCallback {

	void webReadyid(int id);

	void navImage(String url);

	void WebMapIsReady();

}
