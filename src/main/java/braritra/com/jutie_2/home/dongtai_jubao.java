/*
 * Lets the user report a post by choosing one reason from a radio group and submitting it. Picking
 * an option stores its label in hh and the button in rb, and echoes the choice in textView_jb.
 * Pressing the button posts the stored post id, the user id and that label to the report endpoint
 * while a progress dialog shows. The listener and the response callbacks share hh and rb, and
 * submitting is refused with a toast until some option has been picked.
 */
package braritra.com.jutie_2.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.zhuangtai;

public class dongtai_jubao extends Activity{
	
	private RadioGroup radioGroup;
	private RadioButton button_yin;
	/**
	 * Label of the chosen option; it is null until the first selection, and the click handler
	 * rejects both null and an empty string.
	 */
	String hh;
	private Button but_jb;
	/**
	 * Created once in initview and reused for every submit; each callback path that ends a request
	 * dismisses it.
	 */
	private ProgressDialog pg;
	private TextView textView_jb;
	zhuangtai zhuangtaidata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_home_jubao);
		initview();
		data_jubao();
	}
	private void data_jubao() {
		
	}
	private void initview() {
		// Built before the listeners are attached, since the click handler shows it on every
		// submit.
		pg = new ProgressDialog(this);
		but_jb = (Button) findViewById(R.id.button_jubao);
		textView_jb = (TextView) findViewById(R.id.tv_jubao);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {                              // 点击获取被选中单选按钮的id和text
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int radioButtonId = group.getCheckedRadioButtonId();
						// Keeps the selected button in the rb field, because the response callback
						// later reads its text for unexpected statuses.
						rb = (RadioButton) findViewById(radioButtonId);
						textView_jb.setText("您选中的是：" + rb.getText());
						hh = rb.getText().toString();
					}
				});
			
		but_jb.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			public void onClick(View v) {
				// TextUtils.isEmpty treats null and "" alike, so nothing is sent before a choice
				// is made.
				if (TextUtils.isEmpty(hh)) {
					Toast.makeText(dongtai_jubao.this, "没有选任何选项", Toast.LENGTH_SHORT).show();
					return;
				}
				pg.setMessage("保存中...");
				// A touch outside closes the dialog, but the request keeps running and its
				// callbacks still dismiss it afterwards.
				pg.setCanceledOnTouchOutside(true);
				pg.show();

				// Both ids are read from preferences written by other screens: the post being
				// reported and the current user.
				String id_dongtai = PreferencesUtils.getString(
						dongtai_jubao.this, "id_dongtai").toString();
				String id_uid = PreferencesUtils.getString(
						dongtai_jubao.this, "id_yonghu").toString();
		
				RequestParams params = new RequestParams();
				params.addBodyParameter("id", id_dongtai); // 举报的动态
				params.addBodyParameter("uid", id_uid); // 举报人
				params.addBodyParameter("content", hh); // 举报内容

				Log.i("我是举报人，uid为：", id_uid + "");
				Log.i("举报的动态，id为：", id_dongtai + "");
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.POST, IP.dongtai_jubao, params,
						new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								String res = responseInfo.result;
								Log.i("举报返回的是：", res);
								Gson gson = new Gson();
								zhuangtaidata = gson.fromJson(res, zhuangtai.class);
								
								// Only status "1" closes the screen, so after a "0" reply or a
								// network error the user stays on the form and can retry.
								if (zhuangtaidata.getStatus().equals("1")) {
									Log.i("举报的是：", hh.toString());
									pg.dismiss();
									Toast.makeText(dongtai_jubao.this, "举报成功", Toast.LENGTH_SHORT)
											.show();
									finish();
								} else if (zhuangtaidata.getStatus().equals("0")) {
									Toast.makeText(dongtai_jubao.this, "举报失败", Toast.LENGTH_SHORT)
											.show();
									pg.dismiss();
								} else { 
									// For any status other than "1" or "0" the dialog is
									// not dismissed here.
									Toast.makeText(dongtai_jubao.this, "举报内容：" + rb.getText().toString(),
													Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(HttpException exception, String msg) {
								pg.dismiss();
								Toast.makeText(dongtai_jubao.this, "错误", Toast.LENGTH_SHORT).show();
								
							}
						});

				
			}
		});

	}
	/**
	 * Declared after the methods but shared by them: the radio listener assigns it and the
	 * response callback reads it.
	 */
	RadioButton rb;
	public void back(View view){
		// Closes the screen directly, discarding any selection without sending it.
		finish();
	}

}
