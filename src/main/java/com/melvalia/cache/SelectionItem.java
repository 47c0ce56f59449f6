/*
 * Serializable pointer to an entry: a group index, the item's index inside that group, and an
 * optional display name, which the two-argument constructor leaves null.
 */
package com.melvalia.cache;

import java.io.Serializable;

public class SelectionItem implements Serializable{
	public SelectionItem(int group, int item) {
		this.group = group;
		this.item = item;
	}

	public SelectionItem(int group, int item, String name) {
		this.group = group;
		this.item = item;
		this.name = name;
	}

	private int group;
	private int item;
	private String name;

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public int getItem() {
		return item;
	}

	public void setItem(int item) {
		this.item = item;
	}

	public String getName() {
		return name;
	}

}
