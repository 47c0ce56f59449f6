/*
 * Handles taps in the poem list. The tapped entry of activity.poemNames is first compared with
 * every poem title, and a match shows that poem alone. Otherwise the row is treated as an author.
 * If its "more" label equals the tv_poem_more string, every poem by that author is gathered into a
 * dialog that cannot be cancelled; its items open a poem through PoemDialogClickListener and its
 * button closes it.
 */
package com.melvalia.point;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvalia.cache.PoemItem;

import java.util.ArrayList;
import java.util.List;

class PoemItemClickListener implements
		AdapterView.OnItemClickListener {

	final PointMainActivity activity;
    
    PoemItemClickListener(PointMainActivity pointMainActivity) {
    	this.activity=pointMainActivity;
    }

	@Override//点击事件，其中每个View代表显示适配器中各数据的View对象
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PoemItem poem;
		for(Object poemObj : activity.poems){//找得到点击的文本对应的诗歌实体，则显示之
			poem=(PoemItem)poemObj;
			if(activity.poemNames.get(position).equals(poem.getTitle())){
				activity.showPoem(null, poem.getTitle(), poem.getContent());
				return;//只显示出一个对话框
			}
		}

		// No title matched, so the row's name text is read as an author name.
		TextView poemName=(TextView)view.findViewById(R.id.tv_poem_name);
		String nameFlag=((TextView) view.findViewById(R.id.tv_poem_more)).getText().toString();
		List poemList=new ArrayList<PoemItem>();				//显示该作者所有诗歌的文本列表

		// If the label differs, poemList stays empty and the dialog shows only its title and close
		// button.
		if(nameFlag.equals(activity.getString(R.string.tv_poem_more))){
			for(Object poemObj : activity.poems){//收集该作者的所有诗歌
				poem=(PoemItem)poemObj;
				if(poemName.getText().toString().equals(poem.getAuthor())){
					poemList.add(poem);
				}
			}
		}

		//弹出对话框，显示某人的所有诗作
		AlertDialog.Builder ad=new AlertDialog.Builder(this.activity);
		// Titles are copied in poemList order, so a dialog item index lines up with poemList in
		// PoemDialogClickListener.
		final String[] nameString=new String[poemList.size()];
		for(int i=0;i<nameString.length;i++){
			nameString[i]=((PoemItem)poemList.get(i)).getTitle();
		}
		ad.setItems(nameString, new PoemDialogClickListener(this,poemList,nameString));
		ad.setTitle(poemName.getText().toString());//设置对话框标题
		ad.setCancelable(false);//设置必须点按钮才能关闭
		ad.setNegativeButton("关闭", new DialogCancelListener(this));//设置退出按钮
		ad.create().show();//显示
	}

}
