/*
 * Binder service that lets client packages register weather and location callbacks, queue LBS
 * requests and get results pushed back to them. registerWeatherCallBack stores both callbacks
 * under the package name and links a death recipient to the weather callback's binder.
 * sendWeatherRequest hands each request on by type to LBSGloableManagerService, and
 * sendWeatherReply and sendLocationReply look up the package's callback and deliver to it. The two
 * static maps are shared by all instances, while the death-recipient list belongs to each
 * instance; unregistering or a client's death removes both map entries for that package.
 */
package com.tencent.tws.commonbusiness;

import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tws.api.ILocationRequestCallBack;
import com.tencent.tws.api.IWeatherRequestCallBack;
import com.tencent.tws.api.LBSLocationResult;
import com.tencent.tws.api.LBSRequestPackage;
import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.LbsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

public class LbsRequestImpl extends LbsRequest.Stub{
    public static final String TAG = "LBSRequestImpl";
    
    /**
     * Keyed by package name, one callback per package; a later registration replaces the earlier
     * one.
     */
    public static ConcurrentHashMap<String, IWeatherRequestCallBack> weatherCallbacks =
        new ConcurrentHashMap<String, IWeatherRequestCallBack>();
    public static ConcurrentHashMap<String, ILocationRequestCallBack> locationCallbacks =
        new ConcurrentHashMap<String, ILocationRequestCallBack>();
    
    private List<ClientDeathRecipient> deathRecipients = new ArrayList<ClientDeathRecipient>(); 
    
    public void sendLocationReply(String pkgName, LBSLocationResult result)
    {
        ILocationRequestCallBack cb = null;
        // A package with no registered callback gets nothing, and the result is dropped.
        if(locationCallbacks.containsKey(pkgName))
        {
            cb = locationCallbacks.get(pkgName);
        }
        if(cb != null) {
            try
            {
                cb.showResult(result.m_iResultCode,result);
            } catch (RemoteException e)
            {
                e.printStackTrace();
                QRomLog.d(TAG, "error happen in sendLocationReply");
            }
        }
    }
    
    public void sendWeatherReply(String pkgName, LBSWeatherResult result)
    {
        IWeatherRequestCallBack cb = null;
        if(weatherCallbacks.containsKey(pkgName))
        {
            cb = weatherCallbacks.get(pkgName);
        }
        if(cb != null)
        {
            try
            {
                cb.showResult(result.mResultCode, result);
            } catch (RemoteException e)
            {
                e.printStackTrace();
                QRomLog.d(TAG, "error happen in sendWeatherReply");
            }
        }


    }
    
    private final class ClientDeathRecipient implements IBinder.DeathRecipient {
        public final IBinder binder;
        public final String clientId;
        
        public ClientDeathRecipient(final IBinder binder,final String clientId) {
            this.binder = binder;
            this.clientId = clientId;
        }
        
        @Override
        public void binderDied() {
            // The list check makes this a no-op if unregister already removed this recipient.
            final int index = deathRecipients.indexOf(this);
            if (index >= 0) {
                QRomLog.d(TAG,"client died: " + clientId);
                deathRecipients.remove(this);
                weatherCallbacks.remove(clientId);
                locationCallbacks.remove(clientId);
            }
        }
    }
    
    /**
     * Linear search by binder identity; returns the first match, or -1.
     */
    private int indexOfBinder(final IBinder client) {
        for (int i = 0, count = deathRecipients.size(); i < count; ++i) {
            if (deathRecipients.get(i).binder == client) {
                return i;
            }
        }
        return -1;
    }

	@Override
	public void registerWeatherCallBack(String pkgName, IWeatherRequestCallBack weatherCallback,
			ILocationRequestCallBack locationCallback) throws RemoteException {
        // Death is tracked only through the weather callback's binder; the location callback's
        // binder is not linked.
        final IBinder clientBinder = weatherCallback.asBinder();
        final ClientDeathRecipient recipient = new ClientDeathRecipient(clientBinder,pkgName);
        deathRecipients.add(recipient);
        // If the client is already dead, linkToDeath throws RemoteException here, after the
        // recipient was listed but before either map is updated.
        clientBinder.linkToDeath(recipient, 0);
        weatherCallbacks.put(pkgName, weatherCallback);
        locationCallbacks.put(pkgName, locationCallback);
	}

	@Override
	public void sendWeatherRequest(LBSRequestPackage reqpkg) {
		
		// A null package, or any mType other than 1 or 2, is ignored.
		if(reqpkg != null)
		{
			// 1: weather request, 2: location request
			if(reqpkg.mType == 1)
			{
				LBSGloableManagerService.addWeatherRequest(reqpkg);
			}
			else if(reqpkg.mType == 2)
			{
				LBSGloableManagerService.addLocationRequest(reqpkg);
			}
		}
	}

    @Override
    public void unnRegisterWeatherCallBack(String pkgName, IWeatherRequestCallBack weatherCallback,
    		ILocationRequestCallBack locationCallback) {
        if (weatherCallbacks.containsKey(pkgName)) {
            final IBinder clientBinder = weatherCallback.asBinder();

            // The recipient is found by the weather callback's binder, so the caller must pass the
            // same callback object it registered with.
            int index = indexOfBinder(clientBinder);
            
            if (index < 0) {
            	QRomLog.d(TAG, "already left");
            } else {
                final ClientDeathRecipient recipient = deathRecipients.get(index);
                recipient.binder.unlinkToDeath(recipient, 0);
                deathRecipients.remove(index);
                weatherCallbacks.remove(pkgName);
                locationCallbacks.remove(pkgName);
            }
        }
	}
}
