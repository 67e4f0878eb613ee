package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions constants. */
public class TextureOptions
	{
	/**
	 * These hold no filtering or alpha settings, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	}
