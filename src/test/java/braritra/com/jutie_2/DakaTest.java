/*
 * Robolectric tests for posting from the check-in category list and for the photo and video
 * capture pages. Every request the app makes for a result is answered through answer, in the order
 * the activity made it. The posting tests log in as user 2 and compare the server's post
 * collection before and after.
 */
package braritra.com.jutie_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import braritra.com.jutie_2.zhongjian.daka;
import braritra.com.jutie_2.zhongjian.fabiao;
import braritra.com.jutie_2.zhongjian.paizhao.SampleActivity;
import braritra.com.jutie_2.zhongjian.paizhao_choose;
import braritra.com.jutie_2.zhongjian.video.FirstActivity;
import jutie.server.JutieServer;

import static braritra.com.jutie_2.Jutie.click;
import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static braritra.com.jutie_2.Jutie.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in, photo and video (user 2 posts). */
@RunWith(RobolectricTestRunner.class)
public class DakaTest {

	/** Hands back what the host app would return for the last request this activity made. */
	static Intent answer(Activity activity, String action, Intent result) {
		// Takes the oldest unanswered request, so replies must follow the order the activity made
		// them. A wrong action fails the test before any result is delivered.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, request.intent.getAction());
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
		// Returns the request so a caller can inspect it further.
		return request.intent;
	}

	fabiao openFabiao(int category) {
		login("2");
		daka list = Robolectric.buildActivity(daka.class).setup().get();
		// The category list is filled from the server; waiting for the toast makes sure its six
		// rows exist before the click.
		waitForToast("获取数据成功");
		ListView categories = (ListView) list.findViewById(R.id.remenyundong);
		assertEquals(6, categories.getAdapter().getCount());
		// With a null view, the index is passed as both position and id.
		categories.performItemClick(null, category, category);
		return next(list, fabiao.class);
	}

	@Test
	public void postTextAndPhotoInTheChosenCategory() {
		fabiao page = openFabiao(4);
		// The chosen category's name must carry over onto the post page.
		assertEquals("变形记", text(page.getWindow().getDecorView(), R.id.daka_fenlei_name));
		click(page.getWindow().getDecorView(), "添加图片");
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button of the choice dialog leads to the gallery pick answered below.
		choose.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the dialog's click handler run and start the pick request.
		ShadowLooper.idleMainLooper();
		answer(page, Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		answer(page, "com.android.camera.action.CROP", new Intent().putExtra("data", cropped));
		// The crop result must end up as a bitmap in the preview image.
		assertTrue(((ImageView) page.findViewById(R.id.fabiao_image)).getDrawable() instanceof BitmapDrawable);

		int before = server().posts.size();
		((EditText) page.findViewById(R.id.fabiao_content)).setText("第一次打卡变形记");
		click(page.getWindow().getDecorView(), "发表");
		waitForToast("成功");
		// Advances the main looper by a second, so work the app scheduled after the success toast
		// runs. After that, MainActivity must have been started.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		next(page, MainActivity.class);
		assertTrue(page.isFinishing());
		assertEquals(before + 1, server().posts.size());
		// Takes the last value in the post map, relying on its iteration order to end with the
		// newest post.
		JutieServer.Post post = server().posts.values().stream().reduce((a, b) -> b).get();
		assertEquals("2", post.uid);
		assertEquals("第一次打卡变形记", post.content);
		assertEquals("变形记", post.classify);
		assertNotNull(post.img);
	}

	@Test
	public void anEmptyPostIsRefusedAndThePageStays() {
		fabiao page = openFabiao(0);
		click(page.getWindow().getDecorView(), "发表");
		// A post with no text and no image must be refused with a toast, and the page must stay
		// open.
		waitForToast("没有数据");
		assertFalse(page.isFinishing());
	}

	@Test
	public void photoPageShowsWhatTheCameraReturns() {
		paizhao_choose choose = Robolectric.buildActivity(paizhao_choose.class).setup().get();
		click(choose.getWindow().getDecorView(), "拍照");
		SampleActivity page = next(choose, SampleActivity.class);
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// SampleActivity starts the capture in onCreate, so a request is already waiting to be
		// answered.
		answer(page, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", photo));
		// The very same Bitmap instance must reach the image view.
		assertEquals(photo, ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgView)).getDrawable()).getBitmap());
	}

	@Test
	public void videoPagePlaysWhatTheCameraReturns() {
		FirstActivity page = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Uri video = Uri.parse("content://media/external/video/media/3");
		// FirstActivity starts recording in onCreate; the answer carries the video URI in getData,
		// as the page expects.
		answer(page, MediaStore.ACTION_VIDEO_CAPTURE, new Intent().setData(video));
		ShadowVideoView shadow = shadowOf((VideoView) page.findViewById(R.id.video_view));
		assertEquals(video.toString(), shadow.getVideoURIString());
		// The player must have been started, not just given the URI.
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
	}
}
