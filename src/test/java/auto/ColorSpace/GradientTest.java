/*
 * Tests the three gradient bases. Each one's image must run from the top colour in row 0 to the
 * bottom colour in row 511. HSV must take the short way round the hue circle and HMV the long way.
 * colors puts the top and bottom colours in the first two of seven slots, and row reads column 0
 * of a row with its alpha kept.
 */
package auto.ColorSpace;

import auto.ColorSpace.objects.GradientBase;
import auto.ColorSpace.objects.HmvBase;
import auto.ColorSpace.objects.HsvBase;
import auto.ColorSpace.objects.RgbBase;

import java.awt.Color;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GradientTest {
  private static Color[] colors(Color top, Color bottom) {
    return new Color[] {top, bottom, Color.gray, Color.black, Color.black, Color.white, Color.red};
  }

  private static Color row(GradientBase gradient, int y) {
    return new Color(gradient.getImage().getRGB(0, y), true);
  }

  @Test
  public void everySpaceRunsFromTopColorToBottomColor() {
    // The bottom colour has alpha 128, so the alpha must also reach the last row unchanged.
    Color top = new Color(255, 0, 0), bottom = new Color(0, 0, 255, 128);
    GradientBase[] gradients = {
      new RgbBase(colors(top, bottom), 16, 1, 1f),
      new HsvBase(colors(top, bottom), 16, 1, 1f),
      new HmvBase(colors(top, bottom), 16, 1, 1f)};
    for (GradientBase gradient : gradients) {
      assertEquals(top, row(gradient, 0));
      assertEquals(bottom, row(gradient, 511));
    }
  }

  @Test
  public void hsvTakesTheShortWayRoundAndHmvTheLongWay() {
    // red to green: the short way passes yellow, the long way magenta and blue
    Color[] colors = colors(Color.red, Color.green);
    // Row 256 is the middle of 512 rows. Red to green the short way must be yellow there: blue 0,
    // and red and green within 2 of 255.
    Color hsv = row(new HsvBase(colors, 16, 1, 1f), 256);
    assertEquals(hsv.toString(), 0, hsv.getBlue());
    assertEquals(hsv.toString(), 255, Math.min(hsv.getRed(), hsv.getGreen()), 2);
    // A quarter of the way down, red to green the long way must reach magenta (green 0). The
    // reverse, green to red, must reach cyan (red 0).
    Color hmv = row(new HmvBase(colors(Color.red, Color.green), 16, 1, 1f), 128);
    assertEquals(hmv.toString(), 0, hmv.getGreen());
    assertEquals(hmv.toString(), 255, Math.min(hmv.getRed(), hmv.getBlue()), 2);
    hmv = row(new HmvBase(colors(Color.green, Color.red), 16, 1, 1f), 128);
    assertEquals(hmv.toString(), 0, hmv.getRed());
    assertEquals(hmv.toString(), 255, Math.min(hmv.getGreen(), hmv.getBlue()), 2);
  }
}
