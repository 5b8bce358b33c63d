// Stands in for the WUP back end (no server can be had): runtrack's run record and medals, and the Collect sums of pace_sport_track and pace_fit_sport.
package wupserver;

import com.qq.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sums are computed from the records SportServants keeps; medals are kept per account with their change stamp. */
final class RecordServants {

	private RecordServants() {
	}

	static void serve(final WupServer s) {
		// runtrack getRunRecord: the sums and bests of the account's stored runs
		s.serve("runtrack", "getRunRecord", (req, rsp) -> {
			Object in = req.get("stReq");
			long deviceType = Structs.num(in, "device_type");
			ArrayList<Object> runs = new ArrayList<Object>();
			int deleted = 0;
			for (Object o : s.table("runtrack/" + Structs.account(in)).values()) {
				Object[] e = (Object[]) o;
				Object run = Structs.get(e[1], "stRunTrack");
				if (deviceType == 0 || Structs.num(run, "device_type") == deviceType) {
					deleted += (Boolean) e[2] ? 1 : 0;
					if (!(Boolean) e[2]) {
						runs.add(run);
					}
				}
			}
			Object r = Structs.make("TRom.RunRecord");
			Structs.set(r, Structs.account(in), "sUserId");
			Structs.set(r, deleted, "iDelRunCount");
			apply(r, runs, "sTrackId", "lStartTime", "iRunCount:count", "lDuration:sum:lDuration",
					"ftotalDistance:sum:fDistance", "iTotalCalories:sum:iCalories", "total_step_num:sum:step_num",
					"stMaxDistanceRecord:TRom.MaxDistanceRecord/sTrackId/fMaxDistance:fDistance",
					"stMaxSpeedRecord:TRom.MaxSpeedRecord/sTrackId/fMaxSpeed:fMaxSpeed",
					"stMaxDurationRecord:TRom.MaxDurationRecord/sTrackId/lMaxDuration:lDuration",
					"stMaxCaloryOnceRecord:TRom.MaxCaloryOnceRecord/sTrackId/iMaxCaloryOnce:iCalories",
					"max_step_num_record:TRom.MaxUIntRecord/track_id/value:step_num");
			Object last = Structs.make("TRom.LastTrackRecord");
			apply(last, runs, "sTrackId", "lStartTime", "sTrackId:lastid", "fLastDistance:last:fDistance");
			Structs.set(r, last, "stLastTrackRecord");
			Object out = Structs.make("TRom.GetRunRecordRsp");
			Structs.set(out, r, "stRunRecord");
			rsp.put("stRsp", out);
			return 0;
		});

		// runtrack medals: committed per account by standard, category and limit, listed as changes since a stamp
		s.serve("runtrack", "commitUserMedal", (req, rsp) -> {
			Object in = req.get("stReq");
			Map<String, Object> t = s.table("medals/" + Structs.account(in));
			ArrayList<Object> items = new ArrayList<Object>();
			for (Object medal : list(Structs.get(in, "vMedals"))) {
				String clientId = (String) Structs.get(medal, "sMedalId");
				// the sports client sends its user id as sMedalId: a medal is its standard, category and limit
				String id = Structs.num(medal, "eStandard") + "/" + Structs.num(medal, "eCategory") + "/"
						+ Structs.get(medal, "fLimit");
				long stamp = s.nextId();
				Structs.set(medal, stamp, "update_time");
				t.remove(id);
				t.put(id, new Object[] {stamp, medal, Structs.num(in, "device_type")});
				Object item = Structs.make("TRom.CommitUserMedalRspItem");
				Structs.set(item, id, "sMedalId");
				Structs.set(item, clientId, "sClientMedalId");
				items.add(item);
			}
			Object r = Structs.make("TRom.CommitUserMedalRsp");
			Structs.set(r, items, "vRsp");
			rsp.put("stRsp", r);
			return 0;
		});
		s.serve("runtrack", "getUserMedalList", (req, rsp) -> {
			Object in = req.get("stReq");
			long since = Structs.num(in, "lTimeStamp");
			long batch = Structs.num(in, "iBatchSize");
			long deviceType = Structs.num(in, "device_type");
			ArrayList<Object> out = new ArrayList<Object>();
			long last = since;
			int remains = 0;
			for (Object o : s.table("medals/" + Structs.account(in)).values()) {
				Object[] e = (Object[]) o;
				if ((Long) e[0] <= since || (deviceType != 0 && (Long) e[2] != deviceType)) {
					continue;
				}
				if (batch > 0 && out.size() >= batch) {
					remains++;
					continue;
				}
				out.add(e[1]);
				last = (Long) e[0];
			}
			Object r = Structs.make("TRom.GetUserMedalListRsp");
			Structs.set(r, out, "vMedals");
			Structs.set(r, last, "lLastTimeStamp");
			Structs.set(r, remains, "iChangeRemains");
			rsp.put("stRsp", r);
			return 0;
		});
		// medal icons and videos: from the entries medalicon.N.id + medalicon.N.stBig.sUrl ..., medalvideo.N.medal_name ...
		s.serve("runtrack", "getMedalIconList", (req, rsp) -> {
			HashMap<String, Object> icons = new HashMap<String, Object>();
			int n = 1;
			for (Object icon : Structs.entries("TRom.MedalIconItem", s.mEntries, "medalicon")) {
				icons.put(s.mEntries.getProperty("medalicon." + n++ + ".id", ""), icon);
			}
			Object r = Structs.make("TRom.GetMedalIconListRsp");
			Structs.set(r, icons, "mIcon");
			rsp.put("stRsp", r);
			return 0;
		});
		s.serve("runtrack", "GetMedalAnimation", (req, rsp) -> {
			Object r = Structs.make("TRom.GetMedalAnimationRsp");
			Structs.set(r, Structs.entries("TRom.MedalAnimation", s.mEntries, "medalvideo"), "medal_list");
			rsp.put("rsp", r);
			return 0;
		});

		// Collect: sums and bests over the account's stored records of a kind
		collect(s, "pace_sport_track", "Ride", "track_id", "privivo.GetRideCollectRsp", "privivo.RideCollect",
				"track_count:count", "last_track_id:lastid", "total_duration:sum:duration", "max_duration:max:duration",
				"max_duration_track_id:maxid:duration", "total_valid_duration:sum:valid_duration",
				"max_valid_duration:max:valid_duration", "max_valid_duration_track_id:maxid:valid_duration",
				"total_calories:sum:calories", "max_calories:max:calories", "max_calories_track_id:maxid:calories",
				"total_distance:sum:distance", "max_distance:" + NUM + ":distance",
				"max_avg_speed:" + NUM + ":pace_speed.avg_speed", "max_max_speed:" + NUM + ":pace_speed.max_speed",
				"max_min_speed:" + NUM + ":pace_speed.min_speed");
		collect(s, "pace_sport_track", "Swim", "track_id", "privivo.GetSwimCollectRsp", "privivo.SwimCollect",
				"last_track_id:lastid", "total:privivo.SwimCollectData", "last:privivo.SwimCollectData", "del:privivo.SwimCollectData",
				"max_duration:" + NUM + ":duration", "max_valid_duration:" + NUM + ":valid_duration",
				"max_calories:" + NUM + ":calories", "max_distance:" + NUM + ":distance",
				"max_avg_speed:" + NUM + ":pace_speed.avg_speed", "max_max_speed:" + NUM + ":pace_speed.max_speed",
				"max_min_speed:" + NUM + ":pace_speed.min_speed");
		collect(s, "pace_sport_track", "CommSport", "trackid", "privivo.GetCommSportCollectRsp", "privivo.CommSportCollect",
				"last_trackid:lastid", "total:privivo.CommSportData", "last:privivo.CommSportData", "del:privivo.CommSportData",
				"max_max_pace:" + NUM + ":pace.max_speed", "max_avg_pace:" + NUM + ":pace.avg_speed",
				"max_min_pace:" + NUM + ":pace.min_speed", "max_duration:" + NUM + ":data.duration",
				"max_vduration:" + NUM + ":data.vduration", "max_calories:" + NUM + ":data.calories",
				"max_step:" + NUM + ":data.step", "max_distance:" + NUM + ":data.distance");
		collect(s, "pace_fit_sport", "FitSport", "record_id", "solvira.GetFitSportCollectRsp", "solvira.FitSportCollect",
				"record_count:count", "total_duration:sum:duration", "max_duration:max:duration",
				"max_duration_record_id:maxid:duration", "last_duration:last:duration", "last_record_id:lastid",
				"max_calories:max:calories", "max_calories_record_id:maxid:calories", "total_calories:sum:calories");
	}

