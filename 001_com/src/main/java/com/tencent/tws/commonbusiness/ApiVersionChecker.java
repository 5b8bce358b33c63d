/*
 * Singleton that turns an API name into an ApiVersionResult. Empty names, and names whose
 * TwsApiVersion lookup gives INVALID_API_VERSION, come back unsupported with the invalid version;
 * every other name comes back supported with the version it looked up.
 */
package com.tencent.tws.commonbusiness;

import android.text.TextUtils;

import com.tencent.tws.api.ApiVersionResult;
import com.tencent.tws.api.TwsApiVersion;

public class ApiVersionChecker {
	private static final String EMPTY_API_NAME = "emptyApiName";
	private static ApiVersionChecker instance = null;
	
	private static Object LOCK = new Object();
	public static ApiVersionChecker getInstance() {
		if (null == instance) {
			synchronized (LOCK) {
				if (null == instance) {
					instance = new ApiVersionChecker();
				}
			}
		}
		
		return instance;
	}
	
	public ApiVersionResult checkApiVersion(String strApiName) {
		synchronized (this) {
			if (TextUtils.isEmpty(strApiName)) {
				// An empty or null name is reported under the EMPTY_API_NAME marker rather than
				// under the given name.
				return new ApiVersionResult(EMPTY_API_NAME, false, TwsApiVersion.INVALID_API_VERSION);
			}
			
			final long apiVersion = TwsApiVersion.getApiVersion(strApiName);
			if (TwsApiVersion.INVALID_API_VERSION == apiVersion) {
				return new ApiVersionResult(strApiName, false, TwsApiVersion.INVALID_API_VERSION);
			}
			
			return new ApiVersionResult(strApiName, true, apiVersion);
		}
	}

}
