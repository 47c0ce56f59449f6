/*
 * Carries one speech-progress report from a worker thread to the activity's handler, which then
 * runs a HighlightRunnable with the same start, length and flag on the thread that built the
 * handler.
 */
package com.melvalia.point.illness;

class ContentUpdater implements Runnable{

    private final int startIndex;
    private final int length;
    private final boolean autoScroll;
    final IllnessContentActivity activity;

    ContentUpdater(IllnessContentActivity illnessContentActivity, int start, int len, boolean style) {
        this.activity = illnessContentActivity;
        this.startIndex = start;
        this.length = len;
        this.autoScroll = style;
    }

    @Override
    public void run() {
        activity.handler.post(new HighlightRunnable(this, startIndex, length, autoScroll));
    }
}
