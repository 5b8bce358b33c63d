package com.tencent.tws.pipe.utils;

/**
 * How a pipe is being closed: ACTIVE when this side asked for it, INACTIVE when the link was lost.
 */
public enum EnumCoseType {
	ACTIVE, INACTIVE
}
