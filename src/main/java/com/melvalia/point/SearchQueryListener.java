/*
 * Search box listener for the main activity. It shows the search tip when the text becomes exactly
 * one character long. On submit, it starts PointSearchResultActivity with the query as the
 * "keywords" extra, or shows the tip for an empty query.
 */
package com.melvalia.point;

import android.content.Intent;
import android.widget.SearchView;
import android.widget.Toast;

/**
 * 实现了OnQueryTextListener接口，用于监听搜索框内容的改变和查询
 */
class SearchQueryListener implements
		SearchView.OnQueryTextListener {
	final PointMainActivity activity;
	
	SearchQueryListener(PointMainActivity pointMainActivity) {
		activity=pointMainActivity;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Only a length of exactly 1 shows the toast, so typing on does not repeat it, but
		// deleting back to one character does.
		if(newText.length()==1){
			Toast toast=Toast.makeText(
					activity.getApplicationContext(),
					activity.getString(R.string.search_tip),
					Toast.LENGTH_SHORT);
			toast.show();
		}
		// False leaves the SearchView's own handling of text changes in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		boolean flag=false;
		Intent intent=new Intent(activity,
				PointSearchResultActivity.class);
		if(!query.equals("")&&query!=null){
			intent.putExtra("keywords", query);
			flag=true;
			activity.startActivity(intent);
		}//if意味着成功用editView传递了搜索关键字
		else{
			Toast toast=Toast.makeText(
					activity.getApplicationContext(),
					activity.getString(R.string.search_tip),
					Toast.LENGTH_LONG);
			toast.show();
		}
		// True reports the submit as handled; false lets the SearchView do its default action.
		return flag;
	}

}
