// Stand-in for the MobileCore ad SDK, which no registry here serves: told when an interstitial is done.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE { NOT_SHOWN }

	void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, TYPE type);
}
