/*
 * LadyBug game object of size LADYBUG_WIDTH by LADYBUG_HEIGHT. It is built either at a point with
 * a random horizontal velocity, or from a path or path parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A Lady bug
 */
public class LadyBug extends DynamicGameObject {
    public static final float LADYBUG_WIDTH = 18.4f;
    public static final float LADYBUG_HEIGHT = 11.6f;
    /**
     * The point constructor's speeds stay below this value, since 28 + 28r is under 56.
     */
    public static final float LADYBUG_VELOCITY = 56f;

    public LadyBug(float x, float y) {
        super(x, y, LADYBUG_WIDTH, LADYBUG_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        // A new Random for each ladybug, with a single draw r in [0, 1).
        float rand = new Random().nextFloat();
        if (rand > 0.5f) {
            // For r above 0.5 it moves right at 42 to 56; e.g. r = 0.75 gives 49.
            velocity.set(28 +  rand * 28f, 0);

        } else {
            // Otherwise it moves left at 28 to 42; e.g. r = 0.25 gives -35.
            velocity.set(-(28 +  rand * 28f), 0);
        }
    }

    /*
    * Path based contructor
     */
    public LadyBug(Path path) {
        super(path, LADYBUG_WIDTH, LADYBUG_HEIGHT);
    }

    /*
    * Path parameters based contructor
     */
    public LadyBug(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, LADYBUG_WIDTH, LADYBUG_HEIGHT);
    }
}
