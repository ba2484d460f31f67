/*
 * A bridge placed in the world, with a turn angle and the range of track graph points it carries.
 * It adds these to GameObject's centre and box, which come from the same x, y, width and height.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class Bridge extends GameObject {

	public float angle;
	/**
	 * First and last graph point index of the track on the bridge, both inclusive.
	 */
	public int bridgePathSegNrStart;
	public int bridgePathSegNrEnd;

	public Bridge(float x, float y, float width, float height, float angle, int bridgePathSegNrStart, int bridgePathSegNrEnd) {
		super(x, y, width, height);
		this.angle = angle;
		this.bridgePathSegNrStart = bridgePathSegNrStart;
		this.bridgePathSegNrEnd = bridgePathSegNrEnd;
	}

}
