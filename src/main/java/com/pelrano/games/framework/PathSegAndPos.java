/*
 * Holds a position vector together with a path segment index starting at -1.
 */
package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Vector2;

public class PathSegAndPos {
    public Vector2 position = new Vector2();
    public int pathSeg = -1;
}
