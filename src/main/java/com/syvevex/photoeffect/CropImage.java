package com.syvevex.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the photo fitted in the view with a crop frame over it that the user drags.
 * getCropImage returns the part of the photo under the frame.
 */
public class CropImage extends View {
	private Bitmap bitmap;
	private int cropWidth, cropHeight;
	/** Where the photo is drawn, and the frame, in view pixels. */
	private final RectF photo = new RectF(), frame = new RectF();
	private final Paint paint = new Paint();
	private float lastX, lastY;

	public CropImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.YELLOW);
	}

	/** Starts over with a new photo and a frame of cropWidth x cropHeight view pixels. */
	public void setDrawable(Drawable d, int cropWidth, int cropHeight) {
		bitmap = ((BitmapDrawable) d).getBitmap();
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		fit();
	}

	/** Fits the photo in the view, aspect kept and centred, with the frame in its middle. */
	private void fit() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale / 2, h = bitmap.getHeight() * scale / 2;
		photo.set(getWidth() / 2f - w, getHeight() / 2f - h, getWidth() / 2f + w, getHeight() / 2f + h);
		w = Math.min(cropWidth / 2f, w);
		h = Math.min(cropHeight / 2f, h);
		frame.set(photo.centerX() - w, photo.centerY() - h, photo.centerX() + w, photo.centerY() + h);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, photo, null);
			canvas.drawRect(frame, paint);
		}
	}

	/** Dragging moves the frame with the finger, kept inside the photo. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			frame.offset(Math.max(photo.left - frame.left, Math.min(photo.right - frame.right, event.getX() - lastX)),
					Math.max(photo.top - frame.top, Math.min(photo.bottom - frame.bottom, event.getY() - lastY)));
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	/** A new bitmap of the part of the photo under the frame, in the photo's own pixels. */
	public Bitmap getCropImage() {
		float scale = bitmap.getWidth() / photo.width();
		int x = Math.round((frame.left - photo.left) * scale), y = Math.round((frame.top - photo.top) * scale);
		return Bitmap.createBitmap(bitmap, x, y, Math.min(Math.round(frame.width() * scale), bitmap.getWidth() - x),
				Math.min(Math.round(frame.height() * scale), bitmap.getHeight() - y));
	}
}
