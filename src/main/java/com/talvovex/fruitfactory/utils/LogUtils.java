/*
 * Wraps android.util.Log so every call writes only while Constants.LOG_IS_SHOW is true, tagging
 * with Constants.LOG_TAG except in log, which takes its own tag and writes at debug level.
 */
package com.talvovex.fruitfactory.utils;

import android.util.Log;

public class LogUtils {
	public static void logE(String pMessage) {
		if (Constants.LOG_IS_SHOW)
			Log.e(Constants.LOG_TAG, pMessage);
	}

	public static void logD(String pMessage) {
		if (Constants.LOG_IS_SHOW)
			Log.d(Constants.LOG_TAG, pMessage);
	}

	public static void logI(String pMessage) {
		if (Constants.LOG_IS_SHOW)
			Log.i(Constants.LOG_TAG, pMessage);
	}

	public static void log(String pTag, String pMessage) {
		if (Constants.LOG_IS_SHOW)
			Log.d(pTag, pMessage);
	}
}
