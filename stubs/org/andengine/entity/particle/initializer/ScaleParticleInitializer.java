package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's ScaleParticleInitializer: a random scale in the range. */
public class ScaleParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final float mMin, mMax;

	public ScaleParticleInitializer(float pMin, float pMax)
		{
		mMin = pMin;
		mMax = pMax;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.getEntity().setScale(random(mMin, mMax));
		}

	static float random(float pMin, float pMax)
		{
		return pMin + (float) Math.random() * (pMax - pMin);
		}
	}
