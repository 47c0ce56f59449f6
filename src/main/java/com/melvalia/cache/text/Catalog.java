/*
 * Serves the acupoint reference data: paged chapter text from numbered assets, group and item
 * lists parsed from MeridianData.acupointTable, lookups between names, English keys and (group,
 * item) positions, and verse entries from gejue.txt. Table entries are comma-separated "name|key"
 * strings per group, so most methods split on ',' then '|' and address an entry by group index and
 * item index. Positions found by locate feed readChapterAt, and SelectionItem lists from listItems
 * or findItems feed describeSelections and neighbours.
 */
package com.melvalia.cache.text;

import android.content.Context;

import com.melvalia.cache.PoemItem;
import com.melvalia.cache.SelectionItem;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.zoom.StreamUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Catalog {

	public Catalog(Context context) {
		this.context = context;
	}

	Context context;

	/**
	 * 根据索引来读取章节文本内容 如果page传参为0则返回首页内容
	 * 
	 * @param assetNumber
	 * 文本编号
	 * @param page
	 * 章节的页码(从0开始)
	 */
	public static String loadChapterText(Context context, int assetNumber, int page) {
		InputStream is = null;
		InputStreamReader isr = null;
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {

			is = context.getAssets().open(assetNumber + ".txt");
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			int total = 7;// 每页7行
			int pc = 0;// 累计读取的行数
			int pcMini = 0;
			while ((line = br.readLine()) != null) {
				pc++;
				if (page == 0) {// 读取并返回首页内容
					sb.append(line).append("\r\n");
					if (pc == total) {// 读取并返回首页内容结束
						break;
					}
				} else {
					if (pc > page * total && pc <= (page + 1) * total) {// 仅仅保留当前页面需要的 -->保留范围内的行数
						pcMini++;
						sb.append(line).append("\r\n");
						if (pcMini == total) {// --> 读取结束之后本页面的内容
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		} finally {
			StreamUtil.closeAll(is, isr, br);
		}
		return sb.toString().replaceAll("<br>", "\r\n");
	}

	/**
	 * 读取分节文本内容
	 * 
	 * @param assetNumber
	 * 文本编号
	 * @param page
	 * 章节的页码(从0开始)
	 */
	public String readChapter(int assetNumber, int page) {
		// Same paging as loadChapterText, but through the instance context and without turning
		// <br> into line breaks.
		InputStream is = null;
		InputStreamReader isr = null;
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {

			is = context.getAssets().open(assetNumber + ".txt");
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			int total = 7;// 每页7行
			int pc = 0;// 累计读取的行数
			int pcMini = 0;
			while ((line = br.readLine()) != null) {
				pc++;
				if (page == 0) {// 读取并返回首页内容
					sb.append(line).append("\r\n");
					if (pc == total) {// 读取并返回首页内容结束
						break;
					}
				} else {
					if (pc > page * total && pc <= (page + 1) * total) {// 仅仅保留当前页面需要的 -->保留范围内的行数
						pcMini++;
						sb.append(line).append("\r\n");
						if (pcMini == total) {// --> 读取结束之后本页面的内容
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		} finally {
			StreamUtil.closeAll(is, isr, br);
		}
		return sb.toString();
	}

	/**
	 * 根据分节文本标识(分组和条目id)来读取文本内容
	 * 
	 * @param sctId
	 */
	public String readChapterAt(String[] sctId) {
		// Both strings must be integers or parseInt throws; the first picks the asset number and
		// the second the page.
		int[] ids = { Integer.parseInt(sctId[0]), Integer.parseInt(sctId[1]) };
		return readChapter(ids[0], ids[1]);
	}

	/**
	 * 加载经脉分类条目列表
	 */
	public List listNames() {
		List sections = new ArrayList();
		String[] mnames = MeridianData.meridianClassics;
		for (int i = 0; i < mnames.length; i++) {
			sections.add(mnames[i].replaceAll("<br>", "\n　　"));
		}
		return sections;
	}

	/**
	 * 载入检索或选择条目的子条目列表
	 * mtoc:目录
	 */
	public List listItems(int section) {
		List mtoc = new ArrayList();
		final String[] pointGroup = getItemsOf(section);
		for (int i = 0; i < pointGroup.length; i++) {
			// The display name is the part before '|', and the item index is the entry's position
			// in the group.
			mtoc.add(new SelectionItem(section, i, pointGroup[i].split("\\|")[0]));
		}
		return mtoc;
	}

	/**
	 * 列出经脉穴位名称数据表
	 */
	public List loadCategories() {
		final String[][] acupointTable = MeridianData.acupointTable;
		List cats = new ArrayList();
		List catIds = new ArrayList();
		for (int i = 0; i < acupointTable.length; i++) {
			// Each group becomes a names array and a parallel keys array, so index 0 of the result
			// holds the names per group and index 1 the keys.
			String[] subCats = acupointTable[i][0].split(",");
			String[] subcatNames = new String[subCats.length];
			String[] subcatIds = new String[subCats.length];
			for (int ii = 0; ii < subCats.length; ii++) {
				String[] subItem = subCats[ii].split("\\|");
				subcatNames[ii] = subItem[0];
				subcatIds[ii] = subItem[1];
			}
			cats.add(subcatNames);
			catIds.add(subcatIds);
		}
		List columns = new ArrayList();// 多数据的对象集合
		columns.add(cats);
		columns.add(catIds);
		return columns;

	}

	/**
	 * 列出某一经脉穴位全称
	 */
	public String[] getItemsOf(int s) {
		return MeridianData.acupointTable[s][0].split(",");
	}

	/**
	 * 列出某一经脉穴位名字
	 */
	public String[] getItemNames(int s) {
		// split returns a new array, so overwriting entries here leaves the table untouched.
		String[] items = getItemsOf(s);
		// 去掉其中的英文名，只保留穴位的中文名字
		for (int i = 0; i < items.length; i++) {
			String[] tt = items[i].split("\\|");
			items[i] = tt[0];
		}
		return items;
	}

	/**
	 * 将查询到的条目列表信息填充到选择条目列表
	 */
	public List findItems(String[] keyValues) {
		List mtoc = new ArrayList();
		// Every key is checked against every group, so a key that matches twice, or is listed
		// twice, adds several items; matching ignores case.
		final int max = new MeridianData().meridianNames.length;
		for (int i = 0; i < keyValues.length; i++) {
			for (int s = 0; s < max; s++) {
				String[] pointGroupLevel2 = getItemsOf(s);
				for (int ii = 0; ii < pointGroupLevel2.length; ii++) {
					String[] tt = pointGroupLevel2[ii].split("\\|");
					if (tt.length >= 2) {// 仅仅针对含有穴位中英名称的案例
						if (keyValues[i].equalsIgnoreCase(tt[1])) {
							mtoc.add(new SelectionItem(s, ii, tt[0]));
						}
					}
				}

			}
		}
		return mtoc;
	}

	/**
	 * 在经脉穴位数据表中定位穴位
	 */
	public String[] locate(String keyName, String keyValue) {
		List columns = loadCategories();
		int column = 0;
		// An empty keyName searches the keys column for keyValue; otherwise keyName itself is
		// searched in the names column.
		if ("".equals(keyName)) {
			column = 1;
		} else {
			keyValue = keyName;
		}
		List catItems = (List) columns.get(column);
		final int max = catItems.size();
		String[] selIds = new String[2];
		for (int i = 0; i < selIds.length; i++) {
			selIds[i] = "";
		}
		for (int i = 0; i < max; i++) {
			String[] spointGroup = (String[]) catItems.get(i);
			for (int ii = 0; ii < spointGroup.length; ii++) {
				// The break ends only this group's scan, so a later group's match overwrites
				// earlier ones; with no match both ids stay empty strings.
				if (keyValue.equals(spointGroup[ii])) {
					selIds[0] = String.valueOf(i);
					selIds[1] = String.valueOf(ii);
					break;
				}
			}
		}

		return selIds;
	}

	/**
	 * 格式化分节编辑器列表选择条目信息
	 */
	public static List describeSelections(List mtoc) {
		MeridianData md = new MeridianData();
		List sels = new ArrayList();
		for (int i = 0; i < mtoc.size(); i++) {
			StringBuilder sb = new StringBuilder();
			// Item index 2 shows as 第3穴, since the count is 1-based; the group picks the meridian
			// name.
			sb.append(((SelectionItem) mtoc.get(i)).getName()).append(" - ").append((md.meridianNames[((SelectionItem) mtoc.get(i)).getGroup()]))
					.append(" ").append("第").append(((SelectionItem) mtoc.get(i)).getItem() + 1).append("穴");
			sels.add(sb.toString());
		}
		return sels;
	}

	public static List neighbours(Object[] items, SelectionItem si) {
		List sn = new ArrayList();
		// c becomes the index of the item with the same group and item as si.
		int c = -1;
		for (int i = 0; i <= items.length; i++) {
			if (((SelectionItem) items[i]).getGroup() == si.getGroup() && ((SelectionItem) items[i]).getItem() == si.getItem()) {
				c = i;
				break;
			}
		}
		// Returns the previous, next and current item, clamped at the ends: at c = 0 the previous
		// is items[0], and at the last index the next is the item itself.
		sn.add(items[((c - 1) > 0) ? c - 1 : 0]);
		sn.add(items[((c + 1) >= items.length) ? items.length - 1 : c + 1]);
		sn.add(items[c]);
		return sn;
	}

	public String getSectionName(int section) {
		return new MeridianData().meridianNames[section];
	}

	public String getItemName(int section, int item) {
		// Reads the name from the names column built by loadCategories.
		return ((String[]) ((List) loadCategories().get(0)).get(section))[item];
	}

	/**
	 * 以文本的形式读取资源文件内容
	 */
	public List loadEntries() {
		List lines = new ArrayList();
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			is = context.getResources().getAssets().open("gejue.txt");
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			boolean ok = true;
			String mphrase = "";
			String phrase = "";
			while ((line = br.readLine()) != null) {
				String tmp = "";
				// Only the first line loses its first character, if it is a BOM.
				if (ok) {
					char[] t2 = line.toCharArray();
					for (int i = t2.length > 0 && t2[0] == '\uFEFF' ? 1 : 0; i < t2.length; i++) {
						tmp = "" + tmp + t2[i];
					}// 去掉文本bom字符
					ok = false;
				} else {
					tmp = line;
				}

				// Lines are KEY=value. NAME starts an entry and clears the extra name, NAME_MORE
				// sets that extra name, NAME_MORE_LI replaces the title, and SUMMARY emits a
				// PoemItem from the current values, so one title can carry several summaries.
				String[] recs = tmp.split("=");
				if (recs[0].equals("NAME")) {
					phrase = recs[1].replaceAll("NAME=", "");
					mphrase = "";
				} else if (recs[0].equals("NAME_MORE")) {
					mphrase = recs[1].replaceAll("NAME_MORE=", "");
				} else if (recs[0].equals("NAME_MORE_LI")) {
					phrase = recs[1].replaceAll("NAME_MORE_LI=", "");
				} else if (recs[0].equals("SUMMARY")) {
					String summary = recs[1].replaceAll("SUMMARY=", "");
					lines.add(new PoemItem(phrase, summary, mphrase));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			StreamUtil.closeAll(is, isr, br);
		}

		return lines;
	}

}
