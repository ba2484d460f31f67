/*
 * Holds the state of one running level and advances it each frame without drawing anything. reset
 * picks a WorldLevel from Settings.currentGameLevel, empties the eight bug lists, places Santa
 * near the first gift and sets the running state. update then advances the timers, trains, cars,
 * smoke and bugs, in that order. The level object supplies the wagons, cars, bridges and gifts
 * that the update methods read, and each level constructor receives this World. reset must run
 * before the first update, because currentLevel is null until then.
 */
package com.pelrano.games.trains;

import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.framework.math.Circle;
import com.pelrano.games.framework.math.MathUtils;
import com.pelrano.games.framework.math.OverlapTester;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.gameobjects.bugs.Bee;
import com.pelrano.games.trains.gameobjects.bugs.ButterFly;
import com.pelrano.games.trains.gameobjects.bugs.DragonFly;
import com.pelrano.games.trains.gameobjects.bugs.FireFly;
import com.pelrano.games.trains.gameobjects.bugs.Fly;
import com.pelrano.games.trains.gameobjects.bugs.LadyBug;
import com.pelrano.games.trains.gameobjects.bugs.Mosquito;
import com.pelrano.games.trains.gameobjects.bugs.Wasp;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Smoke;
import com.pelrano.games.trains.gameobjects.wagons.Train;
import com.pelrano.games.trains.levels.Track01;
import com.pelrano.games.trains.levels.Track02;
import com.pelrano.games.trains.levels.Track03;
import com.pelrano.games.trains.levels.Track04;
import com.pelrano.games.trains.levels.Track05;
import com.pelrano.games.trains.levels.Track06;
import com.pelrano.games.trains.levels.Track07;
import com.pelrano.games.trains.levels.Track08;
import com.pelrano.games.trains.levels.Track09;
import com.pelrano.games.trains.levels.Track10;
import com.pelrano.games.trains.levels.WorldLevel;

import java.util.ArrayList;
import java.util.Random;

/*
Class which modelizes the currently running world.
It has only data and does not draw it
 */
public class World {
    /**
     * World size in world units; the position-based bug constructors pass these two values to
     * DynamicGameObject.
     */
    public static final float WORLD_WIDTH = 520;
    public static final float WORLD_HEIGHT = 320;


    // blinking positions
    public static final float FORWARD_BLINKING_TIME = 2;               // time for forward blinking of car position
    public static final float CHANGE_WAGON_BLINKING_TIME = 12;         // time for blinking of wagon changing
    public static final float ADD_WAGON_BLINKING_TIME = 7;             // time for blinking of wagon addition position
    public static final float CROSSINGS_BLINKING_TIME = 17;            // time for blinking of road<->tracks crossing position
    public static final float SWITCHES_BLINKING_TIME = 37;             // time for blinking of switches position
    public static final float LAKES_BLINKING_TIME = 22;                // time for blinking of lakes position
    public static final float ESCAVATORS_BLINKING_TIME = 27;           // time for blinking of escavators position
    public static final float TNTS_BLINKING_TIME = 32;                 // time for blinking of tnts position
    public static final float GIFT_BLINKING_TIME = 42;                 // time for blinking of gift
    /**
     * blinkingTime counts up from 0 and wraps back to 0 once it passes this value, so all the
     * blinking times above fall inside one 50-unit cycle.
     */
    public static final float RESET_BLINKING_TIME = 50;                // time for reset of blinking
    public static final float RAIN_TIME = 10;

    public boolean debugCollisions = false;

    /**
     * Sum of the update deltas since the last reset.
     */
    public float levelTime = 0;
    /**
     * Possible values of worldState; inside this class only WORLD_STATE_RUNNING is ever assigned,
     * both at construction and in reset.
     */
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;
    public static final int WORLD_STATE_PAUSED = 3;

    /**
     * Scratch references reused by the loops in updateTrains and updateCars instead of declaring
     * locals for each wagon or car.
     */
    Train trainTmp = null;
    Car carTmp = null;
    Train wagonTmp = null;

