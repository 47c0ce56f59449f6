/*
 * Shows the About page and puts the action bar into an About state for as long as the fragment is
 * attached. onAttach first saves whether the bar was showing and its title and subtitle, then
 * forces it visible with the app name and the About subtitle. When the host is PointMainActivity,
 * onAttach also pushes the menu mode and switches to mode 0. onDetach undoes the changes,
 * restoring the bar from the saved fields before the options menu is rebuilt.
 */
package com.melvalia.point.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.SpeakSettings;

public class AboutFragment extends Fragment {
	
	private Activity activity;
	
	// 上一个 ActionBar 的 隐藏 或 显示 状态
	private boolean actionBarShown = false;
	/**
	 * Index 0 holds the saved title and index 1 the saved subtitle; onAttach fills them and
	 * restoreActionBar reads them back.
	 */
	private String[] savedActionBarTexts = new String[2]; // 默认的ActionBar显示的文字
	
	/**
	 * Undoes what onAttach changed: visibility first, then the saved title and subtitle.
	 */
	private void restoreActionBar() {
		ActionBar ab = getActivity().getActionBar();
		if(actionBarShown) ab.show();
		else ab.hide();
		ab.setTitle(savedActionBarTexts[0]);
		ab.setSubtitle(savedActionBarTexts[1]);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
		ActionBar ab = activity.getActionBar();
		if (activity instanceof PointMainActivity) {
			PointMainActivity act = (PointMainActivity) activity;
			act.setHomeShown(true);
			act.pushActionBarState(act.getMenuMode());
			act.setMenuMode(0);
		} else {
			// Outside PointMainActivity, the About menu item is off while this page is shown.
			// onDetach sets it back to true whatever it was before.
			SpeakSettings.aboutItemEnabled = false;
		}
		// The bar is captured before any change below, so the saved values are the ones the
		// previous screen set.
		actionBarShown = ab.isShowing();
		savedActionBarTexts[0] = (String) ab.getTitle();
		savedActionBarTexts[1] = (String) ab.getSubtitle();
		if(!actionBarShown) ab.show();
		ab.setTitle(R.string.app_name);
		ab.setSubtitle(R.string.app_about);
		// Rebuilds the options menu so the new menu mode, or the disabled About item, takes
		// effect.
		activity.invalidateOptionsMenu();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity.setTheme(R.style.AppBaseTheme);
		return inflater.inflate(R.layout.about, null);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Mirrors onAttach: under PointMainActivity the About flag is cleared and the bottom
		// buttons are refreshed, otherwise the global About item is enabled again.
		if(activity instanceof PointMainActivity) {
			((PointMainActivity)activity).setAboutShown(false);
			((PointMainActivity) activity).updateBottomButtons();
		} else {
			SpeakSettings.aboutItemEnabled = true;
		}
		
		restoreActionBar();	// 先 恢复 ActionBar 所有状态之后, 才调用 activity.invalidateOptionsMenu(); 
		activity.invalidateOptionsMenu();
	}
	
}