	/** A best record as a NumCollectData (track_id, value). */
	private static final String NUM = "privivo.NumCollectData/track_id/value";

	/** GetKCollect (args "auth", "req"; out "rsp" with the collect struct under "collect"). */
	private static void collect(final WupServer s, String servant, final String kind, final String idField,
			final String rspClass, final String collectClass, final String... specs) {
		s.serve(servant, "Get" + kind + "Collect", (req, rsp) -> {
			Object in = req.get("req");
			long deviceType = Structs.num(in, "device_type");
			ArrayList<Object> recs = new ArrayList<Object>(table(s, kind, req).values());
			if (deviceType != 0) {
				recs.removeIf(d -> Structs.num(d, "device_type") != deviceType);
			}
			Object c = Structs.make(collectClass);
			apply(c, recs, idField, "start_time", specs);
			Object r = Structs.make(rspClass);
			Structs.set(r, c, "collect");
			rsp.put("rsp", r);
			return 0;
		});
	}

	/** The records SportServants keeps for the kind, the sport type and the account. */
	private static Map<String, Object> table(WupServer s, String kind, UniPacket req) {
		Object type = Structs.get(req.get("req"), "sport_type");
		return s.table(kind + (type == null ? "" : "/" + type) + "/" + Structs.account((Object) req.get("auth")));
	}

