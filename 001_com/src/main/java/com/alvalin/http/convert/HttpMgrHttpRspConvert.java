/*
 * Converts an HttpRsp to an OkHttp Response through OkHttpConvert, then lets
 * HttpMgrResponseConvert fill the HttpPackage.
 */
package com.alvalin.http.convert;

import HttpData.HttpRsp;

import com.tencent.tws.api.HttpPackage;

public class HttpMgrHttpRspConvert {

    public static void onParseResponse(HttpRsp httpRsp, HttpPackage httpPackage) {
        HttpMgrResponseConvert.onParseResponse(OkHttpConvert.HttpRsp2Response(httpRsp), httpPackage);
    }

}
