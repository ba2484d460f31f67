/*
 * Counts ad requests and interstitials shown, and records banner visibility.
 */
package com.pelrano.games.stubs;

/**
 * Stand-in for the ad network, which is not rebuilt here: it shows no ad, and keeps what the game
 * requested and showed.
 */
public class AdStandIn {

    public int bannerRequests;
    public int interstitialRequests;
    public int interstitialsShown;
    public boolean bannerShown;

    public void requestBanner() {
        bannerRequests++;
    }

    public void requestInterstitial() {
        interstitialRequests++;
    }

    public void showBanner(boolean show) {
        bannerShown = show;
    }

    public void showInterstitial() {
        interstitialsShown++;
    }
}
