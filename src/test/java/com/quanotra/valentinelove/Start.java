/*
 * Uses Host for the wallpaper steps and a fully set-up settings activity for the settings list, so
 * its output depends on whatever is stored in the preference file when it runs.
 */
package com.quanotra.valentinelove;

import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper in Robolectric as Android's wallpaper host does, touches it, and prints what
 * it shows; then opens its settings screen and prints its settings. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Host host = new Host();
        // A second of frames lets stars, birds and clouds get going before the first description.
        host.frames(1000);
        System.out.println("Started: " + host.describe());
        float w = host.service.screenWidth, y = host.service.screenHeight / 2f;
        host.touch(MotionEvent.ACTION_DOWN, w / 2, y);
        host.frames(100);
        System.out.println("After a tap: " + host.describe());
        // The finger moves from 80% to 50% of the width, a leftward move; swipe then runs two
        // seconds of frames.
        host.swipe(w * 0.8f, w * 0.5f);
        System.out.println("After a swipe to the left: " + host.describe());

        WallpaperPreference settings = Robolectric.buildActivity(WallpaperPreference.class).setup().get();
        System.out.println("Settings:");
        print(settings.getPreferenceScreen(), "  ");
    }

    /**
     * Walks the tree depth first; each nested group is indented two more spaces, and a summary is
     * printed only when it is not null.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            System.out.println(indent + p.getTitle() + (p.getSummary() == null ? "" : " (" + p.getSummary() + ")"));
            if (p instanceof PreferenceGroup) print((PreferenceGroup) p, indent + "  ");
        }
    }
}
