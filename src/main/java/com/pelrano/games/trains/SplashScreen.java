/*
 * Loading screen that shows a logo and a five-stage progress bar while update() does start-up work
 * in timed steps, then hands control to a target screen. Each update call runs at most one step,
 * and only after 0.1 s has passed since the previous step; present() picks the bar image from the
 * step flags. The first launch opens the settings database and loads sounds, fonts and the
 * background atlas, while later entries only reload audio and assets. reset() clears the flags and
 * timers and reloads the splash atlas so the screen can be reused.
 */
package com.pelrano.games.trains;

import com.pelrano.games.framework.Input;
import com.pelrano.games.framework.Screen;
import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.framework.gl.GLText;
import com.pelrano.games.framework.gl.SpriteBatcher;
import com.pelrano.games.framework.impl.GLScreen;
import com.pelrano.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class SplashScreen extends GLScreen {

    TrainsGame glGame;
    /**
     * Becomes true once the target screen has been set; after that, update only reads input.
     */
    boolean finishLoadAssets = false;
    Camera2D guiCam;
    SpriteBatcher batcher;
    Vector2 touchPoint;
    Input.KeyEvent keyEvent;
    Input.TouchEvent event;
    float stateTime;
    /**
     * The stateTime at which the last step ran; the next step waits until stateTime exceeds it by
     * 0.1 s.
     */
    float waitTime;
    Screen targetScreen;
    List<Input.KeyEvent> keyEvents;
    List<Input.TouchEvent> touchEvents;
    /**
     * Set strictly in order; present() maps the highest one set to the 25, 50, 75 or 100 bar.
     */
    boolean step1 = false, step2 = false, step3 = false, step4 = false;

    public SplashScreen(TrainsGame glGame) {

	super(glGame);
	this.glGame = glGame;
	guiCam = new Camera2D(glGraphics, Settings.CAMERA_WIDTH, Settings.CAMERA_HEIGHT);
	batcher = new SpriteBatcher(this.glGame.getGLGraphics(), 10);
	touchPoint = new Vector2();
	stateTime = 0.0f;
	waitTime = 0.0f;
	targetScreen = this.glGame.mainScreen.reset();

    }

    public SplashScreen reset(Screen targetScreen) {

	// Falls back to the main screen when the target is null or is this splash screen, which would
	// otherwise switch to itself and never leave.
	if (targetScreen != null && !targetScreen.equals(glGame.splashScreen)) this.targetScreen = targetScreen;
	else this.targetScreen = glGame.mainScreen;
	finishLoadAssets = false;
	Assets.disposeSplashScreenAtlas();
	Assets.loadSplashScreenAtlas(glGame);
	stateTime = 0f;
	waitTime = 0f;
	step1 = false;
	step2 = false;
	step3 = false;
	step4 = false;
	return this;

    }

    @Override
    public SplashScreen reset() {

	return reset(glGame.mainScreen);

    }

    @Override
    public void update(float deltaTime) {

	stateTime += deltaTime;
	// Nothing loads during the first 0.1 s, so the empty bar can be drawn before the blocking work
	// starts.
	if(!finishLoadAssets && stateTime > 0.1) {

	    // The cold-start sequence runs only while firstTimeCreate is set; it is cleared at the
	    // end, so later visits take the shorter reload path.
	    if (glGame.firstTimeCreate) {

		if (!step1) {

		    // The database is created before loadGameSettings, which does nothing while
		    // Settings.db is null.
		    Settings.db = new TrainsDB(glGame);
		    Settings.loadGameSettings();
		    glGame.getAudio().reload(glGame);
		    Assets.loadSounds(glGame);
		    // Example: if step 1 runs at stateTime 0.12, step 2 waits until stateTime passes 0.22,
		    // so the whole sequence takes more than 0.5 s.
		    waitTime = stateTime;
		    step1 = true;

		} else if(!step2 && stateTime > waitTime + 0.1f) {

		    Assets.glText = new GLText(glGame.getGLGraphics(), glGame.getAssets());
		    Assets.loadFonts();
		    waitTime = stateTime;
		    step2 = true;

		} else if(!step3 && stateTime > waitTime + 0.1f) {

		    Assets.loadBackgroundAtlas(glGame);
		    waitTime = stateTime;
		    step3 = true;

		} else if(!step4 && stateTime > waitTime + 0.1f) {

		    // Step 4 loads nothing; it only advances the bar and adds one more 0.1 s wait.
		    waitTime = stateTime;
		    step4 = true;

		} else if (step1&& step2 && step3 && step4 && stateTime > waitTime + 0.1f) {

		    glGame.firstTimeCreate = false;
		    finishLoadAssets = true;
		    if (!glGame.inAppBill) {

			glGame.requestAds();					
			glGame.requestIntAds();
			glGame.showAds(true);

		    }
		    // The target is notified before it becomes the current screen, and the splash atlas is
		    // freed after the switch.
		    targetScreen.resumeAfterSplash();
		    glGame.setScreen(targetScreen);
                    glGame.appRater();
		    Assets.disposeSplashScreenAtlas();

		}

	    } else {

		// Re-entry path: audio and assets are reloaded, not created, and steps 3 and 4 only pace
		// the bar.
		if (!step1) {

		    glGame.getAudio().reload(glGame);
		    waitTime = stateTime;
		    step1 = true;

		} else if(!step2 && stateTime > waitTime + 0.1f) {

		    Assets.reload(glGame);
		    waitTime = stateTime;
		    step2 = true;

		} else if(!step3 && stateTime > waitTime + 0.1f) {

		    waitTime = stateTime;
		    step3 = true;

		} else if(!step4 && stateTime > waitTime + 0.1f) {

		    waitTime = stateTime;
		    step4 = true;

		} else if (step1 && step2 && step3 && step4 && stateTime > waitTime + 0.1f) {

		    finishLoadAssets = true;
		    if (!glGame.inAppBill) {

			glGame.requestAds();					
			glGame.requestIntAds();
			glGame.showAds(true);

		    }
		    targetScreen.resumeAfterSplash();
		    glGame.setScreen(targetScreen);
		    Assets.disposeSplashScreenAtlas();

		}

	    }

	}
	// acquire user input
	touchEvents = game.getInput().getTouchEvents();
	keyEvents = game.getInput().getKeyEvents();

	// handle key events
	for (int i = 0; i < keyEvents.size(); i++) {

	    keyEvent = keyEvents.get(i);
	    // Releasing Back exits the game at once, even mid-loading, and skips the rest of the event
	    // list.
	    if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {

		Assets.disposeSplashScreenAtlas();
		glGame.finish(); // Back == Finish Game!!!
		return;

	    }

	}

    }

    @Override
    public void present(float deltaTime) {

	GL10 gl = glGraphics.getGL();
	gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	guiCam.setViewportAndMatrices();
	// This clear color only affects the next frame's glClear, because this frame's clear has
	// already run.
	gl.glClearColor(0f, 0f, 0f, 1f);
	gl.glEnable(GL10.GL_TEXTURE_2D);
	batcher.beginBatch(Assets.loadSplashScreenAtlas(glGame));
	// The logo is drawn 32 units above the camera center, at (260, 192), and the bar 70 units
	// below it.
	batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 + 32f, 246f, 129f, Assets.splashScreenLogo);

	// Checking from step 4 downward shows the furthest stage reached.
	if (step4) batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 - 70f, 390f, 18f, Assets.splashScreenBar100);
	else if (step3) batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 - 70f, 390f, 18f, Assets.splashScreenBar75);
	else if (step2) batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 - 70f, 390f, 18f, Assets.splashScreenBar50);
	else if (step1) batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 - 70f, 390f, 18f, Assets.splashScreenBar25);
	else batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2 - 70f, 390f, 18f, Assets.splashScreenBar0);
	batcher.endBatch();

    }

    @Override
    public void pause() {}

    @Override
    public void resumeAfterSplash() {}

    @Override
    public void resume() {

	// Resuming restarts the splash for the same target, so audio and assets are reloaded after the
	// app returns.
	reset(targetScreen);

    }

    @Override
    public void dispose() {}

}
