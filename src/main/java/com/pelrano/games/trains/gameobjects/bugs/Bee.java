/*
 * Bee game object of size BEE_WIDTH by BEE_HEIGHT. It is built either at a point with a random
 * horizontal velocity, or from a path or path parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A Bee
 */
public class Bee extends DynamicGameObject {
    public static final float BEE_WIDTH = 28.35f;
    public static final float BEE_HEIGHT = 14.349999f;
    /**
     * The point constructor's random speeds stay below this value, since 3 + 13r is under 16 for
     * any r below 1.
     */
    public static final float BEE_VELOCITY = 16f;

    /**
     * One Random shared by every Bee, so building bees creates no new generator.
     */
    static final Random rand = new Random();

    public Bee(float x, float y) {
        super(x, y, BEE_WIDTH, BEE_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand_val = rand.nextFloat();
        if (rand_val > 0.5f) {
            // For r above 0.5 the bee moves right at 3 + 13r, between 9.5 and 16; e.g. r = 0.8
            // gives 13.4.
            velocity.set(3 + rand_val * 13, 0);

        } else {
            // Otherwise it moves left at 3 to 9.5; e.g. r = 0.2 gives -5.6, so left-moving bees
            // are the slower ones.
            velocity.set(-(3 + rand_val * 13), 0);
        }
    }

    /*
    * Path based contructor
     */
    public Bee(Path path) {
        super(path, BEE_WIDTH, BEE_HEIGHT);
    }

    /**
     * Only delegates to DynamicGameObject.
     */
    @Override
    public void updatePath(float deltaTime)
    {
        super.updatePath(deltaTime);
    }



    /*
    * Path parameters based contructor
     */
    public Bee(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, BEE_WIDTH, BEE_HEIGHT);
    }
}
