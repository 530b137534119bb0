import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the HUD numbers: the score inside the 90-px score box at the top right, and the lives
 * left beside the "lives more" image at y 80.
 */
public final class TextRenderer {
  private Font font;

  public TextRenderer() {
    this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  }

  /**
   * The score ends at x, anchor 24 (TOP | RIGHT), 2 px below the top like the life icons.
   */
  public final void drawScore(String str, Graphics g, int x) {
    g.setFont(this.font);
    g.setColor(0x00ffffff);
    g.drawString(str, x, 2, 24);
  }

  /**
   * The count starts at x, anchor 20 (TOP | LEFT), on the line of the "lives more" image.
   */
  public final void drawCounter(String str, Graphics g, int x) {
    g.setFont(this.font);
    g.setColor(0x00ffffff);
    g.drawString(str, x, 80, 20);
  }
}
