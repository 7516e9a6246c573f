/*
 * Loads an image asset and returns it as bytes, either unchanged or rescaled and re-encoded as
 * PNG. A scale of exactly 0 returns the raw file. A scale near 0.5 halves the bitmap. Any other
 * scale sizes a new canvas from a companion .txt file of rectangles: loadRects parses that file,
 * getMinMax finds the furthest right and bottom edges, and getNext rounds each edge up to a power
 * of two. All asset reads go through the activity returned by TapTheFrog2Activity.getActivity().
 */
package com.lansaria.ttf2;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

	/**
	 * One rectangle in pixels; getMinMax reuses it as an extent with only W and H set.
	 */
	static class RectInfo {
		public float X, Y, W, H;
	}

	/**
	 * Reads the whole asset and parses one rectangle per line; comma fields 1 to 4 give X, Y, W
	 * and H, and field 0 is skipped. For example, "a, 10, 20, 30, 40" gives X=10, Y=20, W=30,
	 * H=40. A line with fewer than five fields or a non-integer field throws.
	 */
	private static List<RectInfo> loadRects(String fileName) {
		List<RectInfo> result = new ArrayList<RectInfo>();
		byte[] data = null;
		try {
			AssetManager assman = TapTheFrog2Activity.getActivity().getAssets();
			InputStream is = assman.open(fileName);
			int len = is.available();
			data = new byte[len];
			is.read(data);
			is.close();
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "loadRect fail", e);
		}
		// If the read failed, data is still null here and this constructor throws, so the error
		// reaches the caller.
		String[] ss = new String(data).split("\n");
		for (String s : ss) {
			String[] ss1 = s.split(",");
			RectInfo res = new RectInfo();
			res.X = Integer.valueOf(ss1[1].trim());
			res.Y = Integer.valueOf(ss1[2].trim());
			res.W = Integer.valueOf(ss1[3].trim());
			res.H = Integer.valueOf(ss1[4].trim());
			result.add(res);
		}
		return result;
	}

	/**
	 * Measures from the origin: rectangles (0,0,100,50) and (90,40,30,30) give W=120 and H=70. An
	 * empty list gives 0x0.
	 */
	private static RectInfo getMinMax(String fileName) {
		List<RectInfo> result = loadRects(fileName);
		float maxWidth = 0;
		float maxHeight = 0;
		for (RectInfo info : result) {
			float w = info.X + info.W;
			float h = info.Y + info.H;
			if (maxWidth < w)
				maxWidth = w;
			if (maxHeight < h)
				maxHeight = h;
		}
		RectInfo res = new RectInfo();
		res.W = maxWidth;
		res.H = maxHeight;
		return res;
	}

	// Smallest power of two (at least 64, at most 4096) not below x.
	private static int getNext(double x) {
		return x > 2048 ? 4096 : x > 1024 ? 2048 : x > 512 ? 1024 : x > 256 ? 512 : x > 128 ? 256 : x > 64 ? 128 : 64;
	}

	public static byte[] loadFromAsset(String aFileName, float scale) {
		if (TapTheFrog2Activity.TRACE)
			Log.d("TTF", "loadFromAsset: " + aFileName + ", scale: " + scale);

		// AssetManager paths are relative to the assets root, so the prefix is removed.
		String s = aFileName.replace("assets/", "");
		Bitmap src = null;
		byte[] data;
		try {
			if (scale == 0.0f) {
				AssetManager assman = TapTheFrog2Activity.getActivity().getAssets();
				InputStream is = assman.open(s);
				int len = is.available();
				data = new byte[len];
				is.read(data);
				is.close();
				return data;
			}
			InputStream is = TapTheFrog2Activity.getActivity().getAssets().open(s);
			src = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "Failed load asset: '" + s + "' ", e);
		}
		Bitmap bitmap;
		// This path halves with integer division, so 513x300 becomes 256x150, and it needs no .txt
		// file.
		if (scale > 0.49 && scale < 0.51) {
			if (TapTheFrog2Activity.TRACE)
				Log.d("TTF", "scele 0x5: " + s);
			bitmap = Bitmap.createScaledBitmap(src, src.getWidth() / 2, src.getHeight() / 2, true);
		} else {
			// The canvas size comes from the scaled rectangle extent, not from the source bitmap.
			// An extent of 600x300 at scale 0.75 gives 450x225, which rounds up to 512x256.
			RectInfo info = getMinMax(s.replace(".png", ".txt"));
			info.W *= scale;
			info.H *= scale;
			final int newW = getNext(info.W);
			final int newH = getNext(info.H);
			if ((newW < src.getWidth() || newH < src.getHeight()) && TapTheFrog2Activity.TRACE)
				Log.d("TTF", "reduce from " + src.getWidth() + "x" + src.getHeight() + " to " + newW + "x"
						+ newH + ": " + s);

			bitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			Matrix m = new Matrix();
			m.setScale(scale, scale);
			canvas.drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
		data = bos.toByteArray();
		// Both bitmaps are freed after encoding; only the byte array outlives the call.
		src.recycle();
		bitmap.recycle();
		return data;
	}
}
