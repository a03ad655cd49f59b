/*
 * Shows the tags a user follows as a grid of image-and-name cells, fetched from the tag-list
 * endpoint for the id stored under "id_yonghu", which the phone login saves. biaoqian_data posts
 * that id and parses the reply with Gson. On status "1" it keeps the result in bq_data and sets a
 * new Myapater that reads it; status "0" or a failed request shows the empty-state text. The same
 * request runs on create and on every pull to refresh, and both callbacks end the refresh
 * animation. Tapping a cell saves that tag's name and lid in preferences and opens qiuguli.
 */
package braritra.com.jutie_2.mine_biaoqian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import braritra.com.jutie_2.circlerefresh.CircleRefreshLayout;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.mine_biaoqian_qiuguli.qiuguli;
import braritra.com.jutie_2.model.biaoqian;

/**
 * 功能：我的页面——关注的标签
 */
public class biaoqian_Activity extends Activity {

	  /**
     * 布局容器
     */
	GridView gridView_biaoqian;
	TextView textView_nodata;

	/**
	 * Null until the first status-"1" reply. No adapter is set before then, so the grid has no
	 * cells to read it or to be tapped.
	 */
	biaoqian bq_data;

	ImageLoader imageLoader;		//在线加载图片

	private CircleRefreshLayout mRefreshLayout;                         //下拉控件


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		setContentView(R.layout.activity_mine_biaoqian);
		imageLoader = new ImageLoader(this);//实例化在线图片
		// init must run first, because the request's callbacks use textView_nodata and
		// mRefreshLayout, which init looks up.
		init();


		//请求标签数据
		biaoqian_data();

	}

	/**
	 * 请求数据
	 */
	private void biaoqian_data() {
		String id = PreferencesUtils.getString(this, "id_yonghu").toString();

		//传递给服务器用户id
		RequestParams params_biaoqian = new RequestParams();
		params_biaoqian.addBodyParameter("id", id);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				IP.biaoqian_liebiao,
				params_biaoqian,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String res = responseInfo.result;
						Log.i("标签:------", res);
						Gson gson = new Gson();
						biaoqian data = gson.fromJson(res, biaoqian.class);

						// Status "1" replaces bq_data and builds a fresh adapter over it. Any other
						// status leaves the previous ones in place.
						if (data.getStatus().equals("1")) {
							bq_data = data;
							textView_nodata.setVisibility(View.GONE);
							Myapater adapter = new Myapater();
							gridView_biaoqian.setAdapter(adapter);

						} else if (data.getStatus().equals("0")) {
							Toast.makeText(biaoqian_Activity.this, "没有数据", Toast.LENGTH_SHORT).show();
							textView_nodata.setVisibility(View.VISIBLE);
							Log.i("--失败----", "失败");
						}

						// Reached for every reply that parses, whatever its status, so the spinner
						// stops even for values other than "1" and "0".
						mRefreshLayout.finishRefreshing();//停止刷新

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						mRefreshLayout.finishRefreshing();//停止刷新
						textView_nodata.setVisibility(View.VISIBLE);
					}

				});

	}

	

	/**
	 * 功能：回传按键功能
	 *
	 * @param view
	 */
	public void back(View view) {
		onBackPressed();
	}

	private void init() {

		textView_nodata = (TextView)findViewById(R.id.nodata_bianqian);
		gridView_biaoqian = (GridView) findViewById(R.id.gv_mine_biaoqian);
		gridView_biaoqian.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same bq_data list the adapter reads; only a refresh that
				// brings tags replaces it, together with the adapter.
				String biaoqian_name = bq_data.getList().get(position).getName();
				String biaoqian_id = bq_data.getList().get(position).getLid();

				// The intent carries no extras. The chosen tag is handed over through these two
				// keys, and each tap overwrites the last.
				PreferencesUtils.putString(biaoqian_Activity.this, "biaoqian_name", biaoqian_name);
				PreferencesUtils.putString(biaoqian_Activity.this, "biaoqian_id", biaoqian_id);

				Intent intent = new Intent(biaoqian_Activity.this, qiuguli.class);
				startActivity(intent);

			}
		});

		//下拉刷新
		mRefreshLayout = (CircleRefreshLayout) findViewById(R.id.refresh_layout_biaoqian);
		mRefreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
			@Override
			public void refreshing() {
				// Pull to refresh reuses the initial request, whose callbacks call
				// finishRefreshing to end the animation.
				biaoqian_data();
			}

			@Override
			public void completeRefresh() {
			}
		});

	}

	public class Myapater extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads bq_data directly rather than a copy, so the adapter always reflects the latest
			// response that brought tags.
			return bq_data.getList().size();
		}

		@Override
		public Object getItem(int position) {
			return bq_data.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			TextView textView_bianqian;
			ImageView imageView_biaoqian;

			// Recycled cells skip inflation, but the child views are looked up and their text and
			// image set again on every call, so no old tag stays visible.
			if (convertView == null) {
				// 视图文件转换为view对象；
				convertView = LayoutInflater.from(biaoqian_Activity.this).inflate(R.layout.activity_mine_biaoqian_image_item, null);

			}
			imageView_biaoqian= (ImageView) convertView.findViewById(R.id.iv_biaoqian);
			textView_bianqian = (TextView) convertView.findViewById(R.id.tv_biaoqian);
			textView_bianqian.setText(bq_data.getList().get(position).getName());
			String img_url = bq_data.getList().get(position).getImg();
			imageLoader.DisplayImage(img_url, imageView_biaoqian, false);//加载网络图片

			return convertView;
		}

	}

}
