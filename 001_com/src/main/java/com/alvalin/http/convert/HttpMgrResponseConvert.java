/*
 * Writes the outcome of an OkHttp Response back into the HttpPackage that described the request.
 * The status code is set first, and is -1 when there is no response. The package's type then picks
 * the result format: a JSON wrapper of headers and body text, Base64 of the raw body bytes, plain
 * body text, or a file saved to external storage whose path is returned. Text results reset the
 * type to 0 and a saved file sets it to 1. Base64 results and unmatched types leave the type as it
 * was.
 */
package com.alvalin.http.convert;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.alvalin.http.common.ByteUtil;
import com.alvalin.http.common.FileUtil;
import com.tencent.tws.api.HttpPackage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpMgrResponseConvert {

    private static final String TAG = "OkHttpUtil";

    public static void onParseResponse(Response response, HttpPackage httpPackage) {


        if (response == null) {
            Log.e("HttpFramework", "onParseResponse,response is null!!");
            // Only the status code marks the null case; data and type keep their request-side
            // values.
            httpPackage.setStatusCode(-1);
            return;
        }

        Log.d("HttpFramework", "onParseResponse,code:" + response.code());
        httpPackage.setStatusCode(response.code());
        switch (httpPackage.getType()) {
            case 65537:
            case 65539:
            case 131330:
                Log.d("HttpFramework", "post/get_with_general_text/post_with_general");
                httpPackage.setHttpData(onParseCommonResponse(response));
                httpPackage.setType(0);
                break;
            case 65538:
            case 131329:
                Log.d("HttpFramework", "post/get stream return");
                httpPackage.setHttpData(onParseInputStream(response));
                break;
            case 131073:
                Log.d("HttpFramework", "get text");
                try {
                    // On a read error the package keeps the HTTP status, but its data and type
                    // stay unchanged.
                    httpPackage.setHttpData(response.body().string());
                    httpPackage.setType(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 131074:
            case 131331:
                Log.d("HttpFramework", "download");
                onParseDownloadRsp(httpPackage, response);
                break;
            default:
                break;
        }
    }


    /**
     * The whole body is read into memory as bytes before being encoded.
     */
    private static String onParseInputStream(Response response) {
        return Base64
                .encodeToString(ByteUtil.toBytes(response.body().byteStream()), Base64.DEFAULT);
    }

    /**
     * Builds {"ResponseHead":{name:value,...},"ResponseBody":"<text>"}; a missing body or a read
     * failure gives "".
     */
    private static String onParseCommonResponse(Response response) {
        String result = "";
        Headers responseHeaders = response.headers();

        if (response.body() == null) {
            return "";
        }

        try {
            // string() consumes the body, so it can be read only once.
            String strBody = response.body().string();
            Log.d("HttpFramework", "strBody result:" + strBody);

            JSONObject jsonresponse = new JSONObject();
            JSONObject jsnoResponseHeaders = new JSONObject();
            for (int i = 0; i < responseHeaders.size(); i++) {
                try {
                    // JSONObject.put replaces earlier keys, so for two Set-Cookie headers only the
                    // second value survives.
                    jsnoResponseHeaders.put(responseHeaders.name(i), responseHeaders.value(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                jsonresponse.put("ResponseHead", (Object) jsnoResponseHeaders);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("OkHttpUtil", "put responseHead error");
            }

            try {
                jsonresponse.put("ResponseBody", strBody);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("OkHttpUtil", "put responseBody error");
            }
            Log.d("HttpFramework", "json result:" + jsonresponse.toString());
            return jsonresponse.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Streams the body in 2048-byte chunks to a file in the external storage root. The file is
     * named by the current time in milliseconds plus the extension taken from the request URL. For
     * time 12345 and extension "png" the path ends in "/12345.png".
     */
    private static void onParseDownloadRsp(HttpPackage httpPackage, Response response) {
        String savePath;
        byte[] bytes = new byte[2048];

        InputStream inputStream = null;
        FileOutputStream fos = null;
        if (response == null || response.body() == null) {
            return;
        }
        try {
            inputStream = response.body().byteStream();
            long time = System.currentTimeMillis();

            String extensionName = FileUtil.getFileExtensionFromUrl(response.request().url()
                    .toString());
            Log.d(TAG, "file extensionName:" + extensionName);

            savePath =
                    Environment.getExternalStorageDirectory().getPath() + "/" + time + "." + extensionName;
            Log.d(TAG, "save file:" + savePath);
            File file = FileUtil.createFile(savePath);
            if (null == file) {
                // Thrown as an IOException so the catch below reports it like any write failure.
                throw new FileNotFoundException("file create fail");
            }
            int count;
            fos = new FileOutputStream(file);
            while ((count = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, count);
            }
            fos.flush();
            // Type 1 together with the saved path marks a finished download.
            httpPackage.setType(1);
            httpPackage.setHttpData(savePath);

        } catch (IOException e) {
            // A failure replaces the HTTP status with -1 and puts the exception message in the
            // data; the type is left as it was.
            httpPackage.setStatusCode(-1);
            httpPackage.setHttpData(e.getMessage());
        } finally {
            // Both streams are closed even after a failure, and errors while closing are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
