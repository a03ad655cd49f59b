/*
 * Robolectric tests that drive the profile editor, settings and feedback screens through the app's
 * activities against the server that server() returns. They use Jutie helpers to click by label,
 * follow started activities and wait for toasts. Before each test, user 50 is logged in,
 * MainActivity is built and the mine tab opened. The edit test checks the result in three places:
 * the server record, the shared preferences and the mine page.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.example.utils.PreferencesUtils;
import com.example.utils.jutieService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import braritra.com.jutie_2.bianji.bianji_activity;
import braritra.com.jutie_2.bianji.bianji_name.bianji_name;
import braritra.com.jutie_2.set.ActivitySet_yijianfankui;
import braritra.com.jutie_2.set.Setting;
import jutie.server.JutieServer;

import static braritra.com.jutie_2.Jutie.click;
import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static braritra.com.jutie_2.Jutie.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile, settings and feedback (user 50 is this test's own). */
@RunWith(RobolectricTestRunner.class)
public class BianjiTest {

	MainActivity main;
	View mine;

	@Before
	public void openMine() {
		// Reuses user 50 if an earlier test already saved it. That is why the empty-dialog test
		// reads the current region instead of assuming the seeded empty one.
		JutieServer.User u = server().users.get("50");
		if (u == null) {
			u = new JutieServer.User();
			u.id = "50";
			u.mobile = "13800000050";
			u.name = "编辑前";
			u.touxiang = "u0.png";
			u.qianming = u.diqu = "";
			server().users.put(u.id, u);
		}
		login("50");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_mine).performClick();
		// Runs pending main-thread work so the tab switch has produced the mine fragment's view
		// before it is read.
		ShadowLooper.idleMainLooper();
		mine = main.mine.getView();
	}

	/** Types into the dialog that a row opened and confirms. */
	static void dialog(String text) {
		// Takes the most recent dialog, so it must be called right after the click that opened it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit)).setText(text);
		dialog.findViewById(R.id.clickbtn).performClick();
	}

	@Test
	public void editAndSaveReachServerPreferencesAndMine() {
		// Creates by hand the service the app asked to start, because Robolectric only records
		// started services and does not run them.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(jutieService.class, service).create();
		click(mine, "编辑资料");
		bianji_activity edit = next(main, bianji_activity.class);
		assertEquals("编辑前", text(edit.getWindow().getDecorView(), R.id.bianji_name));

		edit.findViewById(R.id.bianji_name).performClick();
		// The editor closes itself when the name row opens the name page. The name page then
		// starts a fresh editor, so edit and page are taken again after confirming.
		assertTrue(edit.isFinishing());
		bianji_name name = next(edit, bianji_name.class);
		((EditText) name.findViewById(R.id.EditText_name)).setText("练不停");
		name.findViewById(R.id.bu_queding).performClick();
		edit = next(name, bianji_activity.class);
		View page = edit.getWindow().getDecorView();
		assertEquals("练不停", text(page, R.id.bianji_name));

		edit.findViewById(R.id.bianji_gexingqianming).performClick();
		// The signature and region rows each open a text dialog that dialog() fills and confirms;
		// both values must show on the page right away.
		dialog("越练越强");
		edit.findViewById(R.id.bianji_diqu).performClick();
		dialog("成都");
		assertEquals("越练越强", text(page, R.id.bianji_gexingqianming));
		assertEquals("成都", text(page, R.id.bianji_diqu));

		edit.findViewById(R.id.rl_bianji_touxiang).performClick();
		// The avatar change is answered as two requests in order: a gallery pick, then a crop that
		// returns a 250x250 bitmap. answer checks each request's action.
		DakaTest.answer(edit, Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
		DakaTest.answer(edit, "com.android.camera.action.CROP",
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));

		click(page, "保存");
		// Waits until the editor is finishing before reading the server, which the asserts below
		// rely on.
		waitFor(edit::isFinishing);
		JutieServer.User u = server().users.get("50");
		assertEquals("练不停", u.name);
		assertEquals("越练越强", u.qianming);
		assertEquals("成都", u.diqu);
		// The new avatar name is not predicted. The test only checks that it differs from the seed
		// and that the stored copy ends in .jpeg.
		assertNotEquals("u0.png", u.touxiang);
		assertEquals("练不停", PreferencesUtils.getString(edit, "name"));
		assertTrue(PreferencesUtils.getString(edit, "mine_touxiang").endsWith(".jpeg"));
		// Lets queued main-thread updates reach the mine page before its texts are read.
		ShadowLooper.idleMainLooper();
		assertEquals("练不停", text(mine, R.id.mine_gerenzhongxin_name));
		assertEquals("越练越强", text(mine, R.id.mine_gerenzhongxin_qianming));
		// The region is shown in the view with id tv_main.
		assertEquals("成都", text(mine, R.id.tv_main));
	}

	@Test
	public void anEmptyDialogEntryChangesNothing() {
		click(mine, "编辑资料");
		bianji_activity edit = next(main, bianji_activity.class);
		String before = text(edit.getWindow().getDecorView(), R.id.bianji_diqu);
		edit.findViewById(R.id.bianji_diqu).performClick();
		// An empty entry must raise the expected toast and leave the row's text unchanged.
		dialog("");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		assertEquals(before, text(edit.getWindow().getDecorView(), R.id.bianji_diqu));
	}

	@Test
	public void settingsOpenFeedbackWhichTheServerKeeps() {
		click(mine, "设置");
		Setting setting = next(main, Setting.class);
		click(setting.getWindow().getDecorView(), "意见反馈");
		Activity feedback = next(setting, ActivitySet_yijianfankui.class);
		((EditText) feedback.findViewById(R.id.edit_yijianfankui)).setText("希望多一些饮食文章");
		feedback.findViewById(R.id.tijiao).performClick();
		// Waits for the success toast before checking that the page closed and the server stored
		// the note.
		waitForToast("提交成功");
		assertTrue(feedback.isFinishing());
		// Reads the newest note, which assumes nothing else added feedback after this submit.
		JutieServer.Note note = server().feedback.get(server().feedback.size() - 1);
		assertEquals("50", note.uid);
		assertEquals("希望多一些饮食文章", note.content);
	}
}
