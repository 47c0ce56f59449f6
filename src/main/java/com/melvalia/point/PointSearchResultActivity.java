/*
 * Shows the points found for the comma-separated "keywords" extra. onCreate asks Catalog.findItems
 * for matches and turns their descriptions into row maps holding a 1-based number, a title and the
 * delete button id. It hands those maps to SearchResultAdapter. Tap, long-press and context-menu
 * listeners are set only when something was found. A context-menu delete removes the selected map
 * and the result at selectedPosition, then refreshes the title count and the list.
 */
package com.melvalia.point;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.SelectionItem;
import com.melvalia.cache.text.Catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointSearchResultActivity extends Activity {

    ListView resultList;
    List<SelectionItem> searchResults;
    private Catalog searchHelper;
    private List titles;
    private String keywords;
    HashMap<String, String> selectedItem;//选中项对应的列表元素（Map型）
    /**
     * -1 means nothing is selected; it goes back to -1 after a deletion.
     */
    int selectedPosition=-1;//选中项所在位置
    SearchResultAdapter resultAdapter;
    /**
     * Read by SearchResultAdapter.getView on every bind; when true, every row shows its delete
     * button.
     */
    boolean deleteMode=false;
    private MenuHandler dataHelper=new MenuHandler();
    /**
     * Row maps built in onCreate in the same order as titles and shown by resultAdapter.
     */
    private List itemMaps;
    
	/**
	 * Example: keywords "a,b" with 3 results give the title “a,b” 查询到穴位数：3.
	 */
	private void updateTitle(int itemCount) {//更新标题
        String newTitle="“"+keywords+"” "+"查询到穴位数："+itemCount;
        setTitle(newTitle);
	}

	/**
	 * Removes only the searchResults entry and updates the title count; itemMaps and the adapter
	 * are not touched here.
	 */
	public void removeResult(int position) {
        searchResults.remove(position);//删除此项的说明
        updateTitle(searchResults.size());
		
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
		
        // Only id 0 is handled; any other item goes straight to the superclass.
        if(item.getItemId()==0) {//删除穴位
        	// The map is removed by identity and the result by index, which keeps both lists the
        	// same length.
        	itemMaps.remove(selectedItem);//删除对应的列表项
        	searchResults.remove(selectedPosition);//删除此项的说明
        	updateTitle(searchResults.size());
        	selectedItem=null;//选中项归零
        	selectedPosition=-1;
            resultAdapter.notifyDataSetChanged();//刷新适配器
        }      
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result);

		resultList=(ListView)findViewById(R.id.listView_SearchResult);
		searchHelper=new Catalog(this);

		//显示匹配结果
        Intent searchIntent=getIntent();
        keywords=searchIntent.getStringExtra("keywords");
        
        // split(",") turns "a,b" into {"a","b"}. A query without a comma becomes one keyword, and
        // "a,,b" passes an empty string in the middle.
        searchResults= searchHelper.findItems(keywords.split(","));
        titles= Catalog.describeSelections(searchResults);

        // With no results, resultAdapter and the listeners are never set, so the list stays empty.
        if(searchResults.size()>0){
            updateTitle(searchResults.size());

        	itemMaps=new ArrayList();
            for(int i = 0; i< titles.size(); i++){
                Map tmpMap=new HashMap();
                // Row numbers are 1-based, so the first result shows "1". The adapter reads only
                // the id and title keys.
                tmpMap.put("item_id_searchresult", String.valueOf(i+1));
                tmpMap.put("item_title_searchresult", titles.get(i));
                tmpMap.put("item_btn_del_searchresult", R.id.item_btn_del_searchresult);
                itemMaps.add(tmpMap);
            }

            resultAdapter=new SearchResultAdapter(this, itemMaps);
            resultList.setAdapter(resultAdapter);

            resultList.setOnItemClickListener(new SearchResultItemClickListener(this));

            resultList.setOnItemLongClickListener(new ToggleDeleteLongClickListener(this));

            //系统弹出上下文菜单之前，系统会调用ContextMenu方法一次，并获取菜单信息
            resultList.setOnCreateContextMenuListener(new ItemContextMenuListener(this));
        }else {

            setTitle("“" + keywords + "” " + "没有查询到穴位");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return dataHelper.addAboutItem(menu,this);
    }//创建动作栏的菜单

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return dataHelper.onMenuItemSelected(item,this);
    }//点击了动作栏的菜单项
    
    @Override
	protected void onStart() {
        super.onStart();

        ActionBar actionBar=getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//显示向上导航箭头
    }

}
