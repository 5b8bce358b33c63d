/*
 * Boots the voice plugin: when the application is created it stores itself as the static context,
 * registers VoiceServiceInvokeHandler with the framework's message dispatcher for the voice
 * command id, and then starts the iFlytek speech utility, the web socket and a connectivity-change
 * receiver. The static block loads the msc native library when the class is loaded, before
 * onCreate runs. The static getters hand out system services from the stored context and return
 * null until onCreate has set it.
 */
package com.tencent.tws.voiceservice.plugin;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.iflytek.cloud.SpeechUtility;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.voiceservice.plugin.qbroadcastreceiver.NetWorkChangeBroadcastReceiver;
import com.tencent.tws.voiceservice.plugin.qutil.AsyncSocketUtil;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;

public class VoiceServiceApplication extends Application{
    
    private static final String TAG = "VoiceServicePlugin.VoiceServiceApplication";
    public static Context g_appContext = null;

    @Override
    public void onCreate() {
        LogControlUtil.logi(TAG, "onCreate");
        super.onCreate();
        
        // Must come before the next two calls, which both use g_appContext; otherwise the handler
        // gets a null context and init throws when registering the receiver.
        g_appContext = this;
        
        registerCommandHandler();
        
        init(HostProxy.getApplication());
        
    }
    
    public static Context getContext(){
       return g_appContext;
    }
    
    private void registerCommandHandler() {
        SparseArray cmdHandler = new SparseArray<>();
        // The handler is passed by class name, not as an instance, and is keyed by the same
        // command id RemoteHelper sends under.
        cmdHandler.put(BridgeConstants.CMD_VOICE_REMOTE_MSG, new PluginCommandHandler(g_appContext,
                 VoiceServiceInvokeHandler.class.getName()));
        
        MsgDispatcher.getInstance().appendPluginRecvMsg(cmdHandler);
    }
    
    /**
     * The given context only feeds SpeechUtility; the receiver is registered on g_appContext, so
     * init must not run before onCreate has set it.
     */
    public static void init(Context context){
        
        LogControlUtil.logi(TAG, "init");
        String appid = "appid=YOUR_APP_ID";
        SpeechUtility createUtility = SpeechUtility.createUtility(context, appid);
        LogControlUtil.logi(TAG, "context: " + context);
        LogControlUtil.logi(TAG, "init SpeechUtility.createUtility: " + createUtility);
        
        AsyncSocketUtil.initWebSocket();
        
        IntentFilter connectChangeFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            
        NetWorkChangeBroadcastReceiver netChangeBR2 = new NetWorkChangeBroadcastReceiver();
        g_appContext.registerReceiver(netChangeBR2, connectChangeFilter);
        
    }
    
    static {
        try {
            System.loadLibrary("msc");
        } catch (UnsatisfiedLinkError e) {
            // Without libmsc only the iFlytek speech features are missing; the plugin still starts.
            LogControlUtil.loge(TAG, "loadLibrary msc: " + e);
        }
    }
    
    public static ConnectivityManager getConnectivityManager(){
    
       if(g_appContext == null){
           return null;
       }else{
           return (ConnectivityManager)g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
       }
    }
    
    public static TelephonyManager getTelephonyManager(){
    	if(g_appContext == null){
    		return null;
         }else{
             return (TelephonyManager)g_appContext.getSystemService(Context.TELEPHONY_SERVICE);
         }
    }

}
