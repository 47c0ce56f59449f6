/*
 * Orders favourite entries, each a String[] whose first element is a numeric id, by id from
 * largest to smallest.
 */
package com.melvalia.cache.text;

import java.util.Comparator;

class FavouriteComparator implements Comparator{

	final FavouriteStore store;
	FavouriteComparator(FavouriteStore sto){
		this.store = sto;
	}
	
	/**
	 * Example: ids "10" and "3" give -1, so "10" sorts first. An id that is not a number throws
	 * NumberFormatException.
	 */
	public int compareIds(String[] u, String[] v){
		int result = 0;
		final Long a = Long.parseLong(u[0]);
		final Long b = Long.parseLong(v[0]);
		if(a > b) result = -1;
		else if(a < b) result = 1;
		return result;
	}
	@Override
	public int compare(Object object1, Object object2) {
		String[] str1 = (String[])object1;
		String[] str2 = (String[])object2;
		return compareIds(str1, str2);
	}	
}
