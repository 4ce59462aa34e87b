package com.syvevex.photoeffect;

import android.graphics.Bitmap;

/** What the screens share: the photo being edited, and the ad unit ids. */
public class Constant {
	/** Set by MainActivity from the picked photo; each edit on the confirm screen replaces it. */
	public static Bitmap image;
	// The ad SDK's published test ids.
	public static String new_fullScreen = "ca-app-pub-3940256099942544/1033173712";
	public static String newBannerID = "ca-app-pub-3940256099942544/6300978111";
}