    public Random rand = new Random();
    public float blinkingTime = 0;
    public boolean rain = false;
    public float rainEndTime = RAIN_TIME;
    /**
     * Fixed pool of 30 smoke puffs created once in the constructor; update restarts old puffs
     * instead of allocating new ones.
     */
    public Smoke[] smokeArray = new Smoke[30];
    /**
     * Smoke is emitted only while this is above 0, and update lowers it by delta each frame.
     */
    public float smokeActiveTime = 0;
    /**
     * Time since the last puff was emitted; a puff goes out once this reaches 0.05.
     */
    public float smokeDelta = 0;

    /**
     * Radius-14 collision circles shared by every car and wagon test; only their centres are
     * moved.
     */
    Circle carCircle = new Circle(0, 0, 14);
    Circle wagonCircle = new Circle(0, 0, 14);

    /**
     * reset sets this to the first gift's position shifted by x - 10 and y + 20, e.g. a gift at
     * (100, 50) gives (90, 70).
     */
    Vector2 santaPos = new Vector2(0, 0);
    public float santaTime = 0;

    /**
     * Chosen by generateLevel; stays null for a level number outside 1 to 10.
     */
    WorldLevel currentLevel;

    public int worldState = WORLD_STATE_RUNNING; //standard state


    // to use per method to avoid allocation of string builders
    StringBuilder sb = new StringBuilder();

    /**
     * Builds the smoke pool and the empty bug lists; currentLevel stays null until reset runs.
     */
    public World()
    {
        for (int i=0; i<smokeArray.length; i++)
        {
            smokeArray[i] = new Smoke(0, 0, 0.0f, 0.0f);
        }

        bees = new ArrayList<Bee>();
        butterFlies = new ArrayList<ButterFly>();
        dragonFlies = new ArrayList<DragonFly>();
        fireFlies = new ArrayList<FireFly>();
        flies = new ArrayList<Fly>();
        ladyBugs = new ArrayList<LadyBug>();
        mosquitos = new ArrayList<Mosquito>();
        wasps = new ArrayList<Wasp>();
    }

    /**
     * (Re)set the world
     */
    public void reset(GLGame game) {
        levelTime = 0;
        blinkingTime = 0;
        rain = false;
        smokeActiveTime = 0;

        // The lists are emptied before generateLevel, so bugs from the previous level are gone
        // when the new level is built with this World.
        clearWorld();
        generateLevel(game);

        // Santa moves only when the level has at least one gift; otherwise santaPos keeps its old
        // value. currentLevel is read here without a null check, so Settings.currentGameLevel must
        // be between 1 and 10.
        if (currentLevel.gifts != null && currentLevel.gifts.length > 0) {
            santaPos.set(currentLevel.gifts[0].position.x, currentLevel.gifts[0].position.y);
            santaPos.add(-10, 20);
        }
        santaTime = 0;

        worldState = WORLD_STATE_RUNNING;

    }

    /**
     * Empties the lists but keeps the list objects themselves, which are final and exposed through
     * public fields.
     */
    private void clearWorld() {
        bees.clear();
        butterFlies.clear();
        dragonFlies.clear();
        fireFlies.clear();
        flies.clear();
        ladyBugs.clear();
        mosquitos.clear();
        wasps.clear();
    }


    private void generateLevel(GLGame game) {
        // Maps level numbers 1 to 10 to Track01 through Track10, passing this World to each; any
        // other number leaves currentLevel null.
        switch(Settings.currentGameLevel) {
            case 1: currentLevel = new Track01(this);
                    break;
            case 2: currentLevel = new Track02(this);
                    break;
            case 3: currentLevel = new Track03(this);
                    break;
            case 4: currentLevel = new Track04(this);
                    break;
            case 5: currentLevel = new Track05(this);
                    break;
            case 6: currentLevel = new Track06(this);
                    break;
            case 7: currentLevel = new Track07(this);
                    break;
            case 8: currentLevel = new Track08(this);
                    break;
            case 9: currentLevel = new Track09(this);
                    break;
            case 10: currentLevel = new Track10(this);
                    break;

            default: currentLevel = null;
        }

        // A background is loaded only when a known level was chosen.
        if (currentLevel != null) {
            currentLevel.loadBackground(game);
        }
    }




