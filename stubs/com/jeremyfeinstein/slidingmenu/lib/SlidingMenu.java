/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry serves.
 * Written for this project with only the members its code calls: a full-screen layer that lays the
 * behind view (the menu) on the left, leaves the behind offset free on the right, and dims and
 * shadows the content there. It shows when opened and is gone when the content is shown. Edge
 * swipes are not tracked: the menu opens through SlidingFragmentActivity.toggleMenu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout behind;
	private final View shadow;
	private int shadowWidth;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		shadow = new View(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(shadow, new LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		// A tap on the dimmed content beside the menu closes it.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent(true);
			}
		});
		setVisibility(GONE);
	}

	/** Only LEFT is offered: the menu always lies on the left. */
	public void setMode(int mode) {
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		placeViews();
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	/** Width in pixels of the content left uncovered on the right of the open menu. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		placeViews();
	}

	/** 0 leaves the uncovered content as it is, 1 blacks it out. */
	public void setFadeDegree(float degree) {
		setBackgroundColor(Color.argb((int) (degree * 255), 0, 0, 0));
	}

	/**
	 * Ignored here; in the library the touch mode decides where on the content a swipe can drag
	 * the menu open.
	 */
	public void setTouchModeAbove(int mode) {
	}

	public void setTouchmodeMarginThreshold(int pixels) {
	}

	public void setBehindView(View view) {
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		setVisibility(VISIBLE);
		bringToFront();
	}

	/**
	 * The animate flag is ignored and the layer just vanishes, where the library slides the
	 * content back into place.
	 */
	public void showContent(boolean animate) {
		setVisibility(GONE);
	}

	public void hide() {
		showContent(false);
	}

	private void placeViews() {
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		LayoutParams params = (LayoutParams) shadow.getLayoutParams();
		params.width = shadowWidth;
		params.rightMargin = Math.max(0, behindOffset - shadowWidth);
		requestLayout();
	}
}
