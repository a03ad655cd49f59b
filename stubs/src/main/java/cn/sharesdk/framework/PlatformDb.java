/*
 * Stand-in for ShareSDK's PlatformDb (see ShareSDK): the signed-in user of one platform. Nobody
 * is signed in unless a test calls signIn.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;
	private String userName;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/** Only tests call this. */
	public void signIn(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}
}
