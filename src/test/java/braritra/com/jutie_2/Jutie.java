/*
 * Helpers that every test here relies on. server() hands out one JutieServer for the whole run,
 * and login writes a seeded user into the app's preferences. waitFor is the polling loop that
 * waitForToast, next and settle build on. Tests never read results right after a click; they poll,
 * because HTTP replies come from other threads and their handlers run on the main looper. The
 * remaining helpers read text, click by label, drag, and report drawables in Robolectric-built
 * views.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.PreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import braritra.com.jutie_2.data.IP;
import jutie.server.JutieServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the one stand-in server of the run, waiting for replies, starting what an
 * activity started.
 */
public class Jutie {

	public static JutieServer server() {
		try {
			// An IOException from getting the shared server becomes unchecked, so callers need no
			// throws clause.
			return JutieServer.shared();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs main-looper work until the condition holds (HTTP replies arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) {
		// Ten-second limit. Each pass idles the main looper before testing, so handlers posted by
		// replies run first.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				ShadowLooper.idleMainLooper();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					// Assert.fail throws AssertionError, an Error, which the catch below does not
					// wrap. Exceptions from the condition itself come out as RuntimeException.
					Assert.fail("timed out");
				}
				// The 10 ms sleep gives the HTTP threads time to deliver before the next idle.
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Waits until the replies to the requests sent so far have been handled: the server answers
	 * one request at a time, so a request sent now comes back after them.
	 */
	public static void settle() {
		// A one-element array lets the anonymous callback set a flag that the lambda can still
		// read.
		final boolean[] back = new boolean[1];
		// Any reply counts, success or failure, so settle returns even when the request itself
		// fails.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, IP.banner_PATH, new RequestParams(),
				new RequestCallBack<String>() {
					public void onSuccess(ResponseInfo<String> responseInfo) {
						back[0] = true;
					}

					public void onFailure(HttpException error, String msg) {
						back[0] = true;
					}
				});
		waitFor(() -> back[0]);
	}

	public static void waitForToast(final String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the activity starts another one, then starts it for real. */
	public static <T extends Activity> T next(final Activity from, Class<T> type) {
		// peek leaves the intent queued; the get below removes it, so a later next call sees the
		// activity started after this one.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Compared by class name, so starting a different activity fails here instead of in the
		// build.
		Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		// Built with the same intent, so its extras reach the new activity.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Saves a seeded user as logged in, as the phone login does. */
	public static void login(String id) {
		// An id with no seeded user makes u null, and the next line throws NullPointerException.
		JutieServer.User u = server().users.get(id);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_yonghu", u.id);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", u.mobile);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "name", u.name);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "qianming", u.qianming);
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "diqu", u.diqu);
		// The avatar URL is the server base plus img/ plus the user's file name.
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "touxiang_url", server().getBase() + "img/" + u.touxiang);
	}

	/** Clicks the shown view whose text is the given one (views wired by android:onClick). */
	public static void click(View root, String label) {
		View v = find(root, label);
		// performClick returns false when no click listener ran, which fails here.
		Assert.assertNotNull(label, v);
		Assert.assertTrue(v.performClick());
	}

	/** Pulls a list down by dy pixels from its top and lets go. */
	public static void pull(View list, int dy) {
		// Down at y 0, moves every 20 px up to dy, then up at dy. A dy of 400 sends 20 moves; a dy
		// under 20 sends no move at all.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		for (int y = 20; y <= dy; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, dy, MotionEvent.ACTION_UP, 10, dy, 0));
	}

	/** The drawable resource an ImageView shows. */
	public static int imageOf(View imageView) {
		// Works only for drawables the shadow recorded as made from a resource id.
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	public static View find(View view, String label) {
		// Depth-first in child order, so the first match wins. Only TextView and its subclasses,
		// such as Button, can match; null means no match.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
