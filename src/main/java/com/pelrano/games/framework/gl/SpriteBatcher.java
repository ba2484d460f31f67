/*
 * Batches textured quads into one vertex array and draws them with a single indexed GL_TRIANGLES
 * call per batch. Each sprite appends four vertices of x, y, u, v to a float array; endBatch
 * copies the filled part into a native-order direct buffer and hands it to GL together with a
 * precomputed index buffer. beginBatch binds the texture, so every sprite in a batch uses that
 * texture, and regions from another texture need a new batch.
 */
package com.pelrano.games.framework.gl;

import com.pelrano.games.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects up to maxSprites quads of one texture between beginBatch and endBatch and draws them
 * in one call. Sizes are in world units around the sprite's centre; a negative width or height
 * mirrors the sprite.
 */
public class SpriteBatcher {

    /**
     * Floats per vertex: x, y, u and v.
     */
    static final int VERTEX_SIZE = 4;

    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];
        // Direct and in native byte order, because GL reads this memory through the pointers set
        // in endBatch; 4 bytes per float.
        this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Six shorts per sprite, 2 bytes each.
        this.indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0, j = 0; i < maxSprites * 6; i += 6, j += 4) {
            // Two triangles per quad, 0-1-2 and 2-3-0 of the sprite's four vertices; the second
            // sprite, for example, uses 4, 5, 6, 6, 7, 4.
            indices.put(new short[] {(short) j, (short) (j + 1), (short) (j + 2), (short) (j + 2), (short) (j + 3), (short) j});
        }
        // flip sets the limit to what was written and rewinds the buffer to 0.
        indices.flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        // Nothing added since beginBatch, so no GL calls are made at all.
        if (numSprites == 0) {
            return;
        }
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        // Only the used part is copied: bufferIndex floats.
        vertices.put(verticesBuffer, 0, bufferIndex);
        vertices.flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // The stride is 16 bytes; starting at position 0, GL reads x and y of each vertex.
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        // Position 2 makes the same buffer start at u and v, which GL reads as texture
        // coordinates.
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        indices.position(0);
        // Six indices per sprite are drawn.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        drawSprite(x, y, width, height, 0, region);
    }

    /**
     * angle is in degrees, counter-clockwise around the centre.
     */
    public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
        // One more quad would run past the end of the array.
        if (bufferIndex + 4 * VERTEX_SIZE > verticesBuffer.length) {
            // A full batch is drawn, and the sprite starts a new one.
            endBatch();
            // endBatch leaves the counters as they were, so they are reset here; otherwise the
            // drawn sprites would be drawn again.
            numSprites = 0;
            bufferIndex = 0;
        }
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // Each corner offset (dx, dy) is turned by the angle: x + dx cos - dy sin and y + dx sin +
        // dy cos. Example: at 90 degrees the lower-left offset (-1, -1) becomes (1, -1).
        float rad = (float) Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Corners from lower left, counter-clockwise; the region's v runs down the image.
        vertex(x + cos * -halfWidth - sin * -halfHeight, y + sin * -halfWidth + cos * -halfHeight, region.u1, region.v2);
        vertex(x + cos * halfWidth - sin * -halfHeight, y + sin * halfWidth + cos * -halfHeight, region.u2, region.v2);
        vertex(x + cos * halfWidth - sin * halfHeight, y + sin * halfWidth + cos * halfHeight, region.u2, region.v1);
        vertex(x + cos * -halfWidth - sin * halfHeight, y + sin * -halfWidth + cos * halfHeight, region.u1, region.v1);
        numSprites++;
    }

    private void vertex(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
