/*
 * Part of the Google Mobile Ads stand-in (an ad service, not rebuilt here): the ad unit
 * behind an AdView, InterstitialAd or RewardedVideoAd. It asks no server: a load answers
 * on the main thread, failing with ERROR_CODE_INVALID_REQUEST when no ad unit id is set;
 * show() logs the ad unit and, having no screen of its own, closes at once.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdUnit {
	public String adUnitId;
	public AdListener adListener;
	public boolean loaded;

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = adUnitId != null && adUnitId.trim().length() > 0;
				if (adListener != null && loaded) {
					adListener.onAdLoaded();
				} else if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				}
			}
		});
	}

	public void show(String kind) {
		loaded = false;
		Log.i("Ads", kind + " shown: " + adUnitId);
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
