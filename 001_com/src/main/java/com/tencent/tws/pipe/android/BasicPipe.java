/*
 * Runs one Bluetooth socket link on three HandlerThreads: the connect thread passes connect
 * messages to subclass hooks, the write thread runs the subclass write-init hook, and the read
 * thread reads frames from the socket input stream. Each frame is a one-byte type, four length
 * bytes and a body of at most 2097152 bytes. Internal command frames go to the head of the send
 * queue and are parsed by the subclass; other frames go to the registered receiver Handlers.
 * startWriteLoop drains the queue onto the output stream and reports each send's result to a
 * weakly held Handler keyed by its id. Shutdown travels through the queue as an over-flag frame,
 * and the listener hears connect-lost once both loops have exited.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.pipe.ios.BluetoothController;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.IConnectionListener;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

/**
 *
 * 通信管道类
 *
 */
public abstract class BasicPipe {

	/**
	 * Stays null until setCommandPipe runs, so log lines written before that call carry a null
	 * tag.
	 */
	protected String TAG = null;

	/**
	 * Delay in milliseconds between sending the blocking-check command and restarting Bluetooth
	 * through BluetoothController.
	 */
	protected final static long PIPE_BLOCKED_WAIT = 3000; //管道阻塞检测到之后，3s还没有发送成功的消息，则restart bt

	protected UUID mUuid;

	protected BluetoothDevice mBluetoothDevice;

	protected BluetoothSocket mBluetoothSocket;

	/**
	 * A zero-length array used only as a monitor, so that state changes, socket closing and the
	 * disconnect notice made by the read and write loops do not interleave.
	 */
	protected final byte[] syncStatus = new byte[0];//状态锁
	/**
	 * Read by handleReadLoopStop: only INACTIVE makes the read side close the input stream and
	 * socket itself and stop the write loop.
	 */
	protected EnumCoseType isActivieColse = EnumCoseType.INACTIVE;//主动关闭状态 还是非主动关闭
	/**
	 * 管道类型 true 代表是命令管道  false 代表是数据管道
	 */
	protected boolean mIsCommandPipe = false;

	protected HandlerThread mConnectHandlerThread;
	protected HandlerThread mWriteHandlerThread;
	protected HandlerThread mReadHandlerThread;
	protected final String TAG_CONNECT_HANDLER="Pipe_Conncet_Handler";
	protected final String TAG_WRITE_HANDLER="Pipe_Write_Handler";
	protected final String TAG_READ_HANDLER="Pipe_Read_Handler";

	protected int reconnectCount=0;
	protected Handler mConnectWorkHandler; //负责建立连接
	protected Handler mWriteHandler; // 负责将数据 写到outstram中
	protected Handler mReadHandler; //负责读取 远端 发过来的 流数据 然后回调广播出去
	/**
	 * Volatile, yet notifyDeviceConnected, handleReadLoopStop and notifyDisconnect write it
	 * directly instead of through the synchronized setState.
	 */
	protected volatile int mState;
	/**
	 * Maps a send id to the Handler that wants its result. Each entry is removed the first time a
	 * result is reported, so later reports for the same id are dropped.
	 */
	protected ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
	/**
	 * Guarded by this object's monitor, through the synchronized add and remove methods and the
	 * snapshot taken in sendCallBack.
	 */
	protected Set<Handler> mReceiverHandlerSet = new HashSet<Handler>();

	protected IConnectionListener mConnectionListener;

	/**
	 * Send queue: internal commands are put at the head and normal data at the tail, and
	 * startWriteLoop takes from the head.
	 */
	protected BlockingDeque<SendPipePack> mBlockingDeque = new LinkedBlockingDeque<SendPipePack>();
	/**
	 * Id returned by IosTimeoutMgr for the pending blocking-restart task, kept so
	 * setTimeoutWaiterInactive can cancel it.
	 */
	private volatile Integer nowTimeoutWaiterId;

	protected static final int MSG_CON_START_CONNECT = 1;

	/**
	 * 关闭另一路socket的消息
	 */
	protected static final int MSG_CON_CLOSE_SLAVE_ANOTHER_PHONE_SOCKET=2;

