/*
 * Moves a centred box each frame, either along the vertices of a Path or, when there is no path,
 * in a horizontal wave that wraps around the world. The constructors and segment setters all leave
 * the same state behind: position on a vertex or a given point, tempDist holding the length of the
 * segment being travelled, and velocity and nextVelocity pointing along that segment at the start
 * vertex's speed. updatePath reads that state on each call. It advances the path once the object
 * has gone tempDist from its current vertex, and it holds still for the vertex wait, counted in
 * waitTime. The progress and angle queries read the same path indices and position without
 * changing them.
 */
package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Vector2;

/**
 * Moves either along a Path or, when it has none, in a sine wave across a world of worldWidth by
 * worldHeight. Path vertices are read four floats each: x, y, the speed of the segment leaving
 * that vertex, and the wait at that vertex before leaving it.
 */
public class DynamicGameObject extends GameObject {

    /**
     * Time accumulated from deltaTime by both update modes; the wave mode passes it, taken modulo
     * 360, straight into Math.sin as radians, and enable sets it back to zero.
     */
    public float stateTime = 0;
    /**
     * Time spent since arriving at the current vertex; updatePath zeroes it on arrival and moves
     * again only once it reaches that vertex's wait.
     */
    public float waitTime = 0;
    /**
     * Length of the segment being travelled, measured from its start vertex; updatePath advances
     * when the distance from the current vertex reaches it, and it holds 1e15 as a marker after an
     * open path reaches its end.
     */
    public float tempDist = 0;
    /**
     * Sum of horizontal steps taken in wave mode only; enable resets it.
     */
    public float progress = 0;
    /**
     * Both world sizes must be positive for update to run the wave mode when there is no path.
     */
    public float worldWidth = 0;
    public float worldHeight = 0;

    /**
     * Distance per unit of deltaTime; in wave mode only x is read.
     */
    public final Vector2 velocity;
    public final Vector2 accel;
    /**
     * Holds the velocity for the segment leaving the current vertex until that vertex's wait has
     * passed.
     */
    public final Vector2 nextVelocity;
    public Path path;

    public DynamicGameObject(float x, float y, float width, float height){

        super(x, y, width, height);

        this.velocity = new Vector2(0, 0);
        this.accel = new Vector2(0, 0);
        this.nextVelocity = new Vector2(0, 0);

        this.path = null;
    }

    public DynamicGameObject(float x, float y, float width, float height, float worldWidth, float worldHeight){

        this(x, y, width, height);

        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;

    }

    /**
     * Needs at least two vertices, and the first two must differ, since their distance divides the
     * velocity; for vertex 0 at (0,0) with speed 10 and vertex 1 at (3,4), tempDist is 5 and
     * velocity is (6, 8), a length of 10 along the segment.
     */
    public DynamicGameObject(Path path, float width, float height) {

        super(path.vertices[0], path.vertices[1], width, height);

        this.velocity = new Vector2(0, 0);
        this.accel = new Vector2(0, 0);
        this.nextVelocity = new Vector2(0, 0);

        this.path = path;
        this.path.currentPosition = 0;
        tempDist = this.position.dist(path.vertices[4], path.vertices[5]);

        velocity.set((path.vertices[4] - path.vertices[0]) * path.vertices[2] / tempDist, (path.vertices[5] - path.vertices[1]) * path.vertices[2] / tempDist);
        nextVelocity.set(velocity);
    }

    public DynamicGameObject(float[] points, boolean closedPath, boolean looping, float width, float height) {

        this(new Path(points, closedPath, looping), width, height);

    }

