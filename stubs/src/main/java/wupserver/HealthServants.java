// Stands in for the WUP back end (no server can be had): steps and health states (pacesportstepsvr, pacewearhealthstate, healthprx, watchtrainheartrateserver) and the device QR code and sports binding (paceweardevice).
package wupserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** Steps are kept per account and day stamp, health states per account and day; downloads answer a range of them. */
final class HealthServants {

	private HealthServants() {
	}

	static void serve(final WupServer s) {
		// pacesportstepsvr: uploads replace the days they carry; downloads answer the days in range
		s.serve("pacesportstepsvr", "uploadStep", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("steps/" + Structs.account(in));
			for (Object day : list(Structs.get(in, "vtStepPerDay"))) {
				t.put(String.valueOf(Structs.num(day, "timeStamp")), day);
			}
			rsp.put("rsp", Structs.make("TRom.pacesportstep.UploadStepRsp"));
			return 0;
		});
		s.serve("pacesportstepsvr", "downloadStep", (req, rsp) -> {
			Object in = req.get("req");
			Object r = Structs.make("TRom.pacesportstep.DownloadStepRsp");
			Structs.set(r, range(s.table("steps/" + Structs.account(in)), Structs.num(in, "startTimeStamp"),
					Structs.num(in, "endTimeStamp"), 0), "vtStepPerDay");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pacesportstepsvr", "uploadTotalStep", (req, rsp) -> {
			Object in = req.get("req");
			s.table("totalsteps/" + Structs.account(in)).put(String.valueOf(Structs.num(in, "timeStamp")), in);
			rsp.put("rsp", Structs.make("TRom.pacesportstep.UploadTotalStepRsp"));
			return 0;
		});
		s.serve("pacesportstepsvr", "uploadHeathState", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("healthstates/" + Structs.account(in));
			for (Object day : list(Structs.get(in, "vtHealthStates"))) {
				t.put(String.valueOf(Structs.num(day, "lDay")), day);
			}
			rsp.put("rsp", Structs.make("TRom.pacesportstep.UploadHealthStateRsp"));
			return 0;
		});
		s.serve("pacesportstepsvr", "downloadHealthState", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("healthstates/" + Structs.account(in));
			long batch = Structs.num(in, "iBatchSize");
			ArrayList<Object> all = range(t, Structs.num(in, "lStartDay"), Structs.num(in, "lEndDay"), 0);
			ArrayList<Object> out = range(t, Structs.num(in, "lStartDay"), Structs.num(in, "lEndDay"), batch);
			Object r = Structs.make("TRom.pacesportstep.DownloadHealthStateRsp");
			Structs.set(r, out, "vtStates");
			Structs.set(r, all.size() - out.size(), "iRemains");
			Structs.set(r, out.isEmpty() ? 0 : Structs.num(out.get(out.size() - 1), "lDay"), "lLastDay");
			rsp.put("rsp", r);
			return 0;
		});

		// paceweardevice: a QR code per device (its guid), made on first ask; sports binding reported per union id
		s.serve("paceweardevice", "getDeviceQCode", (req, rsp) -> {
			Object base = Structs.get(WupServer.arg(req, "req", "TRom.GetDeviceQCodeReq"), "stRomBaseInfo");
			String device = hex((byte[]) Structs.get(base, "vGUID")) + "/" + Structs.get(base, "sIMEI");
			Map<String, Object> codes = s.table("qcodes");
			if (!codes.containsKey(device)) {
				codes.put(device, String.valueOf(s.nextId()));
			}
			Object r = Structs.make("TRom.GetDeviceQCodeRsp");
			Structs.set(r, codes.get(device), "sQRcode");
			Structs.set(r, Structs.get(base, "sPackName"), "sDeviceType");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("paceweardevice", "reportDeviceBind", (req, rsp) -> {
			Object in = WupServer.arg(req, "req", "TRom.ReportDeviceBindReq");
			s.table("devicebind").put(Structs.get(Structs.get(in, "stRomAccountInfo"), "sUnionId") + "/"
					+ Structs.get(Structs.get(in, "stRomBaseInfo"), "sIMEI"), Structs.account(in));
			return 0;
		});
		s.serve("paceweardevice", "queryDeviceBindStatus", (req, rsp) -> {
			Object in = WupServer.arg(req, "req", "TRom.QueryDeviceBindStatusReq");
			Object r = Structs.make("TRom.QueryDeviceBindStatusRsp");
			boolean bound = s.table("devicebind").containsKey(Structs.get(in, "sUnionId") + "/" + Structs.get(in, "sDeviceId"));
			Structs.set(r, bound ? 1 : 0, "iBindStatus");
			rsp.put("rsp", r);
			return 0;
		});
	}

	/**
	 * The 005 plug-in's servants: pacewearhealthstate (day states per account, with the last total
	 * step record), watchtrainheartrateserver (training heart rates per account, given server ids)
	 * and healthprx commit (synced data kept per account and type).
	 */
	static void serveHealthKit(final WupServer s) {
		s.serve("pacewearhealthstate", "reportHeathState", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("daystates/" + Structs.account(in));
			for (Object day : list(Structs.get(in, "vtHealthStates"))) {
				t.put(String.valueOf(Structs.num(day, "lDay")), day);
			}
			if (Structs.get(in, "stTotalStep") != null) {
				s.table("totalstep").put(Structs.account(in), Structs.get(in, "stTotalStep"));
			}
			rsp.put("rsp", Structs.make("TRom.ReportHealthStateRsp"));
			return 0;
		});
		s.serve("pacewearhealthstate", "getHealthState", (req, rsp) -> {
			Object in = req.get("req");
			Map<String, Object> t = s.table("daystates/" + Structs.account(in));
			long from = Structs.num(in, "lStartDay");
			long to = Structs.num(in, "lEndDay");
			ArrayList<Object> out = range(t, from, to, Structs.num(in, "iBatchSize"));
			Object r = Structs.make("TRom.GetHealthStateRsp");
			Structs.set(r, out, "vtStates");
			Structs.set(r, range(t, from, to, 0).size() - out.size(), "iRemains");
			Structs.set(r, out.isEmpty() ? 0 : Structs.num(out.get(out.size() - 1), "lDay"), "lLastDay");
			Object total = s.table("totalstep").get(Structs.account(in));
			Structs.set(r, total == null ? Structs.make("TRom.TotalStepRecord") : total, "stStepRecord");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("watchtrainheartrateserver", "AddTrainHeartrate", (req, rsp) -> {
			Object in = req.get("req");
			String id = String.valueOf(s.nextId());
			s.table("trainheartrates/" + Structs.account((Object) req.get("user_auth"))).put(id, in);
			Object r = Structs.make("TRom.AddTrainHeartrateRsp");
			Structs.set(r, Structs.get(in, "client_train_id"), "client_train_id");
			Structs.set(r, id, "server_train_id");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("healthprx", "commit", (req, rsp) -> {
			Object in = req.get("req");
			ArrayList<Object> results = new ArrayList<Object>();
			for (Object one : list(Structs.get(in, "vtReqs"))) {
				Map<String, Object> t = s.table("healthdata/" + Structs.num(one, "eType") + "/" + Structs.account(in));
				for (Object data : list(Structs.get(one, "vtDatas"))) {
					t.put(Structs.get(data, "sDeviceId") + "/" + Structs.num(data, "lStartTime"), data);
				}
				results.add(Structs.make("TRom.SyncDataCommitRsp"));
			}
			Object r = Structs.make("TRom.CommitRsp");
			Structs.set(r, results, "vtList");
			rsp.put("rsp", r);
			return 0;
		});
	}

	/** The stored values keyed from..to (a key is a number), in order, at most batch of them when batch > 0. */
	private static ArrayList<Object> range(Map<String, Object> t, long from, long to, long batch) {
		TreeMap<Long, Object> sorted = new TreeMap<Long, Object>();
		for (Map.Entry<String, Object> e : t.entrySet()) {
			sorted.put(Long.parseLong(e.getKey()), e.getValue());
		}
		ArrayList<Object> out = new ArrayList<Object>();
		for (Object v : sorted.subMap(from, true, to <= 0 ? Long.MAX_VALUE : to, true).values()) {
			if (batch > 0 && out.size() >= batch) {
				break;
			}
			out.add(v);
		}
		return out;
	}

	private static ArrayList<?> list(Object o) {
		return o == null ? new ArrayList<Object>() : (ArrayList<?>) o;
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; b != null && i < b.length; i++) {
			sb.append(String.format("%02x", b[i]));
		}
		return sb.toString();
	}
}
