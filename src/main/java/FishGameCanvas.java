/*
 * Runs a side-scrolling game on a MIDP Canvas in which a fish is aimed and flung from tank to tank
 * across a 14000-px world toward an exit. A thread started by the constructor loops about every 40
 * ms. Under the canvas lock it applies the single key action recorded by the key and pointer
 * handlers, advances the menu, loading, play or end state, and repaints. In play, aiming sets
 * launchAngle and power, and a jump copies power into velocity. Each flying tick, updateFlight
 * moves the fish along a fixed-point ballistic path from launchX/launchY, while a chain of
 * collision checks can stop, bounce or park the fish, or cost a life. The camera follows
 * lastFishX/lastFishY, which the checks keep in step with the fish; initLevel lays out the level,
 * mostly placing each object relative to earlier ones, and releaseAssets drops the level's images
 * when play ends or pauses.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * All play-state drawing and collision work uses world pixels: x runs from 0 to worldWidth, y from
 * 0 to worldHeight, and y grows downward. Several fields are static, so every instance shares them
 * and the static helpers can read them without an instance.
 */
public final class FishGameCanvas
extends Canvas
implements Runnable {
    /**
     * The owning MIDlet. The canvas calls its vibrate when a life is lost and its playSound with 0
     * for bounces, 1 for a jump, 2 for a bonus or balloon and 3 for a life pickup.
     */
    GoldFishEscapeMidlet midlet;
    /**
     * Draws the score and the lives counter as text in the HUD; the constructor creates it once,
     * before the menu.
     */
    private TextRenderer textRenderer;
    /**
     * The menu screen. paint and the pointer handlers read and change its state, buttons, indices
     * and images directly, and the loop passes keyAction to its handleKey while state is 0.
     */
    MenuScreen menu;
    /**
     * The thread running run(); the loop keeps going only while this field still refers to the
     * thread that runs it.
     */
    private Thread gameThread;
    /**
     * Holds the start time of the current frame in ms, then is overwritten with that frame's
     * duration to decide whether to wait.
     */
    private long lastFrameTime;
    /**
     * Logical screen width used for all layout, camera and culling maths. The constructor fixes it
     * at 320, and screenHeight at 240, whatever the device size.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * World x of the view's left edge, set only by updateCamera. Every culling test compares an
     * object's x against cameraX to cameraX + screenWidth.
     */
    static int cameraX;
    /**
     * World y of the view's top edge; paint translates and clips by it.
     */
    private static int cameraY;
    /**
     * Top-level state: 0 menu, 1 play, 4 end-of-level screen, 5 loading. changeState runs the
     * entry work for 0, 4 and 5; paint draws state 2 like state 1.
     */
    int state;
    /**
     * Sub-state of play: 0 is resting or aiming, 3 is flying, and 1 and 2 move the camera target
     * instead of the fish. The input handlers, the update and paint all branch on it.
     */
    int phase;
    /**
     * Latest key action, written by keyPressed and the pointer handlers and read by the loop once
     * per frame; only one action is kept. 0 means none, 6 and 7 are the soft keys, and 49 to 57
     * are the number keys 1 to 9, with 53 also standing for fire.
     */
    int keyAction = 0;
    /**
     * Soft-key actions. keyPressed compares them with the absolute key code, so codes of either
     * sign match.
     */
    int softKeyLeft = 6;
    int softKeyRight = 7;
    /**
     * Counts frames while the canvas is shown. Events reset it to 0 and then compare it with a
     * limit: 25 frames before a respawn, 20 before the end screen or its input, and 40 for a
     * big-fish carry.
     */
    int frameCounter;
    /**
     * Real canvas size from getWidth and getHeight; it is used only to clear the whole canvas
     * before each paint.
     */
    int canvasWidth;
    int canvasHeight;
    /**
     * Shared generator for parts of the level layout (drops, life pickups), drag power, the
     * balloon extra life and the animals' idle animations.
     */
    static Random random;
    private Font largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    /**
     * Background image, drawn twice side by side at cameraPageX and one screen width further on,
     * bottom-aligned by backgroundHeight; paint skips it while it is null.
     */
    Image backgroundTile;
    /**
     * Hints drawn over the play scene in state 5: startHintImage when menu.inGame is set,
     * continueHintImage otherwise.
     */
    Image startHintImage;
    Image continueHintImage;
    /**
     * HUD strip drawn at the top of the screen. initLevel reads its height for balloonY, so it has
     * to be loaded before initLevel runs.
     */
    static Image hudImage;
    /**
     * Backgrounds for the end screen. changeState(4) loads each one only when it is null, and they
     * are freed again when leaving that screen.
     */
    private Image winBackground;
    private Image loseBackground;
    /**
     * World width, 14000 after initLevel. It clamps fishX and the camera and spaces the five
     * balloons.
     */
    private static int worldWidth;
    /**
     * Camera target. updateCamera centres on it; the flight and collision code copy the fish
     * position into it, while phases 1 and 2 move it on their own to pan the view.
     */
    private int lastFishX;
    private int lastFishY;
    /**
     * Extra shift added to cameraX. It grows by 2 per updateCamera call while the clamped camera
     * is past x 0, up to 20 + screenWidth / 4 = 100. It shrinks by 2 per call back at the left
     * end, so the view runs up to 100 px ahead of the fish.
     */
    private int cameraLag;
    /**
     * World height, set equal to screenHeight in initLevel. Positions written as worldHeight -
     * screenHeight + n therefore come out as plain n, and the view never scrolls vertically.
     */
    private int worldHeight;
    /**
     * cameraX rounded down to a multiple of screenWidth; the background is drawn from this x.
     */
    private int cameraPageX;
    /**
     * Height of the background; paint draws the tile with its top at worldHeight -
     * backgroundHeight.
     */
    public int backgroundHeight;
    /**
     * Tank objects. Only the first tankCount entries are used, and the array is reused when a
     * level is built again.
     */
    private Platform[] tanks;
    /**
     * The level's pots, held as Balloon objects; only the first potCount are used. Each pot's kind
     * selects a row of potImages.
     */
    private Balloon[] pots;
    /**
     * Number of tanks and pots in use, 17 and 34 after initLevel. Loops run to these counts, not
     * to the array lengths.
     */
    private byte tankCount;
    private byte potCount;
    /**
     * Tank wall images. [0] is drawn at the tank's x as its left wall and [1] at hitX + width as
     * its right wall; checkTankPartCollision tests the fish against both.
     */
    static Image[] tankImages;
    /**
     * Water strip tiled along the bottom of each tank's water.
     */
    static Image waterTile;
    /**
     * Pot images by kind. [kind][0] is drawn behind the fish and used for pixel tests, [kind][1]
     * is drawn in front of it, and half the width of [kind][1] splits a side hit into left and
     * right.
     */
    static Image[][] potImages;
    /**
     * Sprite used as the fish's collision shape, centred on the current fish frame before most
     * pixel tests.
     */
    Sprite fishHitbox;
    /**
     * Second collision sprite. checkTankPartCollision places it at the fish's top-left corner;
     * checkLifeCollision centres it on the fish.
     */
    Sprite tankHitbox;
    /**
     * Index into fishFrames and flyingFrames, normally launchAngle / 10, so 0 to 35, one frame per
     * 10 degrees. At rest it is 0 (facing right) or 18 (facing left).
     */
    public int fishFrame;
    /**
     * World position of the fish frame's top-left corner.
     */
    public int fishX;
    public int fishY;
    /**
     * Origin of the current trajectory. updateFlight measures every tick from here, so each bounce
     * or landing resets it together with flightTicks.
     */
    private int launchX;
    private int launchY;
    /**
     * Position one flight tick earlier; updateFlight takes the heading from here to the new
     * position.
     */
    private int prevX;
    private int prevY;
    /**
     * Lives, 6 at the start. The HUD draws six slots, and pickups never raise lives above 6.
     */
    private byte lives = 6;
    /**
     * Set when a life is lost. Input is ignored while it is set; after 25 frames the loop calls
     * respawnFish, which clears it.
     */
    boolean lifeLost;
    /**
     * Set while a big fish carries the fish away after a grab. It blocks a second grab and is
     * cleared once frameCounter, reset at the grab, passes 40.
     */
    private boolean carriedByBigFish;
    /**
     * Where respawnFish puts the fish back: the launch point of the last jump, or the water
     * surface where a big fish grabbed it.
     */
    private int checkpointX;
    private int checkpointY;
    /**
     * Resting and aiming frames, one per 10 degrees of angle.
     */
    Sprite[] fishFrames;
    /**
     * Flying animations, one set per fish frame; flyingIndex steps through the current set.
     */
    Sprite[][] flyingFrames;
    /**
     * Idle animation drawn at frames 0 and 18, mirrored for 18; idleIndex loops through it.
     */
    Sprite[] idleFrames;
    byte flyingIndex;
    private byte idleIndex;
    /**
     * Direction in whole degrees with y pointing down: 0 right, 90 down, 180 left, 270 up. Aiming
     * sets it, and every bounce, landing or drift overwrites it.
     */
    private int launchAngle;
    /**
     * Launch speed; a flight tick moves 2 * velocity px along launchAngle before gravity is added.
     * In phase 0 it also serves as the power meter, and power is half of it.
     */
    private int velocity;
    /**
     * Ticks since the current trajectory began; the gravity term grows with its square.
     */
    private int flightTicks;
    /**
     * Heading of the last flight tick, from prevX/prevY to fishX/fishY. checkPotCollision and
     * checkBucketCollision take a heading between 45 and 135, which points downward, to mean the
     * fish is dropping into water from above.
     */
    private int aimAngle;
    /**
     * Scratch values for drawing the aim dots in paintFish.
     */
    private int trailStep;
    private int trailX;
    private int trailY;
    /**
     * Launch power, from 0 to 14. The aim dots show it, and a jump copies it into velocity.
     */
    private int power;
    private int trailAngle;
    /**
     * Direction of the power meter while aimState is 0: true counts velocity up toward 28, false
     * counts it down toward 0.
     */
    private boolean powerRising;
    Image trailDot;
    /**
     * Set when a flight ends. updateFlight does nothing while it is set, and a jump clears it.
     */
    private boolean landed;
    /**
     * updateFlight checks for the floor only while this is -1; initLevel sets it to -1 and
     * respawnFish restores the saved value.
     */
    private byte floorIndex;
    /**
     * Pot the fish rests in, or -1. While it is set that pot is not tested as an obstacle, and
     * jumps from it are limited to angles 240 to 300.
     */
    private byte potIndex;
    /**
     * Plank the fish rests on, or -1. Jumps from it are limited to angles 230 to 310, and the stay
     * timer runs while it is set.
     */
    private byte plankIndex;
    /**
     * Bucket slot, 0 to 3, that the fish rests in, or -1. Each slot allows its own range of jump
     * angles, and the stay timer runs while it is set.
     */
    private byte bucketSlot;
    /**
     * Copies of the resting indices, taken at each jump and each big-fish grab; respawnFish
     * restores them with the checkpoint.
     */
    private byte savedFloorIndex;
    private byte savedPotIndex;
    private byte savedPlankIndex;
    private byte savedBucketSlot;
    /**
     * Time left on a plank or in the bucket. It starts at 100 and drops by 1 every 8 frames there,
     * and at 0 a life is lost. paint draws it as a bar stayTimer / 2 px wide inside a 50-px
     * outline.
     */
    private byte stayTimer;
    /**
     * Pot the fish is inside, or -1; checkPlankCollision stores a plank index here too. A side hit
     * on this pot keeps the fish inside against the wall instead of knocking it out.
     */
    private byte onPotIndex;
    /**
     * Bucket slot the fish is inside, or -1. It plays the same part for slot 0 that onPotIndex
     * plays for pots.
     */
    private byte onBucketSlot;
    private byte savedOnPotIndex;
    /**
     * Balloon animation: frame 0 is the whole balloon, and the later frames play once when it
     * pops.
     */
    ImageSet balloonSprites;
    /**
     * Balloon x positions (-1 once a balloon is popped and removed), plus one y, one popping frame
     * and one popping flag per balloon.
     */
    private int[] balloonX;
    private int balloonY;
    byte balloonFrame;
    private boolean[] balloonPopped;
    /**
     * Floater animation frames. The frame shown is waveTable[waveIndex] and is the same for every
     * floater.
     */
    ImageSet floaterSprites;
    /**
     * Floater x positions; floaterY is shared by all floaters.
     */
    private int[] floaterX;
    private int floaterY;
    /**
     * Frame sequence for the floaters, rising from 0 to 9 and back to 0 over 20 entries; it also
     * sets the floater bounce angle.
     */
    private byte[] waveTable = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
    /**
     * Position in waveTable, advanced every third frame.
     */
    private int waveIndex;
    /**
     * Hazard animation; all hazards share hazardFrame and one y.
     */
    ImageSet hazardSprites;
    private int[] hazardX;
    private int hazardY;
    /**
     * Shared hazard frame, advanced every third frame. Hazards, wheels and drops all bounce the
     * fish at hazardFrame * 18 degrees.
     */
    private int hazardFrame;
    /**
     * Plank images by type; plankType selects both the image and the catch box in
     * checkPlankCollision.
     */
    Image[] plankImages;
    private int[] plankX;
    private int[] plankY;
    private byte[] plankType;
    /**
     * Wheel image and positions; touching a wheel bounces the fish like a hazard.
     */
    Image wheelImage;
    private int[] wheelX;
    private int[] wheelY;
    /**
     * Block images. Blocks whose y is in the top half use blockImageHigh, the rest use
     * blockImageLow.
     */
    Image blockImageHigh;
    Image blockImageLow;
    private int[] blockX;
    private int[] blockY;
    /**
     * Animal animations indexed by animalState: 0 idle, 1 to 3 the reactions to a hit from the
     * left, right or above, and 4 and 5 random animations.
     */
    ImageSet[] animalSets;
    /**
     * Image drawn at five fixed spots next to pots 24, 27, 29, 31 and 33.
     */
    Image decorImage;
    /**
     * Animal positions; a negative x makes every loop skip that animal.
     */
    private int[] animalX;
    private int[] animalY;
    /**
     * Current frame of each animal within the set for its state. The value 50 parks an animal that
     * has finished state 5.
     */
    private byte[] animalFrame;
    private byte[] animalState;
    /**
     * Drop image and positions. Drops move up and down between y 0 and minus the image's height.
     */
    Image dropImage;
    private int[] dropX;
    private int[] dropY;
    /**
     * Per drop, 0 while its y increases and 1 while its y decreases.
     */
    private byte[] dropRising;
    /**
     * Pixels per move for each drop, 2 to 11, chosen at random in initLevel.
     */
    private byte[] dropSpeed;
    /**
     * Extra-life pickup image; checkAnimalCollision also uses it as each animal's collision shape.
     */
    Image lifeImage;
    /**
     * Pickup positions; collecting a pickup makes its x negative.
     */
    private int[] lifeX;
    private int[] lifeY;
    /**
     * Bonus images indexed by bonusType; a bonus is worth (bonusType + 1) * 100 points.
     */
    static Image[] starImages;
    /**
     * Ten bubble positions laid out by initLevel, each with a flag set to 1.
     */
    private int[] airBubbleX;
    private int[] airBubbleY;
    private byte[] airBubbleOn;
    /**
     * Bucket image and position; checkBucketCollision places its slots at fixed offsets from
     * bucketX/bucketY.
     */
    Image bucketImage;
    private int bucketX;
    private int bucketY;
    /**
     * Exit image and position. Reaching the box at exitX + 53 to 153, exitY + 34 to 69 wins the
     * level.
     */
    Image exitImage;
    private int exitX;
    private int exitY;
    /**
     * HUD life icons: [1] is drawn in each of the six slots and [0] over the slots for lives held.
     */
    Image[] lifeIcons;
    Image scoreBoxImage;
    /**
     * Floor offset, -50, so updateFlight's floor line is at worldHeight + 50: the fish has to fall
     * 50 px past the bottom edge to lose a life.
     */
    private int floorBottom;
    /**
     * Screen point where the current drag began, or -1 when there is none; only values above 0
     * count as a drag.
     */
    private int touchStartX;
    private int touchStartY;
    /**
     * Latest drag point; pointerDragged uses it with the start point to compute angle and power.
     */
    private int dragX;
    private int dragY;
    /**
     * Points from bonuses and from balloons, 500 each.
     */
    private int score;
    /**
     * Set when the fish reaches the exit. The loop then waits 20 frames and shows the end screen,
     * and changeState picks the win background from it.
     */
    private boolean levelWon;
    /**
     * Set during loading and when leaving play. While it is set the loop skips input and the
     * handlers ignore presses; after its first three frames, paint draws nothing and frees images
     * instead.
     */
    boolean transitioning;
    /**
     * Retry button of the end screen, made by changeState(4) and freed when going back to the
     * menu.
     */
    private Button retryButton;
    /**
     * Pause button in play. On the end screen changeState(4) moves it to serve as the second
     * choice, and startLoader moves it back.
     */
    Button pauseButton;
    /**
     * Selected end-screen choice: 0 retry, 1 back to the menu.
     */
    private byte endChoice;
    /**
     * Splash animation. splashFrame is -1 when no splash is playing, otherwise the frame shown at
     * splashX/splashY.
     */
    ImageSet splashSprites;
    private byte splashFrame = -1;
    private int splashX;
    private int splashY;
    /**
     * Animation frames shared by all big fish; catchFrames are drawn instead for the big fish the
     * fish is in front of.
     */
    Sprite[] bigFishFrames;
    Sprite[] catchFrames;
    /**
     * Big fish positions, direction (0 right, 1 left) and the index of the tank each one patrols.
     */
    private int[] bigFishX;
    private int[] bigFishY;
    private byte[] bigFishDirection;
    private byte[] bigFishLane;
    /**
     * Shared big-fish frame, advanced on every update.
     */
    private byte bigFishFrame;
    /**
     * Shared catch frame, advanced only while some big fish is near the fish.
     */
    private byte catchFrame;
    /**
     * collidingBigFish is the big fish the fish is in front of this tick, or -1.
     */
    private byte collidingBigFish;
    /**
     * Banner and subtitle shown with the lives count while lifeLost is set.
     */
    Image lostLifeBanner;
    Image lostLifeSubtitle;
    /**
     * Aim timer. Aim keys set it to 30 or 60, and in phase 0 it counts down by one per frame while
     * no drag is active. While it is above 0 the idle drift is paused; keys 4 and 6 start aiming
     * afresh once both it and velocity are 0.
     */
    private int waitTimer;
    /**
     * Aim mode: -1 none, 0 power charging while a key is held, 1 key released, 2 a drag or a
     * preset aim from key 1 or 3.
     */
    private byte aimState;
    /**
     * Lookup tables for sin and angleBetween, filled in the static block.
     */
    private static short[] sinTable;
    private static short[] atanTable;

    /**
     * Creates the canvas in full-screen mode, prepares the menu and starts the game thread in
     * state 0, the menu.
     */
    public FishGameCanvas(GoldFishEscapeMidlet midlet) {
        String[] storeUrls = new String[]{"http://store.ovi.mobi/content/250717", "http://store.ovi.mobi/content/260452", "http://store.ovi.mobi/content/252616"};
        // Full-screen mode is set before getWidth and getHeight are read, so they report the
        // full-screen size.
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.canvasWidth = this.getWidth();
        this.canvasHeight = this.getHeight();
        // Layout uses a fixed 320 x 240 logical screen; only the final clear uses the real canvas
        // size.
        FishGameCanvas.screenWidth = 320;
        FishGameCanvas.screenHeight = 240;
        // The TextRenderer is made before the MenuScreen, which receives this canvas.
        if (this.menu == null) {
            if (this.textRenderer == null) {
                this.textRenderer = new TextRenderer();
            }
            this.menu = new MenuScreen(this);
        }
        random = new Random();
        // Menu images are loaded before the thread starts, so the first frames can draw them.
        this.menu.loadImages();
        this.gameThread = new Thread(this);
        this.gameThread.start();
    }

    /**
     * Called after play is left for the menu; it does nothing.
     */
    public final void resume() {
    }

    /**
     * Looks up a link and, when one is found and is not empty, hands it to the platform with
     * platformRequest. Every failure, the lookup included, is swallowed, and the method just
     * returns.
     */
    public final void openStoreUrl() {
        try {
            String url = null;
            try {
                // no link list is held here, so the lookup always fails
                url = (String)((Vector)null).elementAt(1);
            }
            catch (Exception e) {}
            if (url != null && !url.equals("")) {
                // In MIDP, platformRequest returns true when the MIDlet must exit before the
                // request can be handled; the value is only printed here.
                boolean mustClose = GoldFishEscapeMidlet.instance.platformRequest(url);
                System.out.println(new StringBuffer().append("platformRequest - the midlet should be close? ").append(mustClose).toString());
            }
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Starts a level: state 5 marks loading and starts the loader thread, and the camera is set
     * from the current target.
     */
    public final void beginLoading() {
        this.changeState(5);
        this.updateCamera();
    }

    /**
     * Puts the fish at rest: facing right (frame 0), in the play state, phase 0, with no drag, and
     * with the camera target on the fish. Position, velocity and resting indices are left as they
     * are.
     */
    private void resetFish() {
        this.fishFrame = 0;
        this.touchStartX = -1;
        this.state = 1;
        this.phase = 0;
        this.lastFishX = this.fishX;
        this.lastFishY = this.fishY;
        this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
    }

    /**
     * Integer-degree sine scaled by 16384 (1 << 14). It reads the 91-entry quarter table after
     * folding the angle into 0 to 90, and callers multiply and then shift right by 14 to get
     * pixels. Example: sin(200) is -sinTable[20] = -5604.
     */
    private static int sin(int intAngle) {
        // Negative angles are folded into range: -30 % 360 is -30, and adding 360 gives 330. Both
        // 0 and 360 end up at index 0.
        if (intAngle < 0) {
            intAngle = intAngle % 360 + 360;
        } else if (intAngle > 360) {
            intAngle %= 360;
        }
        // Angles 0 to 90 read directly and 91 to 180 mirror around 90; 181 to 270 and 271 to 360
        // are the negatives of those two quarters.
        if (intAngle < 91) {
            return sinTable[intAngle];
        }
        if (intAngle < 181) {
            return sinTable[180 - intAngle];
        }
        if (intAngle < 271) {
            return - sinTable[intAngle - 180];
        }
        return - sinTable[360 - intAngle];
    }

    /**
     * Direction in whole degrees from (intX1, intY1) to (intX2, intY2), in the same y-down
     * convention as sin: 0 right, 90 down, 180 left, 270 up. The result is from 0 to 359. The
     * angle within the first octant comes from atanTable and is then mirrored into the right
     * quadrant.
     */
    private static int angleBetween(int intX1, int intY1, int intX2, int intY2) {
        int intX = Math.abs(intX2 - intX1);
        int intY = Math.abs(intY2 - intY1);
        int intAbsolute = 0;
        // Ratio of the smaller to the larger difference, scaled by 1024, so 0 to 1024. Equal
        // points, or a zero difference on one axis, leave it at 0. Example: differences of 100 and
        // 50 give (50 << 10) / 100 = 512.
        if (intX != 0 && intY != 0) {
            intAbsolute = intX >= intY ? (intY << 10) / intX : (intX << 10) / intY;
        }
        int intQI = 0;
        // A ratio of 0 means an axis-aligned direction and 1024 means exactly 45 degrees; both
        // skip the table scan.
        switch (intAbsolute) {
            case 0:
                intQI = intAbsolute;
                break;
            case 1024:
                intQI = 45;
                break;
            default:
                // The scan start is picked by comparing with table entries 10, 19, 28 and 37 (181,
                // 353, 544 and 772), so only about ten entries at most are walked. For 512 the
                // scan starts at 19 and stops at 27, the first entry (522) not below 512.
                if (intAbsolute < 181) {
                    intQI = 1;
                } else if (intAbsolute < 353) {
                    intQI = 10;
                } else if (intAbsolute < 544) {
                    intQI = 19;
                } else if (intAbsolute < 772) {
                    intQI = 28;
                } else {
                    intQI = 37;
                }
                while (intAbsolute > atanTable[intQI]) ++intQI;
        }
        // When the vertical difference is the larger one, the octant angle is measured from the y
        // axis, so the result is 90 minus the angle found.
        int intDeg = intX >= intY ? intQI : 90 - intQI;
        // A target to the left mirrors the angle about 90, and a target above mirrors it about 180
        // (360 - angle). Example: from (0, 0) to (-100, -50), 27 becomes 153 and then 207.
        if (intX2 < intX1) {
            intDeg = 180 - intDeg;
        }
        if (intY2 < intY1) {
            intDeg = 360 - intDeg;
        }
        return intDeg;
    }

    /**
     * Returns a copy of srcImg rotated by degrees about its centre, the same size as the source,
     * using nearest-pixel sampling in 8-bit fixed point. Source positions off the image are
     * clamped to its edge, so the corners repeat edge pixels instead of being left empty.
     */
    public static Image rotateImage(Image srcImg, float degrees) {
        int intWidth = srcImg.getWidth();
        int intHeight = srcImg.getHeight();
        int[] arrintOriginal = new int[intWidth * intHeight];
        srcImg.getRGB(arrintOriginal, 0, intWidth, 0, 0, intWidth, intHeight);
        int[] arrintRotated = new int[intWidth * intHeight];
        // Sine and cosine are scaled by 256 once, so the inner loop only adds and shifts.
        double dblRad = degrees * 3.141592653589793 / 180.0;
        float fltSin = (float)Math.sin(dblRad);
        float fltCos = (float)Math.cos(dblRad);
        int intSinMultiplied = (int)(256.0f * fltSin);
        int intCosMultiplied = (int)(256.0f * fltCos);
        // Rows are walked with y measured from the image centre.
        int intTempY = - (intHeight >> 1);
        for (int y = 0; y < intHeight; ++y) {
            int intOffsetX = y * intWidth;
            // Source position of the row's first pixel, in 1/256 px, found by rotating the
            // destination point and adding back the centre. Each step to the right then adds cos
            // to x and subtracts sin from y.
            int intXOrig = intTempY * intSinMultiplied - (intWidth >> 1) * intCosMultiplied + ((intWidth >> 1) << 8);
            int intYOrig = intTempY * intCosMultiplied + (intWidth >> 1) * intSinMultiplied + ((intHeight >> 1) << 8);
            for (int x = 0; x < intWidth; ++x) {
                int intX = intXOrig >> 8;
                int intY = intYOrig >> 8;
                // Clamping keeps every lookup inside the source array at any angle.
                if (intX < 0) {
                    intX = 0;
                }
                if (intY < 0) {
                    intY = 0;
                }
                if (intX > intWidth - 1) {
                    intX = intWidth - 1;
                }
                if (intY > intHeight - 1) {
                    intY = intHeight - 1;
                }
                arrintRotated[intOffsetX++] = arrintOriginal[intX + intY * intWidth];
                intXOrig += intCosMultiplied;
                intYOrig -= intSinMultiplied;
            }
            ++intTempY;
        }
        // The last argument keeps the alpha channel of the copied pixels.
        return Image.createRGBImage(arrintRotated, intWidth, intHeight, true);
    }

    /**
     * Drops the references to the level's images and sprites so they can be reclaimed, with a
     * System.gc request after each group. Only the static tank and pot images, the end-screen
     * images and the retry button are checked for null first, so the method expects the rest of
     * the level's assets to be loaded. Pausing, hideNotify and changeState(4) call it.
     */
    private void releaseAssets() {
        this.backgroundTile = null;
        FishGameCanvas.hudImage = null;
        this.startHintImage = null;
        this.continueHintImage = null;
        this.trailDot = null;
        System.gc();
        for (byte i = 0; i < this.idleFrames.length; ++i) {
            this.idleFrames[i] = null;
        }
        this.idleFrames = null;
        byte i = 0;
        // Fish and flying frames 0..35 are freed, one per 10 degrees of aim (fishFrame = angle /
        // 10).
        while (i <= 9) {
            this.fishFrames[i] = null;
            for (byte j = 0; j < this.flyingFrames[i].length; ++j) {
                this.flyingFrames[i][j] = null;
            }
            i = (byte)(i + 1);
        }
        i = 10;
        while (i <= 27) {
            this.fishFrames[i] = null;
            for (byte j = 0; j < this.flyingFrames[i].length; ++j) {
                this.flyingFrames[i][j] = null;
            }
            i = (byte)(i + 1);
        }
        i = 28;
        while (i <= 35) {
            this.fishFrames[i] = null;
            for (byte j = 0; j < this.flyingFrames[i].length; ++j) {
                this.flyingFrames[i][j] = null;
            }
            i = (byte)(i + 1);
        }
        this.fishFrames = null;
        this.flyingFrames = null;
        System.gc();
        // The static tank and pot images are freed only when present.
        if (tankImages != null) {
            FishGameCanvas.tankImages[0] = null;
            FishGameCanvas.tankImages[1] = null;
            FishGameCanvas.tankImages = null;
            FishGameCanvas.waterTile = null;
        }
        if (potImages != null) {
            FishGameCanvas.potImages[0][0] = null;
            FishGameCanvas.potImages[0][1] = null;
            FishGameCanvas.potImages[0] = null;
            FishGameCanvas.potImages[1][0] = null;
            FishGameCanvas.potImages[1][1] = null;
            FishGameCanvas.potImages[1] = null;
            FishGameCanvas.potImages = null;
        }
        this.fishHitbox = null;
        this.tankHitbox = null;
        for (i = 0; i < this.balloonSprites.frames.length; ++i) {
            this.balloonSprites.frames[i] = null;
        }
        this.balloonSprites.frames = null;
        this.balloonSprites = null;
        for (i = 0; i < this.floaterSprites.frames.length; ++i) {
            this.floaterSprites.frames[i] = null;
        }
        this.floaterSprites.frames = null;
        this.floaterSprites = null;
        for (i = 0; i < this.hazardSprites.frames.length; ++i) {
            this.hazardSprites.frames[i] = null;
        }
        this.hazardSprites.frames = null;
        this.hazardSprites = null;
        this.plankImages[0] = null;
        this.plankImages[1] = null;
        this.plankImages = null;
        this.wheelImage = null;
        this.blockImageHigh = null;
        this.blockImageLow = null;
        this.lifeImage = null;
        this.bucketImage = null;
        this.exitImage = null;
        this.decorImage = null;
        this.dropImage = null;
        System.gc();
        // Each of the six animal sets loses its frames and offset tables before the set itself is
        // dropped.
        for (i = 0; i < this.animalSets[0].frames.length; ++i) {
            this.animalSets[0].frames[i] = null;
        }
        this.animalSets[0].offsetX = null;
        this.animalSets[0].offsetY = null;
        this.animalSets[0] = null;
        for (i = 0; i < this.animalSets[1].frames.length; ++i) {
            this.animalSets[1].frames[i] = null;
        }
        this.animalSets[1].offsetX = null;
        this.animalSets[1].offsetY = null;
        this.animalSets[1] = null;
        for (i = 0; i < this.animalSets[2].frames.length; ++i) {
            this.animalSets[2].frames[i] = null;
        }
        this.animalSets[2].offsetX = null;
        this.animalSets[2].offsetY = null;
        this.animalSets[2] = null;
        for (i = 0; i < this.animalSets[3].frames.length; ++i) {
            this.animalSets[3].frames[i] = null;
        }
        this.animalSets[3].offsetX = null;
        this.animalSets[3].offsetY = null;
        this.animalSets[3] = null;
        for (i = 0; i < this.animalSets[4].frames.length; ++i) {
            this.animalSets[4].frames[i] = null;
        }
        this.animalSets[4].offsetX = null;
        this.animalSets[4].offsetY = null;
        this.animalSets[4] = null;
        for (i = 0; i < this.animalSets[5].frames.length; ++i) {
            this.animalSets[5].frames[i] = null;
        }
        this.animalSets[5].offsetX = null;
        this.animalSets[5].offsetY = null;
        this.animalSets[5] = null;
        System.gc();
        this.lifeIcons[0] = null;
        this.lifeIcons[1] = null;
        this.lifeIcons = null;
        FishGameCanvas.starImages[0] = null;
        FishGameCanvas.starImages[1] = null;
        FishGameCanvas.starImages = null;
        this.scoreBoxImage = null;
        for (i = 0; i < this.splashSprites.frames.length; ++i) {
            this.splashSprites.frames[i] = null;
        }
        this.splashSprites.frames = null;
        this.splashSprites = null;
        for (i = 0; i < this.bigFishFrames.length; ++i) {
            this.bigFishFrames[i] = null;
        }
        this.bigFishFrames = null;
        for (i = 0; i < this.catchFrames.length; ++i) {
            this.catchFrames[i] = null;
        }
        this.catchFrames = null;
        this.winBackground = null;
        this.loseBackground = null;
        // The end screen's retry button is freed here too when it exists.
        if (this.retryButton != null) {
            this.retryButton.images[0] = null;
            this.retryButton.images[1] = null;
            this.retryButton = null;
        }
        System.gc();
    }

    /**
     * Starts a GameLoader on its own thread, so the loop keeps running and painting the loading
     * screen meanwhile. The pause button first goes back to its play position, screenWidth - 64 by
     * screenHeight - 21, which is 256 by 219.
     */
    private void startLoader() {
        if (this.pauseButton != null) {
            this.pauseButton.setPosition(FishGameCanvas.screenWidth - 64, FishGameCanvas.screenHeight - 21);
        }
        new Thread(new GameLoader(this)).start();
    }

    /**
     * Does the entry work for a state and then stores it. The new value is stored last, so the
     * work inside each case still sees the old state.
     */
    private void changeState(int intState) {
        switch (intState) {
            // Entering the menu rebuilds it and drops any pending key.
            case 0: {
                this.menu.buildMenu();
                this.keyAction = 0;
                break;
            }
            // Entering the end screen first frees the level. It then loads the win or lose
            // background if that is not loaded, vibrates on a loss, creates the retry button and
            // moves the pause button to (178, 203) as the second choice. frameCounter restarts, so
            // the buttons show after 10 frames and input is taken after 20.
            case 4: {
                this.releaseAssets();
                this.frameCounter = 0;
                if (this.levelWon) {
                    if (this.winBackground == null) {
                        try {
                            // A failed load is ignored and leaves the background null.
                            this.winBackground = Image.createImage("/res/winBg.png");
                        }
                        catch (Exception e) {}
                    }
                } else {
                    if (this.loseBackground == null) {
                        try {
                            this.loseBackground = Image.createImage("/res/loseBg.png");
                        }
                        catch (Exception e) {}
                    }
                    this.midlet.vibrate();
                }
                if (this.retryButton == null) {
                    this.retryButton = new Button(140, 167, "/res/tryagain0.png", "/res/tryagain1.png");
                }
                if (this.pauseButton != null) {
                    this.pauseButton.setPosition(178, 203);
                    this.pauseButton.state = 0;
                }
                this.keyAction = 0;
                break;
            }
            // Entering loading sets transitioning, which blocks input and cuts paint down to the
            // loading screen, and then starts the loader.
            case 5: {
                this.transitioning = true;
                this.keyAction = 0;
                this.frameCounter = 0;
                this.startLoader();
            }
        }
        this.state = intState;
    }

    /**
     * Builds the level: it resets per-level state, places 17 tanks, 34 pots and every obstacle,
     * pickup and big fish, and puts the fish at the start with a matching checkpoint. Existing
     * arrays are reused. It reads hazardSprites, plankImages, hudImage and blockImageLow, so those
     * must be loaded first. An exception while placing is printed, and the method carries on with
     * the fish set-up after the try.
     */
    public final void initLevel() {
        FishGameCanvas.worldWidth = 14000;
        this.worldHeight = FishGameCanvas.screenHeight;
        // None of the pot, plank or bucket indices is set, so the fish starts in tank 0's water,
        // resting on nothing else.
        this.floorIndex = -1;
        this.potIndex = -1;
        this.plankIndex = -1;
        this.bucketSlot = -1;
        this.onPotIndex = -1;
        this.onBucketSlot = -1;
        this.lifeLost = false;
        this.lives = 6;
        this.score = 0;
        this.collidingBigFish = -1;
        this.carriedByBigFish = false;
        this.flyingIndex = 0;
        this.fishFrame = 0;
        this.levelWon = false;
        this.floorBottom = -50;
        this.stayTimer = 100;
        try {
            byte i2;
            this.tankCount = 17;
            // The tank array is replaced only when it is missing or too short, so the Platform
            // objects survive from one level to the next.
            if (this.tanks == null || this.tanks.length < this.tankCount) {
                this.tanks = new Platform[this.tankCount];
                for (i2 = 0; i2 < this.tankCount; ++i2) {
                    this.tanks[i2] = new Platform();
                }
            }
            // Each tank is spawned with x, y and a size value. Later tanks are chained, each
            // starting 125 px (88, 115 or 105 for tanks 6, 10 and 11) after the previous tank's
            // hitX + width, so moving one tank shifts every chained tank after it. Tank 0 sits at
            // y = worldHeight - 100 = 140.
            this.tanks[0].spawn(100, this.worldHeight - 100, 650);
            this.tanks[1].spawn(this.tanks[0].hitX + this.tanks[0].width + 125, this.tanks[0].y, 650);
            this.tanks[2].spawn(this.tanks[1].hitX + this.tanks[1].width + 125, this.tanks[1].y, 650);
            this.tanks[3].spawn(this.tanks[2].hitX + this.tanks[2].width + 125, this.tanks[2].y, 190);
            this.tanks[4].spawn(this.tanks[3].hitX + this.tanks[3].width + 125, this.tanks[3].y, 190);
            this.tanks[5].spawn(this.tanks[4].hitX + this.tanks[4].width + 125, this.tanks[4].y - 37, 190);
            this.tanks[6].spawn(this.tanks[5].hitX + this.tanks[5].width + 88, this.tanks[5].y, 190);
            this.tanks[7].spawn(this.tanks[6].hitX + this.tanks[6].width + 125, this.tanks[4].y, 190);
            this.tanks[8].spawn(this.tanks[7].hitX + this.tanks[7].width + 125, this.tanks[6].y, 190);
            this.tanks[9].spawn(this.tanks[8].hitX + this.tanks[8].width + 125, this.tanks[4].y, 190);
            this.tanks[10].spawn(this.tanks[9].hitX + this.tanks[9].width + 115, this.tanks[9].y, 190);
            this.tanks[11].spawn(this.tanks[10].hitX + this.tanks[10].width + 105, this.tanks[10].y, 190);
            this.tanks[12].spawn(this.tanks[11].hitX + this.tanks[11].width + 125, this.tanks[5].y, 190);
            this.tanks[13].spawn(this.tanks[12].hitX + this.tanks[12].width + 125, this.tanks[11].y, 190);
            // The last three tanks use fixed x values instead of chaining, so they stay put when
            // earlier tanks change.
            this.tanks[14].spawn(8620, this.tanks[13].y, 210);
            this.tanks[15].spawn(10150, this.tanks[14].y, 210);
            this.tanks[16].spawn(12970, this.tanks[14].y, 210);
            // The 34 pots are spawned with x, y and a third value of 0 or 1, which is 1 for pot 13
            // and for pots 15 to 33. Most pots chain from the previous pot's x, and some borrow
            // the y of an earlier pot.
            this.potCount = 34;
            if (this.pots == null || this.pots.length < this.potCount) {
                this.pots = new Balloon[this.potCount];
                for (i2 = 0; i2 < this.potCount; ++i2) {
                    this.pots[i2] = new Balloon();
                }
            }
            // Pots 0 and 1 are placed from tanks 5 and 9. Pot 2 starts the long run after tank 13,
            // at 272 px past its x.
            this.pots[0].spawn(this.tanks[5].x + 210, this.worldHeight - 60, 0);
            this.pots[1].spawn(this.tanks[9].x + 221, this.worldHeight - 167, 0);
            this.pots[2].spawn(this.tanks[13].x + 272, this.tanks[13].y, 0);
            this.pots[3].spawn(this.pots[2].x + 145, this.pots[2].y, 0);
            this.pots[4].spawn(this.pots[3].x + 145, this.pots[3].y - 40, 0);
            this.pots[5].spawn(this.pots[4].x + 145, this.pots[3].y, 0);
            this.pots[6].spawn(this.pots[5].x + 145, this.pots[4].y, 0);
            this.pots[7].spawn(this.pots[6].x + 145, this.pots[5].y, 0);
            this.pots[8].spawn(this.pots[7].x + 188, this.pots[7].y, 0);
            this.pots[9].spawn(this.pots[8].x + 188, this.pots[8].y, 0);
            this.pots[10].spawn(this.pots[9].x + 210, this.pots[6].y, 0);
            this.pots[11].spawn(this.pots[10].x + 205, this.pots[10].y, 0);
            this.pots[12].spawn(this.pots[11].x + 210, this.pots[9].y, 0);
            this.pots[13].spawn(this.pots[12].x + 202, this.pots[12].y, 1);
            this.pots[14].spawn(this.pots[13].x + 198, this.pots[12].y, 0);
            this.pots[15].spawn(this.pots[14].x + 222, this.pots[13].y, 1);
            this.pots[16].spawn(this.pots[15].x + 222, this.pots[13].y - 40, 1);
            this.pots[17].spawn(this.tanks[14].x + 295, this.pots[15].y, 1);
            this.pots[18].spawn(this.pots[17].x + 405, this.pots[16].y, 1);
            this.pots[19].spawn(this.pots[18].x + 230, this.pots[17].y, 1);
            this.pots[20].spawn(this.pots[19].x + 290, this.pots[19].y, 1);
            this.pots[21].spawn(this.pots[20].x + 190, this.pots[20].y, 1);
            this.pots[22].spawn(this.pots[21].x + 380, this.pots[21].y, 1);
            this.pots[23].spawn(this.pots[22].x + 346, this.pots[22].y, 1);
            this.pots[24].spawn(this.pots[23].x + 160, this.pots[23].y, 1);
            this.pots[25].spawn(this.pots[24].x + 135, this.pots[24].y, 1);
            this.pots[26].spawn(this.pots[25].x + 393, this.pots[25].y, 1);
            this.pots[27].spawn(this.pots[26].x + 165, this.pots[26].y, 1);
            this.pots[28].spawn(this.pots[27].x + 160, this.pots[27].y, 1);
            this.pots[29].spawn(this.pots[28].x + 260, this.pots[28].y, 1);
            this.pots[30].spawn(this.pots[29].x + 257, this.pots[29].y, 1);
            this.pots[31].spawn(this.pots[30].x + 225, this.pots[30].y, 1);
            this.pots[32].spawn(this.pots[31].x + 254, this.pots[16].y, 1);
            this.pots[33].spawn(this.tanks[16].x + 272, this.pots[31].y, 1);
            this.waveIndex = 0;
            // The floater array is allocated once; the floaters are placed at offsets from tank 9
            // and four pots.
            if (this.floaterX == null) {
                this.floaterX = new int[5];
            }
            this.floaterX[0] = this.tanks[9].x + 10;
            this.floaterX[1] = this.pots[12].x - 45;
            this.floaterX[2] = this.pots[15].x + 57;
            this.floaterX[3] = this.pots[21].x - 75;
            this.floaterX[4] = this.pots[22].x - 75;
            // Because worldHeight equals screenHeight this is -10, so the floaters are drawn from
            // just above the top edge.
            this.floaterY = this.worldHeight - FishGameCanvas.screenHeight - 10;
            this.hazardFrame = 0;
            if (this.hazardX == null) {
                this.hazardX = new int[9];
            }
            this.hazardX[0] = this.tanks[11].x - 100;
            // Hazard 1 is centred over tank 13's water: half the difference between the water
            // width and the hazard width is added to hitX.
            this.hazardX[1] = this.tanks[13].hitX + (this.tanks[13].width - this.hazardSprites.frames[0].getWidth() >> 1);
            this.hazardX[2] = this.pots[7].x + 75;
            this.hazardX[3] = this.pots[9].x + 85;
            this.hazardX[4] = this.pots[10].x + 85;
            this.hazardX[5] = this.pots[13].x + 75;
            this.hazardX[6] = this.pots[14].x + 97;
            this.hazardX[7] = this.pots[20].x - 30;
            this.hazardX[8] = this.pots[23].x - 50;
            // Like floaterY, this works out to -15.
            this.hazardY = this.worldHeight - FishGameCanvas.screenHeight - 15;
            // The plank x, y and type arrays are allocated together, once.
            if (this.plankX == null) {
                this.plankX = new int[14];
                this.plankY = new int[this.plankX.length];
                this.plankType = new byte[this.plankX.length];
            }
            // Type 0 planks are placed against a tank with their image's bottom 20 px (25 for
            // plank 10) below the tank's top; type 1 planks sit at fixed offsets from pots.
            this.plankType[0] = 0;
            this.plankX[0] = this.tanks[11].x - 55;
            this.plankY[0] = this.tanks[11].y - this.plankImages[this.plankType[0]].getHeight() + 20;
            this.plankType[1] = 1;
            this.plankX[1] = this.pots[9].x + 138;
            this.plankY[1] = this.pots[9].y - 10;
            this.plankType[2] = 1;
            this.plankX[2] = this.pots[10].x + 138;
            this.plankY[2] = this.pots[9].y - 10;
            this.plankType[3] = 1;
            this.plankX[3] = this.pots[11].x + 134;
            this.plankY[3] = this.pots[9].y - 10;
            this.plankType[4] = 1;
            this.plankX[4] = this.pots[15].x + 127;
            this.plankY[4] = this.pots[15].y + 5;
            this.plankType[5] = 1;
            this.plankX[5] = this.pots[17].x + 130;
            this.plankY[5] = this.pots[17].y - 15;
            this.plankType[6] = 1;
            this.plankX[6] = this.plankX[5] + 195;
            this.plankY[6] = this.plankY[5];
            this.plankType[7] = 1;
            this.plankX[7] = this.pots[18].x + 143;
            this.plankY[7] = this.pots[18].y - 20;
            this.plankType[8] = 1;
            this.plankX[8] = this.pots[19].x + 85;
            this.plankY[8] = this.pots[19].y;
            this.plankType[9] = 1;
            this.plankX[9] = this.plankX[8] + 110;
            this.plankY[9] = this.plankY[8];
            this.plankType[10] = 0;
            this.plankX[10] = this.tanks[15].x - 57;
            this.plankY[10] = this.tanks[15].y - this.plankImages[this.plankType[0]].getHeight() + 25;
            this.plankType[11] = 1;
            this.plankX[11] = this.pots[22].x + 270;
            this.plankY[11] = this.pots[22].y;
            this.plankType[12] = 1;
            this.plankX[12] = this.pots[25].x + 132;
            this.plankY[12] = this.pots[25].y;
            this.plankType[13] = 1;
            this.plankX[13] = this.plankX[12] + 151;
            // Plank 13 has a fixed y of 31 instead of one taken from a pot.
            this.plankY[13] = 31;
            // Wheels pair a pot-relative x with a fixed y; wheels 0 and 1 share an x, one at y 25
            // and one at y 170.
            if (this.wheelX == null) {
                this.wheelX = new int[9];
                this.wheelY = new int[this.wheelX.length];
            }
            this.wheelX[0] = this.pots[8].x + 118;
            this.wheelY[0] = 25;
            this.wheelX[1] = this.wheelX[0];
            this.wheelY[1] = 170;
            this.wheelX[2] = this.pots[11].x + 132;
            this.wheelY[2] = 25;
            this.wheelX[3] = this.pots[12].x + 126;
            this.wheelY[3] = 80;
            this.wheelX[4] = this.pots[14].x + 140;
            this.wheelY[4] = 138;
            this.wheelX[5] = this.tanks[14].x;
            this.wheelY[5] = 47;
            this.wheelX[6] = this.pots[17].x + 299;
            this.wheelY[6] = 47;
            this.wheelX[7] = this.pots[18].x + 80;
            this.wheelY[7] = 80;
            this.wheelX[8] = this.wheelX[7] + 100;
            this.wheelY[8] = 24;
            if (this.balloonX == null) {
                this.balloonX = new int[5];
                this.balloonPopped = new boolean[this.balloonX.length];
            }
            // spread balloons evenly, nudging any that sit next to a hazard
            for (byte j = 0; j < this.balloonX.length; ++j) {
                // worldWidth / 5 is 2800, so the balloons start at 160, 2960, 5760, 8560 and 11360.
                // Only the first hazard within 80 px moves a balloon, and only 80 px to the left.
                this.balloonX[j] = (FishGameCanvas.screenWidth >> 1) + j * (FishGameCanvas.worldWidth / this.balloonX.length);
                this.balloonPopped[j] = false;
                for (byte k = 0; k < this.hazardX.length; ++k) {
                    if (Math.abs(this.hazardX[k] - this.balloonX[j]) < 80) {
                        this.balloonX[j] = this.balloonX[j] - 80;
                        break;
                    }
                }
            }
            // Balloons sit just below the HUD strip.
            this.balloonY = this.worldHeight - FishGameCanvas.screenHeight + FishGameCanvas.hudImage.getHeight();
            // Blocks at y 0 hang from the top and use the high image; the others stand on the
            // bottom, at worldHeight minus the low image's height.
            if (this.blockX == null) {
                this.blockX = new int[12];
                this.blockY = new int[this.blockX.length];
            }
            this.blockX[0] = this.tanks[14].x + 120;
            this.blockY[0] = 0;
            this.blockX[1] = this.pots[17].x + 210;
            this.blockY[1] = this.worldHeight - this.blockImageLow.getHeight();
            this.blockX[2] = this.blockX[1];
            this.blockY[2] = 0;
            this.blockX[3] = this.pots[18].x + 123;
            this.blockY[3] = this.blockY[1];
            this.blockX[4] = this.pots[19].x + 54;
            this.blockY[4] = this.blockY[0];
            this.blockX[5] = this.blockX[4] + 68;
            this.blockY[5] = this.blockY[1];
            this.blockX[6] = this.blockX[5] + 60;
            this.blockY[6] = this.blockY[0];
            this.blockX[7] = this.pots[22].x + 195;
            this.blockY[7] = this.blockY[5];
            this.blockX[8] = this.pots[25].x + 104;
            this.blockY[8] = this.blockY[6];
            this.blockX[9] = this.blockX[8] + 100;
            this.blockY[9] = this.blockY[5];
            this.blockX[10] = this.pots[28].x + 125;
            this.blockY[10] = this.blockY[5];
            this.blockX[11] = 20600;
            this.blockY[11] = this.blockY[4];
            // The animal arrays are allocated once. Every animal starts idle (state 0, frame 0)
            // next to pots 24 to 33.
            if (this.animalX == null) {
                this.animalX = new int[13];
                this.animalY = new int[this.animalX.length];
                this.animalFrame = new byte[this.animalX.length];
                this.animalState = new byte[this.animalX.length];
            }
            this.animalX[0] = this.pots[24].x - 14;
            this.animalY[0] = this.pots[24].y - 95;
            this.animalState[0] = 0;
            this.animalFrame[0] = 0;
            this.animalX[1] = this.pots[27].x - 36;
            this.animalY[1] = this.pots[27].y - 12;
            this.animalState[1] = 0;
            this.animalFrame[1] = 0;
            this.animalX[2] = this.pots[27].x + 57;
            this.animalY[2] = this.pots[27].y - 95;
            this.animalState[2] = 0;
            this.animalFrame[2] = 0;
            this.animalX[3] = this.pots[29].x + 129;
            this.animalY[3] = this.pots[29].y + 5;
            this.animalState[3] = 0;
            this.animalFrame[3] = 0;
            this.animalX[4] = this.pots[29].x + 185;
            this.animalY[4] = this.animalY[3];
            this.animalState[4] = 0;
            this.animalFrame[4] = 0;
            this.animalX[5] = this.pots[29].x + 205;
            this.animalY[5] = this.pots[29].y - 78;
            this.animalState[5] = 0;
            this.animalFrame[5] = 0;
            this.animalX[6] = this.pots[31].x + 104;
            this.animalY[6] = this.pots[31].y + 2;
            this.animalState[6] = 0;
            this.animalFrame[6] = 0;
            this.animalX[7] = this.animalX[6] + 48;
            this.animalY[7] = this.animalY[6] - 79;
            this.animalState[7] = 0;
            this.animalFrame[7] = 0;
            this.animalX[8] = this.animalX[6] + 90;
            this.animalY[8] = this.animalY[6];
            this.animalState[8] = 0;
            this.animalFrame[8] = 0;
            this.animalX[9] = this.pots[33].x + 107;
            this.animalY[9] = this.pots[33].y + 2;
            this.animalState[9] = 0;
            this.animalFrame[9] = 0;
            this.animalX[10] = this.animalX[9] + 7;
            this.animalY[10] = this.animalY[9] - 79;
            this.animalState[10] = 0;
            this.animalFrame[10] = 0;
            this.animalX[11] = this.animalX[9] + 43;
            this.animalY[11] = this.animalY[9];
            this.animalState[11] = 0;
            this.animalFrame[11] = 0;
            this.animalX[12] = this.animalX[10] + 79;
            this.animalY[12] = this.animalY[10];
            this.animalState[12] = 0;
            this.animalFrame[12] = 0;
            // Each drop gets a random starting direction, 0 or 1, and a random speed from 2 to 11.
            if (this.dropX == null) {
                this.dropX = new int[6];
                this.dropY = new int[this.dropX.length];
                this.dropRising = new byte[this.dropX.length];
                this.dropSpeed = new byte[this.dropX.length];
            }
            this.dropX[0] = this.pots[28].x + 30;
            this.dropY[0] = -105;
            // The remainder of a negative number is negative, so Math.abs is what limits nextInt()
            // % 2 to 0 or 1.
            this.dropRising[0] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[0] = (byte)(2 + Math.abs(random.nextInt() % 10));
            this.dropX[1] = this.pots[28].x + 284;
            this.dropY[1] = -44;
            this.dropRising[1] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[1] = (byte)(2 + Math.abs(random.nextInt() % 10));
            this.dropX[2] = this.pots[28].x + 422;
            this.dropY[2] = 0;
            this.dropRising[2] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[2] = (byte)(2 + Math.abs(random.nextInt() % 10));
            this.dropX[3] = this.pots[30].x + 28;
            this.dropY[3] = 0;
            this.dropRising[3] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[3] = (byte)(2 + Math.abs(random.nextInt() % 10));
            this.dropX[4] = this.pots[31].x + 28;
            this.dropY[4] = -110;
            this.dropRising[4] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[4] = (byte)(2 + Math.abs(random.nextInt() % 10));
            this.dropX[5] = this.tanks[16].x + 84;
            this.dropY[5] = 0;
            this.dropRising[5] = (byte)Math.abs(random.nextInt() % 2);
            this.dropSpeed[5] = (byte)(2 + Math.abs(random.nextInt() % 10));
            // The bubble arrays are made fresh on every call, unlike the other arrays here.
            this.airBubbleX = new int[10];
            this.airBubbleY = new int[this.airBubbleX.length];
            this.airBubbleOn = new byte[this.airBubbleX.length];
            int i = 0;
            int lastY = 0;
            int step = 0;
            // first five rise diagonally, the other five fall back down
            while (i < 10) {
                if (step < 5) {
                    // x steps 22 px from 2275. The first five y values are 120, 98, 76, 54 and 32
                    // and the last five are 32, 54, 76, 98 and 120, so the ten points form a peak
                    // with both ends at 120.
                    this.airBubbleX[i] = 2275 + step * 22;
                    this.airBubbleY[i] = FishGameCanvas.screenHeight - 120 - step * 22;
                    lastY = this.airBubbleY[i];
                } else {
                    this.airBubbleX[i] = 2275 + step * 22;
                    this.airBubbleY[i] = lastY + (step - 5) * 22;
                }
                this.airBubbleOn[i] = 1;
                ++i;
                ++step;
            }
            // Life pickups are placed only when the array is first made. On later calls they keep
            // their places, and any collected earlier, whose x was made negative, stay hidden.
            if (this.lifeX == null) {
                this.lifeX = new int[10];
                this.lifeY = new int[this.lifeX.length];
                this.lifeX[0] = this.pots[22].x + 153;
                this.lifeY[0] = 117;
                this.lifeX[1] = this.lifeX[0];
                this.lifeY[1] = 185;
                this.lifeX[2] = this.pots[30].x + 143;
                this.lifeY[2] = 117;
                this.lifeX[3] = this.lifeX[2];
                this.lifeY[3] = 185;
                // Pickups 4 to 9 are random. Each x adds screenWidth times 0 to 9, plus 0 to 999,
                // to the previous one, so each step is 0 to 3879 px. Each y is 25 plus 0 to 99,
                // that is 25 to 124.
                this.lifeX[4] = FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[4] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
                this.lifeX[5] = this.lifeX[4] + FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[5] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
                this.lifeX[6] = this.lifeX[5] + FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[6] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
                this.lifeX[7] = this.lifeX[6] + FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[7] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
                this.lifeX[8] = this.lifeX[7] + FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[8] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
                this.lifeX[9] = this.lifeX[8] + FishGameCanvas.screenWidth * Math.abs(random.nextInt() % 10) + Math.abs(random.nextInt() % 1000);
                this.lifeY[9] = 25 + Math.abs(random.nextInt() % ((FishGameCanvas.screenHeight >> 1) - 20));
            }
            if (this.bigFishX == null) {
                this.bigFishX = new int[4];
                this.bigFishY = new int[this.bigFishX.length];
                this.bigFishDirection = new byte[this.bigFishY.length];
                this.bigFishLane = new byte[this.bigFishY.length];
            }
            // bigFishLane is the index of the tank a big fish patrols, and bigFishDirection 1 means
            // moving left.
            this.bigFishX[0] = this.tanks[1].hitX + this.tanks[1].width;
            // Each big fish swims 5 px above its tank's water surface. Big fish 0 starts at the
            // right end of tank 1 heading left; the others start at the left end of their tank
            // heading right.
            this.bigFishY[0] = this.tanks[1].hitY - 5;
            this.bigFishDirection[0] = 1;
            this.bigFishLane[0] = 1;
            this.bigFishX[1] = this.tanks[2].hitX;
            this.bigFishY[1] = this.tanks[2].hitY - 5;
            this.bigFishDirection[1] = 0;
            this.bigFishLane[1] = 2;
            this.bigFishX[2] = this.tanks[11].hitX;
            this.bigFishY[2] = this.tanks[11].hitY - 5;
            this.bigFishDirection[2] = 0;
            this.bigFishLane[2] = 11;
            this.bigFishX[3] = this.tanks[13].hitX;
            this.bigFishY[3] = this.tanks[13].hitY - 5;
            this.bigFishDirection[3] = 0;
            this.bigFishLane[3] = 13;
            // The bucket and the exit both sit at y worldHeight - 192 = 48; the exit's x, 13754,
            // is 246 px short of the world's end.
            this.bucketX = this.pots[33].x + 240;
            this.bucketY = this.worldHeight - 192;
            this.exitX = FishGameCanvas.worldWidth - 246;
            this.exitY = this.worldHeight - 192;
            // The fish starts at x 185 on tank 0's water surface, and that point is also its first
            // launch origin.
            this.fishX = 185;
            this.fishY = this.tanks[0].hitY;
            this.launchX = this.fishX;
            this.launchY = this.fishY;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs even if the layout failed, so fishFrames must be loaded.
        this.fishFrames[0].setPosition(this.fishX, this.fishY);
        // The start becomes the first checkpoint and every saved resting index is -1, so losing a
        // life before the first jump returns the fish here.
        this.checkpointX = this.fishX;
        this.checkpointY = this.fishY;
        this.savedPotIndex = this.potIndex;
        this.savedPlankIndex = this.plankIndex;
        this.savedBucketSlot = this.bucketSlot;
        this.savedFloorIndex = this.floorIndex;
        this.savedOnPotIndex = this.onPotIndex;
        this.resetFish();
        System.gc();
        this.phase = 0;
        this.updateCamera();
    }

    /**
     * Centres the view on lastFishX/lastFishY, clamped to the world, then adds cameraLag and
     * recomputes cameraPageX. Example: a lastFishX of 100 is under half a screen and gives 0, 5000
     * gives 4840, and 13900 is past 14000 - 160 and gives 13680. The lag is added after the clamp.
     */
    public final void updateCamera() {
        if (this.lastFishX < FishGameCanvas.screenWidth >> 1) {
            FishGameCanvas.cameraX = 0;
        } else if (this.lastFishX > FishGameCanvas.worldWidth - (FishGameCanvas.screenWidth >> 1)) {
            FishGameCanvas.cameraX = FishGameCanvas.worldWidth - FishGameCanvas.screenWidth;
        } else {
            FishGameCanvas.cameraX = this.lastFishX - (FishGameCanvas.screenWidth >> 1);
        }
        // With worldHeight equal to screenHeight all three branches give 0: a y of 50 hits the
        // first branch, and 200 gives 240 - 240.
        if (this.lastFishY < FishGameCanvas.screenHeight >> 1) {
            FishGameCanvas.cameraY = 0;
        } else if (this.lastFishY > this.worldHeight - (FishGameCanvas.screenHeight >> 1)) {
            FishGameCanvas.cameraY = this.worldHeight - FishGameCanvas.screenHeight;
        } else {
            FishGameCanvas.cameraY = this.lastFishY - (FishGameCanvas.screenHeight >> 1);
        }
        // The lag changes on every call, and several methods call this in one frame, so it can
        // move more than 2 px per frame.
        if (FishGameCanvas.cameraX > 0) {
            if (this.cameraLag < 20 + (FishGameCanvas.screenWidth >> 1 >> 1)) {
                this.cameraLag += 2;
            }
        } else if (this.cameraLag > 0) {
            this.cameraLag -= 2;
        }
        FishGameCanvas.cameraX += this.cameraLag;
        // The view is rounded down to a whole 320-px page for the background tiles. For example,
        // cameraX 700 gives 640, and tiles at 640 and 960 then cover the view's 700..1020 span.
        this.cameraPageX = FishGameCanvas.cameraX / FishGameCanvas.screenWidth * FishGameCanvas.screenWidth;
    }

    /**
     * Advances one flight tick while the fish has speed and has not landed. The new position is
     * computed from launchX/launchY and flightTicks, not from the previous position, so any code
     * that changes direction or speed must also reset the origin and flightTicks. After moving, it
     * handles tank walls, turns the fish frame toward the heading, handles a fall past the floor,
     * clamps x and moves the camera.
     */
    private void updateFlight() {
        if (this.velocity > 0 && !this.landed) {
            ++this.flightTicks;
            this.prevX = this.fishX;
            this.prevY = this.fishY;
            // x moves 2 * velocity * cos(launchAngle) px per tick, with cos taken as sin(90 -
            // angle). Example: velocity 10 at 0 degrees gives (20 * 16384 * t) >> 14 = 20t px.
            this.fishX = this.launchX + ((this.velocity << 1) * (FishGameCanvas.sin(90 - this.launchAngle) * this.flightTicks) >> 14);
            // y adds the same straight-line term using sin, plus a gravity term of t * t / 2 px,
            // rounded down. Example: velocity 10 at 270 degrees gives -20t + t * t / 2, which is
            // -150 at t 10 and -200, the top of the arc, at t 20.
            this.fishY = this.launchY + ((this.velocity << 1) * (FishGameCanvas.sin(this.launchAngle) * this.flightTicks) >> 14) + (10 * this.flightTicks * this.flightTicks / 10 >> 1);
            // Wall hits are handled before the frame and floor checks, so those checks see the
            // corrected position.
            this.checkTankPartCollision();
            if (this.state == 1 && this.phase == 3) {
                this.aimAngle = FishGameCanvas.angleBetween(this.prevX, this.prevY, this.fishX, this.fishY);
                // For launches aimed between 90 and 270, the frame only moves to lower indices.
                // For other launches it follows the heading while the heading is 270 or less, and
                // otherwise only moves to higher indices. Example: a launch at 290 raises frame 29
                // toward 35 as the path flattens, then follows the heading through 0 toward 90 as
                // the fish falls.
                if (this.launchAngle >= 90 && this.launchAngle <= 270 ? this.aimAngle / 10 < this.fishFrame : this.aimAngle <= 270 || this.aimAngle >= 360 || this.aimAngle / 10 > this.fishFrame) {
                    this.fishFrame = this.aimAngle / 10;
                }
            }
            // The floor counts only while floorIndex is -1. The frame is chosen before fishY is
            // set, because fishY is placed using that frame's height.
            if (this.floorIndex == -1 && this.fishY + this.fishFrames[this.fishFrame].getHeight() >= this.worldHeight - this.floorBottom) {
                // Frames 1 to 8 rest as frame 0; any other frame, 0 included, rests as 18.
                this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                this.fishY = this.worldHeight - this.floorBottom - this.fishFrames[this.fishFrame].getHeight();
                this.velocity = 0;
                this.frameCounter = 0;
                this.landed = true;
                this.launchX = this.fishX;
                this.launchY = this.fishY;
                this.updateCamera();
                this.phase = 0;
                // When this takes the last life, respawnFish ends the level 25 frames later.
                if (this.lives > 0) {
                    this.lives = (byte)(this.lives - 1);
                    this.lifeLost = true;
                    this.midlet.vibrate();
                }
            }
            // x is kept between 10 and worldWidth.
            if (this.fishX < 10) {
                this.fishX = 10;
            } else if (this.fishX > FishGameCanvas.worldWidth) {
                this.fishX = FishGameCanvas.worldWidth;
            }
            this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
            this.lastFishX = this.fishX;
            this.lastFishY = this.fishY;
            if (this.lastFishX > FishGameCanvas.worldWidth) {
                this.lastFishX = FishGameCanvas.worldWidth;
                this.frameCounter = 0;
            }
            this.updateCamera();
        }
    }

    /**
     * Makes two checks per active tank. Entering the water rectangle from above snaps the fish to
     * the surface. A sloped hit ends the flight with a splash. Horizontal movement, at exactly 0
     * or 180 as after some bounces or in the idle drift, restarts from the surface with 2 less
     * velocity and stops at 0. Otherwise the tank's bonus slots are tested. The first tank whose
     * water is hit ends the method.
     */
    private void checkTankCollision() {
        for (byte i = 0; i < this.tankCount; ++i) {
            if (!this.tanks[i].hitsPlayer()) continue;
            // A hit needs the fish to overlap the water horizontally, its top to be below the
            // surface (hitY) and its vertical middle to be above the water's bottom.
            if (this.fishX + this.fishFrames[this.fishFrame].getWidth() > this.tanks[i].hitX && this.fishX < this.tanks[i].hitX + this.tanks[i].width && this.fishY > this.tanks[i].hitY && this.fishY + (this.fishFrames[this.fishFrame].getHeight() >> 1) < this.tanks[i].hitY + this.tanks[i].hitHeight) {
                this.fishY = this.tanks[i].hitY;
                if (this.launchAngle != 0 && this.launchAngle != 180) {
                    this.velocity = 0;
                    this.landed = true;
                    this.flightTicks = 0;
                    this.stayTimer = 100;
                    // A splash starts only when none is playing; it is centred on fishX and drawn
                    // 33 px above the point the offsets give.
                    if (this.splashFrame == -1) {
                        this.splashX = this.fishX - (this.splashSprites.frames[0].getWidth() + this.splashSprites.offsetX[0] >> 1);
                        this.splashY = this.fishY - this.splashSprites.frames[0].getHeight() + this.splashSprites.offsetY[0] - 33;
                        this.splashFrame = 0;
                    }
                    this.phase = 0;
                } else {
                    System.out.println("collisionWithRectanlgeFishTankWater");
                    this.launchY = this.fishY;
                    this.launchX = this.fishX;
                    // Example: velocity 5 drops to 3, then to 1, and the third contact ends the
                    // movement, when it would go to -1.
                    this.velocity -= 2;
                    this.flightTicks = 0;
                    if (this.velocity <= 0) {
                        this.velocity = 0;
                        this.landed = true;
                        this.phase = 0;
                    }
                }
                // In either branch the fish now rests in the tank, so the pot, plank and bucket
                // indices are cleared.
                this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
                this.potIndex = -1;
                this.plankIndex = -1;
                this.bucketSlot = -1;
                return;
            }
            // Collected slots hold -1 and are skipped. At most one bonus per tank is taken per
            // call, each worth (bonusType + 1) * 100.
            for (byte j = 0; j < this.tanks[i].slotX.length; ++j) {
                if (this.tanks[i].slotX[j] < 0) continue;
                this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
                // The fish frame is tested pixel by pixel against the bonus image at the slot's x
                // and the tank's baseY.
                if (!this.fishFrames[this.fishFrame].collidesWith(FishGameCanvas.starImages[this.tanks[i].bonusType], this.tanks[i].slotX[j], this.tanks[i].baseY, true)) continue;
                this.score += (this.tanks[i].bonusType + 1) * 100;
                this.tanks[i].slotX[j] = -1;
                this.midlet.playSound(2);
                break;
            }
        }
    }

    private byte checkHazardCollision() {
        int intIndex = -1;
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.hazardX.length; ++j) {
            // The loop stops at the first hazard that starts past the right edge of the view.
            // hazardX must therefore stay sorted by x, or hazards after an out-of-order one are
            // never tested. The same rule holds for the wheel, drop, plank, floater, block,
            // animal, balloon and tank-bonus arrays walked this way.
            if (this.hazardX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.hazardX[j] + this.hazardSprites.frames[0].getWidth() <= FishGameCanvas.cameraX) {
                if (this.hazardX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (!this.fishHitbox.collidesWith(this.hazardSprites.frames[this.hazardFrame], this.hazardX[j], this.hazardY, true)) continue;
            this.velocity = 5;
            this.launchAngle = this.hazardFrame * 18;
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.flightTicks = 0;
            this.midlet.playSound(0);
            return 0;
        }
        return (byte)intIndex;
    }

    private byte checkWheelCollision() {
        int intIndex = -1;
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.wheelX.length; ++j) {
            if (this.wheelX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.wheelX[j] + this.wheelImage.getWidth() <= FishGameCanvas.cameraX) {
                if (this.wheelX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (!this.fishHitbox.collidesWith(this.wheelImage, this.wheelX[j], this.wheelY[j], true)) continue;
            this.velocity = 5;
            // Wheels and drops reuse the hazard animation frame for the bounce angle, so their
            // bounce direction changes with that animation too.
            this.launchAngle = this.hazardFrame * 18;
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.flightTicks = 0;
            this.midlet.playSound(0);
            return 0;
        }
        return (byte)intIndex;
    }

    private byte checkDropCollision() {
        int intIndex = -1;
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.dropX.length; ++j) {
            if (this.dropX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.dropX[j] + this.dropImage.getWidth() <= FishGameCanvas.cameraX) {
                if (this.dropX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (!this.fishHitbox.collidesWith(this.dropImage, this.dropX[j], this.dropY[j], true)) continue;
            this.velocity = 4;
            this.launchAngle = this.hazardFrame * 18;
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.flightTicks = 0;
            this.midlet.playSound(0);
            return 0;
        }
        return (byte)intIndex;
    }

    private byte checkPlankCollision() {
        int intIndex = -1;
        if (this.launchAngle <= 180 || this.launchAngle >= 360) {
            return (byte)intIndex;
        }
        int intObsX = 0;
        int intObsY = 0;
        int intObsWidth = 0;
        int intObsHeight = 0;
        for (byte j = 0; j < this.plankX.length; ++j) {
            if (this.plankX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.plankX[j] + this.plankImages[this.plankType[j]].getWidth() <= FishGameCanvas.cameraX) {
                if (this.plankX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (this.plankType[j] == 0) {
                intObsX = this.plankX[j] + 75;
                intObsY = this.plankY[j] + 10;
                intObsWidth = 56;
                intObsHeight = 15;
            } else if (this.plankType[j] == 1) {
                intObsX = this.plankX[j] + 7;
                intObsY = this.plankY[j] + 40;
                intObsWidth = 34;
                intObsHeight = 10;
            }
            if (this.plankIndex != j) {
                if (this.fishX + this.fishFrames[this.fishFrame].getWidth() <= intObsX || this.fishX >= intObsX + intObsWidth || this.fishY + this.fishFrames[this.fishFrame].getHeight() <= intObsY || this.fishY >= intObsY + intObsHeight) continue;
                if (this.plankType[j] == 0) {
                    this.fishX = this.plankX[j] + 84;
                    this.fishY = this.plankY[j] + 5;
                } else if (this.plankType[j] == 1) {
                    this.fishX = this.plankX[j] + 17;
                    this.fishY = this.plankY[j] + 60;
                }
                this.launchX = this.fishX;
                this.launchY = this.fishY;
                this.flightTicks = 0;
                this.launchAngle = 90;
                this.velocity = 0;
                intIndex = 0;
                this.plankIndex = j;
                this.onPotIndex = j;
                this.phase = 0;
                break;
            }
            if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < intObsY) {
                this.plankIndex = -1;
                this.onPotIndex = -1;
            }
        }
        this.lastFishX = this.fishX;
        this.lastFishY = this.fishY;
        this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
        return (byte)intIndex;
    }

    private byte checkFloaterCollision() {
        int intIndex = -1;
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.floaterX.length; ++j) {
            if (this.floaterX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.floaterX[j] + (this.floaterSprites.frames[this.waveTable[this.waveIndex]].getWidth() + this.floaterSprites.offsetX[this.waveTable[this.waveIndex]]) <= FishGameCanvas.cameraX) {
                if (this.floaterX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (!this.fishHitbox.collidesWith(this.floaterSprites.frames[this.waveTable[this.waveIndex]], this.floaterX[j] + this.floaterSprites.offsetX[this.waveTable[this.waveIndex]], this.floaterY, true)) continue;
            this.velocity = 5;
            if (this.waveIndex < this.waveTable.length) {
                this.launchAngle = 290 + this.waveTable[this.waveIndex] * 10;
            } else {
                this.launchAngle = this.waveTable[this.waveIndex] * 10;
            }
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.flightTicks = 0;
            this.midlet.playSound(0);
            return 0;
        }
        return (byte)intIndex;
    }

    private void checkLifeCollision() {
        if (this.tankHitbox == null || this.fishFrames == null || this.fishFrame < 0 || this.fishFrame >= this.fishFrames.length) {
            return;
        }
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.tankHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.tankHitbox.getHeight() >> 1);
        this.tankHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.lifeX.length; ++j) {
            if (this.lifeX[j] < 0 || this.lifeX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.lifeX[j] + this.lifeImage.getWidth() <= FishGameCanvas.cameraX) continue;
            if (this.tankHitbox.collidesWith(this.lifeImage, this.lifeX[j], this.lifeY[j], true)) {
                if (this.lives < 6) {
                    this.lives = (byte)(this.lives + 1);
                }
                // a collected life is hidden by flipping its position negative
                this.lifeX[j] = -this.lifeX[j];
                this.midlet.playSound(3);
                return;
            }
        }
    }

    private void checkAnimalCollision() {
        if (this.fishHitbox == null || this.fishFrame < 0 || this.fishFrame >= this.fishFrames.length) {
            return;
        }
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.animalX.length; ++j) {
            if (this.animalX[j] < 0 || this.animalState[j] != 0) continue;
            if (this.animalX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.animalX[j] + 115 <= FishGameCanvas.cameraX) {
                if (this.animalX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) return;
                continue;
            }
            if (this.fishHitbox.collidesWith(this.lifeImage, this.animalX[j], this.animalY[j] + 5, true)) {
                if (this.lives > 0) {
                    this.lives = (byte)(this.lives - 1);
                    this.lifeLost = true;
                    this.midlet.vibrate();
                    this.frameCounter = 0;
                    if (this.fishX < this.animalX[j] + 15) {
                        this.animalState[j] = 1;
                        return;
                    }
                    if (this.fishX > this.animalX[j] + 15) {
                        this.animalState[j] = 2;
                        return;
                    }
                    if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < this.animalY[j] + 5) {
                        this.animalState[j] = 3;
                        return;
                    }
                }
                return;
            }
        }
    }

    private byte checkBlockCollision() {
        int intIndex = -1;
        for (byte j = 0; j < this.blockX.length; ++j) {
            if (this.blockX[j] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.blockX[j] + this.blockImageHigh.getWidth() <= FishGameCanvas.cameraX) {
                if (this.blockX[j] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                continue;
            }
            if (this.blockY[j] < FishGameCanvas.screenHeight >> 1) {
                if (this.fishX + this.fishFrames[this.fishFrame].getWidth() <= this.blockX[j] + (this.blockImageHigh.getWidth() >> 1) || this.fishX >= this.blockX[j] + this.blockImageHigh.getWidth() || this.fishY + this.fishFrames[this.fishFrame].getHeight() <= this.blockY[j] || this.fishY >= this.blockY[j] + this.blockImageHigh.getHeight()) continue;
                if (this.fishY < this.blockY[j] + this.blockImageHigh.getHeight() - 10) {
                    if (this.fishX < this.blockX[j] + (this.blockImageHigh.getWidth() >> 1)) {
                        this.fishX = this.blockX[j] + (this.blockImageHigh.getWidth() >> 1) - this.fishFrames[this.fishFrame].getWidth();
                    } else {
                        this.fishX = this.blockX[j] + this.blockImageHigh.getWidth();
                    }
                } else {
                    this.fishY = this.blockY[j] + this.blockImageHigh.getHeight();
                }
                if (this.velocity > 3) {
                    this.velocity -= 2;
                }
                this.launchAngle = 90;
                this.launchX = this.fishX;
                this.launchY = this.fishY;
                this.flightTicks = 0;
                this.midlet.playSound(0);
                return 0;
            }
            if (this.fishX + this.fishFrames[this.fishFrame].getWidth() <= this.blockX[j] + (this.blockImageLow.getWidth() >> 1) || this.fishX >= this.blockX[j] + this.blockImageLow.getWidth() || this.fishY + this.fishFrames[this.fishFrame].getHeight() <= this.blockY[j] || this.fishY >= this.blockY[j] + this.blockImageLow.getHeight()) continue;
            if (this.velocity > 3) {
                this.velocity -= 2;
            }
            this.launchAngle = 90;
            if (this.fishY + this.fishFrames[this.fishFrame].getHeight() > this.blockY[j] + 10) {
                if (this.fishX < this.blockX[j] + (this.blockImageLow.getWidth() >> 1)) {
                    this.fishX = this.blockX[j] + (this.blockImageLow.getWidth() >> 1) - this.fishFrames[this.fishFrame].getWidth();
                } else {
                    this.fishX = this.blockX[j] + this.blockImageLow.getWidth();
                }
            } else {
                this.fishY = this.blockY[j] + this.blockImageLow.getHeight();
            }
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.flightTicks = 0;
            this.midlet.playSound(0);
            return 0;
        }
        return (byte)intIndex;
    }

    private void collectPotBonus(byte potSlot) {
        if (this.pots[potSlot].bonusX >= 0) {
            this.score += (this.pots[potSlot].bonusType + 1) * 100;
            this.pots[potSlot].bonusX = -1;
            this.midlet.playSound(2);
        }
    }

    private byte checkPotCollision() {
        int intIndex = -1;
        if (this.fishFrame < 0 || this.fishFrame >= this.fishFrames.length) {
            return (byte)intIndex;
        }
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        for (byte j = 0; j < this.potCount; ++j) {
            if (!this.pots[j].hitsPlayer()) continue;
            if (this.potIndex != j) {
                if (!this.fishHitbox.collidesWith(FishGameCanvas.potImages[this.pots[j].kind][0], this.pots[j].x, this.pots[j].y, true)) continue;
                System.out.println(new StringBuffer().append("tempAngle1:").append(this.aimAngle).toString());
                if (intPlayerY < this.pots[j].collisionY + this.pots[j].collisionHeight && intPlayerX > this.pots[j].collisionX && intPlayerX + this.fishHitbox.getWidth() < this.pots[j].collisionX + this.pots[j].collisionWidth && this.aimAngle > 45 && this.aimAngle < 135) {
                    System.out.println("waterrrrrrrrrrr");
                    this.fishY = this.pots[j].collisionY + 10;
                    this.velocity = 0;
                    this.landed = true;
                    this.flightTicks = 0;
                    this.phase = 0;
                    this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                    intIndex = 2;
                    this.potIndex = j;
                    this.launchAngle = 270;
                    this.onPotIndex = j;
                    this.stayTimer = 100;
                    if (this.splashFrame == -1) {
                        this.splashX = this.fishX - (this.splashSprites.frames[0].getWidth() + this.splashSprites.offsetX[0] >> 1);
                        this.splashY = this.pots[j].collisionY - (this.splashSprites.frames[0].getHeight() + this.splashSprites.offsetY[0]);
                        this.splashFrame = 0;
                    }
                    this.collectPotBonus(j);
                    break;
                }
                if (intPlayerX < this.pots[j].x + (FishGameCanvas.potImages[this.pots[j].kind][1].getWidth() >> 1)) {
                    System.out.println(new StringBuffer().append("leftttttttttttttttttttttttt:").append(this.onPotIndex).toString());
                    if (this.onPotIndex != j) {
                        System.out.println("outside");
                        this.velocity = 2;
                        this.fishX = this.pots[j].x - this.fishFrames[this.fishFrame].getWidth();
                        this.launchAngle = 92;
                    } else {
                        System.out.println("inside");
                        this.velocity = 0;
                        this.landed = true;
                        this.fishX = this.pots[j].collisionX;
                        this.phase = 0;
                        this.collectPotBonus(j);
                    }
                } else {
                    System.out.println("righttttttttttttttttttttt");
                    if (this.onPotIndex != j) {
                        System.out.println("outside");
                        this.velocity = 2;
                        this.fishX = this.pots[j].x + FishGameCanvas.potImages[this.pots[j].kind][1].getWidth();
                        this.launchAngle = 92;
                    } else {
                        System.out.println("inside");
                        this.velocity = 0;
                        this.landed = true;
                        this.fishX = this.pots[j].collisionX + this.pots[j].collisionWidth - this.fishFrames[this.fishFrame].getWidth();
                        this.phase = 0;
                        this.collectPotBonus(j);
                    }
                }
                this.flightTicks = 0;
                intIndex = 0;
                break;
            }
            if (this.fishY + this.fishFrames[this.fishFrame].getHeight() >= this.pots[j].y) continue;
            this.potIndex = -1;
            this.onPotIndex = -1;
        }
        if (intIndex >= 0) {
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.fishY = this.launchY + (this.velocity * FishGameCanvas.sin(this.launchAngle) >> 14);
        } else {
            this.onPotIndex = -1;
        }
        this.lastFishX = this.fishX;
        this.lastFishY = this.fishY;
        this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
        return (byte)intIndex;
    }

    private byte checkBucketCollision() {
        int intIndex = -1;
        if (this.fishFrame < 0 || this.fishFrame >= this.fishFrames.length) {
            return (byte)intIndex;
        }
        int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
        int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
        this.fishHitbox.setPosition(intPlayerX, intPlayerY);
        if (this.bucketX < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.bucketX + this.bucketImage.getWidth() > FishGameCanvas.cameraX) {
            if (this.bucketSlot != 0) {
                if (this.fishHitbox.collidesWith(FishGameCanvas.potImages[1][0], this.bucketX + 38, this.bucketY - 2, true)) {
                    System.out.println(new StringBuffer().append("tempAngle1:").append(this.aimAngle).toString());
                    if (intPlayerY < this.bucketY + 13 + 44 && intPlayerX > this.bucketX + 55 && intPlayerX + this.fishHitbox.getWidth() < this.bucketX + 55 + 45 && this.aimAngle > 45 && this.aimAngle < 135) {
                        System.out.println("waterrrrrrrrrrr");
                        this.fishY = this.bucketY + 13 + 10;
                        this.velocity = 0;
                        this.landed = true;
                        this.flightTicks = 0;
                        this.phase = 0;
                        this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                        intIndex = 2;
                        this.bucketSlot = 0;
                        this.onBucketSlot = 0;
                    } else {
                        if (intPlayerX < this.bucketX + 38 + (FishGameCanvas.potImages[1][1].getWidth() >> 1)) {
                            System.out.println("collisionWithFinalPots leftttttttttttttttttttttttt");
                            if (this.onBucketSlot != 0) {
                                System.out.println("outside");
                                this.velocity = 2;
                                this.fishX = this.bucketX + 38 - this.fishFrames[this.fishFrame].getWidth();
                                this.launchAngle = 92;
                            } else {
                                System.out.println("inside");
                                this.velocity = 0;
                                this.landed = true;
                                this.fishX = this.bucketX + 55;
                                this.phase = 0;
                            }
                        } else {
                            System.out.println("collisionWithFinalPots righttttttttttttttttttttt");
                            if (this.onBucketSlot != 0) {
                                System.out.println("outside");
                                this.velocity = 2;
                                this.fishX = this.bucketX + 38 + FishGameCanvas.potImages[1][1].getWidth();
                                this.launchAngle = 92;
                            } else {
                                System.out.println("inside");
                                this.velocity = 0;
                                this.landed = true;
                                this.fishX = this.bucketX + 55 + 45 - this.fishFrames[this.fishFrame].getWidth();
                                this.phase = 0;
                            }
                        }
                        this.flightTicks = 0;
                        intIndex = 0;
                    }
                }
            } else if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < this.bucketY) {
                this.bucketSlot = -1;
                this.onBucketSlot = -1;
            }
            if (this.bucketSlot != 1) {
                if (intPlayerX > this.bucketX + 110 && this.fishX < this.bucketX + 134 && intPlayerY > this.bucketY + 81 && intPlayerY < this.bucketY + 131) {
                    this.fishY = this.bucketY + 110;
                    this.fishX = this.bucketX + 90;
                    this.velocity = 0;
                    this.landed = true;
                    this.flightTicks = 0;
                    this.phase = 0;
                    this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                    intIndex = 2;
                    this.bucketSlot = 1;
                    this.onBucketSlot = 1;
                }
            } else if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < this.bucketY + 81) {
                this.bucketSlot = -1;
                this.onBucketSlot = -1;
            }
            if (this.bucketSlot != 2) {
                if (intPlayerX > this.bucketX + 181 && this.fishX < this.bucketX + 204 && intPlayerY > this.bucketY + 81 && intPlayerY < this.bucketY + 131) {
                    this.fishY = this.bucketY + 100;
                    this.fishX = this.bucketX + 185;
                    this.velocity = 0;
                    this.landed = true;
                    this.flightTicks = 0;
                    this.phase = 0;
                    this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                    intIndex = 2;
                    this.bucketSlot = 2;
                    this.onBucketSlot = 2;
                }
            } else if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < this.bucketY + 81) {
                this.bucketSlot = -1;
                this.onBucketSlot = -1;
            }
            if (this.bucketSlot != 3) {
                if (intPlayerX > this.bucketX + 204 && this.fishX < this.bucketX + 243 && intPlayerY > this.bucketY + 131 && intPlayerY < this.bucketY + 170) {
                    this.fishY = this.bucketY + 150;
                    this.fishX = this.bucketX + 203;
                    this.velocity = 0;
                    this.landed = true;
                    this.flightTicks = 0;
                    this.phase = 0;
                    this.fishFrame = this.fishFrame > 0 && this.fishFrame < 9 ? 0 : 18;
                    intIndex = 2;
                    this.bucketSlot = 3;
                    this.onBucketSlot = 3;
                }
            } else if (this.fishY + this.fishFrames[this.fishFrame].getHeight() < this.bucketY + 131) {
                this.bucketSlot = -1;
                this.onBucketSlot = -1;
            }
            if (intIndex >= 0) {
                this.launchX = this.fishX;
                this.launchY = this.fishY;
                this.fishY = this.launchY + (this.velocity * FishGameCanvas.sin(this.launchAngle) >> 14);
            } else {
                this.onBucketSlot = -1;
            }
            this.lastFishX = this.fishX;
            this.lastFishY = this.fishY;
            this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
        }
        return (byte)intIndex;
    }

    private byte checkTankPartCollision() {
        int intIndex = -1;
        this.tankHitbox.setPosition(this.fishX, this.fishY);
        for (byte j = 0; j < this.tankCount; ++j) {
            if (!this.tanks[j].hitsPlayer()) continue;
            if (this.tankHitbox.collidesWith(FishGameCanvas.tankImages[0], this.tanks[j].x, this.tanks[j].y, true)) {
                System.out.println("tank left part collided");
                if (this.launchAngle >= 90 && this.launchAngle <= 270) {
                    System.out.println(new StringBuffer().append("00000000000000000").append(this.fishY).toString());
                    if (this.fishX > this.tanks[j].x) {
                        System.out.println(new StringBuffer().append("111111111111111").append(this.fishY).toString());
                        this.fishX = this.tanks[j].x + FishGameCanvas.tankImages[0].getWidth();
                        if (this.phase == 0) {
                            this.launchAngle = 0;
                            this.velocity = 0;
                        } else {
                            this.launchAngle = 88;
                            this.velocity = 2;
                        }
                        this.flightTicks = 0;
                        intIndex = 0;
                        break;
                    }
                } else if (this.launchAngle >= 0 && this.launchAngle <= 90 || this.launchAngle >= 270 && this.launchAngle <= 360) {
                    System.out.println(new StringBuffer().append("2222222222222222222").append(this.fishY).toString());
                    if (this.fishX < this.tanks[j].x) {
                        System.out.println(new StringBuffer().append("3333333333333333").append(this.fishY).toString());
                        this.velocity = 2;
                        this.fishX = this.tanks[j].x - this.fishFrames[this.fishFrame].getWidth() - 5;
                        this.launchAngle = 89;
                        this.flightTicks = 0;
                        intIndex = 0;
                        break;
                    }
                }
            } else if (this.tankHitbox.collidesWith(FishGameCanvas.tankImages[1], this.tanks[j].hitX + this.tanks[j].width, this.tanks[j].y, true)) {
                System.out.println(new StringBuffer().append("tank right part collided:").append(this.launchAngle).toString());
                if (this.launchAngle >= 0 && this.launchAngle <= 95 || this.launchAngle >= 270 && this.launchAngle <= 360) {
                    System.out.println(new StringBuffer().append("22222222222222222").append(this.fishY).toString());
                    if (this.fishX <= this.tanks[j].hitX + this.tanks[j].width + 10) {
                        System.out.println(new StringBuffer().append("3333333333333:").append(this.fishY).toString());
                        this.velocity = 0;
                        this.fishX = this.tanks[j].hitX + this.tanks[j].width - this.fishFrames[this.fishFrame].getWidth();
                        System.out.println(new StringBuffer().append("PLAY_MODE:").append(this.phase).toString());
                        if (this.phase == 0) {
                            this.launchAngle = 180;
                        } else {
                            this.launchAngle = 92;
                            this.velocity = 2;
                        }
                        this.flightTicks = 0;
                        intIndex = 1;
                        break;
                    }
                } else if (this.launchAngle >= 85 && this.launchAngle <= 270) {
                    System.out.println(new StringBuffer().append("00000000000000").append(this.fishY).toString());
                    if (this.fishX >= this.tanks[j].hitX + this.tanks[j].width + 15) {
                        System.out.println(new StringBuffer().append("111111111111").append(this.fishY).toString());
                        this.velocity = 2;
                        this.fishX = this.tanks[j].hitX + this.tanks[j].width + this.fishFrames[this.fishFrame].getWidth() + 30;
                        this.launchAngle = 90;
                        this.flightTicks = 0;
                        intIndex = 1;
                        break;
                    }
                }
            }
        }
        if (intIndex >= 0) {
            this.launchX = this.fishX;
            this.launchY = this.fishY;
            this.potIndex = -1;
        }
        this.lastFishX = this.fishX;
        this.lastFishY = this.fishY;
        this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
        return (byte)intIndex;
    }

    /**
     * With no lives left this goes to the lost screen. Otherwise it restores the position and
     * resting indices saved at the last jump or big fish grab, so the fish reappears exactly where
     * that happened.
     */
    private void respawnFish() {
        if (this.lives == 0) {
            this.levelWon = false;
            this.changeState(4);
        } else {
            this.velocity = 0;
            this.flightTicks = 0;
            this.launchX = this.fishX = this.checkpointX;
            this.launchY = this.fishY = this.checkpointY;
            this.potIndex = this.savedPotIndex;
            if (this.potIndex >= 0) {
                this.launchAngle = 270;
            }
            this.plankIndex = this.savedPlankIndex;
            this.bucketSlot = this.savedBucketSlot;
            this.floorIndex = this.savedFloorIndex;
            this.onPotIndex = this.savedOnPotIndex;
            this.lastFishX = this.fishX;
            this.lastFishY = this.fishY;
            this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
            this.stayTimer = 100;
            this.phase = 0;
        }
        this.lifeLost = false;
    }

    /**
     * Each big fish patrols the water of the tank named in bigFishLane. It moves right 2 px per
     * tick (direction 0) or left 3 px (direction 1) and turns at the tank's edges.
     */
    private void updateBigFish() {
        if (this.bigFishFrames == null) {
            return;
        }
        this.bigFishFrame = (byte)(this.bigFishFrame + 1);
        if (this.bigFishFrame == this.bigFishFrames.length) {
            this.bigFishFrame = 0;
        }
        if (this.collidingBigFish >= 0) {
            this.catchFrame = (byte)(this.catchFrame + 1);
            if (this.catchFrame == this.catchFrames.length) {
                this.catchFrame = 0;
            }
        }
        // collidingBigFish is rebuilt every call. It names the big fish the fish is in front of,
        // within 40 px between centres in the big fish's direction of travel, and only that big
        // fish gets the pixel-level grab test.
        this.collidingBigFish = -1;
        byte i = 0;
        while (i < this.bigFishX.length) {
            if (this.bigFishX[i] >= 0) {
                switch (this.bigFishDirection[i]) {
                    case 0: {
                        this.bigFishX[i] = this.bigFishX[i] + 2;
                        if (this.bigFishX[i] + this.bigFishFrames[this.bigFishFrame].getWidth() > this.tanks[this.bigFishLane[i]].hitX + this.tanks[this.bigFishLane[i]].width) {
                            this.bigFishDirection[i] = 1;
                        }
                        if (this.fishX + (this.fishFrames[this.fishFrame].getWidth() >> 1) > this.bigFishX[i] + (this.bigFishFrames[this.bigFishFrame].getWidth() >> 1) && Math.abs(this.fishX + (this.fishFrames[this.fishFrame].getWidth() >> 1) - (this.bigFishX[i] + (this.bigFishFrames[this.bigFishFrame].getWidth() >> 1))) < 40) {
                            this.collidingBigFish = i;
                        }
                        break;
                    }
                    case 1: {
                        this.bigFishX[i] = this.bigFishX[i] - 3;
                        if (this.bigFishX[i] < this.tanks[this.bigFishLane[i]].hitX) {
                            this.bigFishDirection[i] = 0;
                        }
                        if (this.fishX + (this.fishFrames[this.fishFrame].getWidth() >> 1) < this.bigFishX[i] + (this.bigFishFrames[this.bigFishFrame].getWidth() >> 1) && Math.abs(this.fishX + (this.fishFrames[this.fishFrame].getWidth() >> 1) - (this.bigFishX[i] + (this.bigFishFrames[this.bigFishFrame].getWidth() >> 1))) < 40) {
                            this.collidingBigFish = i;
                        }
                    }
                }
                if (this.collidingBigFish == i && !this.carriedByBigFish) {
                    int intPlayerX = this.fishX + (this.fishFrames[this.fishFrame].getWidth() - this.fishHitbox.getWidth() >> 1);
                    int intPlayerY = this.fishY + (this.fishFrames[this.fishFrame].getHeight() - this.fishHitbox.getHeight() >> 1);
                    this.fishHitbox.setPosition(intPlayerX, intPlayerY);
                    if (this.fishHitbox.collidesWith(this.catchFrames[this.catchFrame], true) && this.lives > 0) {
                        this.lives = (byte)(this.lives - 1);
                        this.lifeLost = true;
                        this.midlet.vibrate();
                        this.frameCounter = 0;
                        this.carriedByBigFish = true;
                        this.fishY = this.tanks[this.bigFishLane[i]].hitY;
                        this.checkpointX = this.fishX;
                        this.checkpointY = this.fishY;
                        this.savedPotIndex = this.potIndex;
                        this.savedPlankIndex = this.plankIndex;
                        this.savedBucketSlot = this.bucketSlot;
                        this.savedFloorIndex = this.floorIndex;
                        this.savedOnPotIndex = this.onPotIndex;
                        break;
                    }
                }
            }
            i = (byte)(i + 1);
        }
        if (this.carriedByBigFish) {
            this.collidingBigFish = -1;
            if (this.frameCounter > 40) {
                this.frameCounter = 0;
                this.carriedByBigFish = false;
            }
        }
        // resting on a plank or in the bucket drains the stay timer
        if (this.plankIndex < 0 && this.bucketSlot < 0 || (this.frameCounter & 7) != 0) {
            return;
        }
        this.stayTimer = (byte)(this.stayTimer - 1);
        if (this.stayTimer == 0) {
            this.frameCounter = 0;
            this.lives = (byte)(this.lives - 1);
            this.lifeLost = true;
            this.midlet.vibrate();
        }
    }

    /**
     * Each pass reads input (skipped while transitioning), advances the current state, repaints
     * and sleeps. An exception is printed and the loop carries on with the next frame. The loop
     * runs while gameThread still refers to this thread, and frames only advance while the canvas
     * is shown; while it is hidden each pass sleeps 40 ms, so the loop does not spin and it reads
     * isShown() afresh. A frame holds the canvas's lock, which its wait between frames gives up,
     * so hideNotify runs between frames.
     */
    public final void run() {
        Thread lThread = Thread.currentThread();
        while (lThread == this.gameThread) {
            this.lastFrameTime = System.currentTimeMillis();
            try {
                if (this.isShown()) synchronized (this) {
                    ++this.frameCounter;
                    FishGameCanvas canvas = this;
                    if (!canvas.transitioning) {
                        switch (canvas.state) {
                            case 0: {
                                canvas.menu.handleKey(canvas.keyAction);
                                break;
                            }
                            case 1: {
                                if (canvas.lifeLost || canvas.keyAction == canvas.softKeyLeft) {
                                    canvas.keyAction = 0;
                                    break;
                                }
                                if (canvas.keyAction == canvas.softKeyRight) {
                                    switch (canvas.phase) {
                                        case 0: 
                                        case 1: 
                                        case 2: 
                                        case 3: {
                                            canvas.transitioning = true;
                                            canvas.releaseAssets();
                                            canvas.menu.hasContinue = true;
                                            canvas.menu.menuIndex = 0;
                                            canvas.menu.buildMenu();
                                            canvas.changeState(0);
                                            canvas.transitioning = false;
                                            canvas.resume();
                                            break;
                                        }
                                    }
                                    canvas.keyAction = 0;
                                    break;
                                }
                                if (canvas.keyAction == 49) {
                                    switch (canvas.phase) {
                                        case 0: {
                                            canvas.launchAngle = 260;
                                            canvas.fishFrame = canvas.launchAngle / 10;
                                            canvas.power = 5;
                                            canvas.aimState = 2;
                                            canvas.keyAction = 53;
                                            canvas.fishFrames[canvas.fishFrame].setPosition(canvas.fishX, canvas.fishY);
                                            canvas.waitTimer = 30;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction == 51) {
                                    switch (canvas.phase) {
                                        case 0: {
                                            canvas.launchAngle = 280;
                                            canvas.fishFrame = canvas.launchAngle / 10;
                                            canvas.power = 5;
                                            canvas.aimState = 2;
                                            canvas.keyAction = 53;
                                            canvas.fishFrames[canvas.fishFrame].setPosition(canvas.fishX, canvas.fishY);
                                            canvas.waitTimer = 30;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction == 52) {
                                    switch (canvas.phase) {
                                        case 0: {
                                            --canvas.launchAngle;
                                            if (canvas.launchAngle < 90) {
                                                canvas.launchAngle = 360;
                                            }
                                            if (canvas.launchAngle < 180) {
                                                canvas.launchAngle = 180;
                                            }
                                            canvas.aimState = -1;
                                            if (canvas.velocity == 0 && canvas.waitTimer == 0) {
                                                canvas.launchAngle = 250;
                                                canvas.velocity = 10;
                                                canvas.power = canvas.velocity >> 1;
                                            }
                                            canvas.fishFrame = canvas.launchAngle / 10;
                                            System.out.println(new StringBuffer().append("fishFrameNo:").append(canvas.fishFrame).toString());
                                            if (canvas.fishFrame == 36) {
                                                canvas.fishFrame = 0;
                                            }
                                            canvas.fishFrames[canvas.fishFrame].setPosition(canvas.fishX, canvas.fishY);
                                            canvas.waitTimer = 60;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction == 54) {
                                    switch (canvas.phase) {
                                        case 0: {
                                            ++canvas.launchAngle;
                                            if (canvas.launchAngle > 360) {
                                                canvas.launchAngle = 360;
                                            }
                                            if (canvas.launchAngle < 90) {
                                                canvas.launchAngle = 360;
                                            } else if (canvas.launchAngle < 180) {
                                                canvas.launchAngle = 180;
                                            }
                                            canvas.aimState = -1;
                                            if (canvas.velocity == 0 && canvas.waitTimer == 0) {
                                                canvas.launchAngle = 290;
                                                canvas.velocity = 10;
                                                canvas.power = canvas.velocity >> 1;
                                            }
                                            canvas.fishFrame = canvas.launchAngle / 10;
                                            System.out.println(new StringBuffer().append("fishFrameNo:").append(canvas.fishFrame).toString());
                                            if (canvas.fishFrame == 36) {
                                                canvas.fishFrame = 0;
                                            }
                                            canvas.fishFrames[canvas.fishFrame].setPosition(canvas.fishX, canvas.fishY);
                                            canvas.waitTimer = 60;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction == 50) {
                                    switch (canvas.phase) {
                                        case 0: {
                                            canvas.aimState = 0;
                                            canvas.waitTimer = 30;
                                            canvas.powerRising = true;
                                            break;
                                        }
                                        default: {
                                            canvas.keyAction = 0;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction == 56) {
                                    System.out.println("KEY_NUM8 KEY_NUM8 KEY_NUM8");
                                    switch (canvas.phase) {
                                        case 0: {
                                            canvas.aimState = 0;
                                            canvas.waitTimer = 30;
                                            canvas.powerRising = false;
                                            break;
                                        }
                                        default: {
                                            canvas.keyAction = 0;
                                        }
                                    }
                                    break;
                                }
                                if (canvas.keyAction != 53) break;
                                switch (canvas.phase) {
                                    case 0: {
                                        // each bucket slot only allows jumps within its own angle range
                                        if (canvas.bucketSlot >= 0) {
                                            if (canvas.bucketSlot != 0 && canvas.bucketSlot != 3) {
                                                if (canvas.bucketSlot == 1) {
                                                    if (canvas.launchAngle < 265 || canvas.launchAngle >= 310) {
                                                        canvas.aimState = -1;
                                                        canvas.waitTimer = 0;
                                                        canvas.keyAction = 0;
                                                        canvas.velocity = 0;
                                                        canvas.keyAction = 0;
                                                        canvas.touchStartX = -1;
                                                        break;
                                                    }
                                                } else if (canvas.bucketSlot == 2 && (canvas.launchAngle < 190 || canvas.launchAngle > 275)) {
                                                    canvas.aimState = -1;
                                                    canvas.waitTimer = 0;
                                                    canvas.keyAction = 0;
                                                    canvas.velocity = 0;
                                                    canvas.keyAction = 0;
                                                    canvas.touchStartX = -1;
                                                    break;
                                                }
                                            } else if (canvas.launchAngle <= 190 || canvas.launchAngle >= 300) {
                                                canvas.aimState = -1;
                                                canvas.waitTimer = 0;
                                                canvas.keyAction = 0;
                                                canvas.velocity = 0;
                                                canvas.keyAction = 0;
                                                canvas.touchStartX = -1;
                                                break;
                                            }
                                        }
                                        if (canvas.potIndex >= 0) {
                                            if (canvas.power < 6) {
                                                canvas.power = 6;
                                            }
                                        } else if (canvas.waitTimer == 0 && canvas.potIndex == -1 && canvas.plankIndex == -1 && canvas.bucketSlot == -1 && canvas.power < 6) {
                                            canvas.power = 6;
                                        }
                                        canvas.velocity = canvas.power;
                                        System.out.println(new StringBuffer().append("fishForce111:").append(canvas.velocity).toString());
                                        if (canvas.velocity > 0) {
                                            canvas.power = 0;
                                            if (canvas.velocity > 14) {
                                                canvas.velocity = 14;
                                            }
                                            canvas.flightTicks = 0;
                                            canvas.touchStartX = -1;
                                            canvas.landed = false;
                                            canvas.launchX = canvas.fishX;
                                            canvas.launchY = canvas.fishY;
                                            canvas.midlet.playSound(1);
                                            if (canvas.launchAngle >= 0 && canvas.launchAngle <= 90) {
                                                canvas.launchAngle = 350;
                                                System.out.println(new StringBuffer().append("within water fishForce:").append(canvas.velocity).toString());
                                                if (canvas.velocity < 5) {
                                                    canvas.velocity = 5;
                                                }
                                            } else if (canvas.launchAngle > 90 && canvas.launchAngle < 180) {
                                                canvas.launchAngle = 185;
                                                System.out.println(new StringBuffer().append("within water fishForce:").append(canvas.velocity).toString());
                                                if (canvas.velocity < 5) {
                                                    canvas.velocity = 5;
                                                }
                                            }
                                            canvas.checkpointX = canvas.fishX;
                                            canvas.checkpointY = canvas.fishY;
                                            canvas.savedFloorIndex = canvas.floorIndex;
                                            canvas.savedPotIndex = canvas.potIndex;
                                            canvas.savedPlankIndex = canvas.plankIndex;
                                            canvas.savedBucketSlot = canvas.bucketSlot;
                                            canvas.savedOnPotIndex = canvas.onPotIndex;
                                            System.out.println(new StringBuffer().append("before dontCheckWithCircleTank:").append(canvas.potIndex).toString());
                                            if (canvas.potIndex >= 0) {
                                                switch (canvas.pots[canvas.potIndex].kind) {
                                                    case 0: {
                                                        if (canvas.launchAngle < 240 || canvas.launchAngle > 300) {
                                                            canvas.velocity = 0;
                                                            canvas.launchAngle = 270;
                                                        }
                                                        break;
                                                    }
                                                    case 1: {
                                                        if (canvas.launchAngle < 240 || canvas.launchAngle > 300) {
                                                            canvas.velocity = 0;
                                                            canvas.launchAngle = 270;
                                                        }
                                                    }
                                                }
                                            }
                                            if (canvas.plankIndex >= 0) {
                                                if (canvas.launchAngle < 230 || canvas.launchAngle > 310) {
                                                    canvas.velocity = 0;
                                                    canvas.launchAngle = 270;
                                                }
                                            }
                                            System.out.println(new StringBuffer().append("fishAngle input:").append(canvas.launchAngle).toString());
                                            System.out.println(new StringBuffer().append("after dontCheckWithCircleTank:").append(canvas.potIndex).toString());
                                            if (canvas.splashFrame == -1 && canvas.bucketSlot == -1 && canvas.plankIndex == -1) {
                                                canvas.splashX = canvas.fishX - (canvas.splashSprites.frames[0].getWidth() + canvas.splashSprites.offsetX[0] >> 1);
                                                if (canvas.potIndex >= 0) {
                                                    canvas.splashY = canvas.pots[canvas.potIndex].collisionY - (canvas.splashSprites.frames[0].getHeight() + canvas.splashSprites.offsetY[0]);
                                                } else {
                                                    canvas.splashY = canvas.fishY - canvas.splashSprites.frames[0].getHeight() + canvas.splashSprites.offsetY[0] - 33;
                                                }
                                                canvas.splashFrame = 0;
                                            }
                                            canvas.waitTimer = 0;
                                            canvas.aimState = -1;
                                            canvas.keyAction = 0;
                                            if (canvas.velocity > 0) {
                                                canvas.phase = 3;
                                            }
                                        } else {
                                            canvas.velocity = 0;
                                        }
                                        canvas.touchStartX = -1;
                                        break;
                                    }
                                    case 1: 
                                    case 2: {
                                        canvas.resetFish();
                                    }
                                }
                                canvas.keyAction = 0;
                                break;
                            }
                            case 4: {
                                if (canvas.frameCounter > 20) {
                                    if (canvas.keyAction == 53) {
                                        if (canvas.endChoice == 0) {
                                            canvas.menu.inGame = true;
                                            canvas.transitioning = true;
                                            canvas.keyAction = 0;
                                            canvas.frameCounter = 0;
                                            canvas.repaint();
                                            canvas.startLoader();
                                        } else if (canvas.endChoice == 1) {
                                            canvas.winBackground = null;
                                            canvas.loseBackground = null;
                                            if (canvas.retryButton != null) {
                                                canvas.retryButton.images[0] = null;
                                                canvas.retryButton.images[1] = null;
                                                canvas.retryButton = null;
                                            }
                                            System.gc();
                                            canvas.menu.hasContinue = false;
                                            canvas.changeState(0);
                                        }
                                    } else if (canvas.keyAction == 50 || canvas.keyAction == 56) {
                                        canvas.endChoice = (byte)((canvas.endChoice + 1) % 2);
                                    }
                                }
                                canvas.keyAction = 0;
                                break;
                            }
                            case 5: {
                                if (canvas.keyAction == 53) {
                                    canvas.state = 1;
                                    if (canvas.menu.inGame) {
                                        canvas.phase = 0;
                                    }
                                }
                                canvas.keyAction = 0;
                            }
                        }
                    } else {
                        canvas.keyAction = 0;
                    }
                    switch (this.state) {
                        case 0: {
                            MenuScreen menuScreen = this.menu;
                            switch (menuScreen.state) {
                                case 0: {
                                    if (menuScreen.game.frameCounter <= 60) break;
                                    menuScreen.splashImage = null;
                                    menuScreen.logoImage = null;
                                    menuScreen.setState(1);
                                }
                            }
                            break;
                        }
                        case 1: {
                            if (!this.levelWon) {
                                if (this.splashFrame >= 0) {
                                    this.splashFrame = (byte)(this.splashFrame + 1);
                                    if (this.splashFrame == this.splashSprites.frames.length) {
                                        this.splashFrame = -1;
                                    }
                                }
                                switch (this.phase) {
                                    case 0: {
                                        this.updateBigFish();
                                        if (this.lifeLost) {
                                            if (this.frameCounter > 25) {
                                                this.respawnFish();
                                            }
                                            break;
                                        }
                                        if (this.touchStartX < 0) {
                                            if (this.waitTimer == 0 && this.potIndex == -1 && this.plankIndex == -1 && this.bucketSlot == -1) {
                                                // idle fish drifts and settles facing left or right
                                                this.power = 0;
                                                if (this.launchAngle > 90 && this.launchAngle < 270) {
                                                    this.launchAngle = 180;
                                                    this.fishFrame = 18;
                                                } else {
                                                    this.launchAngle = 0;
                                                    this.fishFrame = 0;
                                                }
                                                this.velocity = 0;
                                                this.fishX += 2 * FishGameCanvas.sin(90 - this.launchAngle) >> 14;
                                                this.launchX = this.fishX;
                                                if (this.tankHitbox != null && this.fishFrames != null && this.checkTankPartCollision() == -1) {
                                                    this.checkTankCollision();
                                                    this.checkPotCollision();
                                                    this.checkBucketCollision();
                                                }
                                                this.lastFishX = this.fishX;
                                                this.launchX = this.fishX;
                                                this.flightTicks = 0;
                                                this.updateCamera();
                                                break;
                                            }
                                            --this.waitTimer;
                                            if (this.waitTimer < 0) {
                                                this.waitTimer = 0;
                                            }
                                            if (this.aimState == 0) {
                                                this.waitTimer = 30;
                                                if ((this.frameCounter & 1) == 0) {
                                                    if (this.powerRising) {
                                                        ++this.velocity;
                                                        if (this.velocity > 28) {
                                                            this.velocity = 28;
                                                            this.powerRising = false;
                                                        } else if (this.velocity < 10) {
                                                            this.velocity = 10;
                                                        }
                                                    } else {
                                                        --this.velocity;
                                                        if (this.velocity < 0) {
                                                            this.velocity = 0;
                                                            this.powerRising = true;
                                                        }
                                                    }
                                                }
                                                this.power = this.velocity >> 1;
                                                if (this.power > 14) {
                                                    this.power = 14;
                                                    System.out.println(new StringBuffer().append("tempFishForce:").append(this.power).toString());
                                                }
                                            }
                                            break;
                                        }
                                        if ((this.frameCounter & 1) == 0) {
                                            System.gc();
                                        }
                                        break;
                                    }
                                    case 1: {
                                        if (this.lastFishX < FishGameCanvas.worldWidth - (FishGameCanvas.screenWidth >> 1)) {
                                            this.lastFishX += 15;
                                        }
                                        break;
                                    }
                                    case 2: {
                                        this.lastFishY += 30;
                                        if (this.lastFishX > FishGameCanvas.screenWidth >> 1) {
                                            this.lastFishX -= 15;
                                            break;
                                        }
                                        this.resetFish();
                                        break;
                                    }
                                    case 3: {
                                        this.updateBigFish();
                                        if (this.lifeLost) {
                                            if (this.frameCounter > 25) {
                                                this.respawnFish();
                                            }
                                            break;
                                        }
                                        if (this.fishFrames != null) {
                                            this.updateFlight();
                                            if (this.velocity > 0) {
                                                this.checkTankCollision();
                                                if (this.velocity > 0 && this.checkPotCollision() == -1) {
                                                    this.checkBucketCollision();
                                                }
                                            }
                                            if (this.checkHazardCollision() == -1 && this.checkFloaterCollision() == -1 && this.checkPlankCollision() == -1 && this.checkBlockCollision() == -1 && this.checkWheelCollision() == -1 && this.checkDropCollision() == -1) {
                                                this.checkAnimalCollision();
                                                if (this.fishX > this.exitX + 53 && this.fishX < this.exitX + 53 + 100 && this.fishY > this.exitY + 34 && this.fishY < this.exitY + 34 + 35) {
                                                    this.levelWon = true;
                                                    this.frameCounter = 0;
                                                    this.fishX = this.exitX + (this.exitImage.getWidth() >> 1);
                                                    this.fishY = this.exitY + (this.exitImage.getHeight() >> 1);
                                                }
                                            }
                                            this.checkLifeCollision();
                                            if (this.flyingFrames != null) {
                                                this.flyingIndex = (byte)(this.flyingIndex + 1);
                                                // The flying animation is cut to the length of the
                                                // current frame's flying set.
                                                if (this.flyingIndex == this.flyingFrames[this.fishFrame].length) {
                                                    this.flyingIndex = 0;
                                                }
                                                this.flyingFrames[this.fishFrame][this.flyingIndex].setPosition(this.fishX, this.fishY);
                                            }
                                        }
                                        break;
                                    }
                                }
                                if (this.idleFrames != null) {
                                    this.idleIndex = (byte)(this.idleIndex + 1);
                                    if (this.idleIndex == this.idleFrames.length) {
                                        this.idleIndex = 0;
                                    }
                                    if (this.frameCounter % 3 == 0) {
                                        this.waveIndex = (this.waveIndex + 1) % this.waveTable.length;
                                        this.hazardFrame = (this.hazardFrame + 1) % this.hazardSprites.frames.length;
                                    }
                                    this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
                                    for (byte i = 0; i < this.balloonX.length; ++i) {
                                        if (this.balloonX[i] < 0) continue;
                                        // All popping balloons share one frame counter. A popped
                                        // balloon is removed by setting its x to -1 once the
                                        // counter wraps.
                                        if (this.balloonPopped[i]) {
                                            this.balloonFrame = (byte)(this.balloonFrame + 1);
                                            if (this.balloonFrame != this.balloonSprites.frames.length) continue;
                                            this.balloonFrame = 0;
                                            this.balloonPopped[i] = false;
                                            this.balloonX[i] = -1;
                                            continue;
                                        }
                                        if (!this.fishFrames[this.fishFrame].collidesWith(this.balloonSprites.frames[0], this.balloonX[i] + this.balloonSprites.offsetX[0], this.balloonY, true)) continue;
                                        this.balloonPopped[i] = true;
                                        this.balloonFrame = 0;
                                        this.midlet.playSound(2);
                                        this.score += 500;
                                        if (this.lives >= 6) continue;
                                        // A popped balloon gives 500 points and, below 6 lives, a
                                        // 50% chance of one more life.
                                        this.lives = (byte)(this.lives + Math.abs(random.nextInt() % 2));
                                    }
                                    if ((this.frameCounter & 1) == 0) {
                                        for (byte i = 0; i < this.animalX.length; ++i) {
                                            if (this.animalX[i] < 0) continue;
                                            if (this.animalState[i] == 0) {
                                                if (this.animalFrame[i] == 0) {
                                                    if (Math.abs(random.nextInt() % 10) == 1) {
                                                        this.animalFrame[i] = (byte)(this.animalFrame[i] + 1);
                                                        if (this.animalFrame[i] == this.animalSets[this.animalState[i]].frames.length) {
                                                            this.animalFrame[i] = 0;
                                                        }
                                                    }
                                                } else {
                                                    this.animalFrame[i] = (byte)(this.animalFrame[i] + 1);
                                                    if (this.animalFrame[i] == this.animalSets[this.animalState[i]].frames.length) {
                                                        this.animalFrame[i] = 0;
                                                    }
                                                }
                                            } else {
                                                this.animalFrame[i] = (byte)(this.animalFrame[i] + 1);
                                                if (this.animalFrame[i] >= this.animalSets[this.animalState[i]].frames.length) {
                                                    if (this.animalState[i] == 5) {
                                                        this.animalFrame[i] = 50;
                                                    } else {
                                                        this.animalFrame[i] = 0;
                                                        this.animalState[i] = 0;
                                                    }
                                                }
                                            }
                                            if (Math.abs(random.nextInt() % 200) == 3) {
                                                if (this.animalState[i] == 0) {
                                                    this.animalFrame[i] = 0;
                                                    this.animalState[i] = 4;
                                                }
                                            } else if (this.animalState[i] != 5 && Math.abs(random.nextInt() % 500) == 5 && this.animalX[i] < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.animalX[i] + 115 > FishGameCanvas.cameraX) {
                                                this.animalFrame[i] = 0;
                                                this.animalState[i] = 5;
                                            }
                                        }
                                    }
                                    if (this.frameCounter % 3 == 0) {
                                        for (byte i = 0; i < this.dropX.length; ++i) {
                                            if (this.dropRising[i] == 0) {
                                                this.dropY[i] += this.dropSpeed[i];
                                                if (this.dropY[i] <= 0) continue;
                                                this.dropY[i] = 0;
                                                this.dropRising[i] = 1;
                                                continue;
                                            }
                                            this.dropY[i] -= this.dropSpeed[i];
                                            if (this.dropY[i] >= - this.dropImage.getHeight()) continue;
                                            this.dropY[i] = - this.dropImage.getHeight();
                                            this.dropRising[i] = 0;
                                        }
                                    }
                                }
                                this.updateCamera();
                                break;
                            }
                            if (this.frameCounter <= 20) break;
                            this.changeState(4);
                        }
                    }
                    this.repaint();
                    // The loop sleeps a full 40 ms whenever the frame's work took under 40 ms, so
                    // a frame lasts at least 40 ms plus the work time. All frame counts here (800
                    // for the stay timer, 40 for a big fish carry) are based on this.
                    this.lastFrameTime = System.currentTimeMillis() - this.lastFrameTime;
                    if (this.lastFrameTime < 40L) {
                        this.wait(40L);
                    }
                } else {
                    Thread.sleep(40L);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * While the fish moves outside phase 0 it draws its flying sprite, except after a life loss in
     * flight. At rest it draws the idle sprite, mirrored for frame 18, or the frame for its aim
     * angle.
     */
    private void paintFish(Graphics graphics) {
        if (this.velocity != 0 && this.phase != 0) {
            if (!this.lifeLost || this.phase != 3) {
                this.flyingFrames[this.fishFrame][this.flyingIndex].paint(graphics);
            }
        } else {
            if (this.fishFrame == 0) {
                this.idleFrames[this.idleIndex].setTransform(Sprite.TRANS_NONE);
                this.idleFrames[this.idleIndex].setPosition(this.fishX, this.fishY);
                this.idleFrames[this.idleIndex].paint(graphics);
            } else if (this.fishFrame == 18) {
                this.idleFrames[this.idleIndex].setTransform(Sprite.TRANS_NONE);
                this.idleFrames[this.idleIndex].setTransform(Sprite.TRANS_MIRROR);
                this.idleFrames[this.idleIndex].setPosition(this.fishX, this.fishY);
                this.idleFrames[this.idleIndex].paint(graphics);
            } else {
                this.fishFrames[this.fishFrame].paint(graphics);
            }
            if (this.power > 0 && (this.aimState != 2 || this.keyAction != 53)) {
                this.trailStep = 0;
                this.trailAngle = this.launchAngle;
                byte b;
                if (this.trailAngle > 90 && this.trailAngle < 180) {
                    this.trailAngle = 180;
                    this.fishFrame = 18;
                    b = 0;
                    while (b < 20) {
                        ++this.trailStep;
                        this.trailX = this.fishX + ((this.power << 1) * (FishGameCanvas.sin(90 - this.trailAngle) * this.trailStep) >> 14);
                        this.trailY = this.fishY + ((this.power << 1) * (FishGameCanvas.sin(this.trailAngle) * this.trailStep) >> 14);
                        graphics.drawImage(this.trailDot, this.trailX + 10, this.trailY + 10, 3);
                        b = (byte)(b + 1);
                    }
                } else if (this.trailAngle >= 0 && this.trailAngle <= 90) {
                    this.trailAngle = 0;
                    this.fishFrame = 0;
                    b = 0;
                    while (b < 20) {
                        ++this.trailStep;
                        this.trailX = this.fishX + ((this.power << 1) * (FishGameCanvas.sin(90 - this.trailAngle) * this.trailStep) >> 14);
                        this.trailY = this.fishY + ((this.power << 1) * (FishGameCanvas.sin(this.trailAngle) * this.trailStep) >> 14);
                        graphics.drawImage(this.trailDot, this.trailX + 10, this.trailY + 10, 3);
                        b = (byte)(b + 1);
                    }
                } else {
                    b = 0;
                    while (b < 20) {
                        ++this.trailStep;
                        this.trailX = this.fishX + ((this.power << 1) * (FishGameCanvas.sin(90 - this.trailAngle) * this.trailStep) >> 14);
                        this.trailY = this.fishY + ((this.power << 1) * (FishGameCanvas.sin(this.trailAngle) * this.trailStep) >> 14) + (10 * this.trailStep * this.trailStep / 10 >> 1);
                        graphics.drawImage(this.trailDot, this.trailX + 10, this.trailY + 10, 3);
                        b = (byte)(b + 1);
                    }
                }
            }
        }
        // redraw the exit's front so the fish appears to swim inside it
        graphics.setClip(this.exitX + 53, this.exitY + 48, this.exitImage.getWidth() - 106, FishGameCanvas.screenHeight);
        graphics.drawImage(this.exitImage, this.exitX, this.exitY, 20);
        graphics.setClip(FishGameCanvas.cameraX, FishGameCanvas.cameraY, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
    }

    public final void paint(Graphics graphics) {
        if (this.transitioning && this.frameCounter > 3) {
            if (this.state == 5) {
                if (this.menu.menuBgImage != null) {
                    this.menu.menuBgImage = null;
                    this.menu.menuLogoImage = null;
                    System.gc();
                    return;
                }
            } else if (this.state == 4) {
                this.winBackground = null;
                this.loseBackground = null;
                System.gc();
            }
            return;
        }
        graphics.setClip(0, 0, this.canvasWidth, this.canvasHeight);
        graphics.setColor(6514002);
        graphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
        switch (this.state) {
            case 0: {
                MenuScreen menuScreen = this.menu;
                graphics.setFont(menuScreen.font);
                switch (menuScreen.state) {
                    case 0: {
                        if (menuScreen.game.frameCounter < 40) {
                            graphics.setColor(16777215);
                            graphics.fillRect(0, 0, menuScreen.screenWidth, menuScreen.screenHeight);
                            graphics.drawImage(menuScreen.logoImage, menuScreen.screenWidth >> 1, menuScreen.screenHeight >> 1, 3);
                            break;
                        }
                        graphics.drawImage(menuScreen.splashImage, 0, 0, 20);
                        break;
                    }
                    case 1: {
                        graphics.drawImage(menuScreen.menuBgImage, 0, 0, 20);
                        graphics.drawImage(menuScreen.menuLogoImage, 0, menuScreen.screenHeight - menuScreen.menuLogoImage.getHeight(), 20);
                        if (menuScreen.hasContinue) {
                            menuScreen.continueButton.paint(graphics);
                        }
                        menuScreen.playButton.paint(graphics);
                        menuScreen.optionButton.paint(graphics);
                        menuScreen.helpButton.paint(graphics);
                        menuScreen.aboutButton.paint(graphics);
                        menuScreen.exitButton.paint(graphics);
                        // the selected item is painted again in its pressed look
                        switch (menuScreen.menuIndex) {
                            case 0: {
                                if (menuScreen.hasContinue && menuScreen.continueButton.state == 0) {
                                    menuScreen.continueButton.state = 1;
                                    menuScreen.continueButton.paint(graphics);
                                    menuScreen.continueButton.state = 0;
                                }
                                break;
                            }
                            case 1: {
                                if (menuScreen.playButton.state == 0) {
                                    menuScreen.playButton.state = 1;
                                    menuScreen.playButton.paint(graphics);
                                    menuScreen.playButton.state = 0;
                                }
                                break;
                            }
                            case 2: {
                                if (menuScreen.optionButton.state == 0) {
                                    menuScreen.optionButton.state = 1;
                                    menuScreen.optionButton.paint(graphics);
                                    menuScreen.optionButton.state = 0;
                                }
                                break;
                            }
                            case 3: {
                                if (menuScreen.helpButton.state == 0) {
                                    menuScreen.helpButton.state = 1;
                                    menuScreen.helpButton.paint(graphics);
                                    menuScreen.helpButton.state = 0;
                                }
                                break;
                            }
                            case 4: {
                                if (menuScreen.aboutButton.state == 0) {
                                    menuScreen.aboutButton.state = 1;
                                    menuScreen.aboutButton.paint(graphics);
                                    menuScreen.aboutButton.state = 0;
                                }
                                break;
                            }
                            case 5: {
                                if (menuScreen.exitButton.state == 0) {
                                    menuScreen.exitButton.state = 1;
                                    menuScreen.exitButton.paint(graphics);
                                    menuScreen.exitButton.state = 0;
                                }
                                break;
                            }
                        }
                        break;
                    }
                    case 3: {
                        graphics.drawImage(menuScreen.menuBgImage, 0, 0, 20);
                        graphics.drawImage(menuScreen.optionButton.images[0], menuScreen.screenWidth >> 1, 70, 3);
                        if (menuScreen.soundOn) {
                            menuScreen.soundOnButton.paint(graphics);
                        } else {
                            menuScreen.soundOffButton.paint(graphics);
                        }
                        if (menuScreen.vibrateOn) {
                            menuScreen.vibrateOnButton.paint(graphics);
                        } else {
                            menuScreen.vibrateOffButton.paint(graphics);
                        }
                        if (menuScreen.optionIndex == 0) {
                            if (menuScreen.soundOn) {
                                if (menuScreen.soundOnButton.state == 0) {
                                    menuScreen.soundOnButton.state = 1;
                                    menuScreen.soundOnButton.paint(graphics);
                                    menuScreen.soundOnButton.state = 0;
                                }
                            } else if (menuScreen.soundOffButton.state == 0) {
                                menuScreen.soundOffButton.state = 1;
                                menuScreen.soundOffButton.paint(graphics);
                                menuScreen.soundOffButton.state = 0;
                            }
                        } else if (menuScreen.optionIndex == 1) {
                            if (menuScreen.vibrateOn) {
                                if (menuScreen.vibrateOnButton.state == 0) {
                                    menuScreen.vibrateOnButton.state = 1;
                                    menuScreen.vibrateOnButton.paint(graphics);
                                    menuScreen.vibrateOnButton.state = 0;
                                }
                            } else if (menuScreen.vibrateOffButton.state == 0) {
                                menuScreen.vibrateOffButton.state = 1;
                                menuScreen.vibrateOffButton.paint(graphics);
                                menuScreen.vibrateOffButton.state = 0;
                            }
                        }
                        menuScreen.homeButton.paint(graphics);
                        break;
                    }
                    case 4: {
                        graphics.drawImage(menuScreen.menuBgImage, 0, 0, 20);
                        graphics.drawImage(menuScreen.helpButton.images[0], menuScreen.screenWidth >> 1, 21, 3);
                        graphics.setClip(menuScreen.helpPanel.x, menuScreen.helpPanel.y, menuScreen.helpPanel.width, menuScreen.helpPanel.height);
                        graphics.setColor(16777215);
                        graphics.setFont(TextUtil.plainFont);
                        TextUtil.drawWrapped(menuScreen.helpPanel.label, graphics, menuScreen.helpPanel.labelX, menuScreen.helpPanel.labelY, menuScreen.helpPanel.width);
                        graphics.setClip(0, 0, menuScreen.screenWidth, menuScreen.screenHeight);
                        if (menuScreen.helpPanel.labelY < menuScreen.helpPanel.y) {
                            graphics.drawImage(menuScreen.upArrowImage, menuScreen.screenWidth >> 1, menuScreen.screenHeight - 20, 3);
                        }
                        if (menuScreen.helpPanel.labelY + (menuScreen.helpLineCount * TextUtil.fontHeight - menuScreen.helpPanel.height) > menuScreen.helpPanel.y) {
                            graphics.drawImage(menuScreen.downArrowImage, menuScreen.screenWidth >> 1, menuScreen.screenHeight - 9, 3);
                        }
                        menuScreen.homeButton.paint(graphics);
                        break;
                    }
                    case 5: {
                        graphics.drawImage(menuScreen.menuBgImage, 0, 0, 20);
                        graphics.drawImage(menuScreen.aboutButton.images[0], menuScreen.screenWidth >> 1, 21, 3);
                        graphics.drawImage(menuScreen.aboutImage, menuScreen.screenWidth >> 1, menuScreen.screenHeight >> 1, 3);
                        menuScreen.homeButton.paint(graphics);
                        break;
                    }
                }
                return;
            }
            case 5: {
                if (this.transitioning) {
                    graphics.drawImage(this.menu.menuBgImage, 0, 0, 20);
                    graphics.drawImage(this.menu.menuLogoImage, 0, FishGameCanvas.screenHeight - this.menu.menuLogoImage.getHeight(), 20);
                    graphics.drawImage(this.menu.loadingImage, FishGameCanvas.screenWidth - 160 + (160 - this.menu.loadingImage.getWidth() >> 1) + 30, FishGameCanvas.screenHeight >> 1, 3);
                    return;
                }
            }
            case 1: 
            case 2: {
                graphics.setFont(this.largeFont);
                graphics.translate(-FishGameCanvas.cameraX, -FishGameCanvas.cameraY);
                graphics.setClip(FishGameCanvas.cameraX, FishGameCanvas.cameraY, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
                if (this.backgroundTile != null) {
                    graphics.drawImage(this.backgroundTile, this.cameraPageX, this.worldHeight - this.backgroundHeight, 20);
                    graphics.drawImage(this.backgroundTile, this.cameraPageX + FishGameCanvas.screenWidth, this.worldHeight - this.backgroundHeight, 20);
                }
                graphics.setClip(FishGameCanvas.cameraX, FishGameCanvas.cameraY, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
                for (byte i = 0; i < this.wheelX.length; ++i) {
                    if (this.wheelX[i] < 0) continue;
                    if (this.wheelX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.wheelX[i] + this.wheelImage.getWidth() <= FishGameCanvas.cameraX) {
                        if (this.wheelX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                        continue;
                    }
                    graphics.drawImage(this.wheelImage, this.wheelX[i], this.wheelY[i], 20);
                }
                if (this.balloonX != null) {
                    for (byte i = 0; i < this.balloonX.length; ++i) {
                        if (this.balloonX[i] < 0) continue;
                        if (this.balloonX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.balloonX[i] + (this.balloonSprites.frames[0].getWidth() + this.balloonSprites.offsetX[0]) <= FishGameCanvas.cameraX) {
                            if (this.balloonX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                            continue;
                        }
                        this.balloonSprites.setOrigin(this.balloonX[i], this.balloonY);
                        if (this.balloonPopped[i]) {
                            this.balloonSprites.paintFrame(graphics, this.balloonFrame);
                            continue;
                        }
                        this.balloonSprites.paintFrame(graphics, 0);
                    }
                }
                if (this.bucketX < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.bucketX + this.bucketImage.getWidth() > FishGameCanvas.cameraX) {
                    graphics.drawImage(this.bucketImage, this.bucketX, this.bucketY, 20);
                }
                if (this.exitX < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.exitX + this.exitImage.getWidth() > FishGameCanvas.cameraX) {
                    graphics.drawImage(this.exitImage, this.exitX, this.exitY, 20);
                }
                graphics.drawImage(this.decorImage, this.pots[24].x - 58, 27, 20);
                graphics.drawImage(this.decorImage, this.pots[27].x - 58, 27, 20);
                graphics.drawImage(this.decorImage, this.pots[29].x + 88, 44, 20);
                graphics.drawImage(this.decorImage, this.pots[31].x + 83, 44, 20);
                graphics.drawImage(this.decorImage, this.pots[33].x + 80, 44, 20);
                for (byte i = 0; i < this.animalX.length; ++i) {
                    if (this.animalX[i] < 0) continue;
                    if (this.animalX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.animalX[i] + 115 <= FishGameCanvas.cameraX) {
                        if (this.animalX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                        continue;
                    }
                    if (this.animalState[i] != 0 && this.animalState[i] != 2) {
                        if (this.animalState[i] == 1) {
                            this.animalSets[this.animalState[i]].setOrigin(this.animalX[i] - 24, this.animalY[i]);
                            this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                            continue;
                        }
                        if (this.animalState[i] == 3) {
                            this.animalSets[this.animalState[i]].setOrigin(this.animalX[i], this.animalY[i] - 18);
                            this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                            continue;
                        }
                        if (this.animalState[i] == 4) {
                            this.animalSets[this.animalState[i]].setOrigin(this.animalX[i] - 3, this.animalY[i]);
                            this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                            continue;
                        }
                        if (this.animalState[i] == 5) {
                            if (this.animalFrame[i] >= this.animalSets[this.animalState[i]].frames.length) continue;
                            this.animalSets[this.animalState[i]].setOrigin(this.animalX[i] - 47, this.animalY[i] - 49);
                            this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                            continue;
                        }
                        this.animalSets[this.animalState[i]].setOrigin(this.animalX[i], this.animalY[i]);
                        this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                        continue;
                    }
                    this.animalSets[this.animalState[i]].setOrigin(this.animalX[i], this.animalY[i]);
                    this.animalSets[this.animalState[i]].paintFrame(graphics, this.animalFrame[i]);
                }
                for (byte i = 0; i < this.dropX.length; ++i) {
                    if (this.dropX[i] < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.dropX[i] + this.dropImage.getWidth() > FishGameCanvas.cameraX) {
                        graphics.drawImage(this.dropImage, this.dropX[i], this.dropY[i], 20);
                        continue;
                    }
                    if (this.dropX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                }
                if (this.blockX != null) {
                    for (byte i = 0; i < this.blockX.length; ++i) {
                        if (this.blockX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.blockX[i] + this.blockImageHigh.getWidth() <= FishGameCanvas.cameraX) {
                            if (this.blockX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                            continue;
                        }
                        if (this.blockY[i] < this.worldHeight >> 1) {
                            graphics.drawImage(this.blockImageHigh, this.blockX[i], this.blockY[i], 20);
                            continue;
                        }
                        graphics.drawImage(this.blockImageLow, this.blockX[i], this.blockY[i], 20);
                    }
                }
                for (byte i = 0; i < this.floaterX.length; ++i) {
                    if (this.floaterX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.floaterX[i] + (this.floaterSprites.frames[this.waveTable[this.waveIndex]].getWidth() + this.floaterSprites.offsetX[this.waveTable[this.waveIndex]]) <= FishGameCanvas.cameraX) {
                        if (this.floaterX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                        continue;
                    }
                    this.floaterSprites.setOrigin(this.floaterX[i], this.floaterY);
                    this.floaterSprites.paintFrame(graphics, this.waveTable[this.waveIndex]);
                }
                for (byte i = 0; i < this.hazardX.length; ++i) {
                    if (this.hazardX[i] < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.hazardX[i] + this.hazardSprites.frames[0].getWidth() > FishGameCanvas.cameraX) {
                        this.hazardSprites.setOrigin(this.hazardX[i], this.hazardY);
                        this.hazardSprites.paintFrame(graphics, this.hazardFrame);
                        continue;
                    }
                    if (this.hazardX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                }
                for (byte i = 0; i < this.tankCount; ++i) {
                    Platform tank = this.tanks[i];
                    if (tank.hitsPlayer()) {
                        graphics.setColor(52991);
                        graphics.fillRect(tank.hitX, tank.hitY, tank.width + 23, tank.hitHeight);
                        graphics.setColor(9210735);
                        graphics.fillRect(tank.hitX - 6, tank.y + 1, tank.width + 40, 2);
                        graphics.setColor(0);
                        graphics.fillRect(tank.hitX - 6, tank.y + 1 + 2, tank.width + 40, 1);
                        graphics.setColor(39359);
                        graphics.fillRect(tank.hitX, tank.hitY + tank.hitHeight, tank.width, 1);
                        graphics.setColor(0);
                        graphics.fillRect(tank.hitX, tank.hitY + tank.hitHeight + 1, tank.width, 1);
                        graphics.setColor(2497557);
                        graphics.fillRect(tank.hitX, tank.hitY + tank.hitHeight + 2, tank.width, 6);
                        graphics.setColor(0);
                        graphics.fillRect(tank.hitX, tank.hitY + tank.hitHeight + 8, tank.width, 1);
                        graphics.setColor(9210475);
                        graphics.fillRect(tank.hitX, tank.hitY + tank.hitHeight + 9, tank.width, 1);
                        graphics.drawImage(FishGameCanvas.tankImages[0], tank.x, tank.y, 20);
                        graphics.drawImage(FishGameCanvas.tankImages[1], tank.hitX + tank.width - 1, tank.y, 20);
                        graphics.setClip(tank.hitX + 5, tank.hitY, tank.width + 23, tank.hitHeight + 5);
                        int tileCount = tank.width / FishGameCanvas.waterTile.getWidth() + 2;
                        for (byte j = 0; j < tileCount; ++j) {
                            graphics.drawImage(FishGameCanvas.waterTile, tank.x + j * FishGameCanvas.waterTile.getWidth(), tank.hitY + tank.hitHeight - FishGameCanvas.waterTile.getHeight() + 3, 20);
                        }
                        graphics.setClip(FishGameCanvas.cameraX, FishGameCanvas.cameraY, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
                        for (byte j = 0; j < tank.slotX.length; ++j) {
                            if (tank.slotX[j] >= 0) {
                                graphics.drawImage(FishGameCanvas.starImages[tank.bonusType], tank.slotX[j], tank.baseY, 20);
                            }
                        }
                    }
                }
                for (byte i = 0; i < this.bigFishX.length; ++i) {
                    if (this.bigFishX[i] < 0 || this.bigFishX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.bigFishX[i] + this.bigFishFrames[0].getWidth() <= FishGameCanvas.cameraX) continue;
                    if (this.collidingBigFish == i) {
                        switch (this.bigFishDirection[i]) {
                            case 0: {
                                // The frame's transform is reset before mirroring because all big
                                // fish share the same sprites. Right-moving big fish (direction 0)
                                // are mirrored.
                                this.catchFrames[this.catchFrame].setTransform(Sprite.TRANS_NONE);
                                this.catchFrames[this.catchFrame].setTransform(Sprite.TRANS_MIRROR);
                                break;
                            }
                            case 1: {
                                this.catchFrames[this.catchFrame].setTransform(Sprite.TRANS_NONE);
                            }
                        }
                        this.catchFrames[this.catchFrame].setPosition(this.bigFishX[i], this.bigFishY[i]);
                        this.catchFrames[this.catchFrame].paint(graphics);
                        continue;
                    }
                    switch (this.bigFishDirection[i]) {
                        case 0: {
                            this.bigFishFrames[this.bigFishFrame].setTransform(Sprite.TRANS_NONE);
                            this.bigFishFrames[this.bigFishFrame].setTransform(Sprite.TRANS_MIRROR);
                            break;
                        }
                        case 1: {
                            this.bigFishFrames[this.bigFishFrame].setTransform(Sprite.TRANS_NONE);
                        }
                    }
                    this.bigFishFrames[this.bigFishFrame].setPosition(this.bigFishX[i], this.bigFishY[i]);
                    this.bigFishFrames[this.bigFishFrame].paint(graphics);
                }
                for (byte i = 0; i < this.potCount; ++i) {
                    Balloon pot = this.pots[i];
                    if (pot.hitsPlayer()) {
                        graphics.drawImage(FishGameCanvas.potImages[pot.kind][0], pot.x, pot.y, 20);
                    }
                }
                graphics.setClip(FishGameCanvas.cameraX, FishGameCanvas.cameraY, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
                // While carried by a big fish the fish is hidden for 20 frames and then blinks on
                // even frames. With no lives left it stays hidden.
                if (!this.carriedByBigFish || this.frameCounter > 20 && this.lives > 0 && (this.frameCounter & 1) == 0) {
                    this.paintFish(graphics);
                }
                for (byte i = 0; i < this.potCount; ++i) {
                    Balloon pot = this.pots[i];
                    if (pot.hitsPlayer()) {
                        graphics.drawImage(FishGameCanvas.potImages[pot.kind][1], pot.x, pot.y, 20);
                        if (pot.bonusX >= 0) {
                            graphics.drawImage(FishGameCanvas.starImages[pot.bonusType], pot.bonusX, pot.bonusY, 20);
                        }
                    }
                }
                for (byte i = 0; i < this.plankX.length; ++i) {
                    if (this.plankX[i] < 0) continue;
                    if (this.plankX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.plankX[i] + this.plankImages[this.plankType[i]].getWidth() <= FishGameCanvas.cameraX) {
                        if (this.plankX[i] > FishGameCanvas.cameraX + FishGameCanvas.screenWidth) break;
                        continue;
                    }
                    graphics.drawImage(this.plankImages[this.plankType[i]], this.plankX[i], this.plankY[i], 20);
                }
                if (this.plankIndex >= 0) {
                    if (this.plankType[this.plankIndex] == 0) {
                        graphics.setColor(65280);
                        graphics.fillRect(this.plankX[this.plankIndex] + 72, this.plankY[this.plankIndex] - 20, this.stayTimer >> 1, 4);
                        graphics.setColor(0);
                        graphics.drawRect(this.plankX[this.plankIndex] + 72, this.plankY[this.plankIndex] - 20, 50, 4);
                    } else {
                        graphics.setColor(65280);
                        graphics.fillRect(this.plankX[this.plankIndex], this.plankY[this.plankIndex] + 42, this.stayTimer >> 1, 4);
                        graphics.setColor(0);
                        graphics.drawRect(this.plankX[this.plankIndex], this.plankY[this.plankIndex] + 42, 50, 4);
                    }
                } else if (this.bucketSlot >= 0) {
                    graphics.setColor(65280);
                    graphics.fillRect(this.fishX - 20, this.fishY - 100, this.stayTimer >> 1, 4);
                    graphics.setColor(0);
                    graphics.drawRect(this.fishX - 20, this.fishY - 100, 50, 4);
                }
                if (this.splashFrame >= 0) {
                    this.splashSprites.setOrigin(this.splashX, this.splashY);
                    this.splashSprites.paintFrame(graphics, this.splashFrame);
                }
                for (byte i = 0; i < this.lifeX.length; ++i) {
                    if (this.lifeX[i] < 0 || this.lifeX[i] >= FishGameCanvas.cameraX + FishGameCanvas.screenWidth || this.lifeX[i] + this.lifeImage.getWidth() <= FishGameCanvas.cameraX) continue;
                    graphics.drawImage(this.lifeImage, this.lifeX[i], this.lifeY[i], 20);
                }
                graphics.translate(FishGameCanvas.cameraX, FishGameCanvas.cameraY);
                graphics.setClip(0, 0, FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
                graphics.drawImage(FishGameCanvas.hudImage, 0, 0, 20);
                for (byte i = 0; i < 6; ++i) {
                    graphics.drawImage(this.lifeIcons[1], 2 + i * 15, 2, 20);
                    if (i >= this.lives) continue;
                    graphics.drawImage(this.lifeIcons[0], 2 + i * 15, 2, 20);
                }
                graphics.drawImage(this.scoreBoxImage, FishGameCanvas.screenWidth - 90, 0, 20);
                this.textRenderer.drawScore(new StringBuffer().append("").append(this.score).toString(), graphics, FishGameCanvas.screenWidth - 20);
                if (this.state == 5) {
                    if (!this.menu.inGame) {
                        graphics.drawImage(this.continueHintImage, FishGameCanvas.screenWidth >> 1, FishGameCanvas.screenHeight >> 1, 3);
                        break;
                    }
                    graphics.drawImage(this.startHintImage, FishGameCanvas.screenWidth >> 1, FishGameCanvas.screenHeight >> 1, 3);
                    break;
                }
                switch (this.phase) {
                    case 0: {
                        if (this.lifeLost) {
                            if (this.lives == 0) {
                                graphics.drawImage(this.lostLifeBanner, FishGameCanvas.screenWidth - this.lostLifeBanner.getWidth() >> 1, 60, 20);
                                graphics.drawImage(this.lostLifeSubtitle, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) + 7, 80, 20);
                                this.textRenderer.drawCounter(new StringBuffer().append("").append(this.lives).toString(), graphics, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) - 5);
                            } else {
                                graphics.drawImage(this.lostLifeBanner, FishGameCanvas.screenWidth - this.lostLifeBanner.getWidth() >> 1, 60, 20);
                                graphics.drawImage(this.lostLifeSubtitle, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) + 7, 80, 20);
                                this.textRenderer.drawCounter(new StringBuffer().append("").append(this.lives).toString(), graphics, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) - 5);
                            }
                        }
                        this.pauseButton.paint(graphics);
                        break;
                    }
                    case 1: 
                    case 2: {
                        this.pauseButton.paint(graphics);
                        break;
                    }
                    case 3: {
                        if (this.lifeLost) {
                            if (this.lives == 0) {
                                graphics.drawImage(this.lostLifeBanner, FishGameCanvas.screenWidth - this.lostLifeBanner.getWidth() >> 1, 60, 20);
                                graphics.drawImage(this.lostLifeSubtitle, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) + 7, 80, 20);
                                this.textRenderer.drawCounter(new StringBuffer().append("").append(this.lives).toString(), graphics, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) - 5);
                            } else {
                                graphics.drawImage(this.lostLifeBanner, FishGameCanvas.screenWidth - this.lostLifeBanner.getWidth() >> 1, 60, 20);
                                graphics.drawImage(this.lostLifeSubtitle, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) + 7, 80, 20);
                                this.textRenderer.drawCounter(new StringBuffer().append("").append(this.lives).toString(), graphics, (FishGameCanvas.screenWidth - this.lostLifeSubtitle.getWidth() >> 1) - 5);
                            }
                        }
                        this.pauseButton.paint(graphics);
                    }
                }
                break;
            }
            case 4: {
                if (this.levelWon) {
                    graphics.drawImage(this.winBackground, FishGameCanvas.screenWidth >> 1, FishGameCanvas.screenHeight >> 1, 3);
                } else {
                    graphics.drawImage(this.loseBackground, FishGameCanvas.screenWidth >> 1, FishGameCanvas.screenHeight >> 1, 3);
                }
                if (this.transitioning) {
                    graphics.drawImage(this.menu.loadingImage, this.retryButton.x + 30, this.retryButton.y, 20);
                }
                if (this.frameCounter > 10) {
                    this.retryButton.paint(graphics);
                    this.pauseButton.paint(graphics);
                    if (this.endChoice == 0) {
                        if (this.retryButton.state == 0) {
                            this.retryButton.state = 1;
                            this.retryButton.paint(graphics);
                            this.retryButton.state = 0;
                        }
                    } else if (this.endChoice == 1 && this.pauseButton.state == 0) {
                        this.pauseButton.state = 1;
                        this.pauseButton.paint(graphics);
                        this.pauseButton.state = 0;
                    }
                }
            }
        }
    }

    protected final void keyPressed(int intKeyCode) {
        if (this.transitioning) {
            return;
        }
        if (Math.abs(intKeyCode) == this.softKeyLeft || intKeyCode == 113 || intKeyCode == 81) {
            this.keyAction = this.softKeyLeft;
            return;
        }
        if (Math.abs(intKeyCode) == this.softKeyRight || intKeyCode == 112 || intKeyCode == 80) {
            this.keyAction = this.softKeyRight;
            return;
        }
        if (intKeyCode == 49 || intKeyCode == 114 || intKeyCode == 82) {
            this.keyAction = 49;
            return;
        }
        if (intKeyCode == 50 || intKeyCode == 116 || intKeyCode == 84) {
            this.keyAction = 50;
            return;
        }
        if (intKeyCode == 51 || intKeyCode == 121 || intKeyCode == 89) {
            this.keyAction = 51;
            return;
        }
        if (intKeyCode == 52 || intKeyCode == 102 || intKeyCode == 70) {
            this.keyAction = 52;
            return;
        }
        if (intKeyCode == 53 || intKeyCode == 103 || intKeyCode == 71) {
            this.keyAction = 53;
            return;
        }
        if (intKeyCode == 54 || intKeyCode == 104 || intKeyCode == 72) {
            this.keyAction = 54;
            return;
        }
        if (intKeyCode == 55 || intKeyCode == 118 || intKeyCode == 86) {
            this.keyAction = 55;
            return;
        }
        if (intKeyCode == 56 || intKeyCode == 98 || intKeyCode == 66) {
            this.keyAction = 56;
            return;
        }
        if (intKeyCode == 57 || intKeyCode == 110 || intKeyCode == 78) {
            this.keyAction = 57;
            return;
        }
        if (intKeyCode == 42 || intKeyCode == 117 || intKeyCode == 85) {
            this.keyAction = 0;
            return;
        }
        if (intKeyCode == 35 || intKeyCode == 106 || intKeyCode == 74) {
            this.keyAction = 0;
            return;
        }
        // direction keys act like the matching number keys
        switch (this.getGameAction(intKeyCode)) {
            case Canvas.UP: {
                this.keyAction = 50;
                break;
            }
            case Canvas.LEFT: {
                this.keyAction = 52;
                break;
            }
            case Canvas.RIGHT: {
                this.keyAction = 54;
                break;
            }
            case Canvas.DOWN: {
                this.keyAction = 56;
                break;
            }
            case Canvas.FIRE: {
                this.keyAction = 53;
                break;
            }
        }
    }

    protected final void keyReleased(int intKeyCode) {
        if (this.aimState == 0) {
            this.aimState = 1;
        }
        this.keyAction = 0;
    }

    protected final void keyRepeated(int intKeyCode) {
    }

    protected final void pointerPressed(int intX, int intY) {
        if (this.transitioning) {
            this.touchStartX = -1;
            return;
        }
        switch (this.state) {
            case 0: {
                MenuScreen menuScreen = this.menu;
                boolean pressed = false;
                switch (menuScreen.state) {
                    case 1: {
                        if (menuScreen.hasContinue && (pressed = menuScreen.continueButton.press(intX, intY))) {
                            menuScreen.menuIndex = 0;
                        }
                        if (pressed) break;
                        if (menuScreen.playButton.press(intX, intY)) {
                            menuScreen.menuIndex = 1;
                            break;
                        }
                        if (menuScreen.optionButton.press(intX, intY)) {
                            menuScreen.menuIndex = 2;
                            break;
                        }
                        if (menuScreen.helpButton.press(intX, intY)) {
                            menuScreen.menuIndex = 3;
                            break;
                        }
                        if (menuScreen.aboutButton.press(intX, intY)) {
                            menuScreen.menuIndex = 4;
                            break;
                        }
                        if (menuScreen.exitButton.press(intX, intY)) {
                            menuScreen.menuIndex = 5;
                        }
                        break;
                    }
                    case 3: {
                        if (menuScreen.soundOn) {
                            if (menuScreen.soundOnButton.press(intX, intY)) {
                                menuScreen.optionIndex = 0;
                            }
                        } else if (menuScreen.soundOffButton.press(intX, intY)) {
                            menuScreen.optionIndex = 0;
                        }
                        if (menuScreen.vibrateOn) {
                            if (pressed = menuScreen.vibrateOnButton.press(intX, intY)) {
                                menuScreen.optionIndex = 1;
                            }
                        } else if (pressed = menuScreen.vibrateOffButton.press(intX, intY)) {
                            menuScreen.optionIndex = 1;
                        }
                        if (pressed) break;
                        menuScreen.homeButton.press(intX, intY);
                        break;
                    }
                    case 4: {
                        if (menuScreen.homeButton.press(intX, intY)) break;
                        if (menuScreen.helpPanel.press(intX, intY)) break;
                        if (intX <= menuScreen.screenWidth - 30 || intY <= menuScreen.helpPanel.y || intY >= menuScreen.helpPanel.y + menuScreen.helpPanel.height) break;
                        menuScreen.helpPanel.pressY = intY;
                        break;
                    }
                    case 5: {
                        menuScreen.homeButton.press(intX, intY);
                        break;
                    }
                }
                break;
            }
            case 1: {
                if (this.lifeLost) {
                    this.touchStartX = -1;
                    this.keyAction = 0;
                    return;
                }
                switch (this.phase) {
                    case 0: {
                        if (this.pauseButton.press(intX, intY)) break;
                        this.touchStartX = intX;
                        this.touchStartY = intY;
                        this.dragX = intX;
                        this.dragY = intY;
                        this.aimState = 2;
                        break;
                    }
                    case 1: 
                    case 2: {
                        this.pauseButton.press(intX, intY);
                        break;
                    }
                    case 3: {
                        this.pauseButton.press(intX, intY);
                    }
                }
                break;
            }
            case 4: {
                if (this.retryButton.press(intX, intY)) {
                    this.endChoice = 0;
                    break;
                }
                if (this.pauseButton.press(intX, intY)) {
                    this.endChoice = 1;
                }
            }
        }
    }

    protected final void pointerReleased(int intX, int intY) {
        if (this.transitioning) {
            this.touchStartX = -1;
            return;
        }
        stateSwitch:
        switch (this.state) {
            case 0: {
                MenuScreen menuScreen = this.menu;
                switch (menuScreen.state) {
                    case 1: {
                        boolean released;
                        if (released = menuScreen.exitButton.release(intX, intY)) {
                            menuScreen.menuIndex = 5;
                            menuScreen.activateSelection();
                            break;
                        }
                        if (menuScreen.hasContinue && (released = menuScreen.continueButton.release(intX, intY))) {
                            menuScreen.menuIndex = 0;
                            menuScreen.activateSelection();
                        }
                        if (!released) {
                            if (menuScreen.playButton.release(intX, intY)) {
                                menuScreen.menuIndex = 1;
                                menuScreen.activateSelection();
                            } else if (menuScreen.optionButton.release(intX, intY)) {
                                menuScreen.menuIndex = 2;
                                menuScreen.activateSelection();
                            } else if (menuScreen.helpButton.release(intX, intY)) {
                                menuScreen.menuIndex = 3;
                                menuScreen.activateSelection();
                            } else if (menuScreen.aboutButton.release(intX, intY)) {
                                menuScreen.menuIndex = 4;
                                menuScreen.activateSelection();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (menuScreen.soundOn) {
                            if (menuScreen.soundOnButton.release(intX, intY)) {
                                menuScreen.soundOn = false;
                            }
                        } else if (menuScreen.soundOffButton.release(intX, intY)) {
                            menuScreen.soundOn = true;
                        }
                        boolean released;
                        if (menuScreen.vibrateOn) {
                            if (released = menuScreen.vibrateOnButton.release(intX, intY)) {
                                menuScreen.vibrateOn = false;
                            }
                        } else if (released = menuScreen.vibrateOffButton.release(intX, intY)) {
                            menuScreen.vibrateOn = true;
                        }
                        if (!released && menuScreen.homeButton.release(intX, intY)) {
                            menuScreen.saveSettings();
                            menuScreen.state = 1;
                        }
                        break;
                    }
                    case 4: {
                        if (menuScreen.homeButton.release(intX, intY)) {
                            menuScreen.state = 1;
                            break;
                        }
                        menuScreen.helpPanel.release(intX, intY);
                        break;
                    }
                    case 5: {
                        if (menuScreen.homeButton.release(intX, intY)) {
                            menuScreen.state = 1;
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                if (this.lifeLost) {
                    this.touchStartX = -1;
                    this.keyAction = 0;
                    return;
                }
                switch (this.phase) {
                    case 0: {
                        if (this.pauseButton.release(intX, intY)) {
                            this.keyAction = this.softKeyRight;
                            this.touchStartX = -1;
                            break stateSwitch;
                        }
                        if (this.touchStartX > 0) {
                            this.aimState = 2;
                            break;
                        }
                        this.touchStartX = -1;
                        this.aimState = -1;
                        break stateSwitch;
                    }
                    case 1: 
                    case 2: {
                        if (this.pauseButton.release(intX, intY)) {
                            this.keyAction = this.softKeyRight;
                            break stateSwitch;
                        }
                        break;
                    }
                    case 3: {
                        if (this.pauseButton.release(intX, intY)) {
                            this.keyAction = this.softKeyRight;
                        }
                        break stateSwitch;
                    }
                    default: {
                        break stateSwitch;
                    }
                }
                // a finished drag or tap fires the jump
                this.keyAction = 53;
                break;
            }
            case 4: {
                if (this.retryButton.release(intX, intY)) {
                    this.keyAction = 53;
                    break;
                }
                if (this.pauseButton.release(intX, intY)) {
                    this.keyAction = 53;
                }
                break;
            }
            case 5: {
                this.keyAction = 53;
                break;
            }
        }
    }

    protected final void pointerDragged(int intX, int intY) {
        if (this.transitioning) {
            this.touchStartX = -1;
            return;
        }
        switch (this.state) {
            case 0: {
                MenuScreen menuScreen = this.menu;
                if (menuScreen.state != 4 || !menuScreen.helpPanel.enabled || menuScreen.helpPanel.state != 1) break;
                menuScreen.helpPanel.labelY += intY - menuScreen.helpPanel.pressY;
                menuScreen.helpPanel.pressY = intY;
                if (menuScreen.helpPanel.labelY > menuScreen.helpPanel.y) {
                    menuScreen.helpPanel.labelY = menuScreen.helpPanel.y;
                    return;
                }
                if (menuScreen.helpPanel.labelY >= menuScreen.helpPanel.y - (menuScreen.helpLineCount * TextUtil.fontHeight - menuScreen.helpPanel.height)) break;
                menuScreen.helpPanel.labelY = menuScreen.helpPanel.y - (menuScreen.helpLineCount * TextUtil.fontHeight - menuScreen.helpPanel.height);
                break;
            }
            case 1: {
                if (this.lifeLost) {
                    this.touchStartX = -1;
                    this.keyAction = 0;
                    return;
                }
                switch (this.phase) {
                    case 0: {
                        if (this.touchStartX <= 0) break;
                        this.dragX = intX;
                        this.dragY = intY;
                        this.launchAngle = FishGameCanvas.angleBetween(this.dragX, this.dragY, this.touchStartX, this.touchStartY);
                        this.fishFrame = this.launchAngle / 10;
                        this.fishFrames[this.fishFrame].setPosition(this.fishX, this.fishY);
                        this.aimState = 2;
                        // use the drag axis that dominates the angle to get the launch power
                        int quad = (this.launchAngle + 45) % 360 / 90;
                        if (quad != 0 && quad != 2) {
                            int sinVal = FishGameCanvas.sin(this.launchAngle);
                            if (sinVal == 0) sinVal = 1;
                            this.power = Math.abs((this.touchStartY - this.dragY << 14) / sinVal);
                        } else {
                            int sinVal = FishGameCanvas.sin(90 - this.launchAngle);
                            if (sinVal == 0) sinVal = 1;
                            this.power = Math.abs((this.touchStartX - this.dragX << 14) / sinVal);
                        }
                        if (this.power > 5) {
                            this.power = 2 + Math.abs(random.nextInt() % 3) + this.power / 10;
                            if (this.power > 14) {
                                this.power = 14;
                            }
                            System.out.println(new StringBuffer().append("tempFishForce:").append(this.power).toString());
                        }
                        if (this.potIndex < 0 || this.power >= 6) break;
                        this.power = 6;
                        break;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    /**
     * If the canvas is hidden during play, the level is freed and the menu comes back with
     * Continue offered, the same as pressing pause. It waits for the loop's frame to end, so a
     * level that the frame has just ended is not freed twice.
     */
    protected final synchronized void hideNotify() {
        if (this.state == 1 && this.phase != 5 && this.phase != 4) {
            this.transitioning = true;
            this.releaseAssets();
            this.menu.hasContinue = true;
            this.menu.menuIndex = 0;
            this.menu.buildMenu();
            this.changeState(0);
            this.transitioning = false;
        }
    }

    static {
        FishGameCanvas.sinTable = new short[]{0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845, 3126, 3406, 3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138, 6402, 6664, 6924, 7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162, 9397, 9630, 9860, 10087, 10311, 10531, 10749, 10963, 11174, 11381, 11585, 11786, 11982, 12176, 12365, 12551, 12733, 12911, 13085, 13255, 13421, 13583, 13741, 13894, 14044, 14189, 14330, 14466, 14598, 14726, 14849, 14968, 15082, 15191, 15296, 15396, 15491, 15582, 15668, 15749, 15826, 15897, 15964, 16026, 16083, 16135, 16182, 16225, 16262, 16294, 16322, 16344, 16362, 16374, 16382, 16384};
        FishGameCanvas.atanTable = new short[]{0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199, 218, 236, 255, 274, 294, 313, 333, 353, 373, 393, 414, 435, 456, 477, 499, 522, 544, 568, 591, 615, 640, 665, 691, 717, 744, 772, 800, 829, 859, 890, 922, 955, 989, 1024};
    }
}
