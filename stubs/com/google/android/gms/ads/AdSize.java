// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the two banner sizes the app names.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();
}
