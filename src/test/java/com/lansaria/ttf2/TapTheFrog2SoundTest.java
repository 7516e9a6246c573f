/*
 * Loads one sound as id 5 once the activity is set up. It then checks, through RecordingSoundPool,
 * which pool calls j's sound entry points produce.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TapTheFrog2SoundTest {

	private ActivityController<TapTheFrog2Activity> game;

	@Before
	public void start() {
		game = Robolectric.buildActivity(TapTheFrog2Activity.class).setup();
		j.loadSound("assets/croak.wav", 5, -1, false);
		// Drops the load line so each test compares only the calls it makes.
		RecordingSoundPool.calls.clear();
	}

	@Test
	public void playsAtItsVolumeAndStops() {
		j.playMusic(5);
		j.setMusicVolume(5, 0.5f);
		j.stopMusic(5);
		j.playSfx(5);
		// The second play starts at 0.5, so the volume set between the plays is kept; stream 3
		// from the first play receives the volume and stop.
		assertEquals(Arrays.asList("play 7 at 1.0 loops -1", "volume 3 0.5", "stop 3", "play 7 at 0.5 loops -1"),
				RecordingSoundPool.calls);
	}

	@Test
	public void playsNothingReleasedUnknownOrPaused() {
		j.releaseSound(5);
		j.playSfx(5);
		j.playMusic(6);
		// After release, and for id 6, which was never loaded, only the unload is recorded.
		assertEquals(Arrays.asList("unload 7"), RecordingSoundPool.calls);
		j.loadSound("assets/croak.wav", 5, 0, false);
		game.pause();
		j.playSfx(5);
		// The reload records "load 300", and the size check expects the play made while paused to
		// record nothing.
		assertEquals("load 300", RecordingSoundPool.calls.get(1));
		assertEquals(2, RecordingSoundPool.calls.size());
	}
}
