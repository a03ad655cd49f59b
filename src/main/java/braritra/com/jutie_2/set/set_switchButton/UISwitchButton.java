/*
 * CheckBox subclass with no behaviour of its own; its only constructor takes attributes, as XML
 * inflation needs.
 */
package braritra.com.jutie_2.set.set_switchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 设置里的开关按钮
 */
public class UISwitchButton extends CheckBox {

	public UISwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
