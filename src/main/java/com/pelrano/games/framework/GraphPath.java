package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Vector2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks a graph of GraphPoints by following each point's chosen adjacent. Points are looked up by
 * their idx field as an array index, so each point is expected to sit at graph[idx]. Pending
 * adjacent choices are kept per point and only applied to a point when the path moves onto it.
 */
public class GraphPath {


    /**
     * 180 / PI; converts the radians from Math.atan2 into degrees.
     */
    public static float TO_DEGREES = 57.295776F;

    private final GraphPoint[] graph;
    private int startPositionIdx;
    private int currentPositionIdx;
    private boolean looping;
    // closedPath will be true if following the adjacents from the start position runs into a loop.
    private boolean closedPath;
    /**
     * Pending adjacent choice per point, indexed by point idx. It is copied into the point's
     * nextAdjacentIdx when the path arrives there.
     */
    private int[] newAdjacentsIdx;
    /**
     * For each point, the point the path came from. Points that nothing leads to keep 0.
     */
    private int[] previousPositionsIdx;

    /**
     * Starts at -1 and changes only through setWagonIdx.
     */
    private int wagonIdx;

    /**
     * startPositionIdx must be a valid index into graph. closedPath is computed from the points'
     * current choices.
     */
    public GraphPath(GraphPoint[] graph, int startPositionIdx, boolean looping) {
        this.graph = graph;
        this.startPositionIdx = startPositionIdx;
        this.currentPositionIdx = startPositionIdx;
        this.looping = looping;
        closedPath = calculateClosedPath();
        createNewAdjacentsIdx();
        wagonIdx = -1;
    }

    /**
     * The point array is new but holds the same GraphPoint objects, so moving either copy writes
     * nextAdjacentIdx into points both share. The copy starts at the start position, not at the
     * source's current position.
     */
    public GraphPath(GraphPath graphPath) {
        this.graph = new GraphPoint[graphPath.graph.length];
        System.arraycopy(graphPath.graph, 0 , this.graph, 0, graphPath.graph.length);
        this.startPositionIdx = graphPath.startPositionIdx;
        this.currentPositionIdx = graphPath.startPositionIdx;
        this.looping = graphPath.looping;
        closedPath = calculateClosedPath();
        this.newAdjacentsIdx = new int[graphPath.newAdjacentsIdx.length];
        System.arraycopy(graphPath.newAdjacentsIdx, 0, this.newAdjacentsIdx, 0, graphPath.graph.length);
        this.previousPositionsIdx = new int[graphPath.newAdjacentsIdx.length];
        System.arraycopy(graphPath.previousPositionsIdx, 0, this.previousPositionsIdx, 0, graphPath.graph.length);
        this.wagonIdx = graphPath.wagonIdx;
    }

    public int getWagonIdx() {
        return wagonIdx;
    }

    public void setWagonIdx(int wagonIdx) {
        this.wagonIdx = wagonIdx;
    }

    /**
     * Only records the choice. The point's own nextAdjacentIdx and closedPath stay unchanged until
     * the path reaches pointIdx.
     */
    public void setNextAdjacentIdx(int pointIdx, int nextIdx) {
        this.newAdjacentsIdx[pointIdx] = nextIdx;
    }

    /**
     * Recomputes closedPath for the new start but leaves the current position where it is.
     */
    public void setStartPositionIdx(int startPositionId) {
        this.startPositionIdx = startPositionId;
        closedPath = calculateClosedPath();
    }

    public int getStartPositionIdx() {
        return this.startPositionIdx;
    }
    public Vector2 getStartPosition() {
        return graph[this.startPositionIdx].position;
    }

    public void setCurrentPositionIdx(int currentPositionId) {
        // Setting the same index again is ignored, so a point is never recorded as its own
        // predecessor.
        if(currentPositionId != currentPositionIdx) {
            this.previousPositionsIdx[currentPositionId] = this.currentPositionIdx;
            this.currentPositionIdx = currentPositionId;
            // Apply the pending choice now that the path stands on this point; it may open or
            // close the path.
            graph[currentPositionIdx].nextAdjacentIdx = this.newAdjacentsIdx[currentPositionIdx];
            closedPath = calculateClosedPath();
        }
    }

