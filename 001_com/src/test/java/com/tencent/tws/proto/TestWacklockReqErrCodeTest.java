package com.tencent.tws.proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The watch lock request's kinds and result codes. */
public class TestWacklockReqErrCodeTest {
	@Test
	public void convertGivesTheCodeOfAValue() {
		assertSame(TestWacklockReqErrCode.FAIL, TestWacklockReqErrCode.convert(TestWacklockReqErrCode._FAIL));
	}

	@Test
	public void convertGivesTheKindOfAValue() {
		assertSame(TestWacklockReqType.REALEASE, TestWacklockReqType.convert(TestWacklockReqType._REALEASE));
	}
}
