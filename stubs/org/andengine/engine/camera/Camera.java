package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's Camera: the visible rectangle of the scene, its HUD and, while enabled,
 * bounds that keep its centre inside them (at their middle where they are smaller than the camera).
 */
public class Camera
	{
	private float mXMin, mYMin, mWidth, mHeight;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled, mResizeOnSurfaceSizeChanged;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight)
		{
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		}

	public float getXMin() { return mXMin; }
	public float getYMin() { return mYMin; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mXMin + mWidth / 2; }
	public float getCenterY() { return mYMin + mHeight / 2; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public void setBoundsEnabled(boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }
	public void setResizeOnSurfaceSizeChanged(boolean pResize) { mResizeOnSurfaceSizeChanged = pResize; }

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax)
		{
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
		}

	public void setCenter(float pCenterX, float pCenterY)
		{
		moveCenter(pCenterX, pCenterY);
		}

	void moveCenter(float pCenterX, float pCenterY)
		{
		if (mBoundsEnabled)
			{
			pCenterX = limit(pCenterX, mBoundsXMin, mBoundsXMax, mWidth);
			pCenterY = limit(pCenterY, mBoundsYMin, mBoundsYMax, mHeight);
			}
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
		}

	private static float limit(float pCenter, float pMin, float pMax, float pSize)
		{
		if (pMax - pMin <= pSize)
			return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
		}

	/** With resizing on, the camera takes the surface's size around its centre. */
	public void setSurfaceSize(int pX, int pY, int pWidth, int pHeight)
		{
		if (!mResizeOnSurfaceSizeChanged)
			return;
		float centerX = getCenterX(), centerY = getCenterY();
		mWidth = pWidth;
		mHeight = pHeight;
		moveCenter(centerX, centerY);
		}

	public void onUpdate(float pSecondsElapsed)
		{
		}
	}
