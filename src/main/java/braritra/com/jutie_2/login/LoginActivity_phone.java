/*
 * Logs a user in with a phone number and an SMS code, with one button per step. The get-code click
 * checks the number against a mobile pattern, starts a countdown on that button and posts the
 * number to the code endpoint. The login click posts number and code to the login endpoint. Gson
 * parses the reply into login, and its status string picks the outcome: "1" saves the returned
 * profile and the number in preferences and opens MainActivity, "2" reports a new registration and
 * relabels the button, and "3" reports a wrong code or number. The field phone must be set by the
 * get-code click before send_yzm runs, because that request reads it.
 */
package braritra.com.jutie_2.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.utils.PreferencesUtils;
import com.example.utils.TimeCountUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.winjing.exitactivity.ExitApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braritra.com.jutie_2.MainActivity;
import braritra.com.jutie_2.R;
import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.model.login;
import braritra.com.jutie_2.model.zhuangtai;

/**
 * 功能：手机登录
 */
public class LoginActivity_phone extends Activity {

    EditText etPhone;
    EditText etVerifyCode;
    Button btnGetVerifyCode;
    Button btnSendVerifyCode;    //发送验证码
    ImageButton btn_clean;
    /**
     * Assigned on each get-code click and read by send_yzm. The login click reads the box into its
     * own local instead.
     */
    String phone;
    /**
     * Raw body of the last reply from either request, overwritten each time and only logged and
     * parsed right after assignment.
     */
    String res;
    /**
     * Parsed login reply. On status "1", its getList() supplies every saved profile value except
     * the phone.
     */
    login logindate;
    boolean is11Boolean = false;//手机验证，是否是11位
    boolean isPhoneBoolean;//手机号是否可用
    /**
     * One dialog reused for every login tap. It is dismissed in the failure callback and in status
     * branches "1", "2" and "3".
     */
    private ProgressDialog pg;   //转圈动画
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.activity_login_phone);

        panduan_login();


        initview();


        ExitApp.getInstance().addActivity2List(LoginActivity_phone.this);//生成应用实例，退出时结束所有activity
    }

    private void panduan_login() {
    }

    // 手机号码：第一位必定为1，第二位必定为3或5或8，其他位置的可以为0-9
    public static final boolean isMobileNO(String mobiles) {
        // matches() requires the whole string to fit, so only 11-character input passes. For
        // example, "13800000000" fits ("1", "3", then nine digits), "12800000000" fails on the
        // second digit, and a twelve-digit string fails on length.
        Pattern p = Pattern.compile("[1][358]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void initview() {
        pg=new ProgressDialog(this);//实例化上转圈
        etPhone = (EditText) findViewById(R.id.et_phone);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_get_verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);

        btn_clean = (ImageButton) findViewById(R.id.clean);
        btn_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged below, which hides this button again.
                etPhone.setText("");
                CharSequence hint = "手机号";
                etPhone.setHint(hint);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {//文本改变时间响应
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // toString() does not return null here, so the test comes down to whether the box
                // holds any text. INVISIBLE keeps the button's space in the layout, unlike GONE.
                if (etPhone.getText().toString() != null && !(etPhone.getText().toString()).equals("")) {
                    btn_clean.setVisibility(View.VISIBLE);
                } else {
                    btn_clean.setVisibility(View.INVISIBLE);
                }
            }
        });


        //发送验证码
        btnGetVerifyCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Kept in the field because send_yzm reads phone instead of taking an argument.
                // This assignment must happen before the call at the end of the success branch.
                phone = etPhone.getText().toString();
                isPhoneBoolean = isMobileNO(phone);
                Log.i("验证信息 ", isPhoneBoolean + "");
                // An empty box gets its own message before the pattern is considered. Since
                // is11Boolean stays false, the next branch is taken whenever isMobileNO rejects
                // the text, for example a ten-digit "1380000000".
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity_phone.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!is11Boolean && !isPhoneBoolean) {
                    Log.i("验证信息 ", "失败");
                    Toast.makeText(LoginActivity_phone.this, "手机号码不合法", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("验证信息 ", "成功");
                    Toast.makeText(LoginActivity_phone.this, "成功", Toast.LENGTH_SHORT).show();
                    //设置定时
                    TimeCountUtil timeCountUtil = new TimeCountUtil(LoginActivity_phone.this, 10000, 1000, btnGetVerifyCode);
                    // The countdown starts before the SMS request is sent, and neither of
                    // send_yzm's callbacks touches it.
                    timeCountUtil.start();
                    //发送短信验证请求
                    send_yzm();
                }

            }
        });


        //发送并验证验证码
        btnSendVerifyCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only emptiness is checked on the device. A wrong code comes back from the server
                // as status "3".
                String verifyCode = etVerifyCode.getText().toString();//获取输入的验证码

                // Read afresh from the box rather than from the field, so this path neither needs
                // a prior get-code click nor applies the mobile pattern.
                final String phone = etPhone.getText().toString();//获取输入的手机号

                if (verifyCode.equals("")) {
                    Toast.makeText(LoginActivity_phone.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {

                    pg.setMessage("登录中...");
                    pg.setCanceledOnTouchOutside(true); // 点击外部区域是否能取消对话框
                    pg.show();

                    //请求网络    登录的网络
                    RequestParams params = new RequestParams();

                    //传递给服务器手机号和验证码
                    params.addBodyParameter("mobile", phone);
                    params.addBodyParameter("verify", verifyCode);

                    Log.i("验证码", phone);

                    // The click handler returns right after send, and the dialog stays up until a
                    // callback dismisses it.
                    HttpUtils http = new HttpUtils();
                    http.send(HttpRequest.HttpMethod.POST,
                            IP.login,
                            params,
                            new RequestCallBack<String>() {

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    res = responseInfo.result;
                                    Log.i("------登录的字段-----", res);
                                    Gson gson = new Gson();
                                    logindate = gson.fromJson(res, login.class);
                                    // Status is compared as a string. The profile values come from
                                    // getList(), while the saved phone comes from the captured
                                    // local.
                                    if (logindate.getStatus().equals("1")) {

                                        // The phone number saved is the one this login sent.
                                        pg.dismiss();//关闭转圈
                                        PreferencesUtils.putString(LoginActivity_phone.this, "touxiang_url", logindate.getList().getTouxiang()); //获取头像url地址
                                        PreferencesUtils.putString(LoginActivity_phone.this, "name", logindate.getList().getName());             //昵称
                                        PreferencesUtils.putString(LoginActivity_phone.this, "phone", phone);                                   //电话号码
                                        PreferencesUtils.putString(LoginActivity_phone.this, "age", logindate.getList().getAge());              //年龄
                                        PreferencesUtils.putString(LoginActivity_phone.this, "sex", logindate.getList().getSex());              //性别
                                        PreferencesUtils.putString(LoginActivity_phone.this, "sign", logindate.getList().getSign());            //个性签名
                                        PreferencesUtils.putString(LoginActivity_phone.this, "qianming", logindate.getList().getQianming());    //签名
                                        PreferencesUtils.putString(LoginActivity_phone.this, "diqu", logindate.getList().getDiqu());            //地区
                                        // "id_yonghu" is the key biaoqian_Activity reads to
                                        // request the user's tag list.
                                        PreferencesUtils.putString(LoginActivity_phone.this, "id_yonghu", logindate.getList().getId());          //获取用户id

                                        Log.i("手机登录页面获取的用户id",logindate.getList().getId().toString());

                                        Intent intent = new Intent();
                                        intent.setClass(LoginActivity_phone.this, MainActivity.class);
                                        // MainActivity is started without finishing this activity,
                                        // so it stays on the back stack.
                                        startActivity(intent);
                                    }
                                    else if (logindate.getStatus().equals("2")) {                                   //用户注册成功
                                        Log.i("status", logindate.getStatus() + "注册成功");
                                        Toast.makeText(LoginActivity_phone.this, "注册成功，点击登录", Toast.LENGTH_SHORT).show();
                                        // The relabelled button keeps its listener, so tapping it
                                        // re-submits whatever number and code are still in the
                                        // boxes.
                                        btnSendVerifyCode.setText("注册成功，点击登录");
                                        pg.dismiss();
                                    } else if (logindate.getStatus().equals("3")) {
                                        pg.dismiss();
                                        Toast.makeText(LoginActivity_phone.this, "验证码或手机号错误", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    // No retry is made; the user has to tap again after the toast.
                                    Log.i("登录失败，检查网络", msg.toString());
                                    pg.dismiss();
                                    Toast.makeText(LoginActivity_phone.this, "登录失败，请检查网络状态", Toast.LENGTH_SHORT).show();
                                }
                            });

                }

                //强制隐藏虚拟键盘
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                EditText editText = (EditText) LoginActivity_phone.this.findViewById(R.id.et_verify_code);
                // This runs after both branches, including the empty-code toast, so every tap
                // hides the keyboard. The window token comes from the verify-code field, looked up
                // again by id.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            }
        });


    }


    /**
     * 发送验证请求
     */

    private void send_yzm() {
        // Posts the field phone as "mobile" without checking it again, so it relies on the
        // get-code click having just assigned it.
        RequestParams params_yzm = new RequestParams();
        params_yzm.addBodyParameter("mobile", phone);

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                IP.yanzhengma_PATH,
                params_yzm,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        res = responseInfo.result;
                        Log.i("------短信验证的字段-----", res);
                        Gson gson = new Gson();
                        zhuangtai zhuangtaidata = gson.fromJson(res, zhuangtai.class);
                        // Only status "1" counts as sent and every other value shows 失败, while a
                        // transport failure shows 失败! with an exclamation mark.
                        if (zhuangtaidata.getStatus().equals("1")) {
                            Toast.makeText(LoginActivity_phone.this, "成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity_phone.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Toast.makeText(LoginActivity_phone.this, "失败!", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
