/*
 * Ties the Android activity life cycle to the GL render loop. onCreate builds the view, graphics,
 * audio and input. The GL thread then calls onSurfaceCreated and onDrawFrame, while the UI thread
 * runs onPause and onResume. The activity's own lock guards the current screen, so a frame never
 * runs while the screen is being switched or paused.
 */
package com.pelrano.games.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.SystemClock;

import com.pelrano.games.framework.Audio;
import com.pelrano.games.framework.Input;
import com.pelrano.games.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that shows one GLSurfaceView and is its renderer: each frame on the GL thread it
 * runs the current screen's update and present with the time since the previous frame.
 */
public abstract class GLGame extends Activity implements Renderer {

    GLSurfaceView glView;
    GLGraphics glGraphics;
    AndroidAudio audio;
    Input input;
    Screen screen;
    /**
     * Nanosecond time of the last frame; it is reset on a new surface, so the first frame after a
     * pause doesn't get the whole pause as its delta.
     */
    long startTime = SystemClock.elapsedRealtimeNanos();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        // setRenderer starts the GL thread, which calls back into this object.
        glView.setRenderer(this);
        setContentView(glView);
        glGraphics = new GLGraphics(glView);
        audio = new AndroidAudio(this);
        input = new Input(glView);
    }

    /**
     * The first surface shows the start screen; a surface made again after a pause resumes the
     * screen that was showing.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Stored first, so that screens making textures in resume use the new context.
        glGraphics.setGL(gl);
        synchronized (this) {
            if (screen == null) {
                setScreen(getStartScreen());
            } else {
                screen.resume();
            }
        }
        startTime = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Example: a frame 16,666,667 ns after the last gives about 0.0167 seconds.
        float deltaTime = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000000.0f;
        startTime = SystemClock.elapsedRealtimeNanos();
        synchronized (this) {
            // update runs before present, so what is drawn includes this frame's changes.
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
    }

    /**
     * The GL thread is stopped first, so the screen is not drawing while it lets go of what it
     * holds.
     */
    @Override
    protected void onPause() {
        glView.onPause();
        synchronized (this) {
            if (screen != null) {
                screen.pause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the GL thread makes a new surface, which leads back to onSurfaceCreated.
        glView.onResume();
    }

    public abstract Screen getStartScreen();

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    public Audio getAudio() {
        return audio;
    }

    public Input getInput() {
        return input;
    }

    /**
     * The screen that was showing is paused, the new one resumed.
     */
    public synchronized void setScreen(Screen screen) {
        // On the first call there is no screen to pause.
        if (this.screen != null) {
            this.screen.pause();
        }
        screen.resume();
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }
}
