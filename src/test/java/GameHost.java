import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet in MicroEmulator's headless mode inside the test JVM and drives its canvas the
 * way the host delivers input. The MIDlet keeps static state, so one JVM holds one game.
 */
final class GameHost {
  static FishGameCanvas canvas;

  static FishGameCanvas start() throws Exception {
    if (canvas != null) {
      return canvas;
    }
    Thread host = new Thread(new Runnable() {
      public void run() {
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GoldFishEscapeMidlet"});
      }
    });
    host.setDaemon(true);
    host.start();
    // The canvas is taken from the MIDlet once startApp has set it: asking the host for a
    // Display earlier can leave a second one that never shows the canvas.
    Field field = GoldFishEscapeMidlet.class.getDeclaredField("canvas");
    field.setAccessible(true);
    long end = System.currentTimeMillis() + 30000;
    while (canvas == null && System.currentTimeMillis() < end) {
      if (GoldFishEscapeMidlet.instance != null) {
        canvas = (FishGameCanvas) field.get(GoldFishEscapeMidlet.instance);
      }
      Thread.sleep(5);
    }
    assertTrue("startApp set no canvas", canvas != null);
    return canvas;
  }

  static FishGameCanvas startToMenu() throws Exception {
    start();
    await("main menu", new BooleanSupplier() {
      public boolean getAsBoolean() {
        return canvas.state == 0 && canvas.menu.state == 1;
      }
    });
    return canvas;
  }

  static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        return false;
      }
      Thread.sleep(10);
    }
    return true;
  }

  static void await(String what, BooleanSupplier condition) throws InterruptedException {
    assertTrue("timed out waiting for " + what + " (state " + canvas.state + ", menu " + canvas.menu.state + ", phase " + canvas.phase + ", shown " + canvas.isShown() + ", frame " + canvas.frameCounter + ")", waitFor(condition, 20000));
  }

  /** A key held for about three frames, then released. */
  static void press(int keyCode) throws InterruptedException {
    canvas.keyPressed(keyCode);
    Thread.sleep(120);
    canvas.keyReleased(keyCode);
    Thread.sleep(60);
  }

  static void tap(Button button) throws InterruptedException {
    tap(button.x + button.width / 2, button.y + button.height / 2);
  }

  static void tap(int x, int y) throws InterruptedException {
    canvas.pointerPressed(x, y);
    Thread.sleep(60);
    canvas.pointerReleased(x, y);
    Thread.sleep(100);
  }

  static int get(String name) {
    Object value = object(name);
    return value instanceof Boolean ? (((Boolean) value).booleanValue() ? 1 : 0) : ((Number) value).intValue();
  }

  static Object object(String name) {
    try {
      return field(name).get(canvas);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Sets a private canvas field, for a start that would take minutes of play to reach. */
  static void set(String name, int value) throws Exception {
    Field f = field(name);
    if (f.getType() == boolean.class) {
      f.setBoolean(canvas, value != 0);
    } else if (f.getType() == byte.class) {
      f.setByte(canvas, (byte) value);
    } else {
      f.setInt(canvas, value);
    }
  }

  /** Selects Play in the main menu and starts the level with a touch. */
  static void play() throws Exception {
    while (canvas.menu.menuIndex != 1) {
      press(56);
    }
    press(53);
    startLevel();
  }

  /** Waits for the level's "touch to start" and touches the screen. */
  static void startLevel() throws Exception {
    awaitTouchToStart();
    tap(160, 120);
    awaitPhase(0);
  }

  static void awaitTouchToStart() throws InterruptedException {
    await("the level under touch to start", new BooleanSupplier() {
      public boolean getAsBoolean() {
        return canvas.state == 5 && !canvas.transitioning;
      }
    });
  }

  static void awaitPhase(final int phase) throws InterruptedException {
    await("phase " + phase, new BooleanSupplier() {
      public boolean getAsBoolean() {
        return canvas.state == 1 && canvas.phase == phase;
      }
    });
  }

  /**
   * Puts the fish in flight from (x, y), between two frames of the loop, for a start that play
   * would take minutes to reach.
   */
  static void launch(int x, int y, int angle, int velocity) throws Exception {
    int frame = canvas.frameCounter;
    while (canvas.frameCounter == frame) {
      Thread.sleep(2);
    }
    Thread.sleep(10);
    canvas.fishX = x;
    canvas.fishY = y;
    set("launchX", x);
    set("launchY", y);
    set("lastFishX", x);
    set("lastFishY", y);
    set("launchAngle", angle);
    set("velocity", velocity);
    set("flightTicks", 0);
    set("landed", 0);
    canvas.phase = 3;
  }

  /** Puts the fish in flight over the gap between the first two tanks, where it falls to the floor. */
  static void dropBetweenTheFirstTanks() throws Exception {
    launch(800, 150, 90, 1);
  }

  private static Field field(String name) {
    try {
      Field f = FishGameCanvas.class.getDeclaredField(name);
      f.setAccessible(true);
      return f;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }
}
