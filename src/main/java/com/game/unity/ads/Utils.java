/*
 * Static helpers that return the app's package name and the device's maker and model joined by a
 * space.
 */
package com.game.unity.ads;

import android.content.Context;
import android.os.Build;

public class Utils {
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
