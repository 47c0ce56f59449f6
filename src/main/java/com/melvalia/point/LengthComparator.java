/*
 * Orders strings by the length of their leading run of ASCII letters, ignoring everything after
 * it; shorter runs sort first.
 */
package com.melvalia.point;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LengthComparator implements Comparator {
	
	final PointQuickSearchActivity activity;
	
	LengthComparator(PointQuickSearchActivity activity) {
		this.activity = activity;
	}
	
	public int compareLength(String a, String b) {
		int lengthA = 0, lengthB = 0;
		
		// The pattern can match empty, so find always succeeds; "ab12" counts as length 2 and
		// "1ab" as 0.
		Pattern p = Pattern.compile("^[a-zA-Z]*");
		Matcher aMatcher = p.matcher(a);
		if (aMatcher.find()) {
			a = a.substring(aMatcher.start(), aMatcher.end());
		}
		Matcher bMatcher = p.matcher(b);
		if (bMatcher.find()) {
			b = b.substring(bMatcher.start(), bMatcher.end());
		}
		
		lengthA = a.length();
		lengthB = b.length();
		if (lengthA > lengthB) {
			return 1;
		} else if (lengthA < lengthB) {
			return -1;
		} else {
			return 0;
		}
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		String a = (String)obj1;
		String b = (String)obj2;
		return compareLength(a, b);
	}
}
