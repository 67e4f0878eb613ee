package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's ExpireParticleInitializer: each particle lives the given seconds. */
public class ExpireParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime)
		{
		mLifeTime = pLifeTime;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.setExpireTime(mLifeTime);
		}
	}
