package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;

/**
 * Part of the AndEngine stand-in: a value that goes linearly from one to another while a
 * particle's age runs from one time to another, and stays at the last after it.
 */
abstract class SpanParticleModifier<T extends Sprite> implements IParticleModifier<T>
	{
	private final float mFromTime, mToTime, mFromValue, mToValue;

	SpanParticleModifier(float pFromTime, float pToTime, float pFromValue, float pToValue)
		{
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
		}

	@Override
	public void onUpdateParticle(Particle<T> pParticle)
		{
		float age = pParticle.getLifeTime();
		if (age < mFromTime)
			return;
		float progress = Math.min(1, (age - mFromTime) / (mToTime - mFromTime));
		apply(pParticle.getEntity(), mFromValue + progress * (mToValue - mFromValue));
		}

	abstract void apply(T pEntity, float pValue);
	}
