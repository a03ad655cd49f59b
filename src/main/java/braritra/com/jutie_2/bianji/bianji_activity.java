/*
 * Lets the user edit the name, qianming and diqu fields and pick a new picture, then posts all of
 * them to the server in one request. onCreate fills the views from PreferencesUtils, but a "name"
 * Intent extra takes priority. The picture comes from a stored local file path if there is one,
 * and from a URL through ImageLoader otherwise. Picking a picture takes two activity results in
 * order: request 1 returns the gallery Uri, which startPhotoZoom sends to the crop action, and
 * request 3 returns the cropped Bitmap to setPicToView. touxiang_file is shared by setPicToView
 * and baocun, and baocun writes the values back to preferences and broadcasts a refresh only after
 * a status of "1".
 */
package braritra.com.jutie_2.bianji;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.ImageLoader;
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

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.bianji.Dialog.MyCustomDialog;
import braritra.com.jutie_2.bianji.bianji_name.bianji_name;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.zhuangtai;

/**
 * 编辑资料：头像、名字、签名、地区，保存后通知我的页面刷新
 */
public class bianji_activity extends Activity {

	private ImageView imageView_touxiang;
	private TextView textView_name, textView_qianming, textView_diqu;
	private ProgressDialog pd;
	/**
	 * Set only after a cropped picture has been written and closed without error. It stays null if
	 * no picture was picked, and baocun passes it as the "img" part either way.
	 */
	File touxiang_file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bianjiziliao);
		// One ProgressDialog is reused for every save. Both network callbacks dismiss it.
		pd = new ProgressDialog(this);
		imageView_touxiang = (ImageView) findViewById(R.id.bianji_image_touxiang);
		textView_name = (TextView) findViewById(R.id.bianji_name);
		textView_qianming = (TextView) findViewById(R.id.bianji_gexingqianming);
		textView_diqu = (TextView) findViewById(R.id.bianji_diqu);

		// bianji_name改好的名字放在"name"里传回来
		String name = getIntent().getStringExtra("name");
		// An extra wins so that a name just changed on the bianji_name screen shows here. With no
		// extra, the stored "name" value is used.
		textView_name.setText(name != null ? name : PreferencesUtils.getString(this, "name"));
		textView_qianming.setText(PreferencesUtils.getString(this, "qianming"));
		textView_diqu.setText(PreferencesUtils.getString(this, "diqu"));
		String touxiang_path = PreferencesUtils.getString(this, "mine_touxiang");
		// A non-empty stored path comes from an earlier successful baocun, so the file is decoded
		// from disk instead of being fetched again by URL.
		if (!TextUtils.isEmpty(touxiang_path)) {
			imageView_touxiang.setImageBitmap(BitmapFactory.decodeFile(touxiang_path));
		} else {
			new ImageLoader(this).DisplayImage(PreferencesUtils.getString(this, "touxiang_url"), imageView_touxiang, false);
		}
	}

	/** 名字：打开bianji_name，这个页面让给它打开的新页面 */
	public void bianji_name(View view) {
		startActivity(new Intent(this, bianji_name.class));
		// This screen finishes instead of waiting for a result, so its current field edits are not
		// carried over. The new name comes back later through the "name" extra that onCreate
		// reads.
		finish();
	}

	/** 个性签名 */
	public void bianji_qianming(View view) {
		// The callback only updates the TextView. Nothing is stored until baocun reads the text
		// and the server answers "1".
		new MyCustomDialog(this, "个性签名", new MyCustomDialog.OnCustomDialogListener() {
			public void back(String name) {
				textView_qianming.setText(name);
			}
		}).show();
	}

	/** 地区 */
	public void bianji_diqu(View view) {
		// Same pattern as the qianming dialog: the TextView holds the chosen value until baocun
		// sends it.
		new MyCustomDialog(this, "地区", new MyCustomDialog.OnCustomDialogListener() {
			public void back(String name) {
				textView_diqu.setText(name);
			}
		}).show();
	}

	/** 头像：从相册选一张，裁剪 */
	public void bianji_touxiang(View view) {
		// Request code 1 marks the gallery pick, so onActivityResult can route the returned Uri on
		// to cropping.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop returns null data, so each branch checks data before reading
		// it.
		if (requestCode == 1 && data != null) {
			startPhotoZoom(data.getData());
		} else if (requestCode == 3 && data != null && data.getExtras() != null) {
			// Because startPhotoZoom sets return-data, the crop result carries the Bitmap itself
			// under the "data" extra.
			setPicToView((Bitmap) data.getExtras().getParcelable("data"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void startPhotoZoom(Uri uri) {
		// Asks for a 1:1 crop with a 250 by 250 output that comes back inline as a Bitmap, under
		// request code 3.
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

	/** 保存裁剪后的头像并显示 */
	private void setPicToView(Bitmap photo) {
		// A null Bitmap leaves both the shown picture and touxiang_file as they were.
		if (photo == null) {
			return;
		}
		try {
			// The file name is always the same, so each new crop overwrites the previous file on
			// external storage.
			File file = new File(Environment.getExternalStorageDirectory() + "/touxiang.jpeg");
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 90. touxiang_file and the preview are set only after the write and
			// close succeed, so a failed write keeps the old reference.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			touxiang_file = file;
			imageView_touxiang.setImageBitmap(photo);
		} catch (Exception e) {
			Toast.makeText(this, "头像保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** 保存资料 */
	public void baocun(View view) {
		// Reads whatever the views show now, including dialog results not yet stored, into finals
		// that the callback can use.
		final String name = textView_name.getText().toString();
		final String qianming = textView_qianming.getText().toString();
		final String diqu = textView_diqu.getText().toString();
		pd.setMessage("保存中...");
		pd.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", PreferencesUtils.getString(this, "id_yonghu"));
		params.addBodyParameter("name", name);
		params.addBodyParameter("qianming", qianming);
		params.addBodyParameter("diqu", diqu);
		params.addBodyParameter("img", touxiang_file);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, IP.xiugaiziliao, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("修改资料返回：", responseInfo.result);
				pd.dismiss();
				// The reply is parsed as zhuangtai, and only a status of exactly "1" counts as
				// success. Any other value leaves preferences unchanged.
				if (new Gson().fromJson(responseInfo.result, zhuangtai.class).getStatus().equals("1")) {
					PreferencesUtils.putString(bianji_activity.this, "name", name);
					PreferencesUtils.putString(bianji_activity.this, "qianming", qianming);
					PreferencesUtils.putString(bianji_activity.this, "diqu", diqu);
					// The local path is stored only when a new picture was cropped, so a
					// previously stored path is kept otherwise.
					if (touxiang_file != null) {
						PreferencesUtils.putString(bianji_activity.this, "mine_touxiang", touxiang_file.getAbsolutePath());
					}
					// jutieService把"1"转给我的页面，刷新头部
					Intent intent = new Intent("com.servicedemo4");
					// The extra key is spelled "refrech", and the receiver of action
					// "com.servicedemo4" has to read that exact key.
					intent.putExtra("refrech", "1");
					sendBroadcast(intent);
					Toast.makeText(bianji_activity.this, "保存成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(bianji_activity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The dialog is dismissed before the toast, so a failed request does not leave the
				// screen covered.
				pd.dismiss();
				Toast.makeText(bianji_activity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
