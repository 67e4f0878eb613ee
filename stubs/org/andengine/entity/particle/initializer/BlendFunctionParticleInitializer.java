package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's BlendFunctionParticleInitializer: sets each new particle's blending. */
public class BlendFunctionParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final int mSource, mDestination;

	public BlendFunctionParticleInitializer(int pSource, int pDestination)
		{
		mSource = pSource;
		mDestination = pDestination;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.getEntity().setBlendFunction(mSource, mDestination);
		}
	}
