// Stands in for the WUP back end (no server can be had): the sport record servants runtrack, pace_sport_track and pace_fit_sport.
package wupserver;

import com.qq.jce.wup.UniPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Records are kept per account; each is stored with the change stamp of its last commit. */
final class SportServants {

	/** runtrack commitRunTrack eAction that deletes the given tracks (ET_RUNTRACK_OPERATE_DELETE). */
	private static final int ACTION_DELETE = 1;
	/** Return code of a record that is not stored. */
	private static final int RET_NOT_FOUND = -1;

	private SportServants() {
	}

	static void serve(final WupServer s) {
		// runtrack: a commit adds or deletes whole tracks; the list hands out changes since a stamp
		s.serve("runtrack", "commitRunTrack", (req, rsp) -> {
			Object in = req.get("stReq");
			LinkedHashMap<String, Object> t = s.table("runtrack/" + Structs.account(in));
			boolean delete = Structs.num(in, "eAction") == ACTION_DELETE;
			ArrayList<Object> items = new ArrayList<Object>();
			for (Object data : list(Structs.get(in, "vDatas"))) {
				Object track = Structs.get(data, "stRunTrack");
				String clientId = (String) Structs.get(track, "sTrackId");
				String id = clientId == null || clientId.isEmpty() ? String.valueOf(s.nextId()) : clientId;
				Object item = Structs.make("TRom.CommitRunTrackRspItem");
				Structs.set(item, id, "sTrackId");
				Structs.set(item, clientId, "sClientTrackId");
				if (delete && !t.containsKey(id)) {
					Structs.set(item, RET_NOT_FOUND, "iRetCode");
				} else {
					Structs.set(track, id, "sTrackId");
					Object[] prev = (Object[]) t.remove(id);
					t.put(id, new Object[] {s.nextId(), delete ? prev[1] : data, delete});
				}
				items.add(item);
			}
			Object out = Structs.make("TRom.CommitRunTrackRsp");
			Structs.set(out, items, "vRsp");
			rsp.put("stRsp", out);
			return 0;
		});
		s.serve("runtrack", "getRunTrackList", (req, rsp) -> {
			Object in = req.get("stReq");
			long since = Structs.num(in, "lTimeStamp");
			long batch = Structs.num(in, "iBatchSize");
			long deviceType = Structs.num(in, "device_type");
			boolean filterDeleted = Boolean.TRUE.equals(Structs.get(in, "bFilterDeleted"));
			ArrayList<Object> out = new ArrayList<Object>();
			long last = since;
			int remains = 0;
			for (Object o : s.table("runtrack/" + Structs.account(in)).values()) {
				Object[] e = (Object[]) o;
				Object track = Structs.get(e[1], "stRunTrack");
				boolean deleted = (Boolean) e[2];
				if ((Long) e[0] <= since || (deleted && filterDeleted)
						|| (deviceType != 0 && Structs.num(track, "device_type") != deviceType)) {
					continue;
				}
				if (batch > 0 && out.size() >= batch) {
					remains++;
					continue;
				}
				Object simple = Structs.make("TRom.SimpleRunTrack");
				for (String f : new String[] {"sTrackId", "lStartTime", "fDistance", "lDuration", "iMedalCount",
						"bIndoor", "iCalories", "country", "device_type", "device_name", "step_num", "device_subtype"}) {
					Structs.set(simple, Structs.get(track, f), f);
				}
				Structs.set(simple, deleted, "isDeleted");
				out.add(simple);
				last = (Long) e[0];
			}
			Object r = Structs.make("TRom.GetRunTrackListRsp");
			Structs.set(r, out, "vDatas");
			Structs.set(r, last, "lLastTimeStamp");
			Structs.set(r, remains, "iChangeRemains");
			rsp.put("stRsp", r);
			return 0;
		});
		s.serve("runtrack", "getRunTrackDetail", (req, rsp) -> {
			Object in = req.get("stReq");
			Map<String, Object> t = s.table("runtrack/" + Structs.account(in));
			ArrayList<Object> items = new ArrayList<Object>();
			for (Object id : list(Structs.get(in, "vTrackId"))) {
				Object[] e = (Object[]) t.get(id);
				Object item = Structs.make("TRom.GetRunTrackDetailRspItem");
				if (e == null || (Boolean) e[2]) {
					Structs.set(item, RET_NOT_FOUND, "iRetCode");
				} else {
					Structs.set(item, e[1], "stRunTrackData");
				}
				items.add(item);
			}
			Object r = Structs.make("TRom.GetRunTrackDetailRsp");
			Structs.set(r, items, "vRsp");
			rsp.put("stRsp", r);
			return 0;
		});
		// runtrack user info and setting: one struct per account, as last updated
		one(s, "UserInfo", "stRunUserInfo");
		one(s, "UserSetting", "stRunUserSetting");

		// pace_sport_track and pace_fit_sport: add, delete, list and fetch one record by id
		records(s, "pace_sport_track", "Ride", "track_id", "privivo.GetRideListRsp", "privivo.GetRideDetailRsp");
		records(s, "pace_sport_track", "Swim", "track_id", "privivo.GetSwimListRsp", "privivo.GetSwimDetailRsp");
		records(s, "pace_sport_track", "CommSport", "trackid", "privivo.GetCommSportListRsp", "privivo.GetCommSportDetailRsp");
		records(s, "pace_fit_sport", "FitSport", "record_id", "solvira.GetFitSportListRsp", "solvira.GetFitSportDetailRsp");
	}

