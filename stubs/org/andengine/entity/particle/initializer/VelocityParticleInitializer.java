package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's VelocityParticleInitializer: a random velocity in the ranges. */
public class VelocityParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final float mMinX, mMaxX, mMinY, mMaxY;

	public VelocityParticleInitializer(float pMinX, float pMaxX, float pMinY, float pMaxY)
		{
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.getPhysicsHandler().setVelocity(ScaleParticleInitializer.random(mMinX, mMaxX),
				ScaleParticleInitializer.random(mMinY, mMaxY));
		}
	}
