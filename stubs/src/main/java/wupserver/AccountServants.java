// Stands in for the WUP back end (no server can be had): rom ids and web url parameters (pace_account), device passwords and SMS codes (pacenewaccountsvr).
package wupserver;

import java.util.Map;
import java.util.Random;

/** Rom ids are handed out per account on first call; passwords are kept per account and type; SMS codes per phone number. */
final class AccountServants {

	/** Return code of a wrong old password or SMS code. */
	private static final int RET_MISMATCH = -1;

	private AccountServants() {
	}

	static void serve(final WupServer s) {
		// pace_account account: the account's rom id, new on its first call
		s.serve("pace_account", "account", (req, rsp) -> {
			String account = Structs.account((Object) req.get("stRomAccountReq"));
			boolean isNew = !s.table("romids").containsKey(account);
			Object r = Structs.make("TRom.RomAccountRsp");
			Structs.set(r, account, "sUserId");
			Structs.set(r, romId(s, account), "iRomId");
			Structs.set(r, isNew, "bNewUser");
			rsp.put("stRomAccountRsp", r);
			return 0;
		});
		// pace_account GetUrlParam: the uin with a ticket kept per account and its signature
		s.serve("pace_account", "GetUrlParam", (req, rsp) -> {
			String account = Structs.account((Object) req.get("auth"));
			Map<String, Object> tickets = s.table("tickets");
			if (!tickets.containsKey(account)) {
				tickets.put(account, String.valueOf(s.nextId()));
			}
			String uin = String.valueOf(Structs.num(req.get("req"), "uin"));
			Object p = Structs.make("TRom.paceaccount.UrlParam");
			Structs.set(p, uin, "uin");
			Structs.set(p, tickets.get(account), "pass_ticket");
			Structs.set(p, Integer.toHexString((uin + tickets.get(account)).hashCode()), "sign");
			Object r = Structs.make("TRom.paceaccount.GetUrlParamRsp");
			Structs.set(r, p, "url_param");
			rsp.put("rsp", r);
			return 0;
		});

		// pacenewaccountsvr device password: set, read back, reset when the old one matches
		s.serve("pacenewaccountsvr", "setDevicePwd", (req, rsp) -> {
			Object in = req.get("req");
			s.table("devicepwd").put(pwdKey(in), Structs.get(in, "sDevicePwd"));
			rsp.put("rsp", Structs.make("TRom.paceunifyaccount.RetCodeRsp"));
			return 0;
		});
		s.serve("pacenewaccountsvr", "getDevicePwdNew", (req, rsp) -> {
			Object r = Structs.make("TRom.paceunifyaccount.GetDevicePwdRsp");
			Object pwd = s.table("devicepwd").get(pwdKey(req.get("req")));
			Structs.set(r, pwd == null ? "" : pwd, "sDevicePwd");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pacenewaccountsvr", "resetDevicePwd", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("devicepwd");
			Object now = t.get(pwdKey(in));
			boolean ok = now == null || now.equals(Structs.get(in, "sOldDevicePwd"));
			if (ok) {
				t.put(pwdKey(in), Structs.get(in, "sNewDevicePwd"));
			}
			Object r = Structs.make("TRom.paceunifyaccount.RetCodeRsp");
			Structs.set(r, ok ? 0 : RET_MISMATCH, "iRetCode");
			rsp.put("rsp", r);
			return 0;
		});
		// SMS codes: no message can be sent; the code is kept in the store (table "smscodes") by phone number
		s.serve("pacenewaccountsvr", "sendSecurityCodeNew", (req, rsp) -> {
			String phone = (String) Structs.get(req.get("req"), "sPhoneNum");
			s.table("smscodes").put(phone, String.format("%06d", new Random().nextInt(1000000)));
			Object r = Structs.make("TRom.paceunifyaccount.SecurityCodeNewRsp");
			Structs.set(r, String.valueOf(s.nextId()), "sSessionID");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pacenewaccountsvr", "verifySecurityCodeNew", (req, rsp) -> {
			Object in = req.get("req");
			Object code = s.table("smscodes").get(Structs.get(in, "sPhoneNum"));
			boolean ok = code != null && code.equals(Structs.get(in, "sCode"));
			Object r = Structs.make("TRom.paceunifyaccount.VerifySecurityCodeRsp");
			Structs.set(r, ok ? 0 : RET_MISMATCH, "iRet");
			Structs.set(r, ok ? "" : "wrong code", "sErrMsg");
			rsp.put("rsp", r);
			return 0;
		});
	}

	/** The account's rom id, new on its first call. */
	static Object romId(WupServer s, String account) {
		Map<String, Object> ids = s.table("romids");
		if (!ids.containsKey(account)) {
			ids.put(account, s.nextId());
		}
		return ids.get(account);
	}

	/** Passwords are kept per account (of the request's login info) and password type. */
	private static String pwdKey(Object in) {
		return Structs.account(Structs.get(in, "stLoginInfo")) + "/" + Structs.num(in, "eType");
	}
}
