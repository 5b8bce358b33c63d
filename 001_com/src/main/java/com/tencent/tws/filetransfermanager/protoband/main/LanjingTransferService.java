/*
 * Runs a firmware update over BLE on a worker thread, which amOtaStart starts. The thread sends a
 * 32-byte header command, then the file data in commands of up to 512 bytes, then verify and reset
 * commands. Each command is framed with a length, a command byte and a CRC, then split into writes
 * of at most 20 bytes. Every write waits until setGATTWriteComplete releases dataWriteSemaphore,
 * and every command waits until otaCmdResponse releases cmdResponseSemaphore. amOtaStop sets a
 * stop flag and releases both semaphores so a waiting thread wakes at once. Progress and the
 * outcome go to the IProgressUpdateListener.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;

import com.alvalin.crclibrary.CrcCalculator;
import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.pipe.ios.BleTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import qrom.component.log.QRomLog;

/**
 * 用于OTA数据传输
 */
public class LanjingTransferService implements ITransferService {
    private static final String TAG = LanjingTransferService.class.getSimpleName();
    /**
     * Applied separately to each 20-byte write and to each command response, not to the transfer
     * as a whole.
     */
    public static final int TIMEOUT_MS = 15000;
    /**
     * Static, so it is shared by all instances; it guards only the write of mCurThreadId.
     */
    private static final Object mLock = new Object();
    /**
     * Id of the thread running the current transfer. The thread-checked notifyError drops errors
     * raised on any other thread, and reset sets it to -1 so that late errors from an abandoned
     * run are dropped.
     */
    private long mCurThreadId = -1;
    /**
     * Both semaphores are created with zero permits when a run begins. Each release stands for one
     * write-complete or one command response.
     */
    private Semaphore dataWriteSemaphore = null;
    private Semaphore cmdResponseSemaphore = null;

    private static final int AMOTA_PACKET_SIZE = 528;
    /**
     * A full data command is 512 + 2 + 1 + 4 = 519 bytes, which sendPacket sends as 25 writes of
     * 20 bytes and one of 19.
     */
    private static final int AMOTA_FW_PACKET_SIZE = 512;
    /**
     * Upper bound on each characteristic write.
     */
    private static final int MAXIMUM_APP_PAYLOAD = 20;
    private static final int AMOTA_LENGTH_SIZE_IN_PKT = 2;
    private static final int AMOTA_CMD_SIZE_IN_PKT = 1;
    private static final int AMOTA_CRC_SIZE_IN_PKT = 4;
    private static final int AMOTA_HEADER_SIZE_IN_PKT = 3;

    private IProgressUpdateListener mAmotaCallback;
    private BluetoothLeService mBluetoothLeService;
    FileInputStream mFsInput;
    private String mSelectedFile;
    private FileInfo mFileInfo;
    /**
     * Resume point that the device reports in its header response; amOtaStart sets it back to 0.
     */
    private int mFileOffset = 0;
    private int mFileSize;
    // for TX transmit
    private BluetoothGattCharacteristic mAmotaRxChar;
    /**
     * Checked before every write and after every response wait, so a stop takes effect at the next
     * such point.
     */
    private boolean mStopOta;
    private final Object mRunLock = new Object();
    /**
     * mStartGen counts starts, and amOtaStop copies it into mStopGen. A run whose number is at or
     * below mStopGen begins stopped. For example, start 1 followed by a stop gives mStopGen = 1,
     * and start 2 then runs normally.
     */
    private int mStartGen;
    private int mStopGen;

    /**
     * amOtaCmd2Byte maps these to wire bytes 1 to 4; UNKNOWN and MAX map to 0.
     */
    public enum eAmotaCommand {
        AMOTA_CMD_UNKNOWN,
        AMOTA_CMD_FW_HEADER,
        AMOTA_CMD_FW_DATA,
        AMOTA_CMD_FW_VERIFY,
        AMOTA_CMD_FW_RESET,
        AMOTA_CMD_MAX,
    };

    @Override
    public String formatHex2String(byte[] bytes) {
        // Each byte becomes two uppercase hex digits and a space, so 3 bytes give 9 characters;
        // the capacity given is only an initial size.
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for (byte byteChar : bytes)
            stringBuilder.append(String.format("%02X ", byteChar));
        return stringBuilder.toString();
    }

