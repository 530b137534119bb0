/*
 * Models a two-state on-screen button: state 0 is up and 1 is pressed, and that state indexes both
 * images and colors when painting. press tests a point against the button and latches state 1 on a
 * hit; release resets the state and repeats the test, so it returns true only when a press that
 * hit is followed by a release that also lands on the button. Without an images array, paint fills
 * a colour rectangle and draws the label instead.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Button {
  int y;
  int labelX;
  String label;
  int x;
  private int[] colors;
  Image[] images;
  private Sprite hitSprite;
  int width;
  /**
   * Shared by all buttons; each constructor that increments it yields labels such as "button1",
   * then "button2".
   */
  private static byte idCounter;
  int pressY;
  private byte mode;
  int labelY;
  boolean enabled;
  byte state;
  int height;

  public final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public Button() {
    this.state = 0;
    this.mode = 1;
    this.colors = new int[] {0x00000000, 0x00ff0000};
    this.label = "button";
    this.images = new Image[2];
  }

  public Button(int width, int height) {
    this.state = 0;
    this.mode = 1;
    this.colors = new int[] {0x00000000, 0x00ff0000};
    this.label = "button";
    this.x = 15;
    this.y = 45;
    this.width = width;
    this.height = height;
    // -1 marks a transparent background
    this.colors[0] = -1;
    this.colors[1] = -1;
    this.mode = 1;
    ++idCounter;
    this.label = new StringBuffer().append("button").append(idCounter).toString();
    this.labelX = 20;
    this.labelY = 50;
  }

  /**
   * Unreadable resources leave that slot null; a missing pressed image reuses the up image, and
   * the size comes from whichever image loaded, otherwise staying zero.
   */
  public Button(int x, int y, String res0, String res1) {
    this.state = 0;
    this.mode = 1;
    this.colors = new int[] {0x00000000, 0x00ff0000};
    this.label = "button";
    this.x = x;
    this.y = y;
    if (this.images == null) {
      this.images = new Image[2];
    }

    try {
      this.images[0] = Image.createImage(res0);
    } catch (Exception e) {
    }

    try {
      this.images[1] = Image.createImage(res1);
    } catch (Exception e) {
    }

    if (this.images[1] == null && this.images[0] != null) {
      this.images[1] = this.images[0];
    }

    if (this.images[0] != null) {
      this.width = this.images[0].getWidth();
      this.height = this.images[0].getHeight();
    } else if (this.images[1] != null) {
      this.width = this.images[1].getWidth();
      this.height = this.images[1].getHeight();
    }

    this.mode = 1;
    ++idCounter;
    this.label = new StringBuffer().append("button").append(idCounter).toString();
  }

  public final boolean press(int x, int y) {
    boolean result = false;
    if (this.state == 0) {
      // Mode 2 hit-tests the up image's pixels (or the pressed one's if that is null) against a
      // 2x2 sprite at the touch point; other modes use the rectangle.
      if (this.mode == 2 && this.images != null) {
        if (this.hitSprite == null) {
          this.hitSprite = new Sprite(Image.createImage(2, 2));
        }

        this.hitSprite.setPosition(x, y);
        if (this.images[0] != null) {
          result = this.hitSprite.collidesWith(this.images[0], this.x, this.y, false);
        } else {
          result = this.hitSprite.collidesWith(this.images[1], this.x, this.y, false);
        }
      } else {
        // Edges are excluded: with x 15 and width 40, points 16 to 54 hit while 15 and 55 miss.
        result = x > this.x && x < this.x + this.width && y > this.y && y < this.y + this.height;
      }

      if (result) {
        this.state = 1;
        this.pressY = y;
      }
    }

    return result;
  }

  public final boolean release(int x, int y) {
    if (this.state == 1) {
      // press only tests while the state is 0, so it is cleared first; state then reads 1 only if
      // the release point is still on the button.
      this.state = 0;
      this.press(x, y);
      if (this.state == 1) {
        this.state = 0;
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public final void paint(Graphics g) {
    if (this.images != null) {
      if (this.images[this.state] != null) {
        g.drawImage(this.images[this.state], this.x, this.y, 20);
      }
    } else {
      if (this.colors[this.state] != -1) {
        g.setColor(this.colors[this.state]);
        g.fillRect(this.x, this.y, this.width, this.height);
      }

      g.setColor(0x00000000);
      g.drawString(this.label, this.labelX, this.labelY, 20);
    }

  }
}
