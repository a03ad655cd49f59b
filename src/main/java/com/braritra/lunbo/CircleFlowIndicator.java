/*
 * Draws one small circle per real image of the attached ViewFlow, as a row centred horizontally,
 * and fills the circle at the current index. ViewFlow calls onSwitched on every change, and the
 * adapter position is folded back onto the image count from getmSideBuffer.
 */
package com.braritra.lunbo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下面的圆点：每张图一个圆，当前这张是实心的
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private ViewFlow mViewFlow;
	private int mCurrent;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Radius is 4 dp in pixels, so the circles keep their size across screen densities.
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintActive.setColor(0xFFFFFFFF);
		mPaintInactive.setStyle(Paint.Style.STROKE);
		mPaintInactive.setColor(0xFFFFFFFF);
	}

	public void setViewFlow(ViewFlow view) {
		mViewFlow = view;
		invalidate();
	}

	public void onScrolled(int h, int v, int oldh, int oldv) {
	}

	public void onSwitched(View view, int position) {
		if (mViewFlow != null) {
			// Adapter positions run far past the image count, so modulo maps them back. For
			// example, position 7 with 3 images marks circle 1.
			mCurrent = position % mViewFlow.getmSideBuffer();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no ViewFlow attached the count is zero and nothing is drawn.
		int count = mViewFlow == null ? 0 : mViewFlow.getmSideBuffer();
		float step = mRadius * 4;
		// Centres are one step, four radii, apart, and the row is centred. For example, width 200,
		// step 16, count 3: left = (200 - 48) / 2 + 8 = 84, so the centres are 84, 100 and 116.
		float left = (getWidth() - step * count) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, getHeight() / 2f, mRadius,
					i == mCurrent ? mPaintActive : mPaintInactive);
		}
	}
}
