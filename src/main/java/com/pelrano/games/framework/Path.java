/*
 * Stores a path as one flat float array with four floats per point (x, y, segment target velocity,
 * wait time) and walks it with a current point index that steps forward and wraps from the last
 * point back to 0. Angle and length methods read consecutive points from the array. closedPath
 * only decides whether getTotalLength adds the segment from the last point back to the first; next
 * and previous positions wrap either way. The float[] constructors, reset and resetNew keep the
 * caller's array itself rather than a copy, so later writes by either side are shared.
 */
package com.pelrano.games.framework;

import java.util.Arrays;
import java.util.Random;

/**
 * Class to hold information about a path
 */
public class Path {

    /**
     * Multiplies the radian result of Math.atan2 in getCurrentAngle to give degrees.
     */
    public static float TO_DEGREES = 57.295776F;

    public float[] vertices;
    public boolean closedPath;
    public boolean looping;
    /**
     * Counts points, not floats, so the current point's data starts at vertices[currentPosition *
     * 4].
     */
    public int currentPosition;

    /* Values in the float[] vertices;
       startPosX = vertices[index * 4 + 0]
       startPosY = vertices[index * 4 + 1]
       segmentTargetVelocity = vertices[index * 4 + 2]
       waitTime = vertices[index * 4 + 3]
    */

    public Path(int nrOfVertices, boolean closedPath) {
        // Each point takes four floats, all zero until setVertice or generateRandomVertices fills
        // them.
        vertices = new float[nrOfVertices * 4];
        currentPosition = 0;
        this.closedPath = closedPath;
        looping = true;
    }

    public Path(float[] vertices, boolean closedPath) {
        // The array should hold a multiple of four floats, since getNrOfVertices divides its
        // length by four and drops any remainder.
        this.vertices = vertices;
        this.currentPosition = 0;
        this.closedPath = closedPath;
        looping = true;
    }

    public Path(float[] vertices, boolean closedPath, boolean looping) {
        this(vertices, closedPath);
        this.looping = looping;
    }

    public Path(int nrOfVertices, boolean closedPath, boolean looping) {
        this(nrOfVertices, closedPath);
        this.looping = looping;
    }

    public Path(Path path) {
        // A fresh array, so writes to this copy's vertices do not reach the source path.
        this.vertices = new float[path.vertices.length];
        System.arraycopy(path.vertices, 0, this.vertices, 0, path.vertices.length);
        this.currentPosition = path.currentPosition;
        this.closedPath = path.closedPath;
        this.looping = path.looping;
    }

    public void copyFrom(Path path) {
        // Copies into the existing array, so the source must have no more floats than this one or
        // System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(path.vertices, 0, this.vertices, 0, path.vertices.length);
        this.currentPosition = path.currentPosition;
        this.closedPath = path.closedPath;
        this.looping = path.looping;
    }

    public void reset(float[] vertices, boolean closedPath) {
        // Restarts at point 0 but leaves looping as it was.
        this.vertices = vertices;
        this.currentPosition = 0;
        this.closedPath = closedPath;
    }

    /**
     * Replaces the vertices array without updating the currentPosition.
     * @param vertices the new vertices
     * @param closedPath whether the path is closed
     */
    public void resetNew(float[] vertices, boolean closedPath) {
        this.vertices = vertices;
        this.closedPath = closedPath;
    }

    public void generateRandomVertices(float maxWidth, float minWidth, float maxHeight, float minHeight, float maxVel, float minVel, float maxWait, float minWait) {
        // Each value is min + nextFloat() * (max - min), which lies in [min, max); with minWidth
        // 10, maxWidth 30 and nextFloat 0.25, x comes out as 15.
        Random rand = new Random();

        for(int i = 0; i < this.vertices.length / 4; i++) {
            this.vertices[i * 4] = rand.nextFloat() * (maxWidth - minWidth) + minWidth; // X coord
            this.vertices[i * 4 + 1] = rand.nextFloat() * (maxHeight - minHeight) + minHeight; // Y coord
            this.vertices[i * 4 + 2] = rand.nextFloat() * (maxVel - minVel) + minVel; // Segment Target Velocity
            this.vertices[i * 4 + 3] = rand.nextFloat() * (maxWait - minWait) + minWait; // Wait time on Point;
        }
    }

    /**
     * The first argument is a point index, so point 2 writes floats 8 to 11.
     */
    public void setVertice(int vertice, float x, float y, float vel, float wait) {
        this.vertices[vertice * 4] = x;
        this.vertices[vertice * 4 + 1] = y;
        this.vertices[vertice * 4 + 2] = vel;
        this.vertices[vertice * 4 + 3] = wait;
    }

