// Stands in for the WUP back end (no server can be had): the profile servant pace_profile (alarm clocks, user configure, user profiles, UTC time).
package wupserver;

import java.util.ArrayList;
import java.util.Map;

/** Alarm clocks and settings are kept per account, profiles per rom id; args "auth" and "req", out "rsp". */
final class ProfileServants {

	/** PaceProfileRet: no profile is stored for the rom id asked. */
	private static final int RET_NOT_FOUND = -1;

	private ProfileServants() {
	}

	static void serve(final WupServer s) {
		s.serve("pace_profile", "SetAlarmClock", (req, rsp) -> {
			s.table("alarms").put(who(req), Structs.get(req.get("req"), "alarm_list"));
			rsp.put("rsp", Structs.make("TRom.paceprofile.SetAlarmClockRsp"));
			return 0;
		});
		s.serve("pace_profile", "GetAlarmClock", (req, rsp) -> {
			Object r = Structs.make("TRom.paceprofile.GetAlarmClockRsp");
			Object alarms = s.table("alarms").get(who(req));
			Structs.set(r, alarms == null ? new ArrayList<Object>() : alarms, "alarm_list");
			rsp.put("rsp", r);
			return 0;
		});
		// user configure: one setting per account and type
		s.serve("pace_profile", "SetUserConfigure", (req, rsp) -> {
			Object in = req.get("req");
			s.table("configure/" + Structs.get(in, "type")).put(who(req), Structs.get(in, "setting"));
			rsp.put("rsp", Structs.make("TRom.paceprofile.SetUserConfigureRsp"));
			return 0;
		});
		s.serve("pace_profile", "GetUserConfigure", (req, rsp) -> {
			Object r = Structs.make("TRom.paceprofile.GetUserConfigureRsp");
			Object setting = s.table("configure/" + Structs.get(req.get("req"), "type")).get(who(req));
			Structs.set(r, setting == null ? Structs.make("TRom.paceprofile.UserSetting") : setting, "setting");
			rsp.put("rsp", r);
			return 0;
		});
		// user profiles: by rom id, the caller's own when the profile or request names none
		s.serve("pace_profile", "SetUserProfile", (req, rsp) -> {
			Object profile = Structs.get(req.get("req"), "profile");
			if (Structs.num(profile, "rom_id") == 0) {
				Structs.set(profile, romId(req), "rom_id");
			}
			s.table("profiles").put(String.valueOf(Structs.num(profile, "rom_id")), profile);
			rsp.put("rsp", Structs.make("TRom.paceprofile.SetUserProfileRsp"));
			return 0;
		});
		s.serve("pace_profile", "GetUserProfile", (req, rsp) -> {
			long id = Structs.num(req.get("req"), "rom_id");
			Object profile = s.table("profiles").get(String.valueOf(id != 0 ? id : romId(req)));
			Object r = Structs.make("TRom.paceprofile.GetUserProfileRsp");
			if (profile == null) {
				Structs.set(r, RET_NOT_FOUND, "ret");
			} else {
				Structs.set(r, profile, "profile");
			}
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pace_profile", "GetUserInfos", (req, rsp) -> {
			Map<String, Object> profiles = s.table("profiles");
			ArrayList<Object> users = new ArrayList<Object>();
			Object ids = Structs.get(req.get("req"), "rom_id_list");
			for (Object id : ids == null ? new ArrayList<Object>() : (ArrayList<?>) ids) {
				if (profiles.containsKey(String.valueOf(id))) {
					users.add(profiles.get(String.valueOf(id)));
				}
			}
			Object r = Structs.make("TRom.paceprofile.GetUserInfosRsp");
			Structs.set(r, users, "user_list");
			rsp.put("rsp", r);
			return 0;
		});
		// the server's clock in seconds, with the client's time echoed
		s.serve("pace_profile", "GetUtcTime", (req, rsp) -> {
			Object r = Structs.make("TRom.paceprofile.GetUtcTimeRsp");
			Structs.set(r, Structs.num(req.get("req"), "client_time"), "client_time");
			Structs.set(r, System.currentTimeMillis() / 1000, "utc_time");
			rsp.put("rsp", r);
			return 0;
		});
	}

	/** The account the call is made for, else the uin its request names. */
	private static String who(com.qq.jce.wup.UniPacket req) {
		String account = Structs.account((Object) req.get("auth"));
		return account.isEmpty() ? "uin:" + Structs.num(req.get("req"), "uin") : account;
	}

	private static long romId(com.qq.jce.wup.UniPacket req) {
		return Structs.num(Structs.get(req.get("auth"), "stRomBaseInfo"), "iRomId");
	}
}
