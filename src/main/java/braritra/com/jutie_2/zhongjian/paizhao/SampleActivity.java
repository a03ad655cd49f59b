/*
 * Photo screen. On creation it at once asks a camera app for a picture. When a result comes back,
 * it shows the returned bitmap in the image view. paizhao can be triggered again to retake.
 */
package braritra.com.jutie_2.zhongjian.paizhao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import braritra.com.jutie_2.R;

/**
 * 拍照：交给相机拍一张照片，显示拍回来的照片
 */
public class SampleActivity extends Activity {

	/**
	 * Request code that ties the camera result back to paizhao.
	 */
	private static final int PAIZHAO = 1;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sample_main);
		imageView = (ImageView) findViewById(R.id.imgView);
		// Passes null as the view, since paizhao ignores its argument.
		paizhao(null);
	}

	public void paizhao(View view) {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PAIZHAO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checks the request code, RESULT_OK and non-null extras, so a cancelled capture leaves
		// the previous image as it was.
		if (requestCode == PAIZHAO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			// With no output URI in the request, ACTION_IMAGE_CAPTURE returns a small bitmap under
			// the extra key data.
			Bitmap photo = data.getExtras().getParcelable("data");
			imageView.setImageBitmap(photo);
		}
	}

	public void back(View view) {
		finish();
	}
}
