/*
 * Static read and write helpers over one private SharedPreferences file. Every call opens the file
 * by name, so any Context in the app sees the same values. Reads of missing keys return fixed
 * defaults instead of failing.
 */
package com.example.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有页面共用的一个SharedPreferences文件，页面之间通过它传递数据
 */
public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "jutie";

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// commit writes to disk synchronously and returns whether the write succeeded, so the
		// caller waits for disk.
		return settings.edit().putString(key, value).commit();
	}

	/** 没有保存过的返回null */
	public static String getString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, null);
	}

	public static boolean putInt(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Same synchronous commit as putString; the boolean reports success.
		return settings.edit().putInt(key, value).commit();
	}

	/** 没有保存过的返回-1 */
	public static int getInt(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A stored -1 looks the same as a key that was never saved.
		return settings.getInt(key, -1);
	}
}
