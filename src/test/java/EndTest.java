import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Win, lose and the end screen's Retry and Menu, through one started MIDlet. */
public class EndTest {
  private static FishGameCanvas canvas;

  @BeforeClass
  public static void start() throws Exception {
    canvas = GameHost.startToMenu();
  }

  /** Leaves the fish one life, which would take minutes of play, then drops it between two tanks. */
  private static void loseTheLastLife() throws Exception {
    GameHost.set("lives", 1);
    GameHost.dropBetweenTheFirstTanks();
    GameHost.await("the lose screen", () -> canvas.state == 4);
    assertFalse(GameHost.get("levelWon") == 1);
    assertEquals(0, GameHost.get("lives"));
  }

  @Test
  public void theEndScreenRetriesOrReturnsToTheMenu() throws Exception {
    GameHost.play();
    loseTheLastLife();
    GameHost.await("end-screen input", () -> canvas.frameCounter > 20);
    GameHost.press(56);
    assertEquals(1, GameHost.get("endChoice"));
    GameHost.press(50);
    assertEquals(0, GameHost.get("endChoice"));
    GameHost.press(53);
    GameHost.awaitTouchToStart();
    assertEquals(6, GameHost.get("lives"));
    assertEquals(0, GameHost.get("score"));

    GameHost.startLevel();
    loseTheLastLife();
    GameHost.await("end-screen input", () -> canvas.frameCounter > 20);
    GameHost.tap(canvas.pauseButton);
    GameHost.await("the main menu", () -> canvas.state == 0 && canvas.menu.state == 1);
    assertFalse(canvas.menu.hasContinue);
  }

  @Test
  public void reachingTheExitShowsTheWinScreen() throws Exception {
    GameHost.play();
    // The exit lies at the far end of the level: the fish is put in flight just inside its zone.
    GameHost.launch(14000 - 246 + 100, 100, 90, 1);
    GameHost.await("the win", () -> GameHost.get("levelWon") == 1);
    assertEquals(1, canvas.state);
    GameHost.await("the win screen", () -> canvas.state == 4);
    assertTrue(GameHost.get("levelWon") == 1);
    GameHost.await("end-screen input", () -> canvas.frameCounter > 20);
    GameHost.tap((Button) GameHost.object("retryButton"));
    GameHost.awaitTouchToStart();
    assertEquals(6, GameHost.get("lives"));
    assertEquals(0, GameHost.get("score"));
  }
}
