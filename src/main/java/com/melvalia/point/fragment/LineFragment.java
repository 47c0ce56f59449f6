/*
 * Shows one meridian route picture full-screen with its name, an info button and a close button,
 * and passes the image to MainImageZoomer for zooming. setPictureRes must be called before
 * onCreateView. The resource picks the image and, by matching meridianIcons, the index that both
 * the title and LineInfoClickListener read. onAttach saves the action bar and menu mode, hides the
 * bar and switches to menu mode 0, and onDetach restores them.
 */
package com.melvalia.point.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.point.PointMainActivity;
import com.melvalia.point.R;
import com.melvalia.point.data.MeridianData;
import com.melvalia.point.zoom.MainImageZoomer;

public class LineFragment extends Fragment {
	
	PointMainActivity mainActivity;
	
	private int pictureRes; // 图片资源
	/**
	 * Set by the icon match in onCreateView; left at its previous value, 0 by default, if no icon
	 * matches.
	 */
	int pictureIndex; // 图片索引
	
	private int bottomHeight;
	
	private MeridianData lineData = new MeridianData();
	
	public void setPictureRes(int pictureRes) {
		this.pictureRes = pictureRes;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (PointMainActivity) activity;
		// Saved here so that restoreActionBarState in onDetach can put the bar and menu mode back.
		mainActivity.storeActionBarState(true, mainActivity.getMenuMode());
		mainActivity.getActionBar().hide();
		mainActivity.setMenuMode(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.view_line_pic, null);
		
		ImageView rr = (ImageView)v.findViewById(R.id.iv_view_line_pic);
		Button vlClose = (Button)v.findViewById(R.id.view_line_btn_close);
		TextView vlName = (TextView) v.findViewById(R.id.tv_view_line_jxName);
		View bottom = v.findViewById(R.id.bottom);
		
		bottomHeight = 20;
		System.out.println("bottomHeight====" + bottomHeight);
		// The 20 is overwritten. MainImageZoomer gets the bottom bar's height, measured here since
		// no layout pass has run yet.
		bottom.measure(0, 0);
		bottomHeight = bottom.getMeasuredHeight();
		
		// 设置经络名字
		for(int i = 0; i < lineData.meridianIcons.length; i++) {
			if(pictureRes == lineData.meridianIcons[i]) {
				vlName.setText(lineData.meridianNames[i] + "循行图");
				pictureIndex = i;
				break;
			}
		}
		
		// 点击 经络信息 按钮
		((Button)v.findViewById(R.id.view_line_btn_xx)).setOnClickListener(new LineInfoClickListener(this));
		
		rr.setImageResource(pictureRes);
		vlClose.setOnClickListener(new LineCloseClickListener(this));
		
		// MATRIX scaling lets the zoomer's matrix decide how the image is drawn.
		rr.setScaleType(ImageView.ScaleType.MATRIX);
		
		// The zoomer is not kept in a field; it receives the measured bottom bar height.
		new MainImageZoomer((PointMainActivity)(getActivity()), rr, pictureRes, bottomHeight);
		return v;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mainActivity.restoreActionBarState(false);
	}
	
}
