/*
 * Exercises the WallpaperPreference settings screen under Robolectric: the defaults it stores, the
 * rate prompt and its reminder, the store links, sharing, the names dialog, the int list settings
 * and the ads. open builds the activity up to resumed, which is when the rate prompt can appear;
 * click runs a preference's click listener and returns the activity that it started. Some tests
 * also build a Host and run frames, so that a setting changed on this screen is seen to reach the
 * running wallpaper.
 */
package com.quanotra.valentinelove;

import static com.quanotra.valentinelove.Host.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static WallpaperPreference open() {
        // setup takes the activity through create, start and resume and makes it visible, so any
        // dialog it shows at once can be inspected.
        return Robolectric.buildActivity(WallpaperPreference.class).setup().get();
    }

    static Intent click(WallpaperPreference settings, String key) {
        Preference preference = settings.findPreference(key);
        // The listener must report the click as handled; the started intent is then read from the
        // activity's shadow, and is null if none was started.
        assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
        return shadowOf(settings).getNextStartedActivity();
    }

    static SharedPreferences reminder() {
        // The reminder time is kept in the default shared preferences, not in the wallpaper's
        // named file.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsEverySettingTheWallpaperReadsWithItsDefaultsAndTheBanner() {
        WallpaperPreference settings = open();
        // The screen must write to the same named file that the wallpaper reads, or changes made
        // here would never reach it.
        assertEquals("BeachWaterfallLiveWallpaper", settings.getPreferenceManager().getSharedPreferencesName());
        assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
        Map<String, ?> stored = prefs().getAll();
        // Each key is paired with the default expected in the file after opening, with its stored
        // type: list choices as strings, switches as booleans, and the int list settings as ints.
        Object[][] defaults = { { "backPref", "6" }, { "forePref", "4" }, { "cloudPref", "2" },
                { "touchPref", "0" }, { "StylePref", "0" }, { "text_color", 0xFF0000 },
                { "firefliesOnOffPref", true }, { "firefliesQuantity", 100 }, { "fire_color", 0xFFFFFF },
                { "loveParticlePref", "0" }, { "soundOnOffPref", true }, { "ClockPref", "0" },
                { "ClockOnOffPref", false } };
        for (Object[] d : defaults) {
            assertNotNull((String) d[0], settings.findPreference((String) d[0]));
            assertEquals((String) d[0], d[1], stored.get(d[0]));
        }
        // The background list offers 10 choices and the foreground list 6.
        assertEquals(10, ((ListPreference) settings.findPreference("backPref")).getEntries().length);
        assertEquals(6, ((ListPreference) settings.findPreference("forePref")).getEntries().length);
    }

    @Test
    public void ratePromptOkStopsItAndOpensTheStore() {
        WallpaperPreference settings = open();
        // The first open shows the rate prompt; its OK button is expected to clear "rate" and to
        // open the app's store page.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper is idled before the results
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("rate", true));
        assertEquals("market://details?id=com.quanotra.valentinelove",
                shadowOf(settings).getNextStartedActivity().getDataString());
        // With "rate" now false, opening again shows no new dialog, so the latest dialog is still
        // the old prompt.
        open();
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptNotNowOffersItAgain() {
        open();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Not now keeps "rate" true and stores the current time, within a second, as the reminder
        // time.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("rate", true));
        assertEquals(System.currentTimeMillis(), reminder().getLong("PREF_REMINDER_TIME", 0), 1000);
        // A reminder time that is not in the future does not hold the prompt back, so the next
        // open shows a fresh one.
        open();
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void ratePromptWaitsForTheReminder() {
        // A reminder one hour ahead (3,600,000 ms) keeps the prompt from showing at all.
        reminder().edit().putLong("PREF_REMINDER_TIME", System.currentTimeMillis() + 3600000).commit();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storeLinksOpenTheirPages() {
        WallpaperPreference settings = open();
        // Each key's click is expected to start a view intent on exactly its paired store address.
        String[][] links = { { "rating", "market://details?id=com.quanotra.valentinelove" },
                { "moreapp", "market://search?q=pub:Example+Publisher" },
                { "hearts", "market://details?id=com.valentinelivewallpaper.hearts" },
                { "beach", "market://details?id=com.carslivewallpaper.sportscar" },
                { "pb", "market://details?id=com.koifishaquarium.livewallpaper" },
                { "city", "market://details?id=com.quanotra.snowfalllivewallpaperhd" } };
        for (String[] link : links) {
            Intent intent = click(settings, link[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
    }

    @Test
    public void shareSendsTheTextThroughAChooser() {
        // The chooser carries the send intent in EXTRA_INTENT, and the plain text ends with the
        // app's web store page address.
        Intent chooser = click(open(), "sharetheapp");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.quanotra.valentinelove"));
    }

    @Test
    public void namesDialogSavesAtMost12CharactersAndTheWallpaperShowsThem() {
        // Only the first name is stored, so the dialog is expected to open with it in the first
        // field and the second field empty.
        prefs().edit().putString("edittext", "Romeo").commit();
        Host host = new Host();
        WallpaperPreference settings = open();
        click(settings, "writeText");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText first = dialog.findViewById(R.id.editText1), second = dialog.findViewById(R.id.editText2);
        assertEquals("Romeo", first.getText().toString());
        assertEquals("", second.getText().toString());
        // The first field keeps only 12 characters, so "Valentine Sweetheart" becomes "Valentine
        // Sw".
        first.setText("Valentine Sweetheart");
        second.setText("Juliet");
        assertEquals("Valentine Sw", first.getText().toString());
        // button1 saves both fields and closes the dialog; 20 ms of frames then let the wallpaper
        // show the new texts.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Valentine Sw", prefs().getString("edittext", null));
        host.frames(20);
        assertEquals("Valentine Sw", host.service.mText.getText());
        assertEquals("Juliet", host.service.mText1.getText());

        // On a second opening, button2 closes without saving, so "edittext1" still holds "Juliet"
        // rather than "Paris".
        click(settings, "writeText");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText2)).setText("Paris");
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Juliet", prefs().getString("edittext1", null));
    }

    @Test
    public void aPickedIntSettingIsStoredAsAnIntAndTakenUpByTheWallpaper() {
        Host host = new Host();
        // setValue stores through IntListPreference's persistString, so "255" is saved as the int
        // 255 and getInt can read it.
        WallpaperPreference settings = open();
        ((ListPreference) settings.findPreference("text_color")).setValue("255");
        ((ListPreference) settings.findPreference("firefliesQuantity")).setValue("25");
        assertEquals(255, prefs().getInt("text_color", 0));
        host.frames(20);
        // 255 as 0xRRGGBB is blue only: red reads 0 and blue reads 255/256, while the quantity of
        // 25 rebuilds the fireflies.
        assertEquals(0, host.service.mText.getRed(), 0);
        assertEquals(255 / 256f, host.service.mText.getBlue(), 1e-6);
        assertEquals(25, host.service.fireflies.getChildCount());
        // A new screen reads the stored int back as the string "255" through getPersistedString.
        assertEquals("255", ((ListPreference) open().findPreference("text_color")).getValue());
    }

    @Test
    public void adsGetNoFillAndALoadedInterstitialShowsOnlyWhileActive() {
        // create alone leaves the activity created but not yet started, so the ad loads can be
        // watched before it becomes active.
        ActivityController<WallpaperPreference> controller = Robolectric.buildActivity(WallpaperPreference.class).create();
        WallpaperPreference settings = controller.get();
        List<Integer> answers = new ArrayList<>();
        ((AdView) settings.findViewById(R.id.adView)).setAdListener(new ToastAdListener(settings) {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                answers.add(errorCode);
            }
        });
        // Robolectric serves no ad, so the banner's only answer is a no-fill failure and the
        // interstitial stays unloaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AdRequest.ERROR_CODE_NO_FILL), answers);
        assertFalse(settings.interstitialAds.isLoaded());

        controller.start().resume();
        int[] shown = { 0 };
        // This interstitial always reports itself loaded and counts its show calls, so only the
        // activity's own state decides whether it is shown.
        settings.interstitialAds = new InterstitialAd(settings) {
            @Override public boolean isLoaded() { return true; }
            @Override public void show() { shown[0]++; }
        };
        // A preference change while the activity is resumed shows the interstitial once; after
        // pause and stop, a further change leaves the count at 1.
        prefs().edit().putBoolean("soundOnOffPref", false).commit();
        assertEquals(1, shown[0]);
        controller.pause().stop();
        prefs().edit().putBoolean("soundOnOffPref", true).commit();
        assertEquals(1, shown[0]);
    }
}
