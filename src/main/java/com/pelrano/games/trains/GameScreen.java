/*
 * Runs the in-game screen. Each frame, update() turns touch and key input into train, camera and
 * scenery actions and then advances the World. present() draws the world through WorldRenderer and
 * lays a sliding control panel over it using a separate GUI camera. Every touch is converted
 * twice: into GUI coordinates for the panel buttons and into world coordinates for bugs and
 * scenery. A button acts only if it was hit on touch-down and the finger is released inside it;
 * one-finger drags pan the world camera and two-finger drags zoom it. reset() must run before the
 * screen is shown, because it loads the level, adds the locomotive, starts the sound and switches
 * to GAME_RUNNING.
 */
package com.pelrano.games.trains;

import com.pelrano.games.framework.Input;
import com.pelrano.games.framework.Music;
import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.framework.gl.SpriteBatcher;
import com.pelrano.games.framework.impl.GLScreen;
import com.pelrano.games.framework.math.OverlapTester;
import com.pelrano.games.framework.math.Rectangle;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.gameobjects.bugs.Bee;
import com.pelrano.games.trains.gameobjects.bugs.ButterFly;
import com.pelrano.games.trains.gameobjects.bugs.DragonFly;
import com.pelrano.games.trains.gameobjects.bugs.FireFly;
import com.pelrano.games.trains.gameobjects.bugs.Fly;
import com.pelrano.games.trains.gameobjects.bugs.LadyBug;
import com.pelrano.games.trains.gameobjects.bugs.Mosquito;
import com.pelrano.games.trains.gameobjects.bugs.Wasp;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Gift;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.Locomotive;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Only the GAME_RUNNING state has update and draw logic; the handlers for the other states are
 * empty.
 */
