/*
 * Fly game object of size FLY_WIDTH by FLY_HEIGHT. It is built either at a point with a random
 * horizontal velocity scaled from FLY_VELOCITY, or from a path or path parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A Fly
 */
public class Fly extends DynamicGameObject {
    public static final float FLY_WIDTH = 19.6f;
    public static final float FLY_HEIGHT = 15.6f;
    public static final float FLY_VELOCITY = 16;

    public Fly(float x, float y) {
        super(x, y, FLY_WIDTH, FLY_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand = 0;
        // A new Random for each fly; the loop keeps drawing until r exceeds 0.1, so r lies in
        // (0.1, 1).
        Random r = new Random();
        while(true){
            rand = r.nextFloat();
            if(rand > 0.1)
                break;
        }
        if (rand > 0.5f) {
            // Speed is 48r to the right, between 24 and 48; e.g. r = 0.9 gives 43.2.
            velocity.set(3 * rand * FLY_VELOCITY, 0);

        } else {
            // For r up to 0.5 the fly moves left at 48r, from 4.8 to 24; e.g. r = 0.4 gives -19.2.
            velocity.set(-3 * rand * FLY_VELOCITY, 0);
        }
    }

    /*
    * Path based constructor
     */
    public Fly(Path path) {
        super(path, FLY_WIDTH, FLY_HEIGHT);
    }


    /*
    * Path parameters based constructor
     */
    public Fly(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, FLY_WIDTH, FLY_HEIGHT);
    }
}
