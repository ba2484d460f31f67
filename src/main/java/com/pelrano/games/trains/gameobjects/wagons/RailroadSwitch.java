/*
 * Game object whose angle, switch point index, image flip value and type are fixed at
 * construction, while the current rail number is the only mutable state. switchRail steps that
 * number through 0 to maxRailNr and wraps around.
 */
package com.pelrano.games.trains.gameobjects.wagons;

import com.pelrano.games.framework.GameObject;

public class RailroadSwitch extends GameObject {
    private final float angle;
    private final int switchPointIdx;
    private int railNr;
    private final int maxRailNr;
    private final int flipImage;
    private final int switchType;

    /**
     * firstRailNr is stored without a check, so the rail number may start outside 0 to maxRailNr.
     */
    public RailroadSwitch(float x, float y, float width, float height, float angle, int firstRailNr, int maxRailNr, int switchPointIdx, int flipImage, int switchType) {
        super(x, y, width, height);
        this.angle = angle;
        this.railNr = firstRailNr;
        this.maxRailNr = maxRailNr;
        this.switchPointIdx = switchPointIdx;
        this.flipImage = flipImage;
        this.switchType = switchType;
    }

    public float getAngle() {
        return angle;
    }

    public int getSwitchPointIdx() {
        return switchPointIdx;
    }

    public int getRailNr() {
        return railNr;
    }
    
    public int getMaxRailNr() {
        return maxRailNr;
    }
    /**
     * Adds one and wraps to 0 once past maxRailNr; with maxRailNr 2 and starting at 1 the calls
     * give 2, 0, 1. A maxRailNr of 0 keeps it at 0.
     */
    public void switchRail() {
        railNr++;
        if (railNr > maxRailNr) {
            railNr = 0;
        }
    }

    public int getFlipImage() { return flipImage; }

    public int getSwitchType() { return switchType; }
}
