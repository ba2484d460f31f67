/*
 * Wasp game object of size WASP_WIDTH by WASP_HEIGHT. It is built either at a point with a random
 * horizontal velocity, or from a path or path parameters.
 */
package com.pelrano.games.trains.gameobjects.bugs;

import com.pelrano.games.framework.DynamicGameObject;
import com.pelrano.games.framework.Path;
import com.pelrano.games.trains.World;

import java.util.Random;

/**
 * A Wasp
 */
public class Wasp extends DynamicGameObject {
    public static final float WASP_WIDTH = 28.2f;
    public static final float WASP_HEIGHT = 16.2f;
    /**
     * The point constructor's speeds stay below this value, since 3 + 13r is under 16.
     */
    public static final float WASP_VELOCITY = 16;

    /**
     * One Random shared by every Wasp instance.
     */
    static final Random rand = new Random();

    public Wasp(float x, float y) {
        super(x, y, WASP_WIDTH, WASP_HEIGHT, World.WORLD_WIDTH, World.WORLD_HEIGHT);

        float rand_val = rand.nextFloat();
        if (rand_val > 0.5f) {
            // For r above 0.5 the wasp moves right at 3 + 13r, between 9.5 and 16; e.g. r = 0.9
            // gives 14.7.
            velocity.set(3 + rand_val * 13, 0);

        } else {
            // Otherwise it moves left; r = 0.5 falls here and gives -(3 + 6.5) = -9.5.
            velocity.set(-(3 + rand_val * 13), 0);
        }
    }

    /*
    * Path based contructor
     */
    public Wasp(Path path) {
        super(path, WASP_WIDTH, WASP_HEIGHT);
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
    public Wasp(float[] parameters, boolean closedPath, boolean looping) {
        super(parameters, closedPath, looping, WASP_WIDTH, WASP_HEIGHT);
    }
}
