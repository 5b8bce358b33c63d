package com.alvalin.devicemanager.common.sysmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.qrom.qsysmonitor.Jce.SyncDbReq;
import com.tencent.qrom.qsysmonitor.Jce.SyncDbRsp;
import com.tencent.qrom.qsysmonitor.Jce.SysMonCmd;
import com.tencent.qrom.qsysmonitor.common.BundleUtils;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorService;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorWatchHelperService;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

/**
 * The watch helper's sync-db query: command 9084 to the watch, its 9084 answer routed by the command table back to the caller;
 * the monitor service's check: command 9082, the watch's answer merged into the caller's params.
 * With no watch connected nothing is sent, and the helper's queries return their empty results, the check its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMonitorWatchHelperServiceTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void needSyncDbIsTheWatchsAnswer() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = new HypeWatch();
		// the watch's db was changed at time 1000: a copy from later needs no sync
		watch.answer(9084, 9084, request -> {
			SyncDbReq req = new SyncDbReq();
			req.readFrom(request.body());
			return new SyncDbRsp(req.lastMod < 1000);
		});
		WatchConnection.connect(watch);
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		final ISysMonitorWatchHelperService service = (ISysMonitorWatchHelperService)
				Robolectric.buildService(SysMonitorWatchHelperService.class).create().get().onBind(new Intent());
		FutureTask<Boolean> fresh = new FutureTask<Boolean>(() -> service.isNeedSyncDb(5000));
		new Thread(fresh).start();
		assertEquals(Boolean.FALSE, WatchConnection.idleUntil(() -> fresh.isDone() ? fresh.get() : null));
	}

	@Test(timeout = 60000)
	public void queriesWithNoWatchConnectedReturnAtOnce() throws Exception {
		WatchConnection.disconnect();
		final ISysMonitorWatchHelperService service = (ISysMonitorWatchHelperService)
				Robolectric.buildService(SysMonitorWatchHelperService.class).create().get().onBind(new Intent());
		// nothing can be sent, so no answer comes: the queries give their empty results instead of waiting
		FutureTask<Boolean> sync = new FutureTask<Boolean>(() -> service.isNeedSyncDb(5000));
		FutureTask<String> meminfo = new FutureTask<String>(() -> service.getMeminfo("meminfo"));
		for (FutureTask<?> task : Arrays.asList(sync, meminfo)) {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			thread.start();
		}
		assertEquals(Boolean.FALSE, WatchConnection.idleUntil(() -> sync.isDone() ? sync.get() : null));
		assertEquals(Boolean.TRUE, WatchConnection.idleUntil(() -> meminfo.isDone() ? Boolean.TRUE : null));
		assertNull(meminfo.get());
	}

	@Test(timeout = 60000)
	public void checkMonitorWithNoWatchConnectedFailsAtOnce() throws Exception {
		WatchConnection.disconnect();
		final ISysMonitorService service = (ISysMonitorService)
				Robolectric.buildService(SysMonitorService.class).create().get().onBind(new Intent());
		FutureTask<Boolean> check = new FutureTask<Boolean>(() -> service.checkMonitor(3, new Bundle()));
		Thread thread = new Thread(check);
		thread.setDaemon(true);
		thread.start();
		assertEquals(Boolean.FALSE, WatchConnection.idleUntil(() -> check.isDone() ? check.get() : null));
	}

	@Test(timeout = 60000)
	public void checkMonitorSucceedsWithTheWatchsAnswer() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = new HypeWatch();
		// the watch answers a check with the package its monitor watches
		watch.answer(9082, 9082, request -> {
			SysMonCmd req = new SysMonCmd();
			req.readFrom(request.body());
			return new SysMonCmd(req.getCmd(), new HashMap<String, String>(Collections.singletonMap(BundleUtils.KEY_PACKAGENAME, "com.example.app")));
		});
		WatchConnection.connect(watch);
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		final ISysMonitorService service = (ISysMonitorService)
				Robolectric.buildService(SysMonitorService.class).create().get().onBind(new Intent());
		final Bundle params = new Bundle();
		FutureTask<Boolean> check = new FutureTask<Boolean>(() -> service.checkMonitor(3, params));
		new Thread(check).start();
		assertEquals(Boolean.TRUE, WatchConnection.idleUntil(() -> check.isDone() ? check.get() : null));
		assertEquals("com.example.app", params.getString(BundleUtils.KEY_PACKAGENAME));
	}
}
