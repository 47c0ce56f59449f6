/*
 * Reads text assets as a list of lines or as one string, then tells an optional LoadListener. Both
 * readers open the asset through the Context, close all three stream layers in finally, print and
 * swallow any exception, and return what was read before it.
 */
package com.melvalia.cache;

import android.content.Context;

import com.melvalia.point.zoom.StreamUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于文本的资源加载器
 */
public class AssetTextLoader {

	public AssetTextLoader(Context context) {
		this.context = context;
	}

	public AssetTextLoader(Context context, LoadListener listener) {
		this.context = context;
		// A null listener leaves the field null, so readLines and readText then skip the callback.
		if (listener != null)
			this.listener = listener;
	}

	private Context context;
	private LoadListener listener;

	protected LoadListener getListener() {
		return listener;
	}

	/**
	 * 以逐行的形式读取资源文本内容
	 */
	public List readLines(String assetName) {
		// Lines come back without their terminators; if the asset is missing the list is empty.
		List lines = new ArrayList();
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			is = context.getResources().getAssets().open(assetName);
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				lines.add(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeAll(is, isr, br);
		}

		// The callback fires with status 0 whether or not the read succeeded.
		if (listener != null) {
			listener.onLoaded(assetName, 0);
		}
		return lines;
	}

	/**
	 * 以文本的形式读取资源内容
	 */
	public String readText(String assetName) {
		InputStream is = null;
		InputStreamReader isr = null;
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			is = context.getResources().getAssets().open(assetName);
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			boolean ok = true;
			while ((line = br.readLine()) != null) {
				String tmp = "";
				// Only the first line is changed. Its first character is dropped if it is a BOM,
				// and ok then stays false for the rest of the file.
				if (ok) {
					char[] t2 = line.toCharArray();
					for (int i = t2.length > 0 && t2[0] == '\uFEFF' ? 1 : 0; i < t2.length; i++) {
						tmp = "" + tmp + t2[i];
					}// 去掉文本bom字符
					ok = false;
				} else {
					tmp = line;
				}
				// Every line, the last included, gets a trailing \n, which the return strips once:
				// lines "a" and "b" give "a\nb".
				sb.append(tmp).append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeAll(is, isr, br);
		}

		if (listener != null) {
			listener.onLoaded(assetName, 0);
		}
		// 删除结尾多余的\n
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}

}
