/*
 * Receives a file's bytes chunk by chunk and writes them to disk on a dedicated worker thread,
 * reporting progress, completion and errors as messages to the event handler given to init. The
 * expected call order is constructor, then init, then prepareToReceive with the target file, then
 * handleChunk for each incoming chunk, and cleanup when done or cancelled. prepareToReceive opens
 * a RandomAccessFile at a resume offset. handleChunk queues each buffer on one reusable
 * WritingDataTask and posts it to the worker looper, which calls writeData. writeData advances the
 * byte counters, and once they equal the requested size the file is renamed to its destination and
 * a completion message is sent; the output file handle is shared between threads under syncFlag.
 */
package com.tencent.tws.filetransfermanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.filetransfermanager.model.Contant;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

import qrom.component.log.QRomLog;

public class DataReceiver {

    private static final String TAG = "DataReceiver";

    /**
     * Chooses the speed-log file name in the constructor and is added to every log line.
     */
    private final int mPipeType;
    /**
     * Byte offset in the output file: starts at the resume point, grows with each write, and is
     * compared with the requested size to detect completion or overflow; set to -1 when the output
     * file cannot be opened.
     */
    private long mTotalSaved;
    private Handler mEventHandler;

    private FTSetupRequest mRequest;

    /**
     * Bytes written in this session only, excluding any resumed prefix; feeds the speed figures in
     * postCompleteMsg.
     */
    private long mTotalReceivedSize;

    private boolean mIsCompleted;

    /**
     * Set by cleanup; once true, handleChunk closes the stream instead of queuing more data.
     */
    private boolean mIsCancelTransfer;

    /**
     * Lock guarding raf and logFile, so a close on one thread cannot interleave with a write on
     * the worker thread.
     */
    private final byte[] syncFlag = new byte[0];

    private RandomAccessFile raf;

    /**
     * Must run before prepareToReceive and before any message is built, since those read mRequest
     * and mEventHandler; resets the cancel flag so the instance can serve another request.
     */
    public void init(Handler handler, FTSetupRequest _request) {
        QRomLog.d(TAG, "------>DataReceiver init mPipeType = " + mPipeType + ", request = "
                + _request.toString());
        mEventHandler = handler;
        mRequest = _request;

        mIsCancelTransfer = false;
        mTotalSaved = 0L;
    }

