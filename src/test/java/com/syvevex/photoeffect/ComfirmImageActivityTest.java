/*
 * Drives the confirm screen under Robolectric with the coordinate-coded photo from
 * MainActivityTest: each test puts a photo in Constant.image, builds the activity, clicks a button
 * and reads Constant.image back, whose pixels show where each source pixel went.
 */
package com.syvevex.photoeffect;

import static com.syvevex.photoeffect.MainActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ComfirmImageActivityTest {

	/**
	 * Constant.image is set before the build so the screen starts from this photo.
	 */
	private ComfirmImageActivity open(Bitmap photo) {
		Constant.image = photo;
		return Robolectric.buildActivity(ComfirmImageActivity.class).setup().get();
	}

	@Test
	public void rotateTurnsTheCurrentPhoto90DegreesClockwiseOnEveryClick() {
		ComfirmImageActivity activity = open(photo(4, 3));
		activity.findViewById(R.id.rotate_btn).performClick();
		assertEquals(3, Constant.image.getWidth());
		// Clockwise, source (x, y) of a 4x3 photo lands at (2 - y, x), so top-left rgb(0, 0, 7)
		// moves to (2, 0); a second turn takes it to (3, 2), width back to 4.
		assertEquals(Color.rgb(0, 0, 7), Constant.image.getPixel(2, 0));
		activity.findViewById(R.id.rotate_btn).performClick();
		assertEquals(4, Constant.image.getWidth());
		assertEquals(Color.rgb(0, 0, 7), Constant.image.getPixel(3, 2));
	}

	@Test
	public void flipsMirrorThePhoto() {
		ComfirmImageActivity activity = open(photo(4, 3));
		activity.findViewById(R.id.hfilp_btn).performClick();
		// The horizontal flip brings source (3, 0) to (0, 0); the vertical flip then brings the
		// opposite corner, source (3, 2).
		assertEquals(Color.rgb(3, 0, 7), Constant.image.getPixel(0, 0));
		activity.findViewById(R.id.vfilp_btn).performClick();
		assertEquals(Color.rgb(3, 2, 7), Constant.image.getPixel(0, 0));
	}

	@Test
	public void okAfterADragKeepsThePartUnderTheFrame() {
		ComfirmImageActivity activity = open(photo(200, 150));
		CropImage crop = activity.findViewById(R.id.cropimage);
		// past the photo's top-left corner, where the frame stops
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 200, 0));
		// The move is -160, -200; onTouchEvent clamps each offset to the frame's distance from the
		// photo's edge, so the frame's corner stops on the photo's and the crop starts at source
		// (0, 0).
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		activity.findViewById(R.id.ok_btn).performClick();
		assertTrue(Constant.image.getWidth() < 200);
		assertEquals(Color.rgb(0, 0, 7), Constant.image.getPixel(0, 0));
		assertEquals(EffectScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsTheBannerAndBackShowsTheInterstitialAndCloses() {
		ComfirmImageActivity activity = open(photo(4, 3));
		assertTrue(((ViewGroup) activity.findViewById(R.id.comfirmrscreen_ads)).getChildAt(0) instanceof AdView);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// InterstitialAd.show writes exactly one "Ads" warning per call.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		assertTrue(activity.isFinishing());
	}
}
