/*
 * Plays a short scripted session through Host, whose tap, seconds and back calls return the same
 * Host so they chain. After each step it prints the current screen's class name, and on the game
 * screen it adds the level number, locomotive speed, wagon count and locomotive position.
 */
package com.pelrano.games.trains;

import com.pelrano.games.trains.gameobjects.wagons.Train;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: a short example that plays the host's part for TrainsGame and prints what the game
 * shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void play() {
        Host host = new Host();
        show(host, "started");
        show(host.loaded(), "loaded");
        show(host.tap(370, 288), "tapped track sign 2");
        host.tap(488, 186).tap(488, 186).tap(488, 186);
        show(host, "tapped forward three times");
        // Tapping, letting three seconds pass and tapping again adds the two wagons that the next
        // label names.
        host.tap(423, 250).seconds(3).tap(423, 250);
        show(host.seconds(5), "added two wagons, five seconds later");
        show(host.back(), "pressed back");
    }

    static void show(Host host, String what) {
        String line = what + ": " + host.game.getCurrentScreen().getClass().getSimpleName();
        if (host.game.getCurrentScreen() == host.game.gameScreen) {
            // Index 0 of the level's wagons is the locomotive, so the printed count leaves it out.
            Train locomotive = host.game.gameScreen.world.currentLevel.wagons.get(0);
            line += String.format(", level %d, speed %.0f, %d wagons behind the locomotive at (%.0f, %.0f)",
                    host.game.gameScreen.world.currentLevel.levelNr, locomotive.currentSpeed,
                    host.game.gameScreen.world.currentLevel.wagons.size() - 1, locomotive.position.x, locomotive.position.y);
        }
        System.out.println(line);
    }
}
