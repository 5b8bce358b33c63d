/*
 * Chooses an IPasswordHandle from an operation id and the current device model. Ids 10, 11 and 12
 * map to Set, Close and Modify handler classes. The model-specific classes are used when the model
 * passes the isLanjing or isBohai check, and the plain handlers are used otherwise.
 */
package com.alvalin.devicemanager.bohai.password.lock;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

public class PasswordHandlerFactory
{
    public static IPasswordHandle createHandler(int operateId, LockView view)
    {
        IPasswordHandle handler = null;
        
        // The model is read on every call, so the branch always follows the device model reported
        // at that moment.
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if (DeviceModelHelper.isLanjing(deviceModel))
        {
            // Any operateId other than 10, 11 or 12 leaves handler null in every branch, so the
            // caller receives null.
            switch (operateId)
            {
                case 10:
                    handler = new com.alvalin.devicemanager.lanjing.devicepassword.handler.PasswordSetHandler(view);
                    break;
                case 11:
                    handler = new com.alvalin.devicemanager.lanjing.devicepassword.handler.PasswordCloseHandler(view);
                    break;
                case 12:
                    handler = new com.alvalin.devicemanager.lanjing.devicepassword.handler.PasswordModifyHandler(view);
                    break;
            }
        }
        else if (DeviceModelHelper.isBohai(deviceModel))
        {
            switch (operateId)
            {
                case 10:
                    handler = new BohaiPasswordSetHandler(view);
                    break;
                case 11:
                    handler = new BohaiPasswordCloseHandler(view);
                    break;
                case 12:
                    handler = new BohaiPasswordModifyHandler(view);
                    break;
            }
        }
        else
        {
            switch (operateId)
            {
                case 10:
                    handler = new PasswordSetHandler(view);
                    break;
                case 11:
                    handler = new CloseHandler(view);
                    break;
                case 12:
                    handler = new ModifyHandler(view);
                    break;
            }
        }
        
        return handler;
    }

}
