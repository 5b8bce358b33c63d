/*
 * Keeps a queue of file-transfer tasks and sends them one at a time on a single worker thread. The
 * worker passes the head task's FileInfo to the FileSender and then blocks until a sender callback
 * or a stop or reset wakes it. Because the class is itself the TransferStateListener, those
 * callbacks update the current task's state, progress and overall counts before forwarding them to
 * the MultipleFileTransferStateListener. Three monitors coordinate the worker: mAddTaskLock for an
 * empty queue, mTaskLock for start and reconnection, and mSuccessLock with mTaskEnded for the end
 * of one send. A FileSender must be set before startTransfer, because the worker calls isConnected
 * on it directly.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import com.tencent.tws.filetransfermanager.model.FileInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

public class TaskManager implements TransferStateListener {
    /**
     * 待传输的任务队列
     */
    private final LinkedBlockingQueue<FileTaskData> mTasks = new LinkedBlockingQueue<FileTaskData>();
    /**
     * 传输成功的数据
     */
    private Collection<FileTaskData> mSuccessTask = Collections.synchronizedCollection(new ArrayList<FileTaskData>());
    private Collection<FileTaskData> mFailTask = Collections.synchronizedCollection(new ArrayList<FileTaskData>());

    /**
     * 文件传输管理
     */
    private FileSender mFileSender;

    /**
     * 对外监听回调
     */
    private MultipleFileTransferStateListener mMultipleFileTransferStateListener;

    /**
     * 传输线程
     */
    private Thread mThread;
    /**
     * 是否开始传输
     */
    private boolean mIsStartTransfer = false;

    /**
     * 是否初始化
     */
    private boolean mIsInit;
    /**
     * 每次任务结束通知下一次任务
     */
    private static final Object mSuccessLock = new Object();
    /**
     * 本次任务是否已结束（成功、出错或被唤醒），在mSuccessLock下设置
     */
    private boolean mTaskEnded;
    /**
     * 暂停，重连通知
     */
    private static final Object mTaskLock = new Object();
    /**
     * 开始任务添加通知
     */
    private static final Object mAddTaskLock = new Object();
    /**
     * 标签
     */
    private static final String TAG = TaskManager.class.getSimpleName();

    /**
     * 当前执行的任务
     */
    private FileTaskData mCurrentTask;

    /**
     * 剩余没有成功的任务的文件总大小
     */
    private long mLeftTaskFileSize = 0;
    /**
     * 判断剩余没有成功的任务的文件总大小是不是需要计算 （用于当有新规增加，移除的时候，会改变该值）
     */
    private boolean mIsLeftTaskFileSizeNeedCalculate = true;

    /**
     * 成功任务的文件总大小
     */
    private long mSuccessTaskFileSize = 0;

    /**
     * 判断成功任务的文件总大小是不是需要计算 （用于当有新规增加，移除的时候，会改变该值）
     */
    private boolean mIsSuccessTaskFileSizeNeedCalculate = true;

    /**
     * Returns the shared instance held by the Singleton holder, which the JVM creates when the
     * holder class is first loaded, that is, on the first call.
     */
    public static TaskManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final TaskManager INSTANCE = new TaskManager();
    }

    @Override
    public void onConnected() {
        if (mMultipleFileTransferStateListener != null) {
            mMultipleFileTransferStateListener.onConnected();
        }
    }

    /**
     * The transfer is stopped and the worker is released from its send wait, so its next pass
     * blocks on mTaskLock. The current task stays at the head of the queue and is sent again after
     * startTransfer.
     */
    @Override
    public void onDisconnected() {
        if (mMultipleFileTransferStateListener != null) {
            mMultipleFileTransferStateListener.onDisconnected();
        }
        stopTransfer();
        notifyNextTask();
        if (mCurrentTask != null) {
            mCurrentTask.setState(2);
            if (mMultipleFileTransferStateListener != null) {
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
            }
        }
    }

    /**
     * The error code is stored on the current task before listeners see it. The head task is not
     * removed, so a later start resends the same file.
     */
    @Override
    public void onError(int errorCode) {
        if (mMultipleFileTransferStateListener != null) {
            mMultipleFileTransferStateListener.onError(errorCode);
        }
        if (mCurrentTask != null) {
            mCurrentTask.setState(5);
            mCurrentTask.setErrorCode(errorCode);
            QRomLog.d(TAG, "onError task " + errorCode);
            if (mMultipleFileTransferStateListener != null) {
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
            }
        }
        // For codes that ErrorCode.checkCancelCode accepts, the start flag stays set and the
        // worker is not woken here, so it keeps waiting for the current send.
        if (!ErrorCode.checkCancelCode(errorCode)) {
            stopTransfer();
            notifyNextTask();
        }
    }

    @Override
    public void onUpgradeProgress(int progress, long size, long maxSize) {
        if (mMultipleFileTransferStateListener != null) {
            mMultipleFileTransferStateListener.onUpgradeProgress(progress, size, maxSize);
        }
        if (mCurrentTask != null) {
            mCurrentTask.setState(3);
            mCurrentTask.setProgress(progress);
            mCurrentTask.setCurSize(size);
            mCurrentTask.setMaxSize(maxSize);

            // The left total still includes the file being sent, because it is only polled on
            // success. With 300 bytes done, 700 left and size 200, the current total is 500, the
            // maximum is 1000 and the overall progress is 50.
            mCurrentTask.setCurAllFileSize(getSuccessTaskFileSize() + size);
            mCurrentTask.setMaxAllFileSize(getLeftTaskFileSize() + getSuccessTaskFileSize());
            // Guards against division by zero when every queued file reports size 0.
            if (mCurrentTask.getMaxAllFileSize() != 0) {
                // The multiplication by 100 is done in long before the cast, so large byte counts
                // do not overflow int.
                mCurrentTask.setAllFileProgress((int) (mCurrentTask.getCurAllFileSize() * 100 / mCurrentTask.getMaxAllFileSize()));
            } else {
                mCurrentTask.setAllFileProgress(0);
            }
            // The task total is successes plus queued tasks, and the queued count still includes
            // the task being sent.
            mCurrentTask.setTaskNum(mSuccessTask.size() + mTasks.size());
            mCurrentTask.setTaskSuccessNum(mSuccessTask.size());
            mCurrentTask.setLeftTaskNum(mTasks.size());
            if (mMultipleFileTransferStateListener != null) {
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
            }
        }
    }

    /**
     * The head is removed before the counts are read, so the finished file moves from the left
     * totals to the success totals. Only after that is the worker woken to peek the next head.
     */
    @Override
    public void onSuccess(Object data) {
        if (mMultipleFileTransferStateListener != null) {
            mMultipleFileTransferStateListener.onSuccess(data);
        }
        // Removes the task the worker peeked, which is the one whose send just ended.
        removeHeadTask();
        if (mCurrentTask != null) {
            addSuccessTask(mCurrentTask);
            mCurrentTask.setState(4);
            mCurrentTask.setTaskSuccessNum(mSuccessTask.size());
            mCurrentTask.setLeftTaskNum(mTasks.size());
            mCurrentTask.setTaskNum(mTasks.size() + mSuccessTask.size());
            // At success the current total equals the success total, which now includes this file.
            mCurrentTask.setCurAllFileSize(getSuccessTaskFileSize());
            mCurrentTask.setMaxAllFileSize(getLeftTaskFileSize() + getSuccessTaskFileSize());
            if (mMultipleFileTransferStateListener != null) {
                mMultipleFileTransferStateListener.onFileStateChange(mCurrentTask);
            }
        }
        notifyNextTask();
        QRomLog.d(TAG, "onSuccess");
    }

    /**
     * Marks the cached success size stale so the next getSuccessTaskFileSize sums the collection
     * again.
     */
    private void addSuccessTask(FileTaskData mCurrentTask) {
        mSuccessTask.add(mCurrentTask);
        mIsSuccessTaskFileSizeNeedCalculate = true;
    }

    /**
     * The left size is marked stale even when the queue was already empty.
     */
    private void removeHeadTask() {
        if (!mTasks.isEmpty()) {
            mTasks.poll();
        }
        mIsLeftTaskFileSizeNeedCalculate = true;
    }


    /**
     * Wakes the worker from its wait for the current send. The flag keeps the wake-up for a worker
     * that has not begun waiting yet.
     */
    private void notifyNextTask() {
        try {
            synchronized (mSuccessLock) {
                mTaskEnded = true;
                mSuccessLock.notifyAll();
            }
        } catch (Exception e) {

        }
    }

    /**
     * May be null; every callback checks it before forwarding.
     */
    public void setMultipleFileTransferStateListener(MultipleFileTransferStateListener multipleFileTransferStateListener) {
        mMultipleFileTransferStateListener = multipleFileTransferStateListener;
    }

    public void init() {
        mIsInit = true;
    }

    /**
     * Synchronized on the instance, so concurrent startTransfer calls start at most one worker. It
     * creates a new thread only after stopThread has cleared mThread.
     */
    private synchronized void checkThreadNeedInit() {
        if (mThread == null) {
            mThread = new Thread(mTaskRunnable);
            mThread.start();
        }
    }


    /**
     * Interrupts the worker but leaves the queues as they are.
     */
    public void unInit() {
        mIsInit = false;
        stopThread();
    }

    /**
     * 设置文件sender
     *
     * @param fileSender
     */
    public void setFileSender(FileSender fileSender) {
        mFileSender = fileSender;
    }

    /**
     * 设置传输文件的任务，该方法会清楚上次传输的任务队列
     *
     * @param fileInfo
     */
    public long setFile(FileInfo fileInfo) {
        // The queues are cleared first, so the returned id is that of the only pending task. The
        // wake-up in resetTaskQueue lets a worker that is mid-wait move on to this new head.
        resetTaskQueue();
        FileTaskData fileTaskData = createTask(fileInfo);
        addTask(fileTaskData);
        return fileTaskData.getTaskId();
    }

    /**
     * 重置遗留任务和成功任务
     */
    public void resetTaskQueue() {
        QRomLog.d(TAG, "resetTaskQueue ");
        mSuccessTask.clear();
        mTasks.clear();
        mIsSuccessTaskFileSizeNeedCalculate = true;
        mIsLeftTaskFileSizeNeedCalculate = true;
        notifyNextTask();
    }

    /**
     * 启动传输任务
     */
    public void startTransfer() {
        QRomLog.d(TAG, "startTransfer " + mTasks.size());
        // The flag is set before the notify, so a worker released from mTaskLock finds transfer
        // enabled.
        setStartTransfer(true);
        checkThreadNeedInit();

        notifyStartTask();
    }

    /**
     * Releases both waits on mTaskLock, the one for start and the one for reconnection. In this
     * class only startTransfer calls it; onConnected does not.
     */
    private void notifyStartTask() {
        try {
            synchronized (mTaskLock) {
                mTaskLock.notifyAll();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 停止传输
     */
    public void stopTransfer() {
        // Never calls the FileSender. It only clears the flag and frees the worker, which then
        // waits on mTaskLock.
        setStartTransfer(false);
        notifyNextTask();
    }

    public void addTask() {

    }

    /**
     * Only pending tasks are compared, using FileInfo.equals. A duplicate returns the existing
     * task's id, while a file that has already succeeded gets a new task.
     */
    public long addFile(FileInfo fileInfo) {
        long taskId;
        FileTaskData fileTaskData = checkTaskExist(fileInfo);
        if (fileTaskData != null) {
            QRomLog.d(TAG, "task \u5df2\u5b58\u5728\u4e0d\u7528\u91cd\u590d\u6dfb\u52a0");
            taskId = fileTaskData.getTaskId();
        } else {
            fileTaskData = createTask(fileInfo);
            addTask(fileTaskData);
            taskId = fileTaskData.getTaskId();
        }
        return taskId;
    }

    private void addTask(FileTaskData fileTaskData) {
        mTasks.add(fileTaskData);
        // The left size is recomputed right away rather than just marked stale, and the notify
        // wakes a worker waiting for a non-empty queue.
        calculateLeftTaskFileSize();
        notifyAddTask();
    }

    private void notifyAddTask() {
        synchronized (mAddTaskLock) {
            try {
                mAddTaskLock.notifyAll();
            } catch (Exception e) {

            }
        }
    }

    private FileTaskData createTask(FileInfo fileInfo) {
        FileTaskData fileTaskData = new FileTaskData();
        fileTaskData.setFileInfo(fileInfo);
        return fileTaskData;
    }

    /**
     * Returns the first queued task with an equal FileInfo, or null. The LinkedBlockingQueue
     * iterator is weakly consistent, so tasks added or polled during the scan may or may not be
     * seen.
     */
    private FileTaskData checkTaskExist(FileInfo fileInfo) {
        Iterator<FileTaskData> iterator = mTasks.iterator();
        FileTaskData fileTaskData;
        while (iterator.hasNext()) {
            fileTaskData = iterator.next();
            if (fileTaskData.getFileInfo().equals(fileInfo)) {
                return fileTaskData;
            }
        }
        return null;
    }

    /**
     * 重置 恢复到未开始状态
     */
    public void reset() {
        QRomLog.d(TAG, "reset");
        setStartTransfer(false);
        resetTaskQueue();
        stopThread();
    }

    /**
     * Each pass waits in turn for a non-empty queue, for the start flag and for a connection, then
     * sends the head task and waits for its end. An interrupt during any wait throws
     * InterruptedException and ends the thread.
     */
    private Runnable mTaskRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    synchronized (mAddTaskLock) {
                        if (mTasks.isEmpty()) {//无任务等待增加任务
                            mAddTaskLock.wait();
                        }
                    }
                    synchronized (mTaskLock) {
                        if (!mIsStartTransfer) {//停止传输,等待开始传输
                            QRomLog.d(TAG, "not start transfer");
                            mTaskLock.wait();
                        }
                    }
                    if (!mFileSender.isConnected()) {//失去连接，等待重新连接
                        QRomLog.d(TAG, "not connected");
                        synchronized (mTaskLock) {
                            mTaskLock.wait();
                        }
                    }
                    // The head is peeked, not polled. It stays queued until onSuccess removes it,
                    // so it counts toward the left size and is sent again after an error or stop.
                    FileTaskData task = mTasks.peek();
                    if (task != null) {
                        mCurrentTask = task;
                        synchronized (mSuccessLock) {
                            // The flag is cleared before sendFile, so an end callback raised
                            // during sendFile is not overwritten.
                            mTaskEnded = false;
                        }
                        if (mFileSender != null) {
                            mFileSender.sendFile(task.getFileInfo());
                        }
                        QRomLog.d(TAG, "wait transfer success");
                        synchronized (mSuccessLock) {//等待这次传输成功
                            while (!mTaskEnded) {
                                mSuccessLock.wait();
                            }
                        }
                        QRomLog.d(TAG, "transfer success");
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                QRomLog.d(TAG, "InterruptedException ");
            }
            QRomLog.d(TAG, "over ");
        }
    };

    /**
     * Synchronized on the instance, the same monitor as checkThreadNeedInit.
     */
    private synchronized void setStartTransfer(boolean isStartTransfer) {
        QRomLog.d(TAG, "setStartTransfer  " + isStartTransfer, new RuntimeException());
        mIsStartTransfer = isStartTransfer;
    }

    /**
     * Clearing mThread lets the next startTransfer start a fresh worker.
     */
    private void stopThread() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * 是否正在传输
     */
    public boolean isTransferring() {
        // True only while the start flag is set and at least one task, including the one being
        // sent, is queued.
        return mIsStartTransfer && mTasks.size() > 0;
    }

    /**
     * 获取任务数
     */
    public int getTaskSize() {
        return mTasks.size();
    }

    /**
     * 获取剩余传输的文件总大小
     */
    public long getLeftTaskFileSize() {
        // The sum is computed lazily, only after a change has marked it stale.
        if (mIsLeftTaskFileSizeNeedCalculate) {
            calculateLeftTaskFileSize();
            mIsLeftTaskFileSizeNeedCalculate = false;
        }
        return mLeftTaskFileSize;
    }

    /**
     * 获取传输完成的文件总大小
     */
    public long getSuccessTaskFileSize() {
        if (mIsSuccessTaskFileSizeNeedCalculate) {
            calculateSuccessTaskFileSize();
            mIsSuccessTaskFileSizeNeedCalculate = false;
        }
        return mSuccessTaskFileSize;
    }

    /**
     * Sums the reported sizes of every queued task. For queued files of 100, 200 and 300 bytes the
     * result is 600.
     */
    private void calculateLeftTaskFileSize() {
        long totalSize = 0;
        for (FileTaskData task : mTasks) {
            totalSize += task.getFileInfo().getFileSize();
        }
        mLeftTaskFileSize = totalSize;
        mIsLeftTaskFileSizeNeedCalculate = false;
        QRomLog.d(TAG, "calculateLeftTaskFileSize " + mLeftTaskFileSize);
    }

    /**
     * Sums the sizes of every succeeded task. Clearing the success queue in resetTaskQueue drops
     * this total back to 0 on the next read.
     */
    private void calculateSuccessTaskFileSize() {
        long totalSize = 0;
        for (FileTaskData task : mSuccessTask) {
            totalSize += task.getFileInfo().getFileSize();
        }
        mSuccessTaskFileSize = totalSize;
        mIsSuccessTaskFileSizeNeedCalculate = false;
        QRomLog.d(TAG, "calculateSuccessTaskFileSize " + mSuccessTaskFileSize);
    }

}
