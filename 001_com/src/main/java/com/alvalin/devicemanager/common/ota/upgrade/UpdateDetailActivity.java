/*
 * Shows the update detail page for a firmware version. The URL comes from the launching intent's
 * sUpdateDocUrl extra and is probed on a background thread. After a 500 ms delay on the
 * main-thread handler, the page either loads in the web view or is replaced by a no-update view.
 * An empty or missing URL goes straight to the no-update view.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import android.app.TwsActivity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.TwsOtaLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDetailActivity extends TwsActivity {

    private WebView webView;
    private String docUrl;
    private View noUpdateView;
    /**
     * Created in onCreate on the main thread, so the runnables posted from the probe thread touch
     * views on the UI thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatedetail);

        initActionBar();
        handler = new Handler();

        webView= (WebView) findViewById(R.id.wvInfoDetail);
        webView.setBackgroundColor(getResources().getColor(
                R.color.ota_app_background));
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
        }

        docUrl=getIntent().getExtras().getString("sUpdateDocUrl");

        // Cache and history are cleared before any load, so the page is fetched fresh and back
        // navigation starts empty.
        webView.clearCache(true);
        webView.clearHistory();
        // Link taps load inside this web view.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        TwsOtaLog.logError("==sUpdateDocUrl="+docUrl);
        if(docUrl!=null && docUrl.length()>0) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    boolean isUrl = isUrlReachable(docUrl, UpdateDetailActivity.this);
                    if (!isUrl) {
                        TwsOtaLog.logError("has not update");

                        // Both branches post with the same 500 ms delay, so the screen changes at
                        // least half a second after the probe ends.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showNoUpdateView();
                            }
                        }, 500);

                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(docUrl);
                            }
                        }, 500);
                    }
                }
            }).start();
        } else {
            showNoUpdateView();
        }
    }

    private void initActionBar(){
        int color = getResources().getColor(R.color.my_action_bar_bg_color);
        ActionBar supportActionBar = getTwsActionBar();

        supportActionBar.setTitle(getResources().getString(R.string.ota_watch_upgrade_detail_title));
        supportActionBar.setBackgroundDrawable(new ColorDrawable(color));
        supportActionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));

    }

    /**
     * Removes children from index 0 until one remains, then inserts the no-update view in front at
     * full size. For example, children [a, b, c] become [c], then [noUpdate, c]. A second call
     * removes the earlier no-update view first, so it never appears twice.
     */
    protected void showNoUpdateView(){

        LinearLayout vg = (LinearLayout) webView.getParent();
        if(noUpdateView == null){
            noUpdateView =  View.inflate(this, R.layout.no_update_detail, null);
        }
        while(vg!=null && vg.getChildCount() > 1){
            vg.removeViewAt(0);
        }
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if(noUpdateView!=null) {
            vg.addView(noUpdateView, 0, layout_params);
        }
    }

    /**
     * The same probe as in OTAActivity: true only for 200, with 5000 ms connect and read timeouts,
     * and false on a malformed URL or I/O error. ctx is not read.
     */
    private boolean isUrlReachable(String urlStr, Context ctx){
        boolean reachAble = false;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
        } catch (Exception exception) {
            TwsOtaLog.logError("==EXCEP="+exception);
            exception.printStackTrace();
        }

        if(connection==null){
            reachAble = false;
        }else{
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                connection.connect();
                int responseCode = connection.getResponseCode();
                //只有返回码成功才显示H5页面
                TwsOtaLog.logError("==code="+responseCode);
                if(responseCode==200){
                    reachAble = true;
                    connection.disconnect();
                } else {
                    reachAble = false;
                    connection.disconnect();
                }

            } catch (IOException e) { }
        }

        return reachAble;
    }

}
