/*
 * Holds one category's title and icon resource; IllnessAdapter builds one per category and returns
 * them from getItem.
 */
package com.melvalia.point.illness;

public class IllnessItem {
	final IllnessAdapter parent;

	public String title;
	public int iconRes;

	public IllnessItem(IllnessAdapter illnessAdapter, String title,
			int iconRes) {
		
		this.parent = illnessAdapter;
		this.title = title;
		this.iconRes = iconRes;
	}
}
