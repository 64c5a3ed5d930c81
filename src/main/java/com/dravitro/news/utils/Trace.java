package com.dravitro.news.utils;

/**
 * Forwards to the library Trace; these static methods hide the inherited ones.
 */
public class Trace extends com.game.unity.ads.Trace{
	/**
	 * Display debug message.
	 */
	public static void d(String message) {
		com.game.unity.ads.Trace.d(message);
	}

	/**
	 * Display error message.
	 */
	public static void e(String message) {
		com.game.unity.ads.Trace.e(message);
	}

}
