/*
 * Base for screens that draw with GL; it caches the game's GLGraphics when it is built.
 */
package com.pelrano.games.framework.impl;

import com.pelrano.games.framework.Screen;

public abstract class GLScreen extends Screen {

    protected final GLGraphics glGraphics;

    public GLScreen(GLGame game) {
        super(game);
        glGraphics = game.getGLGraphics();
    }
}
