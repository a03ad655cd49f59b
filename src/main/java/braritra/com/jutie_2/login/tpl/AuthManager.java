/*
 * Shows a signup dialog for a platform that ShareSDK already reports as valid, filled with that
 * platform's stored user name and user id. Tapping the ensure view hands the Platform to the
 * static SignupListener, if one is set, and then closes the dialog.
 */
package braritra.com.jutie_2.login.tpl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import braritra.com.jutie_2.R;

/**
 * 第三方登录：显示授权平台的用户资料，确认后交给SignupListener注册
 */
public class AuthManager {

	/**
	 * Static and shared by every dialog. Whichever listener is set when the ensure view is tapped
	 * is the one called, not the one set when the dialog was shown.
	 */
	private static SignupListener signupListener;

	public static void setSignupListener(SignupListener l) {
		signupListener = l;
	}

	/** 显示注册页：平台用户的名字和id，点确定注册并关闭 */
	public static void showDetailPage(Context context, int platformId) {
		final Platform platform = ShareSDK.getPlatform(ShareSDK.platformIdToName(platformId));
		// An unknown or invalid platform shows no dialog and gives no callback.
		if (platform == null || !platform.isValid()) {
			return;
		}
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tpl_page_signup);
		((TextView) dialog.findViewById(R.id.tv_user_name)).setText(platform.getDb().getUserName());
		((TextView) dialog.findViewById(R.id.tv_user_note)).setText(platform.getDb().getUserId());
		dialog.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (signupListener != null) {
					signupListener.doSignup(platform);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
