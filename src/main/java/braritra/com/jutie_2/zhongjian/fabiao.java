/*
 * Composes a post from the typed text, the category label that the previous screen saved in
 * preferences under "daka_fenlei", and an optional square picture. Picking a picture runs through
 * activity results in turn. Code 1 (gallery) or code 2 (camera, which writes daka.jpg to external
 * storage) leads to startPhotoZoom, which asks for a 1:1 crop returned as a bitmap, and code 3
 * hands that result to setPicToView. setPicToView saves the crop as JPEG and keeps the File in
 * temp, which fabiao_go_home sends as the "img" part of the POST to IP.daka_PATH. On status "1"
 * the screen opens MainActivity after one second and finishes.
 */
package braritra.com.jutie_2.zhongjian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.AsyncImageLoader;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;

import braritra.com.jutie_2.MainActivity;
import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.zhuangtai;

public class fabiao extends Activity {

	Bitmap myBitmap;
	private ImageView imageView_fabiao;
	private TextView fenlei_name;
	String fenleiname;
	Bitmap bitphoto;
	int width, height;
	ProgressDialog pd_fb;
	private EditText editText_fabiao;
	ProgressDialog dialog;
	private Bitmap photo;
	private String picPath;
	ViewGroup.LayoutParams para;
	/**
	 * The cropped picture file that is uploaded as "img". It is null until a crop has been saved
	 * and is set back to null when saving fails.
	 */
	File temp;
	private String imgStr = "/data/data/com.braritra.jutie_2/cache/daka/pic.jpg";
	String str_img = "";

