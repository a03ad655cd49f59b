/*
 * A plain View with no drawing or behaviour of its own; it has only the layout constructor.
 */
package braritra.com.jutie_2.bianji.bianji_diqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选择地区的滚轮（滚轮的监听器用到这个类型）
 */
public class WheelView extends View {

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
