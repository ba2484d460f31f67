/*
 * Drives the start of TrainsGame through Host: the splash screen's four loading steps, the
 * defaults it stores, the assets it leaves loaded, and then each main menu button, checked through
 * Robolectric's shadows for started activities, dialogs and the package manager. Menu buttons are
 * tapped at their positions in 520 x 320 screen units. Each test builds a fresh Host, and most
 * first run it to the menu with loaded.
 */
package com.pelrano.games.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, the splash screen and what the main menu does, played through TrainsGame.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launchStepsTheBarWhileLoadingThenShowsTheMenu() {
        Host host = new Host();
        SplashScreen splash = host.game.splashScreen;
        List<Integer> bar = new ArrayList<>();
        while (host.game.getCurrentScreen() == splash) {
            // The bar shows 25 for each finished loading step, from 0 to 100.
            int shown = 25 * ((splash.step1 ? 1 : 0) + (splash.step2 ? 1 : 0) + (splash.step3 ? 1 : 0) + (splash.step4 ? 1 : 0));
            // Records a value only when it changes, so each step appears once.
            if (bar.isEmpty() || bar.get(bar.size() - 1) != shown) {
                bar.add(shown);
            }
            host.frames(1);
        }
        // All four steps show one at a time before the menu appears.
        assertEquals(List.of(0, 25, 50, 75, 100), bar);
        // The first start stores sound as on and enables sound and music.
        assertEquals("ON", Settings.db.loadGameSetting("SOUND"));
        assertTrue(Settings.soundEnabled && Settings.musicEnabled);
        assertNotNull(Assets.glText);
        assertNotNull(Assets.background);
        // The splash atlas is released once loading ends.
        assertNull(Assets.splashScreenAtlas);
        assertFalse(host.game.firstTimeCreate);
        assertSame(host.game.mainScreen, host.game.getCurrentScreen());
        assertTrue(Assets.menuBackgroundMusic.isPlaying());
        assertTrue(host.game.ads.bannerShown);
    }

    @Test
    public void backOnTheSplashEndsTheGame() {
        // Three frames into loading, the back key finishes the activity.
        Host host = new Host().frames(3);
        host.back();
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void trackSignOpensThatLevel() {
        Host host = new Host().loaded();
        // Sign 8 opens level 8, with its atlas and only the locomotive.
        host.tap(445, 96);
        assertSame(host.game.gameScreen, host.game.getCurrentScreen());
        assertEquals(8, Settings.currentGameLevel);
        assertEquals(8, host.game.gameScreen.world.currentLevel.levelNr);
        assertSame(Assets.path8Atlas, host.game.gameScreen.world.currentLevel.levelAtlas);
        assertEquals(1, host.game.gameScreen.world.currentLevel.wagons.size());
        assertTrue(Assets.trainSound01.isPlaying());
        assertTrue(Assets.jingleMusic.isPlaying());
        assertFalse(Assets.menuBackgroundMusic.isPlaying());
    }

    @Test
    public void closeButtonAndBackKeyEndTheGame() {
        Host closed = new Host().loaded();
        // The close button at the top right finishes the activity, as the back key does.
        closed.tap(500, 300);
        assertTrue(closed.game.isFinishing());
        Host backed = new Host().loaded();
        backed.back();
        assertTrue(backed.game.isFinishing());
    }

    @Test
    public void shareOpensAChooserWithTheStoreText() {
        Host host = new Host().loaded();
        // The share button starts a chooser that wraps an ACTION_SEND intent with the game's text.
        host.tap(85, 18);
        Intent chooser = shadowOf(host.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share \"Trains\"", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I am playing \"Trains\"\n\nGet it too on Google Play:\nhttps://play.google.com/store/apps/details?id=com.pelrano.games.trains\n\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherGamesOpensTheStoreOrElseTheFallbackAddress() {
        Host host = new Host().loaded();
        // The other games button first opens a store page through its URI.
        host.tap(32, 18);
        assertEquals(Uri.parse("market://details?id=com.pelrano.games.sweeper"), shadowOf(host.game).getNextStartedActivity().getData());

        // Without a store app only a browser answers.
        shadowOf(host.game.getApplication()).checkActivities(true);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://games-developer.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.game.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // The store intent has no handler now, so the fallback address opens in the browser.
        host.tap(32, 18);
        assertEquals(browse.getData(), shadowOf(host.game).getNextStartedActivity().getData());
    }

    @Test
    public void stopAdsAsksBillingWhichAnswersUnpaid() {
        Host host = new Host().loaded();
        assertTrue(host.game.inAppBill);
        // The stop ads button asks billing; an unpaid answer leaves the banner shown.
        host.tap(138, 18);
        assertFalse(host.game.mIsPremium);
        assertTrue(host.game.ads.bannerShown);

        // Only a test's own call makes the stand-in answer paid: then the ads go.
        host.game.billing.answerPaidInTest();
        host.tap(138, 18);
        assertTrue(host.game.mIsPremium);
        assertFalse(host.game.ads.bannerShown);
    }

    @Test
    public void holdingTheButterflyForTwoSecondsShowsTheOverlay() {
        Host host = new Host().loaded();
        // Holding the butterfly 1.5 seconds sets the flag with its time still under 2.
        host.touch(MotionEvent.ACTION_DOWN, 47, 277).seconds(1.5f);
        assertTrue(host.game.mainScreen.butterfly);
        assertTrue(host.game.mainScreen.butterflyTime < 2);
        // One more second passes 2, and the overlay's atlas is at least 249 square.
        host.seconds(1);
        assertTrue(host.game.mainScreen.butterflyTime > 2);
        assertTrue(Assets.resourceAtlas.width >= 249 && Assets.resourceAtlas.height >= 249);
        // Releasing resets the time to 0.
        host.touch(MotionEvent.ACTION_UP, 47, 277).frames(1);
        assertEquals(0, host.game.mainScreen.butterflyTime, 0);
    }

    @Test
    public void appRaterAsksAfterTheFirstLoad() {
        Host host = new Host().loaded();
        // After the first load the rate dialog is showing.
        Dialog rater = ShadowDialog.getLatestDialog();
        assertTrue(rater instanceof CustomDialog && rater.isShowing());
        // OK closes it and opens the game's store page.
        rater.findViewById(R.id.ok).performClick();
        assertFalse(rater.isShowing());
        assertEquals(Uri.parse("market://details?id=com.pelrano.games.trains"), shadowOf(host.game).getNextStartedActivity().getData());

        // A new Host's load shows the dialog again; cancel closes it.
        new Host().loaded();
        rater = ShadowDialog.getLatestDialog();
        rater.findViewById(R.id.cancel).performClick();
        assertFalse(rater.isShowing());
    }
}
