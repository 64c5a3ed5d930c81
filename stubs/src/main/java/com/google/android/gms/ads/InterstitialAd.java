/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here).
 * show() logs which ad unit was shown and, having no screen of its own, closes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(final AdRequest request) {
		request.answer(new Runnable() {
			@Override
			public void run() {
				loaded = request.loads(adUnitId);
				request.tell(adListener, loaded);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "interstitial shown: " + adUnitId);
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
