/*
 * Runs a two-tab home screen: a feed of posts from followed users and a discover page of
 * collapsible sections with grids of popular content and popular users. onCreateView finds the
 * views, wires the tab and section listeners, then sends three POST requests whose JSON replies
 * Gson parses into fields; each successful reply installs a fresh adapter. The feed adapter reads
 * the shared dongtai_data model, and its like and follow callbacks change that model, then redraw
 * through the field handler. Ids reach other screens through PreferencesUtils keys, and share
 * results come back through the share SDK callbacks into handleMessage.
 */
package braritra.com.jutie_2.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.baidu.location.LocationClient;
import com.example.utils.ImageLoader;
import com.example.utils.MyGridView;
import com.example.utils.MyListview;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.braritra.listview.XListView;
import com.braritra.listview.XListView.IXListViewListener;
import com.braritra.onTouch.BuileGestureExt;
import com.braritra.onTouch.BuileGestureExt.OnGestureResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.home.dongtai_jubao;
import braritra.com.jutie_2.home.dongtai_xiangqing;
import braritra.com.jutie_2.jiaolian_gerenzhongxin;
import braritra.com.jutie_2.model.Host_user;
import braritra.com.jutie_2.model.dongtai;
import braritra.com.jutie_2.model.faxian_data_1;
import braritra.com.jutie_2.model.home_faxian;
import braritra.com.jutie_2.model.jiaolian_zhongxin;
import braritra.com.jutie_2.model.pinglun;
import braritra.com.jutie_2.model.zan_num;
import braritra.com.jutie_2.model.zhuangtai;
import braritra.com.jutie_2.set.Setting;
import braritra.com.jutie_2.set.set_switchButton.UISwitchButton;
import braritra.com.jutie_2.set_shareSDK.ShareModel;
import braritra.com.jutie_2.set_shareSDK.SharePopupWindow;

/**
 * Serves as the feed's pull-to-refresh listener, as the share SDK's result listener and as the
 * Callback that receives share messages back from the SDK.
 */
