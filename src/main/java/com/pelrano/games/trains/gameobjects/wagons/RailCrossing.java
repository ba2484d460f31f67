/*
 * Crossing built from two bar objects and one rectangle enclosing them, with a closed flag, an
 * orientation flag and a float timer starting at zero.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;
import com.pelrano.games.framework.math.Rectangle;

public class RailCrossing {

	public GameObject bar1;
	public GameObject bar2;
	public boolean closed;
	boolean horizontal;
	public Rectangle bounds;
	public float openedTime = 0;

	public RailCrossing(float x1, float y1, float x2, float y2, float width, float height, boolean horizontal, boolean closed) {
		super();
		bar1 = new GameObject(x1, y1, width, height);
		// The second bar is built with the width negated.
		bar2 = new GameObject(x2, y2, -width, height);
		this.closed = closed;
		// The rectangle starts at the first bar's lower-left corner, keeps its width, and reaches
		// up to half a height above the second bar's centre.
		bounds = new Rectangle(bar1.bounds.lowerLeft.x, bar1.bounds.lowerLeft.y, width, (bar2.position.y + height / 2 - bar1.bounds.lowerLeft.y));
		this.horizontal = horizontal;
	}

	/**
	 * Gives 0 when horizontal and -90 otherwise.
	 */
	public float getAngle() {
		return horizontal ? 0f : -90f;
	}
}
