/*
 * Abstract base for touch-driven particle effects: a batched sprite particle system placed at the
 * origin, whose subclasses receive touch input either as coordinates or as a raw MotionEvent and
 * decide how particles follow it. The constructor passes the emitter, rate range, particle cap and
 * texture straight to the parent.
 */
package com.quanotra.valentinelove;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem
	{
	
	public Touch(IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum,
				pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
	
		}

	public abstract void touch(float fx, float fy);
	public abstract void touch(MotionEvent event);
	
	}
