/*
 * Reads a source file in chunks of at most 96 KB and hands each chunk to a PipeHelperWriter, one
 * chunk per request. The call order is constructor, then init with the event handler and writer,
 * then prepareToSend to start a worker thread and open the file at an offset. After that,
 * startSending sends the first chunk on the caller's thread, and sendNextChuck posts each further
 * chunk to the worker looper. Progress is kept in mTotalReadBytes, which starts at the offset, and
 * the transfer completes when it reaches the requested file size; cleanup cancels, stops the
 * worker and closes the file.
 */
package com.tencent.tws.filetransfermanager;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.filetransfermanager.listener.PipeHelperWriter;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import qrom.component.log.QRomLog;

public class DataSender {

    private static final String TAG = "DataSender";

    private final int mPipeType; // bt or wifi

    /**
     * Absolute read position, initialised from the offset in prepareToSend and returned by
     * getOffset.
     */
    private int mTotalReadBytes;

    /**
     * Created in init; each run increments count and sends one chunk.
     */
    private Runnable mSendChunkTask;

    private RandomAccessFile mRandomAccessFile;

    private byte[] mSendBuffer;

    private FTSetupRequest mFileRequest;

    private PipeHelperWriter mDataWriter;

    private Handler mDataHandler;
    HandlerThread handlerthread;

    private boolean mCancelTransfer;

    private Handler mEventHandler;

    /**
     * Each read takes at most PACKET_LENGTH (98,304) bytes into mSendBuffer, which init sizes to
     * match.
     */
    private static int PACKET_LENGTH = 96 * 1024;
    private static int CHUNK_LENGTH = PACKET_LENGTH;
    private boolean mIsComplete;

    public DataSender(int type) {
        mPipeType = type;
    }

    public void init(Handler handler, PipeHelperWriter writer) {
        QRomLog.v(TAG, "init mPipeType = " + mPipeType + ",  PACKET_LENGTH = " + PACKET_LENGTH);
        mSendBuffer = new byte[PACKET_LENGTH];
        count = 0;
        mSendChunkTask = new Runnable() {
            @Override
            public void run() {
                ++count;
                sendChunk();
            }
        };

        mCancelTransfer = false;
        mIsComplete = false;
        mEventHandler = handler;
        mDataWriter = writer;
    }

    /**
     * Static, so shared by every instance: count tallies chunk-task runs and fileCount tracks
     * files opened minus files closed.
     */
    private static int count = 0;
    private static int fileCount = 0;

    private void closeRaf() {
        QRomLog.v(TAG, "closeRaf mPipeType = " + mPipeType);

        try {
            if (mRandomAccessFile != null) {
                mRandomAccessFile.close();
                --fileCount;
            }
        } catch (IOException e) {
            // close input stream error event
            Message msg = mEventHandler.obtainMessage(2);
            // A failed close is reported as message 2; the finally block still clears the handle.
            mEventHandler.sendMessage(msg);
        } finally {
            mRandomAccessFile = null;
        }
        QRomLog.d(TAG, "closeRaf() Done mPipeType = " + mPipeType);
    }

