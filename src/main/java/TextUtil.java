/*
 * Wraps text to a pixel width: drawWrapped draws the lines and countLines runs the same loop but
 * only counts them, so their line breaks match. The loop grows a candidate line one
 * space-separated word at a time, breaks at a newline, backs off to the previous word end once the
 * line gets too wide, and cuts a single over-wide word at the longest prefix that fits. fontHeight
 * is the medium plain font's line height, which callers use to size scrolling.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {
  private static Font smallFont;
  public static Font plainFont;
  private static Font largeFont;
  private static Font boldFont;
  public static int fontHeight;

  public static void drawWrapped(String str, Graphics g, int x, int y, int width) {
    int clipY = g.getClipY();
    int clipHeight = g.getClipHeight();
    int startIndex = 0;
    int endIndex = 0;
    Font currentFont = g.getFont();

    // Each pass produces one line; startIndex then skips the space or newline that ended it.
    while (str != null && str.length() > 0 && startIndex < str.length()) {
      int searchStart = startIndex;
      while (endIndex < str.length()) {
        int previousEnd = endIndex;
        // 32 is a space and 10 a newline.
        if ((endIndex = str.indexOf(32, searchStart)) == -1) {
          endIndex = str.length();
        }

        int newlineIndex = str.substring(startIndex, endIndex).indexOf(10);
        int spaceIndex = str.substring(startIndex, endIndex).indexOf(32);
        if (newlineIndex != -1) {
          endIndex = startIndex + newlineIndex;
          if (currentFont.substringWidth(str, startIndex, endIndex - startIndex) > width) {
            endIndex = previousEnd;
          }
          break;
        }

        if (currentFont.substringWidth(str, startIndex, endIndex - startIndex) > width) {
          if (spaceIndex != -1) {
            endIndex = previousEnd;
            break;
          }

          // a single word wider than the line is split by characters
          int charCount;
          // Ends at the first prefix not narrower than the width, so charCount - 1 characters fit:
          // with 10-pixel characters and width 35, prefixes of 10, 20 and 30 pass and 40 stops it
          // at 4, keeping 3. The whole word is wider than the width here, so the loop stops inside
          // the string.
          for (charCount = 1; currentFont.substringWidth(str, startIndex, charCount) < width; ++charCount) {
          }

          endIndex = startIndex + charCount - 1;
          g.drawSubstring(str, startIndex, endIndex - startIndex, x, y, 0);
          startIndex = endIndex;
          searchStart = endIndex;
          y += currentFont.getHeight();
        } else {
          searchStart = endIndex + 1;
        }
      }

      g.drawSubstring(str, startIndex, endIndex - startIndex, x, y, 0);
      startIndex = endIndex + 1;
      y += currentFont.getHeight();
      // Stops once the next line would start below the clip, skipping text that could not be seen.
      if (y > clipY + clipHeight) {
        return;
      }
    }
  }

  public static byte countLines(String str, Font font, int width) {
    byte lineCount = 0;
    int endIndex = 0;

    for (int startIndex = 0; str != null && str.length() > 0 && startIndex < str.length(); startIndex = endIndex + 1) {
      int searchStart = startIndex;
      while (endIndex < str.length()) {
        int previousEnd = endIndex;
        if ((endIndex = str.indexOf(32, searchStart)) == -1) {
          endIndex = str.length();
        }

        int newlineIndex = str.substring(startIndex, endIndex).indexOf(10);
        int spaceIndex = str.substring(startIndex, endIndex).indexOf(32);
        if (newlineIndex != -1) {
          endIndex = startIndex + newlineIndex;
          if (font.substringWidth(str, startIndex, endIndex - startIndex) > width) {
            endIndex = previousEnd;
          }
          break;
        }

        if (font.substringWidth(str, startIndex, endIndex - startIndex) > width) {
          if (spaceIndex != -1) {
            endIndex = previousEnd;
            break;
          }

          int charCount;
          for (charCount = 1; font.substringWidth(str, startIndex, charCount) < width; ++charCount) {
          }

          endIndex = startIndex + charCount - 1;
          startIndex = endIndex;
          searchStart = endIndex;
          // Each forced split of a long word adds its own line.
          ++lineCount;
        } else {
          searchStart = endIndex + 1;
        }
      }

      ++lineCount;
    }

    return lineCount;
  }

  static {
    smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    plainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    smallFont.getHeight();
    fontHeight = plainFont.getHeight();
    largeFont.getHeight();
    boldFont.getHeight();
  }
}
