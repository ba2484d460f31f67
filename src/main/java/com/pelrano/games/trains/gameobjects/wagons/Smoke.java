/*
 * Positioned game object holding two float fields, smokeTime starting at 10 and smokeAngle at 0.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Smoke extends GameObject {

	public float smokeTime = 10, smokeAngle = 0;

	public Smoke(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

}
