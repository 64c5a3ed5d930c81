/*
 * Routes the main page's navigation and shows a progress dialog while a page loads. A link whose
 * scheme and host match the main URL stays in this WebView, any other link goes to LiveActivity,
 * and a load error closes this screen in favour of the error screen.
 */
package com.dravitro.news.brs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravitro.news.activity.ErrorActivity;
import com.dravitro.news.activity.LiveActivity;
import com.dravitro.news.activity.WebViewActivity;

/**
 * The main page's client: links on the app's own server, by its scheme, load in place, any
 * other opens the live screen; a load error opens the error screen.
 */
public class DialogWebViewClient extends WebViewClient {
	private final WebViewActivity activity;
	private ProgressDialog dialog;

	public DialogWebViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only scheme and host are compared, not port or path. With an https main URL, an http
		// link to the same host still goes to the live screen.
		Uri link = Uri.parse(url), main = Uri.parse(activity.getMainURL());
		if (TextUtils.equals(link.getScheme(), main.getScheme()) && TextUtils.equals(link.getHost(), main.getHost())) {
			return false;
		}
		LiveActivity.Call(activity, url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The null check keeps a single dialog across repeated starts such as redirects;
		// onPageFinished dismisses it and clears the field.
		if (dialog == null) {
			dialog = ProgressDialog.show(activity, null, "Loading...");
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Dismisses any progress dialog before the screen finishes, so none is left showing.
		onPageFinished(view, failingUrl);
		activity.dismissWebView();
		activity.startActivity(new Intent(activity, ErrorActivity.class));
		activity.finish();
	}
}
