/*
 * Handles a command from a connected device. For command 10055 it decodes a SettingsReturnValue
 * from the message's UTF-8 JCE stream and forwards it as message 309 through the BDeviceManager
 * handler callback; any other command is ignored.
 */
package com.alvalin.devicemanager.common.settings.sync;

import android.os.Message;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import norvaria.SettingsReturnValue;

import qrom.component.log.QRomLog;

public class SettingsReturnHandler implements ICommandHandler {
    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        // The Message is built before the switch, so it is created for ignored commands as well,
        // but it is only sent for 10055.
        Message msgSend = new Message();
        switch (msg.cmd()) {
            // band settings result
            case 10055:
                JceInputStream jceInputStream = msg.getInputStreamUTF8();
                SettingsReturnValue settingsReturnValue = new SettingsReturnValue();
                // readFrom fills the empty SettingsReturnValue from the stream; the filled object
                // becomes msgSend.obj.
                settingsReturnValue.readFrom(jceInputStream);
                QRomLog.d("BandTimeHandler", "settingsReturnValue=" + settingsReturnValue.ret + ",setting type:" + settingsReturnValue.getSettingType());
                msgSend.what = 309;
                msgSend.obj = settingsReturnValue;
                BDeviceManager.getInstance().getHandlerCallback().sendMessage(msgSend);
                break;
            default:
                break;
        }
        // Returns false for every command, including the one it handles.
        return false;
    }
}
