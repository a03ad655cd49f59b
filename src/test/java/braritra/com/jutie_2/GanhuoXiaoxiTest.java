/*
 * Drives the articles and messages tabs of MainActivity under Robolectric against the shared
 * server from Jutie. Each activity is built only after a seeded user is saved to preferences. Each
 * test waits on the main looper for the adapters that HTTP replies install, then checks rows,
 * visibility, and the activity that each click starts. Some tests edit the shared server's maps to
 * stage data. Where a test removes data, it puts it back in a finally block, because later tests
 * see the same server.
 */
package braritra.com.jutie_2;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.braritra.listview.XListView;
import com.braritra.lunbo.ViewFlow;
import com.example.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import braritra.com.jutie_2.ganguo_ganhuo.activity_ganhuo_xunlian_xiangqing;
import braritra.com.jutie_2.home.dongtai_xiangqing;
import java.util.LinkedHashMap;
import java.util.Map;

import jutie.server.JutieServer;

import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Articles and messages. */
@RunWith(RobolectricTestRunner.class)
public class GanhuoXiaoxiTest {

	/**
	 * Login is saved before the build so the activity sees the user from its first lifecycle call.
	 * Idling after the tab click runs any posted fragment work before the caller reads main.ganhuo
	 * or main.xiaoxi.
	 */
	MainActivity open(String user, int tab) {
		login(user);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tab).performClick();
		ShadowLooper.idleMainLooper();
		return main;
	}

	@Test
	public void bannerTrainingDietAndTheArticlePage() {
		MainActivity main = open("1", R.id.rb_ganhuo);
		View page = main.ganhuo.getView();
		ViewFlow flow = (ViewFlow) page.findViewById(R.id.viewflow);
		GridView xunlian = (GridView) page.findViewById(R.id.gv_ganhuo_xunlian);
		// Both adapters are set only when their replies come back, so the test polls instead of
		// reading right after opening the tab.
		waitFor(() -> flow.getAdapter() != null && xunlian.getAdapter() != null);
		// Reading position 3000 checks that the adapter still answers with the first banner URL,
		// built from the server base, at a position that large.
		assertEquals(server().getBase() + "img/b1.png", flow.getAdapter().getItem(3000));
		assertEquals(2, xunlian.getAdapter().getCount());
		assertEquals("深蹲的正确姿势", text(xunlian.getAdapter().getView(0, null, xunlian), R.id.tv_mine_ganhuo_shuoshuo));

		// Tapping the diet radio button shows the diet grid and hides the training grid. The diet
		// grid gets its adapter from a reply of its own, hence the second wait.
		page.findViewById(R.id.rb_ganhuo_ganhuo_yinshi).performClick();
		GridView yinshi = (GridView) page.findViewById(R.id.gv_ganhuo_yinsi);
		waitFor(() -> yinshi.getAdapter() != null);
		assertEquals(View.VISIBLE, yinshi.getVisibility());
		assertEquals(View.GONE, xunlian.getVisibility());
		assertEquals("增肌期怎么吃", text(yinshi.getAdapter().getView(0, null, yinshi), R.id.tv_mine_ganhuo_shuoshuo));
		// the training grid keeps its own articles
		assertEquals(2, xunlian.getAdapter().getCount());
		assertEquals("深蹲的正确姿势", text(xunlian.getAdapter().getView(0, null, xunlian), R.id.tv_mine_ganhuo_shuoshuo));
		// a pull reloads the banner and the category shown, then comes back to rest
		Adapter banner = flow.getAdapter(), grid = yinshi.getAdapter();
		ViewGroup layout = (ViewGroup) page.findViewById(R.id.refresh_layout);
		// A 600-pixel drag through Jutie.pull. The wait compares adapter identity, since a reload
		// installs new adapter objects rather than refilling the old ones.
		Jutie.pull(layout, 600);
		waitFor(() -> flow.getAdapter() != banner && yinshi.getAdapter() != grid);
		assertEquals(0, layout.getChildAt(0).getTranslationY(), 0);

		// The view count is read once, before any visit. Each opening of the article must add one,
		// so a count of 10 shows 11 on visit 1 and 12 on visit 2.
		int pv = server().articles.get("3").pv;
		for (int visit = 1; visit <= 2; visit++) {
			// A null view at position 0 opens the first diet article. next checks that the started
			// intent names the detail activity and builds it from that intent.
			yinshi.performItemClick(null, 0, 0);
			activity_ganhuo_xunlian_xiangqing article = next(main, activity_ganhuo_xunlian_xiangqing.class);
			View root = article.getWindow().getDecorView();
			// The expected text is built outside the lambda because a lambda can only read
			// effectively final locals, and visit changes each pass.
			String views = (pv + visit) + "次浏览";
			waitFor(() -> views.equals(text(root, R.id.tv_ganhuo_xunlian_liulan)));
			assertEquals("增肌期怎么吃", text(root, R.id.tv_ganhuo_xunlian_tit));
			assertEquals("小红", text(root, R.id.tv_ganhuo_xunlian_name));
			assertEquals("2026-11-22", text(root, R.id.tv_ganhuo_xunlian_time));
			WebView content = (WebView) root.findViewById(R.id.tv_ganhuo_xunlian_content);
			// The body goes into the WebView as data, so the text is checked on the shadow's last
			// loadDataWithBaseURL call.
			assertEquals("每公斤体重两克蛋白质。", shadowOf(content).getLastLoadDataWithBaseURL().data);
		}
	}

	@Test
	public void messagesListCommentsAndLikesOnMyPosts() {
		MainActivity main = open("1", R.id.rb_xiaoxi);
		View page = main.xiaoxi.getView();
		XListView comments = (XListView) page.findViewById(R.id.lv_xiaoxi_dongtai);
		XListView likes = (XListView) page.findViewById(R.id.lv_xiaoxi_zan);
		// Both lists fill from replies. Rows are then read through row, which skips the header at
		// adapter position 0.
		waitFor(() -> comments.getAdapter() != null && likes.getAdapter() != null);
		View first = row(comments, 0);
		assertEquals("阿强教练", text(first, R.id.tv_dongtai_name_item));
		assertEquals("欢迎！", text(first, R.id.textView7));
		assertEquals("阿强教练", text(row(likes, 0), R.id.tv_zan_name_item));

		// The likes radio button swaps which section is visible; the two XListView objects found
		// above stay the same.
		page.findViewById(R.id.rb_xiaoxi_zan).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.LL_xiaoxi_zan_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.LL_xiaoxi_dt_layout).getVisibility());
		// List position 1 is the first row under the header. Clicking it must store that row's
		// post id under id_dongtai before the post page starts: post 2 for the first like, and
		// post 4 for the second comment at position 2.
		likes.performItemClick(row(likes, 0), 1, 0);
		next(main, dongtai_xiangqing.class);
		assertEquals("2", PreferencesUtils.getString(main, "id_dongtai"));
		comments.performItemClick(row(comments, 1), 2, 0);
		next(main, dongtai_xiangqing.class);
		assertEquals("4", PreferencesUtils.getString(main, "id_dongtai"));
	}

	/** Item i of a list under its header row. */
	private static View row(ListView list, int i) {
		// Adapter position i + 1 because position 0 is the XListView header, so row(list, 0) is
		// the first data row.
		return list.getAdapter().getView(i + 1, null, list);
	}

	@Test
	public void emptyTextGoesOnceMessagesArrive() {
		// User 61 and a post of its own are put straight into the server maps with no comments or
		// likes added, so the messages page starts with nothing to show.
		JutieServer.User u = new JutieServer.User();
		u.id = u.name = "61";
		server().users.put(u.id, u);
		JutieServer.Post post = new JutieServer.Post();
		post.id = post.uid = "61";
		post.time = "2026-12-10 08:00";
		server().posts.put(post.id, post);
		MainActivity main = open("61", R.id.rb_xiaoxi);
		View page = main.xiaoxi.getView();
		// nodata belongs to the comments section and nodata_zan to the likes section; both must
		// show before any data exists.
		waitFor(() -> page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE
				&& page.findViewById(R.id.nodata_zan).getVisibility() == View.VISIBLE);
		JutieServer.Comment c = new JutieServer.Comment();
		c.uid = "2";
		c.content = "加油";
		c.time = "2026-12-10 09:00";
		post.comments.add(c);
		JutieServer.Like l = new JutieServer.Like();
		l.uid = "2";
		l.date = "2026-12-10 09:00";
		post.likes.add(l);
		// After a comment and a like from user 2 are added server-side, one pull on the comments
		// list must hide both notices, so that refresh reloads both lists.
		Jutie.pull(page.findViewById(R.id.lv_xiaoxi_dongtai), 400);
		waitFor(() -> page.findViewById(R.id.nodata).getVisibility() == View.GONE
				&& page.findViewById(R.id.nodata_zan).getVisibility() == View.GONE);
		// a refresh that finds none again keeps the rows it shows
		post.comments.clear();
		post.likes.clear();
		XListView comments = (XListView) page.findViewById(R.id.lv_xiaoxi_dongtai);
		XListView likes = (XListView) page.findViewById(R.id.lv_xiaoxi_zan);
		// settle is used instead of waitFor because nothing visible changes; it returns once the
		// reply to this pull has been handled.
		Jutie.pull(comments, 400);
		Jutie.settle();
		// Three entries are the header, the one row and the footer, the same as before this
		// refresh.
		assertEquals(3, comments.getAdapter().getCount());
		assertEquals(3, likes.getAdapter().getCount());
		// The kept rows still open the post. Both lead to post 61, the only post this user has.
		comments.performItemClick(row(comments, 0), 1, 0);
		next(main, dongtai_xiangqing.class);
		likes.performItemClick(row(likes, 0), 1, 0);
		next(main, dongtai_xiangqing.class);
		assertEquals("61", PreferencesUtils.getString(main, "id_dongtai"));
	}

	@Test
	public void repliesAfterLeavingAreDropped() {
		// 训练没有文章、用户4没有消息：回来的都不是 "1"，这时页面已经关了
		Map<String, JutieServer.Article> articles = new LinkedHashMap<String, JutieServer.Article>(server().articles);
		// Removing every article whose cate is 2 leaves that category empty for this test.
		server().articles.values().removeIf(a -> a.cate.equals("2"));
		try {
			// The server object's lock is held from login through destroy, so the whole activity
			// lifecycle runs inside it.
			synchronized (server()) {
				login("4");
				ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
				controller.get().findViewById(R.id.rb_ganhuo).performClick();
				controller.get().findViewById(R.id.rb_xiaoxi).performClick();
				ShadowLooper.idleMainLooper();
				// The activity is paused, stopped and destroyed right after one idle, so replies
				// handled later find it gone.
				controller.pause().stop().destroy();
			}
			// settle lets any replies not yet handled run against the destroyed activity; the test
			// passes if none of them throws.
			Jutie.settle();
		} finally {
			// Restored in finally so later tests see the articles even if this test fails.
			server().articles.clear();
			server().articles.putAll(articles);
		}
	}

	@Test
	public void userWithoutMessagesSeesNoData() {
		// User 4 has nothing to list, so both empty notices must show once the replies arrive.
		MainActivity main = open("4", R.id.rb_xiaoxi);
		View page = main.xiaoxi.getView();
		waitFor(() -> page.findViewById(R.id.nodata).getVisibility() == View.VISIBLE
				&& page.findViewById(R.id.nodata_zan).getVisibility() == View.VISIBLE);
	}
}
