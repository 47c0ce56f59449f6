/*
 * Lets a caller end an asset read with one call, whatever it managed to open; arguments are closed
 * in the order given.
 */
package com.melvalia.point.zoom;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the readers and streams of an asset read.
 */
public class StreamUtil {
	/**
	 * Closes each one that is not null; a failure to close is printed and the rest are still
	 * closed.
	 */
	public static void closeAll(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
