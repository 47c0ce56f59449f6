package com.melvalia.point;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Class IndicatorPageListener.
 * The page listener to scroll the cursor strip when page changing.
 */
public class IndicatorPageListener implements OnPageChangeListener {
	
	final PointMainActivity activity;
	
	/** Whether the pager is being dragged or settling. */
	boolean scrolling;
	
	/** Whether the pager is being dragged by the user. */
	boolean dragging;
	
	/** The distance between the cursor positions of two pages. */
	int pageWidth;
	
	/** The absolute offset for the cursor strip when scrolling in one page. */
	float offset;
	
	/** The distance to cross two pages. */
	int scrollDistance;
	
	public IndicatorPageListener(PointMainActivity activity) {
		this.activity = activity;
		// Distance between the cursor positions of neighbouring tabs; with cursorOffset 10 and
		// cursorWidth 100 it is 120, so tab 2 starts at 240.
		pageWidth = activity.cursorOffset * 2 + activity.cursorWidth;
		scrollDistance = pageWidth*2;
		scrolling = false;
		dragging = false;
		offset = pageWidth * activity.currentTab;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Cursor position follows the swipe: at position 1 with positionOffset 0.25 and pageWidth
		// 120, offset is 120 + 30 = 150.
		offset = pageWidth * position + pageWidth * positionOffset;
		// Start and end are equal, so this places the cursor at offset without sliding, and
		// setFillAfter keeps it there once the animation ends.
		Animation animation = new TranslateAnimation(offset, pageWidth * position + pageWidth * positionOffset, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursor.startAnimation(animation);

		// The highlighted tab is whichever page covers more than half the screen; at exactly 0 or
		// 0.5 the colour is left unchanged.
		if (positionOffset > 0.5f && positionOffset != 0) {
			activity.highlightTab(position+1);
		} else if(positionOffset < 0.5f && positionOffset != 0){
			activity.highlightTab(position);
		}
		
		if (dragging && position == 0) {
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// ViewPager states: 1 is dragging, 2 is settling, anything else is idle.
		if (state == 1 || state == 2) {
			scrolling = true;
			if (state == 1) {
				dragging = true;
			} else {
				dragging = false;
			}
		} else {
			scrolling = false;
			dragging = false;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only a selection made while idle animates here; during a swipe, onPageScrolled has
		// already moved the cursor. currentTab follows either way.
		if (!scrolling) {
			Animation animation = new TranslateAnimation(pageWidth * activity.currentTab, pageWidth * position, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursor.startAnimation(animation);
		}
		activity.currentTab = position;
	}

}
