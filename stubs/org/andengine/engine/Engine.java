package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine (no GL thread, no rendering): keeps the options, camera, scene,
 * managers and update handlers. A frame runs the runnables queued for the update thread, then the
 * handlers, the camera, the scene and the HUD; a touch goes to the HUD's touch areas in screen
 * coordinates, then to the scene's.
 */
public class Engine
	{
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	public Engine(EngineOptions pEngineOptions)
		{
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
		}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public synchronized void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	/**
	 * Frames come only from callers of onUpdate in this stub, unlike AndEngine's Engine, which
	 * drives updates and drawing from its own update thread.
	 */
	public void onUpdate(float pSecondsElapsed)
		{
		ArrayList<Runnable> runnables;
		synchronized (this)
			{
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			}
		for (Runnable runnable : runnables)
			runnable.run();
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null)
			mScene.onUpdate(pSecondsElapsed);
		if (mCamera.getHUD() != null)
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}

	public boolean onTouchEvent(MotionEvent pEvent)
		{
		if (mCamera.getHUD() != null && mCamera.getHUD().onAreaTouchEvent(pEvent.getX(), pEvent.getY(), pEvent))
			return true;
		// This stub turns a touch into scene coordinates only by adding the camera's offset, while
		// AndEngine's Engine maps surface coordinates through the camera, scaling by the ratio of
		// camera size to surface size.
		return mScene != null
				&& mScene.onAreaTouchEvent(pEvent.getX() + mCamera.getXMin(), pEvent.getY() + mCamera.getYMin(), pEvent);
		}
	}
