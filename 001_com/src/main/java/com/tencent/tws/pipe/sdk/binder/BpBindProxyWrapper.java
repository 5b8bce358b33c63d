/*
 * Turns calls on a client interface into Call objects that reach a remote service either over a
 * binder or through a content provider. On each invocation the handler looks up the method's id
 * and timeout in a static cache shared by both kinds of proxy, filling it from OneAnnotation on a
 * miss. It then serializes the arguments into a Methodinfo and wraps it in a BinderCall or
 * ProviderCall. Nothing is transmitted until the caller runs execute or enqueue on that Call.
 */
package com.tencent.tws.pipe.sdk.binder;

import Rpc.Methodinfo;
import Rpc.RemoteInfo;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.IBinder;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.sdk.BinderSeqModel;
import com.tencent.tws.pipe.sdk.annotation.OneAnnotation;
import com.tencent.tws.pipe.sdk.api.PaceMessageAPI;
import com.tencent.tws.pipe.sdk.call.BinderCall;
import com.tencent.tws.pipe.sdk.call.ProviderCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Builds dynamic proxies for a client interface. Each method call on a proxy stores a Methodinfo
 * on its own copy of the shared remoteInfo and returns an unsent Call, not the remote result.
 */
public class BpBindProxyWrapper
{
  protected static final String TAG = BpBindProxyWrapper.class.getSimpleName();
  /**
   * Keyed by class name plus full method signature, so each overload has its own entry with its
   * own methodId and timeOut.
   */
  private static HashMap<String, BinderSeqModel> binderSeqCache = new HashMap();
  
