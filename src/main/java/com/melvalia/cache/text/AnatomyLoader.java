/*
 * Reads bone and muscle text lines from assets in the constructor and builds, for each, a flat
 * list of AnatomyType headings by matching every line against four heading patterns. Nerve lines
 * and their headings are loaded only when loadNerveData is called, and each call replaces the
 * previous nerve set. Each rebuild of a heading list notifies the listener with a key naming that
 * list. The find methods return the first stored line that contains a match for a regex supplied
 * by the caller.
 */
package com.melvalia.cache.text;

import android.content.Context;

import com.melvalia.cache.AssetTextLoader;
import com.melvalia.cache.LoadListener;
import com.melvalia.point.anatomy.AnatomyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnatomyLoader extends AssetTextLoader {
	private final String boneKey = "bones";
	private final String muscleKey = "muscle";
	/**
	 * Asset paths for the nerve text, in four groups of two or three.
	 */
	public static final String[][] NERVE_FILES = new String[][]{{"nerve/0.txt","nerve/1.txt","nerve/2.txt"},
        {"nerve/3.txt","nerve/4.txt","nerve/5.txt"},{"nerve/6.txt","nerve/7.txt",},{"nerve/8.txt","nerve/9.txt"}};
	/**
	 * Heading levels 0 to 3, in order: a Chinese numeral in parentheses, digits followed by a
	 * full-width dot, digits in parentheses, and digits followed by a closing parenthesis. Each is
	 * anchored to the line start, and the matched prefix plus the text after it becomes the
	 * heading name.
	 */
	private String[] patterns = new String[]{"^\\([〇一二三四五六七八九十]{1,2}\\)[\\(\\)\\u4e00-\\u9fa5]+",
										"^\\d+．[\\-\\u4e00-\\u9fa5]+",
										"^\\(\\d{1,2}\\)[A-Za-z\\d\\u4e00-\\u9fa5]+",
										"^\\d{1,2}\\)[\\u4e00-\\u9fa5]+"};
	
	private List bones, boneTypes;
	private List muscles, muscleTypes;
	private List nerves, nerveTypes;
	
	public AnatomyLoader(Context context, LoadListener l){
		super(context, l);
		// Bones load before muscles, so the listener hears boneTypes before muscleTypes.
		initBoneData();
		initMuscleData();
	}

	/**
	 * Classifies type 0 (bones), 1 (muscles) or 2 (nerves) lines. A match on pattern j makes a
	 * level-j heading whose parent is the latest heading at level j-1, held in ats, so a line at
	 * level 1 or deeper must come after some heading one level up. Levels 0 to 2 pass true and
	 * level 3 passes false. Example: lines starting "(一)", then "1．", then "(2)" give three
	 * headings, each under the one before.
	 */
	private void buildTypes(int type){
		Pattern p;
		Matcher m;
		String key = "";
		List sources = null;
		AnatomyType nt = null;
		AnatomyType[] ats = new AnatomyType[4];
		List ctypes = new ArrayList();
		switch(type){
		case 0:
			key = "boneTypes";
			boneTypes = new ArrayList();
			sources = bones;
			break;
		case 1:
			key = "muscleTypes";
			muscleTypes = new ArrayList();
			sources = muscles;
			break;
		case 2:
			key = "nerveTypes";
			nerveTypes = new ArrayList();
			sources = nerves;
			break;
		}
		for(int i=0;i<sources.size();i++){
			String itext = (String) sources.get(i);
			// Every matching pattern adds its own heading, because the loop does not stop at the
			// first match.
			for(int j=0;j<patterns.length;j++){
				p = Pattern.compile(patterns[j]);
				m = p.matcher(itext);
				if(m.find()){
					String name = m.group();
					
					if(j == 0){
    					nt = new AnatomyType(type, name, true, null);
    			    }else if(j > 0 && j < 3){
    			        nt = new AnatomyType(type, name, true, ats[j-1].getTypeName());
    			    }else{
    			        nt = new AnatomyType(type, name, false, ats[j-1].getTypeName());
    			    }
    			    ats[j] = nt;
					ctypes.add(nt);
				}
			}			
		}
		// Publishes the finished list, replacing the empty list set in the first switch.
		switch(type){
		case 0:
			boneTypes = ctypes;
			break;
		case 1:
			muscleTypes = ctypes;
			break;
		case 2:
			nerveTypes = ctypes;
			break;
		}
		
		// Sends "boneTypes", "muscleTypes" or "nerveTypes" with 0 after each rebuild.
		if(this.getListener() != null) this.getListener().onLoaded(key, 0);
	}
	/**
	 * 初始化骨骼数据
	 */
	private void initBoneData(){
		loadBones();
		loadBoneTypes();
	}
	private void initMuscleData(){
		loadMuscles();
		loadMuscleTypes();
	}
	
	private void loadMuscleTypes(){
		buildTypes(1);
	}
	
	private void loadBoneTypes(){
		buildTypes(0);
	}
	private void loadNerveLines(String nerveFile){
		nerves = readLines(nerveFile);
	}
	private void loadNerveTypes(){
		buildTypes(2);
	}
	/**
	 * 读取骨骼数据
	 */
	private void loadBones(){
		bones = readLines("bones");
	}
	/**
	 * 读取肌肉数据
	 */
	private void loadMuscles(){
		muscles = readLines("muscle");
	}
	public List getMuscleTypes() {
		return muscleTypes;
	}
	
	/**
	 * Returns the first bone line in which regex is found anywhere (find, not a whole-line match),
	 * or null when no line matches. The regex is compiled on every call, so bad syntax throws
	 * PatternSyntaxException.
	 */
	public String findBone(String regex){
	    String result = null;
        Pattern p = Pattern.compile(regex);
        Matcher m;
        for(int i=0;i<bones.size();i++){
            m = p.matcher((CharSequence) bones.get(i));
            if(m.find()){
                result = (String) bones.get(i);
                break;
            }
        }
        return result;
	}
	
	public List getBoneTypes() {
		return boneTypes;
	}
	
	public String findMuscle(String regex){
	    String result = null;
	    Matcher m;
        Pattern p = Pattern.compile(regex);
        for(int i=0;i<muscles.size();i++){
            m = p.matcher((CharSequence) muscles.get(i));
            if(m.find()){
                result = (String) muscles.get(i);
                break;
            }
        }
        return result;
    }
	
	/**
	 * nerves is filled only by loadNerveData, so that call must come before this search.
	 */
	public String findNerve(String regex){
	    String result = null;
        Pattern p = Pattern.compile(regex);
        Matcher m;
        for(int i=0;i<nerves.size();i++){
            m = p.matcher((CharSequence) nerves.get(i));
            if(m.find()){
                result = (String) nerves.get(i);
                break;
            }
        }
        return result;
    }
	
	/**
	 * Reloads nerve lines from the given asset and rebuilds their headings, then returns both
	 * under "lines" and "types". The map holds the same lists the fields now point to.
	 */
	public Map loadNerveData(String nerveFile){
		loadNerveLines(nerveFile);
		loadNerveTypes();
		
		Map<String, List> nerveData = new HashMap<String, List>();
		nerveData.put("lines", nerves);
		nerveData.put("types", nerveTypes);
		
		return nerveData;
	}
}
