/*
 * Shows the users returned by a POST to IP.guanzhu_liebiao for the id found under "id_uid" when
 * the screen opens, and opens jiaolian_gerenzhongxin for a tapped row. onCreate copies that id
 * into a field, wires the XListView and calls onRefresh. The callback parses the JSON with Gson
 * and, on status "1", stores it in guanzhudata and sets a new Myapater. A tap writes the row's gid
 * back under the same "id_uid" key before starting the next screen, so the key this screen reads
 * at open is the one it overwrites. Unlike guanzhu_Activity_mine, which reads "id_yonghu" on every
 * refresh, the id here is fixed for the life of the screen.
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

public class guanzhu_Activity_mine2 extends Activity implements XListView.IXListViewListener{
	private ProgressDialog pd_fensi;//进度条
	mine_guanzhu guanzhudata;//要存放关注返回的数据
	ImageLoader imageLoader;
	private XListView listView;//关注的信息要显示在listview上面
	TextView textView_nodata;//没有数据的时候显示给用户
	String id;//打开这个页面时的用户id，刷新也用它
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_guanzhu);
		imageLoader = new ImageLoader(this);
		listView=(XListView)findViewById(R.id.lv_guanzhu);//关注
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);//启用上拉加载
		// The id is read once here, before any tap, so later refreshes still ask for the opening
		// user even after onItemClick replaces "id_uid".
		id = PreferencesUtils.getString(guanzhu_Activity_mine2.this,"id_uid").toString();
		// initview attaches the click listener to listView, so listView must be assigned above
		// first.
		initview();//初始化控件
		onRefresh();//刷新
	}
	@Override
	public void onRefresh() {
		mine_guanzhu_data();//利用这个方法来刷新
	}
	@Override
	public void onLoadMore() {
	}
	private void mine_guanzhu_data() {//获取关注的数据
		// Logs the id fixed in onCreate, which does not change between refreshes.
		Log.i("从个人中心跳转，到关注页面，", "uid为"+id);
		RequestParams params_guanzhu = new RequestParams();
		params_guanzhu.addBodyParameter("id", id);//加入id值
		HttpUtils http=new HttpUtils();
		// send returns at once; the adapter and the pull header are handled only when a callback
		// below fires.
		http.send(HttpRequest.HttpMethod.POST, IP.guanzhu_liebiao, params_guanzhu, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String res = responseInfo.result;
				Log.i("关注:------", res);
				Gson gson=new Gson();
				mine_guanzhu data = gson.fromJson(res, mine_guanzhu.class);
				// Only status "1" replaces the data and builds an adapter. Any other status leaves
				// the previous ones, or none, in place.
				if (data.getStatus().equals("1")) {
					guanzhudata = data;
					textView_nodata.setVisibility(View.GONE);
					Myapater adapter = new Myapater();
					listView.setAdapter(adapter);//显示适配器
				} else if (data.getStatus().equals("0")) {
					textView_nodata.setVisibility(View.VISIBLE);//无数据的时候显示
					Log.i("--失败----", "失败");
				}
				// Runs for any parsed status, including values other than "0" and "1", so the pull
				// header always closes after a response.
				listView.stopRefresh();
				listView.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());// 刷新设置时间
			}
			@Override
			public void onFailure(HttpException exception, String msg) {
				// An adapter set by an earlier success stays on the list; only the empty view is
				// made visible.
				textView_nodata.setVisibility(View.VISIBLE);//没有收到数据的话，就显示
				listView.stopRefresh();
				listView.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());		
			}
		});	
	}
	
	public void back(View view){
		onBackPressed();//返回键
	}
	
	private void initview() {
		pd_fensi=new ProgressDialog(this);
		textView_nodata=(TextView)findViewById(R.id.nodata_guanzhu);//没有数据的时候显示为空
		listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// For example, tapping position 3 reads entry 2 of guanzhudata's list, since
				// position 0 is the header.
				int i = position - 1;//减去列表头部所占的位置
				String gid = guanzhudata.getList().get(i).getGid();
				Log.i("选择的gid是", gid);
				//考虑到数据请求需要的是id，所以，这里的数据要重新传入一次
				PreferencesUtils.putString(guanzhu_Activity_mine2.this, "id_uid", gid);
				
				// The Intent carries no extras; the gid reaches the next screen only through the
				// "id_uid" preference written above.
				Intent intent = new Intent(guanzhu_Activity_mine2.this,jiaolian_gerenzhongxin.class);
				startActivity(intent);// 跳转页面
			}
		});
	}

	/**
	 * Holds the three views of one row; each row stores its Holder as its tag.
	 */
	class Holder {
		private ImageView imageView;// 头像
		private TextView textView_name;// 姓名
		private TextView textView_qianming;// 签名
	}

	class Myapater extends BaseAdapter {
		@Override
		public int getCount() {
			// Only called once an adapter is set, which happens only after guanzhudata holds a
			// status "1" response.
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
			View view = LayoutInflater.from(guanzhu_Activity_mine2.this).inflate(
					R.layout.activity_fensi_item, null);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_fensi);// 照片显示的地方
			holder.textView_name = (TextView) view.findViewById(R.id.tv_fensi);// 姓名显示的地方
			holder.textView_qianming = (TextView) view
					.findViewById(R.id.tv_qianming);// 签名显示的地方
			view.setTag(holder);
			String touxiang_url = guanzhudata.getList().get(position)
					.getTouxiang();
			// A null or "" avatar URL shows the default drawable instead of going through
			// ImageLoader.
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
