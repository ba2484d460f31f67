package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Vector2;

/**
 * A graph node. adjacents holds neighbour point ids, and nextAdjacentIdx is an index into
 * adjacents, not a point id; -1 means no next point. Example: adjacents {4, 7} with
 * nextAdjacentIdx 1 leads to point 7.
 */
public class GraphPoint {

    public int idx;
    /**
     * position and velocity are fixed after construction, while waitTime, idx and the adjacents
     * can change.
     */
    public final Vector2 position;
    public final float velocity;
    public float waitTime;
    public int[] adjacents;
    /**
     * Stays -1 for points built without adjacents, so getAdjacentPointIdx returns -1 while
     * adjacents remains null.
     */
    public int nextAdjacentIdx = -1;

    /**
     * Constructor for a point connected to NO adjacents.
     * @param idx id used for reference from other points, cannot be negative.
     * @param position what the coordinates for this point are.
     * @param velocity how fast to travel to the next point, if used.
     * @param waitTime how long to wait after reaching this point, if at all.
     * @throws Exception throws an exception when the id is negative.
     */
    public GraphPoint(int idx, Vector2 position, float velocity, float waitTime) throws Exception {
        if(idx < 0)
            throw new Exception("id must not be negative");
        else {
            this.idx = idx;
            this.position = position;
            this.velocity = velocity;
            this.waitTime = waitTime;
        }
    }

    /**
     * Constructor for a point connected to one or more adjacents.
     * @param idx id used for reference from other points, cannot be negative.
     * @param position what the coordinates for this point are.
     * @param velocity how fast to travel to the next point, if used.
     * @param waitTime how long to wait after reaching this point, if at all.
     * @param nextAdjacentIdx which of the adjacents is used to reach the next point
     * @param adjacents an int array of all the adjacent point id's
     * @throws Exception throws an exception when the id is negative or if the nextAdjacent id is not included in the adjacents list.
     */
    public GraphPoint(int idx, Vector2 position, float velocity, float waitTime, int nextAdjacentIdx, int[] adjacents) throws Exception {
        if (idx < 0) throw new Exception("id must not be negative");
        else if(!checkNextExists(nextAdjacentIdx, adjacents)) throw new Exception("Next id is not included in the adjacents list");
        else {
            this.idx = idx;
            this.position = position;
            this.velocity = velocity;
            this.waitTime = waitTime;
            this.nextAdjacentIdx = nextAdjacentIdx;
            this.adjacents = adjacents;
        }
    }

    /**
     * Set the adjacents. Will throw and exception if the next is not included in this list.
     * @param nextAdjacentIdx the index in the adjacents array holding the next point idx
     * @param adjacents the list of adjacent point idx's
     * @throws Exception throws an exception if the nextAdjacent id is not included in the adjacents list.
     */
    public void setAdjacentsAndNext(int nextAdjacentIdx, int[] adjacents) throws Exception {
        if(!checkNextExists(nextAdjacentIdx, adjacents)) throw new Exception("Next id is not included in the adjacents list");
        else {
            this.nextAdjacentIdx = nextAdjacentIdx;
            this.adjacents = adjacents;
        }
    }

    /**
     * Set which point id is next from adjacents. Will throw an exception if it does not exist in adjacents.
     * @param nextAdjacentIdx the index in the adjacents array holding the next point idx
     * @throws Exception throws an exception if the nextAdjacent id is not included in the adjacents list.
     */
    public void setNext(int nextAdjacentIdx) throws Exception {
        // With null adjacents only -1 is accepted.
        if(!checkNextExists(nextAdjacentIdx, adjacents)) throw new Exception("Next id is not included in the adjacents list");
        else {
            this.nextAdjacentIdx = nextAdjacentIdx;
        }
    }

    /**
     * Get the id of the adjacent point represented by nextAdjacent.
     * @return The actual id of the next point.
     */
    public int getAdjacentPointIdx() {
        // -1 is returned without touching adjacents, which may be null.
        if(nextAdjacentIdx < 0)
            return -1;
        else
            return adjacents[nextAdjacentIdx];
    }

    /**
     * Utility method that checks if nextIdx is -1 (no next point) or a valid index in array adjacents.
     * @param nextIdx the index in the adjacents array holding the next point idx
     * @param adjacents the list of adjacent point idx's
     * @return true when the adjacents exists, false otherwise.
     */
    private boolean checkNextExists(int nextIdx, int[] adjacents) {
        // -1 is accepted even when adjacents is null, since it means no next point.
        if(nextIdx == -1)
            return true;
        else if(adjacents == null)
            return false;
        else
            return nextIdx < adjacents.length;
    }
}
