/*
 * Base for things placed in the world: a centre point, an axis-aligned box around it, and an
 * active flag that enable and disable switch.
 */
package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Rectangle;
import com.pelrano.games.framework.math.Vector2;

/**
 * position is the centre; bounds keeps its lower-left corner half a size below and left of it.
 * A new object is active.
 */
public class GameObject {

    public final Vector2 position;
    public final Rectangle bounds;
    public boolean active = true;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        // Example: x 10 and width 4 give a box whose left edge is at 8 and right edge at 12.
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }

    public void enable() {
        active = true;
    }

    public void disable() {
        active = false;
    }
}
