/*
 * Keeps one TCP connection for file-transfer traffic. startConnect starts a ConnectThread that
 * retries the connect over Wi-Fi, then hands the connected socket to a WriteThread and a
 * ReadThread that share it. Outgoing payloads become SendPipePack objects on a blocking deque; the
 * writer frames each one as type bytes, a 4-byte length and the data, and reports a per-id result
 * to weakly held Handlers. The reader parses the same framing and passes payloads to the
 * registered receiver Handlers. Shutdown queues an over-flag pack that makes the writer fail
 * pending sends and close the socket. Once the writer, reader and connect-thread fields are all
 * null, state returns to STATE_NONE and onConnectLost(…, 7) is posted.
 */
package com.tencent.tws.filetransfermanager.protoband;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;
import com.tencent.tws.util.WifiUtils;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

/**
 * 
 * @ClassName: FtV2ConnModule
 */
public class FtV2ConnModule {

	private final static String TAG = "FtV2ConnModule";
	// init
	public final static int STATE_NONE = 0;
	// 正在连接
	// create the connect client
	public final static int STATE_CONNECTING = 1;
	// 已经连接
	// create the write and read thread
	public final static int STATE_CONNECTED = 2;
	// to close the connection
	public final static int STATE_DISCONNECTING=3;

	/**
	 * Delay and period in milliseconds for the liveness timer in startCheckSocketActive: first
	 * probe after 10 s, then one every 10 s.
	 */
	private final static long TIME_CHECK_ACTIVE = 10000;

	/**
	 * Lock for state changes, thread-field clearing and stream closing. It is static, so every
	 * FtV2ConnModule instance shares it, and it is separate from the instance monitor used by the
	 * synchronized getters and setters.
	 */
	private final static byte[] syncStatus = new byte[0];

	/**
	 * Makes writeDataExceptionToExit queue the over flag at most once per WriteThread; the
	 * WriteThread constructor resets it to false.
	 */
	private boolean mIsWriteThreadExit = false;
	/**
	 * A null value in these thread fields means that thread is not running; NotifyMessage fires
	 * only when all three are null.
	 */
	private ReadThread mRecvThread = null;
	private WriteThread mWriteThread = null;
	private ConnectThread mConnectThread = null;
	/**
	 * Single worker, so onConnectLost callbacks from NotifyMessage run off the reader and writer
	 * threads, one at a time and in submission order.
	 */
	private ExecutorService mExecutorService = null;
	private Handler mListenHandler;
	/**
	 * Set by both thread constructors; only makeTestError reads it.
	 */
	private long mCreateTime;

	private IConnectionManager mConnectionManager = null;
	/**
	 * Unbounded send queue: normal packs go to the tail and over-flag payloads from composeData go
	 * to the head.
	 */
	private BlockingDeque<SendPipePack> mBlockingDeque = null;
	// 消息接受的管理Handler
	private Set<Handler> mReceiverHandlerSet = new HashSet<Handler>();
	// 注册uuid 和Handler 的关系
	private ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler = null;

	/**
	 * Scratch list that the writer drains still-queued packs into when it meets the over flag, so
	 * each one can be failed with status 6.
	 */
	private ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();

	/**
	 * ACTIVE makes closeConnect queue the active close flag before shutting down; INACTIVE lets
	 * ReadThread.connectionLost tear the connection down when reading ends.
	 */
	private EnumCoseType isActivieColse = EnumCoseType.INACTIVE;

	private Timer mCheckSocketTimer = null;

	/**
	 * 为了避免进行连接时，出现多次连接的情况
	 */
	private int mState = STATE_NONE;

	/**
	 * The deque and executor are created once here and kept across reconnects; only the threads
	 * are recreated.
	 */
	public FtV2ConnModule() {
		mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
		mBlockingDeque = new LinkedBlockingDeque<SendPipePack>();
		mExecutorService = Executors.newSingleThreadExecutor();
	}

	public synchronized void setConnectionHandler(IConnectionManager mHandler) {
		this.mConnectionManager = mHandler;
	}

	/**
	 * Every incoming frame that is not a private command is posted to each Handler in this set;
	 * adding the same Handler twice has no effect because it is a HashSet.
	 */
	public synchronized void addMsgReceiverHandler(Handler mHandler) {
		mReceiverHandlerSet.add(mHandler);
	}

	public synchronized void removeMsgReceiverHandler(Handler mHandler) {
		mReceiverHandlerSet.remove(mHandler);
	}

