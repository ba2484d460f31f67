/*
 * Owns one GL texture name and the image behind it. reload decodes the asset each time, or uses
 * the held bitmap, then makes a new texture name, uploads level 0 with linear filtering and
 * records the pixel size that TextureRegion reads. The constructors call reload at once, so a
 * texture can only be built while a GL context is current.
 */
package com.pelrano.games.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from an image asset or from a bitmap. The image is uploaded at once; reload
 * uploads it again into a new texture name after the GL context was lost.
 */
public class Texture {

    final GLGraphics glGraphics;
    final AssetManager assets;
    final String fileName;
    Bitmap bitmap;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame game, String fileName) {
        this(game.getGLGraphics(), game.getAssets(), fileName, null);
    }

    /**
     * The bitmap is kept, so that reload can upload it again.
     */
    public Texture(GLGame game, Bitmap bitmap) {
        this(game.getGLGraphics(), null, null, bitmap);
    }

    /**
     * When fileName is set, reload decodes the asset and does not use the bitmap.
     */
    Texture(GLGraphics glGraphics, AssetManager assets, String fileName, Bitmap bitmap) {
        this.glGraphics = glGraphics;
        this.assets = assets;
        this.fileName = fileName;
        this.bitmap = bitmap;
        reload();
    }

    public void reload() {
        Bitmap image = bitmap;
        if (fileName != null) {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = assets.open(fileName)) {
                image = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing or unreadable asset throws a RuntimeException instead of yielding a
                // texture with no image.
                throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
            }
        }
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        // A new name is made on each call; the previous textureId is not reused.
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Unbinds so that later texture calls don't change this texture.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        // TextureRegion divides by these values to get u and v.
        width = image.getWidth();
        height = image.getHeight();
        // Only a bitmap decoded here is recycled; a bitmap passed in is kept for the next reload.
        if (image != bitmap) {
            image.recycle();
        }
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose() {
        glGraphics.getGL().glDeleteTextures(1, new int[] {textureId}, 0);
    }
}
