/*
 * Routes file-operation traffic through one shared instance. Outgoing calls from sendReq go to the
 * request manager. In doCommand, a 9003 request is queued on the file operator, which carries it
 * out on this side. A 9004 response goes to the request manager, which matches it to a pending
 * call.
 */
package com.tencent.tws.file.operate;

import com.tencent.tws.file.operate.FileOperationLogicStub.FileOperateCall;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

/**
 * 文件操作命令处理类:  <br/> 
 *  <br/> 
 *	此类是Layer 层, 对上是接口[sendReq()], 对下是实现.
 *	
 */
public class FileOperateCommandHandler implements ICommandHandler {

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * lock in getInstance.
     */
    private static volatile FileOperateCommandHandler INSTANCE = null;

    private static Object sInstancelockObject = new Object();

    private FileOperateReqManager mReqManager = new FileOperateReqManager();

    private FileOperator mFileOperator = new FileOperator();

    public static FileOperateCommandHandler getInstance() {
        // 两次判空,提高效率
        if (INSTANCE == null) {
            synchronized (sInstancelockObject) {
                if (INSTANCE == null) {
                    INSTANCE = new FileOperateCommandHandler();
                }
            }
        }

        return INSTANCE;
    }

    private FileOperateCommandHandler() {

    }

    public void sendReq(FileOperateCall call) {
        mReqManager.send(call);
    }

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device dev) {
        switch (twsMsg.cmd()) {
            // file operation request
            case 9003: {
                mFileOperator.enqueue(twsMsg);
                break;
            }

            // file operation response
            case 9004: {
                mReqManager.onReceive(twsMsg);
                break;
            }

            default:
                break;
        }

        // Returns false in every case, including the two commands handled above.
        return false;
    }
}
