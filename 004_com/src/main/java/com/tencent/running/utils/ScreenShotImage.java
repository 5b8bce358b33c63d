/*
 * Draws web page content into new RGB_565 bitmaps. One method renders the whole page through the
 * X5 extension at a height the caller gives. The other draws the WebView's captured picture at a
 * width taken from DeviceHelper. That second method is limited to one capture per two seconds by a
 * static timestamp. Both return null in their skip cases instead of a bitmap.
 */
package com.tencent.running.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import tws.component.log.TwsLog;

/** 网页截图工具 */
public class ScreenShotImage {

    public static final String TAG = "ScreenShotImage";

    /**
     * Holds the time in milliseconds of the last accepted captureWebViewUnsharp call, shared by
     * all callers. It starts at 0, so the first call always passes the two-second check.
     */
    public static long currentTime = 0;

    /**
     * 截取X5 WebView的整页内容
     * @param ix5WebViewExtension
     * @param activity
     * @param webView WebView对象
     * @param height 需要截取的WebView的高度
     * @return
     */
    public static Bitmap captureX5WebViewUnsharp(final IX5WebViewExtension ix5WebViewExtension, final Activity activity, final WebView webView, final int height) {
        TwsLog.d(TAG, "captureX5WebViewUnsharp");
        if (null == webView) {
            return null;
        }
        if (null == activity) {
            return null;
        }

        int width = webView.getContentWidth();
        // The width comes from the page content and the height from the caller. RGB_565 keeps no
        // alpha channel and uses two bytes per pixel.
        final Bitmap screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        TwsLog.d(TAG, "snap width and height:" + width + "--" + height);

        Canvas canvas = new Canvas(screenShot);

        if (ix5WebViewExtension == null) {
            TwsLog.d(TAG, "IX5WebViewExtension is null");
            return null;
        }
        ix5WebViewExtension.snapshotWholePage(canvas, false, false);
        return screenShot;
    }

    /**
     * 截取当前webview中的内容
     * @param webView 需要截取的WebView
     * @param scale 比例，当前可用的宽高的比例
     * @return
     */
    public static Bitmap captureWebViewUnsharp(WebView webView, float scale) {
        TwsLog.d(TAG, "captureWebViewUnsharp");
        long now = System.currentTimeMillis();
        // A call less than 2000 ms after the last accepted one returns null and leaves the
        // timestamp unchanged. For example, with the last call at 10000, a call at 11500 gets
        // null, while one at 12000 passes.
        if (now - currentTime < 2000) {
            TwsLog.d(TAG, "snap to fast");
            return null;
        }
        currentTime = now;
        int wh[] = DeviceHelper.getWidthAndHeight(UIUtils.getContext());
        int width = wh[0];
        // The height scales the first value from DeviceHelper, so 1080 with scale 1.5 gives 1620.
        // The picture is drawn from the top-left corner, so any content beyond the bitmap's edges
        // is clipped.
        int height = (int) (width * scale);
        TwsLog.d(TAG, "width " + width + " ,height " + height);
        Bitmap screenShot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenShot);
        Picture snapShot = webView.capturePicture();
        TwsLog.d(TAG, "width " + snapShot.getWidth() + " " + snapShot.getHeight());
        snapShot.draw(canvas);
        return screenShot;
    }

}
