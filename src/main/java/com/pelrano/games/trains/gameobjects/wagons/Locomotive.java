/*
 * Train that runs on its own copy of the given GraphPath at SPEED, sized wagonSize in both
 * directions.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.gl.Animation;

public class Locomotive extends Train {

	static final float WIDTH = 41f;
	static final float HEIGHT = 41f;

	/**
	 * Static and mutable: read when each locomotive is built, and Train.increaseVelocity caps any
	 * speed at 14 times it.
	 */
	public static float SPEED = 24;

	public Locomotive(GraphPath p, Animation sideAnimation, Animation topAnimation, float wagonSize) {
		super(new GraphPath(p), SPEED, wagonSize, wagonSize, sideAnimation, topAnimation);
	}
}
