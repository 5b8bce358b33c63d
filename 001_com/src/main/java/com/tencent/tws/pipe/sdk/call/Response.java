/*
 * Carries a Call's outcome. The body constructor marks success, while the empty constructor and
 * setErrorMsg mark failure; setErrorMsg returns this for chaining and always clears success.
 */
package com.tencent.tws.pipe.sdk.call;

import Rpc.ErrorMsg;

public final class Response<T>
{
  private T body = null;
  private ErrorMsg errorMsg;
  private boolean isSuccess = false;
  
  public Response() {}
  
  public Response(T body)
  {
    this.body = body;
    this.isSuccess = true;
  }
  
  public T body()
  {
    return this.body;
  }
  
  public ErrorMsg getErrorMsg()
  {
    return this.errorMsg;
  }
  
  public boolean isSuccessful()
  {
    return this.isSuccess;
  }
  
  public Response<T> setErrorMsg(ErrorMsg errorMsg)
  {
    this.errorMsg = errorMsg;
    this.isSuccess = false;
    return this;
  }
}
