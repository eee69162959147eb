/*
 * Tests the gradient classes RgbBase, HsvBase and HmvBase, and the ImageThread that draws from
 * them. The checks cover end colours, the route the hue takes between red and green, the contrast
 * filter on three-row windows, new colours reaching the low image, and a label image started
 * before its button has a peer. Gradients are read through getPixel as packed RGB values, one per
 * row, and images are read through a PixelGrabber.
 */
package navi.colorspace.objects;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GradientTest {
  /**
   * Passed as the first argument to each gradient constructor; no test adds it to a frame.
   */
  private final Canvas canvas = new Canvas();

  /**
   * Only the first two entries vary between tests and the other four stay fixed, so each test
   * changes the gradient's end colours alone.
   */
  private static Color[] colors(Color top, Color bottom) {
    return new Color[] {top, bottom, Color.gray, Color.black, Color.black, Color.white};
  }

  /**
   * Color(int) treats the value as opaque, so any alpha in the gradient's pixel is ignored.
   */
  private static Color row(GradientBase gradient, int y) {
    return new Color(gradient.getPixel()[y]);
  }

  /**
   * Grabs into a row-major array with scan width equal to width, so pixel (x, y) sits at y * width
   * + x. The assertion fails the test if grabbing aborts or errors.
   */
  private static int[] grab(Image image, int width, int height) throws InterruptedException {
    int[] pixels = new int[width * height];
    assertTrue(new PixelGrabber(image, 0, 0, width, height, pixels, 0, width).grabPixels());
    return pixels;
  }

  @Test
  public void everySpaceRunsFromTopColorToBottomColor() {
    Color top = new Color(255, 0, 0), bottom = new Color(0, 0, 255);
    GradientBase[] gradients = {
      new RgbBase(canvas, colors(top, bottom), 16, 1, 1f),
      new HsvBase(canvas, colors(top, bottom), 16, 1, 1f),
      new HmvBase(canvas, colors(top, bottom), 16, 1, 1f)};
    // Rows 0 and 511 must match the end colours exactly, with no rounding slack, in every space.
    for (GradientBase gradient : gradients) {
      assertEquals(top, row(gradient, 0));
      assertEquals(bottom, row(gradient, 511));
    }
  }

  @Test
  public void hsvTakesTheShortWayRoundAndHmvTheLongWay() {
    // red to green: the short way passes yellow, the long way magenta and blue
    Color hsv = row(new HsvBase(canvas, colors(Color.red, Color.green), 16, 1, 1f), 256);
    assertEquals(hsv.toString(), 0, hsv.getBlue());
    // The delta of 2 allows for rounding. At the midpoint, red and green must both be near 255
    // while blue stays 0, which only the yellow route gives.
    assertEquals(hsv.toString(), 255, Math.min(hsv.getRed(), hsv.getGreen()), 2);
    // Checked at row 128 rather than the midpoint; on the long route red and blue must both be
    // near full there while green is 0.
    Color hmv = row(new HmvBase(canvas, colors(Color.red, Color.green), 16, 1, 1f), 128);
    assertEquals(hmv.toString(), 0, hmv.getGreen());
    assertEquals(hmv.toString(), 255, Math.min(hmv.getRed(), hmv.getBlue()), 2);
    // With the ends reversed the long route must pass cyan instead, with red at 0, so reversing
    // the ends does not turn it into the short route.
    hmv = row(new HmvBase(canvas, colors(Color.green, Color.red), 16, 1, 1f), 128);
    assertEquals(hmv.toString(), 0, hmv.getRed());
    assertEquals(hmv.toString(), 255, Math.min(hmv.getGreen(), hmv.getBlue()), 2);
  }

  @Test
  public void contrastSharpensEdgesAndKeepsFlatAreas() {
    Canvas button = new Canvas();
    button.setSize(3, 3);
    // out takes a value for each of the three columns, but only out[1], the middle, is checked.
    int grey = 0xff646464, light = 0xffc8c8c8, out[] = new int[3];
    for (float contrast : new float[] {0f, 1f, 2f}) {
      ImageThread thread = new ImageThread(button,
          new RgbBase(canvas, colors(Color.red, Color.green), 16, 1, contrast), "", 0) {
        public void finish(ImageThread m) {
        }
      };
      int[] flat = {grey, grey, grey}, below = {light, light, light};
      // Three identical rows give no edge, so the middle stays grey for every contrast.
      thread.filter(flat, flat, flat, out);
      assertEquals(grey, out[1]);
      // The light row below makes an edge. For contrast 2 the expected value is 0xff646464 + 2 *
      // 0x323232 = 0xffc8c8c8, and the alpha byte is forced on so only the colour bytes are
      // compared.
      thread.filter(flat, flat, below, out);
      // 100 + contrast * 0.5 * (200 - 100) in each colour byte
      assertEquals(new Color(100, 100, 100).getRGB() + 0x323232 * (int) contrast, out[1] | 0xff000000);
    }
  }

  @Test
  public void newColorsReachTheBottomImage() throws Exception {
    GradientBase gradient = new RgbBase(canvas, colors(Color.red, Color.green), 16, 1, 1f);
    gradient.setColors(colors(Color.blue, Color.white));
    // The low image is grabbed as one column of 256 rows; its last pixel must already be the new
    // white, not the old green.
    assertEquals(Color.white.getRGB(), grab(gradient.getLowImage(), 1, 256)[255]);
  }

  @Test
  public void labelImageWaitsForItsButtonAndKeepsRowsInPlace() throws Exception {
    Canvas button = new Canvas();
    button.setSize(4, 12);
    button.setFont(new Font("Dialog", Font.PLAIN, 10));
    final CountDownLatch done = new CountDownLatch(1);
    ImageThread thread = new ImageThread(button,
        new RgbBase(canvas, colors(Color.black, Color.white), 16, 1, 0f), "", 0) {
      public void finish(ImageThread m) {
        done.countDown();
      }
    };
    thread.start();
    // The thread runs for a while before the button has a peer, so drawing has to wait for the
    // addNotify below.
    Thread.sleep(200);
    Frame frame = new Frame();
    frame.setLayout(null);
    frame.add(button);
    // Creates native peers for the frame and its button without showing the frame.
    frame.addNotify();
    try {
      // finish counts the latch down; the ten-second bound makes a stalled thread fail the test
      // instead of hanging it.
      assertTrue(done.await(10, TimeUnit.SECONDS));
      // contrast 0 keeps each row as drawn: black at the top, lighter on every row below
      int[] pixels = grab(thread.gibImage(), 4, 12);
      for (int y = 1; y < 12; y++) {
        // Compares the low byte, blue, of each row's first pixel with the row above.
        assertTrue("row " + y, (pixels[y * 4] & 0xff) > (pixels[y * 4 - 4] & 0xff));
      }
    } finally {
      // Runs in finally so the native peers are released even when an assertion fails.
      frame.dispose();
    }
  }
}
