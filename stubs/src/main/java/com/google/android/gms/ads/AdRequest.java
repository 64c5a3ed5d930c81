/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt here).
 * It asks no server: a load answers on the main thread, and it fails with
 * ERROR_CODE_INVALID_REQUEST when no ad unit id is set, else it loads.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Posts the answer to a load to the main thread. */
	public void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/** Whether a load of adUnitId succeeds: it does when an ad unit id is set. */
	public boolean loads(String adUnitId) {
		return adUnitId != null && adUnitId.trim().length() > 0;
	}

	/** Tells the listener, when there is one, how a load ended. */
	public void tell(AdListener listener, boolean loaded) {
		if (listener != null && loaded) {
			listener.onAdLoaded();
		} else if (listener != null) {
			listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
		}
	}
}
