/*
 * Shows the detail page of one training article. It reads the article id and avatar URL that
 * shared preferences hold under fixed keys and posts them to the detail endpoint. Gson then parses
 * the JSON reply into ganhuo_xunlian_xiangqing, whose fields fill the title, time, view count and
 * HTML body, while the author name and avatar come from preferences. onCreate builds the layout
 * and the ImageLoader before initview looks up the widgets and calls data(), so everything the
 * asynchronous callback writes to already exists.
 */
package braritra.com.jutie_2.ganguo_ganhuo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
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

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.ganhuo_xunlian_xiangqing;

public class activity_ganhuo_xunlian_xiangqing extends Activity{
	
	private TextView tv_back;
	private TextView tv_tit;
	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_liulan;
	WebView tv_content;
	/**
	 * Holds the most recently parsed reply; it is assigned only inside onSuccess and is null until
	 * then.
	 */
	ganhuo_xunlian_xiangqing xiangqingdata;
	ImageLoader imageLoader;
	private ImageView imageView_touxiang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    
		setContentView(R.layout.activity_ganhuo_xunlian_dongtai_item);
		// Created before initview runs, because the request started from initview uses it in its
		// success callback to load the avatar.
		imageLoader=new ImageLoader(this);
		initview();
	}
	private void initview() {
		// Despite its name, this header view is set to the article title when the reply arrives.
		tv_back = (TextView) findViewById(R.id.dabiaoti);
		tv_tit = (TextView) findViewById(R.id.tv_ganhuo_xunlian_tit);
		tv_name = (TextView) findViewById(R.id.tv_ganhuo_xunlian_name);
		tv_time = (TextView) findViewById(R.id.tv_ganhuo_xunlian_time);
		tv_liulan = (TextView) findViewById(R.id.tv_ganhuo_xunlian_liulan);
		tv_content = (WebView) findViewById(R.id.tv_ganhuo_xunlian_content);
		
		imageView_touxiang = (ImageView) findViewById(R.id.iv_ganhuo_xunlian_xiaotouxiang);
		
		// Called last so that every widget field is assigned before the request whose callback
		// writes to them.
		data();
	}
	private void data() {

		String ganhuo_id = PreferencesUtils.getString(
				activity_ganhuo_xunlian_xiangqing.this, "ganhuo_xunlian_id");
		String ganhuo_touxiang = PreferencesUtils.getString(
				activity_ganhuo_xunlian_xiangqing.this, "ganhuo_xunlian_touxiang_url");
		// Concatenating with "" keeps Log.i from receiving a null message; a missing value logs as
		// the text "null".
		Log.i("得到的ganhuo_id", ganhuo_id+"");
		Log.i("得到的ganhuo_头像", ganhuo_touxiang+"");
		
		RequestParams params_xiangqing = new RequestParams();
		// Both values go to the server as POST body fields, the avatar URL alongside the id.
		params_xiangqing.addBodyParameter("id", ganhuo_id);
		params_xiangqing.addBodyParameter("touxiang", ganhuo_touxiang);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.ganhuo_xiangqing_PATH, params_xiangqing,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						Log.i("干货详情数据:------", res);
						Gson gson = new Gson();
						xiangqingdata = gson.fromJson(res,
								ganhuo_xunlian_xiangqing.class);
						// Only status "1" fills the page; "0" just logs, and any other status
						// leaves the layout defaults untouched.
						if (xiangqingdata.getStatus().equals("1")) {
							Log.i("--成功----", "干货详情数据");
							String content = xiangqingdata.getList()
									.getContent().toString();
							String title = xiangqingdata.getList().getTitle()
									.toString();
							String time = xiangqingdata.getList().getTime()
									.toString();
							String pv = xiangqingdata.getList().getPv()
									.toString();
							tv_tit.setText(title);
							// The author name and avatar are read from preferences rather than
							// from the server reply.
							String xunlian_name = PreferencesUtils.getString(
									activity_ganhuo_xunlian_xiangqing.this, "ganhuo_xunlian_name");
							String xunlian_touxiang = PreferencesUtils.getString(
									activity_ganhuo_xunlian_xiangqing.this, "ganhuo_xunlian_touxiang_url");
							System.out.println("得到的"+xunlian_name);
							System.out.println("得到的头像"+xunlian_touxiang);
							imageLoader.DisplayImage(xunlian_touxiang, imageView_touxiang,false);
							tv_name.setText(xunlian_name);
							tv_back.setText(title);
							tv_tit.setText(title);
							tv_time.setText(time);
							// The view count gets a fixed suffix, so a pv of "25" is shown as
							// "25次浏览".
							tv_liulan.setText(pv + "次浏览");
							// 文章的正文
							tv_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

						} else if (xiangqingdata.getStatus().equals("0")) {
							Log.i("--失败----", "失败");
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// On a network failure only a short toast appears, and the widgets keep
						// what the layout gave them.
						Log.i("--failure----", "干货详情");
						Toast.makeText(activity_ganhuo_xunlian_xiangqing.this, "获取失败", Toast.LENGTH_SHORT).show();
					}
				});

	}
	/**
	 * Has the public void (View) form that a layout onClick attribute needs, and it simply
	 * delegates to onBackPressed.
	 */
	public void back(View view){
		onBackPressed();
	}
}
