/*
 * Shows the signed-in user's message screen with two tabs, one for feed posts and one for likes,
 * each with its own pull-to-refresh list. onCreateView shows a progress dialog, sends one POST
 * request per tab with the user id stored in preferences, and then binds the views. Each response
 * is parsed with Gson into a model that is kept in a field and read by that tab's adapter. A
 * refresh on either list reloads both tabs. Tapping a row stores its id in preferences and opens
 * the detail activity, and the two radio buttons switch which tab's layout is visible.
 */
package braritra.com.jutie_2.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.braritra.listview.XListView;

import java.util.Date;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.home.dongtai_xiangqing;
import braritra.com.jutie_2.model.xiaoxi_dongtai;
import braritra.com.jutie_2.model.xiaoxi_zan;

public class Fragmentxiaoxi extends Fragment implements
        XListView.IXListViewListener {

    /**
     * Holds the last feed response whose status was "1". It stays null until then, and the feed
     * adapter reads it on every call.
     */
    xiaoxi_dongtai dongtaidata ;
    /**
     * Holds the last likes response whose status was "1", read by the likes adapter in the same
     * way.
     */
    xiaoxi_zan zandata;

    XListView lv_dongtai;
    XListView lv_zan;
    private ImageView imageView1;
    private ImageView imageView2;

    private LinearLayout ll_dt,ll_zan;
    private RadioButton radioButton_dt, radioButton_zan;
    private TextView teView_nodata,teView_nodata_zan;
    ImageLoader imageLoader;

    /**
     * Created and shown once per view. Both request callbacks dismiss it, so whichever tab answers
     * first closes it.
     */
    private ProgressDialog pg_xiaoxi;
    /**
     * Replaced by a fresh adapter on each accepted feed response. The likes adapter lives only in
     * a local variable.
     */
    private Myapater_dongtai adapter_dongtai;
    /**
     * Factory that takes no arguments and sets nothing in the fragment's arguments bundle.
     */
    public static Fragmentxiaoxi instantiation() {
        Fragmentxiaoxi fragment = new Fragmentxiaoxi();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmentxiaoxi, container, false);
        imageLoader=new ImageLoader(getActivity());
        pg_xiaoxi=new ProgressDialog(getActivity());
        pg_xiaoxi.setMessage("获取数据中...");
        pg_xiaoxi.setCanceledOnTouchOutside(false);
        pg_xiaoxi.show();
        // Both requests are sent before initview binds the views. Their callbacks use the list and
        // empty-text fields, so they rely on initview having finished before any response is
        // handled.
        jiazai();
        xiaoxi_zandata();
        xiaoxi_dongtaidata();
        initview(view);
        return view;
    }

    /**
     * Both lists register this fragment as their listener, so pulling down either one reloads both
     * tabs. Each callback then stops the refresh header on its own list.
     */
    @Override
    public void onRefresh() {
        xiaoxi_dongtaidata();
        xiaoxi_zandata();

    }

    /**
     * The load-more gesture does nothing here; new data only comes from a full refresh.
     */
    @Override
    public void onLoadMore() {

    }
    private void jiazai() {

    }
    private void initview(View view) {
        //在这里初始化界面
        teView_nodata=(TextView)view.findViewById(R.id.nodata);
        teView_nodata_zan=(TextView)view.findViewById(R.id.nodata_zan);
        radioButton_dt = (RadioButton) view.findViewById(R.id.rb_xiaoxi_dongtai);
        radioButton_zan = (RadioButton) view.findViewById(R.id.rb_xiaoxi_zan);
        imageView1 = (ImageView) view.findViewById(R.id.xiaoxi_xian1);
        imageView2 = (ImageView) view.findViewById(R.id.xiaoxi_xian2);
        ll_dt = (LinearLayout) view.findViewById(R.id.LL_xiaoxi_dt_layout);
        ll_zan = (LinearLayout)view. findViewById(R.id.LL_xiaoxi_zan_layout);
        lv_dongtai = (XListView) view.findViewById(R.id.lv_xiaoxi_dongtai);
        lv_dongtai.setXListViewListener(this);
        lv_dongtai.setPullLoadEnable(true);

        lv_zan = (XListView) view.findViewById(R.id.lv_xiaoxi_zan);
        lv_zan.setXListViewListener(this);
        lv_zan.setPullLoadEnable(true);
        //动态界面
        lv_dongtai.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,    long id){
                // Item positions run one ahead of the data list, so the index is position minus
                // one: tapping position 3 reads element 2 of the last accepted feed.
                int i = position-1;
                String id_did = dongtaidata.getList().get(i).getDid().toString();
                // The id is passed through preferences rather than the intent. The likes list
                // writes its own id under this same key, id_dongtai, before opening the same
                // activity.
                PreferencesUtils.putString(getActivity(), "id_dongtai",id_did);
                Intent intent = new Intent(getActivity(),dongtai_xiangqing.class);
                startActivity(intent);
            }

        });
       //赞的界面
        lv_zan.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,    long id){
                int i = position-1;
                // Uses the like's zid, stored under the feed key so the same detail activity is
                // opened.
                String id_zid = zandata.getList().get(i).getZid().toString();
                PreferencesUtils.putString(getActivity(), "id_dongtai",id_zid);
                Intent intent = new Intent(getActivity(),dongtai_xiangqing.class);
                    startActivity(intent);
            }

        });


        // 动态按钮
            radioButton_dt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // GONE takes the hidden tab's layout out of measuring. The indicator lines use
                    // INVISIBLE, so both keep their space and the buttons do not shift.
                    ll_dt.setVisibility(View.VISIBLE);
                    ll_zan.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.INVISIBLE);
                    // The selected tab's text gets juhuang and the other gets hui3; the likes
                    // handler mirrors this.
                    radioButton_dt.setTextColor(getResources()
                            .getColor(R.color.juhuang));
                    radioButton_zan.setTextColor(getResources()
                            .getColor(R.color.hui3));
                }
            });
            //赞按钮
            radioButton_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_zan.setVisibility(View.VISIBLE);
                    ll_dt.setVisibility(View.GONE);
                    imageView1.setVisibility(View.INVISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    radioButton_zan.setTextColor(getResources()
                            .getColor(R.color.juhuang));
                    radioButton_dt.setTextColor(getResources()
                            .getColor(R.color.hui3));
                }
            });
    }
   
    /*
       * 消息的动态数据
    */
    private void xiaoxi_dongtaidata() {
        // Sends the user id saved under id_yonghu as the POST body field id. The likes request has
        // the same shape and only the address differs.
        String id =PreferencesUtils.getString(getActivity(), "id_yonghu").toString();
        RequestParams params_dongtai = new RequestParams();
        params_dongtai.addBodyParameter("id",id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, IP.xiaoxi_dongtai, params_dongtai, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Stops before touching views or getActivity once the fragment is detached.
                if (!isAdded()) return; // 页面已经离开
                String res = responseInfo.result;
                Log.i("消息中的动态获得数据：",res);
                Gson gson = new Gson();
                // The adapter reads dongtaidata on every call, so the field must be assigned
                // before the adapter is set. Only a refresh that brings a list replaces both the
                // data and the adapter; otherwise the rows shown stay as they were.
                xiaoxi_dongtai data = gson.fromJson(res,xiaoxi_dongtai.class);
                // Any status other than "1" shows the empty text and a failure toast, but leaves
                // dongtaidata and the rows already shown unchanged.
                if(data.getStatus().equals("1")){
                    dongtaidata = data;
                    adapter_dongtai = new Myapater_dongtai();
                    lv_dongtai.setAdapter(adapter_dongtai);
                    teView_nodata.setVisibility(View.GONE);
                }else{
                    Log.i("消息状态获得数据","else的数据");
                    Toast.makeText(getActivity(),"获取数据失败",Toast.LENGTH_SHORT).show();
                    teView_nodata.setVisibility(View.VISIBLE);

                }
                // Runs for every status, so the pull header always resets and records the current
                // time in the 24-hour yyyy-MM-dd HH:mm:ss form.
                lv_dongtai.stopRefresh();
                lv_dongtai.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
                pg_xiaoxi.dismiss();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A network failure shows the empty-state text while keeping whatever rows the
                // list already has, and still closes the dialog and the refresh header.
                teView_nodata.setVisibility(View.VISIBLE);
                pg_xiaoxi.dismiss();
                lv_dongtai.stopRefresh();
                lv_dongtai.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
            }
        });
    }
    /*
       * 消息的赞数据
    */
    private void xiaoxi_zandata() {
        String id =PreferencesUtils.getString(getActivity(), "id_yonghu").toString();
        RequestParams params_zan = new RequestParams();
        params_zan.addBodyParameter("id",id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, IP.xiaoxi_zan, params_zan, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!isAdded()) return;
                String res = responseInfo.result;
                Log.i("赞的数据：",res);
                Gson gson = new Gson();
                xiaoxi_zan data = gson.fromJson(res, xiaoxi_zan.class);
                // Status "1" fills the list and hides the empty text, "0" means no data and keeps
                // the rows shown. Any other status leaves the list and the empty text as they
                // were, and only stops the refresh.
                if (data.getStatus().equals("1")) {
                    // Setting a new adapter makes the list redraw from the zandata just assigned.
                    zandata = data;
                    Myapater_zan adapter_zan = new Myapater_zan();
                    lv_zan.setAdapter(adapter_zan);
                    teView_nodata_zan.setVisibility(View.GONE);
                } else if(data.getStatus().equals("0")){
                    teView_nodata_zan.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                }
                lv_zan.stopRefresh();
                lv_zan.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
                pg_xiaoxi.dismiss();
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Returns early once detached, before the toast needs getActivity.
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                teView_nodata_zan.setVisibility(View.VISIBLE);
                pg_xiaoxi.dismiss();
                lv_zan.setRefreshTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString());
                lv_zan.stopRefresh();
            }
        });
    }


    /**
     * Adapter over dongtaidata's list. Every method reads the field at call time, so the row count
     * follows whichever response was last accepted.
     */
    public class Myapater_dongtai extends BaseAdapter {
        @Override
        public int getCount() {
            return dongtaidata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return dongtaidata.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are only positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView. With a null parent,
            // the layout params on the row's XML root are not applied.
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_xiaoxi_dongtai_item, null);
            ImageView iv_dongtai_touxiang = (ImageView) view.findViewById(R.id.iv_dongtai_touxiang_item);
            TextView tv_dongtai_name = (TextView) view.findViewById(R.id.tv_dongtai_name_item);
            TextView tv_dongtai_time = (TextView) view.findViewById(R.id.tv_dongtai_time_item);
            ImageView  iv_dongtai_zhaopian = (ImageView) view.findViewById(R.id.iv_dongtai_zhaopian_item);
            TextView textView_content = (TextView) view.findViewById(R.id.textView7);
            tv_dongtai_name.setText(dongtaidata.getList().get(position).getName());
            tv_dongtai_time.setText(dongtaidata.getList().get(position).getTime());
            textView_content.setText(dongtaidata.getList().get(position).getContent1());
            // The photo and avatar URLs come from the same list element as the text fields above.
            String img_url=dongtaidata.getList().get(position).getImg();
            String touxiang_url=dongtaidata.getList().get(position).getTouxiang();
            // Both images go through the fragment's single ImageLoader, which was created from the
            // activity in onCreateView.
            imageLoader.DisplayImage(img_url, iv_dongtai_zhaopian,false);
            imageLoader.DisplayImage(touxiang_url,iv_dongtai_touxiang,false);

            return view;
        }
    }
    /*
     * 消息赞的Apater
     */

    public class Myapater_zan extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count comes from the latest zandata whose status was "1".
            return zandata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return zandata.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // As in the feed adapter, the id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row each time in the same way as the feed adapter.
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_xiaoxi_zan_item, null);
            ImageView iv_zan_touxiang = (ImageView) view.findViewById(R.id.iv_zan_touxiang_item);
            TextView tv_zan_name = (TextView) view.findViewById(R.id.tv_zan_name_item);
            TextView tv_zan_time = (TextView) view.findViewById(R.id.tv_zan_time_item);
            ImageView  iv_zan_zhaopian = (ImageView) view.findViewById(R.id.iv_zan_zhaopian_item);
            tv_zan_name.setText(zandata.getList().get(position).getName());
            // The likes model's date field fills the time text, and its content field is used as
            // the photo URL below.
            tv_zan_time.setText(zandata.getList().get(position).getDate());
            String touxiang_url=zandata.getList().get(position).getTouxiang();
            String img_url=zandata.getList().get(position).getContent();
            imageLoader.DisplayImage(touxiang_url, iv_zan_touxiang,false);
            // The avatar and the liked photo load through the same shared ImageLoader as the feed
            // rows.
            imageLoader.DisplayImage(img_url, iv_zan_zhaopian,false);
            return view;

        }
    }
}
