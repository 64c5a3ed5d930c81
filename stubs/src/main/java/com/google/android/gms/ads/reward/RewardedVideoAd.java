/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (an ad service, not rebuilt here).
 * show() logs which ad unit was shown and, having no screen of its own, closes at once.
 */
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private String adUnitId;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, final AdRequest request) {
		this.adUnitId = adUnitId;
		request.answer(new Runnable() {
			@Override
			public void run() {
				loaded = request.loads(RewardedVideoAd.this.adUnitId);
				if (loaded) {
					listener.onRewardedVideoAdLoaded();
				} else {
					listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "rewarded video shown: " + adUnitId);
		listener.onRewardedVideoAdClosed();
	}
}
