/*
 * Shows a list of users returned by a POST to IP.guanzhu_liebiao for the id stored under
 * "id_yonghu" in preferences, and opens jiaolian_gerenzhongxin for a tapped row. onCreate wires
 * the XListView and calls onRefresh, which sends the request. The callback parses the JSON with
 * Gson and, on status "1", stores it in guanzhudata and installs a fresh Myapater. Myapater and
 * the item click both read guanzhudata, so they can only work after such a response. A tap hands
 * the chosen row's gid to the next screen through the preference key "id_uid", not through the
 * Intent.
 */
package braritra.com.jutie_2.mine_guanzhu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.ImageLoader;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.braritra.listview.XListView;

import java.util.Date;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.jiaolian_gerenzhongxin;
import braritra.com.jutie_2.model.mine_guanzhu;

public class guanzhu_Activity_mine extends Activity implements XListView.IXListViewListener{
	private ProgressDialog pd_fensi;//进度条
	/**
	 * Stays null until a response with status "1" arrives; a failed or status "0" refresh leaves
	 * the previous value in place.
	 */
	mine_guanzhu guanzhudata;
	ImageLoader imageLoader;
	private XListView listView;
	TextView textView_nodata;//没有数据的时候显示给用户
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_guanzhu);
		imageLoader = new ImageLoader(this);
		// listView must be assigned before initview runs, because initview attaches the item click
		// listener to it.
		listView=(XListView)findViewById(R.id.lv_guanzhu);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		initview();//初始化控件
		// The first load goes through the same path as a pull-to-refresh.
		onRefresh();
	}
	@Override
	public void onRefresh() {
		mine_guanzhu_data();
	}
	@Override
	public void onLoadMore() {
	}
	private void mine_guanzhu_data() {	
		// The id is read again on every refresh, so a new value under "id_yonghu" is used by the
		// next pull.
		String id = PreferencesUtils.getString(guanzhu_Activity_mine.this,"id_yonghu").toString();
		RequestParams params_guanzhu = new RequestParams();
		params_guanzhu.addBodyParameter("id", id);
		HttpUtils http=new HttpUtils();
		// send returns before the response arrives; the list is filled and the pull header closed
		// only inside the callback below.
		http.send(HttpRequest.HttpMethod.POST, IP.guanzhu_liebiao, params_guanzhu, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String res = responseInfo.result;
				Log.i("关注:------", res);
				Gson gson=new Gson();
				// Both the adapter and the item click read guanzhudata, so it is replaced, with a
				// new adapter, only when the status is "1".
				mine_guanzhu data = gson.fromJson(res, mine_guanzhu.class);
				if (data.getStatus().equals("1")) {
					guanzhudata = data;
					textView_nodata.setVisibility(View.GONE);
					Myapater adapter = new Myapater();
					listView.setAdapter(adapter);
				} else if (data.getStatus().equals("0")) {
					textView_nodata.setVisibility(View.VISIBLE);
					Log.i("--失败----", "失败");
				}
				// Runs whatever the status is, including values other than "0" and "1", so the
				// pull header closes once a response is parsed.
				listView.stopRefresh();
				listView.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				// Any adapter set by an earlier success stays on the list; only the empty view is
				// shown.
				textView_nodata.setVisibility(View.VISIBLE);
				listView.stopRefresh();
				listView.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());		
			}
		});	
	}
	
	public void back(View view){
		onBackPressed();
	}
	
	private void initview() {
		pd_fensi=new ProgressDialog(this);
		textView_nodata=(TextView)findViewById(R.id.nodata_guanzhu);
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// For example, tapping position 3 reads entry 2 of guanzhudata's list, since
				// position 0 is the header.
				int i = position - 1;//减去列表头部所占的位置
				String gid = guanzhudata.getList().get(i).getGid();
				Log.i("选择的gid是", gid);
				// The Intent below carries no extras, so this preference is the only way the gid
				// reaches the next screen.
				PreferencesUtils.putString(guanzhu_Activity_mine.this, "id_uid", gid);
				
				Intent intent = new Intent(guanzhu_Activity_mine.this,jiaolian_gerenzhongxin.class);
				startActivity(intent);// 跳转页面
			}
		});
	}

	class Holder {
		private ImageView imageView;// 头像
		private TextView textView_name;// 姓名
		private TextView textView_qianming;// 签名
	}

	class Myapater extends BaseAdapter {
		@Override
		public int getCount() {
			// Each status "1" response gets its own adapter, so this count matches the guanzhudata
			// that was set together with it.
			return guanzhudata.getList().size();
		}

		@Override
		public Object getItem(int position) {
			return guanzhudata.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Holder holder = new Holder();
			View view = LayoutInflater.from(guanzhu_Activity_mine.this).inflate(
					R.layout.activity_fensi_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_fensi);// 照片显示的地方
			holder.textView_name = (TextView) view.findViewById(R.id.tv_fensi);// 姓名显示的地方
			holder.textView_qianming = (TextView) view
					.findViewById(R.id.tv_qianming);// 签名显示的地方
			view.setTag(holder);
			String touxiang_url = guanzhudata.getList().get(position)
					.getTouxiang();
			// TextUtils.isEmpty is true for both null and "", so either one shows the default
			// drawable and ImageLoader is not called.
			if (TextUtils.isEmpty(touxiang_url)) {
				holder.imageView.setImageResource(R.drawable.mine_fensi_iten);
			} else {
				imageLoader.DisplayImage(touxiang_url, holder.imageView, false);// 利用ImageLoader方法显示图片
			}
			holder.textView_name.setText(guanzhudata.getList().get(position)
					.getName());
			holder.textView_qianming.setText(guanzhudata.getList()
					.get(position).getQianming());
			return view;
		}

	}
}
