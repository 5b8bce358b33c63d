/*
 * Runs one remote call through a content provider. The request bundle built from the RemoteInfo is
 * passed to ContentResolver.call on a fixed URI, and the CallReturn extracted from the returned
 * bundle becomes a Response or an exception. execute works on the caller's thread. enqueue works
 * on the call executor and posts results on the callback executor, skipping them when the callback
 * is null. Both paths map error types differently from the binder version.
 */
package com.tencent.tws.pipe.sdk.call;

import Rpc.CallReturn;
import Rpc.ErrorMsg;
import Rpc.RemoteInfo;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.sdk.api.PaceMessageAPI;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;
import com.tencent.tws.pipe.sdk.util.ParamUtil;
import com.tencent.tws.pipe.sdk.util.TypeUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * ContentResolver.call first appeared in API level 11, which this annotation declares.
 */
@TargetApi(11)
public final class ProviderCall<T>
  implements Call<T>
{
  protected static final String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
  public static final int FIRST_CODE = 1;
  private final String TAG = "ProviderCall";
  Executor mCallExecutor = null;
  private Executor mCallBackExecutor;
  private volatile boolean mIscanceled = false;
  private Method mMethod;
  private ContentResolver mRemote;
  private RemoteInfo mRemoteInfo;
  /**
   * Every ProviderCall targets this provider. The field initializer also runs for clones, so they
   * get the same URI.
   */
  private Uri mUri = Uri.parse("content://com.tencent.tws.pipe.serviceproxy.dispatcher.RPCProvider");
  
  public ProviderCall(ContentResolver remote, RemoteInfo remoteInfo, Method method, PaceMessageAPI api)
  {
    this.mRemote = remote;
    this.mRemoteInfo = remoteInfo;
    this.mCallBackExecutor = api.getCallbackExecutor();
    this.mMethod = method;
    this.mCallExecutor = api.getCallExecutor();
  }
  
  /**
   * As in BinderCall, the raw body class must be a JceStruct with an accessible no-argument
   * constructor.
   */
  private Class<?> getResponseClass(Type type)
  {
    Type responseType = TypeUtils.getCallResponseType(type);
    return TypeUtils.getRawType(responseType);
  }
  
  public void cancel()
  {
    this.mIscanceled = true;
  }
  
  /**
   * Copies references, so the clone shares the RemoteInfo and Method with this call and starts
   * uncanceled.
   */
  private ProviderCall(ProviderCall<T> other)
  {
    this.mRemote = other.mRemote;
    this.mRemoteInfo = other.mRemoteInfo;
    this.mCallBackExecutor = other.mCallBackExecutor;
    this.mMethod = other.mMethod;
    this.mCallExecutor = other.mCallExecutor;
  }
  
  public Call<T> clone()
  {
    return new ProviderCall<T>(this);
  }
  
  /**
   * Same flow as BinderCall, with different error mapping. 0 and unknown types throw
   * UnknownRPCException, as does a failed provider call or response class. -1, -2 and a missing
   * ErrorMsg return a successful Response with a null body and no ErrorMsg.
   */
  public Response<T> execute()
  {
    try
    {
      try
      {
        // ContentResolver.call declares no checked exceptions, so provider failures arrive as
        // RuntimeExceptions and are wrapped into UnknownRPCException below.
        CallReturn result = ParamUtil.getResult(transact("com.tencent.tws.pipe.manager.PipeMgrService", this.mRemote, getRequstBundle()));
        if (result.iRturnState == 0)
        {
          if (result.getIHasBody() == 1)
          {
            JceStruct struct = (JceStruct)getResponseClass(this.mMethod.getGenericReturnType()).newInstance();
            JceInputStream stream = new JceInputStream(result.getVReturnPayLoad());
            if (result.vReturnPayLoad != null) {
              struct.readFrom(stream);
            }
            return new Response(struct);
          }
          return new Response(null);
        }
        // For example, iType -4 throws TargetMethodNotFind, and an unlisted type such as 9 throws
        // UnknownRPCException carrying the remote message.
        if (result.sErrorMsg != null) {
          switch (result.sErrorMsg.iType)
          {
          default: 
            throw new UnknownRPCException(result.sErrorMsg.getSErrorMsg());
          case -1: 
          case -2: 
            break;
          case -3: 
            throw new TimeOutException(result.sErrorMsg.sErrorMsg);
          case -4: 
            throw new TargetMethodNotFind(result.sErrorMsg.sErrorMsg);
          case -5: 
            throw new BtException(result.sErrorMsg.sErrorMsg);
          case 0: 
            throw new UnknownRPCException(result.sErrorMsg.getSErrorMsg());
          }
        }
        return new Response(null);
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
        throw new UnknownRPCException(e.toString());
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
        throw new UnknownRPCException(e.toString());
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
        throw new UnknownRPCException(e.toString());
      }
    }
    catch (Throwable thrown)
    {
      // As in BinderCall, anything reaching here is rethrown unchanged, including checked
      // exceptions that execute does not declare.
      throw sneakyThrow(thrown);
    }
  }
  
  Bundle getRequstBundle()
  {
    return ParamUtil.wrapperParams(this.mRemoteInfo);
  }
  
  public T getResonseBody()
  {
    return null;
  }
  
  public boolean isCanceled()
  {
    return this.mIscanceled;
  }
  
  public boolean isExecuted()
  {
    return false;
  }
  
  public void setTimeOut(long timeOut)
  {
    // Requires sMethodinfo to be set. Clones share it, so the change applies to them too.
    this.mRemoteInfo.sMethodinfo.lTimeOut = timeOut;
  }
  
  /**
   * Calls the provider's "rpc" method with no string argument and the request as extras, and
   * returns whatever bundle the provider gives back. This runs synchronously on the calling
   * thread.
   */
  private Bundle transact(String descriptor, ContentResolver resolver, Bundle bundle)
  {
    Bundle result = this.mRemote.call(this.mUri, "rpc", null, bundle);
    Log.d("ProviderCall", "transact");
    return result;
  }
  
  /**
   * With a null callback the provider call still runs, but every outcome is dropped.
   */
  public void enqueue(final Callback<T> callback)
  {
    this.mCallExecutor.execute(new Runnable()
    {
      public void run()
      {
        Response response;
        try
        {
          CallReturn result = ParamUtil.getResult(ProviderCall.this.transact("com.tencent.tws.pipe.manager.PipeMgrService", ProviderCall.this.mRemote, ProviderCall.this.getRequstBundle()));
          if (result.iRturnState != 0)
          {
            {
              // For example, state -3 with no ErrorMsg fails with UnknownRPCException "rpc return
              // state -3", while an ErrorMsg of type -3 becomes TimeOutException.
              final Throwable error = result.sErrorMsg != null ? ProviderCall.this.getException(result.sErrorMsg) : new UnknownRPCException("rpc return state " + result.iRturnState);
              if (callback != null)
              {
                ProviderCall.this.mCallBackExecutor.execute(new Runnable()
                {
                  public void run()
                  {
                    callback.onFailure(ProviderCall.this, error);
                  }
                });
                return;
              }
            }
            // A null callback returns silently.
            return;
          }
          if (result.getIHasBody() == 1)
          {
            // As in BinderCall, instantiation or decoding errors go to onFailure unwrapped.
            JceStruct struct = (JceStruct)ProviderCall.this.getResponseClass(ProviderCall.this.mMethod.getGenericReturnType()).newInstance();
            struct.readFrom(new JceInputStream(result.getVReturnPayLoad()));
            response = new Response(struct);
          }
          else
          {
            response = new Response(null);
          }
        }
        catch (final Exception e)
        {
          e.printStackTrace();
          if (callback != null) {
            ProviderCall.this.mCallBackExecutor.execute(new Runnable()
            {
              public void run()
              {
                callback.onFailure(ProviderCall.this, e);
              }
            });
          }
          return;
        }
        if (callback != null)
        {
          final Response finalResponse = response;
          ProviderCall.this.mCallBackExecutor.execute(new Runnable()
          {
            public void run()
            {
              callback.onResponse(ProviderCall.this, finalResponse);
            }
          });
        }
      }
    });
  }
  
  /**
   * Unlike BinderCall's mapping, type 0 gives UnknownRPCException rather than BtException. Types
   * -1, -2 and unlisted types also give UnknownRPCException, keeping sErrorMsg as its message.
   */
  private Exception getException(ErrorMsg errorMsg)
  {
    switch (errorMsg.iType)
    {
    default: 
      return new UnknownRPCException(errorMsg.sErrorMsg);
    case -1: 
    case -2: 
      return new UnknownRPCException(errorMsg.sErrorMsg);
    case 0: 
      return new UnknownRPCException(errorMsg.sErrorMsg);
    case -5: 
      return new BtException(errorMsg.sErrorMsg);
    case -4: 
      return new TargetMethodNotFind(errorMsg.sErrorMsg);
    case -3: 
      return new TimeOutException(errorMsg.sErrorMsg);
    }
  }
  
  // rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws E
  {
    throw (E)thrown;
  }
}
