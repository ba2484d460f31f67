/*
 * Placed game object that adds an integer horizontal orientation code and a float timer field
 * starting at 1000.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Escavator extends GameObject {

	public float escavatorTime = 1000;
	public int hOrientation;

	public Escavator(float x, float y, float width, float height, int hOrientation) {
		super(x, y, width, height);
		this.hOrientation = hOrientation;
	}

}
