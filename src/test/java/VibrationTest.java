/*
 * Captures standard output and searches it for the line DeviceControl.startVibra prints, to see
 * whether a lost life reaches the vibrator. Vibration is switched off in options before the first
 * lost life, and switched on again from the paused menu before the second.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VibrationTest {
  /**
   * The start of the line startVibra prints for level 100 and 1000 ms.
   */
  private static final String VIBRA = "DeviceControl.startVibra level 100 duration 1000";

  private static void toggleVibrationInOptions(FishGameCanvas canvas) throws Exception {
    GameHost.tap(canvas.menu.optionButton);
    // Steps down to the vibration row, index 1, toggles it with key 53, and leaves with the right
    // soft key, which saves it.
    while (canvas.menu.optionIndex != 1) {
      GameHost.press(56);
    }
    GameHost.press(53);
    GameHost.press(-7);
  }

  /** Drops the fish between the first two tanks and waits until the lost life has been shown. */
  private static void loseALife(final FishGameCanvas canvas) throws Exception {
    final int lives = GameHost.get("lives");
    GameHost.dropBetweenTheFirstTanks();
    GameHost.await("a life lost", () -> GameHost.get("lives") == lives - 1);
    GameHost.await("the respawn", () -> GameHost.get("lifeLost") == 0);
  }

  @Test
  public void aLifeLostReachesTheVibratorOnlyWhileVibrationIsOn() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream original = System.out;
    // Autoflush makes each printed line reach the buffer as soon as it is written.
    System.setOut(new PrintStream(out, true));
    try {
      FishGameCanvas canvas = GameHost.startToMenu();
      toggleVibrationInOptions(canvas);
      assertFalse(canvas.menu.vibrateOn);
      GameHost.play();
      loseALife(canvas);
      assertFalse(out.toString().contains(VIBRA));

      // Pausing with the right soft key keeps the level, so Continue below resumes it rather than
      // starting a new one.
      GameHost.press(-7);
      GameHost.await("the menu", () -> canvas.state == 0 && canvas.menu.state == 1);
      toggleVibrationInOptions(canvas);
      assertTrue(canvas.menu.vibrateOn);
      GameHost.tap(canvas.menu.continueButton);
      GameHost.startLevel();
      loseALife(canvas);
      assertTrue(out.toString().contains(VIBRA));
    } finally {
      System.setOut(original);
    }
  }
}