    // 准备接收大文件时候的工作
    public void prepareToReceive(File file) {
        QRomLog.v(TAG, "prepareToReceive mPipeType = " + mPipeType + ", file = "
                + file.getAbsolutePath());

        mTotalSaved = 0;
        mTotalReceivedSize = 0;

        // Each call starts a new worker thread; all writes run on its looper in posting order, so
        // chunks land in the file in the order handleChunk received them.
        mReceiverWorker = new HandlerThread(TAG);
        mReceiverWorker.start();
        if (mReceiverWorker.getLooper() != null) {
            mWritingHandler = new DataWritingHandler(mReceiverWorker.getLooper());
        }

        // A missing file gets its parent directories and an empty file; if creation fails error 20
        // is sent and no stream is opened, leaving mTotalSaved at 0.
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                boolean parentMkDirsResult = (!parentFile.exists()) ? parentFile.mkdirs() : false;
                QRomLog.i(TAG, "prepareToReceive mPipeType = " + mPipeType + ", parentFile "
                        + parentFile.getAbsolutePath() + ", parentMkDirsResult = "
                        + parentMkDirsResult);
                boolean createFile = file.createNewFile();
                QRomLog.v(TAG, "prepareToReceive mPipeType = " + mPipeType + ", file "
                        + file.getAbsolutePath() + ", createFile = " + createFile);
            } catch (IOException e) {
                notifyError(20);
                e.printStackTrace();
                QRomLog.w(TAG,
                        "prepareToReceive mPipeType = " + mPipeType + ", ---- " + e.toString());
                return;
            }
        } else {
            mTotalSaved = file.length();
        }

        initLogFile();

        // The resume point is the current file length, so a freshly created file starts at 0.
        mTotalSaved = file.length();

        // For large files, resume one 2 MB block before the last complete block
        long currentCount = 0;
        // Only requests larger than 40 MB (41,943,040 bytes) rewind. A 7 MB partial file gives
        // currentCount 3 and a restart at 4 MB. A partial file between 2 MB and 4 MB restarts at
        // 0, and one under 2 MB keeps its exact length because currentCount is 0.
        if (mRequest != null && mRequest.getFileSize() > 40 * 1024 * 1024) {
            currentCount = mTotalSaved / (2L * 1024 * 1024);
        }
        if (currentCount > 0) {
            mTotalSaved = (currentCount - 1) * (2L * 1024 * 1024);
        }

        QRomLog.i(TAG,
                "prepareToReceive mPipeType = " + mPipeType + ", mTotalSaved = " + mTotalSaved
                        + ", file.length() = " + file.length());
        // The stream is positioned at mTotalSaved so the next write overwrites from there; -1
        // marks a failed open.
        boolean result = openOutputRafStream(file.getPath(), mTotalSaved);
        if (!result) {
            mTotalSaved = -1;
        }
    }

    // 清理
    public void cleanup() {
        QRomLog.v(TAG, "cleanup mPipeType = " + mPipeType);

        // Setting the flag first makes any later handleChunk call close the stream rather than
        // queue data.
        mIsCancelTransfer = true;
        if (mWritingHandler != null) {
            if (mWritingDataTask != null) {
                mWritingHandler.removeCallbacksAndMessages(mWritingDataTask);
            }
            // Quitting the looper ends the worker thread, and posted writes still pending there
            // are not run.
            mWritingHandler.getLooper().quit();
            mReceiverWorker.quitSafely();
        }

        // Closes the output and the speed log under syncFlag; later writeData calls then return
        // false because raf is null.
        closeOutputStream();
    }

    public void handleChunk(byte[] chunkbuffer) {
        QRomLog.v(TAG, "handleChunk mPipeType = " + mPipeType + ", bufferLength = "
                + chunkbuffer.length);
        // A completed or cancelled transfer drops the chunk and makes sure the file is closed.
        if (mIsCompleted || mIsCancelTransfer) {
            if (mEventHandler != null) {
                if (mWritingDataTask != null) {
                    mWritingHandler.removeCallbacksAndMessages(mWritingDataTask);
                }
            }
            closeOutputStream();
            return;
        }

        // One task instance is reused for the transfer: each call appends the buffer and posts the
        // task once, and each run removes exactly one buffer, so queued buffers and posted runs
        // stay matched one to one.
        if (mWritingDataTask == null) {
            mWritingDataTask = new WritingDataTask();
        }

        mWritingDataTask.setToWriteBuffer(chunkbuffer);
        mWritingHandler.post(mWritingDataTask);
    }

    /**
     * 打开写入磁盘的文件并定位到偏移处
     */
    protected boolean openOutputRafStream(String path, long offset) {
        // If raf is already open it is kept as is, without seeking to offset, and true is
        // returned; open or seek failures send error 20 and return false.
        QRomLog.v(TAG, "openOutputRafStream mPipeType = " + mPipeType + ", offset = " + offset
                + ", filePath = " + path);
        mFilePath = path;
        synchronized (syncFlag) {
            if (raf == null) {
                try {
                    raf = new RandomAccessFile(mFilePath, "rw");
                    raf.seek(offset);

                } catch (FileNotFoundException e) {
                    notifyError(20);
                    e.printStackTrace();
                    QRomLog.e(TAG, "FileOutputStream FileNotFoundException" + e);
                    return false;
                } catch (IOException e) {
                    notifyError(20);
                    e.printStackTrace();
                    QRomLog.e(TAG, "IOException: " + e);
                    return false;
                }
            }
            return true;
        }
    }

    protected void postProgressMsg(long receivedSize) {
        QRomLog.v(TAG, "postProgressMsg mPipeType = " + mPipeType + ", totalSaved = " + receivedSize
                + ", mRequest.getFileSize() = " + mRequest.getFileSize());
        // Percent is truncated to an integer: 3,145,728 of 12,582,912 bytes gives 25; a zero file
        // size yields 0 instead of dividing by zero.
        long percent = mRequest.getFileSize() == 0 ? 0 : (receivedSize * 100)
                / mRequest.getFileSize();
        Bundle data = new Bundle();
        data.putLong("progress", percent);
        data.putString("file_name", mRequest.getFileName());
        data.putLong("task_id", mRequest.getTaskId());
        data.putLong("offset", receivedSize);

        // Message 16 carries the percent, file name, task id and the absolute byte offset.
        Message msg = mEventHandler.obtainMessage(16);
        msg.setData(data);
        mEventHandler.sendMessage(msg);
    }

    protected void finishFileTransfer(FTSetupRequest request) {
        QRomLog.v(TAG, "finishFileTransfer mPipeType = " + mPipeType + ", mFilePath = " + mFilePath
                + ", request = " + request.toString());
        // Data is written under mFilePath and only moved to the destination path at the end; a
        // failed rename sends error 20 instead of the completion message.
        boolean result = FileUtils.fileRename(mFilePath, request.getDstFilePath());
        if (!result) {
            QRomLog.e(TAG, "finishFileTransfer mPipeType = " + mPipeType + ", mFilePath = "
                    + mFilePath + ", dstFilePath = " + request.getDstFilePath()
                    + ", File rename failed.");
            notifyError(20);
        } else {
            postCompleteMsg(request.getTaskId(), request.getDstFilePath());
        }

        // Dropping the task means the next handleChunk builds a new one, which also resets
        // startTime.
        if (mWritingDataTask != null) {
            mWritingHandler.removeCallbacksAndMessages(mWritingDataTask);
            mWritingDataTask = null;
        }
    }

    protected void postCompleteMsg(long taskId, String filePath) {
        QRomLog.v(TAG, "postCompleteMsg mPipeType = " + mPipeType + ", taskId = " + taskId
                + ", path = " + filePath);

        // startTime is set when a WritingDataTask is built, so the time covers this session's
        // writes. The rate is bytes per millisecond: 10,240,000 bytes in 2,000 ms gives 5120. The
        // zero check avoids dividing by zero.
        long time = System.currentTimeMillis() - startTime;
        if (time != 0) {
            QRomLog.e(
                    TAG,
                    String.format("postCompleteMsg finish %s transfer, file size = %d B, "
                            + "current Receivedsize = %d " + "cost time: %d ms 速率：%d KB/s",
                            mRequest.getFileName(), mRequest.getFileSize(), mTotalReceivedSize,
                            time, mTotalReceivedSize / time));

            // Appends one tab-separated row to the speed log.
            writeLog(String.format("%s\t%d\t%d\t%d\t%d\t%s\n", mRequest.getFileName(),
                    mRequest.getFileSize(), mTotalReceivedSize, time, mTotalReceivedSize / time,
                    StringUtils.getFormatDate()));
        }

        // Message 15 reports completion with the task id and the final path.
        Message msg = mEventHandler.obtainMessage(15);
        Bundle data = new Bundle();
        data.putLong("task_id", taskId);
        data.putString("file_path", filePath);
        msg.setData(data);
        mEventHandler.sendMessage(msg);
    }

    /**
     * Runs on the worker thread through WritingDataTask. Returns false when the stream is closed
     * or the buffer is empty, and true after a write even when that write caused an overflow
     * error.
     */
    protected boolean writeData(byte[] chunkBuffer) {
        if (raf == null) {
            QRomLog.e(TAG, "writeData " + "no outstream" + " mPipeType = " + mPipeType);
            return false;
        }
        int toWriteLen = chunkBuffer.length;
        QRomLog.i(TAG, "writeData toWriteLen = " + toWriteLen + ", mPipeType = " + mPipeType);

        if (toWriteLen > 0) {
            /***test time */
            long t = System.currentTimeMillis();

            try {

                // The null check is repeated under the lock because cleanup can close raf from
                // another thread after the first check.
                synchronized (syncFlag) {
                    if (raf != null) {
                        raf.write(chunkBuffer);
                    }
                }

            } catch (IOException e) {
                // A write failure sends error 20 and closes the file, so chunks queued after it
                // hit the null-stream check.
                e.printStackTrace();
                QRomLog.e(TAG, "Write OutPutStream error:" + e);
                notifyError(20);
                closeOutputStream();
                return false;
            }

            /***test time */
            QRomLog.i(TAG, "progress timeout problem: writeData time = "
                    + (System.currentTimeMillis() - t) + "ms length = " + toWriteLen
                    + ", mPipeType = " + mPipeType);
            long ts = System.currentTimeMillis();

            mTotalReceivedSize += toWriteLen;
            mTotalSaved += toWriteLen;

            long requestFileSize = mRequest.getFileSize();
            QRomLog.v(TAG, "writeData mTotalSaved = " + mTotalSaved + ", requestFileSize = "
                    + requestFileSize + ", mTotalReceivedSize = " + mTotalReceivedSize
                    + ", mPipeType = " + mPipeType);
            // There are three outcomes. Beyond the requested size, error 17 is sent and further
            // writes stop. Exactly equal sends a final progress message, then renames and
            // announces completion. Below it, only progress is posted. Example: with a 1,000-byte
            // request and 900 bytes saved, a 100-byte chunk completes the file while a 200-byte
            // chunk overflows.
            if (mTotalSaved > requestFileSize) {
                QRomLog.e(TAG, "writeData receivedSize greater than normal size, mPipeType = "
                        + mPipeType);
                notifyError(17);
                if (mWritingDataTask != null) {
                    mWritingHandler.removeCallbacksAndMessages(mWritingDataTask);
                    mWritingDataTask = null;
                }
                closeOutputStream();
            } else if (mTotalSaved == requestFileSize) {
                postProgressMsg(mTotalSaved);
                finishFileTransfer(mRequest);
                closeOutputStream();
            } else {
                postProgressMsg(mTotalSaved);
                /***test time */
                QRomLog.i(TAG, "progress timeout problem: writeData postProgressMsg time = "
                        + (System.currentTimeMillis() - ts) + "ms length = " + toWriteLen
                        + ", mPipeType = " + mPipeType);
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Sends message 17 with the reason code in arg1 and the task id in the bundle; relies on init
     * having set both the handler and the request.
     */
    private void notifyError(int reason) {
        QRomLog.v(TAG, "notifyError mPipeType = " + mPipeType + ", errorCode = " + reason);
        Message msg = mEventHandler.obtainMessage(17);
        msg.arg1 = reason;
        Bundle data = new Bundle();
        data.putLong("task_id", mRequest.getTaskId());
        msg.setData(data);
        mEventHandler.sendMessage(msg);
    }

    /**
     * Speed-log handle, opened by each writeLog call and closed by closeOutputStream.
     */
    private RandomAccessFile logFile;
    private final boolean LOG_FLAG = true;
    /**
     * Speed-log path, fixed per pipe type in the constructor.
     */
    private final String LOG_FILE_PATH;
    /**
     * Path of the file being written, set by openOutputRafStream and renamed in
     * finishFileTransfer.
     */
    private String mFilePath;
    private WritingDataTask mWritingDataTask;
    private DataWritingHandler mWritingHandler;
    private HandlerThread mReceiverWorker;
    /**
     * Set when a WritingDataTask is constructed; start of the timing in postCompleteMsg.
     */
    private long startTime;
    /**
     * True once initLogFile had to create the log file, which makes writeLog write the column
     * header before the row.
     */
    protected boolean logNotExist = false;

    protected void closeOutputStream() {
        QRomLog.v(TAG, "closeOutputStream mPipeType = " + mPipeType);

        synchronized (syncFlag) {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    QRomLog.e(TAG, "close raf failed: mPipeType = " + mPipeType + ", "
                            + e1.toString());
                } finally {
                    // Clearing the field in finally leaves raf null even after a failed close, so
                    // a second close does nothing.
                    raf = null;
                }
            }

            if (logFile != null) {
                try {
                    logFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    QRomLog.e(TAG, "close logFile failed: mPipeType = " + mPipeType + ", "
                            + e.toString());
                } finally {
                    logFile = null;
                }
            }
        }

    }

    /**
     * Any pipe type other than 1 or 2 puts its number in the log file name; for example, 3 gives
     * twsSpeedText_3.txt.
     */
    public DataReceiver(int pipeType) {
        mPipeType = pipeType;

        // 1: bluetooth, 2: wifi
        if (mPipeType == 1) {
            LOG_FILE_PATH = Contant.SAVE_PATH + "twsSpeedText_BT.txt";
        } else if (mPipeType == 2) {
            LOG_FILE_PATH = Contant.SAVE_PATH + "twsSpeedText_WIFI.txt";
        } else {
            LOG_FILE_PATH = Contant.SAVE_PATH + "twsSpeedText_" + pipeType + ".txt";
        }

    }

    /**
     * Creates the log file and its directories when they are missing; a creation failure is only
     * printed, and writeLog later logs its own open error.
     */
    public void initLogFile() {
        File file = new File(LOG_FILE_PATH);
        File parent = file.getParentFile();

        if (!parent.exists()) {
            parent.mkdirs();
        }

        if (!file.exists()) {
            logNotExist = true;

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    protected void writeLog(String log) {
        try {
            // The log is reopened on each call and positioned at its end, so rows are appended.
            logFile = new RandomAccessFile(LOG_FILE_PATH, "rw");

            logFile.seek(logFile.length());
            if (logFile != null) {
                if (logNotExist) {
                    String header = String.format("%s\t%s\t%s\t%s\t%s\t%s\n", "FileName", "FileSize",
                            "RecvSize", "Time", "Speed", "TimeStamp");
                    header = new String(header.getBytes("8859_1"), "gbk");
                    logFile.writeBytes(header);
                }

                log = new String(log.getBytes("8859_1"), "gbk");
                logFile.writeBytes(log);

            }
        } catch (IOException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "writing log failed: " + e);
        }
    }

    /**
     * Holds the pending buffers shared between the thread calling handleChunk and the worker
     * thread; list access is guarded by locking the list itself.
     */
    public class WritingDataTask implements Runnable {
        private LinkedList<byte[]> queueBuffer = new LinkedList<byte[]>();

        public WritingDataTask() {
            startTime = System.currentTimeMillis();

        }

        public void setToWriteBuffer(byte[] buffer) {
            synchronized (queueBuffer) {
                queueBuffer.addLast(buffer);
            }

        }

        public byte[] getFirstToWriteBuffer() {
            byte[] data = null;
            synchronized (queueBuffer) {
                if (queueBuffer.size() > 0) {
                    data = queueBuffer.removeFirst();
                }
            }
            return data;
        }

        @Override
        public void run() {
            if (queueBuffer.size() > 0) {
                byte[] data = getFirstToWriteBuffer();
                writeData(data);
            }
        }

    }

    /**
     * Plain Handler bound to the worker looper; it adds no behaviour and only runs the posted
     * WritingDataTask.
     */
    private static final class DataWritingHandler extends Handler {

        public DataWritingHandler(Looper looper) {
            super(looper);
        }

    }
}
