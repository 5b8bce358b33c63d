/*
 * A singleton command handler that turns two kinds of response messages from a device into short
 * toasts. doCommand dispatches by command number. Each handler decodes its response from the
 * message's UTF-8 input stream and then chooses a toast from the request type and, for
 * send-message responses, the error code. Toasts are posted through mMainHandler, so the UI work
 * runs on the looper of the thread that created the singleton, whatever thread delivers the
 * command.
 */
package com.alvalin.devicemanager.common.test;

import android.os.Handler;
import android.widget.Toast;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.TestNotifyWatchSendMsgRsp;
import com.tencent.tws.proto.TestWacklockRsp;

public class TestPhoneSendMsgModule implements ICommandHandler{
    private final String TAG = "TestPhoneSendMsgModule";
    private Handler mMainHandler;
    /**
     * Private, so instances come only from getInstance. new Handler() binds to the looper of
     * whichever thread first calls getInstance, so that thread must have a looper.
     */
    private TestPhoneSendMsgModule()
    {
        mMainHandler = new Handler();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static TestPhoneSendMsgModule instance = null;
    private static Object lockObject = new Object();
    public static TestPhoneSendMsgModule getInstance()
    {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance)
        {
            synchronized (lockObject)
            {
                if (null == instance)
                {
                    instance = new TestPhoneSendMsgModule();
                }
            }
        }
        return instance;
    }
    @Override
    public boolean doCommand(TwsMsg msg, Device device) {

        // Command 9015 goes to the send-message handler and 9017 goes to handleWatchWacklockRsp.
        // Any other command is ignored.
        switch (msg.cmd()) {
            case 9015:
                handleWatchSendMsgRsp(msg);
                break;
            case 9017:
                handleWatchWacklockRsp(msg);
                break;

        default:
            break;
        }

        // Returns false for every command, including the two it handles.
        return false;
    }

    private void handleWatchWacklockRsp(TwsMsg msg) {
        TestWacklockRsp rsp = new TestWacklockRsp();
        rsp.readFrom(msg.getInputStreamUTF8());
        // Request type 0 shows the lock-held toast; any other value shows the lock-released toast.
        if(rsp.getReqType() == 0)
        {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GlobalObj.g_appContext,"手表持锁成功",Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GlobalObj.g_appContext,"手表释放锁成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void handleWatchSendMsgRsp(TwsMsg msg) {
        TestNotifyWatchSendMsgRsp testMsg = new TestNotifyWatchSendMsgRsp() ;
        testMsg.readFrom(msg.getInputStreamUTF8());
        // Request types 0 and 1 pick between the two sending modes, and type 2 means stop. For
        // types 0 and 1, an error code of 1 means the device is busy with another task. Example:
        // reqType=1, ret=0 shows the non-real-time start toast; reqType=1, ret=1 shows the busy
        // toast; any other reqType shows nothing.
        int reqType = testMsg.getReqType();
        testMsg.getRspMsgId();
            int ret = testMsg.getErrCode() ;
        if(reqType == 0)
        {
            if(ret == 1)
            {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GlobalObj.g_appContext,"手表正在执行另一个任务！先停止它，再启动",Toast.LENGTH_SHORT).show();
                    }
                });
            }else
            {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GlobalObj.g_appContext,"手表开始发送实时消息",Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }else if(reqType == 1)
        {
            if(ret == 1)
            {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GlobalObj.g_appContext,"手表正在执行另一个任务！先停止它，再启动",Toast.LENGTH_SHORT).show();
                    }
                });
            }else
            {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GlobalObj.g_appContext,"手表开始发送非实时消息",Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }else if(reqType == 2)
        {
            // The stop toast is shown without looking at the error code.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GlobalObj.g_appContext,"手表已停止发送消息！",Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
