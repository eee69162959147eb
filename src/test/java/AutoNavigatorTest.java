/*
 * Tests for the popup-menu navigator, run against the served test site, check its menu tree, its
 * link targets, the fonts of visited items and the looks of its gradient button. Each test calls
 * load, which serves AppletHost.SITE, starts a new AutoNavigator in a shown frame and waits until
 * getLoads reaches zero, and close disposes that frame afterwards. tree turns a whole menu into
 * one comparable string, and choose fires an item as a click would.
 */
import host.AppletHost;

import java.awt.Color;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

import navi.colorspace.HmvSpace;
import navi.colorspace.objects.GradButton;
import navi.colorspace.objects.GradientBase;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AutoNavigatorTest {
  private AppletHost host;

  @After
  public void close() {
    host.close();
  }

  /**
   * Each call starts its own server and host; the host is kept in the field so close can dispose
   * its frame.
   */
  private AutoNavigator load(String... params) throws Exception {
    host = new AppletHost(AppletHost.serve(AppletHost.SITE), params);
    return host.load(new AutoNavigator(), AutoNavigator::getLoads);
  }

  /**
   * Labels are joined by commas, and a submenu's contents follow its label in brackets, as in
   * "Links[Home page,docs/intro.html]".
   */
  private static String tree(Menu menu) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < menu.getItemCount(); i++) {
      MenuItem item = menu.getItem(i);
      sb.append(i > 0 ? "," : "").append(item.getLabel());
      if (item instanceof Menu) {
        sb.append('[').append(tree((Menu) item)).append(']');
      }
    }
    return sb.toString();
  }

  /**
   * Sends ACTION_PERFORMED straight to the item with its own action command, so the item's
   * listeners run without a real mouse click.
   */
  private static void choose(MenuItem item) {
    item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
  }

  @Test
  public void buildsPopupFromListingsAndOpensItems() throws Exception {
    // Menu0 adds docs/api/ as a folder submenu, Url0 reads OpenLinks.html as a page of links, and
    // VisitedFontStyle 2 is Font.ITALIC.
    AutoNavigator navigator = load("Header", "Site", "Open", "Open", "Target", "Content",
      "Menu0", "docs/api/", "Url0", "OpenLinks.html", "Submenus", "1", "VisitedFontStyle", "2");
    Menu popup = navigator.getMenu();
    // The javascript: link in OpenLinks.html must not appear, and notes.txt is expected to be left
    // out.
    assertEquals("Links[Home page,docs/intro.html],docs[Specs[Reference],intro],home,"
      + "api[deep[too],reference],OpenLinks[Home page,docs/intro.html]", tree(popup));

    String site = navigator.getCodeBase().toString();
    Menu links = (Menu) popup.getItem(0);
    MenuItem home = popup.getItem(2);
    assertEquals(Font.BOLD, home.getFont().getStyle());
    choose(home);
    choose(links.getItem(0));
    choose(links.getItem(1));
    // Home opens in the Target parameter's frame Content, the Home page link keeps its own target
    // Side, and the intro link, which has no target, is expected in _blank.
    assertEquals("[" + site + "home.html Content, " + site + "home.html Side, "
      + site + "docs/intro.html _blank]", host.shown.toString());
    // Once chosen, home switches from bold to the visited style, while the unchosen docs menu
    // stays bold.
    assertEquals(Font.ITALIC, home.getFont().getStyle());
    assertEquals(Font.BOLD, popup.getItem(1).getFont().getStyle());
    host.assertParametersDescribed(navigator);
  }

  @Test
  public void buttonLooksFollowParameters() throws Exception {
    // TopColor and BottomColor are six-digit hex numbers, and Filter admits txt as well as html
    // files.
    AutoNavigator navigator = load("ColorSpace", "HMV", "TopColor", "FF0000", "BottomColor", "00FF00",
      "Contrast", "2", "FontSize", "20", "Submenus", "0", "Filter", "txt;html");
    GradButton button = (GradButton) navigator.getComponent(0);
    GradientBase gradient = button.getGradient();
    assertTrue(gradient.getSpace() instanceof HmvSpace);
    // Row 0 of the gradient holds the top colour and the last row holds the bottom colour, which
    // also becomes the applet background.
    assertEquals(Color.red.getRGB(), gradient.getPixel()[0]);
    assertEquals(Color.green.getRGB(), gradient.getPixel()[gradient.getSize() - 1]);
    assertEquals(Color.green, navigator.getBackground());
    assertEquals(2f, gradient.getContrast(), 0f);
    assertEquals(20, gradient.getFontSize());
    // Submenus 0: the code base alone is read, its folders are not; without Open a link page is a file
    assertEquals("OpenLinks,home,notes", tree(navigator.getMenu()));
  }
}
