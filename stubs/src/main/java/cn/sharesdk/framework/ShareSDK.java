/*
 * Stand-in for the ShareSDK sign-in and share service, which can't be had here. It keeps one
 * Platform per name; no account is signed in, so every sign-in and share reports an error, unless
 * a test itself signs a platform in through PlatformDb.signIn.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	private static final List<String> NAMES = Arrays.asList(SinaWeibo.NAME, QZone.NAME, Wechat.NAME);
	private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

	/**
	 * Does nothing in this stub; ShareSDK's initSDK sets the SDK up before any platform is used.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		if (!NAMES.contains(name)) {
			return null;
		}
		Platform platform = PLATFORMS.get(name);
		if (platform == null) {
			platform = new Platform(name);
			PLATFORMS.put(name, platform);
		}
		return platform;
	}

	/** 平台的编号，从1开始；未知的平台为-1 */
	public static int platformNameToId(String name) {
		int index = NAMES.indexOf(name);
		return index < 0 ? -1 : index + 1;
	}

	public static String platformIdToName(int id) {
		return id >= 1 && id <= NAMES.size() ? NAMES.get(id - 1) : null;
	}
}
