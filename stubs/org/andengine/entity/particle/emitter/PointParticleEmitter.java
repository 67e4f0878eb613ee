package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's PointParticleEmitter: every particle appears at one point. */
public class PointParticleEmitter implements IParticleEmitter
	{
	private final float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY)
		{
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		}

	@Override
	public void getPositionOffset(float[] pOffset)
		{
		pOffset[0] = mCenterX;
		pOffset[1] = mCenterY;
		}
	}