public class GameScreen extends GLScreen {
	static final String TAG = "GameScreen";
	/**
	 * State codes stored in gameState; update() and present() dispatch on them.
	 */
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_LEVEL_END = 3;
	static final int GAME_OVER = 4;
	// backButton
	Vector2 backButtonSize = new Vector2(35, 35);
	Vector2 backButtonPos = new Vector2(503, 298);
	/**
	 * Each button's bounds are built from its centre and size, so the lower-left corner is pos
	 * minus half the size. For this button, centre (503,298) and size 35 give a box from (485.5,
	 * 280.5) to (520.5, 315.5) in GUI coordinates.
	 */
	Rectangle backButtonBounds = new Rectangle(backButtonPos.x - backButtonSize.x / 2, backButtonPos.y - backButtonSize.y / 2, backButtonSize.x, backButtonSize.y);
	/**
	 * Each flag like this records that the button was hit on the last touch-down. It drives the
	 * pressed look in presentRunning and must still be true on release for the button's action to
	 * run.
	 */
	boolean backButton = false;
	// addWagonButton
	Vector2 addWagonButtonSize = new Vector2(60, 60);
	Vector2 addWagonButtonPos = new Vector2(423, 250);
	Rectangle addWagonButtonBounds = new Rectangle(addWagonButtonPos.x - addWagonButtonSize.x / 2, addWagonButtonPos.y - addWagonButtonSize.y / 2, addWagonButtonSize.x, addWagonButtonSize.y);
	boolean addWagonButton = false;
	// changeWagonButton
	Vector2 changeWagonButtonSize = new Vector2(45, 45);
	Vector2 changeWagonButtonPos = new Vector2(488, 250);
	Rectangle changeWagonButtonBounds = new Rectangle(changeWagonButtonPos.x - changeWagonButtonSize.x / 2, changeWagonButtonPos.y - changeWagonButtonSize.y / 2, changeWagonButtonSize.x, changeWagonButtonSize.y);
	boolean changeWagonButton = false;
	// backwardButton
	Vector2 backwardButtonSize = new Vector2(60, 60);
	Vector2 backwardButtonPos = new Vector2(423, 186);
	Rectangle backwardButtonBounds = new Rectangle(backwardButtonPos.x - backwardButtonSize.x / 2, backwardButtonPos.y - backwardButtonSize.y / 2, backwardButtonSize.x, backwardButtonSize.y);
	boolean backwardButton = false;
	// forwardButton
	Vector2 forwardButtonSize = new Vector2(60, 60);
	Vector2 forwardButtonPos = new Vector2(488, 186);
	Rectangle forwardButtonBounds = new Rectangle(forwardButtonPos.x - forwardButtonSize.x / 2, forwardButtonPos.y - forwardButtonSize.y / 2, forwardButtonSize.x, forwardButtonSize.y);
	boolean forwardButton = false;
	// whistle1Button
	Vector2 whistle1ButtonSize = new Vector2(45, 45);
	Vector2 whistle1ButtonPos = new Vector2(423, 130);
	Rectangle whistle1ButtonBounds = new Rectangle(whistle1ButtonPos.x - whistle1ButtonSize.x / 2, whistle1ButtonPos.y - whistle1ButtonSize.y / 2, whistle1ButtonSize.x, whistle1ButtonSize.y);
	boolean whistle1Button = false;
	// whistle2Button
	Vector2 whistle2ButtonSize = new Vector2(45, 45);
	Vector2 whistle2ButtonPos = new Vector2(488, 130);
	Rectangle whistle2ButtonBounds = new Rectangle(whistle2ButtonPos.x - whistle2ButtonSize.x / 2, whistle2ButtonPos.y - whistle2ButtonSize.y / 2, whistle2ButtonSize.x, whistle2ButtonSize.y);
	boolean whistle2Button = false;
	// bugsButton
	Vector2 bugsButtonSize = new Vector2(45, 45);
	Vector2 bugsButtonPos = new Vector2(423, 80);
	Rectangle bugsButtonBounds = new Rectangle(bugsButtonPos.x - bugsButtonSize.x / 2, bugsButtonPos.y - bugsButtonSize.y / 2, bugsButtonSize.x, bugsButtonSize.y);
	boolean bugsButton = false;
	// announceButton
	Vector2 announceButtonSize = new Vector2(45, 45);
	Vector2 announceButtonPos = new Vector2(488, 80);
	Rectangle announceButtonBounds = new Rectangle(announceButtonPos.x - announceButtonSize.x / 2, announceButtonPos.y - announceButtonSize.y / 2, announceButtonSize.x, announceButtonSize.y);
	boolean announceButton = false;
	// lightButton
	Vector2 lightButtonSize = new Vector2(45, 45);
	Vector2 lightButtonPos = new Vector2(423, 30);
	Rectangle lightButtonBounds = new Rectangle(lightButtonPos.x - lightButtonSize.x / 2, lightButtonPos.y - lightButtonSize.y / 2, lightButtonSize.x, lightButtonSize.y);
	boolean lightButton = false;
	// removeButton
	Vector2 removeButtonSize = new Vector2(45, 45);
	Vector2 removeButtonPos = new Vector2(488, 30);
	Rectangle removeButtonBounds = new Rectangle(removeButtonPos.x - removeButtonSize.x / 2, removeButtonPos.y - removeButtonSize.y / 2, removeButtonSize.x, removeButtonSize.y);
	boolean removeButton = false;
	// scroll
	boolean scroll = false;
	// zoom
	boolean zoom = false;
	Input.KeyEvent keyEvent;
	Input.TouchEvent event;
	/**
	 * Refilled from Input at the start of every updateRunning call.
	 */
	List<Input.KeyEvent> keyEvents;
	List<Input.TouchEvent> touchEvents;
	float stateTime = 0;
	boolean firstTimeCreate = true;
	TrainsGame glGame;
	StringBuilder sb;
	int gameState;
	Camera2D guiCam;
	SpriteBatcher batcher;
	public World world;
	WorldRenderer worldRenderer;
	/**
	 * touchPoint holds the latest touch in GUI camera coordinates; touchPointWorld holds the same
	 * touch converted by the world camera.
	 */
	Vector2 touchPoint;
	Vector2 touchPointWorld;
	/**
	 * touchScroll is the point the last pan step was measured from. An x of -1 marks a touch that
	 * began on a button or as a pinch, so dragging it must not pan.
	 */
	Vector2 touchScroll;
	/**
	 * touchDrag1 and touchDrag2 follow the two pinch fingers, by pointer index 0 and 1.
	 */
	Vector2 touchDrag1;
	Vector2 touchDrag2;
	Music music = null;
	float pauseY = 480;
	/**
	 * Drives the slide-in of the panel. presentRunning shifts the panel and buttons right by signY
	 * - 160, so 480 starts them 320 units to the right and 160 puts them in place.
	 */
	float signY = 480;
	float readyY = 480;
	/**
	 * From the clamps in updateRunning, half the visible width is cam.zoom * WORLD_WIDTH / 2. So 1
	 * shows the whole world width, 0.5 shows half, and each pinch step changes zoom by this
	 * increment.
	 */
	final float zoomIncrement = 0.01f;
	final float zoomInLimit = 0.5f;
	final float zoomOutLimit = 1f;
	/**
	 * Scratch references reused by the scenery hit-test loops in updateRunning.
	 */
	Lake tmpLake = null;
	RailCrossing tmpRailCrossing = null;
	RailroadSwitch tmpRailroadSwitch = null;
	Escavator tmpEscavator = null;
	Tnt tmpTnt = null;
	Car tmpCar = null;
	Gift tmpGift = null;
	/**
	 * dist is the finger distance at the last zoom step; distNew is the distance just measured.
	 */
	float dist = 0;
	float distNew = 0;
	/**
	 * Time the forward or backward button has been held, used for the 0.15-second auto-repeat;
	 * both buttons share it.
	 */
	float forTime = 0;

	/**
	 * The screen starts in GAME_READY, which neither updates nor draws anything, until reset()
	 * sets GAME_RUNNING. The sprite batcher is taken from the game object rather than created
	 * here.
	 */
	public GameScreen(TrainsGame game) {
		super(game);
		this.glGame = game;
		sb = new StringBuilder();
		gameState = GAME_READY;
		guiCam = new Camera2D(glGraphics, Settings.CAMERA_WIDTH, Settings.CAMERA_HEIGHT);
		batcher = glGame.SPRITE_BATCHER;
		world = new World();
		// WorldRenderer owns the world camera, cam, that the pinch and pan code in updateRunning
		// moves and zooms.
		worldRenderer = new WorldRenderer(glGraphics, batcher, world);
		touchPoint = new Vector2();
		touchPointWorld = new Vector2();
		touchScroll = new Vector2();
		touchDrag1 = new Vector2();
		touchDrag2 = new Vector2();
	}

