package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's ColorParticleInitializer: gives each new particle the colour. */
public class ColorParticleInitializer<T extends Sprite> implements IParticleInitializer<T>
	{
	private final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(float pRed, float pGreen, float pBlue)
		{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		}

	@Override
	public void onInitializeParticle(Particle<T> pParticle)
		{
		pParticle.getEntity().setColor(mRed, mGreen, mBlue);
		}
	}
