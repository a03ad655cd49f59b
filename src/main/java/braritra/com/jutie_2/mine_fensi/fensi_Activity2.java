/*
 * Shows the same pull-to-refresh XListView of fensi entries as fensi_Activity. Here the id comes
 * from the "id_uid" preference, a key that qiuguli's cell click also writes. Rows load no remote
 * image: each row shows the placeholder drawable with its name and qianming text. onCreate wires
 * the list and calls onRefresh() once. Each refresh posts the id, replaces fensidata only on
 * status "1" and sets a new adapter, and both callbacks stop the refresh header. Rows are recycled
 * through a Holder kept in each row's tag.
 */
package braritra.com.jutie_2.mine_fensi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import braritra.com.jutie_2.model.fensi;

public class fensi_Activity2 extends Activity implements XListView.IXListViewListener {
    private XListView listView_fensi;
    private ProgressDialog pd_fensi;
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

        listView_fensi = (XListView) findViewById(R.id.lv_fensi);
        listView_fensi.setXListViewListener(this);
        listView_fensi.setPullLoadEnable(true);
        // 初始化控件
        initview();
        // initview() has already run here, so textView_nodata is set before either callback can
        // use it.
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

    private void fensi_data() {
        // 取出之前点击跳转过来时 保存的这个用户的id
        String uid = PreferencesUtils.getString(this, "id_uid").toString();

        // 创建一个 RequestParams 类的实例 params ，用来存放发送到服务器的请求参数
        // ************************************************RequestParams赋值*************************************************
        RequestParams params_fensi = new RequestParams();
        // Unlike fensi_Activity, the body "id" here is the stored "id_uid" value, not "id_yonghu".
        params_fensi.addBodyParameter("id", uid);
        Log.i("这个人的uid", uid);
        // ************************************************利用xutil传递数据*************************************************
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, IP.fensi_liebiao, params_fensi,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 拿到返回的数据，解析数据
                        String res = responseInfo.result;
                        // Logs the raw reply before it is parsed.
                        Log.i("粉丝2222:------", res);
                        // 使用Gson解析
                        Gson gson = new Gson();
                        fensi data = gson.fromJson(res,
                                fensi.class);
                        // Only status "1" replaces the rows shown.
                        if (data.getStatus().equals("1")) {
                            fensidata = data;
                            textView_nodata.setVisibility(View.GONE);
                            Log.i("成功后---获取到---粉丝----", fensidata.getList().get(0).getName()+fensidata.getList().get(0).getQianming());
                            Myapater adapter = new Myapater();
                            // A new adapter for each successful reply, so getCount then reports
                            // the size of the new list.
                            listView_fensi.setAdapter(adapter);
                        } else if (data.getStatus().equals("0")) {
                            Toast.makeText(fensi_Activity2.this, "从服务器获取失败",
                                    Toast.LENGTH_SHORT).show();
                            // The no-data view appears even over rows an earlier refresh left,
                            // since the adapter is not cleared here.
                            textView_nodata.setVisibility(View.VISIBLE);
                            Log.i("--失败----", "失败");
                        }

                        // Both branches and any other status reach these calls, so the pull header
                        // closes on every parsed reply.
                        listView_fensi.stopRefresh();
                        listView_fensi
                                .setRefreshTime(DateFormat.format(
                                                "yyyy-MM-dd HH:mm:ss", new Date())
                                        .toString());
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure fensidata and the current adapter stay as they
                        // were; only the toast, the no-data view and the header change.
                        Toast.makeText(fensi_Activity2.this, "莫名失败",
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
            // Read on every call, so the count follows whatever fensidata holds now.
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
            // 复用convertView，用setTag和getTag缓存item中的控件
            Holder holder;
            // Only a new row is inflated and has its three views looked up; a recycled row takes
            // them from its tag.
            if(convertView==null){
                holder = new Holder();
                convertView = LayoutInflater.from(fensi_Activity2.this).inflate(
                        R.layout.activity_fensi_item, null);
                holder.imageView=(ImageView) convertView.findViewById(R.id.iv_fensi);
                holder.textView_name = (TextView) convertView.findViewById(R.id.tv_fensi);
                holder.textView_qianming = (TextView) convertView.findViewById(R.id.tv_qianming);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }
            // The image is set to the placeholder on every bind and no URL is read, so a recycled
            // row never keeps another entry's picture.
            holder.imageView.setImageResource(R.drawable.mine_fensi_iten);
            holder.textView_name.setText(fensidata.getList().get(position).getName());
            holder.textView_qianming.setText(fensidata.getList().get(position).getQianming());
            return convertView;

        }
    }
    /**
     * Cache of one row's image view and its two text views, stored as the row's tag.
     */
    class Holder{
        private ImageView imageView;
        private TextView textView_name, textView_qianming;
    }
}
