/*
 * Random floats from one shared generator.
 */
package com.pelrano.games.framework.math;

import java.util.Random;

public class MathUtils {

    /**
     * Shared by all callers; java.util.Random is thread-safe.
     */
    static final Random rand = new Random();

    /**
     * A value in [0, max).
     */
    public static float random(float max) {
        return rand.nextFloat() * max;
    }
}
