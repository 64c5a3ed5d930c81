/*
 * Stand-in for Google Mobile Ads' AdListener (an ad service, not rebuilt here):
 * the callbacks of one banner or interstitial, with only what this app uses.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
