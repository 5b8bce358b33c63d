/*
 * Routes incoming command messages to the handler registered for their command ID.
 * prepareToRecvMsg must run first. It creates a 3-thread pool, merges the command-to-handler
 * table, stores the unsupported-command handlers, and registers a Handler on the caller's
 * HandlerThread as the pipe's observer. handleMessage and dispatchLocalMsg feed onRecvMsg, which
 * parses raw bytes when needed and queues the message on the pool. There dispatchMsg sends cmd 0
 * to the unsupported-command handlers and every other cmd to its CommandHandler. An unknown cmd
 * makes the dispatcher reply to the sender with cmd 0. release unregisters the observer and tears
 * the state down.
 */
package com.tencent.tws.framework.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.proto.CmdCanNotHandleInfo;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

public class MsgDispatcher implements Handler.Callback {
	/**
	 * Keyed by command ID. Registering the same key again replaces the earlier handler.
	 */
	private SparseArray<CommandHandler> m_oSparseArrayOfMsgReceiver = null;
	private SparseArray<UnSupportCmdHandler> m_oSparseArrayOfUnSupportCmdHandler;
	private Handler m_oHandlerOfDispatchMsg;

	public static synchronized MsgDispatcher getInstance() {
		if (g_instance == null)
			g_instance = new MsgDispatcher();
		return g_instance;
	}

	private MsgDispatcher() {
	}

	private final String TAG = "MsgDispatcher";
	private ExecutorService m_oDispatchThreadPool;
	private final int DISAPTCH_THREAD_CNT = 3;
	private boolean mIsInit = false;

	public boolean prepareToRecvMsg(SparseArray<CommandHandler> _arrayRecv,
			SparseArray<UnSupportCmdHandler> unSupportCmdHandlers,
			HandlerThread oHandlerThread) {
		QRomLog.d(TAG, "MsgDispatcher prepareToRecvMsg mIsInit = " + mIsInit);
		// A second call while initialized changes nothing. The method returns false on this path
		// and on success alike, so the result cannot tell the two apart.
		if (mIsInit) {
			return false;
		}
		m_oDispatchThreadPool = Executors
				.newFixedThreadPool(DISAPTCH_THREAD_CNT);

		// On first use the caller's SparseArray is adopted as is, not copied, so later
		// registrations write into that same object. If appendPluginRecvMsg already created the
		// table, the new entries are merged into it instead.
		if (null == m_oSparseArrayOfMsgReceiver) {
			m_oSparseArrayOfMsgReceiver = _arrayRecv;
		} else {
			for (int i = 0; i < _arrayRecv.size(); i++) {
				int key = _arrayRecv.keyAt(i);
				// get the CommandHandler
				if (m_oSparseArrayOfMsgReceiver.get(key) != null) {
					QRomLog.d("MsgDispatcher@== call prepareToRecvMsg: ",
							"cmd :" + key + " already existed，Will be covered by the new");
				}
				QRomLog.d(TAG, "cmd = " + key + ", value = " + String.valueOf(_arrayRecv.get(key)));
				m_oSparseArrayOfMsgReceiver.put(key, _arrayRecv.get(key));
			}
		}
		m_oSparseArrayOfUnSupportCmdHandler = unSupportCmdHandlers;
		// handleMessage runs on this HandlerThread's looper, so the thread has to be started
		// before this call.
		m_oHandlerOfDispatchMsg = new Handler(oHandlerThread.getLooper(), this);
		PipeHelperFactory.getInstance().registerMsgCommandObserver(
				m_oHandlerOfDispatchMsg);
		mIsInit = true;
		return false;
	}

	public void release() {
		QRomLog.d(TAG, "MsgDispatcher release mIsInit = " + mIsInit);
		// Calling release before prepareToRecvMsg does nothing.
		if (!mIsInit) {
			return;
		}
		PipeHelperFactory.getInstance().unRegisterMsgCommandObserver(
				m_oHandlerOfDispatchMsg);
		m_oHandlerOfDispatchMsg = null;
		if (null != m_oSparseArrayOfMsgReceiver) {
			m_oSparseArrayOfMsgReceiver.clear();
			m_oSparseArrayOfMsgReceiver = null;
		}

		// shutdown lets tasks already queued finish but accepts no new ones.
		if (null != m_oDispatchThreadPool) {
			m_oDispatchThreadPool.shutdown();
			m_oDispatchThreadPool = null;
		}
		mIsInit = false;
	}

	/**
	 * Locally produced bytes go through the same parse-and-dispatch path, with LocalDevice as the
	 * sender.
	 */
	public boolean dispatchLocalMsg(byte[] _pMsg) {
		return onRecvMsg(_pMsg, LocalDevice.getInstance());
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean bRet = true;
		switch (msg.what) {
		case MessageConstant.MESSAGE_RECEIVER: {
			ReceiverPack oReceiverPack = (ReceiverPack) msg.obj;
			QRomLog.i(TAG, "Recv Msg jce");
			onRecvMsg(oReceiverPack.getArray(),
					new BluetoothDeviceWraper(oReceiverPack.getDevice()));
		}
			break;
		// This pack already holds a parsed TwsMsg. It skips parsing and traffic accounting and
		// goes straight to the pool.
		case MessageConstant.MESSAGE_RECEIVER_UNSUPPORT_JCE: {
			BleDataPack oBleDataPack = (BleDataPack) msg.obj;
			QRomLog.i(TAG, "Recv Msg no jce");
			onRecvMsg(oBleDataPack.getBleTwsMsg(),
					new BluetoothDeviceWraper(oBleDataPack.getDevice()));
		}
			break;

		// Any other message type is reported as not handled, so the Handler may process it
		// elsewhere.
		default:
			bRet = false;
			break;
		}
		return bRet;
	}

