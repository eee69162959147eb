/*
 * Tests DirReader's reading of directory listings and its resolving of listed files. Each test
 * uses an anonymous subclass whose abstract methods are stubbed, so only the method under test
 * does real work. Listings are fed as text through a BufferedReader, or as a ready Vector of
 * names, instead of coming from a server.
 */
package auto.Reader;

import auto.Navigator;
import host.AppletHost;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DirReaderTest {
  /**
   * A reader with no applet or menus; only readSource is used, with the stubbed add returning
   * false.
   */
  private final DirReader reader = new DirReader(null, null, null, "", null, null, 1) {
    public int countDocFile() {
      return 0;
    }

    public String getOpen() {
      return null;
    }

    public boolean add(JMenu submenu, String address, String addressL, String target) {
      return false;
    }

    public void endThread(Thread thread) {
    }
  };

  @Test
  public void entriesCountOnlyAfterHrAndSkipTheParent() {
    String entries = "<a href=\"../\">../</a>\n<a href=\"a.html\">a.html</a><a href=\"b/\">b/</a>";
    assertNull(reader.readSource(new BufferedReader(new StringReader("<pre>" + entries)), true));
    assertEquals("[a.html, b/]", reader.readSource(
      new BufferedReader(new StringReader("<h1>x</h1><HR><pre>" + entries)), true).toString());
  }

  @Test
  public void filesOfATopListingWithoutSourceResolveAgainstTheCodePath() throws Exception {
    // A Navigator with a stub but no base path, filtering for html files only.
    Navigator navigator = new Navigator();
    navigator.setStub(new AppletHost(new URL("http://127.0.0.1/site/")));
    navigator.setBasePath(null);
    navigator.setFilters(1);
    navigator.setFilter(new String[] {"html"});
    final List<String> added = new ArrayList<String>();
    // A top-level reader with a menu but null source; add logs each address and label so the test
    // can see what parseListe resolved.
    DirReader top = new DirReader(null, navigator, null, null, new JMenu(), null, 1) {
      public int countDocFile() {
        return 0;
      }

      public String getOpen() {
        return null;
      }

      public boolean add(JMenu submenu, String address, String addressL, String target) {
        return added.add(address + " " + addressL);
      }

      public void endThread(Thread thread) {
      }
    };
    assertTrue(top.parseListe(new Vector<String>(Arrays.asList("a.html"))));
    assertEquals("[http://127.0.0.1/site/a.html a]", added.toString());
  }
}
