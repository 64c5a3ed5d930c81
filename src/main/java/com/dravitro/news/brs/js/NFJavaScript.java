/*
 * Gives page JavaScript a set of native actions through methods marked @JavascriptInterface, with
 * NAME as the name script uses for them. The actions are loading URLs, opening or installing other
 * apps, opening links, showing toasts and storing settings. The app-launch methods share one rule:
 * isAppInstalled decides between openApp and either the store page or the download flow. Settings
 * pass through SPUtils, which keeps them as one JSON string in the activity's shared preferences.
 * clearCache empties those same preferences. URL loads are posted to the main thread through the
 * handler.
 */
package com.dravitro.news.brs.js;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.game.unity.ads.Trace;
import com.dravitro.news.activity.WebViewActivity;
import com.dravitro.news.brs.DownloadTask;
import com.dravitro.news.utils.SPUtils;

import java.io.File;

public class NFJavaScript {
	// set name for js
	public static final String NAME = "nesjs";

	private WebViewActivity activity;
	/**
	 * Bound to the main looper, so posted work runs on the UI thread rather than on the thread
	 * that delivers JavaScript bridge calls.
	 */
	private Handler handler;
	public static String APP_PACKAGE;

	public NFJavaScript(WebViewActivity activity) {
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
	}

	@JavascriptInterface
	public void load(final String url) {
		// WebView navigation must happen on the UI thread, so the load is posted instead of called
		// directly from the bridge thread.
		this.handler.post(new Runnable() {

			@Override
			public void run() {
				activity.loadUrl(url);
			}
		});

	}

	@JavascriptInterface
	public void checkOrOpen(String packageName) {
		// An installed package is started through its launcher intent; otherwise the user is sent
		// to its store listing.
		if (isAppInstalled(packageName))
			openApp(packageName);
		else
			openMarket(packageName);
	}

	@JavascriptInterface
	public void openAds(String location) {
		activity.actionUtils(location);
	}

	@JavascriptInterface
	public void chrome(String url) {
		Chrome.create(activity, url, null);
	}

	@JavascriptInterface
	public void setting(String key, String value) {
		SPUtils.setting(activity, key, value);
	}

	/**
	 * This also wipes the settings JSON that SPUtils keeps in the same preferences, so later URLs
	 * built by SPUtils.getUrl carry no custom settings; commit writes synchronously.
	 */
	@JavascriptInterface
	public void clearCache() {
		// clear all stored preferences
		activity.getShared().edit().clear().commit();
	}

	@JavascriptInterface
	public void openFBProfile(String profileId) {
		try {
			// Tries the native app scheme first; if no activity can handle it, falls back to the
			// web profile address with the same id.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://profile/" + profileId)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/" + profileId)));
		}
	}

	@JavascriptInterface
	public void openFBFPage(String page) {
		try {
			// Same two-step fallback as openFBProfile, using the page scheme.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://page/" + page)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/" + page)));
		}
	}

	@JavascriptInterface
	public void openLink(String link) {
		try {
			// If no app can handle the link, the failure is only logged and nothing is shown to
			// the user.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(link)));
		} catch (ActivityNotFoundException anfe) {
			Trace.e("open link ", anfe);
		}
	}

	@JavascriptInterface
	public void openMarket(String packageN) {
		try {
			// Tries the market scheme so a store app opens; without one, the store's http details
			// page for the same package id is opened.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageN)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageN)));
		}
	}

	@JavascriptInterface
	public void checkOrDownloadApp(String name, String packageName, String url) {
		// check is install or show proccess download
		if (isAppInstalled(packageName))
			openApp(packageName);
		else
			downloadApp(name, packageName, url);
	}

	@JavascriptInterface
	public void downloadApp(String name, final String packageName,
			final String url) {
		// show proccess download
		
		String fullPath = DownloadTask.getFullAppPath(activity, packageName);
		com.dravitro.news.utils.Trace.d("download name " + name
				+ " |packageName: " + packageName + " " + fullPath);
		// An APK already saved at the path DownloadTask derives from the package name is installed
		// right away, with no prompt and no new download.
		if (new File(fullPath).exists()) {
			DownloadTask.installNormal(activity, fullPath);
		} else {
			// ask for download
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Do you want to download the " + name + "?");
			// The dialog cannot be dismissed with back or an outside tap, so the user must pick an
			// answer; only Yes starts a DownloadTask for the given url.
			builder.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'Yes' Button
									new DownloadTask(activity, packageName,
											name).execute(url);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Action for 'NO' Button
									dialog.cancel();
								}
							});
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
		}
	}

	@JavascriptInterface
	public void openApp(String packageName) {
		PackageManager manager = activity.getPackageManager();
		try {
			// Returns null when the package is missing or has no launchable activity, and then
			// nothing happens; any exception is swallowed, so script gets no signal either way.
			Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i != null) {
				i.addCategory(Intent.CATEGORY_LAUNCHER);
				activity.startActivity(i);
			}
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public boolean isAppInstalled(String packageName) {
		PackageManager packageManager = activity.getPackageManager();
		boolean app_installed = false;
		try {
			// Throws NameNotFoundException for a package that is not installed; every exception
			// here is treated as not installed.
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		Log.d("Google", packageName + " - " + app_installed);
		return app_installed;
	}

	@JavascriptInterface
	public void showToast(String toast) {
		Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void showToastLong(String toast) {
		Toast.makeText(activity, toast, Toast.LENGTH_LONG).show();
	}
}
