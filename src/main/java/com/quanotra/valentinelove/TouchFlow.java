/*
 * Draws a trail behind a moving finger. The point emitter spawns particles continuously, and a
 * custom initializer places each new one at the last touched point, moving in the direction the
 * finger last moved. If no touch arrived within the last 500 ms, new particles are parked at (0,
 * -200) instead. Each particle fades out and grows over 3 seconds and then expires. touch(float,
 * float) is the only input path; the MotionEvent overload is empty.
 */
package com.quanotra.valentinelove;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch 
{
	
	/**
	 * Milliseconds after the last touch during which new particles still follow the finger.
	 */
	final long MAXNOTTOUCHTIME = 500;
	final float SPEED = 50;
	final float TIME = 3f;
	
	
	
	
	/**
	 * -1 makes every particle park until the first touch arrives.
	 */
	long touchWas = -1;
	float x = 0, y = 0;
	float[] r = new float[]{1,0,0,1}, g = new float[]{0,1,0,1}, b = new float[]{0,0,1,1};
	int curIndex = 0;
	long lasIndexChange = -1;
	
	float prev_x = 0, prev_y = 0;
	float speed_x = 0, speed_y = 0;
	
	public TouchFlow(
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager vertexBufferObjectManager) 
		{
		// Spawns 75 particles a second, with at most 500 alive.
		super( new PointParticleEmitter(0, 0),  75, 75, 500, pTextureRegion, vertexBufferObjectManager);
		
		addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(0,0,1));
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(0,1,0));
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1,0,0));
		addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1,1,1));
		
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));
				
		addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0, 360));
		
		// Alpha runs from 1 to 0 and scale from 1.5 to 4.5 over the same 3 seconds as the expiry,
		// so each particle vanishes just as it dies.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TIME, 1, 0));		
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, TIME, 1.5f, 4.5f));
		
		// Added last, so its position replaces the emitter's (0, 0) spawn point.
		addParticleInitializer(new IParticleInitializer<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				// A touch at 1000 ms and a spawn at 1600 ms give 600 > 500, so that particle is
				// parked above the screen at y = -200.
				if (System.currentTimeMillis() - touchWas > MAXNOTTOUCHTIME ){
					pParticle.getEntity().setPosition(0, -200);					
				} else {					
					
					pParticle.getPhysicsHandler().setVelocity(speed_x, speed_y);
					pParticle.getEntity().setPosition(x, y);
				}
			}			
		});
		
	}

	@Override
	public void touch(float fx, float fy) 
		{
		touchWas = System.currentTimeMillis();
		
		x = fx;
		y = fy;
		
		// Each axis speed takes the sign of the latest movement; an axis whose coordinate did not
		// change keeps its earlier speed. Moving from (100, 100) to (120, 100) sets speed_x to 50
		// and leaves speed_y as it was.
		if (fx > prev_x) speed_x = SPEED;
		if (fx < prev_x) speed_x = -SPEED;
		if (fy > prev_y) speed_y = SPEED;
		if (fy < prev_y) speed_y = -SPEED;
		
		if (fx != prev_x) prev_x = fx;
		if (fy != prev_y) prev_y = fy;		
		}
	
	@Override
	public void touch(MotionEvent event) 
		{
		}	
	
	
}
