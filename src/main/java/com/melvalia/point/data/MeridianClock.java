/*
 * Maps the twelve two-hour periods of the day to the twelve meridians: earthlyBranchNames,
 * meridianNames and hourRanges are listed in the same order, beginning with the period that starts
 * at 23:00. Each range holds an inclusive start and end second of the day; the first range wraps
 * midnight, its start 82800 being greater than its end 3599, so a lookup must match that entry
 * when the second is at least the start or at most the end, not with a plain between test.
 */
package com.melvalia.point.data;

public class MeridianClock {

        // 12经络名称
        public static final String[] meridianNames = {
                "足少阳胆经",
                "足厥阴肝经",
                "手太阴肺经",
                "手阳明大肠经",
                "足阳明胃经",
                "足太阴脾经",
                "手少阴心经",
                "手太阳小肠经",
                "足太阳膀胱经",
                "足少阴肾经",
                "手厥阴心包经",
                "手少阳三焦经"
        };

        // 12时辰名称
        public static final String[] earthlyBranchNames = {
                "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"
        };

        // 每个时辰的起止时间（当天秒数）
        public static final long[][] hourRanges = {
                {82800, 3599},   // 子时 (23:00-00:59)
                {3600, 10799},   // 丑时 (01:00-02:59)
                {10800, 17999},  // 寅时 (03:00-04:59)
                {18000, 25199},  // 卯时 (05:00-06:59)
                {25200, 32399},  // 辰时 (07:00-08:59)
                {32400, 39599},  // 巳时 (09:00-10:59)
                {39600, 46799},  // 午时 (11:00-12:59)
                {46800, 53999},  // 未时 (13:00-14:59)
                {54000, 61199},  // 申时 (15:00-16:59)
                {61200, 68399},  // 酉时 (17:00-18:59)
                {68400, 75599},  // 戌时 (19:00-20:59)
                {75600, 82799}  // 亥时 (21:00-22:59)
        };
    }
