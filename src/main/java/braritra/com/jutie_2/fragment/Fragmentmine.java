/*
 * Shows the current user's profile screen, with name, signature, region and avatar read from saved
 * preferences, plus tag, fan, follow and like counts and a photo wall fetched by POST requests.
 * onCreateView starts jutieService, registers a receiver for "jason.broadcast", then builds the
 * views and fires both requests. The order matters: the image loader must exist before initview
 * shows the avatar, initview creates the progress dialog that data_mine shows, and data_mine
 * stores the user id that zp_data sends. The receiver refreshes the profile fields from
 * preferences, and onDestroy unregisters it. Clicks open the fans, tags, follows and photo-detail
 * screens or switch between the two tabs.
 */
package braritra.com.jutie_2.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.example.utils.ImageLoader;
import com.example.utils.PreferencesUtils;
import com.example.utils.jutieService;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.ganguo_js_jiaolian.jiaolian;
import braritra.com.jutie_2.home.dongtai_xiangqing2;
import braritra.com.jutie_2.login.tpl.PicViewer;
import braritra.com.jutie_2.mine_biaoqian.biaoqian_Activity;
import braritra.com.jutie_2.mine_fensi.fensi_Activity;
import braritra.com.jutie_2.mine_guanzhu.guanzhu_Activity_mine;
import braritra.com.jutie_2.model.sum_mine;
import braritra.com.jutie_2.model.zhaopianqiang;

public class Fragmentmine extends Fragment implements View.OnTouchListener {
    ImageLoader imageLoader;

    private ImageView mine_iv_touxiang;

