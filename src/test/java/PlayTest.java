/*
 * Starts a level from the menu with key 53 and checks the start: loading (state 5 while
 * transitioning), a wait for a touch, then play with the fish resting inside the first tank. The
 * tests then aim and jump by key codes, which are ASCII digits. Keys 4 and 6 preset an angle that
 * turns while held, 2 charges power, 5 jumps, 1 and 3 jump at fixed angles, and a touch drag aims
 * like a slingshot.
 */
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Play, and aiming and jumping by keys and by touch, through one started MIDlet. */
public class PlayTest {
  private static FishGameCanvas canvas;

  @BeforeClass
  public static void startPlaying() throws Exception {
    canvas = GameHost.startToMenu();
    // Right after startToMenu the selection is Play, so key 53 opens it.
    GameHost.press(53);
    GameHost.await("the loading screen", () -> canvas.state == 5 && canvas.transitioning);
    GameHost.awaitTouchToStart();
    assertEquals(6, GameHost.get("lives"));
    assertEquals(0, GameHost.get("score"));
    // The 200 ms wait shows that the level does not start on its own.
    Thread.sleep(200);
    // It waits for the touch.
    assertEquals(5, canvas.state);
    GameHost.tap(160, 120);
    assertEquals(1, canvas.state);
    assertEquals(0, canvas.phase);
    assertEquals(6, GameHost.get("lives"));
    Platform firstTank = ((Platform[]) GameHost.object("tanks"))[0];
    assertEquals(firstTank.hitY, canvas.fishY);
    // The fish rests on the tank's hit line, strictly between its left and right edges.
    assertTrue(canvas.fishX > firstTank.hitX && canvas.fishX < firstTank.hitX + firstTank.width);
  }

  private static void awaitRest() throws Exception {
    GameHost.awaitPhase(0);
    GameHost.await("the fish to rest", () -> canvas.phase == 0 && GameHost.get("velocity") == 0);
  }

  @Test
  public void keysTurnTheAimChargeThePowerAndJump() throws Exception {
    awaitRest();
    GameHost.press(54);
    int angle = GameHost.get("launchAngle");
    // press holds the key only 120 ms, so only a few degrees of turning fit after the preset.
    assertTrue("preset 290, then one degree a frame: " + angle, angle >= 290 && angle < 296);
    // Power stays at 5 until it is charged.
    assertEquals(5, GameHost.get("power"));
    int startX = canvas.fishX;
    GameHost.press(53);
    GameHost.awaitPhase(3);
    awaitRest();
    assertNotEquals(startX, canvas.fishX);

    GameHost.press(52);
    angle = GameHost.get("launchAngle");
    assertTrue("preset 250, then one degree a frame: " + angle, angle <= 250 && angle > 244);
    canvas.keyPressed(50);
    // Holding key 2 for 600 ms must raise power above 5; the test allows 6 to 14.
    Thread.sleep(600);
    canvas.keyReleased(50);
    int power = GameHost.get("power");
    assertTrue("charged power " + power, power > 5 && power <= 14);
    Thread.sleep(200);
    assertEquals("a released charge stays", power, GameHost.get("power"));
    GameHost.press(53);
    GameHost.awaitPhase(3);
    awaitRest();
  }

  @Test
  public void keysOneAndThreeAreQuickJumps() throws Exception {
    awaitRest();
    GameHost.press(49);
    GameHost.awaitPhase(3);
    // Key 1 jumps at 260 and key 3 at 280, 10 degrees either side of 270, which is straight up.
    assertEquals(260, GameHost.get("launchAngle"));
    awaitRest();
    GameHost.press(51);
    GameHost.awaitPhase(3);
    assertEquals(280, GameHost.get("launchAngle"));
    awaitRest();
  }

  @Test
  public void aDragAimsOppositeLikeASlingshotAndTheReleaseJumps() throws Exception {
    awaitRest();
    canvas.pointerPressed(150, 100);
    canvas.pointerDragged(150, 180);
    // An 80-px drag straight down aims straight up with power 2 + 0..2 + 80 / 10.
    assertEquals(270, GameHost.get("launchAngle"));
    int power = GameHost.get("power");
    assertTrue("power " + power, power >= 10 && power <= 12);
    canvas.pointerDragged(210, 160);
    // Down and to the right aims up and to the left.
    int angle = GameHost.get("launchAngle");
    // The drag vector from the press point is (+60, +60), and the aim is its opposite, between 180
    // and 270.
    assertTrue("angle " + angle, angle > 180 && angle < 270);
    canvas.pointerDragged(153, 102);
    // (153, 102) is a 3 by 2 px drag from the press point.
    assertTrue("a drag of 5 px or less is kept as it is", GameHost.get("power") <= 5);
    canvas.pointerDragged(150, 180);
    // The release jumps with the last drag's aim, straight up.
    canvas.pointerReleased(150, 180);
    GameHost.awaitPhase(3);
    awaitRest();
  }
}
