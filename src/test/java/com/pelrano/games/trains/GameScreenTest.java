/*
 * Plays the game screen through a full TrainsGame run by Host: onTrack opens a level from the
 * menu, the helpers tap or hold the screen's buttons by their positions in 520 x 320 screen units,
 * and frames or seconds advance the game before its world, level, camera and Assets sounds are
 * checked. Where a test must count plays, it swaps a RecordingSound into the static Assets field
 * before acting. The train is read as wagons entry 0 of the current level, the other entries being
 * wagons that follow it.
 */
package com.pelrano.games.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelrano.games.framework.GameObject;
import com.pelrano.games.framework.Music;
import com.pelrano.games.framework.Sound;
import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.trains.gameobjects.wagons.Car;
import com.pelrano.games.trains.gameobjects.wagons.Locomotive;
import com.pelrano.games.trains.gameobjects.wagons.RailCrossing;
import com.pelrano.games.trains.gameobjects.wagons.Smoke;
import com.pelrano.games.trains.gameobjects.wagons.Train;
import com.pelrano.games.trains.gameobjects.wagons.Wagon;
import com.pelrano.games.trains.levels.WorldLevel;
import com.pelrano.games.trains.levels.WorldLevelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game screen does, played from the menu through TrainsGame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Centres of the game screen's buttons in 520 x 320 screen units; Host.pixel turns them into
     * view pixels.
     */
    static final float[] BACK = {503, 298}, ADD_WAGON = {423, 250}, CHANGE_WAGON = {488, 250}, BACKWARD = {423, 186},
            FORWARD = {488, 186}, WHISTLE1 = {423, 130}, WHISTLE2 = {488, 130}, BUGS = {423, 80}, ANNOUNCE = {488, 80},
            LIGHT = {423, 30}, REMOVE = {488, 30};

    /**
     * Counts how often the game plays it.
     */
    static class RecordingSound implements Sound {
        /**
         * Counts play and playLoop calls alike.
         */
        int plays;

        public void play(float volume) {
            plays++;
        }

        public void playLoop(float volume, float rate) {
            plays++;
        }

        public void pause() {
        }

        public long getPlayTimeMillis() {
            return 0;
        }

        public void dispose() {
        }
    }

    /**
     * A press and release, each followed by one frame.
     */
    static Host tap(Host host, float[] button) {
        return host.tap(button[0], button[1]);
    }

    /**
     * Presses, keeps the finger down for the given seconds of frames, releases, and runs one more
     * frame so the release is handled.
     */
    static Host hold(Host host, float[] button, float seconds) {
        return host.touch(MotionEvent.ACTION_DOWN, button[0], button[1]).seconds(seconds).touch(MotionEvent.ACTION_UP, button[0], button[1]).frames(1);
    }

    static WorldLevel level(Host host) {
        return host.game.gameScreen.world.currentLevel;
    }

    /**
     * The locomotive is always wagons entry 0; the added wagons follow it.
     */
    static Train locomotive(Host host) {
        return level(host).wagons.get(0);
    }

    @Test
    public void forwardAndBackwardStepTheSpeedAndTheTrainSound() {
        Host host = new Host().onTrack(1);
        // A level starts at one speed step.
        assertEquals(Locomotive.SPEED, locomotive(host).currentSpeed, 0);
        tap(host, FORWARD);
        // Each forward tap adds one step, giving two.
        assertEquals(2 * Locomotive.SPEED, locomotive(host).currentSpeed, 0);
        // The running sound follows the step count: trainSound02 at two steps.
        assertTrue(Assets.trainSound02.isPlaying());
        assertFalse(Assets.trainSound01.isPlaying());

        // Holding keeps adding steps, so the speed is a whole multiple above two steps.
        hold(host, FORWARD, 0.5f);
        float held = locomotive(host).currentSpeed;
        assertTrue(held > 2 * Locomotive.SPEED && held % Locomotive.SPEED == 0);
        // Five seconds of holding hit the limit of 14 steps, where trainSound13 plays.
        hold(host, FORWARD, 5);
        assertEquals(14 * Locomotive.SPEED, locomotive(host).currentSpeed, 0);
        assertTrue(Assets.trainSound13.isPlaying());

        hold(host, BACKWARD, 5);
        // Holding backward brings the speed down to 0 and silences the low-step sounds; the
        // position then stays fixed through a second of frames.
        assertEquals(0, locomotive(host).currentSpeed, 0);
        assertFalse(Assets.trainSound01.isPlaying() || Assets.trainSound02.isPlaying());
        float x = locomotive(host).position.x, y = locomotive(host).position.y;
        host.seconds(1);
        assertEquals(x, locomotive(host).position.x, 0);
        assertEquals(y, locomotive(host).position.y, 0);
    }

    @Test
    public void wagonsAreChangedAddedUpToEighteenAndRemoved() {
        Host host = new Host().onTrack(3);
        // CHANGE_WAGON picks another wagon type, and the next added wagon uses its side animation.
        tap(host, CHANGE_WAGON);
        tap(host, ADD_WAGON);
        assertEquals(2, level(host).wagons.size());
        assertSame(level(host).getCurrentWagonAnimation(), level(host).wagons.get(1).sideAnimation);
        // Each added wagon follows this same locomotive object.
        assertSame(locomotive(host), ((Wagon) level(host).wagons.get(1)).locomotive);

        // Sets the train moving before the stream of additions.
        hold(host, FORWARD, 1);
        // 20 additions half a second apart try to pass the limit, but the train stops at 18
        // entries with the locomotive.
        for (int i = 0; i < 20; i++) {
            tap(host, ADD_WAGON);
            host.seconds(0.5f);
        }
        assertEquals(18, level(host).wagons.size());
        tap(host, REMOVE);
        assertEquals(17, level(host).wagons.size());
    }

    @Test
    public void whistlesSoundAndPuffSmokeBehindTheLocomotive() {
        Host host = new Host().onTrack(2);
        RecordingSound whistle1 = new RecordingSound(), whistle2 = new RecordingSound();
        Assets.whistle1Sound = whistle1;
        Assets.whistle2Sound = whistle2;
        tap(host, WHISTLE1);
        assertEquals(1, whistle1.plays);
        tap(host, WHISTLE2);
        assertEquals(1, whistle2.plays);
        // Three frames give the whistles time to release smoke.
        host.frames(3);
        int puffs = 0;
        for (Smoke smoke : host.game.gameScreen.world.smokeArray) {
            // A puff counts when it is under a second old and within 10 units of the locomotive.
            if (smoke.smokeTime < 1 && smoke.position.dist(locomotive(host).position) < 10) {
                puffs++;
            }
        }
        assertTrue(puffs > 0);
        host.seconds(3);
        // After three seconds the smoke's active time has run out.
        assertTrue(host.game.gameScreen.world.smokeActiveTime <= 0);
    }

    @Test
    public void bugButtonAddsABugAndATapHitsIt() {
        Host host = new Host().onTrack(4);
        RecordingSound hit = new RecordingSound();
        Assets.hitBugSound = hit;
        tap(host, BUGS);
        List<GameObject> bugs = new ArrayList<>();
        // WorldLevelTest.bugs yields the world's bug groups; they are merged into one list.
        WorldLevelTest.bugs(host.game.gameScreen.world).forEach(bugs::addAll);
        assertEquals(1, bugs.size());
        GameObject bug = bugs.get(0);
        assertTrue(bug.active);
        // Screen units equal world units with the camera at rest, so tapping the bug's position
        // hits it.
        host.tap(bug.position.x, bug.position.y);
        assertFalse(bug.active);
        assertEquals(1, hit.plays);
    }

    @Test
    public void announcementsCycleAndTheLightButtonTogglesTheHeadlights() {
        Host host = new Host().onTrack(9);
        RecordingSound[] announcements = {new RecordingSound(), new RecordingSound(), new RecordingSound(), new RecordingSound()};
        Assets.announcement1Sound = announcements[0];
        Assets.announcement2Sound = announcements[1];
        Assets.announcement3Sound = announcements[2];
        Assets.announcement4Sound = announcements[3];
        // Five taps over four sounds: one sound is heard a second time.
        for (int i = 0; i < 5; i++) {
            tap(host, ANNOUNCE);
        }
        assertEquals(1, announcements[0].plays);
        assertEquals(2, announcements[1].plays);
        assertEquals(1, announcements[2].plays);
        // Each sound plays once, and the second sound is the one heard twice.
        assertEquals(1, announcements[3].plays);

        // The night level starts with the headlights on.
        assertTrue(level(host).night && level(host).lights);
        tap(host, LIGHT);
        assertFalse(level(host).lights);
        // A second passes before the light is switched back.
        host.seconds(1);
        tap(host, LIGHT);
        assertTrue(level(host).lights);
    }

    @Test
    public void sceneryAnswersTaps() {
        Host host = new Host().onTrack(1);
        WorldLevel level = level(host);
        // Each tap lands on a piece of level 1's scenery: the lake's wave time is set just under
        // 3, the excavator's and the TNT's timers restart near 0.
        host.tap(157, 113);
        assertTrue(level.lakes[0].wavesTime > 2.9f);
        host.tap(220, 180);
        assertTrue(level.escavators[0].escavatorTime < 0.1f);
        host.tap(300, 90);
        assertTrue(level.tnts[0].tntTime < 0.1f);

        // The crossing's bars move only once their animation has finished.
        RailCrossing crossing = level.railCrossings[0];
        // The first tap comes while the crossing's animation is still running, so the bars stay
        // open.
        host.tap(187, 295);
        assertFalse(crossing.closed);
        // Five seconds later the tap closes them, and a tap right after leaves them closed.
        host.seconds(5).tap(187, 295);
        assertTrue(crossing.closed);
        host.tap(187, 295);
        assertTrue(crossing.closed);

        // A car starts only with its crossing open.
        Car car = level.cars[0];
        // The car ignores a tap while its crossing is closed.
        host.tap(185, 245);
        assertFalse(car.active);
        // Five seconds on, the crossing can open again, and then the car starts and drives up in
        // y.
        host.seconds(5).tap(187, 295);
        assertFalse(crossing.closed);
        host.tap(185, 245);
        assertTrue(car.active);
        host.seconds(1);
        assertTrue(car.position.y > 245);
    }

    @Test
    public void switchesTurnUnlessTheTrainIsOverThem() {
        Host host = new Host().onTrack(2);
        WorldLevel level = level(host);
        // Switch 0 stands beside point 7; the train starts at point 0 and runs through it.
        int point = level.switches[0].getSwitchPointIdx();
        // The tap sets switch 0 to rail 0, routing its point to successor 34 in both the level's
        // graph and the locomotive's.
        host.tap(365, 217);
        assertEquals(0, level.switches[0].getRailNr());
        assertEquals(34, level.graphPath.getNewAdjacentIdx(point));
        assertEquals(34, locomotive(host).graphPath.getNewAdjacentIdx(point));
        // Runs frames until the locomotive stands on the switch point.
        while (locomotive(host).getPathSegNr() != point) {
            host.frames(1);
        }
        // A tap with the train over the switch changes nothing, and after three seconds the train
        // has taken successor 34.
        host.tap(365, 217);
        assertEquals(0, level.switches[0].getRailNr());
        host.seconds(3);
        assertEquals(34, locomotive(host).graphPath.getNextPositionIdx(point));
    }

    @Test
    public void giftsCallSanta() {
        Host host = new Host().onTrack(7);
        assertTrue(Assets.santaAtlas != null);
        // A tap on the gift at (310, 58) a second in restarts Santa's time and places Santa at
        // (300, 90).
        host.seconds(1).tap(310, 58);
        World world = host.game.gameScreen.world;
        assertTrue(world.santaTime < 0.1f);
        assertEquals(300, world.santaPos.x, 0);
        assertEquals(90, world.santaPos.y, 0);
    }

    @Test
    public void oneFingerPansWithOvershootAndTwoFingersZoom() {
        Host host = new Host().onTrack(5);
        Camera2D cam = host.game.gameScreen.worldRenderer.cam;
        // Dragging left by 50 units pulls the camera right by 50, from 260 to about 310.
        host.touch(MotionEvent.ACTION_DOWN, 200, 160).frames(1);
        host.touch(MotionEvent.ACTION_MOVE, 150, 160).frames(1);
        assertEquals(310, cam.position.x, 1);
        // At zoom 1 the view already shows the whole world, so on release the camera springs back
        // to 260.
        host.touch(MotionEvent.ACTION_UP, 150, 160).frames(1);
        assertEquals(260, cam.position.x, 0);

        // The fingers spread threefold, yet the zoom stops at 0.5.
        pinch(host, 100, 300);
        assertEquals(0.5f, cam.zoom, 0.001f);
        // After a diagonal drag at zoom 0.5 the camera stays where the view's lower left corner,
        // position minus (130, 80), is not below 0.
        host.touch(MotionEvent.ACTION_DOWN, 100, 100).frames(1);
        host.touch(MotionEvent.ACTION_MOVE, 200, 200).frames(1);
        host.touch(MotionEvent.ACTION_UP, 200, 200).frames(1);
        assertTrue(cam.position.x - 130 >= 0 && cam.position.y - 80 >= 0);
        // Pinching in brings the zoom back to 1 and the camera back to the world's centre, (260,
        // 160).
        pinch(host, 300, 20);
        assertEquals(1, cam.zoom, 0.001f);
        assertEquals(260, cam.position.x, 0.001f);
        assertEquals(160, cam.position.y, 0.001f);
    }

    /**
     * Two fingers on a horizontal line through the middle, moved from width apart to toWidth
     * apart in steps of two units.
     */
    static void pinch(Host host, float width, float toWidth) {
        // Finger positions, in view pixels, for the starting width.
        float[] a = host.pixel(200 - width / 2, 160), b = host.pixel(200 + width / 2, 160);
        // The first finger goes down alone; the second joins as pointer index 1.
        twoFingers(host, MotionEvent.ACTION_DOWN, a, a);
        twoFingers(host, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b);
        // Moves both fingers two units at a time toward toWidth and stops within 1 of it: 100 to
        // 300 takes 100 steps.
        for (float w = width; Math.abs(w - toWidth) > 1; w += Math.signum(toWidth - width) * 2) {
            twoFingers(host, MotionEvent.ACTION_MOVE, host.pixel(200 - w / 2, 160), host.pixel(200 + w / 2, 160));
        }
        // Lifts the fingers in reverse order, the second first.
        twoFingers(host, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b);
        twoFingers(host, MotionEvent.ACTION_UP, a, a);
    }

    static void twoFingers(Host host, int action, float[] a, float[] b) {
        // DOWN and UP carry only the first finger; pointer actions and moves carry both.
        int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = (i == 0 ? a : b)[0];
            coords[i].y = (i == 0 ? a : b)[1];
        }
        long now = SystemClock.uptimeMillis();
        // One event holds all pointers; it is recycled after dispatch, and a frame follows so the
        // game handles it.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        host.glView().dispatchTouchEvent(event);
        event.recycle();
        host.frames(1);
    }

    @Test
    public void backButtonAndBackKeyReturnToTheMenu() {
        Host host = new Host().onTrack(7);
        // The back button returns to the menu, restarts menu music, stops the train and jingle,
        // and shows one interstitial.
        tap(host, BACK);
        assertSame(host.game.mainScreen, host.game.getCurrentScreen());
        assertTrue(Assets.menuBackgroundMusic.isPlaying());
        assertFalse(Assets.trainSound01.isPlaying() || Assets.jingleMusic.isPlaying());
        assertEquals(1, host.game.ads.interstitialsShown);

        // Sign 6 opens a level again; the back key now does the same job and shows the second
        // interstitial.
        host.tap(Host.TRACK_SIGNS[5][0], Host.TRACK_SIGNS[5][1]);
        assertSame(host.game.gameScreen, host.game.getCurrentScreen());
        host.back();
        assertSame(host.game.mainScreen, host.game.getCurrentScreen());
        assertEquals(2, host.game.ads.interstitialsShown);
    }

    @Test
    public void theTrainRunsItsPathWithItsWagonsBehind() {
        Host host = new Host().onTrack(1);
        // Five wagons, two seconds apart, make six entries with the locomotive.
        for (int i = 0; i < 5; i++) {
            tap(host, ADD_WAGON);
            host.seconds(2);
        }
        List<Train> wagons = level(host).wagons;
        assertEquals(6, wagons.size());
        int start = locomotive(host).getPathSegNr();
        // Twenty seconds of running take the locomotive past at least one point.
        host.seconds(20);
        assertNotEquals(start, locomotive(host).getPathSegNr());
        for (int i = 1; i < wagons.size(); i++) {
            Wagon wagon = (Wagon) wagons.get(i);
            // refDistance is measured along the track, so on a curve the straight line is shorter.
            float dist = wagon.position.dist(wagon.locomotive.position);
            // The straight-line gap may fall up to 3 short of refDistance, but never more than 0.1
            // over it.
            assertTrue(dist <= wagon.refDistance + 0.1f && dist > wagon.refDistance - 3);
        }
    }

    /**
     * Seventeen wagons behind a locomotive at five speed steps, on the given track.
     */
    static Host longTrain(int track) {
        Host host = new Host().onTrack(track);
        for (int i = 0; i < 4; i++) {
            // Four taps raise the starting step to five.
            tap(host, FORWARD);
        }
        for (int i = 0; i < 17; i++) {
            tap(host, ADD_WAGON);
            // 0.4 seconds between additions; 17 wagons plus the locomotive fill the 18 places.
            host.seconds(0.4f);
        }
        assertEquals(18, level(host).wagons.size());
        return host;
    }

    static boolean headMeetsItsWagons(Host host) {
        // Wagons 1 and 2 are always close to the locomotive, so the check starts at index 3;
        // closer than 15 units counts as a meeting.
        for (int i = 3; i < level(host).wagons.size(); i++) {
            if (locomotive(host).position.dist(level(host).wagons.get(i).position) < 15) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theTrainStopsWhereItsHeadMeetsItsWagonsButNotOnABridge() {
        Host host = longTrain(9);
        // Gives the train up to 1200 frames, 20 seconds, to stop.
        for (int i = 0; i < 1200 && locomotive(host).currentSpeed > 0; i++) {
            host.frames(1);
        }
        assertEquals(0, locomotive(host).currentSpeed, 0);
        assertTrue(headMeetsItsWagons(host));

        // On level 5 the track crosses itself on a bridge.
        host = longTrain(5);
        // Waits until the head passes near its wagons, where the track crosses itself; a second
        // later the train still runs at five steps.
        for (int i = 0; i < 1200 && !headMeetsItsWagons(host); i++) {
            host.frames(1);
        }
        assertTrue(headMeetsItsWagons(host));
        host.seconds(1);
        assertEquals(5 * Locomotive.SPEED, locomotive(host).currentSpeed, 0);
    }

    @Test
    public void aCarHitByAWagonCrashesAndStartsOver() {
        Host host = new Host().onTrack(1);
        // One step down from the starting step stops the train.
        tap(host, BACKWARD);
        // The stopped train reaches back along the top straight, over the car's road.
        for (int i = 0; i < 5; i++) {
            tap(host, ADD_WAGON);
        }
        RecordingSound crash = new RecordingSound();
        Assets.carCrashSound = crash;
        Car car = level(host).cars[0];
        // Starts the car toward the standing train.
        host.tap(185, 245);
        // Up to 300 frames, 5 seconds, for the car to reach a wagon.
        for (int i = 0; i < 300 && !car.hit; i++) {
            host.frames(1);
        }
        assertTrue(car.hit && !car.active);
        assertEquals(1, crash.plays);
        // Five seconds later the car is back at its starting y of 245 and no longer hit.
        host.seconds(5);
        assertFalse(car.hit);
        assertEquals(245, car.position.y, 0);
    }

    @Test
    public void pauseReleasesAndTheSplashReloadsBackToTheGame() {
        Host host = new Host().onTrack(3);
        tap(host, FORWARD);
        // Pausing releases the atlases and sounds, so the Assets fields are null.
        host.controller.pause();
        assertEquals(null, Assets.commonAtlas);
        assertEquals(null, Assets.trainSound02);
        host.controller.resume();
        // A new surface after resume sends the game back to the splash screen to reload.
        host.newSurface();
        assertSame(host.game.splashScreen, host.game.getCurrentScreen());
        host.loaded();
        assertSame(host.game.gameScreen, host.game.getCurrentScreen());
        // The level and its two speed steps survive the reload, and the train's sound plays again.
        assertEquals(3, level(host).levelNr);
        assertEquals(2 * Locomotive.SPEED, locomotive(host).currentSpeed, 0);
        assertTrue(Assets.arrowLeft != null && Assets.menuBackgroundMusic != null);
        assertTrue(Assets.trainSound02.isPlaying());
        // A surface lost without a pause reloads the same way and lets the old music go.
        Music before = Assets.trainSound02;
        host.newSurface();
        host.loaded();
        // The music held before no longer loops, while the newly loaded sound plays.
        assertFalse(before.isLooping());
        assertTrue(Assets.trainSound02.isPlaying());
    }
}
