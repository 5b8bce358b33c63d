package com.tencent.tws.proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The notify-watch send test's result codes. */
public class TestNotifyWatchSendMsgErrCodeTest {
	@Test
	public void convertGivesTheCodeOfAValue() {
		assertSame(TestNotifyWatchSendMsgErrCode.SUC, TestNotifyWatchSendMsgErrCode.convert(TestNotifyWatchSendMsgErrCode._SUC));
	}
}
