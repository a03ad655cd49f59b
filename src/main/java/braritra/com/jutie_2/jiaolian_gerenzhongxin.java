/*
 * Shows one user's profile screen. At creation it reads the user id stored under "id_uid", then
 * fires three independent POST requests (photo grid, profile details, counters) whose callbacks
 * fill the views in whatever order they return. The id is cached in id_uid so later clicks keep
 * referring to this page's user, and it is written back to the same preference key before each
 * jump to the follower, following or tag screens. The follow button posts the signed-in user's
 * "id_yonghu" together with this page's id, and tapping a photo stores its id under "id_dongtai"
 * before opening the detail screen.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.home.dongtai_xiangqing2;
import braritra.com.jutie_2.mine_biaoqian.biaoqian_Activity2;
import braritra.com.jutie_2.mine_fensi.fensi_Activity2;
import braritra.com.jutie_2.mine_guanzhu.guanzhu_Activity_mine2;
import braritra.com.jutie_2.model.jiaolian_zhongxin;
import braritra.com.jutie_2.model.sum_mine;
import braritra.com.jutie_2.model.zhaopianqiang;
import braritra.com.jutie_2.model.zhuangtai;

/**教练的个人中心界面
 *
 */
public class jiaolian_gerenzhongxin extends Activity{
	private LinearLayout ll_jiaolian_fensi,ll_jiaolian_biaoqian,ll_jiaolian_guanzhu
	,ll_xiansi,ll_bianji,ll_jiaolian_zhaopian,ll_jiaolian_ganhuo,ll_jiaolian_guanzhu_anniu;
	private ImageView jl_touxiang,imageView3,imageView4;
	private TextView tv_fensi_sum,tv_guanzhu_sum,tv_biaoqian_sum,jl_name,textView_qianming,teView_name,teView_weizhi;
	private RadioButton radioButton_ganhuo,radioButton_zhaopian;
	private GridView gridView_zhaopian;
	sum_mine mine_sum_data;
	jiaolian_zhongxin zhongxindata;
	/**
	 * Assigned only from a status "1" photo reply, so a failed refresh keeps the previous grid
	 * data; the adapter reads this field live on every call rather than holding its own copy.
	 */
	zhaopianqiang zhaopiandata;
	private Button Button_guanzhu;
	private TextView likenum;
	ImageLoader imageLoader;
	ProgressDialog dialog;
	String id_uid;//打开这个页面时的用户id，资料回来之前也能用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform rejects the
		// window feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_jiaolian);
		imageLoader = new ImageLoader(this);
		// Read once here; jl_data and num_mine re-read the preference at call time instead of
		// using this field.
		id_uid = PreferencesUtils.getString(jiaolian_gerenzhongxin.this, "id_uid");
		// initview must run first, because zp_data attaches a listener to the grid and jl_data
		// shows the dialog, and both are created or looked up there.
		initview();
		zp_data();
		jl_data();
		num_mine();		
	}
	private void initview(){
		dialog = new ProgressDialog(this);
		ll_jiaolian_fensi = (LinearLayout) findViewById(R.id.mine_fensi);
		ll_jiaolian_biaoqian = (LinearLayout) findViewById(R.id.ll_biaoqian);
		ll_jiaolian_guanzhu = (LinearLayout) findViewById(R.id.mine_guanzhu);
		ll_jiaolian_guanzhu_anniu = (LinearLayout) findViewById(R.id.ll_mine_anniu_guanzhu);
		Button_guanzhu = (Button) findViewById(R.id.bt_jiaolian_guanzhu);
		teView_weizhi = (TextView) findViewById(R.id.tv_main);
		imageView3 = (ImageView) findViewById(R.id.mine_xian1);
		imageView4 = (ImageView) findViewById(R.id.mine_xian2);
		tv_biaoqian_sum = (TextView) findViewById(R.id.mine_biaoqian_sum);
		tv_fensi_sum = (TextView) findViewById(R.id.mine_fensi_sum);
		tv_guanzhu_sum = (TextView) findViewById(R.id.mine_guanzhu_sum);		
		likenum = (TextView) findViewById(R.id.like_num);
		textView_qianming = (TextView) findViewById(R.id.jiaolian_gerenzhongxin_qianming);
		textView_qianming.setVisibility(View.VISIBLE);
		teView_name = (TextView) findViewById(R.id.jiaolian_name);

		ll_bianji = (LinearLayout) findViewById(R.id.ll_mine_bianjianniu_guanzhu);
		ll_bianji.setVisibility(View.GONE);
		// Looked up by the same id as ll_jiaolian_guanzhu_anniu, so both fields point to one view.
		ll_xiansi = (LinearLayout) findViewById(R.id.ll_mine_anniu_guanzhu);
		ll_xiansi.setVisibility(View.VISIBLE);
		ll_jiaolian_zhaopian = (LinearLayout) findViewById(R.id.ll_mine_zhaopian);
		ll_jiaolian_ganhuo = (LinearLayout) findViewById(R.id.ll_mine_ganhuo);
		radioButton_zhaopian = (RadioButton) findViewById(R.id.rb_mine_zhaopian);
		radioButton_ganhuo = (RadioButton) findViewById(R.id.rb_mine_ganhuo);
		// Sets the second tab's label in code, replacing whatever text the layout gave it.
		radioButton_ganhuo.setText("训练·干货");
		jl_name = (TextView) findViewById(R.id.mine_gerenzhongxin_name);
		jl_touxiang = (ImageView) findViewById(R.id.iv_mine_touxiang);
		gridView_zhaopian = (GridView) findViewById(R.id.gv_mine_zhaopian_id);
		// One listener serves every clickable view and dispatches on view id; a clicked view whose
		// id has no case does nothing.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()){
				// Photo tab: shows the photo panel and its underline, greys the other tab and
				// refetches the grid on every tap, even if it is already selected.
				case R.id.rb_mine_zhaopian:
					ll_jiaolian_zhaopian.setVisibility(View.VISIBLE);
					ll_jiaolian_ganhuo.setVisibility(View.GONE);
					imageView3.setVisibility(View.VISIBLE);
					imageView4.setVisibility(View.INVISIBLE);
					radioButton_zhaopian.setTextColor(getResources().getColor(R.color.lanse2));
					radioButton_ganhuo.setTextColor(getResources().getColor(R.color.hui3));
					zp_data();
					break;
				// The other tab only swaps visibility and colours; it sends no request.
				case R.id.rb_mine_ganhuo:
					ll_jiaolian_zhaopian.setVisibility(View.INVISIBLE);
					ll_jiaolian_ganhuo.setVisibility(View.VISIBLE);
					imageView3.setVisibility(View.INVISIBLE);
					imageView4.setVisibility(View.VISIBLE);
					radioButton_zhaopian.setTextColor(getResources().getColor(R.color.hui3));
					radioButton_ganhuo.setTextColor(getResources().getColor(R.color.lanse2));
					break;
				case R.id.bt_jiaolian_guanzhu:
					guanzhu_anniu_data();//关注功能
					break;
				case R.id.mine_fensi:
					fensidata();
					break;
				case R.id.mine_guanzhu:
					guanzhudata();
					break;
				case R.id.ll_biaoqian:
					biaoqiandata();
					break;
				}
			}
		};
		ll_jiaolian_guanzhu_anniu.setOnClickListener(listener);
		ll_jiaolian_fensi.setOnClickListener(listener);
		ll_jiaolian_biaoqian.setOnClickListener(listener);
		ll_jiaolian_guanzhu.setOnClickListener(listener);	
		radioButton_ganhuo.setOnClickListener(listener);
		radioButton_zhaopian.setOnClickListener(listener);	
		Button_guanzhu.setOnClickListener(listener);	
	}
	private void jl_data(){
		// The dialog cannot be dismissed by touching outside it, and both callbacks below dismiss
		// it, so any reply or network failure releases the screen.
		dialog.setMessage("获取数据中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Uses the stored preference rather than id_uid, so it reflects whatever is stored when
		// the call runs; during onCreate the two are the same.
		String uid = PreferencesUtils.getString(jiaolian_gerenzhongxin.this, "id_uid").toString();
		Log.i("选择的是", uid);
		String type = "0";//首先列出教练信息，

		RequestParams params_jl = new RequestParams();
		params_jl.addBodyParameter("uid", uid);
		params_jl.addBodyParameter("type", type);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.geren_zhongxin, params_jl, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String res = arg0.result;
				Log.i("------个人中心的字段-----", res);
				Gson gson = new Gson();
				zhongxindata = gson.fromJson(res, jiaolian_zhongxin.class);	
				// Only status "1" fills the views. Status "0" only prints, and any other status
				// leaves the views untouched; the dialog is dismissed in every case.
				if (zhongxindata.getStatus().equals("1")){					
					String name = zhongxindata.getList().getName();
					String weizhi = zhongxindata.getList().getDiqu();
					String qianming = zhongxindata.getList().getQianming();
					// An empty or null area or signature gets placeholder text instead of a blank
					// label.
					if (TextUtils.isEmpty(weizhi)){
						teView_weizhi.setText("未设置");
					}else {
						teView_weizhi.setText(weizhi);
					}
					if (TextUtils.isEmpty(qianming)){
						textView_qianming.setText("这个人懒，就是懒。。");
					}else {
						textView_qianming.setText(qianming);
					}
					jl_name.setText(name);
					teView_name.setText(name);
					String img_url = zhongxindata.getList().getTouxiang().toString();
					imageLoader.DisplayImage(img_url, jl_touxiang, false);

				}else if (zhongxindata.getStatus().equals("0")){
					System.out.println("没有内容");
				}
				dialog.dismiss();
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Log.i("动态——失败", arg1.toString());
				dialog.dismiss();
			}
		});
	}
	/**粉丝界面
	 */
	private void fensidata(){		
		// Writes this page's id back to the shared key, so the preference holds this user when the
		// next screen opens, even if another screen replaced it meanwhile.
		PreferencesUtils.putString(jiaolian_gerenzhongxin.this, "id_uid", id_uid);

		Intent intent = new Intent(jiaolian_gerenzhongxin.this, fensi_Activity2.class);
		startActivity(intent);		
	}
	/**标签界面
	 */
	private void biaoqiandata(){		
		// Same hand-off through "id_uid" as fensidata.
		PreferencesUtils.putString(jiaolian_gerenzhongxin.this, "id_uid", id_uid);
		Intent intent = new Intent(jiaolian_gerenzhongxin.this, biaoqian_Activity2.class);
		startActivity(intent);		
	}
	/**关注界面
	 */
	private void guanzhudata(){	
		//需要获取到 此教练的id，上传到服务器，这样才能返回关注的数据
		PreferencesUtils.putString(jiaolian_gerenzhongxin.this, "id_uid", id_uid);
		Log.i("从个人中心跳转，到关注页面，", "uid为"+id_uid);
		Intent intent = new Intent(jiaolian_gerenzhongxin.this, guanzhu_Activity_mine2.class);
		startActivity(intent);	
	}

	/**关注按钮
	 */
	private void guanzhu_anniu_data(){	
		//需要获取到 此教练的id，上传到服务器，这样才能返回关注的数据
		String id_yonghu = PreferencesUtils.getString(jiaolian_gerenzhongxin.this, "id_yonghu").toString();//用户的id

		RequestParams params_guanzhu_anniu = new RequestParams();
		// "id" is the signed-in user taken from "id_yonghu", and "bid" is the profile shown on
		// this page.
		params_guanzhu_anniu.addBodyParameter("id", id_yonghu);	
		params_guanzhu_anniu.addBodyParameter("bid", id_uid);
		Log.i("我是关注人", id_yonghu);
		Log.i("我是被关注的人", id_uid+"");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.guanzhu_anniu_PATH, params_guanzhu_anniu, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String res = arg0.result;
				Log.i("关注功能:------", res);
				Gson gson = new Gson();
				zhuangtai guanzhu_anniu_data = gson.fromJson(res, zhuangtai.class);	
				// Statuses "1" and "2" both leave the button in the same greyed, followed state
				// and differ only in the toast. "0" shows a failure toast and leaves the button as
				// it is; any other value does nothing.
				if (guanzhu_anniu_data.getStatus().equals("1")){					
					Button_guanzhu.setText("已关注");
					Button_guanzhu.setTextColor(getResources().getColor(R.color.hui3));
					Toast.makeText(jiaolian_gerenzhongxin.this, "关注成功", Toast.LENGTH_SHORT).show();					
				}else if (guanzhu_anniu_data.getStatus().equals("2")){
					Button_guanzhu.setText("已关注");
					Button_guanzhu.setTextColor(getResources().getColor(R.color.hui3));
					Toast.makeText(jiaolian_gerenzhongxin.this, "已关注过", Toast.LENGTH_SHORT).show();					
				}else if (guanzhu_anniu_data.getStatus().equals("0")){
					Toast.makeText(jiaolian_gerenzhongxin.this, "关注失败", Toast.LENGTH_SHORT).show();				
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(jiaolian_gerenzhongxin.this, "失败", Toast.LENGTH_SHORT).show();		
			}
		});
	}
	//需要获取用户id、标签、关注、粉丝之和
	private void num_mine(){
		String uid = PreferencesUtils.getString(jiaolian_gerenzhongxin.this, "id_uid").toString();//用户的id
		RequestParams params_mine = new RequestParams();
		// Sends the stored id under the key "id", not "uid" as jl_data does.
		params_mine.addBodyParameter("id", uid);	
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.sum_mine, params_mine, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String res = arg0.result;
				Log.i("总数统计:------", res);
				Gson gson = new Gson();
				mine_sum_data = gson.fromJson(res, sum_mine.class);	
				// On status "1" the four counters are set straight from the count object's
				// strings; any other status and network failures leave the labels unchanged.
				if (mine_sum_data.getStatus().equals("1")){
					Log.i("成功后获取到---总数----", mine_sum_data.getCount().getBiaoqian());
					tv_biaoqian_sum.setText(mine_sum_data.getCount().getBiaoqian());
					tv_fensi_sum.setText(mine_sum_data.getCount().getFensi());
					tv_guanzhu_sum.setText(mine_sum_data.getCount().getGuanzhu());
					likenum.setText(mine_sum_data.getCount().getBzan());
				}else if (mine_sum_data.getStatus().equals("0")){
					
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {				
			}
		});
	}
	//照片墙列表
	private void zp_data(){
		//展示照片数据
		RequestParams params_zp = new RequestParams();
		params_zp.addBodyParameter("id", id_uid);//这个页面的用户，别的页面改了"id_uid"也不变
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, IP.zhaopian_PATH, params_zp, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String res = arg0.result;
				Log.i("照片墙:------", res);
				Gson gson = new Gson();
				zhaopianqiang data = gson.fromJson(res, zhaopianqiang.class);	
				if (data.getStatus().equals("1")){//只有拿到照片才换掉显示的数据
					zhaopiandata = data;
					Myapater_zhaopian adapter = new Myapater_zhaopian();
					gridView_zhaopian.setAdapter(adapter);
				}else if (data.getStatus().equals("0")){
					Log.i("--失败----", "失败");
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(jiaolian_gerenzhongxin.this, "失败", Toast.LENGTH_SHORT).show();				
			}
		});
		// Re-registered on every zp_data call, replacing the previous listener. It reads
		// zhaopiandata at tap time, so grid positions map onto the same list the adapter drew
		// from.
		gridView_zhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {		
				Intent intent = new Intent(jiaolian_gerenzhongxin.this,dongtai_xiangqing2.class);
				// The position indexes the list directly, so tapping the third cell reads get(2).
				// Its id is handed over through the "id_dongtai" preference, not through the
				// Intent.
				String dongtai_id = ((zhaopianqiang.info_zhaopian) zhaopiandata.getList().get(arg2)).getId();
				PreferencesUtils.putString(jiaolian_gerenzhongxin.this,"id_dongtai", dongtai_id);
				startActivity(intent);							
			}
		});
	}
	/**
	 * Installed only right after zhaopiandata is assigned, so from this class getCount never runs
	 * against null data.
	 */
	public class Myapater_zhaopian extends BaseAdapter{
		@Override
		public int getCount() {
			return zhaopiandata.getList().size();
		}
		@Override
		public Object getItem(int position) {
			return zhaopiandata.getList().get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row position doubles as its id, since the list items supply no numeric key.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A layout is inflated only when no recycled view is offered; the image is rebound on
			// every call, so reused cells show the photo for their new position.
			if (convertView ==null){
				convertView = LayoutInflater.from(jiaolian_gerenzhongxin.this).inflate(R.layout.activity_mine_zhaopian_item, null);
			}		
			ImageView imageView_zhaopian = (ImageView) convertView.findViewById(R.id.iv_mine_zhaopian_item_item);
			String img_url = ((zhaopianqiang.info_zhaopian) zhaopiandata.getList().get(position)).getImg();
			imageLoader.DisplayImage(img_url, imageView_zhaopian, false);	
			return convertView;
		}	}
	/**返回
	 * @param view
	 */
	public void back(View view){
		// Delegates to onBackPressed, so it behaves exactly like the system back key.
		this.onBackPressed();
	}
	
}