    private float mCurrentX;
    private TextView textView_dizhi;
    private TextView textView_name;
    private TextView textView_qianming;
    private TextView textView_like;
    LinearLayout ll_mine_zhaopian;
    LinearLayout ll_mine_ganhuo;
    LinearLayout ll_mine_bianji;
    LinearLayout ll_mine_anniu;
    RadioButton rb_mine_zhaopian;
    RadioButton rb_mine_ganhuo;
    private boolean isFirstIn = true;
    private double mLatitude;
    private double mLongtitude;
    LinearLayout layout;
    LinearLayout layout_biaoqian;
    private Context context;
    private ImageView imageView3;
    private ImageView imageView4;
    private static final Context MyLocationListener = null;
    /**
     * Factory returning a new instance with no arguments set, so all state comes from preferences
     * and the server once the view is created.
     */
    public static Fragmentmine instantiation(){
        Fragmentmine fragment =new Fragmentmine();
        return fragment;
    }
    private ScrollView scrollView_mine;
    private BaiduMap mBaiduMap;
    TextView tv_location_info;
    GridView gridView_zhaopian;
    /**
     * User id read from preferences in data_mine and reused as the "id" body parameter of the
     * photo-wall request.
     */
    String id_yonghu;
    sum_mine mine_sum_data;
    /**
     * Last photo-wall response with status "1". It stays null until then, and the grid adapter
     * reads its list directly.
     */
    zhaopianqiang zhaopiandata;
    private TextView tv_biaoqian_sum;
    private TextView tv_fensi_sum;
    private TextView tv_guanzhu_sum;
    /**
     * Created in initview and shown only while the count request is in flight.
     */
    ProgressDialog pd_mine;
    /**
     * Returns false, so touches are never consumed and pass on to normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragmentmine,container,false);
        //启动服务
        Intent intent = new Intent(getActivity(), jutieService.class);
        // Each time the view is created, the service is started and the receiver is registered
        // again, and only onDestroy unregisters it.
        getActivity().startService(intent);
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter("jason.broadcast");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        // The loader has to exist before initview, which uses it at once to display the avatar.
        imageLoader = new ImageLoader(getActivity());
        initview(view);
        jiaolian manager=new jiaolian();
        // data_mine must run before zp_data because it sets id_yonghu, which the photo request
        // posts.
        data_mine();
        zp_data();
        return view;
    }
    //获取标签、粉丝、关注的数量
    private void data_mine() {
        // The dialog is shown before the request and dismissed in both callbacks, so it closes on
        // success, on any status and on failure.
        id_yonghu = PreferencesUtils.getString(getActivity(), "id_yonghu").toString();
        pd_mine.setMessage("获取数据中...");
        pd_mine.setCanceledOnTouchOutside(false);
        pd_mine.show();
        RequestParams params_mine =new RequestParams();
        params_mine.addBodyParameter("id",id_yonghu);
        HttpUtils http =new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.sum_mine, params_mine, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res= responseInfo.result;
                Log.i("总数统计:------",res);
                Gson gson=new Gson();
                // The counts reach the views only when the status is "1". Any other status leaves
                // them as laid out, and the dialog still closes.
                mine_sum_data=gson.fromJson(res,sum_mine.class);
                if(mine_sum_data.getStatus().equals("1")){
                    Log.i("成功后获取到---总数----",mine_sum_data.getCount().getBiaoqian());
                    tv_biaoqian_sum.setText(mine_sum_data.getCount().getBiaoqian());
                    tv_fensi_sum.setText(mine_sum_data.getCount().getFensi());
                    tv_guanzhu_sum.setText(mine_sum_data.getCount().getGuanzhu());
                    // The "bzan" count goes to the like-number view, not to a separate counter.
                    textView_like.setText(mine_sum_data.getCount().getBzan());
                }else if(mine_sum_data.getStatus().equals("0")){
                }
                pd_mine.dismiss();

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

                pd_mine.dismiss();
            }
        });

    }
    private void initview(View view) {
        // Created first because data_mine, called after initview, shows this dialog.
        pd_mine = new ProgressDialog(getActivity());
        //找到scrollview
        scrollView_mine = (ScrollView) view.findViewById(R.id.sv_mine);
        // Scrolls to the top so the profile header is in view when the fragment opens.
        scrollView_mine.smoothScrollTo(0,0);
        layout = (LinearLayout)view.findViewById(R.id.mine_fensi);
        layout_biaoqian = (LinearLayout)view.findViewById(R.id.ll_biaoqian);

        imageView3 = (ImageView)view.findViewById(R.id.mine_xian1);
        imageView4 = (ImageView)view.findViewById(R.id.mine_xian2);
        //将切换照片和干活的layout添加进来
        ll_mine_zhaopian = (LinearLayout)view.findViewById(R.id.ll_mine_zhaopian);
        ll_mine_ganhuo = (LinearLayout)view.findViewById(R.id.ll_mine_ganhuo);

        ll_mine_bianji = (LinearLayout)view.findViewById(R.id.ll_mine_bianjianniu_guanzhu);
        ll_mine_anniu = (LinearLayout)view.findViewById(R.id.ll_mine_anniu_guanzhu);

        rb_mine_zhaopian= (RadioButton)view.findViewById(R.id.rb_mine_zhaopian);
        rb_mine_ganhuo= (RadioButton)view.findViewById(R.id.rb_mine_ganhuo);
        //接受地区
        textView_dizhi= (TextView) view.findViewById(R.id.tv_main);
        //获取名字
        textView_name = (TextView)view.findViewById(R.id.mine_gerenzhongxin_name);
        //获取签名
        textView_qianming = (TextView)view.findViewById(R.id.mine_gerenzhongxin_qianming);
        //获取点赞数量
        textView_like= (TextView) view.findViewById(R.id.like_num);
        //加载头像
        mine_iv_touxiang = (ImageView)view.findViewById(R.id.iv_mine_touxiang);
        String touxiang_url = PreferencesUtils.getString(getActivity(),"touxiang_url");
        // Avatar loaded from the saved remote URL. The broadcast receiver may later replace it
        // with a local file.
        imageLoader.DisplayImage(touxiang_url,mine_iv_touxiang,false);
        //加载照片
        gridView_zhaopian = (GridView)view.findViewById(R.id.gv_mine_zhaopian_id);
//---------------------------------------数量
        tv_biaoqian_sum= (TextView) view.findViewById(R.id.mine_biaoqian_sum);
        tv_fensi_sum= (TextView) view.findViewById(R.id.mine_fensi_sum);
        tv_guanzhu_sum= (TextView) view.findViewById(R.id.mine_guanzhu_sum);

        String name = PreferencesUtils.getString(getActivity(),"name");
        String qianming = PreferencesUtils.getString(getActivity(),"qianming");
        // Name and signature come only from preferences here. The receiver sets them again when a
        // profile update is broadcast.
        textView_name.setText(name);
        textView_qianming.setText(qianming);
        LinearLayout layout_guanzhu = (LinearLayout)view.findViewById(R.id.mine_guanzhu);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),fensi_Activity.class);
                startActivity(intent);
            }
        });
        layout_biaoqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),biaoqian_Activity.class);
                startActivity(intent);
            }
        });
        layout_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),guanzhu_Activity_mine.class);
                    startActivity(intent);
                }
            });
        //将需要是的两个layout关联起来
        rb_mine_zhaopian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_mine_zhaopian.setVisibility(View.VISIBLE);
                ll_mine_ganhuo.setVisibility(View.GONE);
                ll_mine_bianji.setVisibility(View.VISIBLE);
                ll_mine_anniu.setVisibility(View.GONE);

                imageView3.setVisibility(View.VISIBLE);
                imageView4.setVisibility(View.INVISIBLE);

                rb_mine_zhaopian.setTextColor(getResources().getColor(R.color.juhuang));
                rb_mine_ganhuo.setTextColor(getResources().getColor(R.color.hui3));
                zp_data();
            }
        });
        // The other tab swaps the two content layouts, the underlines and the text colours. It
        // leaves the edit and button rows as they are, and it sends no request.
        rb_mine_ganhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_mine_zhaopian.setVisibility(View.GONE);
                ll_mine_ganhuo.setVisibility(View.VISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                imageView4.setVisibility(View.VISIBLE);

                rb_mine_zhaopian.setTextColor(getResources().getColor(R.color.hui3));
                rb_mine_ganhuo.setTextColor(getResources().getColor(R.color.juhuang));
            }
        });
        mine_iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              PicViewer pv =  new PicViewer();
                // 显示头部现在显示的头像
                pv.setImageBitmap(((BitmapDrawable) mine_iv_touxiang.getDrawable()).getBitmap());
                pv.show(getActivity());
            }
        });
        gridView_zhaopian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//跳转到详情页
                Intent intent = new Intent(getActivity(),dongtai_xiangqing2.class);
                // The grid position indexes zhaopiandata's list, the same list the adapter draws
                // from. The chosen item's id is saved under "id_dongtai" before the detail screen
                // starts.
                String dongtai_id = zhaopiandata.getList().get(position).getId();
                PreferencesUtils.putString(getActivity(),"id_dongtai",dongtai_id);
                startActivity(intent);
            }
        });


        String dizhi = PreferencesUtils.getString(getActivity(),"diqu");
        textView_dizhi.setText(dizhi);
        Log.i("显示的是：",textView_dizhi.toString());

    }
    /**
     * Reacts only to broadcasts whose "attid" extra equals 1, and reloads name, signature, region
     * and avatar from preferences.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras().getInt("attid") == 1) {
                String name = PreferencesUtils.getString(getActivity(), "name");
                String qianming = PreferencesUtils.getString(getActivity(), "qianming");
                String diqu = PreferencesUtils.getString(getActivity(), "diqu");
                String touxiang_path = PreferencesUtils.getString(getActivity(), "mine_touxiang");
                textView_name.setText(name);
                textView_qianming.setText(qianming);
                textView_dizhi.setText(diqu);
                // A picked picture is a local file path stored under "mine_touxiang".
                Bitmap bitmap = BitmapFactory.decodeFile(touxiang_path);
                // With no picked picture the user's avatar is loaded from "touxiang_url", as in
                // initview.
                if (TextUtils.isEmpty(touxiang_path)) {
                    imageLoader.DisplayImage(PreferencesUtils.getString(getActivity(), "touxiang_url"), mine_iv_touxiang, false);
                } else {
                    mine_iv_touxiang.setImageBitmap(bitmap);
                }
            }
        }
    };
    //获取照片墙所有数据
    private void zp_data() {
        // Posts the user id set by data_mine. Called again from the photo tab, so each tap sends a
        // new request.
        RequestParams params_zp =new RequestParams();
        params_zp.addBodyParameter("id",id_yonghu);
         HttpUtils http =new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.zhaopian_PATH, params_zp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String res= responseInfo.result;
                Log.i("照片墙:------",res);
                Gson gson=new Gson();
                zhaopianqiang data=gson.fromJson(res,zhaopianqiang.class);
                // The data and a new adapter are replaced only for status "1". Any other status,
                // or a failed request, leaves the previous ones in place.
                if(data.getStatus().equals("1")){
                    // The data field is set before the adapter is built, so the adapter's getCount
                    // never sees a null list on its first call.
                    zhaopiandata=data;
                    Myapater_zhaopian adapter =new Myapater_zhaopian();
                    gridView_zhaopian.setAdapter(adapter);
                }else if(data.getStatus().equals("0")){
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The callback can arrive after the fragment is detached, and then getActivity
                // would have no context for the toast.
                if (!isAdded()) return; // 页面已经离开
                Toast.makeText(getActivity(),"获取服务器失败",Toast.LENGTH_SHORT).show();

            }
        });


    }
   @Override
    public void onDestroy() {
        super.onDestroy();
      // This is the counterpart of the registerReceiver call in onCreateView.
      getActivity().unregisterReceiver(broadcastReceiver);
    }

    //照片墙适配器
    public class Myapater_zhaopian extends BaseAdapter{
        @Override
        public int getCount() {
            // The adapter keeps no copy of the list and always reads the current zhaopiandata
            // field, which only a response with photos replaces.
            return zhaopiandata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return zhaopiandata.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since the rows carry no other numeric key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only its image is rebound below, so a fresh
            // layout is inflated only for new rows.
            if (convertView == null) {
                convertView= LayoutInflater.from(getActivity()).inflate(R.layout.activity_mine_zhaopian_item,null);
            }
            ImageView imageView_zhaopian= (ImageView) convertView.findViewById(R.id.iv_mine_zhaopian_item_item);
            // Each row shows the image URL of the item at its position, loaded through the shared
            // ImageLoader.
            String img_url = zhaopiandata.getList().get(position).getImg();
            imageLoader.DisplayImage(img_url,imageView_zhaopian,false);

            return convertView;
        }
    }
}
