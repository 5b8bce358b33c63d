/*
 * Runs the listening end of a Wi-Fi socket pipe: start() opens a server socket on a system-chosen
 * port, reports that port through OnPipeInitCallback, accepts one peer, and hands the socket to a
 * reader thread and a writer thread. Outgoing payloads are framed as a type byte, a four-byte
 * length and the data. writeBuffer queues them on a blocking deque, and the writer sends them in
 * order and reports each result to the caller's weakly held Handler. The reader parses the same
 * framing, answers the peer's private handshake request, and forwards normal data to every
 * registered receiver Handler. Shutdown uses an OVER_FLAG pack placed at the head of the queue
 * plus closing the socket. Each thread clears its own field under the static syncStatus lock, and
 * once the accept, read and write fields are all null the connection manager gets onConnectLost on
 * a single-thread executor.
 */
package com.tencent.tws.wifi.pipe;

import android.os.Handler;
import android.os.Message;

import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;
import com.tencent.tws.wifi.pipe.factory.OnPipeInitCallback;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

public class SlaveWifiPipe {

    private final static String TAG="SlaveWifiPipe";
    /**
     * The one accepted peer socket, used by the accept, read and write threads; the reader or
     * writer that closes it nulls it under syncStatus.
     */
    private Socket mSocket=null;
    /**
     * Set once the writer has been told to stop, so writeDataExceptionToExit queues only one
     * OVER_FLAG per connection; WriteThread's constructor resets it for the next connection.
     */
    private boolean mIsWriteThreadExit=false;
    /**
     * Static, so this empty array is one lock shared by every SlaveWifiPipe instance; it guards
     * state changes, clearing of the thread fields and socket closing.
     */
    private final static byte[] syncStatus=new byte[0];
    /**
     * INACTIVE is the only close type for which the reader's connectionLost tears down the socket
     * and stops the writer itself.
     */
    private EnumCoseType isActivieColse=EnumCoseType.INACTIVE;

    private ReadThread mRecvThread=null;
    private WriteThread mWriteThread=null;
    private AcceptThread mAcceptThread=null;

    /**
     * A single worker thread, so the onConnectLost callbacks posted by NotifyMessage run one at a
     * time and off the pipe's own threads.
     */
    private ExecutorService mExecutorService=null;



    private IConnectionManager mConnectionManager=null;

    /**
     * Outgoing packs in send order; normal data goes to the tail while the OVER_FLAG stop pack
     * goes to the head so the writer takes it next.
     */
    private BlockingDeque<SendPipePack> mBlockingDeque=null;
    /**
     * Receivers of incoming normal data, guarded by this object's monitor, which sendCallBack also
     * takes to copy the set before dispatch.
     */
    private Set<Handler> mReceiverHandlerSet=new HashSet<Handler>();
    /**
     * Maps a message id to the Handler waiting for its send result; the entry is removed when a
     * result is delivered, so each id is reported at most once.
     */
    private ConcurrentHashMap<Long,WeakReference<Handler>> mWeakSendHandler=null;
    /**
     * Scratch list used only by the writer to collect the packs drained at shutdown.
     */
    private ArrayList<SendPipePack> mSendPipePackArrayList=new ArrayList<SendPipePack>();

    public synchronized void setCloseType(EnumCoseType coseType){
        isActivieColse=coseType;
    }

    public synchronized EnumCoseType getCloseType(){
        return isActivieColse;
    }

    public synchronized void setConnectionHandler(IConnectionManager connectionManager){
        mConnectionManager=connectionManager;
    }

    public synchronized void addMsgReceiverHandler(Handler mReceiverHandler){
        // Adding the same Handler twice keeps a single entry, since the set ignores duplicates.
        mReceiverHandlerSet.add(mReceiverHandler);
    }

    public synchronized void removeMsgReceiverHandler(Handler msgReceiverHandler){
        mReceiverHandlerSet.remove(msgReceiverHandler);
    }

    public SlaveWifiPipe(){
        // Builds only the queues and the executor; no socket exists until start() runs.
        mWeakSendHandler=new ConcurrentHashMap<Long,WeakReference<Handler>>();
        mBlockingDeque=new LinkedBlockingDeque<SendPipePack>();
        mExecutorService=Executors.newSingleThreadExecutor();
    }

