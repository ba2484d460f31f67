/*
 * Keeps the game's texture atlases, image regions, animations, font, sound effects and music in
 * static fields, and loads or frees them in groups. The background, splash screen, common, Santa
 * and ten path atlases each have their own load method. Each path loader also calls
 * loadCommonAtlas, and paths 7 and 8 also call loadSantaAtlas, while the matching dispose methods
 * free those shared atlases again. Except for the background atlas, each group has a static flag
 * that is set at the end of loading and cleared on disposal, so a repeated load call returns the
 * existing texture. Audio is built by loadSounds and released by unloadSounds, and it is played
 * through helpers that check Settings and skip null objects.
 */
package com.pelrano.games.trains;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.pelrano.games.framework.Music;
import com.pelrano.games.framework.Sound;
import com.pelrano.games.framework.gl.Animation;
import com.pelrano.games.framework.gl.GLText;
import com.pelrano.games.framework.gl.Texture;
import com.pelrano.games.framework.gl.TextureRegion;
import com.pelrano.games.framework.impl.GLGame;

/**
 * All members are static, so every screen sees one shared copy of each asset. Most fields are null
 * until their group's load method runs and go back to null after the matching dispose or unload
 * method. The background and resource atlas fields are never cleared in this class.
 */
public class Assets {
    /**
     * commonAtlas is shared by all ten path loaders. backgroundAtlas has no on flag, so each
     * loadBackgroundAtlas call builds a new Texture for it.
     */
    public static Texture backgroundAtlas, commonAtlas;
    /**
     * There is one atlas per path, each built by its own loadPathNAtlas. santaAtlas is loaded only
     * alongside paths 7 and 8.
     */
    public static Texture path1Atlas, path2Atlas, path3Atlas, path4Atlas, path5Atlas, path6Atlas, path7Atlas, path8Atlas, path9Atlas, path10Atlas, santaAtlas;
    /**
     * resourceAtlas is built from a bitmap decoded in memory rather than from an asset file name.
     * splashScreenAtlas holds the logo and the five progress bar strips.
     */
    public static Texture resourceAtlas, splashScreenAtlas;

    /**
     * A region is a rectangle cut from an atlas, given as x, y, width and height in atlas pixels.
     * For example, background takes 1920 by 1080 starting at 1,1 of the background atlas.
     */
    public static TextureRegion background;
    public static TextureRegion addWagonButton, announceButton, arrowLeft, arrowStraight, arrowsCentered;
    public static TextureRegion backButton, backwardButton;
    /**
     * blinkingStar0 to 8 come from the common atlas and blinkingStar00 to 08 come from the
     * background atlas. As a result, the two star animations are created and cleared with
     * different atlases.
     */
    public static TextureRegion blinkingStar0, blinkingStar1, blinkingStar2, blinkingStar3, blinkingStar4, blinkingStar5, blinkingStar6, blinkingStar7, blinkingStar8;
    public static TextureRegion blinkingStar00, blinkingStar01, blinkingStar02, blinkingStar03, blinkingStar04, blinkingStar05, blinkingStar06, blinkingStar07, blinkingStar08;
    public static TextureRegion bridge, bugButton;
    public static TextureRegion changeButton;
    public static TextureRegion closeButton;
    public static TextureRegion crossing1, crossing2, crossing3, crossing4, crossing5, crossing6;
    public static TextureRegion escavator0, escavator1, escavator2, escavator3;
    public static TextureRegion eyeShut0, eyeShut1, eyeShut2, eyeShut3, eyeShut4, eyeShut5;
    public static TextureRegion fireworks1, fireworks2, fireworks3, fireworks4, fireworks5, fireworks6, fireworks7, fireworks8, fireworks9, fireworks10, fireworks11, fireworks12, fireworks13, fireworks14;
    public static TextureRegion forwardButton;
    public static TextureRegion gift;
    public static TextureRegion lightButton, lights;
    public static TextureRegion moreGamesButton;
    public static TextureRegion night;
    public static TextureRegion path1, path2, path3, path4, path5, path6, path7, path8, path9, path10;
    /**
     * These are the raw frames of wagon 4 on paths 5 and 9, the only wagons built from two frames
     * instead of one. The two-frame Animation objects made from them are stored in the path5Wagon4
     * and path9Wagon4 animation fields.
     */
    public static TextureRegion path5Wagon4SideAnimation1, path5Wagon4SideAnimation2, path5Wagon4TopAnimation1, path5Wagon4TopAnimation2;
    public static TextureRegion path9Wagon4SideAnimation1, path9Wagon4SideAnimation2, path9Wagon4TopAnimation1, path9Wagon4TopAnimation2;
    public static TextureRegion pinkPoint;
    public static TextureRegion pool1, pool2;
    public static TextureRegion removeAdsButton, removeButton;
    public static TextureRegion rightPanel;
    /**
     * The single 249 by 249 region of the decoded resource texture; it is set in
     * loadBackgroundAtlas.
     */
    public static TextureRegion rsrc;
    public static TextureRegion shareButton;
    public static TextureRegion smoke1, smoke2, smoke3, smoke4;
    public static TextureRegion smoke01, smoke02, smoke03, smoke04;
    public static TextureRegion smokeButton;
    public static TextureRegion splash1, splash2, splash3;
    /**
     * Five progress bar strips of equal size, each 240 by 18. loadSplashScreenAtlas places them 19
     * pixels apart in the splash atlas.
     */
    public static TextureRegion splashScreenBar0, splashScreenBar25, splashScreenBar50, splashScreenBar75, splashScreenBar100;
    public static TextureRegion splashScreenLogo;
    public static TextureRegion tnt, tntDown;
    public static TextureRegion track1Sign, track2Sign, track3Sign, track4Sign, track5Sign, track6Sign, track7Sign, track8Sign, track9Sign, track10Sign;
    public static TextureRegion tunnel;
    public static TextureRegion whistleButton;
    public static TextureRegion whitePoint, yellowPoint;

    /**
     * Insect animations, all built in loadCommonAtlas from horizontal strips of frames in the
     * common atlas. Most use the short 0.01 value, but butterflyAnimation uses 0.07 and
     * fireFlyAnimation uses 0.6.
     */
    public static Animation beeAnimation, butterflyAnimation, dragonFlyAnimation, fireFlyAnimation, flyAnimation, ladyBugAnimation, mosquitoAnimation, waspAnimation;
    public static Animation blinkingStarAnimation, blinkingStarAnimation0;
    /**
     * Each car animation wraps a single region, so it always has exactly one frame.
     */
    public static Animation car1TopAnimation, car2TopAnimation, car3TopAnimation, car4TopAnimation;
    public static Animation crashAnimation;
    public static Animation escavatorAnimation;
    public static Animation eyeShutAnimation;
    public static Animation fireWorksAnimation;
    /**
     * For every path, the locomotive and wagon animations hold one frame each from that path's
     * atlas. The lights variants use the wide 922 pixel strips instead of the 264 pixel squares.
     */
    public static Animation path1LocomotiveSideAnimation, path1LocomotiveSideLightsAnimation, path1LocomotiveTopAnimation, path1LocomotiveTopLightsAnimation;
    public static Animation path1Wagon1SideAnimation, path1Wagon1TopAnimation, path1Wagon2SideAnimation, path1Wagon2TopAnimation, path1Wagon3SideAnimation, path1Wagon3TopAnimation;
    public static Animation path2LocomotiveSideAnimation, path2LocomotiveSideLightsAnimation, path2LocomotiveTopAnimation, path2LocomotiveTopLightsAnimation;
    public static Animation path2Wagon1SideAnimation, path2Wagon1TopAnimation, path2Wagon2SideAnimation, path2Wagon2TopAnimation, path2Wagon3SideAnimation, path2Wagon3TopAnimation;
    public static Animation path3LocomotiveSideAnimation, path3LocomotiveSideLightsAnimation, path3LocomotiveTopAnimation, path3LocomotiveTopLightsAnimation;
    public static Animation path3Wagon1SideAnimation, path3Wagon1TopAnimation, path3Wagon2SideAnimation, path3Wagon2TopAnimation, path3Wagon3SideAnimation, path3Wagon3TopAnimation, path3Wagon4SideAnimation, path3Wagon4TopAnimation, path3Wagon5SideAnimation, path3Wagon5TopAnimation;
    public static Animation path4LocomotiveSideAnimation, path4LocomotiveSideLightsAnimation, path4LocomotiveTopAnimation, path4LocomotiveTopLightsAnimation;
    public static Animation path4Wagon1SideAnimation, path4Wagon1TopAnimation, path4Wagon2SideAnimation, path4Wagon2TopAnimation, path4Wagon3SideAnimation, path4Wagon3TopAnimation, path4Wagon4SideAnimation, path4Wagon4TopAnimation;
    public static Animation path5LocomotiveSideAnimation, path5LocomotiveSideLightsAnimation, path5LocomotiveTopAnimation, path5LocomotiveTopLightsAnimation;
    public static Animation path5Wagon1SideAnimation, path5Wagon1TopAnimation, path5Wagon2SideAnimation, path5Wagon2TopAnimation, path5Wagon3SideAnimation, path5Wagon3TopAnimation;
    public static Animation path5Wagon4SideAnimation, path5Wagon4TopAnimation;
    public static Animation path6LocomotiveSideAnimation, path6LocomotiveSideLightsAnimation, path6LocomotiveTopAnimation, path6LocomotiveTopLightsAnimation;
    public static Animation path6Wagon1SideAnimation, path6Wagon1TopAnimation, path6Wagon2SideAnimation, path6Wagon2TopAnimation, path6Wagon3SideAnimation, path6Wagon3TopAnimation, path6Wagon4SideAnimation, path6Wagon4TopAnimation, path6Wagon5SideAnimation, path6Wagon5TopAnimation;
    public static Animation path7LocomotiveSideAnimation, path7LocomotiveSideLightsAnimation, path7LocomotiveTopAnimation, path7LocomotiveTopLightsAnimation;
    public static Animation path7Wagon1SideAnimation, path7Wagon1TopAnimation, path7Wagon2SideAnimation, path7Wagon2TopAnimation, path7Wagon3SideAnimation, path7Wagon3TopAnimation, path7Wagon4SideAnimation, path7Wagon4TopAnimation, path7Wagon5SideAnimation, path7Wagon5TopAnimation;
    public static Animation path8LocomotiveSideAnimation, path8LocomotiveSideLightsAnimation, path8LocomotiveTopAnimation, path8LocomotiveTopLightsAnimation;
    public static Animation path8Wagon1SideAnimation, path8Wagon1TopAnimation, path8Wagon2SideAnimation, path8Wagon2TopAnimation, path8Wagon3SideAnimation, path8Wagon3TopAnimation, path8Wagon4SideAnimation, path8Wagon4TopAnimation, path8Wagon5SideAnimation, path8Wagon5TopAnimation;
    public static Animation path9LocomotiveSideAnimation, path9LocomotiveSideLightsAnimation, path9LocomotiveTopAnimation, path9LocomotiveTopLightsAnimation;
    public static Animation path9Wagon1SideAnimation, path9Wagon1TopAnimation, path9Wagon2SideAnimation, path9Wagon2TopAnimation, path9Wagon3SideAnimation, path9Wagon3TopAnimation, path9Wagon4SideAnimation, path9Wagon4TopAnimation;
    public static Animation path10LocomotiveSideAnimation, path10LocomotiveSideLightsAnimation, path10LocomotiveTopAnimation, path10LocomotiveTopLightsAnimation;
    public static Animation path10Wagon1SideAnimation, path10Wagon1TopAnimation, path10Wagon2SideAnimation, path10Wagon2TopAnimation, path10Wagon3SideAnimation, path10Wagon3TopAnimation, path10Wagon4SideAnimation, path10Wagon4TopAnimation, path10Wagon5SideAnimation, path10Wagon5TopAnimation;
    public static Animation poolAnimation;
    public static Animation railCrossingBarCloseAnimation, railCrossingBarOpenAnimation;
    public static Animation santaAnimation;
    public static Animation smokeAnimation, smokeAnimation0;
    public static Animation touchAnimation;

