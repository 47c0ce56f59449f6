/*
 * Loads one article from assets chosen by a two-part navigation index: the first value picks a
 * folder and the second a numbered file in it. The text is then reformatted so that each paragraph
 * after the first starts with two full-width spaces. Index 5 instead returns the whole teshushiyan
 * text through AssetTextLoader, unformatted.
 */
package com.melvalia.cache.text;

import android.content.Context;

import com.melvalia.cache.AssetTextLoader;
import com.melvalia.point.zoom.StreamUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentLoader {
	private Context context;
	private AssetTextLoader loader;
	private int[] indices;

	public ContentLoader(Context ctx, int[] navIndices){
		this.context = ctx;
		this.indices = navIndices;
		this.loader = new AssetTextLoader(ctx);		
	}
	
	/**
	 * The pattern matches a newline plus any whitespace after it, further newlines included. Blank
	 * lines therefore collapse, and each break becomes one newline followed by a two-character
	 * full-width indent.
	 */
	private String formatText(String text){
		Pattern p = Pattern.compile("\n\\s*|\\n　*");
		Matcher m = p.matcher(text);
		return m.replaceAll("\n　　");
	}
	
	public String readContent() {
		String folder = "";
		String content = "";
    	InputStream is = null;
    	InputStreamReader isr = null;
    	BufferedReader br = null;
    	StringBuilder sb = new StringBuilder();
    	switch(indices[0]){
    	case 0:
    		folder = "gs";
    		break;
    	case 1:
    		folder = "nk";
    		break;
    	case 2:
    		folder = "ek";
    		break;
    	case 3:
    		folder = "fk";
    		break;
    	case 4:
    		folder = "wg";
    		break;
    	case 5:
    		folder = "teshushiyan";
    		break;
    	}
    	// This branch skips the numbered-file lookup and the formatting.
    	if(folder.equals("teshushiyan")){
    		content = loader.readText("teshushiyan");
    		return content;
    	}
    	// The file number is indices[1]+1 padded to two digits, so indices {1, 4} open
    	// nk/nk05.txt.
    	DecimalFormat df = new DecimalFormat("00");
    	String fileId = df.format(indices[1]+1);   	
    	try {
    		is = context.getAssets().open(folder+"/"+folder+fileId+".txt");
			isr = new InputStreamReader(is);
	    	br = new BufferedReader(isr);
	    	String line;
			while((line=br.readLine())!=null){
				sb.append(line);
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			StreamUtil.closeAll(is, isr, br);
		}  
    	// Drops the newline appended after the last line.
    	content = sb.toString().substring(0, sb.toString().length()-1);
    	content = formatText(content);    	
    	return content;
    }
}