	/** runtrack updateX / getX: keeps the field of the last update per account. */
	private static void one(final WupServer s, final String name, final String field) {
		s.serve("runtrack", "update" + name, (req, rsp) -> {
			Object in = req.get("stReq");
			s.table("runtrack" + name).put(Structs.account(in), Structs.get(in, field));
			rsp.put("stRsp", Structs.make("TRom.Update" + name + "Rsp"));
			return 0;
		});
		s.serve("runtrack", "get" + name, (req, rsp) -> {
			Object in = req.get("stReq");
			Object r = Structs.make("TRom.Get" + name + "Rsp");
			Object v = s.table("runtrack" + name).get(Structs.account(in));
			if (v != null) {
				Structs.set(r, v, field);
			}
			rsp.put("stRsp", r);
			return 0;
		});
	}

	/**
	 * AddK (req.data; a record without an id gets a new one), DelK, GetKList (paged by a position
	 * string, newest first unless order is 1) and GetKDetail, with args "auth" and "req" and out "rsp".
	 * CommSport records are kept per sport_type.
	 */
	private static void records(final WupServer s, String servant, final String kind, final String idField,
			final String listRsp, final String detailRsp) {
		final String addRsp = listRsp.substring(0, listRsp.lastIndexOf('.') + 1) + "Add" + kind + "Rsp";
		final String delRsp = listRsp.substring(0, listRsp.lastIndexOf('.') + 1) + "Del" + kind + "Rsp";
		s.serve(servant, "Add" + kind, (req, rsp) -> {
			Object in = req.get("req");
			Object data = Structs.get(in, "data");
			if (Structs.num(data, idField) == 0) {
				Structs.set(data, s.nextId(), idField);
			}
			long id = Structs.num(data, idField);
			Map<String, Object> t = table(s, kind, req);
			t.remove(String.valueOf(id));
			t.put(String.valueOf(id), data);
			Object r = Structs.make(addRsp);
			Structs.set(r, id, idField);
			rsp.put("rsp", r);
			return 0;
		});
		s.serve(servant, "Del" + kind, (req, rsp) -> {
			Object in = req.get("req");
			Object removed = table(s, kind, req).remove(String.valueOf(Structs.num(in, idField)));
			Object r = Structs.make(delRsp);
			Structs.set(r, removed == null ? RET_NOT_FOUND : 0, "ret");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve(servant, "Get" + kind + "List", (req, rsp) -> {
			Object in = req.get("req");
			List<Object> all = new ArrayList<Object>(table(s, kind, req).values());
			if (Structs.num(in, "order") != 1) {
				java.util.Collections.reverse(all);
			}
			long deviceType = Structs.num(in, "device_type");
			if (deviceType != 0) {
				all.removeIf(d -> Structs.num(d, "device_type") != deviceType);
			}
			String pos = (String) Structs.get(in, "position", "postion");
			int from = pos == null || pos.isEmpty() ? 0 : Math.min(Integer.parseInt(pos), all.size());
			long size = Structs.num(in, "pagesize", "page_size");
			int to = size > 0 ? (int) Math.min(all.size(), from + size) : all.size();
			Object r = Structs.make(listRsp);
			Structs.set(r, new ArrayList<Object>(all.subList(from, to)), "data_list");
			Structs.set(r, to < all.size() ? 1 : 0, "has_more");
			Structs.set(r, String.valueOf(to), "position", "next_position");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve(servant, "Get" + kind + "Detail", (req, rsp) -> {
			Object in = req.get("req");
			Object data = table(s, kind, req).get(String.valueOf(Structs.num(in, idField)));
			Object r = Structs.make(detailRsp);
			if (data == null) {
				Structs.set(r, RET_NOT_FOUND, "ret");
			} else {
				Structs.set(r, data, "data");
			}
			rsp.put("rsp", r);
			return 0;
		});
	}

	private static LinkedHashMap<String, Object> table(WupServer s, String kind, UniPacket req) {
		Object type = Structs.get(req.get("req"), "sport_type");
		return s.table(kind + (type == null ? "" : "/" + type) + "/" + Structs.account((Object) req.get("auth")));
	}

	private static List<?> list(Object o) {
		return o == null ? new ArrayList<Object>() : (List<?>) o;
	}
}
