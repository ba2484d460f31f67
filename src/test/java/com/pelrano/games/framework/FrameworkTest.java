/*
 * Checks the framework pieces on their own, each test building its own objects: GraphPath routing
 * and switch choices on a small hand-made graph from square, Path following and edge wrapping for
 * Bee and DynamicGameObjectV2, Locomotive and Wagon spacing, Animation play modes, Camera2D's
 * pixel-to-world mapping, replaying Music, and how view touches and keys become Input events. The
 * moving objects are stepped with fixed 1/60 second updates, so times turn into frame counts. Host
 * supplies a running TrainsGame only where a GL view, graphics, audio or input is needed.
 */
package com.pelrano.games.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.gl.Camera2D;
import com.pelrano.games.framework.gl.TextureRegion;
import com.pelrano.games.framework.math.Vector2;
import com.pelrano.games.trains.Host;
import com.pelrano.games.trains.gameobjects.bugs.Bee;
import com.pelrano.games.trains.gameobjects.wagons.Locomotive;
import com.pelrano.games.trains.gameobjects.wagons.Wagon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules the game's parts rest on: paths and graphs, animations, the camera and the input.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * A square loop 0 → 1 → 2 → 3 → 0 of side 200; point 1 can also lead to a siding 4, which
     * returns to 2, and the train waits waitAtOne seconds at point 1.
     */
    static GraphPath square(float waitAtOne) throws Exception {
        // Each GraphPoint takes its index, its position, the speed of the leg that starts there
        // (20 here), the wait in seconds, a value left at 0, and its successor indices. The first
        // successor is the default route, so point 1 leads to 2 until a switch picks index 1,
        // which is point 4.
        GraphPoint[] points = {
                new GraphPoint(0, new Vector2(0, 0), 20, 0, 0, new int[] {1}),
                new GraphPoint(1, new Vector2(200, 0), 20, waitAtOne, 0, new int[] {2, 4}),
                new GraphPoint(2, new Vector2(200, 200), 20, 0, 0, new int[] {3}),
                new GraphPoint(3, new Vector2(0, 200), 20, 0, 0, new int[] {0}),
                new GraphPoint(4, new Vector2(300, 100), 20, 0, 0, new int[] {2})};
        // Routing starts at point 0; with the default routes the loop 0, 1, 2, 3 closes back on 0,
        // and point 4 lies off it.
        return new GraphPath(points, 0, true);
    }

    @Test
    public void graphPathWalksPointToPointAndTakesASwitchWhenItGetsThere() throws Exception {
        GraphPath path = square(0);
        assertTrue(path.isClosedPath());
        // goToNextPosition returns the index it moves to: from the start point 0 that is 1.
        assertEquals(1, path.goToNextPosition());
        // From point 1 the default successor is 2, the first entry of its list.
        assertEquals(2, path.getNextPositionIdx());
        // A switch set behind the path applies the next time it arrives at the point.
        path.setNextAdjacentIdx(1, 1);
        // Successor choice 1 at point 1 is point 4, which differs from the route in use, so a
        // change is pending.
        assertTrue(path.isNewAdjacentDifferent(1));
        // The path already stands at point 1, so the new choice does not apply yet and the next
        // step is still 2.
        assertEquals(2, path.goToNextPosition());
        assertEquals(3, path.goToNextPosition());
        // Point 3 is the last of the loop, since the next step wraps to 0.
        assertTrue(path.isLastPosition());
        assertEquals(0, path.goToNextPosition());
        assertEquals(1, path.goToNextPosition());
        // On the second arrival at point 1 the pending switch applies, so the next point is the
        // siding 4.
        assertEquals(4, path.getNextPositionIdx());
        assertEquals(4, path.goToNextPosition());
        assertEquals(1, path.getPreviousPositionIdx());
        // The siding's only successor is 2, so the route rejoins the loop.
        assertEquals(2, path.goToNextPosition());
    }

    @Test
    public void aSwitchOntoADeadEndOpensThePathWhichIsMeasuredToItsEnd() throws Exception {
        // Point 3 uses the shorter constructor with no successors, so it is a dead end.
        GraphPoint[] points = {
                new GraphPoint(0, new Vector2(0, 0), 20, 0, 0, new int[] {1}),
                new GraphPoint(1, new Vector2(200, 0), 20, 0, 0, new int[] {2, 3}),
                new GraphPoint(2, new Vector2(200, 200), 20, 0, 0, new int[] {0}),
                new GraphPoint(3, new Vector2(300, 0), 20, 0)};
        GraphPath path = new GraphPath(points, 0, true);
        assertTrue(path.isClosedPath());
        // Length along the route 0 to 1 to 2 is 200 + 200 = 400.
        assertEquals(400, path.getSegmentLength(0, 2), 0.01);
        path.setNextAdjacentIdx(1, 1);
        // Arriving at point 1 applies the switch toward point 3; the route now ends at the dead
        // end, so it is no longer a closed path.
        path.goToNextPosition();
        assertFalse(path.isClosedPath());
        assertFalse(path.getCurrentPathFromGraph().closedPath);
        // The open route measures 0 to 1 to 3 as 200 + 100 = 300, and from point 1 alone 100.
        assertEquals(300, path.getSegmentLength(0, 3), 0.01);
        assertEquals(100, path.getSegmentLength(1, 3), 0.01);
    }

    @Test
    public void aBugFollowsItsPathAndWaitsAtItsPoints() {
        // 50 units a second from (0, 0) to (30, 40), half a second's wait there, then on to (30, 0).
        Path path = new Path(new float[] {0, 0, 50, 0, 30, 40, 50, 0.5f, 30, 0, 50, 0}, true);
        Bee bee = new Bee(path);
        int frames = 0;
        // Counts updates until the bug leaves point 0's segment, that is until it reaches (30,
        // 40).
        for (; path.getCurrentPosition() == 0; frames++) {
            bee.update(1 / 60f);
        }
        // The first leg is 50 units long at 50 units a second, so 1 second or about 60 frames; the
        // count includes the frame that crosses the point, and the delta of 1 allows for rounding
        // in the summed float steps.
        assertEquals(61, frames, 1);
        assertEquals(30, bee.position.x, 0.01f);
        assertEquals(40, bee.position.y, 0.01f);
        // 28 more frames are about 0.47 seconds, still inside the 0.5 second wait, so y stays at
        // 40.
        for (int i = 0; i < 28; i++) {
            bee.update(1 / 60f);
        }
        assertEquals(40, bee.position.y, 0.01f);
        // Four more frames bring the total to about 0.53 seconds, past the wait: the bug heads
        // down toward (30, 0), keeping x at 30 while y falls.
        for (int i = 0; i < 4; i++) {
            bee.update(1 / 60f);
        }
        assertEquals(30, bee.position.x, 0.01f);
        assertTrue(bee.position.y < 40);
        // The bounds stay centred on the position, so their lower left x is x minus half the
        // width.
        assertEquals(bee.position.x - bee.bounds.width / 2, bee.bounds.lowerLeft.x, 0.001f);
    }

    @Test
    public void aBugTurnsTheShortWayRoundAtAPoint() {
        // Headings of about 5.7 and -5.7 degrees meet at (100, 10); halfway through the turn the
        // bug points straight right. Mirrored, it points straight left.
        Bee bee = new Bee(new Path(new float[] {0, 0, 50, 0, 100, 10, 50, 0, 200, 0, 50, 0}, false));
        // The bug is placed about 6 units before the corner along the incoming heading, since
        // (5.97, 0.597) points along (100, 10).
        bee.position.set(100 - 5.97f, 10 - 0.597f);
        // Taking the smaller of a and 360 - a accepts the heading as 0 or as just under 360.
        assertEquals(0, Math.min(bee.getCurrentAngleNew(), 360 - bee.getCurrentAngleNew()), 0.5f);
        // Every coordinate is negated, so the headings become about 185.7 and 174.3 degrees and
        // the halfway value is 180.
        bee = new Bee(new Path(new float[] {0, 0, 50, 0, -100, -10, 50, 0, -200, 0, 50, 0}, false));
        bee.position.set(-100 + 5.97f, -10 + 0.597f);
        assertEquals(180, bee.getCurrentAngleNew(), 0.5f);
    }

    @Test
    public void aBugFlyingOffTheTopComesBackAtTheBottom() {
        // Starts just above the top of a 320-high world, with a purely horizontal velocity, so any
        // big change in y can only come from wrapping.
        Bee bee = new Bee(100, 320 + Bee.BEE_HEIGHT);
        bee.velocity.set(10, 0);
        // The last two arguments, 520 and 320, are the same world size the bee is checked against.
        DynamicGameObjectV2 flyer = new DynamicGameObjectV2(100, 320 + Bee.BEE_HEIGHT, Bee.BEE_WIDTH, Bee.BEE_HEIGHT, 520, 320);
        for (int i = 0; i < 2; i++) {
            bee.update(1 / 60f);
            flyer.update(1 / 60f);
        }
        // After only two frames both objects sit in the lower half, so they were moved to the
        // bottom edge rather than drifting down.
        assertTrue(bee.position.y < 160);
        assertTrue(flyer.position.y < 160);
    }

    @Test
    public void locomotiveWaitsAtItsPointsAndAWagonKeepsItsDistanceBehind() throws Exception {
        // square(1) makes the locomotive wait one second at point 1.
        Locomotive locomotive = new Locomotive(square(1), null, null, 41);
        // The wagon follows the locomotive on the locomotive's own GraphPath object.
        Wagon wagon = new Wagon(locomotive.graphPath, null, null, 41, locomotive);
        float seconds = 0;
        // Steps both objects until the locomotive reaches segment 1, adding up the time taken.
        for (; locomotive.getPathSegNr() != 1; seconds += 1 / 60f) {
            locomotive.update(1 / 60f);
            wagon.update(1 / 60f);
        }
        // The first leg runs at the start point's speed, 20.
        assertEquals(10, seconds, 0.1f);
        // 54 frames are 0.9 seconds, all inside the one second wait, so the locomotive stays
        // exactly on point 1 at (200, 0).
        for (int i = 0; i < 54; i++) {
            locomotive.update(1 / 60f);
            wagon.update(1 / 60f);
            assertEquals(200, locomotive.position.x, 0);
            assertEquals(0, locomotive.position.y, 0);
        }
        // Two more seconds end the wait and take the locomotive down the leg toward point 2, so y
        // grows.
        for (int i = 0; i < 120; i++) {
            locomotive.update(1 / 60f);
            wagon.update(1 / 60f);
        }
        assertTrue(locomotive.position.y > 0);
        // The wagon's straight-line distance to the locomotive matches refDistance to within 0.1.
        assertEquals(wagon.refDistance, wagon.position.dist(locomotive.position), 0.1f);
    }

    @Test
    public void animationLoopsInModeZeroAndStopsOnTheLastFrameInModeOne() {
        // A frame time of 0.5 seconds and three key frames, passed as nulls because only frame
        // numbers are checked.
        Animation animation = new Animation(0.5f, null, null, null);
        // In mode 0, 1.6 seconds is frame 3 (1.6 / 0.5, truncated), which wraps to frame 0 of
        // three.
        animation.getKeyFrame(1.6f, 0);
        assertEquals(0, animation.frameNumber);
        // In mode 1, 7 seconds would be frame 14, so the frame stays on the last one, index 2.
        animation.getKeyFrame(7, 1);
        assertEquals(animation.keyFrames.length - 1, animation.frameNumber);
    }

    @Test
    public void cameraTurnsViewPixelsIntoWorldUnits() {
        Host host = new Host();
        View view = host.glView();
        // The camera shows a 520 x 320 world at zoom 1.
        Camera2D camera = new Camera2D(host.game.getGLGraphics(), 520, 320);
        // Zoomed in to the lower left quarter: the view's top right corner is the world's centre.
        camera.zoom = 0.5f;
        // At zoom 0.5 the view spans 260 x 160 units; centred on (130, 80) it covers 0 to 260
        // across and 0 to 160 up.
        camera.position.set(130, 80);
        // View pixels count y downward, so (width, 0) is the view's top right corner.
        Vector2 touch = new Vector2(view.getWidth(), 0);
        camera.touchToWorld(touch);
        // x is 130 + 260 * 0.5 / 2 * 2 = 260, the right edge; y is 80 + 80 = 160, the top edge.
        assertEquals(260, touch.x, 0.01f);
        assertEquals(160, touch.y, 0.01f);
    }

    @Test
    public void musicThatHasPlayedToItsEndPlaysAgain() {
        Host host = new Host();
        // A device's player refuses calls its state does not allow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Host registers every asset as a one second media source, so this track ends after a
        // second.
        Music music = host.game.getAudio().newMusic("jingle.ogg");
        music.play();
        // Two seconds of the main looper run the one second track to completion.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(music.isPlaying());
        // Playing again after completion must move the player through states that the emulated
        // MediaPlayer accepts.
        music.play();
        assertTrue(music.isPlaying());
    }

    @Test
    public void viewTouchesAndKeysBecomeInputEventsOnce() {
        Host host = new Host();
        View view = host.glView();
        Input input = host.game.getInput();
        // Drains events already queued, so the counts below cover only what this test dispatches.
        input.getTouchEvents();
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 10;
        coords[0].y = 20;
        coords[1].x = 30;
        coords[1].y = 40;
        // The pointer index 1 shifted into the action says the second finger, at (30, 40), went
        // down while the first stayed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // One move with two pointers down should give one dragged event per pointer.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The view consumes the back key and declines volume up, leaving that key to the system.
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));

        List<Input.TouchEvent> touches = input.getTouchEvents();
        // One down and two drags make three touch events.
        assertEquals(3, touches.size());
        Input.TouchEvent down = touches.get(0);
        assertEquals(Input.TouchEvent.TOUCH_DOWN, down.type);
        assertEquals(1, down.pointer);
        assertEquals(2, down.pointerCount);
        // Coordinates come through in view pixels, unscaled.
        assertEquals(30, down.x);
        assertEquals(40, down.y);
        assertEquals(Input.TouchEvent.TOUCH_DRAGGED, touches.get(1).type);
        assertEquals(0, touches.get(1).pointer);
        assertEquals(1, touches.get(2).pointer);
        // A second read is empty: each event is handed out only once.
        assertTrue(input.getTouchEvents().isEmpty());

        List<Input.KeyEvent> keys = input.getKeyEvents();
        // Both dispatched keys are queued, even the declined one; the first is the back key's
        // release.
        assertEquals(2, keys.size());
        assertEquals(Input.KeyEvent.KEY_UP, keys.get(0).type);
        assertEquals(KeyEvent.KEYCODE_BACK, keys.get(0).keyCode);
        assertTrue(input.getKeyEvents().isEmpty());
    }
}
