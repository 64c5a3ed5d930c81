/*
 * Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here):
 * a plain View that shows a solid grey placeholder of its ad size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Plain View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	private final AdUnit unit = new AdUnit();
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF9E9E9E);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		unit.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		unit.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		unit.load();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
