/*
 * Checks the running wallpaper end to end through Host: what the scene holds under default and
 * stored settings, how touches move the touch effect, the fireflies and the camera, how settings
 * changes and a new surface size are taken up, and how birds, clouds, clock and stars animate.
 * Settings written before a Host is made act as stored settings; settings written after it act as
 * live changes, which the tests expect the service to take up on a following frame. Frame counts
 * are milliseconds of looper time.
 */
package com.quanotra.valentinelove;

import static com.quanotra.valentinelove.Host.count;
import static com.quanotra.valentinelove.Host.image;
import static com.quanotra.valentinelove.Host.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.*;

import android.graphics.Typeface;
import android.text.format.Time;

import java.io.File;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Loads a font by file name from the app's fonts asset folder, to compare with the typefaces
     * the wallpaper picks.
     */
    static Typeface font(String name) {
        return Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "fonts/" + name);
    }

    /**
     * Returns the first direct child within distance of the point on both axes, a square rather
     * than a circle, or null if none is.
     */
    static Entity near(Entity parent, float x, float y, float distance) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            Entity e = parent.getChildByIndex(i);
            if (Math.abs(e.getX() - x) <= distance && Math.abs(e.getY() - y) <= distance) return e;
        }
        return null;
    }

    @Test
    public void startShowsTheSceneFromTheDefaults() {
        // Both names are stored before the start so that the texts read them at creation.
        prefs().edit().putString("edittext", "Anna").putString("edittext1", "Ben").commit();
        Host host = new Host();
        LiveWallpaperService s = host.service;
        // A 320 by 470 camera, the screen size Host gives the surface.
        assertEquals(320, host.camera().getWidth(), 0);
        assertEquals(470, host.camera().getHeight(), 0);
        assertSame(s.mhud, host.camera().getHUD());

        List<ParallaxEntity> layers = host.scene().getBackground().getParallaxEntities();
        // Parallax layer 0 holds the sky and layer 1 the foreground.
        assertSame(s.spriteSky, layers.get(0).getEntity());
        assertSame(s.spriteForeground, layers.get(1).getEntity());
        // Defaults "6" and "4" give back7 and front5; here, as in the stored-settings test, the
        // picture number is the stored index plus one.
        assertEquals("[gfx/back7.jpg]", image(s.spriteSky));
        assertEquals("[gfx/front5.png]", image(s.spriteForeground));
        assertEquals(3, count(s.mhud, SpriteClouds.class));
        assertEquals("[gfx/night_cl2.png]", image(s.spriteClouds[1]));
        assertEquals(8, count(s.mhud, BirdSprite.class));
        assertSame(host.scene(), s.particleStars.getParent());

        assertEquals("Anna", s.mText.getText());
        assertEquals("Ben", s.mText1.getText());
        assertSame(s.mhud, s.mText1.getParent());
        assertEquals(font("heart.ttf"), s.mText.getFont().getTypeface());
        // The default text colour 0xFF0000 reads as red 255/256, and the second text has no blue.
        assertEquals(255 / 256f, s.mText.getRed(), 1e-6);
        assertEquals(0, s.mText1.getBlue(), 1e-6);

        assertEquals(100, s.fireflies.getChildCount());
        assertSame(host.scene(), s.fireflies.getParent());
        // loveParticlePref "0" gives the heart image; by default the touch effect is a TouchShine
        // and the clock is off.
        assertEquals("[gfx/heart.png]", image((org.andengine.entity.sprite.Sprite) s.fireflies.getChildByIndex(0)));
        assertTrue(s.touchEffect instanceof TouchShine);
        assertNull(s.spriteAnalogWatch);
    }

    @Test
    public void startFollowsTheStoredSettings() {
        // Stored before the start: touchPref "1" gives TouchFlow, StylePref "2" the sweet font,
        // and ClockPref "1" the second clock face, now on the HUD.
        prefs().edit().putString("backPref", "2").putString("forePref", "0").putString("cloudPref", "0")
                .putString("touchPref", "1").putString("StylePref", "2").putInt("text_color", 0x0000FF)
                .putBoolean("firefliesOnOffPref", false).putBoolean("ClockOnOffPref", true)
                .putString("ClockPref", "1").commit();
        LiveWallpaperService s = new Host().service;
        assertEquals("[gfx/back3.jpg]", image(s.spriteSky));
        assertEquals("[gfx/front1.png]", image(s.spriteForeground));
        assertEquals("[gfx/day_cl3.png]", image(s.spriteClouds[2]));
        assertTrue(s.touchEffect instanceof TouchFlow);
        assertEquals(font("sweet.TTF"), s.mFont.getTypeface());
        assertEquals(0, s.mText.getRed(), 0);
        assertEquals(255 / 256f, s.mText.getBlue(), 1e-6);
        assertNull(s.fireflies);
        assertEquals("[gfx/clock2.png]", image(s.spriteAnalogWatch));
        assertSame(s.mhud, s.spriteAnalogWatch.getParent());
    }

    @Test
    public void touchEffectFollowsTheTouchInSceneCoordinates() {
        Host host = new Host();
        // The finger moves 100 px left, so the camera pans right and its left edge ends at 80; a
        // tap at screen x 100 must then put the effect at scene x 180, not at 100.
        host.swipe(300, 200);
        float left = host.camera().getXMin();
        assertEquals(80, left, 0);
        host.touch(ACTION_DOWN, 100, 150);
        host.frames(10);
        assertNotNull(near(host.service.touchEffect, 100 + left, 150, 10));
        assertNull(near(host.service.touchEffect, 100, 150, 10));
    }

    @Test
    public void flowTrailFollowsTheDrag() {
        prefs().edit().putString("touchPref", "1").commit();
        Host host = new Host();
        // The drag goes 3 px right and 50 px up; the trail appears at the drag point and keeps
        // moving up over the next 100 ms.
        host.touch(ACTION_DOWN, 100, 300);
        host.touch(ACTION_MOVE, 103, 250);
        host.frames(100);
        Entity trail = near(host.service.touchEffect, 103, 250, 5);
        assertNotNull(trail);
        float y = trail.getY();
        host.frames(100);
        assertTrue("the trail moves up with the drag", trail.getY() < y);
    }

    @Test
    public void touchDownMakesFirefliesFleeAndPlaysTheSoundOnlyWhenOn() {
        Host host = new Host();
        Entity firefly = host.service.fireflies.getChildByIndex(0);
        // The firefly is put just right of the touch at (140, 200), well inside the flee radius of
        // 320 / 4 = 80, so it is pushed to the right.
        firefly.setPosition(150, 200);
        String sound = new File(host.service.getCacheDir(), "sfx/bubble_sound_1.mp3").getPath();
        ShadowSoundPool pool = shadowOf(host.service.getSoundManager().getSoundPool());

        // A move is not a touch-down, so it plays no sound; only the down plays it.
        host.touch(ACTION_MOVE, 140, 200);
        assertFalse(pool.wasPathPlayed(sound));
        host.touch(ACTION_DOWN, 140, 200);
        assertTrue(pool.wasPathPlayed(sound));
        host.frames(200);
        // After 200 ms of fleeing at up to 200 px/s, slowing each frame, the firefly is expected
        // to be past x 170.
        assertTrue("flew away from the touch", firefly.getX() > 170);

        pool.clearPlayed();
        // Switching sound off while running keeps the next touch-down silent.
        prefs().edit().putBoolean("soundOnOffPref", false).commit();
        host.touch(ACTION_DOWN, 140, 200);
        assertFalse(pool.wasPathPlayed(sound));
    }

    @Test
    public void swipePansTheCameraAQuarterScreenTheOtherWayWithTheLayers() {
        Host host = new Host();
        host.frames(100);
        ParallaxBackground background = host.scene().getBackground();
        List<ParallaxEntity> layers = background.getParallaxEntities();
        float sky = layers.get(0).getScroll(background), fore = layers.get(1).getScroll(background);

        host.touch(ACTION_DOWN, 200, 200);
        // The camera pans a quarter of the 320 width, 80 px, against the finger: a leftward move
        // past the threshold takes the centre from 160 to 240; the sky layer scrolls 80 and the
        // foreground 40, half as far.
        host.touch(ACTION_MOVE, 194, 200); // under 2% of 320: ignored
        host.frames(2000);
        assertEquals(160, host.camera().getCenterX(), 0);
        host.touch(ACTION_MOVE, 187, 200);
        host.frames(2000);
        assertEquals(240, host.camera().getCenterX(), 0);
        assertEquals(235, host.camera().getCenterY(), 0);
        assertEquals(sky + 80, layers.get(0).getScroll(background), 0.01);
        assertEquals(fore + 40, layers.get(1).getScroll(background), 0.01);

        // A move back to the right of the touch-down pans the camera back by 80, to 160.
        host.touch(ACTION_MOVE, 250, 200);
        host.frames(2000);
        assertEquals(160, host.camera().getCenterX(), 0);
    }

    @Test
    public void cameraStaysWithinTheSky() {
        Host host = new Host();
        // A rightward finger would pan left of the sky, so the centre stays at 160; ten leftward
        // swipes would ask for 800 px more, and stop at the sky's width minus half the camera.
        host.swipe(100, 200);
        assertEquals("at the sky's left edge", 160, host.camera().getCenterX(), 0);
        for (int i = 0; i < 10; i++) host.swipe(300, 200);
        assertEquals(host.service.spriteSky.getWidth() - 160, host.camera().getCenterX(), 0.01);
    }

    @Test
    public void touchDownDoesNotPan() {
        Host host = new Host();
        // Two touch-downs far apart with no move between them must not pan; only moves pan.
        host.touch(ACTION_DOWN, 10, 200);
        host.touch(ACTION_DOWN, 300, 200);
        host.frames(1000);
        assertEquals(160, host.camera().getCenterX(), 0);
    }

    @Test
    public void settingsChangeSwapsImagesAtOnceAndRebuildsOnTheNextFrame() {
        Host host = new Host();
        LiveWallpaperService s = host.service;
        Entity sky = s.spriteSky, fireflies = s.fireflies, text = s.mText;
        Touch shine = s.touchEffect;
        // These changes swap the textures of the same sprites at once, while the fireflies, texts
        // and touch effect are kept until the next frame.
        prefs().edit().putString("backPref", "0").putString("forePref", "5").putString("cloudPref", "1")
                .putString("loveParticlePref", "2").putString("StylePref", "1").putString("touchPref", "1")
                .putInt("firefliesQuantity", 20).putInt("fire_color", 0x00FF00).commit();
        assertSame(sky, s.spriteSky);
        assertEquals("[gfx/back1.jpg]", image(s.spriteSky));
        assertEquals("[gfx/front6.png]", image(s.spriteForeground));
        assertEquals("[gfx/even_cl1.png]", image(s.spriteClouds[0]));
        assertEquals(font("heartMonkey.ttf"), s.mFont.getTypeface());
        assertSame(fireflies, s.fireflies);
        assertSame(shine, s.touchEffect);

        // On that frame the old entities are detached and rebuilt: 20 green fireflies (0x00FF00
        // gives red 0, green 1) of the third particle image, and a TouchFlow.
        host.frames(20);
        assertNull(fireflies.getParent());
        assertNull(shine.getParent());
        assertNull(text.getParent());
        assertTrue(s.touchEffect instanceof TouchFlow);
        assertEquals(20, s.fireflies.getChildCount());
        Entity firefly = s.fireflies.getChildByIndex(0);
        assertEquals("[gfx/smallball_2.png]", image((org.andengine.entity.sprite.Sprite) firefly));
        assertEquals(0, firefly.getRed(), 0);
        assertEquals(1, firefly.getGreen(), 0);
        assertEquals("the texts take the new font", s.mFont, s.mText.getFont());
        // The rebuilt font keeps the height the start gives, screenHeight / 22; for 470 that is 21
        // in int division.
        assertEquals("at the size the start gives", s.screenHeight / 22, s.mFont.getLineHeight(), 0);
    }

    @Test
    public void firefliesSwitchedOffStayOffUntilSwitchedOn() {
        Host host = new Host();
        // Switching fireflies off removes them; a quantity change while they are off keeps them
        // off, and switching them on builds them with the latest quantity, 30.
        prefs().edit().putBoolean("firefliesOnOffPref", false).commit();
        host.frames(100);
        assertNull(host.service.fireflies);
        prefs().edit().putInt("firefliesQuantity", 30).commit();
        host.frames(100);
        assertNull(host.service.fireflies);
        prefs().edit().putBoolean("firefliesOnOffPref", true).commit();
        host.frames(20);
        assertEquals(30, host.service.fireflies.getChildCount());
    }

    @Test
    public void clockSwitchedOnAndOffWhileRunning() {
        Host host = new Host();
        LiveWallpaperService s = host.service;
        int hudChildren = s.mhud.getChildCount();
        prefs().edit().putBoolean("ClockOnOffPref", true).commit();
        // The preference listener leaves the HUD alone; only the next frame adds the clock to it.
        assertEquals("the listener leaves the HUD to the update thread", hudChildren, s.mhud.getChildCount());
        host.frames(20);
        SpriteAnalogWatch watch = s.spriteAnalogWatch;
        assertSame(s.mhud, watch.getParent());
        assertEquals("[gfx/clock1.png]", image(watch));
        // A new clock face replaces the old watch, which is detached; switching the clock off
        // clears the field and the old watch's minute hand.
        prefs().edit().putString("ClockPref", "1").commit();
        host.frames(20);
        assertNull(watch.getParent());
        assertEquals("[gfx/clock2.png]", image(s.spriteAnalogWatch));
        watch = s.spriteAnalogWatch;
        prefs().edit().putBoolean("ClockOnOffPref", false).commit();
        host.frames(20);
        assertNull(s.spriteAnalogWatch);
        assertNull(watch.getParent());
        assertNull(watch.spriteArrowBig);
    }

    @Test
    public void newSurfaceSizeRebuildsTheSceneAndRecentres() {
        Host host = new Host();
        host.swipe(300, 200);
        Entity sky = host.service.spriteSky;
        int hudChildren = host.service.mhud.getChildCount();
        // Turning the surface to 470 by 320 rebuilds the scene: the old sky is detached, the new
        // one is 470 wide, the HUD keeps the same number of children, and the camera is recentred
        // despite the earlier swipe.
        host.surface(470, 320);
        host.frames(3000);
        assertNull(sky.getParent());
        assertEquals(470, host.service.spriteSky.getWidth(), 0);
        assertEquals(hudChildren, host.service.mhud.getChildCount());
        assertEquals(470, host.camera().getWidth(), 0);
        assertEquals(235, host.camera().getCenterX(), 0);
        assertEquals(160, host.camera().getCenterY(), 0);
    }

    @Test
    public void birdsFlyAndATouchedBirdBlastsAndLeavesAGift() {
        Host host = new Host();
        LiveWallpaperService s = host.service;
        // All touch areas are moved far off-screen so that only the chosen bird, put at (50, 50),
        // can be touched or seen flying and animating.
        for (Entity b : s.mhud.getTouchAreas()) b.setPosition(-1000, 0);
        BirdSprite bird = (BirdSprite) s.mhud.getTouchAreas().get(3);
        bird.setPosition(50, 50);
        host.frames(250);
        assertTrue(bird.getX() > 50);
        assertTrue(bird.getCurrentTileIndex() > 0);

        int children = s.mhud.getChildCount();
        host.touch(ACTION_DOWN, 10, 300); // misses every bird
        assertEquals(children, s.mhud.getChildCount());

        // The touch lands 30 px into the bird; it is expected to leave one Blast and one Gift on
        // the HUD, with the gift as the last child added, and to fly again from left of the
        // screen.
        host.touch(ACTION_DOWN, bird.getX() + 30, 80);
        assertTrue("flies again from off-screen", bird.getX() < 0);
        assertEquals(1, count(s.mhud, BirdSprite.Blast.class));
        assertEquals(1, count(s.mhud, BirdSprite.Gift.class));
        Entity gift = s.mhud.getChildByIndex(s.mhud.getChildCount() - 1);
        assertTrue(List.of(LiveWallpaperService.regionBlastGift)
                .contains(((BirdSprite.Gift) gift).getTextureRegion()));
        float y = gift.getY();
        // The blast's frames run 100 ms each and it is gone after 400 ms; the gift falls at 300
        // px/s, so 2 more seconds take it below the sky and it detaches.
        host.frames(400);
        assertEquals(0, count(s.mhud, BirdSprite.Blast.class));
        assertTrue(gift.getY() > y);
        host.frames(2000);
        assertNull(gift.getParent());
    }

    @Test
    public void cloudsDriftAndComeBackFromTheOtherSide() {
        Host host = new Host();
        SpriteClouds cloud = host.service.spriteClouds[0];
        float x = cloud.getX(), sky = host.service.spriteSky.getWidth();
        host.frames(16);
        // One 16 ms frame is expected to move a cloud 5 px in its direction.
        assertEquals(cloud.isMovingRight ? x + 5 : x - 5, cloud.getX(), 0);
        // A cloud put just past the edge it heads for is expected to come back from the other side
        // on the next frame.
        cloud.setPosition(cloud.isMovingRight ? sky + cloud.getWidth() : -cloud.getWidth(), 0);
        host.frames(16);
        assertTrue(cloud.isMovingRight ? cloud.getX() < 0 : cloud.getX() >= sky);
    }

    @Test
    public void clockHandsShowTheTime() {
        prefs().edit().putBoolean("ClockOnOffPref", true).commit();
        Host host = new Host();
        host.frames(50);
        SpriteAnalogWatch watch = host.service.spriteAnalogWatch;
        Time now = new Time();
        now.setToNow();
        // The minute hand turns 6 degrees a minute and the hour hand 30 an hour plus its share of
        // the minutes: at 3:30 they read 180 and 105, within 1 degree.
        float minutes = now.minute + now.second / 60f;
        assertEquals(minutes * 6, watch.spriteArrowBig.getRotation(), 1);
        assertEquals((now.hour % 12 + minutes / 60) * 30, watch.spriteArrowSmall.getRotation() % 360, 1);
    }

    @Test
    public void starsTwinkle() {
        Host host = new Host();
        // Stars come 10 to 20 a second and each lives 3 s, fading in for 1.5 s and then out. A
        // second in, the first star is still fading in, 500 ms later it is brighter, and 3 s later
        // it has expired while newer stars keep the count above 5.
        host.frames(1000);
        ParticleStars stars = host.service.particleStars;
        assertTrue(stars.getChildCount() > 5);
        Entity star = stars.getChildByIndex(0);
        float alpha = star.getAlpha();
        assertTrue(alpha > 0 && alpha < 1);
        host.frames(500);
        assertTrue("brighter", star.getAlpha() > alpha);
        host.frames(3000);
        assertNull("faded out", star.getParent());
        assertTrue(stars.getChildCount() > 5);
    }
}
