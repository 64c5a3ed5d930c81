/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here); AdUnit loads and shows it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final AdUnit unit = new AdUnit();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		unit.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		unit.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		unit.load();
	}

	public boolean isLoaded() {
		return unit.loaded;
	}

	/**
	 * Runs unloaded too, unlike the SDK.
	 */
	public void show() {
		unit.show("interstitial");
	}
}
