// Stand-in for the MobileCore ad SDK, which no registry here serves: no ad ever loads, so isReady
// answers false, and showInterstitial confirms at once.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum AD_UNITS { INTERSTITIAL }

	public enum AD_UNIT_TRIGGER { MAIN_MENU }

	public static void loadAdUnit(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
	}

	public static boolean isReady(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
		return false;
	}

	public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, CallbackResponse callback) {
		callback.onConfirmation(trigger, CallbackResponse.TYPE.NOT_SHOWN);
	}
}
