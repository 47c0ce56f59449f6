/*
 * Moves a cursor view under the tabs of a ViewPager and keeps the owner fragment's currentPage in
 * step with it. onPageScrollStateChanged records whether a drag or settle is in progress.
 * onPageScrolled translates the cursor during scrolling and switches currentPage at the halfway
 * mark before asking the owner to recolour its tabs. onPageSelected animates the cursor only for
 * page changes made while no drag or settle is under way.
 */
package com.melvalia.point.anatomy;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	float indicatorOffset;
	int itemWidth;
	int scrollRange;
	boolean userScrolling;
	boolean dragging;
	final AnatomyMainFragment owner;

	IndicatorPageListener(AnatomyMainFragment owner) {
		this.owner = owner;
		// One tab slot spans the cursor width plus the offset on both sides; for example, an
		// offset of 20 and a width of 80 give 120 pixels per page.
		this.itemWidth = owner.cursorOffset * 2 + owner.cursorWidth;
		this.scrollRange = this.itemWidth * 2;
		this.userScrolling = false;
		this.dragging = false;
		// The cursor starts at the current page's slot; for example, page 2 with 120-pixel slots
		// starts at 240.
		this.indicatorOffset = (float)(this.itemWidth * this.owner.currentPage);
	}

	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_DRAGGING
				|| state == ViewPager.SCROLL_STATE_SETTLING) {
			this.userScrolling = true;
			if(state == ViewPager.SCROLL_STATE_DRAGGING) {
				this.dragging = true;
			} else {
				this.dragging = false;
			}
		} else {
			this.userScrolling = false;
			this.dragging = false;
		}

	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The cursor's x position follows the page fraction: position 1 at offset 0.25 with
		// 120-pixel slots gives 120 + 30 = 150.
		this.indicatorOffset = (float)(this.itemWidth * position) + (float)this.itemWidth * positionOffset;
		TranslateAnimation animation =
				new TranslateAnimation(this.indicatorOffset, (float)(this.itemWidth * position) + (float)this.itemWidth * positionOffset, 0.0F, 0.0F);
		animation.setFillAfter(true);
		animation.setDuration(300L);
		animation.setAnimationListener(new IndicatorAnimationListener(this));
		this.owner.cursor.startAnimation(animation);
		// Past the halfway point the next page becomes current, and before it the left page does;
		// an offset of exactly 0 or 0.5 leaves currentPage unchanged.
		if(positionOffset > 0.5F && positionOffset != 0.0F) {
			this.owner.currentPage = position + 1;
			this.owner.updateTabColors();
		} else if(positionOffset < 0.5F && positionOffset != 0.0F) {
			this.owner.currentPage = position;
			this.owner.updateTabColors();
		}

	}

	public void onPageSelected(int position) {
		// While dragging or settling, onPageScrolled already moves the cursor, so this animation
		// runs only outside those states.
		if(!this.userScrolling) {
			TranslateAnimation animation =
					new TranslateAnimation((float)(this.itemWidth * this.owner.currentPage), (float)(this.itemWidth * position), 0.0F, 0.0F);
			this.owner.currentPage = position;
			animation.setFillAfter(true);
			animation.setDuration(300L);
			this.owner.cursor.startAnimation(animation);
		}

	}
}
