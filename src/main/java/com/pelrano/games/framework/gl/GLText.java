/*
 * Renders a bitmap font at run time and draws strings with it through its own sprite batcher. load
 * paints each character into a grid of equal cells, measures its advance, uploads the bitmap as a
 * texture and cuts one region per cell. Drawing is begin, any number of drawC calls, then end;
 * begin sets the colour that tints the glyphs and end sets it back to white. load must have run,
 * on the GL thread, before begin.
 */
package com.pelrano.games.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.pelrano.games.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text drawn from a glyph texture that load renders from a TTF asset: the printable ASCII
 * characters from 32 to 126, each in a cell of the font size plus padding.
 */
public class GLText {

    static final char CHAR_START = 32;
    /**
     * CHAR_END is exclusive, so there are 95 glyphs, codes 32 through 126.
     */
    static final char CHAR_END = 127;
    static final int CHARS_PER_ROW = 16;

    final GLGraphics glGraphics;
    final AssetManager assets;
    final SpriteBatcher batcher;
    Texture texture;
    TextureRegion[] charRegions;
    /**
     * Advance width of each glyph in pixels at the loaded size, indexed by the character minus
     * CHAR_START.
     */
    final float[] charWidths = new float[CHAR_END - CHAR_START];
    float cellWidth, cellHeight;
    int padX;
    /**
     * Multiplies cell size and advances in drawC; at 1, one font pixel is one world unit.
     */
    float scale = 1;

    public GLText(GLGraphics glGraphics, AssetManager assets) {
        this.glGraphics = glGraphics;
        this.assets = assets;
        // 64 sprites per batch; a longer text makes the batcher draw partway through and carry on.
        this.batcher = new SpriteBatcher(glGraphics, 64);
    }

    /**
     * style is a Typeface style, 0 for normal.
     */
    public void load(String file, int size, int padX, int padY, int style) {
        // White antialiased paint, so the colour set in begin decides what colour the glyphs show
        // in.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setColor(0xffffffff);
        paint.setTypeface(Typeface.create(Typeface.createFromAsset(assets, file), style));
        this.padX = padX;
        // Example: size 32 with padX 2 and padY 4 gives cells of 36 by 40 pixels.
        cellWidth = size + 2 * padX;
        cellHeight = size + 2 * padY;
        // Rounds up: 95 glyphs at 16 per row gives 6 rows.
        int rows = (charWidths.length + CHARS_PER_ROW - 1) / CHARS_PER_ROW;
        Bitmap bitmap = Bitmap.createBitmap((int) cellWidth * CHARS_PER_ROW, (int) cellHeight * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < charWidths.length; i++) {
            String ch = String.valueOf((char) (CHAR_START + i));
            charWidths[i] = paint.measureText(ch);
            // The baseline sits padY plus the font's descent above the cell's bottom, so
            // descenders stay inside the cell.
            canvas.drawText(ch, (i % CHARS_PER_ROW) * cellWidth + padX, (i / CHARS_PER_ROW + 1) * cellHeight - padY - paint.descent(), paint);
        }
        // A second load replaces the old texture and frees its GL name.
        if (texture != null) {
            texture.dispose();
        }
        // Made from the bitmap with no file, so Texture.reload uploads the same bitmap again.
        texture = new Texture(glGraphics, null, null, bitmap);
        charRegions = new TextureRegion[charWidths.length];
        for (int i = 0; i < charWidths.length; i++) {
            // Regions are in bitmap pixels from the top-left, matching where each glyph was
            // painted.
            charRegions[i] = new TextureRegion(texture, (i % CHARS_PER_ROW) * cellWidth, (i / CHARS_PER_ROW) * cellHeight, cellWidth, cellHeight);
        }
    }

    public void begin(float red, float green, float blue, float alpha) {
        glGraphics.getGL().glColor4f(red, green, blue, alpha);
        batcher.beginBatch(texture);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Draws the text centred on x and y.
     */
    public void drawC(String text, float x, float y) {
        float width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Every character must lie in 32 to 126, or its index falls outside the arrays.
            width += charWidths[text.charAt(i) - CHAR_START];
        }
        // The width is in font pixels, so scale turns it into world units before halving it for
        // centring.
        float left = x - width * scale / 2;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) - CHAR_START;
            // The glyph stands padX into its cell.
            batcher.drawSprite(left + (cellWidth / 2 - padX) * scale, y, cellWidth * scale, cellHeight * scale, charRegions[c]);
            // Steps by the measured advance, not the cell width, so neighbouring cells overlap in
            // their padding.
            left += charWidths[c] * scale;
        }
    }

    public void end() {
        batcher.endBatch();
        glGraphics.getGL().glColor4f(1, 1, 1, 1);
    }
}
