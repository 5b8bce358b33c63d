/*
 * Connects the web view to the listener and to local content. Page start, finish, error and link
 * events are passed to the listener, and the web view never follows a clicked link itself.
 * shouldInterceptRequest answers two URL prefixes from Config: static web app files come through
 * ResourceManager, and files come from shared storage, with images shrunk by ThumbnailInputStream.
 * Failures become plain-text responses built by errorResourceResponse.
 */
package com.tencent.tws.phoneside.feedback.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.feedback.config.Config;
import com.tencent.tws.phoneside.feedback.config.SupportedLanguages;
import com.tencent.tws.phoneside.feedback.resource.ResourceManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import qrom.component.log.QRomLog;

public class WebViewClientImpl extends WebViewClient {

    private WebListener mListener;

    public WebViewClientImpl(WebListener listener) {
        this.mListener = listener;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mListener != null)
            mListener.onReceivedError(view, errorCode, description, failingUrl);
        // The listener hears about the error first, and the superclass's default handling still
        // runs after it.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        
        if (mListener != null)
            mListener.shouldOverrideUrlLoading(view, url);
        // Returning true marks every URL as handled, so the web view itself loads none of them and
        // any navigation is left to the listener.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mListener != null)
            mListener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mListener != null)
            mListener.onPageFinished(view, url);
    }

    /**
     * Serves the web app's static files (Config's static prefix) through ResourceManager and the
     * phone's own files on the shared storage (the local prefix; images as thumbnails). Other URLs
     * load as usual.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        QRomLog.d("WebViewClientImpl", "interceptRequest: " + url);
        // Segments exclude the host: a path "/res/js/app.js" gives [res, js, app.js], and
        // getPath(..., 1) rebuilds it as "/js/app.js".
        List<String> pathSegment = Uri.parse(url).getPathSegments();
        if (url.startsWith(Config.getInstance().getStaticResPrefix())) {
            String path = getPath(pathSegment, 1);
            try {
                return new WebResourceResponse(getMimeType(path), null,
                        ResourceManager.getInstance().getStaticResInputStream(path));
            } catch (IOException e) {
                // An IOException from the resource manager, such as a missing file, becomes a
                // plain-text response naming the path rather than null, so the request is still
                // answered locally.
                return errorResourceResponse("static " + path + " is not found!");
            }
        } else if (url.startsWith(Config.getInstance().getLocalResPrefix())) {
            // Dropping the first segment leaves an absolute file path: segments [local, sdcard,
            // a.jpg] become "/sdcard/a.jpg".
            File file = new File(getPath(pathSegment, 1));
            try {
                // only files on the shared storage, where the chosen and taken pictures are
                String root = Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator;
                // Canonical paths resolve ".." and links before this check. With a storage root of
                // /sdcard, "/sdcard/../data/x" becomes "/data/x", which lies outside the root and
                // gets the not-found response.
                if (file.getCanonicalPath().startsWith(root))
                    return getWebResourceResponseFromFile(file, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return errorResourceResponse("" + file.getAbsolutePath() + " is not found!");
        }
        // Null lets the web view load any other URL itself.
        return null;
    }

    /**
     * Returns the text after the last dot, or "" when the name has at most one character, ends
     * with a dot or has no dot. For example, "a.tar.gz" gives "gz", while "file." and "README"
     * give "" and so map to the default MIME type.
     */
    private String getSuffix(String fileName) {
        String suffix = "";
        if (fileName.length() > 1 && fileName.charAt(fileName.length() - 1) != '.') {
            for (int i = fileName.length() - 1; i >= 0; i--) {
                if (fileName.charAt(i) == '.') {
                    if (i < fileName.length() - 1)
                        suffix = fileName.substring(i + 1);
                    break;
                }
            }
        }
        return suffix;
    }

    private String getMimeType(String fileName) {
        return MimeTypeMapping.getMimeType(getSuffix(fileName));
    }

    /**
     * Joins the segments from index start onward, each preceded by "/"; when start is at or past
     * the end, the result is the empty string.
     */
    private String getPath(List<String> pathSegment, int start) {
        StringBuilder stringBuilder = new StringBuilder(32);
        for (int i = start; i < pathSegment.size(); i++) {
            stringBuilder.append("/");
            stringBuilder.append(pathSegment.get(i));
        }
        return stringBuilder.toString();
    }

    
    /**
     * 获取当前语言根据语言类型读取item.js文件
     */
    private WebResourceResponse getItemJs() {
        // Builds "locale/<web environment>/item_<language>.js" from Config and the current
        // language, then opens that file from the assets.
        StringBuilder path = new StringBuilder(32);
        path.append("locale/");
        path.append(Config.getInstance().getCurrentWebEnvironment());
        path.append("/item_");
        path.append(SupportedLanguages.getCurrentLanguage());
        path.append(".js");
        WebResourceResponse webResourceResponse = null;
        try {
            InputStream inputStream = GlobalObj.g_appContext.getAssets().open(path.toString());
            webResourceResponse = new WebResourceResponse("application/x-javascript", null, inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            webResourceResponse = errorResourceResponse("assets " + path.toString() + " is not found!");
        }
        return webResourceResponse;
    }

    /**
     * 从文件目录获取文件资源流
     * @param file 文件路径
     * @param optimize 优化标志，只对图片会有作用。为true的话将返回压缩后的图片
     */
    private WebResourceResponse getWebResourceResponseFromFile(File file, boolean optimize) {
        WebResourceResponse webResourceResponse = null;
        try {
            final String mimeType = getMimeType(file.getName());
            InputStream stream;
            // Images are shrunk only when optimize is set. ThumbnailInputStream opens nothing
            // until it is read, so a missing image gives an empty body, while a missing file of
            // another type throws here and gets the not-found text.
            if(mimeType.startsWith("image/") && optimize) {
                stream = new ThumbnailInputStream(file);
            } else {
                stream = new FileInputStream(file);
            }
            webResourceResponse = new WebResourceResponse(mimeType, null,
                    new BufferedInputStream(stream));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            webResourceResponse = errorResourceResponse("" + file.getAbsolutePath() + " is not found!");
        }
        return webResourceResponse;
    }

    /**
     * Every Java platform must support UTF-8, so the catch branch is not expected to run; the body
     * is served as text/plain with no charset given.
     */
    private WebResourceResponse errorResourceResponse(String data) {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        WebResourceResponse webResourceResponse = new WebResourceResponse("text/plain", null, bais);
        return webResourceResponse;
    }

}
