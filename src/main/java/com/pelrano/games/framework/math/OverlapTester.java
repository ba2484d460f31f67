/*
 * Overlap tests between two circles, and between a point and an axis-aligned rectangle.
 */
package com.pelrano.games.framework.math;

public class OverlapTester {

    /**
     * Circles that only touch count as overlapping.
     */
    public static boolean overlapCircles(Circle c1, Circle c2) {
        float radiusSum = c1.radius + c2.radius;
        // Example: radii 1 and 2 with centres 3 apart give a distance of 3, which is at most 3, so
        // they overlap.
        return c1.center.dist(c2.center) <= radiusSum;
    }

    /**
     * All four edges are inclusive.
     */
    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.lowerLeft.x <= p.x && r.lowerLeft.x + r.width >= p.x
                && r.lowerLeft.y <= p.y && r.lowerLeft.y + r.height >= p.y;
    }
}
