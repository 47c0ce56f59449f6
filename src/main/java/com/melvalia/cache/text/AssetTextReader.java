/*
 * Reads a text asset under ekpoint, named by a site code, and splits it into pages separated by
 * '|'. It serves either a single page or a page together with its neighbours.
 */
package com.melvalia.cache.text;

import android.content.Context;

import com.melvalia.point.data.Acupoints;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetTextReader {
	/**
	 * The index argument of readAsset selects a name from this array.
	 */
	public String[] pageNames = Acupoints.siteCodes;
	Context context;
	public AssetTextReader(Context cxt){
		this.context = cxt;
	}
	
	/**
	 * Joins lines with CRLF, including after the last line, so the line break before each '|'
	 * stays in the text.
	 */
	public String readAsset(int index){
    	InputStream is = null;
    	InputStreamReader isr = null;
    	BufferedReader br = null;
    	StringBuilder sb = null;
    	try {
			is = context.getResources().getAssets().open("ekpoint/"+pageNames[index]+".txt");
			isr = new InputStreamReader(is);
	    	br = new BufferedReader(isr);
	    	sb = new StringBuilder();
	    	String line;
			while((line=br.readLine())!=null){
				sb.append(line+"\r\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				br.close();
				isr.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    	return sb.toString();
    }
	
	public String getPage(int code, int pageIndex){
		String filecont = readAsset(code);
		// pageIndex counts the '|'-separated segments from 0. The regex then trims a leading and a
		// trailing line break, so the segment "\r\nabc\r\n" becomes "abc".
		String content=filecont.split("\\|")[pageIndex];
		Pattern p = Pattern.compile("^\r\n|^\n|^\r|\r\n$|\n$|\r$");
		Matcher m = p.matcher(content);
		content = m.replaceAll("");
		return content;
	}
	
	/**
	 * Returns [current, previous, next] for siteIndex, with "" for a missing neighbour.
	 * currentSiteIndex acts as the page count, so with 3 pages and siteIndex 2 the next slot is
	 * empty.
	 */
	public List getAdjacentPages(int currentSiteIndex, int pageSpace, int codeId, int siteIndex){
		List pages = new ArrayList();
		pages.add(getPage(codeId, siteIndex));
		
		if(siteIndex - 1 < 0) pages.add("");
		else pages.add(getPage(codeId, siteIndex - 1));
		
		if(siteIndex + 1 > currentSiteIndex - 1) pages.add("");
		else pages.add(getPage(codeId, siteIndex + 1));
		
		return pages;
	}
}
