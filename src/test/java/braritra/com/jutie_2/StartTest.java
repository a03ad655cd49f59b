package braritra.com.jutie_2;

import com.example.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import braritra.com.jutie_2.login.LoginActivity;

import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.waitFor;
import static org.junit.Assert.assertEquals;

/** The launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void withoutSavedUserOpensLogin() {
		server();
		qidong_Activity qidong = Robolectric.buildActivity(qidong_Activity.class).setup().get();
		next(qidong, LoginActivity.class);
	}

	@Test
	public void rejectedSavedPhoneOpensLogin() {
		server();
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", "13899999999");
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_yonghu", "99");
		qidong_Activity qidong = Robolectric.buildActivity(qidong_Activity.class).setup().get();
		next(qidong, LoginActivity.class);
	}

	@Test
	public void savedUserLogsInAgainAndOpensMain() {
		server();
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", "13800000003");
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_yonghu", "3");
		qidong_Activity qidong = Robolectric.buildActivity(qidong_Activity.class).setup().get();
		next(qidong, MainActivity.class);
		waitFor(() -> "小红".equals(PreferencesUtils.getString(qidong, "name")));
		assertEquals("广州", PreferencesUtils.getString(qidong, "diqu"));
		assertEquals(server().getBase() + "img/u3.png", PreferencesUtils.getString(qidong, "touxiang_url"));
	}
}
