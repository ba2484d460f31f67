/*
 * Game options held in static fields and synced with the settings database: loadGameSettings reads
 * SOUND and MUSIC into the flags, and updateGameSettings writes them back as ON or OFF. Both
 * return at once until db is assigned, which SplashScreen does on first launch.
 */
package com.pelrano.games.trains;

public class Settings {

    public static final int CAMERA_WIDTH = 520;
    public static final int CAMERA_HEIGHT = 320;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static int currentGameLevel = 1;
    public static TrainsDB db = null;
    
    public static void loadGameSettings() {

	// Without a database the flags keep their current values.
	if (db == null) return;
	String settingValue = db.loadGameSetting("SOUND");
	// A missing row is inserted as ON so that later updates, which only change existing rows, have
	// a row to change.
	if (settingValue == null) {

	    soundEnabled = true;
	    db.createGameSettings("SOUND", "ON");

	} else if (settingValue.equals("ON")) {

	    soundEnabled = true;

	} else {

	    // Any stored value other than ON, not only OFF, disables sound.
	    soundEnabled = false;

	}
	
	settingValue = db.loadGameSetting("MUSIC");
	if (settingValue == null) {

	    musicEnabled = true;
	    db.createGameSettings("MUSIC", "ON");

	} else if (settingValue.equals("ON")) {

	    musicEnabled =  true;

	} else {

	    musicEnabled = false;

	}

    }

    public static void updateGameSettings() {

	if (db == null) return;
	if (soundEnabled) db.updateGameSetting("SOUND", "ON");
	else db.updateGameSetting("SOUND", "OFF");
	if (musicEnabled) db.updateGameSetting("MUSIC", "ON");
	else db.updateGameSetting("MUSIC", "OFF");

    }

}
