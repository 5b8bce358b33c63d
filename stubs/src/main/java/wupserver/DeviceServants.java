// Stands in for the WUP back end (no server can be had): device binding (pacesportstepsvr), upgrade checks (romUpgrade, paceUpgrade; newer entries only) and file upload (pace_upload).
package wupserver;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

final class DeviceServants {

	/** E_RET_TYPE: the device is bound to another account. */
	private static final int ERT_ACCESS_DENIED = -200;
	/** E_RET_TYPE: the request names no device. */
	private static final int ERT_DEVICEID_EMPTY = -203;
	/** E_RET_TYPE: the device is not bound. */
	private static final int ERT_NO_DEVICE = -400;

	private DeviceServants() {
	}

	static void serve(final WupServer s) {
		// pacesportstepsvr: table "bind" maps device id -> {account, BindDeviceInfo}
		final Map<String, Object> bind = s.table("bind");
		s.serve("pacesportstepsvr", "bindDevice", (req, rsp) -> {
			Object in = req.get("req");
			String account = Structs.account(in);
			String device = deviceId(in);
			Object[] now = (Object[]) bind.get(device);
			int ret = device.isEmpty() ? ERT_DEVICEID_EMPTY : now != null && !now[0].equals(account) ? ERT_ACCESS_DENIED : 0;
			if (ret == 0) {
				if (Structs.num(in, "eType") == 2) { // BIND_TYPE ETYPE_UNBIND
					bind.remove(device);
				} else {
					bind.put(device, new Object[] {account, Structs.get(in, "deviceInfo")});
				}
			}
			return bindRsp(rsp, ret);
		});
		s.serve("pacesportstepsvr", "queryDeviceBind", (req, rsp) -> {
			Object[] now = (Object[]) bind.get(deviceId(req.get("req")));
			Object r = Structs.make("TRom.pacesportstep.QueryDeviceBindRsp");
			Structs.set(r, now == null ? ERT_NO_DEVICE : 0, "iRetCode");
			// the owner as the rom id pace_account gives the account, which the phone compares with its own
			Structs.set(r, now == null ? "" : String.valueOf(AccountServants.romId(s, (String) now[0])), "userId");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pacesportstepsvr", "queryUserBind", (req, rsp) -> {
			String account = Structs.account((Object) req.get("req"));
			ArrayList<Object> devices = new ArrayList<Object>();
			for (Object o : bind.values()) {
				if (((Object[]) o)[0].equals(account)) {
					devices.add(((Object[]) o)[1]);
				}
			}
			Object r = Structs.make("TRom.pacesportstep.QueryUserBindRsp");
			Structs.set(r, devices, "vtDeviceInfo");
			rsp.put("rsp", r);
			return 0;
		});
		s.serve("pacesportstepsvr", "applyUnbindDevice", (req, rsp) -> {
			Object[] now = (Object[]) bind.get(deviceId(req.get("req")));
			Object r = Structs.make("TRom.pacesportstep.ApplyUnbindDeviceRsp");
			Structs.set(r, now == null ? ERT_NO_DEVICE : 0, "iRetCode");
			Structs.set(r, now == null ? "" : now[0], "sUserName");
			rsp.put("rsp", r);
			return 0;
		});
		WupServer.Handler unbind = (req, rsp) -> {
			Object in = req.get("req");
			Object[] now = (Object[]) bind.get(deviceId(in));
			int ret = now == null ? ERT_NO_DEVICE : !now[0].equals(Structs.account(in)) ? ERT_ACCESS_DENIED : 0;
			if (ret == 0) {
				bind.remove(deviceId(in));
			}
			return bindRsp(rsp, ret);
		};
		s.serve("pacesportstepsvr", "confirmUnbindDevice", unbind);
		s.serve("pacesportstepsvr", "unbindDeviceBySMS", unbind);

		// romUpgrade / paceUpgrade: answered from the upgrade entries (PKG.version, PKG.build, PKG.file, PKG.title, PKG.text, PKG.type)
		s.serve("romUpgrade,paceUpgrade", "checkCommAppUpgrade", (req, rsp) -> {
			Object info = Structs.get(WupServer.arg(req, "req", "TRom.CommAppUpgradeReq"), "stUserInfo");
			String pkg = (String) Structs.get(info, "sPackName");
			Object r = Structs.make("TRom.CommAppUpgradeRsp");
			File f = upgradeFile(s, pkg, (String) Structs.get(info, "sQUA"));
			if (f != null) {
				Structs.set(r, s.downloadUrl(f.getName()), "sPackageURL");
				Structs.set(r, f.length(), "iPackageSize");
				Structs.set(r, md5(f), "sPackageMd5");
				Structs.set(r, Integer.parseInt(s.mEntries.getProperty(pkg + ".version", "0")), "iVersion");
				Structs.set(r, Integer.parseInt(s.mEntries.getProperty(pkg + ".build", "0")), "iBn");
				Structs.set(r, s.mEntries.getProperty(pkg + ".title", ""), "sTitle");
				Structs.set(r, s.mEntries.getProperty(pkg + ".text", ""), "sText");
				Structs.set(r, Integer.parseInt(s.mEntries.getProperty(pkg + ".type", "1")), "cUpgradeType");
			} else {
				// nothing newer
				Structs.set(r, 1, "iRet");
			}
			rsp.put("rsp", r);
			return f != null ? 0 : 1;
		});
		s.serve("romUpgrade,paceUpgrade", "appPluginUpgrade", (req, rsp) -> {
			ArrayList<Object> files = new ArrayList<Object>();
			for (Object p : (java.util.List<?>) Structs.get(req.get("req"), "vPluginList")) {
				String pkg = (String) Structs.get(p, "sPackageName");
				File f = upgradeFile(s, pkg, (String) Structs.get(p, "sQUA"));
				if (f != null) {
					Object a = Structs.make("TRom.AppFileInfo");
					Structs.set(a, pkg, "sPackageName");
					Structs.set(a, s.downloadUrl(f.getName()), "sDownloadUrl");
					Structs.set(a, md5(f), "sMD5");
					Structs.set(a, f.length(), "iFileSize");
					Structs.set(a, f.getName(), "sFileName");
					files.add(a);
				}
			}
			Object r = Structs.make("TRom.AppPluginRsp");
			Structs.set(r, files, "vPluginList");
			rsp.put("rsp", r);
			return 0;
		});

		// checkWatchOta: the watch's entry (by its package name) as a SoftUpgradeInfo packed in UTF-8 into vData; 1 when
		// nothing newer
		s.serve("romUpgrade,paceUpgrade", "checkWatchOta", (req, rsp) -> {
			Object watch = Structs.get(WupServer.arg(req, "req", "TRom.WatchOtaReq"), "stWatchInfo");
			String pkg = (String) Structs.get(watch, "sPackName");
			Object info = Structs.make("com.tencent.tws.ota.modules.SoftUpgradeInfo");
			File f = upgradeFile(s, pkg, (String) Structs.get(watch, "sQUA"));
			if (f != null) {
				Structs.set(info, pkg, "sPkgName");
				Structs.set(info, s.mEntries.getProperty(pkg + ".version", "0"), "sVer");
				Structs.set(info, s.mEntries.getProperty(pkg + ".build", "0"), "sBuildNo");
				Structs.set(info, s.downloadUrl(f.getName()), "sFullPackageUrl");
				Structs.set(info, f.length(), "iFullPackageSize");
				Structs.set(info, md5(f), "sFullPackageMd5");
				Structs.set(info, s.mEntries.getProperty(pkg + ".title", ""), "sUpgradeInfo");
				Structs.set(info, s.mEntries.getProperty(pkg + ".text", ""), "sUpdateDocUrl");
			}
			JceOutputStream out = new JceOutputStream();
			out.setServerEncoding("UTF-8");
			((JceStruct) info).writeTo(out);
			Object r = Structs.make("TRom.WatchOtaRsp");
			Structs.set(r, out.toByteArray(), "vData");
			Structs.set(r, f != null ? 0 : 1, "iRet");
			rsp.put("rsp", r);
			return f != null ? 0 : 1;
		});

		// reportOta: the reports are kept in the order they came (table "otareports")
		s.serve("romUpgrade,paceUpgrade", "reportOta", (req, rsp) -> {
			s.table("otareports").put(String.valueOf(s.nextId()), WupServer.arg(req, "req", "TRom.OtaReportReq"));
			rsp.put("rsp", Structs.make("TRom.OtaReportRsp"));
			return 0;
		});

		// pace_upload: the file is kept and served at the URL answered
		s.serve("pace_upload", "UploadFile", (req, rsp) -> {
			Object in = req.get("req");
			byte[] content = (byte[]) Structs.get(in, "file_content");
			String name = s.nextId() + "-" + new File((String) Structs.get(in, "file_name")).getName();
			s.table("files").put(name, content);
			Object r = Structs.make("TRom.UploadFileRsp");
			Structs.set(r, s.downloadUrl(name), "url");
			Structs.set(r, md5(content), "md5");
			rsp.put("rsp", r);
			return 0;
		});
	}

