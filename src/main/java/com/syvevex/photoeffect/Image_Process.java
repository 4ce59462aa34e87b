package com.syvevex.photoeffect;

import android.graphics.Bitmap;

import java.util.function.IntUnaryOperator;

/**
 * The negative-style effects. Each returns a new bitmap of the source's size with its alpha kept,
 * and leaves the source untouched.
 */
public class Image_Process {
	/** negative_filter's tints by index; the filter buttons in effect_screen.xml show the same colours. */
	static final int[] TINTS = { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF, 0xFF8000, 0x8000FF,
			0x0080FF, 0x80FF00, 0xFF0080, 0x00FF80, 0x804000, 0x808080, 0xFF8080, 0x008080 };

	public Bitmap Negative(Bitmap src) {
		return map(src, p -> p ^ 0xFFFFFF);
	}

	public Bitmap BlackWhiteNegative(Bitmap src) {
		return map(src, p -> {
			int v = grey(p);
			return rgb(p, v, v, v);
		});
	}

	public Bitmap X_ray(Bitmap src) {
		return map(src, p -> {
			int v = grey(p);
			return rgb(p, v / 2, v, v);
		});
	}

	/** The Negative with each channel then multiplied by that channel of TINTS[index] over 255. */
	public Bitmap negative_filter(Bitmap src, int index) {
		int t = TINTS[index];
		return map(src, p -> rgb(p, tinted(p, t, 16), tinted(p, t, 8), tinted(p, t, 0)));
	}

	/** The channel at shift of p's negative, times the same channel of tint t over 255. */
	private static int tinted(int p, int t, int shift) {
		return (255 - (p >> shift & 255)) * (t >> shift & 255) / 255;
	}

	/** The grey negative of pixel p: 255 less its luminance. */
	private static int grey(int p) {
		return 255 - Math.round(0.299f * (p >> 16 & 255) + 0.587f * (p >> 8 & 255) + 0.114f * (p & 255));
	}

	/** Pixel p's alpha with the given red, green and blue. */
	private static int rgb(int p, int r, int g, int b) {
		return p & 0xFF000000 | r << 16 | g << 8 | b;
	}

	private static Bitmap map(Bitmap src, IntUnaryOperator effect) {
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = effect.applyAsInt(pixels[i]);
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}
}
