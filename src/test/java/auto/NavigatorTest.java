/*
 * Tests the Swing menu-bar Navigator on the same served site and host as the popup tests. They
 * check the bar's menus, the targets that chosen items open in, a label taken from a page whose
 * URL has no extension, and the gradient taken from colour parameters. tree writes a menu's text
 * followed by its items in brackets, and the bar version joins its menus with spaces. choose
 * clicks an item on the event dispatch thread and waits for the click to finish.
 */
package auto;

import auto.ColorSpace.HmvSpace;
import auto.ColorSpace.objects.GradientBase;
import host.AppletHost;

import java.awt.Color;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NavigatorTest {
  private AppletHost host;

  @After
  public void close() {
    host.close();
  }

  /**
   * A new server and host each time; the host field lets close dispose the frame.
   */
  private Navigator load(String... params) throws Exception {
    host = new AppletHost(AppletHost.serve(AppletHost.SITE), params);
    return host.load(new Navigator(), Navigator::getLoads);
  }

  private static String tree(JMenu menu) {
    StringBuilder sb = new StringBuilder(menu.getText()).append('[');
    for (int i = 0; i < menu.getItemCount(); i++) {
      JMenuItem item = menu.getItem(i);
      sb.append(i > 0 ? "," : "").append(item instanceof JMenu ? tree((JMenu) item) : item.getText());
    }
    return sb.append(']').toString();
  }

  private static String tree(JMenuBar bar) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < bar.getMenuCount(); i++) {
      sb.append(i > 0 ? " " : "").append(tree(bar.getMenu(i)));
    }
    return sb.toString();
  }

  private void choose(final JMenuItem item) throws Exception {
    SwingUtilities.invokeAndWait(() -> item.doClick(0));
  }

  @Test
  public void buildsBarFromListingsAndOpensItems() throws Exception {
    Navigator navigator = load("Header", "Site", "Open", "Open", "Target", "Content",
      "Menu0", "docs/api/", "Url0", "OpenLinks.html");
    JMenuBar bar = navigator.getBar();
    assertTrue(bar.isVisible());
    // The Header becomes the bar's first menu, holding the Links page and home. docs is expected
    // to list api as a submenu, and api also gets its own menu from Menu0.
    assertEquals("Site[Links[Home page,docs/intro.html],home]"
      + " docs[Specs[Reference],api[reference],intro]"
      + " api[deep[too],reference] OpenLinks[Home page,docs/intro.html]", tree(bar));

    String site = navigator.getCodeBase().toString();
    JMenu header = bar.getMenu(0);
    JMenu links = (JMenu) header.getItem(0);
    // Item 1 of the header menu is home. It opens in Content, the Home page link in Side, and the
    // intro link with no target in _blank.
    choose(header.getItem(1));
    choose(links.getItem(0));
    choose(links.getItem(1));
    assertEquals("[" + site + "home.html Content, " + site + "home.html Side, "
      + site + "docs/intro.html _blank]", host.shown.toString());
    host.assertParametersDescribed(navigator);
  }

  @Test
  public void labelsAPageWithoutExtensionOnADottedHost() throws Exception {
    URL site = AppletHost.serve(AppletHost.SITE);
    host = new AppletHost(site, "Header", "Site", "Submenus", "0", "Url0", site + "docs/OpenSpecs");
    Navigator navigator = host.load(new Navigator(), Navigator::getLoads);
    assertEquals("Site[OpenLinks,home] OpenSpecs[Reference]", tree(navigator.getBar()));
  }

  @Test
  public void looksFollowParameters() throws Exception {
    // TopColor has eight hex digits, so its first two give alpha 0x80 = 128 over red. BottomColor
    // "nothex" cannot be parsed.
    Navigator navigator = load("ColorSpace", "HMV", "TopColor", "80FF0000", "BottomColor", "nothex",
      "FontSize", "20", "Submenus", "0", "Header", "Site", "Filter", "txt;html");
    GradientBase gradient = navigator.getGradient();
    assertTrue(gradient.getSpace() instanceof HmvSpace);
    assertEquals(new Color(255, 0, 0, 128), gradient.getTopColor());
    // An unparsable colour is expected to fall back to (120, 220, 255).
    assertEquals(new Color(120, 220, 255), gradient.getBottomColor());
    // Pixel (0, 0) must equal the top colour, alpha included.
    assertEquals(gradient.getTopColor().getRGB(), gradient.getImage().getRGB(0, 0));
    assertEquals(20, gradient.getFontSize());
    // Submenus 0: the code base alone is read, its folders are not; without Open a link page is a file
    assertEquals("Site[OpenLinks,home,notes]", tree(navigator.getBar()));
  }
}
