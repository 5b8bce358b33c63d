/*
 * Tracks whether the band platform has been initialized, through a lazily created shared instance
 * behind the PlatformIniter interface. init and releasePlatform only set or clear a flag under the
 * instance lock, and isInited reads it under the same lock.
 */
package com.alvalin.devicemanager.bandinit;

import android.content.Context;
import android.util.Log;

import com.alvalin.devicemanager.common.framework.PlatformIniter;

import qrom.component.log.QRomLog;

/**
 * 产品的初始化
 */
public class PlatformInitializer implements PlatformIniter {

	private final String TAG = "PlatformIniter";

	private final long NO_LIMIT = 1152921504606846975L;
	private final long zero = 0L;
	
    /**
     * 单例
     */
    private static volatile PlatformInitializer INSTANCE = null;
    private static Object LOCK = new Object();
    
    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * set, and the second check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static PlatformInitializer getInstance() {
        if(INSTANCE == null) {
            synchronized (LOCK) {
                if(INSTANCE == null) {
                    INSTANCE = new PlatformInitializer();
                }
            }
            
        }
        
        return INSTANCE;
    }
    private boolean inited = false;
  
	/**
	 * Because it is public, callers can create instances apart from the shared one, each with its
	 * own flag.
	 */
	public PlatformInitializer(){
   }
  
  @Override
  public boolean isInited(){
    synchronized (this)
    {
      return this.inited;
    }
  }
  
  @Override
  public void init(Context context){
	    QRomLog.e(TAG, "Init, band init");
	     synchronized (this)
	     {
	    	 if(this.inited){
			    	 QRomLog.i(TAG, "Init, m_bIsInited is true, had inited, no need init again,but ok");
			     }else{
		          this.inited = true;    
		          Log.e(TAG, "Init, init suc");  
		     }


	     }
  }

  @Override
  public void releasePlatform()
  {
    synchronized (this)
    {
      this.inited = false;
      Log.i(TAG, "UnInit, suc");
    }
  }
  
  @Override
  public void initDeviceInfo(Object obj){

  }
}
