/*
 * ButterFly game object of size BUTTERFLY_WIDTH by BUTTERFLY_HEIGHT. It is built either at a point
 * with a random horizontal velocity scaled from BUTTERFLY_VELOCITY, or from a path or path
 * parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A ButterFly
 */
public class ButterFly extends DynamicGameObject {
    public static final float BUTTERFLY_WIDTH = 24.900002f;
    public static final float BUTTERFLY_HEIGHT = 23.400002f;
    public static final float BUTTERFLY_VELOCITY = 16;

    public ButterFly(float x, float y) {
        super(x, y, BUTTERFLY_WIDTH, BUTTERFLY_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand = 0;
        // A new Random is made for each butterfly; draws of 0.1 or less are rejected, so r ends in
        // (0.1, 1).
        Random r = new Random();
        while(true){
            rand = r.nextFloat();
            if(rand > 0.1)
                break;
        }
        if (rand > 0.5f) {
            // Speed is 3 * r * 16 = 48r to the right, between 24 and 48; e.g. r = 0.75 gives 36.
            velocity.set(3 * rand * BUTTERFLY_VELOCITY, 0);

        } else {
            // For r in (0.1, 0.5] the speed is 48r to the left, between 4.8 and 24; e.g. r = 0.25
            // gives -12.
            velocity.set(-3 * rand * BUTTERFLY_VELOCITY, 0);
        }
    }

    /*
    * Path based contructor
     */
    public ButterFly(Path path) {
        super(path, BUTTERFLY_WIDTH, BUTTERFLY_HEIGHT);
    }

    /*
    * Path parameters based contructor
      */
    public ButterFly(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, BUTTERFLY_WIDTH, BUTTERFLY_HEIGHT);
    }
}
