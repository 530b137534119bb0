/*
 * Pauses a running level in three ways: the right soft key, the pause button, and another
 * Displayable made current. Each must land in the main menu with Continue offered and selected
 * (index 0), and with the level freed (fishFrames null). Continue, by key or touch, reloads to
 * "touch to start" keeping fish x, lives and score, and one touch resumes play.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pause by soft key, by the pause button and by the canvas being hidden; then Continue. */
public class PauseTest {
  private static FishGameCanvas canvas;

  @BeforeClass
  public static void startPlaying() throws Exception {
    canvas = GameHost.startToMenu();
    GameHost.play();
  }

  private static void awaitPausedMenu() throws InterruptedException {
    GameHost.await("the menu with Continue", () -> canvas.state == 0 && canvas.menu.state == 1);
    assertTrue(canvas.menu.hasContinue);
    assertEquals(0, canvas.menu.menuIndex);
    assertTrue("the level is freed", canvas.fishFrames == null);
  }

  /** Continue reloads the level to "touch to continue" with the fish, lives and score kept. */
  private static void continueFrom(int fishX, int lives, int score, boolean byTouch) throws Exception {
    if (byTouch) {
      GameHost.tap(canvas.menu.continueButton);
    } else {
      GameHost.press(53);
    }
    GameHost.awaitTouchToStart();
    assertFalse(canvas.menu.inGame);
    assertEquals(fishX, canvas.fishX);
    assertEquals(lives, GameHost.get("lives"));
    assertEquals(score, GameHost.get("score"));
    // One touch at (160, 120) must resume play at once, state 1.
    GameHost.tap(160, 120);
    assertEquals(1, canvas.state);
  }

  @Test
  public void theRightSoftKeyPausesAndContinueGoesOnWhereTheFishWas() throws Exception {
    GameHost.press(54);
    GameHost.press(53);
    GameHost.awaitPhase(3);
    // The right soft key is pressed mid-flight (phase 3), so the phase saved after the pause is
    // the jump's.
    GameHost.press(-7);
    awaitPausedMenu();
    int fishX = canvas.fishX;
    int lives = GameHost.get("lives");
    int score = GameHost.get("score");
    int phase = canvas.phase;
    // With Continue offered the selection wraps over 0..5.
    GameHost.press(50);
    assertEquals(5, canvas.menu.menuIndex);
    GameHost.press(56);
    assertEquals(0, canvas.menu.menuIndex);
    continueFrom(fishX, lives, score, false);
    // The flight interrupted by the pause carries on after Continue.
    assertEquals("the jump goes on", phase, canvas.phase);
    GameHost.awaitPhase(0);
  }

  @Test
  public void thePauseButtonPauses() throws Exception {
    GameHost.awaitPhase(0);
    GameHost.tap(canvas.pauseButton);
    awaitPausedMenu();
    continueFrom(canvas.fishX, GameHost.get("lives"), GameHost.get("score"), true);
  }

  @Test
  public void hidingTheCanvasPauses() throws Exception {
    GameHost.awaitPhase(0);
    Display display = Display.getDisplay(GoldFishEscapeMidlet.instance);
    // Making a Form current hides the canvas, and the game must leave play for state 0 while
    // hidden.
    display.setCurrent(new Form("call"));
    GameHost.await("the level to pause while hidden", () -> !canvas.isShown() && canvas.state == 0);
    // Showing the canvas again must show the paused menu.
    display.setCurrent(canvas);
    awaitPausedMenu();
    continueFrom(canvas.fishX, GameHost.get("lives"), GameHost.get("score"), false);
  }
}
