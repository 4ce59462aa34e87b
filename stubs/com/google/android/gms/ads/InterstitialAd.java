// Stand-in for the Google Mobile Ads SDK, which no registry here serves: with no ad server no ad ever
// loads, so show() only logs that it has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
		Log.w("Ads", "The interstitial has not loaded: nothing to show.");
	}
}