    public int getNrOfVertices() {
        return vertices.length / 4;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getNextPosition() {
        // Neither closedPath nor looping is consulted, so with 5 points the next of point 4 is
        // always 0.
        if (currentPosition == vertices.length / 4 - 1) {
           return 0;
        } else {
            return currentPosition + 1;
        }
    }

    public int setNextPosition() {
        currentPosition = getNextPosition();

        return currentPosition;
    }

    public int getPreviousPosition() {
        if (currentPosition > 0) {
           return currentPosition - 1;
        } else {
            // With 5 points, the previous of point 0 is point 4.
            return vertices.length / 4 - 1;
        }
    }

    public boolean isLastPosition() {
        if(currentPosition == vertices.length / 4 - 1)
            return true;
        else
            return false;
    }

    /**
     * Get the angle between the currentPosition and the nextPosition
     * @return the angle in degrees in the range [0, 360), or 0 on failure
     */
    public float getCurrentAngle(){
        try{
            // Takes dy and dx from the current point to the next, so on the last point the angle
            // aims at point 0; a negative result such as -90 is lifted by 360 to 270.
            float angle = (float)Math.atan2(vertices[getNextPosition() * 4 + 1] - vertices[currentPosition * 4 + 1], vertices[getNextPosition() * 4] - vertices[currentPosition * 4]) * TO_DEGREES;

            return angle < 0 ? angle + 360 : angle;
        }catch(Exception e) {
            // With an empty array, getNextPosition returns 1 and reading vertices[5] throws, which
            // lands here and yields 0.
            return 0;
        }
    }

    /**
     * Calculates the entire length of the path (all segments, plus the closing segment for a closed path)
     * @return the total length of the path
     */
    public double getTotalLength() {
        double totalLength = 0;

        // Fewer than two points (8 floats) leave the length at 0.
        if(vertices != null && vertices.length >= 4 * 2) {
            for (int i = 1; i < vertices.length / 4; i++) {
                totalLength += Math.hypot(vertices[(i - 1) * 4] - vertices[i * 4], vertices[(i - 1) * 4 + 1] - vertices[i * 4 + 1]);
            }

            if(closedPath) {
                // Closing segment from the last point back to point 0.
                totalLength += Math.hypot(vertices[0] - vertices[(vertices.length / 4 - 1) * 4], vertices[1] - vertices[(vertices.length / 4 - 1) * 4 + 1]);
            }
        }

        return totalLength;
    }

    public double getSegmentLength(int pathStartPos, int pathEndPos) {
        double totalLength = 0;

        // Equal start and end positions give the total path length
        if(vertices != null && vertices.length >= pathEndPos * 4 && vertices.length >= pathStartPos * 4) {
            if(pathStartPos == pathEndPos) {
                totalLength = getTotalLength();
            } else {
                // When the end lies before the start, the walk runs to the last point and then
                // wraps: with 5 points, start 3 and end 1 sums 3 to 4, then 4 to 0, then 0 to 1.
                int length = pathEndPos >= pathStartPos ? pathEndPos : vertices.length / 4 - 1;
                // Each step adds the segment ending at point i, so the segment leading into the
                // start point is never counted.
                for (int i = pathStartPos + 1; i <= length; i++) {
                    totalLength += Math.hypot(vertices[(i - 1) * 4] - vertices[i * 4], vertices[(i - 1) * 4 + 1] - vertices[i * 4 + 1]);
                }

                if(pathEndPos < pathStartPos) {
                    // Add the length of the segment from the maximum point back to 0
                    totalLength += Math.hypot(vertices[0] - vertices[(vertices.length / 4 - 1) * 4], vertices[1] - vertices[(vertices.length / 4 - 1) * 4 + 1]);
                    // Now add each segment until the end idx is reached
                    for(int i = 1; i <= pathEndPos; i++) {
                        totalLength += Math.hypot(vertices[(i - 1) * 4] - vertices[i * 4], vertices[(i - 1) * 4 + 1] - vertices[i * 4 + 1]);
                    }
                }
            }
        }

        return totalLength;
    }

    @Override
    public String toString() {
        // Calls getTotalLength, so building the string walks every segment each time.
        return "Path{" +
                "vertices=" + Arrays.toString(vertices) +
                ", closedPath=" + closedPath +
                ", looping=" + looping +
                ", currentPosition=" + currentPosition +
                ", nrOfVertices=" + getNrOfVertices() +
                ", totalLength=" + getTotalLength() +
                '}';
    }
}
