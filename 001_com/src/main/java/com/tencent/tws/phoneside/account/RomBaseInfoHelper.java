package com.tencent.tws.phoneside.account;

import TRom.RomBaseInfo;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

/**
 * The phone's RomBaseInfo for WUP requests.
 */
public class RomBaseInfoHelper {

	/** The IMEI reported when the phone gives none. */
	public static final String DEFAULT_IMEI = "000000000000000";

	public static RomBaseInfo getRomBaseInfo() {
		return new RomBaseInfoBuilder().build();
	}
}
