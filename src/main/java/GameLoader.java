/*
 * Loads the game's images and sprites onto a FishGameCanvas, then either starts a level or
 * re-places the fish, and finally puts the canvas into state 5. run() fills the canvas fields in
 * one block guarded by startHintImage, so assets are read once and reused on later runs. A few
 * static tables on FishGameCanvas are filled only when still null. After loading, it calls
 * initLevel() when the menu reports a game in progress; otherwise it positions the current fish
 * sprite at fishX/fishY. It ends with updateCamera() and resets transitioning, frameCounter and
 * state.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Keeps only a reference to the canvas it fills; every asset and flag it sets lives on that canvas
 * or in FishGameCanvas statics. One instance can therefore be run more than once, and later runs
 * skip straight to the level or fish setup.
 */
final class GameLoader implements Runnable {

    private final FishGameCanvas game;

    GameLoader(FishGameCanvas game) {
        this.game = game;
    }

    /**
     * Steps run in a fixed order: load (or skip) assets, then set up the level or fish position,
     * then update the camera and reset the counters. This way state becomes 5 only after the
     * sprites for the next frame have been positioned.
     */
    public final void run() {
        try {
            // startHintImage is the marker for loaded assets: once it is set, later runs skip this
            // whole block and reuse what is already on the canvas.
            if (game.startHintImage == null) {
                game.backgroundTile = Image.createImage("/res/gamebg0.jpg");
                // The background height is cached from the loaded tile so callers need not query
                // the image again.
                game.backgroundHeight = game.backgroundTile.getHeight();
                game.hudImage = Image.createImage("/res/topPanel.png");

                game.startHintImage = Image.createImage("/res/touchToStart.png");
                game.continueHintImage = Image.createImage("/res/touchToContinue.png");
                if (game.pauseButton == null) {
                    // An existing pause button is kept. A new one is anchored 64 px from the right
                    // edge and 21 px from the bottom, e.g. at (176, 299) on a 240x320 screen, with
                    // the two given icon images.
                    game.pauseButton = new Button(FishGameCanvas.screenWidth - 64, FishGameCanvas.screenHeight - 21, "/res/homeIcon0.png", "/res/homeIcon1.png");
                }
                game.trailDot = Image.createImage("/res/dot.png");
                // 36 pre-rotated fish sprites are built below in three bands of 10-degree steps.
                // Indices 0–9 use normalFish0 at 0–90 degrees, 10–27 use normalFish1 at 0–170
                // degrees, and 28–35 use normalFish0 at 270–340 degrees.
                game.fishFrames = new Sprite[36];
                // Each fish index has two flying frames, rotated by the same angle as its
                // fishFrames entry, so fishFrame selects a row in both arrays.
                game.flyingFrames = new Sprite[game.fishFrames.length][2];
                // Twelve idle animation sprites are loaded from the numbered files normalFish0 to
                // normalFish11 under the animation folder.
                game.idleFrames = new Sprite[12];
                for (byte i = 0; i < game.idleFrames.length; i++) {
                    game.idleFrames[i] = new Sprite(Image.createImage("/res/animation/normalFish" + i + ".png"));
                }

                Image fish0 = Image.createImage("/res/normalFish0.png");
                Image fish1 = Image.createImage("/res/normalFish1.png");
                // fly0 and fly1 hold the unrotated flying frames for the two fish images. Their
                // length follows flyingFrames[0].length, which is 2, so the files read are
                // flyingFish0_0, flyingFish0_1, flyingFish1_0 and flyingFish1_1.
                Image[] fly0 = new Image[game.flyingFrames[0].length];
                Image[] fly1 = new Image[game.flyingFrames[0].length];
                for (byte f = 0; f < fly0.length; f++) {
                    fly0[f] = Image.createImage("/res/flyingFish" + 0 + "_" + f + ".png");
                    fly1[f] = Image.createImage("/res/flyingFish" + 1 + "_" + f + ".png");
                }

                // Index b is rotated by b*10 degrees, so b = 9 gives 90. The flying frames of row
                // b use the same angle, so swapping fishFrames[b] for flyingFrames[b][f] keeps the
                // same heading.
                for (byte b = 0; b <= 9; b++) {
                    game.fishFrames[b] = new Sprite(FishGameCanvas.rotateImage(fish0, b * 10));
                    for (byte f = 0; f < game.flyingFrames[b].length; f++) {
                        game.flyingFrames[b][f] = new Sprite(FishGameCanvas.rotateImage(fly0[f], b * 10));
                    }
                }
                // This band restarts the angle at 0 with the second image: b = 10 gives 0 degrees
                // and b = 27 gives (27 - 10) * 10 = 170 degrees.
                for (byte b = 10; b <= 27; b++) {
                    game.fishFrames[b] = new Sprite(FishGameCanvas.rotateImage(fish1, (b - 10) * 10));
                    for (byte f = 0; f < game.flyingFrames[b].length; f++) {
                        game.flyingFrames[b][f] = new Sprite(FishGameCanvas.rotateImage(fly1[f], (b - 10) * 10));
                    }
                }

                // The last band returns to the first image starting at 270 degrees: b = 28 gives
                // 270, b = 31 gives 300 and b = 35 gives 340.
                for (byte b = 28; b <= 35; b++) {
                    game.fishFrames[b] = new Sprite(FishGameCanvas.rotateImage(fish0, 270 + (b - 28) * 10));
                    for (byte f = 0; f < game.flyingFrames[b].length; f++) {
                        game.flyingFrames[b][f] = new Sprite(FishGameCanvas.rotateImage(fly0[f], 270 + (b - 28) * 10));
                    }
                }
                // The tank and pot tables are static and loaded only while still null, so an
                // earlier load is kept. starImages below is also static but is replaced every time
                // this block runs.
                if (FishGameCanvas.tankImages == null) {
                    FishGameCanvas.tankImages = new Image[2];
                    FishGameCanvas.tankImages[0] = Image.createImage("/res/tank0_0.png");
                    FishGameCanvas.tankImages[1] = Image.createImage("/res/tank0_1.png");
                    FishGameCanvas.waterTile = Image.createImage("/res/tank2.png");
                }
                if (FishGameCanvas.potImages == null) {
                    FishGameCanvas.potImages = new Image[2][2];
                    FishGameCanvas.potImages[0][0] = Image.createImage("/res/tank1_0.png");
                    FishGameCanvas.potImages[0][1] = Image.createImage("/res/tank1_1.png");
                    FishGameCanvas.potImages[1][0] = Image.createImage("/res/tank2_0.png");
                    FishGameCanvas.potImages[1][1] = Image.createImage("/res/tank2_1.png");
                }
                // Blank mutable images give the two hitbox sprites fixed sizes of 15x15 and 30x30
                // pixels without reading any file.
                game.fishHitbox = new Sprite(Image.createImage(15, 15));
                game.tankHitbox = new Sprite(Image.createImage(30, 30));
                game.plankImages = new Image[2];
                game.plankImages[0] = Image.createImage("/res/net0.png");
                game.plankImages[1] = Image.createImage("/res/net1.png");


                game.wheelImage = Image.createImage("/res/wheel.png");
                game.lifeIcons = new Image[2];
                game.lifeIcons[0] = Image.createImage("/res/lifeIcon0.png");
                game.lifeIcons[1] = Image.createImage("/res/lifeIcon1.png");
                FishGameCanvas.starImages = new Image[2];
                FishGameCanvas.starImages[0] = Image.createImage("/res/star0.png");
                FishGameCanvas.starImages[1] = Image.createImage("/res/star1.png");
                game.scoreBoxImage = Image.createImage("/res/scoreIcon.png");
                game.lostLifeBanner = Image.createImage("/res/lifeGone.png");
                game.lostLifeSubtitle = Image.createImage("/res/lifeMore.png");

                game.blockImageHigh = Image.createImage("/res/topWall.png");
                game.blockImageLow = Image.createImage("/res/bottomWall.png");
                game.lifeImage = Image.createImage("/res/food.png");
                game.bucketImage = Image.createImage("/res/finalPot.png");
                game.exitImage = Image.createImage("/res/washbashine.png");

                game.decorImage = Image.createImage("/res/window.png");

                game.dropImage = Image.createImage("/res/springCrab.png");




                game.bigFishFrames = new Sprite[12];
                for (byte i = 0; i < game.bigFishFrames.length; i++) {
                    game.bigFishFrames[i] = new Sprite(Image.createImage("/res/bigfish/" + i + ".png"));
                }

                game.catchFrames = new Sprite[5];
                for (byte i = 0; i < game.catchFrames.length; i++) {
                    game.catchFrames[i] = new Sprite(Image.createImage("/res/catche/" + i + ".png"));
                }
                // Each ImageSet receives a frames array plus offsetX and offsetY arrays of the
                // same length, one offset pair per frame. The splash set has 8 of each.
                game.splashSprites = new ImageSet();
                game.splashSprites.frames = new Image[]{
                    Image.createImage("/res/water/0.png"),
                    Image.createImage("/res/water/1.png"),
                    Image.createImage("/res/water/2.png"),
                    Image.createImage("/res/water/3.png"),
                    Image.createImage("/res/water/4.png"),
                    Image.createImage("/res/water/5.png"),
                    Image.createImage("/res/water/6.png"),
                    Image.createImage("/res/water/7.png")
                };
                game.splashSprites.offsetX = new int[]{29, 27, 23, 9, 10, 6, 6, 3};
                game.splashSprites.offsetY = new int[]{17, 16, 14, 8, 8, 6, 2, 0};

                game.balloonSprites = new ImageSet();
                game.balloonSprites.frames = new Image[]{
                    Image.createImage("/res/balloon0.png"),
                    Image.createImage("/res/balloon1.png"),
                    Image.createImage("/res/balloon2.png"),
                    Image.createImage("/res/balloon3.png"),
                    Image.createImage("/res/balloon4.png")

                };
                // The five balloon frames get five offset pairs, one per frame.
                game.balloonSprites.offsetX = new int[]{38, 35, 18, 32, 12};
                game.balloonSprites.offsetY = new int[]{5, 3, 1, 6, 0};
                // balloonFrame starts at the first of the five balloon frames.
                game.balloonFrame = 0;

                game.floaterSprites = new ImageSet();
                game.floaterSprites.frames = new Image[]{
                    Image.createImage("/res/toyFish0.png"),
                    Image.createImage("/res/toyFish1.png"),
                    Image.createImage("/res/toyFish2.png"),
                    Image.createImage("/res/toyFish3.png"),
                    Image.createImage("/res/toyFish4.png"),
                    Image.createImage("/res/toyFish5.png"),
                    Image.createImage("/res/toyFish6.png"),
                    Image.createImage("/res/toyFish7.png"),
                    Image.createImage("/res/toyFish8.png"),
                    Image.createImage("/res/toyFish9.png")

                };
                // Ten toy fish frames: offsetX rises frame by frame from 0 to 62, while offsetY
                // stays at 1 throughout.
                game.floaterSprites.offsetX = new int[]{0, 9, 18, 28, 34, 43, 51, 54, 60, 62};
                game.floaterSprites.offsetY = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};


                // Six animation sets, named after their resource folders: 0 normal (4 frames), 1
                // left, 2 right and 3 up (8 frames each), 4 relax (10 frames) and 5 fly (8
                // frames).
                game.animalSets = new ImageSet[6];

                game.animalSets[0] = new ImageSet();
                game.animalSets[0].frames = new Image[]{
                    Image.createImage("/res/normal/0.png"),
                    Image.createImage("/res/normal/1.png"),
                    Image.createImage("/res/normal/2.png"),
                    Image.createImage("/res/normal/3.png")
                };
                game.animalSets[0].offsetX = new int[]{0, 0, 0, 0};
                game.animalSets[0].offsetY = new int[]{0, 0, 0, 0};

                game.animalSets[1] = new ImageSet();
                game.animalSets[1].frames = new Image[]{
                    Image.createImage("/res/left/0.png"),
                    Image.createImage("/res/left/1.png"),
                    Image.createImage("/res/left/2.png"),
                    Image.createImage("/res/left/3.png"),
                    Image.createImage("/res/left/4.png"),
                    Image.createImage("/res/left/5.png"),
                    Image.createImage("/res/left/6.png"),
                    Image.createImage("/res/left/7.png")
                };
                game.animalSets[1].offsetX = new int[]{15, 2, 0, 9, 24, 24, 24, 24};
                game.animalSets[1].offsetY = new int[]{1, 0, 1, 0, 0, 0, 0, 0};

                game.animalSets[2] = new ImageSet();
                game.animalSets[2].frames = new Image[]{
                    Image.createImage("/res/right/0.png"),
                    Image.createImage("/res/right/1.png"),
                    Image.createImage("/res/right/2.png"),
                    Image.createImage("/res/right/3.png"),
                    Image.createImage("/res/right/4.png"),
                    Image.createImage("/res/right/5.png"),
                    Image.createImage("/res/right/6.png"),
                    Image.createImage("/res/right/7.png")
                };
                game.animalSets[2].offsetX = new int[]{4, 4, 4, 4, 0, 0, 0, 0};
                game.animalSets[2].offsetY = new int[]{1, 0, 1, 0, 0, 0, 0, 0};

                game.animalSets[3] = new ImageSet();
                game.animalSets[3].frames = new Image[]{
                    Image.createImage("/res/up/0.png"),
                    Image.createImage("/res/up/1.png"),
                    Image.createImage("/res/up/2.png"),
                    Image.createImage("/res/up/3.png"),
                    Image.createImage("/res/up/4.png"),
                    Image.createImage("/res/up/5.png"),
                    Image.createImage("/res/up/6.png"),
                    Image.createImage("/res/up/7.png")
                };
                game.animalSets[3].offsetX = new int[]{0, 0, 1, 0, 0, 0, 0, 0};
                game.animalSets[3].offsetY = new int[]{6, 0, 0, 17, 18, 18, 18, 18};

                game.animalSets[4] = new ImageSet();
                game.animalSets[4].frames = new Image[]{
                    Image.createImage("/res/relax/0.png"),
                    Image.createImage("/res/relax/1.png"),
                    Image.createImage("/res/relax/2.png"),
                    Image.createImage("/res/relax/3.png"),
                    Image.createImage("/res/relax/4.png"),
                    Image.createImage("/res/relax/5.png"),
                    Image.createImage("/res/relax/6.png"),
                    Image.createImage("/res/relax/7.png"),
                    Image.createImage("/res/relax/8.png"),
                    Image.createImage("/res/relax/9.png")
                };
                game.animalSets[4].offsetX = new int[]{5, 2, 2, 0, 2, 0, 2, 2, 2, 3};
                game.animalSets[4].offsetY = new int[]{2, 31, 34, 36, 34, 36, 34, 34, 34, 17};

                game.animalSets[5] = new ImageSet();
                game.animalSets[5].frames = new Image[]{
                    Image.createImage("/res/fly/0.png"),
                    Image.createImage("/res/fly/1.png"),
                    Image.createImage("/res/fly/2.png"),
                    Image.createImage("/res/fly/3.png"),
                    Image.createImage("/res/fly/4.png"),
                    Image.createImage("/res/fly/5.png"),
                    Image.createImage("/res/fly/6.png"),
                    Image.createImage("/res/fly/7.png")
                };
                game.animalSets[5].offsetX = new int[]{0, 36, 40, 51, 62, 70, 69, 84};
                game.animalSets[5].offsetY = new int[]{41, 32, 0, 32, 7, 5, 20, 7};

                // Twenty rotating pad frames are loaded by number, and the same array becomes the
                // hazard set's frames.
                Image[] rotPads = new Image[20];
                for (byte i = 0; i < rotPads.length; i++) {
                    rotPads[i] = Image.createImage("/res/rotatingPad" + i + ".png");
                }
                game.hazardSprites = new ImageSet();
                game.hazardSprites.frames = rotPads;
                // Both offset arrays have 20 entries, one per pad frame. The values repeat a
                // similar curve over frames 0–9 and 10–19.
                game.hazardSprites.offsetX = new int[]{0, 3, 11, 22, 36, 41, 29, 17, 7, 1, 0, 3, 10, 21, 35, 40, 26, 15, 6, 1};
                game.hazardSprites.offsetY = new int[]{41, 30, 16, 7, 1, 1, 4, 12, 23, 37, 41, 29, 17, 7, 1, 0, 3, 10, 21, 35};

                // Sounds are preloaded last and only on the first load, because this sits inside
                // the startHintImage check.
                game.midlet.preloadSounds();

            }
        } catch (Exception ex) {
            // Any failure while loading is only logged. Execution still continues to the level or
            // fish setup below.
            ex.printStackTrace();
            System.out.println("wwwwwwwwwwwwwwwwwww");
        }
        // An active game goes through initLevel(). Otherwise the stored fish is re-placed, which
        // requires fishFrame within 0–35 and flyingIndex within 0–1, the sizes built above.
        if (game.menu.inGame) {
            game.initLevel();

        } else {
            game.fishFrames[game.fishFrame].setPosition(game.fishX, game.fishY);
            // The flying frame keeps its position after a life lost in phase 3. In every other case
            // it follows the fish.
            if (!game.lifeLost || game.phase != 3) {
                game.flyingFrames[game.fishFrame][game.flyingIndex].setPosition(game.fishX, game.fishY);
            }
        }
        // The frame is prepared before transitioning is cleared and frameCounter and state (5) are
        // reset.
        game.updateCamera();
        // transitioning is cleared only after the camera has been updated for the new positions.
        game.transitioning = false;
        game.frameCounter = 0;
        game.state = 5;
    }
}
