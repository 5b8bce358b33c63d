package com.alvalin;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;
import com.alvalin.protocal.utils.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Runs each history read on SmartBle's protocol once the one before it has settled.
 */
class PaceCmdQueueImpl implements PaceCmdQueue {

    private static final String TAG = "PaceCmdQueue";

    /** One read: what it calls on the protocol and whom it answers. */
    private abstract static class Task<T> {
        final Promise<T> promise = new Promise<T>();
        boolean done;

        abstract Future<T> start(IPaceProtocal protocal);
    }

    private final Queue<Task<?>> mWaiting = new ArrayDeque<Task<?>>();
    private Task<?> mRunning;

    private synchronized <T> Future<T> enqueue(Task<T> task) {
        mWaiting.add(task);
        if (mRunning == null) {
            runNext();
        }
        return task.promise.getFuture();
    }

    private synchronized void runNext() {
        mRunning = mWaiting.poll();
        if (mRunning != null) {
            run(mRunning);
        }
    }

    private <T> void run(final Task<T> task) {
        IPaceProtocal protocal = SmartBle.getInstance().getProtocal();
        if (protocal == null) {
            finish(task, null, new RuntimeException("no protocol"));
            return;
        }
        task.start(protocal).success(new SuccessCallback<T>() {
            @Override
            public void onSuccess(T result) {
                finish(task, result, null);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                finish(task, null, e);
            }
        });
    }

    private <T> void finish(Task<T> task, T result, Throwable error) {
        synchronized (this) {
            if (task.done) {
                return;
            }
            task.done = true;
        }
        if (error == null) {
            task.promise.resolve(result);
        } else {
            task.promise.reject(error);
        }
        synchronized (this) {
            if (mRunning == task) {
                runNext();
            }
        }
    }

    @Override
    public void onDeviceDisconnect() {
        List<Task<?>> failed = new ArrayList<Task<?>>();
        synchronized (this) {
            if (mRunning != null) {
                failed.add(mRunning);
            }
            failed.addAll(mWaiting);
            mWaiting.clear();
            mRunning = null;
        }
        Logger.i(TAG, "onDeviceDisconnect, failing " + failed.size() + " reads");
        for (Task<?> task : failed) {
            finish(task, null, new RuntimeException("device disconnected"));
        }
    }

    @Override
    public Future<History> readStepHistory(final int coreId, final int nonCoreId, final int from,
                                           final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readStepHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readSleepHistory(final int coreId, final int nonCoreId, final int from,
                                            final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readSleepHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readHrmHistory(final int coreId, final int nonCoreId, final int from,
                                          final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readHrmHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readSedentaryHistory(final int coreId, final int nonCoreId, final int from,
                                                final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readSedentaryHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readRTHrmHistory(final int coreId, final int nonCoreId, final int from,
                                            final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readRTHrmHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readRTSpeedHistory(final int coreId, final int nonCoreId, final int from,
                                              final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readRTSpeedHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<History> readSteprateHistory(final int coreId, final int nonCoreId, final int from,
                                               final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<History>() {
            @Override
            Future<History> start(IPaceProtocal protocal) {
                return protocal.readSteprateHistory(coreId, nonCoreId, from, listener);
            }
        });
    }

    @Override
    public Future<PaceGpsResult> readGPSHistory(final int coreId, final int nonCoreId, final int from,
                                                final IPaceProtocal.IProgress listener) {
        return enqueue(new Task<PaceGpsResult>() {
            @Override
            Future<PaceGpsResult> start(IPaceProtocal protocal) {
                return protocal.readGPSHistoryEx(coreId, nonCoreId, from, listener);
            }
        });
    }
}
