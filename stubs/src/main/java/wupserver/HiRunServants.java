// Stands in for the WUP back end (no server can be had): the group run activity servant pace_hi_run (activities from the entries file; no payment can be made).
package wupserver;

import java.util.ArrayList;
import java.util.Map;

/**
 * No project code creates activities: the user's activities, groups and messages are the entries
 * (hirunact.N.act.act_id ..., hirungroup.N, hiruncancel.N, hiruninvite, hirunofficial,
 * hirunshare.ACT_ID, hirunfollow); quitting and reported data are kept per account. Args "auth"
 * and "req", out "rsp". Red packet orders are made but never paid.
 */
final class HiRunServants {

	/** Return code of an activity the user is not in. */
	private static final int RET_NOT_IN_ACT = -1;
	/** Return code of a red packet whose order is not paid. */
	private static final int RET_UNPAID = -2;

	private HiRunServants() {
	}

	static void serve(final WupServer s) {
		s.serve("pace_hi_run", "GetUserAct", (req, rsp) -> {
			Object r = Structs.make("TRom.pacehirun.GetUserActRsp");
			Structs.set(r, acts(s, req), "act_list");
			Structs.set(r, System.currentTimeMillis() / 1000, "utc_timestamp");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pace_hi_run", "QuitAct", (req, rsp) -> {
			long id = Structs.num(req.get("req"), "act_id");
			boolean in = acts(s, req).stream().anyMatch(a -> Structs.num(Structs.get(a, "act"), "act_id") == id);
			if (in) {
				s.table("hirun/quit/" + Structs.account((Object) req.get("auth"))).put(String.valueOf(id), id);
			}
			Object r = Structs.make("TRom.pacehirun.QuitActRsp");
			Structs.set(r, in ? 0 : RET_NOT_IN_ACT, "ret");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pace_hi_run", "ReportActData", (req, rsp) -> {
			Object data = Structs.get(req.get("req"), "data");
			s.table("hirun/data/" + Structs.account((Object) req.get("auth"))).put(String.valueOf(Structs.num(data, "date")), data);
			rsp.put("rsp", Structs.make("TRom.pacehirun.ReportActDataRsp"));
			return 0;
		});
		list(s, "GetUserGroup", "TRom.pacehirun.GetUserGroupRsp", "group_list", "TRom.pacehirun.UserGroupItem", "hirungroup");
		list(s, "GetActCancelMsg", "TRom.pacehirun.GetActCancelMsgRsp", "msg_list", "TRom.pacehirun.ActCancelMsg", "hiruncancel");
		one(s, "GetUserActInviteCount", "TRom.pacehirun.GetUserActInviteCountRsp", "hiruninvite");
		one(s, "GetOfficialActCount", "TRom.pacehirun.GetOfficialActCountRsp", "hirunofficial");
		one(s, "CheckFollowPaceSport", "TRom.pacehirun.CheckFollowPaceSportRsp", "hirunfollow");
		s.serve("pace_hi_run", "GetActShareInfo", (req, rsp) -> {
			Object r = Structs.make("TRom.pacehirun.GetActShareInfoRsp");
			Structs.fill(r, s.mEntries, "hirunshare." + Structs.num(req.get("req"), "act_id"));
			rsp.put("rsp", r);
			return 0;
		});

		// red packets: an order is made per request and kept unpaid
		s.serve("pace_hi_run", "GetRedpackActOrder", (req, rsp) -> {
			String order = String.valueOf(s.nextId());
			s.table("hirun/orders").put(order, Structs.num(req.get("req"), "act_id"));
			Object r = Structs.make("TRom.pacehirun.GetRedpackActOrderRsp");
			Structs.set(r, order, "order_no");
			Structs.set(r, Structs.make("TRom.pacehirun.WXAppPayParam"), "pay_param");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pace_hi_run", "CheckRedpackActPayResult", (req, rsp) -> {
			rsp.put("rsp", Structs.make("TRom.pacehirun.CheckRedpackActPayResultRsp"));
			return 0;
		});
		s.serve("pace_hi_run", "SendActRedpack", (req, rsp) -> {
			Object r = Structs.make("TRom.pacehirun.SendActRedpackRsp");
			Structs.set(r, RET_UNPAID, "ret");
			rsp.put("rsp", r);
			// the refusal is also the call's result, which the client reads
			return RET_UNPAID;
		});
	}

	/** The activities of the entries the caller has not quit. */
	private static ArrayList<Object> acts(WupServer s, com.qq.jce.wup.UniPacket req) {
		Map<String, Object> quit = s.table("hirun/quit/" + Structs.account((Object) req.get("auth")));
		ArrayList<Object> acts = Structs.entries("TRom.pacehirun.UserActItem", s.mEntries, "hirunact");
		acts.removeIf(a -> quit.containsKey(String.valueOf(Structs.num(Structs.get(a, "act"), "act_id"))));
		return acts;
	}

	/** A function answering the numbered entries under prefix as the list field of its response. */
	private static void list(WupServer s, String func, String rspClass, String field, String itemClass, String prefix) {
		s.serve("pace_hi_run", func, (req, rsp) -> {
			Object r = Structs.make(rspClass);
			Structs.set(r, Structs.entries(itemClass, s.mEntries, prefix), field);
			rsp.put("rsp", r);
			return 0;
		});
	}

	/** A function answering its response filled from the entries under prefix. */
	private static void one(WupServer s, String func, String rspClass, String prefix) {
		s.serve("pace_hi_run", func, (req, rsp) -> {
			Object r = Structs.make(rspClass);
			Structs.fill(r, s.mEntries, prefix);
			rsp.put("rsp", r);
			return 0;
		});
	}
}
