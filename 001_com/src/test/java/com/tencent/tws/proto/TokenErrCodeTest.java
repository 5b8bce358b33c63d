package com.tencent.tws.proto;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The token error kinds. */
public class TokenErrCodeTest {
	@Test
	public void convertGivesTheKindOfAValue() {
		assertSame(TokenErrCode.TOKEN_EXPIRED, TokenErrCode.convert(TokenErrCode._TOKEN_EXPIRED));
	}
}