    protected boolean prepareStream(String path, long offset) {
        QRomLog.v(TAG, "prepareStream mPipeType = " + mPipeType + ", filePath = " + path
                + ", offset = " + offset);
        // A scheme-less source path becomes a file URI. Only content and file URIs open the file,
        // by their path. Any other scheme returns true with no file open, and sendChunk then
        // returns without sending.
        Uri uri = Uri.parse(mFileRequest.getSrcFilePath());
        if (uri.getScheme() == null) {
            File file = new File(uri.toString());
            uri = Uri.fromFile(file);
        }
        if ("content".equalsIgnoreCase(uri.getScheme())
                || "file".equalsIgnoreCase(uri.getScheme())) {
            try {
                mRandomAccessFile = new RandomAccessFile(uri.getPath(), "r");
                // Seeking skips bytes already delivered, so a resumed transfer continues at
                // offset.
                mRandomAccessFile.seek(offset);

                ++fileCount;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "FileNotFoundException:" + e);
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "IOException:" + e);
                return false;

            }
        }

        return true;
    }

    private void sendChunk() {
        if (mRandomAccessFile == null) {
            QRomLog.e(TAG, "sendChunk mRandomAccessFile is NULL. mPipeType = " + mPipeType);
            return;
        }

        if (mFileRequest == null) {
            QRomLog.e(TAG, "sendChunk mFileRequest is NULL. mPipeType = " + mPipeType);
            return;
        }

        long fileSize = mFileRequest.getFileSize();
        QRomLog.i(TAG, "sendChunk mPipeType = " + mPipeType + ", fileSize = " + fileSize
                + ", mIsComplete = " + mIsComplete + ", mCancelTransfer = " + mCancelTransfer);

        // A late run after completion or cancel stops the worker looper instead of reading.
        if (mIsComplete || mCancelTransfer) {
            QRomLog.d(TAG, "sendChunk already completed sending or canceld. mPipeType = "
                    + mPipeType);
            mDataHandler.removeCallbacksAndMessages(mSendChunkTask);
            mDataHandler.getLooper().quit();
            return;
        }

        int readedSize = 0;
        try {
            if (mRandomAccessFile != null) {
                // If the read throws, readedSize stays 0, so an empty chunk goes to the writer and
                // the position does not advance.
                readedSize = mRandomAccessFile.read(mSendBuffer, 0, CHUNK_LENGTH);
            }
        } catch (IOException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "IOException happened when read from InputStream: " + e);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "IndexOutOfBoundsException happened: " + e);
        }
        QRomLog.d(TAG, "sendChunk mPipeType = " + mPipeType + ", readedSize = " + readedSize
                + ", mTotalReadBytes = " + mTotalReadBytes);
        // At end of file read returns -1; nothing is sent and no further chunk is scheduled here.
        if (readedSize == -1) {
            // reach end of file.
            QRomLog.e(TAG, "sendChunk read error. mPipeType = " + mPipeType);
        } else {
            mTotalReadBytes += readedSize;

            // Example for a 204,800-byte file from offset 0: two full reads reach 196,608, and the
            // third returns 8,192 to reach exactly 204,800, so the transfer completes after that
            // write. A total above the size returns without sending.
            if (mTotalReadBytes > fileSize) {
                // Illegal situation, got data larger than file size.
                QRomLog.e(TAG, "sendChunk got wrong file data mPipeType = " + mPipeType);
                return;
            }

            // Rechecked after the read because cleanup may set the flag in the meantime; a chunk
            // read after a cancel is not sent.
            if (!mCancelTransfer) {
                boolean sent = mDataWriter.write(mSendBuffer, readedSize);
                if (!sent) {
                    QRomLog.e(TAG, "sendChunk send Failed. Aborting File Transfer, mPipeType = "
                            + mPipeType);
                } else {
                    // Completion is marked only after the last chunk is written successfully;
                    // closing the file then makes later runs return early.
                    if (mTotalReadBytes == fileSize) {
                        mIsComplete = true;
                        if (mDataHandler != null) {
                            mDataHandler.removeCallbacksAndMessages(mSendChunkTask);
                        }
                        closeRaf();
                    }
                }
            }
        }

        QRomLog.d(TAG, "sendChunk finish send chunk. mPipeType = " + mPipeType);
    }

    public int getOffset() {
        return mTotalReadBytes;
    }

    /**
     * Stops the worker looper, sets the cancel flag and closes the file; sendChunk finds a null
     * file afterwards and returns.
     */
    public void cleanup() {
        QRomLog.d(TAG, "cleanup mPipeType = " + mPipeType);
        if (mDataHandler != null) {
            mDataHandler.removeCallbacksAndMessages(mSendChunkTask);
            mDataHandler.getLooper().quit();
            handlerthread.quitSafely();
        }
        mCancelTransfer = true;
        closeRaf();
    }

    /**
     * Must follow init, since chunk runs need the writer and buffer. Each call starts a new worker
     * thread. The result is false only when opening or seeking the source fails.
     */
    boolean prepareToSend(FTSetupRequest request, long offset) {
        QRomLog.v(TAG, "prepareToSend mPipeType = " + mPipeType + ", offset = " + offset
                + ", setuprequest = " + request);
        mFileRequest = request;
        String path = request.getSrcFilePath();
        handlerthread = new HandlerThread("DataSender");
        handlerthread.start();
        if (handlerthread.getLooper() != null) {
            mDataHandler = new Handler(handlerthread.getLooper());
        }

        mTotalReadBytes = (int) offset;
        return prepareStream(path, offset);
    }

    // don't use handler here
    void startSending() {
        // The first chunk is sent directly on the calling thread; later chunks come through
        // sendNextChuck on the worker thread.
        sendChunk();
    }

    public void sendNextChuck() {
        QRomLog.i(TAG, "sendNextChuck mPipeType = " + mPipeType + ", mIsComplete = " + mIsComplete
                + ", mCancelTransfer = " + mCancelTransfer);
        if (!mIsComplete) {
            if (!mCancelTransfer) {
                // Each call posts one run, so the caller sets the pace by calling once per chunk.
                mDataHandler.post(mSendChunkTask);
            }
        }
    }

}
