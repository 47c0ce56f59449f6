/*
 * Shows a short toast with the current time when a MediaPlayer finishes, then releases the player
 * so its resources are freed once playback is done.
 */
package com.melvalia.point;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

class AlarmCompletionListener implements OnCompletionListener {

	final AlarmReceiver receiver;
	
	private final Context context;

	AlarmCompletionListener(AlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	public void onCompletion(MediaPlayer mp) {
		Calendar cal = Calendar.getInstance();
		// Pads the minute to two digits, so 9:05 shows as "9 : 05"; the hour is not padded.
		DecimalFormat df = new DecimalFormat("00");
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		String timeString = "当前时间：" + hour + " : " + df.format(minute);
		Toast.makeText(context, timeString, Toast.LENGTH_SHORT).show();
		mp.release();
	}
}
