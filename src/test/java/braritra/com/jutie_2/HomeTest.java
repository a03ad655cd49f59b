/*
 * Tests the home tab of MainActivity against the shared server, logged in as user 4. openFeed runs
 * before every test and returns once the follow feed holds a post. position and row turn a post id
 * into its adapter position and a freshly made row view. Tests click into those rows and check
 * both the server's collections, such as likes, follows and reports, and the activity each click
 * starts, read through Jutie.next. Other tests cover the discover section, Activity_fragment
 * hosting the same feed, and the post detail page built on its own.
 */
package braritra.com.jutie_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.braritra.listview.XListView;
import com.example.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import braritra.com.jutie_2.home.dongtai_jubao;
import braritra.com.jutie_2.home.dongtai_xiangqing;
import braritra.com.jutie_2.model.dongtai;
import jutie.server.JutieServer;

import static braritra.com.jutie_2.Jutie.click;
import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.next;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.text;
import static braritra.com.jutie_2.Jutie.waitFor;
import static braritra.com.jutie_2.Jutie.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home: the feed, discover, post detail, report and share (user 4 follows nobody). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Set again by openFeed for each test, since JUnit makes a new instance of the class per test
	 * method.
	 */
	MainActivity main;
	XListView feed;

	@Before
	public void openFeed() {
		login("4");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		feed = (XListView) main.findViewById(R.id.listview_guanzhu);
		// A count above 2 means at least one post besides the header and footer rows, so rows can
		// be looked up by id.
		waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 2);
	}

	/** The list position of a post: the header is position 0. */
	int position(String postId) {
		// Starts at 1 and stops before the last position, skipping the header and footer, whose
		// items are not posts. An id not found fails the test with the id as its message.
		for (int i = 1; i < feed.getAdapter().getCount() - 1; i++) {
			if (((dongtai.dongtai_item) feed.getAdapter().getItem(i)).getId().equals(postId)) {
				return i;
			}
		}
		throw new AssertionError(postId);
	}

	/** The feed row of a post, as the list makes it. */
	View row(String postId) {
		// Each call makes a new row view, so tests call row again after a click to see the redrawn
		// state instead of reusing the old view.
		return feed.getAdapter().getView(position(postId), null, feed);
	}

	@Test
	public void feedShowsServerPostsNewestFirst() {
		// header + posts + footer
		assertEquals(server().posts.size() + 2, feed.getAdapter().getCount());
		// Post 3 sits above post 2, which shows the newest-first order. With 3 server posts the
		// count would be 5.
		assertTrue(position("3") < position("2"));
		View row = row("3");
		assertEquals("吃出好身材：鸡胸肉沙拉", text(row, R.id.tv_dongtai_content));
		assertEquals("小红", text(row, R.id.tv_dongtai_name));
	}

	@Test
	public void pullRefreshesTheFeed() {
		// The adapter is compared by identity, because a refresh installs a new one.
		ListAdapter before = feed.getAdapter();
		Jutie.pull(feed, 400);
		waitFor(() -> feed.getAdapter() != before);
		// a refresh that finds no posts keeps the rows shown
		Map<String, JutieServer.Post> posts = new LinkedHashMap<String, JutieServer.Post>(server().posts);
		// Emptying the server's posts makes the next refresh reply with none. The finally block
		// refills them so other tests see the full set.
		server().posts.clear();
		try {
			Jutie.pull(feed, 400);
			Jutie.settle();
		} finally {
			server().posts.putAll(posts);
		}
		// The count still equals the saved posts plus header and footer, so the empty reply left
		// the rows in place.
		assertEquals(posts.size() + 2, feed.getAdapter().getCount());
	}

	@Test
	public void likeThenLikeAgain() {
		// The first tap adds one server-side like, for example 2 becomes 3. The second tap toasts
		// the already-liked text and leaves the count at 3.
		int likes = server().posts.get("3").likes.size();
		row("3").findViewById(R.id.home_ll_zan).performClick();
		waitForToast("点赞成功");
		assertEquals(likes + 1, server().posts.get("3").likes.size());
		// Read from a fresh row, so the liked drawable and new count must come from the adapter's
		// data, not from the view that was tapped.
		assertEquals(R.drawable.guanzhu_item_zanhou, Jutie.imageOf(row("3").findViewById(R.id.image_zan)));
		assertEquals(String.valueOf(likes + 1), text(row("3"), R.id.text_zan)); // the redraw keeps it
		row("3").findViewById(R.id.home_ll_zan).performClick();
		waitForToast("已赞过");
		assertEquals(likes + 1, server().posts.get("3").likes.size());
	}

	@Test
	public void followSendsTheAuthor() {
		row("3").findViewById(R.id.anniu_guanzhu).performClick();
		// The button text changes only when the reply arrives, so a fresh row is polled. The
		// server stores the follow as the pair of user 4 and id 3.
		waitFor(() -> "关注成功".equals(text(row("3"), R.id.anniu_guanzhu)));
		assertTrue(server().follows.contains(Arrays.asList("4", "3")));
	}

	@Test
	public void rowPhotoAndCommentsOpenThePost() {
		// Three routes to the detail page: the row, its photo and its comment button. Each must
		// store the tapped post's id under id_dongtai, where the detail page reads it.
		feed.performItemClick(row("2"), position("2"), 0);
		next(main, dongtai_xiangqing.class);
		assertEquals("2", PreferencesUtils.getString(main, "id_dongtai"));
		row("3").findViewById(R.id.dongtai_content_img).performClick();
		next(main, dongtai_xiangqing.class);
		assertEquals("3", PreferencesUtils.getString(main, "id_dongtai"));
		row("2").findViewById(R.id.home_ll_pinglun).performClick();
		next(main, dongtai_xiangqing.class);
		assertEquals("2", PreferencesUtils.getString(main, "id_dongtai"));
	}

	@Test
	public void avatarOpensTheAuthorsPage() {
		row("2").findViewById(R.id.iv_touxiang).performClick();
		// next returns the built author page. The name appears only after its own reply, hence the
		// wait.
		jiaolian_gerenzhongxin page = next(main, jiaolian_gerenzhongxin.class);
		waitFor(() -> "小明".equals(text(page.getWindow().getDecorView(), R.id.jiaolian_name)));
	}

	@Test
	public void eachRowShowsItsOwnComments() {
		// Each row holds its own nested comment list. Post 1 shows all its server comments and
		// post 2 shows exactly one, so the rows do not share data.
		ListView one = (ListView) row("1").findViewById(R.id.listview_pinglun);
		ListView two = (ListView) row("2").findViewById(R.id.listview_pinglun);
		waitFor(() -> one.getAdapter() != null && two.getAdapter() != null);
		assertEquals(server().posts.get("1").comments.size(), one.getAdapter().getCount());
		assertEquals("厉害！", text(one.getAdapter().getView(0, null, one), R.id.home_pinglun_content));
		assertEquals(1, two.getAdapter().getCount());
		// The name view shows the commenter's name followed by a colon.
		assertEquals("阿强教练:", text(two.getAdapter().getView(0, null, two), R.id.home_pinglun_name));
		assertEquals("欢迎！", text(two.getAdapter().getView(0, null, two), R.id.home_pinglun_content));
	}

	@Test
	public void reportNamesTheTappedPostAndNeedsAReason() {
		click(row("3"), "举报"); // nothing stored before
		dongtai_jubao jubao = next(main, dongtai_jubao.class);
		// Submitting with no reason only toasts. The report count is read after that, so the one
		// accepted submit must add exactly one report, carrying the reason text and post 3, and
		// finish the page.
		jubao.findViewById(R.id.button_jubao).performClick();
		waitForToast("没有选任何选项");
		int reports = server().reports.size();
		((RadioButton) Jutie.find(jubao.findViewById(R.id.radioGroup), "广告骚扰")).setChecked(true);
		jubao.findViewById(R.id.button_jubao).performClick();
		waitFor(jubao::isFinishing);
		assertEquals(reports + 1, server().reports.size());
		assertEquals("广告骚扰", server().reports.get(reports).content);
		assertEquals("3", server().reports.get(reports).id);
		// Reporting from post 1 afterwards checks that the stored id follows the tapped row, not
		// the earlier one.
		click(row("1"), "举报");
		next(main, dongtai_jubao.class);
		assertEquals("1", PreferencesUtils.getString(main, "id_dongtai"));
	}

	@Test
	public void sharePopupAnswersThroughTheFragment() {
		row("3").findViewById(R.id.fenxiang).performClick();
		// The popup is taken from the application shadow as the latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		GridView platforms = (GridView) popup.getContentView().findViewById(R.id.share_gridview);
		assertEquals(3, platforms.getAdapter().getCount());
		// Tapping the first of the three platforms must end in the failure toast with the popup
		// closed.
		platforms.performItemClick(null, 0, 0);
		waitForToast("分享失败");
		assertFalse(popup.isShowing());
	}

	@Test
	public void discoverShowsHotPostsAndUsersAndSectionsToggle() {
		// Tapping the discover radio button shows LL_fx within the same activity.
		main.findViewById(R.id.rb_fx).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.LL_fx).getVisibility());
		GridView hot = (GridView) main.findViewById(R.id.home_grid_faxian_remen);
		GridView users = (GridView) main.findViewById(R.id.home_grid_faxian_yonghu);
		waitFor(() -> hot.getAdapter() != null && users.getAdapter() != null);
		// The user grid lists every server user; the hot grid must hold at least three posts.
		assertEquals(server().users.size(), users.getAdapter().getCount());
		assertTrue(hot.getAdapter().getCount() >= 3);
		View grid = main.findViewById(R.id.ll_grid);
		// The first section header toggles ll_grid. One tap hides it and swaps the arrow drawable,
		// and a second tap shows the grid again.
		main.findViewById(R.id.rl_home_faxian).performClick();
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(R.drawable.channel_expandablelistview_bottom, Jutie.imageOf(main.findViewById(R.id.image_top_bootom)));
		main.findViewById(R.id.rl_home_faxian).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Each pair is a section header and the container it toggles. One tap each must leave the
		// container hidden.
		int[][] sections = { { R.id.rl_home_faxian_4, R.id.ll_grid4 }, { R.id.rl_home_faxian_5, R.id.ll_grid5 },
				{ R.id.rl_home_faxian_6, R.id.ll_grid6 }, { R.id.rl_home_faxian_7, R.id.ll_grid7 },
				{ R.id.rl_home_faxian_8, R.id.ll_grid8 } };
		for (int[] section : sections) {
			main.findViewById(section[0]).performClick();
			assertEquals(View.GONE, main.findViewById(section[1]).getVisibility());
		}
	}

	@Test
	public void activityFragmentHostsTheFeed() {
		// Activity_fragment hosts the same feed. Reporting from its first row checks that the
		// fragment starts activities from this host as well.
		ActivityController<Activity_fragment> controller = Robolectric.buildActivity(Activity_fragment.class).setup();
		Activity_fragment host = controller.get();
		XListView list = (XListView) host.findViewById(R.id.listview_guanzhu);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		click(list.getAdapter().getView(1, null, list), "举报");
		next(host, dongtai_jubao.class);
		controller.recreate(); // 旋转以后还是一个首页
		ShadowLooper.idleMainLooper();
		// After recreate, ll_fragment must hold exactly one child, so the restored fragment is not
		// added a second time.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.ll_fragment)).getChildCount());
	}

	@Test
	public void postPageShowsPostCommentsAndTakesNewOnes() {
		// The detail page reads the post id from preferences, so the id is stored before the
		// build. main serves only as the context.
		PreferencesUtils.putString(main, "id_dongtai", "1");
		dongtai_xiangqing page = Robolectric.buildActivity(dongtai_xiangqing.class).setup().get();
		View root = page.getWindow().getDecorView();
		ListView comments = (ListView) page.findViewById(R.id.pinglun_liebiao);
		waitFor(() -> comments.getAdapter() != null && text(root, R.id.xq_dongtai_name).length() > 0);
		assertEquals("阿强教练", text(root, R.id.xq_dongtai_name));
		assertEquals("今天练腿，深蹲100公斤", text(root, R.id.xq_dongtai_content));
		assertEquals("厉害！", text(comments.getAdapter().getView(0, null, comments), R.id.tv_content));
		int count = server().posts.get("1").comments.size();

		// The empty-text check toasts synchronously, so the toast is read without waiting.
		click(root, "发送");
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.pl_edit)).setText("好样的");
		click(root, "发送");
		// The new comment lands at index count, the old size: with 2 old comments it sits at index
		// 2, under the logged-in user's name.
		waitFor(() -> comments.getAdapter().getCount() == count + 1);
		assertEquals("好样的", text(comments.getAdapter().getView(count, null, comments), R.id.tv_content));
		assertEquals("大力", text(comments.getAdapter().getView(count, null, comments), R.id.tv_pl_name));

		page.findViewById(R.id.ll_zan).performClick();
		waitForToast("点赞成功");
		// The shown like count must equal the server's after this like.
		assertEquals(String.valueOf(server().posts.get("1").likes.size()), text(root, R.id.tv_zan));
	}
}
