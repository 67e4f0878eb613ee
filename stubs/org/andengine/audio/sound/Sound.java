package org.andengine.audio.sound;

import android.media.SoundPool;

/** Stand-in for AndEngine's Sound: a sound loaded into the engine's SoundPool. */
public class Sound
	{
	private final SoundPool mSoundPool;
	private final int mSoundID;

	Sound(SoundPool pSoundPool, int pSoundID)
		{
		mSoundPool = pSoundPool;
		mSoundID = pSoundID;
		}

	public void play()
		{
		mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
		}
	}
