/*
 * Positioned game object with one float timer field, tntTime, set to 1000.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Tnt extends GameObject {

	public float tntTime = 1000;

	public Tnt(float x, float y, float width, float height) {
		super(x, y, width, height);

	}

}
