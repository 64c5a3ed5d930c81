/*
 * Base screen that counts app starts in private preferences and supplies AdsExecute with ad unit
 * ids, places and the banner position through abstract getters.
 */
package com.game.unity.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public abstract class BaseAndroidActivity extends Activity {
	private static final String PLAYED = "played";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// commit writes synchronously, so intitActivityController and anything it starts already
		// read the new count; the first start makes it 1.
		getShared().edit().putInt(PLAYED, getPlayed() + 1).commit();
		intitActivityController();
	}

	public SharedPreferences getShared() {
		// Tests put their settings into this same store name.
		return getSharedPreferences("keapigames", MODE_PRIVATE);
	}

	/** How many times the app was started. */
	public int getPlayed() {
		return getShared().getInt(PLAYED, 0);
	}

	public abstract void buildParams(Uri.Builder bd);

	public abstract String getAdsLocation();

	public abstract String getRewardVideoAdsLocation();

	public abstract String getRewardAds();

	public abstract String getBanerAds();

	public abstract String getInterAds();

	public abstract String getOneSignalAppId();

	public abstract String getAppAdsId();

	/** Child index of the banner in the screen's layout root. */
	public abstract int getAdsPosition();

	public abstract String getGoogleAnalytics();

	protected abstract void intitActivityController();
}
