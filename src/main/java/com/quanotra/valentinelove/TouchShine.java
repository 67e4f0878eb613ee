/*
 * Makes sparkles under the finger. The emitter sits far off screen at (-1000, -1000); while a
 * touch arrived within the last 300 ms, each newly spawned particle is moved to the touch point.
 * Particles live 2 seconds, with random velocity up to 50 on each axis and a random scale.
 */
package com.quanotra.valentinelove;

import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine  extends Touch 
{

	final long MAXNOTTOUCH = 300;
	final float SPEED = 50;
	
	
	long wasTouch;
	float x, y;
	
	public TouchShine(float cWidth, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) 
		{
		super(new PointParticleEmitter(-1000, -1000), 60, 100, 800, pTextureRegion, vertexBufferObjectManager);
		
		// Scales particles to an 800-wide reference: cWidth 400 gives k 0.5 and a scale range of
		// 0.25 to 2.5.
		float k = cWidth/800f;
		
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2));
		
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(k*0.5f, k*5f));
		
		addParticleInitializer(new IParticleInitializer<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				// wasTouch starts at 0, so before any touch the difference is huge and particles
				// stay at the off-screen emitter point.
				if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH ){
					pParticle.getEntity().setPosition(x, y);
				}
			}			
		});
		}

		
	@Override
	public void touch(float fx, float fy) {
		wasTouch = System.currentTimeMillis();		
		x = fx;
		y = fy;
	}
	
	@Override
	public void touch(MotionEvent event) {

	}		
}
