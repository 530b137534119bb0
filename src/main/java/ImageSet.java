/*
 * Draws one frame from an array of images at a settable origin, adding that frame's offsets when
 * both offset arrays are present; an index at or past the frame count, or a missing frame array,
 * draws nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSet {
  int[] offsetX;
  int[] offsetY;
  Image[] frames;
  private int originX;
  private int originY;

  public ImageSet() {
    this.originX = 0;
    this.originY = 0;
  }

  public final void setOrigin(int x, int y) {
    this.originX = x;
    this.originY = y;
  }

  public final void paintFrame(Graphics g, int frameIndex) {
    if (this.frames != null) {
      if (frameIndex < this.frames.length) {
        if (this.offsetX != null && this.offsetY != null) {
          g.drawImage(this.frames[frameIndex], this.originX + this.offsetX[frameIndex], this.originY + this.offsetY[frameIndex], 20);
        } else {
          g.drawImage(this.frames[frameIndex], this.originX, this.originY, 20);
        }

      }
    }
  }
}
