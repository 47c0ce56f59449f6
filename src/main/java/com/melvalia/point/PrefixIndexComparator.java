/*
 * Orders strings by where the prefix first occurs in their leading run of ASCII letters. Earlier
 * matches sort first, and strings with no match (index -1) come before all matches.
 */
package com.melvalia.point;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PrefixIndexComparator implements Comparator {
	
	final PointQuickSearchActivity activity;
	
	private final String prefix;
	
	PrefixIndexComparator(PointQuickSearchActivity activity, String prefix) {
		this.activity =   activity;
		this.prefix = prefix;
	}
	
	public int comparePrefixIndex(String a, String b) {
		int indexA = -1, indexB = -1;
		
		Pattern p = Pattern.compile("^[a-zA-Z]*");
		Matcher aMatcher = p.matcher(a);
		if (aMatcher.find()) {
			a = a.substring(aMatcher.start(), aMatcher.end());
		}
		Matcher bMatcher = p.matcher(b);
		if (bMatcher.find()) {
			b = b.substring(bMatcher.start(), bMatcher.end());
		}
		
		// With prefix "b": "ab9" trims to "ab", index 1; "bc" index 0; "x" index -1; order is "x",
		// "bc", "ab9".
		indexA = a.indexOf(prefix);
		indexB = b.indexOf(prefix);
		if (indexA > indexB) {
			return 1;
		} else if (indexA < indexB) {
			return -1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		String a = (String)obj1;
		String b = (String)obj2;
		return comparePrefixIndex(a, b);
	}
}