    /**
     * Re-seeds the existing path with new points and restarts it at the first of them; position is
     * taken from points before path.reset runs, while the velocity is read from path.vertices
     * after it, and a missing path throws IllegalStateException.
     */
    public void resetPath(float[] points, boolean closedPath){

        if (path != null){

            this.position.set(points[0], points[1]);
            // Position is the centre of the bounds, so the lower-left corner sits half the size
            // below and to the left of it; every place that moves position repeats this step.
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            path.reset(points, closedPath);

            path.currentPosition = 0;
            tempDist = this.position.dist(path.vertices[4], path.vertices[5]);

            velocity.set((path.vertices[4] - path.vertices[0]) * path.vertices[2] / tempDist, (path.vertices[5] - path.vertices[1]) * path.vertices[2] / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }

    }

    /**
     * Puts the object back on vertex 0 with the first segment's velocity, keeping the current
     * vertices; waitTime is left as it was.
     */
    public void restartPath(){

        if (path != null){

            this.position.set(path.vertices[0], path.vertices[1]);
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            path.currentPosition = 0;
            tempDist = this.position.dist(path.vertices[4], path.vertices[5]);

            velocity.set((path.vertices[4] - path.vertices[0]) * path.vertices[2] / tempDist, (path.vertices[5] - path.vertices[1]) * path.vertices[2] / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }
    }

    /**
     * Starts travel at vertex startPosition toward the vertex after it, with no wrap, so
     * startPosition must be below the last vertex index or the reads of the following vertex fall
     * outside vertices.
     */
    public void setPathSegment(int startPosition){

        if (path != null){

            this.position.set(path.vertices[startPosition * 4], path.vertices[startPosition * 4 + 1]);
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            path.currentPosition = startPosition;
            tempDist = this.position.dist(path.vertices[(startPosition + 1) * 4], path.vertices[(startPosition + 1) * 4 + 1]);

            velocity.set((path.vertices[(startPosition + 1) * 4] - path.vertices[startPosition * 4]) * path.vertices[startPosition * 4 + 2] / tempDist,
                    (path.vertices[(startPosition + 1) * 4 + 1] - path.vertices[startPosition * 4 + 1]) * path.vertices[startPosition * 4 + 2] / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }

    }

    /**
     * Places the object at customPos but sets up the segment as if travel started at vertex
     * startPosition, wrapping to vertex 0 after the last vertex.
     */
    public void setPathSegmentAndPos(int startPosition, Vector2 customPos){

        if (path != null){

            this.position.set(customPos.x, customPos.y);
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            path.currentPosition = startPosition;

            int nextPosition;

            if (startPosition == path.getNrOfVertices() - 1){

                nextPosition = 0;

            }
            else {

                nextPosition = startPosition + 1;

            }

            Vector2 currentPos = new Vector2(path.vertices[startPosition * 4], path.vertices[startPosition * 4 + 1]);

            // The segment length is measured from the start vertex, not from customPos, because
            // updatePath measures arrival from the current vertex; a point already partway along
            // the segment therefore still reaches the next vertex at the right moment.
            tempDist = currentPos.dist(path.vertices[nextPosition * 4], path.vertices[nextPosition * 4 + 1]);

            velocity.set((path.vertices[nextPosition * 4] - path.vertices[startPosition * 4]) * path.vertices[startPosition * 4 + 2] / tempDist,
                    (path.vertices[nextPosition * 4 + 1] - path.vertices[startPosition * 4 + 1]) * path.vertices[startPosition * 4 + 2] / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }
    }

    /**
     * Path mode takes priority over wave mode; with neither a path nor two positive world sizes,
     * or while inactive, nothing moves.
     */
    public void update(float deltaTime){

        if (active) {

            if (path != null) {
                updatePath(deltaTime);
            } else if (worldWidth > 0 && worldHeight > 0) {
                updateSin(deltaTime);
            }

        }
    }

    /**
     * Moves at velocity.x and swings vertically by half that step times the sine of stateTime, so
     * a zero velocity.x leaves the object still and a negative one flips the swing; velocity.y is
     * never read here.
     */
    public void updateSin(float deltaTime) {

        if (!active) return;

        progress += velocity.x * deltaTime;

        position.add(velocity.x * deltaTime, (float) Math.sin(stateTime % 360) * (velocity.x * deltaTime) / 2);

        // Once the box is fully past one side edge it reappears fully past the other; with
        // worldWidth 100 and width 10, an x below -5 becomes 105 and an x above 105 becomes -5.
        if (position.x < 0 - bounds.width /2){

            position.x = worldWidth + bounds.width / 2;
        }
        else if (position.x > worldWidth + bounds.width /2){

            position.x = 0 - bounds.width / 2;

        }

        // Dropping below half its height puts it at worldHeight; rising above worldHeight plus
        // half its height puts it at its height, the same half height inside the other limit.
        if(position.y < bounds.height / 2){

            position.y = worldHeight;

        }
        else if(position.y > worldHeight + bounds.height / 2){

            position.y = bounds.height;

        }

        bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
        stateTime += deltaTime;

    }

    /**
     * On each call it first checks for arrival, then checks whether the vertex wait is over before
     * moving.
     */
    public void updatePath(float deltaTime){
        if (active) {

            // Arrival means the distance from the current vertex has reached the segment length;
            // any overshoot is dropped when position snaps to the new vertex below.
            if (position.dist(path.vertices[(path.currentPosition) * 4], path.vertices[(path.currentPosition) * 4 + 1]) >= tempDist){

                path.setNextPosition();

                position.set(path.vertices[(path.currentPosition) * 4], path.vertices[(path.currentPosition) * 4 + 1]);
                this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

                // An open path whose next vertex would wrap back to 0 has reached its end, so it
                // stops, and the huge tempDist keeps this arrival test from firing again.
                if (!path.closedPath && path.getNextPosition() == 0){

                    velocity.set(0, 0);
                    tempDist = 1000000000000000.0f; // 1*10^15

                }
                else {

                    tempDist = position.dist(path.vertices[(path.getNextPosition()) * 4], path.vertices[(path.getNextPosition()) * 4 + 1]);

                    nextVelocity.set((path.vertices[(path.getNextPosition()) * 4] - path.vertices[(path.currentPosition) * 4]) * path.vertices[(path.currentPosition) * 4 + 2] / tempDist,
                            (path.vertices[(path.getNextPosition()) * 4 + 1] - path.vertices[(path.currentPosition) * 4 + 1]) * path.vertices[(path.currentPosition) * 4 + 2] / tempDist);

                    // A vertex with a positive wait stops the object at once; nextVelocity takes
                    // over when waitTime catches up.
                    waitTime = 0.0f;

                    if (path.vertices[(path.currentPosition) * 4 + 3] > 0){

                        velocity.set(0, 0);

                    }

                }

            }

            // The check comes before waitTime grows, so a zero wait moves on the arrival call;
            // with wait 0.5 and deltaTime 0.2, waitTime is 0, 0.2 and 0.4 on three calls, and
            // movement resumes on the fourth, at 0.6.
            if (waitTime >= path.vertices[(path.currentPosition) * 4 + 3]){

                velocity.set(nextVelocity);

                // Once the wait check passes, the end marker becomes 0, so the arrival test on the
                // next call is met straight away.
                if (tempDist == 1000000000000000.0f){
                    tempDist = 0;
                }

                position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

            }

            waitTime += deltaTime;
            stateTime += deltaTime;

            // Non-looping paths disable the object as soon as Path reports the last position.
            if (!path.looping && path.isLastPosition()){

                disable();

            }

        }
    }

    /**
     * Returns a percentage that represents the advance on the current segment.
     * I.e. - from 0 to 1
     */
    public double getCurrentSegmentAdvancePerc(){

        // The remaining length is a straight-line distance, so a segment of 10 with 4 left gives
        // 0.6; a position off the segment can push the value outside 0 to 1.
        double path_length = path.getSegmentLength(path.getCurrentPosition(), path.getNextPosition());

        double remaining_length = position.dist(path.vertices[(path.getNextPosition()) * 4], path.vertices[(path.getNextPosition()) * 4 + 1]);

        return (path_length - remaining_length) / path_length;
    }

    /**
     * Returns a percentage that represents the advance on the total path.
     * I.e. - from 0 to 1
     */
    public double getTotalPathAdvancePerc(){
        double result;

        double total_path_length = path.getTotalLength();

        double travelled_distance;

        // Travelled distance is the length Path reports from vertex 0 to the current vertex, plus
        // the straight distance past that vertex; for example, 30 plus 5 over a total of 100 gives
        // 0.35, and values above the total are clamped to 1.
        if (path.getCurrentPosition() > 0){
            travelled_distance = path.getSegmentLength(0, path.getCurrentPosition()) +
                    position.dist(path.vertices[(path.getCurrentPosition()) * 4], path.vertices[(path.getCurrentPosition()) * 4 + 1]);
        }
        else {
            travelled_distance = position.dist(path.vertices[(path.getCurrentPosition()) * 4], path.vertices[(path.getCurrentPosition()) * 4 + 1]);
        }

        if (travelled_distance > total_path_length){

            result = 1;

        }
        else {

            result = travelled_distance / total_path_length;

        }

        return result;

    }

    /**
     * Used to get the angle for the next vertices..
     * It checks the current vertex and the adjacent one to determine the angle
     * It also compensates the angle if the object is near the next vertex
     * @return target angle
     */
    public float getCurrentAngleNew(){

        float sourceAngle = 0f;

        try{

            // More than 12 units from the next vertex, the heading is just the current segment's
            // direction, shifted into 0 to 360.
            float dist = position.dist(path.vertices[(path.getNextPosition()) * 4], path.vertices[(path.getNextPosition()) * 4 + 1]);

            sourceAngle = (float) Math.atan2(path.vertices[(path.getNextPosition()) * 4 + 1] - path.vertices[(path.currentPosition) * 4 + 1],
                    path.vertices[(path.getNextPosition()) * 4] - path.vertices[(path.currentPosition) * 4]) * Path.TO_DEGREES;

            if (dist > 12.0f){

                if (sourceAngle < 0.0f){
                    sourceAngle = 360.0f + sourceAngle;
                }

                return sourceAngle;

            }
            else {


                // The vertex after the next one wraps to 0 after the last, counted from
                // vertices.length.
                int nextIdx;

                if (path.getNextPosition() == (path.vertices.length / 4) - 1){
                    nextIdx = 0;
                }
                else {
                    nextIdx = path.getNextPosition() + 1;
                }

                float targetAngle = (float) Math.atan2(
                        path.vertices[(nextIdx) * 4 + 1] - path.vertices[(path.getNextPosition()) * 4 + 1],
                        path.vertices[(nextIdx) * 4] - path.vertices[(path.getNextPosition()) * 4]);

                targetAngle = targetAngle * Path.TO_DEGREES;

                if (targetAngle == 180.0f){
                    targetAngle = -180.0f;
                }

                // A target more than 180 away is moved by 360 so the blend takes the short turn.
                // For example, source 170 and target -170 blend between 170 and 190, source -170
                // and target 170 between -170 and -190, while source 10 and target -10 stay.
                if (targetAngle - sourceAngle < -180.0f){
                    targetAngle += 360.0f;
                }
                else if (targetAngle - sourceAngle > 180.0f){
                    targetAngle -= 360.0f;
                }

                // Blends linearly, giving the source angle at distance 12 and the target at 0; for
                // source 0, target 90 and distance 3, the result is 90 - 90 * 0.25 = 67.5.
                float result =  targetAngle - ((targetAngle - sourceAngle) * (dist / 12.0f));

                if (result < 0.0f){
                    result = 360.0f + result;
                }

                return result;
            }

        }
        catch (Exception e){
            // fall back to the angle computed so far
        }

        // Any exception in the block lands here and returns 0 if it was thrown before the segment
        // angle was set; otherwise it returns that angle as atan2 gave it, without the shift into
        // 0 to 360.
        return sourceAngle;



    }

    /**
     * Restarts the wave phase and progress; path position, waitTime and tempDist keep their
     * values.
     */
    @Override
    public void enable() {

        super.enable();

        stateTime = 0;
        progress = 0;

    }
}
