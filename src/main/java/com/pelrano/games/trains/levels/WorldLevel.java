/*
 * Holds one level of the train game: the level's track graph, art, the train (locomotive at index
 * 0 of wagons, then wagons in order) and arrays of track objects that concrete levels supply along
 * with background loading. addLocomotive must run before addWagon, which reads both the first and
 * last entries of wagons. Railroad switch changes are refused while the train covers the switch
 * point, and otherwise the new rail is written into the level's graphPath and into every train
 * member's graphPath so they agree. Counters pick wagon art, engine sound and announcements, and
 * addBug recycles inactive bugs from the shared World lists before creating new ones.
 */
package com.pelrano.games.trains.levels;

import android.util.Log;

import com.pelrano.games.framework.GraphPath;
import com.pelrano.games.framework.Music;
import com.pelrano.games.framework.Path;
import com.pelrano.games.framework.PathSegAndPos;
import com.pelrano.games.framework.Sound;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.gl.Texture;
import com.pelrano.games.framework.gl.TextureRegion;
import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.trains.Assets;
import com.pelrano.games.trains.World;
import com.pelrano.games.trains.gameobjects.bugs.Bee;
import com.pelrano.games.trains.gameobjects.bugs.ButterFly;
import com.pelrano.games.trains.gameobjects.bugs.DragonFly;
import com.pelrano.games.trains.gameobjects.bugs.FireFly;
import com.pelrano.games.trains.gameobjects.bugs.Fly;
import com.pelrano.games.trains.gameobjects.bugs.LadyBug;
import com.pelrano.games.trains.gameobjects.bugs.Mosquito;
import com.pelrano.games.trains.gameobjects.bugs.Wasp;
import com.pelrano.games.trains.gameobjects.wagons.Bridge;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Escavator;
import com.pelrano.games.trains.gameobjects.wagons.Gift;
import com.pelrano.games.trains.gameobjects.wagons.Lake;
import com.pelrano.games.trains.gameobjects.wagons.Locomotive;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.RailroadSwitch;
import com.pelrano.games.trains.gameobjects.wagons.Tnt;
import com.pelrano.games.trains.gameobjects.wagons.Train;
import com.pelrano.games.trains.gameobjects.wagons.Tunnel;
import com.pelrano.games.trains.gameobjects.wagons.Wagon;

import java.util.ArrayList;
import java.util.Random;

abstract public class WorldLevel {

    /**
     * Shared World whose bug lists addBug reuses and grows.
     */
    final public World world;
    public int levelNr;
    public GraphPath graphPath;
    public Texture levelAtlas;
    public TextureRegion levelBackground;
    /**
     * Index 0 is the locomotive and later entries are Wagon objects in order behind it;
     * printStatus casts every entry after the first to Wagon.
     */
    public final ArrayList<Train> wagons;
    public Animation locomotiveSideAnimation;
    Animation locomotiveTopAnimation;
    public Animation locomotiveSideLightsAnimation;
    public Animation locomotiveTopLightsAnimation;
    Animation[] wagonsSideAnimation;
    Animation[] wagonsTopAnimation;
    public Tunnel[] tunnels;
    public Lake[] lakes;
    public RailCrossing[] railCrossings;
    float wagonSize;
    public RailroadSwitch[] switches;
    public Escavator[] escavators;
    public Bridge[] bridges;
    public Tnt[] tnts;
    public Car[] cars;
    public Gift[] gifts;

    public boolean lights;
    public boolean night;

    /**
     * Index into wagonsSideAnimation, advanced with wraparound by nextWagonIdx.
     */
    int currentWagonIdx;
    /**
     * Engine sound step, kept in 0..13 by getNextTrainSound and getPreviousTrainSound.
     */
    int currentSoundSpeed;
    int currentWhistle;
    /**
     * Announcement step, cycled through 0..3 by getNextAnnouncementSound.
     */
    int currentAnnouncement;

    /**
     * Static, so all levels share it; it only chooses the bug kind, while bug start points use
     * world.rand.
     */
    static final Random rand = new Random();

    StringBuilder sb;

