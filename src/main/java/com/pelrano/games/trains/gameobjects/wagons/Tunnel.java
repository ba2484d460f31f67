/*
 * A tunnel placed in the world: GameObject's centre and box plus the angle its sprite is drawn at.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Tunnel extends GameObject {

	/**
	 * Degrees the tunnel sprite is turned by.
	 */
	public float angle;

	public Tunnel(float x, float y, float width, float height, float angle) {
		super(x, y, width, height);
		this.angle = angle;
	}

}
