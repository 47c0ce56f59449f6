/*
 * Holds one anatomy category record (id, name, whether it has children, parent name), plus a
 * shared static table of subject names. SubjectRadioListener searches that table by row and column
 * to choose which nerve list the owner fragment builds.
 */
package com.melvalia.point.anatomy;

public class AnatomyType {

	private int 	id;
	private String 	typeName;
	private boolean hasSubs;
	private String 	parentName;

	/**
	 * Rows have different lengths (three, three, two, two entries). The row and column of a
	 * matched name are passed on together to the owner's setupNerveList, so reordering entries
	 * changes which list a button opens.
	 */
	public static String[][] subjectTable = {
			{"\u810a\u9ad3", "\u810a\u795e\u7ecf", "\u810a\u9ad3\u7684\u8282\u6bb5\u6027\u652f\u914d"},
			{"\u8111", "\u8111\u795e\u7ecf", "\u8111\u5e72\u529f\u80fd"},
			{"\u611f\u89c9\u4f20\u5bfc\u8def", "\u8fd0\u52a8\u4f20\u5bfc\u8def"},
			{"\u5185\u810f\u8fd0\u52a8\u795e\u7ecf", "\u5185\u810f\u611f\u89c9\u795e\u7ecf"}
	};

	public AnatomyType(int id, String typeName, boolean hasSubs, String parentName) {
		super();
		this.id = id;
		this.typeName = typeName;
		this.hasSubs = hasSubs;
		this.parentName = parentName;
	}

	public String getTypeName() {
		return typeName;
	}
	public String getParentName() {
		return parentName;
	}

	@Override
	public String toString() {
		return "AnatomyType [id=" + id
				+ ", typeName=" + typeName
				+ ", hasSubs=" + hasSubs
				+ ", pareneName=" + parentName
				+ "]";
	}

}
