/*
 * A mutable pair of floats used for positions, bounds corners and touch points; add and sub change
 * the vector in place instead of making a new one.
 */
package com.pelrano.games.framework.math;

/**
 * A point or direction in world units. The setters return this, so calls can be chained.
 */
public class Vector2 {

    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 other) {
        return set(other.x, other.y);
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public float dist(Vector2 other) {
        return dist(other.x, other.y);
    }

    public float dist(float x, float y) {
        // Math.hypot avoids overflow when squaring; from (0, 0) to (3, 4) it gives 5.
        return (float) Math.hypot(this.x - x, this.y - y);
    }
}
