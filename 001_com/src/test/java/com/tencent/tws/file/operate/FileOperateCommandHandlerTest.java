package com.tencent.tws.file.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.file.operate.FileOperationLogicStub.FileOperateCall;
import com.tencent.tws.file.operate.proto.E_OPERATION_RSP_CODE;
import com.tencent.tws.file.operate.proto.E_OPERATION_TYPE;
import com.tencent.tws.file.operate.proto.FileDelete;
import com.tencent.tws.file.operate.proto.FileOperationReq;
import com.tencent.tws.file.operate.proto.FileOperationRsp;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The watch has the phone delete a file (9003, routed by the hype command table); the phone answers 9004. */
@RunWith(RobolectricTestRunner.class)
public class FileOperateCommandHandlerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchDeletesAFileOnThePhone() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "old.log");
		file.createNewFile();

		byte[] delete = new FileDelete(new ArrayList<String>(Collections.singletonList(file.getPath()))).toByteArray(FileOperator.SERVER_ENCODING);
		watch.send(9003, new FileOperationReq(5, E_OPERATION_TYPE._EOT_DELETE, delete));

		HypeWatch.Frame frame = WatchConnection.take(watch, 9004);
		assertNotNull(frame);
		FileOperationRsp rsp = new FileOperationRsp();
		rsp.readFrom(frame.body());
		assertEquals(5, rsp.getId());
		assertEquals(E_OPERATION_RSP_CODE._EORC_SUCC, rsp.getERspCode());
		assertFalse(file.exists());
	}

	@Test(timeout = 60000)
	public void phoneRequestWithNoWatchConnectedIsAnsweredAsFailed() throws Exception {
		final CountDownLatch answered = new CountDownLatch(1);
		final FileOperateCall[] result = new FileOperateCall[1];
		FileOperationLogicStub.execute(new FileOperationReq(6, E_OPERATION_TYPE._EOT_DELETE, new byte[0]), new FileOperationLogicStub.FileOperateCallback() {
			@Override
			public void onResult(FileOperateCall call) {
				result[0] = call;
				answered.countDown();
			}
		});

		assertTrue(answered.await(10, TimeUnit.SECONDS));
		assertFalse(result[0].isJceSuc());
	}
}
