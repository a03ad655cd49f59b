/*
 * Holds one Bitmap and shows it in a full-screen dialog, scaled to fit while keeping its aspect
 * ratio, and closes on a tap.
 */
package braritra.com.jutie_2.login.tpl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * 全屏查看一张图片，点一下关闭
 */
public class PicViewer {

	/**
	 * setImageBitmap has to be called before show. Otherwise the ImageView gets a null bitmap and
	 * the dialog shows no picture.
	 */
	private Bitmap pic;

	public void setImageBitmap(Bitmap pic) {
		this.pic = pic;
	}

	public void show(Context context) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(pic);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(imageView);
		dialog.show();
	}
}
