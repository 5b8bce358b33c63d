package com.tencent.tws.pipe.serviceproxy.dispatcher;

import Rpc.Call;
import Rpc.CallReturn;
import Rpc.ErrorMsg;
import Rpc.NotifyInfo;
import Rpc.RemoteInfo;
import Rpc.RomoteReturnInfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.pipe.sdk.util.ParamUtil;
import com.tencent.tws.pipe.serviceproxy.bean.RequstParam;
import com.tencent.tws.pipe.serviceproxy.commandhandler.IMsgCmdDefine;
import com.tencent.tws.pipe.serviceproxy.commandhandler.RpcForwardCommandHandler;
import com.tencent.tws.pipe.serviceproxy.serviceconnection.LocalServiceConnection;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Routes RPC calls across the pipe. A local client's call (through ProxyBnBinder) is sent to the
 * peer as command 9099 and its thread waits for the 9098 answer or the call's time-out. A call
 * from the peer is run on the local service named by package and action (bound on demand) and
 * answered with 9098. Error types: -3 time-out, -4 target not found, -5 no Bluetooth link.
 */
public class MessageDispatcher implements IDispatcher {
    private static final String TAG = "MessageDispatcher";
    private static final String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
    private static final long DEFAULT_TIME_OUT = 10 * 1000;

    private static MessageDispatcher g_instance = null;

    private Context mContext;
    private final ConcurrentHashMap<Long, RequstParam> mWaitingRequests = new ConcurrentHashMap<Long, RequstParam>();
    private final HashMap<String, LocalServiceConnection> mConnections = new HashMap<String, LocalServiceConnection>();
    private final BlockingQueue<Call> mLocalCallQueue = new LinkedBlockingQueue<Call>();
    private Thread mLocalCallThread;

    public static synchronized MessageDispatcher getInstance() {
        if (g_instance == null) {
            g_instance = new MessageDispatcher();
        }
        return g_instance;
    }

    private MessageDispatcher() {
    }

    /** Starts the worker that runs the peer's calls on local services; repeated calls do nothing. */
    public synchronized void init(Context context) {
        mContext = context;
        if (mLocalCallThread != null) {
            return;
        }
        mLocalCallThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        runLocalCall(mLocalCallQueue.take());
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, TAG);
        mLocalCallThread.start();
    }

    @Override
    public Bundle dispatchClientReqToRemoteServer(Bundle bundle) {
        RemoteInfo remoteInfo = ParamUtil.getRemoteInfo(bundle);
        long timeOut = remoteInfo.sMethodinfo != null && remoteInfo.sMethodinfo.lTimeOut > 0
                ? remoteInfo.sMethodinfo.lTimeOut : DEFAULT_TIME_OUT;
        RequstParam param = new RequstParam(remoteInfo, timeOut, -1, null);
        param.lock = new Object();
        param.sendTimeStamp = System.currentTimeMillis();
        synchronized (param.lock) {
            long msgId = RpcForwardCommandHandler.sendRequstToRemote(new Call(0, remoteInfo), null);
            if (msgId < 0) {
                return ParamUtil.wrapperResult(errorReturn(-5, "device not connected"));
            }
            param.msgId = msgId;
            mWaitingRequests.put(msgId, param);
            // wait until the answer sets ret, or the time-out passes
            while (param.ret == null && !param.isTimeOut()) {
                try {
                    param.lock.wait(Math.max(1, param.sendTimeStamp + timeOut - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    break;
                }
            }
            mWaitingRequests.remove(msgId);
        }
        return ParamUtil.wrapperResult(param.ret != null ? param.ret : errorReturn(-3, "time out"));
    }

    @Override
    public void dispatchRemoteServerRspToClient(RomoteReturnInfo romoteReturnInfo) {
        RequstParam param = mWaitingRequests.get(romoteReturnInfo.lReqId);
        if (param == null) {
            Log.d(TAG, "dispatchRemoteServerRspToClient, no request waits for " + romoteReturnInfo.lReqId);
            return;
        }
        synchronized (param.lock) {
            param.ret = romoteReturnInfo.sReturn;
            param.lock.notifyAll();
        }
    }

    @Override
    public void dispatchLocalServerRspToRemoteClient(RomoteReturnInfo romoteReturnInfo) {
        if (DevMgr.getInstance().connectedDev() == null) {
            Log.d(TAG, "dispatchLocalServerRspToRemoteClient, no device connected");
            return;
        }
        MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), IMsgCmdDefine.CMD_RPC_PIPE_RETURN, romoteReturnInfo, null);
    }

    @Override
    public void dispatchClientReqToLocalServer(Call call) {
        RemoteInfo remoteInfo = call.vRemoteInfo;
        String key = remoteInfo.sPackage + "||" + remoteInfo.sAction;
        synchronized (mConnections) {
            LocalServiceConnection connection = mConnections.get(key);
            if (connection != null && connection.getmRemote() != null) {
                mLocalCallQueue.add(call);
                return;
            }
            if (connection == null) {
                connection = new LocalServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        setmRemote(null);
                    }
                };
                connection.setmServiceDescriptor(key);
                connection.setmGlobalDispatcherQueue(mLocalCallQueue);
                Intent intent = new Intent(remoteInfo.sAction);
                intent.setPackage(remoteInfo.sPackage);
                if (mContext == null || !mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    Log.e(TAG, "dispatchClientReqToLocalServer, cant bind " + key);
                    answer(call, errorReturn(-4, "service not found: " + key));
                    return;
                }
                mConnections.put(key, connection);
            }
            // runs once the service is bound
            connection.addPenddingRequst(call);
        }
    }

    @Override
    public void sendNotifyInfoToRemote(NotifyInfo notifyInfo) {
        RpcForwardCommandHandler.sendNotifyToRemote(notifyInfo, null);
    }

    /** A notification is a call on the local service that is not answered. */
    @Override
    public void dispatchNotifyInfo(NotifyInfo notifyInfo) {
        dispatchClientReqToLocalServer(new Call(-1, new RemoteInfo(notifyInfo.sPacakge, notifyInfo.sAction, notifyInfo.sMethodinfo)));
    }

    private void runLocalCall(Call call) {
        RemoteInfo remoteInfo = call.vRemoteInfo;
        LocalServiceConnection connection;
        synchronized (mConnections) {
            connection = mConnections.get(remoteInfo.sPackage + "||" + remoteInfo.sAction);
        }
        IBinder binder = connection != null ? connection.getmRemote() : null;
        CallReturn ret;
        if (binder == null) {
            ret = errorReturn(-4, "service not connected");
        } else {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                ParamUtil.wrapperParams(remoteInfo).writeToParcel(data, 0);
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                ret = ParamUtil.getResult(Bundle.CREATOR.createFromParcel(reply));
            } catch (RemoteException e) {
                ret = errorReturn(-1, "remote exception: " + e.getMessage());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        answer(call, ret);
    }

    private void answer(Call call, CallReturn ret) {
        if (call.lReqId >= 0) {
            dispatchLocalServerRspToRemoteClient(new RomoteReturnInfo(call.lReqId, ret));
        }
    }

    private static CallReturn errorReturn(int type, String msg) {
        return new CallReturn(1, 0, null, new ErrorMsg(type, msg));
    }
}
