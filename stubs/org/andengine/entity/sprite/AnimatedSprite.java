package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region that, once
 * animated, steps to the next tile once per frame duration, looping or stopping on the last tile.
 */
public class AnimatedSprite extends Sprite
	{
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private float mFrameElapsedMillis;
	private boolean mLoop, mAnimationRunning;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
		}

	public void animate(long pFrameDurationEach)
		{
		animate(pFrameDurationEach, true);
		}

	public void animate(long pFrameDurationEach, boolean pLoop)
		{
		mFrameDuration = pFrameDurationEach;
		mLoop = pLoop;
		mCurrentTileIndex = 0;
		mFrameElapsedMillis = 0;
		mAnimationRunning = true;
		}

	public boolean isAnimationRunning() { return mAnimationRunning; }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
		{
		if (mAnimationRunning)
			{
			mFrameElapsedMillis += pSecondsElapsed * 1000;
			while (mAnimationRunning && mFrameElapsedMillis >= mFrameDuration)
				{
				mFrameElapsedMillis -= mFrameDuration;
				if (mCurrentTileIndex + 1 < mTileCount)
					mCurrentTileIndex++;
				else if (mLoop)
					mCurrentTileIndex = 0;
				else
					mAnimationRunning = false;
				}
			}
		super.onManagedUpdate(pSecondsElapsed);
		}
	}
