/*
 * Immutable record set once by its constructor. getAuthor and getSection both read the single
 * section field, so they always agree, and an empty section means an empty author.
 */
package com.melvalia.cache;

/**
 * One verse of gejue.txt: its title, its text and the section it belongs to ("" for none). The
 * verses list names a section by its author, so getAuthor and getSection are the same value.
 */
public class PoemItem {
	private String title;
	private String content;
	private String section;

	public PoemItem(String title, String content, String section) {
		this.title = title;
		this.content = content;
		this.section = section;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSection() {
		return section;
	}

	public String getAuthor() {
		return section;
	}
}
