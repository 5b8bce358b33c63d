/*
 * Lazily created single-thread executor held by an enum singleton: init replaces it,
 * getExecutorService creates one if absent, and uninit shuts it down and clears it so a later get
 * builds a fresh one.
 */
package com.alvalin.tws.sports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum BleFixExecutorService {
    Instance;

    private ExecutorService mExecutorService;

    public void init(){
        mExecutorService= Executors.newSingleThreadExecutor();
    }

    public ExecutorService getExecutorService(){
        if(mExecutorService==null){
            mExecutorService=Executors.newSingleThreadExecutor();
        }
        return mExecutorService;
    }

    public void uninit(){
        if(mExecutorService!=null){
            mExecutorService.shutdown();
            mExecutorService=null;
        }
    }
}