	private static String deviceId(Object req) {
		Object id = Structs.get(Structs.get(req, "deviceInfo"), "deviceid");
		return id == null ? "" : (String) id;
	}

	private static int bindRsp(com.qq.jce.wup.UniPacket rsp, int ret) {
		Object r = Structs.make("TRom.pacesportstep.BindDeviceRsp");
		Structs.set(r, ret, "iRetCode");
		rsp.put("rsp", r);
		return 0;
	}

	/**
	 * The file of the package's upgrade entry, beside the entries file; null when there is none, or
	 * when the QUA of the request names a version (VN=) and the entry's version is not newer.
	 */
	private static File upgradeFile(WupServer s, String pkg, String qua) {
		String name = pkg == null ? null : s.mEntries.getProperty(pkg + ".file");
		File f = name == null ? null : new File(s.mEntryDir, name);
		Matcher vn = Pattern.compile("(?:^|&)VN=(\\d+)").matcher(qua == null ? "" : qua);
		if (vn.find() && Long.parseLong(s.mEntries.getProperty(pkg + ".version", "0")) <= Long.parseLong(vn.group(1))) {
			return null;
		}
		return f != null && f.isFile() ? f : null;
	}

	static String md5(File f) throws IOException {
		return md5(Files.readAllBytes(f.toPath()));
	}

	private static String md5(byte[] b) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
