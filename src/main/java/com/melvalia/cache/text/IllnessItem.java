/*
 * Holds one illness entry as built by IllnessCatalog.loadIllnesses: its category, its position
 * within that category's file, its cleaned name and its full text.
 */
package com.melvalia.cache.text;

public class IllnessItem{
	final IllnessCatalog catalog;
	private int type;
	/**
	 * Index of the entry among the category's '｜'-separated entries.
	 */
	private int contentPosition;
	private String name;
	private String content;
	
	public IllnessItem(IllnessCatalog io, int type, int contPos, String name, String cont){
		this.catalog = io;
		this.type = type;
		this.contentPosition = contPos;
		this.name = name;
		this.content = cont;
	}
	
	public String getName(){
		return this.name;
	}
	
	public String getContent(){
		return this.content;
	}
	@Override
	public String toString() {
		return "BBIllness [type=" + type + ", contensPos=" + contentPosition
				+ ", name=" + name + ", content=" + content + "]";
	}
}