public class Fragmenthome extends Fragment implements OnTouchListener,
		Callback, PlatformActionListener, IXListViewListener {
	public static final String SHARE_APP_KEY = "YOUR_SHARESDK_APP_KEY";
	private LocationClient mLocClient;
	private Runnable mRunable;
	FragmentActivity mActivity;
	private Button shareButton;
	private UISwitchButton switch1;
	private SharePopupWindow share;
	private RadioButton rb_gz, rb_fx;
	LinearLayout ll_gz, ll_fx;
	RelativeLayout layout_faxian, // 发现四个模块
			layout_faxian2, layout_faxian3, layout_faxian4, layout_faxian5,
			layout_faxian6, layout_faxian7, layout_faxian8;
	LinearLayout layout_grid, // 灰色底下布局
			layout_grid2, layout_grid3, layout_grid4, layout_grid5, layout_grid6,
			layout_grid7, layout_grid8;

	private RelativeLayout rl_fenxiang;
	private ImageView imageView1, imageView2;// 界面切换时下面的黄色实线
	private XListView lv_guanzhu;
	private Animation animation;

	/** 图标 */
	ImageView ImageView_sx, ImageView_sx2, ImageView_sx3, ImageView_sx4,
			ImageView_sx5, ImageView_sx6, ImageView_sx7, ImageView_sx8;
	private int preSelImgIndex = 0;
	MyGridView gridView_neirong, gridView_yonghu, gridView_baodao,
			gridView_yilian, gridView_shencai, gridView_guli, gridView_bianxing,
			gridView_time;
	private double dLat, dLon;
	dongtai dongtai_data;
	faxian_data_1 data1;
	Host_user userdata;
	Myapater adapter_gz;
	ArrayList<Integer> data_gz = new ArrayList<Integer>();
	/**
	 * Whatever its what value, every message redraws the feed adapter; the like and follow
	 * callbacks send 8 and 9 after changing the model. Because the message is queued, the rest of
	 * the sending callback finishes before the redraw runs. A message needs adapter_gz, which
	 * exists only after a feed reply with status "1".
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			adapter_gz.notifyDataSetChanged();
		};
	};
	Setting settingdata = new Setting();
	zan_num zandata;
	zhuangtai guanzhu_anniu_data;
	jiaolian_zhongxin zhongxindata;
	home_faxian home_faxiandata;

	/** ImageLoader */
	ImageLoader imageLoader;
	// 设置图片适应屏幕
	ViewGroup.LayoutParams para;

	/**
	 * Factory that returns a new fragment with no arguments attached.
	 */
	public static Fragmenthome instantiation() {

		Fragmenthome fragment = new Fragmenthome();

		return fragment;

	}

	/**
	 * Order matters: the like animation is loaded before any feed row can use it, init finds the
	 * views that radiobt wires, and both run before the requests, whose callbacks write into
	 * lv_guanzhu, the grids and pd_guanzhu.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmenthome, container, false);
		// 加载动画
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.animation_zan);

		// Each detected gesture shows its direction number as a short toast; the number is not
		// interpreted further here.
		gestureDetector = new BuileGestureExt(getActivity(),
				new OnGestureResult() {

					@Override
					public void onGestureResult(int direction) {
						show(Integer.toString(direction));
					}
				}).Buile();


		init(view);
		radiobt();
		onRefresh(); // 数据加载方法
		neirong_data();
		faxiandata();
		return view;
	}

	/**
	 * Returning false leaves the touch unconsumed, so the touched view handles it normally.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Needs onCreateView to have built gestureDetector first. The event goes to the detector and
	 * is then dispatched through the activity; the method returns the activity's dispatch result.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.getActivity().dispatchTouchEvent(event);
	}

	private GestureDetector gestureDetector;

	private void show(String value) {
		Toast.makeText(getActivity(), value, Toast.LENGTH_SHORT).show();
	}

	/* 刷新 */

	public void onRefresh() {
		data_guanzhu();

	}

	/**
	 * With no body, a pull-up changes nothing; the feed only changes when a refresh replaces it.
	 */
	@Override
	public void onLoadMore() {

	}

	/** 发现请求数据 */
	private void faxiandata(View view) {
		// Sends no parameters and stores the parsed reply in home_faxiandata; neither status
		// branch changes the screen.
		RequestParams params_faxian = new RequestParams();
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, IP.guanzhu_faxian_PATH, params_faxian,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						Log.i("------发现的字段-----", res);
						Gson gson = new Gson();
						home_faxiandata = gson.fromJson(res,
								home_faxian.class);
						if (home_faxiandata.getStatus().equals("1")) {

						} else if (home_faxiandata.getStatus().equals("0")) {

						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	/** 动态数据 */
	private void data_guanzhu() {
		String id_yonghu;
		// The current user's id comes from preferences under "id_yonghu" and is sent as the "id"
		// body parameter.
		id_yonghu = PreferencesUtils.getString(getActivity(), "id_yonghu")
				.toString();
		Log.i("用户id是：", id_yonghu);
		RequestParams params_dongtai = new RequestParams();
		params_dongtai.addBodyParameter("id", id_yonghu);
		Log.i("动态根据用户id获取：", id_yonghu);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, IP.shouye_dongtai, params_dongtai,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!isAdded()) return; // 页面已经离开
						String res = responseInfo.result;
						Log.i("------动态的字段-----", res);
						Gson gson = new Gson();
						// The reply is parsed into a local first, so a status "0" reply leaves the
						// feed already on screen unchanged.
						dongtai data = gson
								.fromJson(res, dongtai.class);
						if (data.getStatus().equals("1")) {
							// 只有拿到动态才换掉列表读的数据
							dongtai_data = data;

							dongtai_data.getList().get(0)
									.getZnum(); // 点赞次数
							// A new adapter is built on every successful load rather than
							// notifying the old one; getCount reads dongtai_data, which is set
							// just above.
							adapter_gz = new Myapater();
							lv_guanzhu.setAdapter(adapter_gz);

							pd_guanzhu.dismiss();
						} else if (data.getStatus().equals("0")) {
							Toast.makeText(getActivity(), "没有数据",
									Toast.LENGTH_SHORT).show();
							pd_guanzhu.dismiss();
						}
						// Every status ends here, so the dialog closes and the pull header resets
						// even when the status is neither "1" nor "0".
						pd_guanzhu.dismiss();
						lv_guanzhu.stopRefresh();
						// Shows the current time in year-month-day hour:minute:second form as the
						// last refresh time.
						lv_guanzhu.setRefreshTime(DateFormat.format(
								"yyyy-MM-dd HH:mm:ss", new Date()).toString());

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure the list keeps its previous rows; only the dialog and the
						// refresh header are reset.
						Log.i("动态——失败", msg.toString());
						pd_guanzhu.dismiss();
						lv_guanzhu.stopRefresh();
						lv_guanzhu.setRefreshTime(DateFormat.format(
								"yyyy-MM-dd HH:mm:ss", new Date()).toString());
					}
				});

	}

	/** 请求内容 */
	private void neirong_data() {
		// Posts with no parameters. A status "1" reply fills data1, which Myapater_neirong reads
		// for the popular-content grid.
		RequestParams params_1 = new RequestParams();
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, IP.host_neirong_PATH, params_1,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!isAdded()) return;
						String res = responseInfo.result;
						Log.i("------热门内容的字段-----", res);
						Gson gson = new Gson();
						data1 = gson.fromJson(res,
								faxian_data_1.class);
						if (data1.getStatus().equals("1")) {

							Myapater_neirong adapter_neirong = new Myapater_neirong();
							gridView_neirong.setAdapter(adapter_neirong);
						} else if (data1.getStatus().equals("0")) {
							Toast.makeText(getActivity(), "没有数据",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("内容——失败", msg.toString());
					}
				});
	}

	/** 发现用户 */
	private void faxiandata() {
		// Mirrors neirong_data: a status "1" reply fills userdata and installs Myapater_2 on the
		// popular-users grid.
		RequestParams params_hostuser = new RequestParams();
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, IP.host_user_PATH, params_hostuser,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!isAdded()) return;
						String res = responseInfo.result;
						Log.i("------热门用户的字段-----", res);
						Gson gson = new Gson();
						userdata = gson.fromJson(res,
								Host_user.class);
						if (userdata.getStatus().equals("1")) {

							Myapater_2 adapter_2 = new Myapater_2();
							gridView_yonghu.setAdapter(adapter_2);
						} else if (userdata.getStatus().equals("0")) {
							Toast.makeText(getActivity(), "没有数据",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("user——失败", msg.toString());
					}
				});
	}

	/** 初始化控件 */
	ProgressDialog pd_guanzhu;
	TextView textView_shengyu;

	/**
	 * Needs a view inflated from R.layout.fragmenthome. It holds each widget in a field so that
	 * radiobt, the request callbacks and the adapters can use it later.
	 */
	private void init(View view) {
		// 加载图片
		imageLoader = new ImageLoader(getActivity());
		// Created here but not shown in this class; the feed callbacks only call dismiss on it.
		pd_guanzhu = new ProgressDialog(getActivity());
		rb_gz = (RadioButton) view.findViewById(R.id.rb_gz); // 关注与发现模块
		rb_fx = (RadioButton) view.findViewById(R.id.rb_fx);
		ll_gz = (LinearLayout) view.findViewById(R.id.LL_gz);
		ll_fx = (LinearLayout) view.findViewById(R.id.LL_fx);
		imageView1 = (ImageView) view.findViewById(R.id.home_xian1);
		imageView2 = (ImageView) view.findViewById(R.id.home_xian2);

		// 关注模块
		lv_guanzhu = (XListView) view.findViewById(R.id.listview_guanzhu);
		// Makes this fragment receive the list's refresh and load-more calls, so a pull-down lands
		// in onRefresh.
		lv_guanzhu.setXListViewListener(this); // 刷新小插件
		lv_guanzhu.setPullLoadEnable(true); // 加载更多小插件
		textView_shengyu = (TextView) view.findViewById(R.id.shengyu_pinglun);

		// 发现模块
		layout_faxian = (RelativeLayout) view.findViewById(R.id.rl_home_faxian);
		layout_faxian2 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_2);
		layout_faxian3 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_3);
		layout_faxian4 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_4);
		layout_faxian5 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_5);
		layout_faxian6 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_6);
		layout_faxian7 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_7);
		layout_faxian8 = (RelativeLayout) view
				.findViewById(R.id.rl_home_faxian_8);
		// 布局
		layout_grid = (LinearLayout) view.findViewById(R.id.ll_grid);
		layout_grid2 = (LinearLayout) view.findViewById(R.id.ll_grid2);
		layout_grid3 = (LinearLayout) view.findViewById(R.id.ll_grid3);
		layout_grid4 = (LinearLayout) view.findViewById(R.id.ll_grid4);
		layout_grid5 = (LinearLayout) view.findViewById(R.id.ll_grid5);
		layout_grid6 = (LinearLayout) view.findViewById(R.id.ll_grid6);
		layout_grid7 = (LinearLayout) view.findViewById(R.id.ll_grid7);
		layout_grid8 = (LinearLayout) view.findViewById(R.id.ll_grid8);
		// 图标
		ImageView_sx = (ImageView) view.findViewById(R.id.image_top_bootom);
		ImageView_sx2 = (ImageView) view.findViewById(R.id.image_top_bootom2);
		ImageView_sx3 = (ImageView) view.findViewById(R.id.image_top_bootom3);
		ImageView_sx4 = (ImageView) view.findViewById(R.id.image_top_bootom4);
		ImageView_sx5 = (ImageView) view.findViewById(R.id.image_top_bootom5);
		ImageView_sx6 = (ImageView) view.findViewById(R.id.image_top_bootom6);
		ImageView_sx7 = (ImageView) view.findViewById(R.id.image_top_bootom7);
		ImageView_sx8 = (ImageView) view.findViewById(R.id.image_top_bootom8);

		// 内容
		gridView_neirong = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_remen);

		// 用户
		gridView_yonghu = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_yonghu);

		// 暴盗模块图片
		gridView_baodao = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_baodao);
		// 一练模块图片
		gridView_yilian = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_yilian);
		// 身材模块图片
		gridView_shencai = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_shencai);
		// 骨力模块图片
		gridView_guli = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_guli);
		// 变形模块图片
		gridView_bianxing = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_bianxing);
		// 一时间模块图片
		gridView_time = (MyGridView) view
				.findViewById(R.id.home_grid_faxian_time);

		/** 获取item事件 */
		lv_guanzhu.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The detail screen gets no extras; the uid and post id travel through the
				// "id_uid" and "id_dongtai" preference keys written below. The list must already
				// hold dongtai_data, or the lookups fail.
				Intent intent = new Intent(getActivity(),
						dongtai_xiangqing.class);
				startActivity(intent);

				// 减去列表头部所占的位置
				int i = position - 1;
				// 0.1获取点击的item的uid
				String id_uid = dongtai_data.getList().get(i).getUid()
						.toString();
				// 0.2获取点击item动态的id
				String id_dongtai = dongtai_data.getList().get(i).getId()
						.toString();
				// 0.3结果存起来

				PreferencesUtils.putString(getActivity(), "id_uid", id_uid);
				PreferencesUtils.putString(getActivity(), "id_dongtai",
						id_dongtai);

				Log.i("item中获取的uid", id_uid);
				Log.i("item中获取的动态id", id_dongtai);

			}
		});

	}

	/**
	 * Must run after init, because it attaches listeners to the views that init found.
	 */
	private void radiobt() {

		// Each tab shows its own container, hides the other, gives itself the highlight colour and
		// shows only its own underline image, so the two tabs always end in opposite states.
		rb_gz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_gz.setVisibility(View.VISIBLE);// 关注
				ll_fx.setVisibility(View.GONE);
				rb_gz.setTextColor(getResources().getColor(R.color.juhuang));
				rb_fx.setTextColor(getResources().getColor(R.color.hui3));
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.INVISIBLE);

			}
		});
		rb_fx.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_fx.setVisibility(View.VISIBLE);// 发现
				ll_gz.setVisibility(View.GONE);

				rb_fx.setTextColor(getResources().getColor(R.color.juhuang));
				rb_gz.setTextColor(getResources().getColor(R.color.hui3));

				imageView2.setVisibility(View.VISIBLE);
				imageView1.setVisibility(View.INVISIBLE);
			}
		});

		// One listener serves all eight section headers and picks the section by the clicked
		// view's id. Each case toggles only its own grid and arrow: a GONE grid becomes VISIBLE
		// with the top arrow, and any other state, including INVISIBLE, becomes GONE with the
		// bottom arrow.
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				int visibility;
				switch (v.getId()) {
				case R.id.rl_home_faxian:

					if (layout_grid.getVisibility() == View.GONE) {

						layout_grid.setVisibility(View.VISIBLE);
						ImageView_sx
								.setImageResource(R.drawable.channel_expandablelistview_top);

					} else {
						layout_grid.setVisibility(View.GONE);
						ImageView_sx
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}

					break;
				case R.id.rl_home_faxian_2:

					visibility = layout_grid2.getVisibility();
					if (visibility == View.GONE) {

						layout_grid2.setVisibility(View.VISIBLE);
						ImageView_sx2
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid2.setVisibility(View.GONE);
						ImageView_sx2
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}

					break;
				case R.id.rl_home_faxian_3:

					if (layout_grid3.getVisibility() == View.GONE) {

						layout_grid3.setVisibility(View.VISIBLE);
						ImageView_sx3
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid3.setVisibility(View.GONE);
						ImageView_sx3
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;
				case R.id.rl_home_faxian_4:

					if (layout_grid4.getVisibility() == View.GONE) {

						layout_grid4.setVisibility(View.VISIBLE);
						ImageView_sx4
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid4.setVisibility(View.GONE);
						ImageView_sx4
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;
				case R.id.rl_home_faxian_5:

					if (layout_grid5.getVisibility() == View.GONE) {

						layout_grid5.setVisibility(View.VISIBLE);
						ImageView_sx5
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid5.setVisibility(View.GONE);
						ImageView_sx5
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;
				case R.id.rl_home_faxian_6:

					if (layout_grid6.getVisibility() == View.GONE) {

						layout_grid6.setVisibility(View.VISIBLE);
						ImageView_sx6
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid6.setVisibility(View.GONE);
						ImageView_sx6
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;
				case R.id.rl_home_faxian_7:

					if (layout_grid7.getVisibility() == View.GONE) {

						layout_grid7.setVisibility(View.VISIBLE);
						ImageView_sx7
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid7.setVisibility(View.GONE);
						ImageView_sx7
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;
				case R.id.rl_home_faxian_8:

					if (layout_grid8.getVisibility() == View.GONE) {

						layout_grid8.setVisibility(View.VISIBLE);
						ImageView_sx8
								.setImageResource(R.drawable.channel_expandablelistview_top);
					} else {
						layout_grid8.setVisibility(View.GONE);
						ImageView_sx8
								.setImageResource(R.drawable.channel_expandablelistview_bottom);
					}
					break;

				}
			}
		};

		// Each header gets the same listener instance, and its id decides which section the switch
		// toggles.
		layout_faxian.setOnClickListener(listener);
		layout_faxian2.setOnClickListener(listener);
		layout_faxian3.setOnClickListener(listener);
		layout_faxian4.setOnClickListener(listener);
		layout_faxian5.setOnClickListener(listener);
		layout_faxian6.setOnClickListener(listener);
		layout_faxian7.setOnClickListener(listener);
		layout_faxian8.setOnClickListener(listener);

	}

	private void zan_touxiang() {
	}

	/***************************************** Myapater **********************************************/
	public class Myapater extends BaseAdapter {

		/**
		 * Valid only once dongtai_data is set, which the feed callback does before it creates this
		 * adapter.
		 */
		public int getCount() {
			return dongtai_data.getList().size();
		}

		public Object getItem(int position) {
			return dongtai_data.getList().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Each call inflates a new row and ignores convertView, so every row has its own views
			// and its own comment list.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_home_guanzhu_item, null);

			final TextView textView_name = (TextView) view
					.findViewById(R.id.tv_dongtai_name);

			TextView textView_time = (TextView) view
					.findViewById(R.id.tv_dongtai_time);
			
			TextView textView_content = (TextView) view
					.findViewById(R.id.tv_dongtai_content);
			final TextView textView_zan = (TextView) view
					.findViewById(R.id.text_zan);
			final TextView textView_zan_animation = (TextView) view
					.findViewById(R.id.zan_home_animation);
			final ImageView imageView_content = (ImageView) view
					.findViewById(R.id.dongtai_content_img);
			final ImageView imageView_touxiang = (ImageView) view
					.findViewById(R.id.iv_touxiang);
			final ImageView imageView_zan = (ImageView) view
					.findViewById(R.id.image_zan);

			final LinearLayout linearLayout_zan = (LinearLayout) view
					.findViewById(R.id.home_ll_zan);

			final LinearLayout linearLayout_pinglun = (LinearLayout) view
					.findViewById(R.id.home_ll_pinglun);

			final Button guanzhu_anniu = (Button) view
					.findViewById(R.id.anniu_guanzhu);
			// 每行的评论列表加载这一行动态的评论
			MyListview listView_home_pinglun = (MyListview) view
					.findViewById(R.id.listview_pinglun);
			// Every time a row is built, another comment request is sent for that row's post id,
			// and its reply fills the MyListview inside this row.
			pinglun_data(dongtai_data.getList().get(position).getId(),
					listView_home_pinglun);
			// The value of getIs picks the follow button's label and colour; values other than 0,
			// 1 and 2 keep the layout's defaults.
			if (dongtai_data.getList().get(position).getIs() == 1) { // 关注成功

				guanzhu_anniu.setText("关注成功");
				guanzhu_anniu.setTextColor(getResources().getColor(R.color.hui3));

			} else if (dongtai_data.getList().get(position).getIs() == 2) { // 已关注

				guanzhu_anniu.setText("已关注过");
				guanzhu_anniu.setTextColor(getResources().getColor(R.color.hui3));
			} else if (dongtai_data.getList().get(position).getIs() == 0) { // 加关注

				guanzhu_anniu.setText("加关注");
				guanzhu_anniu.setTextColor(getResources().getColor(
						R.color.juhuang));
			}

			if (dongtai_data.getList().get(position).getStatus() == 0) { // 是否点赞
																			// 0
																			// 未点赞

				imageView_zan
						.setImageResource(R.drawable.guanzhu_item_zan);

			} else if (dongtai_data.getList().get(position).getStatus() == 1) { // 1
																				// 点赞

				// 点赞之前赞数
				imageView_zan
						.setImageResource(R.drawable.guanzhu_item_zanhou);
				String zan_num = dongtai_data.getList().get(position).getZnum()
						+ "";
				Log.i("现在的赞数量", zan_num + "");
				// Integer.valueOf throws NumberFormatException if the stored count is not a whole
				// number; a stored count of 7 shows 8 while the like animation plays.
				int sss = Integer.valueOf(zan_num) + 1;
				Log.i("点赞过后的赞数量", sss + "");

				textView_zan.setText(sss + "");

				textView_zan_animation.setVisibility(View.VISIBLE);
				textView_zan_animation.startAnimation(animation);

				// 定时，让自己消失掉

				// 创建Handler对象
				Handler handler = new Handler();

				// 添加执行任务,并且设置延迟一段时间后隐藏
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 设置不可见
						textView_zan_animation.setVisibility(View.GONE);
					}
				}, 500);

			}

			Log.i("----数量----", dongtai_data.getList().size() + "个");
			String name = dongtai_data.getList().get(position).getName();
			if (TextUtils.isEmpty(name)) {
				textView_name.setText("健身俱乐部");
			} else {
				textView_name.setText(name);
			}

			textView_time.setText(dongtai_data.getList().get(position).getTime()); // 时间
			textView_content.setText(dongtai_data.getList().get(position).getContent()); // 内容
			// Runs after the liked branch, so the count finally shown is the stored znum, which
			// the like callback has already raised after a successful like.
			textView_zan.setText(dongtai_data.getList().get(position).getZnum());

			// 点赞

			linearLayout_zan.setOnClickListener(new OnClickListener() {// 点赞

				@Override
				public void onClick(View v) {

					// 0.1，获取uid和动态id
					String id_zan_dongtai = dongtai_data.getList()
							.get(position).getId().toString();

					PreferencesUtils.putString(getActivity(), "id_dongtai",
							id_zan_dongtai);

					// 1，图片变换
					imageView_zan
							.setImageResource(R.drawable.guanzhu_item_zanhou);

					String id_yonghu = PreferencesUtils.getString(
							getActivity(), "id_yonghu").toString();
					String id_dongtai = PreferencesUtils.getString(
							getActivity(), "id_dongtai").toString();

					// Integer.parseInt throws if the stored post id is not numeric, before any
					// request goes out; the parsed value is used only for logging.
					int id_dt = Integer.parseInt(id_dongtai);
					RequestParams params_zan = new RequestParams();
					params_zan.addBodyParameter("id", id_dongtai);
					params_zan.addBodyParameter("uid", id_yonghu);
					Log.i("点赞动态id:", id_dt + "");
					Log.i("点赞用户id:", id_yonghu);
					HttpUtils http = new HttpUtils();
					http.send(HttpMethod.POST, IP.PATH_zan, params_zan,
							new RequestCallBack<String>() {

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									if (!isAdded()) return;
									String res = responseInfo.result;
									Log.i("------点赞的字段-----", res);
									Gson gson = new Gson();
									zandata = gson.fromJson(res,
											zan_num.class);
									if (zandata.getStatus().equals("1")) {
										Toast.makeText(getActivity(), "点赞成功",
												Toast.LENGTH_SHORT).show();

										// 图片变换+赞数量+1
										dongtai_data.getList()
												.get(position).setStatus(1);
										handler.sendEmptyMessage(8);

										// The new count comes from the text shown and is kept in
										// the model for the redraw. For example, "12" becomes
										// "13". The text must parse as an integer, or valueOf throws.
										String zan_num = textView_zan.getText()
												+ "";
										System.out.println("zan数量" + zan_num);
										int sss = Integer.valueOf(zan_num) + 1;

										textView_zan.setText(sss + "");
										// Both the status and the count are written to the model
										// because the queued redraw rebuilds this row from
										// dongtai_data; without them the row would fall back to
										// the old values.
										dongtai_data.getList().get(position).setZnum(sss + "");

									} else if (zandata.getStatus().equals("2")) {
										Toast.makeText(getActivity(), "已赞过",
												Toast.LENGTH_SHORT).show();
										// Status "2" marks the icon as liked but leaves the
										// model's status as it was, so the redraw draws the row
										// from its stored status.
										imageView_zan
												.setImageResource(R.drawable.guanzhu_item_zanhou);
										handler.sendEmptyMessage(8);

									} else if (zandata.getStatus().equals("0")) {
										Toast.makeText(getActivity(), "点赞失败",
												Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									if (!isAdded()) return;
									Log.i("点赞——失败", msg.toString());
									Toast.makeText(getActivity(), "点赞失败",
											Toast.LENGTH_SHORT).show();
								}
							});

				}
			});

			// 分享
			view.findViewById(R.id.fenxiang).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					zhuangfa();
				}
			});

			// 评论模块设置不获取焦点(否则listview item自带获取焦点，里面的图片，文字，和listview自身，是无法实现点击效果的)

			linearLayout_pinglun.setFocusable(false);
			// 评论
			linearLayout_pinglun.setOnClickListener(new OnClickListener() {// 评论

						@Override
						public void onClick(View v) {
							// Here position is the adapter position captured by getView, so no
							// header offset is subtracted, unlike the list's item click handler.
							Intent intent = new Intent(getActivity(),
									dongtai_xiangqing.class);
							startActivity(intent);

							// 0.1获取点击的item的uid
							String id_uid = dongtai_data.getList()
									.get(position).getUid().toString();
							// 0.2获取点击item动态的id
							String id_dongtai = dongtai_data.getList()
									.get(position).getId().toString();
							// 0.3结果存起来

							PreferencesUtils.putString(getActivity(),
									"id_uid", id_uid);
							PreferencesUtils.putString(getActivity(),
									"id_dongtai", id_dongtai);

							Log.i("item中获取的uid", id_uid);
							Log.i("item中获取的动态id", id_dongtai);
						}
					});

			// 举报这一行的动态
			view.findViewById(R.id.home_tv_jubao).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the other handlers, the id is stored before the next screen is
					// started.
					PreferencesUtils.putString(getActivity(), "id_dongtai",
							dongtai_data.getList().get(position).getId());
					startActivity(new Intent(getActivity(), dongtai_jubao.class));
				}
			});

			// 点击头像事件

			imageView_touxiang.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 0获取点击的item的uid
					String id_uid = dongtai_data.getList().get(position)
							.getUid().toString();
					// Only the uid is stored; the profile screen gets no post id.
					PreferencesUtils.putString(getActivity(), "id_uid", id_uid);
					Log.i("item中获取的uid", id_uid);
					Toast.makeText(getActivity(), "点击了头像" + "" + position, Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent(getActivity(),
							jiaolian_gerenzhongxin.class);
					startActivity(intent);

				}
			});

			// 动态照片点击事件
			imageView_content.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							dongtai_xiangqing.class);
					startActivity(intent);

					// 0.1获取点击的item的uid
					String id_uid = dongtai_data.getList().get(position)
							.getUid().toString();
					// 0.2获取点击item动态的id
					String id_dongtai = dongtai_data.getList().get(position)
							.getId().toString();
					// 0.3结果存起来

					PreferencesUtils.putString(getActivity(), "id_uid", id_uid);
					PreferencesUtils.putString(getActivity(), "id_dongtai",
							id_dongtai);

					Log.i("item中获取的uid", id_uid);
					Log.i("item中获取的动态id", id_dongtai);
				}
			});

			/** 获取动态照片 ，加载ImageLoader */
			String img_url = dongtai_data.getList().get(position).getImg();
			String touxiang_url = dongtai_data.getList().get(position)
					.getTouxiang();
			// A null avatar URL falls back to a built-in image, while the post image URL goes to
			// the loader without any check.
			if (touxiang_url != null) {
				imageLoader.DisplayImage(touxiang_url, imageView_touxiang,
						false);
			} else {
				imageView_touxiang.setImageResource(R.drawable.bac01);
			}

			imageLoader.DisplayImage(img_url, imageView_content, false);

			// 设置照片显示大小
			int width = PreferencesUtils.getInt(getActivity(),
					"xiangsu_width");
			para = imageView_content.getLayoutParams();
			para.width = width;
			para.height = width;
			imageView_content.setLayoutParams(para);

			// Like the comment area, the button must not take focus, so that clicks on it and on
			// the list item both work.
			guanzhu_anniu.setFocusable(false);

			/** 加关注按钮 */
			guanzhu_anniu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// bid is the author of this row's post.
					String id_yonghu = PreferencesUtils.getString(getActivity(),
							"id_yonghu");
					String id_dongtai = dongtai_data.getList().get(position)
							.getUid();

					RequestParams params_guanzhu_anniu = new RequestParams();
					// "id" is the current user from preferences and "bid" is this row's post
					// author.
					params_guanzhu_anniu.addBodyParameter("id", id_yonghu);
					params_guanzhu_anniu.addBodyParameter("bid", id_dongtai);

					Log.i("我是关注人", id_yonghu);
					Log.i("我是被关注的人", id_dongtai);

					HttpUtils http = new HttpUtils();

					http.send(HttpMethod.POST, IP.guanzhu_anniu_PATH,
							params_guanzhu_anniu, new RequestCallBack<String>() {

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									if (!isAdded()) return;
									String res = responseInfo.result;
									Log.i("关注功能:------", res);

									Gson gson = new Gson();
									guanzhu_anniu_data = gson.fromJson(res,
											zhuangtai.class);
									// Each status is written into getIs before the redraw, so the
									// button text follows the mapping set in getView: 1 shows
									// follow success, 2 shows already followed, 0 shows the follow
									// prompt again.
									if (guanzhu_anniu_data.getStatus().equals(
											"1")) {

										dongtai_data.getList()
												.get(position).setIs(1);
										handler.sendEmptyMessage(9);

									} else if (guanzhu_anniu_data.getStatus()
											.equals("2")) {

										dongtai_data.getList()
												.get(position).setIs(2);
										handler.sendEmptyMessage(9);

										Toast.makeText(getActivity(), "已关注过",
												Toast.LENGTH_SHORT).show();

									} else if (guanzhu_anniu_data.getStatus()
											.equals("0")) {

										dongtai_data.getList()
												.get(position).setIs(0);
										handler.sendEmptyMessage(9);
										Toast.makeText(getActivity(), "关注失败",
												Toast.LENGTH_SHORT).show();

									}

								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									// A failed request leaves getIs unchanged, so the button keeps
									// its current label.
									if (!isAdded()) return;

									Toast.makeText(getActivity(), "莫名失败",
											Toast.LENGTH_SHORT).show();
								}
							});

					// Runs as soon as the request has been queued, before any reply arrives.
					guanzhu_anniu_data();

				}
			});

			return view;
		}

	}

	private void guanzhu_anniu_data() {

	}

	/***************************************** Myapater_neirong **********************************************/
	public class Myapater_neirong extends BaseAdapter {

		/**
		 * Depends on data1, which neirong_data sets before it creates this adapter.
		 */
		public int getCount() {
			return data1.getList().size();
		}

		public Object getItem(int position) {
			return data1.getList().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Each cell shows only the item's image URL, loaded by the shared ImageLoader; a null
			// img throws at toString.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.img2, null);

			ImageView imageView_neirong = (ImageView) view
					.findViewById(R.id.image_2);

			// 根据地址加载页面的图片

			String url1 = data1.getList().get(position).getImg().toString();

			imageLoader.DisplayImage(url1, imageView_neirong, false);

			return view;
		}
	}

	/***************************************** Myapater_2 **********************************************/

	public class Myapater_2 extends BaseAdapter {

		public int getCount() {
			return userdata.getList().size();
		}

		public Object getItem(int position) {
			return userdata.getList().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Unlike the other adapters, this one reuses convertView when the grid supplies one
			// and only updates the image.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.img, null);
			}

			ImageView imageView_neirong = (ImageView) convertView
					.findViewById(R.id.image_neirong);

			String url2 = userdata.getList().get(position).getTouxiang()
					.toString();

			imageLoader.DisplayImage(url2, imageView_neirong, false);

			return convertView;
		}
	}

	/***************************************** 分享功能SharePopupWindow **********************************************/
	private String text = "这是测试举铁，，，，OK!!";
	/**
	 * These values and the text field above fill the ShareModel in zhuangfa, so every share
	 * carries the same content whichever post was tapped.
	 */
	private String imageurl = "http://img0.imgtn.bdimg.com/it/u=1259074278,3777934762&fm=21&gp=0.jpg";
	private String title = "示例工作室";
	private String url = "www.baidu.com";

	/** 分享窗口 */
	private void zhuangfa() {
		// A new popup is built on each tap and kept in share, so handleMessage dismisses the one
		// opened last.
		share = new SharePopupWindow(getActivity());
		// Share results come back to this fragment.
		share.setPlatformActionListener(this);

		ShareModel model = new ShareModel();
		model.setImageUrl(imageurl);
		model.setText(text);
		model.setTitle(title);
		model.setUrl(url);

		// The parameters must be set before the window is shown. The activity layout must contain
		// a view with id main, which anchors the popup at the bottom centre.
		share.initShareParams(model);
		share.showShareWindow();

		share.showAtLocation((View) getActivity().findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/***************************************** Myapater_pinglun **********************************************/

	public class Myapater_pinglun extends BaseAdapter {
		/**
		 * Holds one row's parsed comment reply; each feed row gets its own instance from
		 * pinglun_data.
		 */
		pinglun pinglundata;

		Myapater_pinglun(pinglun pinglundata) {
			this.pinglundata = pinglundata;
		}

		public int getCount() {
			return pinglundata.getPinglun().size();
		}

		public Object getItem(int position) {
			return pinglundata.getPinglun().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_home_pinglun_item, null);

			TextView textView_name = (TextView) view
					.findViewById(R.id.home_pinglun_name);
			TextView textView_content = (TextView) view
					.findViewById(R.id.home_pinglun_content);
			// Appends a colon to the commenter's name, so a name abc shows as "abc:" ahead of the
			// separate content text.
			textView_name
					.setText(pinglundata.getPinglun().get(position).getName() + ":");
			textView_content.setText(pinglundata.getPinglun().get(position)
					.getContent());

			return view;
		}
	}

	/** The comment list is loaded for a row's post and shown in that row's list. */
	private void pinglun_data(String id_dongtai,
			final MyListview listView_home_pinglun) {
		// The reply is bound to the list view passed in, which belongs to the row being built, so
		// each post's comments land in its own row.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id_dongtai);
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, IP.pinglun_liebiao, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String res = responseInfo.result;
						Log.i("------评论列表的字段-----", res);
						Gson gson = new Gson();
						pinglun pinglundata = gson.fromJson(res,
								pinglun.class);
						// A status "0" reply only logs, and the row's comment list stays empty.
						if (pinglundata.getStatus().equals("1")) {
							Myapater_pinglun adapter_home_pinglun = new Myapater_pinglun(
									pinglundata);
							listView_home_pinglun
									.setAdapter(adapter_home_pinglun);

						} else if (pinglundata.getStatus().equals("0")) {
							System.out.println("没有内容");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i("动态——失败", msg.toString());
					}
				});
	}

	/***************************************** 分享功能 **********************************************/

	@Override
	public void onDestroy() {

		// The share SDK is stopped only inside the location check, so both stop together or
		// neither does.
		if (mLocClient != null) {
			mLocClient.stop();// 停止定位

			// 停止分享
			ShareSDK.stopSDK(getActivity());
		}
		super.onDestroy();
	}

	/** 执行分享的回调方法 */
	public void onCancel(Platform platform, int action) {
		// 取消分享后的UI操作等

		Message msg = new Message();
		// Cancel sends what 0, which handleMessage handles by only closing the share window.
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * what stays at its default of 0, so on success handleMessage receives arg1 = 1, arg2 = the
	 * action and obj = the platform.
	 */
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// 分享后的成功之后的UI操作等
		Message msg = new Message();
		// The SDK's UI handler hands this message to handleMessage, which closes the window
		// without a toast.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;

		UIHandler.sendMessage(msg, this);
	}

	public void onError(Platform platform, int action, Throwable t) {
		// 分享失败的UI操作等
		Message msg = new Message();
		// what 1 is the only value that makes handleMessage show the share-failed toast.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
		}

		if (share != null)
			share.dismiss();

		return false;
	}

	/***************************************** MapLocation **********************************************/

	private String TAG = "MainActivity";
	private final int LOCATION_SUCCESS = 1; // 定位成功
	private final int LOCATION_ERROR = 0; // 定位失败
}
