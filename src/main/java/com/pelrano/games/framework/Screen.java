/*
 * Base for the game's screens; each keeps the game that owns it, through which it reaches
 * graphics, audio, input and screen switching.
 */
package com.pelrano.games.framework;

import com.pelrano.games.framework.impl.GLGame;

/**
 * One screen of the game. The game calls update and present once a frame while the screen is
 * showing, pause when it is left or the activity pauses, and resume when it is shown again.
 */
public abstract class Screen {

    /**
     * Shared with every other screen; calling setScreen on it changes which screen gets the frame
     * calls.
     */
    protected final GLGame game;

    public Screen(GLGame game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    /**
     * Puts the screen back to its start and returns it, ready for setScreen.
     */
    public abstract Screen reset();

    /**
     * Called by the splash screen when it has (re)loaded the assets and hands over to this screen.
     */
    public abstract void resumeAfterSplash();
}
