package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Stand-in for AndEngine's EngineOptions: the camera and the settings the engine starts with. */
public class EngineOptions
	{
	/**
	 * Unlike AndEngine's EngineOptions, which has getters for these, this stub stores fullscreen,
	 * orientation and resolution policy with no way to read them back.
	 */
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final FillResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			FillResolutionPolicy pResolutionPolicy, Camera pCamera)
		{
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
		}

	public Camera getCamera() { return mCamera; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }

	public static class RenderOptions
		{
		private boolean mDithering;

		public void setDithering(boolean pDithering) { mDithering = pDithering; }
		}

	public static class AudioOptions
		{
		private boolean mNeedsSound;

		public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
		}
	}
