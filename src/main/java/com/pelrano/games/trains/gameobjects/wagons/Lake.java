/*
 * Positioned game object carrying one float timer field, wavesTime, that starts at zero.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Lake extends GameObject {

	public float wavesTime = 0;

	public Lake(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

}
