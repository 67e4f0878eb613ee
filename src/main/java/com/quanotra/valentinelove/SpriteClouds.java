/*
 * A cloud sprite that drifts sideways across the screen in a direction picked at random, moving 5
 * units per managed update within the top 30% of the screen height. When it passes off the far
 * side it is respawned just beyond the side it started from, at a new random height.
 */
package com.quanotra.valentinelove;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteClouds extends Sprite
	{
	float scrWidth, scrHeight;
	
	final float CLOUD_SPEED = 0.2f;
	
    boolean isMovingRight;
	
	public SpriteClouds(float pScrWidth, float pScrHeight, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) 
		{
		super(0, 0, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
		scrWidth = pScrWidth;
		scrHeight = pScrHeight;
		
		isMovingRight = Utils.getRandomBoolean();
		
		float newX = 0;
		// The y value falls in [0, 0.3 * scrHeight).
		float newY = Utils.RandomFromTo(0, (int)(scrHeight*0.3f));
		
		// Start x may be on screen or far off it, so clouds do not all enter together; with
		// scrWidth 800 and a texture 200 wide, a right-moving cloud starts in [-1000, 800).
		if ( isMovingRight )
			newX = Utils.RandomFromTo((int)(-1.0f*scrWidth - pTextureRegion.getWidth()), (int)(scrWidth));
		else
			newX = Utils.RandomFromTo((int)(scrWidth), (int)(scrWidth+2.0f*getWidth()));
		
		setPosition(newX, newY);
		}

	@Override
    protected void onManagedUpdate( float pSecondsElapsed ) 
		{
		float newX = getX();
		float newY = getY();

		if ( isMovingRight ) 
			{			
		    // The step is fixed per update and ignores pSecondsElapsed, so the speed follows the
		    // frame rate.
		    newX += 5.0f;
		    // Once more than half the cloud is past the right edge, it respawns with x in [-width,
		    // -width/2).
		    if (newX - getWidth()/2 > scrWidth)
		    	{
		    	newX = Utils.RandomFromTo((int) -getWidth(), (int) (-1.0f * getWidth()/2) );		    	
		    	newY = Utils.RandomFromTo(0, (int)(scrHeight*0.3f));
		    	}
			}
		else
			{			
		    newX -= 5.0f;
		    // A left-moving cloud wraps only once it is fully past the left edge.
		    if (newX + getWidth() < 0) 
		    	{
			    newX = Utils.RandomFromTo((int) (scrWidth), (int) (scrWidth+2.0f*getWidth()));
		    	newY = Utils.RandomFromTo(0, (int)(scrHeight*0.3f));
		    	}
			}
		
		setPosition(newX, newY);
	    
		super.onManagedUpdate(pSecondsElapsed);
		}
    
	}
