package org.andengine.opengl.font;

import android.graphics.Typeface;

/** Stand-in for AndEngine's Font: a typeface at a size and colour, loaded or not. */
public class Font
	{
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;
	private boolean mLoaded;

	Font(Typeface pTypeface, float pSize, int pColor)
		{
		mTypeface = pTypeface;
		mSize = pSize;
		mColor = pColor;
		}

	public Typeface getTypeface() { return mTypeface; }
	public float getLineHeight() { return mSize; }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
	}
