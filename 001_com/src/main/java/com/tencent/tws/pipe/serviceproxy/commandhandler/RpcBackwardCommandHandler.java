/*
 * Decodes RPC messages from the connected device and routes them by command code to the shared
 * MessageDispatcher. Requests go to the local server, returns go to the waiting client, and
 * notifications go to event dispatch. Each payload is read as a JCE structure from the message's
 * UTF-8 input stream. The static sendRspToRemote sends a local server's result back over the same
 * link under the return code.
 */
package com.tencent.tws.pipe.serviceproxy.commandhandler;

import Rpc.Call;
import Rpc.NotifyInfo;
import Rpc.RomoteReturnInfo;

import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.pipe.serviceproxy.dispatcher.MessageDispatcher;

public class RpcBackwardCommandHandler implements ICommandHandler{
    private final static String TAG = "RpcBackwardCommandHandler";
    private static RpcBackwardCommandHandler g_instance = null;

    /**
     * Lazily creates the handler on the first call and returns that same object afterwards.
     */
    public static RpcBackwardCommandHandler getInstance() {
        if(g_instance == null)
            g_instance = new RpcBackwardCommandHandler();
        return g_instance;
    }

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        Log.d(TAG, "doCommand infor:" + "RpcBackwardCommandHandler:  " + twsMsg.cmd());
        switch (twsMsg.cmd()) {
            case IMsgCmdDefine.CMD_RPC_PIPE: {
                JceInputStream inputStream = twsMsg.getInputStreamUTF8();
                Call call = new Call();
                call.readFrom(inputStream);
                // Stamps the call with the transport message id, replacing any request id decoded
                // from the payload.
                call.setLReqId(twsMsg.msgId());
                Log.d(TAG, "call:" + call.toString());
                MessageDispatcher.getInstance().dispatchClientReqToLocalServer(call);
            }
    break;
            case IMsgCmdDefine.CMD_RPC_PIPE_RETURN: {
                JceInputStream inputStream = twsMsg.getInputStreamUTF8();
                RomoteReturnInfo romoteReturnInfo = new RomoteReturnInfo();
                romoteReturnInfo.readFrom(inputStream);
                Log.d(TAG, "remoteReturn infor:" + romoteReturnInfo.toString());
                MessageDispatcher.getInstance().dispatchRemoteServerRspToClient(romoteReturnInfo);
            }
    break;
            case IMsgCmdDefine.CMD_RPC_NOTIFY: {
                JceInputStream inputStream = twsMsg.getInputStreamUTF8();
                NotifyInfo notifyInfo = new NotifyInfo();
                notifyInfo.readFrom(inputStream);
                Log.d(TAG,"notifyInfo:" + notifyInfo.toString());
                MessageDispatcher.getInstance().dispatchNotifyInfo(notifyInfo);
            }
    break;
        }
        // Returns false for every command, whether or not one of the cases handled it.
        return false;
    }

    /**
     * Returns -1 without sending when no device is connected; otherwise returns whatever sendCmd
     * returns for the CMD_RPC_PIPE_RETURN message.
     */
    public static  long sendRspToRemote(RomoteReturnInfo returnInfo,MsgSender.MsgSendCallBack callBack) {
        if (DevMgr.getInstance().connectedDev() == null) {
            return -1;
        }
        return MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), IMsgCmdDefine.CMD_RPC_PIPE_RETURN,returnInfo,callBack);
    }



}
