/*
 * Popup that lists three share targets in a grid. Tapping one sends the prepared share parameters
 * to that platform and passes the outcome to the registered listener. The caller fills the
 * parameters with initShareParams and sets the listener before any tap. It then calls
 * showShareWindow to build the content, and still has to show the popup itself, since no show
 * method is called here.
 */
package braritra.com.jutie_2.set_shareSDK;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import braritra.com.jutie_2.R;

/**
 * 分享的弹出框：点一个平台就把内容分享到那个平台，结果交给PlatformActionListener
 */
public class SharePopupWindow extends PopupWindow {

	/**
	 * platforms, icons and titles are parallel arrays: index i in each describes the same grid
	 * cell. A new target must go in at the same index in all three, or getView and onItemClick
	 * will pair the wrong icon, title and platform.
	 */
	private static final String[] platforms = { Wechat.NAME, QZone.NAME, SinaWeibo.NAME };
	private static final int[] icons = { R.drawable.set_weixin, R.drawable.set_kongjian, R.drawable.set_weibo };
	private static final int[] titles = { R.string.wechat, R.string.qzone, R.string.sinaweibo };

	private Context context;
	private PlatformActionListener platformActionListener;
	private Platform.ShareParams shareParams;

	/**
	 * The popup starts with no content; showShareWindow supplies it later.
	 */
	public SharePopupWindow(Context context) {
		this.context = context;
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	/**
	 * Builds a fresh parameter object on each call, replacing any earlier one. It must run before
	 * a tap, because onItemClick shares whatever shareParams holds at that moment.
	 */
	public void initShareParams(ShareModel model) {
		shareParams = new Platform.ShareParams();
		shareParams.setTitle(model.getTitle());
		shareParams.setText(model.getText());
		shareParams.setImageUrl(model.getImageUrl());
		shareParams.setUrl(model.getUrl());
	}

	public void showShareWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.activity_fenxiang, null);
		GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
		gridView.setAdapter(new ShareAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes platforms directly, e.g. a tap on the second cell looks up
				// platforms[1]. The listener is attached again on every tap, so the listener
				// current at tap time gets the result.
				Platform platform = ShareSDK.getPlatform(platforms[position]);
				platform.setPlatformActionListener(platformActionListener);
				platform.share(shareParams);
			}
		});
		setContentView(view);
		// Full width, and height wrapped to the grid. Focusable so the popup takes touch and key
		// input. The opaque white drawable is painted behind the grid.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	private class ShareAdapter extends BaseAdapter {

		/**
		 * The count comes from platforms alone, so icons and titles must be at least as long.
		 */
		public int getCount() {
			return platforms.length;
		}

		public Object getItem(int position) {
			return platforms[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates only when no recycled row is offered; a recycled row just has its icon and
			// title replaced.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_fenxiang_item, null);
			}
			((ImageView) convertView.findViewById(R.id.share_icon)).setImageResource(icons[position]);
			((TextView) convertView.findViewById(R.id.share_title)).setText(titles[position]);
			return convertView;
		}
	}
}
