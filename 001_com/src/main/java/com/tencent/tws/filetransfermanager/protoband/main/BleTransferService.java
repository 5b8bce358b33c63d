/*
 * Sends a file to a remote device over a BLE GATT characteristic using a framed command protocol,
 * on one background worker thread. amOtaStart stores the file details and link, then queues
 * startOtaUpdate. That run sends a header command, skips any offset the device reports back,
 * streams the file in 512-byte data commands, then sends finish and verify commands and reports
 * success or a numeric failure to the listener. Each command is split into GATT writes of at most
 * 20 bytes, and the worker blocks on semaphores released by setGATTWriteComplete after each write
 * and by otaCmdResponse when the device answers. amOtaStop and reset, called from other threads,
 * set a stop flag and release those semaphores so the worker wakes and abandons the run, while
 * start/stop/run generation counters decide whether a stop applies to a queued run.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.alvalin.crclibrary.CrcCalculator;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.util.TestConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import qrom.component.log.QRomLog;

public class BleTransferService implements ITransferService{

    /**
     * Created on the first amOtaStart and then kept; being single-threaded, runs queued by
     * repeated starts execute one after another, not in parallel.
     */
    private ExecutorService mSingleThreadExecutor;
    /**
     * Set from FileInputStream.available() at the start of each run, not from the FileInfo; it is
     * the size sent in the header, the end of the data loop and the progress total.
     */
    private int mFileSize;
    private IProgressUpdateListener mAmotaCallback;
    private BluetoothGattCharacteristic mAmotaRxChar;
    private BluetoothLeService mBluetoothLeService;
    /**
     * Read by sendOneFrame, sendFwData and sendVerifyCmd; set by amOtaStop, recomputed at the
     * start of each run, and cleared by checkNeedSendCancelCmd before it sends the cancel command.
     */
    private boolean mStopOta;
    private String mSelectedFile;
    private long mVersion;
    private int mFileType;

    /**
     * Guards only the write of mCurThreadId.
     */
    private final Object mLock = new Object();
    /**
     * Id of the worker thread of the latest run; notifyError with checking on drops reports from
     * any other thread.
     */
    private long mCurThreadId;

    /**
     * Generation counters changed under this object's monitor: mStartGen counts amOtaStart calls,
     * mStopGen takes the mStartGen value at the last amOtaStop, mRunGen counts runs that have
     * begun. Example: start, start, stop gives mStartGen 2 and mStopGen 2, so both queued runs
     * (mRunGen 1 and 2) begin stopped; start, stop, start gives mStopGen 1, so the first run is
     * stopped and the second (2 > 1) goes ahead.
     */
    private int mStartGen;
    private int mStopGen;
    private int mRunGen;

    /**
     * Set by reset() and cleared at the start of each run; while true, notifyError delivers no
     * failure and checkNeedSendCancelCmd sends no cancel command.
     */
    private boolean mReset;
    /**
     * get this from sent data packet from Remote Device
     */
    private int mFileOffset;
    private FileInfo mFileInfo;
    /**
     * Limit in milliseconds for every wait on a GATT write or a device reply.
     */
    public static final int TIMEOUT_MS = 15000;

    Handler mHandler = new Handler(Looper.getMainLooper());


    public boolean isReset() {
        return mReset;
    }

    public synchronized void setReset(boolean isReset) {
        this.mReset = isReset;
    }


    /**
     * Command codes carried in the third byte of each frame; amOtaCmd2Byte and amOtaByte2Cmd map
     * them to 0x01..0x06, and PACE_CMD_UNKNOWN stands for any other byte received.
     */
    public enum eAmotaCommand{
        PACE_CMD_UNKNOWN,
        PACE_CMD_HEADER,
        PACE_CMD_FW_DATA,
        PACE_CMD_FW_DATA_FINISH,
        PACE_CMD_FW_VERIFY,
        PACE_CMD_FW_RESET,
        PACE_CMD_FW_CANCEL
    }

    private static final String TAG = BleTransferService.class.getSimpleName();

    /**
     * 块大小
     */
    private final int AMOTA_PACKET_SIZE = 528;
    /**
     * Leaves 512 bytes of file data per PACE_CMD_FW_DATA command; sentFwDataPacket reads at most
     * this many.
     */
    private final int AMOTA_FW_PACKET_SIZE = AMOTA_PACKET_SIZE - 16;


    /**
     * ble每包最大为20字节
     */
    private final int MAXIMUM_APP_PAYLOAD = 20;

    /**
     * 2字节长度
     */
    private final int AMOTA_LENGTH_SIZE_IN_PKT = 2;
    /**
     * 1字节命令
     */
    private final int AMOTA_CMD_SIZE_IN_PKT = 1;
    /**
     * 4字节CRC校验值
     */
    private final int AMOTA_CRC_SIZE_IN_PKT = 4;

    public  static final int CMD_SUFFIX = 2;

    /**
     * 头部3字节，长度，占2字节，命令,占1字节
     */
    private int mAmotaHeaderSizeInPkt = AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_CMD_SIZE_IN_PKT;

    /**
     * mUseNewProtocal is the caller's setting; mNewProtocal is the copy taken by setUpCMDSize at
     * amOtaStart, so changing the setting during a run does not alter that run's frame layout.
     */
    private boolean mUseNewProtocal;
    private boolean mNewProtocal;
    /**
     * Opened per run by startOtaUpdate and read sequentially by sentFwDataPacket; each failing or
     * finishing step of the run closes it before returning.
     */
    FileInputStream mFsInput;


    /**
     * Replaced with fresh zero-permit semaphores at the start of each run, so permits released
     * during an earlier run do not carry over. dataWriteSemaphore gets one permit per completed
     * GATT write, cmdResponseSemaphore one per non-cancel device reply.
     */
    private Semaphore dataWriteSemaphore = null;
    private Semaphore cmdResponseSemaphore = null;

    /**
     * 取消升级用的sem
     */
    private Semaphore cancelCmdResponseSemaphore = null;


    @Override
    public String formatHex2String(byte[] value) {
        // Each byte becomes two upper-case hex digits and a space, e.g. {0x0A, (byte)0xFF} gives
        // "0A FF "; the array length only sizes the initial capacity.
        StringBuilder stringBuilder = new StringBuilder(value.length);
        for (byte byteChar : value)
            stringBuilder.append(String.format("%02X ", byteChar));
        return stringBuilder.toString();
    }

    /**
     * 等待GATT发送完成
     *
     * @param wait_ms 等待时间
     *
     * @return 是否在超时前完成
     */
    private boolean waitGATTWriteComplete(long wait_ms) {
        boolean res = false;
        try {
            // Consumes one permit released by setGATTWriteComplete or amOtaStop; false on timeout
            // or interrupt.
            res = dataWriteSemaphore.tryAcquire(wait_ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return res;

    }

    /**
     * 设置成写成功
     */
    @Override
    public void setGATTWriteComplete() {
        // Null before the first run starts, when no write can be waiting.
        if (null != dataWriteSemaphore) {
            dataWriteSemaphore.release();
        }
    }

    @Override
    public void setNewCmdProtocal(boolean isNewProtocal) {
        // Takes effect at the next amOtaStart, where setUpCMDSize copies it.
        mUseNewProtocal = isNewProtocal;
    }



    @Override
    public void reset(){
        // The flag is set before stopping so that both the failure the stopped run would report
        // and the cancel command are suppressed.
        setReset(true);
        amOtaStop();
    }

    /**
     * 等待回包确认
     *
     * @param wait_ms 等待时间
     *
     * @return res 返回结果
     */
    private boolean waitCmdResponse(long wait_ms) {

        boolean res = false;
        try {
            // Non-cancel device replies and amOtaStop each release one permit, so true means a
            // reply or a stop; callers test mStopOta afterwards where that matters.
            res = cmdResponseSemaphore.tryAcquire(wait_ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 回包确认结果
     */
    private void cmdResponseArrived() {
        if (null != cmdResponseSemaphore)
            cmdResponseSemaphore.release();
    }

    /**
     * 根据枚举值 转为 16进制命令
     */
    private byte amOtaCmd2Byte(eAmotaCommand cmd) {
        // PACE_CMD_UNKNOWN matches no case and becomes 0x00.
        int res = 0;
        switch (cmd) {
            case PACE_CMD_HEADER:
                //01
                res = 0x01;
                break;
            case PACE_CMD_FW_DATA:
                //02
                res = 0x02;
                break;
            case PACE_CMD_FW_DATA_FINISH:
                //03
                res = 0x03;
                break;
            case PACE_CMD_FW_VERIFY:
                //04
                res = 0x04;
                break;
            case PACE_CMD_FW_RESET:
                //05
                res = 0x05;
                break;
            case PACE_CMD_FW_CANCEL:
                //06
                res = 0x06;
                break;
        }
        return (byte)res;
    }

    /**
     * 根据16进制命令 转为 枚举值
     */
    private eAmotaCommand amOtaByte2Cmd(int b) {
        eAmotaCommand eac = eAmotaCommand.PACE_CMD_UNKNOWN;
        // Masking to 0..255 lets a signed byte such as (byte)0x81 be compared with the positive
        // case values.
        switch (b&0xff) {
            case 0x01:
                eac = eAmotaCommand.PACE_CMD_HEADER;
                break;
            case 0x02:
                eac = eAmotaCommand.PACE_CMD_FW_DATA;
                break;
            case 0x03:
                eac = eAmotaCommand.PACE_CMD_FW_DATA_FINISH;
                break;
            case 0x04:
                eac = eAmotaCommand.PACE_CMD_FW_VERIFY;
                break;
            case 0x05:
                eac = eAmotaCommand.PACE_CMD_FW_RESET;
                break;
            case 0x06:
                eac = eAmotaCommand.PACE_CMD_FW_CANCEL;
                break;
            default:
                break;
        }
        return eac;
    }

    /**
     * @param onePacket 发送一字节数组
     * @return 是否发送成功
     */
    private boolean sendOneFrame(byte[] onePacket){
        // Tested before each write of at most 20 bytes, so a stop takes effect within one write
        // even in the middle of a frame.
        if (mStopOta) {
            QRomLog.i(TAG, "OTA stopped due to application control");
            return false;
        }
        BluetoothGattCharacteristic rxChar = mAmotaRxChar;
        // A false return means the write was not queued, so no completion will arrive and no wait
        // is done.
        boolean result = mBluetoothLeService.writeCharacteristic(rxChar,onePacket);
        if (!result) {
            QRomLog.e(TAG, "Failed to write characteristic " + onePacket);
            return false;
        }
        // Each write waits for its completion callback before the next is issued, keeping one GATT
        // write outstanding at a time.
        return waitGATTWriteComplete(TIMEOUT_MS);
    }

    /**
     * @param packet
     *            发送这次发包的所有数据
     * @param packetSize
     *            这次发包的数量
     * @return true sucess while false failed
     */
    private boolean sendPacket(byte[] packet, int packetSize) {

        byte onePacket[];
        // Cuts the frame into chunks of at most 20 bytes; a 519-byte data frame goes out as 25
        // writes of 20 bytes and one of 19. The first failed write aborts the frame, leaving the
        // device with only part of it.
        int x = 0;
        while (x < packetSize) {
            int onePacketSize;
            // set the number of bytes to send to rx characteristic
            if (packetSize - x > MAXIMUM_APP_PAYLOAD) {
                onePacketSize = MAXIMUM_APP_PAYLOAD;
            } else {
                onePacketSize = packetSize - x;
            }
            onePacket = new byte[onePacketSize];
            System.arraycopy(packet, x, onePacket, 0, onePacketSize);
            if(!sendOneFrame(onePacket)){
                return false;
            }
            x += onePacketSize;
        }
        return true;
    }


    /**
     * 发送升级命令
     *
     *
     * @param cmd 发送命令种类，0x01,0x02,0x03,0x04,0x05,0x06
     * @param data 命令数据
     * @param dataLen 长度
     *
     * @return 发送是否成功
     */
    private boolean sendOtaCmd(eAmotaCommand cmd, byte data[], int dataLen) {
        boolean result = false;
        byte ucCmd = amOtaCmd2Byte(cmd);
        // The declared length covers data plus the 4 CRC bytes, not the 3-byte header or the two
        // marker bytes of the new layout.
        int payloadLength = dataLen + AMOTA_CRC_SIZE_IN_PKT;

        //发送包总长度(头部+数据+4字节CRC)
        int sendPacketSize = mAmotaHeaderSizeInPkt + payloadLength;

        //发送包数组
        byte sendPacketArray[] = new byte[sendPacketSize];
        // Length is written little-endian in two bytes; a 512-byte data command has payloadLength
        // 516 = 0x0204, giving 0x04 0x02.
        sendPacketArray[0] = (byte) payloadLength;
        sendPacketArray[1] = (byte)(payloadLength >>8);
        sendPacketArray[2] = ucCmd;


        int crc16 = 0;
        // In the new layout mAmotaHeaderSizeInPkt is 5, so the data starts after the two marker
        // bytes written here.
        if (mNewProtocal) {
            sendPacketArray[AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_CMD_SIZE_IN_PKT] = (byte)0xAB;
            sendPacketArray[AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_CMD_SIZE_IN_PKT + 1] = (byte)0xCD;
        }

        // With no data the CRC stays 0 and the frame ends in four zero bytes; a verify command in
        // the old layout is 04 00 04 00 00 00 00.
        if (dataLen != 0) {
            crc16 = CrcCalculator.calcCrc32(dataLen, data);
            System.arraycopy(data, 0, sendPacketArray,
                    mAmotaHeaderSizeInPkt, dataLen);
        }
        // The value from CrcCalculator.calcCrc32, computed over the data bytes only, is stored
        // little-endian.
        sendPacketArray[mAmotaHeaderSizeInPkt + dataLen] = (byte) crc16;
        sendPacketArray[mAmotaHeaderSizeInPkt + dataLen + 1] = (byte) (crc16 >> 8);
        sendPacketArray[mAmotaHeaderSizeInPkt + dataLen + 2] = (byte) (crc16 >> 16);
        sendPacketArray[mAmotaHeaderSizeInPkt + dataLen + 3] = (byte) (crc16 >> 24);

        if (sendPacket(sendPacketArray, sendPacketSize)) {
            result = true;
        } else {
            QRomLog.e(TAG, "sendPacket failed");
        }
        return result;
    }

    /**
     * 发送升级文件头部
     *
     * @return
     * @throws IOException
     */
    private boolean sendFwHeader() throws IOException {
        QRomLog.i(TAG, "sendFwHeader");
        // Header payload written big-endian by DataOutputStream: file CRC bytes, 4-byte size,
        // 100-byte target name field, 100-byte target back field, 8-byte version, 4-byte file
        // type.
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(fos);
        byte[] crc32 = CrcCalculator.calcFileCrc32Bytes(mSelectedFile);
        QRomLog.i(TAG, "sendFwHeader crc:" + BleTool.getString(crc32));
        dos.write(crc32);
        dos.writeInt(mFileSize);
        QRomLog.i(TAG, "sendFwHeader mFileSize:" + mFileSize);
        File file = new File(mSelectedFile);
        String netfileName = mFileInfo.getFileTargetName();
        // stringToByte yields a fixed 100-byte field that starts with a length byte.
        byte []filePathBytes = stringToByte(netfileName,100);
        QRomLog.i(TAG, "sendFwHeader localFilePath: "+mSelectedFile);
        QRomLog.i(TAG, "sendFwHeader fileName:"+netfileName);
        QRomLog.i(TAG, "sendFwHeader filePathBytes:"+ formatHex2String(filePathBytes));


        String netfilePath = mFileInfo.getFileTargetBack();
        byte []filePathBytes2 = stringToByte(netfilePath,100);
        QRomLog.i(TAG, "sendFwHeader filePath:"+netfilePath);
        QRomLog.i(TAG, "sendFwHeader filePathBytes:"+ formatHex2String(filePathBytes2));

        //暂时写死100字节，如果以后文件名需要超过100，再修改接口
        dos.write(filePathBytes);
        dos.write(filePathBytes2);
        dos.writeLong(mVersion);
        dos.writeInt(mFileType);

        byte[] finalArr = fos.toByteArray();
        QRomLog.i(TAG, "send fw header " + formatHex2String(finalArr));
        // A true result means the device acknowledged the header, and otaCmdResponse has by then
        // stored the resume offset from its reply.
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_HEADER, finalArr, finalArr.length);
        if (result) {
            return waitCmdResponse(TIMEOUT_MS);
        } else {
            return false;
        }
    }

    /**
     * toast 提示
     *
     * @param msg 提示语
     */
    private void toast(final String msg) {
        // Posted to the main looper so it can be called from the worker thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalObj.g_appContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     *
     * @param filePathStr 文件路径
     * @param header_length 文件id长度占位
     * @return 文件路径数组
     */
    public byte[] stringToByte(String filePathStr,int header_length){
        // Layout: one length byte, then the string bytes in the platform default charset,
        // zero-padded. A 10-byte name gives 0x0A, the 10 bytes and 89 zeros in a 100-byte field.
        byte[] filePathBytes = new byte[header_length];
        byte[] filePathTmp = filePathStr.getBytes();
        // This holds the full encoded length cast to a byte, also when the copy below is cut to
        // header_length - 1 bytes.
        filePathBytes[0] = (byte)filePathTmp.length;
        if(filePathTmp.length < header_length){
            System.arraycopy(filePathTmp,0,filePathBytes,1,filePathTmp.length);
        } else {
            // 第一个字节是长度，只能放下 header_length - 1 字节
            System.arraycopy(filePathTmp,0,filePathBytes,1,header_length - 1);
        }
        return filePathBytes;
    }

    /**
     * 读并发送数据
     *
     * @throws IOException
     */
    private int sentFwDataPacket() throws IOException {

        byte []buffer = new byte[AMOTA_FW_PACKET_SIZE];
        // read may return fewer than 512 bytes, as it does for the last chunk of most files; only
        // the bytes read are framed.
        int readsize = mFsInput.read(buffer);
        // -1 stands both for end of file and for a failed send, and sendFwData treats both as
        // failure.
        if (readsize <=0) {
            QRomLog.w(TAG, "no data read from mFsInput");
            return -1;
        }
        int sendSize = readsize < AMOTA_FW_PACKET_SIZE?readsize:AMOTA_FW_PACKET_SIZE;
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_DATA, buffer, sendSize);
        if (result) {
            return sendSize;
        } else {
            QRomLog.i(TAG,"sentFwDataPacket = -1");
            return -1;
        }
    }

    /**
     * 发送升级文件内容
     *
     * @return
     */
    private boolean sendFwData() {

        QRomLog.i(TAG, "sendFwData");
        int sendSize = -1;
        // Counting starts at the resume offset already skipped in the stream, so the end test and
        // progress cover the whole file. Example: size 1000, offset 0: chunks of 512 and 488
        // report progress 51 and then 100.
        int sent = mFileOffset;

        int len = mFileSize;
        QRomLog.d(TAG, "file size = "
                + mFileSize);
        while (sent < len) {
            // Tested once per data command; since amOtaStop also wakes waitCmdResponse, this test
            // ends the loop on the next pass.
            if (mStopOta) {
                QRomLog.e(TAG, "stop ota fw data");
                return false;
            }
            try {
                sendSize = sentFwDataPacket();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (0 > sendSize) {
                QRomLog.e(TAG, "sentFwDataPacket failed");
                return false;
            }

            // One acknowledgement per data command: the next chunk is not sent until the device
            // replies, a stop wakes the wait, or it times out.
            if (!waitCmdResponse(TIMEOUT_MS)) {
                QRomLog.e(TAG, "waitCmdResponse timeout");
                return false;
            }

            sent += sendSize;

            // mAmotaCallback is used without a null check here, so a listener must be passed to
            // amOtaStart.
            mAmotaCallback.onUpgradeProgress(sent * 100 / mFileSize, sent, mFileSize);
        }
        QRomLog.i(TAG, "send firmware data complete");
        return true;
    }

    /**
     * 发送升级成功后校验命令
     *
     * @return
     */
    private boolean sendVerifyCmd() {

        QRomLog.i(TAG, "send fw verify cmd");
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_VERIFY, null, 0);

        if (!result) {
            return false;
        }
        // mStopOta is tested after the wait because amOtaStop releases cmdResponseSemaphore, which
        // would otherwise pass for a verify reply.
        return waitCmdResponse(TIMEOUT_MS) && !mStopOta;

    }

    /**
     * 发送升级成功后重启命令
     *
     * @return
     */
    public boolean sendResetCmd() {
        // Not part of startOtaUpdate's sequence; it uses the same framing and response semaphore
        // as the other commands.
        QRomLog.i(TAG, "send fw reset cmd");
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_RESET, null, 0);
        if (!result) {
            return false;
        }
        return waitCmdResponse(TIMEOUT_MS);
    }

    /**
     * 发送命令取消升级
     *
     * @return
     */
    private boolean sendCancelCmd() {

        QRomLog.i(TAG, "send fw cancel cmd");
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_CANCEL, null, 0);
        if (!result) {
            return false;
        }
        // Waits on its own semaphore so the stop-time release of cmdResponseSemaphore is not taken
        // for the cancel reply.
        return waitCancelCmdResponse(TIMEOUT_MS);
    }

    /**
     * 等待停止升级回包
     *
     * @param wait_ms
     * @return
     */
    private boolean waitCancelCmdResponse(int wait_ms) {

        boolean res = false;
        try {
            res = cancelCmdResponseSemaphore.tryAcquire(wait_ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 升级入口
     */
    private Runnable updateRunnable = new Runnable() {

        @Override
        public void run() {
            startOtaUpdate();
        }

    };

    /**
     * 升级开始
     */
    private void startOtaUpdate() {
        try {
            synchronized (mLock) {
                // Recorded first so failures reported later in this run pass the thread check in
                // notifyError.
                mCurThreadId = Thread.currentThread().getId();
            }
            synchronized (this) {
                // A stop requested after this run was started still applies to it.
                mRunGen++;
                mStopOta = mStopGen >= mRunGen;
                //initialize semaphore
                dataWriteSemaphore = new Semaphore(0);
                cmdResponseSemaphore =  new Semaphore(0);
                cancelCmdResponseSemaphore = new Semaphore(0);
            }
            QRomLog.e(TAG, "startOtaUpdate");
            // Clears a reset left from an earlier run so this run's failures are reported.
            setReset(false);

            File file = new File(mSelectedFile);
            if (!file.exists()) {
                QRomLog.w(TAG, "open file error, file path = " + mSelectedFile + " file size = " + mFileSize);
                // Codes used by the run: 1001 file absent, 1002 file empty, 1003 a protocol step
                // failed, 1000 an exception escaped.
                notifyError(1001);//文件打开失败
                return;
            }
            int available = 0;
            mFsInput = new FileInputStream(mSelectedFile);
            // Replaces any earlier size; this value goes into the header and bounds the data loop.
            mFileSize = mFsInput.available();
            available = mFileSize;


            if (0 == available) {
                mFsInput.close();
                QRomLog.w(TAG, "open file error, file path = " + mSelectedFile + " file size = " + mFileSize);
                notifyError(1002);
                return;
            }

            SystemClock.sleep(2000);
            if (!sendFwHeader()) {
                QRomLog.e(TAG, "send FW header failed");
                mFsInput.close();
                // After a requested stop no 1003 is reported; checkNeedSendCancelCmd may instead
                // report the cancel outcome.
                if (!checkNeedSendCancelCmd()) {
                    //通知监听器--升级失败
                    notifyError(1003);
                }
                return;
            }

            // skip the firmware that already uploaded
            setFileOffset();

            if (!sendFwData()) {
                QRomLog.e(TAG, "send FW Data failed");
                mFsInput.close();
                if (!checkNeedSendCancelCmd()){
                    notifyError(1003);
                }
                return;
            }


            if (!sendFwDataFinish()) {
                QRomLog.e(TAG, "sendFwDataFinish failed");
                mFsInput.close();
                if (!checkNeedSendCancelCmd()) {
                    notifyError(1003);
                }
                return;
            }

            if (!sendVerifyCmd()) {
                QRomLog.e(TAG, "send FW verify cmd failed");
                mFsInput.close();
                if (!checkNeedSendCancelCmd()) {
                    notifyError(1003);
                }
                return;
            }

            // Success is reported after the verify reply; the reset command is not sent here.
            mFsInput.close();
            if (null!=mAmotaCallback) {
                mAmotaCallback.onSuccess(null);
            }

        } catch (Exception e) {
            // Any exception, including from opening or reading the file, ends the run with 1000,
            // subject to notifyError's thread and reset checks.
            e.printStackTrace();
            notifyError(1000);
            QRomLog.d(TAG, "startOtaUpdate : ", e);
        }

        QRomLog.i(TAG, "exit startOtaUpdate");
    }

    /**
     * 是否因主动停止而无需再通知升级失败
     */
    private boolean checkNeedSendCancelCmd() {
        // Acts only when the test setting allows cancel commands. mStopOta is cleared first
        // because sendOneFrame refuses to write while it is set; the outcome is reported as 1009
        // or 1010 and true is returned so the caller skips 1003.
        if (TestConfigManager.getSendOtaCancelCmd() && mStopOta) {//测试使用的
            mStopOta = false;// 只发送一次
            if (isReset()) {
                QRomLog.d(TAG, "is reset not need sendCancelCmd");
            } else {
                if (!sendCancelCmd()) {
                    QRomLog.d(TAG, "sendCancelCmd fail");
                    notifyError(1010);
                } else {
                    QRomLog.d(TAG, "sendCancelCmd success");
                    notifyError(1009);
                }
            }
            return true;
        }
        // Without the test setting, a stopped run returns true and reports nothing more; a failure
        // without a stop returns false.
        return mStopOta;
    }

    /**
     * 升级过程中错误回调
     *
     * @param event
     */
    private void notifyError(final int event) {
        notifyError(event, true);
    }

    private void notifyError(final int event,boolean check) {

        // Checked reports come from the worker, and only the thread recorded in mCurThreadId may
        // deliver them, which drops late reports from a superseded run. Unchecked reports come
        // from otaCmdResponse on whatever thread delivers device replies.
        if (check) {
            long threadId = Thread.currentThread().getId();

            if (threadId != mCurThreadId) {
                QRomLog.d(TAG, "not curThread id " + threadId + " curThreadId "
                        + mCurThreadId + "  error " + event);
                return;
            }
        }else{
            long threadId = Thread.currentThread().getId();

            QRomLog.d(TAG, "Thread id " + threadId + " curThreadId "
                    + mCurThreadId + "  error " + event);
        }

        // Both paths are silenced while a reset is in effect.
        if (isReset()) {
            QRomLog.d(TAG, "is reset not need notify");
        } else {
            if (null!=mAmotaCallback) {
                mAmotaCallback.onFailed(event);
            }
        }
    }


    /**
     * 结束发送服务
     *
     * @return
     */
    private boolean sendFwDataFinish() {
        QRomLog.i(TAG, "sendFwDataFinish");
        boolean result = sendOtaCmd(eAmotaCommand.PACE_CMD_FW_DATA_FINISH, null, 0);

        if (!result) {
            return false;
        }
        return waitCmdResponse(TIMEOUT_MS);
    }

    /**
     * 所读文件的偏移量
     *
     * @throws IOException
     */
    private void setFileOffset() throws IOException {
        // Zero, as set by amOtaStart, means sending starts at the beginning of the file.
        if (mFileOffset > 0) {
            QRomLog.i(TAG, "set file offset " + mFileOffset);
            mFsInput.skip(mFileOffset);
        }
    }

    /**
     * 发线命令后的回包回调
     *
     * @param oneResponse
     */
    @Override
    public void otaCmdResponse(byte[] oneResponse)  {

        // Reply layout as read here: byte 2 command code, byte 3 status, bytes 4..7 a
        // little-endian offset in header replies. The array needs at least 4 bytes, and 8 for a
        // header reply.
        eAmotaCommand cmdResponse = amOtaByte2Cmd(oneResponse[2] & 0xff);

        if (cmdResponse == eAmotaCommand.PACE_CMD_UNKNOWN) {
            QRomLog.e(TAG, "got unknown response" + formatHex2String(oneResponse));
            return;
        }

        // A non-zero status is passed on as the failure code itself, and no semaphore is released,
        // so the worker's wait ends only by timeout or stop.
        if ((oneResponse[3] &0xff) != 0) {
            int errorCode = oneResponse[3] &0xff;
            QRomLog.e(TAG, "error occurred, response = " + formatHex2String(oneResponse));
            notifyError(errorCode, false);
            return;
        }

        switch (cmdResponse) {
            case PACE_CMD_HEADER:
                // Example: bytes 00 10 00 00 give 0x1000 = 4096, so the run skips 4096 bytes and
                // resumes there.
                mFileOffset = (oneResponse[4]&0xff) + ((oneResponse[5]&0xff) << 8)
                        + ((oneResponse[6]&0xff) << 16) + ((oneResponse[7]&0xff) << 24);
                QRomLog.i(TAG, "get PACE_CMD_HEADER response, mFileOffset = "
                        + mFileOffset);
                cmdResponseArrived();
                break;

            case PACE_CMD_FW_DATA:
                cmdResponseArrived();
                break;

            case PACE_CMD_FW_DATA_FINISH:
                QRomLog.i(TAG, "PACE_CMD_FW_DATA_FINISH response");
                cmdResponseArrived();
                break;

            case PACE_CMD_FW_VERIFY:
                QRomLog.i(TAG, "get PACE_CMD_FW_VERIFY response");
                cmdResponseArrived();

                break;

            case PACE_CMD_FW_RESET:
                QRomLog.i(TAG, "get PACE_CMD_FW_RESET response");
                cmdResponseArrived();
                break;

            case PACE_CMD_FW_CANCEL:
                QRomLog.i(TAG, "get PACE_CMD_FW_CANCEL response");
                // Releases the cancel semaphore rather than the shared response one.
                cancelCmdResponseArrived();
                break;

            default:
                QRomLog.i(TAG, "get response from unknown command");
                break;
        }
    }

    private void cancelCmdResponseArrived() {
        if (null != cancelCmdResponseSemaphore)
            cancelCmdResponseSemaphore.release();

    }

    private void makeTestCrcError() {
        QRomLog.d(TAG, "makeTestCrcError");
        // Twenty seconds later, on the main looper, forces a stop and wakes a reply wait; the 1012
        // report passes notifyError's thread check only if the recorded worker id is the main
        // thread's.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                QRomLog.d(TAG, "makeTestCrcError  run ");
                mStopOta = true;
                cmdResponseArrived();
                notifyError(1012);
            }
        }, 20 * 1000);
    }

    /**
     * 开始升级
     */
    @Override
    public eAmotaStatus amOtaStart(FileInfo fileInfo,BluetoothLeService ble_service,BluetoothGattCharacteristic rx_char,
                                   IProgressUpdateListener listener) {

        // These fields are written on the calling thread and read by the worker, so a start during
        // a running transfer changes the file, link and listener that run uses.
        mFileInfo = fileInfo;
        mSelectedFile = fileInfo.getFilePath();
        mVersion = fileInfo.getVersion();
        mFileType = fileInfo.getFileType();

        mBluetoothLeService = ble_service;
        mAmotaRxChar = rx_char;

        synchronized (this) {
            // Counts this start so a later amOtaStop covers the run queued below.
            mStartGen++;
        }
        mAmotaCallback = listener;

        // Drops any resume offset from an earlier run; the header reply sets it again.
        mFileOffset = 0;
        setUpCMDSize();

        checkInitThread();

        mSingleThreadExecutor.execute(updateRunnable);
        // Success here only means the run was queued; outcomes arrive through the listener.
        return eAmotaStatus.AMOTA_STATUS_SUCCESS;
    }

    private void checkInitThread() {
        if (null == mSingleThreadExecutor) {
            mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * 设置头部数组长度
     */
    private void setUpCMDSize() {
        // The new layout grows the header from 3 to 5 bytes to hold the two marker bytes.
        mNewProtocal = mUseNewProtocal;
        mAmotaHeaderSizeInPkt = AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_CMD_SIZE_IN_PKT;
        if (mNewProtocal) {
            mAmotaHeaderSizeInPkt += 2;
        }
    }

    /**
     * 停止升级
     */
    @Override
    public synchronized void amOtaStop() {
        // Releasing one permit on each semaphore wakes a worker blocked on a write or a reply; the
        // woken call returns true, and the stop flag is what makes the run abandon its steps.
        mStopOta = true;
        // Marks every start made so far as stopped, including runs still queued.
        mStopGen = mStartGen;
        setGATTWriteComplete();
        cmdResponseArrived();
    }

}
