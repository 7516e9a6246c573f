package com.lansaria.ttf2.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lansaria.ttf2.j;

/**
 * Lays text out once for both drawing and measuring, so that the sizes the engine measures are the
 * sizes of the bitmaps it gets.
 */
public class Cocos2dxBitmap {

	private static final int ALIGN_RIGHT = 2;
	private static final int ALIGN_CENTER = 3;

	// Wraps at width when it is above 0, else lays each line out as wide as the widest.
	private static StaticLayout layout(String text, String fontName, float fontSize, int width, int alignment, int color) {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		paint.setTextSize(fontSize);
		paint.setColor(color);
		if (width <= 0)
			width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, paint)));
		Layout.Alignment align = alignment == ALIGN_CENTER ? Layout.Alignment.ALIGN_CENTER
				: alignment == ALIGN_RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
		return new StaticLayout(text, paint, width, align, 1f, 0f, false);
	}

	/** Hands the engine the text's pixels as RGBA bytes, row by row. */
	public static void createTextBitmap(String text, String fontName, float fontSize, int height, int width, int alignment, int color) {
		StaticLayout layout = layout(text, fontName, fontSize, width, alignment, color);
		int w = layout.getWidth();
		int h = height > 0 ? height : layout.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		layout.draw(new Canvas(bitmap));
		int[] argb = new int[w * h];
		bitmap.getPixels(argb, 0, w, 0, 0, w, h);
		bitmap.recycle();
		// Premultiplied like the bitmap's own pixels, in RGBA order whatever the host's order.
		byte[] pixels = new byte[argb.length * 4];
		for (int i = 0; i < argb.length; i++) {
			int alpha = argb[i] >>> 24;
			pixels[i * 4] = (byte) ((argb[i] >> 16 & 0xff) * alpha / 255);
			pixels[i * 4 + 1] = (byte) ((argb[i] >> 8 & 0xff) * alpha / 255);
			pixels[i * 4 + 2] = (byte) ((argb[i] & 0xff) * alpha / 255);
			pixels[i * 4 + 3] = (byte) alpha;
		}
		j.nativeInitBitmapDC(w, h, pixels);
	}

	public static float measureString(String text, float fontSize) {
		return layout(text, null, fontSize, 0, 0, 0).getWidth();
	}

	public static float measureStringHeight(String text, float fontSize, float lineWidth) {
		return layout(text, null, fontSize, (int) lineWidth, 0, 0).getHeight();
	}
}
