/*
 * Answers the watch's pay-code requests on the phone. doCommand decodes command 9050 into a
 * PayCodeMsg, and handleReqData checks the installed QQ version. It then replies with an error
 * code or with the messages returned by QQMsgManager; onPayCodeRcv pushes the same kind of query
 * result without a request. Replies go into a static queue and are drained as MSG_HANDLE_SEND_DATA
 * messages to a PayBusinessHandler on one background HandlerThread. sendMsgToWatch sends with
 * command 9051 and records each message in a static map under its send request id. A send result
 * is posted back as MSG_HANDLE_SEND_RESULT so that handleSendResult can retry while iRetry is
 * above zero.
 */
package com.tencent.tws.phoneside.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.LongSparseArray;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.proto.PayCodeMsg;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import qrom.component.log.QRomLog;

public class PayCommandHandlerPS implements ICommandHandler {

	static final String TAG = PayCommandHandlerPS.class.getSimpleName();
	/**
	 * The two message kinds PayBusinessHandler receives: data to send, and the outcome of a send.
	 */
	private static final int MSG_HANDLE_SEND_DATA = 1;
	private static final int MSG_HANDLE_SEND_RESULT = 2;
	
	private static final String MSG_BUNDLE_L_SENDREQID = "lSendReqId";
	private static final String MSG_BUNDLE_B_SUC = "bSuc";
	
	/**
	 * Lowest QQ version isVersionSupport accepts.
	 */
	private final static String THE_MININUM_VERSION = "6.5.5";

	/**
	 * 业务处理Handler，挂在静态HandlerThread上，由于此类是单例对象，所以线程也不会浪费
	 */
	private static Handler mBussinessSyncHandler = null;
	
	private static PayCommandHandlerPS g_instance = null;

	private static Object g_instance_lock = new Object();

	/**
	 * 获取该类的实例，采用单例
	 */
	public static PayCommandHandlerPS getInstance() {
		// Double-checked locking: the lock is taken only while no instance exists yet.
		if (null == g_instance) {
			synchronized (g_instance_lock) {
				if (null == g_instance) {
					g_instance = new PayCommandHandlerPS();
				}
			}
		}
		return g_instance;
	}
	

	/**
	 * The constructor is public, but the handler is built only on the first construction. Later
	 * instances share that static handler, which stays bound to whichever instance was created
	 * first.
	 */
	public PayCommandHandlerPS() {

		// 静态就创建了，免得浪费
		if (mBussinessSyncHandler == null) {
			HandlerThread handlerThread = new HandlerThread("PayCommandHandlerPS");
			handlerThread.start();
			mBussinessSyncHandler = new PayBusinessHandler(this, handlerThread.getLooper());
		}
	}
	
	/**
	 * Replies waiting to be posted; every access synchronizes on this queue.
	 */
	private static final Queue<PayCodeMsg> mPayMsgRspQueue = new LinkedList<PayCodeMsg>();
	/**
	 * Messages sent but not yet confirmed, keyed by the id sendCmd returns; every access
	 * synchronizes on this map.
	 */
	private static final LongSparseArray<PayCodeMsg> mPayMsgRspMap = new LongSparseArray<PayCodeMsg>();

	private final MsgSender.MsgSendCallBack mMsgSendCallBack = new PaySendCallback(this);
	
