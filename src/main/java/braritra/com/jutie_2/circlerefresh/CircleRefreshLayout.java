/*
 * Wraps its first child in a pull-down gesture. When the child cannot scroll further up and a
 * finger drags down past the touch slop, the layout takes over the touch and moves the child down
 * by half the drag. Releasing at or beyond mRefreshHeight pins the child there, sets mRefreshing
 * and calls refreshing(); a shorter pull springs back to 0. While mRefreshing is true, touches go
 * to the default handling until finishRefreshing clears the offset and calls completeRefresh().
 * dispatchDraw paints a circle in the gap above the child, sized by the pull.
 */
package braritra.com.jutie_2.circlerefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新的布局：里面放一个可以滚动的控件，在它顶部往下拉再松手就刷新，拉开的地方画一个圆
 */
public class CircleRefreshLayout extends FrameLayout {

	public interface OnCircleRefreshListener {
		void completeRefresh();

		void refreshing();
	}

	private OnCircleRefreshListener onCircleRefreshListener;
	private final int mTouchSlop;
	// 拉开多少才刷新
	private final float mRefreshHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mTouchStartY;
	private boolean mRefreshing;

	public CircleRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp converted to pixels, for example 180 px on a screen with density 3.0.
		mRefreshHeight = 60 * getResources().getDisplayMetrics().density;
		mPaint.setColor(0xFFFF8C00);
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnCircleRefreshListener onCircleRefreshListener) {
		this.onCircleRefreshListener = onCircleRefreshListener;
	}

	private View getScrollChild() {
		return getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View child = getScrollChild();
		if (mRefreshing || child == null) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The start point is recorded here because, once interception begins, onTouchEvent
			// receives the later moves but not this ACTION_DOWN.
			mTouchStartY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 子控件已经在顶部，并且是往下拉
			return ev.getY() - mTouchStartY > mTouchSlop && !child.canScrollVertically(-1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View child = getScrollChild();
		if (mRefreshing || child == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchStartY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Half the finger travel, clamped at zero. Dragging 300 px down gives a 150 px offset,
			// and dragging above the start point gives 0.
			child.setTranslationY(Math.max(0, (ev.getY() - mTouchStartY) / 2));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Compares the offset, not the finger travel. With a 180 px mRefreshHeight, the finger
			// must move at least 360 px.
			if (child.getTranslationY() >= mRefreshHeight) {
				mRefreshing = true;
				// Snaps to exactly mRefreshHeight even after a longer pull, so the circle stays at
				// its largest size while refreshing.
				child.setTranslationY(mRefreshHeight);
				if (onCircleRefreshListener != null) {
					onCircleRefreshListener.refreshing();
				}
			} else {
				child.setTranslationY(0);
			}
			invalidate();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** 刷新结束，子控件回到原位 */
	public void finishRefreshing() {
		View child = getScrollChild();
		// Captured before clearing, so completeRefresh fires only if a refresh was running.
		// Calling this twice notifies once.
		boolean wasRefreshing = mRefreshing;
		mRefreshing = false;
		if (child != null) {
			child.setTranslationY(0);
		}
		invalidate();
		if (wasRefreshing && onCircleRefreshListener != null) {
			onCircleRefreshListener.completeRefresh();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View child = getScrollChild();
		float pulled = child == null ? 0 : child.getTranslationY();
		if (pulled > 0) {
			// The radius grows with the pull but is capped at a quarter of mRefreshHeight, and the
			// center sits halfway down the gap. For example, a 100 px pull gives radius 25 at y
			// 50.
			float radius = Math.min(pulled, mRefreshHeight) / 4;
			canvas.drawCircle(getWidth() / 2f, pulled / 2, radius, mPaint);
		}
	}
}
