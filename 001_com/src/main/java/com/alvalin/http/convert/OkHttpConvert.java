/*
 * Converts between okhttp3 objects and HttpData types in both directions: client settings and
 * HttpSetting, Request and HttpReq, Response and HttpRsp, and connection specs. Bodies are carried
 * as raw bytes plus a media type string, and headers as one flat list of alternating names and
 * values. Response conversion reuses the request conversion for the request a response carries. A
 * response body whose media type is "flag_transfer_rsp" instead holds a file path, and the file
 * under TRANSFER_DIR supplies the real content. All methods are static and share no mutable state.
 */
package com.alvalin.http.convert;

import HttpData.HttpReq;
import HttpData.HttpReqBody;
import HttpData.HttpRsp;
import HttpData.HttpRspBody;
import HttpData.HttpSetting;
import HttpData.Protocol;
import HttpData.SSLParcelParam;

import android.text.TextUtils;
import android.util.Log;

import com.alvalin.http.bean.OkHttpExtraParam;
import com.alvalin.http.constants.CommonUtil;
import com.alvalin.http.ssl.NewSSLModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import okio.BufferedSink;
import okio.Okio;

public class OkHttpConvert {

    /**
     * Root that a transferred-file path must resolve into; it matches the "/sdcard/" +
     * DIR_WATCH_DEVICE path that HttpFileTransfer returns.
     */
    private static final String TRANSFER_DIR = "/sdcard/HttpServiceDir";

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test;
     * "/sdcard/HttpServiceDir/../x" becomes "/sdcard/x" and fails. The trailing separator stops
     * "/sdcard/HttpServiceDirX/a" from matching, and an IOException counts as outside.
     */
    private static boolean isInTransferDir(File file) {
        try {
            String basePath = new File(TRANSFER_DIR).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the builder rather than a built client, so the caller can still add settings. Each
     * option is applied only when present, so a zero timeout, a missing SSL param, an empty spec
     * list or an incomplete proxy leaves okhttp's default for that option.
     */
    public static OkHttpClient.Builder HttpSetting2OkHttpClient(HttpSetting httpSetting){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
       // Timeouts are in milliseconds; a connTimeOut of 5000 gives a 5 second connect timeout, and
       // 0 or less is ignored.
       if(httpSetting.connTimeOut>0){
           builder.connectTimeout(httpSetting.connTimeOut, TimeUnit.MILLISECONDS);
       }
        if(httpSetting.readTimeOut>0){
            builder.readTimeout(httpSetting.readTimeOut,TimeUnit.MILLISECONDS);
        }
        if(httpSetting.writeTimeOut>0){
            builder.writeTimeout(httpSetting.writeTimeOut, TimeUnit.MILLISECONDS);
        }

        SSLParcelParam sslParcelParam = httpSetting.getSslParcelParam();
        if(sslParcelParam != null){
            NewSSLModel.SSLParams sslParams = NewSSLModel.getSslSocketFactory(sslParcelParam);
            builder.sslSocketFactory(sslParams.sSLSocketFactory,sslParams.trustManager);

        }

       List<ConnectionSpec> connectionSpecs = new ArrayList<ConnectionSpec>();
      // Each HttpData spec is mapped by conSpecExchange, and the resulting list replaces okhttp's
      // default specs as a whole.
      List<HttpData.ConnectionSpec> connectionSpecList = httpSetting.getVConnectionSpecs();
        if(connectionSpecList != null && connectionSpecList.size() > 0){
            for(HttpData.ConnectionSpec spec:connectionSpecList){
                connectionSpecs.add(conSpecExchange(spec));
            }
            builder.connectionSpecs(connectionSpecs);
        }

        String proxyUrl = httpSetting.getProxy_url();
        int port = httpSetting.getPort();
        // Only an HTTP proxy is built, and the InetSocketAddress constructor tries to resolve the
        // host name immediately.
        if(!TextUtils.isEmpty(proxyUrl) && port > 0){
            Proxy proxy = new Proxy(Proxy.Type.HTTP,new InetSocketAddress(proxyUrl,port));
            builder.proxy(proxy);
        }
        return builder;
    }

    /**
     * Only the three timeouts can be read back from the client. SSL params and connection specs
     * come from okHttpExtraParam when it is non-null, and the proxy is not copied.
     */
    public static HttpSetting OkHttpClient2HttpSetting(OkHttpClient okHttpClient,OkHttpExtraParam okHttpExtraParam){
        HttpSetting setting = new HttpSetting();
        setting.setConnTimeOut(okHttpClient.connectTimeout);
        setting.setReadTimeOut(okHttpClient.readTimeout);
        setting.setWriteTimeOut(okHttpClient.writeTimeout);
        if(okHttpExtraParam != null && okHttpExtraParam.getSSLParcelParam() != null){
            setting.setSslParcelParam(okHttpExtraParam.getSSLParcelParam());
        }

        if(okHttpExtraParam != null && okHttpExtraParam.getConnectSpecList() != null){
            setting.setVConnectionSpecs(okHttpExtraParam.getConnectSpecList());
        }

        return setting;
    }

    /**
     * The body is serialized by getByteArrayFromRequestBody, and the content type becomes "" when
     * the body or its type is null. A null body therefore gives null bytes, which HttpReq2Request
     * reads back as a request with no body.
     */
    public static HttpReq Request2HttpReq(Request request){
        HttpReq httpReq = new HttpReq();


        httpReq.setSUrl(request.url().toString());
        httpReq.setSMethod(request.method());
        httpReq.setHeaders(toHttpDataHeaders(request.headers()));
        RequestBody requestBody = request.body();
        String contentType = requestBody!=null && requestBody.contentType()!=null?requestBody.contentType().toString():"";
        HttpReqBody httpReqBody = new HttpReqBody(getByteArrayFromRequestBody(requestBody),contentType);
        httpReq.setReqBody(httpReqBody);
        return httpReq;
    }


    private static  HttpData.Headers toHttpDataHeaders( okhttp3.Headers headers) {
        ArrayList<String> list = new ArrayList<String>();
        for(String s:headers.namesAndValues){
             list.add(s);
        }
            return new HttpData.Headers(list);
    }

    /**
     * Headers.of needs an even number of non-null entries and throws IllegalArgumentException
     * otherwise, so the list must keep the pairing that toHttpDataHeaders produces.
     */
    private static okhttp3.Headers toOkHttpHeaders(HttpData.Headers httpHeaders) {
        List<String> lists = httpHeaders.getNamesAndValues();
        String[] arrays = new String[lists.size()];
        for(int i = 0;i< lists.size();i++){
            arrays[i] = lists.get(i);
        }
        return okhttp3.Headers.of(arrays);
    }

    public static Request HttpReq2Request(HttpReq httpReq){
        Request.Builder builder = new Request.Builder();
        builder.url(httpReq.getSUrl());
        builder.headers(toOkHttpHeaders(httpReq.getHeaders()));
        HttpReqBody httpReqBody = httpReq.getReqBody();
        // GET, or a null body or null body bytes on a method other than HEAD or DELETE, produce a
        // body-less GET request. HEAD and DELETE without a body keep their method.
        boolean noBody = httpReqBody == null || httpReqBody.getVReqBody() == null;
        if("GET".equalsIgnoreCase(httpReq.getSMethod())
        || (noBody && !"HEAD".equalsIgnoreCase(httpReq.getSMethod())
                && !"DELETE".equalsIgnoreCase(httpReq.getSMethod()))){
            builder.get();
        }else if(noBody){
            builder.method(httpReq.getSMethod(), null);
        }else{
            // The body is rebuilt from the stored bytes and media type by HttpReqBody2RequestBody.
            builder.method(httpReq.getSMethod(), HttpReqBody2RequestBody(httpReq.getReqBody()));
        }
        return builder.build();

    }

    /**
     * The response body is read in full by ResonseBody2HttpRspBody, and okhttp's bytes() closes
     * it, so the passed response's body cannot be read again afterwards.
     */
    public static HttpRsp Response2HttpRsp(Response response){
        HttpRsp httpRsp = new HttpRsp();
        httpRsp.setCode(response.code());
        httpRsp.setMsg(response.message());
        // protocol().toString() gives a string such as "http/1.1", which okhttp3.Protocol.get
        // parses back in HttpRsp2Response.
        httpRsp.setProtocol(new Protocol(response.protocol().toString()));
        httpRsp.setSentRequestAtMillis(response.sentRequestAtMillis());
        httpRsp.setReceivedResponseAtMillis(response.receivedResponseAtMillis());

        okhttp3.Headers okhttpHeaders = response.headers();
        ArrayList<String> list = new ArrayList<>();
        for (String s : okhttpHeaders.namesAndValues) {
            list.add(s);
        }
        httpRsp.setHeaders(new HttpData.Headers(list));
        httpRsp.setRequest(Request2HttpReq(response.request()));
        ResponseBody responseBody = response.body();
        if(responseBody != null){
            httpRsp.setRspBody(ResonseBody2HttpRspBody(responseBody));
        }
        return  httpRsp;
    }


    /**
     * A null input gives null. okhttp's build() requires a protocol, so if Protocol.get throws
     * IOException for an unknown string, build() then throws IllegalStateException.
     */
    public static Response HttpRsp2Response(HttpRsp httpRsp){
        Response response = null;
        if(httpRsp !=null ){
            okhttp3.Response.Builder builder = new Response.Builder();
            builder.request(HttpReq2Request(httpRsp.getRequest()))
                    .headers(toOkHttpHeaders(httpRsp.getHeaders()))
                    .code(httpRsp.getCode());
            try {
                builder.protocol(okhttp3.Protocol.get(httpRsp.getProtocol().getProtocolStr()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.sentRequestAtMillis(httpRsp.getSentRequestAtMillis());
            builder.receivedResponseAtMillis(httpRsp.getReceivedResponseAtMillis());
            builder.message(httpRsp.getMsg());
            if(httpRsp.getRspBody() != null){
                // A null body from HttpRspBody2ResponseBody, such as a rejected transfer path,
                // leaves the response without a body.
                builder.body(HttpRspBody2ResponseBody(httpRsp.getRspBody()));
            }
            response = builder.build();
        }


        return response;
    }

    /**
     * Writes the whole body into memory through an Okio sink and returns null for a null body or
     * on IOException.
     */
    public static byte[] getByteArrayFromRequestBody(RequestBody requestBody){
        byte[] bytes = null;
        if(requestBody != null){

            try {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                BufferedSink sink = Okio.buffer(Okio.sink(stream));
                requestBody.writeTo(sink);
                // BufferedSink holds data in its own buffer, so without the flush toByteArray
                // could return a short or empty array.
                sink.flush();
                bytes = stream.toByteArray();
                sink.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bytes;
    }
    private static RequestBody HttpReqBody2RequestBody(HttpReqBody httpReqBody){
        // MediaType.parse gives null for a string it cannot parse, and the body then carries no
        // content type.
        return RequestBody.create(MediaType.parse(httpReqBody.getSMediaType()), httpReqBody.getVReqBody());
    }

    /**
     * Rebuilds an okhttp spec from the byte flags, where 0 means false and any other value means
     * true. Cipher suites and TLS versions are passed as names, for example "TLSv1.2", as produced
     * by connectionSpecsConvert. For a TLS spec, okhttp throws IllegalArgumentException if either
     * list is empty.
     */
    private static ConnectionSpec conSpecExchange(HttpData.ConnectionSpec httpDataSpec) {
        boolean isTls = httpDataSpec.getIsTls()==0?false:true;
        if (!isTls) {
            // okhttp takes no TLS settings for a cleartext spec
            return ConnectionSpec.CLEARTEXT;
        }
        boolean supportsTlsExtensions = httpDataSpec.getSupportsTlsExtensions()==0?false:true;

        List<String> strSuitelist = httpDataSpec.getCipherSuites();
        String[] strSuitearr = new String[strSuitelist.size()];
        strSuitearr = strSuitelist.toArray(strSuitearr);
        List<String> tlsVersionListList = httpDataSpec.getTlsVersions();
        String[] tlsVersionArr = new String[tlsVersionListList.size()];
        tlsVersionArr = tlsVersionListList.toArray(tlsVersionArr);

            return new ConnectionSpec.Builder(isTls)
                    .supportsTlsExtensions(supportsTlsExtensions)
                    .cipherSuites(strSuitearr)
                    .tlsVersions(tlsVersionArr)
                    .build();

    }

    /**
     * Returns one of three results: a plain byte body, a body read from a transferred file, or
     * null when the file path is rejected or the file is missing. The file is read fully into
     * memory in 1 KB chunks and typed as CommonUtil.STREAM.
     */
    private static ResponseBody HttpRspBody2ResponseBody(HttpRspBody httpRspBody){
        byte[] responseByteArray = null;
           ResponseBody responseBody = null;
        String strMediaType = httpRspBody.getSMediaType();
        Log.d("HttpFramework","HttpRspBody2ResponseBody,getMediaType:"+strMediaType);
        // The transfer marker is matched case-insensitively; any other media type, including an
        // empty one, is used directly as the body's type.
        if(TextUtils.isEmpty(strMediaType) || !strMediaType.equalsIgnoreCase("flag_transfer_rsp")){
            responseBody = ResponseBody.create(MediaType.parse(strMediaType),httpRspBody.getVRspBody());
        }else{
            // the body holds the path of a transferred file whose content becomes the response
            String transfileName = new String(httpRspBody.getVRspBody());
            Log.d("HttpFramework","HttpRspBody2ResponseBody,getfileName:"+transfileName);
            File transFile = new File(transfileName);
            // The containment check runs before the existence check, so a path outside
            // TRANSFER_DIR is never opened.
            if(!isInTransferDir(transFile)){
                Log.e("HttpFramework","transFile outside transfer dir");
            }else if(!transFile.exists()){
                Log.e("HttpFramework","transFile not exist");
            }else{
                try {
                    InputStream fis = new FileInputStream(transFile);
                    ByteArrayOutputStream ba = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int rem = 0;
                    while((rem = fis.read(buf)) > 0) {
                        ba.write(buf, 0, rem);
                    }
                    responseByteArray = ba.toByteArray();
                    fis.close();
                    ba.close();
                } catch (IOException e) {
                    Log.d("HttpFramework","readByteContents exception:"+e.getMessage());
                    e.printStackTrace();
                }
                responseBody = ResponseBody.create(CommonUtil.STREAM, responseByteArray);
            }
        }

        return responseBody;
    }

    /**
     * Returns null when the body has no content type or cannot be read, so a body with bytes but
     * no Content-Type header is dropped. Otherwise it copies the type string and the full bytes,
     * and bytes() closes the body.
     */
    private static HttpRspBody ResonseBody2HttpRspBody(ResponseBody responseBody){
        HttpRspBody body = new HttpRspBody();
        if(responseBody!=null && responseBody.contentType()!=null){
            byte[] bytes = null;
            try {
                bytes = responseBody.bytes();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(bytes!=null){
                body.setSMediaType(responseBody.contentType().toString());
                body.setVRspBody(bytes);
            }else{
                body = null;
            }
        }else{
            body = null;
        }
        return body;
    }


    /**
     * Inverse of conSpecExchange: booleans become bytes 1 or 0, suites become their toString()
     * names and TLS versions their javaName(). A null input list throws NullPointerException in
     * the loop.
     */
    public static ArrayList<HttpData.ConnectionSpec> connectionSpecsConvert(List<ConnectionSpec> connectionSpecs){
        ArrayList<HttpData.ConnectionSpec> httpDataConnList = new ArrayList<>();
        for(ConnectionSpec conspec:connectionSpecs){
            ArrayList<String> cipherSuiteList = new ArrayList<>();
            ArrayList<String> tlsVersionList = new ArrayList<>();
            List<CipherSuite> cipherSuites = conspec.cipherSuites();
            List<TlsVersion> tlsVersionList1 = conspec.tlsVersions();
            // a cleartext spec has no cipher suites nor TLS versions (null)
            for(CipherSuite suite:cipherSuites != null ? cipherSuites : new ArrayList<CipherSuite>()){
                cipherSuiteList.add(suite.toString());
            }
            for(TlsVersion tlsVersion:tlsVersionList1 != null ? tlsVersionList1 : new ArrayList<TlsVersion>()){
                tlsVersionList.add(tlsVersion.javaName());
            }
            HttpData.ConnectionSpec connectionSpec = new HttpData.ConnectionSpec();
            connectionSpec.setIsTls((byte)(conspec.isTls()?1:0));
            connectionSpec.setSupportsTlsExtensions((byte)(conspec.supportsTlsExtensions()?1:0));
            connectionSpec.setCipherSuites(cipherSuiteList);
            connectionSpec.setTlsVersions(tlsVersionList);
            httpDataConnList.add(connectionSpec);
        }
        return httpDataConnList;
    }




}
