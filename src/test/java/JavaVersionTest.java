/*
 * Checks which page the JavaVersion applet opens for a given java.version. run sets that property,
 * calls init and then paint twice, and restore puts back the real value after each test. The log
 * has exactly one entry after two paints, so a repaint must not open the page a second time.
 */
import host.AppletHost;

import java.awt.image.BufferedImage;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JavaVersionTest {
  private final String running = System.getProperty("java.version");

  @After
  public void restore() {
    System.setProperty("java.version", running);
  }

  /** init, then the first paint (and a repaint), on the given Java version. */
  private AppletHost run(String version, String... params) throws Exception {
    System.setProperty("java.version", version);
    AppletHost host = new AppletHost(new URL("http://127.0.0.1/site/"), params);
    JavaVersion applet = new JavaVersion();
    applet.setStub(host);
    applet.init();
    BufferedImage screen = new BufferedImage(100, 30, BufferedImage.TYPE_INT_RGB);
    // The second paint stands for a repaint.
    applet.paint(screen.getGraphics());
    applet.paint(screen.getGraphics());
    host.assertParametersDescribed(applet);
    return host;
  }

  @Test
  public void opensSwingOrNoSwingPageInTarget() throws Exception {
    String[] params = {"Target", "Main", "Swing", "swing.html", "NoSwing", "noswing.html"};
    // Version 1.1.8 gets the NoSwing page; 1.2.2 and 17.0.15 get the Swing page; 1.0.2 gets
    // neither. Without Target and NoSwing, nothing is opened even on 1.8.0.
    assertEquals("[http://127.0.0.1/site/noswing.html Main]", run("1.1.8", params).shown.toString());
    assertEquals("[http://127.0.0.1/site/swing.html Main]", run("1.2.2", params).shown.toString());
    assertEquals("[http://127.0.0.1/site/swing.html Main]", run("17.0.15", params).shown.toString());
    assertEquals("[]", run("1.0.2", params).shown.toString());
    assertEquals("[]", run("1.8.0", "Swing", "swing.html").shown.toString());
  }
}
