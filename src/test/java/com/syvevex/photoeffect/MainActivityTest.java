/*
 * Drives the launcher under Robolectric by answering its picker request with a local file, and
 * provides photo, the coordinate-coded bitmap the other screen tests share.
 */
package com.syvevex.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** A photo whose pixel (x, y) is rgb(x, y, 7), so each pixel tells where it came from. */
	static Bitmap photo(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				bitmap.setPixel(x, y, Color.rgb(x, y, 7));
		return bitmap;
	}

	/** Clicks "Choose photo" and answers the picker with the given result and file. */
	private ShadowActivity pick(int resultCode, File file) throws Exception {
		// Cleared first so the later check sees only what this pick stored.
		Constant.image = null;
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.choose_btn).performClick();
		ShadowActivity shadow = shadowOf(activity);
		Intent picker = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		// receiveResult passes the picker's request code and the given result code to
		// onActivityResult, with the file as a file: URI.
		shadow.receiveResult(picker, resultCode, new Intent().setData(Uri.fromFile(file)));
		return shadow;
	}

	@Test
	public void aPickedPhotoOpensTheConfirmScreen() throws Exception {
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG at quality 100 is lossless, so the decoded pixels still carry their coordinates.
			photo(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShadowActivity shadow = pick(Activity.RESULT_OK, file);
		assertEquals(ComfirmImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// The last pixel, (39, 29), shows the whole 40x30 photo was decoded.
		assertEquals(Color.rgb(39, 29, 7), Constant.image.getPixel(39, 29));
	}

	@Test
	public void aCancelledPickOrAFileThatIsNoImageOpensNothing() throws Exception {
		File text = File.createTempFile("notes", ".txt");
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not an image".getBytes());
		}
		// A cancelled result returns before decoding; an OK result with text decodes to null;
		// neither starts anything.
		assertNull(pick(Activity.RESULT_CANCELED, text).getNextStartedActivity());
		assertNull(pick(Activity.RESULT_OK, text).getNextStartedActivity());
	}
}
