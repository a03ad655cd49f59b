/*
 * Settings screen with no title bar; it opens the feedback screen or closes itself. Both handlers
 * take a View, the signature Android expects for handlers named in a layout's onClick attribute.
 */
package braritra.com.jutie_2.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import braritra.com.jutie_2.R;

/**
 * 设置
 */
public class Setting extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
	}

	/** 意见反馈 */
	public void yijianfankui(View view) {
		startActivity(new Intent(this, ActivitySet_yijianfankui.class));
	}

	public void back(View view) {
		finish();
	}
}
