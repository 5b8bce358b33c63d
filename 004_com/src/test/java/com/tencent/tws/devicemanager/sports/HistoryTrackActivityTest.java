package com.tencent.tws.devicemanager.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.running.data.Track;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.application.SportApplication;
import com.tencent.tws.devicemanager.sports.application.SportPlugin;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.devicemanager.sports.view.LoadMoreListView;
import com.tencent.tws.framework.common.WatchLink;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** The watch's history list shows the stored runs under their month's title row, newest first, of any year. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTrackActivityTest {
	private SportApplication sports;

	@After
	public void stop() throws Exception {
		SportPlugin.stop(sports);
	}

	@Test(timeout = 30000)
	public void storedRunIsListedUnderItsMonth() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		HostProxy.setApplication(RuntimeEnvironment.getApplication());
		WatchLink.signIn();
		sports = SportPlugin.start();
		// a run of 2020 and one of 2024
		storeRun(1600000000000L);
		storeRun(1717200000000L);

		HistoryTrackActivity activity = Robolectric.buildActivity(HistoryTrackActivity.class).setup().get();
		// the list view wraps the history adapter with its load-more footer
		LoadMoreListView listView = (LoadMoreListView) activity.findViewById(R.id.running_record_listview);
		ListAdapter list = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < 200 && (list.getCount() < 4); i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		// newest first, each under its month's title
		assertEquals(4, list.getCount());
		assertTrue(((TrackSingleItem) list.getItem(0)).isTitle());
		assertFalse(((TrackSingleItem) list.getItem(1)).isTitle());
		assertEquals(1717200000, ((TrackSingleItem) list.getItem(1)).getTrackid());
		assertTrue(((TrackSingleItem) list.getItem(2)).isTitle());
		assertEquals(1600000000, ((TrackSingleItem) list.getItem(3)).getTrackid());
		// the month title row shows its year and month
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		TextView title = (TextView) listView.getChildAt(0).findViewById(R.id.textview_firstItem);
		assertTrue(title.isShown());
		assertEquals(new SimpleDateFormat("yyyy-M").format(new Date(1717200000000L)), title.getText().toString());
	}

	private static void storeRun(long start) {
		Track track = new Track();
		track.setUserid("10001");
		track.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
		track.setYear(DateFormatUtils.getCurrentYear(start));
		track.setMonth(DateFormatUtils.getCurrentMonth(start));
		track.setTrackid((int) (start / 1000));
		track.setStartTime(start);
		track.setDistance(5230f);
		track.setDuration(1800);
		track.setTrackMap(new HashMap<String, String>());
		assertTrue(DBManager.getInstance().insertTrack(track));
	}
}
