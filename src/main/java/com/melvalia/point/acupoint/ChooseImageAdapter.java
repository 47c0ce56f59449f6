/*
 * Supplies the grid in the picture chooser, pairing each thumbnail with its title. Row N shows the
 * image at index N of FigureImages.figureSmallImageIds and the label at index N of
 * FigureImages.figureTitles, so the two arrays must stay in the same order.
 */
package com.melvalia.point.acupoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.point.R;
import com.melvalia.point.data.FigureImages;

class ChooseImageAdapter extends BaseAdapter{
	final ChooseImageFragment chooseFragment;
	/**
	 * Read by position alongside images, so it needs at least as many entries as images or getView
	 * runs past its end.
	 */
	private String[] labels=FigureImages.figureTitles;
	private int[] images=FigureImages.figureSmallImageIds;
	private LayoutInflater inflater;
	
	public ChooseImageAdapter(ChooseImageFragment flag){
		super();
		chooseFragment=flag;
		inflater=LayoutInflater.from(chooseFragment.getActivity());
	}
	
	@Override
	public int getCount() {
		// The image array alone sets the row count; labels is never checked against it.
		return images.length;
	}
	@Override
	public Object getItem(int position) {
		return images[position];
	}
	@Override
	public long getItemId(int position) {
		// The drawable resource id doubles as the row id, so ids stay distinct only while no image
		// repeats.
		return images[position];
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused.
		convertView=inflater.inflate(R.layout.choose_image_item, null);
		ImageView imageView=(ImageView)convertView.findViewById(R.id.choose_image_item_iv);
		imageView.setImageResource(images[position]);
		TextView textView=(TextView)convertView.findViewById(R.id.choose_image_item_tv);
		textView.setText(labels[position]);
		return convertView;
	}
}
