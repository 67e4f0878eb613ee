package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for AndEngine's TouchEvent: the action of the touch that reached a touch area. */
public class TouchEvent
	{
	private final int mAction;

	public TouchEvent(int pAction)
		{
		mAction = pAction;
		}

	public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }
	}
