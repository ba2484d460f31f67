/*
 * Controls one piece of music: playback, looping, volume, state queries, and dispose to free it.
 */
package com.pelrano.games.framework;

public interface Music {

    void play();

    void pause();

    void stop();

    void setLooping(boolean looping);

    void setVolume(float volume);

    boolean isPlaying();

    boolean isStopped();

    boolean isLooping();

    void dispose();
}
