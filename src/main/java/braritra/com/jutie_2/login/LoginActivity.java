/*
 * Provides the login screen, with Weibo, WeChat and QZone sign-in through ShareSDK and a button
 * for phone login. A click resolves the platform, then authorize() either reuses a stored valid
 * authorization that has a user id or asks the platform for user info with SSO enabled. The
 * platform reports back through onComplete, onError and onCancel, which post message codes to
 * handler. handleMessage turns each code into a toast or opens AuthManager's detail page. Pressing
 * back leaves the whole app through ExitApp rather than returning to a previous screen.
 */
package braritra.com.jutie_2.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;

import com.winjing.exitactivity.ExitApp;

import java.util.HashMap;

import braritra.com.jutie_2.R;
import braritra.com.jutie_2.login.tpl.AuthManager;
import braritra.com.jutie_2.login.tpl.SignupListener;

public class LoginActivity extends Activity implements Handler.Callback,View.OnClickListener,PlatformActionListener{
	private Handler handler;
	/**
	 * Message codes 11 to 15 are read only by handleMessage, so they must stay distinct from one
	 * another.
	 */
	private static final int MSG_USERID_FOUND = 11;
	private static final int MSG_LOGIN = 12;
	private static final int MSG_AUTH_CANCEL = 13;
	private static final int MSG_AUTH_ERROR= 14;
	private static final int MSG_AUTH_COMPLETE = 15;
	ImageButton ib_phone;
	private AnimationDrawable ad;
	private ImageView image_bac;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_login);
		panduan_login();
		initview();
		// Registering with ExitApp lets exitApplication in onKeyDown close this activity together
		// with the others on its list.
		ExitApp.getInstance().addActivity2List(this);

		// The SDK must be initialised before onClick asks it for a platform.
		ShareSDK.initSDK(this);
		// Passing this as the callback routes every message to handleMessage on the thread that
		// runs onCreate.
		handler = new Handler(this);
				
		// The registered listener answers true to both questions, and doSignup does nothing but
		// write a log line.
		AuthManager.setSignupListener(new SignupListener() {
			public boolean isSignup() {
				return true;
			}
			
			public boolean doSignup(Platform plat) {
				Log.e("do auth here ==>>", "your should write code here to sign-up, 在这里写代码执行注册。");
				return true;
			}
		});

	
		new EventHandler() {				
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.what = event;
				handler.sendMessage(msg);				
			}
		};
	}
	private void panduan_login() {
		
	}
	private void initview() {
		findViewById(R.id.imageButton_weibo).setOnClickListener(this);
		findViewById(R.id.imageButton_weixin).setOnClickListener(this);
		findViewById(R.id.imageButton_qq).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Platform plat = null;
		switch (v.getId()) {
			case R.id.imageButton_weixin:
				plat = ShareSDK.getPlatform(Wechat.NAME);
				authorize(plat);
				break;
			case R.id.imageButton_qq:
				plat = ShareSDK.getPlatform(QZone.NAME);
				authorize(plat);
				break;
			case R.id.imageButton_weibo:
				plat = ShareSDK.getPlatform(SinaWeibo.NAME);
				authorize(plat);
				break;
			
		}
	}
	
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}

		// 已授权且有用户id时直接登录
		if(plat.isValid()) {
			// A valid token without a stored user id falls through to the full user-info request
			// below.
			String userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {
				// Two messages are queued in order: first the "user id found" toast, then the
				// login message that opens the detail page.
				handler.sendEmptyMessage(MSG_USERID_FOUND);
				login(plat.getName(), userId, null);
				return;
			}
	     }
	     // The listener is set before showUser so that the platform's reply reaches this
	     // activity's callbacks.
	     plat.setPlatformActionListener(this);
	     plat.SSOSetting(true);
	     plat.showUser(null);
	}
	/**
	 * Only the platform name travels in the message; userId and userInfo are not used, and
	 * handleMessage converts the name back to an id.
	 */
	private void login(String plat, String userId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		handler.sendMessage(msg);
	}
	//Platform 中的回调监听，
	
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// Only user-info results lead to login; results for any other action are just printed.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_COMPLETE);
			login(plat.getName(), plat.getDb().getUserId(), res);
		}
		System.out.println(res);
	}

	public void onError(Platform plat, int action, Throwable t) {
		// Only a failed user-info request shows a toast, while every error's stack trace is
		// printed.
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		}
		t.printStackTrace();
	}

	public void onCancel(Platform plat, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	/**
	 * Posting through handler means toasts and the detail page always run on the handler's thread,
	 * whichever thread delivered the platform callback.
	 */
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
		    case MSG_USERID_FOUND: {
				Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
			}
			break;
		    case MSG_LOGIN: {
				AuthManager.showDetailPage(this, ShareSDK.platformNameToId(String.valueOf(msg.obj)));
			}
			break;
			case MSG_AUTH_CANCEL: {
				Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_ERROR: {
				Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
			}
			break;
			case MSG_AUTH_COMPLETE: {
				Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returning false lets Handler also call its own handleMessage, which does nothing in the
		// base class.
		return false;
	}
	//电话登录
	public void click_phone(View v) {
		// Phone login opens on top of this screen, which stays on the back stack.
		Intent intent = new Intent(this,LoginActivity_phone.class);
		startActivity(intent);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of the back key exits the app, and returning true consumes it;
        // all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	ExitApp.getInstance().exitApplication();
        	return true;
        } 
        return super.onKeyDown(keyCode, event);
    }

}
