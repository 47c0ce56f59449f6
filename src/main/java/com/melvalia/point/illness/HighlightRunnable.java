/*
 * Colours the spoken span of the activity's text white and tracks which line that span has
 * reached, so the scroll view can follow the speech. Each run rebuilds the text with a single
 * span, then adds the span's character widths to the shared textWidth. When that sum reaches the
 * current line's width while speaking, the line counter advances and scrollY is set to keep the
 * line three lines below the top. When not speaking, the line is instead recomputed by measuring
 * all text before the span. A zero start and length with the flag set resets the shared state.
 */
package com.melvalia.point.illness;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.melvalia.point.data.SpeakSettings;

class HighlightRunnable implements Runnable{

    final ContentUpdater parent;
    private final int startIndex;
    private final int length;
    private final boolean autoScroll;

    HighlightRunnable(ContentUpdater contentUpdater, int start, int len, boolean style) {

        parent = contentUpdater;
        this.startIndex = start;
        this.length = len;
        this.autoScroll = style;
    }

    @Override
    public void run() {

        // Start 0, length 0 with the flag set marks the end of playback. The highlight, line
        // counter, its width and play button are reset.
        if (startIndex == 0 && length == 0
                && autoScroll) {
            // 播放完毕
            parent.activity.currentLine = 0;
            parent.activity.textWidth = 0;
            parent.activity.contentView.setText(parent.activity.contentText);
            parent.activity.speaking = false;
            parent.activity.invalidateOptionsMenu();
        } else {

            // The line count is cached on first use; while it is still 0 it is read again on the
            // next run.
            if (parent.activity.totalLines == 0) {
                parent.activity.totalLines = parent.activity.contentView.getLineCount();
                System.out.println("tv_content.getLineCount() = "
                        + parent.activity.totalLines);
            }

            SpannableStringBuilder style = new SpannableStringBuilder(parent.activity.contentText);

            // A negative start is clamped to 0 for the span start, but the span end stays start
            // plus length.
            style.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex <= 0 ? 0
                    : startIndex, startIndex + length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            parent.activity.contentView.setText(style);

            Layout layout = parent.activity.contentView.getLayout();
            TextPaint paint = layout.getPaint();
            int lineHeight = parent.activity.contentView.getLineHeight();

            // These are the characters just highlighted, measured one at a time below; substring
            // throws if the range falls outside contentText.
            char[] chars = parent.activity.contentText.substring(startIndex,
                    startIndex + length).toCharArray();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(parent.activity
                    .getApplicationContext());

            if (prefs != null) {
                boolean bAutoScroll = prefs.getBoolean(SpeakSettings.speakIllnessAutoScrollKey,
                        false);
                System.out.println("bAutoScroll ==> " + bAutoScroll);

                for (int i = 0; i < chars.length; i++) {

                    char[] item = new char[1];
                    item[0] = chars[i];
                    String str = new String(item);
                    parent.activity.textWidth += Layout.getDesiredWidth(str, paint);
                    float maxWidth = layout.getLineWidth(parent.activity.currentLine > parent.activity.totalLines - 1 ? parent.activity.totalLines - 1
                            : parent.activity.currentLine);

                    if (parent.activity.textWidth >= maxWidth) {

                        if (parent.activity.speaking) {
                            // 语音播报中
                            parent.activity.currentLine += 1;
                            System.out
                                    .println("换行了(textWidth >= linewidth) ======> line = "
                                            + parent.activity.currentLine);
                            parent.activity.textWidth = 0;
                            parent.activity.scrollY = ((parent.activity.currentLine - 3) < 0 ? 0
                                    : (parent.activity.currentLine - 3)) * lineHeight;
                            // scrollY is stored even when the auto-scroll preference is off; only
                            // the actual scroll is skipped.
                            if (bAutoScroll) {
                                parent.activity.scrollView.scrollTo(parent.activity.scrollView.getScrollX(),
                                        parent.activity.scrollY);
                            }
                        } else {
                            // Rebuilds currentLine from scratch by walking every character before
                            // the span and counting each time their widths fill a line.
                            int line = 0;
                            float subWidth = 0f;
                            char[] subItem = parent.activity.contentText
                                    .substring(0, startIndex).toCharArray();
                            for (int j = 0; j < subItem.length; j++) {
                                char[] subStrItems = new char[1];
                                subStrItems[0] = subItem[j];
                                String subStr = new String(subStrItems);
                                subWidth += Layout.getDesiredWidth(subStr, paint);
                                float subMaxWidth = layout.getLineWidth(line);
                                if (subWidth >= subMaxWidth) {
                                    line += 1;
                                    subWidth = 0f;
                                }
                            }
                            parent.activity.currentLine = line;
                        }
                    }

                }
            }

        }
    }
}
