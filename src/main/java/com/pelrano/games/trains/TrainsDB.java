/*
 * SQLite helper for a single key/value table of game settings, stored as text under a unique name.
 * onCreate builds the table and seeds defaults, and onUpgrade drops and rebuilds it, which resets
 * every stored value. loadGameSetting, updateGameSetting and createGameSettings each open and
 * close their own database handle and swallow any exception, so a failure shows up only as a null
 * read or a lost write.
 */
package com.pelrano.games.trains;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TrainsDB extends SQLiteOpenHelper {

    final static String dbName = "TrainsDB";
    final static String gameSettingsTable = "GAME_SETTINGS";
    final static String settingName = "SETTING_NAME";
    final static String settingValue = "SETTING_VALUE";
    final static String TAG = "TrainsDB";
    final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public TrainsDB(Context context) {

	// Schema version 1; raising it makes Android call onUpgrade, which discards the existing
	// settings.
	super(context, dbName, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

	String q = "CREATE TABLE " + gameSettingsTable + " (" +
	    settingName + " TEXT PRIMARY KEY, " +
	    settingValue + " TEXT)";
	db.execSQL(q);
	pregenerateGameSettings(db);

    }

    void pregenerateGameSettings(SQLiteDatabase db) {

	// One ContentValues object is reused; each pair of puts overwrites both columns before the
	// next insert.
	ContentValues vals = new ContentValues();
	vals.put(settingName, "SOUND");
	vals.put(settingValue, "ON");
	db.insert(gameSettingsTable, settingName, vals);
	vals.put(settingName, "MUSIC");
	vals.put(settingValue, "ON");
	db.insert(gameSettingsTable, settingName, vals);
	vals.put(settingName, "DIAMONDS");
	vals.put(settingValue, "2000");
	db.insert(gameSettingsTable, settingName, vals);
	vals.put(settingName, "OPENED_LEVEL");
	vals.put(settingValue, "-1");
	db.insert(gameSettingsTable, settingName, vals);
	vals.put(settingName, "LEVEL_POWERUP");
	vals.put(settingValue, "");
	db.insert(gameSettingsTable, settingName, vals);

    }

    public String loadGameSetting(String name) {

	String ret = null;
	try {

	    SQLiteDatabase sdb = this.getReadableDatabase();
	    String q = "SELECT " + settingValue + " FROM " + gameSettingsTable + " WHERE " + settingName + "=?";
	    Cursor cursor = sdb.rawQuery(q, new String[]{name});
	    // A missing name logs a warning and leaves ret null.
	    if (cursor.getCount() == 0) Log.w(TAG, name + " setting not found!!!");
	    else {

		// Only the first row is read; the primary key allows at most one.
		cursor.moveToFirst();
		int idxData = cursor.getColumnIndexOrThrow(settingValue);
		ret = cursor.getString(idxData);

	    }
	    cursor.close();
	    sdb.close();

	} catch (Exception e) {}
	return ret;

    }

    public void updateGameSetting(String name, String value) {

	try (SQLiteDatabase sdb = getWritableDatabase()) {

	    ContentValues cv = new ContentValues();
	    cv.put(settingValue, value);
	    // Changes only an existing row; an absent name stays absent, which is why callers insert
	    // missing rows with createGameSettings.
	    sdb.update(gameSettingsTable, cv, settingName + "=?", new String[]{name});

	} catch (Exception e) {}

    }

    void createGameSettings(String name, String value) {

        try (SQLiteDatabase sdb = getWritableDatabase()) {

            ContentValues cv = new ContentValues();
            cv.put(settingName, name);
            cv.put(settingValue, value);
            // A duplicate name makes the insert fail without notice, and the old value stays.
            sdb.insert(gameSettingsTable, settingName, cv);

        } catch (Exception e) {}

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {

	db.execSQL("DROP TABLE IF EXISTS " + gameSettingsTable);
	onCreate(db);

    }

}
