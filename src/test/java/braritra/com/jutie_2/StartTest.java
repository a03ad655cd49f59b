package braritra.com.jutie_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braritra.com.jutie_2.login.LoginActivity;

import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void withoutSavedUserOpensLogin() {
		server();
		qidong_Activity qidong = Robolectric.buildActivity(qidong_Activity.class).setup().get();
		next(qidong, LoginActivity.class);
	}
}
