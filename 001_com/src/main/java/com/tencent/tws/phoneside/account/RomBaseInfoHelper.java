package com.tencent.tws.phoneside.account;

import TRom.RomBaseInfo;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

/**
 * The phone's RomBaseInfo for WUP requests.
 */
public class RomBaseInfoHelper {

	public static RomBaseInfo getRomBaseInfo() {
		return new RomBaseInfoBuilder().build();
	}
}
