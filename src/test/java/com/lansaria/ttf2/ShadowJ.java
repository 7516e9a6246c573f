/*
 * Replaces the listed static methods of j under Robolectric so tests can see their calls.
 * nativeInitBitmapDC keeps the last bitmap's size and pixels, and each callback appends one line
 * to calls.
 */
package com.lansaria.ttf2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records what reaches the game's native engine, one line a call. */
@Implements(j.class)
public class ShadowJ {

	/**
	 * Static and kept across tests; tests that compare it clear it first.
	 */
	static final List<String> calls = new ArrayList<String>();
	/**
	 * These hold only the last bitmap; each new one replaces them.
	 */
	static int width, height;
	static byte[] pixels;

	@Implementation
	protected static void nativeInitBitmapDC(int width, int height, byte[] pixels) {
		ShadowJ.width = width;
		ShadowJ.height = height;
		ShadowJ.pixels = pixels;
	}

	@Implementation
	protected static void native_failed_load_ad(int type) {
		calls.add("failed load " + type);
	}

	@Implementation
	protected static void native_failed_show_ad(int type) {
		calls.add("failed show " + type);
	}

	@Implementation
	protected static void native_google_buy_result(int index, int status) {
		// The status is dropped, so a restored item and a new purchase record the same line.
		calls.add("bought " + index);
	}

	@Implementation
	protected static void native_google_cancel(int status) {
		calls.add("cancelled " + status);
	}

	@Implementation
	protected static void onGameCenterSignIn(boolean signedIn) {
		calls.add("signed in " + signedIn);
	}
}