    private boolean waitGATTWriteComplete(final long timeout_ms) {
        try {
            // Returns false on a timeout or an interrupt. The semaphore must already have been
            // created by the worker thread.
            return dataWriteSemaphore.tryAcquire(timeout_ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * BluetoothLeService 写回应时的通知
     */
    @Override
    public void setGATTWriteComplete() {
        // Null before the first run starts, so a write callback that arrives early is ignored.
        if (dataWriteSemaphore != null)
            dataWriteSemaphore.release();
    }

    @Override
    public void reset() {
        // Clearing the id first means that errors the old worker thread raises while it winds down
        // are not reported.
        mCurThreadId = -1;
        amOtaStop();
    }

    @Override
    public void setNewCmdProtocal(boolean newcmdprotocol) {
    }

    private boolean waitCmdResponse(final long timeout_ms) {
        try {
            // A permit released by setStopOta also ends the wait, and the !mStopOta check turns
            // that wake-up into a failure instead of a response.
            return cmdResponseSemaphore.tryAcquire(timeout_ms, TimeUnit.MILLISECONDS) && !mStopOta;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void cmdResponseArrived() {
        if (cmdResponseSemaphore != null) {
            cmdResponseSemaphore.release();
        }
    }

    private byte amOtaCmd2Byte(final eAmotaCommand cmd) {
        byte ret_cmd = 0x0;
        switch (cmd) {
            case AMOTA_CMD_FW_HEADER:
                ret_cmd = 0x1;
                break;
            case AMOTA_CMD_FW_DATA:
                ret_cmd = 0x2;
                break;
            case AMOTA_CMD_FW_VERIFY:
                ret_cmd = 0x3;
                break;
            case AMOTA_CMD_FW_RESET:
                ret_cmd = 0x4;
                break;
            default:
                break;
        }
        return ret_cmd;
    }

    private eAmotaCommand amOtaByte2Cmd(final int cmd) {
        eAmotaCommand ret_cmd = eAmotaCommand.AMOTA_CMD_UNKNOWN;
        // Masking keeps negative bytes in the range 0 to 255 before the match.
        switch (cmd & 0xFF) {
            case 0x1:
                ret_cmd = eAmotaCommand.AMOTA_CMD_FW_HEADER;
                break;
            case 0x2:
                ret_cmd = eAmotaCommand.AMOTA_CMD_FW_DATA;
                break;
            case 0x3:
                ret_cmd = eAmotaCommand.AMOTA_CMD_FW_VERIFY;
                break;
            case 0x4:
                ret_cmd = eAmotaCommand.AMOTA_CMD_FW_RESET;
                break;
            default:
                break;
        }
        return ret_cmd;
    }

    /**
     * 写一帧蓝牙串口数据并等待收到回应或超时，超时时间为TIMEOUT_MS
     *
     * @param buf 数据内容
     * @return 成功返回true，超时返回false
     */
    private boolean sendOneFrame(byte[] buf) {
        if (mStopOta) {
            QRomLog.i(TAG, "OTA stopped due to application control");
            return false;
        }

        // A failed write returns at once without waiting for a write-complete.
        if (!mBluetoothLeService.writeCharacteristic(mAmotaRxChar, buf)) {
            QRomLog.e(TAG, "Failed to write characteristic " + BleTool.getString(buf));
            return false;
        }

        return waitGATTWriteComplete(TIMEOUT_MS);
    }

    private boolean sendPacket(byte[] buf, int len) {
        int offset = 0;
        while (offset < len) {
            if (mStopOta) {
                QRomLog.e(TAG, "stop ota sendPacket");
                return false;
            }

            int subPackSize = MAXIMUM_APP_PAYLOAD;
            // Takes the smaller of 20 and the bytes left; for example, 39 bytes go out as 20 and
            // then 19.
            if (len - offset > MAXIMUM_APP_PAYLOAD)
                subPackSize = MAXIMUM_APP_PAYLOAD;
            else
                subPackSize = len - offset;

            byte[] subPack = new byte[subPackSize];
            System.arraycopy(buf, offset, subPack, 0, subPackSize);

            if (!sendOneFrame(subPack))
                return false;

            offset += subPackSize;
        }

        return true;
    }

    /*
     * Packet format: | Length| Command | Data | CRC
     * Description: Length is 2 bytes, for length of data portion + 4 CRC bytes.
     * Command is 1 byte.
     * Data is of variable length based on command
     * CRC is 4 bytes
     */
    private boolean sendOtaCmd(final eAmotaCommand command, final byte[] dataBuffer,
                               final int dataLen) {
        byte amOtaCmd = amOtaCmd2Byte(command);
        int i = 0;
        // For example, the header command is 32 + 2 + 1 + 4 = 39 bytes.
        int packetAllLen =
                dataLen + AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_CMD_SIZE_IN_PKT + AMOTA_CRC_SIZE_IN_PKT;
        byte[] packet = new byte[packetAllLen];

        // set length
        int length = dataLen + AMOTA_CRC_SIZE_IN_PKT;
        // The length field is little-endian, low byte first, and holds the data length plus the
        // CRC. For 512 data bytes, 516 = 0x0204 is sent as 0x04, 0x02.
        packet[i++] = (byte) length;
        length >>= 8;
        packet[i++] = (byte) length;

        // set command
        packet[i++] = amOtaCmd;

        // set data for fw header and fw data command, other commands
        // have 0 data len
        int crc = 0;
        // The verify and reset commands pass a null buffer with a length of 0, so the CRC stays 0
        // and four zero bytes follow the command byte.
        if (dataLen != 0) {
            // calculate CRC
            crc = CrcCalculator.calcCrc32(dataLen, dataBuffer);

            // set data
            System.arraycopy(dataBuffer, 0, packet, i, dataLen);
        }

        // set CRC
        packet[i + dataLen] = (byte) crc;
        crc >>= 8;
        packet[i + dataLen + 1] = (byte) crc;
        crc >>= 8;
        packet[i + dataLen + 2] = (byte) crc;
        crc >>= 8;
        packet[i + dataLen + 3] = (byte) crc;

        // send packet
        if (sendPacket(packet, packetAllLen))
            return true;
        else {
            QRomLog.e(TAG, "sendPacket failed");
            return false;
        }
    }

    private boolean sendFwHeader() throws IOException {
        // The first 32 bytes of the file are sent unchanged as the header command's data.
        byte[] headerBuf = new byte[32];
        int readSize = mFsInput.read(headerBuf);
        if (readSize < headerBuf.length) {
            QRomLog.w(TAG, "invalid packed firmware length");
            return false;
        }
        // mFileSize is replaced by the little-endian value in header bytes 8 to 11, and sendFwData
        // sends that many bytes. For example, bytes 00 10 00 00 give 4096.
        mFileSize =
                ((headerBuf[11] & 0xFF) << 24) + ((headerBuf[10] & 0xFF) << 16)
                        + ((headerBuf[9] & 0xFF) << 8) + (headerBuf[8] & 0xFF);
        QRomLog.i(TAG, "mFileSize = " + mFileSize);

        QRomLog.i(TAG, "send fw header " + formatHex2String(headerBuf));
        if (sendOtaCmd(eAmotaCommand.AMOTA_CMD_FW_HEADER, headerBuf, headerBuf.length)) {
            // otaCmdResponse sets mFileOffset from the header response before it releases the
            // permit, so the offset is ready when this returns.
            if (waitCmdResponse(TIMEOUT_MS)) {
                return true;
            }
        }

        return false;
    }

    private int sentFwDataPacket() throws IOException {
        int bytesInBuf = AMOTA_FW_PACKET_SIZE;
        byte[] dataBuf = new byte[bytesInBuf];

        int bytesRead = mFsInput.read(dataBuf);
        if (bytesRead <= 0) {// done reading BIN file
            QRomLog.w(TAG, "no data read from mFsInput");
            return -1;
        }

        // Send the data
        bytesInBuf = (bytesRead < AMOTA_FW_PACKET_SIZE) ? bytesRead : AMOTA_FW_PACKET_SIZE;
        QRomLog.i(TAG, "send fw data len = " + bytesInBuf);
        if (sendOtaCmd(eAmotaCommand.AMOTA_CMD_FW_DATA, dataBuf, bytesInBuf))
            return bytesRead;
        else
            return -1;
    }

    private boolean sendFwData() {
        // work on local copies; the fields are left unchanged
        int fileSize = mFileSize;
        int fileOffset = mFileOffset;
        int bytesrcv = -1;

        QRomLog.d(TAG, "file size = " + mFileSize);
        // With a size of 1000 and offset 0, the loop sends 512 bytes and then 488, and stops when
        // the offset reaches 1000.
        while (fileOffset < fileSize) {
            if (mStopOta) {
                QRomLog.e(TAG, "sendFwData 0stop ota fw data");
                return false;
            }

            try {
                bytesrcv = sentFwDataPacket();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bytesrcv < 0) {
                QRomLog.e(TAG, "sentFwDataPacket failed");
                return false;
            }

            if (!waitCmdResponse(TIMEOUT_MS)) {
                QRomLog.e(TAG, "waitCmdResponse timeout");
                return false;
            }

            fileOffset += bytesrcv;
            // send update to UI for OTA progress
            mAmotaCallback.onUpgradeProgress(((fileOffset * 100) / fileSize),
                    fileOffset, fileSize);
        }
        QRomLog.i(TAG, "send firmware data complete");
        return true;
    }

    private boolean sendVerifyCmd() {
        QRomLog.i(TAG, "send fw verify cmd");

        if (sendOtaCmd(eAmotaCommand.AMOTA_CMD_FW_VERIFY, null, 0)) {
            if (waitCmdResponse(TIMEOUT_MS)) {
                return true;
            }
        }
        return false;
    }

    private boolean sendResetCmd() {
        QRomLog.i(TAG, "send fw reset cmd");

        if (sendOtaCmd(eAmotaCommand.AMOTA_CMD_FW_RESET, null, 0)) {
            if (waitCmdResponse(TIMEOUT_MS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called directly on the worker thread inside mRunLock, not posted to any other thread.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            startOtaUpdate();
        }
    };

    /**
     * 根据in 参数更新指定文件
     */
    private void startOtaUpdate() {
        boolean retVal = true;
        try {
            synchronized (mLock) {
                // Recorded first so that the thread-checked notifyError accepts errors from this
                // thread.
                mCurThreadId = Thread.currentThread().getId();
            }
            QRomLog.d(TAG, "startOtaUpdate thread id = " + mCurThreadId);

            File mFile = new File(mSelectedFile);
            if (!mFile.exists()) {
                QRomLog.w(TAG, "open file error, file path = " + mSelectedFile
                        + " file size = " + mFileSize);
                notifyError(1001);
                return;
            }

            mFsInput = new FileInputStream(mSelectedFile);

            QRomLog.w(TAG, "open file error, file path = " + mSelectedFile
                    + " file size = " + mFileSize);

            SystemClock.sleep(2000);

            // available() is used only to reject an empty file; sendFwHeader then replaces it with
            // the size given in the header.
            mFileSize = mFsInput.available();
            if (mFileSize == 0) {
                mFsInput.close();
                QRomLog.w(TAG, "startOtaUpdate = " + mSelectedFile
                        + " file size = " + mFileSize);
                notifyError(1002);
                return;
            }

            retVal = sendFwHeader();
            if (!retVal) {
                QRomLog.e(TAG, "send FW header failed");
                mFsInput.close();
                // If a stop caused the failure, the stop flag is cleared and no error is reported;
                // otherwise code 1003 is reported. The same pattern follows the data and verify
                // steps.
                if (!checkNeedSendCancelCmd()){
                    notifyError(1003);
                }
                return;
            }

            // Must come after the header exchange, because the header response sets mFileOffset.
            // An offset of 1024 skips 1024 bytes past the 32-byte header.
            setFileOffset();
            retVal = sendFwData();
            if (!retVal) {
                QRomLog.e(TAG, "send FW Data failed");
                mFsInput.close();
                if (!checkNeedSendCancelCmd()){
                    notifyError(1003);
                }
                return;
            }

            retVal = sendVerifyCmd();
            if (!retVal) {
                QRomLog.e(TAG, "send FW verify cmd failed");
                mFsInput.close();
                if (!checkNeedSendCancelCmd()){
                    notifyError(1003);
                }
                return;
            }

            // The reset result is not checked; once verify succeeds, success is reported either
            // way.
            retVal = sendResetCmd();
            mFsInput.close();
            if (mAmotaCallback != null) {
                mAmotaCallback.onSuccess(null);
            }
        } catch (Exception e) {
            QRomLog.d(TAG, "ota error : ", e);
            // Reported only if reset has not cleared the recorded thread id in the meantime.
            notifyError(1000);
        }
        QRomLog.i(TAG, "exit startOtaUpdate");
    }

    private boolean checkNeedSendCancelCmd() {
        boolean isNeed = false;
        if (mStopOta) {
            // setStopOta(false) also releases both semaphores. Those permits do not carry over,
            // because each run creates new semaphores.
            setStopOta(false);
            isNeed = true;
        }
        return isNeed;
    }

    private void setFileOffset() throws IOException {
        if (mFileOffset > 0) {
            QRomLog.i(TAG, "set file offset " + mFileOffset);
            mFsInput.skip(mFileOffset);
        }
    }

    private void notifyError(int error) {
        notifyError(error, true);
    }

    private void notifyError(int error, boolean tagOP) {

        // With tagOP true, the error is reported only from the recorded transfer thread. With
        // tagOP false it is always reported; otaCmdResponse uses this for device error codes.
        if (tagOP) {
            long curThreadId = Thread.currentThread().getId();
            if (curThreadId != mCurThreadId) {
                QRomLog.d(TAG, "not curThread id " + curThreadId + " curThreadId " + mCurThreadId
                        + "  error " + error);
                return;
            }
        } else {
            long curThreadId = Thread.currentThread().getId();
            QRomLog.d(TAG, "not curThread id " + curThreadId + " curThreadId " + mCurThreadId
                    + "  need notify error " + error);
        }

        if (mAmotaCallback != null) {
            mAmotaCallback.onFailed(error);
        }
    }

    @Override
    public void otaCmdResponse(byte[] result) {
        // result needs at least 4 bytes, and 8 for a header response. Byte 2 holds the command and
        // byte 3 a status, where any nonzero value is the device's error code.
        eAmotaCommand featureVal = amOtaByte2Cmd(result[2] & 0xFF);
        if (eAmotaCommand.AMOTA_CMD_UNKNOWN == featureVal) {
            QRomLog.e(TAG, "got unknown response" + formatHex2String(result));
        } else if ((result[3] & 0xFF) != 0) {
            int error = (result[3] & 0xFF);
            QRomLog.e(TAG, "error occurred, response = "
                    + formatHex2String(result));
            // Stopping wakes the worker, which then fails without reporting anything because it
            // sees the stop flag. Only the device's code is reported, here.
            amOtaStop();
            notifyError(error, false);
        } else {
            switch (featureVal) {
                case AMOTA_CMD_FW_HEADER:
                    // Little-endian; for example, bytes 00 04 00 00 give 1024.
                    mFileOffset =
                            (result[4] & 0xFF) + ((result[5] & 0xFF) << 8)
                                    + ((result[6] & 0xFF) << 16)
                                    + ((result[7] & 0xFF) << 24);
                    QRomLog.i(TAG, "get AMOTA_CMD_FW_HEADER response, mFileOffset = "
                            + mFileOffset);
                    cmdResponseArrived();
                    break;
                case AMOTA_CMD_FW_DATA:
                    cmdResponseArrived();
                    break;
                case AMOTA_CMD_FW_VERIFY:
                    QRomLog.i(TAG, "get AMOTA_CMD_FW_VERIFY response");
                    cmdResponseArrived();
                    break;
                case AMOTA_CMD_FW_RESET:
                    QRomLog.i(TAG, "get AMOTA_CMD_FW_RESET response");
                    cmdResponseArrived();
                    break;
                default:
                    QRomLog.i(TAG, "get response from unknown command");
                    break;
            }
        }
    }

    @Override
    public eAmotaStatus amOtaStart(final FileInfo fileinfo, BluetoothLeService bleService,
                                   BluetoothGattCharacteristic rxChar, IProgressUpdateListener callback) {
        // These are set on the calling thread before the worker starts.
        mFileInfo = fileinfo;
        mSelectedFile = fileinfo.getFilePath();
        mBluetoothLeService = bleService;
        mAmotaRxChar = rxChar;
        mAmotaCallback = callback;
        final int gen;
        synchronized (this) {
            gen = ++mStartGen;
        }

        // A run resumes past 0 only if the device's header response reports an offset.
        mFileOffset = 0;

        // The transfer runs on its own thread; the return value only means it was started. Runs
        // follow one another, and a stop requested after this start still applies to this run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock is held for the whole transfer, so a second start waits until the
                // current run ends.
                synchronized (mRunLock) {
                    synchronized (LanjingTransferService.this) {
                        // If amOtaStop was called after this start, the run begins stopped and its
                        // first send fails without reporting an error.
                        mStopOta = mStopGen >= gen;
                        // New zero-permit semaphores throw away any permits left over from earlier
                        // runs or stops.
                        dataWriteSemaphore = new Semaphore(0);
                        cmdResponseSemaphore = new Semaphore(0);
                    }
                    updateRunnable.run();
                }
            }
        }).start();
        return eAmotaStatus.AMOTA_STATUS_SUCCESS;

    }

    private synchronized void setStopOta(boolean isStop) {
        mStopOta = isStop;
        // Releasing both semaphores wakes a waiting worker at once instead of after TIMEOUT_MS.
        cmdResponseArrived();
        setGATTWriteComplete();
    }

    @Override
    public synchronized void amOtaStop() {
        // Marks every start made so far as stopped, including any whose thread has not yet begun.
        mStopGen = mStartGen;
        setStopOta(true);
    }

}
