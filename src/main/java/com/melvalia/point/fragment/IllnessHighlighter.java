/*
 * Performs one highlight step for IllnessFragment while its text is spoken. It paints the spoken
 * range white on dark grey, adds up character widths to follow how far speech has reached on the
 * current line and moves to the next line when that line fills, scrolling if the preference
 * allows. An instance built with (0, 0, true) instead ends playback and restores the plain text.
 * All progress lives on the owner fragment, so instances run in order on the handler continue from
 * where the previous one stopped.
 */
package com.melvalia.point.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.melvalia.point.data.SpeakSettings;

class IllnessHighlighter implements Runnable {
	final IllnessFragment owner;
	
	/**
	 * Start and length of the spoken range, as offsets into owner.text.
	 */
	private final int startOffset;
	private final int highlightLength;
	/**
	 * When true, a full line triggers a recount of lines from the start of the text; when false,
	 * lineIndex simply moves on by one.
	 */
	private final boolean highlightEnabled;
	
	IllnessHighlighter(IllnessFragment owner, int startOffset,
			int highlightLength, boolean highlightEnabled) {
		super();
		this.owner = owner;
		this.startOffset = startOffset;
		this.highlightLength = highlightLength;
		this.highlightEnabled = highlightEnabled;
	}

	@Override
	public void run() {
		// (0, 0, true) is treated as the end of speech. It clears the playing flag, resets the
		// line and its width and restores the plain text.
		if (startOffset == 0 && highlightLength == 0 && highlightEnabled) {
			owner.mainActivity.setTtsPlaying(false);
			owner.mainActivity.invalidateOptionsMenu();
			owner.lineIndex = 0;
			owner.currentLineWidth = 0;
			owner.contentView.setText(owner.text);
			return;
		}
		// Read once; later steps reuse the cached count, and the end-of-speech branch does not
		// reset it.
		if(owner.lineCount == 0) {
			owner.lineCount = owner.contentView.getLineCount();
			System.out.println("tv_content.getLineCount() = " + owner.lineCount);
		}
		

		// Spans are applied to a fresh copy of the plain text, so the previous highlight vanishes.
		SpannableStringBuilder ssb = new SpannableStringBuilder(owner.text);
		ForegroundColorSpan fc = new ForegroundColorSpan(Color.WHITE);
		BackgroundColorSpan bc = new BackgroundColorSpan(0xEE333333);
		// Only the start is clamped to 0; the end is startOffset + highlightLength as given.
		ssb.setSpan(fc, startOffset > 0 ? startOffset : 0,
				startOffset + highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(bc, startOffset > 0 ? startOffset : 0,
				startOffset + highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		owner.contentView.setText(ssb);

		Layout layout = owner.contentView.getLayout();
		TextPaint paint = layout.getPaint();
		int lineHeight = owner.contentView.getLineHeight();

		// Every spoken character is measured on its own with the view's paint.
		char[] chars = owner.text.substring(startOffset,
				startOffset + highlightLength).toCharArray();

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.mainActivity);
		if(sp != null) {
			boolean autoScroll = sp.getBoolean(SpeakSettings.speakIllnessAutoScrollKey, false);
			for (int i = 0; i < chars.length; i++) {
				String text = new String(new char[]{chars[i]});
				float textWidth = Layout.getDesiredWidth(text, paint);

				owner.currentLineWidth += textWidth;

				// Clamps lineIndex to the last line so getLineWidth always receives an existing
				// index.
				float lineWidth = layout.getLineWidth(owner.lineIndex > owner.lineCount - 1 ? owner.lineCount - 1 : owner.lineIndex);

				// E.g. with a 300 px line and 20 px characters, the fifteenth character brings the
				// total to 300 and counts as a line change.
				if (owner.currentLineWidth >= lineWidth) {
					if (highlightEnabled) {
						// Walks the text before startOffset with the same width rule to find the
						// line the range starts on; currentLineWidth is left unchanged in this
						// branch.
						int line = 0;
						float temp = 0;
						char[] chars2 = owner.text.substring(0, startOffset).toCharArray();
						for (int j = 0; j < chars2.length; j++) {
							String text2 = new String(new char[]{chars2[j]});
							float textWidth2 = Layout.getDesiredWidth(text2, paint);
							temp += textWidth2;
							float lineWidth2 = layout.getLineWidth(line);
							if (temp >= lineWidth2) {
								line++;
								temp = 0;
							}
						}
						owner.lineIndex = line;
					} else {
						owner.lineIndex++;
						System.out.println("换行了(textWidth >= linewidth) ======> line = "
								+ owner.lineIndex);
						owner.currentLineWidth = 0;
						// Keeps the current line about three lines below the top, e.g. lineIndex 5
						// with a 40 px line height gives scrollY 80.
						owner.scrollY = (owner.lineIndex - 3 < 0 ? 0 : owner.lineIndex - 3)
								* lineHeight;
						// Scrolls only when the auto-scroll preference is set, which defaults to
						// false.
						if (autoScroll)
							owner.scrollView.scrollTo(owner.scrollView.getScrollX(),
									owner.scrollY);
					}
				}

			}
		}

	}
}
