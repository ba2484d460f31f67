/*
 * DragonFly game object of size DRAGONFLY_WIDTH by DRAGONFLY_HEIGHT. It is built either at a point
 * with a random horizontal velocity scaled from DRAGONFLY_VELOCITY, or from a path or path
 * parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A DragonFly
 */
public class DragonFly extends DynamicGameObject {
    public static final float DRAGONFLY_WIDTH = 25.55f;
    public static final float DRAGONFLY_HEIGHT = 11.55f;
    public static final float DRAGONFLY_VELOCITY = 16;

    public DragonFly(float x, float y) {
        super(x, y, DRAGONFLY_WIDTH, DRAGONFLY_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand = 0;
        // A fresh Random for each dragonfly; the loop rejects draws of 0.1 or less, leaving r in
        // (0.1, 1).
        Random r = new Random();
        while(true){
            rand = r.nextFloat();
            if(rand > 0.1)
                break;
        }
        if (rand > 0.5f) {
            // The speed is 48r to the right, between 24 and 48; e.g. r = 0.6 gives 28.8.
            velocity.set(3 * rand * DRAGONFLY_VELOCITY, 0);

        } else {
            // For r up to 0.5 the speed is 48r to the left, from 4.8 to 24; e.g. r = 0.3 gives
            // -14.4.
            velocity.set(-3 * rand * DRAGONFLY_VELOCITY, 0);
        }
    }

    /*
    * Path based contructor
     */
    public DragonFly(Path path) {
        super(path, DRAGONFLY_WIDTH, DRAGONFLY_HEIGHT);
    }

    /*
   * Path parameters based contructor
     */
    public DragonFly(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, DRAGONFLY_WIDTH, DRAGONFLY_HEIGHT);
    }
}
