package com.dravitro.news.brs.js;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class Chrome {
	/** Opens url in the browser packageName, null meaning Chrome; in any browser when that is missing. */
	public static void create(Activity activity, String url, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The intent is limited to one package first.
		intent.setPackage(packageName == null ? "com.android.chrome" : packageName);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no matching activity in that package, the retry with no package lets the system
			// choose.
			activity.startActivity(intent.setPackage(null));
		}
	}
}
