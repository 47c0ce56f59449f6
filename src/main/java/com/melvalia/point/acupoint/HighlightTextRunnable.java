/*
 * Shows on the UI thread how far speech has got, by painting part of the dialog's spokenText white
 * and putting it in the dialog's text view.
 */
package com.melvalia.point.acupoint;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

class HighlightTextRunnable implements Runnable {
	final PointDialogFragment dialog;
	private final int start;
	private final int length;
	HighlightTextRunnable(PointDialogFragment flag,int start,int length){
		dialog=flag;
		this.start=start;
		this.length=length;
	}
	@Override
	public void run() {
		SpannableStringBuilder ssb=new SpannableStringBuilder(dialog.spokenText);
		ForegroundColorSpan fcs=new ForegroundColorSpan(Color.WHITE);
		// A start of zero or below is clamped to 0, but the end is still start plus length; for
		// example start -2 and length 5 colours characters 0 to 2, and start 5 and length 3
		// colours characters 5 to 7.
		ssb.setSpan(fcs,start<=0?0:start ,start+length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		dialog.textView.setText(ssb);
	}
}