	/**
	 * 接收另一路socket链接的消息
	 */
	protected static final int MSG_CON_TO_ACCEPT_ANOTHER_PHONE =3;


	protected static final int MSG_READ_INIT = 1;

	protected static final int MSG_WRITE_INIT = 1;

	/**
	 * checkPipeBlocking acts only when more than this many packs are waiting, so 31 queued packs
	 * trigger it and 30 do not.
	 */
	protected static final int MSG_MAX_BLOCKING_SIZE=30;

	protected OutputStream mOutputStream = null;

	private static final int READ_DATA_WACKLOCK_TIME=500;

	protected InputStream mInputStream = null;

	/**
	 * Scratch list reused by handlePrivateCommandOverFlag to collect the packs still queued at
	 * shutdown.
	 */
	protected ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();

	/**
	 * One-way latch: nothing in this class sets it back to false, so notifyDisconnect reports
	 * connect-lost at most once.
	 */
	protected boolean bHadSendDisconnectMsg=false;

	/**
	 * Both exit flags start true and are set false only when their loop starts, so
	 * notifyDisconnect waits for both loops to finish.
	 */
	protected boolean mIsWriteLoopExit = true;
	protected boolean mIsReadLoopExit = true;
	protected boolean mIsSendCheckBlockingMsg = false;

	/**
	 * Starts all three HandlerThreads right away, so a pipe owns three live looper threads from
	 * the moment it is built.
	 */
	public BasicPipe(){
		mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
		mBlockingDeque = new LinkedBlockingDeque<SendPipePack>();
		initConnectAndWriteHandler();
		initWriteHandler();
		initReadHandler();
	}
	private final String WAKELOCK_TAG="BasicPipe_wakelock_tag";

	public synchronized void setCloseType(EnumCoseType value) {
		this.isActivieColse = value;
	}

	public synchronized EnumCoseType getCloseType() {
		return this.isActivieColse;
	}

	/**
	 * @param b  true commandpipe, false datapipe
	 */
	public void setCommandPipe(boolean b){
		this.mIsCommandPipe=b;
		// A command pipe gets a tag ending in "_command" and a data pipe one ending in "_Data",
		// both after the runtime class's simple name.
		this.TAG=b?getClass().getSimpleName()+"_command":getClass().getSimpleName()+"_Data";
	}

	public synchronized void setUUID(UUID uuid) {
		this.mUuid = uuid;
	}

	protected synchronized UUID getUuid() {
		return this.mUuid;
	}

	protected synchronized void setState(int state) {
		QRomLog.d(TAG, "setState, state = " + state);
		this.mState = state;
	}

	public synchronized int getState() {
		return this.mState;
	}

	public synchronized BluetoothDevice getBluetoothDevice() {
		return mBluetoothDevice;
	}

	protected synchronized void setBluetoothDevice(BluetoothDevice device) {
		QRomLog.d(TAG,"setBluetoothDevice");
		this.mBluetoothDevice=device;
	}

	public synchronized void setConnectionListener(IConnectionListener l) {
		this.mConnectionListener = l;
	}

	public synchronized void addMsgReceiverHandler(Handler handler) {
		mReceiverHandlerSet.add(handler);
	}

	public synchronized void removeMsgReceiverHandler(Handler handler) {
		mReceiverHandlerSet.remove(handler);
	}

	private void initConnectAndWriteHandler() {
		mConnectHandlerThread = new HandlerThread(TAG_CONNECT_HANDLER);
		mConnectHandlerThread.start();
		mConnectWorkHandler = new Handler(mConnectHandlerThread.getLooper(), new ConnectCallback());
	}

	private void initWriteHandler(){
		mWriteHandlerThread =new HandlerThread(TAG_WRITE_HANDLER);
		mWriteHandlerThread.start();
		mWriteHandler = new Handler(mWriteHandlerThread.getLooper(), new WriteCallback());
	}

	private void initReadHandler() {
		mReadHandlerThread =new HandlerThread(TAG_READ_HANDLER);
		mReadHandlerThread.start();
		mReadHandler = new Handler(mReadHandlerThread.getLooper(), new ReadCallback());
	}

