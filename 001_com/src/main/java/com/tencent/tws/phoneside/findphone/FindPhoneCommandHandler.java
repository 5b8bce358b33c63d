/*
 * Handles find-phone commands from the framework's message pipeline. Only command 9104 is acted
 * on: its content is decoded as a JCE InternalData, and the findPhoneData bytes are queued on
 * FindPhoneWorkThread, so volume and alarm work runs on that thread rather than the caller's.
 * Every path returns false.
 */
package com.tencent.tws.phoneside.findphone;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.InternalData;

import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

public class FindPhoneCommandHandler implements ICommandHandler {
	public static final String TAG = "FindPhoneCommandHandler";
	private static final Set<String> sWhiteList = new HashSet<String>();
    private final int DEAL_FINDPHONE_MSG = 0;
    
	static {
        sWhiteList.add("com.tencent.tws.findphone");
		QRomLog.d(TAG, "FindPhoneCommandHandler class init");
    }
	
	private static FindPhoneCommandHandler instance = null;

    /**
     * Lazy singleton guarded by the class lock; the private constructor means every caller shares
     * this one handler.
     */
    public synchronized static FindPhoneCommandHandler getInstance() {
        if (instance == null) {
            instance = new FindPhoneCommandHandler();
        }
		QRomLog.d(TAG, "FindPhoneCommandHandler getInstance");
        return instance;
    }

	private FindPhoneCommandHandler() {
		QRomLog.d(TAG, "FindPhoneCommandHandler constructor");
	}
	
	@Override
	public boolean doCommand(TwsMsg msg, Device device) {
		QRomLog.d(TAG, "piper have leak");
		switch (msg.cmd()) {
            case 9104:
                // Reading begins at startPosOfContent, so the message header bytes before the
                // content are skipped and not parsed as InternalData fields.
                JceInputStream jis = new JceInputStream(msg.msgByte(), msg.startPosOfContent());
                InternalData internalData = new InternalData();
                internalData.readFrom(jis);
				QRomLog.d(TAG, "enter doCommand why not enter this process "+internalData.strPkg);
				
                // Only the raw findPhoneData array is forwarded; its length and header bytes are
                // checked on the work thread, not here.
                FindPhoneWorkThread.addMessage(internalData.findPhoneData);
				QRomLog.d(TAG, "contains package");
                return false;
            default:
                return false;
        }
	}
}
