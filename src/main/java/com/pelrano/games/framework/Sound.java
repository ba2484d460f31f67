/*
 * Plays one short effect, once or looping at a rate, and reports how long it has played.
 */
package com.pelrano.games.framework;

public interface Sound {

    void play(float volume);

    void playLoop(float volume, float rate);

    void pause();

    /**
     * Milliseconds since the sound was last started, or 0 while it is not playing.
     */
    long getPlayTimeMillis();

    void dispose();
}
