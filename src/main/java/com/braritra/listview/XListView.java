/*
 * ListView with a pull-down header and an optional tappable footer. The header grows as the user
 * drags down at the top of the list. Releasing it past the header's layout height triggers a
 * refresh. The footer asks for more data. Dragging changes the header content's layout height,
 * scaled down by OFFSET_RADIO. On release the header snaps to full height while refreshing, or
 * back to zero. The owner sets a listener and calls stopRefresh once its data has arrived, which
 * collapses the header.
 */
package com.braritra.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import braritra.com.jutie_2.R;

/**
 * 下拉刷新、点击加载更多的ListView。第0行是下拉的头部，所以数据从position 1开始
 */
public class XListView extends ListView {

	/** 下拉距离和头部露出高度的比例 */
	private static final float OFFSET_RADIO = 1.8f;

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	/**
	 * -1 means no gesture is in progress; it is reset by every action other than DOWN and MOVE.
	 */
	private float mLastY = -1;

	private View mHeaderContent;
	private TextView mHeaderHintView;
	private TextView mHeaderTimeView;
	private ProgressBar mHeaderProgressBar;
	/**
	 * Full header height read from the layout. A drag must exceed it to arm a refresh, and the
	 * header stays at this height while refreshing.
	 */
	private int mHeaderViewHeight;
	/**
	 * While true, it blocks a second onRefresh and freezes the hint text until stopRefresh clears
	 * it.
	 */
	private boolean mPullRefreshing = false;

	private View mFooterView;
	private boolean mEnablePullLoad = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHintView = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		mHeaderProgressBar = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// 布局里写的头部高度，平时露出0
		mHeaderViewHeight = mHeaderContent.getLayoutParams().height;
		// Collapses only after the height has been read, because setVisibleHeight overwrites the
		// same layout param that held it.
		setVisibleHeight(0);
		// Added as not selectable and with no data, so the list treats the header row as no item.
		addHeaderView(header, null, false);

		mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		// Every tap calls onLoadMore; the owner decides whether a load is already running.
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListViewListener != null) {
					mListViewListener.onLoadMore();
				}
			}
		});
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** 显示"查看更多"的底部 */
	public void setPullLoadEnable(boolean enable) {
		// The flag tracks whether the footer is attached, so repeated calls with the same value
		// neither add it twice nor remove it when it is absent.
		if (enable && !mEnablePullLoad) {
			addFooterView(mFooterView, null, false);
		} else if (!enable && mEnablePullLoad) {
			removeFooterView(mFooterView);
		}
		mEnablePullLoad = enable;
	}

	public void setRefreshTime(String time) {
		mHeaderTimeView.setText(time);
	}

	/** 刷新完成，头部收回去 */
	public void stopRefresh() {
		// Clearing the flag lets the next drag update the hint between its normal and ready texts
		// again.
		mPullRefreshing = false;
		mHeaderProgressBar.setVisibility(View.INVISIBLE);
		mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
		setVisibleHeight(0);
	}

	private int getVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Clamped at zero so an upward drag never sets a negative height.
		lp.height = Math.max(0, height);
		mHeaderContent.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is the raw screen distance since the last event. For example, a finger moving
			// from 500 to 536 gives 36, which grows the header by 36 / 1.8 = 20 px.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Handled only at the top of the list, and only when pulling down or when the header
			// is already open. So an upward move first shrinks the header before the list scrolls.
			if (getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				setVisibleHeight((int) (deltaY / OFFSET_RADIO) + getVisibleHeight());
				if (!mPullRefreshing) {
					mHeaderHintView.setText(getVisibleHeight() > mHeaderViewHeight
							? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				}
				// Consuming the move keeps the list from scrolling while the header is being
				// resized.
				return true;
			}
			break;
		// UP, CANCEL and every other action end the gesture here.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only on release past the full header height. For example, a 60
				// px header needs a visible height of at least 61.
				if (!mPullRefreshing && getVisibleHeight() > mHeaderViewHeight) {
					// 松手：正在加载，通知刷新
					mPullRefreshing = true;
					mHeaderHintView.setText(R.string.xlistview_header_hint_loading);
					mHeaderProgressBar.setVisibility(View.VISIBLE);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				// While refreshing, the header rests at full height. Otherwise it collapses,
				// including after releases that fell short of the threshold.
				setVisibleHeight(mPullRefreshing ? mHeaderViewHeight : 0);
			}
			break;
		}
		// Events not consumed above still reach ListView, so taps and normal scrolling keep
		// working.
		return super.onTouchEvent(ev);
	}
}
