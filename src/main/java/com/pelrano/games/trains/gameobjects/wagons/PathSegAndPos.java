/*
 * Mutable pair of a position vector, made fresh for each instance, and a path segment index
 * starting at -1.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.math.Vector2;

public class PathSegAndPos {
	public PathSegAndPos() {
		super();
		position = new Vector2();
	}

	public Vector2 position;
	public int pathSeg = -1;
}
