package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's IParticleEmitter: where a new particle appears. */
public interface IParticleEmitter
	{
	void getPositionOffset(float[] pOffset);
	}
