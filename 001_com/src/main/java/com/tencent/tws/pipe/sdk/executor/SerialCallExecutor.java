package com.tencent.tws.pipe.sdk.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs calls one after another on a single worker thread.
 */
public class SerialCallExecutor implements Executor {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        mExecutor.execute(command);
    }
}