    // *****************************
    // Constructor
    // *****************************
    public WorldLevel(World world) {
        // Every level resource starts null or zero; the animation arrays and graphPath must be
        // assigned before the methods that index or walk them are called.
        this.world = world;
        levelNr = -1;
        graphPath = null;
        levelAtlas = null;
        levelBackground = null;
        sb = new StringBuilder();
        wagons = new ArrayList<>();
        locomotiveSideAnimation = null;
        locomotiveTopAnimation = null;
        locomotiveSideLightsAnimation = null;
        locomotiveTopLightsAnimation = null;
        wagonsSideAnimation = null;
        wagonsTopAnimation = null;
        tunnels = null;
        lakes = null;
        railCrossings = null;
        wagonSize = 0;
        switches = null;
        escavators = null;
        bridges = null;
        tnts = null;
        cars = null;
        gifts = null;
        lights = false;
        night = false;
        currentWagonIdx = 0;
        currentSoundSpeed = 0;
        currentWhistle = 0;
        currentAnnouncement = 0;
    }

    abstract public void loadBackground(GLGame glGame);

    abstract public void disposeBackground();

    /**
     * Expects an empty list so the locomotive lands at index 0, the position every other method
     * treats as the locomotive.
     */
    public void addLocomotive() {
        wagons.add(new Locomotive(graphPath, locomotiveSideAnimation, locomotiveTopAnimation, wagonSize));
        wagons.get(0).setWagonIdx(0);
    }

    public void addWagon(int animationIdx) {
        // The new wagon trails the current last entry; with an empty list this get throws, so a
        // locomotive must already exist.
        Train previousWagon = wagons.get(wagons.size() - 1);
        Wagon w = new Wagon(
                wagons.get(0).graphPath,
                wagonsSideAnimation[animationIdx],
                wagonsTopAnimation[animationIdx],
                wagonSize,
                previousWagon);
        // Asks the previous wagon for the path segment and position refDistance behind it; null
        // means there is no such spot, and the built wagon is simply dropped.
        PathSegAndPos pspLastWagon = previousWagon.getPathSegmentFromCurrentPos(w.refDistance);
        if (pspLastWagon == null) {
            return;
        }

        // Only checked once more than two entries exist: a spot closer than 55 units to the
        // locomotive, as when a long train curls round so its tail nears its head, rejects the
        // wagon.
        if (wagons.size() > 2) {
            if (wagons.get(0).position.dist(pspLastWagon.position) < 55)
                return;
        }

        // Check adjacent paths behind the last wagon till the locomotive
        int nextIdx = pspLastWagon.pathSeg;
        // Walks forward from the new wagon's segment to the locomotive's current index and rejects
        // the wagon if the locomotive's graph path reports a different new adjacent at any index
        // on the way; the walk only ends if stepping forward reaches the locomotive's index.
        while (nextIdx != wagons.get(0).graphPath.getCurrentPositionIdx()) {
            if (wagons.get(0).graphPath.isNewAdjacentDifferent(nextIdx)) {
                return;
            }
            nextIdx = wagons.get(0).graphPath.getNextPositionIdx(nextIdx);
        }

        // Position is set only after all checks pass, so a rejected wagon never touches the path.
        w.setPathSegmentAndPos(pspLastWagon.pathSeg, pspLastWagon.position);
        wagons.add(w);
        // Stores the wagon's list position on it, which printStatus later prints.
        w.setWagonIdx(wagons.indexOf(w));
    }

    /**
     * Increments before returning, so the first call gives 1, not 0; with three animations the
     * sequence runs 1, 2, 0, 1.
     */
    public int nextWagonIdx() {
        currentWagonIdx++;
        if ( currentWagonIdx >= wagonsSideAnimation.length)
            currentWagonIdx = 0;
        return currentWagonIdx;
    }

    public int getCurrentWagonIdx() {
        return currentWagonIdx;
    }


    public Animation getCurrentWagonAnimation() {
        return wagonsSideAnimation[currentWagonIdx];
    }

    /**
     * Steps 0 to 3 map to announcement1 to announcement4; any other value falls back to
     * announcement4.
     */
    public Sound getCurrentAnnouncementSound() {
        switch (currentAnnouncement) {
            case 0:
                return Assets.announcement1Sound;
            case 1:
                return Assets.announcement2Sound;
            case 2:
                return Assets.announcement3Sound;
            case 3:
                return Assets.announcement4Sound;
        }
        return Assets.announcement4Sound;
    }
    /**
     * Advances first and then returns, so repeated calls cycle 1, 2, 3, 0 starting from a fresh
     * level.
     */
    public Sound getNextAnnouncementSound() {
        currentAnnouncement++;
        if ( currentAnnouncement > 3) {
            currentAnnouncement = 0;
        }
        switch (currentAnnouncement) {
            case 0:
                return Assets.announcement1Sound;
            case 1:
                return Assets.announcement2Sound;
            case 2:
                return Assets.announcement3Sound;
            case 3:
                return Assets.announcement4Sound;
        }
        return Assets.announcement4Sound;
    }

