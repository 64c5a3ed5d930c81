/*
 * Drives the page's script bridge nesjs and the main page's WebViewClient on a main screen that
 * loads at once. It checks that loads carry the app's parameters and that apps open or lead to the
 * market. It also checks that the profile link falls back to the web, that APK downloads ask,
 * fetch and install, and that foreign links and load errors lead to the live and error screens.
 */
package com.dravitro.news.activity;

import static com.dravitro.news.activity.MainActivityTest.idle;
import static com.dravitro.news.activity.MainActivityTest.inBackground;
import static com.dravitro.news.activity.MainActivityTest.nesjs;
import static com.dravitro.news.activity.MainActivityTest.start;
import static com.dravitro.news.activity.MainActivityTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravitro.news.brs.DownloadTask;
import com.dravitro.news.brs.js.NFJavaScript;
import com.sun.net.httpserver.HttpServer;

import org.freegamelive.stream.nfl.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {
	private MainActivity activity;
	private NFJavaScript nesjs;

	@Before
	public void startMainScreen() {
		// IGNORE skips the start delay, so the page is loaded before each test runs.
		activity = start("IGNORE", "true");
		nesjs = nesjs(activity);
	}

	private Intent next() {
		// Takes the oldest started intent not yet taken, so each call moves on by one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loadAddsTheAppParametersAndClearCacheDropsSettings() {
		nesjs.setting("team", "eagles");
		// clearCache removes the team setting, so only the app's own parameters, such as theme,
		// reach the query.
		nesjs.clearCache();
		nesjs.load("http://streams.example:6688/nfl/game");
		idle();
		Uri url = Uri.parse(shadowOf(webView(activity)).getLastLoadedUrl());
		assertEquals("/nfl/game", url.getPath());
		assertEquals("nba1", url.getQueryParameter("theme"));
		assertNull(url.getQueryParameter("team"));
	}

	@Test
	public void checkOrOpenStartsAnInstalledAppElseTheMarket() {
		// The app's own package is installed and launches its MainActivity; an unknown package
		// gets a market details intent.
		nesjs.checkOrOpen(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		nesjs.checkOrOpen("com.example.missing");
		assertEquals("market://details?id=com.example.missing", next().getDataString());
	}

	@Test
	public void openFBProfileFallsBackToTheWebPage() {
		// With activity checking on, starting an intent that nothing resolves fails. Only the web
		// page is made resolvable, so the bridge must fall back to it.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/nfl")), new android.content.pm.ResolveInfo());
		nesjs.openFBProfile("nfl");
		assertEquals("https://www.facebook.com/nfl", next().getDataString());
	}

	@Test
	public void downloadAppAsksDownloadsThenInstalls() throws Exception {
		// Port 0 takes any free local port. Only /tv.apk has a handler, so other paths get a 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/tv.apk", exchange -> {
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write("APK".getBytes());
			exchange.close();
		});
		server.start();
		String site = "http://127.0.0.1:" + server.getAddress().getPort();
		File apk = new File(DownloadTask.getFullAppPath(activity, "com.example.tv"));
		try {
			nesjs.downloadApp("TV", "com.example.tv", site + "/missing.apk");
			// Each downloadApp first asks in a dialog, and clicking yes inside inBackground runs
			// the download to its result. The missing file fails, leaving no APK and showing the
			// failure toast.
			inBackground(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
			assertFalse(apk.exists());
			assertEquals("Download of TV failed", ShadowToast.getTextOfLatestToast());

			nesjs.downloadApp("TV", "com.example.tv", site + "/tv.apk");
			inBackground(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
			assertEquals("APK", new String(Files.readAllBytes(apk.toPath())));
			Intent install = next();
			assertEquals(Uri.fromFile(apk), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			server.stop(0);
		}
		// Once the APK is saved, a further request neither asks again nor downloads, even with the
		// server stopped; it just installs the saved file.
		Dialog asked = ShadowDialog.getLatestDialog();
		nesjs.downloadApp("TV", "com.example.tv", site + "/tv.apk");
		assertEquals(asked, ShadowDialog.getLatestDialog());
		assertEquals(Uri.fromFile(apk), next().getData());
	}

	@Test
	public void otherLinksOpenTheLiveScreenAndLoadErrorsTheErrorScreenWhoseRetryRestarts() {
		WebView webView = webView(activity);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The same scheme and host stays in the WebView. Plain http to that host counts as
		// foreign, and next() drops the intent it started.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://streams.example:6688/nfl/game"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://streams.example:6688/nfl/game"));
		next();
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://video.test/live"));
		assertEquals(LiveActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("https://video.test/live", LiveActivity.url);

		// The load dialog shows when a page starts. The error dismisses it, closes the main screen
		// and starts the error screen, whose retry restarts MainActivity and closes itself.
		client.onPageStarted(webView, LiveActivity.url, null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", LiveActivity.url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(activity.isFinishing());
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next()).setup().get();
		error.findViewById(R.id.button_retry).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
		assertTrue(error.isFinishing());
	}
}