	/**
	 * Each message goes to a different looper, so MSG_WRITE_INIT and MSG_READ_INIT can share the
	 * value 1 without clashing.
	 */
	public void initReadAndWrite(){
		QRomLog.i(TAG,"initReadAndWrite");
		mWriteHandler.sendEmptyMessage(MSG_WRITE_INIT);
		mReadHandler.sendEmptyMessage(MSG_READ_INIT);
	}

	public abstract void handleConnectSocket(Message msg);

	public void handleCloseSlaveAnotherPhoneSocket(Message msg){

	};

	protected void handleToAcceptAnotherPhone(){

	}

	public abstract void handleWriteDataInit();

	/**
	 * Blocks on the queue and writes packs in order on the calling thread. It returns only when it
	 * takes an over-flag pack, after failing the remaining packs and closing the socket.
	 */
	public void startWriteLoop(BasicPipe pipe) {
		SendPipePack sendPipePack;
 		byte[] toSendDataType ;
		byte[] toSendData ;
		long id;
		int dataLength;
		mIsWriteLoopExit = false;
		while (true) {
			// take() blocks until a pack arrives. If the thread is interrupted it yields null and
			// the loop just tries again.
			sendPipePack = getSendPipePack();
			if (sendPipePack != null) {
				{
					toSendDataType = sendPipePack.getType();
					toSendData = sendPipePack.getData();
					id = sendPipePack.getId();
					dataLength = sendPipePack.getLength();
					QRomLog.d(TAG, "startWriteLoop(), get the sendData, data length = " + dataLength);
					// Matches only an internal-type pack whose body equals OVER_FLAG. Every other
					// internal command is written to the socket like data.
					if (Arrays.equals(toSendDataType, BluetoothUtils.INTERNAL_COMMAND_TYPE) && Arrays.equals(toSendData, BluetoothUtils.OVER_FLAG)) {
						QRomLog.d(TAG, "startWriteLoop(), this is private command : over flag");
						handlePrivateCommandOverFlag();
						synchronized (syncStatus) {
							QRomLog.d(TAG, "startWriteLoop() exit, set mIsWriteLoopExit to ture, notifyDisconnect()");
							mIsWriteLoopExit = true;
							notifyDisconnect(pipe);
						}
						return;
					}else {
						QRomLog.d(TAG, "startWriteLoop(), sendDataToRemoteAndRspResult");
						// A failed write does not end the loop here. It enqueues an over flag at
						// the head, and the next take() leads to the exit branch.
						sendDataToRemoteAndRspResult(toSendDataType, toSendData, id, dataLength);
					}
				}
			}
		}
	}

	/**
	 * Returns null instead of throwing when the wait is interrupted.
	 */
	private SendPipePack getSendPipePack() {
		SendPipePack sendPipePack = null;
		try {
			sendPipePack = mBlockingDeque.take();
		} catch (InterruptedException e) {
			QRomLog.e(TAG, "getSendPipePack(), getSendPipePack fail : " + e.getMessage());
		}
		return sendPipePack;
	}

	/**
	 * Writes the five-byte header, then the body, then flushes. Result status 1 means sent and 0
	 * means the write threw. Any failure also queues the over flag so the write loop stops.
	 */
	public void sendDataToRemoteAndRspResult(byte[] toSendDataType, byte[] toSendData, long id, int dataLength){
		try {
			// Header is the type byte followed by ByteUtils' four-byte encoding of the body
			// length, matching the five bytes readTypeAndDataLength expects on the other side.
			byte[] data = ByteUtils.arrayComb(toSendDataType, ByteUtils.getBytes(dataLength));
			mOutputStream.write(data);
			mOutputStream.write(toSendData);
			mOutputStream.flush();
			QRomLog.d(TAG, "sendDataToRemoteAndRspResult, send successfully");

			// The active-close command is sent to the peer first and only then queues our own over
			// flag, so the peer sees it before the socket closes.
			if (Arrays.equals(toSendDataType, BluetoothUtils.INTERNAL_COMMAND_TYPE) && Arrays.equals(toSendData, BluetoothUtils.ACTIVE_CLOSE_FLAG)) {
				QRomLog.d(TAG, "sendDataToRemoteAndRspResult, this is active close, then stop connect");
				stopConnect();
			}
			// Internal commands queued with id -1 have no map entry, so no result is posted for
			// them unless something registered that id.
			sendResultStatus(id, 1);
		} catch (Exception e) {
			QRomLog.e(TAG, "sendDataToRemoteAndRspResult, send data fail : " + e.getMessage());
			sendResultStatus(id, 0);
			synchronized (syncStatus) {
				sendFlagToExitWriteDataLoop();
			}
		}
	}

