/*
 * Moves a centred box along a GraphPath or, when there is none, in a horizontal wave that wraps
 * around the world. Positions, speeds and waits are read through GraphPath accessors. Each
 * constructor and segment setter first sets the path's current index, then places the object and
 * derives tempDist and velocity from the current and next points, so the index must be set before
 * those reads. updatePath calls goToNextPosition once the object has travelled tempDist from the
 * current point, then holds still for that point's wait, counted in waitTime.
 */
package com.pelrano.games.framework;

import com.pelrano.games.framework.math.Vector2;

public class DynamicGameObjectV2 extends GameObject {

    public float stateTime = 0;
    public float waitTime = 0;
    /**
     * Length of the segment in progress, measured from its start point; it holds 1e15 as an end
     * marker on an open path.
     */
    public float tempDist = 0;
    public float progress = 0;
    public float worldWidth = 0;
    public float worldHeight = 0;

    public final Vector2 velocity;
    public final Vector2 accel;
    public final Vector2 nextVelocity;
    public GraphPath graphPath;

    public DynamicGameObjectV2(float x, float y, float width, float height){

        super(x, y, width, height);

        this.velocity = new Vector2(0, 0);
        this.accel = new Vector2(0, 0);
        this.nextVelocity = new Vector2(0, 0);

        this.graphPath = null;
    }

    public DynamicGameObjectV2(float x, float y, float width, float height, float worldWidth, float worldHeight){

        this(x, y, width, height);

        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;

    }