	/**
	 * Returns this so callers can write game.setScreen(screen.reset()).
	 */
	public GameScreen reset() {
		stateTime = 0;
		// The world is reset first because every later step reads world.currentLevel.
		world.reset(glGame);
		firstTimeCreate = true;
		// main menu camera state
		worldRenderer.cam.zoom = 1;
		worldRenderer.cam.position.set(World.WORLD_WIDTH / 2, World.WORLD_HEIGHT / 2);
		// Any sound left over from an earlier session is stopped before the new level's train
		// sound is chosen.
		if (music != null) {
			Assets.stopMusic(music);
			music = null;
		}
		music = world.currentLevel.getTrainSound();
		if (music != null) {
			music.setLooping(true);
		}
		Assets.pauseMusic(Assets.menuBackgroundMusic);
		Assets.playMusic(music);
		// Levels 7 and 8 also play the jingle music on top of the train sound.
		if (world.currentLevel.levelNr == 7 || world.currentLevel.levelNr == 8) {
			Assets.playMusic(Assets.jingleMusic);
		}
		// The speed controls later read and change wagons.get(0), the entry this call is expected
		// to provide.
		world.currentLevel.addLocomotive();
		gameState = GAME_RUNNING;
		world.worldState = World.WORLD_STATE_RUNNING;
		// Moving signY back to 480 makes the control panel slide in again.
		signY = 480;
		readyY = 480;
		return this;
	}

	@Override
	public void update(float deltaTime) {
		stateTime += deltaTime;
		// stateTime grows in every state, but only GAME_RUNNING does any work here.
		switch (gameState) {
			case GAME_READY:
				updateReady();
				break;
			case GAME_RUNNING:
				updateRunning(deltaTime);
				break;
			case GAME_PAUSED:
				updatePaused();
				break;
			case GAME_LEVEL_END:
				updateLevelEnd();
				break;
			case GAME_OVER:
				updateGameOver();
				break;
		}
	}

