/*
 * Thin wrapper over Android Log; the one-argument forms use the fixed tag XuLog.
 */
package utils;

import android.util.Log;

public class Vispect_SDK_XuLog {

	private static final String TAG = "XuLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
