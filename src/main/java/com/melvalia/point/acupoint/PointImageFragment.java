/*
 * Shows one full-size acupoint figure and opens a point's description when a marked area of it is
 * touched. onCreateView picks the image from the picIndex argument and, for two figures, loads hit
 * rectangles from an asset file. On each touch down, onTouch closes any open description dialog,
 * clears the old highlight and hit-tests by figure: hard-coded rectangles and then the loaded ones
 * on the front view, only hard-coded ones on the back view, only loaded ones on the flank view. A
 * hit draws a black box, finds the point's chapter in the Catalog and pushes a
 * PointDialogFragment, while every event also goes to the gesture detector for double-tap closing.
 */
package com.melvalia.point.acupoint;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentManager.BackStackEntry;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvalia.cache.PointRect;
import com.melvalia.cache.text.Catalog;
import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.DensityUtils;
import com.melvalia.point.data.FigureImages;
import com.melvalia.point.zoom.ListViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PointImageFragment extends Fragment implements OnTouchListener{
	/**
	 * Kept so onCreateView can read picIndex, so setArguments must be called before the fragment
	 * is shown.
	 */
	private Bundle arguments;
	PointMainActivity activity;
	private GestureDetector gestureDetector;

	private Catalog pointStore;
	/**
	 * Holds PointRect entries in file order; it stays null for figures that have no rectangle
	 * asset.
	 */
	private List rects;
	private ImageView imageView;
	private int screenHeight;
	/**
	 * The drawable shown; it is the key for choosing the rectangle file and the touch handler, and
	 * the source image that highlights are drawn over.
	 */
	private int picResId;
	
	public void setArguments(Bundle data) {
		super.setArguments(data);
		this.arguments=data;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=(PointMainActivity)activity;
		this.activity.pushActionBarState(this.activity.getMenuMode());
		// The action bar is hidden for the full picture; the pop in onDetach brings back the state
		// pushed just before.
		this.activity.getActionBar().hide();
		this.activity.setMenuMode(0);
	}
	@Override
	public void onDetach() {
		super.onDetach();
		activity.popActionBarState();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化布局
		View view=inflater.inflate(R.layout.all_points, null);
		
		//获取屏幕高度
		WindowManager wm=(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenHeight=metrics.heightPixels;
		
		pointStore=new Catalog(getActivity());
		
		imageView=(ImageView)view.findViewById(R.id.all_points_iv);
		// picIndex is the chooser's grid position, so figureImageIds must list the figures in the
		// same order as the thumbnail arrays.
		picResId=FigureImages.figureImageIds[arguments.getInt("picIndex")];
		imageView.setImageResource(picResId);
		imageView.setOnTouchListener(this);
		String rectPath="";
		// Only the front and flank figures have rectangle files; any other figure leaves rectPath
		// empty and rects null.
		switch(picResId){
		case R.drawable.all_female_a_force:
			rectPath="female_a_force.rect";
			break;
		case R.drawable.all_female_b_flank:
			rectPath="female_b_flank.rect";
			break;
		}
		if(!rectPath.equals("")){
			loadRects(rectPath);
		}
		gestureDetector=new GestureDetector(getActivity(),new PointGestureListener(this));
		//启用长按
		gestureDetector.setIsLongpressEnabled(true);
		//设置onDoubleTap的监听器
		gestureDetector.setOnDoubleTapListener(new PointDoubleTapListener(this));
		return view;
	}
	/** 将dp数值转换为真实px值 */
	private int dpToPx(float dp){
		return DensityUtils.dipToPx(getActivity(), dp);
	}
	/**
	 * Rectangles are tried in file order, and the first that contains the touch wins, because the
	 * loop stops there.
	 */
	private void hitTestRects(MotionEvent ev){
		int px=(int)ev.getX();
		int py=(int)ev.getY();
		int size=rects.size();
		for(int i=0;i<size;i++){
			PointRect rect=(PointRect)rects.get(i);
			if(isInside(px,py,rect.getX(),rect.getY(),rect.getWidth(),rect.getHeight())){
				String pointName=rect.getName();
				showPointName(pointName);
				break;
			}
		}
	}
	/**
	 * Each asset line holds x, y, width, height and a name, separated by commas, with the four
	 * numbers in dp; for example "12,30,40,20,name" gives a box 40 dp wide and 20 dp tall whose
	 * corner is at (12,30). Only IOException is caught, so a missing first line, a short line or a
	 * number that does not parse throws out of this method.
	 */
	private void loadRects(String rectPath){
		BufferedReader br=null;
		rects=new ArrayList<PointRect>();
		InputStream is=null;
		InputStreamReader isr=null;
		try{
			is=getResources().getAssets().open(rectPath);
			isr=new InputStreamReader(is);
			br=new BufferedReader(isr);
			String line=br.readLine();
			//第一行去掉首字符
			char[] lineChs=line.toCharArray();
			// The first character of the first line is dropped before it is split; later lines are
			// parsed whole.
			line=new String(lineChs,1,lineChs.length-1);
			String[] dataArray=line.split(",");
			PointRect rect=new PointRect(
					Integer.parseInt(dataArray[0]),
					Integer.parseInt(dataArray[1]),
					Integer.parseInt(dataArray[2]),
					Integer.parseInt(dataArray[3]),
					dataArray[4]);
			rects.add(rect);
			while((line=br.readLine())!=null){
				dataArray=line.split(",");
				rect=new PointRect(
						Integer.parseInt(dataArray[0]),
						Integer.parseInt(dataArray[1]),
						Integer.parseInt(dataArray[2]),
						Integer.parseInt(dataArray[3]),
						dataArray[4]);
				rects.add(rect);
			}
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			try {
				if(br!=null){
					br.close();
				}
				if(isr!=null){
					isr.close();
				}
				if(is!=null){
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The box is given in dp and the touch in pixels, so each edge is converted with dpToPx and
	 * both ends are inclusive. A hit also draws the box at once, so only the first successful test
	 * in an if/else chain or a breaking loop draws anything.
	 */
	private boolean isInside(int px,int py,int pdx,int pdy,int width,int height){
		boolean result=false;
		if(px>=dpToPx(pdx) && px<=dpToPx(pdx+width)){
			if(py>=dpToPx(pdy) && py<=dpToPx(pdy+height)){
				result=true;
				//在此绘制黑框
				drawHighlight(pdx, pdy, width, height);
			}
		}
		return result;
	}
	
	private void drawHighlight(int pdx, int pdy, int width, int height) {
		// The original drawable is decoded again each time, so a new box replaces the previous one
		// rather than adding to it.
		Bitmap image=BitmapFactory.decodeResource(getResources(), picResId);
		Bitmap newImage=Bitmap.createBitmap(
				imageView.getWidth(), imageView.getHeight(), image.getConfig());
		Canvas canvas=new Canvas(newImage);
		Paint paint=new Paint();
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(2f);
		Rect rect=new Rect(dpToPx(pdx), dpToPx(pdy), 
				dpToPx(pdx+width), dpToPx(pdy+height));
		// The source bitmap is drawn unscaled at the top-left of a bitmap the size of the view,
		// and the box is then stroked 2 px wide in view pixels.
		canvas.drawBitmap(image, new Matrix(), paint);
		canvas.drawRect(rect, paint);
		imageView.setImageBitmap(newImage);
	}
	private void handleFrontTouch(MotionEvent ev){
		int px=(int)ev.getX();
		int py=(int)ev.getY();
		// The fixed front-view rectangles are tested first, so one that overlaps an entry in the
		// loaded file takes precedence.
		if(isInside(px,py,0,142,118,26)){//廉泉
			String pointName="廉泉";
			showPointName(pointName);
		}else if(isInside(px,py,0,168,118,20)){//神藏
			String pointName="神藏";
			showPointName(pointName);
		}else if(isInside(px,py,0,220,116,21)){//膻中
			String pointName="膻中";
			showPointName(pointName);
		}else if(isInside(px,py,0,251,116,25)){//鸠尾
			String pointName="鸠尾";
			showPointName(pointName);
		}else if(isInside(px,py,0,276,130,29)){//期门
			String pointName="期门";
			showPointName(pointName);
		}else if(isInside(px,py,0,305,141,24)){//上脘
			String pointName="上脘";
			showPointName(pointName);
		}else{
			int size=rects.size();
			for(int i=0;i<size;i++){
				PointRect rect=(PointRect)rects.get(i);
				if(isInside(px,py,rect.getX(),rect.getY(),rect.getWidth(),rect.getHeight())){
					String pointName=rect.getName();
					showPointName(pointName);
					break;
				}
			}
		}
	}
	private void showPointName(String pointName) {
		// The name is looked up with an empty second key, and the position returned selects the
		// chapter whose text fills the dialog.
		String[] index=pointStore.locate(pointName, "");
		String data=pointStore.readChapterAt(index);
		showPointDialog(data);
	}
	private void handleBackTouch(MotionEvent ev){
		int px=(int)ev.getX();
		int py=(int)ev.getY();
		// This area skips the name lookup and reads the chapter at the fixed numbers 10 and 16.
		if(isInside(px,py,119,14,51,25)){//按章节位置直接读取
			showPointDialog(pointStore.readChapter(10, 16));
		}else if(isInside(px,py,91,69,43,21)){//玉枕
			String pointName="玉枕";
			showPointName(pointName);
		}else if(isInside(px,py,91,107,54,18)){//天柱
			String pointName="天柱";
			showPointName(pointName);
		}else if(isInside(px,py,43,135,48,23)){//肩井
			String pointName="肩井";
			showPointName(pointName);
		}else if(isInside(px,py,43,180,48,28)){//风门
			String pointName="风门";
			showPointName(pointName);
		}else if(isInside(px,py,60,318,61,29)){//大肠俞
			String pointName="大肠俞";
			showPointName(pointName);
		}else if(isInside(px,py,30,357,67,30)){//三阳络
			String pointName="三阳络";
			showPointName(pointName);
		}else if(isInside(px,py,0,395,43,24)){//阳池
			String pointName="阳池";
			showPointName(pointName);
		}else if(isInside(px,py,410,79,51,28)){//哑门
			String pointName="哑门";
			showPointName(pointName);
		}else if(isInside(px,py,410,107,51,28)){//颈百劳
			String pointName="颈百劳";
			showPointName(pointName);
		}else if(isInside(px,py,410,146,60,24)){//曲垣
			String pointName="曲垣";
			showPointName(pointName);
		}else if(isInside(px,py,508,395,60,33)){//阳溪
			String pointName="阳溪";
			showPointName(pointName);
		}else if(isInside(px,py,447,295,52,23)){//曲池
			String pointName="曲池";
			showPointName(pointName);
		}else if(isInside(px,py,428,627,58,31)){//承山
			String pointName="承山";
			showPointName(pointName);
		}else if(isInside(px,py,428,730,58,27)){//太溪
			String pointName="太溪";
			showPointName(pointName);
		}
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch(view.getId()){
		case R.id.all_points_iv://显示大图时触屏
			//根据触屏动作类型作不同处理
	        switch (event.getAction()) {
	        // Only a press starts hit-testing, so a move or lift over a marked area never opens a
	        // dialog.
	        case MotionEvent.ACTION_DOWN:
	        	//如果有对话框，则删之
	        	FragmentManager fm=activity.getFragmentManager();
	        	int backStackCount=fm.getBackStackEntryCount();
	        	if(backStackCount>0){
	        		BackStackEntry topEntry=fm.getBackStackEntryAt(backStackCount-1);
	        		String tag=topEntry.getName();
	        		// Only an entry named "point_dialog", the name showPointDialog passes to
	        		// addFragment, is popped, so a touch never closes anything else.
	        		if(tag.equals("point_dialog")){
	        			fm.popBackStack();
	        		}
	        	}
	        	//清除之前画的方框
				imageView.setImageResource(picResId);
				//处理触屏时刻图片
				switch(picResId){
				case R.drawable.all_female_a_force:
					handleFrontTouch(event);
					break;
				case R.drawable.all_female_a_back:
					handleBackTouch(event);
					break;
				case R.drawable.all_female_b_flank:
					hitTestRects(event);
					break;
				}
	            break;
			default://其他动作
				break;
	        }
			break;
		default:
			break;
		}
		// Every event goes to the gesture detector, whatever the view or action, and its result
		// decides whether the touch is consumed.
		boolean result=gestureDetector.onTouchEvent(event);
		return result;
	}
	
	/**
	 * Read by PointGestureListener and PointDoubleTapListener to decide whether to log; it is
	 * false and nothing here sets it.
	 */
	boolean debugLog=false;
	/** 显示这个穴位的说明文字 */
	private void showPointDialog(String data) {
		Bundle args=new Bundle();
		args.putString("data", data);
		PointDialogFragment pfd=new PointDialogFragment();
		pfd.setArguments(args);
		// Pushed under the "point_dialog" name that onTouch looks for to close the dialog on the
		// next press.
		ListViewUtils.addFragment(getActivity(), pfd, "point_dialog");
	}
}
