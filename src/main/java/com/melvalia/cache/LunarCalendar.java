/*
 * Wraps an ICU ChineseCalendar set to the given instant and reads the lunar month and day from it.
 */
package com.melvalia.cache;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar month (1 to 12) and day (1 to 30) of a date.
 */
public class LunarCalendar {
	private ChineseCalendar lunar;

	public LunarCalendar(Calendar date) {
		lunar = new ChineseCalendar(date.getTime());
	}

	public int getLunarMonth() {
		// ICU counts months from 0, so month 0 is returned as 1; a leap month gives the same
		// number as the month it follows.
		return lunar.get(ChineseCalendar.MONTH) + 1;
	}

	public int getLunarDay() {
		return lunar.get(ChineseCalendar.DAY_OF_MONTH);
	}
}
