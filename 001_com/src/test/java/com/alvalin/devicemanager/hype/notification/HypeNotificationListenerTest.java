package com.alvalin.devicemanager.hype.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.devicemanager.common.notification.MyNotificationListenerService;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProviderTest;
import com.tencent.tws.proto.NotificationRemovedNotify;
import com.tencent.tws.proto.SNotificationPostedNotify;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * A phone notification, its title styled too, reaches the hype watch (1004) with its action; the watch's trigger (1016)
 * runs that action on the phone, whose receiver takes only the program's own broadcasts; a WeChat message goes to the
 * program's WeChat logic alone.
 */
@RunWith(RobolectricTestRunner.class)
public class HypeNotificationListenerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
		// the listener is one for the process: the next case's program sets it up anew
		ReflectionHelpers.setStaticField(HypeNotificationListener.class, "instance", null);
	}

	/** A hype watch connected, with the hype initer's notification set-up. */
	private static HypeWatch connect() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		KronabyNotificationProvider.getInstance().setNotificationServiceCallback(HypeNotificationListener.getInstance(null));
		return watch;
	}

	@Test(timeout = 60000)
	public void postedNotificationReachesWatchAndItsActionRuns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HypeWatch watch = connect();
		// then the phone binds the listener service
		MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();

		final Intent[] replied = new Intent[1];
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				replied[0] = intent;
			}
		}, new IntentFilter("test.action.REPLY"), Context.RECEIVER_NOT_EXPORTED);
		PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("test.action.REPLY").setPackage(app.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle("Anna").setContentText("Lunch at one?")
				.addAction(new Notification.Action.Builder(null, "Reply", reply).build()).build();
		// the program's own notifications are forwarded for this id
		service.onNotificationPosted(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 42182, null,
				Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));

		HypeWatch.Frame posted = WatchConnection.take(watch, 1004);
		assertNotNull(posted);
		SNotificationPostedNotify got = new SNotificationPostedNotify();
		got.readFrom(posted.body());
		assertEquals("Anna", got.getNotify().getStrTitle());
		assertEquals("Lunch at one?", got.getNotify().getStrContent());
		assertEquals("Reply", got.getVecSAction().get(0).getStrActionName());

		watch.send(1016, new NotificationRemovedNotify(42182, app.getPackageName(), "null", 0, 0, 0));
		assertNotNull(WatchConnection.idleUntil(() -> replied[0]));
	}

	@Test(timeout = 60000)
	public void styledTitleReachesWatch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HypeWatch watch = connect();
		MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();
		SpannableString title = new SpannableString("Anna");
		title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
		Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(title).setContentText("Lunch at one?").build();
		service.onNotificationPosted(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 42182, null,
				Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));

		HypeWatch.Frame posted = WatchConnection.take(watch, 1004);
		assertNotNull(posted);
		SNotificationPostedNotify got = new SNotificationPostedNotify();
		got.readFrom(posted.body());
		assertEquals("Anna", got.getNotify().getStrTitle());
	}

	@Test(timeout = 60000)
	public void watchCommandReceiverTakesOnlyTheProgramsBroadcasts() throws Exception {
		HypeNotificationListener.getInstance(null);
		String permission = null;
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction("Action.Tws.NotificationTrigger")) {
				permission = receiver.broadcastPermission;
			}
		}
		assertEquals(AppConstants.Permissions.TWS_BROADCAST, permission);
	}

	@Test(timeout = 60000)
	public void weChatMessageGoesOnlyToTheProgram() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// WeChat's switch on, the listener allowed, the phone not in use
		NotificationDataSourceProviderTest.storedAndLoaded("com.tencent.mm");
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				app.getPackageName() + "/" + MyNotificationListenerService.class.getName());
		shadowOf(app.getSystemService(PowerManager.class)).turnScreenOn(false);
		KronabyNotificationProvider.getInstance().setNotificationServiceCallback(HypeNotificationListener.getInstance(null));
		MyNotificationListenerService service = Robolectric.buildService(MyNotificationListenerService.class).create().get();
		Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle("Anna").setContentText("Lunch at one?").build();
		service.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 7, null,
				Process.myUid(), 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));

		Intent sent = WatchConnection.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.tencent.tws.notification.wechat".equals(i.getAction())).findFirst().orElse(null));
		assertNotNull(sent);
		assertEquals("Lunch at one?", sent.getStringExtra("TAG_WECHAT_CONTENT"));
		assertEquals(app.getPackageName(), sent.getPackage());
	}
}
