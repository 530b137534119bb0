/**
 * Spawns a platform from a position and kind, setting a hit box offset from its corner, evenly
 * spaced slot x-positions, a base height and a random bonus type of 0 or 1; hitsPlayer reports
 * whether its span overlaps the camera's visible range.
 */
public final class Platform {
  int y;
  int x;
  int width;
  int hitX;
  int hitHeight;
  int hitY;
  int[] slotX;
  int baseY;
  byte bonusType;

  public final void spawn(int x, int y, int kind) {
    this.x = x;
    this.y = y;
    this.hitX = x + 6;
    this.hitY = y + 24;
    this.width = kind;
    this.hitHeight = 55;
    // Kind 650 gets ten slots 50 apart from x + 140 and a base tied to the screen bottom; other
    // kinds get three slots from x + 65 and a base of y or y + 33 at random.
    if (kind == 650) {
      this.slotX = new int[10];
      this.baseY = FishGameCanvas.screenHeight - 69;
      this.bonusType = (byte) Math.abs(FishGameCanvas.random.nextInt() % 2);

      for (byte i = 0; i < this.slotX.length; ++i) {
        this.slotX[i] = x + 140 + i * 50;
      }
    } else {
      this.slotX = new int[3];
      if (Math.abs(FishGameCanvas.random.nextInt() % 2) == 0) {
        this.baseY = y;
      } else {
        this.baseY = y + 33;
      }

      this.bonusType = (byte) Math.abs(FishGameCanvas.random.nextInt() % 2);

      for (byte i = 0; i < this.slotX.length; ++i) {
        this.slotX[i] = x + 65 + i * 50;
      }
    }

  }

  /**
   * width is the kind passed to spawn. Example: kind 650 reaches hitX + 690.
   */
  public final boolean hitsPlayer() {
    if (this.x < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.hitX + this.width + 40 > FishGameCanvas.cameraX) {
      return true;
    }
    return false;
  }
}
