package org.andengine.entity.particle;

import org.andengine.entity.sprite.Sprite;

/** Stand-in for AndEngine's Particle: a sprite with a velocity, an age and an expiry time. */
public class Particle<T extends Sprite>
	{
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler();
	private float mLifeTime, mExpireTime = -1;

	public Particle(T pEntity)
		{
		mEntity = pEntity;
		}

	public T getEntity() { return mEntity; }
	public PhysicsHandler getPhysicsHandler() { return mPhysicsHandler; }
	public float getLifeTime() { return mLifeTime; }
	public void setExpireTime(float pExpireTime) { mExpireTime = pExpireTime; }
	public boolean isExpired() { return mExpireTime >= 0 && mLifeTime >= mExpireTime; }

	void onUpdate(float pSecondsElapsed)
		{
		mLifeTime += pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mPhysicsHandler.mVelocityX * pSecondsElapsed,
				mEntity.getY() + mPhysicsHandler.mVelocityY * pSecondsElapsed);
		}

	/**
	 * This stub keeps velocity only, while AndEngine's PhysicsHandler also has acceleration and
	 * angular velocity.
	 */
	public static class PhysicsHandler
		{
		float mVelocityX, mVelocityY;

		public void setVelocity(float pVelocityX, float pVelocityY)
			{
			mVelocityX = pVelocityX;
			mVelocityY = pVelocityY;
			}
		}
	}
