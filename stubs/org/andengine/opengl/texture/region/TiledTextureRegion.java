package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's TiledTextureRegion: columns by rows of equal tiles. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion
	{
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, int pX, int pY, int pWidth, int pHeight,
			int pTileColumns, int pTileRows)
		{
		super(pTexture, pX, pY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
		}

	@Override public int getTileCount() { return mTileColumns * mTileRows; }
	/**
	 * This is integer division, so 100 px over 3 columns gives 33, while AndEngine's tiles keep
	 * the fraction.
	 */
	@Override public float getWidth() { return mWidth / mTileColumns; }
	@Override public float getHeight() { return mHeight / mTileRows; }
	}
