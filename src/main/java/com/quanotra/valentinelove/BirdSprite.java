package com.quanotra.valentinelove;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Bird that flies across the screen at a random height in the upper part of the sky and comes back
 * from the other side. A touched bird blasts, leaves a falling gift and flies again from off-screen.
 */
public class BirdSprite extends AnimatedSprite
	{
	final long BLAST_FRAME_TIME = 100;
	final float GIFT_SPEED = 300;
	
	int skyWidth, skyHeight, scrWidth;
	float speed;
	VertexBufferObjectManager vbom;
	
	public BirdSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int pSkyWidth, int pSkyHeight, int pScreenWidth)
		{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		vbom = pVertexBufferObjectManager;
		skyWidth = pSkyWidth;
		skyHeight = pSkyHeight;
		scrWidth = pScreenWidth;
		
		// Crosses the screen in 4 to 8 seconds, starting anywhere up to the right edge.
		speed = scrWidth / Utils.RandomFromToF(4, 8);
		setPosition(Utils.RandomFromTo((int) -getWidth() - skyWidth/2, scrWidth), randomHeight());
		}
	
	/** A height in the top quarter of the sky. */
	float randomHeight()
		{
		return Utils.RandomFromTo(0, (int) (skyHeight*0.25f));
		}
	
	/** Starts again off the left edge, up to half a sky width away. */
	void flyAgain()
		{
		setPosition(Utils.RandomFromTo((int) -getWidth() - skyWidth/2, (int) -getWidth()), randomHeight());
		}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
		{
		float newX = getX() + speed * pSecondsElapsed;
		if (newX > scrWidth)
			flyAgain();
		else
			setPosition(newX, getY());
		super.onManagedUpdate(pSecondsElapsed);
		}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
		// Only a bird that is on the HUD reacts, once, on the touch-down.
		if (!pSceneTouchEvent.isActionDown() || getParent() == null)
			return false;
		
		getParent().attachChild(new Blast(getX(), getY()));
		getParent().attachChild(new Gift(getX(), getY()));
		flyAgain();
		return true;
		}
	
	/** Plays the blast animation once where the bird was, then goes. */
	class Blast extends AnimatedSprite
		{
		Blast(float pX, float pY)
			{
			super(pX, pY, LiveWallpaperService.regionBlastAnim, vbom);
			animate(BLAST_FRAME_TIME, false);
			}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
			{
			super.onManagedUpdate(pSecondsElapsed);
			if (!isAnimationRunning())
				detachSelf();
			}
		}
	
	/** One of the gift images, falling until it is out of the screen. */
	class Gift extends Sprite
		{
		Gift(float pX, float pY)
			{
			super(pX, pY, LiveWallpaperService.regionBlastGift[Utils.RandomFromTo(0, LiveWallpaperService.regionBlastGift.length)], vbom);
			}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed)
			{
			setPosition(getX(), getY() + GIFT_SPEED * pSecondsElapsed);
			if (getY() > skyHeight)
				detachSelf();
			else
				super.onManagedUpdate(pSecondsElapsed);
			}
		}
	}
