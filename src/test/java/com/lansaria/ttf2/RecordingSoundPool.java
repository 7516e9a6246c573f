/*
 * Replaces SoundPool's methods under Robolectric with ones that append a line to calls and return
 * fixed ids. Tests can then compare the exact order and arguments of pool calls without any sound
 * playing.
 */
package com.lansaria.ttf2;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Records what reaches the SoundPool, one line a call; sound 7 plays as stream 3. */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {

	/**
	 * Static and shared by every pool instance, so it keeps lines across tests until a test clears
	 * it.
	 */
	static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected int load(AssetFileDescriptor fd, int priority) {
		calls.add("load " + fd.getLength());
		// Every load gets sound id 7, so two loads of the same asset give the same id.
		return 7;
	}

	@Implementation
	protected int play(int soundId, float left, float right, int priority, int loop, float rate) {
		calls.add("play " + soundId + " at " + left + " loops " + loop);
		// Every play returns stream 3, so the setVolume and stop lines that follow show 3.
		return 3;
	}

	@Implementation
	protected void setVolume(int stream, float left, float right) {
		calls.add("volume " + stream + " " + left);
	}

	@Implementation
	protected void stop(int stream) {
		calls.add("stop " + stream);
	}

	@Implementation
	protected boolean unload(int soundId) {
		calls.add("unload " + soundId);
		return true;
	}
}
