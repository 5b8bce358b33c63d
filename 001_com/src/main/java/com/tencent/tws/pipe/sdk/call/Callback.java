/*
 * Receives the outcome of an enqueued Call, either a Response or a failure.
 */
package com.tencent.tws.pipe.sdk.call;

public abstract interface Callback<T>
{
  public abstract void onFailure(Call<T> call, Throwable throwable);
  
  public abstract void onResponse(Call<T> call, Response<T> response);
}
