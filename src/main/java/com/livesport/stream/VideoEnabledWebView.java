package com.livesport.stream;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The live screen's WebView, inflated by the layout activity_example. */
public class VideoEnabledWebView extends WebView {
	/**
	 * The constructor layout inflation calls; without it the layout cannot be inflated.
	 */
	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
