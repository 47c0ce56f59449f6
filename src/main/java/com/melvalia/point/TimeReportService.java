/*
 * Started service that sets a repeating wakeup alarm in onCreate and cancels it in onDestroy. The
 * alarm broadcasts to AlarmReceiver every 1000 ms, starting now. onStartCommand only logs and
 * returns START_STICKY, so the system may recreate the service after killing it; that runs
 * onCreate and schedules the alarm again.
 */
package com.melvalia.point;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class TimeReportService extends Service{

	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("TimeReportService : onStartCommand");
		return Service.START_STICKY;
	}
	
	private void scheduleAlarm() {
		
		alarmManager=(AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent=new Intent(getApplicationContext(), AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for this receiver,
		// so scheduling again replaces the earlier alarm and onDestroy can cancel it.
		pendingIntent=PendingIntent
				.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
		// passing the current elapsed time makes the first firing immediate.
		alarmManager.setRepeating(AlarmManager
				.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 1000, pendingIntent);

	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		scheduleAlarm();
		System.out.println("TimeReportService : onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both stay null if scheduleAlarm never ran, so there is then nothing to cancel.
		if(alarmManager!=null&&pendingIntent!=null){
			alarmManager.cancel(pendingIntent);
		}
		System.out.println("TimeReportService : onDestroy");
	}
	
	
}