    /**
     * glText is never assigned in this class. loadFonts, and therefore reload, call load on it
     * directly, so it must be set before they run or a NullPointerException is thrown.
     */
    public static GLText glText;

    /**
     * Sound effects created in loadSounds. unloadSounds only drops these references and does not
     * call dispose on them.
     */
    public static Sound clickSound, whistle1Sound, whistle2Sound, bellSound;
    public static Sound announcement1Sound, announcement2Sound, announcement3Sound, announcement4Sound;
    public static Sound waterSound, hookSound, truckSound;
    public static Sound fireworksSound, carSound, carStartSound, carCrashSound;
    public static Sound bugSound, hitBugSound;
    public static Sound unwrapSound;

    /**
     * Music tracks, each set to loop in loadSounds. unloadSounds disposes each one before clearing
     * its field.
     */
    public static Music menuBackgroundMusic, jingleMusic;
    /**
     * trainSound01 to trainSound13 are created from speed01.ogg to speed13.ogg, one file per
     * number.
     */
    public static Music trainSound01, trainSound02, trainSound03, trainSound04, trainSound05, trainSound06, trainSound07;
    public static Music trainSound08, trainSound09, trainSound10, trainSound11, trainSound12, trainSound13;

    /**
     * Rebuilds the background, resource and splash screen textures in place, then reloads the font
     * and recreates all audio. Because the same Texture objects are kept, regions and animations
     * built from those three atlases still refer to them afterwards. Path, common and Santa
     * atlases are not touched here.
     */
    public static void reload(GLGame game) {
        // A null atlas is skipped, so reload can run before the matching loader has built that
        // texture, or after the splash atlas was disposed.
        if(backgroundAtlas != null) backgroundAtlas.reload();
        if(resourceAtlas != null) resourceAtlas.reload();
        if(splashScreenAtlas != null) splashScreenAtlas.reload();

        // The old sounds and music are let go before loadSounds builds new objects into the
        // fields, so any reference kept elsewhere points at a disposed object.
        loadFonts();
        unloadSounds();
        loadSounds(game);
    }

    /**
     * Passes the font file, then 64, 7, 7 and 0, unchanged to glText.load. Any change to these
     * values changes every caller of loadFonts, including reload.
     */
    public static void loadFonts() {
        glText.load("RedStateBlueStateBB_reg.ttf", 64, 7, 7, 0);
    }

    /**
     * Creates 18 sound effects and 15 music tracks through the game's audio object, overwriting
     * whatever the fields held. Each call makes new objects, which is why reload runs unloadSounds
     * first.
     */
    public static void loadSounds(GLGame game) {
        clickSound = game.getAudio().newSound("click.ogg");
        whistle1Sound = game.getAudio().newSound("whistle1.ogg");
        whistle2Sound = game.getAudio().newSound("whistle2.ogg");
        announcement1Sound = game.getAudio().newSound("announcement1.ogg");
        announcement2Sound = game.getAudio().newSound("announcement2.ogg");
        announcement3Sound = game.getAudio().newSound("announcement3.ogg");
        announcement4Sound = game.getAudio().newSound("announcement4.ogg");
        bellSound = game.getAudio().newSound("bell.ogg");
        waterSound = game.getAudio().newSound("water.ogg");
        hookSound = game.getAudio().newSound("hook.ogg");
        truckSound = game.getAudio().newSound("truck.ogg");
        fireworksSound = game.getAudio().newSound("fireworks.ogg");
        carSound = game.getAudio().newSound("car.ogg");
        carStartSound = game.getAudio().newSound("carstart.ogg");
        // The field is named carCrashSound but is loaded from crash.ogg; search by the file name
        // when replacing this asset.
        carCrashSound = game.getAudio().newSound("crash.ogg");
        bugSound = game.getAudio().newSound("bug.ogg");
        hitBugSound = game.getAudio().newSound("hitBug.ogg");
        unwrapSound = game.getAudio().newSound("unwrap.ogg");

        // Every Music object is set to loop right after it is created. Once started through
        // playMusic, a track plays on repeat until pauseMusic or stopMusic is called on it.
        menuBackgroundMusic = game.getAudio().newMusic("background_music.ogg");
        menuBackgroundMusic.setLooping(true);

        // Thirteen looping train tracks are created in order from speed01 to speed13, and callers
        // choose which one to play.
        trainSound01 = game.getAudio().newMusic("speed01.ogg");
        trainSound01.setLooping(true);
        trainSound02 = game.getAudio().newMusic("speed02.ogg");
        trainSound02.setLooping(true);
        trainSound03 = game.getAudio().newMusic("speed03.ogg");
        trainSound03.setLooping(true);
        trainSound04 = game.getAudio().newMusic("speed04.ogg");
        trainSound04.setLooping(true);
        trainSound05 = game.getAudio().newMusic("speed05.ogg");
        trainSound05.setLooping(true);
        trainSound06 = game.getAudio().newMusic("speed06.ogg");
        trainSound06.setLooping(true);
        trainSound07 = game.getAudio().newMusic("speed07.ogg");
        trainSound07.setLooping(true);
        trainSound08 = game.getAudio().newMusic("speed08.ogg");
        trainSound08.setLooping(true);
        trainSound09 = game.getAudio().newMusic("speed09.ogg");
        trainSound09.setLooping(true);
        trainSound10 = game.getAudio().newMusic("speed10.ogg");
        trainSound10.setLooping(true);
        trainSound11 = game.getAudio().newMusic("speed11.ogg");
        trainSound11.setLooping(true);
        trainSound12 = game.getAudio().newMusic("speed12.ogg");
        trainSound12.setLooping(true);
        trainSound13 = game.getAudio().newMusic("speed13.ogg");
        trainSound13.setLooping(true);

        jingleMusic = game.getAudio().newMusic("jingle.ogg");
        jingleMusic.setLooping(true);
    }
    /**
     * Clears audio in two ways: Sound fields are simply set to null, while each Music field is
     * disposed first when present and then set to null. After this runs, playSound, playSoundLoop,
     * playMusic and the pause and stop helpers do nothing until loadSounds runs again, because
     * each of them checks for null.
     */
    public static void unloadSounds() {
        clickSound = null;
        whistle1Sound = null;
        whistle2Sound = null;
        announcement1Sound = null;
        announcement2Sound = null;
        announcement3Sound = null;
        announcement4Sound = null;
        bellSound = null;
        waterSound = null;
        hookSound = null;
        truckSound = null;
        fireworksSound = null;
        carSound = null;
        carStartSound = null;
        carCrashSound = null;
        bugSound = null;
        hitBugSound = null;
        unwrapSound = null;

        // The null check lets unloadSounds run before loadSounds, or twice in a row, without
        // throwing.
        if(menuBackgroundMusic != null) menuBackgroundMusic.dispose();
        menuBackgroundMusic = null;

        if(trainSound01 != null) trainSound01.dispose();
        trainSound01 = null;
        if(trainSound02 != null) trainSound02.dispose();
        trainSound02 = null;
        if(trainSound03 != null) trainSound03.dispose();
        trainSound03 = null;
        if(trainSound04 != null) trainSound04.dispose();
        trainSound04 = null;
        if(trainSound05 != null) trainSound05.dispose();
        trainSound05 = null;
        if(trainSound06 != null) trainSound06.dispose();
        trainSound06 = null;
        if(trainSound07 != null) trainSound07.dispose();
        trainSound07 = null;
        if(trainSound08 != null) trainSound08.dispose();
        trainSound08 = null;
        if(trainSound09 != null) trainSound09.dispose();
        trainSound09 = null;
        if(trainSound10 != null) trainSound10.dispose();
        trainSound10 = null;
        if(trainSound11 != null) trainSound11.dispose();
        trainSound11 = null;
        if(trainSound12 != null) trainSound12.dispose();
        trainSound12 = null;
        if(trainSound13 != null) trainSound13.dispose();
        trainSound13 = null;

        if(jingleMusic != null) jingleMusic.dispose();
        jingleMusic = null;

    }

