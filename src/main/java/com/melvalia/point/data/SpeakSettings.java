/*
 * Mutable static flags for speech and the about item, plus a preference key string.
 */
package com.melvalia.point.data;

public class SpeakSettings {
    public static boolean speakEnabled = true;
    public static boolean aboutItemEnabled = true;
    public static String speakIllnessAutoScrollKey = "set_speak_illness_auto_scroll";
}
