/*
 * Runs the game's main menu: an animated title screen whose buttons choose one of ten levels,
 * share the game, open the store's other-games page, buy ad removal, or close the game. Each frame
 * the framework calls update(), which reads key and touch events, and then present(), which draws
 * every sprite from the fields that update() set. A button acts only when touch-down and touch-up
 * both land in its bounds; the down event sets a per-button boolean, and present() draws a pressed
 * button at its rest position and 3 units smaller. Position, size and bounds fields are all fixed
 * once at construction in camera units, while signY and the three timers animate.
 */
package com.pelrano.games.trains;

import android.content.Intent;
import android.net.Uri;

import com.pelrano.games.framework.Input;
import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.framework.gl.SpriteBatcher;
import com.pelrano.games.framework.impl.GLScreen;
import com.pelrano.games.framework.math.OverlapTester;
import com.pelrano.games.framework.math.Rectangle;
import com.pelrano.games.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen {

	/**
	 * Serves as both the delay before the first blinking star appears and the value mainScreenTime
	 * wraps back to in present(). Star n starts at 3·(n−1) + BLINKING_PERIOD seconds, so star 1
	 * starts at 3 s and star 10 at 30 s.
	 */
	public static final float BLINKING_PERIOD = 3f;
	
	TrainsGame glGame;

	Camera2D guiCam;
	/**
	 * Comes from glGame.SPRITE_BATCHER, so it is a batcher the game holds rather than one this
	 * screen creates; present() must pair each beginBatch with an endBatch before another batch
	 * starts.
	 */
	SpriteBatcher batcher;

	Input.TouchEvent event;
	Input.KeyEvent keyEvent;

	List<Input.TouchEvent> touchEvents;
	List<Input.KeyEvent> keyEvents;

	/**
	 * A single vector reused for every touch event; touchToWorld converts it in place from screen
	 * to camera coordinates before any hit test.
	 */
	Vector2 touchPoint;

	Vector2 closeButtonSize = new Vector2(35, 35);
	Vector2 closeButtonPos = new Vector2(500, 300);
	/**
	 * Rectangles are built from their lower-left corner, so each centred button subtracts half its
	 * size: the close button at (500, 300) with size 35 covers x 482.5–517.5 and y 282.5–317.5.
	 */
	Rectangle closeButtonBounds = new Rectangle(closeButtonPos.x - closeButtonSize.x / 2, closeButtonPos.y
			- closeButtonSize.y / 2, closeButtonSize.x, closeButtonSize.y);
	boolean closeButton = false;
	
	
	/**
	 * Unlike the other regions, this rectangle is given its corner directly, covering x 32–62 and
	 * y 262–292, and has no sprite of its own in present().
	 */
	Rectangle butterflyBounds = new Rectangle( 32, 262, 30, 30);
	boolean butterfly = false;


	float trackSizeX = 70;
	/**
	 * Keeps the sign's 425 × 363 proportions: 70 × 363 / 425 ≈ 59.79 units high.
	 */
	float trackSizeY = trackSizeX *363 / 425;
	float deltaX = 110;
	float deltaXX = 25;
	float deltaY = 64;
	
	/**
	 * Signs form five rows of two, each pair 110 apart in x; each row is 64 lower and shifted 25
	 * right. For example, track 1 sits at (260, 288), track 2 at (370, 288), track 3 at (285,
	 * 224), and track 10 at (470, 32).
	 */
	Vector2 track1Pos = new Vector2(260, 288);
	Vector2 track1Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track2Pos = new Vector2(track1Pos.x + deltaX, track1Pos.y-0);
	Vector2 track2Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track3Pos = new Vector2(track1Pos.x + deltaXX, track1Pos.y-deltaY);
	Vector2 track3Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track4Pos = new Vector2(track3Pos.x + deltaX, track3Pos.y-0);
	Vector2 track4Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track5Pos = new Vector2(track3Pos.x + deltaXX, track3Pos.y-deltaY);
	Vector2 track5Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track6Pos = new Vector2(track5Pos.x + deltaX, track5Pos.y-0);
	Vector2 track6Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track7Pos = new Vector2(track5Pos.x + deltaXX, track5Pos.y-deltaY);
	Vector2 track7Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track8Pos = new Vector2(track7Pos.x + deltaX, track7Pos.y-0);
	Vector2 track8Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track9Pos = new Vector2(track7Pos.x + deltaXX, track7Pos.y-deltaY);
	Vector2 track9Size = new Vector2(trackSizeX, trackSizeY);
	Vector2 track10Pos = new Vector2(track9Pos.x + deltaX, track9Pos.y-0);
	Vector2 track10Size = new Vector2(trackSizeX, trackSizeY);
			
	/**
	 * With width 70 and height ≈ 59.79, track 1's bounds run from x 225 to 295 and y ≈ 258.1 to ≈
	 * 317.9, centred on track1Pos.
	 */
	Rectangle track1Bounds = new Rectangle(track1Pos.x - track1Size.x / 2, track1Pos.y - track1Size.y / 2,
			track1Size.x, track1Size.y);
	Rectangle track2Bounds = new Rectangle(track2Pos.x - track2Size.x / 2, track2Pos.y - track2Size.y / 2,
			track2Size.x, track2Size.y);
	Rectangle track3Bounds = new Rectangle(track3Pos.x - track3Size.x / 2, track3Pos.y - track3Size.y / 2,
			track3Size.x, track3Size.y);
	Rectangle track4Bounds = new Rectangle(track4Pos.x - track4Size.x / 2, track4Pos.y - track4Size.y / 2,
			track4Size.x, track4Size.y);
	Rectangle track5Bounds = new Rectangle(track5Pos.x - track5Size.x / 2, track5Pos.y - track5Size.y / 2,
			track5Size.x, track5Size.y);
	Rectangle track6Bounds = new Rectangle(track6Pos.x - track6Size.x / 2, track6Pos.y - track6Size.y / 2,
			track6Size.x, track6Size.y);
	Rectangle track7Bounds = new Rectangle(track7Pos.x - track7Size.x / 2, track7Pos.y - track7Size.y / 2,
			track7Size.x, track7Size.y);
	Rectangle track8Bounds = new Rectangle(track8Pos.x - track8Size.x / 2, track8Pos.y - track8Size.y / 2,
			track8Size.x, track8Size.y);
	Rectangle track9Bounds = new Rectangle(track9Pos.x - track9Size.x / 2, track9Pos.y - track9Size.y / 2,
			track9Size.x, track9Size.y);
	Rectangle track10Bounds = new Rectangle(track10Pos.x - track10Size.x / 2, track10Pos.y - track10Size.y / 2,
			track10Size.x, track10Size.y);



	/**
	 * The pressed flags hold which region was hit by the last touch-down until the next touch-up
	 * clears them. Because hit testing stops at the first match, at most one flag is true at a
	 * time.
	 */
	boolean track1 = false;
	boolean track2 = false;
	boolean track3 = false;
	boolean track4 = false;
	boolean track5 = false;
	boolean track6 = false;
	boolean track7 = false;
	boolean track8 = false;
	boolean track9 = false;
	boolean track10 = false;

	Vector2 otherGamesButtonPos = new Vector2(32, 18);
	Vector2 otherGamesButtonSize = new Vector2(56.687115f, 35f);
	Rectangle otherGamesButtonBounds = new Rectangle(otherGamesButtonPos.x - otherGamesButtonSize.x / 2,
			otherGamesButtonPos.y - otherGamesButtonSize.y / 2, otherGamesButtonSize.x, otherGamesButtonSize.y);

	boolean otherGamesButton = false;

	/**
	 * The bottom buttons are 56.69 wide but only 53 apart, so their bounds overlap. Other games
	 * spans x ≈ 3.66–60.34 and share spans ≈ 56.66–113.34, and update() resolves the shared strip
	 * by the order it tests them in.
	 */
	Vector2 shareButtonPos = new Vector2(85, 18);
	Vector2 shareButtonSize = new Vector2(56.687115f, 35f);
	Rectangle shareButtonBounds = new Rectangle(shareButtonPos.x - shareButtonSize.x / 2, shareButtonPos.y
			- shareButtonSize.y / 2, shareButtonSize.x, shareButtonSize.y);
	boolean shareButton = false;

	Vector2 stopAdsButtonPos = new Vector2(138, 18);
	Vector2 stopAdsButtonSize = new Vector2(56.687115f, 35f);
	Rectangle stopAdsButtonBounds = new Rectangle(stopAdsButtonPos.x - stopAdsButtonSize.x / 2, stopAdsButtonPos.y
			- stopAdsButtonSize.y / 2, stopAdsButtonSize.x, stopAdsButtonSize.y);
	boolean stopAdsButton = false;

	boolean firstTimeCreate = true;

	float fontSize = 0.25f;
	float fontSizePressed = 0.23f;

	/**
	 * Drives the slide-in of the signs and buttons. present() draws each unpressed sprite signY −
	 * 160 units to the right of its rest position, starting 320 units off and reaching 0 once
	 * signY settles at 160.
	 */
	float signY = 480;

	/**
	 * mainScreenTime schedules the stars and smoke and wraps in present(); eyeShutTime cycles
	 * every 5 s; butterflyTime counts how long the butterfly region has been held.
	 */
	public float mainScreenTime = 0;
	public float butterflyTime = 0;
	public float eyeShutTime = 0;

	public MainMenuScreen(TrainsGame glgame) {
		super(glgame);
		glGame = glgame;

		// The camera's size from Settings defines the coordinate space that every position, size
		// and bound in this class is written in.
		guiCam = new Camera2D(glGraphics, Settings.CAMERA_WIDTH, Settings.CAMERA_HEIGHT);

		this.batcher = glGame.SPRITE_BATCHER;

		touchPoint = new Vector2();

	}

	@Override
	public MainMenuScreen reset() {
		// Restarts the slide-in and all three timers and turns ads on. It returns this so the
		// caller can pass the screen straight to setScreen.
		signY = 480;
		glGame.showAds(true);
		mainScreenTime = 0;
		eyeShutTime = 0;
		butterflyTime = 0;
		return this;
	}

	@Override
	public void update(float deltaTime) {

		// Both timers advance here, but present() is what wraps mainScreenTime and resets
		// eyeShutTime.
		mainScreenTime += deltaTime;
		eyeShutTime += deltaTime;
		touchEvents = game.getInput().getTouchEvents();

		keyEvents = game.getInput().getKeyEvents();
		// Releasing the back key finishes the activity, whatever touch state is pending.
		for (int i = 0; i < keyEvents.size(); i++) {
			keyEvent = keyEvents.get(i);
			// key up of the back key
			if (keyEvent.type == Input.KeyEvent.KEY_UP && keyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				glGame.finish();
			}
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			event = touchEvents.get(i);

			// Pointer Down
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Coordinates must be in camera space before testing against the bounds fields,
				// which are all in camera units.
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				// Clearing every flag first means a new touch-down replaces any press left over
				// from an earlier down without a matching up.
				closeButton = false;

				track1 = false;
				track2 = false;
				track3 = false;
				track4 = false;
				track5 = false;
				track6 = false;
				track7 = false;
				track8 = false;
				track9 = false;
				track10 = false;

				shareButton = false;
				otherGamesButton = false;
				stopAdsButton = false;
				butterfly = false;

				// Regions are tested in a fixed order, and continue stops at the first match. A
				// point inside two rectangles therefore selects the earlier one.
				if( OverlapTester.pointInRectangle(butterflyBounds, touchPoint)){
					butterfly = true;
					continue;
				}
				
				
				if (OverlapTester.pointInRectangle(closeButtonBounds, touchPoint)) {
					closeButton = true;
					continue;
				}
				
				if (OverlapTester.pointInRectangle(track1Bounds, touchPoint)) {
					track1 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track2Bounds, touchPoint)) {
					track2 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track3Bounds, touchPoint)) {
					track3 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track4Bounds, touchPoint)) {
					track4 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track5Bounds, touchPoint)) {
					track5 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track6Bounds, touchPoint)) {
					track6 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track7Bounds, touchPoint)) {
					track7 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track8Bounds, touchPoint)) {
					track8 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track9Bounds, touchPoint)) {
					track9 = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(track10Bounds, touchPoint)) {
					track10 = true;
					continue;
				}

				// Share is tested before other games and stop ads, so a touch at x = 58, inside
				// both the share and other-games bounds, sets only shareButton.
				if (OverlapTester.pointInRectangle(shareButtonBounds, touchPoint)) {
					shareButton = true;
					continue;
				}

				if (OverlapTester.pointInRectangle(otherGamesButtonBounds, touchPoint)) {
					otherGamesButton = true;
					continue;
				}

				// When inAppBill is false the stop-ads region is never hit-tested, so
				// stopAdsButton stays false.
				if (glGame.inAppBill && OverlapTester.pointInRectangle(stopAdsButtonBounds, touchPoint)) {
					stopAdsButton = true;
					continue;
				}

			}

			// Pointer Up
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				// The release point is converted again so that each action below can check that
				// the finger ended inside the same region where it went down; sliding off a button
				// cancels it.
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				// Any release restarts the butterfly hold count, whichever region it was on.
				butterflyTime = 0;
				
				// finish() does not return from update(), so the rest of this event's handling and
				// the flag reset below still run.
				if (closeButton && OverlapTester.pointInRectangle(closeButtonBounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					glGame.finish();

				}

				// Each sign stores its level number in Settings.currentGameLevel before the game
				// screen is reset and shown. Only one track flag can be true, so at most one level
				// is chosen per release.
				if (track1 && OverlapTester.pointInRectangle(track1Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 1;
					game.setScreen(glGame.gameScreen.reset());

				}
				if (track2 && OverlapTester.pointInRectangle(track2Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 2;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track3 && OverlapTester.pointInRectangle(track3Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 3;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track4 && OverlapTester.pointInRectangle(track4Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 4;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track5 && OverlapTester.pointInRectangle(track5Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 5;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track6 && OverlapTester.pointInRectangle(track6Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 6;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track7 && OverlapTester.pointInRectangle(track7Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 7;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track8 && OverlapTester.pointInRectangle(track8Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 8;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track9 && OverlapTester.pointInRectangle(track9Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 9;
					game.setScreen(glGame.gameScreen.reset());
				}
				if (track10 && OverlapTester.pointInRectangle(track10Bounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.currentGameLevel = 10;
					game.setScreen(glGame.gameScreen.reset());
				}

				if (shareButton && OverlapTester.pointInRectangle(shareButtonBounds, touchPoint)) 
				{
					Assets.playSound(Assets.clickSound);
					
					// The text is chosen by comparing TrainsGame.currentStore with each store
					// value; if none matches, the message sent stays empty.
					String msg = "";
					if ( TrainsGame.currentStore == TrainsGame.Store.GOOGLE )
					{
						msg  = glGame.getResources().getString(R.string.social_sharemsg1) + " \"" + TrainsGame.APP_NAME + "\"\n\n"+ glGame.getResources().getString(R.string.social_sharemsg2) + " Google Play:\nhttps://play.google.com/store/apps/details?id=" + TrainsGame.APP_PACKAGE_NAME + "\n\n";
					}
					
					if ( TrainsGame.currentStore == TrainsGame.Store.AMAZON )
					{
						msg  = glGame.getResources().getString(R.string.social_sharemsg1) + " \"" + TrainsGame.APP_NAME + "\"\n\n"+ glGame.getResources().getString(R.string.social_sharemsg2) + " Amazon:\nhttp://www.amazon.com/gp/mas/dl/android?p=" + TrainsGame.APP_PACKAGE_NAME + "\n\n";
					}
					
					if ( TrainsGame.currentStore == TrainsGame.Store.SAMSUNG )
					{
						msg  = glGame.getResources().getString(R.string.social_sharemsg1) + " \"" + TrainsGame.APP_NAME + "\"\n\n"+ glGame.getResources().getString(R.string.social_sharemsg2) + " Samsung Apps:\nsamsungapps://ProductDetail/" + TrainsGame.APP_PACKAGE_NAME + "\n\n";
					}
					
					if ( TrainsGame.currentStore == TrainsGame.Store.OPERA )
					{
						msg  = glGame.getResources().getString(R.string.social_sharemsg1) + " \"" + TrainsGame.APP_NAME + "\"\n\n"+ glGame.getResources().getString(R.string.social_sharemsg2) + " Opera:\nhttp://apps.opera.com/badge.php?a=c&v=dark_v2&did=YOUR_DEVELOPER_ID&pid=YOUR_PRODUCT_ID\n\n";
					}
					
					
					
					
					// A plain-text ACTION_SEND wrapped in createChooser lets the user pick any app
					// that can share text, with the game name as subject and in the chooser title.
					Intent sendInt = new Intent(Intent.ACTION_SEND);
					sendInt.setType("text/plain");
					sendInt.putExtra(Intent.EXTRA_SUBJECT, TrainsGame.APP_NAME);
					sendInt.putExtra(Intent.EXTRA_TEXT, msg);
					glGame.startActivity(Intent.createChooser(sendInt, glGame.getResources().getString(R.string.social_share) + "\"" + TrainsGame.APP_NAME + "\""));
					
					
					
				}

				if (otherGamesButton && OverlapTester.pointInRectangle(otherGamesButtonBounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					// The ACTION_VIEW target is picked by currentStore, with the final else branch
					// covering any other value.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					
					if ( TrainsGame.currentStore == TrainsGame.Store.AMAZON )
					{
						intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + TrainsGame.APP_PACKAGE_NAME +"&showAll=1"));
					}
					else if ( TrainsGame.currentStore == TrainsGame.Store.SAMSUNG )
					{						
						intent.setData(Uri.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
					}
					else if ( TrainsGame.currentStore == TrainsGame.Store.OPERA )
					{						
						intent.setData(Uri.parse("http://apps.opera.com/badge.php?a=c&v=dark_v2&did=YOUR_DEVELOPER_ID"));
					}
					else
					{
						intent.setData(Uri.parse("market://details?id=com.pelrano.games.sweeper"));
					}
					
					// If starting the activity throws (for example, when no installed app handles
					// the URI's scheme), the same intent is retried with a web address. An
					// exception on that second try is caught and ignored.
					try {						
						glGame.startActivity(intent);						
					} catch (Exception e) {
						intent.setData(Uri.parse("https://games-developer.example/"));
						try {
							glGame.startActivity(intent);
						} catch (Exception e1) {
						}
					}
				}

				// The press is honoured only if billing is available and the user is not premium.
				// present() also hides the button in the premium case, so a touch on its area then
				// does nothing.
				if (stopAdsButton && glGame.inAppBill && !glGame.mIsPremium
						&& OverlapTester.pointInRectangle(stopAdsButtonBounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					glGame.buyRequest();
				}

				// Every flag is cleared on release, whether or not an action fired, so the next
				// frame draws all buttons unpressed.
				closeButton = false;

				track1 = false;
				track2 = false;
				track3 = false;
				track4 = false;
				track5 = false;
				track6 = false;				track7 = false;
				track8 = false;
				track9 = false;
				track10 = false;

				shareButton = false;
				otherGamesButton = false;
				stopAdsButton = false;
				
				butterfly = false;

			}

		}

	}

	@Override
	public void present(float deltaTime) {

		
		// Each frame moves signY 15 toward 160 and clamps it there. From 480 this takes 22 frames:
		// 21 steps reach 165, and the 22nd gives 150, which is clamped to 160.
		if(signY > 160f)
			signY -= 15;
		if(signY <160f)
			signY = 160f;
		
		// The screen is cleared and the camera's viewport and matrices applied before drawing.
		// Alpha blending is on so sprite transparency shows over the background.
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Everything except the butterfly overlay is drawn in one batch from the background atlas,
		// starting with a full-camera background.
		batcher.beginBatch(Assets.backgroundAtlas);

		batcher.drawSprite(Settings.CAMERA_WIDTH / 2, Settings.CAMERA_HEIGHT / 2, Settings.CAMERA_WIDTH, Settings.CAMERA_HEIGHT, Assets.background);

		// A pressed button ignores the slide offset and is drawn 3 units smaller at its rest
		// position. Hit bounds never move, so during the slide-in, touches land on the rest
		// positions and not on the sprites as drawn.
		if (!closeButton)
		{
			batcher.drawSprite(signY - 160f + closeButtonPos.x, closeButtonPos.y, closeButtonSize.x, closeButtonSize.y, Assets.closeButton);
		} else {
			batcher
					.drawSprite(closeButtonPos.x, closeButtonPos.y, closeButtonSize.x - 3, closeButtonSize.y - 3, Assets.closeButton);
		}

		if (!track1)
		{
			batcher.drawSprite(signY - 160f + track1Pos.x, track1Pos.y, track1Size.x, track1Size.y, Assets.track1Sign);
		} else {
			batcher.drawSprite(track1Pos.x, track1Pos.y, track1Size.x - 3, track1Size.y - 3, Assets.track1Sign);
		}

		if (!track2)
		{
			batcher.drawSprite(signY - 160f + track2Pos.x, track2Pos.y, track2Size.x, track2Size.y, Assets.track2Sign);
		} else {
			batcher.drawSprite(track2Pos.x, track2Pos.y, track2Size.x - 3, track2Size.y - 3, Assets.track2Sign);
		}

		if (!track3)
		{
			batcher.drawSprite(signY - 160f + track3Pos.x, track3Pos.y, track3Size.x, track3Size.y, Assets.track3Sign);
		} else {
			batcher.drawSprite(track3Pos.x, track3Pos.y, track3Size.x - 3, track3Size.y - 3, Assets.track3Sign);
		}

		if (!track4)
		{
			batcher.drawSprite(signY - 160f + track4Pos.x, track4Pos.y, track4Size.x, track4Size.y, Assets.track4Sign);
		} else {
			batcher.drawSprite(track4Pos.x, track4Pos.y, track4Size.x - 3, track4Size.y - 3, Assets.track4Sign);
		}

		if (!track5)
		{
			batcher.drawSprite(signY - 160f + track5Pos.x, track5Pos.y, track5Size.x, track5Size.y, Assets.track5Sign);
		} else {
			batcher.drawSprite(track5Pos.x, track5Pos.y, track5Size.x - 3, track5Size.y - 3, Assets.track5Sign);
		}

		if (!track6)
		{
			batcher.drawSprite(signY - 160f + track6Pos.x, track6Pos.y, track6Size.x, track6Size.y, Assets.track6Sign);
		} else {
			batcher.drawSprite(track6Pos.x, track6Pos.y, track6Size.x - 3, track6Size.y - 3, Assets.track6Sign);
		}

		if (!track7)
		{
			batcher.drawSprite(signY - 160f + track7Pos.x, track7Pos.y, track7Size.x, track7Size.y, Assets.track7Sign);
		} else {
			batcher.drawSprite(track7Pos.x, track7Pos.y, track7Size.x - 3, track7Size.y - 3, Assets.track7Sign);
		}

		if (!track8)
		{
			batcher.drawSprite(signY - 160f + track8Pos.x, track8Pos.y, track8Size.x, track8Size.y, Assets.track8Sign);
		} else {
			batcher.drawSprite(track8Pos.x, track8Pos.y, track8Size.x - 3, track8Size.y - 3, Assets.track8Sign);
		}

		if (!track9)
		{
			batcher.drawSprite(signY - 160f + track9Pos.x, track9Pos.y, track9Size.x, track9Size.y, Assets.track9Sign);
		} else {
			batcher.drawSprite(track9Pos.x, track9Pos.y, track9Size.x - 3, track9Size.y - 3, Assets.track9Sign);
		}

		if (!track10)
		{
			batcher.drawSprite(signY - 160f + track10Pos.x, track10Pos.y, track10Size.x, track10Size.y, Assets.track10Sign);
		} else {
			batcher.drawSprite(track10Pos.x, track10Pos.y, track10Size.x - 3, track10Size.y - 3, Assets.track10Sign);
		}

		if (!shareButton)
		{
			batcher.drawSprite(signY - 160f + shareButtonPos.x, shareButtonPos.y, shareButtonSize.x, shareButtonSize.y, Assets.shareButton);
		} else {
			batcher.drawSprite(shareButtonPos.x, shareButtonPos.y, shareButtonSize.x - 3, shareButtonSize.y - 3, Assets.shareButton);
		}

		if (!otherGamesButton)
		{
			batcher.drawSprite(signY - 160f + otherGamesButtonPos.x, otherGamesButtonPos.y, otherGamesButtonSize.x, otherGamesButtonSize.y, Assets.moreGamesButton);
		} else {
			batcher.drawSprite(otherGamesButtonPos.x, otherGamesButtonPos.y, otherGamesButtonSize.x - 3, otherGamesButtonSize.y - 3, Assets.moreGamesButton);
		}

		// The remove-ads button is drawn only when billing is available and the user is not
		// premium, which matches the conditions update() checks on release.
		if (!glGame.mIsPremium && glGame.inAppBill)
		{
			if (!stopAdsButton)
			{
				batcher.drawSprite(signY - 160f + stopAdsButtonPos.x, stopAdsButtonPos.y, stopAdsButtonSize.x, stopAdsButtonSize.y, Assets.removeAdsButton);
			} else {
				batcher.drawSprite(stopAdsButtonPos.x, stopAdsButtonPos.y, stopAdsButtonSize.x - 3, stopAdsButtonSize.y - 3, Assets.removeAdsButton);
			}
		}
		
		// the second argument of getKeyFrame is the animation mode
		if(mainScreenTime > 0f + BLINKING_PERIOD )
		{
			// Stars start 3 s apart, alternating 35 units left of odd-numbered signs and right of
			// even-numbered ones. Each plays its animation from its own start time: at
			// mainScreenTime 10, stars 1–3 are visible, with animation times 7, 4 and 1.
			batcher.drawSprite(track1Pos.x - 35, track1Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
					mainScreenTime - (0f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 3f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track2Pos.x+35, track2Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (3f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 6f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track3Pos.x-35, track3Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (6f+ BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 9f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track4Pos.x+35, track4Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (9f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 12f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track5Pos.x-35, track5Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (12f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 15f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track6Pos.x+35, track6Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (15f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 18f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track7Pos.x-35, track7Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (18f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 21f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track8Pos.x+35, track8Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (21f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 24f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track9Pos.x-35, track9Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (24f + BLINKING_PERIOD), 1));
		}
		if(mainScreenTime > 27f + BLINKING_PERIOD )
		{
		batcher.drawSprite(track10Pos.x+35, track10Pos.y - 25, 54.6f, 54.6f, Assets.blinkingStarAnimation0.getKeyFrame(
				mainScreenTime - (27f + BLINKING_PERIOD), 1));
		}
		// Past 33 s the clock jumps back to 3. Since every star needs strictly more than its start
		// time, all stars vanish for that frame and then reappear one by one as before.
		if(mainScreenTime > 30f + BLINKING_PERIOD )
		{
			mainScreenTime = 0f + BLINKING_PERIOD;
			
		}
		// The eye animation is drawn only while eyeShutTime is between 3 and 5 seconds, so it
		// plays for 2 s out of every 5-second cycle.
		if(eyeShutTime > 3f)
		{
			batcher.drawSprite(89, 176, 26.88f, 32.32f, Assets.eyeShutAnimation.getKeyFrame(
					eyeShutTime - (3f), 1));
			
		}
		if(eyeShutTime > 5f)
		{
			eyeShutTime = 0;
			
		}
		
		// Four smoke puffs shrink by a quarter of 67.2 × 51.2 each, turn by 70 more each, and run
		// 0.07 s apart on the same animation. They follow mainScreenTime, so the wrap at 33 s also
		// jumps their frame.
		batcher.drawSprite(90, 310, 67.200005f, 51.2f, 0, Assets.smokeAnimation0.getKeyFrame(mainScreenTime, 0));
		batcher.drawSprite(125, 300, 50.4f, 38.4f, 70, Assets.smokeAnimation0.getKeyFrame(mainScreenTime + 0.07f, 0));
		batcher.drawSprite(150, 290, 33.600002f, 25.6f, 140, Assets.smokeAnimation0.getKeyFrame(mainScreenTime + 0.14f, 0));
		batcher.drawSprite(165, 278, 16.800001f, 12.8f, 210, Assets.smokeAnimation0.getKeyFrame(mainScreenTime + 0.21f, 0));
		
		// The background batch must end before the overlay starts, because the overlay uses a
		// different atlas.
		batcher.endBatch();

		// butterflyTime grows here only while the butterfly region stays pressed. After more than
		// 2 s of holding, a separate batch from the resource atlas draws one 249-unit sprite
		// centred at (260, 160).
		if( butterfly )
		{
			butterflyTime += deltaTime;
			if(butterflyTime > 2f )
			{
		batcher.beginBatch(Assets.resourceAtlas);
		batcher.drawSprite(260, 160, 249f, 249f, Assets.rsrc);
		batcher.endBatch();
			}
		} else
			butterflyTime = 0;
		// Blending is switched off again after drawing, but texturing is left enabled.
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
		// Putting signY back at 480 makes the signs slide in again the next time the screen is
		// presented.
		signY = 480;
	}

	@Override
	public void resume() {
		firstTimeCreate = true;
	}

	@Override
	public void resumeAfterSplash() {
		
		firstTimeCreate = true;
		// After the splash, the menu music starts and ads are shown again.
		Assets.playMusic(Assets.menuBackgroundMusic);
		glGame.showAds(true);
	}
	
	@Override
	public void dispose() {
		
	}
}
