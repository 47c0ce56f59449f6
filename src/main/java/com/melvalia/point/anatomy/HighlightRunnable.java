/*
 * Redraws the bone detail text with a white span over the range being spoken. Each run starts from
 * the plain content, so only the latest range stays highlighted.
 */
package com.melvalia.point.anatomy;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

class HighlightRunnable implements Runnable {
    final BoneShowFragment fragment;
    private final int startIndex;
    private final int length;

    HighlightRunnable(BoneShowFragment fragment, int startIndex, int length) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.length = length;

    }

    public void run() {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                fragment.content);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.WHITE);
        int startIndex = this.startIndex;
        // A negative start is raised to 0, but the end still uses the stored start plus length;
        // e.g. start 10 and length 5 colour characters 10 to 14.
        if (startIndex <= 0)
            startIndex = 0;

        builder.setSpan(highlightSpan, startIndex, this.startIndex + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.textView.setText(builder);

    }
}
