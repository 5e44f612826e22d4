package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the AdMob banner: an ad service is not rebuilt here. It keeps the request it was
 * given and shows no ad.
 */
public class AdView extends RelativeLayout {
	private AdRequest mAdRequest;

	public AdView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void loadAd(AdRequest pAdRequest) {
		mAdRequest = pAdRequest;
	}
}
