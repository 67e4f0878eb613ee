package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for AndEngine's FontFactory: loads the typeface from the assets under its base path. */
public class FontFactory
	{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath)
		{
		// Any path is stored here, while AndEngine throws IllegalArgumentException unless it is
		// empty or ends with "/".
		sAssetBasePath = pAssetBasePath;
		}

	public static Font createFromAsset(FontManager pFontManager, TextureManager pTextureManager,
			int pTextureWidth, int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor)
		{
		// The texture size, options and anti-alias flag are ignored here, while AndEngine builds
		// the font on a texture of that size.
		return new Font(Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize, pColor);
		}
	}
