package com.tencent.tws.pipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.pipe.manager.Rpc.MethodInfo;
import com.tencent.tws.pipe.manager.Rpc.RemoteInfo;
import com.tencent.tws.pipe.manager.Rpc.RpcError;
import com.tencent.tws.pipe.manager.Rpc.RpcPack;
import com.tencent.tws.pipe.manager.RpcModel.RpcString;
import com.tencent.tws.util.SeqGeneratorUtils;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

/** RPC v1 over the watch pipe (cmd 90 the call, 91 its answer). */
@RunWith(RobolectricTestRunner.class)
public class ProxyBinderTest {

	@After
	public void release() throws Exception {
		System.clearProperty("robolectric.bindRealServices");
		WatchConnection.release();
	}

	/** A signed-in phone, its watch connected and its commands dispatched. */
	public static HypeWatch connect() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		// the phone's initer gives request ids their range (HypePlatformIniter); unset, every id is 0
		SeqGeneratorUtils.getInstance().setRange(0, 0x0FFFFFFFFFFFFFFFL);
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		return watch;
	}

	/** An app binds PipeMgrHandlerService by its action and calls; the watch runs the call and its answer comes back. */
	@Test(timeout = 60000)
	public void appCallsAServiceOnTheWatch() throws Exception {
		HypeWatch watch = connect();
		watch.answer(90, 91, request -> {
			RemoteInfo info = new RemoteInfo();
			info.readFrom(request.body());
			RpcString ret = new RpcString(info.pkgName + "/" + info.action + "/" + info.methodInfo.methodName);
			return new RpcPack(request.msgId, RpcString.class.getName(), ret.toByteArray(), 0, RpcConstant.RESULT_SUCCESS);
		});
		System.setProperty("robolectric.bindRealServices", "true");
		Context app = RuntimeEnvironment.getApplication();
		final IBinder[] bound = new IBinder[1];
		app.bindService(new Intent("com.tencent.tws.pipe.manager.PipeMgrService").setPackage(app.getPackageName()), new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				bound[0] = service;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		final IBinder binder = WatchConnection.idleUntil(() -> bound[0]);
		assertNotNull(binder);

		// the app's call runs on a binder thread, which waits for the watch's answer
		FutureTask<Bundle> call = new FutureTask<>(() -> {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			data.writeInterfaceToken("com.tencent.tws.pipe.manager.PipeMgrService");
			data.writeInt(0);
			data.writeLong(10000L);
			Bundle request = new Bundle();
			request.putSerializable("key_remoteInfo", new RemoteInfo("com.example.watchapp", "com.example.WEATHER", new MethodInfo("getCity", null, null)));
			request.writeToParcel(data, 0);
			binder.transact(ProxyBinder.FIRST_CODE, data, reply, 0);
			reply.readException();
			assertEquals(1, reply.readInt());
			return Bundle.CREATOR.createFromParcel(reply);
		});
		new Thread(call).start();
		Bundle result = WatchConnection.idleUntil(() -> call.isDone() ? call.get() : null);

		RpcPack pack = (RpcPack) result.getSerializable("result");
		assertEquals(RpcConstant.RESULT_SUCCESS, pack.result);
		RpcString ret = new RpcString();
		ret.readFrom(new JceInputStream(pack.classBuffer));
		assertEquals("com.example.watchapp/com.example.WEATHER/getCity", ret.rpc);
	}

	/** A call with no time limit whose answer is handled before the calling thread waits for it still gets it. */
	@Test(timeout = 60000)
	public void answerHandledBeforeTheCallWaitsIsReturned() throws Exception {
		HypeWatch watch = connect();
		watch.answer(90, 91, request -> new RpcPack(request.msgId, RpcString.class.getName(), new RpcString("city").toByteArray(), 0,
				RpcConstant.RESULT_SUCCESS));
		final IBinder binder = new ProxyBinder();
		final Object lock = new Object();
		FutureTask<Bundle> call = new FutureTask<>(() -> {
			// the calling thread's lock is held below until the answer has been handled
			ProxyBinder.locks.set(lock);
			return call(binder, -1L, "getCity");
		});
		Thread caller = new Thread(call);
		caller.setDaemon(true);
		synchronized (lock) {
			caller.start();
			assertNotNull(WatchConnection.idleUntil(() -> ProxyBinder.rpcPack));
			final CountDownLatch handled = new CountDownLatch(1);
			new Handler(DevMgr.getInstance().getConnectStatusHandlerThread().getLooper()).post(handled::countDown);
			handled.await();
		}
		Bundle result = WatchConnection.idleUntil(() -> call.isDone() ? call.get() : null);

		assertNotNull(result);
		assertEquals(RpcConstant.RESULT_SUCCESS, ((RpcPack) result.getSerializable("result")).result);
	}

	/** Another thread's call comes and goes while a call's answer waits for it: each call still gets its own answer. */
	@Test(timeout = 60000)
	public void answerWaitingForItsCallOutlastsAnotherThreadsCall() throws Exception {
		HypeWatch watch = connect();
		answerWithTheMethodName(watch, "second", 300);
		final IBinder binder = new ProxyBinder();
		final Object lock = new Object();
		FutureTask<Bundle> first = new FutureTask<>(() -> {
			ProxyBinder.locks.set(lock);
			return call(binder, 2000L, "first");
		});
		FutureTask<Bundle> second = new FutureTask<>(() -> call(binder, 10000L, "second"));
		Thread caller = new Thread(first);
		caller.setDaemon(true);
		synchronized (lock) {
			caller.start();
			assertNotNull(WatchConnection.idleUntil(() -> ProxyBinder.rpcPack));
			new Thread(second).start();
			assertNotNull(WatchConnection.idleUntil(() -> second.isDone() ? second.get() : null));
		}
		Bundle result = WatchConnection.idleUntil(() -> first.isDone() ? first.get() : null);

		assertEquals("first", answeredMethod(result));
	}

	/** The answer to a call that timed out comes during the thread's next call: that call still gets its own answer. */
	@Test(timeout = 60000)
	public void lateAnswerIsNotTheNextCallsAnswer() throws Exception {
		HypeWatch watch = connect();
		answerWithTheMethodName(watch, "first", 1500);
		final IBinder binder = new ProxyBinder();
		FutureTask<Bundle> calls = new FutureTask<>(() -> {
			call(binder, 300L, "first");
			return call(binder, 10000L, "second");
		});
		new Thread(calls).start();
		Bundle result = WatchConnection.idleUntil(() -> calls.isDone() ? calls.get() : null);

		assertEquals("second", answeredMethod(result));
	}

	/** The watch answers each call with its method's name, that of the slow method after a delay. */
	private static void answerWithTheMethodName(HypeWatch watch, final String slowMethod, final long delay) {
		watch.answer(90, 91, request -> {
			RemoteInfo info = new RemoteInfo();
			info.readFrom(request.body());
			if (slowMethod.equals(info.methodInfo.methodName)) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			return new RpcPack(request.msgId, RpcString.class.getName(), new RpcString(info.methodInfo.methodName).toByteArray(), 0,
					RpcConstant.RESULT_SUCCESS);
		});
	}

	/** The method name the answer in the reply's bundle carries. */
	private static String answeredMethod(Bundle result) {
		RpcString ret = new RpcString();
		ret.readFrom(new JceInputStream(((RpcPack) result.getSerializable("result")).classBuffer));
		return ret.rpc;
	}

	/** A two-way call of the method on the binder with this timeout; the reply's bundle. */
	private static Bundle call(IBinder binder, long timeOut, String method) throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		data.writeInterfaceToken("com.tencent.tws.pipe.manager.PipeMgrService");
		data.writeInt(0);
		data.writeLong(timeOut);
		Bundle request = new Bundle();
		request.putSerializable("key_remoteInfo", new RemoteInfo("com.example.watchapp", "com.example.WEATHER", new MethodInfo(method, null, null)));
		request.writeToParcel(data, 0);
		binder.transact(ProxyBinder.FIRST_CODE, data, reply, 0);
		reply.readException();
		assertEquals(1, reply.readInt());
		return Bundle.CREATOR.createFromParcel(reply);
	}

	/** The watch calls a service the phone does not have: the phone answers the call id with the bind error. */
	@Test(timeout = 60000)
	public void watchCallToAMissingServiceGetsTheBindError() throws Exception {
		HypeWatch watch = connect();
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.example.NO_SUCH_SERVICE");

		RpcPack pack = failedAnswer(watch, "com.example.NO_SUCH_SERVICE");
		RpcError error = new RpcError();
		error.readFrom(new JceInputStream(pack.classBuffer));
		assertEquals(RpcConstant.CODE_BIND_FAIL, error.errorCode);
	}

	/** The watch calls a service whose process has died: the phone answers the call id with an error. */
	@Test(timeout = 60000)
	public void watchCallToADeadServiceGetsAnError() throws Exception {
		HypeWatch watch = connect();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.example.DEAD").setPackage("com.example"), new ComponentName("com.example", "com.example.Dead"),
				new Binder() {
					@Override
					protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
						throw new DeadObjectException();
					}
				});

		failedAnswer(watch, "com.example.DEAD");
	}

	/** The phone's answer to the watch's call of the action's service: that call id, failed. */
	private static RpcPack failedAnswer(HypeWatch watch, String action) throws Exception {
		long callId = watch.send(90, new RemoteInfo("com.example", action, new MethodInfo("ping", null, null)));
		HypeWatch.Frame frame = WatchConnection.take(watch, 91);
		assertNotNull(frame);
		RpcPack pack = new RpcPack();
		pack.readFrom(frame.body());
		assertEquals(callId, pack.callId);
		assertEquals(RpcConstant.RESULT_FAILED, pack.result);
		return pack;
	}
}
