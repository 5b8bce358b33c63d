package com.tencent.tws.phoneside.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import qrom.component.statistic.QStatExecutor;

/*
 * 触发上报定位信息
*/
 
public class StatLocationReveicer extends BroadcastReceiver{
	public static final String ACTION_STAT_LOCATION = "qrom.component.statistic.action.ACTION_STAT_LOCATION";
	/**
	 * Set in onReceive before the thread starts, and read inside run().
	 */
	Context ctx = null;
	Thread Locationthread = new Thread() {  
	    @Override  
	    public void run() {  
	    	// A Looper is needed on this thread so the location listener callbacks can be
	    	// delivered here.
	    	Looper.prepare();
	    	final TencentLocationManager instance = TencentLocationManager.getInstance(ctx);
	    	instance.requestLocationUpdates(TencentLocationRequest.create(), new TencentLocationListener() {
	    	
				@Override
				public void onStatusUpdate(String name, int status, String desc) {
					 
				}
				
				@Override
				public void onLocationChanged(TencentLocation location, int error,
						String reason) {
					// Reports "lat_lng", for example "22.54_113.93". A failed fix reports nothing.
					if (error == TencentLocation.ERROR_OK) {
	                    // 定位成功
							QStatExecutor.triggerUserStateNewByWifi(StatKeyCode.TWS_DM_WIFI_STATE_75, location.getLatitude()+"_"+ location.getLongitude());
	                }
					
					// Stops updates after the first callback, whether it succeeded or failed. This
					// gives at most one report per broadcast.
					instance.removeUpdates(this);
				}
			});
	    	
	    	// Blocks this thread and dispatches the callbacks.
	    	Looper.loop();
	    }  
	  };  
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		if(ACTION_STAT_LOCATION.equals(intent.getAction())){
			this.ctx = ctx;
        	
        	Locationthread.start();
		}
	}
}
