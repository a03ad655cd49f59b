/*
 * Builds a GestureDetector that reports one of four direction constants to the callback given at
 * construction, once per fling. The caller must pass touch events to the detector that Buile
 * returns.
 */
package com.braritra.onTouch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势识别：快速滑动时告诉方向（上、下、左、右）
 */
public class BuileGestureExt {

	public static final int GESTURE_UP = 0;
	public static final int GESTURE_DOWN = 1;
	public static final int GESTURE_LEFT = 2;
	public static final int GESTURE_RIGHT = 3;

	public interface OnGestureResult {
		public void onGestureResult(int direction);
	}

	private final Context mContext;
	private final OnGestureResult onGestureResult;

	public BuileGestureExt(Context context, OnGestureResult onGestureResult) {
		this.mContext = context;
		this.onGestureResult = onGestureResult;
	}

	public GestureDetector Buile() {
		return new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				// The larger axis wins. For example, dx = -120, dy = 40 gives GESTURE_LEFT. A tie
				// goes to the vertical branch, and velocity is ignored.
				if (Math.abs(dx) > Math.abs(dy)) {
					onGestureResult.onGestureResult(dx > 0 ? GESTURE_RIGHT : GESTURE_LEFT);
				} else {
					onGestureResult.onGestureResult(dy > 0 ? GESTURE_DOWN : GESTURE_UP);
				}
				// Every fling is consumed, whatever its direction.
				return true;
			}
		});
	}
}