	private AsyncImageLoader asyncImageLoader;
	private byte[] mContent;
	String base64;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhongjian_daka_item_xinde);

		// A single dialog is reused for every submit: fabiao_go_home shows it and the callbacks
		// dismiss it.
		dialog = new ProgressDialog(fabiao.this);

		// The screen size is only read and logged; the preview size comes from preferences in
		// initview.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		Log.i("屏幕的宽", width + "");
		Log.i("屏幕的gao", height + "");
		initview();

	}

	private void initview() {
		editText_fabiao = (EditText) findViewById(R.id.fabiao_content);

		imageView_fabiao = (ImageView) findViewById(R.id.fabiao_image);
		// This local hides the width field, so the side length comes from the "xiangsu_width"
		// preference and not from the screen size.
		int width = PreferencesUtils.getInt(this, "xiangsu_width");
		para = imageView_fabiao.getLayoutParams();
		// Setting both sides to the same value keeps the preview square, which matches the 1:1
		// crop.
		para.height = width;
		para.width = width;
		imageView_fabiao.setLayoutParams(para);

		fenlei_name = (TextView) findViewById(R.id.daka_fenlei_name);
		// Kept in a field because fabiao_go_home sends it as the "classify" parameter.
		fenleiname = PreferencesUtils.getString(this, "daka_fenlei");
		fenlei_name.setText(fenleiname);

	}

	/**
	 * 发表干这件事
	 * 
	 * @param view
	 */
	public void fabiao_go_home(View view) {

		dialog.setMessage("正在发表...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		String content = editText_fabiao.getText().toString();
		// The label is fixed whatever row was tapped; the chosen category goes in "classify".
		String biaoqianname = "每日一练";
		String id = PreferencesUtils.getString(fabiao.this, "id_yonghu")
				.toString();

		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("content", content);
		params.addBodyParameter("label", biaoqianname);
		params.addBodyParameter("classify", fenleiname);
		// temp is null when no picture was cropped or the save failed.
		params.addBodyParameter("img", temp);
		Log.i("打卡得到的id", id);
		Log.i("打卡得到的content", content);
		Log.i("打卡得到的biaoqianname", biaoqianname);
		Log.i("打卡得到的fenleiname", fenleiname);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.daka_PATH, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						Log.i("发表字段：", res);
						Gson gson = new Gson();
						zhuangtai zhuangtaidata = gson.fromJson(res,
								zhuangtai.class);

						// Status "1" leads to MainActivity; status "0" only shows a toast and
						// closes the dialog.
						if (zhuangtaidata.getStatus().equals("1")) {
							Toast.makeText(fabiao.this, "成功", Toast.LENGTH_SHORT)
									.show();

							dialog.dismiss();

							Handler handler = new Handler();
							Runnable updateThread = new Runnable() {
								public void run() {
									Intent intent = new Intent();
									intent.setClass(fabiao.this,
											MainActivity.class);
									startActivity(intent);
									fabiao.this.finish();
								}
							};
							// The one-second delay keeps this screen up while the toast shows;
							// after it, MainActivity opens and this screen finishes.
							handler.postDelayed(updateThread, 1000);

						}

						else if (zhuangtaidata.getStatus().equals("0")) {
							Toast.makeText(fabiao.this, "没有数据",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}

					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Toast.makeText(fabiao.this, "失败", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				});

	}

	/**
	 * 发表----------返回主页 打卡
	 * 
	 * @param view
	 */
	public void fabiao_go_daka(View view) {

		onBackPressed();
	}

	/**
	 * 选择上传照片
	 */
	public void choose_fabiao_tupian(View view) {
		// The preview is made visible before a source is chosen, so it stays visible even if the
		// user cancels.
		imageView_fabiao.setVisibility(View.VISIBLE);
		new AlertDialog.Builder(fabiao.this)
				.setTitle("选择图片...")
				.setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,
										null);
								intent.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								// Request code 1 sends the picked Uri through onActivityResult to
								// startPhotoZoom.
								startActivityForResult(intent, 1);
							}
						})
				.setPositiveButton("拍照",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								Intent intent = new Intent(
										"android.media.action.IMAGE_CAPTURE");
								// The camera writes its full image to daka.jpg on external
								// storage. For code 2, onActivityResult rebuilds this same path,
								// because no data Intent carries it.
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												"daka.jpg")));
								startActivityForResult(intent, 2);
							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 both end in a crop request with code 3, and the crop result sets the
		// preview and the upload file.
		if (requestCode == 1) {
			// A cancelled gallery pick returns null data, so nothing is cropped.
			if (data != null)
				startPhotoZoom(data.getData());
		} else if (requestCode == 2) {
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/daka.jpg");
			// 取消拍照时没有照片可裁剪
			if (resultCode == RESULT_OK)
				startPhotoZoom(Uri.fromFile(temp));
		} else if (requestCode == 3) {
			if (data != null)
				setPicToView(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 裁剪照片

	public void startPhotoZoom(Uri uri) {

		// Asks for a 1:1 area scaled to 250 by 250 pixels. With return-data set to true, the
		// bitmap comes back in the result extras under "data", which setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);

		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 250);

		intent.putExtra("outputY", 250);

		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);

	}

	/**
	 * 保存裁剪后的图片显示
	 * 
	 * @param picdata
	 */
	@SuppressLint("NewApi")
	private void setPicToView(Intent picdata) {

		Bundle extras = picdata.getExtras();

		if (extras != null) {

			// The cropped bitmap arrives inside the Intent, not as a file, so it is written out
			// below before it can be uploaded.
			photo = extras.getParcelable("data");

			try {

				// Written to a fixed name, so each new crop replaces the last one.
				temp = new File(Environment.getExternalStorageDirectory()
						+ "/daka_jq.jpeg");
				Log.i("路径是", temp + "");
				FileOutputStream out = new FileOutputStream(
						temp.getAbsolutePath());
				// Saved as JPEG at quality 90 out of 100.
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				imgStr = temp.getAbsolutePath();

			} catch (Exception e) {
				// 没存成的图片不上传
				temp = null;
			}

			// The preview is set even when saving failed; then no picture is uploaded.
			Drawable drawable = new BitmapDrawable(photo);
			Log.i("路径是", temp + "");
			imageView_fabiao.setImageDrawable(drawable);

		}

	}

}
