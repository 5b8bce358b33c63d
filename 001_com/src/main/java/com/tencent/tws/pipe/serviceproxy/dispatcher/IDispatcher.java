/*
 * Declares how RPC traffic is routed between local clients, local servers and the remote device,
 * with one method for each direction of requests, responses and notifications.
 */
package com.tencent.tws.pipe.serviceproxy.dispatcher;

import Rpc.Call;
import Rpc.NotifyInfo;
import Rpc.RomoteReturnInfo;

import android.os.Bundle;

/**
 * Only dispatchClientReqToRemoteServer returns a value: the Bundle that ProxyBnBinder writes back
 * to its Binder caller.
 */
public interface IDispatcher {
    /** 分发远端服务器返回的消息到服务调用者接口*/
    void dispatchRemoteServerRspToClient(RomoteReturnInfo romoteReturnInfo);
    /** 分发本端服务器返回的消息到客户端*/
    void dispatchLocalServerRspToRemoteClient(RomoteReturnInfo romoteReturnInfo);
    /** 分发client过来的req到远程server*/
    Bundle dispatchClientReqToRemoteServer(Bundle bundle);
    /** 分发client过来的req到local server*/
    void dispatchClientReqToLocalServer(Call call);
    /** 发送通知消息到远端*/
    void sendNotifyInfoToRemote(NotifyInfo notifyInfo);

    /** 收到远端的通知消息,需要分发事件*/
    void dispatchNotifyInfo(NotifyInfo notifyInfo);


}
