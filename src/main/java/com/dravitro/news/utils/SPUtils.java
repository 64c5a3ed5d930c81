/*
 * Builds the app's start URL by appending query parameters to the given address. These carry the
 * app version and package, timezone, stored theme and full-version flags, play count, device build
 * details, the Android ID and install or update time. Every key and value saved through setting is
 * appended as well. setting and getUrl share one JSON object stored as a string under a single
 * preferences key.
 */
package com.dravitro.news.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.game.unity.ads.Utils;
import com.dravitro.news.activity.WebViewActivity;

import java.io.File;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

public class SPUtils {
	private static String DATA_SETTINGS_KEY = "settingskey";

	public static String getUrl(WebViewActivity context, String url) {
		// The "unknow" and 0 defaults remain when the package lookup or Android ID read fails.
		int version = 0;
		String pg = "unknow";
		String device = "unknow";

		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			pg = context.getPackageName();
			device = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Throwable e1) {
			Trace.e(e1.getMessage());
		}
		// appendQueryParameter adds values and never replaces a parameter of the same name already
		// in the URL, so repeated names are possible.
		Uri.Builder builder = Uri.parse(url).buildUpon();
		// An exception here skips the remaining parameters in this block; for example, a failure
		// while reading THEME also drops fullVersion and played.
		try {
			builder.appendQueryParameter("panel", String.valueOf(true));
			builder.appendQueryParameter("version", version + "");
			builder.appendQueryParameter("package", pg);
			builder.appendQueryParameter("timezone", TimeZone.getDefault()
					.getID());
			builder.appendQueryParameter("theme",
					context.getShared().getString("THEME", "nba1"));
			builder.appendQueryParameter("fullVersion",
					context.getShared().getString("FULL_VERSION", "false"));
			builder.appendQueryParameter("played", context.getPlayed() + "");
		} catch (Exception e) {
			Trace.e("Get timezone error: ", e);
		}

		// other device info
		builder.appendQueryParameter("deviceName", Utils.getDeviceName())
				.appendQueryParameter("osversion",
						Build.VERSION.SDK_INT + "")
				.appendQueryParameter("brand", Build.BRAND)
				.appendQueryParameter("osdevice", Build.DEVICE)
				.appendQueryParameter("model", Build.MODEL)
				.appendQueryParameter("product", Build.PRODUCT)
				.appendQueryParameter("verRelease", Build.VERSION.RELEASE)
				.appendQueryParameter("manufact", Build.MANUFACTURER)
				.appendQueryParameter("device", device)
				.appendQueryParameter("instime",getAppUpdatedInstallTime(context) + "");

		// Each saved setting becomes one more query parameter, read with getString, so a setting
		// of lang to th appends lang=th. A key matching a built-in parameter name adds a second
		// value rather than replacing it.
		try {
			String jsonSetting = context.getShared().getString(
					DATA_SETTINGS_KEY, "");
			if (jsonSetting != null && !jsonSetting.equals("")) {
				JSONObject json = new JSONObject(jsonSetting);
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();
					String value = json.getString(key);
					builder.appendQueryParameter(key, value);
				}
			}
		} catch (Exception e) {
			Trace.e("Get Setting error: ", e);
		}
		return builder.toString();
	}

	/**
	 * Reads the whole JSON, overwrites or adds one key, and writes the string back with a
	 * synchronous commit. If the stored JSON cannot be parsed, the exception is logged and nothing
	 * is saved.
	 */
	public static void setting(WebViewActivity context, String key, String value) {
		try {
			String jsonSetting = context.getShared().getString(
					DATA_SETTINGS_KEY, "");
			JSONObject object = null;
			if (jsonSetting != null && !jsonSetting.equals("")) {
				object = new JSONObject(jsonSetting);
			} else {
				object = new JSONObject();
			}
			object.put(key, value);
			SharedPreferences.Editor editor = context.getShared().edit();
			editor.putString(DATA_SETTINGS_KEY, object.toString());
			editor.commit();
			Trace.e("Saved " + key + " -- " + value);
		} catch (Exception e) {
			Trace.e("Setting error: ", e);
		}
	}

	@SuppressLint("NewApi")
	public static long getAppUpdatedInstallTime(Context context) {
		long value = 0;
		try {
			// Above API 8 the later of first-install and last-update time is used; on older
			// versions the APK file's modification time is used instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				value = packageInfo.firstInstallTime > packageInfo.lastUpdateTime ? packageInfo.firstInstallTime
						: packageInfo.lastUpdateTime;
			} else {
				final ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0);
				String sAppFile = appInfo.sourceDir;
				value = new File(sAppFile).lastModified();
			}
		} catch (Throwable err) {
		}
		// Stays 0 when any lookup fails, since every throwable is swallowed.
		return value;
	}
}
