/*
 * Routes an unsupported command, with its parameter and device, to whatever handler HandlerBase
 * returns for this handler name.
 */
package com.tencent.tws.framework.common;

import qrom.component.log.QRomLog;

public class UnSupportCmdHandler extends HandlerBase {
    private static String TAG = "UnSupportCmdHandler";

    public UnSupportCmdHandler(String handlerName) {
        super(TAG, handlerName);
    }


    public boolean onCmdUnSupport(int cmd, long param, Device device) {
        IUnSupportCommandHandler handler = (IUnSupportCommandHandler) getHandler();
        // With no handler, the command is logged and reported as unhandled with false.
        if (handler == null) {
            QRomLog.e(TAG, "onCmdUnSupport, cant not get handler, cmd is " + cmd);
            return false;
        }
        return handler.onCmdUnSupport(cmd, param, device);

    }




}
