package braritra.com.jutie_2;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.braritra.listview.XListView;
import com.braritra.lunbo.CircleFlowIndicator;
import com.braritra.lunbo.ViewFlow;
import com.example.utils.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import braritra.com.jutie_2.fragment.Fragmentganhuo;

import static braritra.com.jutie_2.Jutie.login;
import static braritra.com.jutie_2.Jutie.pull;
import static braritra.com.jutie_2.Jutie.server;
import static braritra.com.jutie_2.Jutie.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The own widgets the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Test
	public void xListViewRefreshesOnlyOnAPullPastItsHeader() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a" }));
		final int[] refreshes = new int[1];
		list.setXListViewListener(new XListView.IXListViewListener() {
			public void onRefresh() {
				refreshes[0]++;
			}

			public void onLoadMore() {
			}
		});
		int header = (int) (60 * activity.getResources().getDisplayMetrics().density);
		pull(list, header);
		assertEquals(0, refreshes[0]);
		pull(list, header * 3);
		assertEquals(1, refreshes[0]);
		list.stopRefresh();
		pull(list, header / 2);
		assertEquals(1, refreshes[0]);
	}

	@Test
	public void carouselMovesEveryTwoSecondsAndTheIndicatorFollows() {
		login("1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_ganhuo).performClick();
		ShadowLooper.idleMainLooper();
		ViewFlow flow = (ViewFlow) main.ganhuo.getView().findViewById(R.id.viewflow);
		CircleFlowIndicator indic = (CircleFlowIndicator) main.ganhuo.getView().findViewById(R.id.viewflowindic);
		waitFor(() -> flow.getAdapter() != null);
		assertEquals(3000, flow.getSelectedItemPosition());
		assertEquals(0, (int) ReflectionHelpers.getField(indic, "mCurrent"));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(3001, flow.getSelectedItemPosition());
		assertEquals(1, (int) ReflectionHelpers.getField(indic, "mCurrent"));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(3003, flow.getSelectedItemPosition());
		assertEquals(0, (int) ReflectionHelpers.getField(indic, "mCurrent"));
		// 往右滑回到上一张
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 10, 0));
		assertEquals(3002, flow.getSelectedItemPosition());
		assertEquals(2, (int) ReflectionHelpers.getField(indic, "mCurrent"));
	}

	@Test
	public void imageLoaderShowsServedImagesAndIgnoresFailingOnes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(activity);
		ImageView served = new ImageView(activity);
		loader.DisplayImage(server().getBase() + "img/b2.png", served, false);
		waitFor(() -> served.getDrawable() instanceof BitmapDrawable);
		assertEquals(120, ((BitmapDrawable) served.getDrawable()).getBitmap().getWidth());

		ImageView failing = new ImageView(activity);
		failing.setImageResource(R.drawable.bac01);
		Drawable before = failing.getDrawable();
		loader.DisplayImage(server().getBase() + "img/none.png", failing, false);
		loader.DisplayImage("", failing, false);
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertSame(before, failing.getDrawable());
	}
}
