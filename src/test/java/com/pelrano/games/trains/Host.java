/*
 * Runs a full TrainsGame activity under Robolectric and calls its GL renderer methods by hand on
 * the test thread with a StubGL10, one onDrawFrame per frame. Positions are given in the 520 x 320
 * units of a camera at rest and mapped to pixels of the GL view, the first child of the content
 * view, before touch events go to it. Each frame first advances SystemClock by a frame's time so
 * the game sees time pass. The constructor must run first, since it builds the activity and the
 * first surface; the step methods return this so calls chain.
 */
package com.pelrano.games.trains;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelrano.games.stubs.StubGL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part for TrainsGame under Robolectric: it starts the activity, runs the GL
 * thread's calls with the GL10 stand-in frame by frame, and delivers touches and keys to the
 * game's view as a player would.
 */
public class Host {

    /**
     * 1/60 second a frame; the sleep truncates it to 16 ms.
     */
    public static final float FRAME_SECONDS = 1 / 60f;

    /**
     * Kept so tests can pause and resume the activity.
     */
    public final ActivityController<TrainsGame> controller;
    public final TrainsGame game;
    public final View view;
    /**
     * Replaced on every newSurface; all frames draw with the current one.
     */
    GL10 gl;

    public Host() {
        // Robolectric's MediaPlayer plays only the data sources described to it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset");
        // Registers the mapped source with a one second duration, so every sound and music can be
        // prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(TrainsGame.class).setup();
        game = controller.get();
        view = game.getWindow().getDecorView().findViewById(android.R.id.content);
        // The first surface is made here because the renderer callbacks are called by hand.
        newSurface();
    }

    /**
     * A new GL surface, as after the activity's start or return.
     */
    public void newSurface() {
        gl = StubGL10.create();
        game.onSurfaceCreated(gl, null);
        // The surface takes the GL view's laid-out size.
        game.onSurfaceChanged(gl, glView().getWidth(), glView().getHeight());
    }

    public View glView() {
        return ((android.view.ViewGroup) view).getChildAt(0);
    }

    public Host frames(int count) {
        for (int i = 0; i < count; i++) {
            SystemClock.sleep((long) (FRAME_SECONDS * 1000));
            game.onDrawFrame(gl);
        }
        return this;
    }

    public Host seconds(float seconds) {
        // Truncates to whole frames, so a duration is never rounded up.
        return frames((int) (seconds / FRAME_SECONDS));
    }

    /**
     * Runs frames until the splash screen has handed over.
     */
    public Host loaded() {
        // At most 600 frames, ten seconds, so a stalled splash cannot hang the test.
        for (int i = 0; i < 600 && game.getCurrentScreen() == game.splashScreen; i++) {
            frames(1);
        }
        return this;
    }

    /**
     * Positions of the menu's ten level signs, indexed by level minus one.
     */
    static final float[][] TRACK_SIGNS = {{260, 288}, {370, 288}, {285, 224}, {395, 224}, {310, 160},
            {420, 160}, {335, 96}, {445, 96}, {360, 32}, {470, 32}};

    /**
     * Loads the game and taps the menu's sign of the level.
     */
    public Host onTrack(int level) {
        return loaded().tap(TRACK_SIGNS[level - 1][0], TRACK_SIGNS[level - 1][1]);
    }

    /**
     * Pixel of the view that shows the world point x, y of a 520 x 320 camera at rest.
     */
    float[] pixel(float x, float y) {
        // Scales x to the view width and flips y, since pixels count downward: on a 1040 x 640
        // view, (260, 160) is pixel (520, 320).
        return new float[] {x / 520 * glView().getWidth(), (1 - y / 320) * glView().getHeight()};
    }

    public Host touch(int action, float x, float y) {
        float[] p = pixel(x, y);
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state, at the mapped pixel.
        MotionEvent event = MotionEvent.obtain(now, now, action, p[0], p[1], 0);
        glView().dispatchTouchEvent(event);
        event.recycle();
        return this;
    }

    /**
     * Presses and releases at a point given in the 520 x 320 screen units.
     */
    public Host tap(float x, float y) {
        // One frame after the press lets the game handle it before the release.
        touch(MotionEvent.ACTION_DOWN, x, y).frames(1);
        return touch(MotionEvent.ACTION_UP, x, y).frames(1);
    }

    public Host key(int keyCode) {
        // Sends the key's press and release, then one frame so the game handles them.
        glView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        glView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return frames(1);
    }

    public Host back() {
        return key(KeyEvent.KEYCODE_BACK);
    }
}