	/**
	 * Used by ConnectThread; most other paths write mState directly, some under syncStatus and
	 * some without a lock.
	 */
	private synchronized void setState(int mState) {
		this.mState = mState;
	}

	public synchronized int getState() {
		return mState;
	}

	/**
	 * 发送FtV2 Base类
	 * 
	 * @param entity
	 * @throws IOException
	 */
	public void sendFtV2BaseBean(IFtV2Bean entity) throws IOException {
		// Queued with id -1, so no result is delivered unless a writeBuffer caller registered a
		// Handler under uuid -1.
		writeExtenderBuffer(FtV2Constant.NORMALDATA_TYPE, entity.tobyte(), -1);
	}

	/**
	 * 发送数据
	 * 
	 * @param buffer
	 * @param uuid
	 */
	public void writeBuffer(WeakReference<Handler> wekHandler, byte[] buffer, long uuid) {
		// The Handler is registered before the pack is queued so the writer's result lookup can
		// find it; reusing a uuid replaces the earlier Handler.
		mWeakSendHandler.put(uuid, wekHandler);
		writeExtenderBuffer(FtV2Constant.NORMALDATA_TYPE, buffer, uuid);
	}

	private void writeExtenderBuffer(byte[] type, byte[] buffer,long id) {
		composeData(type, buffer,id);
	}

