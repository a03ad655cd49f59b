/*
 * Shows a fixed list of six category rows. On creation it POSTs a request to IP.daka_fenlei while
 * a progress dialog blocks touches outside it. The reply is parsed with Gson into daka_biaoqian,
 * but only its status decides which toast appears; the rows come from the local yundong_texts and
 * yundong_images arrays, which Myapater_yundong reads by position. Tapping a row saves that row's
 * text in preferences under "daka_fenlei" and opens fabiao, which reads the same key to label its
 * post.
 */
package braritra.com.jutie_2.zhongjian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import braritra.com.jutie_2.model.daka_biaoqian;

/**
 * 中间-->打卡
 * 
 */
public class daka extends Activity {

	ListView listView_tuwen;
	ListView listView_yundong;
	/**
	 * Holds the last parsed reply; it is assigned in the success callback.
	 */
	daka_biaoqian dakadata;
	private ProgressDialog pd_daka;

	/**
	 * Indexed in parallel with yundong_texts: getView reads both arrays with the same position, so
	 * they must keep the same order and this array needs at least as many entries.
	 */
	int[] yundong_images = { R.drawable.daka_biaoqian,
			R.drawable.daka_biaoqian, R.drawable.daka_biaoqian,
			R.drawable.daka_biaoqian, R.drawable.daka_biaoqian,
			R.drawable.daka_biaoqian };

	String yundong_texts[] = { "新手报到", "每日一练", "吃出好身材", "求鼓励", "变形记", "Show Time" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhongjian_daka);

		// Created before initview, because initview shows the dialog at once.
		pd_daka = new ProgressDialog(daka.this);
		initview();

		listView_tuwen = (ListView) findViewById(R.id.lv_rememtuwen);
		listView_yundong = (ListView) findViewById(R.id.remenyundong);
		Myapater_yundong adapter_yundong = new Myapater_yundong();
		listView_yundong.setAdapter(adapter_yundong);

		listView_yundong.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Rows follow yundong_texts in order, so the position maps straight into it; for
				// example, position 1 stores "每日一练".
				String fenlei = yundong_texts[position].toString();
				// fabiao reads this key in its initview, so the value is written before
				// startActivity.
				PreferencesUtils.putString(daka.this, "daka_fenlei", fenlei);
				Intent intent = new Intent(daka.this, fabiao.class);
				startActivity(intent);
			}
		});
	}

	private void initview() {

		pd_daka.setMessage("获取数据中...");
		pd_daka.setCanceledOnTouchOutside(false);
		pd_daka.show();
		RequestParams params_jiaolian = new RequestParams();
		// The request sends a fixed id of "1", not the stored user id.
		params_jiaolian.addBodyParameter("id", "1");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, IP.daka_fenlei, params_jiaolian,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String res = responseInfo.result;
						Log.i("打卡获得数据：", res);
						Gson gson = new Gson();
						dakadata = gson.fromJson(res, daka_biaoqian.class);
						// Only the status values "1" and "0" produce a toast; any other value just
						// reaches the dismiss below.
						if (dakadata.getStatus().equals("1")) {
							Log.i("打卡获得状态为1：", dakadata.getStatus().toString());
							Toast.makeText(daka.this, "获取数据成功",
									Toast.LENGTH_SHORT).show();
						}

						else if (dakadata.getStatus().equals("0")) {

							Toast.makeText(daka.this, "没有数据",
									Toast.LENGTH_SHORT).show();
						}

						// Placed after both branches so the dialog closes for every status value
						// that is parsed.
						pd_daka.dismiss();
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						Toast.makeText(daka.this, "获取数据失败",
								Toast.LENGTH_SHORT).show();

						pd_daka.dismiss();
					}
				});
	}

	/**
	 * 常见运动的适配器
	 * 
	 * 
	 */
	public class Myapater_yundong extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count comes from yundong_texts alone, which gives six rows.
			return yundong_texts.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are identified only by position; getView looks up the row data in the arrays.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call, and convertView is not reused.
			View view = LayoutInflater.from(daka.this).inflate(
					R.layout.activity_zhongjian_daka_yundong_item, null);

			TextView textView_yundong = (TextView) view
					.findViewById(R.id.tv_zhongjian_daka_item);
			ImageView imageView_yundong = (ImageView) view
					.findViewById(R.id.iv_daka_biaoqian);

			textView_yundong.setText(yundong_texts[position]);
			imageView_yundong.setImageResource(yundong_images[position]);
			return view;
		}

	}

	/**
	 * Behaves the same as the system Back key.
	 */
	public void daka_back(View view) {
		onBackPressed();
	}

}
