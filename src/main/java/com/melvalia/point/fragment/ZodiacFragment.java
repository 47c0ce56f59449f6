/*
 * Shows a dial picture with an arrow that turns to the current time of day, a period subtitle from
 * TimePeriod, and buttons to close, replay the sweep and cycle through three dial pictures. The
 * arrow turns 15 degrees per hour, so 24 hours make a full turn. onCreateView sweeps it from 0 to
 * the current angle, and the replay button sweeps from that angle to 360. The chosen picture index
 * is saved under "zwlz_pic_index" and read back on creation. HandRotateListener and
 * ImageSwapListener receive this fragment to continue the replay and picture-change animations.
 */
package com.melvalia.point.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.cache.text.TimePeriod;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;

import java.util.Calendar;

/**
 * 子午流注 界面 
 *
 */
public class ZodiacFragment extends Fragment implements View.OnClickListener {
	
	private PointMainActivity mainActivity;
	
	/**
	 * Index into pictures, kept in step with the "zwlz_pic_index" preference.
	 */
	int pictureIndex;
	
	int[] pictures = {
			R.drawable.zwlz0,	
			R.drawable.zwlz1,
			R.drawable.zwlz2
	};
	
	ImageView mainImage;
	
	ImageView arrow;
	
	private TextView subtitle;
	
	private TimePeriod timeInfo;
	
	/**
	 * Hours as a fraction, e.g. 14:30 gives 14.5, which points the arrow at 217.5 degrees.
	 */
	float hourOfDay;
	
	/**
	 * Recomputes the time and sweeps the arrow from 0 to the current angle.
	 */
	final void refreshArrow() {
		rotateArrow(false);
	}
	
	private void rotateArrow(boolean all) {
		if(all) {
			// Repeat sweeps from the last computed angle up to a full turn. hourOfDay is not
			// recomputed here. What follows is left to HandRotateListener.
			Animation anim = new RotateAnimation(hourOfDay * 15, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			anim.setFillAfter(true);
			anim.setDuration(2000);
			
			anim.setAnimationListener(new HandRotateListener(this));
			arrow.startAnimation(anim);
		} else {
			Calendar c = Calendar.getInstance();
			// Minutes are added as a fraction of an hour, so 09:15 gives 9.25, or 138.75 degrees.
			hourOfDay = c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60f;
			
			// The pivot is the arrow's own center (0.5, 0.5), and fillAfter keeps it at the end
			// angle.
			Animation anim = new RotateAnimation(0, hourOfDay * 15, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			anim.setFillAfter(true);
			anim.setDuration(2000);
			arrow.startAnimation(anim);
		}
		
		// timeInfo and subtitle are created in onCreateView, so rotateArrow must not run before
		// it.
		subtitle.setText(timeInfo.getPeriodSubtitle() + " → " + timeInfo.getPeriodTitle() + "时");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (PointMainActivity) activity;
		mainActivity.pushActionBarState(mainActivity.getMenuMode());
		mainActivity.getActionBar().hide();
		mainActivity.setHomeShown(true);
		mainActivity.setMenuMode(0);
		mainActivity.invalidateOptionsMenu();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.zwlz_bottom_btns_close:
			mainActivity.getFragmentManager().popBackStackImmediate();
			break;
		case R.id.zwlz_bottom_btns_repeat:
			rotateArrow(true);
			break;
		case R.id.zwlz_bottom_btns_change:
			// Cycles 0, 1, 2, then wraps back to 0.
			pictureIndex = pictureIndex + 1 >= pictures.length ? 0 : pictureIndex + 1;
			
			WindowManager wm = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
			Point point = new Point();
			// The screen width is used as the slide distance and also passed to ImageSwapListener.
			wm.getDefaultDisplay().getSize(point);
			
			// Slides the image right by the screen width in 300 ms. What happens after the slide
			// is left to ImageSwapListener.
			Animation anim = new TranslateAnimation(0, point.x, 0, 0);
			anim.setDuration(300);
			anim.setAnimationListener(new ImageSwapListener(this, point));
			
			mainImage.startAnimation(anim);
			
			// The new index is stored at click time, before the slide has finished.
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
			editor.putInt("zwlz_pic_index", pictureIndex);
			editor.commit();
			
			break;
		default:
			break;		
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zwlz, null);
		subtitle = (TextView) view.findViewById(R.id.zwlz_tv_subtitle);
		timeInfo = new TimePeriod();
		
		arrow = (ImageView) view.findViewById(R.id.zwlz_main_arrow);
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Defaults to 0, the first picture, when nothing has been saved yet.
		pictureIndex = sp.getInt("zwlz_pic_index", 0);
		
		mainImage = (ImageView)view.findViewById(R.id.zwlz_main);
		mainImage.setImageResource(pictures[pictureIndex]);
		
		
		((Button)view.findViewById(R.id.zwlz_bottom_btns_close)).setOnClickListener(this);
		((Button)view.findViewById(R.id.zwlz_bottom_btns_repeat)).setOnClickListener(this);
		((Button)view.findViewById(R.id.zwlz_bottom_btns_change)).setOnClickListener(this);
		subtitle.setText(timeInfo.getPeriodSubtitle() + " → " + timeInfo.getPeriodTitle() + "时");
		
		// 刷新指针 为 当前时间 对应的 指针旋转角度
		refreshArrow();		
		
		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Shows the action bar hidden in onAttach and clears the home button before rebuilding the
		// menu.
		mainActivity.getActionBar().show();
		mainActivity.setHomeShown(false);
		mainActivity.invalidateOptionsMenu();
		mainActivity.updateBottomButtons();
	}
	
}
