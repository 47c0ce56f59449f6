/*
 * Picks the current period from MeridianClock.hourRanges using the seconds elapsed today. It
 * returns that period's earthly-branch title and meridian subtitle from the matching name arrays.
 */
package com.melvalia.cache.text;

import com.melvalia.point.data.MeridianClock;

import java.util.Calendar;
import java.util.Locale;

public class TimePeriod {
	public String getPeriodTitle(){
    	return MeridianClock.earthlyBranchNames[getPeriodIndex()];
    }    
    public String getPeriodSubtitle(){  	
		return MeridianClock.meridianNames[getPeriodIndex()];    	 	   
   }
    
    public int getPeriodIndex(){
    	long seconds = secondsOfDay();
    	// 不在第一个时段内时查找其余时段
    	if(seconds < MeridianClock.hourRanges[0][0] && seconds > MeridianClock.hourRanges[0][1]){
    		for(int i=1;i<MeridianClock.hourRanges.length;i++){
    			if(seconds >= MeridianClock.hourRanges[i][0] && seconds <= MeridianClock.hourRanges[i][1]){
    				return i;
    			}
    		}
    		return 0;
    	}
    	return 0;
    }
    
    /** 当天几秒*/
    public long secondsOfDay(){
    	// Uses the default time zone; the locale only affects calendar conventions. 13:30:15 gives
    	// 13*3600 + 30*60 + 15 = 48615.
    	Calendar cal = Calendar.getInstance(Locale.CHINA);
    	int hour = cal.get(Calendar.HOUR_OF_DAY);
    	int minute = cal.get(Calendar.MINUTE);
    	int second = cal.get(Calendar.SECOND);    
    	return hour * 3600 + minute * 60 + second;    	
    }
}
