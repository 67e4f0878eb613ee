package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's SmoothCamera: setCenter sets a target that each frame approaches at no
 * more than the maximum velocities (pixels a second); setCenterDirect jumps there.
 */
public class SmoothCamera extends Camera
	{
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange)
		{
		super(pX, pY, pWidth, pHeight);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
		}

	@Override
	public void setCenter(float pCenterX, float pCenterY)
		{
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
		}

	public void setCenterDirect(float pCenterX, float pCenterY)
		{
		moveCenter(pCenterX, pCenterY);
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
		}

	@Override
	public void onUpdate(float pSecondsElapsed)
		{
		float stepX = mMaxVelocityX * pSecondsElapsed, stepY = mMaxVelocityY * pSecondsElapsed;
		float dX = Math.max(-stepX, Math.min(stepX, mTargetCenterX - getCenterX()));
		float dY = Math.max(-stepY, Math.min(stepY, mTargetCenterY - getCenterY()));
		moveCenter(getCenterX() + dX, getCenterY() + dY);
		}
	}
