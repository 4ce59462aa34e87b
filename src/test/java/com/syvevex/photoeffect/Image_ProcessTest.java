/*
 * Pins each effect's per-pixel arithmetic on a two-pixel bitmap, one opaque colour and one fully
 * transparent, and checks the tint table.
 */
package com.syvevex.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Image_ProcessTest {

	@Test
	public void effectsFollowTheirPixelRulesKeepAlphaAndLeaveTheSource() {
		Bitmap source = Bitmap.createBitmap(new int[] { Color.rgb(200, 100, 50), 0x00000000 }, 2, 1, Bitmap.Config.ARGB_8888);
		Image_Process effects = new Image_Process();
		// grey negative: 255 - (0.299 * 200 + 0.587 * 100 + 0.114 * 50) = 131
		assertEquals(Color.rgb(55, 155, 205), effects.Negative(source).getPixel(0, 0));
		assertEquals(Color.rgb(131, 131, 131), effects.BlackWhiteNegative(source).getPixel(0, 0));
		// X-ray's red is the grey halved with integer division: 131 / 2 = 65.
		assertEquals(Color.rgb(65, 131, 131), effects.X_ray(source).getPixel(0, 0));
		// tint 6 is orange, 0xFF8000
		Bitmap filtered = effects.negative_filter(source, 6);
		// Negative (55, 155, 205) times tint channels 255, 128, 0 over 255 gives 55, 19840 / 255 =
		// 77 truncated, and 0.
		assertEquals(Color.rgb(55, 77, 0), filtered.getPixel(0, 0));
		assertEquals(0, Color.alpha(filtered.getPixel(1, 0)));
		assertEquals(2, filtered.getWidth());
		assertEquals(Color.rgb(200, 100, 50), source.getPixel(0, 0));
	}

	@Test
	public void theSixteenTintsAreDistinctAndNeitherWhiteNorBlack() {
		Set<Integer> tints = new HashSet<>();
		for (int tint : Image_Process.TINTS) {
			// A white tint would reproduce Negative exactly and a black one would zero every
			// channel.
			assertNotEquals(0xFFFFFF, tint);
			assertNotEquals(0, tint);
			tints.add(tint);
		}
		assertEquals(16, tints.size());
	}
}
