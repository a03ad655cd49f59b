/*
 * Shows a grid of entries for one label. onCreate puts the saved label name in the header and
 * wires the click handler first. Then data() posts the saved user id and label id with xUtils and
 * parses the JSON reply with Gson into dakaneirongdata. The adapter and the click handler both
 * read that field, and the grid gets an adapter only after a status "1" reply. Tapping a cell
 * copies that entry's uid, id, name, content and time into preferences and then starts
 * dongtai_xiangqing.
 */
package braritra.com.jutie_2.mine_biaoqian_qiuguli;

import android.app.Activity;
import android.app.ProgressDialog;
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
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.home.dongtai_xiangqing;
import braritra.com.jutie_2.model.dakaneirong;

public class qiuguli extends Activity {
    private TextView name_biaoqian;
    GridView gridView_qiuguli;
    ImageLoader imageLoader;
    /**
     * Progress dialog shown while the request runs; both request callbacks dismiss it.
     */
    ProgressDialog pd;
    /**
     * Parsed reply of the request; null until onSuccess runs. The adapter and the click handler
     * dereference it on every call.
     */
    dakaneirong dakaneirongdata;
    /**
     * Reassigned by each getView call to the holder of the row being bound, so its value only
     * means something inside one getView call.
     */
    Holder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将标题栏隐藏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before setContentView or Android throws. The layout
        // must also be set before initview(), which looks up views in it.
        setContentView(R.layout.activity_mine_biaoqian_qiuguli);
        pd = new ProgressDialog(this);
        // 这个类在其他类中有实现，目的就是加载图片
        imageLoader = new ImageLoader(this);
        // 初始化控件
        initview();
        // 加载数据
        data();

    }

    /**
     * Called once from onCreate. The request is asynchronous, so this method returns right after
     * sending it, and the grid is filled later in the callback.
     */
    private void data() {
        //取出之前点击跳转过来时 保存的这个用户的id
        String id_yonghu = PreferencesUtils.getString(this, "id_yonghu")
                .toString();
        //获取到标签的id（用户点击标签的时候保存到本地的）传递给服务器
        String biaoqian_id = PreferencesUtils.getString(this, "biaoqian_id")
                .toString();
        Log.i("用户id是：", id_yonghu);
        Log.i("标签id是：", biaoqian_id);
        // 提示框状态
        pd.setMessage("获取数据中...");
        // 点击dialog外面不能取消dialog
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // 创建一个 RequestParams 类的实例 params ，用来存放发送到服务器的请求参数
        RequestParams params = new RequestParams();
        // The body carries "id" with the saved user id and "lid" with the saved label id.
        params.addBodyParameter("id", id_yonghu);
        params.addBodyParameter("lid", biaoqian_id);
        Log.i("动态根据用户id获取：", id_yonghu);
        HttpUtils http = new HttpUtils();
        // ************************************************利用xutil传递数据*************************************************
        http.send(HttpRequest.HttpMethod.POST, IP.dakaneirong_PATH, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String res = responseInfo.result;
                        Log.i("------求鼓励的字段-----", res);
                        // 使用Gson解析
                        Gson gson = new Gson();
                        // The field is replaced whatever the status, so after a status "0" reply
                        // it holds that reply, not an earlier one.
                        dakaneirongdata = gson.fromJson(res,
                                dakaneirong.class);
                        // Only status "1" attaches an adapter. Status "0" shows the no-data toast,
                        // and any other status leaves the grid empty with no message. The dialog
                        // is dismissed in all three cases.
                        if (dakaneirongdata.getStatus().equals("1")) {
                            // The new adapter reads dakaneirongdata directly, so its cell count is
                            // the size of the list in this reply.
                            Myapater adapter = new Myapater();
                            gridView_qiuguli.setAdapter(adapter);
                        } else if (dakaneirongdata.getStatus().equals("0")) {
                            Toast.makeText(qiuguli.this, "没有数据",
                                    Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure the grid stays empty and dakaneirongdata keeps
                        // its previous value, which is null on the first load.
                        Log.i("动态——失败", msg.toString());
                        pd.dismiss();
                    }
                });
    }

    /**
     * Public with a View argument, so a layout onClick attribute can bind to it. It behaves like
     * the system back key.
     */
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Runs before data(), so the click handler is in place before any cell can appear.
     */
    private void initview() {
        String biaoqian_name = PreferencesUtils.getString(this, "biaoqian_name")
                .toString();
        name_biaoqian = (TextView) findViewById(R.id.biaoqian_name);
        name_biaoqian.setText(biaoqian_name);
        gridView_qiuguli = (GridView) findViewById(R.id.gv_mine_biaoqian_qiuguli);
        gridView_qiuguli.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            //每次点击item的时候把item里面的一些信息用sharepreference保存
            //这样在详情页面就可以取出相应的值
            // view 是指这个item的布局
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 首先获取item中参数
                String id_uid=dakaneirongdata.getList().get(position).getUid().toString();
                // position indexes the same list the adapter shows, so the first cell reads
                // element 0.
                String id_dongtai = dakaneirongdata.getList().get(position)
                        .getId().toString();
                String xq_name = dakaneirongdata.getList().get(position).getName()
                        .toString();
                String xq_content = dakaneirongdata.getList().get(position)
                        .getContent().toString();
                String xq_time = dakaneirongdata.getList().get(position).getTime()
                        .toString();
                // 将获得到的参数保存到本地中
                PreferencesUtils.putString(qiuguli.this, "id_uid", id_uid);
                PreferencesUtils.putString(qiuguli.this, "id_dongtai", id_dongtai);
                PreferencesUtils.putString(qiuguli.this, "xq_name", xq_name);
                PreferencesUtils.putString(qiuguli.this, "xq_content", xq_content);
                PreferencesUtils.putString(qiuguli.this, "xq_time", xq_time);
                Log.i("item中获取的uid", id_uid);
                Log.i("item中获取的动态id", id_dongtai);
                Log.i("item中获取的动态name", xq_name);
                Log.i("item中获取的动态content", xq_content);
                Log.i("item中获取的动态time", xq_time);
                // 点击单个item的时候跳转
                Intent intent = new Intent(qiuguli.this,
                        dongtai_xiangqing.class);
                // The intent carries no extras; the tapped entry is passed only through the
                // preference keys written above.
                startActivity(intent);

            }

        });
    }

    // 适配器
    public class Myapater extends BaseAdapter {

        /**
         * The count comes straight from the parsed list, and this adapter is created only after a
         * status "1" reply.
         */
        @Override
        public int getCount() {
            return dakaneirongdata.getList().size();
        }

        @Override
        public Object getItem(int position) {
            return dakaneirongdata.getList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, not the entry's id field.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            holder = null;
            // A recycled cell already carries its views in its tag, so inflation and the six
            // lookups happen only for new cells.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(qiuguli.this).inflate(
                        R.layout.activity_mine_biaoqian_qiuguli_item, null);
                holder.iv_touxiang_qiuguli = (ImageView) convertView
                        .findViewById(R.id.qiuguli_iv_touxiang);
                holder.iv_img_qiuguli = (ImageView) convertView
                        .findViewById(R.id.qiuguli_iv_img);

                holder.tv_name_qiuguli = (TextView) convertView
                        .findViewById(R.id.qiuguli_tv_name);
                holder.tv_qiuguli_zan = (TextView) convertView
                        .findViewById(R.id.tv_qiuguli_zan);
                holder.tv_qiuguli_pinglun = (TextView) convertView
                        .findViewById(R.id.tv_qiuguli_pinlun);
                holder.tv_content_qiuguli = (TextView) convertView
                        .findViewById(R.id.qiuguli_tv_contnet);
                // 给holer打标记 缓存

                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
                // Every field is rebound on each call because a recycled cell still shows the
                // previous entry's text and images.
                holder.tv_name_qiuguli.setText(dakaneirongdata.getList()
                        .get(position).getName());
                holder.tv_content_qiuguli.setText(dakaneirongdata.getList()
                        .get(position).getContent());
                holder.tv_qiuguli_zan.setText(dakaneirongdata.getList()
                        .get(position).getZnum());
                holder.tv_qiuguli_pinglun.setText(dakaneirongdata.getList()
                        .get(position).getPnum());
                String tupian = dakaneirongdata.getList().get(position).getImg();
                String touxiang = dakaneirongdata.getList().get(position)
                        .getTouxiang();

                System.out.println("图片地址" + tupian);
                System.out.println("头像地址" + touxiang);

                // The avatar and the main picture URLs are read from the entry and handed to
                // ImageLoader each time a cell is bound.
                imageLoader.DisplayImage(touxiang,
                        holder.iv_touxiang_qiuguli, false);

                imageLoader.DisplayImage(tupian, holder.iv_img_qiuguli, false);

            return convertView;

        }

    }

    // ****************************************internal class*******************************************************
    // item中控件的缓存
    class Holder {
        /**
         * Views of one grid cell, looked up once when the cell is inflated and kept as the cell's
         * tag.
         */
        private ImageView iv_touxiang_qiuguli;
        private ImageView iv_img_qiuguli;
        private TextView tv_name_qiuguli, tv_qiuguli_zan, tv_qiuguli_pinglun, tv_content_qiuguli, tv_qiuguli_time;

    }
}
