package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for AndEngine's BitmapTextureAtlas (no GL texture): keeps the asset paths placed on it,
 * refusing one that does not fit, and whether it is loaded.
 */
public class BitmapTextureAtlas
	{
	private final int mWidth, mHeight;
	private final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions)
		{
		mWidth = pWidth;
		mHeight = pHeight;
		}

	void addTextureAtlasSource(String pAssetPath, int pX, int pY, int pWidth, int pHeight)
		{
		if (pX + pWidth > mWidth || pY + pHeight > mHeight)
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight
					+ ") does not fit the " + mWidth + "x" + mHeight + " atlas");
		mTextureAtlasSources.add(pAssetPath);
		}

	public ArrayList<String> getTextureAtlasSources() { return mTextureAtlasSources; }
	public void clearTextureAtlasSources() { mTextureAtlasSources.clear(); }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
	}
