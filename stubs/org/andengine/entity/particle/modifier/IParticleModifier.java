package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's IParticleModifier: runs on each particle every frame. */
public interface IParticleModifier<T extends Sprite>
	{
	void onUpdateParticle(Particle<T> pParticle);
	}
