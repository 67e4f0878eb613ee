package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene in camera (screen) space. */
public class HUD extends Scene
	{
	}
