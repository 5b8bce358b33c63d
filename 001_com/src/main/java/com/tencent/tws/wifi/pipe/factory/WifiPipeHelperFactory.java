/*
 * Returns the master or slave pipe helper singleton, chosen by GlobalObj.CODE_SIDE.
 */
package com.tencent.tws.wifi.pipe.factory;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.wifi.pipe.WifiPipeMasterHelper;
import com.tencent.tws.wifi.pipe.WifiPipeSlaveHelper;

public class WifiPipeHelperFactory {
    public static IWifiPipeHelperInterface getInstance(){
        if (GlobalObj.CODE_SIDE.equals("master")){
            return WifiPipeMasterHelper.getInstance();
        } else if (GlobalObj.CODE_SIDE.equals("slave")) {
            return WifiPipeSlaveHelper.getInstance();
        }
        // Any other side value, including a different letter case, gives null, so callers must
        // check the result.
        return null;
    }
}