	// 组装数据
	private void composeData(byte[] type, byte[] buffer,long id) {

		// 3145728 is 3 × 1024 × 1024 bytes. A payload of that size or larger is never queued and
		// its Handler gets status 7 at once; the reader accepts lengths up to and including this
		// value.
		final int nBufLen = buffer.length;
		if (nBufLen >= 3145728) {
			sendDataDetectCallback(id, 7);
			return;
		}
		SendPipePack sendData = new SendPipePack();
		sendData.setId(id);
		sendData.setType(type);
		sendData.setLength(nBufLen);
		sendData.setData(buffer);

		// Only the payload bytes are compared here, not the type. An over-flag payload goes to the
		// head so the writer sees it before pending data, and that pending data is then failed
		// with status 6.
		if (Arrays.equals(buffer, WifiConstantUtils.OVER_FLAG)) {
			try {
				mBlockingDeque.putFirst(sendData);
				QRomLog.d(TAG, "mBlockingDeque put the data: " + mBlockingDeque.size());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {

			try {
				mBlockingDeque.put(sendData);
				QRomLog.d(TAG, "current blockingqueue size = " + mBlockingDeque.size());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The mapping is removed before delivery, so each id gets at most one result. The result is
	 * posted as MESSAGE_SEND with a SendResultStatus, or dropped if the Handler has been
	 * collected.
	 */
	private void sendDataDetectCallback(long id, int status) {
		if (mWeakSendHandler.containsKey(id)) {
			SendResultStatus resultStatus = new SendResultStatus();
			resultStatus.setId(id);
			resultStatus.setStatus(status);
			WeakReference<Handler> week = mWeakSendHandler.get(id);
			mWeakSendHandler.remove(id);
			if (week != null) {
				Handler mHandler = week.get();
				if (mHandler != null) {
					Message msg = mHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
					msg.obj = resultStatus;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	// 发送本地的close请求
	private void sendOverDataToQueue() {
		QRomLog.d(TAG, "send the over flag..............");
		// Goes through composeData, so the flag lands at the head of the queue, ahead of any
		// unsent data.
		writeExtenderBuffer(FtV2Constant.PRIVATECOMMAND_TYPE, WifiConstantUtils.OVER_FLAG,-1);
	}

	/**
	 * Skips composeData and uses offerLast, so the flag sits behind everything already queued and
	 * that data is written rather than failed.
	 */
	private void sendOverDataAfterQueued() {
		SendPipePack sendData = new SendPipePack();
		sendData.setId(-1);
		sendData.setType(FtV2Constant.PRIVATECOMMAND_TYPE);
		sendData.setLength(WifiConstantUtils.OVER_FLAG.length);
		sendData.setData(WifiConstantUtils.OVER_FLAG);
		mBlockingDeque.offerLast(sendData);
	}

	private void sendActiveCloseFlag() {
		QRomLog.d(TAG, "send the active close flag..............");
		writeExtenderBuffer(FtV2Constant.PRIVATECOMMAND_TYPE, WifiConstantUtils.ACTIVE_CLOSE_FLAG,-1);
	}

	// 用来写入发送的线程遇到异常的处理
	private void writeDataExceptionToExit() {
		// The reader's and writer's error paths both end up here; the flag check under syncStatus
		// means that together they queue one over flag per writer.
		synchronized (syncStatus) {
			if (!mIsWriteThreadExit) {
				mIsWriteThreadExit = true;
				sendOverDataToQueue();
			}
		}
	}

	/**
	 * 连接客户端，需要异步调用
	 * 
	 * @param ip
	 * @param port
	 */
	public void startConnect(String ip, int port) {

		QRomLog.d(TAG, "start to create the connect:" + mState);
		synchronized (syncStatus) {
			QRomLog.d(TAG, "enter to modify the state");
			// Only a call made from STATE_NONE goes ahead; a call made while connecting, connected
			// or disconnecting returns without doing anything.
			if (mState != STATE_NONE)
				return;
			mState = STATE_CONNECTING;
		}
		if (mConnectThread == null) {
			QRomLog.d(TAG, "mConnectThread is null, to new one");
			mConnectThread = new ConnectThread(ip, port);
			mConnectThread.start();
		}
	}

	/**
	 * 主动断开连接
	 * 
	 * @return
	 */
	public boolean closeConnect() {
		// Returns true when nothing needed doing (already disconnecting or idle) and false when
		// this call started a shutdown. For example, from STATE_CONNECTING it sets DISCONNECTING,
		// calls stopConnect and returns false.
		synchronized (syncStatus) {
			QRomLog.d(TAG, "closeConnect " + mState);
			boolean hasAction=false;
			if (mState == STATE_DISCONNECTING || mState == STATE_NONE){
				hasAction=true;
			} else {
				int prevState = mState;
				mState = STATE_DISCONNECTING;
				// The graceful path needs STATE_CONNECTED, which the reader sets only on the
				// handshake frame. Until then, even an ACTIVE close goes through stopConnect.
				if (prevState == STATE_CONNECTED && getCloseType() == EnumCoseType.ACTIVE && mWriteThread != null) {
					QRomLog.d(TAG, "send the active close flag");
					sendActiveCloseFlag();
					// The over flag goes behind the active close flag: the writer sends the flag,
					// then closes the shared socket, which ends the reader.
					sendOverDataAfterQueued();
				} else {
					stopConnect();
				}
			}
			return hasAction;
		}
	}

	public synchronized void setCloseType(EnumCoseType closeType) {
		this.isActivieColse = closeType;
	}

	public synchronized EnumCoseType getCloseType() {
		return this.isActivieColse;
	}

	/**
	 * Closing the connect socket aborts a connect still in progress. The head-placed over flag
	 * makes the writer fail queued packs and close the shared socket. Closing the reader's stream
	 * unblocks its pending read.
	 */
	private void stopConnect() {
		QRomLog.d(TAG, "stopConnect");
		if (mConnectThread != null) {
			try {
				mConnectThread.closeSocket();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// Socket都由writeThread来管理
		if (mWriteThread != null) {
			sendOverDataToQueue();
		}
		if (mRecvThread != null) {
			QRomLog.d(TAG, "stopConnect the InputStream..........");
			mRecvThread.closeInputStreamAndSocket();
		}
	}

	private void stopConnecting() {
		QRomLog.d(TAG, "start to disconnect from Connecting");
		if (mConnectThread != null) {
			try {
			mConnectThread.closeSocket();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 消息通知层（高层：UI）
	 */
	private void NotifyMessage() {
		// Callers hold syncStatus and have just cleared their own field, so whichever thread
		// finishes last triggers the callback. ConnectThread clears its field without calling
		// this.
		if (mWriteThread == null && mRecvThread == null && mConnectThread == null) {
			// 两个线程都退出才可以进行 restart， 否则readThread 退出的时候 writeThread中
			// 的socket 直接就close掉了
			QRomLog.e(TAG, "Actually call back to the high level");
			mState = STATE_NONE;
			mExecutorService.submit(new Runnable() {

				public void run() {
					if (mConnectionManager != null)
						mConnectionManager.onConnectLost(FtV2ConnModule.this, 7);
				}
			});
		}
	}

	/**
	 * 重置所有的状态，清空队列
	 */
	public void reset() {
		// Only delegates to closeConnect; leftover queue entries are cleared when the next
		// WriteThread starts.
		closeConnect();
	}

	// for test
	public void startCheckPipe() {
	}

	private void makeTestError() {
		// Throws a RuntimeException once more than 20000 ms have passed since mCreateTime was last
		// set.
		if ((System.currentTimeMillis() - mCreateTime) > 20000) {
			throw new RuntimeException("test exception");
		}
	}

	private boolean makeTimeOutError() {
		// Always returns false, so ReadThread.run always takes the sendCallBack branch.
		return false;
	}

	/**
	 * 读线程， 用来进行数据的读取工作
	 */
	public class ReadThread extends Thread {

		private InputStream mInputStream = null;
		private Socket mSocket = null;

		/**
		 * If getInputStream fails, mInputStream stays null, the read loop in run never runs and
		 * the thread goes straight to connectionLost.
		 */
		public ReadThread(Socket socket) {
			super(TAG + '%' + "ReadThread");
			QRomLog.d(TAG, "ReadThread");
			mCreateTime = System.currentTimeMillis();
			mSocket = socket;
			try {
				mInputStream = mSocket.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Fills the buffer's backing array of capacity nLen until nLen bytes have arrived; for
		 * example, reads of 4 and then 6 bytes finish a 10-byte frame. Callers use buffer(), the
		 * whole array, and never the buffer's logical length. End of stream becomes an
		 * IOException.
		 */
		private ByteArrayBuffer readLoop(InputStream inputStream, int nOffset, int nLen) throws IOException {
			QRomLog.d(TAG, "readLoop inputStream:" + inputStream + ",offset:" + nOffset + ",length:" + nLen);
			ByteArrayBuffer mBuff = new ByteArrayBuffer(nLen);
			while (nOffset < nLen) {
				int mReceivedSize = inputStream.read(mBuff.buffer(), nOffset, nLen - nOffset);
				QRomLog.d(TAG, "readLoop inputStream.read mReceivedSize:" + mReceivedSize);
				if (mReceivedSize < 0) {
					throw new IOException("end of stream");
				}
				nOffset += mReceivedSize;
			}
			return mBuff;
		}

		public void run() {

			QRomLog.d(TAG, "read thread start mInputStream:" + mInputStream);
			// Frame header: one type byte followed by four length bytes, decoded with
			// ByteUtils.getInt.
			byte[] nDataLenByte = new byte[4];
			byte[] nDataTypeByte = new byte[1];
			try {

				int mReceivedSize = 0;
				readBlock: {
					while (mInputStream != null) {
						int dataLength;
						try {

							QRomLog.d(TAG, "the mInputStream  before read type");
							mInputStream.read(nDataTypeByte, 0, 1);
							QRomLog.d(TAG, "the mInputStream  read type :" + nDataTypeByte[0]);
							// 读取数据的长度
							int nOffset = 0;
							// Reading -1 lowers nOffset by one. At offset 0 it drops to -1 and the
							// nOffset >= 0 bound ends the loop. With a manager set, the break
							// reports reason 4 first, and the check below then disconnects.
							while ((nOffset < 4) && (nOffset >= 0)) {
								mReceivedSize = mInputStream.read(nDataLenByte, nOffset, 4 - nOffset);
								nOffset += mReceivedSize;
								QRomLog.d(TAG, "read thread mInputStream mReceivedSize :" + mReceivedSize);
								if (mReceivedSize == -1) {
									// 可能关闭网络
									if (mConnectionManager != null) {
										mConnectionManager.onConnectLost(FtV2ConnModule.this, 4);
										break;
									}
								}
								QRomLog.d(TAG, "the mInputStream  read size :" + mReceivedSize + " nOffset:" + nOffset);
							}
							// 判定出现异常的情况
							if (mReceivedSize == -1) {
								QRomLog.d(TAG, "mReceivedSize disconnectionSocket ");
								disconnectionSocket();
								break readBlock;
							}

							// An incomplete length header restarts the loop with a fresh type
							// byte.
							if (nOffset != 4) {
								continue;
							}
							dataLength = ByteUtils.getInt(nDataLenByte);
							// A negative or oversized length leaves the loop without calling
							// disconnectionSocket; connectionLost afterwards tears down only when
							// the close type is INACTIVE.
							if (dataLength < 0 || dataLength > 3145728) {
								QRomLog.d(TAG, "dataLength:" + BleTool.getString(nDataLenByte));
								QRomLog.d(TAG, "dataLength:" + dataLength);
								QRomLog.e(TAG, "busy data");
								break readBlock;
							}
						} catch (Exception e) {
							handleReadException(e);
							break readBlock;
						}
						try {
							ByteArrayBuffer mBuff = readLoop(mInputStream, 0, dataLength);
							// Private-command frames are handled here and never passed on. Only a
							// payload equal to WifiConstantUtils.SLAVE_SendAnsTo_MASTER has an
							// effect: it moves the state to CONNECTED and reports
							// onDeviceConnected a second time, after createReadWrite's call.
							if (Arrays.equals(FtV2Constant.PRIVATECOMMAND_TYPE, nDataTypeByte)) {
								if (Arrays.equals(WifiConstantUtils.SLAVE_SendAnsTo_MASTER, mBuff.buffer())) {
									mState = STATE_CONNECTED;
									if(mConnectionManager!=null) {
										mConnectionManager.onDeviceConnected(FtV2ConnModule.this);
									}
								}
								continue;
							}
							if (makeTimeOutError()) {
								QRomLog.d(TAG, "test Time out ");
							} else {
								sendCallBack(nDataTypeByte[0], mBuff);
							}
						} catch (Exception e) {
							// A failure while reading the body reports reason 3, and the socket is
							// disconnected only when a manager is set.
							try {
								QRomLog.e(TAG, "read data exception:" + e.getMessage());
								if (mConnectionManager != null) {
									mConnectionManager.onConnectLost(null, 3);
									disconnectionSocket();
								}
							} catch (Exception e1) {
								handleReadException(e1);
							}
							break readBlock;
						}
					}
					QRomLog.d(TAG, "the mInputStream  is over........");
				}
			} catch (Exception e) {
				QRomLog.e(TAG, "IOException from the socket:" + e.getMessage());
			}
			// Every exit from the loop reaches this point; the reader then clears its own field
			// under the lock so NotifyMessage can see whether it finished last.
			connectionLost();
			synchronized (syncStatus) {
				QRomLog.e(TAG, "callback form the Read Thread");
				mRecvThread = null;
				NotifyMessage();
			}

		}

		/**
		 * 读取数据头时出现异常，根据异常信息通知断开原因
		 */
		private void handleReadException(Exception e) {
			// After a 200 ms pause, logs the socket state and maps the exception message to a
			// reason: a timeout or connection abort gives 11, "Socket closed" gives 3 and anything
			// else gives 12, then disconnects.
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			QRomLog.e(TAG, "IOException message 11111:" + e.getMessage());
			if (mSocket != null) {
				QRomLog.e(TAG, "IOException message 11111: isServerClose " + isServerClose(mSocket));
				QRomLog.e(TAG, "IOException message 11111: is Closed " + mSocket.isClosed() + "  ,isConnected "
						+ mSocket.isConnected() + ",isInputShutdown " + mSocket.isInputShutdown()
						+ ",isOutputShutdown " + mSocket.isOutputShutdown());
			} else {
				QRomLog.e(TAG, "IOException message 11111: mSocket == null ");
			}
			if (mConnectionManager != null) {
				if (e.getMessage().contains("Connection timed out")
						| e.getMessage().contains("Software caused connection abort")) {
					mConnectionManager.onConnectLost(null, 11);
				} else if (e.getMessage().contains("Socket closed")) {
					mConnectionManager.onConnectLost(null, 3);
				} else {
					mConnectionManager.onConnectLost(null, 12);
				}
				disconnectionSocket();
			}
		}

		/**
		 * 关闭Socket和InputStream
		 */
		private void closeInputStreamAndSocket() {
			// Safe to call more than once because each field is nulled after closing. stopConnect
			// calls it from another thread to unblock a read. Closing the socket also closes the
			// writer's side of the shared connection.
			synchronized (syncStatus) {
				QRomLog.d(TAG, "close the InputStream....");
				if (mInputStream != null) {
					try {
						mInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mInputStream = null;
				}

				QRomLog.d(TAG, "close the Socket....");
				if (mSocket != null) {
					try {
						mSocket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mSocket = null;
				}
			}
		}

		/***
		 * 消息分发到其他监听组件
		 * 
		 * @param nTaskType
		 * @param data
		 */
		private void sendCallBack(byte nTaskType, ByteArrayBuffer data) {
			// Each Handler gets its own ReceiverPack, but all of them wrap the same byte array;
			// arg1 carries the frame's type byte and arg2 is -1.
			QRomLog.d(TAG, "receiver sendCallBack mReceiverHandlerSet.size:" + mReceiverHandlerSet.size());
			Iterator<Handler> it = mReceiverHandlerSet.iterator();
			while (it.hasNext()) {
				Handler handler = it.next();
				if (handler != null) {
					ReceiverPack pack = new ReceiverPack();
					pack.setArray(data.buffer());
					handler.obtainMessage(MessageConstant.MESSAGE_RECEIVER, nTaskType, -1, pack).sendToTarget();
				}
			}
		}

		/**
		 * 连接彻底断开
		 */
		// 检测数据出现返回的时候
		private void connectionLost() {
			// In ACTIVE mode nothing happens here, because teardown is left to the flags that
			// closeConnect queued.
			if (getCloseType()==EnumCoseType.INACTIVE) {
				mState = STATE_DISCONNECTING;
				QRomLog.d(TAG, "connectionLost");
				closeInputStreamAndSocket();
				writeDataExceptionToExit();
			}
		}

		/**
		 * 发生异常断开Socket
		 */
		private void disconnectionSocket() {
			mState = STATE_DISCONNECTING;
			closeInputStreamAndSocket();
			writeDataExceptionToExit();
		}
	}

	/**
	 * 写线程 ， 来处理数据的发送工作
	 * 
	 */
	public class WriteThread extends Thread {
		private OutputStream mOutputStream = null;
		private Socket mSocket = null;

		/**
		 * Resetting the exit flag lets this connection's error paths queue their own over flag.
		 */
		public WriteThread(Socket socket) {
			super(TAG + '%' + "WriteThread");
			mSocket = socket;
			mIsWriteThreadExit = false;
			mCreateTime = System.currentTimeMillis();
			try {
				mOutputStream = mSocket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Status values used by this thread: 1 when sent, 0 when the write failed, 6 when the pack
		 * was dropped by the over flag.
		 */
		private void sendResultStatus(long id, int senttus) {
			if (mWeakSendHandler.containsKey(id)) {
				SendResultStatus resultStatus = new SendResultStatus();
				resultStatus.setId(id);
				resultStatus.setStatus(senttus);

				WeakReference<Handler> week = mWeakSendHandler.get(id);
				mWeakSendHandler.remove(id);
				if (week != null) {
					Handler mHandler = week.get();
					if (mHandler != null) {
						Message msg = mHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
						msg.obj = resultStatus;
						mHandler.sendMessage(msg);
					}
				}
			}
		}

		public void run() {

			QRomLog.d(TAG, "write thread start 。。。。。。。。。");
			// 启动的时候就把队列清空掉，重新开始发送
			if (!mBlockingDeque.isEmpty()) {
				mBlockingDeque.clear();
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			while (true) {

				QRomLog.d(TAG, "mBlockingDeque.take.....");
				SendPipePack pack = null;
				try {
					// An interrupt leaves pack null and the loop simply takes again.
					pack = mBlockingDeque.take();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (pack != null) {
					QRomLog.d(TAG, "get the sendData ===> 1");

					byte[] nTaskDataType = pack.getType();
					byte[] tempData = pack.getData();
					long uid = pack.getId();
					int nPackLen = pack.getLength();

					// Both the private type and the over-flag payload must match. For example,
					// with three packs still queued behind the flag, each registered id receives
					// status 6, then the socket closes and the thread exits.
					if (Arrays.equals(nTaskDataType, FtV2Constant.PRIVATECOMMAND_TYPE) && Arrays.equals(tempData, WifiConstantUtils.OVER_FLAG)) {
						QRomLog.d(TAG, "over the flag");
						// 遍历当前堆栈数据，并且从堆栈cache去除，进行状态返回
						if (!mBlockingDeque.isEmpty()) {
							QRomLog.d(TAG, "ok");
							if (!mSendPipePackArrayList.isEmpty()) {
								mSendPipePackArrayList.clear();
							}
						
							mBlockingDeque.drainTo(mSendPipePackArrayList);
							mBlockingDeque.clear();
							for (SendPipePack sendpack : mSendPipePackArrayList) {
								sendResultStatus(sendpack.getId(), 6);

							}
						}
						QRomLog.d(TAG, "ok22222");
						closeSocketAndOutputStream();
						synchronized (syncStatus) {
							QRomLog.e(TAG, "callback form the Write Thread");
							mWriteThread = null;
							NotifyMessage();
						}
						return;
					}

					QRomLog.d(TAG, "send the Data really ===> 2");
					try {
						// 用来存放最终的数据，即部头加数据
						byte[] mDataSendArray = ByteUtils.arrayComb(nTaskDataType, ByteUtils.getBytes(nPackLen));
						mOutputStream.write(mDataSendArray);
						mOutputStream.write(tempData);
						QRomLog.d(TAG, "flush");
						mOutputStream.flush();
						
						QRomLog.d(TAG, "send successfully");
						sendResultStatus(uid, 1);

					} catch (Exception e) {
						QRomLog.e(TAG, "send data fail:" + e.getMessage());
						sendResultStatus(uid, 0);
						// The over flag queued here goes to the head, so packs still waiting after
						// a failed write are failed with status 6 instead of being tried.
						writeDataExceptionToExit();
					}
				}
			}
		}

		public void startCheckSocketActive() {
			QRomLog.d(TAG, "startCheckSocketActive");
			if (mCheckSocketTimer == null) {
				mCheckSocketTimer = new Timer();
			}
			// On the first failed probe this closes the writer's socket, starts closeConnect,
			// reports reason 0 and cancels the timer.
			mCheckSocketTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					QRomLog.d(TAG, "startCheckSocketActive run");
					boolean bActive = isSocketActive();
					if (!bActive) {
						QRomLog.d(TAG, "startCheckSocketActive run not active");
						closeSocketAndOutputStream();
						closeConnect();
						if(mConnectionManager!=null){
							mConnectionManager.onConnectLost(null, 0);
						}
						mCheckSocketTimer.cancel();
						mCheckSocketTimer=null;
					}
				}
			}, TIME_CHECK_ACTIVE, TIME_CHECK_ACTIVE);

		}

		/**
		 * sendUrgentData(0) throws when the socket can no longer send; after
		 * closeSocketAndOutputStream, mSocket is null, and the resulting exception also counts as
		 * inactive.
		 */
		private boolean isSocketActive() {
			boolean bActive = false;
			try {
				mSocket.sendUrgentData(0);
				bActive = true;
			} catch (Exception ex) {
				bActive = false;
			}
			return bActive;
		}

		/***
		 * 关闭OutputStream 和 Socket
		 */
		private void closeSocketAndOutputStream() {
			// Shares syncStatus with the reader's close so the two never close streams at the same
			// time; the finally blocks null the fields even if close fails.
			synchronized (syncStatus) {
				if (mOutputStream != null) {
					try {
						mOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						mOutputStream = null;
					}
				}

				if (mSocket != null) {
					try {
						mSocket.close();
					} catch (IOException e) {
						e.printStackTrace();
						QRomLog.e(TAG, "closeSocketAndOutputStream-- close -->:" + e);
					} finally {
						mSocket = null;
					}
				}
			}
		}
	}

	private class ConnectThread extends Thread {

		/**
		 * This socket becomes the one shared by the reader and writer once connected.
		 */
		private Socket mmSocket = null;
		private String mIp = null;
		private int mPort = 0;

		public ConnectThread(String ip, int port) {
			mIp = ip;
			mPort = port;
		}

		public void run() {
			setName("wifi pipe ConnectThread");
			// A thread whose socket already exists returns at once, so a ConnectThread runs its
			// loop only once.
			if (mmSocket == null) {
				mmSocket = new Socket();
			} else {
				return;
			}

			int nTryCount = 0;
			// Each attempt first requires Wi-Fi and then connects with a 6000 ms timeout. A
			// "failed to connect to" message ends with reason 8. Other failures are retried after
			// 1 s; the fifth failure ends with reason 6, and an interrupt during the pause ends
			// with reason 5.
			while (mState != STATE_CONNECTED) {
				try {
					QRomLog.d(TAG, "getBoundStatus xin : " + getBoundStatus());
					QRomLog.d(TAG, "mIp : " + mIp);
					QRomLog.d(TAG, "phone ip : " + WifiUtils.getHostIP());
					QRomLog.d(TAG, "phone ip 2: " + WifiUtils.getIPAddress(GlobalObj.g_appContext));
					QRomLog.d(TAG, "phone wifi type: " + WifiUtils.getWifiType(GlobalObj.g_appContext));
					QRomLog.d(TAG, "phone wifi info : " + WifiUtils.printWifiInfo(GlobalObj.g_appContext));

					// Without Wi-Fi the attempt is abandoned with reason 1016, and state returns
					// to STATE_NONE so startConnect can be called again.
					if (!getBoundStatus()) {
						stopConnecting();
						setState(STATE_NONE);
						mConnectThread = null;
						if (mConnectionManager != null) {
							mConnectionManager.onConnectLost(FtV2ConnModule.this, 1016);
						}
						return;
					}

					InetSocketAddress socketAddress = new InetSocketAddress(mIp, mPort);
					// A closed socket cannot be connected again, so a fresh one is created for the
					// retry.
					if (mmSocket != null && mmSocket.isClosed()) {
						mmSocket = new Socket();
					}
					mmSocket.connect(socketAddress, 6000);

					QRomLog.d(TAG, "getHostAddress :" + mmSocket.getInetAddress().getHostAddress());
					QRomLog.d(TAG, "getTcpNoDelay :" + mmSocket.getTcpNoDelay());
					QRomLog.d(TAG, "getOOBInline :" + mmSocket.getOOBInline());
					QRomLog.d(TAG, "isBound :" + mmSocket.isBound());
					QRomLog.d(TAG, "isConnected :" + mmSocket.isConnected());
					QRomLog.d(TAG, "getSoLinger :" + mmSocket.getSoLinger());
					QRomLog.d(TAG, "getTrafficClass :" + mmSocket.getTrafficClass());
					break;
				} catch (Exception e) {
					QRomLog.d(TAG, "connect failure:" + e.getMessage());
					if ((e.getMessage() != null && e.getMessage().contains("failed to connect to")) && (mConnectionManager != null)) {
						FtV2ConnModule.this.mConnectionManager.onConnectLost(FtV2ConnModule.this, 8);
						QRomLog.d(TAG, "onConnectLost  closesocket");
						closeSocketAndExit();
						return;
					}
					nTryCount++;
					QRomLog.d(TAG, "enter the connect data:" + nTryCount);
					if (nTryCount == 5) {
						closeSocketAndExit();
						if (mConnectionManager != null) {
							FtV2ConnModule.this.mConnectionManager.onConnectLost(FtV2ConnModule.this, 6);
						}
						return;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						QRomLog.e(TAG, "InterruptedException:" + e1.getMessage());
						closeSocketAndExit();
						if (mConnectionManager != null) {
							FtV2ConnModule.this.mConnectionManager.onConnectLost(FtV2ConnModule.this, 5);
						}
						return;
					}
				}
			}

			// The state is still CONNECTING here; it becomes CONNECTED only when the reader
			// receives the handshake frame.
			createReadWrite(mmSocket);
			mConnectThread = null;

		}
		
		private boolean getBoundStatus() 
		{
			// Returns true only when the active network is Wi-Fi and is both connected and
			// available.
			ConnectivityManager conn = (ConnectivityManager)GlobalObj.g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn == null)
				return false;
			NetworkInfo networkInfo = conn.getActiveNetworkInfo();
			int nNetType = 8;// unknown network type
			if (networkInfo != null)
				nNetType = networkInfo.getType();

			// With no active network nNetType stays 8, and the && short-circuits before
			// networkInfo is dereferenced.
			return (nNetType == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnected() && networkInfo.isAvailable();
		}

		/**
		 * 关闭socket
		 */
		private void closeSocket() {
			// Closing from another thread makes a connect blocked in run throw inside the retry
			// loop.
			if (mmSocket != null) {
				try {
					QRomLog.d(TAG, "mmSocket close");
					mmSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
					QRomLog.d(TAG, "mmSocket close error " + e.getMessage());
				}
				mmSocket = null;
			}
		}

		/**
		 * 关闭socket并且退出
		 */
		private void closeSocketAndExit() {
			// Resets the state to STATE_NONE and clears mConnectThread, so startConnect can run
			// again. It does not call NotifyMessage; callers report their own reason code.
			QRomLog.d(TAG, "closeSocketAndExit");
			if (mmSocket != null) {
				try {
					mmSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mmSocket = null;
			}
			setState(STATE_NONE);
			mConnectThread = null;
		}

		/**
		 * Only threads whose fields are null are created. The writer starts before the reader, and
		 * onDeviceConnected is reported as soon as both exist.
		 */
		private void createReadWrite(Socket socket) {
			QRomLog.d(TAG, "createReadWrite socket:" + socket);

			if (mWriteThread == null) {
				QRomLog.d(TAG, "createReadWrite write thread");
				mWriteThread = new WriteThread(socket);
				mWriteThread.start();
			}

			if (mRecvThread == null) {
				QRomLog.d(TAG, "createReadWrite mRecvThread thread");
				mRecvThread = new ReadThread(socket);
				mRecvThread.start();
			}
			
			if(mConnectionManager!=null){
				mConnectionManager.onDeviceConnected(FtV2ConnModule.this);
			}

		}
	}

	/**
	 * Returns true when an urgent-data probe throws; handleReadException only logs the result.
	 */
	public Boolean isServerClose(Socket socket) {
		try {
			socket.sendUrgentData(0);
			return false;
		} catch (Exception ex) {
			QRomLog.d(TAG, "isServerClose error : " + ex.getMessage());
			return true;
		}
	}
}