	public void stopConnect() {
		QRomLog.d(TAG, "stopConnect(), sendFlagToExitWriteDataLoop()");

		sendFlagToExitWriteDataLoop();
	}

	public void sendFlagToExitWriteDataLoop() {
		QRomLog.d(TAG, "sendFlagToExitWriteDataLoop(), sendOverDataToQueue");
		sendOverDataToQueue();

	}

	/**
	 * Reports status 6 for every pack still waiting, then closes the output stream and socket
	 * under syncStatus.
	 */
	private void handlePrivateCommandOverFlag() {
		if (!mBlockingDeque.isEmpty()) { //未发送的，告知发送失败
			QRomLog.d(TAG, "handlePrivateCommandOverFlag(), mBlockingDeque is not empty");
			if(!mSendPipePackArrayList.isEmpty()){
				mSendPipePackArrayList.clear();
			}
			// drainTo empties the deque into the list. clear() then also drops anything put in
			// between the two calls.
			mBlockingDeque.drainTo(mSendPipePackArrayList);
			mBlockingDeque.clear();
			for(final SendPipePack sendPipePack:mSendPipePackArrayList){
				sendResultStatus(sendPipePack.getId(),6);
			}
		}
		QRomLog.d(TAG, "handlePrivateCommandOverFlag(), to closeSocketAndOutputStream");
		synchronized (syncStatus) {
			closeSocketAndOutputStream();
		}
	}


	/**
	 * 数据包过大时，回调发送结果
	 * @param id
	 */
	protected void sendDataDetectCallback(final long id,final int status){
		// Same reporting as sendResultStatus. composeData calls it with status 7 for a body that
		// is too large, before the pack ever reaches the queue.
		if(mWeakSendHandler.containsKey(id)){
			final SendResultStatus sendResultStatus=new SendResultStatus();
			sendResultStatus.setId(id);
			sendResultStatus.setStatus(status);
			WeakReference<Handler> weakHandler=mWeakSendHandler.get(id);
			if(weakHandler!=null){
				Handler sendHandler=weakHandler.get();
				if(sendHandler!=null){
					Message message=sendHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
					message.obj=sendResultStatus;
					sendHandler.sendMessage(message);
				}
			}
			mWeakSendHandler.remove(id);
		}
	}

