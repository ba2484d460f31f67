/*
 * Checks that loadGameSettings reads a stored OFF as sound off and a missing MUSIC row as music
 * on, that Assets.playSound stays silent while sound is off, and that updateGameSettings stores
 * the flag so a reload keeps it.
 */
package com.pelrano.games.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sound and music settings as the splash screen loads them from TrainsDB.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void missingSettingsCountAsOnAndOffSettingsSilence() {
        // Settings.db is static, so the test points it at a TrainsDB on the Robolectric
        // application before any load.
        Settings.db = new TrainsDB(RuntimeEnvironment.getApplication());
        Settings.db.getWritableDatabase().delete(TrainsDB.gameSettingsTable, TrainsDB.settingName + "=?", new String[] {"MUSIC"});
        Settings.db.updateGameSetting("SOUND", "OFF");
        Settings.loadGameSettings();
        assertFalse(Settings.soundEnabled);
        assertTrue(Settings.musicEnabled);
        // After the load, reading the deleted MUSIC row gives ON.
        assertEquals("ON", Settings.db.loadGameSetting("MUSIC"));

        GameScreenTest.RecordingSound click = new GameScreenTest.RecordingSound();
        Assets.playSound(click);
        assertEquals(0, click.plays);

        Settings.soundEnabled = true;
        // Saving before reloading is what proves the flag persists; a reload alone would put back
        // the stored OFF.
        Settings.updateGameSettings();
        Settings.loadGameSettings();
        assertTrue(Settings.soundEnabled);
        Assets.playSound(click);
        assertEquals(1, click.plays);
    }
}
