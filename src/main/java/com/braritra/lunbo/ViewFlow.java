/*
 * AdapterView that holds exactly one child: the adapter's view for the current position. That
 * child is replaced on each swipe, selection or timer tick. A horizontal swipe past the touch slop
 * moves one position. startAutoFlowTimer starts a main-thread chain of posts that advances one
 * position every mTimeSpan ms until the view detaches. An attached FlowIndicator hears of every
 * change, and mSideBuffer holds the real image count the indicator uses to map positions to dots.
 */
package com.braritra.lunbo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 轮播图：一次显示适配器的一张，左右滑动换一张，也可以定时自动换下一张
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private int mCurrentPosition;
	private View mCurrentView;
	/**
	 * Kept at 1 or more by the setter, so the indicator's modulo never divides by zero.
	 */
	private int mSideBuffer = 1;
	private FlowIndicator mIndicator;
	/**
	 * Delay between automatic advances in ms. It is read at each post, so a change takes effect
	 * from the next tick.
	 */
	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private float mDownX;
	private final int mTouchSlop;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Reschedules itself after each advance, but only while mAutoFlow is set.
	 */
	private final Runnable mAutoFlowRunnable = new Runnable() {
		public void run() {
			if (mAutoFlow) {
				// setSelection clamps at the last adapter position, so the carousel would stop
				// there. With ImageAdapter's count of Integer.MAX_VALUE, that point is not reached
				// in practice.
				setSelection(mCurrentPosition + 1);
				mHandler.postDelayed(this, mTimeSpan);
			}
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The platform's minimum movement, scaled to this screen, for a drag to count as a swipe.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 实际的图片张数 */
	public void setmSideBuffer(int sideBuffer) {
		// Values below 1 are raised to 1.
		mSideBuffer = Math.max(1, sideBuffer);
	}

	public int getmSideBuffer() {
		return mSideBuffer;
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		// Order matters: the indicator must get this view before onSwitched, or it cannot read the
		// image count and keeps its old index.
		mIndicator.setViewFlow(this);
		mIndicator.onSwitched(mCurrentView, mCurrentPosition);
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing any pending post first stops repeated calls from stacking several chains, which
		// would advance faster than mTimeSpan.
		mHandler.removeCallbacks(mAutoFlowRunnable);
		mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the chain so the handler stops advancing a detached view.
		mHandler.removeCallbacks(mAutoFlowRunnable);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// Shows position 0 at once. A null or empty adapter returns early and leaves the old child
		// in place.
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return mCurrentView;
	}

	public int getSelectedItemPosition() {
		return mCurrentPosition;
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// Clamped to the adapter range, so swiping right at position 0 stays at 0.
		mCurrentPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		// The outgoing child is passed as convertView so the adapter can reuse it.
		View old = mCurrentView;
		removeAllViewsInLayout();
		mCurrentView = mAdapter.getView(mCurrentPosition, old, this);
		// addViewInLayout skips a layout pass for the add itself; requestLayout below then
		// measures and places the new child.
		addViewInLayout(mCurrentView, 0, generateDefaultLayoutParams(), true);
		requestLayout();
		invalidate();
		if (mIndicator != null) {
			mIndicator.onSwitched(mCurrentView, mCurrentPosition);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mCurrentView != null) {
			// Forces the single child to exactly this view's measured size.
			mCurrentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mCurrentView != null) {
			mCurrentView.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting every event sends all touches here, so children never receive clicks.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			// For example, with a slop of 16 px, a 10 px drag counts as a tap and changes nothing.
			if (Math.abs(dx) > mTouchSlop) {
				// 往左滑看下一张，往右滑看上一张
				setSelection(dx < 0 ? mCurrentPosition + 1 : mCurrentPosition - 1);
				// Restarting the timer after a manual swipe gives the new slide a full mTimeSpan
				// before the next automatic advance.
				if (mAutoFlow) {
					startAutoFlowTimer();
				}
			}
			return true;
		}
		// Every event is consumed, so the gesture keeps arriving through to UP.
		return true;
	}
}
