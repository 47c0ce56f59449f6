/*
 * Checks that TimePeriod, built at a set time of day, names the two-hour period holding it: each
 * period starts on an odd hour, and the first one wraps midnight, running from 23:00 through
 * 00:59.
 */
package com.melvalia.point;

import static org.junit.Assert.assertEquals;

import com.melvalia.cache.text.TimePeriod;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

/** The two-hour periods: their bounds, the one that wraps midnight, and their names. */
public class TimePeriodTest {
	@After
	public void machineClock() {
		// Null restores the zone the JVM started with, so a zone changed during one test cannot
		// shift the next.
		TimeZone.setDefault(null);
	}

	private static String periodAt(int hour, int minute, int second) {
		TestApp.clockAt(hour, minute, second);
		TimePeriod period = new TimePeriod();
		return period.getPeriodTitle() + " " + period.getPeriodSubtitle();
	}

	@Test
	public void periodsFollowTheClock() {
		assertEquals("子 足少阳胆经", periodAt(23, 30, 0));
		assertEquals("子 足少阳胆经", periodAt(0, 59, 0));
		assertEquals("丑 足厥阴肝经", periodAt(1, 0, 0));
		assertEquals("巳 足太阴脾经", periodAt(9, 0, 0));
		assertEquals("巳 足太阴脾经", periodAt(10, 59, 0));
		assertEquals("亥 手少阳三焦经", periodAt(22, 59, 0));
	}
}
