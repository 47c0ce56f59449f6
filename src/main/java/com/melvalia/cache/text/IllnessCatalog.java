/*
 * Builds IllnessItem lists for four disease categories from the assets bbcjb/0 to bbcjb/3, read
 * through AssetTextLoader. Each category text is split on the full-width bar '｜' into entries. An
 * entry's second line, stripped of numbering and spaces, becomes its name, and the whole entry
 * becomes its content.
 */
package com.melvalia.cache.text;

import android.content.Context;

import com.melvalia.cache.AssetTextLoader;

import java.util.ArrayList;
import java.util.List;

public class IllnessCatalog extends AssetTextLoader {
	public static int SYSTEM_RESPIRATORY = 0;
	public static int SYSTEM_DIGESTIVE = 1;
	public static int SYSTEM_URINARY = 2;
	public static int SYSTEM_OTHER = 3;
	/**
	 * Indexed by the category ids 0 to 3 declared above.
	 */
	public static String[] categoryNames = new String[]{"呼吸系统疾病","消化系统疾病","泌尿系统疾病","其它"};
	private String folder = "bbcjb";
	private int[] categoryIds = new int[]{SYSTEM_RESPIRATORY, SYSTEM_DIGESTIVE, SYSTEM_URINARY, SYSTEM_OTHER};
	
	public IllnessCatalog(Context ctx){
		super(ctx);
	}
	
	public static String getCategoryName(int type){
		return categoryNames[type];
	}
	
	public String readCategoryText(int type){
		return readText(folder+"/"+type);
	}
	
	public List loadIllnesses(){
		List ills = new ArrayList();
		for(int i=0;i<categoryIds.length;i++){
			// typeNames holds the full entry texts and contentNames the cleaned names, both in
			// file order, so position j pairs them.
			String[] typeNames = splitEntries(i);
			String[] contentNames = readAllCategories()[i];
			for(int j=0;j<typeNames.length;j++){
				ills.add(new IllnessItem(this, i, j, contentNames[j], typeNames[j]));
			}
		}
		return ills;
	}
	
	public String[] splitEntries(int type){
		String entirelyContent = readCategoryText(type);
		String[] entries = entirelyContent.split("｜");
		return entries;
	}
	
	public String[][] readAllCategories(){
		String[][] allNames = new String[categoryIds.length][];
		for(int i=0;i<categoryIds.length;i++){
			String[] names = new String[extractNames(categoryIds[i]).size()];
			for(int j=0;j<names.length;j++){
				names[j]=(String) extractNames(categoryIds[i]).get(j);
			}
			allNames[i] = names;
		}
		return allNames;
	}
	
	public List extractNames(int type){
		String[] entries = splitEntries(type);
		List categories = new ArrayList();
		for(int i=0;i<entries.length;i++){
			String[] entry = entries[i].split("\n") ;
			// entry[1] is the second line, so each entry needs at least two lines. Spaces,
			// full-width spaces, the numerals 一 to 九, '、' and '.' are removed, so "一、X" becomes
			// "X".
			String categoryName = entry[1].replaceAll("[ \u3000一二三四五六七八九、\\.]", "");
			categories.add(categoryName);
		}
		return categories;
	}
}
