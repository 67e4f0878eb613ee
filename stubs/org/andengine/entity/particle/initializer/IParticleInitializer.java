package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's IParticleInitializer: runs once on each new particle. */
public interface IParticleInitializer<T extends Sprite>
	{
	void onInitializeParticle(Particle<T> pParticle);
	}