  /**
   * Returns a proxy whose methods each return a BinderCall bound to binder, so every interface
   * method's return type must accept a Call. If proxy creation fails, for example because
   * clientClass is not an interface, it prints the stack trace and returns null.
   */
  public static <T> Object getProxyService(final IBinder binder, final RemoteInfo remoteInfo, final Class<T> clientClass, ClassLoader loader, final PaceMessageAPI api)
  {
    try
    {
      Object proxyService = Proxy.newProxyInstance(loader, new Class[] { clientClass }, new InvocationHandler()
      {
        @TargetApi(11)
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          // The key uses clientClass, not the method's declaring class, so an inherited method
          // reached through two client interfaces gets two cache entries.
          String key = BpBindProxyWrapper.getkeyString(clientClass.getName(), method);
          BinderSeqModel model = BpBindProxyWrapper.binderSeqCache.get(key);
          // On a method's first use the annotation is read once. Both values stay -1 when the
          // method has no OneAnnotation, and that -1 pair is cached like any other, so the
          // annotation is not read again for this key.
          if (model == null)
          {
            Log.d(BpBindProxyWrapper.TAG, "binderSeqModel=null");
            OneAnnotation annotation = method.getAnnotation(OneAnnotation.class);
            long timeOut = -1L;
            if (annotation != null) {
              timeOut = annotation.timeOut();
            }
            int methodId = -1;
            if (annotation != null) {
              methodId = annotation.methodId();
            }
            Log.d(BpBindProxyWrapper.TAG, "methodid:" + methodId + ",timeOut:" + timeOut);
            model = new BinderSeqModel();
            model.methodId = methodId;
            model.timeOut = timeOut;
            BpBindProxyWrapper.binderSeqCache.put(key, model);
          }
          // Arguments are serialized again on every invocation; only the id and timeout come from
          // the cached model.
          Methodinfo methodInfo = createMethodInfo(model, args);
          // Every Call this proxy returns holds its own copy of remoteInfo, so a later call does
          // not change the method it sends.
          RemoteInfo callInfo = (RemoteInfo)remoteInfo.clone();
          callInfo.setSMethodinfo(methodInfo);
          // Only the plain method name is stored, without parameter types, so two overloads put
          // the same string here.
          methodInfo.setSMethodMD5(method.getName());
          // binder and api are captured once per proxy, so every Call it returns uses the same
          // remote and the same pair of executors.
          return new BinderCall(binder, callInfo, method, api);
        }
        
        // Each argument must be a JceStruct, or a ClassCastException leaves invoke. Encodings are
        // appended back to back with nothing between them, so structs of 5 and 8 bytes give a
        // 13-byte buffer. With no parameters the buffer is set to an empty array.
        private Methodinfo createMethodInfo(BinderSeqModel model, Object[] args)
        {
          Methodinfo methodInfo = new Methodinfo();
          methodInfo.setIMethodID(model.methodId);
          methodInfo.setLTimeOut(model.timeOut);
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          // methods without parameters are invoked with a null argument array
          if (args != null)
          {
            for (int i = 0; i < args.length; i++)
            {
              byte[] bytes = ((JceStruct)args[i]).toByteArray("UTF8");
              try
              {
                stream.write(bytes);
              }
              catch (IOException e)
              {
                e.printStackTrace();
              }
            }
          }
          methodInfo.setVArgsBuffuer(stream.toByteArray());
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
          return methodInfo;
        }
      });
      return proxyService;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Same as the binder overload, but the returned calls go through resolver. It shares
   * binderSeqCache with that overload, so whichever proxy first invokes a method of a given
   * clientClass fills the entry for both.
   */
  public static <T> Object getProxyService(final ContentResolver resolver, final RemoteInfo remoteInfo, final Class<T> clientClass, ClassLoader loader, final PaceMessageAPI api)
  {
    try
    {
      Object proxyService = Proxy.newProxyInstance(loader, new Class[] { clientClass }, new InvocationHandler()
      {
        @TargetApi(11)
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          String key = BpBindProxyWrapper.getkeyString(clientClass.getName(), method);
          BinderSeqModel model = BpBindProxyWrapper.binderSeqCache.get(key);
          if (model == null)
          {
            Log.d(BpBindProxyWrapper.TAG, "binderSeqModel=null");
            OneAnnotation annotation = method.getAnnotation(OneAnnotation.class);
            long timeOut = -1L;
            if (annotation != null) {
              timeOut = annotation.timeOut();
            }
            int methodId = -1;
            if (annotation != null) {
              methodId = annotation.methodId();
            }
            Log.d(BpBindProxyWrapper.TAG, "methodid:" + methodId + ",timeOut:" + timeOut);
            model = new BinderSeqModel();
            model.methodId = methodId;
            model.timeOut = timeOut;
            BpBindProxyWrapper.binderSeqCache.put(key, model);
          }
          Methodinfo methodInfo = createMethodInfo(model, args);
          RemoteInfo callInfo = (RemoteInfo)remoteInfo.clone();
          callInfo.setSMethodinfo(methodInfo);
          return new ProviderCall(resolver, callInfo, method, api);
        }
        
        // Unlike the binder version, the buffer is set only when there is at least one argument.
        // For a null or empty array the Methodinfo keeps whatever its constructor gave it.
        private Methodinfo createMethodInfo(BinderSeqModel model, Object[] args)
        {
          Methodinfo methodInfo = new Methodinfo();
          methodInfo.setIMethodID(model.methodId);
          methodInfo.setLTimeOut(model.timeOut);
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          if ((args != null) && (args.length > 0))
          {
            for (int i = 0; i < args.length; i++)
            {
              byte[] bytes = ((JceStruct)args[i]).toByteArray("UTF8");
              try
              {
                stream.write(bytes);
              }
              catch (IOException e)
              {
                e.printStackTrace();
              }
            }
            methodInfo.setVArgsBuffuer(stream.toByteArray());
            try
            {
              stream.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
          return methodInfo;
        }
      });
      return proxyService;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Joins the class name with the method's full signature, so overloads give distinct keys.
   */
  protected static String getkeyString(String className, Method method)
  {
    // Method.toString holds modifiers, return type, declaring class and parameter types, for
    // example "a.Svc" + "public abstract a.Call a.Svc.get(a.Req)".
    return className + method.toString();
  }
}