    /**
     * Plays with the argument 1.0 only while Settings.soundEnabled is true. A null sound, such as
     * one cleared by unloadSounds, is skipped silently.
     */
    public static void playSound(Sound sound) {
        if(Settings.soundEnabled) {
            if(sound != null) sound.play(1.0f);
        }
    }
    /**
     * Uses the same gate as playSound. The balance value is passed straight to playLoop together
     * with a first argument of 1.0.
     */
    public static void playSoundLoop(Sound sound, float balance) {
        if(Settings.soundEnabled) {
            if(sound != null) sound.playLoop(1.0f, balance);
        }
    }
    /**
     * Music needs both Settings.soundEnabled and Settings.musicEnabled to be true. If either is
     * off the call does nothing, so turning sound off also mutes music.
     */
    public static void playMusic(Music music) {
        if(Settings.soundEnabled && Settings.musicEnabled) {
            if(music != null) music.play();
        }
    }
    /**
     * The pause and stop helpers ignore Settings and only guard against null. A track started
     * while sound was on can therefore still be paused after the user turns sound off.
     */
    public static void pauseSound(Sound sound) {
        if(sound != null) sound.pause();
    }
    public static void pauseMusic(Music music) {
        if(music != null) music.pause();
    }
    public static void stopMusic(Music music) {
        if(music != null) music.stop();
    }