	@Override
	public void present(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// When Assets.arrowLeft is null, the screen switches to a reset splash screen and draws
		// nothing more this frame.
		if (Assets.arrowLeft == null) {
			game.setScreen(glGame.splashScreen.reset());
			return;
		}

		// The world is drawn first with the world camera. The GUI camera is then applied so the
		// panel is drawn in fixed screen coordinates on top.
		worldRenderer.render(deltaTime);
		guiCam.setViewportAndMatrices();

		// Alpha blending for the panel sprites; it is switched off again once the state's drawing
		// is done.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// everything else
		switch (gameState) {
			case GAME_READY:
				presentReady();
				break;
			case GAME_RUNNING:
				presentRunning(deltaTime);
				break;
			case GAME_PAUSED:
				presentPaused();
				break;
			case GAME_LEVEL_END:
				presentLevelEnd(deltaTime);
				break;
			case GAME_OVER:
				presentGameOver(deltaTime);
				break;
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	private void updateReady() {
	}

	private void updateRunning(float deltaTime) {
		touchEvents = game.getInput().getTouchEvents();
		keyEvents = game.getInput().getKeyEvents();
		// Releasing the hardware back key does the same as the on-screen back button: stop the
		// train and jingle, restart the menu music, call glGame.showIntAds() and switch to a reset
		// main screen.
		for (int i = 0; i < keyEvents.size(); i++) {
			keyEvent = keyEvents.get(i);
			if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				Assets.playSound(Assets.clickSound);
				Assets.stopMusic(music);
				Assets.stopMusic(Assets.jingleMusic);
				Assets.playMusic(Assets.menuBackgroundMusic);
				glGame.showIntAds();
				game.setScreen(glGame.mainScreen.reset());
			}
		}
		// Events are handled in arrival order. The button flags persist across frames until a
		// counted release clears them, which is what the hold-to-repeat code further down relies
		// on.
		for (int i = 0; i < touchEvents.size(); i++) {
			event = touchEvents.get(i);
			// Touch-down clears every flag and then sets at most one. The else-if chain tests the
			// buttons in this order, so the first match wins. A touch outside all buttons starts a
			// pinch when two pointers are down and a pan otherwise.
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				changeWagonButton = false;
				addWagonButton = false;
				forwardButton = false;
				backwardButton = false;
				whistle1Button = false;
				whistle2Button = false;
				bugsButton = false;
				announceButton = false;
				lightButton = false;
				removeButton = false;
				backButton = false;
				scroll = false;
				zoom = false;
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				touchPointWorld.set(event.x, event.y);
				worldRenderer.cam.touchToWorld(touchPointWorld);
				// Reset to -1 so that only a one-finger press outside the buttons, which sets it
				// below, can start a pan.
				touchScroll.set(-1, -1);
				if (OverlapTester.pointInRectangle(changeWagonButtonBounds, touchPoint)) {
					changeWagonButton = true;
				} else if (OverlapTester.pointInRectangle(addWagonButtonBounds, touchPoint)) {
					addWagonButton = true;
				} else if (OverlapTester.pointInRectangle(forwardButtonBounds, touchPoint)) {
					forwardButton = true;
				} else if (OverlapTester.pointInRectangle(backwardButtonBounds, touchPoint)) {
					backwardButton = true;
				} else if (OverlapTester.pointInRectangle(whistle1ButtonBounds, touchPoint)) {
					whistle1Button = true;
				} else if (OverlapTester.pointInRectangle(whistle2ButtonBounds, touchPoint)) {
					whistle2Button = true;
				} else if (OverlapTester.pointInRectangle(bugsButtonBounds, touchPoint)) {
					bugsButton = true;
				} else if (OverlapTester.pointInRectangle(announceButtonBounds, touchPoint)) {
					announceButton = true;
				} else if (OverlapTester.pointInRectangle(lightButtonBounds, touchPoint)) {
					lightButton = true;
				} else if (OverlapTester.pointInRectangle(removeButtonBounds, touchPoint)) {
					removeButton = true;
				} else if (OverlapTester.pointInRectangle(backButtonBounds, touchPoint)) {
					backButton = true;
				} else if (event.pointerCount == 2) {
					touchDrag2.set(touchPoint.x, touchPoint.y);
					zoom = true;
				} else {
					touchDrag1.set(touchPoint.x, touchPoint.y);
					// dist restarts at 0 on a one-finger press, so the first two-finger
					// measurement afterwards is compared against 0.
					dist = 0;
					distNew = 0;
					touchScroll.set(touchPoint.x, touchPoint.y);
				}
			}
			if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				touchPointWorld.set(event.x, event.y);
				worldRenderer.cam.touchToWorld(touchPointWorld);
				// Pinch: the moved finger is updated by pointer index and the new distance is
				// compared with dist, with a dead band of 1 unit. With dist 100, a new distance of
				// 101.5 lowers zoom by 0.01 and stores 101.5 as dist; a new distance of 100.5
				// changes nothing.
				if (event.pointerCount == 2) {
					if (event.pointer == 0) {
						touchDrag1.set(touchPoint.x, touchPoint.y);
					}
					if (event.pointer == 1) {
						touchDrag2.set(touchPoint.x, touchPoint.y);
					}
					distNew = touchDrag1.dist(touchDrag2);
					if (distNew > dist + 1) {
						dist = distNew;
						// Spreading the fingers lowers zoom, so less of the world is shown, and
						// never below zoomInLimit.
						worldRenderer.cam.zoom = worldRenderer.cam.zoom - zoomIncrement;
						if (worldRenderer.cam.zoom < zoomInLimit) {
							worldRenderer.cam.zoom = zoomInLimit;
						}
					} else if (distNew < dist - 1) {
						dist = distNew;
						// Bringing the fingers together raises zoom, up to zoomOutLimit. A wider
						// view can cross the world edges, so four checks pull the camera centre
						// back until the view lies within 0..WORLD_WIDTH and 0..WORLD_HEIGHT. At
						// zoom 1 this forces position.x to exactly WORLD_WIDTH / 2.
						worldRenderer.cam.zoom = worldRenderer.cam.zoom + zoomIncrement;
						if (worldRenderer.cam.zoom > zoomOutLimit) {
							worldRenderer.cam.zoom = zoomOutLimit;
						}
						if (worldRenderer.cam.position.x + worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 > World.WORLD_WIDTH) {
							worldRenderer.cam.position.x = World.WORLD_WIDTH - worldRenderer.cam.zoom * World.WORLD_WIDTH / 2;
						}
						if (worldRenderer.cam.position.x - worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 < 0) {
							worldRenderer.cam.position.x = worldRenderer.cam.zoom * World.WORLD_WIDTH / 2;
						}
						if (worldRenderer.cam.position.y + worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 > World.WORLD_HEIGHT) {
							worldRenderer.cam.position.y = World.WORLD_HEIGHT - worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2;
						}
						if (worldRenderer.cam.position.y - worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 < 0) {
							worldRenderer.cam.position.y = worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2;
						}
					}
					zoom = true;
				} else {
					// A pan runs only when touchScroll came from a one-finger press outside the
					// buttons. It waits until the finger is more than 8 units from the last pan
					// point, so the small movement of a tap does not scroll.
					if (touchScroll.x > 0) {
						if (touchPoint.dist(touchScroll) > 8) {
							// Each axis moves only if the resulting view stays within 100 units
							// beyond the world edges. The camera moves opposite to the finger, by
							// the finger's movement times zoom.
							if (worldRenderer.cam.position.x - (touchPoint.x - touchScroll.x) + worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 <= World.WORLD_WIDTH + 100
									&& worldRenderer.cam.position.x - (touchPoint.x - touchScroll.x) - worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 >= -100) {
								worldRenderer.cam.position.sub((touchPoint.x - touchScroll.x) * worldRenderer.cam.zoom, 0);
							}
							if (worldRenderer.cam.position.y - (touchPoint.y - touchScroll.y) + worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 <= World.WORLD_HEIGHT + 100 
									&& worldRenderer.cam.position.y - (touchPoint.y - touchScroll.y) - worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 >= -100) {
								worldRenderer.cam.position.sub(0, (touchPoint.y - touchScroll.y) * worldRenderer.cam.zoom);
							}
							// The next pan step is measured from here. scroll marks the gesture as
							// a pan, so its release snaps the view back instead of acting as a
							// tap.
							touchScroll.set(touchPoint.x, touchPoint.y);
							scroll = true;
						}
					}
				}
			}
			// Only a single-pointer release that did not belong to a pinch is handled; releases
			// that end a pinch are not treated as taps.
			if (event.type == Input.TouchEvent.TOUCH_UP && event.pointerCount == 1 && !zoom) {
				// After a pan, the overshoot of up to 100 units allowed while dragging is removed
				// by clamping the view edges back inside the world.
				if (scroll) {
					if (worldRenderer.cam.position.x + worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 > World.WORLD_WIDTH) {
						worldRenderer.cam.position.x = World.WORLD_WIDTH - worldRenderer.cam.zoom * World.WORLD_WIDTH / 2;
					}
					if (worldRenderer.cam.position.x - worldRenderer.cam.zoom * World.WORLD_WIDTH / 2 < 0) {
						worldRenderer.cam.position.x = worldRenderer.cam.zoom * World.WORLD_WIDTH / 2;
					}
					if (worldRenderer.cam.position.y + worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 > World.WORLD_HEIGHT) {
						worldRenderer.cam.position.y = World.WORLD_HEIGHT - worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2;
					}
					if (worldRenderer.cam.position.y - worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2 < 0) {
						worldRenderer.cam.position.y = worldRenderer.cam.zoom * World.WORLD_HEIGHT / 2;
					}
				} else {
					// Tap handling. The release point is converted again, and each button acts
					// only if it was hit on touch-down and the release is still inside its bounds,
					// so sliding off a button cancels it. World objects are tested against the
					// world-space point and do not depend on the touch-down.
					touchPoint.set(event.x, event.y);
					guiCam.touchToWorld(touchPoint);
					touchPointWorld.set(event.x, event.y);
					worldRenderer.cam.touchToWorld(touchPointWorld);
					if (changeWagonButton && OverlapTester.pointInRectangle(changeWagonButtonBounds, touchPoint)) {
						world.currentLevel.nextWagonIdx();
					}
					// The train is limited to 18 entries in wagons.
					if (addWagonButton && OverlapTester.pointInRectangle(addWagonButtonBounds, touchPoint) && world.currentLevel.wagons.size() < 18) {
						world.currentLevel.addWagon(world.currentLevel.getCurrentWagonIdx());
						Assets.playSound(Assets.hookSound);
					}
					// Forward raises the speed by Locomotive.SPEED while it is below 14 times that
					// value. The engine sound is swapped: the old track is stopped, then
					// getTrainSound is used when starting from a standstill and getNextTrainSound
					// otherwise.
					if (forwardButton && OverlapTester.pointInRectangle(forwardButtonBounds, touchPoint) && world.currentLevel.wagons.get(0).currentSpeed < Locomotive.SPEED*14) {
						Assets.stopMusic(music);
						if (world.currentLevel.wagons.get(0).currentSpeed == 0) {
							music = world.currentLevel.getTrainSound();
						} else {
							music = world.currentLevel.getNextTrainSound();
						}
						world.currentLevel.wagons.get(0).increaseVelocity(Locomotive.SPEED);
						Assets.playMusic(music);
					}
					// Backward acts only while the train is moving. If it is still moving after
					// the step, the previous train sound plays; at a standstill the sound stays
					// stopped.
					if (backwardButton && OverlapTester.pointInRectangle(backwardButtonBounds, touchPoint) && world.currentLevel.wagons.get(0).currentSpeed > 0) {
						world.currentLevel.wagons.get(0).increaseVelocity(-Locomotive.SPEED);
						Assets.stopMusic(music);
						if (world.currentLevel.wagons.get(0).currentSpeed > 0) {
							music = world.currentLevel.getPreviousTrainSound();
							Assets.playMusic(music);
						}
					}
					// Whistling raises world.smokeActiveTime to at least 1.5 but never shortens a
					// longer remaining value.
					if (whistle1Button && OverlapTester.pointInRectangle(whistle1ButtonBounds, touchPoint)) {
						Assets.playSound(Assets.whistle1Sound);
						if (world.smokeActiveTime < 1.5f)
							world.smokeActiveTime = 1.5f;
					}
					if (whistle2Button && OverlapTester.pointInRectangle(whistle2ButtonBounds, touchPoint)) {
						Assets.playSound(Assets.whistle2Sound);
						if (world.smokeActiveTime < 1.5f)
							world.smokeActiveTime = 1.5f;
					}
					if (bugsButton && OverlapTester.pointInRectangle(bugsButtonBounds, touchPoint)) {
						world.currentLevel.addBug();
						Assets.playSound(Assets.bugSound);
					}
					// The current announcement is paused before the next one starts, so two never
					// overlap.
					if (announceButton && OverlapTester.pointInRectangle(announceButtonBounds, touchPoint)) {
						Assets.pauseSound(world.currentLevel.getCurrentAnnouncementSound());
						Assets.playSound(world.currentLevel.getNextAnnouncementSound());
					}
					if (lightButton && OverlapTester.pointInRectangle(lightButtonBounds, touchPoint)) {
						world.currentLevel.lights = !world.currentLevel.lights;
					}
					// Remove drops the last wagon but keeps at least one entry, since the speed
					// controls read index 0.
					if (removeButton && OverlapTester.pointInRectangle(removeButtonBounds, touchPoint) && world.currentLevel.wagons.size() > 1) {
						world.currentLevel.wagons.remove(world.currentLevel.wagons.size() - 1);
						Assets.playSound(Assets.hookSound);
					}
					// Same sequence as the hardware back key handled above.
					if (backButton && OverlapTester.pointInRectangle(backButtonBounds, touchPoint)) {
						Assets.stopMusic(music);
						Assets.stopMusic(Assets.jingleMusic);
						Assets.playMusic(Assets.menuBackgroundMusic);
						glGame.showIntAds();
						game.setScreen(glGame.mainScreen.reset());
					}
					// Every active bug of every kind whose bounds contain the world point is
					// disabled, so one tap can hit several overlapping bugs.
					for (Bee bee : world.bees) {
						if (bee.active && OverlapTester.pointInRectangle(bee.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							bee.disable();
						}
					}
					for (ButterFly butterFly : world.butterFlies) {
						if (butterFly.active && OverlapTester.pointInRectangle(butterFly.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							butterFly.disable();
						}
					}
					for (DragonFly dragon : world.dragonFlies) {
						if (dragon.active && OverlapTester.pointInRectangle(dragon.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							dragon.disable();
						}
					}
					for (FireFly fireFly : world.fireFlies) {
						if (fireFly.active && OverlapTester.pointInRectangle(fireFly.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							fireFly.disable();
						}
					}
					for (Fly fly : world.flies) {
						if (fly.active && OverlapTester.pointInRectangle(fly.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							fly.disable();
						}
					}
					for (LadyBug ladyBug : world.ladyBugs) {
						if (ladyBug.active && OverlapTester.pointInRectangle(ladyBug.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							ladyBug.disable();
						}
					}
					for (Mosquito mosquito : world.mosquitos) {
						if (mosquito.active && OverlapTester.pointInRectangle(mosquito.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							mosquito.disable();
						}
					}
					for (Wasp wasp : world.wasps) {
						if (wasp.active && OverlapTester.pointInRectangle(wasp.bounds, touchPointWorld)) {
							Assets.playSound(Assets.hitBugSound);
							wasp.disable();
						}
					}
					// Scenery arrays may be null or empty for a level, so each loop checks first.
					// Tapping a lake sets its wavesTime to 3 and plays water.
					if (world.currentLevel.lakes != null && world.currentLevel.lakes.length > 0) {
						for (int j = 0; j < world.currentLevel.lakes.length; j++) {
							tmpLake = world.currentLevel.lakes[j];
							if (OverlapTester.pointInRectangle(tmpLake.bounds, touchPointWorld)) {
								tmpLake.wavesTime = 3;
								Assets.playSound(Assets.waterSound);
							}
						}
					}
					// A crossing toggles only when the bar animation for its current state is on
					// its last key frame; each toggle restarts openedTime at 0. The animations are
					// held in Assets, so all crossings read the same frame number.
					if (world.currentLevel.railCrossings != null && world.currentLevel.railCrossings.length > 0) {
						for (int j = 0; j < world.currentLevel.railCrossings.length; j++) {
							tmpRailCrossing = world.currentLevel.railCrossings[j];
							if (tmpRailCrossing != null && Assets.railCrossingBarCloseAnimation != null) {
								if (OverlapTester.pointInRectangle(tmpRailCrossing.bounds, touchPointWorld)) {
									if (tmpRailCrossing.closed && (Assets.railCrossingBarCloseAnimation.frameNumber == Assets.railCrossingBarCloseAnimation.keyFrames.length - 1)) {
										tmpRailCrossing.closed = !tmpRailCrossing.closed;
										tmpRailCrossing.openedTime = 0;
										Assets.playSound(Assets.bellSound);
									} else if (!tmpRailCrossing.closed && (Assets.railCrossingBarOpenAnimation.frameNumber == Assets.railCrossingBarOpenAnimation.keyFrames.length - 1)) {
										tmpRailCrossing.closed = !tmpRailCrossing.closed;
										tmpRailCrossing.openedTime = 0;
										Assets.playSound(Assets.bellSound);
									}
								}
							}
						}
					}
					if (world.currentLevel.switches != null && world.currentLevel.switches.length > 0) {
						for (int j = 0; j < world.currentLevel.switches.length; j++) {
							tmpRailroadSwitch = world.currentLevel.switches[j];
							// The switch is changed through the level by its array index, not by
							// the object.
							if (OverlapTester.pointInRectangle(tmpRailroadSwitch.bounds, touchPointWorld)) {
								world.currentLevel.changeRailroadSwitch(j);
								Assets.playSound(Assets.hookSound);
							}
						}
					}
					if (world.currentLevel.escavators != null && world.currentLevel.escavators.length > 0) {
						for (int j = 0; j < world.currentLevel.escavators.length; j++) {
							tmpEscavator = world.currentLevel.escavators[j];
							// Tapping an excavator restarts its escavatorTime at 0.
							if (OverlapTester.pointInRectangle(tmpEscavator.bounds, touchPointWorld)) {
								tmpEscavator.escavatorTime = 0;
								Assets.playSound(Assets.truckSound);
							}
						}
					}
					if (world.currentLevel.tnts != null && world.currentLevel.tnts.length > 0) {
						for (int j = 0; j < world.currentLevel.tnts.length; j++) {
							tmpTnt = world.currentLevel.tnts[j];
							// Tapping a TNT restarts its tntTime at 0 and plays the fireworks
							// sound.
							if (OverlapTester.pointInRectangle(tmpTnt.bounds, touchPointWorld)) {
								tmpTnt.tntTime = 0;
								Assets.playSound(Assets.fireworksSound);
							}
						}
					}
					if (world.currentLevel.cars != null && world.currentLevel.cars.length > 0) {
						for (int j = 0; j < world.currentLevel.cars.length; j++) {
							tmpCar = world.currentLevel.cars[j];
							// Only idle cars, neither hit nor active, react. If the car's own
							// crossing is closed, only the start sound plays and the car stays
							// idle; otherwise it is enabled.
							if (!tmpCar.hit && !tmpCar.active) {
								if (OverlapTester.pointInRectangle(tmpCar.bounds, touchPointWorld)) {
									if (tmpCar.railCrossing.closed) {
										Assets.playSound(Assets.carStartSound);
									} else {
										tmpCar.enable();
										Assets.playSound(Assets.carSound);
									}
								}
							}
						}
					}
					if (world.currentLevel.gifts != null && world.currentLevel.gifts.length > 0) {
						for (int j = 0; j < world.currentLevel.gifts.length; j++) {
							tmpGift = world.currentLevel.gifts[j];
							// Opening a gift sets world.santaTime to -0.1 and places
							// world.santaPos 10 units left of and 32 units above the gift.
							if (OverlapTester.pointInRectangle(tmpGift.bounds, touchPointWorld)) {
								Assets.playSound(Assets.unwrapSound);
								world.santaTime = -0.1f;
								world.santaPos.set(tmpGift.position.x - 10, tmpGift.position.y + 32);
							}
						}
					}
				}
				// After a counted release, every flag and forTime are cleared. This stops
				// auto-repeat and makes the panel draw unpressed.
				changeWagonButton = false;
				addWagonButton = false;
				forwardButton = false;
				forTime = 0;
				backwardButton = false;
				whistle1Button = false;
				whistle2Button = false;
				bugsButton = false;
				announceButton = false;
				lightButton = false;
				removeButton = false;
				backButton = false;
				scroll = false;
				zoom = false;
			}
		}

		// Hold-to-repeat. While forward stays pressed, another step like a tap runs whenever
		// forTime passes 0.15 seconds. At 60 frames per second, with deltaTime about 0.0167, the
		// tenth frame takes forTime to about 0.167 and fires. At the speed cap forTime keeps
		// growing, so a step fires as soon as the speed drops.
		if (forwardButton) {
			forTime += deltaTime;
			if (forTime > 0.15f) {
				if (world.currentLevel.wagons.get(0).currentSpeed < Locomotive.SPEED*14) {
					Assets.stopMusic(music);
					if (world.currentLevel.wagons.get(0).currentSpeed == 0) {
						music = world.currentLevel.getTrainSound();
					} else {
						music = world.currentLevel.getNextTrainSound();
					}
					world.currentLevel.wagons.get(0).increaseVelocity(Locomotive.SPEED);
					Assets.playMusic(music);
					forTime = 0;
				}
			}
		}
		// Backward repeats the same way, sharing forTime, and fires only while the train is
		// moving.
		if (backwardButton) {
			forTime += deltaTime;
			if (forTime > 0.15f) {
				if (world.currentLevel.wagons.get(0).currentSpeed > 0) {
					world.currentLevel.wagons.get(0).increaseVelocity(-Locomotive.SPEED);
					Assets.stopMusic(music);
					if (world.currentLevel.wagons.get(0).currentSpeed > 0) {
						music = world.currentLevel.getPreviousTrainSound();
						Assets.playMusic(music);
					}
					forTime = 0;
				}
			}
		}
		// The world advances after input, so changes made this frame are included.
		world.update(deltaTime);
	}

	private void updatePaused() {
	}

	private void updateLevelEnd() {
	}

	private void updateGameOver() {
	}

	private void presentReady() {
	}

	/**
	 * signY falls by 15 each frame from 480 and is clamped at 160. After 21 frames it is 165, and
	 * the 22nd frame clamps it to 160, finishing the slide-in.
	 */
	private void presentRunning(float delta) {
		if (signY > 160) signY -= 15;
		if (signY < 160) signY = 160;
		batcher.beginBatch(Assets.commonAtlas);
		batcher.drawSprite(130 + 325 + (signY - 160), 160, 318, 145, 90, Assets.rightPanel);
		batcher.endBatch();
		batcher.beginBatch(Assets.commonAtlas);
		// A pressed button is drawn 4 units smaller at its rest position, without the slide
		// offset, as feedback.
		if (!backButton) {
			batcher.drawSprite(backButtonPos.x + (signY - 160), backButtonPos.y, backButtonSize.x, backButtonSize.y, Assets.backButton);
		} else {
			batcher.drawSprite(backButtonPos.x, backButtonPos.y, backButtonSize.x - 4, backButtonSize.y - 4, Assets.backButton);
		}
		if (!changeWagonButton) {
			batcher.drawSprite(changeWagonButtonPos.x + (signY - 160), changeWagonButtonPos.y, changeWagonButtonSize.x, changeWagonButtonSize.y, Assets.changeButton);
		} else {
			batcher.drawSprite(changeWagonButtonPos.x, changeWagonButtonPos.y, changeWagonButtonSize.x - 4, changeWagonButtonSize.y - 4, Assets.changeButton);
		}
		if (!addWagonButton) {
			batcher.drawSprite(addWagonButtonPos.x + (signY - 160), addWagonButtonPos.y, addWagonButtonSize.x, addWagonButtonSize.y, Assets.addWagonButton);
		} else {
			batcher.drawSprite(addWagonButtonPos.x, addWagonButtonPos.y, addWagonButtonSize.x - 4, addWagonButtonSize.y - 4, Assets.addWagonButton);
		}
		if (!backwardButton) {
			batcher.drawSprite(backwardButtonPos.x + (signY - 160), backwardButtonPos.y, backwardButtonSize.x, backwardButtonSize.y, Assets.backwardButton);
		} else {
			batcher.drawSprite(backwardButtonPos.x, backwardButtonPos.y, backwardButtonSize.x - 4, backwardButtonSize.y - 4, Assets.backwardButton);
		}
		if (!forwardButton) {
			batcher.drawSprite(forwardButtonPos.x + (signY - 160), forwardButtonPos.y, forwardButtonSize.x, forwardButtonSize.y, Assets.forwardButton);
		} else {
			batcher.drawSprite(forwardButtonPos.x, forwardButtonPos.y, forwardButtonSize.x - 4, forwardButtonSize.y - 4, Assets.forwardButton);
		}
		if (!whistle1Button) {
			batcher.drawSprite(whistle1ButtonPos.x + (signY - 160), whistle1ButtonPos.y, whistle1ButtonSize.x, whistle1ButtonSize.y, Assets.whistleButton);
		} else {
			batcher.drawSprite(whistle1ButtonPos.x, whistle1ButtonPos.y, whistle1ButtonSize.x - 4, whistle1ButtonSize.y - 4, Assets.whistleButton);
		}
		if (!whistle2Button) {
			batcher.drawSprite(whistle2ButtonPos.x + (signY - 160), whistle2ButtonPos.y, whistle2ButtonSize.x, whistle2ButtonSize.y, Assets.whistleButton);
		} else {
			batcher.drawSprite(whistle2ButtonPos.x, whistle2ButtonPos.y, whistle2ButtonSize.x - 4, whistle2ButtonSize.y - 4, Assets.whistleButton);
		}
		if (!bugsButton) {
			batcher.drawSprite(bugsButtonPos.x + (signY - 160), bugsButtonPos.y, bugsButtonSize.x, bugsButtonSize.y, Assets.bugButton);
		} else {
			batcher.drawSprite(bugsButtonPos.x, bugsButtonPos.y, bugsButtonSize.x - 4, bugsButtonSize.y - 4, Assets.bugButton);
		}
		if (!announceButton) {
			batcher.drawSprite(announceButtonPos.x + (signY - 160), announceButtonPos.y, announceButtonSize.x, announceButtonSize.y, Assets.announceButton);
		} else {
			batcher.drawSprite(announceButtonPos.x, announceButtonPos.y, announceButtonSize.x - 4, announceButtonSize.y - 4, Assets.announceButton);
		}
		if (!lightButton) {
			batcher.drawSprite(lightButtonPos.x + (signY - 160), lightButtonPos.y, lightButtonSize.x, lightButtonSize.y, Assets.lightButton);
		} else {
			batcher.drawSprite(lightButtonPos.x, lightButtonPos.y, lightButtonSize.x - 4, lightButtonSize.y - 4, Assets.lightButton);
		}
		if (!removeButton) {
			batcher.drawSprite(removeButtonPos.x + (signY - 160), removeButtonPos.y, removeButtonSize.x, removeButtonSize.y, Assets.removeButton);
		} else {
			batcher.drawSprite(removeButtonPos.x, removeButtonPos.y, removeButtonSize.x - 4, removeButtonSize.y - 4, Assets.removeButton);
		}
		batcher.endBatch();
		// The batch switches to the level atlas for the locomotive icon above the add button,
		// drawn with width -35. The selected wagon's first key frame is drawn inside the add
		// button and shrinks by 4 when that button is pressed.
		batcher.beginBatch(world.currentLevel.levelAtlas);
		batcher.drawSprite(addWagonButtonPos.x + 33 + (signY - 160), addWagonButtonPos.y + 54, -35, 35, world.currentLevel.locomotiveSideAnimation.getKeyFrame(0, 0));
		if (!addWagonButton) {
			batcher.drawSprite(addWagonButtonPos.x + (signY - 160), addWagonButtonPos.y + 5, 42, 42, world.currentLevel.getCurrentWagonAnimation().getKeyFrame(0, 0));
		} else {
			batcher.drawSprite(addWagonButtonPos.x, addWagonButtonPos.y + 5, 38, 38, world.currentLevel.getCurrentWagonAnimation().getKeyFrame(0, 0));
		}
		batcher.endBatch();
		batcher.beginBatch(Assets.commonAtlas);
		// Each hint star appears once world.blinkingTime passes its threshold. Its animation time
		// is counted from that threshold, so it starts at the first frame.
		if (world.blinkingTime > World.FORWARD_BLINKING_TIME) {
			batcher.drawSprite(backwardButtonPos.x + 10, backwardButtonPos.y + 18, 78f * 0.7f, 78f * 0.7f, Assets.blinkingStarAnimation.getKeyFrame(world.blinkingTime - World.FORWARD_BLINKING_TIME, 1));
		}
		if (world.blinkingTime > World.ADD_WAGON_BLINKING_TIME) {
			batcher.drawSprite(addWagonButtonPos.x - 17, addWagonButtonPos.y + 15, 78f * 0.7f, 78f * 0.7f, Assets.blinkingStarAnimation.getKeyFrame(world.blinkingTime - World.ADD_WAGON_BLINKING_TIME, 1));
		}
		if (world.blinkingTime > World.CHANGE_WAGON_BLINKING_TIME) {
			batcher.drawSprite(changeWagonButtonPos.x - 5, changeWagonButtonPos.y + 13, 78f * 0.7f, 78f * 0.7f, Assets.blinkingStarAnimation.getKeyFrame(world.blinkingTime - World.CHANGE_WAGON_BLINKING_TIME, 1));
		}
		batcher.endBatch();
	}

	private void presentPaused() {
	}

	private void presentLevelEnd(float delta) {
	}

	private void presentGameOver(float delta) {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pause() {
		// Releases the level background and stops and forgets all music, so nothing plays while
		// the screen is paused.
		world.currentLevel.disposeBackground();
		Assets.stopMusic(music);
		Assets.stopMusic(Assets.jingleMusic);
		music = null;
	}

	@Override
	public void resume() {
	}

	@Override
	public void resumeAfterSplash() {
		// Restores what pause() released: it reloads the background and picks the looping train
		// sound. It restarts the jingle when the level has gifts, and plays the train sound only
		// if the lead wagon is moving.
		if (world != null && world.currentLevel != null) {
			world.currentLevel.loadBackground(glGame);
			music = world.currentLevel.getTrainSound();
			if (music != null) {
				music.setLooping(true);
			}
			if (world.currentLevel.gifts != null && world.currentLevel.gifts.length > 0) {
				Assets.playMusic(Assets.jingleMusic);
			}
			if (world.currentLevel.wagons != null && world.currentLevel.wagons.get(0) != null && world.currentLevel.wagons.get(0).currentSpeed > 0) {
				Assets.playMusic(music);
			}
		}

	}
}
