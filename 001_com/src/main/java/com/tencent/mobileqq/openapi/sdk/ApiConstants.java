package com.tencent.mobileqq.openapi.sdk;

import android.net.Uri;

/**
 * Names of the QQ app's open API: its package and the provider the API calls go through.
 */
public class ApiConstants {

    public static final String PKG_QQ = "com.tencent.mobileqq";

    public static class Provider {
        public static final String AUTHORITY = "com.tencent.mobileqq.openapi";
        public static final Uri URI_BASE = Uri.parse("content://" + AUTHORITY);
        public static final Uri URI_PAYCODE_CHANNEL = Uri.withAppendedPath(URI_BASE, "paycode");
        /** Result columns of every call. */
        public static final String RS_CODE = "rs_code";
        public static final String RS_STRING = "rs_string";
    }
}
