/*
 * Lets a WebView's video enter and leave full screen by swapping views. onShowCustomView keeps the
 * video view and its callback, hides the normal layout and fills videoLayout; onHideCustomView or
 * onBackPressed undoes this. The optional ToggledFullscreenCallback hears each change, so the host
 * screen can adjust things such as its orientation.
 */
package com.livesport.stream;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows the page's video full screen: its view goes into videoLayout while
 * nonVideoLayout is hidden, and back.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
	public interface ToggledFullscreenCallback {
		void toggledFullscreen(boolean fullscreen);
	}

	private final View nonVideoLayout;
	private final ViewGroup videoLayout;
	private final View loadingView;
	private ToggledFullscreenCallback toggledFullscreenCallback;
	private View videoView;
	private CustomViewCallback videoViewCallback;

	public VideoEnabledWebChromeClient(Activity activity, View nonVideoLayout, ViewGroup videoLayout,
			View loadingView, VideoEnabledWebView webView) {
		this.nonVideoLayout = nonVideoLayout;
		this.videoLayout = videoLayout;
		this.loadingView = loadingView;
	}

	public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
		this.toggledFullscreenCallback = callback;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		videoView = view;
		videoViewCallback = callback;
		// INVISIBLE rather than GONE keeps the normal layout's size while it is hidden.
		nonVideoLayout.setVisibility(View.INVISIBLE);
		videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		toggle(true);
	}

	@Override
	public void onHideCustomView() {
		// Guards against a hide when nothing is shown, such as a second call.
		if (videoView == null) {
			return;
		}
		videoLayout.removeView(videoView);
		nonVideoLayout.setVisibility(View.VISIBLE);
		// The field is cleared before the callback runs, so onBackPressed reports false from then
		// on.
		videoView = null;
		videoViewCallback.onCustomViewHidden();
		toggle(false);
	}

	private void toggle(boolean fullscreen) {
		if (toggledFullscreenCallback != null) {
			toggledFullscreenCallback.toggledFullscreen(fullscreen);
		}
	}

	/** Shown while the video loads. */
	@Override
	public View getVideoLoadingProgressView() {
		return loadingView;
	}

	/** Leaves full screen; false when not in it. */
	public boolean onBackPressed() {
		// True means the back press was used to leave full screen, and the caller should not act
		// on it further.
		if (videoView == null) {
			return false;
		}
		onHideCustomView();
		return true;
	}
}
