/*
 * Each test starts from the fish at rest in the first tank with six lives, then launches it at one
 * feature: a tank star, a pot, a balloon, a life pickup, a hazard or the floor. It then reads
 * private canvas fields by reflection to check score, lives and position. The tests share one
 * canvas and its level arrays, and nothing here restores taken items, so the star test counts the
 * stars already taken instead of assuming none.
 */
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The level's rules, through one started MIDlet. Where a rule sits minutes of play away, the fish
 * is put in flight just above it (GameHost.launch).
 */
public class LevelRulesTest {
  private static FishGameCanvas canvas;

  @BeforeClass
  public static void startPlaying() throws Exception {
    canvas = GameHost.startToMenu();
    // GameHost.play selects Play and touches the start, so the first @Before finds the level in
    // play.
    GameHost.play();
  }

  /**
   * Each rule starts with the fish resting in the first tank with six lives, which play would take
   * minutes to restore.
   */
  @Before
  public void restInTheFirstTank() throws Exception {
    // This waits until no lost life is being shown, so the lives reset and launch below do not
    // overlap a respawn.
    GameHost.await("play", () -> canvas.state == 1 && GameHost.get("lifeLost") == 0);
    GameHost.set("lives", 6);
    // The angle 90 is opposite to the 270 that the drag tests treat as straight up, so the fish
    // drops from 40 px above the tank's hit line, 100 px in from its left edge.
    GameHost.launch(tank(0).hitX + 100, tank(0).hitY - 40, 90, 1);
    awaitRest();
  }

  private static void awaitRest() throws Exception {
    // Rest needs all three at once: phase 0, zero velocity and no life being lost.
    GameHost.await("the fish at rest", () -> canvas.phase == 0 && GameHost.get("velocity") == 0 && GameHost.get("lifeLost") == 0);
  }

  private static Platform tank(int index) {
    // The tanks array is a private canvas field, read through GameHost.object.
    return ((Platform[]) GameHost.object("tanks"))[index];
  }

  @Test
  public void aStarInATankScoresOnce() throws Exception {
    Platform first = tank(0);
    // The count of taken slots is also used as the index of the next star, which relies on the
    // slots emptying from the lowest index up.
    int next = collected(first);
    assertTrue("a star left in the first tank", next < first.slotX.length);
    // The fish rests just before the next star and drifts along the tank through it.
    GameHost.launch(first.slotX[next] - 40, first.hitY - 40, 90, 1);
    int before = collected(first);
    int score = GameHost.get("score");
    for (int i = 0; i < 4; i++) {
      Thread.sleep(400);
      // This is checked four times over 1.6 s. Each star taken must add (bonusType + 1) * 100, so
      // with bonusType 1 two stars add 400. Scoring the same star twice would break the equality.
      assertEquals((collected(first) - before) * (first.bonusType + 1) * 100, GameHost.get("score") - score);
    }
    assertTrue(collected(first) > before);
  }

  private static int collected(Platform tank) {
    int count = 0;
    for (int j = 0; j < tank.slotX.length; j++) {
      // A taken star's slotX is negative, so negative slots are counted as collected.
      count += tank.slotX[j] < 0 ? 1 : 0;
    }
    return count;
  }

  @Test
  public void aPotSeatsAFishLandingFromAboveAndLetsItOutOnlyNearlyStraightUp() throws Exception {
    Balloon pot = ((Balloon[]) GameHost.object("pots"))[0];
    int score = GameHost.get("score");
    // The fish starts 35 px right of the pot's x and 50 px above it, falling, so it enters from
    // above.
    GameHost.launch(pot.x + 35, pot.y - 50, 90, 1);
    GameHost.await("the seat", () -> GameHost.get("potIndex") == 0 && canvas.phase == 0);
    // A seated fish sits 10 px below the pot's collision line.
    assertEquals(pot.collisionY + 10, canvas.fishY);
    assertEquals("the star in the pot", score + (pot.bonusType + 1) * 100, GameHost.get("score"));
    // A bonusX of -1 marks the pot's star as taken.
    assertEquals(-1, pot.bonusX);

    // A drag to the right aims at 180 degrees: the jump is refused and the fish points up.
    canvas.pointerPressed(100, 100);
    canvas.pointerDragged(180, 100);
    canvas.pointerReleased(180, 100);
    // The refusal shows only as launchAngle reset to 270. The 200 ms sleep then gives the loop
    // time to start a flight, which the phase check rules out.
    GameHost.await("the refused jump", () -> GameHost.get("launchAngle") == 270);
    Thread.sleep(200);
    assertEquals(0, canvas.phase);
    canvas.pointerPressed(100, 100);
    // A drag straight down aims at 270, which the pot accepts, so the release starts a flight
    // (phase 3).
    canvas.pointerDragged(100, 180);
    canvas.pointerReleased(100, 180);
    GameHost.awaitPhase(3);
  }

