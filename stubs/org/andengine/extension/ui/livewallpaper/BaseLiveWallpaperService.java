package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's live-wallpaper base service (no GL surface, no rendering). On create it
 * builds the engine from onCreateEngineOptions, then runs onCreateResources, onCreateScene and
 * onPopulateScene, each after the last one's callback. Its wallpaper engine hands surface changes
 * to onSurfaceChanged and touches to _onTouch, and while visible runs about 60 frames a second on
 * the main looper.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService
	{
	private static final long FRAME_MILLIS = 16;

	protected org.andengine.engine.Engine mEngine;
	private final GLState mGLState = new GLState();

	public interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	public interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
	public interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }

	private interface Step { void run() throws Exception; }

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	public void onCreate()
		{
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
		run(() -> onCreateResources(() -> run(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			run(() -> onPopulateScene(scene, () -> { }));
		}))));
		}

	private static void run(Step pStep)
		{
		try
			{
			pStep.run();
			}
		catch (Exception e)
			{
			throw new IllegalStateException(e);
			}
		}

	public org.andengine.engine.Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight)
		{
		}

	public void _onTouch(MotionEvent pEvent)
		{
		mEngine.onTouchEvent(pEvent);
		}

	@Override
	public Engine onCreateEngine()
		{
		return new LiveWallpaperEngine();
		}

	protected class LiveWallpaperEngine extends Engine
		{
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;
		private boolean mVisible;
		private final Runnable mFrame = new Runnable()
			{
			@Override
			public void run()
				{
				long now = SystemClock.uptimeMillis();
				// Updates run here on the main looper, while AndEngine drives the engine's updates
				// from its own update thread.
				mEngine.onUpdate((now - mLastFrame) / 1000f);
				mLastFrame = now;
				if (mVisible)
					mHandler.postDelayed(this, FRAME_MILLIS);
				}
			};

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight)
			{
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
			}

		@Override
		public void onTouchEvent(MotionEvent pEvent)
			{
			_onTouch(pEvent);
			}

		@Override
		public void onVisibilityChanged(boolean pVisible)
			{
			mVisible = pVisible;
			mHandler.removeCallbacks(mFrame);
			if (pVisible)
				{
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, FRAME_MILLIS);
				}
			}
		}
	}
