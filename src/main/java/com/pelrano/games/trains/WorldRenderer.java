/*
 * Draws one frame of the train game: the level background first, then each kind of level object
 * and bug in a fixed back-to-front order. Each group gets its own sprite batch over either the
 * level's atlas or the shared common atlas. The render entry point sets the camera, and every draw
 * reads positions, sizes, angles and animation times from the World and its current level. Several
 * draw methods also advance per-object timers (smoke, excavators, crossings, lake waves, TNT), so
 * those animations move only while this renderer runs. Scratch fields hold the object being drawn
 * and are reassigned by each method before use.
 */
package com.pelrano.games.trains;

import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.framework.gl.SpriteBatcher;
import com.pelrano.games.framework.impl.GLGraphics;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.gameobjects.bugs.Bee;
import com.pelrano.games.trains.gameobjects.bugs.ButterFly;
import com.pelrano.games.trains.gameobjects.bugs.DragonFly;
import com.pelrano.games.trains.gameobjects.bugs.FireFly;
import com.pelrano.games.trains.gameobjects.bugs.Fly;
import com.pelrano.games.trains.gameobjects.bugs.LadyBug;
import com.pelrano.games.trains.gameobjects.bugs.Mosquito;
import com.pelrano.games.trains.gameobjects.bugs.Wasp;
import com.pelrano.games.trains.gameobjects.wagons.Bridge;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Gift;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Smoke;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Train;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the GL graphics, the world, a camera and a batcher supplied by the caller; between calls
 * it keeps no frame state apart from the scratch references below.
 */
public class WorldRenderer {
	
	Vector2 pathPointTmp = null;
	/**
	 * The wagon currently being drawn. renderNight, renderWagons and renderSmoke each set it from
	 * world.currentLevel.wagons before reading it, so a value left by another method is never
	 * relied on.
	 */
	Train wagonTmp = null;
	Tunnel tmpTunnel = null;
	Lake tmpLake = null;
	RailCrossing tmpRailCrossing = null;
	RailroadSwitch tmpRailroadSwitch = null;
	Smoke tmpSmoke = null;
	Escavator tmpEscavator = null;
	Car tmpCar = null;
	Bridge tmpBridge = null;
	Tnt tmpTnt = null;
	Gift tmpGift = null;
	/**
	 * Upper y bound of the region (x strictly between 60 and 325) where a wagon moving in
	 * direction 1 is drawn with its side animation raised by 12, instead of its top animation.
	 * renderSmoke applies the same test to the first wagon. For example, a wagon at (100, 10)
	 * qualifies, but one at (100, 19) does not because the test is strict.
	 */
	float minY = 19.0f;

	GLGraphics glGraphics;

	World world;

	Camera2D cam;