    /**
     * Told once whether the server socket opened, with its local port on success and 0 on failure.
     */
    private OnPipeInitCallback mInitCallback;
    public synchronized void setInitCallback(OnPipeInitCallback initCallback){
        mInitCallback=initCallback;
    }

    //master is listening
    private static final int STATE_LISTEN=1;
    //Device has been connected to other devices
    private static final int STATE_CONNECTED=2;
    //Device is not connected to other devices
    private static final int STATE_NONE=0;
    //designation for the current exit
    private static final int STATE_CLOSE=3;
    //Tag connection
    private volatile int mState=STATE_NONE;

    private synchronized void setState(int state){
          mState=state;
    }

    public int getState(){
        return mState;
    }

    /**
     * Gets the send result of the reply to the peer's handshake request (message what 5, obj a
     * SendResultStatus). Status 1 means the reply was flushed, which marks the pipe CONNECTED and
     * reports onDeviceConnected if a socket is still held. The Handler is built in a field
     * initializer, so it uses the Looper of the thread that constructs the pipe.
     */
    private Handler mHandlerReceiver=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            SendResultStatus sendResultStatus=(SendResultStatus)msg.obj;
            //判断若有writeBuffer信息，先获取到相应信息到对象上
            if(sendResultStatus.getStatus()==1){
                /*只要buffer发送成功，就要把通道连接起来 */
                mState=STATE_CONNECTED;
                if(mConnectionManager!=null){
                    if(mSocket!=null){
                       mConnectionManager.onDeviceConnected(SlaveWifiPipe.this);
                    }
               }
            }
            return false;
        }
    });



    /**
     * Delivers a result for getId to its waiting Handler as message what 5. The map entry is
     * removed first, so a later report for the same id is ignored, and nothing is sent if the
     * Handler has already been collected.
     */
    private void sendDataDetectCallback(long getId,int sendResultStatus) {
        if(mWeakSendHandler.containsKey(getId)) {
            SendResultStatus sendStatus = new SendResultStatus();
            sendStatus.setId(getId);
            sendStatus.setStatus(sendResultStatus);
            WeakReference<Handler> sendHandler = mWeakSendHandler.get(getId);
            mWeakSendHandler.remove(getId);

            if(sendHandler != null) {
                Handler wifiNotifyHandler = sendHandler.get();
                if (wifiNotifyHandler != null) {
                    Message message;
                    message = wifiNotifyHandler.obtainMessage(5);
                    message.obj = sendStatus;
                    wifiNotifyHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Checks and enqueues one outgoing pack; inputArray must be non-null. Payloads of 3 MB (3 145
     * 728 bytes) or more are not queued and the caller gets status 7 at once: a 4 000 000-byte
     * buffer is rejected while 3 145 727 bytes is queued. The no-argument LinkedBlockingDeque is
     * bounded only by Integer.MAX_VALUE, so put does not block in practice.
     */
    private void composeData(byte[] type,byte[] inputArray,long msgId){

        final int bufferLength=inputArray.length;
        final int threeMByte=1024*1024*3;

        if (bufferLength >= threeMByte) {
            sendDataDetectCallback(msgId,7);
            return;
        }

        SendPipePack sendPipePack=new SendPipePack();

        sendPipePack.setType(type);
        sendPipePack.setId(msgId);
        sendPipePack.setLength(bufferLength);
        sendPipePack.setData(inputArray);

        // The stop marker jumps ahead of any queued data so the writer ends promptly; packs left
        // behind it are answered with status 6 by the writer.
        if(Arrays.equals(inputArray, WifiConstantUtils.OVER_FLAG)){
            try {
                mBlockingDeque.putFirst(sendPipePack);

                QRomLog.d(TAG,"mBlockingDeque put the data: "+mBlockingDeque.size());

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }else {
            try {
                mBlockingDeque.put(sendPipePack);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Registers the result Handler under msgId before queueing, so the writer can find it when it
     * reports 1 or 0. A second call with an id still pending replaces the first Handler.
     */
    public void writeBuffer(WeakReference<Handler> weakReferenceHandler,byte[] buffer,long msgId){
        mWeakSendHandler.put(msgId,weakReferenceHandler);
        byte[] type=WifiConstantUtils.NORMALDATA_TYPE;
        composeData(type,buffer,msgId);
    }

    /**
     * Like writeBuffer but with a caller-chosen type; the reader uses it to send the handshake
     * reply as a private command.
     */
    private void writeExtenderBuffer(WeakReference<Handler> weakReferenceHandler,byte[] type,byte[] buffer,long msgId){
        mWeakSendHandler.put(msgId,weakReferenceHandler);
        composeData(type,buffer,msgId);
    }

    /**
     * Stops the writer at most once per connection: the flag check under syncStatus means a write
     * failure and a read-side disconnect that race queue only one OVER_FLAG.
     */
    private void writeDataExceptionToExit(){

        synchronized (syncStatus){
            QRomLog.d(TAG, "start close the Write pipe A...");

            if(!mIsWriteThreadExit){
                mIsWriteThreadExit=true;
                QRomLog.d(TAG, "start close the Write pipe B...");
                sendOverDataToQueue();
            }
        }
     }

    /**
     * Queues the private-command OVER_FLAG pack with id -1; the writer treats it as its exit
     * signal and does not send it.
     */
    private void sendOverDataToQueue(){

        byte[] type=WifiConstantUtils.PRIVATECOMMAND_TYPE;
        byte[] sweepData=WifiConstantUtils.OVER_FLAG;
        long msgId=-1;
        composeData(type,sweepData,msgId);
    }




    /**
     * Callers hold syncStatus, so only the last of the accept, read and write threads to clear its
     * field gets past this check, and the manager hears a single onConnectLost with code 7 per
     * teardown.
     */
    private void NotifyMessage(){
        QRomLog.e(TAG, "start the Notify...");

        if(mWriteThread==null && mRecvThread==null && mAcceptThread==null){
            QRomLog.e(TAG, "Actually send back message to the high level");
            mState=STATE_NONE;

            // The manager's callback runs on the executor thread rather than inside the caller's
            // syncStatus block.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {

                    if(mConnectionManager!=null){
                        mConnectionManager.onConnectLost(SlaveWifiPipe.this, 7);
                    }
                }
            });
        }
    }



    /**
     * Only moves NONE to LISTEN; a call while listening, connected or closing returns with no
     * effect, so repeated start() calls create at most one accept thread.
     */
    public void start(){
        QRomLog.d(TAG, "start to create the wifi socket connect.");

        synchronized (syncStatus){
            if(mState==STATE_NONE){
              mState=STATE_LISTEN;
            }else{
                return;
            }
        }

        if(mAcceptThread==null){
            mAcceptThread=new AcceptThread();
            mAcceptThread.start();
        }
    }

    public void closeConnect(){
        // Acts only from LISTEN or CONNECTED; from NONE, or when a close is already under way, it
        // does nothing.
        synchronized (syncStatus){
            if(mState!=STATE_CLOSE && mState!=STATE_NONE){
                mState=STATE_CLOSE;
                stopConnect();
            }
        }
    }

    /**
     * Each running thread is unblocked its own way: closing the server socket makes accept throw,
     * the OVER_FLAG pack wakes the writer's take, and closing the input stream and socket makes
     * the reader's blocking read fail. Each thread then clears its field and calls NotifyMessage.
     */
    private void stopConnect(){
        QRomLog.d(TAG,"stopConnect");

        if(mAcceptThread!=null){
            try{
                mAcceptThread.closeServerSocket();
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }

        if(mWriteThread!=null)
            sendOverDataToQueue();

        if(mRecvThread!=null){
            mRecvThread.closeInputStreamAndSocket();
        }
    }


    /**
     * Opens the server socket, reports its port, accepts exactly one peer, hands off to
     * createReadWrite and ends.
     */
    private class AcceptThread extends Thread{
        private ServerSocket mmServerSocket;

        @Override
        public void run() {
            QRomLog.d(TAG,"closeSocket create start..............");

            this.setName("wifi pipe AcceptThread");
            try {
                if(mmServerSocket==null){
                    // Port 0 lets the system choose a free port, which the peer learns only
                    // through onPipeInit.
                    mmServerSocket=new ServerSocket(0);
                    QRomLog.d(TAG, "origin mmServerSocket recv buffer :" + mmServerSocket.getReceiveBufferSize());

                }
                if (mInitCallback != null) {
                    //call back from the init socket
                    mInitCallback.onPipeInit(true, mmServerSocket.getLocalPort());
                }
                QRomLog.d(TAG,"create wifi server Socket success");
            } catch (Exception e) {
                QRomLog.e(TAG,"create wifi server Socket Failure:"+e.getMessage());
                createSocketFail();
                if (mInitCallback != null) {
                    //call back from the init socket
                    mInitCallback.onPipeInit(false, 0);
                }
                return;
            }
            // Counts accept failures while the server socket is still open; it is not reset,
            // because a successful accept leaves the loop.
            int receiverExceptionTime=0;

            while(true){
                // When the state is already CONNECTED the accept is skipped and the current
                // mSocket goes straight to createReadWrite.
                if(mState!=STATE_CONNECTED){
                    try {
                        QRomLog.d(TAG, "start create the accept socket");
                        mSocket=mmServerSocket.accept();
                        //check the send Buffer and recv buffer for the socket
                        QRomLog.d(TAG, "origin mmServerSocket recv buffer :" + mmServerSocket.getReceiveBufferSize());
                        QRomLog.d(TAG, "origin send buffer :" + mSocket.getSendBufferSize());
                        QRomLog.d(TAG, "origin recv buffer :" + mSocket.getReceiveBufferSize());
                    }catch (Exception e){
                        QRomLog.e(TAG,"build accept Socket failed:"+e.getMessage());
                        // A null mmServerSocket here means closeServerSocket ran from stopConnect,
                        // so the failure is a requested shutdown rather than an error to retry.
                        if(mmServerSocket!=null){
                            receiverExceptionTime++;
                            // Failures 1 to 4 each sleep one second and retry, and the fifth gives
                            // up, so about four seconds pass before onConnectLost with code 6.
                            if(receiverExceptionTime==5){
                                try {
                                    mmServerSocket.close();
                                }catch(IOException ioException){
                                    ioException.printStackTrace();
                                }
                                mmServerSocket=null;
                                mAcceptThread=null;
                                setState(STATE_NONE);

                                if(mConnectionManager!=null){
                                    mConnectionManager.onConnectLost(SlaveWifiPipe.this,6);
                                }
                                break;
                            }

                            try {
                                TimeUnit.SECONDS.sleep(1);
                            }catch (InterruptedException exception){
                                exception.printStackTrace();
                            }
                            continue;

                        }else{
                            // On a requested shutdown this thread clears its own field and lets
                            // NotifyMessage report the loss if the reader and writer are gone too.
                            synchronized (syncStatus){
                                mState=STATE_NONE;
                                mAcceptThread=null;
                                NotifyMessage();
                                break;
                            }
                        }
                    }

                    if(mSocket==null){
                        continue;
                    }else{
                        try {
                            // If no data arrives for 300 000 ms (five minutes), the reader's read
                            // throws and the connection ends.
                            mSocket.setSoTimeout(300000);
                            // Closing the listener after the first accept serves only one peer;
                            // listening again needs a new start() once the state is back to NONE.
                            if(mmServerSocket!=null){
                               mmServerSocket.close();
                               mmServerSocket=null;
                            }
                        }catch (IOException isException){
                            isException.printStackTrace();
                            // If the timeout cannot be set or the listener cannot be closed, code
                            // 5 is reported and the thread ends without starting a reader or
                            // writer.
                            closeServerSocket();
                            mAcceptThread=null;

                            if(mConnectionManager!=null){
                               mConnectionManager.onConnectLost(SlaveWifiPipe.this,5);
                            }
                            setState(STATE_NONE);
                            break;
                        }
                    }
                }

                createReadWrite(mSocket);
                // The accept thread's work ends here; clearing its field lets NotifyMessage later
                // see all three threads gone.
                mAcceptThread=null;
                break;
            }

        }

        /**
         * Reports code 4 when the server socket cannot be opened; run() then also calls
         * onPipeInit(false, 0).
         */
        private void createSocketFail(){

            if(mConnectionManager!=null){
                mConnectionManager.onConnectLost(SlaveWifiPipe.this,4);
            }
            setState(STATE_NONE);
            mAcceptThread=null;
        }

        /**
         * Also called from stopConnect on another thread; the accept loop's catch block checks the
         * nulled field to tell a shutdown from an error.
         */
        private void closeServerSocket() {
            if (mmServerSocket != null) {
                try {
                    mmServerSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmServerSocket=null;
            }
        }

        /**
         * Starts the writer before the reader; the null checks keep a running thread from being
         * replaced.
         */
        private void createReadWrite(Socket socket){
            QRomLog.d(TAG, "the thread has connected........");

            if(mWriteThread==null){
               mWriteThread=new WriteThread(socket);
               mWriteThread.start();
            }

            if(mRecvThread==null){
                mRecvThread=new ReadThread(socket);
                mRecvThread.start();
            }
        }
    }

    /**
     * Reads framed packets from the peer until an error, an out-of-range length or a shutdown,
     * then tears down and reports.
     */
    public class ReadThread extends Thread {
        private InputStream mInputStream=null;

        /**
         * Takes the stream from the shared mSocket field; if that fails, mInputStream stays null
         * and run() exits on its first pass.
         */
        public ReadThread(Socket recvSocket){
            try {
                mInputStream=mSocket.getInputStream();
            }catch (IOException ioException){
                ioException.printStackTrace();
            }
        }

        /**
         * Fills positions offset to length-1 of a fresh buffer whose backing array holds exactly
         * length bytes. It loops because one read may return fewer bytes: length 10 with reads of
         * 6 and then 4 ends with mReceivedSize 10. A -1 from read throws, so a short stream never
         * yields a partial packet, and length 0 returns an empty array without reading.
         */
        private ByteArrayBuffer readLoop(InputStream input,int offset,int length) throws IOException {
            int mReceivedSize;
            mReceivedSize=offset;
            ByteArrayBuffer mReadBuffer=new ByteArrayBuffer(length);

            while (mReceivedSize < length) {
                int readLength = input.read(mReadBuffer.buffer(), mReceivedSize, length - mReceivedSize);
                if (readLength < 0) {
                    throw new IOException("end of stream");
                }
                mReceivedSize += readLength;

                QRomLog.d(TAG, "readLoop mReceivedSize : " + readLength + " offset : " + mReceivedSize + " length : " + length);
            }
            return mReadBuffer;
        }

        @Override
       public void run() {
            int count;

            // Frame header: one type byte followed by four length bytes decoded by
            // ByteUtils.getInt.
            byte[] type=new byte[1];
            byte[] size=new byte[4];
            ByteArrayBuffer buffer;


            while(true){
                //receiver
                try{
                    if(mInputStream==null){
                        QRomLog.d(TAG, "the mInputStream  is over........");
                        break;
                    }

                    try{
                        //read the type
                        mInputStream.read(type,0,1);
                        //read the length
                        count = 0;

                        // Loops until all four length bytes arrive, since one read may return
                        // fewer; end of stream throws and ends the connection.
                        while(count<4){
                            int readCount=mInputStream.read(size,count,4-count);
                            if(readCount<0){
                                throw new IOException("end of stream");
                            }
                            count+=readCount;
                        }
                        final int productSize=4;

                        // The loop only exits with count equal to 4, so this test always passes.
                        if(count==productSize){
                            int recvSize= ByteUtils.getInt(size);

                            final int threeMByte=1024*1024*3;

                            // A negative length or one above 3 MB ends the read loop and so the
                            // connection; exactly 3 145 728 bytes is still accepted here.
                            if(recvSize<0 || recvSize>threeMByte){
                                QRomLog.e(TAG,"busy data");
                                break;
                            }


                            try {
                                buffer=readLoop(mInputStream,0,recvSize);
                            }catch(Exception exception){
                                QRomLog.e(TAG,"read data exception:"+exception.getMessage());
                                break;
                            }

                            if(buffer==null){
                                //lost data packet,do not exist call-back
                                continue;
                            }

                            // Private-command payloads are compared with the whole received array,
                            // which is exactly the payload length. Only an exact match triggers
                            // recvEnd or the handshake reply, and other private payloads are
                            // dropped.
                            if(Arrays.equals(WifiConstantUtils.PRIVATECOMMAND_TYPE, type)){
                                //control message
                                if(Arrays.equals(WifiConstantUtils.ACTIVE_CLOSE_FLAG,buffer.buffer())){
                                    if(mConnectionManager!=null){
                                        mConnectionManager.recvEnd(SlaveWifiPipe.this);
                                    }
                                }else if (Arrays.equals(WifiConstantUtils.MASTER_SendReqTo_SLAVE,buffer.buffer())){
									QRomLog.i(TAG,"recv MASTER_SendReqTo_SLAVE, then prepare to send rsp to peer");
                                    // The reply is queued with id -1 and mHandlerReceiver as its
                                    // result handler, so the pipe becomes CONNECTED only after the
                                    // writer has flushed the reply.
                                    writeExtenderBuffer(new WeakReference<Handler>(mHandlerReceiver),
                                            WifiConstantUtils.PRIVATECOMMAND_TYPE,
                                            WifiConstantUtils.SLAVE_SendAnsTo_MASTER,
                                            -1);
                                }
                            }else{
                                //nomal data
                               sendCallBack(buffer);
                            }
                        }
                    }catch (Exception ioException){
                       QRomLog.e(TAG, "IOException message 11111:" + ioException.getMessage());

                       break;
                    }
                }catch (Exception exception){
                     QRomLog.e(TAG, "IOException from the socket:" + exception.getMessage());
                     break;
                }
            }

            // Runs on every exit from the loop, including shutdowns begun by closeConnect, but
            // acts only when the close type is INACTIVE.
            connectionLost();

            //call back from the read thread
            synchronized(syncStatus){
                QRomLog.d(TAG, "call back from the Read Thread");
                mRecvThread=null;
                NotifyMessage();
            }
        }

        /**
         * Called from this thread and from stopConnect on the caller's thread. Closing the stream
         * unblocks a pending read, and the socket is nulled under syncStatus so this does not race
         * the writer's own close.
         */
        private void closeInputStreamAndSocket() {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mInputStream = null;
            }

            synchronized (syncStatus) {
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mSocket = null;
                    }
                }
            }
        }

        /**
         * Each registered Handler gets its own ReceiverPack as message what 1 with both args -1,
         * but every pack wraps the same byte array. The set is copied under the pipe's monitor so
         * Handlers can be added or removed during dispatch.
         */
        private void sendCallBack(ByteArrayBuffer buffer){
            QRomLog.d(TAG,"slave wifi pipe receive data mReceiverHandlerSet size:"+mReceiverHandlerSet.size());

            Handler[] handlers;
            synchronized (SlaveWifiPipe.this) {
                handlers = mReceiverHandlerSet.toArray(new Handler[0]);
            }
            for (Handler mHandlerReceiver : handlers) {
                if (mHandlerReceiver != null) {
                    ReceiverPack receiverPack = new ReceiverPack();
                    receiverPack.setArray(buffer.buffer());
                    mHandlerReceiver.obtainMessage(1, -1, -1, receiverPack).sendToTarget();
                }
            }
        }

        /**
         * Marks the pipe closing, closes the socket and queues the writer's stop pack, so a
         * dropped peer stops both threads and NotifyMessage reports code 7.
         */
        private void connectionLost() {
            if(getCloseType()==EnumCoseType.INACTIVE){
                QRomLog.d(TAG,"the start to inactive Disconnect");
                mState=STATE_CLOSE;
                closeInputStreamAndSocket();
                writeDataExceptionToExit();
            }
        }
    }

    /**
     * Moves the outgoing deque onto the socket one pack at a time, reporting status 1 after each
     * flush and 0 on a failed write, until it takes the private-command OVER_FLAG pack.
     */
    public class WriteThread extends Thread{
        private OutputStream mOutputStream=null;

        /**
         * Resets mIsWriteThreadExit so this connection can be stopped once; like the reader, it
         * takes the stream from the shared mSocket.
         */
        public WriteThread(Socket sendSocket){

            synchronized (syncStatus){
                mIsWriteThreadExit=false;
            }

            try {
                mOutputStream=mSocket.getOutputStream();
            }catch (IOException ioException){
             ioException.printStackTrace();
            }

        }

        @Override
        public void run()  {

            while(true){
                QRomLog.d(TAG,"enter the Write thread....");

                SendPipePack sendPipePack = null;

                try {
                    // If take is interrupted the pack stays null and the loop waits again.
                    sendPipePack=mBlockingDeque.take();
                    QRomLog.d(TAG,"get one data from mBlockingDeque");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                if(sendPipePack==null){
                    continue;
                }

                //get byte array from the queue

                byte[] type=sendPipePack.getType();
                byte[] inputArray = sendPipePack.getData();
                long getId = sendPipePack.getId();
                int bufferLength = sendPipePack.getLength();

                // Only OVER_FLAG data under the private-command type stops the thread; the same
                // data under another type is sent like any other pack.
                if (Arrays.equals(type, WifiConstantUtils.PRIVATECOMMAND_TYPE)
                        && Arrays.equals(inputArray, WifiConstantUtils.OVER_FLAG)){
                    QRomLog.d(TAG,"over the flag");
                    if(!mBlockingDeque.isEmpty()){
                        QRomLog.d(TAG,"ok");
                        // Packs still queued at shutdown are never sent; each id gets status 6 so
                        // its sender receives a result.
                        if(!mSendPipePackArrayList.isEmpty()){
                            mSendPipePackArrayList.clear();
                        }
                       mBlockingDeque.drainTo(mSendPipePackArrayList);
                       mBlockingDeque.clear();

                        for(SendPipePack data : mSendPipePackArrayList){
                           sendResultStatus(data.getId(), 6);
                        }
                    }

                    QRomLog.d(TAG,"ok22222");

                    // Closing the shared socket here also makes any read still blocked on it fail.
                    closeSocketAndOutputStream();
                    synchronized(syncStatus){
                        QRomLog.d(TAG, "call back from the Write Thread");
                        mWriteThread=null;
                        NotifyMessage();
                    }
                    break;
                }


                //innovation and send data come from other module normal,private,user defined
                try {
                    //send packageSize and data
                    QRomLog.d(TAG, "start send data, type = " + type + ", length = " + bufferLength);

                    // The header is the type bytes followed by ByteUtils.getBytes of the length,
                    // matching what ReadThread decodes; the payload follows in a second write, and
                    // one flush pushes both.
                    byte[] typeAndLength = ByteUtils.arrayComb(type, ByteUtils.getBytes(bufferLength));
                    mOutputStream.write(typeAndLength);
                    mOutputStream.write(inputArray);
                    mOutputStream.flush();
                    QRomLog.i(TAG, "send successfully");
                    sendResultStatus(getId, 1);
                } catch (Exception e) {
                    QRomLog.e(TAG, "send data fail:" + e.getMessage());
                    // A failed write does not end the loop directly: writeDataExceptionToExit puts
                    // OVER_FLAG at the head, so the next take ends the thread and the remaining
                    // packs get status 6.
                    sendResultStatus(getId, 0);
                    writeDataExceptionToExit();
                }
            }
        }

        /**
         * Same delivery as sendDataDetectCallback: message what 5 with a SendResultStatus, the
         * entry removed so each id is reported once, and nothing sent if the Handler was
         * collected.
         */
        private void sendResultStatus(long getId,int sendResultStatus){
            if(mWeakSendHandler.containsKey(getId)){
                SendResultStatus sendStatus=new SendResultStatus();
                sendStatus.setId(getId);
                sendStatus.setStatus(sendResultStatus);
                WeakReference<Handler> sendHandler = mWeakSendHandler.get(getId);
                mWeakSendHandler.remove(getId);

                if(sendHandler!=null){
                    Handler wifiNotifyHandler=sendHandler.get();
                    if(wifiNotifyHandler!=null){
                        Message message;
                        message=wifiNotifyHandler.obtainMessage(5);
                        message.obj=sendStatus;
                        wifiNotifyHandler.sendMessage(message);
                    }
                }
            }
        }

        /**
         * Closes the output stream, then, under syncStatus, the shared socket unless the reader
         * has already closed and nulled it.
         */
        private void closeSocketAndOutputStream(){
            if(mOutputStream!=null){
                try {
                    mOutputStream.close();
                }catch(IOException ioException){
                    ioException.printStackTrace();
                }finally{
                    mOutputStream=null;
                }
            }

            synchronized (syncStatus){
                if(mSocket!=null){
                    try{
                        mSocket.close();
                    }catch(IOException ioException){
                        ioException.printStackTrace();
                    }
                    mSocket=null;
                }
            }
        }

    }


}
