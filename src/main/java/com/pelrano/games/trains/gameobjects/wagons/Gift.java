/*
 * Positioned game object that adds no fields or behaviour to GameObject.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Gift extends GameObject {

	public Gift(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

}
