/*
 * Robolectric tests of the chime. Starting the app starts TimeReportService, which schedules a
 * repeating alarm aimed at AlarmReceiver and cancels it when destroyed. The receiver posts a
 * notification only on the whole hour and plays a sound on the whole or half hour, both only at 0
 * seconds. The main list marks the meridian of the current two-hour period and refreshes it as the
 * clock moves.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The chime service's alarm, the receiver's time rule, and the hourly list refresh. */
@RunWith(RobolectricTestRunner.class)
public class ChimeTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Every MediaPlayer that is created is recorded through the create listener, so the test can
	 * count chimes and check which sound each one played.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void sounds() {
		// Gives both raw sounds 500 ms of media and no preparation delay under their
		// android.resource URIs, so the shadow players can play them.
		for (int sound : new int[] { R.raw.hour, R.raw.half }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + sound),
					new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@After
	public void machineClock() {
		// A null default makes Java read the machine's zone again, so a zone set during a test
		// does not leak into the next one.
		TimeZone.setDefault(null);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void serviceStartedWithTheAppRepeatsTheAlarm() {
		TestApp.start();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(TimeReportService.class.getName(), started.getComponent().getClassName());
		ServiceController<TimeReportService> service = Robolectric.buildService(TimeReportService.class, started).create();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm repeats every 1000 ms, and its PendingIntent starts AlarmReceiver.
		assertEquals(1000, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		service.destroy();
		// Destroying the service removes the alarm.
		assertEquals(null, alarms.getNextScheduledAlarm());
	}

	@Test
	public void chimesOnTheHourAndTheHalfHourOnly() {
		// At exactly 15:00:00 one notification is posted, and the hour sound plays.
		TestApp.clockAt(15, 0, 0);
		new AlarmReceiver().onReceive(context, new Intent());
		assertEquals(1, notifications().size());
		assertEquals("申时　循行经脉：足太阳膀胱经", notifications().get(0).tickerText);

		TestApp.clockAt(15, 30, 0);
		new AlarmReceiver().onReceive(context, new Intent());
		// 15:00:01 and 15:01:00 are off the mark, so nothing happens. 15:30:00 plays the half
		// sound but posts no notification, so the count stays 1 and there are 2 players.
		TestApp.clockAt(15, 0, 1);
		new AlarmReceiver().onReceive(context, new Intent());
		TestApp.clockAt(15, 1, 0);
		new AlarmReceiver().onReceive(context, new Intent());
		assertEquals(1, notifications().size());
		assertEquals(2, players.size());
		assertEquals(R.raw.hour, players.get(0).getSourceResId());
		assertEquals(R.raw.half, players.get(1).getSourceResId());
		// Each chime, once played, shows the time.
		TestApp.idle();
		// Both chimes finish only now, so the toast shows the clock at this moment, already 15:01,
		// rather than the time of either chime.
		assertEquals("当前时间：15 : 01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listFollowsTheHour() {
		// Five seconds before 11:00, the fourth row carries the 巳时 marker.
		TestApp.clockAt(10, 59, 55);
		PointMainActivity main = TestApp.start();
		ListView list = (ListView) main.findViewById(R.id.listView1);
		assertEquals("足太阴脾经 » 巳时", ((TextView) list.getChildAt(3).findViewById(R.id.item_title)).getText());
		TestApp.clockAt(11, 30, 0);
		// Moving the clock to 11:30 is picked up without a restart: the test waits until the fifth
		// row gains 午时, and the fourth row then shows only its meridian name.
		TestApp.waitFor(() -> "手少阴心经 » 午时".equals(((TextView) list.getChildAt(4).findViewById(R.id.item_title)).getText().toString()));
		assertTrue(((TextView) list.getChildAt(3).findViewById(R.id.item_title)).getText().toString().equals("足太阴脾经"));
	}
}