	public void composeData(byte[] dataType, byte[] byteData, long id) {
		int dataLength = byteData.length;
		QRomLog.d(TAG, "composeData, data length = " + dataLength);
		// 2097152 bytes is 2 MiB. A body of exactly that size is rejected here, while the reader
		// accepts lengths up to and including it.
		if(dataLength>= 2097152){
			sendDataDetectCallback(id, 7);
		}else {
			SendPipePack sendPipePack = createSendPipePack(dataType, byteData, id, dataLength);
			// Internal commands go to the head, so an over flag or blocking check jumps ahead of
			// queued data. Example: with data packs A and B queued, an over flag is taken first,
			// and A and B are then reported as status 6.
			if(Arrays.equals(dataType, BluetoothUtils.INTERNAL_COMMAND_TYPE)) {
				try {
					mBlockingDeque.putFirst(sendPipePack);
					QRomLog.d(TAG, "put internal command pack to mBlockingDeque, flag is : " + byteData[0] + ", size is : " + mBlockingDeque.size());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				try {
					// The deque is unbounded, so put does not wait for space here.
					mBlockingDeque.put(sendPipePack);
					QRomLog.d(TAG, "put normal data pack to mBlockingDeque, size is : " + mBlockingDeque.size());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 队列积压超过上限时发送阻塞检测指令，超时仍未恢复则重启蓝牙
	 */
	private void checkPipeBlocking(){

		// Sends the check once per pipe: mIsSendCheckBlockingMsg is set true here and never
		// cleared in this class.
		int queueSize=mBlockingDeque.size();
		QRomLog.d(TAG,"checkPipeBlocking:"+queueSize);
		//大于最大值时发送 不会循环发送
		if(queueSize>MSG_MAX_BLOCKING_SIZE&&!mIsSendCheckBlockingMsg){
			mIsSendCheckBlockingMsg=true;
			sendCheckPipeBlocking();
			// If setTimeoutWaiterInactive does not cancel this timer within PIPE_BLOCKED_WAIT,
			// Bluetooth is restarted.
			setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(PIPE_BLOCKED_WAIT, new Runnable() {
				@Override
				public void run() {
					QRomLog.d(TAG,"checkPipeBlocking run");
					BluetoothController.getInstance().restartBt();
				}
			}));
		}
	}

	public SendPipePack createSendPipePack(byte[] dataType, byte[] byteData, long id, int dataLength) {

		SendPipePack sendPipePack = new SendPipePack();
		sendPipePack.setType(dataType);
		sendPipePack.setId(id);
		sendPipePack.setLength(dataLength);
		sendPipePack.setData(byteData);
		return sendPipePack;
	}

	/**
	 * Registers the result Handler before queueing, so a fast write loop cannot report the result
	 * before the id is in the map.
	 */
	public void writeBuffer(WeakReference<Handler> sendHandler, byte[] byteData, long id) {
		mWeakSendHandler.put(id, sendHandler);
		composeData(BluetoothUtils.NORMAL_DATA_TYPE, byteData, id);
	}

	/**
	 * No result Handler is registered, so results for these packs are dropped unless the id was
	 * registered elsewhere.
	 */
	public void writeInternalMsgToBuffer(byte[] dataType, byte[] byteData, long id){
		composeData(dataType, byteData, id);
	}

	/**
	 * If getInputStream fails it returns without entering the read loop, so handleReadLoopStop and
	 * the disconnect notice do not run on this path.
	 */
	public void handleReadDataInit(BasicPipe targetPipe) {
		QRomLog.i(TAG,"handleReadDataInit");
		try {
			mInputStream = mBluetoothSocket.getInputStream();
		} catch (IOException e) {
			QRomLog.e(TAG, "handleReadDataInit, mSocket.getInputStream() fail : " + e.getMessage());
			return;
		}
		QRomLog.d(TAG, "handleReadDataInit after getInputStream");
		// Holds one frame header: byte 0 is the type and bytes 1 to 4 are the body length.
		byte[] typeAndDataLength = new byte[5];
		int nOffset = 0;
		startReadLoop(typeAndDataLength, nOffset,targetPipe);
	}

	/**
	 * 循环读取远端发来的数据包，出错或连接断开时退出
	 *
	 * @param typeAndDataLength
	 * @param nOffset
	 */
	private void startReadLoop(byte[] typeAndDataLength, int nOffset, BasicPipe targetPipe) {
		// Reads frames until an exception, a null stream or a too-large length, and then always
		// ends in handleReadLoopStop.
		QRomLog.i(TAG,"startReadLoop");
		byte[] type = new byte[1];
		int dataLength;
		mIsReadLoopExit = false;
		while (true) { //如果exception了，就断开
			try {
				if(mInputStream==null){
					QRomLog.e(TAG, "startReadLoop, mInputStream is null, break");
					break;
				}
				// Blocks until all five header bytes arrive. An IOException when the socket closes
				// ends the loop through the catch below.
				readTypeAndDataLength(typeAndDataLength);
				type[0] = typeAndDataLength[0];
				// Takes the four bytes after the type byte and decodes them with ByteUtils.getInt
				// to get the body length.
				dataLength = ByteUtils.getInt(ByteUtils.cutLastBytesFromPosition(typeAndDataLength, 5, 1));
				QRomLog.d(TAG, this+" dataLength : " + dataLength);

				// A length over 2097152 means the stream can no longer be framed, so the loop
				// stops instead of skipping the body.
				if(dataLength<=2097152) {
					ByteArrayBuffer dataByte = readLoop(mInputStream, 0, dataLength);
					// Every frame type except the internal command type goes to the receiver
					// Handlers. Internal frames go to the subclass parser with the target pipe.
					if (!Arrays.equals(BluetoothUtils.INTERNAL_COMMAND_TYPE, type)) {
						sendCallBack(dataByte);
					} else {
						QRomLog.d(TAG, this+" parseInternalCommandType : " + targetPipe);
						parseInternalCommandType(dataByte,targetPipe);
					}
				}else{
					QRomLog.e(TAG, "startReadLoop, dataLength > max size, break");
					break;
				}
			} catch (Exception e) {
				QRomLog.e(TAG, "startReadLoop, Exception : " + e.getMessage());
				break;
			}
		}
		QRomLog.d(TAG, "startReadLoop exit, set mIsReadLoopExit true");
		// Runs whichever way the loop ended, so the write side and the disconnect notice are
		// always handled.
		handleReadLoopStop(targetPipe);
	}

	public abstract void parseInternalCommandType(ByteArrayBuffer dataByte,BasicPipe targetPipe);

	/**
	 * Sets the state to connected and tells the listener under syncStatus. mBluetoothSocket must
	 * be non-null here for getRemoteDevice.
	 */
	public void notifyDeviceConnected(BasicPipe targetPipe){
		synchronized (syncStatus) {
			mState = BluetoothConstantUtils.STATE_CONNECTED;
			if (mConnectionListener != null) {
				mConnectionListener.onDeviceConnected(mBluetoothSocket.getRemoteDevice(), targetPipe);
			}
		}
	}

	private void handleReadLoopStop(BasicPipe pipe) {
		synchronized(syncStatus){
			// On a passive close the peer or the link went away, so the read side closes the input
			// and the socket and then stops the write loop. On an active close the write path has
			// already done the closing.
			if (getCloseType()==EnumCoseType.INACTIVE) {
				mState = BluetoothConstantUtils.STATE_DISCONNECTING;
				closeInputStreamAndSocket();

				sendFlagToExitWriteDataLoop();//读数据循环退出，同时发送一个指令 让写循环退出

			}
			QRomLog.d(TAG,"handleReadLoopStop, notifyDisconnect()");
			mIsReadLoopExit = true;
			notifyDisconnect(pipe);
		}
	}


	public void notifyDisconnect(BasicPipe pipe) {
		QRomLog.d(TAG,"notifyDisconnect, mIsWriteLoopExit = "+mIsWriteLoopExit+", mIsReadLoopExit = "+mIsReadLoopExit);
		// Needs both exit flags true, so whichever loop ends second sends the single connect-lost
		// notice.
		if(bHadSendDisconnectMsg) {
			QRomLog.d(TAG, "notifyDisconnect, had send disconnect msg, ignore");
			return;
		}
		if(mIsWriteLoopExit==true&&mIsReadLoopExit==true){
			mState = BluetoothConstantUtils.STATE_NONE;
			sendConnectLost(BluetoothConstantUtils.SOCKET_DISCONNECT,pipe);
			bHadSendDisconnectMsg=true;
		}
	}

	private void closeInputStreamAndSocket() {
			QRomLog.d(TAG, "closeInputStreamAndSocket, close the InputStream....");
			closeInputStream();
			QRomLog.d(TAG, "closeInputStreamAndSocket, close the mSocket....");
			closeSocket();
	}

	/**
	 * 读取特定长度的buffer data
	 *
	 * @param dataLength
	 * @return
	 */
	public ByteArrayBuffer readLoop(InputStream inputStream,int readedLenght,int dataLength){
		try {
			ByteArrayBuffer dataBuf = new ByteArrayBuffer(dataLength);
			// Adds up partial reads until exactly dataLength bytes sit in the buffer's backing
			// array. A zero length returns an empty buffer at once.
			while (readedLenght < dataLength) {
				readedLenght += inputStream.read(dataBuf.buffer(), readedLenght, dataLength - readedLenght); //block?
			}
			return dataBuf;
		} catch (IOException e) {
			// 读取异常原样抛给调用方
			throw rethrow(e);
		}
	}


	/*
	 * 读数据必须是阻塞式， 不存在读取数据为0的情况
	 */

	private void readTypeAndDataLength(byte[] typeAndDataLength)
			throws IOException {
		// The header must be read in full, so short reads are added up until the offset reaches 5.
		int nOffset = 0;
		QRomLog.d(TAG,this+" readTypeAndDataLength");
		do {
			nOffset += mInputStream.read(typeAndDataLength, nOffset, 5 - nOffset);
			QRomLog.d(TAG,this+" readTypeAndDataLength, nOffset = "+nOffset);
		} while (nOffset != 5);
	}

	/**
	 * 请求的结果
	 * @param id
	 * @param status
	 */
	public void sendResultStatus(final long id,final int status){
		// Posts MESSAGE_SEND with the id and status to the Handler registered for the id and
		// removes the entry. Nothing is sent when the id is missing or the Handler has been
		// collected.
		if(mWeakSendHandler.containsKey(id)){
			final SendResultStatus sendResultStatus=new SendResultStatus();
			sendResultStatus.setId(id);
			sendResultStatus.setStatus(status);
			WeakReference<Handler> weakHandler=mWeakSendHandler.get(id);
			if(weakHandler!=null){
				Handler sendHandler=weakHandler.get();
				if(sendHandler!=null){
					Message message=sendHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
					message.obj=sendResultStatus;
					sendHandler.sendMessage(message);
				}
			}
			mWeakSendHandler.remove(id);
		}
	}

	/**
	 * Id -1 marks an internal pack, and composeData puts it at the head of the queue.
	 */
	public void sendOverDataToQueue() {
		QRomLog.d(TAG, "send the over flag..............");
		composeData(BluetoothUtils.INTERNAL_COMMAND_TYPE, BluetoothUtils.OVER_FLAG, -1);
	}

	/**
	 * Put at the head through composeData, like the over flag.
	 */
	public void sendCheckPipeBlocking() {
		QRomLog.d(TAG, "sendCheckPipeBlocking");
		composeData(BluetoothUtils.INTERNAL_COMMAND_TYPE, BluetoothUtils.PIPE_BLOCKING_CHECK_FLAG, -1);
	}

	/**
	 * Called from notifyDisconnect with SOCKET_DISCONNECT. It does nothing when no listener is
	 * set.
	 */
	public void sendConnectLost(int level,BasicPipe pipe) {
		if (mConnectionListener != null) {
			mConnectionListener.onConnectLost(pipe, level);
		}
	}

	/**
	 * The output stream is closed before the socket.
	 */
	private void closeSocketAndOutputStream() {
		QRomLog.d(TAG, "closeSocketAndOutputStream(), close outputstream...");
		closeOutputStream();
		QRomLog.d(TAG, "closeSocketAndOutputStream(), close socket...");
		closeSocket();
	}

	/**
	 * The field is set to null even if close throws, so a second call only logs.
	 */
	public void closeInputStream() {
		if (mInputStream != null){
			try {
				mInputStream.close();
			}catch (IOException e) {
				e.printStackTrace();
			} finally {
				mInputStream = null;
			}
		} else {
			QRomLog.d(TAG, "closeInputStream, mInputStream is null, ignore");
		}
	}


	/**
	 * Like closeInputStream, the field is set to null in finally, so repeated calls are harmless.
	 */
	public void closeOutputStream() {
		if (mOutputStream != null) {
			try {
				mOutputStream.close();
			} catch (IOException e) {
				QRomLog.d(TAG, "closeOutputStream(), IOException : " + e.getMessage());
			} finally {
				mOutputStream = null;
			}
		} else {
			QRomLog.d(TAG, "closeOutputStream(), mOutputStream is null, ignore");
		}
	}

	/**
	 * Sets the field to null and calls the subclass hook in finally, so onBluetoothSocketClosed
	 * runs even when close() throws, and runs at most once per socket.
	 */
	public void closeSocket() {
		if (mBluetoothSocket != null) {
			try {
				mBluetoothSocket.close();

			} catch (IOException e) {
				QRomLog.e(TAG, "closeSocket(), mSocket.close() fail : " + e.getMessage());
			} finally {
				QRomLog.d(TAG,"closeSocket(), set mSocket to null");
				mBluetoothSocket = null;
				onBluetoothSocketClosed();
			}
		} else {
			QRomLog.d(TAG, "closeSocket(), mSocket is null, ignore");
		}
	}

	/**
	 * Called after the socket field is already null.
	 */
	public abstract void onBluetoothSocketClosed();

	/**
	 * Generic trick that lets readLoop throw a checked IOException without declaring it. Callers
	 * see the original exception, and startReadLoop's catch ends the loop.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Runs on the connect thread. Message values other than the three known ones are consumed
	 * without any action.
	 */
	private class ConnectCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_CON_START_CONNECT:
					handleConnectSocket(msg);
					break;
				case MSG_CON_CLOSE_SLAVE_ANOTHER_PHONE_SOCKET:
					handleCloseSlaveAnotherPhoneSocket(msg);
					break;
				case MSG_CON_TO_ACCEPT_ANOTHER_PHONE:
					handleToAcceptAnotherPhone();
					break;
			}
			return true;
		}
	}

	/**
	 * An exception from the write-init hook is turned into a queued over flag instead of killing
	 * the looper.
	 */
	private class WriteCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case MSG_WRITE_INIT:
						handleWriteDataInit();
						break;
				}
			}catch (Exception e){
				QRomLog.e(TAG, "WriteCallback, exception : " + e+", stopConnect()");
				stopConnect();
			}
			return true;
		}
	}

	/**
	 * The read loop runs inside this callback, so the read thread is busy until the loop ends.
	 */
	private class ReadCallback implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case MSG_READ_INIT:
						handleReadDataInit(BasicPipe.this);
						break;
				}
			} catch (Exception e) {
				QRomLog.e(TAG, "ReadCallback, exception : " + e+", stopConnect()");
				stopConnect();
			}
			return true;
		}
	}

	/**
	 * 将收到的数据包分发给已注册的接收Handler
	 * @param arrayBuffer
	 */
	public void sendCallBack(ByteArrayBuffer arrayBuffer){
		QRomLog.d(TAG,"sendCallBack");

		final Handler[] handlers;
		// Copies the set under the same monitor as add and remove, so Handlers can register while
		// a frame is being sent out.
		synchronized (this) {
			handlers = mReceiverHandlerSet.toArray(new Handler[0]);
		}
		for(final Handler handler:handlers){
			if(handler!=null){
				ReceiverPack receiverPack=new ReceiverPack();
				// The array is the buffer's backing array, sized exactly to the frame length, and
				// the same array is shared by every receiver.
				receiverPack.setArray(arrayBuffer.buffer());
				receiverPack.setDevice(mBluetoothDevice);
				handler.obtainMessage(MessageConstant.MESSAGE_RECEIVER,receiverPack).sendToTarget();
			}
		}
	}

	/**
	 *消除定时任务的状态
	 */
	protected void setTimeoutWaiterInactive() {
		// Cancels the timer whose id setNowTimeoutWaiterId last stored. That id is null if no
		// timer was ever set.
		QRomLog.d(TAG,"setTimeoutWaiterInactive:nowTimeoutWaiterId= "+nowTimeoutWaiterId);
		IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
	}
	/**
	 *设置定时任务的状态
	 */
	protected synchronized void setNowTimeoutWaiterId(Integer waiterId) {
		// Called from checkPipeBlocking with the id returned by IosTimeoutMgr.setTimeoutListen.
		QRomLog.d(TAG,"setNowTimeoutWaiterId:nowTimeoutWaiterId= "+waiterId);
		this.nowTimeoutWaiterId=waiterId;
	}

}
