/*
 * Sets up an orthographic 2D projection over the whole view and maps touch points back into the
 * same world units. The visible area is the frustum size times zoom, centred on position, so a
 * zoom above 1 shows more of the world. setViewportAndMatrices uses the GL context, so it runs on
 * the GL thread before drawing with this camera.
 */
package com.pelrano.games.framework.gl;

import com.pelrano.games.framework.impl.GLGraphics;
import com.pelrano.games.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows frustumWidth by frustumHeight world units times zoom, centred on position, over the
 * whole view.
 */
public class Camera2D {

    public final Vector2 position;
    public float zoom;
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        // Starts centred, so the world origin sits at the view's lower-left corner.
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
        this.zoom = 1.0f;
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near 1 and far -1 give a depth range that includes sprites drawn at z 0.
        gl.glOrthof(position.x - frustumWidth * zoom / 2, position.x + frustumWidth * zoom / 2,
                position.y - frustumHeight * zoom / 2, position.y + frustumHeight * zoom / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Model-view is left at identity, so sprite coordinates are world coordinates.
        gl.glLoadIdentity();
    }

    /**
     * Turns a point in view pixels, y down from the top, into world units in place.
     */
    public void touchToWorld(Vector2 touch) {
        touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth * zoom;
        // The y axis flips, since view y grows down and world y grows up. Example: in a
        // 480-pixel-high view with frustumHeight 10 and zoom 1, touch y 120 gives (1 - 0.25) * 10
        // = 7.5 before the offset.
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight * zoom;
        // Shifts from frustum-relative to world units by the frustum's lower-left corner; with the
        // camera at its start position this adds 0.
        touch.add(position.x - frustumWidth * zoom / 2, position.y - frustumHeight * zoom / 2);
    }
}
