/*
 * Gives the game its sound effects and music, opened by file name, and can rebuild its sound pool.
 */
package com.pelrano.games.framework;

import android.app.Activity;

public interface Audio {

    /**
     * Builds the sound pool again for the activity, after it was released.
     */
    void reload(Activity activity);

    Sound newSound(String filename);

    Music newMusic(String filename);
}