    /**
     * Main update method of world instance
     * @param delta
     */
    public void update(float delta)
    {
        // santaTime and levelTime keep growing for the whole level; only blinkingTime wraps.
        levelTime += delta;
        blinkingTime += delta;
        santaTime += delta;

        // The excess over 50 is dropped rather than carried: 49.99 + 0.03 = 50.02 resets to 0 in
        // this same call, while exactly 50 survives until the next update.
        if (blinkingTime > RESET_BLINKING_TIME) {
            blinkingTime = 0;
        }

        // update trains
        updateTrains(delta);

        // update cars
        updateCars(delta);

        // emit smoke at the first wagon while smoke is active
        if (smokeActiveTime > 0) {
            // Each emission resets smokeDelta to 0 and drops any overshoot, so at most one puff
            // leaves every 0.05 time units.
            smokeDelta += delta;
            smokeActiveTime -= delta;
            if (smokeDelta >= 0.05f) {
                smokeDelta = 0;
                for (Smoke smoke: smokeArray) {
                    // A puff older than 1.0 is free and restarts at the first wagon with a random
                    // angle from 0 to 360; if no puff is free, nothing is emitted this step. The
                    // wagon list must be non-empty while smokeActiveTime is positive.
                    if (smoke.smokeTime > 1.0f) {
                        // recycle this one
                        smoke.position.x = currentLevel.wagons.get(0).position.x;
                        smoke.position.y = currentLevel.wagons.get(0).position.y;
                        smoke.smokeAngle = MathUtils.random(360.0f);
                        smoke.smokeTime = 0;
                        // reuse only one per step
                        break;
                    }
                }
            }
        }
        // update bugs
        updateBees(delta);
        updateButterFlies(delta);
        updateDragonFlies(delta);
        updateFireFlies(delta);
        updateFlies(delta);
        updateLadyBugs(delta);
        updateMosquitos(delta);
        updateWasps(delta);
    }


    // cache list of gameobjects to not reallocate and clean
    public final ArrayList<Bee> bees;

