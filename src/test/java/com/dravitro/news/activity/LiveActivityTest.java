/*
 * Checks the live screen reached from the main page. It covers the stream loading with the
 * configured user agent, reload restarting the screen, video full screen switching orientation,
 * back leaving full screen, and the browser button handing the stream on. Each test starts
 * MainActivity through MainActivityTest's helpers and opens LiveActivity from the intent that a
 * main-page link produced.
 */
package com.dravitro.news.activity;

import static com.dravitro.news.activity.MainActivityTest.idle;
import static com.dravitro.news.activity.MainActivityTest.logged;
import static com.dravitro.news.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.freegamelive.stream.nfl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
	/**
	 * Its host differs from the main URL's, so the main page's client sends it to the live screen.
	 */
	private static final String STREAM = "https://video.test/live";

	/** Opens the live screen as a link from the main page does. */
	private static LiveActivity open(MainActivity main) {
		WebView page = MainActivityTest.webView(main);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, STREAM);
		// Builds LiveActivity from the intent the link started, as a real launch would.
		return Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void loadsTheStreamWithTheLiveAgentShowsTheAdAndReloads() {
		// The liveagent setting becomes the live WebView's user agent.
		MainActivity main = start("liveagent", "LiveAgent/1");
		idle();
		LiveActivity live = open(main);
		idle();
		WebView webView = live.findViewById(R.id.webView);
		assertEquals(STREAM, shadowOf(webView).getLastLoadedUrl());
		assertEquals("LiveAgent/1", webView.getSettings().getUserAgentString());
		// Two shows are expected: one when the main screen started and one when the live screen
		// did.
		assertEquals(2, logged("Ads", "interstitial shown"));

		// Full progress hides the progress bar.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.INVISIBLE, live.findViewById(R.id.progressBar).getVisibility());
		live.findViewById(R.id.imageViewReload).performClick();
		assertEquals(LiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
		assertTrue(live.isFinishing());
	}

	@Test
	public void videoGoesFullScreenLandscapeAndBackLeavesItThenCloses() {
		LiveActivity live = open(start());
		WebView webView = live.findViewById(R.id.webView);
		boolean[] hidden = new boolean[1];
		shadowOf(webView).getWebChromeClient().onShowCustomView(new View(live), new WebChromeClient.CustomViewCallback() {
			@Override
			public void onCustomViewHidden() {
				hidden[0] = true;
			}
		});
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
		assertEquals(View.INVISIBLE, live.findViewById(R.id.nonVideoLayout).getVisibility());

		// The first back press only leaves full screen; the screen stays open until the back image
		// is tapped.
		live.onBackPressed();
		assertTrue(hidden[0]);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
		assertEquals(View.VISIBLE, live.findViewById(R.id.nonVideoLayout).getVisibility());
		assertFalse(live.isFinishing());
		live.findViewById(R.id.imageViewBack).performClick();
		assertTrue(live.isFinishing());
	}

	@Test
	public void openChromeClosesAndOpensTheStreamInChrome() {
		MainActivity main = start();
		LiveActivity live = open(main);
		live.openChrome();
		assertTrue(live.isFinishing());
		// open() already took the live screen's intent, so the next started intent is the
		// browser's.
		Intent chrome = shadowOf(main).getNextStartedActivity();
		assertEquals("com.android.chrome", chrome.getPackage());
		assertEquals(STREAM, chrome.getDataString());
	}
}
