/*
 * Keeps favourites in the shared Properties table MeridianData.lookup, keyed by numeric id strings
 * with values of the form "name,siteId,channelId", and mirrors the table to favourites.properties
 * on external storage. Adding reloads the file through getMaxId, stores entries under the next ids
 * and rewrites the whole file. Removals edit the table and rewrite the file too. Nothing is read
 * or written while external storage is not mounted.
 */
package com.melvalia.cache.text;

import android.os.Environment;

import com.melvalia.point.data.MeridianData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavouriteStore {
	/**
	 * Resolved once, when the class loads.
	 */
	public static String favsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/favs";
	public static String favFile = favsDir + "/favourites.properties";
	public static String FILE_HEADER = "This is favourites file list.";

	// 外设是否就绪
	private boolean isStorageMounted(){
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 处理收藏，判断是否重复
	 * @param favs
	 * @return 成功保存的数目
	 */
	public int addFavourites(List favs) {		
		// getMaxId also reloads the file into the table before the duplicate check below.
		long id = getMaxId();		
		int count = 0;
		for(int i=0;i<favs.size();i++){
			// A value already present is skipped. Because each added value becomes present at
			// once, a value repeated within favs is stored only once.
			if(!MeridianData.lookup.containsValue(favs.get(i))){
			    MeridianData.lookup.setProperty(String.valueOf(++id), (String)favs.get(i));
			    count++;
			}
		}
		saveFavourites();
		return count;
	}

	/**
	 * 移除收藏
	 * @param favs
	 * @return 成功移除的数目
	 */
	public int removeFavourites(List favs) {
		int count = 0;
		for (int i = 0; i < favs.size(); i++) {
			// Only the first entry holding the value is removed, even if the value is stored under
			// several ids. The break follows remove at once, so the iterator is never advanced
			// after the table has changed.
			if (containsFavourite((String) favs.get(i))) {				
				Iterator iterator = MeridianData.lookup.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					String key = (String) entry.getKey();
					String val = (String) entry.getValue();
					if (((String) favs.get(i)).equals(val)) {
						MeridianData.lookup.remove(key);
						count++;
						break;
					}
				}
			}
		}
		saveFavourites();
		return count;
	}

	/**
	 * 移除单条收藏
	 */
	public void removeFavourite(String siteName, int siteId, int channelId) {
		// Built in the same format as in addFavourite, so only an entry matching all three parts
		// exactly is removed.
		String favourite = siteName+","+siteId+","+channelId;
		if (hasFavourite(siteName, siteId, channelId)) {
			Iterator iterator = MeridianData.lookup.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String key = (String) entry.getKey();
				if (favourite.equals(entry.getValue())) {
					MeridianData.lookup.remove(key);
					break;
				}
			}
		}
		// The file is rewritten even when nothing was removed.
		saveFavourites();
	}

	/**
	 *  加载 收藏列表到hashtable中
	 */ 
	public void loadFavourites() {
		System.out.println("getExternalStorageDirectory: "+Environment.getExternalStorageDirectory());
		System.out.println("getExternalStorageState: "+ Environment.getExternalStorageState());
		if (!isStorageMounted()) {
			System.out.println("loadFavoutiteFile:存储卡不存在！");
			return;
		}
		File favDirFile = new File(favsDir);
		File favouriteFile = new File(favFile);
		// The directory and file are created if missing, so a later save has a target.
		if (!favDirFile.exists()) {
			favDirFile.mkdirs();
		}
		if (!favouriteFile.exists()) {
			try {
				favouriteFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (favouriteFile.length() == 0) { //防止exception
			MeridianData.lookup.clear();
			return;
		}
		// 先读取收藏列表文件..
		InputStream fis = null;
		try {
			fis = new FileInputStream(favouriteFile);
			// Properties.load adds to the entries already in the table; only the empty-file branch
			// above clears it.
			MeridianData.lookup.load(new InputStreamReader(fis, "UTF-8"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从收藏列表中读取所有条目
	 */
	public List readEntries(){
		List results = new ArrayList();
		Enumeration ens = MeridianData.lookup.keys();
		while (ens.hasMoreElements()) {
			String mapKey = (String) ens.nextElement();
			String mapVal = (String) MeridianData.lookup.get(mapKey);
			System.out.println("key:"+mapKey+"val:"+mapVal);
			// Joins key and value and splits on commas, giving {id, name, siteId, channelId}. A
			// comma inside the name adds extra elements.
			String str = mapKey+","+mapVal;
			String[] splits = str.split(",");
			results.add(splits);
		}    
		return results;
	}
	/**
	 * 从收藏列表中找到最大的id
	 * @return 最大id，为空则返回0L
	 */
	public long getMaxId() {		
		loadFavourites();
		final List results = readEntries();		
		if(results.size() == 0) return 0L;
		// Sorted largest id first, so element 0 holds the maximum: ids 1, 7 and 3 give 7, and the
		// next add uses 8.
		sortEntries(results);		
		long maxId = Long.parseLong(((String[])results.get(0))[0]);
		return maxId;
	}
	
	public void sortEntries(List results){
		Collections.sort(results, new FavouriteComparator(this));		
	}

	public void addFavourite(String acName, int siteId, int channelId) {		
		long id = getMaxId();
		String favourite = acName+","+siteId+","+channelId;
  	    MeridianData.lookup.setProperty(String.valueOf(++id), favourite);
  	    saveFavourites();
	}

	/**
	 * 将收藏列表保存到文件中
	 */
	public void saveFavourites() {

		if (!isStorageMounted()) {
			System.out.println("saveFavourites:存储卡不存在！");
			return;
		}
		// 将favs写到存储卡中
		FileWriter writer = null;
		try {
			// FileWriter truncates the file, so the stored table replaces its whole content, with
			// FILE_HEADER written as a comment.
			writer = new FileWriter(favFile);
            MeridianData.lookup.store(writer, FILE_HEADER);
            writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(writer != null){
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean hasFavourite(String siteName, int siteId, int channelId) {
		String pair = siteName+","+siteId+","+channelId;
		return MeridianData.lookup.containsValue(pair);
	}

	public boolean containsFavourite(String acchSiteCodeChann) {
		return MeridianData.lookup.containsValue(acchSiteCodeChann);
	}

}
