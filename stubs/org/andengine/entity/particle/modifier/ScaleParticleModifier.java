package org.andengine.entity.particle.modifier;

import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's ScaleParticleModifier: grows or shrinks over the age span. */
public class ScaleParticleModifier<T extends Sprite> extends SpanParticleModifier<T>
	{
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale)
		{
		super(pFromTime, pToTime, pFromScale, pToScale);
		}

	@Override
	void apply(T pEntity, float pValue)
		{
		pEntity.setScale(pValue);
		}
	}