    /**
     * At a chain end the next index is -1 and the array access throws, so check isLastPosition
     * first.
     */
    public int goToNextPosition() {
        int tempCurrentPositionIdx = this.currentPositionIdx;
        this.currentPositionIdx = getNextPositionIdx();
        this.previousPositionsIdx[this.currentPositionIdx] = tempCurrentPositionIdx;
        graph[currentPositionIdx].nextAdjacentIdx = this.newAdjacentsIdx[currentPositionIdx];
        closedPath = calculateClosedPath();
        return this.currentPositionIdx;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isClosedPath() {
        return this.closedPath;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getCurrentPositionIdx() {
        return currentPositionIdx;
    }

    public float getCurrentWait() {
        return graph[currentPositionIdx].waitTime;
    }

    public float getCurrentVel() {
        return graph[currentPositionIdx].velocity;
    }

    public Vector2 getCurrentPosition() {
        return graph[currentPositionIdx].position;
    }

    public Vector2 getPointPosition(int pointIdx) {
        return graph[pointIdx].position;
    }

    public Vector2 getNextPosition() {
        return graph[getNextPositionIdx()].position;
    }

    public GraphPoint getGraphPoint(int pointIdx) {
        return graph[pointIdx];
    }

    public int getNextPositionIdx() {
        return graph[currentPositionIdx].getAdjacentPointIdx();
    }

    public int getNextPositionIdx(int pointIdx) {
        return graph[pointIdx].getAdjacentPointIdx();
    }

    public int getPreviousPositionIdx() {
        return previousPositionsIdx[currentPositionIdx];
    }

    /**
     * Walks forward from the recorded predecessor until it finds a point whose next is pointIdx.
     * The walk is capped at graph.length steps, so a cycle that never reaches pointIdx gives -1,
     * as does a walk that runs off the end of a chain.
     */
    public int getPreviousPositionIdx(int pointIdx) {
        int prevId = previousPositionsIdx[pointIdx];
        int i = 0;

        while(prevId >= 0 && pointIdx != graph[prevId].getAdjacentPointIdx() && i < graph.length) {
            prevId = graph[prevId].getAdjacentPointIdx();
            i++;
        }
        if(i >= graph.length)
            return -1;

        return prevId;
    }

    /**
     * True at the chain end (-1), or when the next step would return to the start.
     */
    public boolean isLastPosition() {
        return getNextPositionIdx() < 0 || getNextPositionIdx() == getStartPositionIdx();
    }


    public float getPointX(int pointIdx) {
        return this.graph[pointIdx].position.x;
    }
    public float getPointY(int pointIdx) {
        return this.graph[pointIdx].position.y;
    }
    public float getPointVel(int pointIdx) {
        return this.graph[pointIdx].velocity;
    }
    public float getPointWait(int pointIdx) {
        return this.graph[pointIdx].waitTime;
    }

    /**
     * Angle from the current point to the next, in degrees in [0, 360), or 0 when there is no next
     * point. Example: current (0,0) and next (-1,-1) give atan2 -135, returned as 225.
     */
    public float getCurrentAngle(){
        try {
            float angle = (float)Math.atan2(this.graph[this.getNextPositionIdx()].position.y - this.graph[this.currentPositionIdx].position.y, this.graph[this.getNextPositionIdx()].position.x - this.graph[this.currentPositionIdx].position.x) * TO_DEGREES;

            return angle < 0 ? angle + 360 : angle;
        } catch(Exception e) {
            return 0;
        }
    }

    /**
     * The local currentPositionIdx shadows the field, so measuring does not move the path.
     */
    public double getSegmentLength(int pathStartPos, int pathEndPos) {
        int currentPositionIdx = this.graph[pathStartPos].getAdjacentPointIdx();
        double totalLength = 0;

        while (true) {
            totalLength += Math.hypot(this.graph[pathStartPos].position.x - this.graph[currentPositionIdx].position.x, this.graph[pathStartPos].position.y - this.graph[currentPositionIdx].position.y);

            int followingPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();
            // Stops once the walk has reached pathEndPos or the end of the chain
            if (followingPositionIdx == -1 || currentPositionIdx == pathEndPos) {
                return totalLength;
            }

            pathStartPos = currentPositionIdx;
            currentPositionIdx = followingPositionIdx;
        }
    }

    /**
     * Calculates the entire length of the path (from the position indicated by startPositionIdx to the end of the path)
     * @return the total length of the path
     */
    public double getTotalLength() {
        // The start point must have a next point, otherwise graph[-1] throws. Example: the closed
        // triangle (0,0) → (3,0) → (3,4) → start gives 3 + 4 + 5 = 12; the closing side is added
        // once before the revisit stops the walk.
        int currentPositionIdx = this.graph[startPositionIdx].idx;
        int nextPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();
        Set<Integer> positions = new HashSet<>(0);
        double totalLength = 0;

        // Stops at the end of the path or once the next point has already been visited (indicating a closed path)
        while (true) {
            totalLength += Math.hypot(this.graph[currentPositionIdx].position.x - this.graph[nextPositionIdx].position.x, this.graph[currentPositionIdx].position.y - this.graph[nextPositionIdx].position.y);
            positions.add(currentPositionIdx);

            int followingPositionIdx = this.graph[nextPositionIdx].getAdjacentPointIdx();
            if (followingPositionIdx < 0 || positions.contains(nextPositionIdx)) {
                return totalLength;
            }

            currentPositionIdx = nextPositionIdx;
            nextPositionIdx = followingPositionIdx;
        }
    }

    /**
     * This method returns the number of points that make up the path (from the position indicated by startPositionIdx to the end of the path)
     * @return the number of points or PathPoints that make up the path
     */
    public int getCurrentPathSize() {
        // Each point is counted once, so a closed path of three points gives 3, not 4.
        int currentPositionIdx = this.graph[startPositionIdx].idx;
        Set<Integer> positions = new HashSet<>(0);

        // While there is still a point to check and we haven't reached the first count position (indicating a closed path)
        while (currentPositionIdx >= 0 && !positions.contains(currentPositionIdx)) {

            positions.add(currentPositionIdx);
            currentPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();
        }

        return positions.size();
    }

    /**
     * Checks if the path contains any loops.
     * @return true when following the adjacents from the start position reaches an already visited point
     */
    private boolean calculateClosedPath() {
        // Also true when the chain runs into a cycle that does not contain the start, e.g.
        // 0→1→2→1.
        int currentPositionIdx = this.graph[startPositionIdx].idx;
        Set<Integer> positions = new HashSet<>(0);

        // While there is still a point to check and we haven't reached an already visited point (indicating a closed path)
        while (currentPositionIdx >= 0 && !positions.contains(currentPositionIdx)) {
            positions.add(currentPositionIdx);

            currentPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();
        }

        return currentPositionIdx >= 0;
    }

    /**
     * Pending choices start equal to each point's current choice. When several points lead to the
     * same point, the highest index is recorded as its predecessor.
     */
    private void createNewAdjacentsIdx() {
        this.newAdjacentsIdx = new int[graph.length];
        this.previousPositionsIdx = new int[graph.length];

        for(int i = 0; i < newAdjacentsIdx.length; i++) {
            this.newAdjacentsIdx[i] = this.graph[i].nextAdjacentIdx;
            int adjacentPointIdx = this.graph[i].getAdjacentPointIdx();
            if (adjacentPointIdx >= 0) {
                this.previousPositionsIdx[adjacentPointIdx] = i;
            }
        }
    }

    /**
     * Returns a point id, not an adjacents index. A pending choice of -1 would index adjacents[-1]
     * and throw.
     */
    public int getNewAdjacentIdx(int pointIdx) {
        return this.graph[pointIdx].adjacents[newAdjacentsIdx[pointIdx]];
    }

    /**
     * True when the pending choice would send the path to a different point than the one this
     * point currently leads to.
     */
    public boolean isNewAdjacentDifferent(int pointIdx) {
        return this.graph[pointIdx].getAdjacentPointIdx() != this.graph[pointIdx].adjacents[newAdjacentsIdx[pointIdx]];
    }

    public Path getCurrentPathFromGraph() {
        int currentPositionIdx = this.graph[startPositionIdx].idx;
        // A List rather than a Set keeps the walk order, which becomes the vertex order.
        List<Integer> positions = new ArrayList<>(0);

        float[] vertices;

        // While there is still a point to check and we haven't reached an already visited point (indicating a closed path)
        while(currentPositionIdx >= 0 && !positions.contains(currentPositionIdx)) {
            positions.add(currentPositionIdx);
            currentPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();
        }

        // Four floats per point, in the layout Path expects. The start point is not repeated at
        // the end of a closed path; closedPath carries that instead.
        vertices = new float[positions.size() * 4];

        for(int i = 0; i < positions.size(); i++) {
            currentPositionIdx = positions.get(i);
            vertices[i * 4] = this.graph[currentPositionIdx].position.x; // X coord
            vertices[i * 4 + 1] = this.graph[currentPositionIdx].position.y; // Y coord
            vertices[i * 4 + 2] = this.graph[currentPositionIdx].velocity; // Segment Target Velocity
            vertices[i * 4 + 3] = this.graph[currentPositionIdx].waitTime; // Wait time on Point;
        }


        return new Path(vertices, closedPath, looping);
    }

    @Override
    public String toString() {
        int currentPositionIdx = this.graph[startPositionIdx].idx;
        Set<Integer> positions = new HashSet<>(0);
        StringBuilder builder = new StringBuilder("[");

        while(currentPositionIdx >= 0 && !positions.contains(currentPositionIdx)) {
            builder.append(graph[currentPositionIdx].position.x)
                    .append(", ")
                    .append(graph[currentPositionIdx].position.y)
                    .append(", ")
                    .append(graph[currentPositionIdx].velocity)
                    .append(", ")
                    .append(graph[currentPositionIdx].waitTime);

            positions.add(currentPositionIdx);
            currentPositionIdx = this.graph[currentPositionIdx].getAdjacentPointIdx();

            // Separator only when another point follows, so the list has no trailing comma.
            if(currentPositionIdx >= 0 && !positions.contains(currentPositionIdx)) {
                builder.append(", ");
            }
        }
        builder.append("]");

        return "GraphPath{" +
                "vertices=" + builder +
                ", closedPath=" + closedPath +
                ", looping=" + looping +
                ", currentPosition=" + this.currentPositionIdx +
                ", nrOfVertices=" + getCurrentPathSize() +
                ", totalLength=" + getTotalLength() +
                '}';
    }

    public int getGraphLength() {
        return this.graph.length;
    }
}
