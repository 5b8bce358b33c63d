// Stands in for the WUP back end (no server can be had): answers made from the entries file (LTO file, device info and image, paired device list, SDK switch, NBA matches, app protection help, weather of pace_weather and qubeweatherobj).
package wupserver;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Nothing is answered from code: each answer is the entries' values, or the empty default where there are none. */
final class InfoServants {

	/** NBA match days run in GMT+8. */
	private static final long NBA_ZONE_OFFSET = TimeUnit.HOURS.toMillis(8);

	private InfoServants() {
	}

	static void serve(final WupServer s) {
		// watchMarketLogic getLTOFileInfo: the file named by lto.file, beside the entries, served at its download URL
		s.serve("watchMarketLogic", "getLTOFileInfo", (req, rsp) -> {
			Object info = Structs.make("TRom.FileBaseInfo");
			String name = s.mEntries.getProperty("lto.file");
			File f = name == null || s.mEntryDir == null ? null : new File(s.mEntryDir, name);
			if (f != null && f.isFile()) {
				Structs.set(info, f.getName(), "sFileName");
				Structs.set(info, DeviceServants.md5(f), "sMd5");
				Structs.set(info, s.downloadUrl(f.getName()), "sFileUrl");
				Structs.set(info, f.length(), "iFileSize");
			}
			Object r = Structs.make("TRom.GetLTOFileInfoRsp");
			Structs.set(r, info, "stFileBaseInfo");
			rsp.put("stRsp", r);
			return 0;
		});
		// watchMarketLogic getDeviceInfo: the device's entry (deviceinfo.sDeviceName ...); its image deviceinfo.file, beside the entries, served as sFaceIConUrl
		s.serve("watchMarketLogic", "getDeviceInfo", (req, rsp) -> {
			Object info = Structs.make("TRom.DeviceInfo");
			Structs.fill(info, s.mEntries, "deviceinfo");
			String image = s.mEntries.getProperty("deviceinfo.file");
			if (image != null) {
				Structs.set(info, s.downloadUrl(image), "sFaceIConUrl");
			}
			Object r = Structs.make("TRom.GetDeviceInfoRsp");
			Structs.set(r, info, "stDeviceInfo");
			rsp.put("stRsp", r);
			return 0;
		});
		// watchMarketLogic getDevicePairList (devicepair.N.sDeviceName) and checkSDKSwitch (sdkswitch.iRet)
		s.serve("watchMarketLogic", "getDevicePairList", (req, rsp) -> {
			Object r = Structs.make("TRom.GetDevicePairListRsp");
			Structs.set(r, Structs.entries("TRom.DevicePairInfo", s.mEntries, "devicepair"), "vDevicePairList");
			rsp.put("stRsp", r);
			return 0;
		});
		s.serve("watchMarketLogic", "checkSDKSwitch", (req, rsp) -> {
			Object r = Structs.make("TRom.CheckSdkSwitchRsp");
			Structs.fill(r, s.mEntries, "sdkswitch");
			rsp.put("stRsp", r);
			return 0;
		});
		// pace_hupu getNBAMatchs: the nba.N entries starting on the (GMT+8) day of the stamp asked, today when none
		s.serve("pace_hupu", "getNBAMatchs", (req, rsp) -> {
			long at = Structs.num(req.get("req"), "lTimeStamp");
			long day = Math.floorDiv((at == 0 ? System.currentTimeMillis() : at) + NBA_ZONE_OFFSET, TimeUnit.DAYS.toMillis(1));
			ArrayList<Object> matches = Structs.entries("TRom.pacenba.NBAMatchInfo", s.mEntries, "nba");
			matches.removeIf(m -> Math.floorDiv(Structs.num(m, "lStartTime") + NBA_ZONE_OFFSET, TimeUnit.DAYS.toMillis(1)) != day);
			Object r = Structs.make("TRom.pacenba.GetNBAMatchListRsp");
			Structs.set(r, matches, "vtNBAMatchInfo");
			rsp.put("rsp", r);
			return 0;
		});
		// pace_app_config GetAppDamonHelp: damonhelp.PHONE_TYPE.help_url, else damonhelp.help_url
		s.serve("pace_app_config", "GetAppDamonHelp", (req, rsp) -> {
			Object r = Structs.make("TRom.GetAppDamonHelpRsp");
			Structs.fill(r, s.mEntries, "damonhelp");
			Structs.fill(r, s.mEntries, "damonhelp." + Structs.get(req.get("req"), "phone_type"));
			rsp.put("rsp", r);
			return 0;
		});
		// pace_weather GetWeather and qubeweatherobj GetWeatherForQube: the days weather.CITY.N (else weather.N) for the city asked
		weather(s, "pace_weather", "GetWeather", "TRom.WeatherReq", "TRom.WeatherRes", "vWeather", "TRom.WeatherDetail");
		weather(s, "qubeweatherobj", "GetWeatherForQube", "OPT.QubeWeatherReq", "OPT.QubeWeatherRes", "vcQubeWeather", "OPT.QubeWeather");
	}

	private static void weather(final WupServer s, String servant, String func, final String reqClass,
			final String rspClass, final String listField, final String dayClass) {
		s.serve(servant, func, (req, rsp) -> {
			// the program sends a request naming a city in UTF-8 (its request with location data names none) and reads the answer in the packet's default GBK
			req.setEncodeName("UTF-8");
			Object in = WupServer.arg(req, "stReq", reqClass);
			String city = (String) Structs.get(in, "sCityStr");
			ArrayList<Object> days = Structs.entries(dayClass, s.mEntries, "weather." + city);
			if (days.isEmpty()) {
				days = Structs.entries(dayClass, s.mEntries, "weather");
			}
			int from = (int) Math.min(Structs.num(in, "nDayIndex"), days.size());
			long count = Structs.num(in, "nCountDay");
			int to = count > 0 ? (int) Math.min(from + count, days.size()) : days.size();
			Object r = Structs.make(rspClass);
			Structs.set(r, new ArrayList<Object>(days.subList(from, to)), listField);
			Structs.set(r, city == null ? "" : city, "sCityStr");
			if (Structs.get(r, "iUpdateTime") != null) {
				Structs.set(r, System.currentTimeMillis() / 1000, "iUpdateTime");
			}
			rsp.put("stRsp", r);
			return 0;
		});
	}
}