    /**
     * Sets the path's current index to the start index before reading the current and next points;
     * the first velocity is the segment's direction times the current point's speed, so the start
     * point and the next one must differ, as their distance divides.
     */
    public DynamicGameObjectV2(GraphPath graphPath, float width, float height) {

        super(graphPath.getStartPosition().x, graphPath.getStartPosition().y, width, height);

        graphPath.setCurrentPositionIdx(graphPath.getStartPositionIdx());

        this.graphPath = graphPath;

        this.velocity = new Vector2(0, 0);
        this.accel = new Vector2(0, 0);
        this.nextVelocity = new Vector2(0, 0);

        tempDist = this.position.dist(graphPath.getNextPosition());

        velocity.set((graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * graphPath.getCurrentVel() / tempDist,
                (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) * graphPath.getCurrentVel() / tempDist);
        nextVelocity.set(velocity);
    }

    /**
     * Returns to the start index, which need not be index 0, and to the first segment's velocity.
     */
    public void restartPath(){

        if (graphPath != null){

            graphPath.setCurrentPositionIdx(graphPath.getStartPositionIdx());

            this.position.set(graphPath.getCurrentPosition());
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            tempDist = this.position.dist(graphPath.getNextPosition());

            velocity.set((graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * graphPath.getCurrentVel() / tempDist,
                    (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) * graphPath.getCurrentVel() / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }
    }

    /**
     * GraphPath decides which point counts as next after startPosition; the velocity follows that
     * segment at the current point's speed.
     */
    public void setPathSegment(int startPosition){

        if (graphPath != null){

            graphPath.setCurrentPositionIdx(startPosition);

            this.position.set(graphPath.getPointPosition(startPosition));
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            tempDist = this.position.dist(graphPath.getNextPosition());

            velocity.set((graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * graphPath.getCurrentVel() / tempDist,
                    (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) * graphPath.getCurrentVel() / tempDist);
            nextVelocity.set(velocity);
        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }

    }

    /**
     * Places the object at customPos, while tempDist is the full segment length from the
     * startPosition point, matching updatePath's arrival test, which measures from the current
     * point.
     */
    public void setPathSegmentAndPos(int startPosition, Vector2 customPos){

        if (graphPath != null){

            graphPath.setCurrentPositionIdx(startPosition);

            this.position.set(customPos);
            this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
            this.velocity.set(0, 0);
            this.accel.set(0, 0);
            this.nextVelocity.set(0,0);

            tempDist = graphPath.getCurrentPosition().dist(graphPath.getNextPosition());

            velocity.set((graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * graphPath.getCurrentVel() / tempDist,
                    (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) * graphPath.getCurrentVel() / tempDist);
            nextVelocity.set(velocity);

        }
        else {

            throw new IllegalStateException("The DynamicGameObject has no path!");

        }
    }

    /**
     * Path mode takes priority; wave mode needs both world sizes to be positive.
     */
    public void update(float deltaTime){

        if (active) {

            if (graphPath != null) {
                updatePath(deltaTime);
            } else if (worldWidth > 0 && worldHeight > 0) {
                updateSin(deltaTime);
            }

        }
    }

    /**
     * The horizontal step is velocity.x per unit of deltaTime, with a vertical swing of half that
     * step times sin(stateTime modulo 360); velocity.y is not read.
     */
    public void updateSin(float deltaTime) {

        if (!active) return;

        progress += velocity.x * deltaTime;

        position.add(velocity.x * deltaTime, (float) Math.sin(stateTime % 360) * (velocity.x * deltaTime) / 2);

        // A box fully past one side edge reappears fully past the other; with worldWidth 100 and
        // width 10, an x below -5 becomes 105.
        if (position.x < 0 - bounds.width /2){

            position.x = worldWidth + bounds.width / 2;
        }
        else if (position.x > worldWidth + bounds.width /2){

            position.x = 0 - bounds.width / 2;

        }

        // Below half its height, y becomes worldHeight; above worldHeight plus half its height, y
        // becomes the box height.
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
     * The arrival check, the wait check and movement happen in this order on each call; any
     * overshoot past a point is dropped when position snaps to it.
     */
    public void updatePath(float deltaTime){
        if (active) {

            if (position.dist(graphPath.getCurrentPosition()) >= tempDist){

                graphPath.goToNextPosition();

                position.set(graphPath.getCurrentPosition());
                this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

                // An open path at its last position stops, and the 1e15 tempDist keeps the arrival
                // test from firing until the wait check below replaces it with 0.
                if (!graphPath.isClosedPath() && graphPath.isLastPosition()){

                    velocity.set(0, 0);
                    tempDist = 1000000000000000.0f; // 1*10^15

                }
                else {

                    tempDist = position.dist(graphPath.getNextPosition());

                    nextVelocity.set((graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * graphPath.getCurrentVel() / tempDist,
                            (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) * graphPath.getCurrentVel() / tempDist);

                    waitTime = 0.0f;

                    if (graphPath.getCurrentWait() > 0){

                        velocity.set(0, 0);

                    }

                }

            }

            // Compared before waitTime grows, so a zero wait moves on the arrival call, and a
            // positive wait delays movement until the accumulated deltaTime reaches it.
            if (waitTime >= graphPath.getCurrentWait()){

                velocity.set(nextVelocity);

                if (tempDist == 1000000000000000.0f){
                    tempDist = 0;
                }

                position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                this.bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);

            }

            waitTime += deltaTime;
            stateTime += deltaTime;

            // The non-looping end uses isLastPosition, the same test the arrival branch applies to
            // open paths.
            if (!graphPath.isLooping() && graphPath.isLastPosition()){

                disable();

            }

        }
    }

    /**
     * Returns a percentage that represents the advance on the current segment.
     * I.e. - from 0 to 1
     */
    public double getCurrentSegmentAdvancePerc(){

        // A segment of 10 with 4 units remaining gives 0.6; a position off the segment can fall
        // outside 0 to 1.
        double path_length = graphPath.getSegmentLength(graphPath.getCurrentPositionIdx(), graphPath.getNextPositionIdx());

        double remaining_length = position.dist(graphPath.getNextPosition());

        return (path_length - remaining_length) / path_length;
    }

    /**
     * Returns a percentage that represents the advance on the total path.
     * I.e. - from 0 to 1
     */
    public double getTotalPathAdvancePerc(){
        double result;

        double total_path_length = graphPath.getTotalLength();

        double travelled_distance;

        // Distance is counted from the start index, not index 0: the length GraphPath reports from
        // start to current, plus the straight distance past the current point, clamped to 1 above
        // the total.
        if (graphPath.getCurrentPositionIdx() != graphPath.getStartPositionIdx()){
            travelled_distance = graphPath.getSegmentLength(graphPath.getStartPositionIdx(), graphPath.getCurrentPositionIdx()) +
                    position.dist(graphPath.getCurrentPosition());
        }
        else {
            travelled_distance = position.dist(graphPath.getCurrentPosition());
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

        // Angles stay in the atan2 range of -180 to 180 here, with no shift into 0 to 360.
        float sourceAngle = (float) Math.atan2(graphPath.getNextPosition().y - graphPath.getCurrentPosition().y,
                graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) * GraphPath.TO_DEGREES;

        float dist = position.dist(graphPath.getNextPosition());

        // More than 9 units from the next point, the heading is the current segment's direction.
        if (dist > 9.0f){

            return sourceAngle;

        }
        else {

            int nextIdx = graphPath.getNewAdjacentIdx(graphPath.getNextPositionIdx());

            float targetAngle = (float) Math.atan2(graphPath.getPointY(nextIdx) - graphPath.getNextPosition().y,
                    graphPath.getPointX(nextIdx) - graphPath.getNextPosition().x) * GraphPath.TO_DEGREES;

            // When the two angles are more than 180 apart, the target moves by 360 toward the
            // source so the blend takes the short turn; source -170 and target 170 blend between
            // -170 and -190.
            if (Math.abs(targetAngle - sourceAngle) > 180.f){

                if (targetAngle >= 0.f) {
                    targetAngle -= 360.f;
                } else{
                    targetAngle += 360.f;
                }

            }

            // Gives the source angle at distance 9 and the target at 0; source 0, target 90 and
            // distance 3 give 90 - 30 = 60.
            return targetAngle - ((targetAngle - sourceAngle) * (dist / 9.0f));

        }

    }

    /**
     * Only the wave phase and progress restart; the path index, waitTime and tempDist remain.
     */
    @Override
    public void enable() {

        super.enable();

        stateTime = 0;
        progress = 0;

    }
}
