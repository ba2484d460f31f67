/*
 * Picks which of a fixed set of frames to show for a given time into the animation.
 */
package com.pelrano.games.framework.gl;

/**
 * Key frames shown one after another, each for frameDuration seconds.
 */
public class Animation {

    public final TextureRegion[] keyFrames;
    public final float frameDuration;
    /**
     * Index of the frame that the last getKeyFrame call returned.
     */
    public int frameNumber;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Mode 0 starts over after the last frame; mode 1 stays on the last frame.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // Example: stateTime 0.35 with frameDuration 0.1 gives frame 3; with four frames, mode 0
        // at 0.45 gives 4 % 4 = 0, while mode 1 stays on 3.
        int frame = (int) (stateTime / frameDuration);
        if (mode == 1) {
            frame = Math.min(keyFrames.length - 1, frame);
        } else {
            frame = frame % keyFrames.length;
        }
        // Clamped at 0, so a negative stateTime shows the first frame instead of indexing below
        // the array.
        frameNumber = Math.max(0, frame);
        return keyFrames[frameNumber];
    }
}
