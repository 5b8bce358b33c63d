/*
 * Turns device answers into in-package broadcasts: command 29 is decoded into a SyncTimeResult and
 * command 31 into a SyncLanguageResult. Each is sent under SyncLogic.KEY_RESULT with SyncLogic's
 * matching action, so its receiver can check it against the stored request id. doCommand returns
 * true for every command, unknown ones included.
 */
package com.tencent.tws.phoneside.controller;

import android.content.Intent;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SyncLanguageResult;
import com.tencent.tws.proto.SyncTimeResult;

public class SyncResultHandler implements ICommandHandler {
    private final String TAG = this.getClass().getSimpleName();
    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        int cmd = msg.cmd();
        switch (cmd) {
        case 29:
            handleSyncTimeResult(msg);
            break;
        case 31:
        	handleSyncLanguageResult(msg);
            break;
        default:
            break;
        }
        return true;
    }

    private void handleSyncTimeResult(TwsMsg msg) {
        SyncTimeResult syncTimeResult = new SyncTimeResult();
        syncTimeResult.readFrom(msg.getInputStreamUTF8());
        Intent intent = new Intent();
        intent.setAction(SyncLogic.ACTION_SYNC_TIME_RESULT);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(GlobalObj.g_appContext.getPackageName());
        // Read back in SyncLogic with getSerializableExtra under the same key.
        intent.putExtra(SyncLogic.KEY_RESULT, syncTimeResult);
        GlobalObj.g_appContext.sendBroadcast(intent);
    }
    
    private void handleSyncLanguageResult(TwsMsg msg){
    	SyncLanguageResult syncLanageResult = new SyncLanguageResult();
    	syncLanageResult.readFrom(msg.getInputStreamUTF8());
        Intent intent = new Intent();
        intent.setAction(SyncLogic.ACTION_SYNC_LANGUAGE_RESULT);
        intent.setPackage(GlobalObj.g_appContext.getPackageName());
        // Same path as the time result, but with the language action.
        intent.putExtra(SyncLogic.KEY_RESULT, syncLanageResult);
        GlobalObj.g_appContext.sendBroadcast(intent);
    }
    
    
}
