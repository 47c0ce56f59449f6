/*
 * Splash page whose two panels slide apart horizontally, the white one left and the black one
 * right. Each moves half the screen width over 1.8 seconds and keeps its end position.
 * onCreateView measures the screen, finds the panels and starts both animations at once. When the
 * black panel finishes, WelcomeAnimationListener removes this fragment.
 */
package com.melvalia.point.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melvalia.point.R;

public class WelcomeFragment extends Fragment {

	View whiteView;
	View blackView;
	
	int slideDistance;
	
	private void startSlideAnimation() {
		// TranslateAnimation takes deltas from the view's own position: the white panel goes from
		// 0 to -slideDistance, and the Y deltas are equal, so it moves only sideways.
		Animation animWhite = new TranslateAnimation(0, 0 - slideDistance, whiteView.getY(), whiteView.getY());
		animWhite.setDuration(1800);
		animWhite.setFillEnabled(true);
		animWhite.setFillAfter(true);
		
		whiteView.startAnimation(animWhite);
		
		// The black panel starts offset by its own getX and moves slideDistance to the right of
		// that.
		Animation animBlack = new TranslateAnimation(blackView.getX(), blackView.getX() + slideDistance, blackView.getY(), blackView.getY());
		animBlack.setDuration(1800);
		animBlack.setFillEnabled(true);
		animBlack.setFillAfter(true);
		
		// The listener sits only on the black panel; both animations last the same 1800 ms.
		animBlack.setAnimationListener(new WelcomeAnimationListener(this));
		
		blackView.startAnimation(animBlack);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.welcome, null);
		
		WindowManager wm = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// E.g. a 1080 px wide display gives a 540 px slide for each panel.
		slideDistance = metrics.widthPixels / 2;
		
		whiteView = view.findViewById(R.id.welcome_white);
		blackView = view.findViewById(R.id.welcome_black);
		startSlideAnimation();
		return view;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		System.out.println("Welcome : onDetach()");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Welcome : onDestroy()");
	}
}
