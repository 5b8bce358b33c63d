package com.tencent.tws.pipe.manager;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.pipe.manager.Rpc.RpcPack;

import qrom.component.log.QRomLog;

/**
 * Handles command 91, the reply to a call forwarded by ProxyBinder.
 */
public class RpcBackModule implements ICommandHandler{
    private static final String TAG=RpcBackModule.class.getSimpleName();
    @Override
    public boolean doCommand(TwsMsg msg, Device dev) {
        switch (msg.cmd()){
            case 91:
                RpcPack rpcPack = new RpcPack();
                rpcPack.readFrom(msg.getInputStream());
                // The pack is stored before the notify, so the woken thread finds it: under its
                // call id if a lock is registered for it, else in rpcPack, and nobody is woken.
                long callID =rpcPack.getCallId();
                QRomLog.d(TAG,"doCommand:"+callID);
                Object lock;
                synchronized (ProxyBinder.lockMap) {
                    lock = ProxyBinder.lockMap.get(Long.valueOf(callID));
                    if (lock != null) {
                        ProxyBinder.rpcPacks.put(callID, rpcPack);
                    } else {
                        ProxyBinder.rpcPack =rpcPack;
                    }
                }
                if(lock!=null){
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            break;
        }
        // Returns false for every command, including 91.
        return false;
    }
}
