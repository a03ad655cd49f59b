/*
 * Shows a pull-to-refresh XListView of fensi entries for the user id saved under "id_yonghu".
 * onCreate registers the activity as the list's listener and calls onRefresh() once. Each later
 * pull-down calls it again, and it posts the id and fills the list from the Gson-parsed reply. The
 * fensidata field is shared between the request callback and the adapter, which reads it on every
 * call. Both callbacks stop the refresh header and stamp the refresh time, so a pull ends whether
 * the request succeeds or fails.
 */
package braritra.com.jutie_2.mine_fensi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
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
import braritra.com.jutie_2.bianji.bianji_touxiang.CircularImage;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.fensi;

public class fensi_Activity extends Activity implements XListView.IXListViewListener {
    private XListView listView_fensi;
    private ProgressDialog pd_fensi;
    ImageLoader imageLoader;
    /**
     * Made visible on status "0" or a request failure, and hidden on status "1".
     */
    private TextView textView_nodata;
    // 粉丝数据
    fensi fensidata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将标题栏隐藏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fensi);
        // 这个类在其他类中有实现，目的就是加载图片
        imageLoader = new ImageLoader(this);
        // initview() must also run before onRefresh() below, because both request callbacks touch
        // textView_nodata.
        listView_fensi = (XListView) findViewById(R.id.lv_fensi);
        listView_fensi.setXListViewListener(this);
        listView_fensi.setPullLoadEnable(true);
        // 初始化控件
        initview();
        onRefresh();
    }

    /**
     * Called once from onCreate and again by XListView on each pull-down.
     */
    @Override
    public void onRefresh() {
        // 加载数据
        fensi_data();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Each call posts the id and, on status "1", replaces fensidata and installs a fresh adapter.
     */
    private void fensi_data() {
        // 取出之前点击跳转过来时 保存的这个用户的id
        // 获取到传递过来的这个人的id赋值给它 目的就是查出来这个人的粉丝
        String uid=PreferencesUtils.getString(this, "id_yonghu").toString();
        // 创建一个 RequestParams 类的实例 params ，用来存放发送到服务器的请求参数
        // ************************************************RequestParams赋值*************************************************
        RequestParams params_fensi = new RequestParams();
        // The id is read again from preferences on every refresh, so a changed value is used on
        // the next pull.
        params_fensi.addBodyParameter("id", uid);
        // ************************************************利用xutil传递数据*************************************************
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.fensi_liebiao, params_fensi,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 拿到返回的数据，解析数据
                        String res = responseInfo.result;
                        Log.i("粉丝:------", res);
                        // 使用Gson解析
                        Gson gson = new Gson();
                        // Parsed into a local first, which lets a reply that is not "1" leave
                        // fensidata untouched.
                        fensi data = gson.fromJson(res,
                                fensi.class);
                        // Status "1" shows the list. Status "0" shows a toast and the no-data
                        // view and keeps the rows shown. Any other status only ends the refresh.
                        if (data.getStatus().equals("1")) {
                            fensidata = data;
                            textView_nodata.setVisibility(View.GONE);
                            Myapater adapter = new Myapater();
                            // A new adapter on each success, not a notify on the old one, so every
                            // row is rebuilt from the new list.
                            listView_fensi.setAdapter(adapter);
                        } else if (data.getStatus().equals("0")) {
                            Toast.makeText(fensi_Activity.this, "从服务器获取失败",
                                    Toast.LENGTH_SHORT).show();
                            textView_nodata.setVisibility(View.VISIBLE);
                            Log.i("--失败----", "失败");
                        }

                        // The refresh time shown is the device clock when the reply is handled,
                        // formatted as year-month-day and 24-hour time, not any time from the
                        // server.
                        listView_fensi.stopRefresh();
                        listView_fensi
                                .setRefreshTime(DateFormat.format(
                                                "yyyy-MM-dd HH:mm:ss", new Date())
                                        .toString());
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure shows the no-data view even if rows from an earlier
                        // refresh are still listed, because the adapter is left as it was.
                        Toast.makeText(fensi_Activity.this, "莫名失败",
                                Toast.LENGTH_SHORT).show();
                        textView_nodata.setVisibility(View.VISIBLE);
                        listView_fensi.stopRefresh();
                        listView_fensi
                                .setRefreshTime(DateFormat.format(
                                                "yyyy-MM-dd HH:mm:ss", new Date())
                                        .toString());

                    }
                });
    }

    public void back(View v) {
        onBackPressed();
    }

    private void initview() {
        textView_nodata = (TextView) findViewById(R.id.nodata);
    }

    // 适配器
    class Myapater extends BaseAdapter {

        @Override
        public int getCount() {
            // Read on every call, so the count always follows whatever fensidata holds now.
            return fensidata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return fensidata.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 每次都重新加载item布局
            convertView = LayoutInflater.from(fensi_Activity.this).inflate(
                        R.layout.activity_fensi_item, null);
            CircularImage imageView=(CircularImage) convertView.findViewById(R.id.iv_fensi);
            TextView textView_name = (TextView) convertView.findViewById(R.id.tv_fensi);
            TextView textView_qianming = (TextView) convertView.findViewById(R.id.tv_qianming);
            //加载网络图片，没有头像时显示默认图片
            String touxiang_url=fensidata.getList().get(position).getTouxiang();
            // TextUtils.isEmpty is true for both null and "", so an entry without an avatar URL
            // gets the bundled placeholder drawable.
            if(TextUtils.isEmpty(touxiang_url)){
                imageView.setImageResource(R.drawable.mine_fensi_iten);
            }else {
                imageLoader.DisplayImage(touxiang_url, imageView, false);
            }
            textView_name.setText(fensidata.getList().get(position).getName());
            textView_qianming.setText(fensidata.getList().get(position).getQianming());
            return convertView;

        }
    }
}
