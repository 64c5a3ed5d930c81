package com.game.unity.ads;

import android.util.Log;

public class Trace {
	private static final String TAG = "Google";

	/**
	 * Display debug message.
	 */
	public static void d(String message) {
		// String.valueOf logs a null message as "null".
		Log.d(TAG, String.valueOf(message));
	}

	/**
	 * Display error message.
	 */
	public static void e(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	/**
	 * Display error message with its cause.
	 */
	public static void e(String message, Throwable e) {
		Log.e(TAG, message, e);
	}
}
