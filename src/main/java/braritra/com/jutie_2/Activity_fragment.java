/*
 * Shows only a home fragment: onCreate skips saved fragment state, inflates the layout and commits
 * one transaction that adds a new Fragmenthome to ll_fragment, keeping that transaction in a
 * static field.
 */
package braritra.com.jutie_2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import braritra.com.jutie_2.fragment.Fragmenthome;

public class Activity_fragment extends FragmentActivity {
	
	String activityStyle = null;
	public Fragmenthome home;
	public static FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不恢复旧的碎片，下面只加一个首页
		super.onCreate(null);
		setContentView(R.layout.activity);
		transaction = getSupportFragmentManager().beginTransaction();

		home = new Fragmenthome();
		transaction.add(R.id.ll_fragment, home);
		transaction.commit();
	}

}
