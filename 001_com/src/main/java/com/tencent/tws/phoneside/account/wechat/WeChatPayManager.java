/*
 * Forwards the WeChat Pay calls of IWeChatPayInterface to one implementation registered later
 * through setImpl, held in a single process-wide instance. Until an implementation is set, each
 * call only logs an error, and isWeChatPayOpened reports false.
 */
package com.tencent.tws.phoneside.account.wechat;

import qrom.component.log.QRomLog;

public class WeChatPayManager implements IWeChatPayInterface {
	
	private static final String TAG = WeChatPayManager.class.getSimpleName();
	private IWeChatPayInterface mImpl;
	private static WeChatPayManager sInstance;
	
	 /**
	  * Lazily creates the shared instance, checking again inside the class lock so two racing
	  * first callers still get one object.
	  */
	 public static WeChatPayManager getInstance(){
        if(sInstance == null){
            synchronized (WeChatPayManager.class) {
                    if(sInstance == null){
                        sInstance = new WeChatPayManager();
                    }
                }
            }
        return sInstance;
    }

	@Override
	public void sendAssociationWeChatError() {
		if(mImpl != null){
			mImpl.sendAssociationWeChatError();
		}else{
			QRomLog.e(TAG, "mImpl is null ");
		}
	}

	@Override
	public boolean isWeChatPayOpened() {
		boolean result = false;
		if(mImpl != null){
			result = mImpl.isWeChatPayOpened();
		}else{
			QRomLog.e(TAG, "mImpl is null ");
		}
		return result;
	}


	@Override
	public void cancelWeChatPaymentAuthorization(
			OnDeAuthWeChatPayListener listener) {
		if(mImpl != null){
			mImpl.cancelWeChatPaymentAuthorization(listener);
		}else{
			QRomLog.e(TAG, "mImpl is null ");
		}
	}
	
	/**
	 * Passing null returns the manager to its logging-only state for later calls.
	 */
	public void setImpl(IWeChatPayInterface impl) {
		synchronized (WeChatPayManager.class) {
		    mImpl = impl;
		}
	}
}
