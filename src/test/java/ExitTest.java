/*
 * Checks that the main menu's entry 5 ends the MIDlet: the game canvas must be the current screen
 * first, and afterwards the host must stop showing it.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

public class ExitTest {

  @Test
  public void exitEndsTheMidletAndTheHostStopsShowingTheGame() throws Exception {
    final FishGameCanvas canvas = GameHost.startToMenu();
    assertEquals(canvas, MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent());
    GameHost.press(50);
    assertEquals(5, canvas.menu.menuIndex);
    GameHost.press(53);
    // This is polled for up to 20 seconds through GameHost.await. It passes only when the current
    // MIDlet is no longer the started instance and the display shows something other than the
    // canvas.
    GameHost.await("the host to drop the game", new java.util.function.BooleanSupplier() {
      public boolean getAsBoolean() {
        return MIDletBridge.getCurrentMIDlet() != GoldFishEscapeMidlet.instance
            && MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() != canvas;
      }
    });
  }
}
