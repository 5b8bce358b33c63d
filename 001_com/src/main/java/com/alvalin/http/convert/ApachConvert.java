/*
 * Converts between Apache HttpClient objects and the HttpData types. A POST and its client params
 * become an HttpReq and an HttpSetting, and an HttpRsp becomes an HTTP/1.1 HttpResponse.
 * HttpPost2HttpReq writes into an HttpSetting that the caller passes in. Proxy values it finds in
 * a Host header therefore replace any that HttpParams2HttpSetting set on the same object. Headers
 * on both sides travel as a flat list of alternating names and values.
 */
package com.alvalin.http.convert;

import HttpData.Headers;
import HttpData.HttpReq;
import HttpData.HttpReqBody;
import HttpData.HttpRsp;
import HttpData.HttpRspBody;
import HttpData.HttpSetting;

import android.text.TextUtils;

import com.alvalin.http.constants.CommonUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ApachConvert {

    public static HttpReq HttpPost2HttpReq(HttpSetting httpsetting, HttpPost httpPost) {
        HttpReq httpReq = new HttpReq();
        httpReq.setSUrl(httpPost.getURI().toString());
        httpReq.setSMethod(HttpPost.METHOD_NAME);
        Header[] headers = httpPost.getAllHeaders();
        // Each header adds its name followed by its value to this flat list; the Host header is
        // left out because it is read as proxy data.
        ArrayList<String> list = new ArrayList<String>();
        for (Header header : headers) {
            // a "Host" header carries the proxy as host:port
            if (TextUtils.equals("Host", header.getName())) {
                String proxyUrl = header.getValue();
                int pos = proxyUrl.lastIndexOf(":");
                // Math.max stops substring from failing when there is no colon (pos is -1). For
                // "proxy.local:8080" the host becomes "proxy.local" and the port text "8080".
                String proxyHost = proxyUrl.substring(0, Math.max(pos, 0));
                String proxyPort = proxyUrl.substring(pos + 1, proxyUrl.length());
                // The proxy is applied only when a colon exists and the port part is all digits,
                // so a value like "proxy.local" changes nothing.
                if (pos >= 0 && TextUtils.isDigitsOnly(proxyPort)) {
                    httpsetting.setProxy_url(proxyHost);
                    httpsetting.setPort(Integer.parseInt(proxyPort));
                }
            } else {
                list.add(header.getName());
                list.add(header.getValue());
            }
        }
        // "Connection: close" is added after all copied headers on every converted request.
        list.add("Connection");
        list.add("close");
        httpReq.setHeaders(new Headers(list));

        HttpEntity httpEntity = httpPost.getEntity();
        try {
            // Only a ByteArrayEntity body is copied, as raw bytes tagged with CommonUtil's stream
            // type; a null or other entity leaves the request without a body.
            if (httpEntity instanceof ByteArrayEntity) {
                byte[] reqBodyBytes = EntityUtils.toByteArray(httpEntity);
                HttpReqBody httpReqBody = new HttpReqBody(reqBodyBytes,
                        CommonUtil.STREAM.toString());
                httpReq.setReqBody(httpReqBody);
            } else if (httpEntity instanceof StringEntity) {
            }
        } catch (IOException e) {
            // A read failure is only printed, and the request is still returned without a body.
            e.printStackTrace();
        }
        return httpReq;
    }

    public static HttpSetting HttpParams2HttpSetting(HttpParams httpParams) {
        HttpSetting httpSetting = new HttpSetting();
        int DEFAULT_TIMEOUT = HttpConnectionParams.getConnectionTimeout(httpParams);
        // Apache reports 0 for an unset or infinite timeout, so only positive values replace the
        // connect timeout the new HttpSetting starts with.
        if (DEFAULT_TIMEOUT > 0) {
            httpSetting.setConnTimeOut(DEFAULT_TIMEOUT);
        }
        HttpHost httpHost = (HttpHost) httpParams.getParameter("http.route.default-proxy");
        if (httpHost != null) {
            httpSetting.setProxy_url(httpHost.getHostName());
            httpSetting.setPort(httpHost.getPort());
        }
        return httpSetting;
    }

    public static HttpResponse HttpRsp2HttpResponse(HttpRsp httpRsp) {
        HttpResponse httpResponse = null;
        if (httpRsp != null) {
            int code = httpRsp.getCode();
            String status = httpRsp.getMsg();
            httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, status);
            HttpRspBody httpRspBody = httpRsp.getRspBody();
            ArrayList list = httpRsp.getHeaders().getNamesAndValues();
            byte[] bytes = null;
            if (httpRspBody != null) {
                bytes = httpRspBody.vRspBody;
            }
            // Headers and entity are attached only when body bytes exist, so an HttpRsp without a
            // body produces just the status line.
            if (bytes != null) {
                ByteArrayEntity httpEntity = new ByteArrayEntity(bytes);
                //headers
                for (int i = 0; i < list.size(); i += 2) {
                    String key = (String) list.get(i);
                    String value = (String) list.get(i + 1);
                    httpResponse.addHeader(key, value);
                    if ("Content-Type".equalsIgnoreCase(key)) {
                        httpEntity.setContentType(value);
                    } else if ("Content-Encoding".equalsIgnoreCase(key)) {
                        httpEntity.setContentEncoding(value);
                    }
                }
                httpResponse.setEntity(httpEntity);
            }
        }
        return httpResponse;
    }
}
