/*
 * Plays a chime when a broadcast arrives at exactly the top or the half of an hour. onReceive
 * reads the clock and picks the sound. playSound keeps the new MediaPlayer in a field and hands
 * completion to AlarmCompletionListener along with this receiver and the context. At the top of
 * the hour, if speaking is enabled, it also posts a notification naming the current period and its
 * meridian. Tapping the notification opens PointMainActivity, whose class is looked up by name.
 */
package com.melvalia.point;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.melvalia.cache.text.TimePeriod;
import com.melvalia.point.data.SpeakSettings;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Replaced on every playSound call, so it refers only to the latest chime's player.
	 */
	private MediaPlayer mediaPlayer;

	private void showNotification(Context context) {
		// With speaking off, the hourly chime still plays but no notification is posted.
		if (SpeakSettings.speakEnabled) {

			TimePeriod period = new TimePeriod();
			android.app.NotificationManager notificationManager = (android.app.NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(
					R.drawable.ic_launcher, period.getPeriodTitle() + "时　"
							+ "循行经脉：" + period.getPeriodSubtitle(),
					System.currentTimeMillis());
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent = new Intent();
			try {
				// If the class name does not resolve, the stack trace is printed and the intent is
				// still used without a target class.
				intent.setClass(
						context,
						Class.forName(context.getPackageName()
								+ ".PointMainActivity"));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);
			notification.setLatestEventInfo(context,
					context.getString(R.string.app_name),
					period.getPeriodTitle() + "时　" + "循行经脉："
							+ period.getPeriodSubtitle(), pendingIntent);

			// The fixed id 0 means each hourly notification replaces the previous one.
			notificationManager.notify(0, notification);
		}
	}

	private void playSound(Context context, int rawId) {

		mediaPlayer = MediaPlayer.create(context, rawId);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new AlarmCompletionListener(this,context));
	}

	// Chimes on the full hour (with a notification) and on the half hour
	@Override
	public void onReceive(Context context, Intent intent) {
		Calendar calendar = Calendar.getInstance();
		int sec = calendar.get(Calendar.SECOND);
		int min = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// Both the second and the minute must be exactly 0 (or 30 for the half-hour chime), so a
		// broadcast handled at 12:00:01 plays nothing.
		if (sec == 0 && min == 0) {
			playSound(context, R.raw.hour);
			showNotification(context);
		} else if (sec == 0 && min == 30) {
			playSound(context, R.raw.half);
		}
	}

}
