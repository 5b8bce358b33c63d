/*
 * Turns an HttpPackage into OkHttp objects, and from those into the HttpData request and setting
 * types. Responses go back to the package through the response converters. The package's data
 * string is parsed into HttpRequestGeneralParams twice, once for the client settings and once for
 * the request. Flag bits in the parsed mask decide the connect timeout, whether a body is sent and
 * what kind. The package's numeric type picks the media type of a raw body entity, using the same
 * codes HttpMgrResponseConvert uses to read the reply.
 */
package com.alvalin.http.convert;

import HttpData.HttpReq;
import HttpData.HttpRsp;
import HttpData.HttpSetting;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alvalin.http.okhttp.OkHttpConstants;
import com.tencent.tws.api.HttpPackage;
import com.tencent.tws.api.HttpRequestGeneralParams;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpMgrConvert {


    public static HttpSetting getHttpSettingFromHttpPackage(HttpPackage httpPackage) {
        // The OkHttp client is built only so OkHttpConvert can read its settings back into an
        // HttpSetting.
        OkHttpClient client = getClientSettingFromHttpPackage(httpPackage).build(false);
        return OkHttpConvert.OkHttpClient2HttpSetting(client, null);
    }

    public static HttpReq getHttpReqFromHttpPackage(HttpPackage httpPackage) {
        return OkHttpConvert.Request2HttpReq(getRequestFromHttpPackage(httpPackage));
    }

    public static void handHttpRsp(HttpRsp httpRsp, HttpPackage httpPackage) {
        HttpMgrHttpRspConvert.onParseResponse(httpRsp, httpPackage);
    }

    public static void handResponse(Response response, HttpPackage httpPackage) {
        HttpMgrResponseConvert.onParseResponse(response, httpPackage);
    }


    /**
     * Returns the builder unbuilt, so callers can add more settings before building.
     */
    public static OkHttpClient.Builder getClientSettingFromHttpPackage(HttpPackage httpPackage) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpRequestGeneralParams httpRequestGeneralParams = HttpRequestGeneralParams.StringToHttpRequestGeneralParams(httpPackage.getHttpData());

        parseHttpParam(builder, httpRequestGeneralParams, httpRequestGeneralParams.mMaskFlag);

        return builder;

    }

    public static Request getRequestFromHttpPackage(HttpPackage httpPackage) {
        Request.Builder builder = new Request.Builder();
        parseHttpRequest(builder, httpPackage);
        return builder.build();
    }


    /**
     * Only the connect timeout is taken from the params. It is requestTimeOut in milliseconds when
     * the CONTROL_TIMEOUT bit is set in mask, and a fixed 6000 ms otherwise.
     */
    private static void parseHttpParam(OkHttpClient.Builder builder, HttpRequestGeneralParams param, int mask) {
        //controlMask
        if ((HttpRequestGeneralParams.CONTROL_TIMEOUT & mask) != 0) {
            builder.connectTimeout(param.requestTimeOut, TimeUnit.MILLISECONDS);
            Log.d("HttpFramework", "load requestTimeout +" + param.requestTimeOut);
        } else {
            builder.connectTimeout(6000, TimeUnit.MILLISECONDS);
        }


    }

    private static void parseHttpRequest(Request.Builder builder, HttpPackage httpPackage) {
        HttpRequestGeneralParams httpRequestGeneralParams = HttpRequestGeneralParams.StringToHttpRequestGeneralParams(httpPackage.getHttpData());

        int bodymask = httpRequestGeneralParams.mMaskFlag;
        builder.url(httpRequestGeneralParams.URl);

        String userAgent = httpRequestGeneralParams.UserAgent;
        if (!TextUtils.isEmpty(userAgent)) {
            // Removing first leaves a single User-Agent. Entries in the header map are added
            // afterwards with addHeader, so a User-Agent there would sit beside this one.
            builder.removeHeader("User-Agent").addHeader("User-Agent", userAgent);
        }
        if (!httpRequestGeneralParams.getHeader().isEmpty()) {
            // 把hashmap的值复制给okhttp的head
            for (Map.Entry<String, String> entry : httpRequestGeneralParams.getHeader().entrySet()) {
                // 把head的信息全部添加到builder head
                entry.getKey();
                String strIndex = entry.getKey();
                String strHeaderValue = entry.getValue();
                // addHeader keeps earlier values, so each map entry is added next to any header of
                // the same name already present.
                builder.addHeader(strIndex, strHeaderValue);
                Log.i("HttpFramework", "head (" + strIndex + "," + strHeaderValue + ")");
            }
        }


        // Without the BODYMASK bit no post is set, and Request.Builder then builds a GET.
        if ((HttpRequestGeneralParams.BODYMASK & bodymask) != 0) {
            // The BODYPART_WITHENTITY bit selects a single raw entity string instead of form
            // fields from the body parameter map.
            if ((HttpRequestGeneralParams.BODYPART_WITHENTITY & bodymask) != 0) {
                if (TextUtils.isEmpty(httpRequestGeneralParams.mBodyEntityStringEncoding)) {
                    // With no encoding given, the entity is posted with a media type that
                    // fillBodyEntityByType picks from the package type.
                    builder.post(
                            fillBodyEntityByType(httpPackage.getType(), httpRequestGeneralParams.mBodyEntity));
                } else {
                    Log.i("HttpFramework",
                            "we have body entry,now give value: " + httpRequestGeneralParams.mBodyEntity
                                    + " ," + " encoding: " + httpRequestGeneralParams.mBodyEntityStringEncoding);
                }
            } else {
                // Each parameter becomes a form field, with keys and values cast to String; an
                // empty map still posts an empty form.
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                // 用Map表单方式传参
                for (Map.Entry entry : httpRequestGeneralParams.getBodyParamete()
                        .entrySet()) {
                    // 把Body的信息全部添加到builder body
                    bodyBuilder.add((String) entry.getKey(), (String) entry.getValue());
                    Log.i("HttpFramework", "body (" + (String) entry.getKey() + "," + (String) entry.getValue() + ")");
                }
                builder.post(bodyBuilder.build());
            }
        }


    }


    /**
     * One group of type codes sends the body string as JSON. Another treats it as Base64 and sends
     * the decoded bytes as a stream. Any other code sends it as plain text.
     */
    private static RequestBody fillBodyEntityByType(int type, String body) {
        MediaType requestBodyType = OkHttpConstants.TEXT;
        RequestBody requestBody;
        switch (type) {
            case 65537:
            case 65539:
            case 131073:
            case 131330:
                Log.d("HttpFramework", "get text");
                requestBody = RequestBody.create(OkHttpConstants.JSON, body);
                break;
            case 65538:
            case 131074:
            case 131329:
            case 131331:
                Log.d("HttpFramework", "post/get stream return");
                // Base64.decode throws IllegalArgumentException when the string is not valid
                // Base64, and that exception propagates out of request building.
                requestBody = RequestBody.create(OkHttpConstants.STREAM, Base64.decode(body, Base64.DEFAULT));
                break;
            default:
                requestBody = RequestBody.create(requestBodyType, body);
                break;
        }
        return requestBody;
    }


}
