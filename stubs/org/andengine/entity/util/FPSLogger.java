package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine's FPSLogger: an update handler that logs nothing here. */
public class FPSLogger implements IUpdateHandler
	{
	@Override
	public void onUpdate(float pSecondsElapsed)
		{
		}

	@Override
	public void reset()
		{
		}
	}
