/*
 * Shows an auto-scrolling image banner, a gym panel and three content grids loaded from the
 * server, and lets the user switch between them. onCreateView inflates the layout and starts the
 * category and banner requests. It binds views through initview, sizes the banner from the stored
 * screen width, loads the training grid and wires the tab buttons in radiobt. Each request is an
 * asynchronous xUtils POST whose callback parses JSON with Gson and checks a status string; on "1"
 * the banner and grid loaders pass the result to a view. The three grid loaders differ only in the
 * id body parameter and the grid they fill. Tapping a grid item writes its name, id and avatar URL
 * to preferences and opens the detail activity.
 */
package braritra.com.jutie_2.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.ImageLoader;
import com.example.utils.MyGridView;
import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.braritra.lunbo.CircleFlowIndicator;
import com.braritra.lunbo.ImageAdapter;
import com.braritra.lunbo.ViewFlow;

import java.util.ArrayList;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.bianji.bianji_touxiang.CircularImage;
import braritra.com.jutie_2.circlerefresh.CircleRefreshLayout;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.ganguo_ganhuo.activity_ganhuo_xunlian_xiangqing;
import braritra.com.jutie_2.model.Banner;
import braritra.com.jutie_2.model.ganhuo_fenlei;
import braritra.com.jutie_2.model.ganhuo_jianshenfang;
import braritra.com.jutie_2.model.ganhuo_xunlian;

/**
 * Screen with two top-level panels, the gym list and the ganhuo content, switched by radio
 * buttons. The ganhuo panel has three tabs (training, diet, experience) that share one endpoint;
 * each grid's adapter keeps the response it was built from.
 */
public class Fragmentganhuo  extends Fragment implements View.OnTouchListener{
    /**
     * Pull-to-refresh container; its refreshing() callback reloads the banner and whichever ganhuo
     * tab is currently visible.
     */
    private CircleRefreshLayout mRefreshLayout;
    private RadioButton rb_jsf,rb_gh,rb_ganhuo_xunlian,rb_ganhuo_yinshi,rb_ganhuo_jingyan;
    LinearLayout ll_js,ll_gh,ll_ganhuo_xunlian,ll_ganhuo_yinshi,ll_ganhuo_jingyan;
    /**
     * Shared by every getView call of every grid adapter; it is reassigned at the start of each
     * call, so it only holds the row being bound at that moment.
     */
    Holder holder;
    ganhuo_jianshenfang jianshenfangdata;
    /**
     * Latest parsed response from any of the three grid loaders, since xunlian(), yinsidata() and
     * jingyan() all assign it; click handlers read the adapter's copy instead of this field.
     */
    private ganhuo_xunlian xunliandata;
    ListView listView;
    private MyGridView gridView_xl,gridView_ys,gridView_jy;



    private ViewFlow viewFlow;
    private TextView textView_guan;

    private ImageView ganhuo_imageView1,ganhuo_imageView2,ganhuo_imageView3;

    /**
     * lp is used for the banner and para for grid images; both are fetched from a view, changed
     * and set back on that view, so they hold no state between uses.
     */
    ViewGroup.LayoutParams lp;
    ViewGroup.LayoutParams para;
    /**
     * Only pd_xunlian is shown, and only by xunlian(); yinsidata() and jingyan() dismiss it
     * without showing it.
     */
    private ProgressDialog pd_jianshenfang,pd_xunlian;
    Banner bannerdata;
    CircleFlowIndicator indic;


    /**
     * Plain factory with no arguments Bundle; every instance starts from the same state and loads
     * its data in onCreateView.
     */
    public static Fragmentganhuo instantiation() {
        Fragmentganhuo fragment = new Fragmentganhuo();
        return fragment;
    }

    ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: initview must run before xunlian(), because xunlian() calls show()
        // on pd_xunlian, which initview creates.
        View view = inflater.inflate(R.layout.fragmentganhuo, container, false);
        imageLoader = new ImageLoader(getActivity());
        // Only starts the request; the result arrives later through the callback, after this
        // method has returned.
        fenlei_data();//获取干货分类数据
        initview(view);
        // banner()'s success callback uses viewFlow and indic, which are looked up just below; the
        // request is asynchronous, so both are assigned before the callback runs.
        banner();//广告栏数据

        viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
        indic = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);


        lp = viewFlow.getLayoutParams();
        // Reads the screen width in pixels that was saved earlier under "xiangsu_width"; the
        // banner and the grid images are both sized from it.
        int wid = PreferencesUtils.getInt(getActivity(),"xiangsu_width");//获取屏幕宽度
        lp.width = wid;
        // Integer division runs before the multiply, so the height is about two thirds of the
        // width, rounded down: a width of 1080 gives 360*2 = 720, and 1000 gives 333*2 = 666.
        lp.height = wid/3*2;//按比例显示
        viewFlow.setLayoutParams(lp);
        // Loads only the training tab up front; the diet and experience grids stay empty until
        // their tab is tapped or a refresh runs while they are visible.
        xunlian();//加载训练数据
        radiobt();
        return view;
    }


    /**
     * Fetches banner photo URLs, then feeds them to the ViewFlow carousel and starts it
     * auto-scrolling; it runs on first display and on every pull-to-refresh.
     */
    private void banner() {//广告栏
        RequestParams params_banner = new RequestParams();
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.banner_PATH,params_banner, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment has been detached, when getActivity()
                // would return null; the guard drops the result in that case.
                if (!isAdded()) return; // 页面已经离开
                String res = responseInfo.result;
                Log.i("Banner数据:------",res);
                Gson gson = new Gson();
                bannerdata = gson.fromJson(res, Banner.class);
                // Only "1" fills the carousel and only "0" shows the failure toast; any other
                // status string leaves the banner as it was, with no message.
                if (bannerdata.getStatus().equals("1")){
                    // Collects each item's photo URL in list order, so the carousel pages follow
                    // the server's order: a list of 4 items gives a 4-element urls array.
                    ArrayList<String> data = new ArrayList<String>();
                    for (int i = 0;i<bannerdata.getList().size();i++){
                        String photo = bannerdata.getList().get(i).getPhoto().toString();
                        data.add(photo);
                    }
                    int size = data.size();
                    String []urls = data.toArray(new String[size]);

                    for (int i = 0;i<urls.length;i++){
                        viewFlow.setAdapter(new ImageAdapter(getActivity(), urls));
                        viewFlow.setmSideBuffer(size); // 实际的图片张数
                    }

                    viewFlow.setAdapter(new ImageAdapter(getActivity(), urls));
                    viewFlow.setmSideBuffer(urls.length); // 实际的图片张数

                    // The indicator dots are attached after the adapter is set, then the carousel
                    // is positioned and its auto-flow timer is started with the configured span.
                    viewFlow.setFlowIndicator(indic);
                    viewFlow.setTimeSpan(2000);
                    viewFlow.setSelection(3000); // 设置初始位置
                    viewFlow.startAutoFlowTimer(); // 启动自动播

                }else if (bannerdata.getStatus().equals("0")){
                    Toast.makeText(getActivity(),"从服务器获取失败",Toast.LENGTH_SHORT).show();
                    Log.i("--失败----","失败");
                }

            }
            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the ganhuo category list. The parsed result is used only for its status check, and
     * the failure toasts follow the same rules as the other loaders.
     */
    private void fenlei_data() {//分类
        RequestParams params_fl = new RequestParams();
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.ganhuofenlei_PATH,params_fl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) return;
                String res = responseInfo.result;
                Log.i("干货分类数据:------",res);
                Gson gson = new Gson();
                ganhuo_fenlei fenleidata = gson.fromJson(res, ganhuo_fenlei.class);
                // As in the other loaders, a status other than "1" or "0" produces neither data
                // nor a message.
                if (fenleidata.getStatus().equals("1")){

                }else if (fenleidata.getStatus().equals("0")){
                    Toast.makeText(getActivity(),"从服务器获取失败",Toast.LENGTH_SHORT).show();
                    Log.i("--失败----","失败");
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the training tab: it shows the blocking progress dialog, then posts with id "2" and
     * fills gridView_xl on success. pd_xunlian must already exist, so this runs only after
     * initview.
     */
    private void xunlian() { //加载训练数据
        pd_xunlian.setMessage("正在加载...");
        // With outside touches disabled the dialog stays up until dismiss() is called in one of
        // the two callbacks below.
        pd_xunlian.setCanceledOnTouchOutside(false);
        pd_xunlian.show();
        RequestParams params_xl = new RequestParams();
        // The id body parameter is the only thing that differs between the three grid requests:
        // "2" here, "3" in yinsidata() and "4" in jingyan(), all sent to IP.ganhuo_xunlian.
        params_xl.addBodyParameter("id","2");

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.ganhuo_xunlian,params_xl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) return;
                String res = responseInfo.result;
                Log.i("训练:------",res);
                Gson gson = new Gson();
                // The field is shared with yinsidata and jingyan; the grid's adapter keeps its own.
                xunliandata = gson.fromJson(res, ganhuo_xunlian.class);
                // A new adapter is built for each successful response and replaces the grid's old
                // one, so each reload shows fresh rows instead of appending.
                if (xunliandata.getStatus().equals("1")){
                    Myapater_xunlian adapter_xunlian = new Myapater_xunlian(xunliandata);
                    gridView_xl.setAdapter(adapter_xunlian);

                }else if (xunliandata.getStatus().equals("0")){
                    Toast.makeText(getActivity(),"从服务器获取失败",Toast.LENGTH_SHORT).show();
                    Log.i("--失败----","失败");
                }
                // Dismissed on every status branch and in onFailure; the early isAdded() return is
                // the only path that leaves the dialog open.
                pd_xunlian.dismiss();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                pd_xunlian.dismiss();
            }
        });
    }

    /**
     * Adapter used by all three grids. Each one keeps the response it was built from, so a grid
     * shows its own category whatever response arrives later.
     */
    public class Myapater_xunlian extends BaseAdapter{
        /**
         * The response this adapter draws every row from; click handlers read it back through
         * parent.getAdapter(), so taps stay matched to the rows on screen.
         */
        ganhuo_xunlian xunliandata;

        Myapater_xunlian(ganhuo_xunlian xunliandata) {
            this.xunliandata = xunliandata;
        }

        @Override
        public int getCount() {
            // The row count is the size of the response list; an empty list gives an empty grid.
            return xunliandata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return xunliandata.getList().get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view recycling: a new row is inflated and its child views cached in a
            // Holder stored as the tag, and a recycled row gets its Holder back from that tag.
            holder = null;
            if (convertView == null){
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_ganhuo_xunlian_item, null);
                holder.imageView_ganhuo = (ImageView) convertView.findViewById(R.id.iv_mine_ganhuo_item_item);
                holder.textView_shuoshuo = (TextView) convertView.findViewById(R.id.tv_mine_ganhuo_shuoshuo);
                holder.imageView_touxiang = (CircularImage)convertView.findViewById(R.id.iv_mine_ganhuo_xiaotouxiang);
                holder.textView_name = (TextView) convertView.findViewById(R.id.tv_mine_ganhuo_name);
                holder.textView_qianming = (TextView) convertView.findViewById(R.id.tv_mine_ganhuo_qianming);
                holder.textView_liulan = (TextView) convertView.findViewById(R.id.tv_mine_ganhuo_liulan);
                holder.textView_pinglun = (TextView) convertView.findViewById(R.id.tv_mine_ganhuo_pinglun);

                // The tag is what lets the else branch skip findViewById when the grid hands this
                // row back for reuse.
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();

            }
            // Runs for both new and recycled rows, because a recycled row still shows the data of
            // its previous position until it is overwritten here.
            String photo_url  = xunliandata.getList().get(position).getPhoto();
            String touxiang_url = xunliandata.getList().get(position).getTouxiang();
            imageLoader.DisplayImage(photo_url,holder.imageView_ganhuo,false);
            // Read again for every row, from the same preference used for the banner width.
            int width = PreferencesUtils.getInt(getActivity(),"xiangsu_width");
            para = holder.imageView_ganhuo
                    .getLayoutParams();
            // The image is half the screen wide and about two thirds of that tall, rounded down: a
            // 1080 px screen gives 540 x 360, since 540/3 = 180 and 180*2 = 360.
            para.width = width/2;
            int hei = width/2;
            para.height = hei/3*2;

            holder.imageView_ganhuo.setLayoutParams(para);


            imageLoader.DisplayImage(touxiang_url,holder.imageView_touxiang,false);
            holder.textView_shuoshuo.setText(xunliandata.getList().get(position).getTitle());
            holder.textView_name.setText(xunliandata.getList().get(position).getName());
            holder.textView_qianming.setText(xunliandata.getList().get(position).getQianming());
            // The view and comment counters get the prefixes 浏览 and 评论 and are not otherwise
            // formatted.
            holder.textView_liulan.setText("浏览"+xunliandata.getList().get(position).getPv());
            holder.textView_pinglun.setText("评论"+xunliandata.getList().get(position).getNum());
            return convertView;
        }
    }

    /**
     * Looks up every view the other methods use, creates both progress dialogs, and installs the
     * refresh and grid-click listeners. It must run before xunlian() and radiobt(), which both use
     * these fields.
     */
    private void initview(View view) {

        pd_xunlian = new ProgressDialog(getActivity());
        gridView_xl = (MyGridView)view.findViewById(R.id.gv_ganhuo_xunlian);
        gridView_ys = (MyGridView)view.findViewById(R.id.gv_ganhuo_yinsi);
        gridView_jy = (MyGridView)view.findViewById(R.id.gv_ganhuo_jingyan);
        ganhuo_imageView1 = (ImageView)view.findViewById(R.id.ganhuo_xian1);
        ganhuo_imageView2 = (ImageView)view.findViewById(R.id.ganhuo_xian2);
        ganhuo_imageView3 = (ImageView)view.findViewById(R.id.ganhuo_xian3);

        pd_jianshenfang = new ProgressDialog(getActivity());
        rb_jsf = (RadioButton)view.findViewById(R.id.rb_jianshenfang);
        rb_gh = (RadioButton)view.findViewById(R.id.rb_item_ganhuo);
        rb_ganhuo_xunlian = (RadioButton)view.findViewById(R.id.rb_ganhuo_ganhuo_xunlian);
        rb_ganhuo_yinshi = (RadioButton)view.findViewById(R.id.rb_ganhuo_ganhuo_yinshi);
        rb_ganhuo_jingyan = (RadioButton)view.findViewById(R.id.rb_ganhuo_ganhuo_jingyan);
        mRefreshLayout = ((CircleRefreshLayout)view.findViewById(R.id.refresh_layout));
        ll_js = (LinearLayout)view.findViewById(R.id.LL_js);
        ll_gh = (LinearLayout)view.findViewById(R.id.LL_gh);
        ll_ganhuo_xunlian = (LinearLayout)view.findViewById(R.id.ll_ganhuo_ganhuo_xunlian);
        ll_ganhuo_yinshi = (LinearLayout)view.findViewById(R.id.ll_ganhuo_ganhuo_yinshi);
        ll_ganhuo_jingyan = (LinearLayout)view.findViewById(R.id.ll_ganhuo_ganhuo_jingyan);
        listView = (ListView)view.findViewById(R.id.lv_ganhuo_jianshenfang);
        // completeRefresh is left empty; all refresh work happens in refreshing().
        mRefreshLayout.setOnRefreshListener(
                new CircleRefreshLayout.OnCircleRefreshListener() {
                    @Override
                    public void completeRefresh() {

                    }
                    @Override
                    public void refreshing() {
                        // The visible ganhuo tab is found from layout visibility, so it picks the
                        // same tab that radiobt last showed; when neither the diet nor the
                        // experience layout is visible it falls back to training.
                        banner();
                        if (ll_ganhuo_yinshi.getVisibility() == View.VISIBLE) {
                            yinsidata();
                        } else if (ll_ganhuo_jingyan.getVisibility() == View.VISIBLE) {
                            jingyan();
                        } else {
                            xunlian();
                        }
                        // The requests above are only started here, so the refresh indicator is
                        // finished before their responses come back.
                        mRefreshLayout.finishRefreshing();
                    }
                });
        // The three click listeners share one scheme. Each reads the item from the tapped grid's
        // own adapter and stores its name, id and avatar URL under fixed preference keys. It then
        // starts the detail activity with a bare Intent, without extras.
        gridView_xl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the adapter's copy keeps the tap matched to what this grid shows, even
                // after a later load from another tab has replaced the shared xunliandata field.
                ganhuo_xunlian xunliandata = ((Myapater_xunlian) parent.getAdapter()).xunliandata;
                String xunlian_name = xunliandata.getList().get(position).getName().toString();
                String ganhuo_id = xunliandata.getList().get(position).getId().toString();
                String ganhuo_touxiang_url = xunliandata.getList().get(position).getTouxiang().toString();
                // All three grids write to these same three keys, so each tap overwrites the
                // values saved by the previous one.
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_name",xunlian_name);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_id",ganhuo_id);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_touxiang_url",ganhuo_touxiang_url);
                Log.i("传过去的name",xunlian_name);
                Log.i("传过去的ganhuo_id",ganhuo_id);
                Log.i("传过去的name",xunlian_name);

                Intent intent = new Intent(getActivity(), activity_ganhuo_xunlian_xiangqing.class);
                startActivity(intent);
            }
        });
        // Writes the same keys as the training grid, so the detail screen sees whichever item was
        // tapped last. The item is looked up by position in this grid's own response.
        gridView_ys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ganhuo_xunlian xunliandata = ((Myapater_xunlian) parent.getAdapter()).xunliandata;
                String xunlian_name = xunliandata.getList().get(position).getName().toString();
                String ganhuo_id = xunliandata.getList().get(position).getId().toString();
                String ganhuo_touxiang_url = xunliandata.getList().get(position).getTouxiang().toString();
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_name",xunlian_name);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_id",ganhuo_id);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_touxiang_url",ganhuo_touxiang_url);
                Log.i("传过去的name",xunlian_name);
                Log.i("传过去的ganhuo_id",ganhuo_id);
                Intent intent = new Intent(getActivity(), activity_ganhuo_xunlian_xiangqing.class);
                startActivity(intent);
            }
        });
        // Same hand-off as the other two grids, again indexed into this grid's response.
        gridView_jy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ganhuo_xunlian xunliandata = ((Myapater_xunlian) parent.getAdapter()).xunliandata;
                String xunlian_name = xunliandata.getList().get(position).getName().toString();
                String ganhuo_id = xunliandata.getList().get(position).getId().toString();
                String ganhuo_touxiang_url = xunliandata.getList().get(position).getTouxiang().toString();
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_name",xunlian_name);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_id",ganhuo_id);
                PreferencesUtils.putString(getActivity(),"ganhuo_xunlian_touxiang_url",ganhuo_touxiang_url);
                Log.i("传过去的name",xunlian_name);
                Log.i("传过去的ganhuo_id",ganhuo_id);
                Intent intent = new Intent(getActivity(), activity_ganhuo_xunlian_xiangqing.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Caches the seven child views of one inflated grid row so that recycled rows skip
     * findViewById.
     */
    class Holder{
        private ImageView imageView_ganhuo;
        private TextView textView_shuoshuo;
        private CircularImage imageView_touxiang;
        private TextView textView_name;
        private TextView textView_qianming;
        private TextView textView_liulan;
        private TextView textView_pinglun;
    }

    /**
     * Two levels of switching. rb_jsf and rb_gh swap the gym and ganhuo panels. The three tab
     * buttons switch the ganhuo sub-layouts, grids, underline images and label colors, and each
     * tab click reloads that tab's data.
     */
    private void radiobt() {
        //选择健身房
        rb_jsf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_js.setVisibility(View.VISIBLE);
                ll_gh.setVisibility(View.GONE);
            }
        });
        //选择干货
        rb_gh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_gh.setVisibility(View.VISIBLE);
                ll_js.setVisibility(View.GONE);
            }
        });

        //选择训练
        rb_ganhuo_xunlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler sets all three layouts and all three grids explicitly, so the
                // result does not depend on which tab was shown before.
                ll_ganhuo_xunlian.setVisibility(View.VISIBLE);
                ll_ganhuo_yinshi.setVisibility(View.GONE);
                ll_ganhuo_jingyan.setVisibility(View.GONE);
                gridView_jy.setVisibility(View.GONE);
                gridView_ys.setVisibility(View.GONE);
                gridView_xl.setVisibility(View.VISIBLE);
                // The underline images of inactive tabs become INVISIBLE rather than GONE, so they
                // keep their space and the tab row does not shift.
                ganhuo_imageView1.setVisibility(View.VISIBLE);
                ganhuo_imageView2.setVisibility(View.INVISIBLE);
                ganhuo_imageView3.setVisibility(View.INVISIBLE);
                // The active tab label gets R.color.juhuang and the other two get R.color.hui3.
                rb_ganhuo_xunlian.setTextColor(getResources().getColor(R.color.juhuang));
                rb_ganhuo_yinshi.setTextColor(getResources().getColor(R.color.hui3));
                rb_ganhuo_jingyan.setTextColor(getResources().getColor(R.color.hui3));
                //获取数据
                xunlian();

            }
        });
        //选择饮食
        rb_ganhuo_yinshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_ganhuo_yinshi.setVisibility(View.VISIBLE);
                ll_ganhuo_xunlian.setVisibility(View.GONE);
                ll_ganhuo_jingyan.setVisibility(View.GONE);
                gridView_xl.setVisibility(View.GONE);
                gridView_jy.setVisibility(View.GONE);
                gridView_ys.setVisibility(View.VISIBLE);
                ganhuo_imageView1.setVisibility(View.INVISIBLE);
                ganhuo_imageView2.setVisibility(View.VISIBLE);
                ganhuo_imageView3.setVisibility(View.INVISIBLE);
                rb_ganhuo_yinshi.setTextColor(getResources().getColor(R.color.juhuang));
                rb_ganhuo_xunlian.setTextColor(getResources().getColor(R.color.hui3));
                rb_ganhuo_jingyan.setTextColor(getResources().getColor(R.color.hui3));
                yinsidata();
            }
        });
        //选择经验
        rb_ganhuo_jingyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_ganhuo_jingyan.setVisibility(View.VISIBLE);
                ll_ganhuo_yinshi.setVisibility(View.GONE);
                ll_ganhuo_xunlian.setVisibility(View.GONE);
                gridView_xl.setVisibility(View.GONE);
                gridView_ys.setVisibility(View.GONE);
                gridView_jy.setVisibility(View.VISIBLE);
                ganhuo_imageView1.setVisibility(View.INVISIBLE);
                ganhuo_imageView2.setVisibility(View.INVISIBLE);
                ganhuo_imageView3.setVisibility(View.VISIBLE);
                rb_ganhuo_jingyan.setTextColor(getResources().getColor(R.color.juhuang));
                rb_ganhuo_xunlian.setTextColor(getResources().getColor(R.color.hui3));
                rb_ganhuo_yinshi.setTextColor(getResources().getColor(R.color.hui3));
                jingyan();
            }
        });
    }

    /**
     * Diet tab loader: the same request and handling as xunlian() with id "3". It fills
     * gridView_ys and shows no progress dialog of its own.
     */
    private void yinsidata() {//饮食
        RequestParams params_xl = new RequestParams();
        params_xl.addBodyParameter("id","3");

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.ganhuo_xunlian,params_xl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) return;
                String res = responseInfo.result;
                Log.i("训练:------",res);
                Gson gson = new Gson();
                xunliandata = gson.fromJson(res, ganhuo_xunlian.class);
                if (xunliandata.getStatus().equals("1")){
                    Myapater_xunlian adapter_xunlian = new Myapater_xunlian(xunliandata);
                    gridView_ys.setAdapter(adapter_xunlian);

                }else if (xunliandata.getStatus().equals("0")){
                    Toast.makeText(getActivity(),"从服务器获取失败",Toast.LENGTH_SHORT).show();
                    Log.i("--失败----","失败");
                }
                // Dismisses the dialog that only xunlian() shows; when that dialog is not showing
                // this call leaves the screen unchanged.
                pd_xunlian.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                pd_xunlian.dismiss();
            }
        });
    }

    /**
     * Experience tab loader: the same flow as yinsidata() with id "4", filling gridView_jy.
     */
    private void jingyan() {
        RequestParams params_xl = new RequestParams();
        params_xl.addBodyParameter("id","4");

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.ganhuo_xunlian,params_xl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) return;
                String res = responseInfo.result;
                Log.i("训练:------",res);
                Gson gson = new Gson();
                xunliandata = gson.fromJson(res, ganhuo_xunlian.class);
                if (xunliandata.getStatus().equals("1")){
                    Myapater_xunlian adapter_xunlian = new Myapater_xunlian(xunliandata);
                    // Because each grid gets its own adapter holding its own response, results for
                    // different tabs never mix, whatever order the responses arrive in.
                    gridView_jy.setAdapter(adapter_xunlian);

                }else if (xunliandata.getStatus().equals("0")){
                    Toast.makeText(getActivity(),"从服务器获取失败",Toast.LENGTH_SHORT).show();
                    Log.i("--失败----","失败");
                }
                pd_xunlian.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(),"获取失败",Toast.LENGTH_SHORT).show();
                pd_xunlian.dismiss();
            }
        });
    }

    /**
     * Returns false, so when this listener is attached to a view it never consumes the event and
     * the event goes on to that view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
