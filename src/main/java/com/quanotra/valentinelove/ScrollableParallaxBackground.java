/*
 * Keeps a parallax background in step with a SmoothCamera's left edge: each update compares the
 * camera's current minimum x with the last value seen and adds the difference to the inherited
 * parallax value. The constructor seeds both from the camera's starting position, so the layers
 * begin aligned with it.
 */
package com.quanotra.valentinelove;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.background.ParallaxBackground;

public class ScrollableParallaxBackground extends ParallaxBackground
	{
    private float cameraPreviousX, cameraOffsetX;
    private SmoothCamera camera;
    
    public ScrollableParallaxBackground( float pRed, float pGreen, float pBlue, SmoothCamera pCamera )
    	{
        super(pRed, pGreen, pBlue);
        camera              = pCamera;
        cameraPreviousX     = camera.getXMin();
        mParallaxValue      = -camera.getXMin();        
    	}
    
    @Override
    public void onUpdate(float pSecondsElapsed)
    	{
        super.onUpdate(pSecondsElapsed);
        if (this.cameraPreviousX != this.camera.getXMin()) 
        	{
            // The offset is old minus new, so a camera moving right from 100 to 130 gives -30 and
            // lowers the parallax value by 30.
            cameraOffsetX       = cameraPreviousX - camera.getXMin();
            cameraPreviousX     = camera.getXMin();
            mParallaxValue      += cameraOffsetX;                            
        	}        
    	}
}
