/*
 * Abstract object that travels a GraphPath point by point at currentSpeed. updatePath moves it
 * along the segment from the current point to the next, using the inherited fields tempDist
 * (segment length), velocity, nextVelocity and waitTime, and pauses at points that carry a wait.
 * getPathSegmentFromCurrentPos walks back along the path to find the spot a given distance behind
 * the object, which Wagon uses to trail its leader. increaseVelocity and stop change the speed at
 * once, without waiting for the next point.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.DynamicGameObjectV2;
import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.PathSegAndPos;
import com.pelrano.games.framework.gl.Animation;

public abstract class Train extends DynamicGameObjectV2 {

	public float currentSpeed;
	public Animation sideAnimation;
	public Animation topAnimation;
	private int wagonIdx;

	public Train(GraphPath p, float velocity, float width, float height, Animation sideAnimation, Animation topAnimation) {
		super(p, width, height);
		currentSpeed = velocity;
		this.sideAnimation = sideAnimation;
		this.topAnimation = topAnimation;
	}


    public int getWagonIdx() {
        return wagonIdx;
    }

    /**
     * The index is passed on to graphPath too, so both keep the same value.
     */
    public void setWagonIdx(int wagonIdx) {
        this.wagonIdx = wagonIdx;
        this.graphPath.setWagonIdx(wagonIdx);
    }

    public int getPathSegNr() {
        return this.graphPath.getCurrentPositionIdx();
    }

	@Override
	public void updatePath(float deltaTime) {
		if (active) {
			// tempDist is the length of the current segment, so being that far from its start
			// point means the end was reached; the object then snaps onto the new current point.
			if (position.dist(graphPath.getCurrentPosition()) >= tempDist) {
				graphPath.goToNextPosition();
				position.set(graphPath.getCurrentPosition());
				if (!graphPath.isClosedPath() && graphPath.isLastPosition()) {
					velocity.set(0f, 0f);
					// On an open path's last point, velocity is zeroed and the huge tempDist keeps
					// the advance test from firing again; the move step below resets it to 0.
					tempDist = 1E15f;
				} else {
					tempDist = position.dist(graphPath.getNextPosition());

					// The next segment's direction, divided by its length and scaled by
					// currentSpeed; from (0,0) to (30,40) with speed 24 this gives tempDist 50 and
					// velocity (14.4, 19.2).
					nextVelocity.set(currentSpeed * (graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) / tempDist, currentSpeed
							* (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) / tempDist);

					// Restarting waitTime and zeroing velocity holds the object at a point with a
					// positive wait until waitTime reaches that wait.
					waitTime = 0;
					if (graphPath.getCurrentWait() > 0) {
						velocity.set(0f, 0f);
					}
				}
			}
			// The object moves only once the wait has passed; nextVelocity is applied then and the
			// bounds are recentred on the new position.
			if (waitTime >= graphPath.getCurrentWait()) {
				velocity.set(nextVelocity);
				if (tempDist == 1E15f) {
					tempDist = 0;
				}
				position.add(velocity.x * deltaTime, velocity.y * deltaTime);
				bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
			}
			waitTime += deltaTime;
			stateTime += deltaTime;

			// Not looping actor is disabled when arriving at last position
			if (!graphPath.isLooping() && graphPath.isLastPosition()) {
				disable();
			}
		}
	}

	// Maps the current path angle to a direction code: 4 right, 3 up, 2 down, 1 left
	public int getDirection() {
		float angle = graphPath.getCurrentAngle();
		if ((angle >= 315) || (angle < 45))
			return 4;
		else if ((angle >= 225) && (angle < 315))
			return 3;
		else if ((angle >= 45) && (angle < 135))
			return 2;
		else if ((angle >= 135) && (angle < 225))
			return 1;
		// Reached only when the angle fails every comparison, as NaN does.
		return -1;
	}

	/**
	 * Returns the spot distance units behind the object along the path and the index of the
	 * segment it lies on, or null when none is found.
	 */
	public PathSegAndPos getPathSegmentFromCurrentPos(float distance) {
		PathSegAndPos segAndPos = new PathSegAndPos();
		try {
			//Check if it is just current segment affected

			float distToCurrent = position.dist(graphPath.getCurrentPosition());
			float currSegLen = (float) graphPath.getSegmentLength(graphPath.getCurrentPositionIdx(), graphPath.getNextPositionIdx());

			// The object is farther than distance from the segment's start point, so the spot lies
			// on this segment. For (0,0) to (30,40), length 50, distance 10: ratio 0.2, offsets 6
			// and 8, each taken away from the position in the direction opposite to travel.
			if (distToCurrent > distance) {
				float distX = graphPath.getCurrentPosition().x - graphPath.getNextPosition().x;
				float distY = graphPath.getCurrentPosition().y - graphPath.getNextPosition().y;
				float ratio = distance / currSegLen;
				float x = Math.abs(distX * ratio);
				float y = Math.abs(distY * ratio);
				segAndPos.pathSeg = graphPath.getCurrentPositionIdx();
				if (graphPath.getNextPosition().x < graphPath.getCurrentPosition().x) {
					segAndPos.position.x = position.x + x;
				} else {
					segAndPos.position.x = position.x - x;
				}
				if (graphPath.getNextPosition().y < graphPath.getCurrentPosition().y) {
					segAndPos.position.y = position.y + y;
				} else {
					segAndPos.position.y = position.y - y;
				}
				if (segAndPos.pathSeg < 0) {
					return null;
				}
				return segAndPos;
			} else {
				// Otherwise the stretch back to the start point is used up, and the rest is
				// measured over earlier segments.
				distance -= distToCurrent;
			}
			int pathSegIdx = graphPath.getCurrentPositionIdx();
			// Each pass steps to the previous segment; once one is long enough, the spot is
			// measured back from that segment's end point, and the subtraction then ends the loop.
			while (distance > 0) {
				pathSegIdx = graphPath.getPreviousPositionIdx(pathSegIdx);
				int nextPathSegIdx = graphPath.getNextPositionIdx(pathSegIdx);
				float pathSegLen = (float) graphPath.getSegmentLength(pathSegIdx, nextPathSegIdx);
				if (pathSegLen >= distance) {
					float distX = graphPath.getPointX(pathSegIdx) - graphPath.getPointX(nextPathSegIdx);
					float distY = graphPath.getPointY(pathSegIdx) - graphPath.getPointY(nextPathSegIdx);
					float ratio = distance / pathSegLen;
					float x = Math.abs(distX * ratio);
					float y = Math.abs(distY * ratio);
					if (graphPath.getPointX(nextPathSegIdx) < graphPath.getPointX(pathSegIdx)) {
						segAndPos.position.x = graphPath.getPointX(nextPathSegIdx) + x;
					} else {
						segAndPos.position.x = graphPath.getPointX(nextPathSegIdx) - x;
					}
					if (graphPath.getPointY(nextPathSegIdx) < graphPath.getPointY(pathSegIdx)) {
						segAndPos.position.y = graphPath.getPointY(nextPathSegIdx) + y;
					} else {
						segAndPos.position.y = graphPath.getPointY(nextPathSegIdx) - y;
					}
					segAndPos.pathSeg = pathSegIdx;
				}
				distance -= pathSegLen;
			}
		} catch (Exception e) {
			segAndPos = null;
		}
		if (segAndPos != null) {
			// A negative segment index is also treated as no result.
			if (segAndPos.pathSeg < 0) {
				return null;
			}
		}
		return segAndPos;
	}

	/**
	 * Clamps currentSpeed to the range 0 to 14 times Locomotive.SPEED (336 with SPEED 24), then
	 * rescales velocity and nextVelocity along the current segment so the change takes effect at
	 * once.
	 */
	public void increaseVelocity(float inc) {
		currentSpeed += inc;
		if (currentSpeed <= 0) {
			currentSpeed = 0;
		}
		if (currentSpeed > Locomotive.SPEED * 14) {
			currentSpeed = Locomotive.SPEED * 14;
		}
		velocity.set( currentSpeed * (graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) / tempDist, currentSpeed 
				* (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) / tempDist);

		nextVelocity.set( currentSpeed * (graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) / tempDist, currentSpeed 
				* (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) / tempDist);
	}

	/**
	 * Zeroing nextVelocity as well keeps the object still when a wait ends, and later segments are
	 * also set up at speed 0.
	 */
	public void stop() {
		currentSpeed = 0;
		velocity.set(0f, 0f);
		nextVelocity.set(0f, 0f);
	}
}
