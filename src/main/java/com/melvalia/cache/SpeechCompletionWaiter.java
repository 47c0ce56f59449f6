/*
 * Polls every 50 ms until the engine stops speaking and a listener is set, then sends it a final
 * progress call with the current offset, zero length and null text.
 */
package com.melvalia.cache;

/*
 * 完成朗读的状态等待线程
 */
class SpeechCompletionWaiter implements Runnable {
    final SpeechRunnable playback;

    SpeechCompletionWaiter(SpeechRunnable playback) {
        this.playback = playback;
    }

    @Override
    public void run() {
        while (playback.player.isSpeaking() || playback.player.progressListener == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        playback.player.progressListener.onProgress(playback.player.charOffset, 0, playback.player.cancelled, null);
    }
}
