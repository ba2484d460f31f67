package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.framework.gl.Animation;

/**
 * Path-following object tied to the rail crossing it was created with; crashTime starts at zero.
 */
public class Car extends DynamicGameObject {

	public static final float DEFAULT_VELOCITY = 20f;
	public float crashTime = 0;
	/**
	 * Set when a wagon runs into the car; World clears it when the crash is over.
	 */
	public boolean hit = false;
	public Animation topAnimation;
	public RailCrossing railCrossing;
	
	/**
	 * Stores the animation and crossing as given, without null checks.
	 */
	public Car(Path path, float width, float height, Animation topAnimation, RailCrossing railCrossing) {
        super(path, width, height);
        this.topAnimation = topAnimation;
        this.railCrossing = railCrossing;
    }
	
}