    /**
     * Builds the background atlas with its regions and two animations, then builds the resource
     * texture. There is no on flag, so a second call creates new Texture objects and points every
     * field at them. reload later refreshes backgroundAtlas and resourceAtlas in place.
     */
    public static void loadBackgroundAtlas(GLGame game) {
        backgroundAtlas = new Texture(game, "background.png");

        // The atlas packs images with a 2 pixel gap. The background ends at y 1080, so the next
        // row of images, used by the buttons and track signs, begins at y 1083 (1 + 1080 + 2).
        background = new TextureRegion(backgroundAtlas, 1, 1, 1920, 1080);

        // Star frames stack down one column, each 84 pixels high plus a 2 pixel gap, which gives y
        // values 619, 705, 791 and so on. Frames 06 to 08 continue along the bottom row at y 1960,
        // stepping 86 pixels in x instead.
        blinkingStar00 = new TextureRegion(backgroundAtlas, 1923, 619, 84, 84);
        blinkingStar01 = new TextureRegion(backgroundAtlas, 1923, 705, 84, 84);
        blinkingStar02 = new TextureRegion(backgroundAtlas, 1923, 791, 84, 84);
        blinkingStar03 = new TextureRegion(backgroundAtlas, 1923, 877, 84, 84);
        blinkingStar04 = new TextureRegion(backgroundAtlas, 1923, 963, 84, 84);
        blinkingStar05 = new TextureRegion(backgroundAtlas, 1923, 1049, 84, 84);
        blinkingStar06 = new TextureRegion(backgroundAtlas, 1, 1960, 84, 84);
        blinkingStar07 = new TextureRegion(backgroundAtlas, 87, 1960, 84, 84);
        blinkingStar08 = new TextureRegion(backgroundAtlas, 173, 1960, 84, 84);
        closeButton = new TextureRegion(backgroundAtlas, 1821, 1135, 160, 147);
        // Eye frames step 103 pixels down (101 high plus 2), from y 1 to y 516. The star column
        // continues right below them at 619, which is 516 + 101 + 2.
        eyeShut0 = new TextureRegion(backgroundAtlas, 1923, 1, 84, 101);
        eyeShut1 = new TextureRegion(backgroundAtlas, 1923, 104, 84, 101);
        eyeShut2 = new TextureRegion(backgroundAtlas, 1923, 207, 84, 101);
        eyeShut3 = new TextureRegion(backgroundAtlas, 1923, 310, 84, 101);
        eyeShut4 = new TextureRegion(backgroundAtlas, 1923, 413, 84, 101);
        eyeShut5 = new TextureRegion(backgroundAtlas, 1923, 516, 84, 101);
        moreGamesButton = new TextureRegion(backgroundAtlas, 1289, 1083, 264, 163);
        removeAdsButton = new TextureRegion(backgroundAtlas, 1555, 1083, 264, 163);
        shareButton = new TextureRegion(backgroundAtlas, 1289, 1248, 264, 163);
        smoke01 = new TextureRegion(backgroundAtlas, 259, 1960, 84, 64);
        smoke02 = new TextureRegion(backgroundAtlas, 345, 1960, 84, 64);
        smoke03 = new TextureRegion(backgroundAtlas, 431, 1960, 84, 64);
        smoke04 = new TextureRegion(backgroundAtlas, 517, 1960, 84, 64);
        // Track signs are assigned out of number order because they follow the atlas layout. Signs
        // are 273 high, so with the 2 pixel gap the rows fall at 1135, 1410 and 1685, and the
        // columns sit 322 pixels apart at x 1, 323 and 645.
        track10Sign = new TextureRegion(backgroundAtlas, 1, 1135, 320, 273);
        track1Sign = new TextureRegion(backgroundAtlas, 1, 1410, 320, 273);
        track2Sign = new TextureRegion(backgroundAtlas, 1, 1685, 320, 273);
        track3Sign = new TextureRegion(backgroundAtlas, 323, 1135, 320, 273);
        track4Sign = new TextureRegion(backgroundAtlas, 323, 1410, 320, 273);
        track5Sign = new TextureRegion(backgroundAtlas, 323, 1685, 320, 273);
        track6Sign = new TextureRegion(backgroundAtlas, 645, 1135, 320, 273);
        track7Sign = new TextureRegion(backgroundAtlas, 645, 1410, 320, 273);
        track8Sign = new TextureRegion(backgroundAtlas, 645, 1685, 320, 273);
        track9Sign = new TextureRegion(backgroundAtlas, 967, 1083, 320, 273);

        // The frames run from 00 up to 08 and back down to 00, 17 frames in all. Frame 08 appears
        // once in the middle and frame 00 appears at both ends.
        blinkingStarAnimation0 = new Animation(0.12f, blinkingStar00, blinkingStar01, blinkingStar02, blinkingStar03, blinkingStar04, blinkingStar05, blinkingStar06, blinkingStar07,
                blinkingStar08, blinkingStar07, blinkingStar06, blinkingStar05, blinkingStar04, blinkingStar03, blinkingStar02, blinkingStar01, blinkingStar00);
        // Mirrored like the star sequence: frames 0 to 5 and back again, 11 frames, with frame 5
        // shown once in the middle.
        eyeShutAnimation = new Animation(0.03f, eyeShut0, eyeShut1, eyeShut2, eyeShut3, eyeShut4, eyeShut5, eyeShut4, eyeShut3, eyeShut2, eyeShut1, eyeShut0);

        // The fifth frame is a zero-width, zero-height region at 2047, 2047. The last step of this
        // smoke sequence therefore covers no area of the atlas rather than showing a smoke image.
        smokeAnimation0 = new Animation(0.25f, smoke01, smoke02, smoke03, smoke04, new TextureRegion(backgroundAtlas, 2047, 2047, 0, 0));

        // TrainsGame.resource is a Base64 string decoded here. Base64.decode throws
        // IllegalArgumentException on malformed input, and BitmapFactory.decodeByteArray returns
        // null when the bytes are not an image it can read, in which case null reaches the Texture
        // constructor.
        byte[] decodedString = Base64.decode(TrainsGame.resource, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        resourceAtlas = new Texture(game, decodedByte);
        // rsrc covers 249 by 249 from the top-left corner at 0,0, with no 1 pixel border, unlike
        // the regions of the packed atlases.
        rsrc = new TextureRegion(resourceAtlas, 0, 0, 249, 249);
    }

    /**
     * Set at the end of loadCommonAtlas and cleared by disposeCommonAtlas. This flag is what lets
     * all ten path loaders share one common atlas.
     */
    static boolean commonAtlasOn;
    /**
     * Creates the common atlas once and returns it. Because the flag is set only after every
     * region and animation exists, an exception partway through leaves the flag false, and the
     * next call starts over from the beginning.
     */
    public static Texture loadCommonAtlas(GLGame game) {
        // While the flag is true the fields are left untouched and the existing texture is
        // returned, so repeated calls from different path loaders cost nothing.
        if(commonAtlasOn) return commonAtlas;

        commonAtlas = new Texture(game, "common.png");

        // Coordinates here follow the atlas packer's layout, so they are irregular. Buttons share
        // the 160 by 147 size: announceButton, backButton and backwardButton sit side by side at x
        // 1, 163 and 325, each 162 pixels apart (160 plus 2).
        addWagonButton = new TextureRegion(commonAtlas, 1804, 1, 200, 132);
        announceButton = new TextureRegion(commonAtlas, 1, 383, 160, 147);
        arrowLeft = new TextureRegion(commonAtlas, 1267, 202, 90, 90);
        arrowStraight = new TextureRegion(commonAtlas, 1943, 559, 90, 90);
        arrowsCentered = new TextureRegion(commonAtlas, 1943, 651, 90, 90);
        backButton = new TextureRegion(commonAtlas, 163, 383, 160, 147);
        backwardButton = new TextureRegion(commonAtlas, 325, 383, 160, 147);
        // These nine star frames are scattered across the common atlas, unlike the single column
        // in the background atlas, but all are 84 by 84.
        blinkingStar0 = new TextureRegion(commonAtlas, 1273, 116, 84, 84);
        blinkingStar1 = new TextureRegion(commonAtlas, 1267, 294, 84, 84);
        blinkingStar2 = new TextureRegion(commonAtlas, 1929, 743, 84, 84);
        blinkingStar3 = new TextureRegion(commonAtlas, 1929, 829, 84, 84);
        blinkingStar4 = new TextureRegion(commonAtlas, 1929, 915, 84, 84);
        blinkingStar5 = new TextureRegion(commonAtlas, 1929, 1001, 84, 84);
        blinkingStar6 = new TextureRegion(commonAtlas, 1929, 1087, 84, 84);
        blinkingStar7 = new TextureRegion(commonAtlas, 190, 979, 84, 84);
        blinkingStar8 = new TextureRegion(commonAtlas, 1, 582, 84, 84);
        bridge = new TextureRegion(commonAtlas, 1612, 572, 114, 405);
        bugButton = new TextureRegion(commonAtlas, 488, 553, 160, 147);
        changeButton = new TextureRegion(commonAtlas, 1079, 555, 160, 147);
        // All six crossing bar frames are 256 by 104. The open and close animations below play
        // them in opposite orders.
        crossing1 = new TextureRegion(commonAtlas, 1741, 135, 256, 104);
        crossing2 = new TextureRegion(commonAtlas, 1359, 168, 256, 104);
        crossing3 = new TextureRegion(commonAtlas, 1359, 274, 256, 104);
        crossing4 = new TextureRegion(commonAtlas, 1741, 241, 256, 104);
        crossing5 = new TextureRegion(commonAtlas, 1741, 347, 256, 104);
        crossing6 = new TextureRegion(commonAtlas, 1741, 453, 256, 104);
        escavator0 = new TextureRegion(commonAtlas, 1, 870, 83, 69);
        escavator1 = new TextureRegion(commonAtlas, 86, 870, 83, 69);
        escavator2 = new TextureRegion(commonAtlas, 171, 870, 83, 69);
        escavator3 = new TextureRegion(commonAtlas, 231, 582, 83, 69);
        // The fireworks fields are assigned in name-sorted order (1, 10 to 14, then 2 to 9), while
        // the animation below lists them from 1 to 14.
        fireworks1 = new TextureRegion(commonAtlas, 941, 330, 199, 200);
        fireworks10 = new TextureRegion(commonAtlas, 1267, 380, 199, 200);
        fireworks11 = new TextureRegion(commonAtlas, 1728, 684, 199, 200);
        fireworks12 = new TextureRegion(commonAtlas, 1728, 886, 199, 200);
        fireworks13 = new TextureRegion(commonAtlas, 1, 1173, 199, 200);
        fireworks14 = new TextureRegion(commonAtlas, 1, 668, 199, 200);
        fireworks2 = new TextureRegion(commonAtlas, 202, 668, 199, 200);
        fireworks3 = new TextureRegion(commonAtlas, 677, 383, 199, 200);
        fireworks4 = new TextureRegion(commonAtlas, 878, 532, 199, 200);
        fireworks5 = new TextureRegion(commonAtlas, 1241, 582, 199, 200);
        fireworks6 = new TextureRegion(commonAtlas, 1241, 784, 199, 200);
        fireworks7 = new TextureRegion(commonAtlas, 650, 585, 199, 200);
        fireworks8 = new TextureRegion(commonAtlas, 851, 734, 199, 200);
        fireworks9 = new TextureRegion(commonAtlas, 1214, 986, 199, 200);
        forwardButton = new TextureRegion(commonAtlas, 1079, 704, 160, 147);
        gift = new TextureRegion(commonAtlas, 1, 979, 187, 185);
        lightButton = new TextureRegion(commonAtlas, 1442, 668, 160, 147);
        lights = new TextureRegion(commonAtlas, 1741, 559, 200, 123);
        night = new TextureRegion(commonAtlas, 941, 205, 200, 123);
        pinkPoint = new TextureRegion(commonAtlas, 190, 1088, 70, 70);
        pool1 = new TextureRegion(commonAtlas, 1468, 380, 142, 142);
        pool2 = new TextureRegion(commonAtlas, 1468, 524, 142, 142);
        removeButton = new TextureRegion(commonAtlas, 1442, 817, 160, 147);
        rightPanel = new TextureRegion(commonAtlas, 1, 1, 938, 380);
        smoke1 = new TextureRegion(commonAtlas, 316, 582, 84, 64);
        smoke2 = new TextureRegion(commonAtlas, 402, 582, 84, 64);
        smoke3 = new TextureRegion(commonAtlas, 256, 870, 84, 64);
        smoke4 = new TextureRegion(commonAtlas, 1604, 979, 84, 64);
        smokeButton = new TextureRegion(commonAtlas, 1442, 966, 160, 147);
        splash1 = new TextureRegion(commonAtlas, 487, 383, 188, 168);
        splash2 = new TextureRegion(commonAtlas, 403, 702, 188, 168);
        splash3 = new TextureRegion(commonAtlas, 593, 787, 188, 168);
        tnt = new TextureRegion(commonAtlas, 342, 872, 150, 142);
        tntDown = new TextureRegion(commonAtlas, 783, 936, 150, 142);
        tunnel = new TextureRegion(commonAtlas, 1382, 1, 420, 109);
        whistleButton = new TextureRegion(commonAtlas, 1052, 853, 160, 147);
        whitePoint = new TextureRegion(commonAtlas, 87, 582, 70, 70);
        yellowPoint = new TextureRegion(commonAtlas, 159, 582, 70, 70);

        // Uses the same 17-frame up-and-down order as blinkingStarAnimation0, but with frames from
        // the common atlas, so it is cleared together with that atlas.
        blinkingStarAnimation = new Animation(0.12f, blinkingStar0, blinkingStar1, blinkingStar2, blinkingStar3, blinkingStar4, blinkingStar5, blinkingStar6, blinkingStar7,
                blinkingStar8, blinkingStar7, blinkingStar6, blinkingStar5, blinkingStar4, blinkingStar3, blinkingStar2, blinkingStar1, blinkingStar0);
        // The pool alternates between two 142 by 142 frames that are stacked at y 380 and 524 (380
        // + 142 + 2).
        poolAnimation = new Animation(0.91f, pool1, pool2);
        touchAnimation = new Animation(0.81f, splash1, splash2, splash3);
        // Open plays crossing1 to crossing6 and close plays the same six regions backwards. Both
        // share frames and timing, and each ends on the frame where the other begins.
        railCrossingBarOpenAnimation = new Animation(0.81f, crossing1, crossing2, crossing3, crossing4, crossing5, crossing6);
        railCrossingBarCloseAnimation = new Animation(0.81f, crossing6, crossing5, crossing4, crossing3, crossing2, crossing1);
        // Like smokeAnimation0, but built on the common atlas and with 0.2 instead of 0.25. The
        // final zero-area region at 2047, 2047 again holds no smoke image.
        smokeAnimation = new Animation(0.2f, smoke1, smoke2, smoke3, smoke4, new TextureRegion(commonAtlas, 2047, 2047, 0, 0));
        // Reuses the smoke frames without the empty last frame, in the order 1, 2, 3, 4, 3, 2, 3,
        // 4. These eight frames grow, shrink a little and grow again.
        crashAnimation = new Animation(0.12f, smoke1, smoke2, smoke3, smoke4, smoke3, smoke2, smoke3, smoke4);
        // The pattern 0, 1, 2, 3, 3, 2, 1, 0 is written out four times, 32 frames in all. Each end
        // frame is therefore listed twice in a row at every turn, and twice across the seam
        // between repeats.
        escavatorAnimation = new Animation(0.20f, escavator0, escavator1, escavator2, escavator3, escavator3, escavator2, escavator1, escavator0, escavator0, escavator1, escavator2, escavator3, escavator3, escavator2, escavator1, escavator0, escavator0, escavator1, escavator2, escavator3, escavator3, escavator2, escavator1, escavator0, escavator0, escavator1, escavator2, escavator3, escavator3, escavator2, escavator1, escavator0);
        // All 14 fireworks frames are listed twice, 28 frames, so one pass of this animation plays
        // the burst sequence two times.
        fireWorksAnimation = new Animation(0.18f, fireworks1, fireworks2, fireworks3, fireworks4, fireworks5, fireworks6, fireworks7, fireworks8, fireworks9, fireworks10, fireworks11, fireworks12, fireworks13, fireworks14,
                fireworks1, fireworks2, fireworks3, fireworks4, fireworks5, fireworks6, fireworks7, fireworks8, fireworks9, fireworks10, fireworks11, fireworks12, fireworks13, fireworks14);

        // Each car is one still frame. Cars 3 and 4 are shorter (175 and 171 pixels) than cars 1
        // and 2 (200 pixels), which matters wherever callers size the drawn car from a fixed
        // height.
        car1TopAnimation = new Animation(0.13f, new TextureRegion(commonAtlas, 1617, 168, 122, 200));
        car2TopAnimation = new Animation(0.13f, new TextureRegion(commonAtlas, 1617, 370, 122, 200));
        car3TopAnimation = new Animation(0.13f, new TextureRegion(commonAtlas, 1142, 205, 122, 175));
        car4TopAnimation = new Animation(0.13f, new TextureRegion(commonAtlas, 1142, 382, 122, 171));

        // Bee frames sit in one row with no gap: they start at x 941, 1022, 1103 and 1184, exactly
        // 81 pixels apart, matching their 81 pixel width.
        beeAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 941, 162, 81, 41),
                new TextureRegion(commonAtlas, 1022, 162, 81, 41),
                new TextureRegion(commonAtlas, 1103, 162, 81, 41),
                new TextureRegion(commonAtlas, 1184, 162, 81, 41));
        // Butterfly frames step 85 pixels (83 wide plus a 2 pixel gap), starting at x 941 on the
        // row at y 36.
        butterflyAnimation = new Animation(0.07f, new TextureRegion(commonAtlas, 941, 36, 83, 78),
                new TextureRegion(commonAtlas, 1026, 36, 83, 78),
                new TextureRegion(commonAtlas, 1111, 36, 83, 78),
                new TextureRegion(commonAtlas, 1196, 36, 83, 78),
                new TextureRegion(commonAtlas, 1281, 36, 83, 78));
        // Dragonfly frames are 73 wide and start 74 pixels apart, from x 941 to 1311, along the
        // top row of the common atlas.
        dragonFlyAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 941, 1, 73, 33),
                new TextureRegion(commonAtlas, 1015, 1, 73, 33),
                new TextureRegion(commonAtlas, 1089, 1, 73, 33),
                new TextureRegion(commonAtlas, 1163, 1, 73, 33),
                new TextureRegion(commonAtlas, 1237, 1, 73, 33),
                new TextureRegion(commonAtlas, 1311, 1, 73, 33));
        // The region at x 996 is listed twice, so that frame is held for two of the seven steps.
        // This animation also uses 0.6, far longer than the 0.01 of most other insects.
        fireFlyAnimation = new Animation(0.6f, new TextureRegion(commonAtlas, 941, 116, 55, 44),
                new TextureRegion(commonAtlas, 996, 116, 55, 44),
                new TextureRegion(commonAtlas, 996, 116, 55, 44),
                new TextureRegion(commonAtlas, 1051, 116, 55, 44),
                new TextureRegion(commonAtlas, 1106, 116, 55, 44),
                new TextureRegion(commonAtlas, 1161, 116, 55, 44),
                new TextureRegion(commonAtlas, 1216, 116, 55, 44));
        // Fly frames are 49 by 39, placed edge to edge at x 141, 190, 239 and 288.
        flyAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 141, 532, 49, 39),
                new TextureRegion(commonAtlas, 190, 532, 49, 39),
                new TextureRegion(commonAtlas, 239, 532, 49, 39),
                new TextureRegion(commonAtlas, 288, 532, 49, 39));
        // The region at x 47 is listed twice, so the second of the three distinct ladybug images
        // is held for two of the four steps.
        ladyBugAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 1, 941, 46, 29),
                new TextureRegion(commonAtlas, 47, 941, 46, 29),
                new TextureRegion(commonAtlas, 47, 941, 46, 29),
                new TextureRegion(commonAtlas, 93, 941, 46, 29));
        // Mosquito frames are 45 wide and start 46 pixels apart at x 1, 47 and 93, giving three
        // steps.
        mosquitoAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 1, 532, 45, 46),
                new TextureRegion(commonAtlas, 47, 532, 45, 46),
                new TextureRegion(commonAtlas, 93, 532, 45, 46));
        // Wasp frames are 94 by 54, edge to edge from x 1363 to 1645.
        waspAnimation = new Animation(0.01f, new TextureRegion(commonAtlas, 1363, 112, 94, 54),
                new TextureRegion(commonAtlas, 1457, 112, 94, 54),
                new TextureRegion(commonAtlas, 1551, 112, 94, 54),
                new TextureRegion(commonAtlas, 1645, 112, 94, 54));

        // Set only after every field above exists, so a true flag means every common region and
        // animation is ready to draw.
        commonAtlasOn = true;
        return commonAtlas;
    }
    /**
     * Frees the common texture, clears every field that loadCommonAtlas sets, and resets the flag
     * so the next loadCommonAtlas builds everything again. Each path dispose method calls this, so
     * the common atlas goes away as soon as any one path is disposed, even if another path atlas
     * is still loaded.
     */
    public static void disposeCommonAtlas() {
        // The null check lets this run when the common atlas was never loaded or was already
        // disposed.
        if(commonAtlas != null) commonAtlas.dispose();
        commonAtlas = null;

        addWagonButton = null;
        announceButton = null;
        arrowLeft = null;
        arrowStraight = null;
        arrowsCentered = null;
        backButton = null;
        backwardButton = null;
        blinkingStar0 = null;
        blinkingStar1 = null;
        blinkingStar2 = null;
        blinkingStar3 = null;
        blinkingStar4 = null;
        blinkingStar5 = null;
        blinkingStar6 = null;
        blinkingStar7 = null;
        blinkingStar8 = null;
        bridge = null;
        bugButton = null;
        changeButton = null;
        crossing1 = null;
        crossing2 = null;
        crossing3 = null;
        crossing4 = null;
        crossing5 = null;
        crossing6 = null;
        escavator0 = null;
        escavator1 = null;
        escavator2 = null;
        escavator3 = null;
        fireworks1 = null;
        fireworks10 = null;
        fireworks11 = null;
        fireworks12 = null;
        fireworks13 = null;
        fireworks14 = null;
        fireworks2 = null;
        fireworks3 = null;
        fireworks4 = null;
        fireworks5 = null;
        fireworks6 = null;
        fireworks7 = null;
        fireworks8 = null;
        fireworks9 = null;
        forwardButton = null;
        gift = null;
        lightButton = null;
        lights = null;
        night = null;
        pinkPoint = null;
        pool1 = null;
        pool2 = null;
        removeButton = null;
        rightPanel = null;
        smoke1 = null;
        smoke2 = null;
        smoke3 = null;
        smoke4 = null;
        smokeButton = null;
        splash1 = null;
        splash2 = null;
        splash3 = null;
        tnt = null;
        tntDown = null;
        tunnel = null;
        whistleButton = null;
        whitePoint = null;
        yellowPoint = null;

        // The animations are cleared along with their frame regions, because each one holds
        // regions of the freed texture.
        blinkingStarAnimation = null;
        poolAnimation = null;
        touchAnimation = null;
        railCrossingBarOpenAnimation = null;
        railCrossingBarCloseAnimation = null;
        smokeAnimation = null;
        crashAnimation = null;
        escavatorAnimation = null;
        fireWorksAnimation = null;
        car1TopAnimation = null;
        car2TopAnimation = null;
        car3TopAnimation = null;
        car4TopAnimation = null;
        beeAnimation = null;
        butterflyAnimation = null;
        dragonFlyAnimation = null;
        fireFlyAnimation = null;
        flyAnimation = null;
        ladyBugAnimation = null;
        mosquitoAnimation = null;
        waspAnimation = null;

        commonAtlasOn = false;
    }

    /**
     * True between loadPath1Atlas and disposePath1Atlas. The other path flags work the same way
     * for their own paths.
     */
    static boolean path1AtlasOn;
    /**
     * Builds the path 1 image and its train sprites from Path1.png, makes sure the common atlas is
     * present, and returns the path texture. Callers only need to call this one method before
     * drawing path 1, because it also pulls in the shared common assets.
     */
    public static Texture loadPath1Atlas(GLGame game) {
        // A second call while the flag is set returns the existing texture and also skips the
        // loadCommonAtlas call below. That call is guarded by its own flag in any case.
        if(path1AtlasOn) return path1Atlas;

        path1Atlas = new Texture(game, "Path1.png");

        // The path image is 1920 by 1180 at 1,1. With the 2 pixel gap, the lights strips start at
        // y 1183 (1 + 1180 + 2), the side row at 1449 (1183 + 264 + 2) and the top row at 1715
        // (1449 + 264 + 2).
        path1 = new TextureRegion(path1Atlas, 1, 1, 1920, 1180);
        // The locomotive and wagons are one-frame animations in 264 pixel columns at x 1, 267, 533
        // and 799, each 266 pixels apart (264 plus 2). The lights versions are 922 wide, at x 1
        // and 925.
        path1LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 1, 1449, 264, 264));
        path1LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 1, 1183, 922, 264));
        path1LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 1, 1715, 264, 264));
        path1LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 925, 1183, 922, 264));
        path1Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 267, 1449, 264, 264));
        path1Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 267, 1715, 264, 264));
        path1Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 533, 1449, 264, 264));
        path1Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 533, 1715, 264, 264));
        path1Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 799, 1449, 264, 264));
        path1Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path1Atlas, 799, 1715, 264, 264));

        // Called after the path fields are built, so a caller gets both groups. If another path
        // has already loaded the common atlas, this returns immediately.
        loadCommonAtlas(game);

        path1AtlasOn = true;
        return path1Atlas;
    }
    /**
     * Frees Path1.png, clears its fields and then disposes the common atlas too. A screen that
     * still draws common regions needs loadCommonAtlas or a path loader to run again first.
     */
    public static void disposePath1Atlas() {
        if(path1Atlas != null) path1Atlas.dispose();
        path1Atlas = null;

        path1 = null;
        path1LocomotiveSideAnimation = null;
        path1LocomotiveTopAnimation = null;
        path1LocomotiveSideLightsAnimation = null;
        path1LocomotiveTopLightsAnimation = null;
        path1Wagon1SideAnimation = null;
        path1Wagon1TopAnimation = null;
        path1Wagon2SideAnimation = null;
        path1Wagon2TopAnimation = null;
        path1Wagon3SideAnimation = null;
        path1Wagon3TopAnimation = null;

        disposeCommonAtlas();

        path1AtlasOn = false;
    }

    static boolean path2AtlasOn;
    /**
     * Same layout and steps as loadPath1Atlas, but reads Path2.png, with three wagons.
     */
    public static Texture loadPath2Atlas(GLGame game) {
        if(path2AtlasOn) return path2Atlas;

        path2Atlas = new Texture(game, "Path2.png");

        path2 = new TextureRegion(path2Atlas, 1, 1, 1920, 1180);
        path2LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 1, 1449, 264, 264));
        path2LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 1, 1183, 922, 264));
        path2LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 1, 1715, 264, 264));
        path2LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 925, 1183, 922, 264));
        path2Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 267, 1449, 264, 264));
        path2Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 267, 1715, 264, 264));
        path2Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 533, 1449, 264, 264));
        path2Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 533, 1715, 264, 264));
        path2Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 799, 1449, 264, 264));
        path2Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path2Atlas, 799, 1715, 264, 264));

        loadCommonAtlas(game);

        path2AtlasOn = true;
        return path2Atlas;
    }
    /**
     * Mirrors disposePath1Atlas for path 2, including the disposal of the shared common atlas.
     */
    public static void disposePath2Atlas() {
        if(path2Atlas != null) path2Atlas.dispose();
        path2Atlas = null;

        path2 = null;
        path2LocomotiveSideAnimation = null;
        path2LocomotiveTopAnimation = null;
        path2LocomotiveSideLightsAnimation = null;
        path2LocomotiveTopLightsAnimation = null;
        path2Wagon1SideAnimation = null;
        path2Wagon1TopAnimation = null;
        path2Wagon2SideAnimation = null;
        path2Wagon2TopAnimation = null;
        path2Wagon3SideAnimation = null;
        path2Wagon3TopAnimation = null;

        disposeCommonAtlas();

        path2AtlasOn = false;
    }

    static boolean path3AtlasOn;
    /**
     * Same layout as path 1 but with five wagons. Wagons 4 and 5 continue the 266 pixel column
     * step at x 1065 and 1331.
     */
    public static Texture loadPath3Atlas(GLGame game) {
        if(path3AtlasOn) return path3Atlas;

        path3Atlas = new Texture(game, "Path3.png");

        path3 = new TextureRegion(path3Atlas, 1, 1, 1920, 1180);
        path3LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1, 1449, 264, 264));
        path3LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1, 1183, 922, 264));
        path3LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1, 1715, 264, 264));
        path3LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 925, 1183, 922, 264));
        path3Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 267, 1449, 264, 264));
        path3Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 267, 1715, 264, 264));
        path3Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 533, 1449, 264, 264));
        path3Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 533, 1715, 264, 264));
        path3Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 799, 1449, 264, 264));
        path3Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 799, 1715, 264, 264));
        path3Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1065, 1449, 264, 264));
        path3Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1065, 1715, 264, 264));
        path3Wagon5SideAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1331, 1449, 264, 264));
        path3Wagon5TopAnimation = new Animation(0.13f, new TextureRegion(path3Atlas, 1331, 1715, 264, 264));

        loadCommonAtlas(game);

        path3AtlasOn = true;
        return path3Atlas;
    }
    public static void disposePath3Atlas() {
        if(path3Atlas != null) path3Atlas.dispose();
        path3Atlas = null;

        path3 = null;
        path3LocomotiveSideAnimation = null;
        path3LocomotiveTopAnimation = null;
        path3LocomotiveSideLightsAnimation = null;
        path3LocomotiveTopLightsAnimation = null;
        path3Wagon1SideAnimation = null;
        path3Wagon1TopAnimation = null;
        path3Wagon2SideAnimation = null;
        path3Wagon2TopAnimation = null;
        path3Wagon3SideAnimation = null;
        path3Wagon3TopAnimation = null;
        path3Wagon4SideAnimation = null;
        path3Wagon4TopAnimation = null;
        path3Wagon5SideAnimation = null;
        path3Wagon5TopAnimation = null;

        disposeCommonAtlas();

        path3AtlasOn = false;
    }

    static boolean path4AtlasOn;
    /**
     * Same layout as path 1 with four wagons, the last at x 1065 in both the side and top rows.
     */
    public static Texture loadPath4Atlas(GLGame game) {
        if(path4AtlasOn) return path4Atlas;

        path4Atlas = new Texture(game, "Path4.png");

        path4 = new TextureRegion(path4Atlas, 1, 1, 1920, 1180);
        path4LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 1, 1449, 264, 264));
        path4LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 1, 1183, 922, 264));
        path4LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 1, 1715, 264, 264));
        path4LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 925, 1183, 922, 264));
        path4Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 267, 1449, 264, 264));
        path4Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 267, 1715, 264, 264));
        path4Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 533, 1449, 264, 264));
        path4Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 533, 1715, 264, 264));
        path4Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 799, 1449, 264, 264));
        path4Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 799, 1715, 264, 264));
        path4Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 1065, 1449, 264, 264));
        path4Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path4Atlas, 1065, 1715, 264, 264));

        loadCommonAtlas(game);

        path4AtlasOn = true;
        return path4Atlas;
    }
    public static void disposePath4Atlas() {
        if(path4Atlas != null) path4Atlas.dispose();
        path4Atlas = null;

        path4 = null;
        path4LocomotiveSideAnimation = null;
        path4LocomotiveTopAnimation = null;
        path4LocomotiveSideLightsAnimation = null;
        path4LocomotiveTopLightsAnimation = null;
        path4Wagon1SideAnimation = null;
        path4Wagon1TopAnimation = null;
        path4Wagon2SideAnimation = null;
        path4Wagon2TopAnimation = null;
        path4Wagon3SideAnimation = null;
        path4Wagon3TopAnimation = null;
        path4Wagon4SideAnimation = null;
        path4Wagon4TopAnimation = null;

        disposeCommonAtlas();

        path4AtlasOn = false;
    }

    static boolean path5AtlasOn;
    /**
     * Locomotive and wagons 1 to 3 use the path 1 layout, but wagon 4 gets two frames for its side
     * view and two for its top view, taken from the columns at x 1065 and 1331 in both rows.
     */
    public static Texture loadPath5Atlas(GLGame game) {
        if(path5AtlasOn) return path5Atlas;

        path5Atlas = new Texture(game, "Path5.png");

        path5 = new TextureRegion(path5Atlas, 1, 1, 1920, 1180);
        path5LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 1, 1449, 264, 264));
        path5LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 1, 1183, 922, 264));
        path5LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 1, 1715, 264, 264));
        path5LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 925, 1183, 922, 264));
        path5Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 267, 1449, 264, 264));
        path5Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 267, 1715, 264, 264));
        path5Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 533, 1449, 264, 264));
        path5Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 533, 1715, 264, 264));
        path5Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 799, 1449, 264, 264));
        path5Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path5Atlas, 799, 1715, 264, 264));
        // The side frames are the column at x 1065 in both the side and top rows, and the top
        // frames are the column at x 1331. This wagon therefore reads the atlas by column rather
        // than by row as the other sprites do.
        path5Wagon4SideAnimation1 = new TextureRegion(path5Atlas, 1065, 1449, 264, 264);
        path5Wagon4SideAnimation2 = new TextureRegion(path5Atlas, 1065, 1715, 264, 264);
        path5Wagon4TopAnimation1 = new TextureRegion(path5Atlas, 1331, 1449, 264, 264);
        path5Wagon4TopAnimation2 = new TextureRegion(path5Atlas, 1331, 1715, 264, 264);
        // Two-frame animations that use 0.23 instead of the 0.13 of the one-frame sprites.
        path5Wagon4SideAnimation = new Animation(0.23f, path5Wagon4SideAnimation1, path5Wagon4SideAnimation2);
        path5Wagon4TopAnimation = new Animation(0.23f, path5Wagon4TopAnimation1, path5Wagon4TopAnimation2);

        loadCommonAtlas(game);

        path5AtlasOn = true;
        return path5Atlas;
    }
    /**
     * Clears path 5's fields and then disposes the common atlas, in the same order as the other
     * path dispose methods.
     */
    public static void disposePath5Atlas() {
        if(path5Atlas != null) path5Atlas.dispose();
        path5Atlas = null;

        path5= null;
        path5LocomotiveSideAnimation = null;
        path5LocomotiveTopAnimation = null;
        path5LocomotiveSideLightsAnimation = null;
        path5LocomotiveTopLightsAnimation = null;
        path5Wagon1SideAnimation = null;
        path5Wagon1TopAnimation = null;
        path5Wagon2SideAnimation = null;
        path5Wagon2TopAnimation = null;
        path5Wagon3SideAnimation = null;
        path5Wagon3TopAnimation = null;
        path5Wagon4SideAnimation = null;
        path5Wagon4TopAnimation = null;

        disposeCommonAtlas();

        path5AtlasOn = false;
    }

    static boolean path6AtlasOn;
    /**
     * Same five-wagon layout and steps as path 3, read from Path6.png.
     */
    public static Texture loadPath6Atlas(GLGame game) {
        if(path6AtlasOn) return path6Atlas;

        path6Atlas = new Texture(game, "Path6.png");

        path6 = new TextureRegion(path6Atlas, 0, 0, 1920, 1180);
        path6LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1, 1449, 264, 264));
        path6LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1, 1183, 922, 264));
        path6LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1, 1715, 264, 264));
        path6LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 925, 1183, 922, 264));
        path6Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 267, 1449, 264, 264));
        path6Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 267, 1715, 264, 264));
        path6Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 533, 1449, 264, 264));
        path6Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 533, 1715, 264, 264));
        path6Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 799, 1449, 264, 264));
        path6Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 799, 1715, 264, 264));
        path6Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1065, 1449, 264, 264));
        path6Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1065, 1715, 264, 264));
        path6Wagon5SideAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1331, 1449, 264, 264));
        path6Wagon5TopAnimation = new Animation(0.13f, new TextureRegion(path6Atlas, 1331, 1715, 264, 264));

        loadCommonAtlas(game);

        path6AtlasOn = true;
        return path6Atlas;
    }
    public static void disposePath6Atlas() {
        if(path6Atlas != null) path6Atlas.dispose();
        path6Atlas = null;

        path6 = null;
        path6LocomotiveSideAnimation = null;
        path6LocomotiveTopAnimation = null;
        path6LocomotiveSideLightsAnimation = null;
        path6LocomotiveTopLightsAnimation = null;
        path6Wagon1SideAnimation = null;
        path6Wagon1TopAnimation = null;
        path6Wagon2SideAnimation = null;
        path6Wagon2TopAnimation = null;
        path6Wagon3SideAnimation = null;
        path6Wagon3TopAnimation = null;
        path6Wagon4SideAnimation = null;
        path6Wagon4TopAnimation = null;
        path6Wagon5SideAnimation = null;
        path6Wagon5TopAnimation = null;

        disposeCommonAtlas();

        path6AtlasOn = false;
    }

    static boolean path7AtlasOn;
    /**
     * Five wagons like path 3. After the common atlas, this also loads the Santa atlas, so both
     * shared atlases are ready when it returns.
     */
    public static Texture loadPath7Atlas(GLGame game) {
        if(path7AtlasOn) return path7Atlas;

        path7Atlas = new Texture(game, "Path7.png");

        path7 = new TextureRegion(path7Atlas, 1, 1, 1920, 1180);
        path7LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1, 1449, 264, 264));
        path7LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1, 1183, 922, 264));
        path7LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1, 1715, 264, 264));
        path7LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 925, 1183, 922, 264));
        path7Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 267, 1449, 264, 264));
        path7Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 267, 1715, 264, 264));
        path7Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 533, 1449, 264, 264));
        path7Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 533, 1715, 264, 264));
        path7Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 799, 1449, 264, 264));
        path7Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 799, 1715, 264, 264));
        path7Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1065, 1449, 264, 264));
        path7Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1065, 1715, 264, 264));
        path7Wagon5SideAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1331, 1449, 264, 264));
        path7Wagon5TopAnimation = new Animation(0.13f, new TextureRegion(path7Atlas, 1331, 1715, 264, 264));

        loadCommonAtlas(game);
        // Called after loadCommonAtlas. Both calls return immediately if path 8 has already loaded
        // these atlases.
        loadSantaAtlas(game);

        path7AtlasOn = true;
        return path7Atlas;
    }
    /**
     * Disposes both the common and the Santa atlas, matching the two loads in loadPath7Atlas.
     * Disposing path 7 while path 8 is loaded also drops the Santa animation that path 8 uses.
     */
    public static void disposePath7Atlas() {
        if(path7Atlas != null) path7Atlas.dispose();
        path7Atlas = null;

        path7 = null;
        path7LocomotiveSideAnimation = null;
        path7LocomotiveTopAnimation = null;
        path7LocomotiveSideLightsAnimation = null;
        path7LocomotiveTopLightsAnimation = null;
        path7Wagon1SideAnimation = null;
        path7Wagon1TopAnimation = null;
        path7Wagon2SideAnimation = null;
        path7Wagon2TopAnimation = null;
        path7Wagon3SideAnimation = null;
        path7Wagon3TopAnimation = null;
        path7Wagon4SideAnimation = null;
        path7Wagon4TopAnimation = null;
        path7Wagon5SideAnimation = null;
        path7Wagon5TopAnimation = null;

        disposeCommonAtlas();
        disposeSantaAtlas();

        path7AtlasOn = false;
    }

    static boolean path8AtlasOn;
    /**
     * Identical in structure to loadPath7Atlas but reads Path8.png, so it also loads both the
     * common and the Santa atlases.
     */
    public static Texture loadPath8Atlas(GLGame game) {
        if(path8AtlasOn) return path8Atlas;

        path8Atlas = new Texture(game, "Path8.png");

        path8 = new TextureRegion(path8Atlas, 1, 1, 1920, 1180);
        path8LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1, 1449, 264, 264));
        path8LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1, 1183, 922, 264));
        path8LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1, 1715, 264, 264));
        path8LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 925, 1183, 922, 264));
        path8Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 267, 1449, 264, 264));
        path8Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 267, 1715, 264, 264));
        path8Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 533, 1449, 264, 264));
        path8Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 533, 1715, 264, 264));
        path8Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 799, 1449, 264, 264));
        path8Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 799, 1715, 264, 264));
        path8Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1065, 1449, 264, 264));
        path8Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1065, 1715, 264, 264));
        path8Wagon5SideAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1331, 1449, 264, 264));
        path8Wagon5TopAnimation = new Animation(0.13f, new TextureRegion(path8Atlas, 1331, 1715, 264, 264));

        loadCommonAtlas(game);
        loadSantaAtlas(game);

        path8AtlasOn = true;
        return path8Atlas;
    }
    /**
     * Like disposePath7Atlas, this frees both shared atlases along with Path8.png.
     */
    public static void disposePath8Atlas() {
        if(path8Atlas != null) path8Atlas.dispose();
        path8Atlas = null;

        path8 = null;
        path8LocomotiveSideAnimation = null;
        path8LocomotiveTopAnimation = null;
        path8LocomotiveSideLightsAnimation = null;
        path8LocomotiveTopLightsAnimation = null;
        path8Wagon1SideAnimation = null;
        path8Wagon1TopAnimation = null;
        path8Wagon2SideAnimation = null;
        path8Wagon2TopAnimation = null;
        path8Wagon3SideAnimation = null;
        path8Wagon3TopAnimation = null;
        path8Wagon4SideAnimation = null;
        path8Wagon4TopAnimation = null;
        path8Wagon5SideAnimation = null;
        path8Wagon5TopAnimation = null;

        disposeCommonAtlas();
        disposeSantaAtlas();

        path8AtlasOn = false;
    }

    /**
     * Shared by paths 7 and 8 through loadSantaAtlas, in the same way commonAtlasOn is shared by
     * all paths.
     */
    static boolean santaAtlasOn;
    /**
     * Cuts 33 frames of 256 by 256 from Santa.png into one animation. The region at 1792, 1280
     * comes first; then the grid is walked row by row from y 512 to y 1280, with eight columns per
     * row at x 0 to 1792, which ends on that same region again. Rows at y 0 and 256 are not used
     * here.
     */
    public static Texture loadSantaAtlas(GLGame game) {
        if(santaAtlasOn) return santaAtlas;

        santaAtlas = new Texture(game, "Santa.png");

        santaAnimation = new Animation(0.13f, new TextureRegion(santaAtlas, 1792, 1280, 256, 256), new TextureRegion(santaAtlas, 0, 512, 256, 256),
                new TextureRegion(santaAtlas, 256, 512, 256, 256), new TextureRegion(santaAtlas, 512, 512, 256, 256),
                new TextureRegion(santaAtlas, 768, 512, 256, 256), new TextureRegion(santaAtlas, 1024, 512, 256, 256),
                new TextureRegion(santaAtlas, 1280, 512, 256, 256), new TextureRegion(santaAtlas, 1536, 512, 256, 256),
                new TextureRegion(santaAtlas, 1792, 512, 256, 256), new TextureRegion(santaAtlas, 0, 768, 256, 256),
                new TextureRegion(santaAtlas, 256, 768, 256, 256), new TextureRegion(santaAtlas, 512, 768, 256, 256),
                new TextureRegion(santaAtlas, 768, 768, 256, 256), new TextureRegion(santaAtlas, 1024, 768, 256, 256),
                new TextureRegion(santaAtlas, 1280, 768, 256, 256), new TextureRegion(santaAtlas, 1536, 768, 256, 256),
                new TextureRegion(santaAtlas, 1792, 768, 256, 256), new TextureRegion(santaAtlas, 0, 1024, 256, 256),
                new TextureRegion(santaAtlas, 256, 1024, 256, 256), new TextureRegion(santaAtlas, 512, 1024, 256, 256),
                new TextureRegion(santaAtlas, 768, 1024, 256, 256), new TextureRegion(santaAtlas, 1024, 1024, 256, 256),
                new TextureRegion(santaAtlas, 1280, 1024, 256, 256), new TextureRegion(santaAtlas, 1536, 1024, 256, 256),
                new TextureRegion(santaAtlas, 1792, 1024, 256, 256), new TextureRegion(santaAtlas, 0, 1280, 256, 256),
                new TextureRegion(santaAtlas, 256, 1280, 256, 256), new TextureRegion(santaAtlas, 512, 1280, 256, 256),
                new TextureRegion(santaAtlas, 768, 1280, 256, 256), new TextureRegion(santaAtlas, 1024, 1280, 256, 256),
                new TextureRegion(santaAtlas, 1280, 1280, 256, 256), new TextureRegion(santaAtlas, 1536, 1280, 256, 256),
                new TextureRegion(santaAtlas, 1792, 1280, 256, 256));

        santaAtlasOn = true;
        return santaAtlas;
    }
    /**
     * Frees the Santa texture and its single animation and clears the flag, so the next path 7 or
     * 8 load rebuilds it.
     */
    public static void disposeSantaAtlas() {
        if(santaAtlas != null) santaAtlas.dispose();
        santaAtlas = null;

        santaAnimation = null;

        santaAtlasOn = false;
    }

    static boolean path9AtlasOn;
    /**
     * Mirrors loadPath5Atlas: wagon 4 is again a pair of two-frame animations read by column, and
     * only the common atlas is loaded alongside it.
     */
    public static Texture loadPath9Atlas(GLGame game) {
        if(path9AtlasOn) return path9Atlas;

        path9Atlas = new Texture(game, "Path9.png");

        path9 = new TextureRegion(path9Atlas, 1, 1, 1920, 1180);
        path9LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 1, 1449, 264, 264));
        path9LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 1, 1183, 922, 264));
        path9LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 1, 1715, 264, 264));
        path9LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 925, 1183, 922, 264));
        path9Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 267, 1449, 264, 264));
        path9Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 267, 1715, 264, 264));
        path9Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 533, 1449, 264, 264));
        path9Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 533, 1715, 264, 264));
        path9Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 799, 1449, 264, 264));
        path9Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path9Atlas, 799, 1715, 264, 264));
        // Same column-wise pick as path 5: the side frames come from x 1065 in both rows and the
        // top frames from x 1331.
        path9Wagon4SideAnimation1 = new TextureRegion(path9Atlas, 1065, 1449, 264, 264);
        path9Wagon4SideAnimation2 = new TextureRegion(path9Atlas, 1065, 1715, 264, 264);
        path9Wagon4TopAnimation1 = new TextureRegion(path9Atlas, 1331, 1449, 264, 264);
        path9Wagon4TopAnimation2 = new TextureRegion(path9Atlas, 1331, 1715, 264, 264);
        path9Wagon4SideAnimation = new Animation(0.23f, path9Wagon4SideAnimation1, path9Wagon4SideAnimation2);
        path9Wagon4TopAnimation = new Animation(0.23f, path9Wagon4TopAnimation1, path9Wagon4TopAnimation2);

        loadCommonAtlas(game);

        path9AtlasOn = true;
        return path9Atlas;
    }
    /**
     * Clears path 9's fields and disposes the common atlas, the same sequence used by every path
     * dispose method.
     */
    public static void disposePath9Atlas() {
        if(path9Atlas != null) path9Atlas.dispose();
        path9Atlas = null;

        path9 = null;
        path9LocomotiveSideAnimation = null;
        path9LocomotiveTopAnimation = null;
        path9LocomotiveSideLightsAnimation = null;
        path9LocomotiveTopLightsAnimation = null;
        path9Wagon1SideAnimation = null;
        path9Wagon1TopAnimation = null;
        path9Wagon2SideAnimation = null;
        path9Wagon2TopAnimation = null;
        path9Wagon3SideAnimation = null;
        path9Wagon3TopAnimation = null;
        path9Wagon4SideAnimation = null;
        path9Wagon4TopAnimation = null;

        disposeCommonAtlas();

        path9AtlasOn = false;
    }

    static boolean path10AtlasOn;
    /**
     * Same five-wagon layout as path 3, read from Path10.png, with only the common atlas loaded
     * alongside.
     */
    public static Texture loadPath10Atlas(GLGame game) {
        if(path10AtlasOn) return path10Atlas;

        path10Atlas = new Texture(game, "Path10.png");

        path10 = new TextureRegion(path10Atlas, 0, 0, 1920, 1180);
        path10LocomotiveSideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1, 1449, 264, 264));
        path10LocomotiveSideLightsAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1, 1183, 922, 264));
        path10LocomotiveTopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1, 1715, 264, 264));
        path10LocomotiveTopLightsAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 925, 1183, 922, 264));
        path10Wagon1SideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 267, 1449, 264, 264));
        path10Wagon1TopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 267, 1715, 264, 264));
        path10Wagon2SideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 533, 1449, 264, 264));
        path10Wagon2TopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 533, 1715, 264, 264));
        path10Wagon3SideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 799, 1449, 264, 264));
        path10Wagon3TopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 799, 1715, 264, 264));
        path10Wagon4SideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1065, 1449, 264, 264));
        path10Wagon4TopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1065, 1715, 264, 264));
        path10Wagon5SideAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1331, 1449, 264, 264));
        path10Wagon5TopAnimation = new Animation(0.13f, new TextureRegion(path10Atlas, 1331, 1715, 264, 264));

        loadCommonAtlas(game);

        path10AtlasOn = true;
        return path10Atlas;
    }
    /**
     * Frees Path10.png and its fields, then the common atlas, and clears the path 10 flag last.
     */
    public static void disposePath10Atlas() {
        if(path10Atlas != null) path10Atlas.dispose();
        path10Atlas = null;

        path10 = null;
        path10LocomotiveSideAnimation = null;
        path10LocomotiveTopAnimation = null;
        path10LocomotiveSideLightsAnimation = null;
        path10LocomotiveTopLightsAnimation = null;
        path10Wagon1SideAnimation = null;
        path10Wagon1TopAnimation = null;
        path10Wagon2SideAnimation = null;
        path10Wagon2TopAnimation = null;
        path10Wagon3SideAnimation = null;
        path10Wagon3TopAnimation = null;
        path10Wagon4SideAnimation = null;
        path10Wagon4TopAnimation = null;
        path10Wagon5SideAnimation = null;
        path10Wagon5TopAnimation = null;

        disposeCommonAtlas();

        path10AtlasOn = false;
    }

    static boolean splashScreenAtlasOn;
    /**
     * Cuts the logo and five progress bars from splash_screen.png. The bars are 240 by 18 and
     * stacked 19 pixels apart: bar25 at y 146, 50 at 165, 75 at 184, 100 at 203 and bar0 last at
     * 222.
     */
    public static Texture loadSplashScreenAtlas(GLGame game) {
        if(splashScreenAtlasOn) return splashScreenAtlas;

        splashScreenAtlas = new Texture(game, "splash_screen.png");
        // The logo is 246 by 129 at 5,15. Unlike the packed atlases, these regions do not start at
        // the 1 pixel border.
        splashScreenLogo = new TextureRegion(splashScreenAtlas, 5, 15, 246, 129);
        splashScreenBar0 = new TextureRegion(splashScreenAtlas, 7, 222, 240, 18);
        splashScreenBar25 = new TextureRegion(splashScreenAtlas, 7, 146, 240, 18);
        splashScreenBar50 = new TextureRegion(splashScreenAtlas, 7, 165, 240, 18);
        splashScreenBar75 = new TextureRegion(splashScreenAtlas, 7, 184, 240, 18);
        splashScreenBar100 = new TextureRegion(splashScreenAtlas, 7, 203, 240, 18);

        splashScreenAtlasOn = true;
        return splashScreenAtlas;
    }
    /**
     * After this runs, splashScreenAtlas is null, so reload skips it until loadSplashScreenAtlas
     * builds it again.
     */
    public static void disposeSplashScreenAtlas() {
        if(splashScreenAtlas != null) splashScreenAtlas.dispose();
        splashScreenAtlas = null;

        splashScreenLogo = null;
        splashScreenBar0 = null;
        splashScreenBar25 = null;
        splashScreenBar50 = null;
        splashScreenBar75 = null;
        splashScreenBar100 = null;

        splashScreenAtlasOn = false;
    }
}
