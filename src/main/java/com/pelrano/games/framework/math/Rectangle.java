/*
 * Axis-aligned box kept as a lower-left corner plus width and height; the copy constructor and
 * copy() take another box's values into new or existing storage.
 */
package com.pelrano.games.framework.math;

public class Rectangle {

    public final Vector2 lowerLeft;
    public float width;
    public float height;

    public Rectangle(float x, float y, float width, float height) {

	this.lowerLeft = new Vector2(x, y);
	this.width = width;
	this.height = height;

    }

    public Rectangle(Rectangle rect) {

	this.lowerLeft = new Vector2(rect.lowerLeft.x, rect.lowerLeft.y);
	this.width = rect.width;
	this.height = rect.height;

    }

    /**
     * Writes into this box's own corner vector rather than replacing it, since lowerLeft is final.
     */
    public void copy(Rectangle rect) {

	lowerLeft.set(rect.lowerLeft.x, rect.lowerLeft.y);
	this.width = rect.width;
	this.height = rect.height;

    }

}