    public Music getTrainSound() {
        return getTrainSound(currentSoundSpeed);
    }

    /**
     * Clamped at the top: from 13 the step stays 13 and the same sound is returned.
     */
    public Music getNextTrainSound() {
        currentSoundSpeed++;
        if ( currentSoundSpeed > 13) {
            currentSoundSpeed = 13;
        }
        return getTrainSound(currentSoundSpeed);
    }

    /**
     * Clamped at the bottom: from 0 the step stays 0.
     */
    public Music getPreviousTrainSound() {
        currentSoundSpeed--;
        if ( currentSoundSpeed < 0 ) {
            currentSoundSpeed = 0;
        }
        return getTrainSound(currentSoundSpeed);
    }



    /**
     * The parameter shadows the field, so callers can look up any step without changing it; steps
     * 0 to 12 give trainSound01 to trainSound13, step 13 reuses trainSound13, and anything outside
     * 0..13 returns null.
     */
    public Music getTrainSound(int currentSoundSpeed) {
        switch (currentSoundSpeed) {
            case 0:
                return Assets.trainSound01;
            case 1:
                return Assets.trainSound02;
            case 2:
                return Assets.trainSound03;
            case 3:
                return Assets.trainSound04;
            case 4:
                return Assets.trainSound05;
            case 5:
                return Assets.trainSound06;
            case 6:
                return Assets.trainSound07;
            case 7:
                return Assets.trainSound08;
            case 8:
                return Assets.trainSound09;
            case 9:
                return Assets.trainSound10;
            case 10:
                return Assets.trainSound11;
            case 11:
                return Assets.trainSound12;
            case 12:
                return Assets.trainSound13;
            case 13:
                return Assets.trainSound13;
        }
        return null;
    }

    /**
     * Chooses one of eight bug kinds with equal odds; the first inactive bug of that kind is
     * re-enabled and the method returns, and only when none is inactive is a new one added to the
     * World list.
     */
    public void addBug() {
        // Built on every call, even when an existing bug is reused and the path goes unused.
        Path randomPath = new Path(20, true);

        switch (rand.nextInt(8)) {
            case 0:
                for (Bee b : world.bees) {
                    if (!b.active) {
                        b.enable();
                        return;
                    }
                }
                randomPath.generateRandomVertices(360, 0, 320, 0, 80, 30, 1.0f, 0.0f );
                world.bees.add(new Bee(randomPath));
                break;
            case 1:
                for (ButterFly bf : world.butterFlies) {
                    if (!bf.active) {
                        bf.enable();
                        return;
                    }
                }
                randomPath.generateRandomVertices(360, 0, 320, 0, 80, 30, 1.0f, 0.0f );
                world.butterFlies.add(new ButterFly(randomPath));
                break;
            case 2:
                for (DragonFly df : world.dragonFlies) {
                    if (!df.active) {
                        df.enable();
                        return;
                    }
                }
                randomPath.generateRandomVertices(360, 0, 320, 0, 80, 30, 1.0f, 0.0f );
                world.dragonFlies.add(new DragonFly(randomPath));
                break;
            case 3:
                for (FireFly ff : world.fireFlies) {
                    if (!ff.active ) {
                        ff.enable();
                        return;
                    }
                }
                // Fireflies take a start point rather than a path: x in [0, WORLD_WIDTH) and y in
                // [20, 300).
                world.fireFlies.add(new FireFly(world.rand.nextFloat() * World.WORLD_WIDTH, (world.rand.nextFloat() * 280) + 20));
                break;
            case 4:
                for (Fly f : world.flies) {
                    if (!f.active ) {
                        f.enable();
                        return;
                    }
                }
                randomPath.generateRandomVertices(360, 0, 320, 0, 80, 30, 1.0f, 0.0f );
                world.flies.add(new Fly(randomPath));
                break;
            case 5:
                for (LadyBug lb : world.ladyBugs) {
                    if (!lb.active ) {
                        lb.enable();
                        return;
                    }
                }
                world.ladyBugs.add(new LadyBug(world.rand.nextFloat() * World.WORLD_WIDTH, (world.rand.nextFloat() * 280) + 20));
                break;
            case 6:
                for (Mosquito m : world.mosquitos) {
                    if (!m.active ) {
                        m.enable();
                        return;
                    }
                }
                randomPath.generateRandomVertices(360, 0, 320, 0, 80, 30, 1.0f, 0.0f );
                world.mosquitos.add(new Mosquito(randomPath));
                break;
            case 7:
                for (Wasp w : world.wasps) {
                    if (!w.active ) {
                        w.enable();
                        return;
                    }
                }
                // Wasps are the only path bugs given 100 and 50 here instead of 80 and 30.
                randomPath.generateRandomVertices(360, 0, 320, 0, 100, 50, 1.0f, 0.0f );
                world.wasps.add(new Wasp(randomPath));
                break;
        }
    }

