/*
 * Static helpers for external storage: whether it is mounted, and its root path with a trailing
 * slash, ready for appending file names.
 */
package com.example.utils;

import android.os.Environment;

public class CommonUtil {

	/** 是否有SD卡 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD卡的根目录，以/结尾 */
	public static String getRootFilePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
