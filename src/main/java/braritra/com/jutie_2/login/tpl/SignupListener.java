package braritra.com.jutie_2.login.tpl;

import cn.sharesdk.framework.Platform;

/**
 * 注册的界面回调接口，用于检测注册
 *
 */
public interface SignupListener {
	// 回调该平台授权是否过的方法
	public boolean isSignup();
	
	// 回调执行注册的方法
	public boolean doSignup(Platform platform);
}