	private static String getMobileQQVersion(Context context) {
		
        String ret = null;
        
        PackageManager pm = context.getPackageManager();
        
        PackageInfo pi = null;
        
		try {
			// A missing QQ package raises NameNotFoundException, which is caught here, so the
			// method returns null.
			pi = pm.getPackageInfo("com.tencent.mobileqq", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        if (pi != null) {
        	ret = pi.versionName; 
        }
		
		return ret;
	}
	
	private final static boolean isVersionSupport(String version) {
		
		if (version == null || version.length() == 0) {
			
			return false;
		}
		
		String target = THE_MININUM_VERSION;

		String[] thetarr = target.split("\\.");
		String[] tstrarr = version.split("\\.");
		
		int len = (tstrarr.length <= thetarr.length) ? tstrarr.length : thetarr.length;
		for (int i = 0; i < len; ++i) {
			if (Integer.parseInt(tstrarr[i]) > Integer.parseInt(thetarr[i])) {
				
				return true;
			} else if (Integer.parseInt(tstrarr[i]) < Integer.parseInt(thetarr[i])) {
				
				return false;
			}
		}
		
		// When every shared part is equal, the version passes only if it has at least as many
		// parts as the minimum.
		if (tstrarr.length >= thetarr.length) {
			
			return true;
		} 

		return false;
	}
	

	@Override
	public boolean doCommand(TwsMsg twsMsg, Device from) {
		boolean bRet = false;

		try {
			QRomLog.d(TAG, "doCommand|cmd=" + twsMsg.cmd());

			switch (twsMsg.cmd()) {
			// Only request 9050 is handled; other commands are ignored.
			case 9050: {
				PayCodeMsg reqmsg = new PayCodeMsg();
				reqmsg.readFrom(twsMsg.getInputStreamUTF8());

				handleReqData(reqmsg);
			}
				break;
			default:
				break;
			}

		} catch (Exception e) {

			QRomLog.e(TAG, "doCommand|exp:" + e.getMessage());
			e.printStackTrace();
		}

		return bRet;
	}
	
	private final static boolean queueRspMsg(PayCodeMsg msg) {
		
		QRomLog.d(TAG, "queueRspMsg");
		
		if (msg == null) {
			
			return false;
		}
		
		synchronized(mPayMsgRspQueue) {
			
			int curSize = mPayMsgRspQueue.size();
			// Above 200 entries the whole queue is dropped before adding. With 201 waiting, for
			// example, the queue is cleared and holds only the new message.
			if (curSize > 200) {
				QRomLog.e(TAG, "Error, Pay rsp queue is full, auto clear it or may oom!");
				mPayMsgRspQueue.clear();
			} else if (curSize > 50) {
				QRomLog.i(TAG, "Pay rsp queue size:" + curSize);
			}
			mPayMsgRspQueue.add(msg);		
		}
		
		return true;
	}
	
	private final static boolean queueRspMsgs(List<PayCodeMsg> msgs) {
		
		QRomLog.d(TAG, "queueRspMsgs");
		
		if (msgs != null && msgs.size() > 0) {
			
			for (PayCodeMsg payCodeMsg : msgs) {
				// Null entries are rejected one by one inside queueRspMsg.
				queueRspMsg(payCodeMsg);
			}
		} else {
			
			return false;
		}
		
		return true;
	}
	
	private final boolean handleRspMsg(PayCodeMsg msg) {
		
		QRomLog.d(TAG, "handleRspMsg");
		
		queueRspMsg(msg);
		
		// Drains the whole queue, so replies that an earlier failed drain left behind also go out.
		return handleMsgsToWatch();
	}
	
	private final boolean handleRspMsgs(List<PayCodeMsg> msgs) {
		
		QRomLog.d(TAG, "handleRspMsgs");
		
		queueRspMsgs(msgs);
		
		return handleMsgsToWatch();
	}
	
	final void handleSendResultWrapper(boolean bIsSuc, long lSendReqId) {
		
		// Wraps the result in a Bundle so the result handling runs on the handler thread rather
		// than the caller's thread.
		Message msg = new Message();
		msg.what = MSG_HANDLE_SEND_RESULT;
		Bundle bs = new Bundle();
		bs.putBoolean(MSG_BUNDLE_B_SUC, bIsSuc);
		bs.putLong(MSG_BUNDLE_L_SENDREQID, lSendReqId);
		msg.setData(bs);
		
		mBussinessSyncHandler.sendMessage(msg);
	}
	
	final void handleSendResult(boolean bIsSuc, long lSendReqId) {
		
		PayCodeMsg originMsg = null;
		
		synchronized(mPayMsgRspMap) {
			
			originMsg = mPayMsgRspMap.get(lSendReqId);
			// An id that is not in the map is ignored, for example one that was already handled or
			// one lost when the map was cleared at its 200 cap.
			if (originMsg == null) {
				return;
			}
			mPayMsgRspMap.remove(lSendReqId);
		}
		
		if (!bIsSuc) {
			// Each failure uses up one retry and reposts the same message. With iRetry at 2, two
			// resends happen, and the third failure is logged and the message dropped.
			if (originMsg.iRetry > 0) {
				
				QRomLog.d(TAG, "Retry:" + originMsg.iRetry);
				originMsg.iRetry--;
				sendMsgToWatchWrapper(originMsg);
			} else {
				QRomLog.e(TAG, "!Send failed for Retry:" + originMsg.iRetry);
			}
			
		} else {
			
			int curSize = 0;
			synchronized(mPayMsgRspMap) {
				curSize = mPayMsgRspMap.size();
			}
			QRomLog.d(TAG, ("Send succeed, and remain:" + curSize));
		}
	}
	
	private final static boolean sendMsgToWatchWrapper(PayCodeMsg msg) {
		
		Message qMsg = new Message();
		qMsg.what = MSG_HANDLE_SEND_DATA;
		qMsg.obj = msg;
		
		// Handler.sendMessage returns false when the message cannot be queued, for example while
		// the looper is exiting.
		return mBussinessSyncHandler.sendMessage(qMsg);
	}

	final boolean sendMsgToWatch(PayCodeMsg msg) {
		
		boolean bRet = false;
		
		QRomLog.d(TAG, "sendMsgToWatch");

		if (msg == null) {
			return bRet;
		}
		
		// With no connected device the message is neither sent nor recorded, so it is never
		// retried.
		Device dev = DevMgr.getInstance().lastConnectedDev();
		if (dev != null) {
			long lSendReqId = MsgSender.getInstance().sendCmd(dev, 9051, msg, mMsgSendCallBack);
			synchronized (mPayMsgRspMap) {
				
				int curSize = mPayMsgRspMap.size();
				// The same 200 cap clears every pending entry, so results for those ids are later
				// ignored.
				if (curSize > 200) {
					QRomLog.e(TAG, "Error, Pay rsp map is full, auto clear it or may oom!");
					mPayMsgRspMap.clear();
				} else if (curSize > 50) {
					QRomLog.i(TAG, "Pay rsp map size:" + curSize);
				}
				mPayMsgRspMap.put(lSendReqId, msg);
				bRet = true;
			}
		} else {
			return bRet;
		}
		
		return bRet;
	}
	
	private final boolean handleMsgsToWatch() {
		
		QRomLog.d(TAG, "handleMsgsToWatch");
		
		synchronized(mPayMsgRspQueue) {
			
			while (!mPayMsgRspQueue.isEmpty()) {
				
				// The message is removed only after it is posted, so one that fails to post stays
				// at the head for the next drain. The lock is held for the whole loop.
				if (sendMsgToWatchWrapper(mPayMsgRspQueue.peek())) {
					
					mPayMsgRspQueue.poll();
				} else {
					
					return false;
				}
			} 
		}
		
		return true;
	}
	
	private boolean handleReqData(PayCodeMsg msg) {
		
		boolean bRet = false;
		
		QRomLog.d(TAG, "handleReqData");
		
		// 检测QQ版本
		String targetPkg = getMobileQQVersion(GlobalObj.g_appContext);
		// Code 5 when the QQ version cannot be read, and code 6 when it is below the minimum; both
		// are sent back in the request message itself.
		if (targetPkg == null) {
			
			msg.iCode = 5;
			handleRspMsg(msg);
		} else if (!isVersionSupport(targetPkg)) {
			
			msg.iCode = 6;
			handleRspMsg(msg);
		} else {

			// A null query result sends nothing, yet the request still counts as handled.
			List<PayCodeMsg> rspMsgs = QQMsgManager.getInstance(GlobalObj.g_appContext).queryPayCodeMsg(msg);
			if (rspMsgs != null) {
				handleRspMsgs(rspMsgs);
			}
			bRet = true;
		}
		
		return bRet;
	}

	public final void onPayCodeRcv() {
		
		QRomLog.d(TAG, "onPayCodeRcv");
		
		// Queries with null instead of a request message.
		List<PayCodeMsg> pcms = QQMsgManager.getInstance(GlobalObj.g_appContext).queryPayCodeMsg(null);
		if (pcms != null) {
			handleRspMsgs(pcms);
		} 
	}
}
