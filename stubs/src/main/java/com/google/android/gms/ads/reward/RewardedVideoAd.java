/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (an ad service, not rebuilt here); AdUnit loads and shows it.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdUnit;

public class RewardedVideoAd {
	private final AdUnit unit = new AdUnit();

	public void setRewardedVideoAdListener(final RewardedVideoAdListener listener) {
		unit.adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				listener.onRewardedVideoAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onRewardedVideoAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {
				listener.onRewardedVideoAdClosed();
			}
		};
	}

	public void loadAd(String adUnitId, AdRequest request) {
		unit.adUnitId = adUnitId;
		unit.load();
	}

	public boolean isLoaded() {
		return unit.loaded;
	}

	/**
	 * Closes at once and never rewards, unlike the real ad, which calls onRewarded once earned.
	 */
	public void show() {
		unit.show("rewarded video");
	}
}
