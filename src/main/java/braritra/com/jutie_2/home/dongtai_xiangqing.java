/*
 * Shows one dongtai item and its pinglun list, and lets the user send a pinglun or a zan. Every
 * request is a POST keyed by the id_dongtai and id_yonghu values that onCreate reads from
 * preferences. dongtai_data and pinglun_data start together from onCreate and fill separate views,
 * so they may finish in either order. The pinglun list lives in the pinglundata field, which the
 * inner adapter reads on every call. A successful pinglun reloads the list by calling pinglun_data
 * again. The three endpoint fields are protected and non-final, so a subclass constructor can
 * point the whole screen at other URLs before onCreate runs.
 */
package braritra.com.jutie_2.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import braritra.com.jutie_2.model.dongtai;
import braritra.com.jutie_2.model.pinglun;
import braritra.com.jutie_2.model.zan_num;
import braritra.com.jutie_2.model.zhuangtai;

/**
 * 动态详情：动态内容、评论列表、发表评论、点赞。动态的id从"id_dongtai"取
 */
public class dongtai_xiangqing extends Activity {

	// dongtai_xiangqing2 换成User的地址
	protected String path_xiangqing = IP.PATH_pinglun_xiangqingye;
	/**
	 * Field initializers run before a subclass constructor body, so values assigned there replace
	 * these three.
	 */
	protected String path_pinglun = IP.PATH_pingluncontent;
	protected String path_zan = IP.PATH_zan;

