/*
 * Shows a grid of tags fetched from the tag-list endpoint for the id stored under the preference
 * key "id_uid". The layout, parsing, adapter and click handling match biaoqian_Activity. onCreate
 * looks up views in init and then runs biaoqian_data, which the pull-to-refresh listener also
 * calls. A status-"1" reply becomes bq_data and gets a new Myapater that reads it on every call,
 * while "0" or a network failure reveals the empty-state text. Tapping a cell stores the tag's
 * name and lid under the same preference keys biaoqian_Activity uses, then opens qiuguli.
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

public class biaoqian_Activity2  extends Activity{
    /**
     * 布局容器
     */
    GridView gridView_biaoqian;
    TextView textView_nodata;

    /**
     * Stays null until a reply with status "1". The grid has no adapter before then, so neither
     * Myapater nor the click listener reads it earlier.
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
        // init must come before the request, because both callbacks use the views it looks up.
        init();
        //请求标签数据
        biaoqian_data();

    }

    /**
     * 请求数据
     */
    private void biaoqian_data() {
        // Reads "id_uid", not the "id_yonghu" key the phone login writes. Whatever string is
        // stored there is posted as the "id" body parameter.
        String id = PreferencesUtils.getString(biaoqian_Activity2.this, "id_uid").toString();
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
                        // Gson fills biaoqian from the raw body, and getStatus() then picks the
                        // branch.
                        biaoqian data = gson.fromJson(res, biaoqian.class);

                        // Status "1" replaces bq_data and attaches a new adapter over it. Any other
                        // status keeps the previous ones.
                        if (data.getStatus().equals("1")) {
                            bq_data = data;
                            textView_nodata.setVisibility(View.GONE);
                            Myapater adapter = new Myapater();
                            gridView_biaoqian.setAdapter(adapter);

                        } else if (data.getStatus().equals("0")) {
                            Toast.makeText(biaoqian_Activity2.this, "没有数据", Toast.LENGTH_SHORT).show();
                            textView_nodata.setVisibility(View.VISIBLE);
                            Log.i("--失败----", "失败");
                        }

                        // Runs after every reply that parses, whatever its status. This ends a
                        // pull to refresh and also runs after the first load from onCreate.
                        mRefreshLayout.finishRefreshing();//停止刷新

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        mRefreshLayout.finishRefreshing();//停止刷新
                        // A failed request ends the animation too and shows the empty-state text,
                        // leaving any adapter from an earlier success attached.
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

                // position indexes the bq_data list the adapter reads; only a refresh that brings
                // tags replaces it, together with the adapter.
                String biaoqian_name = bq_data.getList().get(position).getName();
                String biaoqian_id = bq_data.getList().get(position).getLid();

                // Both keys are overwritten on each tap. qiuguli is started with a bare intent, so
                // these preferences carry the chosen tag.
                PreferencesUtils.putString(biaoqian_Activity2.this, "biaoqian_name", biaoqian_name);
                PreferencesUtils.putString(biaoqian_Activity2.this, "biaoqian_id", biaoqian_id);

                Intent intent = new Intent(biaoqian_Activity2.this, qiuguli.class);
                startActivity(intent);

            }
        });

        //下拉刷新
        mRefreshLayout = (CircleRefreshLayout) findViewById(R.id.refresh_layout_biaoqian);
        mRefreshLayout.setOnRefreshListener(new CircleRefreshLayout.OnCircleRefreshListener() {
            @Override
            public void refreshing() {
                // The refresh gesture simply repeats the request that onCreate made.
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
            // Reads bq_data directly, so the count follows the latest response that brought tags.
            return bq_data.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return bq_data.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since no tag id is used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView_bianqian;
            ImageView imageView_biaoqian;

            // Only a fresh cell is inflated; a recycled one keeps its layout.
            if (convertView == null) {
                // 视图文件转换为view对象；
                convertView = LayoutInflater.from(biaoqian_Activity2.this).inflate(R.layout.activity_mine_biaoqian_image_item, null);

            }
            // The child views are looked up on every call, and both name and image are set again,
            // so a recycled cell never keeps its old tag.
            imageView_biaoqian= (ImageView) convertView.findViewById(R.id.iv_biaoqian);
            textView_bianqian = (TextView) convertView.findViewById(R.id.tv_biaoqian);
            textView_bianqian.setText(bq_data.getList().get(position).getName());
            String img_url = bq_data.getList().get(position).getImg();
            imageLoader.DisplayImage(img_url, imageView_biaoqian, false);//加载网络图片

            return convertView;
        }

    }
}
