/*
 * Main tabbed screen: radio buttons switch between fragments in one container, and the middle
 * button opens a full-screen popup whose buttons start other activities. Fragments are created on
 * first use and then hidden or shown, not replaced. onCreate first stores the screen size in
 * preferences, then inflates the layout, wires the buttons in init and zhongjian_pop, and
 * registers itself with gonggong and ExitApp. Pressing back twice within two seconds finishes
 * every activity registered with ExitApp and ends the process.
 */
package braritra.com.jutie_2;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.PreferencesUtils;
import com.winjing.exitactivity.ExitApp;

import braritra.com.jutie_2.bianji.bianji_activity;
import braritra.com.jutie_2.fragment.Fragmentganhuo;
import braritra.com.jutie_2.fragment.Fragmenthome;
import braritra.com.jutie_2.fragment.Fragmentmine;
import braritra.com.jutie_2.fragment.Fragmentxiaoxi;
import braritra.com.jutie_2.fragment.Fragmentzhongjian;
import braritra.com.jutie_2.home.dongtai_jubao;
import braritra.com.jutie_2.set.Setting;
import braritra.com.jutie_2.zhongjian.daka;
import braritra.com.jutie_2.zhongjian.paizhao.SampleActivity;
import braritra.com.jutie_2.zhongjian.video.FirstActivity;

/***
 * 实现4个选项切换页面
 * 
 */
