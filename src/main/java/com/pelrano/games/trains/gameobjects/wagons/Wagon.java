/*
 * Wagon that trails a leading Train, keeping its centre refDistance behind it along the path. Each
 * update copies the leader's speed. When the leader has stopped, the wagon is pinned to the spot
 * getPathSegmentFromCurrentPos returns. When it moves, the wagon advances as Train does but is
 * snapped to that spot whenever its straight-line gap to the leader drifts more than 0.1 outside
 * refDistance.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import android.util.Log;

import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.PathSegAndPos;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.math.Vector2;

public class Wagon extends Train {

	static final float WIDTH = 41f;
	static final float HEIGHT = 41f;
	public Train locomotive;
	public float refDistance;

	public Wagon(GraphPath p, Animation sideAnimation, Animation topAnimation, float wagonSize, Train locomotive) {
		super(new GraphPath(p), locomotive.currentSpeed, wagonSize, wagonSize, sideAnimation, topAnimation);
		this.locomotive = locomotive;
		// Half of each width plus 1, leaving a gap of 1 between the boxes; wagonSize 41 behind a
		// 41-wide leader gives 42.
		refDistance = (bounds.width / 2 + locomotive.bounds.width / 2 + 1);
		this.currentSpeed = locomotive.currentSpeed;
	}

	@Override
	public void updatePath(float deltaTime) {
		currentSpeed = locomotive.currentSpeed;
		if (active) {
			// The leader has stopped: pin the wagon behind it and stop. If no spot is found,
			// nothing more happens this frame.
			if (locomotive.currentSpeed <= 0) {
				PathSegAndPos segAndPos = locomotive.getPathSegmentFromCurrentPos(refDistance);

				if (segAndPos != null) {
					setPathSegmentAndPos(segAndPos.pathSeg, segAndPos.position);
					velocity.set(0f, 0f);
					return;
				}
			} else {
				// Too close: the wagon is re-placed only when the computed spot is itself within
				// tolerance of the leader in a straight line.
				if (position.dist(locomotive.position) < refDistance - 0.1f) {
					PathSegAndPos segAndPos = locomotive.getPathSegmentFromCurrentPos(refDistance);
					if (segAndPos == null) {
						return;
					} else if (segAndPos.position.dist(locomotive.position) < refDistance + 0.1f) {
						setPathSegmentAndPos(segAndPos.pathSeg, segAndPos.position);
					}
				}
				try {
					if (position.dist(graphPath.getCurrentPosition()) >= tempDist) {
						graphPath.goToNextPosition();
						position.set(graphPath.getCurrentPosition());
						if (!graphPath.isClosedPath() && graphPath.isLastPosition()) {
							velocity.set(0f, 0f);
							tempDist = 1E15f;
						} else {
							tempDist = position.dist(graphPath.getNextPosition());

							// Uses the leader's speed, which equals currentSpeed because it was
							// copied at the start of this method.
							nextVelocity.set(locomotive.currentSpeed * (graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) / tempDist,
									locomotive.currentSpeed * (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) / tempDist);

							waitTime = 0;
							if (graphPath.getCurrentWait() > 0) {
								velocity.set(0f, 0f);
							}
						}
					}
					if (waitTime >= graphPath.getCurrentWait()) {
						velocity.set(nextVelocity);
						if (tempDist == 1E15f) {
							tempDist = 0;
						}
						position.add(velocity.x * deltaTime, velocity.y * deltaTime);
						bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
					}
				} catch (Exception e) {
					// A failed step is only logged; the timers and the follow-up checks below
					// still run.
					Log.e("WagonV2", "updatePath exception:" + e);
				}
				waitTime += deltaTime;
				stateTime += deltaTime;

				// Not looping actor is disabled when arriving at last position
				if (!graphPath.isLooping() && graphPath.isLastPosition()) {
					disable();
				}
				// Too far after the move: snap back to the spot refDistance behind the leader.
				if (position.dist(locomotive.position) > 0.1f + refDistance) {
					PathSegAndPos segAndPos = locomotive.getPathSegmentFromCurrentPos(refDistance);
					if (segAndPos == null) {
						return;
					} else {
						setPathSegmentAndPos(segAndPos.pathSeg, segAndPos.position);
					}
				}

			}
		}
	}

	@Override
	public void setPathSegmentAndPos(int pathSegmentIdx, Vector2 position) {
		if (graphPath == null) {
			throw new IllegalStateException("The DynamicGameObject has no path!");
		}
		graphPath.setCurrentPositionIdx(pathSegmentIdx);
		this.position.set(position);
		this.velocity.set(0f, 0f);
		accel.set(0f, 0f);
		nextVelocity.set(0f, 0f);
		try {
			tempDist = graphPath.getCurrentPosition().dist(graphPath.getNextPosition());
			velocity.set(currentSpeed * (graphPath.getNextPosition().x - graphPath.getCurrentPosition().x) / tempDist,
					currentSpeed * (graphPath.getNextPosition().y - graphPath.getCurrentPosition().y) / tempDist);
			nextVelocity.set(velocity);
		} catch (Exception e) {
			Log.e("Wagon", "setPathSegmentAndPos exception:" + e);
			return;
		}
	}
}
