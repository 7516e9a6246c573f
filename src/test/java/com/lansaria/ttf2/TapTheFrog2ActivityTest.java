/*
 * Builds the activity under Robolectric and checks it from outside: the static instance and its GL
 * view, the exit that follows a signal on the next frame, the share chooser, and texture loading
 * through j at several scales.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class TapTheFrog2ActivityTest {

	private TapTheFrog2Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(TapTheFrog2Activity.class).setup().get();
	}

	@Test
	public void startsTheGameInItsGlView() {
		assertEquals(activity, TapTheFrog2Activity.getActivity());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
		assertFalse(activity.isFinishing());
		j.logMatInstall();
		assertTrue(ShadowLog.getLogsForTag("TTF_mem").get(0).msg.startsWith("Free mem: "));
	}

	@Test
	public void exitsAfterTheFrameThatFollowsTheSignal() {
		// A frame drawn before any signal must leave the activity running.
		activity.onDrawFrame(null);
		assertFalse(activity.isFinishing());
		j.exitGame();
		// The test expects j.exitGame to make the very next frame finish the activity.
		activity.onDrawFrame(null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharesTheUrl() {
		j.openShareUrl("http://example.com/frog", "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the send intent in EXTRA_INTENT, which is where the shared text is
		// read back.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://example.com/frog", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void loadsTexturesAtEachScale() throws Exception {
		InputStream asset = activity.getAssets().open("frog.png");
		byte[] original = new byte[asset.available()];
		asset.read(original);
		// Scale 0 expects the asset's bytes unchanged.
		assertArrayEquals(original, j.loadFromAsset("assets/frog.png", 0));
		// Unlike 1.5 below, half scale expects a plain 50x30 with no rounding up to a power of
		// two.
		assertSize(50, 30, j.loadFromAsset("assets/frog.png", 0.5f));
		// The rect file gives 100x60, so 1.5 needs 150x90 and gets 256x128.
		assertSize(256, 128, j.loadFromAsset("assets/frog.png", 1.5f));
		// A missing asset gives null rather than an exception.
		assertNull(j.loadFromAsset("assets/none.png", 1.5f));
	}

	/**
	 * Decodes the returned bytes as an image to read its size.
	 */
	private static void assertSize(int width, int height, byte[] png) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}
}