    /**
     * An index loop over a size read once: no iterator is allocated, inactive bugs stay in the
     * list but are skipped, and any bug added during the loop waits until the next update. The
     * other seven bug update methods follow the same pattern.
     */
    public void updateBees(float delta) {
        final int len = bees.size();
        for (int i = 0; i < len; i++) {
            Bee obj = bees.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    /**
     * Like the other bug lists, created once in the constructor and only emptied by reset, never
     * replaced.
     */
    public final ArrayList<ButterFly> butterFlies;

    public void updateButterFlies(float delta) {
        final int len = butterFlies.size();
        for (int i = 0; i < len; i++) {
            ButterFly obj = butterFlies.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<DragonFly> dragonFlies;

    public void updateDragonFlies(float delta) {
        final int len = dragonFlies.size();
        for (int i = 0; i < len; i++) {
            DragonFly obj = dragonFlies.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<FireFly> fireFlies;

    public void updateFireFlies(float delta) {
        final int len = fireFlies.size();
        for (int i = 0; i < len; i++) {
            FireFly obj = fireFlies.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<Fly> flies;

    public void updateFlies(float delta) {
        final int len = flies.size();
        for (int i = 0; i < len; i++) {
            Fly obj = flies.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<LadyBug> ladyBugs;
    public void updateLadyBugs(float delta) {
        final int len = ladyBugs.size();
        for (int i = 0; i < len; i++) {
            LadyBug obj = ladyBugs.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<Mosquito> mosquitos;

    public void updateMosquitos(float delta) {
        final int len = mosquitos.size();
        for (int i = 0; i < len; i++) {
            Mosquito obj = mosquitos.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }

    public final ArrayList<Wasp> wasps;

    public void updateWasps(float delta) {
        final int len = wasps.size();
        for (int i = 0; i < len; i++) {
            Wasp obj = wasps.get(i);
            if (obj.active) {
                obj.update(delta);
            }
        }
    }


    /**
     * Updates every wagon in list order and stops wagon 0 when it comes within 15 units of wagon 3
     * or a later one; wagons 1 and 2 are not tested. For example, with wagon 0 at (100, 100) and
     * wagon 5 at (110, 108) the distance is about 12.8, so wagon 0 stops unless a bridge range
     * applies.
     */
    public void updateTrains(float delta) {
        // A null or empty wagon list leaves nothing to move.
        if (currentLevel.wagons == null || currentLevel.wagons.size() == 0) {
            return;
        }
        // Distances are measured from wagon 0, which is updated at i = 0 before any comparison is
        // made.
        Vector2 master = currentLevel.wagons.get(0).position;

        outerloop:
        for (int i=0; i<currentLevel.wagons.size(); i++) {
            trainTmp = currentLevel.wagons.get(i);
            trainTmp.update(delta);

            if(i > 2) {
                // stop the leading wagon when it runs into one of its following wagons, unless on a bridge
                float dist = master.dist(trainTmp.position);
                if (dist < 15) {
                    if (currentLevel.bridges!= null && currentLevel.bridges.length != 0) {
                        for (int j = 0; j < currentLevel.bridges.length; j++) {
                            // If the leader's current path index or this wagon's segment number
                            // lies inside a bridge's inclusive start-to-end range, the contact
                            // counts as a bridge crossing and the loop moves on to the next wagon
                            // without stopping. For example, a bridge spanning 4 to 6 with the
                            // leader at 5 skips the stop.
                            if ((currentLevel.wagons.get(0).graphPath.getCurrentPositionIdx() >= currentLevel.bridges[j].bridgePathSegNrStart && currentLevel.wagons.get(0).graphPath.getCurrentPositionIdx() <= currentLevel.bridges[j].bridgePathSegNrEnd) || (trainTmp.getPathSegNr() >= currentLevel.bridges[j].bridgePathSegNrStart && trainTmp.getPathSegNr() <= currentLevel.bridges[j].bridgePathSegNrEnd)) {
                                continue outerloop;
                            }
                        }
                        // Reached only when no bridge range matched.
                        currentLevel.wagons.get(0).stop();
                    } else {
                        // Without any bridges, every close contact stops the leader.
                        currentLevel.wagons.get(0).stop();
                    }
                }
            }
        }
    }

    /**
     * For each car, this moves it, restarts it at the end of its path, runs its crash timer and
     * tests it against every wagon.
     */
    public void updateCars(float delta) {
        if (currentLevel.cars == null || currentLevel.cars.length == 0) {
            return;
        }
        for (int i=0; i<currentLevel.cars.length; i++) {
            carTmp = currentLevel.cars[i];
            carTmp.update(delta);

            // A car at the end of its path starts over, and the car sound is paused.
            if (carTmp.path.isLastPosition()) {
                carTmp.restartPath();
                Assets.pauseSound(Assets.carSound);
            }

            // A hit car skips the collision tests and restarts its path once crashTime passes 4.5.
            if (carTmp.hit) {
                carTmp.crashTime += delta;
                if (carTmp.crashTime > 4.5f) {
                    carTmp.hit = false;
                    carTmp.crashTime = 0;
                    carTmp.restartPath();
                }
            } else {
                // test collisions only if car is not hit
                if (currentLevel.wagons != null && currentLevel.wagons.size() > 0) {
                    for (int j = 0; j < currentLevel.wagons.size(); j++) {
                        wagonTmp = currentLevel.wagons.get(j);
                        carCircle.center.set(carTmp.position);
                        wagonCircle.center.set(wagonTmp.position);
                        if (carTmp.active && wagonTmp.active && OverlapTester.overlapCircles(carCircle, wagonCircle)) {
                            carTmp.disable();
                            carTmp.hit = true;
                            carTmp.crashTime = 0;
                            Assets.pauseSound(Assets.carSound);
                            Assets.playSound(Assets.carCrashSound);
                        }
                    }
                }
            }
        }
    }
}
