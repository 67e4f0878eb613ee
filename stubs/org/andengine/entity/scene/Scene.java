package org.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: the root entity, with a background that is updated each frame
 * while enabled, and touch areas; the first area that contains a touch gets it.
 */
public class Scene extends Entity
	{
	private ParallaxBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

	public void setBackground(ParallaxBackground pBackground) { mBackground = pBackground; }
	public ParallaxBackground getBackground() { return mBackground; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public void registerTouchArea(Sprite pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(Sprite pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public ArrayList<Sprite> getTouchAreas() { return mTouchAreas; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
		{
		if (mBackground != null && mBackgroundEnabled)
			mBackground.onUpdate(pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);
		}

	/** Hands a touch, already in this scene's coordinates, to the first touch area holding it. */
	public boolean onAreaTouchEvent(float pX, float pY, MotionEvent pEvent)
		{
		for (Sprite area : new ArrayList<Sprite>(mTouchAreas))
			if (area.contains(pX, pY))
				return area.onAreaTouched(new TouchEvent(pEvent.getAction()), pX - area.getX(), pY - area.getY());
		return false;
		}
	}
