/*
 * Adapter for ViewFlow. It reports an almost endless count so the carousel can keep advancing,
 * maps every position onto the URL array by modulo, and loads each image through its own
 * ImageLoader.
 */
package com.braritra.lunbo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.utils.ImageLoader;

/**
 * 轮播图的适配器：无限循环，第position张显示urls[position % urls.length]
 */
public class ImageAdapter extends BaseAdapter {

	private final Context mContext;
	private final String[] urls;
	private final ImageLoader imageLoader;

	public ImageAdapter(Context context, String[] urls) {
		this.mContext = context;
		this.urls = urls;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// An empty array reports zero items, so ViewFlow.setSelection never asks for a view and
		// the modulo below never divides by zero.
		return urls.length == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return urls[position % urls.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the old view when it is an ImageView. ViewFlow passes in its previous child, so
		// one ImageView usually serves every slide.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// For example, 3 URLs at position 4 load urls[1].
		imageLoader.DisplayImage(urls[position % urls.length], imageView, false);
		return imageView;
	}
}
