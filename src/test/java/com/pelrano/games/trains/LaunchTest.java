package com.pelrano.games.trains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLoadsThenShowsTheMenu() {
        Host host = new Host();
        assertSame(host.game.splashScreen, host.game.getCurrentScreen());
        host.loaded();
        assertSame(host.game.mainScreen, host.game.getCurrentScreen());
        System.out.println("view " + host.glView().getWidth() + "x" + host.glView().getHeight());
        System.out.println("music " + Assets.menuBackgroundMusic.isPlaying() + " click " + Assets.clickSound + " tex " + Assets.backgroundAtlas.width + " rsrc " + Assets.resourceAtlas.width + " ads " + host.game.ads.bannerShown);
        Assets.playSound(Assets.clickSound);
        System.out.println("playtime " + Assets.clickSound.getPlayTimeMillis());
        host.tap(260, 288);
        System.out.println("screen " + host.game.getCurrentScreen());
    }
}
