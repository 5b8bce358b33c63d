package com.tencent.tws.pipe.sdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs calls side by side on a growing pool of worker threads.
 */
public class ConcurrencyCallExecutor implements Executor {
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        mExecutor.execute(command);
    }
}