public class MainActivity extends FragmentActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Checked together with home in init; the home fragment is only added there while both are
	 * null.
	 */
	String activityStyle = null;

	/**
	 * Static, and a new transaction is begun for every switch, because a transaction can be
	 * committed only once.
	 */
	public static FragmentTransaction transaction;
	/**
	 * Tab fragments start null; each is created on first use and then kept, so later switches only
	 * hide and show them.
	 */
	public Fragmenthome home;
	public Fragmentmine mine;
	public Fragmentxiaoxi xiaoxi;
	public Fragmentganhuo ganhuo;
	public Fragmentzhongjian zhongjian;

	private RadioButton rbhome;
	private RadioButton rbganhuo;
	private RadioButton rbzhongjian;
	private RadioButton rbxiaoxi;
	private RadioButton rbmine;
	private ImageButton cancleButton;
	private TextView daka;
	private TextView tv_zhongjian_paizhao_anniu;
	private LinearLayout canclelayout;
	private Button confirmButton;
	private RelativeLayout relativeLayout_bac;
	private PopupWindow popupWindow;
	private View popupWindowView;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;
	private TextView tv_net;
	private FrameLayout mContainer;
	private TextView TV_bianji;
	private TextView zan_text;
	private ImageView imageView_zan;

	Bitmap myBitmap;
	private byte[] mContent;// 图片的内容

	private String TAG = MainActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不恢复旧的碎片：init() 重新加首页，选中的选项由单选按钮恢复时切换过去
		super.onCreate(null);
		// Has to run before setContentView, which is called later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeigh = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;

		double x = Math.pow(screenWidth, 2);
		double y = Math.pow(screenHeigh, 2);
		double diagonal = Math.sqrt(x + y);
		// Diagonal pixels divided by dots per inch gives inches, e.g. 1080x1920 at 480 dpi: about
		// 2203 px / 480 ≈ 4.59 in. The value is only logged.
		double screenInches = diagonal / densityDpi;
		Log.d(TAG, "screen inches : " + screenInches);

		// 屏幕宽度算法:屏幕宽度（像素）/屏幕像素密度 * 每英寸像素密度（一般为160）
		int screenWidth_wuli = (dm.widthPixels * DisplayMetrics.DENSITY_DEFAULT)
				/ dm.densityDpi;
		int screenHeigh_wuli = (dm.heightPixels * DisplayMetrics.DENSITY_DEFAULT)
				/ dm.densityDpi;
		// Example: 1080x1920 px at 480 dpi gives 1080*160/480 = 360 and 1920*160/480 = 640
		// (integer division truncates); both these dp sizes and the raw pixel sizes are saved.
		PreferencesUtils.putInt(MainActivity.this, "wuli_width",
				screenWidth_wuli);
		PreferencesUtils.putInt(MainActivity.this, "wuli_height",
				screenHeigh_wuli);
		PreferencesUtils.putInt(MainActivity.this, "xiangsu_width",
				screenWidth);
		PreferencesUtils.putInt(MainActivity.this, "xiangsu_height",
				screenHeigh);
		System.out.println("密度density=" + density);
		System.out.println("密度densityDpi=" + densityDpi);
		System.out.println("物理宽=" + screenWidth_wuli);
		System.out.println("物理高=" + screenHeigh_wuli);
		System.out.println("像素宽=" + screenWidth);
		System.out.println("像素高=" + screenHeigh);

		net();
		setContentView(R.layout.activity_main);
		// init needs the inflated layout for findViewById, and zhongjian_pop needs the rbzhongjian
		// set by init, so this order must hold.
		init();
		zhongjian_pop();

		// The static reference lets other classes reach this activity; ExitApp's list is what a
		// double back press finishes.
		gonggong.homeActivity = this;
		ExitApp.getInstance().addActivity2List(this);
	}

	/**
	 * 宽单位dp到的px值
	 * 
	 * @param dp
	 *            dp
	 * @return px
	 */
	private int convertDpToPixel(int dp) {
		Resources r = getResources();
		DisplayMetrics m = r.getDisplayMetrics();
		return (int) (dp * m.density);
	}

	private void net() {
	}

	DisplayMetrics dm = new DisplayMetrics();

	private void init() {
		// On a new activity home is null, so the home fragment is added at once; the buttons get
		// their listeners only afterwards, so this add does not pass through onCheckedChanged.
		transaction = getSupportFragmentManager().beginTransaction();
		if (activityStyle == null && home == null) {
			home = new Fragmenthome();
			transaction.add(R.id.container, home);
			transaction.commit();
		}
		rbhome = (RadioButton) findViewById(R.id.rb_home);
		rbganhuo = (RadioButton) findViewById(R.id.rb_ganhuo);
		rbzhongjian = (RadioButton) findViewById(R.id.rb_zhongjian);
		rbxiaoxi = (RadioButton) findViewById(R.id.rb_xiaoxi);
		rbmine = (RadioButton) findViewById(R.id.rb_mine);
		relativeLayout_bac = (RelativeLayout) findViewById(R.id.rlback_zhongjian);
		TextView tv_main = (TextView) findViewById(R.id.tv_main);
		zan_text = (TextView) findViewById(R.id.text_zan);
		imageView_zan = (ImageView) findViewById(R.id.image_zan);
		mContainer = (FrameLayout) findViewById(R.id.container);
		tv_net = (TextView) findViewById(R.id.tv_net_tit);

		// All five buttons share this activity as checked-change listener; rbzhongjian also gets a
		// click listener in zhongjian_pop.
		rbhome.setOnCheckedChangeListener(this);
		rbganhuo.setOnCheckedChangeListener(this);
		rbzhongjian.setOnCheckedChangeListener(this);
		rbxiaoxi.setOnCheckedChangeListener(this);
		rbmine.setOnCheckedChangeListener(this);

	}

	/**
	 * Acts only when a button becomes checked, ignoring the uncheck of the previous one. Each case
	 * adds its fragment on first use, hides every other non-null fragment and shows its own, all
	 * in one new transaction. Example: a first tap on rb_ganhuo creates and adds ganhuo and hides
	 * home; a later tap on rb_home hides ganhuo and shows the same home instance. The middle
	 * button falls to default, so it commits an empty transaction and the current tab stays
	 * visible.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			transaction = getSupportFragmentManager().beginTransaction();

			switch (buttonView.getId()) {
			case R.id.rb_home:
				if (home == null) {
					home = new Fragmenthome();
					transaction.add(R.id.container, home);
				}
				if (ganhuo != null) {
					transaction.hide(ganhuo);
				}
				if (zhongjian != null) {
					transaction.hide(zhongjian);
				}
				if (xiaoxi != null) {
					transaction.hide(xiaoxi);
				}
				if (mine != null) {
					transaction.hide(mine);
				}
				transaction.show(home);
				break;
			case R.id.rb_ganhuo:
				if (ganhuo == null) {
					ganhuo = new Fragmentganhuo();
					transaction.add(R.id.container, ganhuo);
				}
				if (home != null) {
					transaction.hide(home);
				}
				if (zhongjian != null) {
					transaction.hide(zhongjian);
				}
				if (xiaoxi != null) {
					transaction.hide(xiaoxi);
				}
				if (mine != null) {
					transaction.hide(mine);
				}
				transaction.show(ganhuo);
				break;
			case R.id.rb_xiaoxi:
				if (xiaoxi == null) {
					xiaoxi = new Fragmentxiaoxi();
					transaction.add(R.id.container, xiaoxi);
				}
				if (home != null) {
					transaction.hide(home);
				}
				if (ganhuo != null) {
					transaction.hide(ganhuo);
				}
				if (zhongjian != null) {
					transaction.hide(zhongjian);
				}
				if (mine != null) {
					transaction.hide(mine);
				}
				transaction.show(xiaoxi);
				break;
			case R.id.rb_mine:
				if (mine == null) {
					mine = new Fragmentmine();
					transaction.add(R.id.container, mine);
				}
				if (home != null) {
					transaction.hide(home);
				}
				if (ganhuo != null) {
					transaction.hide(ganhuo);
				}
				if (zhongjian != null) {
					transaction.hide(zhongjian);
				}
				if (xiaoxi != null) {
					transaction.hide(xiaoxi);
				}
				transaction.show(mine);
				break;
			default:
				break;
			}
			transaction.commit();
		}
	}

	/** 设置按钮 **/
	public void shezhi(View view) {
		Intent intent = new Intent(this, Setting.class);
		startActivity(intent);
	}

	/** 中间的3个布局 **/
	public void zhongjian_daka(View view) {
		Intent intent = new Intent(this, daka.class);
		startActivity(intent);
		// Needs the popup created by a click on the middle button; popupWindow is null before
		// that.
		popupWindow.dismiss();
	}

	/** 中间的3个布局的视频 **/
	public void zhongjian_shipin(View view) {
		Intent intent = new Intent(this, FirstActivity.class);
		startActivity(intent);
		popupWindow.dismiss();
	}

	/** 动态的举报 **/
	public void jubao(View view) {
		Intent intent = new Intent(this, dongtai_jubao.class);
		startActivity(intent);
	}

	/**
	 * Chooses by view id: the middle button inflates and shows a new popup on every click, and the
	 * popup's cancel button dismisses the current one.
	 */
	private class ButtonOnClickListener implements View.OnClickListener {

		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.rb_zhongjian:
				LayoutInflater inflater = (LayoutInflater) MainActivity.this
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				popupWindowView = inflater.inflate(
						R.layout.activity_zhongjian_pop, null);

				// -1 is MATCH_PARENT for both sizes, so the popup covers the screen; true makes it
				// focusable.
				popupWindow = new PopupWindow(popupWindowView, -1, -1, true);

				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAtLocation(rbzhongjian, Gravity.CENTER, 0, 0);

				popupWindow.setTouchable(true);

				popupWindow.setOutsideTouchable(true);

				cancleButton = (ImageButton) popupWindowView
						.findViewById(R.id.cancleButton);

				// The cancel button reuses this listener class, whose cancleButton case dismisses
				// the shared popupWindow field.
				cancleButton.setOnClickListener(new ButtonOnClickListener());
				break;

			case R.id.cancleButton:
				popupWindow.dismiss();
				break;

			}
		}
	}

	private void zhongjian_pop() {
		// Called after init so that rbzhongjian is set; this click listener works alongside the
		// checked-change listener on the same button.
		rbzhongjian.setOnClickListener(new ButtonOnClickListener());
	}

	public void tv_bianji(View view) {
		Intent intent = new Intent(this, bianji_activity.class);
		startActivity(intent);
	}

	public void zhongjian_paizhao(View view) {
		Intent intent = new Intent(this, SampleActivity.class);
		startActivity(intent);
		popupWindow.dismiss();
	}

	/*** 连续点击2次手机返回键退出程序 **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
			// is 1500 ≤ 2000 and exits, while one at 12500 ms would show the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast mToast = Toast.makeText(MainActivity.this,
						"再按一次退出举铁", Toast.LENGTH_SHORT);

				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();
				mExitTime = System.currentTimeMillis();
			} else {
				// Finishes every activity registered with ExitApp, this one included since
				// onCreate added it, before the process ends.
				ExitApp.getInstance().exitApplication();// 获得所有的Activity进行finish()掉
				finish();
				System.exit(0);// 继续关闭程序
			}
			// Back presses are consumed here either way, so the default back handling does not run
			// for them.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 运行时检验网络

	public boolean CheckNetwork() {
		// Returns true only when there is an active network and it reports available; with no
		// active network it also shows a toast and reveals tv_net, which init has to set first.
		boolean flag = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (cwjManager.getActiveNetworkInfo() != null)
			flag = cwjManager.getActiveNetworkInfo().isAvailable();
		else {
			Toast.makeText(MainActivity.this, "无网络", Toast.LENGTH_LONG).show();
			tv_net.setVisibility(View.VISIBLE);
			return flag;
		}
		return flag;
	}

}