	private TextView textView_name, textView_time, textView_content, textView_zan;
	private ImageView imageView_touxiang, imageView_content, imageView_zan;
	private ListView listView_pinglun;
	private EditText editText_pinglun;
	ImageLoader imageLoader;
	/**
	 * Filled by the dongtai_data reply and null until that reply arrives.
	 */
	dongtai dongtai_data;
	/**
	 * Holds the latest pinglun reply. The adapter has no copy of its own, so replacing this field
	 * and setting a new adapter is how the list refreshes.
	 */
	pinglun pinglundata;
	String id_dongtai, id_yonghu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_dongtai_xiangqing_item);
		imageLoader = new ImageLoader(this);
		// Both ids are read once, here. Preference changes made after onCreate are not seen by
		// this screen.
		id_dongtai = PreferencesUtils.getString(this, "id_dongtai");
		id_yonghu = PreferencesUtils.getString(this, "id_yonghu");
		textView_name = (TextView) findViewById(R.id.xq_dongtai_name);
		textView_time = (TextView) findViewById(R.id.xq_dongtai_time);
		textView_content = (TextView) findViewById(R.id.xq_dongtai_content);
		textView_zan = (TextView) findViewById(R.id.tv_zan);
		imageView_touxiang = (ImageView) findViewById(R.id.imageView_xiangqing_touxiang);
		imageView_content = (ImageView) findViewById(R.id.xiangqing_iv_content);
		imageView_zan = (ImageView) findViewById(R.id.image_zan);
		listView_pinglun = (ListView) findViewById(R.id.pinglun_liebiao);
		editText_pinglun = (EditText) findViewById(R.id.pl_edit);
		dongtai_data();
		pinglun_data();
	}

	/** 动态内容 */
	private void dongtai_data() {
		RequestParams params = new RequestParams();
		// The user id is sent along, and the returned item's int status decides which zan icon is
		// shown.
		params.addBodyParameter("id", id_dongtai);
		params.addBodyParameter("uid", id_yonghu);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, path_xiangqing, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("------动态详情的字段-----", responseInfo.result);
				dongtai_data = new Gson().fromJson(responseInfo.result, dongtai.class);
				if (dongtai_data.getStatus().equals("1")) {
					// Only the first entry of the returned list is displayed.
					dongtai.dongtai_item item = dongtai_data.getList().get(0);
					// An empty or null name falls back to a fixed label.
					textView_name.setText(TextUtils.isEmpty(item.getName()) ? "健身俱乐部" : item.getName());
					textView_time.setText(item.getTime());
					textView_content.setText(item.getContent());
					textView_zan.setText(item.getZnum());
					// An item status of 1 selects the guanzhu_item_zanhou image. Any other value
					// shows guanzhu_item_zan.
					imageView_zan.setImageResource(item.getStatus() == 1 ? R.drawable.guanzhu_item_zanhou : R.drawable.guanzhu_item_zan);
					imageLoader.DisplayImage(item.getTouxiang(), imageView_touxiang, false);
					imageLoader.DisplayImage(item.getImg(), imageView_content, false);
				} else {
					Toast.makeText(dongtai_xiangqing.this, "没有数据", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(dongtai_xiangqing.this, "获取失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 评论列表 */
	private void pinglun_data() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id_dongtai);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, IP.pinglun_liebiao, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i("------评论列表的字段-----", responseInfo.result);
				pinglundata = new Gson().fromJson(responseInfo.result, pinglun.class);
				// A status other than "1" keeps the previous adapter and list and shows no
				// message.
				if (pinglundata.getStatus().equals("1")) {
					// A fresh adapter is set on each load instead of notifying the old one.
					listView_pinglun.setAdapter(new Myapater_pinglun());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(dongtai_xiangqing.this, "获取失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 发表评论 */
	public void pinglun(View view) {
		String content = editText_pinglun.getText().toString();
		// Whitespace-only input is rejected before any request is made, but the untrimmed text is
		// what gets sent.
		if (TextUtils.isEmpty(content.trim())) {
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id_dongtai);
		params.addBodyParameter("uid", id_yonghu);
		params.addBodyParameter("content", content);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, path_pinglun, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (new Gson().fromJson(responseInfo.result, zhuangtai.class).getStatus().equals("1")) {
					Toast.makeText(dongtai_xiangqing.this, "评论成功", Toast.LENGTH_SHORT).show();
					// The input is cleared and the list reloaded only when the reply status is
					// "1".
					editText_pinglun.setText("");
					pinglun_data();
				} else {
					Toast.makeText(dongtai_xiangqing.this, "评论失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(dongtai_xiangqing.this, "评论失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 点赞 */
	public void zan(View view) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id_dongtai);
		params.addBodyParameter("uid", id_yonghu);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, path_zan, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				zan_num zandata = new Gson().fromJson(responseInfo.result, zan_num.class);
				// Status "1" swaps the icon and shows the new total from count.bzan. Status "2"
				// only shows a toast and leaves the icon and count as they are.
				if (zandata.getStatus().equals("1")) {
					Toast.makeText(dongtai_xiangqing.this, "点赞成功", Toast.LENGTH_SHORT).show();
					imageView_zan.setImageResource(R.drawable.guanzhu_item_zanhou);
					textView_zan.setText(zandata.getCount().getBzan());
				} else if (zandata.getStatus().equals("2")) {
					Toast.makeText(dongtai_xiangqing.this, "已赞过", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(dongtai_xiangqing.this, "点赞失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(dongtai_xiangqing.this, "点赞失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Reads pinglundata on every call, so it is set only after a reply with status "1" has been
	 * stored there.
	 */
	public class Myapater_pinglun extends BaseAdapter {

		public int getCount() {
			return pinglundata.getPinglun().size();
		}

		public Object getItem(int position) {
			return pinglundata.getPinglun().get(position);
		}

		public long getItemId(int position) {
			// The position serves as the id, so ids shift whenever the list reloads.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated once and then reused, while both TextViews are looked up again
				// on every bind.
				convertView = LayoutInflater.from(dongtai_xiangqing.this).inflate(R.layout.activity_home_dongtai_pinglun_item, null);
			}
			((TextView) convertView.findViewById(R.id.tv_pl_name)).setText(pinglundata.getPinglun().get(position).getName());
			((TextView) convertView.findViewById(R.id.tv_content)).setText(pinglundata.getPinglun().get(position).getContent());
			return convertView;
		}
	}
}
