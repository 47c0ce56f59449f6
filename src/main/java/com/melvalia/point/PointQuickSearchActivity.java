/*
 * Quick search screen. onCreate loads every category once through Catalog, binds
 * QuickSearchAdapter to resultItems, and wires the text watcher, result taps and the clear button
 * to helper listeners. formatResults and sortResults rewrite resultItems in place, so they expect
 * it to hold point names as the search produced them.
 */
package com.melvalia.point;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.text.Catalog;
import com.melvalia.point.data.MeridianData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PointQuickSearchActivity extends Activity {

	EditText inputEdit;
	Editable inputText;
    /**
     * All categories from Catalog.loadCategories, loaded once in onCreate.
     */
    List<List<String[]>> allItems;
    /**
     * Passed to resultAdapter in onCreate and rewritten in place by formatResults and sortResults.
     */
    List resultItems;
    List tempItems;
    ListAdapter resultAdapter;
    private ListView resultList;
    Catalog searchHelper;

    private MenuHandler dataHelper=new MenuHandler();
    ImageButton clearButton;
	Handler handler;
	
	/**
	 * Built with this activity while the object is constructed, when handler, the lists and the
	 * views are still null.
	 */
	Runnable updateTask=new SearchFilterTask(this);
	
	/** 
	  * @Description: 给穴位搜索结果添加所属经络和穴位号，同时去除英文缩写
	  */
	final void formatResults(){
		// ^[a-zA-Z]* matches only a leading run of ASCII letters, so "AB" followed by a name loses
		// just "AB"; letters later in the name stay.
		Pattern pattern =Pattern.compile("^[a-zA-Z]*");
		Matcher matcher;
		MeridianData md=new MeridianData();
		for(int i=0;i<resultItems.size();i++ ){
			matcher=pattern.matcher((CharSequence) resultItems.get(i));
			resultItems.set(i, matcher.replaceAll(""));//剔除名称中的英文缩写
			// The lookup uses the name after the prefix is stripped. ids[0] picks an entry of
			// meridianNames and ids[1] is zero-based; for example, ids {"2","4"} turns a name into
			// "name - meridianNames[2] - 第5穴".
			String[] ids=searchHelper.locate((String)resultItems.get(i), "");//查询索引编号
			resultItems.set(i, (String)resultItems.get(i)
					+" - "
					+md.meridianNames[Integer.parseInt(ids[0])]
					+" - "
					+"第"+String.valueOf(Integer.parseInt(ids[1])+1)+"穴"
					);
		}

	}

    /**
     * Collections.sort is stable, so the second sort by length keeps the match-position order
     * among names of equal length. Swapping the two calls would change the final order.
     */
    final void sortResults(String searchText){//对搜索结果进行排序
    	Collections.sort(resultItems, new PrefixIndexComparator(this,searchText));//按照匹配位置的顺序排列
    	Collections.sort(resultItems, new LengthComparator(this));//按照穴位名字长度排列
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_search);
		searchHelper=new Catalog(this);
		
		resultItems=new ArrayList();
		tempItems=new ArrayList();
		allItems=searchHelper.loadCategories();
		handler=new Handler();

		inputEdit=(EditText)findViewById(R.id.et_quick_search_input);
		resultList=(ListView)findViewById(R.id.lv_quick_search_result);
		// The adapter is built over resultItems, the same list the format and sort methods change.
		resultAdapter=new QuickSearchAdapter(this, this, android.R.layout.simple_expandable_list_item_1, resultItems);
		resultList.setAdapter(resultAdapter);


		//更改搜索结果
		inputEdit.addTextChangedListener(new QuickSearchTextWatcher(this));

		resultList.setOnItemClickListener(new QuickSearchItemClickListener(this));
        
		clearButton=(ImageButton)findViewById(R.id.quick_search_bn_delete);
		clearButton.setOnClickListener(new ClearSearchClickListener(this));//清空编辑框
	}//onCreate结束
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return dataHelper.addAboutItem(menu,this);
	}//创建动作栏的菜单
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return dataHelper.onMenuItemSelected(item,this);
	}//点击了动作栏的菜单项
	
	@Override
	protected void onStart() {
		super.onStart();
		// getActionBar returns null when the theme has no action bar, so this expects one to be
		// present.
		ActionBar bar=getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);//显示向上导航箭头
		bar.setSubtitle("快速检索");
	}

}
