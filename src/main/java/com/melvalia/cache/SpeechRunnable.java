/*
 * Plays the player's segments from its current index. While the engine is busy, the same segment
 * is retried every 50 ms; otherwise progress is reported, charOffset grows by the segment length
 * and the text is queued.
 */
package com.melvalia.cache;

class SpeechRunnable implements Runnable {
    final SpeechPlayer player;

    SpeechRunnable(SpeechPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        for (int i = player.index; i < player.segments.length; i++) {
            boolean end = player.cancelled || player.playback != Thread.currentThread();// 设置中途停止播放时会触发退出播放的循环
            if (end) {
                break;
            }
            player.index = i;// 记录当前阅读的索引位置
            boolean busy = player.isSpeaking();
            if (!busy) {// 在当前的播放状态为忙的情况下则等待后重试当前播放语句
                if (player.progressListener != null) {
                    player.progressListener.onProgress(player.charOffset, player.segments[i].length(), player.cancelled, player.segments[i]);
                }
                player.charOffset += player.segments[i].length();// 累计计算当前的位置偏移量
                player.speak(player.segments[i], player.queueMode, player.params);
                // With segments "你好。" and "再见", totalLength is 5 and the offset reaches 5 after
                // the second; reset sets cancelled, which ends the loop, and a waiter sends the
                // final callback.
                if (player.charOffset >= player.totalLength) {
                    player.reset();
                    new Thread(new SpeechCompletionWaiter(this)).start();
                }
            } else {
                i--;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
