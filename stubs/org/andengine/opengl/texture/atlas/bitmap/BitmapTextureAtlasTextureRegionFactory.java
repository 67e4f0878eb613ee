package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens the asset under the base
 * path, takes its pixel size, places it on the atlas and returns a region of that size.
 */
public class BitmapTextureAtlasTextureRegionFactory
	{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath)
		{
		// Any path is stored here, while AndEngine throws IllegalArgumentException unless it is
		// empty or ends with "/".
		sAssetBasePath = pAssetBasePath;
		}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pX, int pY)
		{
		int[] size = place(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
		}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager,
			String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows)
		{
		int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
		}

	private static int[] place(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY)
		{
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(path))
			{
			BitmapFactory.decodeStream(in, null, options);
			}
		catch (IOException e)
			{
			// A missing asset throws here, while AndEngine logs the failure and goes on.
			throw new IllegalArgumentException("Failed loading asset " + path, e);
			}
		pAtlas.addTextureAtlasSource(path, pX, pY, options.outWidth, options.outHeight);
		return new int[] { options.outWidth, options.outHeight };
		}
	}
