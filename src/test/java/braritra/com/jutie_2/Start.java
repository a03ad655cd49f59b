package braritra.com.jutie_2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jutie.server.JutieServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (./start): starts the stand-in server, runs the launcher activity under
 * Robolectric, follows the screens it opens, prints each one and saves its screenshot under
 * target/screens/. With -Dphone=NUMBER (a seeded user) that user is saved first, so the launcher
 * logs in again. Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		JutieServer server = Jutie.server();
		System.out.println("stand-in server: " + server.getBase());
		String phone = System.getProperty("phone");
		if (phone != null && !phone.isEmpty()) {
			for (JutieServer.User u : server.users.values()) {
				if (phone.equals(u.mobile)) {
					PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", phone);
					PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_yonghu", u.id);
				}
			}
		}
		Activity activity = Robolectric.buildActivity(qidong_Activity.class).setup().get();
		for (int n = 1; activity != null; n++) {
			settle(3000);
			show(activity, n);
			activity = next(activity);
		}
	}

	/** The activity that this one starts within a few seconds, started for real; or null. */
	private static Activity next(Activity from) throws Exception {
		long end = System.currentTimeMillis() + 4000;
		while (System.currentTimeMillis() < end) {
			settle(50);
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				return Robolectric.buildActivity(type, intent).setup().get();
			}
		}
		return null;
	}

	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void show(Activity activity, int n) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		System.out.println("== screen " + n + ": " + activity.getClass().getName());
		System.out.println("   " + texts);
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   screenshot: " + file.getPath());
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
