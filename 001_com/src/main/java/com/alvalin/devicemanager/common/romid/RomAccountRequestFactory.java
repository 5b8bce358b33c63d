/*
 * Builds the account request used to fetch the ROM id, pairing freshly built device base info with
 * the logged-in account's id info from AccountManager.
 */
package com.alvalin.devicemanager.common.romid;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

public class RomAccountRequestFactory {

    public static RomAccountReq buildRomAccountReq() {
        RomBaseInfo stRomBaseInfo = new RomBaseInfoBuilder().build();
        // Read anew on every call, so each request carries the account logged in at send time.
        RomAccountInfo stRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        RomAccountReq stRomAccountReq = new RomAccountReq();
        stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);
        stRomAccountReq.setStRomBaseInfo(stRomBaseInfo);
        return stRomAccountReq;
    }
}
