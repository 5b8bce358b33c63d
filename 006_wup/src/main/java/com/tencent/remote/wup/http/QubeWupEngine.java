package com.tencent.remote.wup.http;

import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * wup 任务执行引擎：线程池执行任务，按请求id管理进行中的任务
 */
public class QubeWupEngine {

    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();
    private final SparseArray<QubeWupTask> mTasks = new SparseArray<QubeWupTask>();

    public void sendTask(QubeWupTask task) {
        synchronized (mTasks) {
            mTasks.put(task.getWupTaskData().mReqId, task);
        }
        mThreadPool.execute(task);
    }

    public QubeWupTask queryWupTask(int reqId) {
        synchronized (mTasks) {
            return mTasks.get(reqId);
        }
    }

    /**
     * 取消任务：移除并关闭连接
     * @return 被取消的任务，不存在返回null
     */
    public QubeWupTask cancelTask(int reqId) {
        QubeWupTask task;
        synchronized (mTasks) {
            task = mTasks.get(reqId);
            mTasks.remove(reqId);
        }
        if (task != null) {
            task.closeConnect();
        }
        return task;
    }

    /**
     * 关闭任务的连接，任务仍保留，等待强制回调
     */
    public boolean foceCloseConnect(int reqId) {
        QubeWupTask task = queryWupTask(reqId);
        if (task == null) {
            return false;
        }
        task.closeConnect();
        return true;
    }

    /**
     * 任务结束：短连接任务移除
     * @return 任务仍在管理中（结果需要回调）返回true
     */
    public boolean onFinishTask(int reqId) {
        synchronized (mTasks) {
            QubeWupTask task = mTasks.get(reqId);
            if (task == null) {
                return false;
            }
            if (!task.isIsLongLink()) {
                mTasks.remove(reqId);
            }
            return true;
        }
    }

    public void shutdownThreadPool() {
        synchronized (mTasks) {
            for (int i = 0; i < mTasks.size(); i++) {
                mTasks.valueAt(i).closeConnect();
            }
            mTasks.clear();
        }
        mThreadPool.shutdownNow();
    }
}
