/*
 * Drives LiveWallpaperService for the tests the way the wallpaper host would: the constructor
 * resets the service's static colour settings, creates the service and its engine, gives the
 * engine a surface of the service's own screen size and makes it visible. frames advances the main
 * looper, which is what lets the engine's updates run; touch and swipe feed it motion events.
 * Tests reach the service only through its fields and through the preference file from prefs, and
 * describe folds those fields into one line of text.
 */
package com.quanotra.valentinelove;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs LiveWallpaperService as Android's wallpaper host does: service, engine, surface, frames. */
class Host {
    final LiveWallpaperService service;
    final WallpaperService.Engine engine;

    /**
     * The named preference file that both the wallpaper and its settings screen use; tests write
     * it to set up or change settings.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BeachWaterfallLiveWallpaper", 0);
    }

    /**
     * Each Host makes a new service, so tests that write preferences first see them taken up at
     * start.
     */
    Host() {
        // The statics start as in a new process.
        LiveWallpaperService.pref_text_color = 0xFF0000;
        LiveWallpaperService.pref_fireflies_color = 0xFFFFFF;
        LiveWallpaperService.m_pref_text_color = false;
        LiveWallpaperService.m_pref_fireflies_color = false;
        // The engine gets its surface only after it is created, and visibility comes last, in the
        // host's order.
        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
        surface(service.screenWidth, service.screenHeight);
        engine.onVisibilityChanged(true);
    }

    void surface(int width, int height) {
        // Only the format and size are given; the surface holder is passed as null.
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
    }

    void frames(long millis) {
        // idleFor moves the paused looper's clock forward and runs everything posted within that
        // time, so millis is how much wallpaper time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(int action, float x, float y) {
        // Down time 0, event time now, no meta state; the event is recycled as soon as the engine
        // returns, so a handler that kept it would be holding a recycled object.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        engine.onTouchEvent(event);
        event.recycle();
    }

    /** A touch-down at fromX, one move to toX, and the frames that let the camera get there. */
    void swipe(float fromX, float toX) {
        // The y stays at 200, so only the horizontal distance of the move counts; 2000 ms of
        // frames give the smooth camera time to reach its target.
        touch(MotionEvent.ACTION_DOWN, fromX, 200);
        touch(MotionEvent.ACTION_MOVE, toX, 200);
        frames(2000);
    }

    Camera camera() { return service.getEngine().getCamera(); }
    Scene scene() { return service.getEngine().getScene(); }

    static String image(Sprite sprite) {
        // The texture's atlas sources as text, such as "[gfx/back7.jpg]", which is the form the
        // tests compare against.
        return sprite.getTextureRegion().getTexture().getTextureAtlasSources().toString();
    }

    static int count(Entity parent, Class<?> type) {
        // Counts direct children only; entities nested deeper are not seen.
        int n = 0;
        for (int i = 0; i < parent.getChildCount(); i++)
            if (type.isInstance(parent.getChildByIndex(i))) n++;
        return n;
    }

    /**
     * Reads the first cloud, so at least one cloud must exist; the clock and the fireflies print
     * "off" when their fields are null.
     */
    String describe() {
        LiveWallpaperService s = service;
        return "sky " + image(s.spriteSky) + ", foreground " + image(s.spriteForeground)
                + ", clouds " + count(s.mhud, SpriteClouds.class) + " " + image(s.spriteClouds[0])
                + ", birds " + count(s.mhud, BirdSprite.class)
                + ", texts '" + s.mText.getText() + "' '" + s.mText1.getText() + "' colour "
                + s.mText.getRed() + "," + s.mText.getGreen() + "," + s.mText.getBlue()
                + ", clock " + (s.spriteAnalogWatch == null ? "off" : image(s.spriteAnalogWatch))
                + ", fireflies " + (s.fireflies == null ? "off" : s.fireflies.getChildCount())
                + ", stars " + s.particleStars.getChildCount()
                + ", touch effect " + s.touchEffect.getClass().getSimpleName()
                + " with " + s.touchEffect.getChildCount() + " particles"
                + ", camera centre " + camera().getCenterX() + "," + camera().getCenterY();
    }
}
