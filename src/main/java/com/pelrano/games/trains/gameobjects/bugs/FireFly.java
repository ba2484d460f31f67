/*
 * FireFly game object of size FIREFLY_WIDTH by FIREFLY_HEIGHT. The point constructor gives it a
 * random horizontal velocity and a random animation start; the other two constructors build it
 * from a path or path parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * FireFly
 */
public class FireFly extends DynamicGameObject {
    public static final float FIREFLY_WIDTH = 19.25f;
    public static final float FIREFLY_HEIGHT = 15.4f;
    /**
     * The point constructor's speeds stay below this value, since 30 + 30r is under 60.
     */
    public static final float FIREFLY_VELOCITY = 60;

    /**
     * One Random shared by every FireFly, used for both the speed and the start time.
     */
    static final Random rand = new Random();

    public FireFly(float x, float y) {
        super(x, y, FIREFLY_WIDTH, FIREFLY_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand_val = rand.nextFloat();
        if (rand_val > 0.5f) {
            // For r above 0.5 the firefly moves right at 30 + 30r, between 45 and 60; e.g. r = 0.9
            // gives 57.
            velocity.set(30 + rand_val * 30, 0);

        } else {
            // Otherwise it moves left at 30 to 45; e.g. r = 0.1 gives -33.
            velocity.set(-(30 + rand_val * 30), 0);
        }
        // just set a random animation start time for more dynamics
        stateTime = rand.nextFloat() * 6;
    }

    /*
    * Path based constructor
     */
    public FireFly(Path path) {
        super(path, FIREFLY_WIDTH, FIREFLY_HEIGHT);
    }


    /*
    * Path parameters based constructor
     */
    public FireFly(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, FIREFLY_WIDTH, FIREFLY_HEIGHT);
    }
}
