package com.tencent.tws.devicemanager.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import TRom.CommitUserMedalReq;
import TRom.CommitUserMedalRsp;
import TRom.GetUserMedalListReq;
import TRom.GetUserMedalListRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.SyncRunTrackStubAndroid;
import TRom.UserMedalItem;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.protocal.model.sport.SportsHistory;
import com.alvalin.tws.sports.BleSportController;
import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.medal.activity.AchieveListActivity;
import com.tencent.tws.devicemanager.medal.activity.MedalDetailActivity;
import com.tencent.tws.devicemanager.medal.activity.MedalNormalDetailFragment;
import com.tencent.tws.devicemanager.sports.HistoryBohaiTrackActivity;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.medal.activity.MedalNewlyGetActivity;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.framework.common.LanjingDeviceInfoManager;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * At start the band's medals are synced from the server; a new run, listed under its month in the band's history,
 * earns the next medals, which are committed, open their detail from the medal list (each under its words and
 * distance), and the band's history screen opens the newly-earned screen, which shows the medal with the day it was earned
 * (also once the screen is recreated, and saves it then, and the medals of a new intent in their place);
 * on a phone that writes decimal commas the run earns its medals too.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalPullerTest {
	private SportApplication sports;
	/** standard 1 category 1: single-run distance medals, threshold in km */
	private static final int SINGLE = 1;

	private WupServer server;
	private final SyncRunTrackStubAndroid stub = new SyncRunTrackStubAndroid("runtrack");
	private final WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
	private final RomBaseInfo base = new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 7L, "pkg", 0, null);
	private final RomAccountInfo account = new RomAccountInfo("10001", "token", 0, 0, 0, "");
	private final Locale locale = Locale.getDefault();

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		DeviceModelHelper.getInstance().setDeviceModle(RuntimeEnvironment.getApplication(), "");
		Locale.setDefault(locale);
	}

	/** the local medal of a single run of this many km, or null */
	private static Medal singleRunMedal(int km) {
		ArrayList<Medal> medals = MedalDBManager.getInstance().queryAllMedalData("10001", "band-1");
		for (Medal m : medals == null ? new ArrayList<Medal>() : medals) {
			if (m.getStandard() == SINGLE && m.getCategory() == SINGLE && m.getThreshold() == km) {
				return m;
			}
		}
		return null;
	}

	private static void idle() throws InterruptedException {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		Thread.sleep(50);
	}

	/** The sports plug-in started with the band, once the medals are synced from the server. */
	private Application startOnBand() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		WatchLink.signIn();
		DeviceModelHelper.getInstance().setDeviceModle(app, DeviceModelHelper.DEVICE_MODEL_LANJING);
		LanjingDeviceInfoManager.getInstance().setDeviceId("band-1");
		sports = SportPlugin.start();
		// the sync is done when its flag is stored (after the medal rows): only then are new medals committed
		for (int i = 0; i < 200 && !MedalSharePrefUtils.getSyncMedalData(app); i++) {
			idle();
		}
		return app;
	}

	/** A 5.23 km run that ended 90 minutes ago, handed over from the band. */
	private static void bandRun(long now) {
		ArrayList<SportsHistory> run = new ArrayList<SportsHistory>();
		SportsHistory.addToResult(ValueFactory.newArray(ValueFactory.newArray(number(2), number(0), number(now - 7200),
				number(now - 5400), number(5230), number(1800), number(300), number(344), number(5000), number(140),
				ValueFactory.newArray(), ValueFactory.newArray())), run);
		ArrayList<RunningHistory> runs = new ArrayList<RunningHistory>();
		runs.add((RunningHistory) run.get(0));
		BleSportController.Instance.insertRunData(runs);
	}

	@Test(timeout = 60000)
	public void serverMedalsAreSyncedAndARunEarnsNewOnes() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		// earlier, on another phone with a band (device type 2), the account earned the 1 km medal
		UserMedalItem earned = new UserMedalItem();
		earned.eStandard = SINGLE;
		earned.eCategory = SINGLE;
		earned.fLimit = 1;
		earned.lTime = 1600000000L;
		stub.commitUserMedal(new CommitUserMedalReq(base, account, new ArrayList<UserMedalItem>(Arrays.asList(earned)), 2),
				new OutWrapper<CommitUserMedalRsp>(), option);

		Application app = startOnBand();
		assertEquals(1, singleRunMedal(1).getIsGet());
		assertEquals(0, singleRunMedal(2).getIsGet());

		// a 5.23 km run from the band, pulled while the band's history screen is open, earns the 2 and 5 km
		// medals, and they go to the server
		HistoryBohaiTrackActivity history = Robolectric.buildActivity(HistoryBohaiTrackActivity.class).setup().get();
		long now = System.currentTimeMillis() / 1000;
		bandRun(now);
		ArrayList<Float> onServer = new ArrayList<Float>();
		for (int i = 0; i < 200 && !onServer.contains(5f); i++) {
			idle();
			OutWrapper<GetUserMedalListRsp> out = new OutWrapper<GetUserMedalListRsp>();
			stub.getUserMedalList(new GetUserMedalListReq(base, account, 50, 0, 0, 0), out, option);
			onServer.clear();
			for (UserMedalItem m : out.getOut().vMedals) {
				if (m.eStandard == SINGLE && m.eCategory == SINGLE) {
					onServer.add(m.fLimit);
				}
			}
		}
		assertEquals(1, singleRunMedal(5).getIsGet());
		assertEquals(0, singleRunMedal(10).getIsGet());
		assertTrue(onServer.containsAll(Arrays.asList(1f, 2f, 5f)));
		assertFalse(onServer.contains(10f));
		// the band's history lists the run under its year and month (after the list's header; the header
		// and the two footers are rows too, so the wait is for the month row itself)
		ListView listed = (ListView) history.findViewById(R.id.running_record_listview);
		for (int i = 0; i < 100 && listed.getAdapter().getItem(1) == null; i++) {
			idle();
		}
		assertEquals(new SimpleDateFormat("yyyy-M").format(new Date((now - 7200) * 1000)),
				((TrackSingleItem) listed.getAdapter().getItem(1)).getFirstData());

		// the medal list opens the earned 5 km medal's detail
		AchieveListActivity list = Robolectric.buildActivity(AchieveListActivity.class).setup().get();
		// the screen's grid (its action bar view holds another under the same id)
		GridView grid = ReflectionHelpers.getField(list, "mGridView");
		int fivePos = -1;
		for (int i = 0; i < 200 && fivePos < 0; i++) {
			idle();
			for (int pos = 0; pos < grid.getAdapter().getCount(); pos++) {
				Medal m = (Medal) grid.getAdapter().getItem(pos);
				if (m.getStandard() == SINGLE && m.getCategory() == SINGLE && m.getThreshold() == 5 && m.getIsGet() == 1) {
					fivePos = pos;
				}
			}
		}
		assertTrue(grid.performItemClick(null, fivePos, fivePos));
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(MedalDetailActivity.class.getName(), detail.getComponent().getClassName());
		MedalDetailActivity detailScreen = Robolectric.buildActivity(MedalDetailActivity.class, detail).setup().get();
		assertTrue(detailScreen.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MedalNormalDetailFragment);
		// its distance after the medal's words
		assertEquals("Medal single distance\u00A05.0km", ((TextView) detailScreen.findViewById(R.id.medal_txt)).getText().toString());

		// the run is also the longest yet: its medal's detail reads the distance after the medal's words
		Medal longest = null;
		for (Medal m : MedalDBManager.getInstance().queryAllMedalData("10001", "band-1")) {
			longest = m.getCategory() == 9 ? m : longest;
		}
		MedalDetailActivity longestScreen = Robolectric.buildActivity(MedalDetailActivity.class,
				new Intent(app, MedalDetailActivity.class).putExtra("medal", longest)).setup().get();
		assertEquals("Longest run\u00A05.23km", ((TextView) longestScreen.findViewById(R.id.medal_txt)).getText().toString());

		// the history screen opened the newly-earned screen
		Medal five = singleRunMedal(5);
		Intent intent = shadowOf(history).getNextStartedActivity();
		assertEquals(MedalNewlyGetActivity.class.getName(), intent.getComponent().getClassName());
		MedalNewlyGetActivity screen = Robolectric.buildActivity(MedalNewlyGetActivity.class, intent).setup().get();
		idle();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(five.getInsertTime()));
		assertTrue(((TextView) screen.findViewById(R.id.medal_time)).getText().toString().startsWith(day));
	}

	@Test(timeout = 60000)
	public void aRunOnAPhoneWritingDecimalCommasEarnsItsMedals() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		startOnBand();

		// a 5.23 km run from the band earns the 5 km medal and the longest-run medal at its distance
		long now = System.currentTimeMillis() / 1000;
		bandRun(now);
		Medal longest = null;
		for (int i = 0; i < 200 && (longest == null || longest.getThreshold() == 0); i++) {
			idle();
			for (Medal m : MedalDBManager.getInstance().queryAllMedalData("10001", "band-1")) {
				longest = m.getCategory() == 9 ? m : longest;
			}
		}
		assertEquals(5.23f, longest.getThreshold(), 0.001f);
		assertEquals(1, singleRunMedal(5).getIsGet());
	}

	/** The newly-earned screen opened on the 5.23 km longest-run medal, once the band's medals are synced. */
	private ActivityController<MedalNewlyGetActivity> newlyEarnedScreen() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Application app = startOnBand();
		Medal longest = null;
		for (Medal m : MedalDBManager.getInstance().queryAllMedalData("10001", "band-1")) {
			longest = m.getCategory() == 9 ? m : longest;
		}
		longest.setThreshold(5.23f);
		Intent intent = new Intent(app, MedalNewlyGetActivity.class)
				.putParcelableArrayListExtra("new_medal", new ArrayList<Medal>(Arrays.asList(longest)));
		ActivityController<MedalNewlyGetActivity> screen = Robolectric.buildActivity(MedalNewlyGetActivity.class, intent).setup();
		idle();
		return screen;
	}

	@Test(timeout = 60000)
	public void theNewlyEarnedScreenKeepsItsMedalWhenRecreated() throws Exception {
		ActivityController<MedalNewlyGetActivity> screen = newlyEarnedScreen();
		// the screen turns: it is recreated with the fragment the system rebuilds
		screen.recreate();
		idle();
		assertEquals("Longest run\u00A05.23km", ((TextView) screen.get().findViewById(R.id.medal_txt)).getText().toString());
	}

	@Test(timeout = 60000)
	public void theRecreatedNewlyEarnedScreenSavesTheShownMedal() throws Exception {
		ActivityController<MedalNewlyGetActivity> screen = newlyEarnedScreen();
		screen.recreate();
		idle();
		screen.get().findViewById(R.id.btn_save2phone).performClick();
		// the shown medal's picture goes to the gallery
		assertEquals(1, shadowOf(screen.get().getContentResolver()).getInsertStatements().size());
	}

	@Test(timeout = 60000)
	public void theNewlyEarnedScreenShowsTheMedalsOfANewIntent() throws Exception {
		ActivityController<MedalNewlyGetActivity> screen = newlyEarnedScreen();
		screen.newIntent(new Intent(RuntimeEnvironment.getApplication(), MedalNewlyGetActivity.class)
				.putParcelableArrayListExtra("new_medal", new ArrayList<Medal>(Arrays.asList(singleRunMedal(1)))));
		idle();
		assertEquals("Medal single distance\u00A01.0km", ((TextView) screen.get().findViewById(R.id.medal_txt)).getText().toString());
	}

	private static Value number(long n) {
		return ValueFactory.newInteger(n);
	}
}
