/*
 * Shows one point's text and image and lets the user step to its neighbours. onCreate takes the
 * group and item indices from the "datalist" extra and the point array from "points", then loads
 * the chapter text. It picks the matching GIF from the asset folder named after the 1-based group
 * and asks Catalog.neighbours for a list that updateViews reads as previous, next and current.
 * updateViews then sets the button labels, the title and the favourite star. The neighbour
 * listeners and the favourite toggle work on currentPoint, pointList and the views set here.
 */
package com.melvalia.point;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.cache.MenuHandler;
import com.melvalia.cache.SelectionItem;
import com.melvalia.cache.text.Catalog;
import com.melvalia.cache.text.FavouriteStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PointShowActivity extends Activity {

	TextView contentText;//文本信息的显示框

    private ImageView pointImage;//显示穴位图片的控件

    Button lastButton,nextButton;

	Catalog pointHelper;//不是单例

    /**
     * Read by index in updateViews: 0 is the previous point, 1 the next and 2 the current one. A
     * neighbour with the current point's name stands for no neighbour in that direction.
     */
    List<SelectionItem> pointList;

	SelectionItem pointCursor;

	SelectionItem currentPoint,pointCopy;//当前选定穴位项

    private Button favouriteButton;

    private final String noneLabel="无",nextLabel="下一个：",prevLabel="上一个：";

    private MenuHandler dataHelper =new MenuHandler();

    /**
     * Hides the image view when findImageName returns an empty name; otherwise it decodes that
     * asset into the view. An IOException only prints its stack trace.
     */
    final void loadImage() {//加载穴位图片

        InputStream is=null;
        try {
            String imageName=findImageName();

			//如果找不到图片文件
			if(imageName.equals("")||imageName.equals(null)){
                pointImage.setVisibility(View.GONE);
                return;
            }

            pointImage.setVisibility(View.VISIBLE);

            Resources res=getResources();
			is=res.getAssets().open(imageName);
			BitmapDrawable bd=new BitmapDrawable(res, is);
            pointImage.setImageBitmap(bd.getBitmap());
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Runs whether decoding worked or not; is stays null if open failed, so nothing is
            // closed then.
            if(is!=null){
                try{
                    is.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asset folders are named by the 1-based group and hold either n.gif for one point or a_b.gif
     * for points a to b. Every file is checked and the last one that matches the 1-based item
     * wins; if none matches, the empty string is returned. Example: group 0, item 22 lists folder
     * "1", finds 23_25.gif, and 23 lies in 23..25, so the result is "1/23_25.gif".
     */
    final String findImageName(){
        int group,item;
        String[] imageNames;
        String imgName="";
        group=this.currentPoint.getGroup()+1;
        item=this.currentPoint.getItem()+1;

        try {
            imageNames=getAssets().list(String.valueOf(group));

            for(int i=0;i<imageNames.length;i++){//遍历图片名称
                // Every file name in the folder must contain ".gif"; otherwise lastIndexOf returns
                // -1 and substring throws, which the IOException handler does not catch.
                String baseName=imageNames[i].substring(0, imageNames[i].lastIndexOf(".gif"));//剔除.gif以后=xx.gif=xx

                // A base name of at most two characters is read as one point number (1 to 99).
                // Anything longer must have the form start_end, or parseInt throws.
                if(baseName.length()<=2){//只有单独的一张图片
                    if(item==Integer.parseInt(baseName)){
                        imgName=buildFileName(group, item);
                    }
                }else{//有合并的图片---23_25.gif
                    int star,end;
                    star=Integer.parseInt(baseName.split("_")[0]);
                    end=Integer.parseInt(baseName.split("_")[1]);

                    if(inRange(item, star, end)){
                        imgName=buildRangeFileName(group, star, end);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return  imgName;
    }


    /**
     * Example: group 3, item 7 gives "3/7.gif". Callers pass numbers that are already 1-based.
     */
    public String buildFileName(int group,int item){
        return	String.valueOf(new StringBuilder().append(group).append("/").append(item).append(".gif"));
    }

    /**
     * Each <br> becomes a newline. A CRLF directly before a <blankLine> marker is removed together
     * with the marker; a <blankLine> without that CRLF stays in the text.
     */
    public String convertBreaks(String strTemp) {//将数据库中的换行标志转换成文本中真正的换行符
        return strTemp.replace("<br>", "\n").replaceAll("\r\n<blankLine>", "")
                .replaceAll("<br>", "\n");
    }

    /**
     * Needs pointList to hold at least three entries and currentPoint to be set. When entry 0 or
     * entry 1 has the current point's name, that button shows the "none" label, for example 上一个：无.
     */
    public void updateViews(){
        if(!pointList.get(0).getName().equals(pointList.get(2).getName())){
            lastButton.setText(prevLabel+pointList.get(0).getName());
        }else{
            lastButton.setText(prevLabel+noneLabel);
        }
        if(!pointList.get(1).getName().equals(pointList.get(2).getName())){
            nextButton.setText(nextLabel+pointList.get(1).getName());
        }else{
            nextButton.setText(nextLabel+noneLabel);
        }
        // The title is the section name, an arrow, then the item name, both looked up from
        // currentPoint's indices.
        String sectionName=pointHelper.getSectionName(this.currentPoint.getGroup());
        String itemName=pointHelper.getItemName(this.currentPoint.getGroup(), this.currentPoint.getItem());
        this.setTitle(sectionName+" → "+itemName);


        //检查穴位收藏状态
        FavouriteStore dataCenter=new FavouriteStore();
        // The star is set both ways here, so the state left by an earlier point is cleared
        // whenever the views refresh.
        if(dataCenter.hasFavourite("point", this.currentPoint.getGroup(), this.currentPoint.getItem())){
            favouriteButton.setBackgroundResource(android.R.drawable.btn_star_big_on);
        }else{
            favouriteButton.setBackgroundResource(android.R.drawable.btn_star_big_off);
        }

    }

    /**
     * Both ends count: for the range 23..25, 23 and 25 are both inside.
     */
    public boolean inRange(int num,int start,int end){//判断穴位号是否在某个范围内
        return num>=start&&num<=end;

    }

    /**
     * Example: group 1 and range 23..25 give "1/23_25.gif".
     */
    public String buildRangeFileName(int group,int star,int end){
        return  String.valueOf(new StringBuilder().append(group).append("/").append(star).append("_").append(end).append(".gif"));
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_point);
        
        pointHelper=new Catalog(this);
        contentText=(TextView)findViewById(R.id.textView1);
        
        pointImage=(ImageView)findViewById(R.id.iv_point);
        pointImage.setOnClickListener(new ShowDetailClickListener(this, this));
        
        Intent intent=getIntent();
        // Both extras must be present. datalist holds the group index then the item index, and
        // findImageName adds 1 to each.
        ArrayList<Integer> selectedIndex=intent.getIntegerArrayListExtra("datalist");
        Object[] tempPoints=(Object[])intent.getSerializableExtra("points");
        currentPoint=new SelectionItem(selectedIndex.get(0),selectedIndex.get(1));
       
        contentText.setText(convertBreaks(Catalog.loadChapterText(this,
        		selectedIndex.get(0),selectedIndex.get(1))));
       
        // Must come after currentPoint is set, because findImageName reads it.
        loadImage();//显示穴位图片
        
        // neighbours gets the whole point array and the current item with its text. Its result is
        // the list updateViews reads by index.
        pointList=Catalog.neighbours(tempPoints, new SelectionItem(
        		selectedIndex.get(0), 
        		selectedIndex.get(1),
        		Catalog.loadChapterText(this,
                                   selectedIndex.get(0),
                                    selectedIndex.get(1))));
        
        lastButton=(Button)findViewById(R.id.btnLast);
        nextButton=(Button)findViewById(R.id.btnNext);
        
        // Both listeners keep tempPoints so they step through the same array that built pointList.
        lastButton.setOnClickListener(new PrevPointListener(this, this, tempPoints));
        nextButton.setOnClickListener(new NextPointListener(this, this, tempPoints));
        
        //为收藏按钮设置状态标志,并添加点击事件
        favouriteButton=(Button)findViewById(R.id.btnFavourite);
        FavouriteStore dataCenter=new FavouriteStore();
        // Only switches the star on here; updateViews at the end sets it again either way.
        if(dataCenter.hasFavourite("point", currentPoint.getGroup(), currentPoint.getItem())){
        	favouriteButton.setBackgroundResource(android.R.drawable.btn_star_big_on);
        }
        favouriteButton.setOnClickListener(new FavouriteToggleListener(this));
        // Called last, once pointList, both buttons and favouriteButton exist, since it writes to
        // each of them.
        updateViews();
    }//onCreate方法结束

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
        actionBar.setDisplayHomeAsUpEnabled(true);//显示向上导航


    }
}
