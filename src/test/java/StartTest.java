/*
 * Checks the start: the canvas first shows the splash (both states 0, image loaded), then the main
 * menu with Play selected.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest {

  @Test
  public void showsTheSplashThenTheMainMenu() throws Exception {
    FishGameCanvas canvas = GameHost.start();
    assertEquals(0, canvas.state);
    assertEquals(0, canvas.menu.state);
    assertNotNull(canvas.menu.splashImage);
    GameHost.startToMenu();
    assertEquals(1, canvas.menu.menuIndex);
    assertNotNull(canvas.menu.playButton);
  }
}
