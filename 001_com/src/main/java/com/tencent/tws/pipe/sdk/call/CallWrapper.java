package com.tencent.tws.pipe.sdk.call;

/**
 * The Call a pipe service method returns: it already holds its result, so running it only hands
 * the body back (BnBinderWrapper reads getResonseBody).
 */
public class CallWrapper<T>
  implements Call<T>
{
  private final T mBody;
  private volatile boolean mIsCanceled = false;
  private volatile boolean mIsExecuted = false;
  
  public CallWrapper(T body)
  {
    this.mBody = body;
  }
  
  public void cancel()
  {
    this.mIsCanceled = true;
  }
  
  public Call<T> clone()
  {
    return new CallWrapper<T>(this.mBody);
  }
  
  public void enqueue(Callback<T> callback)
  {
    callback.onResponse(this, execute());
  }
  
  public Response<T> execute()
  {
    this.mIsExecuted = true;
    return new Response<T>(this.mBody);
  }
  
  public T getResonseBody()
  {
    return this.mBody;
  }
  
  public boolean isCanceled()
  {
    return this.mIsCanceled;
  }
  
  public boolean isExecuted()
  {
    return this.mIsExecuted;
  }
  
  public void setTimeOut(long timeOut) {}
}
