/*
 * Test screen with two buttons for the WeChat SDK switch kept by WechatSDKSwitcherRetriever. The
 * local button shows the locally stored on/off state and toggles it; the remote button asks the
 * server for its state. onResume registers this activity as switch and task listener and starts a
 * server request, and onStop removes both. Task-end and switch-change callbacks are posted to
 * handleMessage as messages, which refreshes the labels and re-enables the buttons. Task-begin
 * updates the views directly and disables both buttons until a task-end or switch message arrives.
 */
package com.alvalin.devicemanager.common.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.phoneside.wechat.WechatSDKSwitcherRetriever;

import qrom.component.log.QRomLog;

public class WechatSDKSwitcherSettingTestActivity extends Activity implements Handler.Callback,
        View.OnClickListener, WechatSDKSwitcherRetriever.SwitcherListener, WechatSDKSwitcherRetriever.TaskListener {

    private static final String TAG = "WechatSDKSwitcherSettingTestActivity";

    /**
     * Local label texts; each states the current SDK state and what a click will do. They are
     * coloured green or red by syncLocalUI.
     */
    private static final String localEnabledText = "本地状态 ： 微信SDK已启用 ,点击关闭并同步到手表";
    private static final String localDisabledText = "本地状态 ： 微信SDK已关闭 ,点击启用并同步到手表";
    private static final String remoteEnabledHint = "远程状态： 微信SDK已启用 ,点击获取服务器最新状态";

    private static final String remoteDisabledHint = "远程状态： 微信SDK已关闭 ,点击获取服务器最新状态";


    /**
     * Texts used while a retriever task runs or has failed, in grey or red.
     */
    private static final String syncingToWatchText = "正在同步到手表,稍等...";
    private static final String connectingToServerText = "正在与服务器通讯,稍等...";
    private static final String connectFailedText = "正在与服务器通讯失败,点击重试...";
    private static final String fetchLatestStatusText = "点击获取服务器最新状态";

    /**
     * Message codes handled by handleMessage: one for a finished retriever task and two for switch
     * changes, which are handled the same way.
     */
    private static final int MSG_TASK_END = 1;
    private static final int MSG_SWITCHER_CLOSED = 2;
    private static final int MSG_SWITCHER_OPENED = 3;

    private Button localButton;
    private Button remoteButton;


    private WechatSDKSwitcherRetriever retriever;

    /**
     * Created in onCreate before any listener is registered, so callbacks that post to it never
     * find it null.
     */
    private UIHandler<Handler.Callback> handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_sdk_switcher_setting_test);

        handler = new UIHandler<Handler.Callback>(this);

        localButton = (Button) findViewById(R.id.local_btn);
        localButton.setOnClickListener(this);
        remoteButton = (Button) findViewById(R.id.remote_btn);
        remoteButton.setOnClickListener(this);

        retriever = WechatSDKSwitcherRetriever.getInstance();

    }



    /**
     * Listeners are registered before requestWechatSwitcher so that its begin and end callbacks
     * reach this activity. Both buttons are made clickable again in case a task was still running
     * when the screen was left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        retriever.registWechatSwitcherListener(this);
        retriever.setTaskListener(this);

        localButton.setClickable(true);
        remoteButton.setClickable(true);
        syncLocalUI();
        resetRemoteUI();
        retriever.requestWechatSwitcher();
    }

    /**
     * Reads the state from the retriever singleton each time rather than caching it, so it
     * reflects the result of any toggle or server sync.
     */
    private void syncLocalUI(){
        boolean ennable = WechatSDKSwitcherRetriever.getInstance().isWechatSDKEnable();
        QRomLog.i(TAG , "syncLocalUI,mEnnable :" + ennable);
        if(ennable){
            localButton.setText(localEnabledText);
            localButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.green));
        }else{
            localButton.setText(localDisabledText);
            localButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * Without a real end the failure text is shown in red whatever enable says. With a real end,
     * enable picks the green "enabled" or the red "disabled" remote text.
     */
    private void syncRemoteUI(boolean isRealyEnd,boolean enable){
        QRomLog.i(TAG , "syncRemoteUI,isRealyEnd :" + isRealyEnd + ",enable :" + enable);
        if(!isRealyEnd){
            remoteButton.setText(connectFailedText);
            remoteButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.red));
        }else{
            if(isRealyEnd && enable){
                remoteButton.setText(remoteEnabledHint);
                remoteButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.green));
            }else if(isRealyEnd && !enable){
                remoteButton.setText(remoteDisabledHint);
                remoteButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Grey neutral text shown until a server result arrives.
     */
    private void resetRemoteUI(){
        remoteButton.setText(fetchLatestStatusText);
        remoteButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.grgray));
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // The local button toggles the switch through the retriever and the remote button
        // re-requests the server state. Results come back later through the listener callbacks,
        // not from these calls.
        if(localButton.getId() == id){
            QRomLog.i(TAG , "local btn , click..requestWechatSwitcher.");
            retriever.trigerSwitcher();
        }else if(remoteButton.getId() == id){
            QRomLog.i(TAG , "remote btn , click..requestWechatSwitcher.");
            retriever.requestWechatSwitcher();
        }
    }


    @Override
    public void onRetrieverTaskBegin() {
        QRomLog.i(TAG , "onRetrieverTaskBegin...");
        localButton.setText(syncingToWatchText);
        localButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.grgray));
        remoteButton.setText(connectingToServerText);
        remoteButton.setTextColor(GlobalObj.g_appContext.getResources().getColor(R.color.grgray));

        // 任务开始，两个按钮都置为不可用
        localButton.setClickable(false);
        remoteButton.setClickable(false);
    }

    /**
     * Wraps both flags in a TaskResult and posts them, so handleMessage applies the result.
     */
    @Override
    public void onRetrieverTaskEnd(boolean isRealyEnd, boolean enable) {
        Message msg = this.handler.obtainMessage(MSG_TASK_END , new TaskResult(isRealyEnd , enable));
        this.handler.sendMessage(msg);
    }

    /**
     * Removes the task listener and unregisters the switch listener, undoing what onResume
     * registered. Callbacks after this no longer reach the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        retriever.remoteTaskListener();
        retriever.unRegistWechatSwitcherListener(this);
    }

    /**
     * Both switch callbacks only post a message; the state itself is reread from the retriever in
     * handleMessage.
     */
    @Override
    public void onWechatSwitcherClosed() {
        QRomLog.i(TAG , "onWechatSwitcherClosed...");
        WechatSDKSwitcherSettingTestActivity.this.handler.sendEmptyMessage(MSG_SWITCHER_CLOSED);
    }

    @Override
    public void onWechatSwitcherOpended() {
        QRomLog.i(TAG , "onWechatSwitcherOpended...");
        WechatSDKSwitcherSettingTestActivity.this.handler.sendEmptyMessage(MSG_SWITCHER_OPENED);
    }

    /**
     * A task end refreshes the local label and sets the remote label from the carried result. A
     * switch change refreshes only the local label. Both cases re-enable the buttons. Returning
     * false leaves the message unconsumed for any further handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case MSG_TASK_END:
                TaskResult result = (TaskResult)msg.obj;
                syncLocalUI();
                syncRemoteUI(result.isRealyEnd , result.enable);
                localButton.setClickable(true);
                remoteButton.setClickable(true);
                break;
            case MSG_SWITCHER_CLOSED:
            case MSG_SWITCHER_OPENED:
                syncLocalUI();
                localButton.setClickable(true);
                remoteButton.setClickable(true);
                break;
        }
        return false;
    }

    /**
     * Holds the two flags of onRetrieverTaskEnd as the message object: e1 is whether the task
     * really ended and e2 is the enabled state.
     */
    class TaskResult{
        boolean isRealyEnd;
        boolean enable;

        TaskResult(boolean e1,boolean e2) {
            isRealyEnd = e1;
            enable  = e2;
        }
    }
}
