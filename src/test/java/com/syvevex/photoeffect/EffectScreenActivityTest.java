/*
 * Checks the effect screen under Robolectric on a 40x30 coordinate-coded photo, comparing results
 * with Image_Process applied directly to that photo. Effects finish on a worker thread, so apply
 * polls the shown bitmap while running the main looper. save drives the name dialog, then looks
 * for the file in the public Pictures folder under NegativePhotos.
 */
package com.syvevex.photoeffect;

import static com.syvevex.photoeffect.MainActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class EffectScreenActivityTest {
	private final Image_Process effects = new Image_Process();

	private EffectScreenActivity open() {
		Constant.image = photo(40, 30);
		return Robolectric.buildActivity(EffectScreenActivity.class).setup().get();
	}

	/** Clicks an effect button and returns what `image` shows once the worker thread is done. */
	private Bitmap apply(EffectScreenActivity activity, int button) throws InterruptedException {
		ImageView image = activity.findViewById(R.id.image);
		Bitmap before = ((BitmapDrawable) image.getDrawable()).getBitmap();
		activity.findViewById(button).performClick();
		// Up to 500 waits of 10 ms, about five seconds; idling the main looper runs whatever the
		// worker posted, and the loop stops once the ImageView holds a different bitmap. If
		// nothing changes, the old bitmap comes back and the caller's comparison fails.
		for (int i = 0; i < 500 && ((BitmapDrawable) image.getDrawable()).getBitmap() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/** Clicks save, types the name and presses the dialog's button; returns the file it names. */
	private File save(EffectScreenActivity activity, String name, int button) {
		activity.findViewById(R.id.save).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NegativePhotos");
		assertEquals("File Saved in at location " + folder.getAbsolutePath(),
				((TextView) dialog.findViewById(R.id.textView)).getText().toString());
		((EditText) dialog.findViewById(R.id.edittext)).setText(name);
		dialog.getButton(button).performClick();
		// Idling runs what the dialog button posted before the caller checks the file and the
		// toast.
		shadowOf(Looper.getMainLooper()).idle();
		return new File(folder, name + ".jpg");
	}

	@Test
	public void anEffectButtonShowsItsResultAfterTheSpinner() throws InterruptedException {
		EffectScreenActivity activity = open();
		Bitmap source = Constant.image;
		// Source (9, 5) is rgb(9, 5, 7), whose grey negative is 255 - round(6.424) = 249, so the
		// X-ray gives rgb(124, 249, 249).
		assertEquals(effects.X_ray(source).getPixel(9, 5), apply(activity, R.id.xray).getPixel(9, 5));
		// The expected value is the filter on the original photo, not on the X-ray shown before:
		// tint 15, 0x008080, turns the negative (246, 250, 248) into rgb(0, 125, 124), so effects
		// do not stack.
		assertEquals(effects.negative_filter(source, 15).getPixel(9, 5), apply(activity, R.id.filter15).getPixel(9, 5));
		for (int i = 0; i < 500 && workerAlive(); i++) Thread.sleep(10);
		assertFalse("an effect's worker thread ends once its result is sent", workerAlive());
	}

	private static boolean workerAlive() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(EffectScreenActivity.class.getName() + "$")) return true;
		return false;
	}

	@Test
	public void saveWritesTheLastEffectAsJpeg() throws Exception {
		EffectScreenActivity activity = open();
		apply(activity, R.id.negative);
		File file = save(activity, "negative", AlertDialog.BUTTON_POSITIVE);
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
		assertNotNull(saved);
		// Width 40 is the photo's, so the effect result was written at its own size.
		assertEquals(40, saved.getWidth());
		assertEquals("Image Saved in " + file.getParent() + "/negative.jpg", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveWritesNothingOnCancelOrBeforeAnEffect() throws InterruptedException {
		EffectScreenActivity activity = open();
		// Before any effect the positive button writes no file and only toasts "Image not saved";
		// after one, the negative button writes nothing either.
		assertFalse(save(activity, "early", AlertDialog.BUTTON_POSITIVE).exists());
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		apply(activity, R.id.negative);
		assertFalse(save(activity, "cancelled", AlertDialog.BUTTON_NEGATIVE).exists());
	}

	@Test
	public void showsTheBannerAndBackShowsTheInterstitialAndCloses() {
		EffectScreenActivity activity = open();
		assertTrue(((ViewGroup) activity.findViewById(R.id.add)).getChildAt(0) instanceof AdView);
		activity.onBackPressed();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		assertTrue(activity.isFinishing());
	}
}
