/*
 * Checks how MainActivity starts: the delayed or immediate page load with its query parameters,
 * the start count, where ads show, and the install report. Its static helpers, which the other
 * activity tests also use, fill the settings store, find the page's WebView and script bridge,
 * drain the main looper, run AsyncTasks to completion and count log lines.
 */
package com.dravitro.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dravitro.news.brs.js.NFJavaScript;
import com.google.android.gms.ads.AdView;

import org.freegamelive.stream.nfl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Launches MainActivity as the launcher does, with these key, value pairs in the settings store. */
	static MainActivity start(String... settings) {
		// Writes into the same private store that BaseAndroidActivity reads. Arguments come as key
		// then value, so an odd count reads past the array's end and throws.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("keapigames", 0).edit();
		for (int i = 0; i < settings.length; i += 2) {
			editor.putString(settings[i], settings[i + 1]);
		}
		editor.commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webView1);
	}

	static NFJavaScript nesjs(Activity activity) {
		// Returns the object the page reaches as nesjs in JavaScript.
		return (NFJavaScript) shadowOf(webView(activity)).getJavascriptInterface("nesjs");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs work; the AsyncTasks it starts run on a background thread and end before this returns. */
	static void inBackground(Runnable work) throws InterruptedException {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		work.run();
		// The first idle runs the main-thread steps the work queued, which start the tasks.
		// shutdown then lets the submitted tasks finish, failing after ten seconds, and the last
		// idle delivers their onPostExecute results.
		idle();
		executor.shutdown();
		assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
		idle();
	}

	static long logged(String tag, String start) {
		// Counts log lines under tag whose message begins with start, such as "interstitial shown"
		// under "Ads".
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
	}

	@Test
	public void loadsEventPageWithTheAppParametersAfterThreeSeconds() {
		MainActivity activity = start();
		nesjs(activity).setting("team", "eagles");
		// Nothing loads before the three-second delay. After it, the team setting stored through
		// the bridge appears as a query parameter beside panel, package and played, which is 1 on
		// a first start.
		assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Uri url = Uri.parse(shadowOf(webView(activity)).getLastLoadedUrl());
		assertEquals("https://streams.example:6688/nfl/event", url.buildUpon().clearQuery().toString());
		assertEquals("true", url.getQueryParameter("panel"));
		assertEquals("org.freegamelive.stream.nfl", url.getQueryParameter("package"));
		assertEquals("1", url.getQueryParameter("played"));
		assertEquals("eagles", url.getQueryParameter("team"));
	}

	@Test
	public void ignoreLoadsAtOnceFromTheBaseUrlAndCountsStarts() {
		// This first start stores the settings and counts as start 1, so the second start reports
		// played=2. With IGNORE set, the page loads at once from BASE_URL.
		start("IGNORE", "true", "BASE_URL", "http://live.test");
		MainActivity activity = start();
		Uri url = Uri.parse(shadowOf(webView(activity)).getLastLoadedUrl());
		assertEquals("http://live.test/nfl/event", url.buildUpon().clearQuery().toString());
		assertEquals("2", url.getQueryParameter("played"));
		assertEquals("http://live.test/chanel/top?panel=true", activity.getUrlStart());
	}

	@Test
	public void interstitialShowsAtStartThenAtThePagesPlacesAndBannerGoesBelowThePage() {
		MainActivity activity = start();
		idle();
		// One interstitial shows at start, the place "stand" shows another, and an unknown place
		// shows none. The banner sits at index 1 of the page's parent, below the WebView.
		assertEquals(1, logged("Ads", "interstitial shown"));
		nesjs(activity).openAds("stand");
		idle();
		assertEquals(2, logged("Ads", "interstitial shown"));
		nesjs(activity).openAds("nowhere");
		idle();
		assertEquals(2, logged("Ads", "interstitial shown"));
		ViewGroup root = (ViewGroup) webView(activity).getParent();
		assertTrue(root.getChildAt(1) instanceof AdView);
	}

	@Test
	public void rewardedVideoShowsAtItsPlace() {
		MainActivity activity = start("ADMOB_REWARD_ID", "reward-unit", "ADMOB_REWARD_LOCATION", "stand");
		idle();
		nesjs(activity).openAds("stand");
		idle();
		assertEquals(1, logged("Ads", "rewarded video shown: reward-unit"));
		// The rewarded video takes the place "stand", so the interstitial count stays at its one
		// show at start.
		assertEquals(1, logged("Ads", "interstitial shown"));
	}

	@Test
	public void missingAdUnitFailsToLoadAndShowsNothing() {
		start("YOUR_AD_INTERSTITIAL_ID", "");
		idle();
		// An empty interstitial id fails with code 1, the invalid-request code, logged under
		// Trace's tag.
		assertEquals(1, logged("Google", "onAdFailedToLoad: 1"));
		assertEquals(0, logged("Ads", "interstitial shown"));
	}

	@Test
	public void installIsReportedOncePerProcessAndBackCloses() throws Exception {
		// The flag is static and lasts across tests in one process, so it is reset by reflection;
		// two starts then give a single report.
		java.lang.reflect.Field reported = MainActivity.class.getDeclaredField("FB_PUSH");
		reported.setAccessible(true);
		reported.set(null, false);
		MainActivity[] activity = new MainActivity[1];
		inBackground(() -> {
			start();
			activity[0] = start();
		});
		assertEquals(1, logged("Facebook", "install of org.freegamelive.stream.nfl"));
		activity[0].onBackPressed();
		assertTrue(activity[0].isFinishing());
	}
}
