/*
 * Opens a dialog about the meridian LineFragment is showing. The title comes from meridianNames
 * and the message from meridianClassics at the same pictureIndex. Each "<br>" becomes a break
 * followed by two full-width spaces of indent, and the dialog has a close button.
 */
package com.melvalia.point.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.melvalia.point.R;
import com.melvalia.point.data.MeridianData;

class LineInfoClickListener implements View.OnClickListener {
	final LineFragment fragment;

	LineInfoClickListener(LineFragment owner) {
		super();
		fragment = owner;
	}

	@Override
	public void onClick(View v) {
		// 查看经络信息
		
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		
		MeridianData lineData = new MeridianData();
		builder.setTitle(lineData.meridianNames[fragment.pictureIndex] + "循行");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(MeridianData.meridianClassics[fragment.pictureIndex].replace("<br>", "\n　　"));
		builder.setNegativeButton("关闭", new LineInfoDismissListener(this));
		
		builder.show();
	
	}
}
