/*
 * Draws an ImageView's normal content clipped to the largest circle centered in the view,
 * rebuilding the path on every frame.
 */
package braritra.com.jutie_2.bianji.bianji_touxiang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片只画在圆里面
 */
public class CircularImage extends ImageView {

	private final Path mPath = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		// The radius is half the shorter side. For example, a 200 by 120 view gets a circle of
		// radius 60 centered at (100, 60).
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore bracket the clip so it does not affect later drawing on the same
		// canvas.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
