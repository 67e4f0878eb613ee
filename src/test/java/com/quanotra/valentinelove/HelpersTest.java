/*
 * Checks the Utils helpers and the scrollable parallax background under Robolectric: the random
 * ranges, proportional sizing with its floor, the online check, error logging, and how the
 * background's parallax value follows the camera. Each test builds its own inputs and reads the
 * results straight back, so they share no state and need no order.
 */
package com.quanotra.valentinelove;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void randomRanges() {
        // One slot for each boolean outcome of getRandomBoolean; after 200 draws both are expected
        // to have turned up.
        boolean[] seen = new boolean[2];
        for (int i = 0; i < 200; i++) {
            int n = Utils.RandomFromTo(3, 6);
            assertTrue(n >= 3 && n < 6);
            // Reversed bounds are expected to give rmin up to rmin+10, exclusive: for (10, 2) that
            // is 10 to 19.
            n = Utils.RandomFromTo(10, 2);
            assertTrue("rmax below rmin gives rmin to rmin+10", n >= 10 && n < 20);
            float f = Utils.RandomFromToF(0.5f, 1.5f);
            assertTrue(f >= 0.5f && f < 1.5f);
            // The float version treats reversed bounds differently: the result stays within 0.01
            // above rmin.
            f = Utils.RandomFromToF(2f, 1f);
            assertTrue(f >= 2f && f < 2.01f);
            seen[Utils.getRandomBoolean() ? 1 : 0] = true;
        }
        assertTrue(seen[0] && seen[1]);
    }

    @Test
    public void proportionalSizes() {
        // 250 scaled by 960/480 gives 500; a zero reference, on the next line, is expected to give
        // the maximum unscaled.
        assertEquals(500, Utils.proportionalF(480, 960, 250), 0);
        assertEquals("a zero reference gives the maximum", 250, Utils.proportionalF(0, 960, 250), 0);
        // The smaller screen side is used whichever way the screen is turned: 50 * 1080 / 720 = 75
        // in both orientations.
        assertEquals(75, Utils.getProportionalToSmallSide(1080, 1920, 720, 50), 0);
        assertEquals(75, Utils.getProportionalToSmallSide(1920, 1080, 720, 50), 0);
        // 50 * 10 / 720 is under 1, so the floor of 5 applies.
        assertEquals("never under 5", 5, Utils.getProportionalToSmallSide(10, 20, 720, 50), 0);
    }

    @Test
    public void isOnlineFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network counts as online; only a null active network gives
        // false.
        assertTrue(Utils.isOnline(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue("connecting counts", Utils.isOnline(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utils.isOnline(context));
    }

    @Test
    public void mLogeLogsTheMessageAndTheException() {
        Utils.mLoge(new Exception("boom"), "load");
        // A null exception still logs the label followed by a space, as the second entry shows.
        Utils.mLoge(null, "none");
        assertEquals("load boom", ShadowLog.getLogsForTag("mLoge").get(0).msg);
        assertEquals("none ", ShadowLog.getLogsForTag("mLoge").get(1).msg);
    }

    @Test
    public void scrollableParallaxValueFollowsTheCameraLeftEdge() {
        // The camera's left edge starts at 100, and the parallax value is its negation, -100;
        // after centring at 300 the left edge is 300 - 160 = 140, which onUpdate picks up as -140.
        SmoothCamera camera = new SmoothCamera(100, 0, 320, 470, 100, 100, 1);
        ScrollableParallaxBackground background = new ScrollableParallaxBackground(0, 0, 0, camera);
        assertEquals(-100, background.getParallaxValue(), 0);
        camera.setCenterDirect(300, 235);
        background.onUpdate(0.016f);
        assertEquals(-140, background.getParallaxValue(), 0);
    }
}
