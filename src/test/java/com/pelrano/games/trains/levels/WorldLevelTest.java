/*
 * Tests WorldLevel on a small level built in code with no background. Adding wagons stops where
 * there is no room. A switch covered by the train refuses to turn, while a free one turns both the
 * level's path and the locomotive's path. Adding a bug after all bugs are disabled reuses a
 * disabled one instead of growing the lists.
 */
package com.pelrano.games.trains.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrano.games.framework.GameObject;
import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.GraphPoint;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.World;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The level's rules for wagons, switches and bugs, on a square loop of side 100 from point 1
 * round to point 4, with a switch at point 2 onto a siding, point 0, that rejoins at point 3.
 */
public class WorldLevelTest {

    /**
     * Sets the graph, wagon size, a one-frame animation and the single switch directly, so the
     * level needs no loaded assets.
     */
    static class Loop extends WorldLevel {
        Loop() throws Exception {
            super(new World());
            // Each point lists the points it leads to; point 2 leads on to 3 or to the siding
            // point 0, which leads back to 3.
            graphPath = new GraphPath(new GraphPoint[] {
                    new GraphPoint(0, new Vector2(150, 50), 20, 0, 0, new int[] {3}),
                    new GraphPoint(1, new Vector2(0, 0), 20, 0, 0, new int[] {2}),
                    new GraphPoint(2, new Vector2(100, 0), 20, 0, 0, new int[] {3, 0}),
                    new GraphPoint(3, new Vector2(100, 100), 20, 0, 0, new int[] {4}),
                    new GraphPoint(4, new Vector2(0, 100), 20, 0, 0, new int[] {1})}, 3, true);
            wagonSize = 41;
            wagonsSideAnimation = new Animation[] {new Animation(1)};
            wagonsTopAnimation = wagonsSideAnimation;
            switches = new RailroadSwitch[] {new RailroadSwitch(100, -20, 38, 38, 0, 0, 1, 2, 1, 0)};
        }

        /**
         * Empty, so no textures are loaded or freed in this plain JUnit run.
         */
        public void loadBackground(GLGame glGame) {
        }

        public void disposeBackground() {
        }
    }

    @Test
    public void wagonsAreRefusedWhereThereIsNoRoomBehind() throws Exception {
        Loop level = new Loop();
        level.addLocomotive();
        // With the locomotive stopped, every wagon is added behind a standing train, so the count
        // depends only on room.
        level.wagons.get(0).stop();
        // Seventeen tries are more than the loop can hold, so the final size shows where refusal
        // begins.
        for (int i = 0; i < 17; i++) {
            level.addWagon(0);
        }
        // 400 units of track hold the locomotive and eight wagons 42 apart; a ninth would stand
        // 22 from the head, nearer than 55.
        assertEquals(9, level.wagons.size());
        assertTrue(level.wagons.get(0).position.dist(level.wagons.get(8).position) >= 55);
    }

    @Test
    public void aSwitchUnderTheTrainDoesNotTurn() throws Exception {
        Loop level = new Loop();
        level.addLocomotive();
        // The train stands from point 3 back past point 2, over the switch.
        level.wagons.get(0).stop();
        level.addWagon(0);
        level.addWagon(0);
        level.addWagon(0);
        assertFalse(level.changeRailroadSwitch(0));
        assertEquals(0, level.switches[0].getRailNr());

        level = new Loop();
        level.addLocomotive();
        assertTrue(level.changeRailroadSwitch(0));
        assertEquals(1, level.switches[0].getRailNr());
        // A turned switch must send point 2 to the siding in the level's graph and also in the
        // locomotive's own graphPath.
        assertEquals(0, level.graphPath.getNewAdjacentIdx(2));
        assertEquals(0, level.wagons.get(0).graphPath.getNewAdjacentIdx(2));
    }

    @Test
    public void aNewBugReusesOneThatWasHit() throws Exception {
        Loop level = new Loop();
        World world = level.world;
        // Adds bugs until each of the eight kinds has at least one, giving up after 1000 tries.
        for (int i = 0; i < 1000 && bugs(world).stream().map(List::size).anyMatch(size -> size == 0); i++) {
            level.addBug();
        }
        int count = 0;
        for (List<? extends GameObject> kind : bugs(world)) {
            assertFalse(kind.isEmpty());
            for (GameObject bug : kind) {
                bug.disable();
                count++;
            }
        }
        // With every bug disabled, this add must reuse one: the total stays at count and exactly
        // one bug is active.
        level.addBug();
        int total = 0, active = 0;
        for (List<? extends GameObject> kind : bugs(world)) {
            for (GameObject bug : kind) {
                total++;
                active += bug.active ? 1 : 0;
            }
        }
        assertEquals(count, total);
        assertEquals(1, active);
    }

    /**
     * Gathers the World's eight bug lists so the tests can walk every kind alike.
     */
    public static List<List<? extends GameObject>> bugs(World world) {
        List<List<? extends GameObject>> kinds = new ArrayList<>();
        kinds.add(world.bees);
        kinds.add(world.butterFlies);
        kinds.add(world.dragonFlies);
        kinds.add(world.fireFlies);
        kinds.add(world.flies);
        kinds.add(world.ladyBugs);
        kinds.add(world.mosquitos);
        kinds.add(world.wasps);
        return kinds;
    }
}
