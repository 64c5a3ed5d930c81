/*
 * Launches MainActivity, lets three seconds of main-thread time pass because the page loads only
 * after that delay, and prints the URL the WebView last loaded; it asserts nothing.
 */
package com.dravitro.news.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.freegamelive.stream.nfl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: launches MainActivity as the launcher does and prints the URL its page loads. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without this wait, no URL has been loaded yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		WebView webView = activity.findViewById(R.id.webView1);
		System.out.println("Main screen loads: " + shadowOf(webView).getLastLoadedUrl());
	}
}
