/*
 * Mosquito game object of size MOSQUITO_WIDTH by MOSQUITO_HEIGHT. It is built either at a point
 * with a random horizontal velocity scaled from MOSQUITO_VELOCITY, or from a path or path
 * parameters. The two-argument path-parameter constructor fixes looping to true.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A Mosquito
 */
public class Mosquito extends DynamicGameObject {
    public static final float MOSQUITO_WIDTH = 18f;
    public static final float MOSQUITO_HEIGHT = 18.4f;
    public static final float MOSQUITO_VELOCITY = 16;

    public Mosquito(float x, float y) {
        super(x, y, MOSQUITO_WIDTH, MOSQUITO_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand = 0;
        // A new Random for each mosquito; draws of 0.1 or less are rejected, so r ends in (0.1,
        // 1).
        Random r = new Random();
        while(true){
            rand = r.nextFloat();
            if(rand > 0.1)
                break;
        }
        // The comparison is strict: r = 0.5 takes the left branch and gives 3 * 0.5 * 16 = 24 to
        // the left.
        if (rand > 0.5f) {
            // Speed is 48r to the right, between 24 and 48; e.g. r = 0.7 gives 33.6.
            velocity.set(3 * rand * MOSQUITO_VELOCITY, 0);

        } else {
            // For r in (0.1, 0.5] the mosquito moves left at 4.8 to 24; e.g. r = 0.2 gives -9.6.
            velocity.set(-3 * rand * MOSQUITO_VELOCITY, 0);
        }
    }

    /*
    * Path based constructor
     */
    public Mosquito(Path path) {
        super(path, MOSQUITO_WIDTH, MOSQUITO_HEIGHT);
    }

    /*
    * Path parameters based constructor that loops by default
     */
    public Mosquito(float[] parameters, boolean closedPath) {
        // Same as the three-argument constructor with looping set to true.
        super(parameters, closedPath, true, MOSQUITO_WIDTH, MOSQUITO_HEIGHT);
    }

    /*
    * Path parameters based constructor
     */
    public Mosquito(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, MOSQUITO_WIDTH, MOSQUITO_HEIGHT);
    }
}
