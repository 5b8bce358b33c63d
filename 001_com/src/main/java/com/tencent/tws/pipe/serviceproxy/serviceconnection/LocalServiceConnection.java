/*
 * Buffers Call objects for a local service until its binder arrives, then hands them to a shared
 * dispatcher queue. Callers queue calls through addPenddingRequst. onServiceConnected stores the
 * binder and, if a dispatcher queue was set beforehand, moves the buffered calls into it in
 * arrival order; otherwise they stay pending. Subclasses must supply onServiceDisconnected, which
 * this abstract class leaves unimplemented.
 */
package com.tencent.tws.pipe.serviceproxy.serviceconnection;

import Rpc.Call;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class LocalServiceConnection implements ServiceConnection{

	private String mServiceDescriptor;
	/**
	 * Unbounded linked queue, so add does not fail for capacity, and earlier calls are forwarded
	 * first.
	 */
	private BlockingQueue<Call> mPenddingRequst = new LinkedBlockingQueue<Call>();
	private BlockingQueue<Call> mGlobalDispatcherQueue;
	private IBinder mRemote;
	
	
	public String getmServiceDescriptor() {
		return mServiceDescriptor;
	}

	public void setmServiceDescriptor(String mServiceDescriptor) {
		this.mServiceDescriptor = mServiceDescriptor;
	}

	public BlockingQueue<Call> getmGlobalDispatcherQueue() {
		return mGlobalDispatcherQueue;
	}

	public void setmGlobalDispatcherQueue(BlockingQueue<Call> mGlobalDispatcherQueue) {
		this.mGlobalDispatcherQueue = mGlobalDispatcherQueue;
	}
	
	public IBinder getmRemote() {
		return mRemote;
	}

	public void setmRemote(IBinder mRemote) {
		this.mRemote = mRemote;
	}
	
    public void addPenddingRequst(Call call){
    	mPenddingRequst.add(call);
    }
    
    public BlockingQueue<Call> getPendingQueue(){
    	return mPenddingRequst;
    	
    }
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		setmRemote(service);
		Log.d("fine", " Local Server  pacakge : "+name.getPackageName() + "  name " + name.getClassName() +"   success !");
		if (mGlobalDispatcherQueue != null) {
			// the queue shrinks while draining, so take its size once
			int pendingCount = mPenddingRequst.size();
			for (int i = 0; i < pendingCount; i++) {
				
				try {
					mGlobalDispatcherQueue.add(mPenddingRequst.take());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		}
		
	}	
	
}
