/*
 * Splash screen that waits two seconds, then routes on stored preferences. Without a saved user id
 * or phone number it opens the login screen; otherwise it re-sends the phone number to the login
 * endpoint. A status "1" reply refreshes the cached profile fields and opens the main screen,
 * statuses "2" and "3" return to login, and a network failure still opens the main screen with
 * whatever was cached before.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.example.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.winjing.exitactivity.ExitApp;

import braritra.com.jutie_2.data.IP;
import braritra.com.jutie_2.login.LoginActivity;
import braritra.com.jutie_2.model.login;

public class qidong_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_qidong);	
		//添加Activity到容器中
		ExitApp.getInstance().addActivity2List(this);
		//设置程序启动2s后自动进入主页面
		new Thread(){
			public void run(){
				SystemClock.sleep(2000);
				qidong_Activity.this.runOnUiThread(new Runnable() {
					public void run() {	
						String phone = PreferencesUtils.getString(qidong_Activity.this, "phone");	
						String yonghu_id = PreferencesUtils.getString(qidong_Activity.this, "id_yonghu");	
						// Auto login is tried only when both the user id and the phone number are
						// non-empty; if either is missing, the user goes to the login screen.
						if (TextUtils.isEmpty(yonghu_id)){
							//没有登陆，进入登陆界面
							Intent intent = new Intent(qidong_Activity.this,LoginActivity.class);
							startActivity(intent);							
						}else{						
							if (TextUtils.isEmpty(phone)){
								Intent intent = new Intent(qidong_Activity.this,LoginActivity.class);
								startActivity(intent);							
							}else{
								//自动登录
								Log.i("手机号是", phone);
								RequestParams params = new RequestParams();
								// The phone number is the only parameter sent to the login
								// endpoint.
								params.addBodyParameter("mobile", phone);
								HttpUtils	http = new HttpUtils();
								http.send(HttpRequest.HttpMethod.POST, IP.login, params, new RequestCallBack<String>() {		
									@Override
									public void onSuccess(ResponseInfo<String> arg0) {	
										String res = arg0.result;
										Log.i("------登录的字段-----", res);
										Gson gson = new Gson();
										login logindate = gson.fromJson(res, login.class);	
										// Every profile field is written, including id_yonghu
										// replaced by the id the server returns, before the main
										// screen is started.
										if (logindate.getStatus().equals("1")){//登陆成功											
											PreferencesUtils.putString(qidong_Activity.this, "touxiang_url",logindate.getList().getTouxiang());
											//logindate.getList().getTouxiang()是照片的完整地址
											PreferencesUtils.putString(qidong_Activity.this, "name", logindate.getList().getName());
											PreferencesUtils.putString(qidong_Activity.this, "age", logindate.getList().getAge());
											PreferencesUtils.putString(qidong_Activity.this, "sex", logindate.getList().getSex());
											PreferencesUtils.putString(qidong_Activity.this, "sign", logindate.getList().getSign()); 
											PreferencesUtils.putString(qidong_Activity.this, "qianming", logindate.getList().getQianming());
											PreferencesUtils.putString(qidong_Activity.this, "diqu", logindate.getList().getDiqu());
											PreferencesUtils.putString(qidong_Activity.this, "id_yonghu", logindate.getList().getId());
											Log.i("手机登录页面获取的用户id", logindate.getList().getId().toString());												
											Intent intent = new Intent(qidong_Activity.this,MainActivity.class);
											startActivity(intent);
										}else if (logindate.getStatus().equals("2")){
											//服务器不认这个手机号，重新登录
											startActivity(new Intent(qidong_Activity.this,LoginActivity.class));
										}else if (logindate.getStatus().equals("3")){
											startActivity(new Intent(qidong_Activity.this,LoginActivity.class));
										}
									}	
									@Override
									public void onFailure(HttpException arg0, String arg1) {								
										//连不上服务器，照旧进入主页面
										Intent intent = new Intent(qidong_Activity.this,MainActivity.class);
										startActivity(intent);
									}
								});
							}						
						}
					}
				});
			};		
		}.start();

	}
}
