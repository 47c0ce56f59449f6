package com.melvalia.cache;

/**
 * text is the segment being spoken, or null in the final completion call.
 */
public interface SpeechProgressListener {
	/**
	 * 播放朗读文本过程中的监听
	 * 
	 * @param start
	 *            当前的朗读文本首字符所在的文本索引位置
	 * @param length
	 *            当前的朗读文本拥有的字符数
	 * @param cancelled
	 *            朗读是否已经中止
	 */
	void onProgress(int start, int length, boolean cancelled, String text);
}
