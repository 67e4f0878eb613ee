package org.andengine.entity.particle.modifier;

import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's AlphaParticleModifier: fades the alpha over the age span. */
public class AlphaParticleModifier<T extends Sprite> extends SpanParticleModifier<T>
	{
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha)
		{
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
		}

	@Override
	void apply(T pEntity, float pValue)
		{
		pEntity.setAlpha(pValue);
		}
	}
