package braritra.com.jutie_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.utils.PreferencesUtils;
import com.example.utils.jutieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import braritra.com.jutie_2.home.dongtai_xiangqing;
import braritra.com.jutie_2.home.dongtai_xiangqing2;
import braritra.com.jutie_2.mine_biaoqian.biaoqian_Activity;
import braritra.com.jutie_2.mine_biaoqian.biaoqian_Activity2;
import braritra.com.jutie_2.mine_biaoqian_qiuguli.qiuguli;
import braritra.com.jutie_2.mine_fensi.fensi_Activity;
import braritra.com.jutie_2.mine_fensi.fensi_Activity2;
import braritra.com.jutie_2.mine_guanzhu.guanzhu_Activity_mine;
import braritra.com.jutie_2.mine_guanzhu.guanzhu_Activity_mine2;
import braritra.com.jutie_2.model.zhaopianqiang;
import jutie.server.JutieServer;

import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.pull;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static braritra.com.jutie_2.Jutie.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine and other users' pages (user 1 is logged in). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	MainActivity main;
	View page;

	void openMine() {
		login("1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_mine).performClick();
		ShadowLooper.idleMainLooper();
		page = main.mine.getView();
	}

	@Test
	public void countsPhotoWallAndAPhotosPost() {
		openMine();
		GridView photos = (GridView) page.findViewById(R.id.gv_mine_zhaopian_id);
		waitFor(() -> photos.getAdapter() != null && !"0".equals(text(page, R.id.mine_fensi_sum)));
		assertEquals("小明", text(page, R.id.mine_gerenzhongxin_name));
		assertEquals("北京", text(page, R.id.tv_main));
		assertEquals("2", text(page, R.id.mine_fensi_sum));
		assertEquals("2", text(page, R.id.mine_biaoqian_sum));
		long following = server().follows.stream().filter(f -> f.get(0).equals("1")).count();
		assertEquals(String.valueOf(following), text(page, R.id.mine_guanzhu_sum));
		assertEquals(String.valueOf(likesOn("1")), text(page, R.id.like_num));
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		dongtai_xiangqing2 post = next(main, dongtai_xiangqing2.class);
		waitFor(() -> "新手报到，请多关照".equals(text(post.getWindow().getDecorView(), R.id.xq_dongtai_content)));

		// back on the photo tab the refetch finds no photo: the wall keeps what it shows
		server().posts.get("2").img = null;
		try {
			page.findViewById(R.id.rb_mine_zhaopian).performClick();
			Jutie.settle();
		} finally {
			server().posts.get("2").img = "p2.png";
		}
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		next(main, dongtai_xiangqing2.class);
		assertEquals("2", PreferencesUtils.getString(main, "id_dongtai"));
	}

	static long likesOn(String uid) {
		return server().posts.values().stream().filter(p -> p.uid.equals(uid)).mapToLong(p -> p.likes.size()).sum();
	}

	@Test
	public void fansFollowsAndTags() {
		openMine();
		page.findViewById(R.id.mine_fensi).performClick();
		fensi_Activity fans = next(main, fensi_Activity.class);
		ListView fanList = (ListView) fans.findViewById(R.id.lv_fensi);
		waitFor(() -> fanList.getAdapter() != null);
		assertEquals("阿强教练", text(fanList.getAdapter().getView(1, null, fanList), R.id.tv_fensi));
		assertEquals("小红", text(fanList.getAdapter().getView(2, null, fanList), R.id.tv_fensi));

		page.findViewById(R.id.mine_guanzhu).performClick();
		guanzhu_Activity_mine follows = next(main, guanzhu_Activity_mine.class);
		ListView followList = (ListView) follows.findViewById(R.id.lv_guanzhu);
		waitFor(() -> followList.getAdapter() != null);
		followList.performItemClick(null, 1, 0);
		next(follows, jiaolian_gerenzhongxin.class);
		assertEquals("2", PreferencesUtils.getString(main, "id_uid"));

		page.findViewById(R.id.ll_biaoqian).performClick();
		biaoqian_Activity tags = next(main, biaoqian_Activity.class);
		GridView tagGrid = (GridView) tags.findViewById(R.id.gv_mine_biaoqian);
		waitFor(() -> tagGrid.getAdapter() != null);
		assertEquals("求鼓励", text(tagGrid.getAdapter().getView(1, null, tagGrid), R.id.tv_biaoqian));
		tagGrid.performItemClick(null, 1, 0);
		qiuguli posts = next(tags, qiuguli.class);
		GridView postGrid = (GridView) posts.findViewById(R.id.gv_mine_biaoqian_qiuguli);
		waitFor(() -> postGrid.getAdapter() != null);
		assertEquals("求鼓励", text(posts.getWindow().getDecorView(), R.id.biaoqian_name));
		assertEquals("坚持第30天", text(postGrid.getAdapter().getView(0, null, postGrid), R.id.qiuguli_tv_contnet));
		postGrid.performItemClick(null, 0, 0);
		next(posts, dongtai_xiangqing.class);
		assertEquals("4", PreferencesUtils.getString(main, "id_dongtai"));

		// 下拉标签页重新加载
		ListAdapter before = tagGrid.getAdapter();
		pull(tags.findViewById(R.id.refresh_layout_biaoqian), 600);
		waitFor(() -> tagGrid.getAdapter() != before && tagGrid.getTranslationY() == 0);
	}

	@Test
	public void avatarViewerAndTheServiceRelay() throws Exception {
		openMine();
		ImageView header = (ImageView) page.findViewById(R.id.iv_mine_touxiang);
		waitFor(() -> Jutie.imageOf(header) != R.drawable.icon_head); // the served avatar
		Bitmap served = ((BitmapDrawable) header.getDrawable()).getBitmap();
		header.performClick();
		Dialog viewer = ShadowDialog.getLatestDialog();
		assertTrue(viewer.isShowing());
		ImageView shown = (ImageView) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(served, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		shown.performClick();
		assertFalse(viewer.isShowing());

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(jutieService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(jutieService.class, started).create();
		// an edit that picks no picture keeps the served avatar
		main.sendBroadcast(new Intent("com.servicedemo4").putExtra("refrech", "1"));
		ShadowLooper.idleMainLooper();
		assertSame(served, ((BitmapDrawable) header.getDrawable()).getBitmap());
		File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
		FileOutputStream out = new FileOutputStream(avatar);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PreferencesUtils.putString(main, "name", "新名字");
		PreferencesUtils.putString(main, "qianming", "新签名");
		PreferencesUtils.putString(main, "diqu", "杭州");
		PreferencesUtils.putString(main, "mine_touxiang", avatar.getPath());
		main.sendBroadcast(new Intent("com.servicedemo4").putExtra("refrech", "1"));
		ShadowLooper.idleMainLooper();
		assertEquals("新名字", text(page, R.id.mine_gerenzhongxin_name));
		assertEquals("新签名", text(page, R.id.mine_gerenzhongxin_qianming));
		assertEquals("杭州", text(page, R.id.tv_main));
	}

	@Test
	public void listsKeepTheirRowsWhenARefreshFindsNone() {
		// 用户71有一个粉丝、一个关注、一个标签；刷新时都没有了
		JutieServer.User u = new JutieServer.User();
		u.id = u.name = "71";
		server().users.put(u.id, u);
		List<String> fan = Arrays.asList("2", "71"), followed = Arrays.asList("71", "3");
		server().follows.add(fan);
		server().follows.add(followed);
		JutieServer.Post post = new JutieServer.Post();
		post.id = post.uid = "71";
		post.classify = "求鼓励";
		post.time = "2026-12-10 08:00";
		server().posts.put(post.id, post);
		login("71");
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_uid", "71");
		Class<?>[] pages = { fensi_Activity.class, fensi_Activity2.class, guanzhu_Activity_mine.class,
				guanzhu_Activity_mine2.class, biaoqian_Activity.class, biaoqian_Activity2.class };
		int[] lists = { R.id.lv_fensi, R.id.lv_fensi, R.id.lv_guanzhu, R.id.lv_guanzhu, R.id.gv_mine_biaoqian, R.id.gv_mine_biaoqian };
		int[] pulled = { R.id.lv_fensi, R.id.lv_fensi, R.id.lv_guanzhu, R.id.lv_guanzhu, R.id.refresh_layout_biaoqian, R.id.refresh_layout_biaoqian };
		AbsListView[] shown = new AbsListView[pages.length];
		View[] handles = new View[pages.length];
		for (int i = 0; i < pages.length; i++) {
			Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
			AbsListView list = shown[i] = (AbsListView) page.findViewById(lists[i]);
			handles[i] = page.findViewById(pulled[i]);
			waitFor(() -> list.getAdapter() != null);
		}
		server().follows.remove(fan);
		server().follows.remove(followed);
		server().posts.remove(post.id);
		for (View handle : handles) {
			pull(handle, 600);
		}
		Jutie.settle();
		for (int i = 0; i < pages.length; i++) {
			assertEquals(pages[i].getSimpleName(), i < 4 ? 3 : 1, shown[i].getAdapter().getCount());
		}
	}

	@Test
	public void anotherUsersPage() {
		login("1");
		PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id_uid", "3");
		jiaolian_gerenzhongxin other;
		synchronized (server()) { // 资料回来之前就点粉丝
			other = Robolectric.buildActivity(jiaolian_gerenzhongxin.class).setup().get();
			other.findViewById(R.id.mine_fensi).performClick();
		}
		assertEquals(fensi_Activity2.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertEquals("3", PreferencesUtils.getString(other, "id_uid"));
		View root = other.getWindow().getDecorView();
		GridView photos = (GridView) other.findViewById(R.id.gv_mine_zhaopian_id);
		waitFor(() -> "小红".equals(text(root, R.id.jiaolian_name)) && photos.getAdapter() != null
				&& !"0".equals(text(root, R.id.mine_biaoqian_sum)));
		assertEquals("减脂中", text(root, R.id.jiaolian_gerenzhongxin_qianming));
		assertEquals("广州", text(root, R.id.tv_main));
		assertEquals(String.valueOf(likesOn("3")), text(root, R.id.like_num));
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_mine_anniu_guanzhu).getVisibility());

		other.findViewById(R.id.rb_mine_ganhuo).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_mine_ganhuo).getVisibility());
		other.findViewById(R.id.rb_mine_zhaopian).performClick();
		assertEquals(View.VISIBLE, root.findViewById(R.id.ll_mine_zhaopian).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.ll_mine_ganhuo).getVisibility());

		other.findViewById(R.id.bt_jiaolian_guanzhu).performClick();
		waitForToast("关注成功");
		assertTrue(server().follows.contains(Arrays.asList("1", "3")));
		other.findViewById(R.id.bt_jiaolian_guanzhu).performClick();
		waitForToast("已关注过");

		other.findViewById(R.id.mine_fensi).performClick();
		fensi_Activity2 fans = next(other, fensi_Activity2.class);
		ListView fanList = (ListView) fans.findViewById(R.id.lv_fensi);
		waitFor(() -> fanList.getAdapter() != null);
		assertEquals("小明", text(fanList.getAdapter().getView(fanList.getAdapter().getCount() - 2, null, fanList), R.id.tv_fensi));
		other.findViewById(R.id.mine_guanzhu).performClick();
		guanzhu_Activity_mine2 follows = next(other, guanzhu_Activity_mine2.class);
		ListView followList = (ListView) follows.findViewById(R.id.lv_guanzhu);
		waitFor(() -> followList.getAdapter() != null);
		assertEquals("阿强教练", text(followList.getAdapter().getView(1, null, followList), R.id.tv_fensi));
		followList.performItemClick(null, 1, 0); // 阿强教练's page takes "id_uid"
		next(follows, jiaolian_gerenzhongxin.class);
		ListAdapter before = followList.getAdapter();
		pull(followList, 400);
		waitFor(() -> followList.getAdapter() != before);
		assertEquals("阿强教练", text(followList.getAdapter().getView(1, null, followList), R.id.tv_fensi));
		other.findViewById(R.id.rb_mine_zhaopian).performClick(); // still 小红's photos
		Jutie.settle();
		assertEquals(server().getBase() + "img/p3.png", ((zhaopianqiang.info_zhaopian) photos.getAdapter().getItem(0)).getImg());
		other.findViewById(R.id.ll_biaoqian).performClick();
		biaoqian_Activity2 tags = next(other, biaoqian_Activity2.class);
		GridView tagGrid = (GridView) tags.findViewById(R.id.gv_mine_biaoqian);
		waitFor(() -> tagGrid.getAdapter() != null);
		assertEquals("吃出好身材", text(tagGrid.getAdapter().getView(0, null, tagGrid), R.id.tv_biaoqian));
	}
}