	/**
	 * Sets target fields from the records, each spec "field:op[:path]": count, sum, max, maxid (the id
	 * of the record with the largest value), last and lastid (of the latest started record), a class
	 * name "C/idField/valueField" (a C holding the best record's id and value), or a class name alone
	 * (a C with count and sums of its own fields over the records; "last" takes the latest record only, "del"
	 * none, as DelK drops deleted records from the store).
	 */
	private static void apply(Object target, List<Object> recs, String id, String start, String... specs) {
		Object best = null;
		for (Object r : recs) {
			best = best == null || at(r, start) > at(best, start) ? r : best;
		}
		for (String spec : specs) {
			String[] p = spec.split(":");
			String op = p[1];
			Object top = null;
			double sum = 0;
			for (Object r : p.length > 2 ? recs : new ArrayList<Object>()) {
				sum += at(r, p[2]);
				top = top == null || at(r, p[2]) > at(top, p[2]) ? r : top;
			}
			Object v = null;
			if (op.equals("count")) {
				v = recs.size();
			} else if (op.equals("sum")) {
				v = sum;
			} else if (op.equals("max") || op.equals("maxid")) {
				v = top == null ? null : op.equals("max") ? at(top, p[2]) : Structs.get(top, id);
			} else if (op.equals("last") || op.equals("lastid")) {
				v = best == null ? null : op.equals("last") ? at(best, p[2]) : Structs.get(best, id);
			} else if (op.contains("/")) {
				String[] c = op.split("/");
				v = Structs.make(c[0]);
				if (top != null) {
					Structs.set(v, Structs.get(top, id), c[1]);
					Structs.set(v, at(top, p[2]), c[2]);
				}
			} else {
				v = Structs.make(op);
				List<Object> of = p[0].equals("last") ? (best == null ? new ArrayList<Object>() : List.of(best))
						: p[0].equals("del") ? new ArrayList<Object>() : recs;
				ArrayList<String> sums = new ArrayList<String>();
				for (java.lang.reflect.Field f : v.getClass().getDeclaredFields()) {
					if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
						sums.add(f.getName().equals("count") ? "count:count" : f.getName() + ":sum:" + f.getName());
					}
				}
				List<Object> flat = new ArrayList<Object>();
				for (Object r : of) {
					Object data = Structs.get(r, "data");
					flat.add(data != null && data.getClass() == v.getClass() ? data : r);
				}
				apply(v, flat, id, start, sums.toArray(new String[0]));
			}
			if (v != null) {
				Structs.set(target, v, p[0]);
			}
		}
	}

	/** The number at a dotted field path of a record; 0 where the path ends early. */
	private static double at(Object o, String path) {
		for (String name : path.split("\\.")) {
			o = Structs.get(o, name);
		}
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	private static List<?> list(Object o) {
		return o == null ? new ArrayList<Object>() : (List<?>) o;
	}
}
