package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's RotationParticleInitializer: a random rotation in the range. */
public class RotationParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final float mMin, mMax;

	public RotationParticleInitializer(float pMin, float pMax)
		{
		mMin = pMin;
		mMax = pMax;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.getEntity().setRotation(ScaleParticleInitializer.random(mMin, mMax));
		}
	}
