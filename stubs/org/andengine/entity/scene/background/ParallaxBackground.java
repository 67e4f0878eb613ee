package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's ParallaxBackground (no rendering): a background colour and the layers
 * that scroll by the parallax value times their factor.
 */
public class ParallaxBackground
	{
	protected float mParallaxValue;
	private final float mRed, mGreen, mBlue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(float pRed, float pGreen, float pBlue)
		{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		}

	public void setParallaxValue(float pParallaxValue) { mParallaxValue = pParallaxValue; }
	public float getParallaxValue() { return mParallaxValue; }
	public void attachParallaxEntity(ParallaxEntity pEntity) { mParallaxEntities.add(pEntity); }
	public ArrayList<ParallaxEntity> getParallaxEntities() { return mParallaxEntities; }

	public void onUpdate(float pSecondsElapsed)
		{
		}

	public static class ParallaxEntity
		{
		final float mParallaxFactor;
		final Entity mEntity;

		public ParallaxEntity(float pParallaxFactor, Entity pEntity)
			{
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
			}

		public Entity getEntity() { return mEntity; }

		/** How far this layer is scrolled for the given parallax value. */
		public float getScroll(ParallaxBackground pBackground) { return pBackground.mParallaxValue * mParallaxFactor; }
		}
	}
