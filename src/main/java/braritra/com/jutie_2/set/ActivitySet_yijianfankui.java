/*
 * Shows a text form without a title bar. When the submit button is tapped, it POSTs the typed text
 * and the user id stored in preferences under "id_yonghu" to IP.yijianfankui using xUtils. A
 * success callback shows a toast and closes the screen. A failure callback shows a toast and
 * leaves the screen open.
 */
package braritra.com.jutie_2.set;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.utils.PreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;

public class ActivitySet_yijianfankui extends Activity {

	ProgressDialog pd_yijian;
	private EditText editText_yijian;
	private Button but_tijiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yijianfankui);
		editText_yijian = (EditText) findViewById(R.id.edit_yijianfankui);
		but_tijiao = (Button) findViewById(R.id.tijiao);
		// Must run after the findViewById calls above, because the listener is attached to
		// but_tijiao and reads editText_yijian.
		data_yijianfankui();
	}

	private void data_yijianfankui() {
		but_tijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content_text = editText_yijian.getText().toString();
				String id = PreferencesUtils.getString(
						ActivitySet_yijianfankui.this, "id_yonghu").toString();
				// Both values go as form body parameters of the POST, and empty text is sent as it
				// is, with no check.
				RequestParams params = new RequestParams();
				params.addBodyParameter("id", id);
				params.addBodyParameter("content", content_text);
				Log.i("输入的内容是：", content_text);
				HttpUtils httpUtils = new HttpUtils();
				httpUtils.send(HttpRequest.HttpMethod.POST, IP.yijianfankui, params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {

								String res = responseInfo.result;
								// The reply body is only logged, so any response that reaches
								// onSuccess counts as a successful submit.
								Log.i("意见反馈数据返回是：", res);

								Toast.makeText(ActivitySet_yijianfankui.this,
										"提交成功", Toast.LENGTH_SHORT).show();
								finish();
							}

							@Override
							public void onFailure(HttpException exception,
									String msg) {
								// The screen stays open with the typed text kept, so the user can
								// tap submit again.
								Toast.makeText(ActivitySet_yijianfankui.this,
										"提交失败", Toast.LENGTH_SHORT).show();
							}
						});
			}
		});
	}

	/**
	 * Its single View parameter fits a layout onClick handler; it just closes this screen.
	 */
	public void back(View view) {
		finish();
	}
}
