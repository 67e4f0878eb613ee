/*
 * Holds an atlas rectangle but, unlike AndEngine's, computes no UV coordinates.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's TextureRegion. */
public class TextureRegion implements ITextureRegion
	{
	private final BitmapTextureAtlas mTexture;
	final int mX, mY, mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, int pX, int pY, int pWidth, int pHeight)
		{
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		}

	@Override public BitmapTextureAtlas getTexture() { return mTexture; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	}
