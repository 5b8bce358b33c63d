package com.tencent.tws.proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The notify-watch send test's result codes and send modes. */
public class TestNotifyWatchSendMsgErrCodeTest {
	@Test
	public void convertGivesTheCodeOfAValue() {
		assertSame(TestNotifyWatchSendMsgErrCode.SUC, TestNotifyWatchSendMsgErrCode.convert(TestNotifyWatchSendMsgErrCode._SUC));
	}

	@Test
	public void convertGivesTheSendModeOfAValue() {
		assertSame(TestNotifyWatchSendMsgType.STOP_SEND, TestNotifyWatchSendMsgType.convert(TestNotifyWatchSendMsgType._STOP_SEND));
	}
}