    // switchIdx dan wel de index van de switch
    public boolean changeRailroadSwitch(int switchIdx) {
        // Refused while any train member sits on or between the tail and the locomotive at the
        // switch point, so the rail never changes under the train.
        if ( checkWagonsCrossingSwitch(switches[switchIdx].getSwitchPointIdx())) {
            return false;
        }
        try {
            // The switch toggles first so getRailNr returns the new rail, which is then copied
            // into the level's graph and each wagon's graph; any exception is logged and reported
            // as false.
            switches[switchIdx].switchRail();
            graphPath.setNextAdjacentIdx(switches[switchIdx].getSwitchPointIdx(), switches[switchIdx].getRailNr());
            for (int i = 0; i < wagons.size(); i++) {
                wagons.get(i).graphPath.setNextAdjacentIdx(switches[switchIdx].getSwitchPointIdx(), switches[switchIdx].getRailNr());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when the tail or locomotive index equals the point, or when walking forward
     * from the tail reaches it before the locomotive. Example: tail at 4, locomotive at 7, walk 4,
     * 5, 6: point 6 gives true, point 8 gives false. Needs a non-empty wagons list and a forward
     * walk that reaches the locomotive's index.
     */
    public boolean checkWagonsCrossingSwitch(int switchPointIdx) {
        Train lastWagon = wagons.get(wagons.size() -1);
        int lastWagonIdx = lastWagon.graphPath.getCurrentPositionIdx();
        int locomotiveIdx = wagons.get(0).graphPath.getCurrentPositionIdx();
        if ( lastWagonIdx == switchPointIdx || locomotiveIdx == switchPointIdx) {
            return true;
        }
        int nextIdx = lastWagonIdx;
        while ( nextIdx != locomotiveIdx ) {
            if ( nextIdx == switchPointIdx) {
                return true;
            }
            nextIdx = lastWagon.graphPath.getNextPositionIdx(nextIdx);
        }
        return false;
    }

    /**
     * Logs each train member at error level; entry 0 is labelled with locomotive 0, while later
     * entries print the index of the locomotive they reference.
     */
    public void printStatus() {
        Log.e("WorldLevelV2", "************ STATUS ************");
        for (int i = 0; i < wagons.size(); i++) {
            Train wagon = wagons.get(i);
            if ( i == 0 ) {
                Log.e("WorldLevelV2", "Wagon " + wagon.getWagonIdx() + " GraphPath " + wagon.graphPath.getWagonIdx() +  " Pos " + wagon.graphPath.getCurrentPositionIdx()
                        + " PrevPos " + wagon.graphPath.getPreviousPositionIdx()
                        + " Loco 0"
                        + " Position " + wagon.position.x + " " + wagon.position.y
                        + " GraphPos " + wagon.graphPath.getCurrentPosition().x + " " + wagon.graphPath.getCurrentPosition().y);
            } else {
                Log.e("WorldLevelV2", "Wagon " + wagon.getWagonIdx() + " GraphPath " + wagon.graphPath.getWagonIdx() + " Pos " + wagon.graphPath.getCurrentPositionIdx()
                        + " PrevPos " + wagon.graphPath.getPreviousPositionIdx()
                        + " Loco " + ((Wagon)(wagon)).locomotive.getWagonIdx()
                        + " Position " + wagon.position.x + " " + wagon.position.y
                        + " GraphPos " + wagon.graphPath.getCurrentPosition().x + " " + wagon.graphPath.getCurrentPosition().y);
            }
        }
        Log.e("WorldLevelV2", "************************");

    }
}
