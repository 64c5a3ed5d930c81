/*
 * Stand-in for Facebook's install report (a sign-in and ads service, not rebuilt here):
 * it logs what it would report and sends nothing.
 */
package com.game.unity.ads;

import android.content.Context;
import android.util.Log;

public class FacebookHelper {
	public static void appInstall(Context context, String packageName, String fbAppId) {
		Log.i("Facebook", "install of " + packageName + " for app " + fbAppId);
	}
}
