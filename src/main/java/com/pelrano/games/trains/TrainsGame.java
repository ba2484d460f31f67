/*
 * Sets up the game's activity: a shared sprite batcher, the three screens, and the ads and billing
 * objects. It hooks the GL life cycle so that assets come back after a pause. onPause frees sound
 * through Assets and the audio object after the base class has stopped the GL thread and paused
 * the screen. The next onSurfaceCreated sends play through the splash screen, which reloads before
 * handing back. Premium status from billing decides whether ads are requested and shown, and a
 * paid purchase hides them.
 */
package com.pelrano.games.trains;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelrano.games.framework.Screen;
import com.pelrano.games.framework.gl.SpriteBatcher;
import com.pelrano.games.framework.impl.AndroidAudio;
import com.pelrano.games.framework.impl.GLGame;
import com.pelrano.games.stubs.AdStandIn;
import com.pelrano.games.stubs.BillingStandIn;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that starts the game. It opens on the splash screen, which loads the assets and
 * hands over to the main menu; after a pause the splash reloads them and hands back to the screen
 * that was showing.
 */
public class TrainsGame extends GLGame {

    public enum Store { GOOGLE, AMAZON, SAMSUNG, OPERA }

    /**
     * Static, so it is shared by every instance and kept across activity restarts within the
     * process.
     */
    public static Store currentStore = Store.GOOGLE;
    public static final String APP_NAME = "Trains";
    public static final String APP_PACKAGE_NAME = "com.pelrano.games.trains";
    /**
     * The product id checked at start and bought in buyRequest.
     */
    static final String PREMIUM_SKU = "premium";

    /**
     * The butterfly overlay image as Base64 PNG text; Assets.loadBackgroundAtlas decodes it. The
     * art is missing, so this is a plain placeholder.
     */
    public static final String resource = "iVBORw0KGgoAAAANSUhEUgAAAQAAAAEACAYAAABccqhmAAAChElEQVR42u3UMQ0AQAgEQeQg8RVjAxx8RUXmkjFwxUa9bOCu+M1BIACAAAACAAgAIACAAAACAAgAIACAAAACAAgAIACAAAACAAgAIACAAAACAAgAIACAAAACAAgAIACAAAACAAgAIACAAAACAAgACIAAgAAIAAiAAIAACAAIgINAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEAAQAAEAARAAEAABAAEQABAAB4EAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgAIAAAAIACAAgACAAAgACIAAgAAIAAiAAIABOAgEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAQAAEAARAAEAABAAEQABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAAABAAQAEABAAEAABAAEQABAAAQABEAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQAAAAQAEABAAQABAAAQABEAAQAAEAARAAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEABAAQAEAAAAEAdgJgZmZmZmZmZmZmZmZmZtc2nA1ZNB5kwdMAAAAASUVORK5CYII=";

    /**
     * One batcher of 500 sprites shared by the screens; it is made in onCreate before any GL
     * context exists, which works because its constructor makes no GL calls.
     */
    public SpriteBatcher SPRITE_BATCHER;
    public MainMenuScreen mainScreen;
    public GameScreen gameScreen;
    public SplashScreen splashScreen;
    /**
     * True until the splash screen has finished the first load.
     */
    public boolean firstTimeCreate = true;
    /**
     * Whether billing was available when the activity was created.
     */
    public boolean inAppBill;
    /**
     * Set from billing at creation and set to true after a paid purchase; every ad call checks it.
     */
    public boolean mIsPremium;
    public final AdStandIn ads = new AdStandIn();
    public final BillingStandIn billing = new BillingStandIn();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inAppBill = billing.isAvailable();
        mIsPremium = billing.isOwned(PREMIUM_SKU);
        SPRITE_BATCHER = new SpriteBatcher(getGLGraphics(), 500);
        mainScreen = new MainMenuScreen(this);
        gameScreen = new GameScreen(this);
        // The splash screen reads mainScreen in its constructor.
        splashScreen = new SplashScreen(this);
        // The splash asks for ads only where billing is missing.
        if (inAppBill && !mIsPremium) {
            requestAds();
            requestIntAds();
            showAds(true);
        }
    }

    @Override
    public Screen getStartScreen() {
        return splashScreen;
    }

    /**
     * A surface made again after a pause has lost its textures: the splash reloads them and hands
     * back to the screen that was showing.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // On the first surface, the base class shows the splash as the start screen; on later
        // surfaces, it first resumes the screen that was showing.
        super.onSurfaceCreated(gl, config);
        if (!firstTimeCreate) {
            // setScreen pauses the screen that was showing and resumes the splash, which then
            // hands back to it.
            setScreen(splashScreen.reset(getCurrentScreen()));
        }
    }

    /**
     * Sounds and music are let go while paused; the splash's reload builds them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause, so the GL thread and the screen are already paused when the
        // sounds go.
        Assets.unloadSounds();
        ((AndroidAudio) getAudio()).release();
    }

    public void requestAds() {
        ads.requestBanner();
    }

    public void requestIntAds() {
        ads.requestInterstitial();
    }

    public void showAds(boolean show) {
        // A premium player never sees the banner, whatever show says.
        ads.showBanner(show && !mIsPremium);
    }

    public void showIntAds() {
        if (!mIsPremium) {
            ads.showInterstitial();
        }
    }

    public void buyRequest() {
        // The callback sets premium and hides the banner only when the purchase was paid; an
        // unpaid result changes nothing.
        billing.purchase(PREMIUM_SKU, (sku, paid) -> {
            if (paid) {
                mIsPremium = true;
                showAds(false);
            }
        });
    }

    /**
     * Asks whether to rate the game; OK opens its store page.
     */
    public void appRater() {
        // Dialogs must be shown from the UI thread, while screens run on the GL thread.
        runOnUiThread(() -> new RateDialog().show());
    }

    class RateDialog extends CustomDialog {

        RateDialog() {
            super(TrainsGame.this, getString(R.string.rate_message), getString(R.string.rate_ok), getString(R.string.rate_later), true);
        }

        @Override
        public void onOkClicked() {
            // Tries the store app's URI first; if no activity takes it, the same intent is tried
            // again with the web page URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACKAGE_NAME));
            try {
                startActivity(intent);
            } catch (Exception e) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME));
                try {
                    startActivity(intent);
                } catch (Exception e1) {
                }
            }
        }
    }
}
