/*
 * Contract for one prepared remote call. execute runs it and returns or throws; enqueue hands it
 * to an executor and reports the outcome to a Callback; clone gives a new call for the same
 * request.
 */
package com.tencent.tws.pipe.sdk.call;

import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;

public abstract interface Call<T>
  extends Cloneable
{
  public abstract void cancel();
  
  public abstract Call<T> clone();
  
  public abstract void enqueue(Callback<T> callback);
  
  public abstract Response<T> execute()
    throws TimeOutException, BtException, TargetMethodNotFind, RemoteRPCException, UnknownRPCException;
  
  public abstract T getResonseBody();
  
  public abstract boolean isCanceled();
  
  public abstract boolean isExecuted();
  
  public abstract void setTimeOut(long timeOut);
}
