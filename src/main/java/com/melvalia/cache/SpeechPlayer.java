package com.melvalia.cache;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechPlayer extends TextToSpeech {

	private final boolean ready = false;

	public SpeechPlayer(Context context, OnInitListener listener) {
		super(context, listener);
	}

	/**
	 * 在朗读文本发生改变时会触发的进度监听
	 * 
	 */
	SpeechProgressListener progressListener;

	public void setProgressListener(SpeechProgressListener speechProgressListener) {
		this.progressListener = speechProgressListener;
	}

	String[] segments;
	volatile int index = 0;
	volatile boolean cancelled = false;
	int queueMode;
	HashMap params;
	volatile int charOffset = 0;
	int totalLength = 0;
	/**
	 * 朗读状态
	 */
	private volatile boolean stopped;
	/**
	 * The thread that startPlayback started last; an older one leaves its loop.
	 */
	volatile Thread playback;

	public boolean isStopped() {
		return stopped;
	}

	/**
	 * 将待朗读的文本放入播放队列中
	 */
	public void loadText(String text, int queueMode, HashMap params) {
        // Each segment ends at a sentence mark, which it keeps. Text after the last mark is the
        // last segment: "你好。再见" gives "你好。" and "再见".
        List parts = new ArrayList();
        char[] dots = new char[] { '，', '。', '？', '；', '　', '！', '、', ',', '.', ';', '?' };
        char[] chars = text.toCharArray();
        String tmp = "";
        for (int j = 0; j < chars.length; j++) {
            tmp = tmp + chars[j];
            for (int jj = 0; jj < dots.length; jj++) {
                if (chars[j] == dots[jj]) {// 遇到句子结束符就将断开
                    parts.add(tmp);
                    tmp = "";
                }
            }
        }
        if (tmp.length() > 0) {
            parts.add(tmp);
        }
		segments = new String[parts.size()];
		parts.toArray(segments);
		this.queueMode = queueMode;
		this.params = params;
		// This is the length of the joined segments. SpeechRunnable compares charOffset against it
		// to detect the end.
		this.totalLength = this.getText().length();
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * 返回当前朗读的句子
	 */
	public String currentSegment() {
		// loadText must run first, and index must lie within segments.
		return segments[index];
	}

	/**
	 * 前一句朗读内容
	 */
	public void previous() {
		// Setting cancelled makes a running SpeechRunnable leave its loop. The offset is then
		// rebuilt from the earlier segments, e.g. lengths 3 and 4 before index 2 give 7.
		stopped = true;
		cancelled = true;
		charOffset = 0;
		index--;
		index = index > 0 ? index : 0;
		for (int i = 0; i < index; i++) {
			charOffset += segments[i].length();// 计算当前的位置偏移量
		}
		if (progressListener != null) {
			progressListener.onProgress(charOffset, currentSegment().length(), cancelled, segments[index]);
		}
		stop();
	}

	/**
	 * 重置播放索引
	 */
	public void reset() {
		// cancelled stays true, so playback does not restart until resume clears it.
		charOffset = 0;
		index = 0;
		cancelled = true;
		stopped = false;
	}

	/**
	 * 恢复朗读
	 */
	public void resume() {
		// Both flags must be cleared before the thread starts, or its loop exits at once.
		stopped = false;
		cancelled = false;
		this.startPlayback();
	}

	/**
	 * 获取待朗读的文本
	 */
	public String getText() {
		StringBuffer tt = new StringBuffer();
		for (int i = 0; i < segments.length; i++) {
			tt.append(segments[i]);
		}
		return tt.toString();
	}

	// ==================================播放器基本方法===========================
	/**
	 * 开始朗读播放(在一个单独的线程中执行)
	 */
	public void startPlayback() {
		// Each call starts a new thread that plays from the current index, and the one before it
		// stops.
		playback = new Thread(new SpeechRunnable(this));
		playback.start();
	}

	@Override
	public boolean isSpeaking() {
		return super.isSpeaking();
	}

	// 触发快速的停止播放
	@Override
	public int stop() {
		return super.stop();
	}

	@Override
	public void shutdown() {
		// cancelled stops any playback loop before the engine is released.
		index = 0;
		charOffset = 0;
		cancelled = true;
		super.shutdown();
	}

	@Override
	public int speak(String text, int queueMode, HashMap params) {
		return super.speak(text, queueMode, params);
	}

}
