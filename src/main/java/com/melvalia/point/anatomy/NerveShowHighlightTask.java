/*
 * Runnable run on the UI thread that marks the spoken range of the owner's nerve text. Each run
 * starts from the plain content, so an earlier highlight is dropped.
 */
package com.melvalia.point.anatomy;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

class NerveShowHighlightTask implements Runnable {
	final NerveShowFragment owner;
	private final int start;
	private final int length;

	NerveShowHighlightTask(NerveShowFragment owner, int start, int length) {
		this.owner = owner;
		this.start = start;
		this.length = length;
	}

	public void run() {
		SpannableStringBuilder builder = new SpannableStringBuilder(this.owner.content);
		// The colour -1 is 0xFFFFFFFF, that is, opaque white.
		ForegroundColorSpan span = new ForegroundColorSpan(-1);
		// Negative starts clamp to 0 while the end remains start + length; for example, start -1
		// with length 4 marks 0 to 3.
		int spanStart = this.start > 0?this.start:0;
		// The value 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
		builder.setSpan(span, spanStart, this.start + this.length, 33);
		this.owner.contentView.setText(builder);
	}
}
