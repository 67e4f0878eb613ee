package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Stand-in for AndEngine's TextOptions: wrapping, wrap width, alignment and leading. */
public class TextOptions
	{
	final AutoWrap mAutoWrap;
	final float mAutoWrapWidth, mLeading;
	final HorizontalAlign mHorizontalAlign;

	public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, HorizontalAlign pHorizontalAlign, float pLeading)
		{
		mAutoWrap = pAutoWrap;
		mAutoWrapWidth = pAutoWrapWidth;
		mHorizontalAlign = pHorizontalAlign;
		mLeading = pLeading;
		}
	}
