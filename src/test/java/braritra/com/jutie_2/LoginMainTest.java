/*
 * Tests the login screens and the MainActivity shell. Phone-login tests reach LoginActivity_phone
 * through the login page's button and check the number rule, the verification-code round trip with
 * the server, and what gets saved. Third-party login goes through ShareSDK platforms and
 * AuthManager's signup listener. Shell tests cover tab switching, recreation, the no-network
 * notice, the centre popup and the back key. Tests that open MainActivity call login first,
 * because the activity is built right after.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import braritra.com.jutie_2.login.LoginActivity;
import braritra.com.jutie_2.login.LoginActivity_phone;
import braritra.com.jutie_2.login.tpl.AuthManager;
import braritra.com.jutie_2.login.tpl.SignupListener;
import braritra.com.jutie_2.zhongjian.daka;
import braritra.com.jutie_2.zhongjian.paizhao.SampleActivity;
import braritra.com.jutie_2.zhongjian.video.FirstActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import static braritra.com.jutie_2.Jutie.click;
import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static braritra.com.jutie_2.Jutie.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login, third-party login, the main shell. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainTest {

	LoginActivity_phone phonePage() {
		// Called for its side effect, so the shared server exists before the login page runs.
		server();
		LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(loginPage.getWindow().getDecorView(), "手机号登录");
		return next(loginPage, LoginActivity_phone.class);
	}

	@Test
	public void phoneNumberRule() {
		LoginActivity_phone page = phonePage();
		Button get = (Button) page.findViewById(R.id.btn_get_verify_code);
		get.performClick();
		// An empty number toasts at once. A short number and an 11-digit one that fails the rule
		// both give the invalid-number toast.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.et_phone)).setText("12345");
		// Typing shows the clear button. Clearing empties the field and makes the button INVISIBLE
		// rather than GONE.
		assertEquals(View.VISIBLE, page.findViewById(R.id.clean).getVisibility());
		get.performClick();
		assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.et_phone)).setText("14712345678");
		get.performClick();
		assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.clean).performClick();
		// text is given the field itself; findViewById on a view with its own id returns that
		// view.
		assertEquals("", text(page.findViewById(R.id.et_phone), R.id.et_phone));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.clean).getVisibility());
	}

	@Test
	public void registerThenLogIn() {
		LoginActivity_phone page = phonePage();
		((EditText) page.findViewById(R.id.et_phone)).setText("13912345678");
		Button get = (Button) page.findViewById(R.id.btn_get_verify_code);
		get.performClick();
		// The server keeps the code it sent under the number. Once it is there, one second of
		// main-looper time lets the countdown tick into the seconds-left text.
		waitFor(() -> server().smsCodes.containsKey("13912345678"));
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(get.getText().toString().endsWith("秒后可重新发送"));

		((EditText) page.findViewById(R.id.et_verify_code)).setText("0");
		page.findViewById(R.id.btn_send_verify_code).performClick();
		waitForToast("验证码或手机号错误");

		((EditText) page.findViewById(R.id.et_verify_code)).setText(server().smsCodes.get("13912345678"));
		page.findViewById(R.id.btn_send_verify_code).performClick();
		waitForToast("注册成功，点击登录");
		assertNull(PreferencesUtils.getString(page, "id_yonghu"));
		page.findViewById(R.id.btn_send_verify_code).performClick();
		next(page, MainActivity.class);
		assertEquals("13912345678", PreferencesUtils.getString(page, "phone"));
		assertEquals("13912345678", server().users.get(PreferencesUtils.getString(page, "id_yonghu")).mobile);
	}

	@Test
	public void backOnLoginFinishesEveryHeldScreen() {
		LoginActivity_phone page = phonePage();
		LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Back on a second, separate login page must finish the phone page built earlier as well
		// as itself.
		loginPage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		assertTrue(loginPage.isFinishing());
	}

	@Test
	public void thirdPartyLoginWithoutAccountFails() {
		LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
		for (int id : new int[] { R.id.imageButton_weibo, R.id.imageButton_weixin, R.id.imageButton_qq }) {
			// Reset so that a toast left by the previous platform cannot satisfy the wait.
			ShadowToast.reset();
			loginPage.findViewById(id).performClick();
			waitForToast(RuntimeEnvironment.getApplication().getString(R.string.auth_error));
		}
	}

	@Test
	public void signedInPlatformReachesSignup() {
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		// Signing the platform's db in with an id and a name makes it look authorized. The finally
		// block signs in with nulls so other tests see no account.
		weibo.getDb().signIn("wb42", "微博用户");
		try {
			LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
			final Platform[] signedUp = new Platform[1];
			// isSignup false sends the flow to doSignup, which records the platform it was given.
			AuthManager.setSignupListener(new SignupListener() {
				public boolean isSignup() {
					return false;
				}

				public boolean doSignup(Platform platform) {
					signedUp[0] = platform;
					return true;
				}
			});
			loginPage.findViewById(R.id.imageButton_weibo).performClick();
			waitForToast(RuntimeEnvironment.getApplication().getString(R.string.userid_found));
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			Dialog page = ShadowDialog.getLatestDialog();
			assertEquals("微博用户", text(page.getWindow().getDecorView(), R.id.tv_user_name));
			assertEquals("wb42", text(page.getWindow().getDecorView(), R.id.tv_user_note));
			// Confirming must hand the same weibo platform to doSignup and close the dialog.
			page.findViewById(R.id.tv_ensure).performClick();
			assertEquals(weibo, signedUp[0]);
			assertFalse(page.isShowing());
		} finally {
			weibo.getDb().signIn(null, null);
		}
	}

	@Test
	public void tabsShowOneFragmentAtATime() {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = { R.id.rb_ganhuo, R.id.rb_xiaoxi, R.id.rb_mine, R.id.rb_home };
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
			ShadowLooper.idleMainLooper();
			// Maps each tab to the field it should show. Fragments not created yet are null and
			// skipped; every created one must be hidden unless it is the one shown.
			android.support.v4.app.Fragment shown = tab == R.id.rb_ganhuo ? main.ganhuo
					: tab == R.id.rb_xiaoxi ? main.xiaoxi : tab == R.id.rb_mine ? main.mine : main.home;
			for (android.support.v4.app.Fragment f : new android.support.v4.app.Fragment[] { main.home, main.ganhuo, main.xiaoxi, main.mine }) {
				if (f != null) {
					assertEquals(f == shown, !f.isHidden());
				}
			}
		}
	}

	@Test
	public void recreatedMainShowsOnlyTheCheckedTab() {
		login("1");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.rb_mine).performClick();
		ShadowLooper.idleMainLooper();
		controller.recreate();
		ShadowLooper.idleMainLooper();
		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.container);
		// Counts visible children of the container: only the checked tab's view may be visible
		// after recreate.
		int shown = 0;
		for (int i = 0; i < container.getChildCount(); i++) {
			shown += container.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(1, shown);
		assertEquals(View.VISIBLE, controller.get().mine.getView().getVisibility());
	}

	@Test
	public void withoutNetworkTheNoticeShows() {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clearing the active network in the shadow must make CheckNetwork return false, toast,
		// and show tv_net_tit.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(main.CheckNetwork());
		assertEquals("无网络", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tv_net_tit).getVisibility());
	}

	@Test
	public void centreButtonPopupOpensItsPages() {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_zhongjian).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Cancel closes the popup without starting anything.
		popup.getContentView().findViewById(R.id.cancleButton).performClick();
		assertFalse(popup.isShowing());
		String[] items = { "打卡", "视频", "拍照" };
		Class<?>[] pages = { daka.class, FirstActivity.class, SampleActivity.class };
		// items and pages are parallel arrays. Each round reopens the popup because choosing an
		// item closes it, and next checks the class of the started activity.
		for (int i = 0; i < items.length; i++) {
			main.findViewById(R.id.rb_zhongjian).performClick();
			popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			click(popup.getContentView(), items[i]);
			assertFalse(popup.isShowing());
			next(main, pages[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void firstBackAsksForASecond() {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// true means the key was consumed: the first back only toasts and leaves the activity
		// open.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出举铁", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
