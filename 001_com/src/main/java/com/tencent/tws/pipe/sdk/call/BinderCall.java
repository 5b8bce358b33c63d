/*
 * Runs one remote call over a binder. The request bundle is built from the RemoteInfo and sent as
 * a synchronous transaction, and the CallReturn read back becomes a Response or an exception.
 * execute works on the caller's thread, while enqueue works on the call executor and reports
 * through the callback executor. Both paths share transact, getRequstBundle and getResponseClass
 * and decode a body the same way, but they map error types differently.
 */
package com.tencent.tws.pipe.sdk.call;

import Rpc.CallReturn;
import Rpc.ErrorMsg;
import Rpc.RemoteInfo;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.sdk.api.PaceMessageAPI;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;
import com.tencent.tws.pipe.sdk.util.ParamUtil;
import com.tencent.tws.pipe.sdk.util.TypeUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class BinderCall<T>
  implements Call<T>
{
  /**
   * Written as the interface token ahead of the request so the receiving binder can check it;
   * transact receives the same string literal at each call site.
   */
  protected static final String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
  /**
   * Equals the transaction code that transact passes as a literal 1.
   */
  public static final int FIRST_CODE = 1;
  private final String TAG = "BinderCall";
  /**
   * Callbacks run on mCallBackExecutor and the transaction itself on mCallExecutor. Both come from
   * the api at construction and are handed on to clones.
   */
  private Executor mCallBackExecutor;
  Executor mCallExecutor;
  private volatile boolean mIscanceled = false;
  private Method mMethod;
  private IBinder mRemote;
  /**
   * Serialized afresh on every transact, so a setTimeOut before the request is built changes what
   * gets sent.
   */
  private RemoteInfo mRemoteInfo;
  
  public BinderCall(IBinder remote, RemoteInfo remoteInfo, Method method, PaceMessageAPI api)
  {
    this.mRemote = remote;
    this.mRemoteInfo = remoteInfo;
    this.mCallBackExecutor = api.getCallbackExecutor();
    this.mCallExecutor = api.getCallExecutor();
    this.mMethod = method;
  }
  
  /**
   * The caller casts a newInstance of this raw class to JceStruct, so the class needs an
   * accessible no-argument constructor.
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
   * Used by clone. It copies references, so the clone sends the same RemoteInfo and a setTimeOut
   * on either call changes both.
   */
  private BinderCall(IBinder remote, RemoteInfo remoteInfo, Method method, Executor callBackExecutor, Executor callExecutor)
  {
    this.mRemote = remote;
    this.mRemoteInfo = remoteInfo;
    this.mCallBackExecutor = callBackExecutor;
    this.mCallExecutor = callExecutor;
    this.mMethod = method;
  }
  
  /**
   * The clone starts uncanceled because the flag is not copied.
   */
  public Call<T> clone()
  {
    return new BinderCall<T>(this.mRemote, this.mRemoteInfo, this.mMethod, this.mCallBackExecutor, this.mCallExecutor);
  }
  
  /**
   * State 0 gives a successful Response, with or without a body. A known error type throws, and a
   * failed transaction or response class throws UnknownRPCException. Type -2, or a missing error
   * message, returns an unsuccessful Response carrying the ErrorMsg.
   */
  public Response<T> execute()
  {
    try
    {
      try
      {
        // The request bundle is rebuilt from mRemoteInfo on each execute, so a timeout set just
        // before this call takes effect.
        CallReturn result = ParamUtil.getResult(transact("com.tencent.tws.pipe.manager.PipeMgrService", this.mRemote, getRequstBundle()));
        Log.d("BinderCall", result.toString());
        if (result.iRturnState == 0)
        {
          if (result.getIHasBody() == 1)
          {
            // The body object is created even when the payload is null; readFrom is then skipped
            // and the Response carries the freshly constructed struct.
            JceStruct struct = (JceStruct)getResponseClass(this.mMethod.getGenericReturnType()).newInstance();
            JceInputStream stream = new JceInputStream(result.getVReturnPayLoad());
            if (result.vReturnPayLoad != null) {
              struct.readFrom(stream);
            }
            return new Response(struct);
          }
          return new Response(null);
        }
        // For example, iType -3 throws TimeOutException, while an unlisted type such as 7 falls to
        // default and throws TargetMethodNotFind.
        if (result.sErrorMsg != null) {
          switch (result.sErrorMsg.iType)
          {
          default: 
            throw new TargetMethodNotFind(result.sErrorMsg.sErrorMsg);
          case 0: 
          case -1: 
            throw new RemoteRPCException(result.sErrorMsg.sErrorMsg);
          case -2: 
            break;
          case -3: 
            throw new TimeOutException(result.sErrorMsg.sErrorMsg);
          case -4: 
            throw new TargetMethodNotFind(result.sErrorMsg.sErrorMsg);
          case -5: 
            throw new BtException(result.sErrorMsg.sErrorMsg);
          }
        }
        return new Response().setErrorMsg(result.getSErrorMsg());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        // transact throws RemoteException when the binder call itself fails, for example when the
        // remote process has died; its text is kept through toString.
        throw new UnknownRPCException(e.toString());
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
      // Everything that reaches this catch is rethrown unchanged via sneakyThrow, which lets
      // checked exceptions leave execute even though it declares none.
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
    // Needs sMethodinfo to be set, as the proxy does before creating the call. It affects only
    // requests built after this point.
    this.mRemoteInfo.sMethodinfo.lTimeOut = timeOut;
  }
  
  /**
   * Flags 0 make the transaction synchronous, so the thread blocks for the reply. readException
   * runs first, so an exception the remote wrote into the reply is rethrown rather than read as
   * the Bundle. Both parcels are recycled in finally, even when transact throws, and by then the
   * returned Bundle has already been read out.
   */
  private Bundle transact(String descriptor, IBinder binder, Bundle bundle)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(descriptor);
      bundle.writeToParcel(data, 0);
      this.mRemote.transact(1, data, reply, 0);
      Log.d("BinderCall", "transact");
      reply.readException();
      return Bundle.CREATOR.createFromParcel(reply);
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
  
  /**
   * Returns at once; the transaction runs on mCallExecutor, and the run posts either onFailure or
   * onResponse to mCallBackExecutor.
   */
  public void enqueue(final Callback<T> callback)
  {
    this.mCallExecutor.execute(new Runnable()
    {
      public void run()
      {
        final Response finalResponse;
        try
        {
          CallReturn result = ParamUtil.getResult(BinderCall.this.transact("com.tencent.tws.pipe.manager.PipeMgrService", BinderCall.this.mRemote, BinderCall.this.getRequstBundle()));
          if (result.iRturnState != 0)
          {
            {
              // Any nonzero state fails here, including error type -2, which execute instead
              // returns as an unsuccessful Response.
              final Throwable error = result.sErrorMsg != null ? BinderCall.this.getException(result.sErrorMsg) : new Exception("未知异常");
              BinderCall.this.mCallBackExecutor.execute(new Runnable()
              {
                public void run()
                {
                  callback.onFailure(BinderCall.this, error);
                }
              });
            }
            // A failed state without an ErrorMsg reports an unknown exception to the callback.
            return;
          }
          if (result.getIHasBody() == 1)
          {
            // Instantiation or decoding errors land in the catch below and reach onFailure as they
            // are, not wrapped in UnknownRPCException.
            JceStruct struct = (JceStruct)BinderCall.this.getResponseClass(BinderCall.this.mMethod.getGenericReturnType()).newInstance();
            struct.readFrom(new JceInputStream(result.getVReturnPayLoad()));
            finalResponse = new Response(struct);
          }
          else
          {
            finalResponse = new Response(null);
          }
        }
        catch (final Exception e)
        {
          e.printStackTrace();
          BinderCall.this.mCallBackExecutor.execute(new Runnable()
          {
            public void run()
            {
              callback.onFailure(BinderCall.this, e);
            }
          });
          return;
        }
        BinderCall.this.mCallBackExecutor.execute(new Runnable()
        {
          public void run()
          {
            callback.onResponse(BinderCall.this, finalResponse);
          }
        });
      }
    });
  }
  
  /**
   * Maps an ErrorMsg for enqueue. Types 0 and -5 give BtException, -4 gives TargetMethodNotFind
   * and -3 gives TimeOutException. Any other type, such as -1 or -2, gives a plain Exception with
   * a fixed message that drops sErrorMsg.
   */
  private Exception getException(ErrorMsg errorMsg)
  {
    switch (errorMsg.iType)
    {
    default: 
      return new Exception("未知异常");
    case 0: 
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
