/*
 * Stand-in for a ShareSDK platform (see ShareSDK). showUser and share answer the listener on the
 * calling thread: an error while nobody is signed in, else success.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** 分享的内容 */
	public static class ShareParams {
		public String title, text, imageUrl, url;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getUserId() != null;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * The argument is ignored in this stub; in ShareSDK, SSOSetting(true) turns off single sign-on
	 * through the platform's own client app.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void showUser(String account) {
		answer(ACTION_USER_INFOR);
	}

	public void share(ShareParams params) {
		answer(ACTION_SHARE);
	}

	private void answer(int action) {
		if (listener == null) {
			return;
		}
		if (isValid()) {
			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("id", db.getUserId());
			res.put("nickname", db.getUserName());
			listener.onComplete(this, action, res);
		} else {
			listener.onError(this, action, new IllegalStateException(name + ": 没有登录的账号"));
		}
	}
}