	/**
	 * Shared with the caller; every method here brackets its draws with beginBatch and endBatch,
	 * so the batcher is idle between groups.
	 */
	SpriteBatcher batcher;

	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher,
			World world) {
		this.glGraphics = glGraphics;
		this.world = world;
		// The camera is given the world's width and height, the coordinate space in which all
		// positions and sizes below are expressed.
		this.cam = new Camera2D(glGraphics, World.WORLD_WIDTH,
				World.WORLD_HEIGHT);

		this.batcher = batcher;
	}

	public void render(float deltaTime) {
		// Must come first so that both the background and the objects are drawn through this
		// camera's projection.
		this.cam.setViewportAndMatrices();
		this.renderPath(deltaTime);
		// Objects come after the background, so they are painted over it.
		this.renderObjects(deltaTime);
	}

	public void renderPath(float deltaTime) {
		
		// A single sprite centred at half the world size and as large as the world covers the
		// whole view with the level background; it is drawn before renderObjects enables blending.
		batcher.beginBatch(world.currentLevel.levelAtlas);
		batcher.drawSprite(World.WORLD_WIDTH / 2,
				World.WORLD_HEIGHT / 2, World.WORLD_WIDTH,
				World.WORLD_HEIGHT, world.currentLevel.levelBackground);
		batcher.endBatch();

	}

	private void renderObjects(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		// Source-alpha blending lets the transparent parts of each sprite show what was drawn
		// before, which makes the call order below the layering order, with later groups on top.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		renderSwitches(deltaTime);
		renderLakes(deltaTime);
		renderEscavators(deltaTime);
		renderCars(deltaTime);
		renderRailCrossings(deltaTime);
		// Wagons follow cars and crossings, so trains cover them; tunnels come after wagons and
		// smoke, so a tunnel sprite hides any train part beneath it.
		renderWagons(deltaTime);
		renderSmoke(deltaTime);
		renderCarsCrash(deltaTime);
		renderTunnels();
		renderGifts(deltaTime);	
		renderSanta(deltaTime);
		renderTnts(deltaTime);
		
		renderBees(deltaTime);
		renderButterFlies(deltaTime);
		renderDragonFlies(deltaTime);
		renderFireFlies(deltaTime);
		renderFlies(deltaTime);
		renderLadyBugs(deltaTime);
		renderMosquitos(deltaTime);
		renderWasps(deltaTime);
		
		// Night lights and fireworks are drawn last, over the bugs and every level object.
		renderNight(deltaTime);
		renderFireworks(deltaTime);
		// Blending is switched off again, so the next frame's background pass in renderPath draws
		// without it.
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Draws the path graph for checking a level: a white dot at every graph point, a yellow dot at
	 * each switch's point, and pink dots at that point's first two adjacents. Each point's index
	 * is then drawn as text through glText's own begin and end pair, after the dot batch has been
	 * ended.
	 */
	private void renderDebugPath() {
		// ********* for developer path checking *************
		batcher.beginBatch(Assets.commonAtlas);

		// draw point dots
		for (int i = 0; i < world.currentLevel.graphPath.getGraphLength(); i++) {
			batcher.drawSprite(world.currentLevel.graphPath.getPointPosition(
					i).x, world.currentLevel.graphPath.getPointPosition(i).y,
					8, 8, Assets.whitePoint);
		}

		// draw switch point candidates as dots
		if (world.currentLevel.switches != null) {
			for (int i = 0; i < world.currentLevel.switches.length; i++) {
				// A switch point must have at least two adjacents, because indexes 0 and 1 are
				// read below without a check.
				int switchPointIdx = world.currentLevel.switches[i]
						.getSwitchPointIdx();

				batcher.drawSprite(world.currentLevel.graphPath
						.getPointPosition(switchPointIdx).x,
						world.currentLevel.graphPath
								.getPointPosition(switchPointIdx).y, 8, 8,
						Assets.yellowPoint);
				batcher.drawSprite(
						world.currentLevel.graphPath.getPointX(world.currentLevel.graphPath
								.getGraphPoint(switchPointIdx).adjacents[0]),
						world.currentLevel.graphPath.getPointY(world.currentLevel.graphPath
								.getGraphPoint(switchPointIdx).adjacents[0]),
						8, 8, Assets.pinkPoint);
				batcher.drawSprite(
						world.currentLevel.graphPath.getPointX(world.currentLevel.graphPath
								.getGraphPoint(switchPointIdx).adjacents[1]),
						world.currentLevel.graphPath.getPointY(world.currentLevel.graphPath
								.getGraphPoint(switchPointIdx).adjacents[1]),
						8, 8, Assets.pinkPoint);
			}
		}
		batcher.endBatch();

		// draw point numbers

		Assets.glText.begin(85.0f, 85.0f,
				130.0f, 1.0f);
		// 0.0325 times 3 gives a text scale of 0.0975.
		Assets.glText.setScale(0.0325f*3);
		for (int i = 0; i < world.currentLevel.graphPath.getGraphLength(); i++) {

			// Each index is centred one unit below its point's dot.
			Assets.glText.drawC(i + "", world.currentLevel.graphPath
					.getPointPosition(i).x, world.currentLevel.graphPath
					.getPointPosition(i).y - 1);

		}
		Assets.glText.end();
	}

	private void renderNight(float deltaTime) {
		// Needs the night flag and at least one wagon; the lights follow wagon 0, the one
		// renderWagons draws with the locomotive animations.
		if (world.currentLevel.night
				&& world.currentLevel.wagons != null
				&& world.currentLevel.wagons.size() != 0) {

			wagonTmp = world.currentLevel.wagons.get(0);

			batcher.beginBatch(Assets.commonAtlas);
			// With night set but lights unset, the batch is begun and ended with nothing in it.
			// The light sprite has a negative width and uses the wagon's current angle, so it
			// turns with the train.
			if (world.currentLevel.lights) {
				batcher.drawSprite(wagonTmp.position.x, wagonTmp.position.y,
						-1560.0f, 960.0f,
						wagonTmp.getCurrentAngleNew(), Assets.lights);
			}
			batcher.endBatch();
		}
	}

	/**
	 * Draws every active wagon in list order. If the level has bridges, it then draws the bridges
	 * over them and redraws, on top of the bridges, each active wagon whose path segment lies in a
	 * bridge's segment range. A wagon on a bridge therefore ends up above it, while other wagons
	 * stay below.
	 */
	private void renderWagons(float deltaTime) {
		if (world.currentLevel.wagons != null
				&& world.currentLevel.wagons.size() != 0) {
			batcher.beginBatch(world.currentLevel.levelAtlas);

			for (int i = 0; i < world.currentLevel.wagons.size(); i++) {
				wagonTmp = world.currentLevel.wagons.get(i);
				if (wagonTmp.active == false) {
					continue;
				}

				int direction = wagonTmp.getDirection();
				// Index 0 with lights on uses the locomotive lights animations and a width derived
				// from its height in the ratio 922 to 264. For a height of 26.4 this gives 26.4 *
				// 922 / 264 = 92.2. All other wagons use their own bounds.
				if (i == 0 && world.currentLevel.lights) {
					// lights
					if (direction == 4) {
						batcher.drawSprite(
								wagonTmp.position.x,
								wagonTmp.position.y,
								wagonTmp.bounds.height * 922 / 264,
								wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								world.currentLevel.locomotiveTopLightsAnimation
										.getKeyFrame(wagonTmp.stateTime,
												0));
					} else if (direction == 3) {
						batcher.drawSprite(
								wagonTmp.position.x,
								wagonTmp.position.y,
								wagonTmp.bounds.height * 922 / 264,
								wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								world.currentLevel.locomotiveTopLightsAnimation
										.getKeyFrame(wagonTmp.stateTime,
												0));
					} else if (direction == 2) {
						batcher.drawSprite(wagonTmp.position.x,
								wagonTmp.position.y, wagonTmp.bounds.height
										* 922 / 264, wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								world.currentLevel.locomotiveTopLightsAnimation
										.getKeyFrame(wagonTmp.stateTime,
												0));
					} else if (direction == 1) {
						// Inside the region described at minY, the side lights animation is used
						// and the sprite is raised by 12. Elsewhere the top lights animation is
						// used with the same negated height.
						if ((wagonTmp.position.x > 60.0f)
								&& (wagonTmp.position.x < 325.0f)
								&& (wagonTmp.position.y < minY)) {
							batcher.drawSprite(
									wagonTmp.position.x,
									wagonTmp.position.y
											+ 12.0f,
									(wagonTmp.bounds.height * 922 / 264),
									-wagonTmp.bounds.height,
									wagonTmp.getCurrentAngleNew(),
									world.currentLevel.locomotiveSideLightsAnimation
											.getKeyFrame(wagonTmp.stateTime,
													0));
						} else {
							batcher.drawSprite(
									wagonTmp.position.x,
									wagonTmp.position.y,
									wagonTmp.bounds.height * 922 / 264,
									-wagonTmp.bounds.height,
									wagonTmp.getCurrentAngleNew(),
									world.currentLevel.locomotiveTopLightsAnimation
											.getKeyFrame(wagonTmp.stateTime,
													0));
						}
					}
				} else {
					// wagon
					if (direction == 4) {
						// Ordinary wagons, and wagon 0 when lights are off, use their full bounds
						// and the top animation under the same direction rules as the lights
						// branch above.
						batcher.drawSprite(
								wagonTmp.position.x,
								wagonTmp.position.y,
								wagonTmp.bounds.width,
								wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								wagonTmp.topAnimation.getKeyFrame(
										wagonTmp.stateTime,
										0));
					} else if (direction == 3) {
						batcher.drawSprite(
								wagonTmp.position.x,
								wagonTmp.position.y,
								wagonTmp.bounds.width,
								wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								wagonTmp.topAnimation.getKeyFrame(
										wagonTmp.stateTime,
										0));
					} else if (direction == 2) {
						batcher.drawSprite(wagonTmp.position.x,
								wagonTmp.position.y, wagonTmp.bounds.width,
								wagonTmp.bounds.height,
								wagonTmp.getCurrentAngleNew(),
								wagonTmp.topAnimation.getKeyFrame(
										wagonTmp.stateTime,
										0));
					} else if (direction == 1) {
						if ((wagonTmp.position.x > 60.0f)
								&& (wagonTmp.position.x < 325.0f)
								&& (wagonTmp.position.y < minY)) {
							batcher.drawSprite(
									wagonTmp.position.x,
									wagonTmp.position.y
											+ 12.0f,
									wagonTmp.bounds.width,
									-wagonTmp.bounds.height,
									wagonTmp.getCurrentAngleNew(),
									wagonTmp.sideAnimation.getKeyFrame(
											wagonTmp.stateTime,
											0));

						} else {

							batcher.drawSprite(
									wagonTmp.position.x,
									wagonTmp.position.y,
									wagonTmp.bounds.width,
									-wagonTmp.bounds.height,
									wagonTmp.getCurrentAngleNew(),
									wagonTmp.topAnimation.getKeyFrame(
											wagonTmp.stateTime,
											0));
						}
					}
				}

			}

			// The wagon batch ends here because bridges come from the common atlas while wagons
			// use the level atlas, and each batch is bound to the atlas it began with.
			batcher.endBatch();

			// render bridges and the wagons on them
			if (world.currentLevel.bridges != null && world.currentLevel.bridges.length != 0) {
				
				batcher.beginBatch(Assets.commonAtlas);
				
				for (int i = 0; i < world.currentLevel.bridges.length; i++) {
					tmpBridge = world.currentLevel.bridges[i];
					batcher.drawSprite(tmpBridge.position.x,
							tmpBridge.position.y, tmpBridge.bounds.width,
							tmpBridge.bounds.height, tmpBridge.angle,
							Assets.bridge);
				}

				batcher.endBatch();
				
				batcher.beginBatch(world.currentLevel.levelAtlas);
				for (int i = 0; i < world.currentLevel.bridges.length; i++) {
					tmpBridge = world.currentLevel.bridges[i];
					// Wagons are rechecked for every bridge, so a wagon whose segment falls in the
					// ranges of two bridges is drawn twice.
					for (int j = 0; j < world.currentLevel.wagons.size(); j++) {
						wagonTmp = world.currentLevel.wagons.get(j);
						if (wagonTmp.active == false) {
							continue;
						}

						// Both bounds are inclusive: with start 5 and end 7, wagons on segments 5,
						// 6 and 7 are redrawn over the bridge.
						if (wagonTmp.getPathSegNr() >= tmpBridge.bridgePathSegNrStart
								&& wagonTmp.getPathSegNr() <= tmpBridge.bridgePathSegNrEnd) {

							// Same drawing rules as the first pass, with j taking the place of i
							// for the wagon 0 lights check.
							int direction = wagonTmp.getDirection();
							if (j == 0 && world.currentLevel.lights) {
								// lights
								if (direction == 4) {
									batcher.drawSprite(
											wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.height * 922 / 264,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											world.currentLevel.locomotiveTopLightsAnimation
													.getKeyFrame(
															wagonTmp.stateTime,
															0));
								} else if (direction == 3) {
									batcher.drawSprite(
											wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.height * 922 / 264,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											world.currentLevel.locomotiveTopLightsAnimation
													.getKeyFrame(
															wagonTmp.stateTime,
															0));
								} else if (direction == 2) {
									batcher.drawSprite(wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.height * 922 / 264,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											world.currentLevel.locomotiveTopLightsAnimation
													.getKeyFrame(
															wagonTmp.stateTime,
															0));
								} else if (direction == 1) {
									if ((wagonTmp.position.x > 60.0f)
											&& (wagonTmp.position.x < 325.0f)
											&& (wagonTmp.position.y < minY)) {
										batcher.drawSprite(
												wagonTmp.position.x,
												wagonTmp.position.y
														+ 12.0f,
												(wagonTmp.bounds.height * 922 / 264),
												-wagonTmp.bounds.height,
												wagonTmp.getCurrentAngleNew(),
												world.currentLevel.locomotiveSideLightsAnimation
														.getKeyFrame(
																wagonTmp.stateTime,
																0));
									} else {
										batcher.drawSprite(
												wagonTmp.position.x,
												wagonTmp.position.y,
												wagonTmp.bounds.height * 922 / 264,
												-wagonTmp.bounds.height,
												wagonTmp.getCurrentAngleNew(),
												world.currentLevel.locomotiveTopLightsAnimation
														.getKeyFrame(
																wagonTmp.stateTime,
																0));
									}
								}
							} else {
								// wagon
								if (direction == 4) {
									batcher.drawSprite(
											wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.width,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											wagonTmp.topAnimation.getKeyFrame(
													wagonTmp.stateTime,
													0));
								} else if (direction == 3) {
									batcher.drawSprite(
											wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.width,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											wagonTmp.topAnimation.getKeyFrame(
													wagonTmp.stateTime,
													0));
								} else if (direction == 2) {
									batcher.drawSprite(wagonTmp.position.x,
											wagonTmp.position.y,
											wagonTmp.bounds.width,
											wagonTmp.bounds.height,
											wagonTmp.getCurrentAngleNew(),
											wagonTmp.topAnimation.getKeyFrame(
													wagonTmp.stateTime,
													0));
								} else if (direction == 1) {
									if ((wagonTmp.position.x > 60.0f)
											&& (wagonTmp.position.x < 325.0f)
											&& (wagonTmp.position.y < minY)) {
										batcher.drawSprite(
												wagonTmp.position.x,
												wagonTmp.position.y
														+ 12.0f,
												wagonTmp.bounds.width,
												-wagonTmp.bounds.height,
												wagonTmp.getCurrentAngleNew(),
												wagonTmp.sideAnimation
														.getKeyFrame(
																wagonTmp.stateTime,
																0));

									} else {

										batcher.drawSprite(
												wagonTmp.position.x,
												wagonTmp.position.y,
												wagonTmp.bounds.width,
												-wagonTmp.bounds.height,
												wagonTmp.getCurrentAngleNew(),
												wagonTmp.topAnimation.getKeyFrame(
														wagonTmp.stateTime,
														0));
									}
								}
							}

						}

					}
				}
				batcher.endBatch();

			}

		}
	}

	private void renderSmoke(float deltaTime) {
		// Smoke needs at least one wagon, since its offset depends on the first wagon's direction
		// and position.
		if (world.currentLevel.wagons != null && world.currentLevel.wagons.size() != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			wagonTmp = world.currentLevel.wagons.get(0);
			int direction = wagonTmp.getDirection();

			// Every entry of smokeArray is drawn without any state check, each at a fixed
			// 33.600002 by 25.6 with its own angle.
			for (int i = 0; i < world.smokeArray.length; i++) {

				tmpSmoke = world.smokeArray[i];
				// When the first wagon is in direction 1 inside the minY region, the smoke is
				// raised by 22, the same region in which the wagons are raised by 12.
				if (direction == 1
						&& (wagonTmp.position.x > 60.0f)
						&& (wagonTmp.position.x < 325.0f)
						&& (wagonTmp.position.y < minY)) {

					batcher.drawSprite(
							tmpSmoke.position.x,
							22.0f + tmpSmoke.position.y,
							33.600002f, 25.6f,
							tmpSmoke.smokeAngle,
							Assets.smokeAnimation.getKeyFrame(
									tmpSmoke.smokeTime,
									1));

				} else {
					batcher.drawSprite(tmpSmoke.position.x,
							tmpSmoke.position.y, 33.600002f,
							25.6f, tmpSmoke.smokeAngle,
							Assets.smokeAnimation.getKeyFrame(tmpSmoke.smokeTime,
									1));
				}

				// Each puff's timer advances only after it is drawn, so a frame shows the time
				// reached at the end of the previous frame.
				tmpSmoke.smokeTime += deltaTime;
			}

			batcher.endBatch();
		}
	}

	private void renderTunnels() {
		// Skipped when the tunnel array is null or empty; each tunnel uses its own bounds and
		// angle.
		if (world.currentLevel.tunnels != null && world.currentLevel.tunnels.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.tunnels.length; i++) {

				tmpTunnel = world.currentLevel.tunnels[i];
				batcher.drawSprite(tmpTunnel.position.x,
						tmpTunnel.position.y, tmpTunnel.bounds.width,
						tmpTunnel.bounds.height, tmpTunnel.angle,
						Assets.tunnel);

			}

			batcher.endBatch();
		}
	}

	private void renderEscavators(float deltaTime) {
		if (world.currentLevel.escavators != null && world.currentLevel.escavators.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.escavators.length; i++) {

				tmpEscavator = world.currentLevel.escavators[i];
				// The excavator timer advances before drawing, unlike the smoke timer, so the
				// frame shown already includes this frame's time.
				tmpEscavator.escavatorTime += deltaTime;
				// The sign of hOrientation carries into the width, the same sign trick the bug
				// methods use to face a sprite left or right.
				batcher.drawSprite(tmpEscavator.position.x,
						tmpEscavator.position.y, tmpEscavator.hOrientation
								* tmpEscavator.bounds.width,
						tmpEscavator.bounds.height,
						Assets.escavatorAnimation.getKeyFrame(
								tmpEscavator.escavatorTime,
								1));
				// The star appears only once world.blinkingTime passes this threshold, and its
				// animation time is the excess, so it starts at the first frame. With a threshold
				// of 2 and a blinking time of 2.5, the key frame for 0.5 is drawn. Lakes,
				// switches, crossings, TNT and gifts follow the same pattern with their own
				// thresholds.
				if (world.blinkingTime > World.ESCAVATORS_BLINKING_TIME) {
					batcher.drawSprite(tmpEscavator.position.x,
							tmpEscavator.position.y, 54.6f,
							54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.ESCAVATORS_BLINKING_TIME,
									1));
				}

			}

			batcher.endBatch();
		}
	}

	private void renderCars(float deltaTime) {
		if (world.currentLevel.cars != null && world.currentLevel.cars.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.cars.length; i++) {
				tmpCar = world.currentLevel.cars[i];
				// Only cars not yet hit are drawn here; hit cars are drawn by renderCarsCrash,
				// which runs after the wagons and smoke.
				if (tmpCar.hit == false) {
					batcher.drawSprite(
							tmpCar.position.x,
							tmpCar.position.y,
							tmpCar.bounds.width,
							tmpCar.bounds.height,
							tmpCar.getCurrentAngleNew() - 90, // FIXME rotatia
																// nu e buna
							tmpCar.topAnimation.getKeyFrame(tmpCar.stateTime,
									0));

				}
			}
			batcher.endBatch();
		}
	}

	private void renderCarsCrash(float deltaTime) {
		if (world.currentLevel.cars != null && world.currentLevel.cars.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.cars.length; i++) {
				tmpCar = world.currentLevel.cars[i];
				// Crashed cars show the crash animation at the same fixed size as the smoke and
				// without rotation; crashTime is read here but not advanced.
				if (tmpCar.hit == true) {
					batcher.drawSprite(
							tmpCar.position.x,
							tmpCar.position.y,
							33.600002f,
							25.6f,
							Assets.crashAnimation.getKeyFrame(tmpCar.crashTime,
									0));

				}
			}
			batcher.endBatch();
		}
	}

	private void renderLakes(float deltaTime) {
		if (world.currentLevel.lakes != null && world.currentLevel.lakes.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.lakes.length; i++) {
				tmpLake = world.currentLevel.lakes[i];
				// The water animation is driven by world.levelTime, so all lakes animate in step.
				batcher.drawSprite(
						tmpLake.position.x,
						tmpLake.position.y,
						tmpLake.bounds.width,
						tmpLake.bounds.height,
						Assets.poolAnimation.getKeyFrame(world.levelTime,
								0));

				// The waves effect plays while wavesTime is positive and counts down by deltaTime
				// each frame. Its sprite is 2 smaller and 2 lower than the lake. The last step can
				// leave the value slightly below zero, which still ends the effect.
				if (tmpLake.wavesTime > 0) {
					batcher.drawSprite(
							tmpLake.position.x,
							tmpLake.position.y - 2,
							tmpLake.bounds.width - 2,
							tmpLake.bounds.height - 2,
							Assets.touchAnimation.getKeyFrame(
									tmpLake.wavesTime,
									0));
					tmpLake.wavesTime -= deltaTime;
				}
				if (world.blinkingTime > World.LAKES_BLINKING_TIME) {
					batcher.drawSprite(tmpLake.position.x,
							tmpLake.position.y, 54.6f,
							54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.LAKES_BLINKING_TIME,
									1));
				}
			}
			batcher.endBatch();
		}
	}

	private void renderSwitches(float deltaTime) {
		if (world.currentLevel.switches != null && world.currentLevel.switches.length != 0) {

			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.switches.length; i++) {

				tmpRailroadSwitch = world.currentLevel.switches[i];

				// Only switches whose maximum rail number is 1 get an arrow; for any other value
				// just the blinking star below can be drawn.
				if (tmpRailroadSwitch.getMaxRailNr() == 1) {
					// Rail 0 shows the straight arrow for switch type 0 and, for other types, the
					// centred arrows with the flip factor negated. Rail 1 shows the left arrow for
					// type 0 and, for other types, the centred arrows with the flip factor as is,
					// so the two rails of a non-zero type draw with opposite width signs.
					if (tmpRailroadSwitch.getRailNr() == 0) {
						if (tmpRailroadSwitch.getSwitchType() == 0) {
							batcher.drawSprite(tmpRailroadSwitch.position.x,
									tmpRailroadSwitch.position.y,
									tmpRailroadSwitch.bounds.width * tmpRailroadSwitch.getFlipImage(),
									tmpRailroadSwitch.bounds.height,
									tmpRailroadSwitch.getAngle(),
									Assets.arrowStraight);
						} else {
							batcher.drawSprite(
									tmpRailroadSwitch.position.x,
									tmpRailroadSwitch.position.y,
									-tmpRailroadSwitch.getFlipImage()
											* tmpRailroadSwitch.bounds.width,
									tmpRailroadSwitch.bounds.height,
									tmpRailroadSwitch.getAngle(),
									Assets.arrowsCentered);
						}
					}
					if (tmpRailroadSwitch.getRailNr() == 1) {
						if (tmpRailroadSwitch.getSwitchType() == 0) {
							batcher.drawSprite(tmpRailroadSwitch.position.x,
									tmpRailroadSwitch.position.y,
									tmpRailroadSwitch.bounds.width * tmpRailroadSwitch.getFlipImage(),
									tmpRailroadSwitch.bounds.height,
									tmpRailroadSwitch.getAngle(),
									Assets.arrowLeft);
						} else {
							batcher.drawSprite(tmpRailroadSwitch.position.x,
									tmpRailroadSwitch.position.y,
									tmpRailroadSwitch.getFlipImage()
											* tmpRailroadSwitch.bounds.width,
									tmpRailroadSwitch.bounds.height,
									tmpRailroadSwitch.getAngle(),
									Assets.arrowsCentered);
						}

					}
				}

				if (world.blinkingTime > World.SWITCHES_BLINKING_TIME) {
					batcher.drawSprite(
							tmpRailroadSwitch.position.x,
							tmpRailroadSwitch.position.y,
							54.6f,
							54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.SWITCHES_BLINKING_TIME,
									1));
				}
			}

			batcher.endBatch();
		}
	}

	private void renderRailCrossings(float deltaTime) {
		if (world.currentLevel.railCrossings != null && world.currentLevel.railCrossings.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.railCrossings.length; i++) {

				tmpRailCrossing = world.currentLevel.railCrossings[i];
				// The crossing timer advances every frame, open or closed; the closed flag only
				// chooses which bar animation plays at that time.
				tmpRailCrossing.openedTime += deltaTime;

				if (tmpRailCrossing.closed) {
					// Both bars share the crossing's angle, but each uses its own position and
					// bounds.
					batcher.drawSprite(tmpRailCrossing.bar1.position.x,
							tmpRailCrossing.bar1.position.y,
							tmpRailCrossing.bar1.bounds.width,
							tmpRailCrossing.bar1.bounds.height,
							tmpRailCrossing.getAngle(),
							Assets.railCrossingBarCloseAnimation.getKeyFrame(
									tmpRailCrossing.openedTime,
									1));

					batcher.drawSprite(tmpRailCrossing.bar2.position.x,
							tmpRailCrossing.bar2.position.y,
							tmpRailCrossing.bar2.bounds.width,
							tmpRailCrossing.bar2.bounds.height,
							tmpRailCrossing.getAngle(),
							Assets.railCrossingBarCloseAnimation.getKeyFrame(
									tmpRailCrossing.openedTime,
									1));

				} else {
					batcher.drawSprite(tmpRailCrossing.bar1.position.x,
							tmpRailCrossing.bar1.position.y,
							tmpRailCrossing.bar1.bounds.width,
							tmpRailCrossing.bar1.bounds.height,
							tmpRailCrossing.getAngle(),
							Assets.railCrossingBarOpenAnimation.getKeyFrame(
									tmpRailCrossing.openedTime,
									1));

					batcher.drawSprite(tmpRailCrossing.bar2.position.x,
							tmpRailCrossing.bar2.position.y,
							tmpRailCrossing.bar2.bounds.width,
							tmpRailCrossing.bar2.bounds.height,
							tmpRailCrossing.getAngle(),
							Assets.railCrossingBarOpenAnimation.getKeyFrame(
									tmpRailCrossing.openedTime,
									1));
				}

				// The star sits 10 above the first bar.
				if (world.blinkingTime > World.CROSSINGS_BLINKING_TIME) {
					batcher.drawSprite(
							tmpRailCrossing.bar1.position.x,
							tmpRailCrossing.bar1.position.y + 10,
							54.6f,
							54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.CROSSINGS_BLINKING_TIME,
									1));
				}
			}

			batcher.endBatch();
		}
	}

	private void renderTnts(float deltaTime) {
		if (world.currentLevel.tnts != null && world.currentLevel.tnts.length != 0) {
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.tnts.length; i++) {

				tmpTnt = world.currentLevel.tnts[i];
				// The timer advances here and again in renderFireworks, so each frame it grows by
				// twice deltaTime: at 60 frames of 1/60 s it rises by 2.0 per second and passes
				// 0.4 after about 0.2 s.
				tmpTnt.tntTime += deltaTime;

				// Below 0.4 the down image is shown, and from then on the normal TNT image.
				if (tmpTnt.tntTime < 0.4f) {
					batcher.drawSprite(tmpTnt.position.x, tmpTnt.position.y,
							tmpTnt.bounds.width, tmpTnt.bounds.height,
							Assets.tntDown);
				} else {
					batcher.drawSprite(tmpTnt.position.x, tmpTnt.position.y,
							tmpTnt.bounds.width, tmpTnt.bounds.height,
							Assets.tnt);
				}
				
				if (world.blinkingTime > World.TNTS_BLINKING_TIME) {
					batcher.drawSprite(
							tmpTnt.position.x,
							tmpTnt.position.y,
							54.6f,
							54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.TNTS_BLINKING_TIME,
									1));
				}

			}

			batcher.endBatch();
		}
	}
	
	/**
	 * Draws a 100 by 100 firework animation 55 above each TNT while its timer is under 5.1, on top
	 * of everything else; a level without TNT draws none.
	 */
	private void renderFireworks(float deltaTime) {
		if (world.currentLevel.tnts != null && world.currentLevel.tnts.length != 0) {
			
			batcher.beginBatch(Assets.commonAtlas);

			for (int i = 0; i < world.currentLevel.tnts.length; i++) {

				tmpTnt = world.currentLevel.tnts[i];
				tmpTnt.tntTime += deltaTime;

				

				// With the doubled advance described in renderTnts, a timer starting at 0 reaches
				// 5.1 after 2.55 s of frame time.
				if(tmpTnt.tntTime < 5.1f) {
					batcher.drawSprite(
							tmpTnt.position.x,
							tmpTnt.position.y+55,
							100,
							100,
							Assets.fireWorksAnimation.getKeyFrame(
									tmpTnt.tntTime,
									1));
				}
					
			}

			batcher.endBatch();
		}
	}

	private void renderGifts(float deltaTime) {
		if (world.currentLevel.gifts != null && world.currentLevel.gifts.length != 0) {
			batcher.beginBatch(Assets.commonAtlas); 

			for (int i = 0; i < world.currentLevel.gifts.length; i++) {
				tmpGift = world.currentLevel.gifts[i];
				// Gifts are a fixed image at their own bounds, with no animation.
				batcher.drawSprite(tmpGift.position.x, tmpGift.position.y,
						tmpGift.bounds.width, tmpGift.bounds.height,
						Assets.gift);
			
				if (world.blinkingTime > World.GIFT_BLINKING_TIME) {
					batcher.drawSprite(tmpGift.position.x, tmpGift.position.y,
							54.6f, 54.6f,
							Assets.blinkingStarAnimation.getKeyFrame(
									world.blinkingTime - World.GIFT_BLINKING_TIME,
									1));
				}
			}

			batcher.endBatch();
		}
	}
	private void renderSanta(float deltaTime) {
		// Santa appears only on levels with gifts and only when the santa atlas is loaded. It is
		// one 100 by 100 sprite at world.santaPos, animated by world.santaTime, which is not
		// advanced here.
		if (world.currentLevel.gifts != null && world.currentLevel.gifts.length != 0 && Assets.santaAtlas != null) {

			batcher.beginBatch(Assets.santaAtlas);

			batcher.drawSprite(world.santaPos.x, world.santaPos.y, 100, 100 , Assets.santaAnimation.getKeyFrame(
					world.santaTime, 1));

			batcher.endBatch();
		}
	}

	private void renderBees(float deltaTime) {
		
		// Returning early on an empty list avoids beginning a batch with nothing in it. The count
		// is read once before the loop, so the list must not change during drawing.
		if(world.bees.size() == 0 ) {
			return;
		}
		batcher.beginBatch(Assets.commonAtlas); 

		int beesCount = world.bees.size();

		for (int i = 0; i < beesCount; i++) {
			Bee beeTmp = world.bees.get(i);
			if (beeTmp.active) {
				// Bees face along their velocity through the sign of the width: a negative x
				// velocity gives a positive width, and any other velocity gives a negative one.
				float flipCoef = (beeTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(beeTmp.position.x, beeTmp.position.y,
						Bee.BEE_WIDTH * flipCoef, Bee.BEE_HEIGHT,
						Assets.beeAnimation.getKeyFrame(beeTmp.stateTime,
								0));
			}
		}
		batcher.endBatch();
	}
	
	private void renderButterFlies(float deltaTime) {
		
		if(world.butterFlies.size() == 0 ) {
			return;
		}
		batcher.beginBatch(Assets.commonAtlas);

		int butterFliesCount = world.butterFlies.size();

		for (int i = 0; i < butterFliesCount; i++) {
			ButterFly butterFlyTmp = world.butterFlies.get(i);
			if (butterFlyTmp.active) {
				// Butterflies use the opposite mapping to the other bugs: a negative x velocity
				// gives a negative width.
				float flipCoef = (butterFlyTmp.velocity.x < 0 ? -1 : 1);
				batcher.drawSprite(butterFlyTmp.position.x,
						butterFlyTmp.position.y, ButterFly.BUTTERFLY_WIDTH
								* flipCoef, ButterFly.BUTTERFLY_HEIGHT,
						Assets.butterflyAnimation.getKeyFrame(
								butterFlyTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderDragonFlies(float deltaTime) {
		
		if(world.dragonFlies.size() == 0 ) {
			return;
		}
		batcher.beginBatch(Assets.commonAtlas); 

		int dragonFliesCount = world.dragonFlies.size();

		for (int i = 0; i < dragonFliesCount; i++) {
			DragonFly dragonFlyTmp = world.dragonFlies.get(i);
			// Inactive dragonflies are skipped but stay in the list; animation time comes from
			// each one's stateTime, which this renderer only reads.
			if (dragonFlyTmp.active) {
				float flipCoef = (dragonFlyTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(dragonFlyTmp.position.x, dragonFlyTmp.position.y,
						DragonFly.DRAGONFLY_WIDTH * flipCoef, DragonFly.DRAGONFLY_HEIGHT,
						Assets.dragonFlyAnimation.getKeyFrame(dragonFlyTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderFireFlies(float deltaTime) {
		
		if(world.fireFlies.size() == 0 ) {
			return;
		}
		batcher.beginBatch(Assets.commonAtlas);

		int fireFliesCount = world.fireFlies.size();

		for (int i = 0; i < fireFliesCount; i++) {
			FireFly fireFlyTmp = world.fireFlies.get(i);
			if (fireFlyTmp.active) {
				// Fireflies follow the bee mapping, and like every bug they are drawn at a fixed
				// size from their class constants rather than from bounds.
				float flipCoef = (fireFlyTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(fireFlyTmp.position.x, fireFlyTmp.position.y,
						FireFly.FIREFLY_WIDTH * flipCoef, FireFly.FIREFLY_HEIGHT,
						Assets.fireFlyAnimation.getKeyFrame(fireFlyTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderFlies(float deltaTime) {
		
		if(world.flies.size() == 0 ) {
			return;
		}
		
		batcher.beginBatch(Assets.commonAtlas); 

		int fliesCount = world.flies.size();

		for (int i = 0; i < fliesCount; i++) {
			Fly flyTmp = world.flies.get(i);
			if (flyTmp.active) {
				// A velocity of exactly zero counts as not negative, giving a width of -FLY_WIDTH.
				float flipCoef = (flyTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(flyTmp.position.x, flyTmp.position.y,
						Fly.FLY_WIDTH * flipCoef, Fly.FLY_HEIGHT,
						Assets.flyAnimation.getKeyFrame(flyTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderLadyBugs(float deltaTime) {
		
		if(world.ladyBugs.size()==0){
			return;
		}
		
		batcher.beginBatch(Assets.commonAtlas);

		int ladyBugsCount = world.ladyBugs.size();

		for (int i = 0; i < ladyBugsCount; i++) {
			LadyBug ladyBugTmp = world.ladyBugs.get(i);
			if (ladyBugTmp.active) {
				// Same facing rule as bees: for a velocity.x of -0.5 the width is +LADYBUG_WIDTH.
				float flipCoef = (ladyBugTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(ladyBugTmp.position.x, ladyBugTmp.position.y,
						LadyBug.LADYBUG_WIDTH * flipCoef, LadyBug.LADYBUG_HEIGHT,
						Assets.ladyBugAnimation.getKeyFrame(ladyBugTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderMosquitos(float deltaTime) {
		
		if(world.mosquitos.size()==0){
			return;
		}
		
		batcher.beginBatch(Assets.commonAtlas); 

		int mosquitosCount = world.mosquitos.size();

		for (int i = 0; i < mosquitosCount; i++) {
			Mosquito mosquitoTmp = world.mosquitos.get(i);
			if (mosquitoTmp.active) {
				// Mosquitoes use the same sign rule, so a mosquito moving right is drawn with a
				// negative width.
				float flipCoef = (mosquitoTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(mosquitoTmp.position.x, mosquitoTmp.position.y,
						Mosquito.MOSQUITO_WIDTH * flipCoef, Mosquito.MOSQUITO_HEIGHT,
						Assets.mosquitoAnimation.getKeyFrame(mosquitoTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
	
	private void renderWasps(float deltaTime) {
		
		if(world.wasps.size()==0){
			return;
		}
		
		batcher.beginBatch(Assets.commonAtlas); 

		int waspsCount = world.wasps.size();

		for (int i = 0; i < waspsCount; i++) {
			Wasp waspTmp = world.wasps.get(i);
			if (waspTmp.active) {
				// Wasps are the last bugs drawn, just before the night lights and fireworks cover
				// them.
				float flipCoef = (waspTmp.velocity.x < 0 ? 1 : -1);
				batcher.drawSprite(waspTmp.position.x, waspTmp.position.y,
						Wasp.WASP_WIDTH * flipCoef, Wasp.WASP_HEIGHT,
						Assets.waspAnimation.getKeyFrame(waspTmp.stateTime,
								0));
			}
		}

		batcher.endBatch();
	}
}
