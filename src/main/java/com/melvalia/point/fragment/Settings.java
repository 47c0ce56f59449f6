/*
 * Preference screen loaded from R.xml.preferences, drawn on a black background. onAttach records
 * whether the action bar was showing and forces it visible. When the host is PointMainActivity,
 * onAttach also pushes the menu mode, sets the subtitle "设置" and switches to menu mode 0. onDetach
 * restores visibility and, under PointMainActivity, resets the icon, home button, options menu and
 * bottom buttons. A click on "set_notify_zwlz" copies that checkbox's state into
 * SpeakSettings.speakEnabled.
 */
package com.melvalia.point.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.SpeakSettings;

public class Settings extends PreferenceFragment {

	/**
	 * Captured in onAttach before the bar is forced visible.
	 */
	private boolean actionBarShown;

	private PointMainActivity mainActivity;

	/**
	 * Restores only visibility; the subtitle set in onAttach is not put back here.
	 */
	private void restoreActionBar() {
		if(actionBarShown)
			getActivity().getActionBar().show();
		else getActivity().getActionBar().hide();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof PointMainActivity) {
			mainActivity = (PointMainActivity) activity;
			ActionBar ab = getActivity().getActionBar();
			mainActivity.pushActionBarState(mainActivity.getMenuMode());
			ab.setSubtitle("设置");
			mainActivity.setMenuMode(0);
		}

		// Runs for any host, after the branch above, which does not change visibility.
		ActionBar ab = activity.getActionBar();
		actionBarShown = ab.isShowing();
		if(!actionBarShown) ab.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		restoreActionBar();
		// mainActivity is set only when the host was PointMainActivity.
		if(mainActivity!=null) {
			getActivity().getActionBar().setIcon(R.drawable.ic_launcher);
			mainActivity.setHomeShown(false);
			mainActivity.invalidateOptionsMenu();
			mainActivity.updateBottomButtons();
		}
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// Only this key is mirrored into SpeakSettings; every click still reaches the super call.
		if(preference.getKey().equals("set_notify_zwlz")) {
			SpeakSettings.speakEnabled = ((CheckBoxPreference)preference).isChecked();
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
