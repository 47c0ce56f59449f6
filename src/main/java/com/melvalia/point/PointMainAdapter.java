/*
 * List adapter for the main screen, where each row is a Map holding "item_id" and "item_title".
 * getView recycles rows through ViewHolder and binds new PictureClickListener and
 * ExplainClickListener instances for each row's position. The row whose title equals TimePeriod's
 * current subtitle gets extra text and a pulsing fade. When SpeakSettings.speakEnabled is set,
 * that row also raises a notification, deduplicated through the static lastNotifiedText.
 */
package com.melvalia.point;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvalia.cache.text.TimePeriod;
import com.melvalia.point.data.SpeakSettings;

import java.util.List;
import java.util.Map;

public class PointMainAdapter extends BaseAdapter {

	private List items;
	private PointMainActivity activity;
	private LayoutInflater inflater;
	private View lastView;
	/**
	 * Starts empty, so the first highlighted bind notifies. Because the field is static, a
	 * recreated adapter will not notify the same title again.
	 */
	private static String lastNotifiedText="";

	public PointMainAdapter(PointMainActivity ctx, List items) {
		this.activity = ctx;
		this.items = items;
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row view is inflated only when no view is offered for reuse. The holder, stored in the
		// view's tag, caches the four child views so later binds skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.listitem_point_main, parent,
					false);
			viewHolder.idView = (TextView) convertView
					.findViewById(R.id.item_id);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.pictureButton = (ImageButton) convertView
					.findViewById(R.id.item_btn_viewpicture);
			viewHolder.jingluoButton = (Button) convertView
					.findViewById(R.id.item_btn_jingluo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Positions 0–13 keep both buttons, and later rows hide them. This is set on every bind,
		// since a view inflated for one row is reused for another.
		if (position > 13) {
			viewHolder.jingluoButton.setVisibility(View.INVISIBLE);
			viewHolder.pictureButton.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.jingluoButton.setVisibility(View.VISIBLE);
			viewHolder.pictureButton.setVisibility(View.VISIBLE);
		}

		viewHolder.idView.setText((String) ((Map) items.get(position))
				.get("item_id"));
		String title = (String) ((Map) items.get(position)).get("item_title");
		TimePeriod time = new TimePeriod();
		// A recycled view may still be pulsing from the row it showed before, so its animation is
		// cleared first.
		viewHolder.titleView.clearAnimation();
		// Highlights the entry of the current time period and notifies once per change.
		if (time.getPeriodSubtitle().equals(title)) {
			// Appends " <tv_poem_more> <period title>时" to the title. The extended title is both
			// what is shown and what lastNotifiedText is compared against.
			title += " " + activity.getString(R.string.tv_poem_more) + " "
					+ time.getPeriodTitle() + "时";
			lastView = convertView;
			// The notification also requires SpeakSettings.speakEnabled. While it is off, nothing
			// is sent and lastNotifiedText stays as it is, so turning it on later still notifies
			// the current title.
			if(!lastNotifiedText.equals(title)&& SpeakSettings.speakEnabled){
				final NotificationManager manager=(NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification=new Notification(R.drawable.ic_launcher,title,System.currentTimeMillis());
				notification.defaults|=Notification.DEFAULT_SOUND;
				notification.flags=Notification.FLAG_AUTO_CANCEL;
				Intent intent=new Intent();
				try {
					// The target class name is built from the package name. On
					// ClassNotFoundException the intent keeps no class and the exception is only
					// printed.
					intent.setClass(activity, Class.forName(activity.getPackageName()+".PointMainActivity"));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// FLAG_CANCEL_CURRENT replaces any earlier pending intent that used request code
				// 0.
				PendingIntent pendingIntent=PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				notification.setLatestEventInfo(activity, activity.getString(R.string.app_name), title,pendingIntent );
				// Every notification uses id 0, so each new one replaces the previous one.
				manager.notify(0, notification);
				lastNotifiedText=title;
			}
			// Pulses the highlighted title between opacity 1.0 and 0.2 in 2-second halves, without
			// end.
			AlphaAnimation alpha=new AlphaAnimation(1.0f, 0.2f);
			alpha.setDuration(2000);
			alpha.setRepeatCount(Animation.INFINITE);
			alpha.setRepeatMode(Animation.REVERSE);
			alpha.setStartOffset(0);
			alpha.setFillEnabled(true);
			alpha.setFillAfter(true);
			viewHolder.titleView.startAnimation(alpha);
		}
		viewHolder.titleView.setText(title);
		// Listeners are created anew on every bind, so a recycled view always carries its current
		// position.
		viewHolder.pictureButton
				.setOnClickListener(new PictureClickListener(this, position,
						activity));

		viewHolder.jingluoButton
				.setOnClickListener(new ExplainClickListener(this, position,
						activity));

		return convertView;
	}

}
