/*
 * Keeps every sound in one SoundPool, keyed by the caller's ids. loadSound opens an asset, loads
 * it and records its loop count and whether its pitch varies; play, setVolume and stop look the id
 * up and act on the stream that was last started for it. The music and sfx entry points share the
 * same private methods, so the two kinds differ only in the id passed. Each method that reads or
 * changes the map is synchronized on the class, directly or through the method it calls.
 */
package com.lansaria.ttf2;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** Holds every sound of the engine in one SoundPool, under the engine's own ids. */
public class TapTheFrog2Sound {

	private static class Sound {
		/**
		 * stream holds only the latest play's stream id, so setVolume and stop reach just the
		 * instance that started last.
		 */
		int soundId, loops, stream;
		boolean pitched;
		float volume = 1f;
	}

	/**
	 * At most 8 streams play at once, on the music stream type.
	 */
	private static final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private static final Map<Integer, Sound> sounds = new HashMap<Integer, Sound>();
	private static final Random random = new Random();

	public static synchronized void loadSound(String name, int sndId, int loops, boolean pitched) {
		Sound sound = new Sound();
		try {
			// Paths arrive with an assets/ prefix that openFd does not take, so it is removed,
			// e.g. assets/croak.wav opens croak.wav.
			AssetFileDescriptor fd = TapTheFrog2Activity.getActivity().getAssets().openFd(name.replace("assets/", ""));
			sound.soundId = pool.load(fd, 1);
			fd.close();
		} catch (Exception e) {
			if (TapTheFrog2Activity.TRACE)
				Log.e("TTF", "loadSound failed: " + name, e);
			// Nothing is stored on failure, so later calls for this id do nothing.
			return;
		}
		sound.loops = loops;
		sound.pitched = pitched;
		sounds.put(sndId, sound);
	}

	private static synchronized void play(int id) {
		Sound sound = sounds.get(id);
		if (sound == null)
			return;
		// Pitched sounds play at a random rate from 0.9 up to, but not including, 1.1.
		float rate = sound.pitched ? 0.9f + 0.2f * random.nextFloat() : 1f;
		sound.stream = pool.play(sound.soundId, sound.volume, sound.volume, 1, sound.loops, rate);
	}

	private static synchronized void setVolume(int id, float volume) {
		Sound sound = sounds.get(id);
		if (sound == null)
			return;
		sound.volume = volume;
		// The volume is kept for the next play as well as applied to the current stream.
		pool.setVolume(sound.stream, volume, volume);
	}

	private static synchronized void stop(int id) {
		Sound sound = sounds.get(id);
		if (sound != null)
			pool.stop(sound.stream);
	}

	public static void playMusic(int id) {
		play(id);
	}

	public static void playSfx(int id) {
		play(id);
	}

	public static void setMusicVolume(int id, float volume) {
		setVolume(id, volume);
	}

	public static void setSfxVolume(int id, float volume) {
		setVolume(id, volume);
	}

	public static void stopMusic(int id) {
		stop(id);
	}

	public static void stopSfx(int id) {
		stop(id);
	}

	/**
	 * Removing the entry first makes later calls for this id do nothing.
	 */
	public static synchronized void releaseSound(int id) {
		Sound sound = sounds.remove(id);
		if (sound != null)
			pool.unload(sound.soundId);
	}
}
