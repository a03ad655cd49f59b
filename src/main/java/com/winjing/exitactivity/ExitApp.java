/*
 * Process-wide list of activities. Screens register through the single instance, and
 * exitApplication finishes each one in the order it was added, then empties the list.
 */
package com.winjing.exitactivity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 保存打开过的Activity，退出时全部finish
 */
public class ExitApp {

	private List<Activity> activityList = new LinkedList<Activity>();
	private static ExitApp instance;

	private ExitApp() {
	}

	/**
	 * synchronized so two threads calling at the same time cannot each create an instance.
	 */
	public static synchronized ExitApp getInstance() {
		if (instance == null) {
			instance = new ExitApp();
		}
		return instance;
	}

	public void addActivity2List(Activity activity) {
		// Duplicates are kept, so an activity added twice has finish called twice.
		activityList.add(activity);
	}

	public void exitApplication() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
