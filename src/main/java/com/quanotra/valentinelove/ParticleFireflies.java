package com.quanotra.valentinelove;

import android.graphics.Color;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Fireflies of the chosen particle image, tinted with a 0xRRGGBB colour, that wander over the sky
 * and fly away from a touch.
 */
public class ParticleFireflies extends Entity
	{
	final float SPEED = 30;
	final float FLEE_SPEED = 200;
	
	float minX, maxX, maxY, touchRadius;
	
	public ParticleFireflies(int pColor, int pQuantity, float pX, float scrWidth, float scrHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
			Scene pScene, Engine pEngine, float skyWidth)
		{
		// Sized for a 480 px small side: 24 px there, never under 5.
		float size = Utils.getProportionalToSmallSide(scrWidth, scrHeight, 480f, 24f);
		
		minX = pX;
		maxX = pX + skyWidth - size;
		maxY = scrHeight - size;
		touchRadius = scrWidth / 4;
		
		for (int i = 0; i < pQuantity; i++)
			{
			Firefly firefly = new Firefly(Utils.RandomFromToF(minX, maxX), Utils.RandomFromToF(0, maxY), size,
					pTextureRegion, pVertexBufferObjectManager);
			firefly.setColor(Color.red(pColor)/255f, Color.green(pColor)/255f, Color.blue(pColor)/255f);
			attachChild(firefly);
			}
		}
	
	/**
	 * Fireflies within a quarter screen width of the point fly away from it; the sound plays only
	 * when soundOn is true and there is a sound.
	 */
	public void touch(float fx, float fy, Sound sound, boolean soundOn)
		{
		for (int i = 0; i < getChildCount(); i++)
			((Firefly) getChildByIndex(i)).fleeFrom(fx, fy);
		
		if (soundOn && sound != null)
			sound.play();
		}
	
	class Firefly extends Sprite
		{
		float speedX, speedY;
		
		Firefly(float pX, float pY, float pSize, ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager)
			{
			super(pX, pY, pSize, pSize, pTextureRegion, pVertexBufferObjectManager);
			wander();
			}
		
		void wander()
			{
			speedX = Utils.RandomFromToF(-SPEED, SPEED);
			speedY = Utils.RandomFromToF(-SPEED, SPEED);
			}
		
		void fleeFrom(float fx, float fy)
			{
			float dx = getX() + getWidth()/2 - fx;
			float dy = getY() + getHeight()/2 - fy;
			float distance = (float) Math.sqrt(dx*dx + dy*dy);
			if (distance > touchRadius)
				return;
			if (distance == 0)
				{
				dx = 1;
				distance = 1;
				}
			speedX = dx / distance * FLEE_SPEED;
			speedY = dy / distance * FLEE_SPEED;
			}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
			{
			float newX = getX() + speedX * pSecondsElapsed;
			float newY = getY() + speedY * pSecondsElapsed;
			
			// Turns back at the edges of the sky.
			if (newX < minX || newX > maxX) speedX = -speedX;
			if (newY < 0 || newY > maxY) speedY = -speedY;
			newX = Math.max(minX, Math.min(maxX, newX));
			newY = Math.max(0, Math.min(maxY, newY));
			
			// A fleeing firefly slows down again; now and then each one changes its way.
			if (Math.abs(speedX) > SPEED || Math.abs(speedY) > SPEED)
				{
				speedX *= 0.98f;
				speedY *= 0.98f;
				}
			else if (Utils.RandomFromTo(0, 100) == 0)
				wander();
			
			setPosition(newX, newY);
			super.onManagedUpdate(pSecondsElapsed);
			}
		}
	}
