/*
 * Draws an analog clock face whose size is a fraction of a sky sprite, plus hour, minute and
 * second hand sprites attached straight to the scene rather than to the face. Each managed update
 * reads the system clock and rotates the hands to match. detachSelf and setZIndex forward to the
 * hands so they leave and layer together with the face. The time values live in static fields,
 * shared by all instances.
 */
package com.quanotra.valentinelove;

import android.text.format.Time;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteAnalogWatch extends Sprite 
	{
	Sprite spriteArrowBig;
	Sprite spriteArrowSmall;
	Sprite spriteArrowSecond;
	
	int mDialCenterX;
	int mDialCenterY;
	
	

	/**
	 * Static, so every watch instance reuses and overwrites the same calendar and time values.
	 */
	static private Time mCalendar;
	static private float mMinutes;
	static private float mMinutesRotate;
	static private float mHour;
	static private float mHourRotate;
	
	static private long mTime;
	static private int mStartSecond;
	static private float mSecond;
	
	float notMovingArrowsTime = 0;
	final float maxNotMoving = 60.0f;

	
	public SpriteAnalogWatch(Scene pScene, float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegionFace, ITextureRegion pTextureRegionBigArrow, ITextureRegion pTextureRegionSmallArrow, ITextureRegion pTextureRegionSecondArrow, 
			VertexBufferObjectManager pVertexBufferObjectManager, Sprite pSpriteSky) 
	    {
		// The face is 10.93% of the sky's width and 18% of its height, shifted by half its size so
		// (pX, pY) is its center; a sky 800 wide gives a face about 87.4 wide placed at pX - 43.7.
		super( pX-(pSpriteSky.getWidth()*0.1093f)/2.0f,
				pY-(pSpriteSky.getHeight()*0.1800f)/2.0f,
				pSpriteSky.getWidth()*0.1093f,
				pSpriteSky.getHeight()*0.1800f,
				pTextureRegionFace, 
				pVertexBufferObjectManager);
		
		mCalendar = new Time();
		
		float scaleRadius = pHeight*0.4f;
		// Half the face width is subtracted and then added back, so this reduces to pX truncated
		// to an int.
		mDialCenterX = (int) (pX-(pSpriteSky.getWidth()*0.1093f)/2.0f+(pSpriteSky.getWidth()*0.1093f)*0.5 );
		mDialCenterY = (int) (pY-(pSpriteSky.getHeight()*0.1800f)/2.0f+(pSpriteSky.getHeight()*0.1800f)*0.5 );
		
		// Each hand's size is a fraction of the face; its top sits 85.5% of its length above the
		// dial center, so 14.5% of the hand hangs below it.
		spriteArrowBig = new Sprite(
				mDialCenterX - this.getWidth()*0.058f*0.5f,
				mDialCenterY - this.getHeight()*0.3194f*0.855f, 
				this.getWidth()*0.058f, 
				this.getHeight()*0.3194f, 
				pTextureRegionBigArrow, 
				pVertexBufferObjectManager);		
		// The pivot's y is the hand's full height, so rotation turns the hand about that end
		// rather than about its middle.
		spriteArrowBig.setRotationCenterY(this.getHeight()*0.3194f);
		// Because the hands are scene children, moving or removing the face does not carry them
		// along; detachSelf below handles removal.
		pScene.attachChild(spriteArrowBig);
		
		spriteArrowSmall = new Sprite(
				mDialCenterX - this.getWidth()*0.0625f*0.5f,
				mDialCenterY - this.getHeight()*0.2129f*0.855f,
				this.getWidth()*0.0625f, 
				this.getHeight()*0.2129f, 
				pTextureRegionSmallArrow, 
				pVertexBufferObjectManager);
		spriteArrowSmall.setRotationCenterY(this.getHeight()*0.2129f);
		pScene.attachChild(spriteArrowSmall);
		
		spriteArrowSecond = new Sprite(
				mDialCenterX - this.getWidth()*0.0669f*0.5f, 
				mDialCenterY - this.getHeight()*0.4027f*0.855f, 				
				this.getWidth()*0.0669f, 
				this.getHeight()*0.4027f, 
				pTextureRegionSecondArrow, 
				pVertexBufferObjectManager);
		spriteArrowSecond.setRotationCenterY(this.getHeight()*0.4027f);
		pScene.attachChild(spriteArrowSecond);
		
        drawArrows();		
	    }

	@Override
	public boolean detachSelf() 
	    {
	    // Each hand is detached and nulled, so a second call skips it and the guard in drawArrows
	    // stops updating.
	    if (spriteArrowBig != null)
	    	{
	    	spriteArrowBig.detachSelf();
	    	spriteArrowBig = null;
	    	}
	    if (spriteArrowSmall != null)
	    	{
	    	spriteArrowSmall.detachSelf();
	    	spriteArrowSmall = null;
	    	}
	    if (spriteArrowSecond != null)
	    	{
	    	spriteArrowSecond.detachSelf();
	    	spriteArrowSecond = null;
	    	}
	    return super.detachSelf();
	    }
		
	protected void drawArrows() 
	    {
		if ( (spriteArrowBig != null) && (spriteArrowSmall != null) ) 
			{
        	mCalendar.setToNow();
        	int hour = mCalendar.hour;
        	int minute = mCalendar.minute;
        	int second = mCalendar.second; 

			// Fractions keep the hands moving smoothly: at 14:30:45, mMinutes is 30.75 and mHour
			// is 14.5125, giving 184.5 degrees for minutes and 435.375 (the same as 75.375) for
			// hours.
			mMinutes = minute + ((float) second)/60;
			mHour = hour + mMinutes/60;
			mHourRotate = mHour/12 * 360.0f;
            mMinutesRotate = mMinutes/60 * 360.0f;

    		// mTime is taken just before the subtraction, so the elapsed term is normally 0 and
    		// mSecond is the current second; 6 degrees per second turns the hand once a minute.
    		mStartSecond = second;
    		mTime = System.currentTimeMillis();
    		mSecond = (System.currentTimeMillis() - mTime)/1000 + mStartSecond;
			
			// The big hand shows minutes and the small hand hours.
			spriteArrowBig.setRotation( mMinutesRotate );
			spriteArrowSmall.setRotation( mHourRotate );
			spriteArrowSecond.setRotation( mSecond*6 );
			}
		}
	
    @Override
    protected void onManagedUpdate( float pSecondsElapsed ) 
	    {
		// The hands are recomputed from the clock on every frame before the normal update runs.
		drawArrows();
		super.onManagedUpdate( pSecondsElapsed );
	    }
    
    @Override
	public void setZIndex(int zindex)
	    {
		// The hands take the same z index as the face so they sort into the same layer.
		if (spriteArrowBig != null)
			spriteArrowBig.setZIndex(zindex);
		if (spriteArrowSmall != null)
			spriteArrowSmall.setZIndex(zindex);
		if (spriteArrowSecond != null)
			spriteArrowSecond.setZIndex(zindex);
		super.setZIndex(zindex);
	    }

	}
