package com.tencent.tws.pipe.sdk.call;

/**
 * A single RPC request, run blocking with execute or asynchronously with enqueue.
 */
public abstract interface Call<T>
  extends Cloneable
{
  public abstract void cancel();
  
  public abstract Call<T> clone();
  
  public abstract void enqueue(Callback<T> callback);
  
  public abstract Response<T> execute();
  
  public abstract T getResonseBody();
  
  public abstract boolean isCanceled();
  
  public abstract boolean isExecuted();
  
  public abstract void setTimeOut(long timeOut);
}
