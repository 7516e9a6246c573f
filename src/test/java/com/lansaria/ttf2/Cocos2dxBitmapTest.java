/*
 * Checks, through j's entry points, the bitmap that ShadowJ captures from nativeInitBitmapDC: its
 * size must equal the measured width and height, its opaque pixels must carry the requested
 * colour, and right alignment must shift the ink. It also checks that narrower wrapping or longer
 * text gives larger measurements.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxBitmapTest {

	private static final byte[] TEXT = "Draw the text".getBytes();

	@Before
	public void start() {
		Robolectric.buildActivity(TapTheFrog2Activity.class).setup();
	}

	@Test
	public void drawsTheMeasuredTextInItsColour() {
		j.createFontBitmap(TEXT, 40, 0, 0, 1);
		assertEquals((int) j.mesureSimpleStringWidth(TEXT, 40), ShadowJ.width);
		assertEquals((int) j.getTextHeight(TEXT, 40, 0), ShadowJ.height);
		int opaque = 0;
		for (int i = 0; i < ShadowJ.pixels.length; i += 4) {
			// -1 is 0xff as a signed byte, so only fully opaque pixels are checked; for those, the
			// premultiplied colour equals the plain colour.
			if (ShadowJ.pixels[i + 3] == -1) {
				opaque++;
				// Yellow, as RGBA.
				assertEquals(-1, ShadowJ.pixels[i]);
				assertEquals(-1, ShadowJ.pixels[i + 1]);
				assertEquals(0, ShadowJ.pixels[i + 2]);
			}
		}
		assertTrue(opaque > 0);
	}

	@Test
	public void alignsRightOrLeft() {
		j.createFontBitmap("i".getBytes(), 40, 0, 200, 0);
		int left = firstInkColumn();
		j.createFontBitmap("i".getBytes(), 40, 2, 200, 0);
		// In a 200-pixel box, the same letter aligned right must start more than 100 columns to
		// the right of the left-aligned one.
		assertTrue(firstInkColumn() > left + 100);
	}

	/**
	 * Scans column by column and returns the first x that has any non-zero alpha, or -1 for a
	 * blank bitmap.
	 */
	private static int firstInkColumn() {
		for (int x = 0; x < ShadowJ.width; x++)
			for (int y = 0; y < ShadowJ.height; y++)
				if (ShadowJ.pixels[(y * ShadowJ.width + x) * 4 + 3] != 0)
					return x;
		return -1;
	}

	@Test
	public void measuresWrappedAndLongerText() {
		assertTrue(j.getTextHeight(TEXT, 40, 60) > j.getTextHeight(TEXT, 40, 1000));
		assertTrue(j.mesureSimpleStringWidth("Draw the text twice".getBytes(), 40) > j.mesureSimpleStringWidth(TEXT, 40));
	}
}
