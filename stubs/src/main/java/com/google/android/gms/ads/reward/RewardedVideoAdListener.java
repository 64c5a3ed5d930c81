/*
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewardedVideoAdClosed();
}
