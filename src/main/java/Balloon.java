public final class Balloon {
  int y;
  int x;
  int kind;
  int collisionHeight;
  int collisionWidth;
  int collisionY;
  int collisionX;
  int bonusY;
  byte bonusType;
  int bonusX;

  /**
   * Kinds 0 and 1 are two sizes with their own collision box and sprite centre. Any other kind
   * sets only position and kind. bonusType is 0 or 1 at random.
   */
  public final void spawn(int x, int y, int kind) {
    this.x = x;
    this.y = y;
    this.kind = kind;
    switch (kind) {
      case 0:
        this.collisionX = x + 25;
        this.collisionY = y + 21;
        this.collisionWidth = 55;
        this.collisionHeight = 50;
        this.bonusX = x + 40;
        this.bonusY = y + 32;
        this.bonusType = (byte) Math.abs(FishGameCanvas.random.nextInt() % 2);
        return;
      case 1:
        this.collisionX = x + 19;
        this.collisionY = y + 15;
        this.collisionWidth = 45;
        this.collisionHeight = 35;
        this.bonusX = x + 30;
        this.bonusY = y + 22;
        this.bonusType = (byte) Math.abs(FishGameCanvas.random.nextInt() % 2);
        break;
    }
  }

  /**
   * Horizontal test only: true while the balloon overlaps the camera view, with its right end
   * taken as collisionX + collisionHeight + 40.
   */
  public final boolean hitsPlayer() {
    if (this.x < FishGameCanvas.cameraX + FishGameCanvas.screenWidth && this.collisionX + this.collisionHeight + 40 > FishGameCanvas.cameraX) {
      return true;
    }
    return false;
  }
}
