/*
 * Plays a stream page in a video-capable WebView below a medium-rectangle banner ad. Call stores
 * the URL and the calling WebViewActivity in static fields before starting the activity, and
 * onCreate reads them, so both must be set before launch. The chrome client switches between the
 * normal layout and a full-screen video layout, and its toggle callback changes window flags and
 * orientation to match. Back first lets the chrome client leave full-screen video, then walks
 * WebView history, and only then closes the screen.
 */
package com.dravitro.news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.livesport.stream.VideoEnabledWebChromeClient;
import com.livesport.stream.VideoEnabledWebView;
import com.dravitro.news.brs.js.Chrome;
import com.dravitro.news.utils.Trace;

import org.freegamelive.stream.nfl.R;

@SuppressLint({ "NewApi", "InflateParams" })
public class LiveActivity extends Activity {

	// Static so that Call, which runs before this activity exists, can pass its caller to
	// onCreate, openChrome and the user-agent lookup.
	private static WebViewActivity webViewActivity;
	public static String url;

	private VideoEnabledWebChromeClient webChromeClient;
	private VideoEnabledWebView webView;

	// Each call overwrites the previous URL and caller, so only the values from the most recent
	// launch are used.
	public static void Call(WebViewActivity ac, String _url) {
		url = _url;
		webViewActivity = ac;
		Intent myIntent = new Intent(ac, LiveActivity.class);
		ac.startActivity(myIntent);
	}

	public View findCachedViewById(int resId) {
		return findViewById(resId);

	}

	// Closes this screen first, then hands the same stored URL and caller to Chrome.create.
	public void openChrome() {
		finish();
		Chrome.create(webViewActivity, url, null);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, since window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_example);

		// Must run after setContentView, because it looks up the banner container inside the
		// inflated layout.
		showAdMob();

		// Save the web view
		webView = (VideoEnabledWebView) findCachedViewById(R.id.webView);

		// Navigation logic
		((TextView) findCachedViewById(R.id.tvTitle)).setText(R.string.app_name);
		findCachedViewById(R.id.imageViewBack).setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(final View v) {
				finish();
			}
		});

		findCachedViewById(R.id.imageViewReload).setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// Reload starts a fresh instance of this activity. The static url still holds the
				// current page, so the new instance loads the same address.
				Intent refresh = new Intent(LiveActivity.this, LiveActivity.class);

				startActivity(refresh);

				finish();
				Toast.makeText(LiveActivity.this, "Refreshed", Toast.LENGTH_SHORT).show();
			}
		});

		// Initialize the VideoEnabledWebChromeClient and set event handlers
		View nonVideoLayout = findCachedViewById(R.id.nonVideoLayout);
		ViewGroup videoLayout = (ViewGroup) findCachedViewById(R.id.videoLayout);
		View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

		webChromeClient = new VideoEnabledWebChromeClient(LiveActivity.this, nonVideoLayout,
				videoLayout, loadingView, webView)
		{
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// The progress bar is hidden once loading reaches 100, and no code in this class
				// shows it again.
				if (progress >= 100) {
					((ProgressBar) findCachedViewById(R.id.progressBar)).setVisibility(View.INVISIBLE);
				}
			}
		};
		webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
			@Override
			public void toggledFullscreen(boolean fullscreen) {
				// When fullscreen is true, this adds the full-screen and keep-screen-on flags,
				// dims the system bars on API 14 and later, and locks the screen to landscape.
				// When it is false, it restores visible system UI and portrait, but leaves the
				// flags as they are.
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				if (fullscreen) {
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}

					LiveActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
					}

					LiveActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				}

				// Writing attrs back applies the flag changes; changing the returned object alone
				// does not update the window.
				getWindow().setAttributes(attrs);
			}
		});
		webView.setWebChromeClient(webChromeClient);

		// Call private class InsideWebViewClient
		webView.setWebViewClient(new InsideWebViewClient());

		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setDomStorageEnabled(true);
		websettings.setBuiltInZoomControls(true);
		websettings.setDisplayZoomControls(false);
		// allow content
		websettings.setAllowContentAccess(true);
		// allow file
		websettings.setAllowFileAccess(true);
		websettings.setAllowFileAccessFromFileURLs(false);
		websettings.setAllowUniversalAccessFromFileURLs(false);
		// If the caller or its preferences are missing, the exception lands in the empty catch and
		// the WebView keeps its default user agent. A stored value of "disable" also keeps the
		// default.
		try {
			String agentcache = webViewActivity.getShared().getString("liveagent", "disable");
			if (!"disable".equals(agentcache)) {
				webView.getSettings().setUserAgentString(agentcache);
			}
		} catch (Exception e) {

		}
		webView.loadUrl(url);

		try {
			if (webViewActivity != null) {
				// Reports the "live" location to the caller's ad logic. It is wrapped so that an
				// ad error is only logged and does not abort onCreate after the page load has
				// started.
				webViewActivity.actionUtils("live");
			}
		} catch (Exception e) {
			Trace.e("load Ads live error ", e);
		}
	}

	private final void showAdMob() {
		final AdView adViewBanner = new AdView(this);
		adViewBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
		// Reads the ad unit from the "keapigames" preferences through MainActivity's static
		// getter, so no WebViewActivity instance is needed here.
		adViewBanner.setAdUnitId(MainActivity.getBanerAds(getSharedPreferences("keapigames", MODE_PRIVATE)));
		((LinearLayout) findCachedViewById(R.id.llBannerPlayer)).addView(adViewBanner);
		try {
			adViewBanner.loadAd(new AdRequest.Builder().build());
			// The listener is attached after loadAd has started; it only re-enables the banner
			// view when an ad arrives.
			adViewBanner.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adViewBanner.setEnabled(true);
				}
			});
		} catch (Exception e) {

		}
	}



	@Override
	public void onBackPressed() {
		// The chrome client gets the first chance to handle Back, to leave full-screen video. Only
		// if it declines does Back step through WebView history, and then close the activity.
		if (!webChromeClient.onBackPressed()) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				super.onBackPressed();
			}
		}
	}

	/**
	 * This class handles the rest of the navigation events that
	 * VideoEnabledWebChromeClient does not. Mainly, it allows you to navigate
	 * anywhere you want inside the WebView.
	 */
	private class InsideWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation loads in this same WebView instead of being handed to another app.
			// Returning true tells the WebView that the load was handled here.
			view.loadUrl(url);
			return true;
		}
	}
    
}