  @Test
  public void aBalloonPopsForFiveHundred() throws Exception {
    int[] balloonX = (int[]) GameHost.object("balloonX");
    int score = GameHost.get("score");
    // Balloon 1 is aimed at using its x plus its sprite's x offset; all balloons share the single
    // balloonY.
    GameHost.launch(balloonX[1] + canvas.balloonSprites.offsetX[1], GameHost.get("balloonY"), 90, 1);
    GameHost.await("the pop", () -> GameHost.get("score") > score);
    assertEquals(score + 500, GameHost.get("score"));
    // The held reference is the canvas's own balloonX array, so polling sees the -1 written when
    // the balloon is removed.
    GameHost.await("the popped balloon to go", () -> balloonX[1] == -1);
  }

  @Test
  public void aLifePickupAddsALifeUpToSix() throws Exception {
    final int[] lifeX = (int[]) GameHost.object("lifeX");
    int[] lifeY = (int[]) GameHost.object("lifeY");
    int lives = GameHost.get("lives");
    // Launching at the pickup's own coordinates makes the fish touch it at once.
    GameHost.launch(lifeX[1], lifeY[1], 90, 1);
    GameHost.await("the pickup", () -> lifeX[1] < 0);
    // Math.min covers the cap: from six lives the count stays 6, and from five it becomes 6.
    assertEquals(Math.min(6, lives + 1), GameHost.get("lives"));
    awaitRest();
    // Four lives left would take several falls to reach.
    GameHost.set("lives", 4);
    GameHost.launch(lifeX[0], lifeY[0], 90, 1);
    GameHost.await("the pickup", () -> lifeX[0] < 0);
    assertEquals(5, GameHost.get("lives"));
  }

  @Test
  public void aHazardBouncesTheFishWithoutCostingALife() throws Exception {
    int[] hazardX = (int[]) GameHost.object("hazardX");
    int lives = GameHost.get("lives");
    GameHost.launch(hazardX[0] + 10, GameHost.get("hazardY") + 10, 90, 1);
    // The launch set velocity to 1, so a velocity of 5 identifies the bounce.
    GameHost.await("the bounce", () -> GameHost.get("velocity") == 5);
    assertEquals(0, GameHost.get("launchAngle") % 18);
    assertEquals(lives, GameHost.get("lives"));
  }

  @Test
  public void fallingBelowTheFloorCostsALifeAndTheFishComesBackWhereItsJumpBegan() throws Exception {
    // Key 54 aims and key 53 jumps from the tank, so a jump begins there and sets the checkpoint.
    GameHost.press(54);
    GameHost.press(53);
    GameHost.awaitPhase(3);
    int startX = GameHost.get("checkpointX");
    int startY = GameHost.get("checkpointY");
    assertEquals(tank(0).hitY, startY);
    int lives = GameHost.get("lives");
    GameHost.dropBetweenTheFirstTanks();
    GameHost.await("a life lost", () -> GameHost.get("lifeLost") == 1);
    assertEquals(lives - 1, GameHost.get("lives"));
    awaitRest();
    // After the respawn the fish is back at the checkpoint, not near the drop point at x 800.
    assertEquals(startX, canvas.fishX);
    assertEquals(startY, canvas.fishY);
  }

  @Test
  public void theHudShowsSixLifeSlotsAndTheScore() throws Exception {
    // Two lives and a score of 1200 give the HUD both filled and empty slots, and digits to draw.
    GameHost.set("lives", 2);
    GameHost.set("score", 1200);
    Image screen = Image.createImage(FishGameCanvas.screenWidth, FishGameCanvas.screenHeight);
    canvas.paint(screen.getGraphics());
    int[] pixel = new int[1];
    for (int i = 0; i < 6; i++) {
      // Slot i is sampled at x 2 + 15i + 6, y 8: slot 0 at x 8 and slot 5 at x 83. Filled slots
      // must read 0xff4040 and empty ones 0x604040.
      screen.getRGB(pixel, 0, 1, 2 + i * 15 + 6, 8, 1, 1);
      assertEquals("slot " + i, i < 2 ? 0xff4040 : 0x604040, pixel[0] & 0xffffff);
    }
    int[] box = new int[90 * 18];
    // TextRenderer draws the score in white at the top right. More than 10 pure white pixels in
    // the 90 by 18 box means digits were drawn.
    screen.getRGB(box, 0, 90, FishGameCanvas.screenWidth - 90, 0, 90, 18);
    int ink = 0;
    for (int i = 0; i < box.length; i++) {
      ink += (box[i] & 0xffffff) == 0xffffff ? 1 : 0;
    }
    assertTrue("score digits in the score box", ink > 10);
  }
}
