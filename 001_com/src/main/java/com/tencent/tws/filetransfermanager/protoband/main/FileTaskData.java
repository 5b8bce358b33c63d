/*
 * Mutable record of one file transfer task. It holds a state from STATE, per-file and overall byte
 * counts and percentages, file counts, an error code and a task id. Every member is a plain getter
 * or setter except the id. The constructor and setFileInfo fill the id from the clock while it
 * still holds INVALID_TASK_ID.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import com.tencent.tws.filetransfermanager.model.FileInfo;

public class FileTaskData {
    private int mState;
    private FileInfo mFileInfo;
    private int mProgress;
    private long mCurSize;
    private long mMaxSize;
    private long mCurAllFileSize;
    private long mMaxAllFileSize;
    /**
     * Starts as INVALID_TASK_ID and is replaced at construction. Only setTaskId(INVALID_TASK_ID)
     * makes it invalid again, and then only until the next setFileInfo.
     */
    private long mTaskId;
    /**
     * 错误码
     *
     * @see ErrorCode
     */

    private int mErrorCode;
    // 当前任务的文件数量
    private int mTaskNum;
    // 当前任务成功的文件数量
    private int mTaskSuccessNum;

    // 总的文件进度
    private int mAllFileProgress;

    // 剩余文件数量
    private int mLeftTaskNum;

    public static final int INVALID_TASK_ID = -1;

    public int getTaskNum() {
        return mTaskNum;
    }

    public void setTaskNum(int taskNum) {
        this.mTaskNum = taskNum;
    }

    public int getTaskSuccessNum() {
        return mTaskSuccessNum;
    }

    public void setTaskSuccessNum(int taskSuccessNum) {
        this.mTaskSuccessNum = taskSuccessNum;
    }

    /**
     * Values for mState; nothing in this class limits which state may follow which.
     */
    public interface STATE {
        int STATE_NONE = 0;
        int STATE_CONNECTED = 1;
        int STATE_DISCONNECTED = 2;
        int STATE_PUSHING = 3;
        int STATE_PUSH_SUCCESS = 4;
        int STATE_PUSH_FAIL = 5;
        int STATE_PUSH_CANCEL = 6;
    }

    public FileTaskData() {
        this(null);
    }

    public long getCurAllFileSize() {
        return mCurAllFileSize;
    }

    public void setCurAllFileSize(long curAllFileSize) {
        this.mCurAllFileSize = curAllFileSize;
    }

    public long getMaxAllFileSize() {
        return mMaxAllFileSize;
    }

    public void setMaxAllFileSize(long maxAllFileSize) {
        this.mMaxAllFileSize = maxAllFileSize;
    }

    public FileTaskData(FileInfo fileInfo) {
        super();
        mState = STATE.STATE_NONE;
        mTaskId = INVALID_TASK_ID;
        mFileInfo = fileInfo;
        checkTaskID();
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getAllFileProgress() {
        return mAllFileProgress;
    }

    public void setAllFileProgress(int allFileProgress) {
        mAllFileProgress = allFileProgress;
    }

    public int getLeftTaskNum() {
        return mLeftTaskNum;
    }

    public void setLeftTaskNum(int leftTaskNum) {
        mLeftTaskNum = leftTaskNum;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public long getCurSize() {
        return mCurSize;
    }

    public void setCurSize(long curSize) {
        this.mCurSize = curSize;
    }

    public long getMaxSize() {
        return mMaxSize;
    }

    public void setMaxSize(long maxSize) {
        this.mMaxSize = maxSize;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public void setTaskId(long taskId) {
        this.mTaskId = taskId;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.mFileInfo = fileInfo;
        // An existing id is kept when the file is replaced, so a task keeps its identity across
        // setFileInfo calls.
        checkTaskID();
    }

    private void checkTaskID() {
        if (mTaskId == INVALID_TASK_ID) {
            mTaskId = generateTaskId(mFileInfo);
        }
    }

    /**
     * Returns System.currentTimeMillis() without reading fileInfo, so the id is the creation time
     * in milliseconds and a null fileInfo is accepted.
     */
    public static long generateTaskId(FileInfo fileInfo) {
        return System.currentTimeMillis();
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }
}
