package org.andengine.util.color;

/** Stand-in for AndEngine's Color constants. */
public class Color
	{
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
	}
