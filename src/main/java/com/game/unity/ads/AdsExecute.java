/*
 * Sets up three ad kinds for a BaseAndroidActivity and shows them on request. The constructor
 * starts loading an interstitial, a rewarded video unless the activity's reward unit is "disable",
 * and a banner, and reports each load or failure to the AdsListener. Later, actionUtils shows a
 * loaded full-screen ad when asked for it at a named place. A full-screen ad that is closed starts
 * reloading at once, so one can be ready for the next place.
 */
package com.game.unity.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Arrays;

public class AdsExecute {
	private final BaseAndroidActivity activity;
	private final AdsListener listener;
	private final InterstitialAd interstitialAd;
	private RewardedVideoAd rewardedVideoAd;

	public AdsExecute(final BaseAndroidActivity activity, AdsListener adsListener) {
		this.activity = activity;
		this.listener = adsListener;
		MobileAds.initialize(activity, activity.getAppAdsId());

		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getInterAds());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				listener.onAdLoaded(interstitialAd);
				listener.loadDone();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
				listener.loadDone();
			}

			@Override
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// When rewards are disabled, rewardedVideoAd stays null, and actionUtils checks for that
		// before using it.
		if (!"disable".equals(activity.getRewardAds())) {
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
			rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoAdLoaded() {
					listener.onAdLoaded(rewardedVideoAd);
				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int errorCode) {
					listener.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onRewardedVideoAdClosed() {
					loadRewardedVideo();
				}
			});
			loadRewardedVideo();
		}

		final AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(activity.getBanerAds());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The parent check adds the banner to the layout only once, even if onAdLoaded
				// fires again. It goes at the child index getAdsPosition gives, inside the content
				// view's first child.
				if (adView.getParent() == null) {
					ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
					((ViewGroup) content.getChildAt(0)).addView(adView, activity.getAdsPosition());
				}
				listener.onAdLoaded(adView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	private void loadRewardedVideo() {
		rewardedVideoAd.loadAd(activity.getRewardAds(), new AdRequest.Builder().build());
	}

	/** Shows the rewarded video, else the interstitial, when it has loaded and location is one of its places. */
	public void actionUtils(String location) {
		// The rewarded video wins when both ads are loaded and both list the place; nothing shows
		// when neither qualifies.
		if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()
				&& isIn(activity.getRewardVideoAdsLocation(), location)) {
			rewardedVideoAd.show();
		} else if (interstitialAd.isLoaded() && isIn(activity.getAdsLocation(), location)) {
			interstitialAd.show();
		}
	}

	private static boolean isIn(String locations, String location) {
		// Places are separated by whitespace. For locations " start  stand " the list is [start,
		// stand], so "stand" matches and "nowhere" does not; matching is exact and case-sensitive.
		return Arrays.asList(locations.trim().split("\\s+")).contains(location);
	}

	/** Closes the activity, then runs onQuit when one is given. */
	public void quit(Runnable onQuit) {
		activity.finish();
		if (onQuit != null) {
			onQuit.run();
		}
	}
}
