package com.tencent.tws.proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The watch lock request's result codes. */
public class TestWacklockReqErrCodeTest {
	@Test
	public void convertGivesTheCodeOfAValue() {
		assertSame(TestWacklockReqErrCode.FAIL, TestWacklockReqErrCode.convert(TestWacklockReqErrCode._FAIL));
	}
}