	/**
	 * Bytes that fail to parse are dropped with false. Traffic is counted by cmd and byte length
	 * before dispatch. Even a queued message returns false here.
	 */
	private boolean onRecvMsg(byte[] _pMsg, final Device oDeviceFromCpy) {
		TwsMsg oMsg = new TwsMsg(_pMsg);
		try {
			oMsg.parse();
		} catch (IOException e) {
			QRomLog.e(TAG, "parse msg err");
			return false;
		}
		QRomLog.d(TAG, "m_nCmd:" + oMsg.cmd() + ",m_nMsgId:" + oMsg.msgId());
		TrafficStatisticsManager.getInstance().passPipe(oMsg.cmd(),
				oMsg.msgByte().length);
		final TwsMsg oMsgCpy = oMsg;
		// Handlers run on the pool, not on the looper thread. With 3 threads, messages can be
		// handled at the same time and out of arrival order.
		m_oDispatchThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				dispatchMsg(oMsgCpy, oDeviceFromCpy);
			}
		});
		return false;
	}

	private boolean onRecvMsg(TwsMsg msg, final Device oDeviceFromCpy) {
		QRomLog.d(TAG, "m_nCmd:" + msg.cmd() + ",m_nMsgId:" + msg.msgId());
		final TwsMsg oMsgCpy = msg;
		m_oDispatchThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				dispatchMsg(oMsgCpy, oDeviceFromCpy);
			}
		});
		return true;
	}

	private void dispatchMsg(final TwsMsg msg, final Device oMsgFrom) {
		QRomLog.v(TAG, "oMsg.Cmd()  ========== " + msg.cmd());
		// cmd 0 carries a "command not supported" response from the peer
		if (msg.cmd() == 0) {
			handleUnSupportCmdRsp(msg, oMsgFrom);
		} else {
			handleCmdOtherThanUnSupportCmdRsp(msg, oMsgFrom);
		}
		QRomLog.v(TAG, "dispatchMsg end");
	}

	private void handleCmdOtherThanUnSupportCmdRsp(final TwsMsg msg,
			final Device oMsgFrom) {
		CommandHandler oWorkRunnable = getCommandHandler(msg.cmd());
		if (null == oWorkRunnable) {
			// The peer is told the command has no handler, so it can react through its own cmd-0
			// path.
			handleCantGetCommandHandler(msg, oMsgFrom);
		} else {
			oWorkRunnable.doCommand(msg, oMsgFrom);
		}
	}

	private void handleCantGetCommandHandler(final TwsMsg msg,
											 final Device oMsgFrom) {
		// The reply carries the original msgId and cmd, so the peer can tell which of its messages
		// went unhandled.
		CmdCanNotHandleInfo cantHandleInfo = new CmdCanNotHandleInfo(
				msg.msgId(), msg.cmd());
		// With no callback, the result of this reply is not reported.
		MsgSender.getInstance().sendCmd(oMsgFrom, 0,
				cantHandleInfo, null);
	}

	private CommandHandler getCommandHandler(int cmd) {
		CommandHandler oRet = null;
		synchronized (m_oSparseArrayOfMsgReceiver) {
			oRet = m_oSparseArrayOfMsgReceiver.get(cmd);
		}
		return oRet;
	}

	private UnSupportCmdHandler getUnSupportCmdHandler(int cmd) {
		synchronized (m_oSparseArrayOfUnSupportCmdHandler) {
			return m_oSparseArrayOfUnSupportCmdHandler.get(cmd);
		}
	}

	private void handleUnSupportCmdRsp(final TwsMsg msg, final Device oMsgFrom) {
		// get cant hand msg info
		CmdCanNotHandleInfo cantHandleInfo = new CmdCanNotHandleInfo();
		// The payload names the command the peer could not handle. The handler lookup uses that
		// command, not 0.
		cantHandleInfo.readFrom(msg.getInputStreamUTF8());
		int nCantHandleCmd = cantHandleInfo.getNCmdCanNotHandle();
		UnSupportCmdHandler unSupportCmdHandler = getUnSupportCmdHandler(nCantHandleCmd);
		// If no handler is registered for the rejected command, the notice is ignored.
		if (null != unSupportCmdHandler) {
			unSupportCmdHandler.onCmdUnSupport(nCantHandleCmd,
					cantHandleInfo.getLCmdIdRespondTo(), oMsgFrom);
		}
	}

	/**
	 * 追加模块接收的指令列表
	 *
	 * @param _arrayRecv
	 */
	public void appendPluginRecvMsg(final SparseArray<CommandHandler> _arrayRecv) {

		// May run before prepareToRecvMsg. The table created here is then kept, and later
		// registrations merge into it.
		if (null == m_oSparseArrayOfMsgReceiver) {
			QRomLog.d(TAG, "m_oSparseArrayOfMsgReceiver == null will new SparseArray");
			m_oSparseArrayOfMsgReceiver = new SparseArray<CommandHandler>();
		}

		for (int i = 0; i < _arrayRecv.size(); i++) {
			int key = _arrayRecv.keyAt(i);
			if (m_oSparseArrayOfMsgReceiver.get(key) != null) {
				QRomLog.d("MsgDispatcher.appendPluginRecvMsg()",
						"cmd :" + key + " already existed，Will be covered by the new");
			}
			QRomLog.d(TAG, "cmd = " + key + ", value = " + String.valueOf(_arrayRecv.get(key)));
			// An existing handler for the same command is replaced by the new one.
			this.m_oSparseArrayOfMsgReceiver.put(key, _arrayRecv.get(key));
		}
	}

	private static MsgDispatcher g_instance = null;
}
