/*
 * Drives the main menu by keys and touch and checks its state numbers: 1 main, 3 options, 4 help
 * and 5 about. The right soft key or the home button returns to 1. Options are checked against the
 * "setting" record store, help scrolling against the panel's labelY, and TextUtil.countLines
 * against what drawWrapped draws into a recording Graphics.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The menu jobs, through one started MIDlet; each test starts and ends in the main menu. */
public class MenuTest {
  /**
   * The key code the right soft key delivers here; it leaves options, help and about.
   */
  private static final int RIGHT_SOFT_KEY = -7;
  private static FishGameCanvas canvas;
  private static MenuScreen menu;

  @BeforeClass
  public static void start() throws Exception {
    canvas = GameHost.startToMenu();
    menu = canvas.menu;
  }

  private static void select(int index) throws InterruptedException {
    // Key 56 steps the selection down with wrap, so the loop reaches any listed index; key 53 then
    // opens it.
    while (menu.menuIndex != index) {
      GameHost.press(56);
    }
    GameHost.press(53);
  }

  @Test
  public void keysMoveTheSelectionAndTouchesOpenTheEntryPressedAndReleased() throws Exception {
    while (menu.menuIndex != 1) {
      GameHost.press(56);
    }
    // Without Continue the selection wraps over 1..5.
    GameHost.press(50);
    // Up from Play (1) wraps to 5, and Down from 5 returns to 1.
    assertEquals(5, menu.menuIndex);
    GameHost.press(56);
    assertEquals(1, menu.menuIndex);
    // The canvas's own codes for the DOWN, UP and FIRE game actions must move and open entries
    // like keys 56, 50 and 53.
    GameHost.press(canvas.getKeyCode(Canvas.DOWN));
    assertEquals(2, menu.menuIndex);
    GameHost.press(canvas.getKeyCode(Canvas.UP));
    assertEquals(1, menu.menuIndex);
    GameHost.press(56);
    GameHost.press(56);
    // Two steps down from 1 reach entry 3, Help, which FIRE opens as menu state 4.
    GameHost.press(canvas.getKeyCode(Canvas.FIRE));
    assertEquals(4, menu.state);
    GameHost.press(RIGHT_SOFT_KEY);
    assertEquals(1, menu.state);

    // Pressed on Play and released on About: nothing opens.
    canvas.pointerPressed(menu.playButton.x + 5, menu.playButton.y + 5);
    // A release away from the pressed button opens nothing and leaves Play's button state at 0.
    canvas.pointerReleased(menu.aboutButton.x + 5, menu.aboutButton.y + 5);
    Thread.sleep(100);
    assertEquals(1, menu.state);
    assertEquals(0, canvas.state);
    assertEquals(0, menu.playButton.state);

    GameHost.tap(menu.optionButton);
    assertEquals(3, menu.state);
    GameHost.press(RIGHT_SOFT_KEY);
    assertEquals(1, menu.state);
  }

  @Test
  public void optionsToggleSoundAndVibrationAndSaveThemOnLeaving() throws Exception {
    // First run: the store was empty, so both start on and record 1 holds the defaults.
    assertTrue(menu.soundOn && menu.vibrateOn);
    // Record 1 of the "setting" store holds the two flags as bytes, with 1 for on.
    assertArrayEquals(new byte[] {1, 1}, RecordStore.openRecordStore("setting", false).getRecord(1));

    select(2);
    assertEquals(3, menu.state);
    // Key 53 toggles the row under optionIndex: row 0 is sound, row 1 is vibration.
    GameHost.press(53);
    assertFalse(menu.soundOn);
    GameHost.press(56);
    assertEquals(1, menu.optionIndex);
    GameHost.press(53);
    assertFalse(menu.vibrateOn);
    GameHost.press(50);
    assertEquals(0, menu.optionIndex);
    // Touching soundOffButton while sound is off turns it back on, so a touch toggles like the
    // key.
    GameHost.tap(menu.soundOffButton);
    assertTrue(menu.soundOn);
    GameHost.press(RIGHT_SOFT_KEY);
    assertEquals(1, menu.state);
    // A new MenuScreen loads the saved flags when built, so it shows what leaving by the soft key
    // stored: sound on, vibration off.
    MenuScreen reopened = new MenuScreen(canvas);
    assertTrue(reopened.soundOn);
    assertFalse(reopened.vibrateOn);

    GameHost.tap(menu.optionButton);
    GameHost.tap(menu.vibrateOffButton);
    assertTrue(menu.vibrateOn);
    assertEquals(3, menu.state);
    GameHost.tap(menu.homeButton);
    assertEquals(1, menu.state);
    // Leaving by the home button must save as well.
    assertTrue(new MenuScreen(canvas).vibrateOn);
  }

