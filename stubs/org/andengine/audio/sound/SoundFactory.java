package org.andengine.audio.sound;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for AndEngine's SoundFactory: copies the asset to the cache folder and loads that file
 * into the engine's SoundPool. A missing asset throws IOException.
 */
public class SoundFactory
	{
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException
		{
		File file = new File(pContext.getCacheDir(), pAssetPath);
		file.getParentFile().mkdirs();
		try (InputStream in = pContext.getAssets().open(pAssetPath))
			{
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		return new Sound(pSoundManager.getSoundPool(), pSoundManager.getSoundPool().load(file.getPath(), 1));
		}
	}