  @Test
  public void helpShowsItsTextAndScrollsOnlyWhenTheTextIsTallerThanThePanel() throws Exception {
    select(3);
    assertEquals(4, menu.state);
    Button panel = menu.helpPanel;
    // helpLineCount must equal TextUtil.countLines for the panel's label at the panel's width.
    assertEquals(TextUtil.countLines(panel.label, TextUtil.plainFont, panel.width), menu.helpLineCount);
    // This emulator's font fits the text in the panel, so scrolling is off.
    assertFalse(panel.enabled);
    GameHost.press(56);
    // labelY equal to panel.y means the text is unscrolled, so key 56 had no effect.
    assertEquals(panel.y, panel.labelY);

    // A larger phone font overflows the panel; a shorter panel stands for that here.
    panel.height = 3 * TextUtil.fontHeight;
    panel.enabled = true;
    // lowest is the labelY that puts the last line at the panel's bottom. With 10 lines, a
    // fontHeight of 12 and a panel of 36, it is y - 84.
    int lowest = panel.y - (menu.helpLineCount * TextUtil.fontHeight - panel.height);
    GameHost.press(56);
    // Each press of key 56 scrolls up by one line height.
    assertEquals(panel.y - TextUtil.fontHeight, panel.labelY);
    for (int i = 0; i < menu.helpLineCount; i++) {
      GameHost.press(56);
    }
    // helpLineCount presses are more than enough, so the scroll must stop at lowest.
    assertEquals(lowest, panel.labelY);
    GameHost.press(50);
    assertEquals(lowest + TextUtil.fontHeight, panel.labelY);
    canvas.pointerPressed(panel.x + 10, panel.y + 10);
    // Drags past either end clamp: 500 px up stops at lowest, and 500 px down stops at panel.y.
    canvas.pointerDragged(panel.x + 10, panel.y + 10 - 500);
    assertEquals(lowest, panel.labelY);
    canvas.pointerDragged(panel.x + 10, panel.y + 10 + 500);
    assertEquals(panel.y, panel.labelY);
    canvas.pointerReleased(panel.x + 10, panel.y + 10 + 500);

    GameHost.tap(menu.homeButton);
    assertEquals(1, menu.state);
  }

  @Test
  public void countLinesBreaksTheTextIntoTheLinesThatDrawWrappedDraws() throws Exception {
    final Font font = TextUtil.plainFont;
    final Vector lines = new Vector();
    // Records each line that drawWrapped passes to drawSubstring, under a clip that runs from 0 to
    // 100000 px.
    Graphics recorder = new Graphics() {
      public Font getFont() {
        return font;
      }

      public int getClipY() {
        return 0;
      }

      public int getClipHeight() {
        return 100000;
      }

      public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
        lines.addElement(str.substring(offset, offset + len));
      }
    };
    String text = "Jump\nand swim to the far basin Abcdefghijklmnopqrstuvwxyz0123456789 end";
    // At the width of "and swim to", the second line must end after "to". The 36-character word is
    // wider than that, so it has to be split.
    int width = font.stringWidth("and swim to");
    TextUtil.drawWrapped(text, recorder, 0, 0, width);
    assertEquals(lines.size(), TextUtil.countLines(text, font, width));
    StringBuffer joined = new StringBuffer();
    for (int i = 0; i < lines.size(); i++) {
      String line = (String) lines.elementAt(i);
      // No drawn line may be wider than the limit.
      assertTrue(line, font.stringWidth(line) <= width);
      joined.append(line);
    }
    // The newline forces the break after "Jump".
    assertEquals("Jump", lines.elementAt(0));
    assertEquals("and swim to", lines.elementAt(1));
    // Every character is drawn once, in order; only the separating spaces and newline are dropped.
    assertEquals(text.replace(" ", "").replace("\n", ""), joined.toString().replace(" ", ""));
  }

  @Test
  public void aboutOpensAndReturnsToTheMainMenu() throws Exception {
    // Entry 4 opens About, menu state 5. Both the soft key and the home button must return from
    // it.
    select(4);
    assertEquals(5, menu.state);
    GameHost.press(RIGHT_SOFT_KEY);
    assertEquals(1, menu.state);
    GameHost.tap(menu.aboutButton);
    assertEquals(5, menu.state);
    GameHost.tap(menu.homeButton);
    assertEquals(1, menu.state);
  }
}
